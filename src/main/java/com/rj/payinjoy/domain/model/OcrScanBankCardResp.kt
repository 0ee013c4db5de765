/*
 * Passes bank code and name to BankInfoImpl, adding a card number.
 */
package com.rj.payinjoy.domain.model

class OcrScanBankCardResp(bankCode: String, bankName: String, val cardNo: String) : BankInfoImpl(bankCode, bankName)

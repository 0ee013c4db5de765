/*
 * Holds one bank card read by OCR; bank and number may be null.
 */
package com.rj.payinjoy.data.apidata

data class OcrBankCardInfo(val bank: String?, val number: String?)

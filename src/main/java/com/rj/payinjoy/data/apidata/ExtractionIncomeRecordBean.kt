/*
 * Summarises withdrawal amount, fee and count alongside one page of withdrawal records.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.data.core.PageableResult

data class ExtractionIncomeRecordBean(
    val cashAmount: Double,
    val cashDtoList: PageableResult<ExtractionRecordItemBean>,//分页
    val cashFee: Double,
    val cashNum: Int,//提现笔数
    val receivedAmount: Double//累计提现
)

/*
 * Pairs a city code with the cash products listed for that city.
 */
package com.rj.payinjoy.data.apidata

data class CashProductBeanWrapper(
    val cityCode: String,
    val list: List<CashProductBean>
)

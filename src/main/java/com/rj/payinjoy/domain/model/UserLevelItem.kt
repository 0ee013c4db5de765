/*
 * Holds one member level's name, number, activation count as text, and rates.
 */
package com.rj.payinjoy.domain.model

data class UserLevelItem(
    val activateNum: String,
    val levelName: String,
    val memberLevel: Int,
    val rateList: List<DeviceRateModel>
)

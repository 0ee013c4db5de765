/*
 * Holds one user level's name, rebate level, member and team counts, and rates.
 */
package com.rj.payinjoy.domain.model

data class UserLevelInfo(
    val levelName:String,
    val lowerLevelNum:Int,
    val lowerNum:Int,
    val rateList:List<DeviceRateModel>,
    val rebateLevel:Int,
    val teamNum:Int
)

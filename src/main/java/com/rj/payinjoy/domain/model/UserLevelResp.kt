package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.MemberType

/**
 * 用户等级总返回
 */
data class UserLevelResp(
    val activateNum: Int,
    val levelConfig: LevelConfig,
    val levelList: List<UserLevelItem>,
    val levelName: String,
    val memberLevel: Int,
    val memberType: MemberType
)

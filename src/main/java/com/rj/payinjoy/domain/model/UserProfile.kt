/*
 * Holds a user's profile fields and turns the free-form memberType string into a MemberType
 * through getType. emptyInstance gives a blank profile with unknown gender and both auth flags
 * false, leaving memberLevelName and memberType null.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.Gender
import com.rj.payinjoy.domain.mudeltype.MemberType

/**
 * 用户信息
 */
data class UserProfile(
    val nickName: String?,        // 用户昵称
    val avatar: String?,          // 用户头像
    val phone: String,            // 手机号
    val gender: Gender?,         // 用户性别 
    val realName: String?,        // 用户真实姓名
    val idCard: String?,          // 用户身份证
    val isAuth: Boolean,          // 是否实名认证
    val isMerAuth: Boolean,       // 是否商户认证
    val levelName: String?,       // 用户等级
    val memberLevelName: String? = null, // 用户等级
    val memberType: String? = null,      // 用户 等级类型
    val useBDLocation: Boolean = false // 是否使用百度地图定位
) {
    companion object {
        val emptyInstance: UserProfile = UserProfile(
            nickName = "",
            avatar = "",
            phone = "",
            gender = Gender.UNKNOWN,
            realName = "",
            idCard = "",
            isAuth = false,
            isMerAuth = false,
            levelName = ""
        )
    }

    fun getType(): MemberType {
        // Matches "2" anywhere in the string, so "2" or "12" give TYPE_TWO, while null, "" or "1"
        // fall back to TYPE_ONE.
        return if (memberType != null && memberType.contains("2")) {
            MemberType.TYPE_TWO
        } else {
            MemberType.TYPE_ONE
        }
    }
}

package com.rj.payinjoy.domain.tools.fromchecker.conditions

/**
 * 字符串检查条件
 *
 * @param id 排序编号
 * @param name 属性名称
 * @param nullTip 当属性为null且不允许为null时的提示
 * @param nullable 是否可为null
 * @param emptyTip 当属性为空字符串且不允许空字符串时的提示
 * @param canEmpty 是否允许为空字符串
 * @param canEmptyTrim 是否将两边空格的字符串视为有内容
 * @param minLengthTip 当字符长度小于最小限制时的提示
 * @param minLength 字符最小长度
 * @param maxLengthTip 当字符长度大于最大限制时的提示
 * @param maxLength 字符最大长度
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class StringCondition(
    val id: Int,
    val name: String = "",

    val nullTip: String = "",
    val nullable: Boolean = true,

    val emptyTip: String = "",
    val canEmpty: Boolean = true,
    val canEmptyTrim: Boolean = true,

    val minLengthTip: String = "",
    val minLength: Int = 0,
    val maxLengthTip: String = "",
    val maxLength: Int = Int.MAX_VALUE,
)

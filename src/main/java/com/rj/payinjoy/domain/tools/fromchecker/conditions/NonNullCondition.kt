package com.rj.payinjoy.domain.tools.fromchecker.conditions

/**
 * 非空条件
 * @param id 排序编号
 * @param name 属性名称
 * @param nullTip 属性为空时的提示
 * @param checkEmpty 当属性类型为字符串时，是否检查空字符串
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class NonNullCondition(
    val checkEmpty: Boolean = true,
    val id: Int,
    val name: String = "",
    val nullTip: String = ""
)

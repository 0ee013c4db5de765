/*
 * Contract for one form check, returning an error message or null.
 */
package com.rj.payinjoy.domain.tools.fromchecker.checkers

/**
 * 表单检查接口
 *
 */
interface FieldChecker {

    val sort: Int
    fun check(): String?

}

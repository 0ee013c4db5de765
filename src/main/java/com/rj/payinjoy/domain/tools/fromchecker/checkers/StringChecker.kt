package com.rj.payinjoy.domain.tools.fromchecker.checkers

import com.rj.payinjoy.domain.tools.fromchecker.conditions.StringCondition

class StringChecker(a: StringCondition, v: String?) : SimpleFieldChecker<String?, StringCondition>(a, v) {

    override val sort: Int
        get() = a.id

    override fun check(): String? {
        // Null and blank values stop here, so whitespace-only strings never reach the trim or
        // length checks. With nullable (the default), they pass.
        if (v == null || v.isBlank()) {
            return if (a.nullable) null else a.nullTip
                .ifEmpty { a.name + "不可以为空" }
        }
        if (a.canEmpty || v.isNotEmpty()) {
            if (!a.canEmptyTrim && v.trim().isEmpty()) {
                return a.emptyTip.ifEmpty { a.name + "不可以为空" }
            }
            // Length counts UTF-16 chars, so minLength 6 rejects "12345".
            if (a.minLength > 0 && v.length < a.minLength) {
                return a.minLengthTip
                    .ifEmpty { a.name + "的长度不可以小于" + a.minLength + "位" }
            }
            // Int.MAX_VALUE is the default and means no upper limit.
            if (a.maxLength < Int.MAX_VALUE && v.length > a.maxLength) {
                return a.maxLengthTip
                    .ifEmpty { a.name + "的长度不可以大于" + a.maxLength + "位" }
            }
        } else {
            return a.emptyTip.ifEmpty { a.name + "不可以为空" }
        }
        return null
    }
}

package com.rj.payinjoy.domain.tools.fromchecker.checkers

import com.rj.payinjoy.domain.tools.fromchecker.conditions.NonNullCondition

class NonNullChecker(a: NonNullCondition, v: Any?) : SimpleFieldChecker<Any?, NonNullCondition>(a, v) {

    override val sort: Int
        get() = a.id

    override fun check(): String? {
        if (v == null) {
            // An empty nullTip falls back to the field name plus a default message.
            return a.nullTip.ifEmpty { a.name + "不可以为空" }
        }
        // A blank string fails the same way as null.
        if (v is String && v.isBlank()) {
            return a.nullTip.ifEmpty { a.name + "不可以为空" }
        }
        return null
    }
}

/*
 * Rejects a null value, or a blank string, with the condition's null tip or a default message
 * built from its name, and sorts by the condition id.
 */
package com.rj.payinjoy.domain.tools.fromchecker.checkers

import com.rj.payinjoy.domain.tools.fromchecker.conditions.NonNullCondition

class NonNullChecker(condition: NonNullCondition, value: Any?) : SimpleFieldChecker<Any?, NonNullCondition>(condition, value) {

    override val sort: Int
        get() = condition.id

    override fun check(): String? {
        if (value == null) {
            return condition.nullTip.ifEmpty { condition.name + "不可以为空" }
        }
        // A string holding only whitespace fails exactly like null, e.g. "  " yields the same tip.
        if (value is String && value.isBlank()) {
            return condition.nullTip.ifEmpty { condition.name + "不可以为空" }
        }
        return null
    }
}

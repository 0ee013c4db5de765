/*
 * Validates an optional string against a StringCondition, returning the first failing rule's tip
 * or a default message built from the name.
 */
package com.rj.payinjoy.domain.tools.fromchecker.checkers

import com.rj.payinjoy.domain.tools.fromchecker.conditions.StringCondition

class StringChecker(condition: StringCondition, value: String?) : SimpleFieldChecker<String?, StringCondition>(condition, value) {

    override val sort: Int
        get() = condition.id

    override fun check(): String? {
        // Blank strings such as "" or " " take the null path, so they pass when nullable is true
        // and return nullTip otherwise.
        if (value == null || value.isBlank()) {
            return if (condition.nullable) null else condition.nullTip
                .ifEmpty { condition.name + "不可以为空" }
        }
        if (condition.canEmpty || value.isNotEmpty()) {
            if (!condition.canEmptyTrim && value.trim().isEmpty()) {
                return condition.emptyTip.ifEmpty { condition.name + "不可以为空" }
            }
            // A minLength of 0 turns the lower bound off; with minLength 6, "abc" (length 3)
            // returns minLengthTip or "…的长度不可以小于6位".
            if (condition.minLength > 0 && value.length < condition.minLength) {
                return condition.minLengthTip
                    .ifEmpty { condition.name + "的长度不可以小于" + condition.minLength + "位" }
            }
            // The Int.MAX_VALUE default turns the upper bound off, and lengths count the untrimmed
            // string.
            if (condition.maxLength < Int.MAX_VALUE && value.length > condition.maxLength) {
                return condition.maxLengthTip
                    .ifEmpty { condition.name + "的长度不可以大于" + condition.maxLength + "位" }
            }
        } else {
            return condition.emptyTip.ifEmpty { condition.name + "不可以为空" }
        }
        return null
    }
}

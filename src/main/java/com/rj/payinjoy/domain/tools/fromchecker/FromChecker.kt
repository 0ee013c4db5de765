/*
 * Validates an object by reflection: each declared field with a NonNullCondition or
 * StringCondition annotation whose id is not ignored becomes a FieldChecker. The checkers run in
 * ascending sort order, and the first non-empty message is returned, or null if every check
 * passes.
 */
package com.rj.payinjoy.domain.tools.fromchecker

import com.rj.payinjoy.domain.tools.fromchecker.checkers.FieldChecker
import com.rj.payinjoy.domain.tools.fromchecker.checkers.NonNullChecker
import com.rj.payinjoy.domain.tools.fromchecker.checkers.StringChecker
import com.rj.payinjoy.domain.tools.fromchecker.conditions.NonNullCondition
import com.rj.payinjoy.domain.tools.fromchecker.conditions.StringCondition

object FromChecker {

    /**
     * Expands the range into ids, so 1..3 ignores annotations whose id is 1, 2 or 3.
     */
    fun check(any: Any, ignores: IntRange): String? = check(any, *ignores.toList().toIntArray())

    fun check(any: Any, vararg ignores: Int): String? {
        // 得到预检查项
        val checkers: MutableList<FieldChecker> = mutableListOf()
        any.javaClass.declaredFields.forEach {
            // Needed so that private fields can be read by get below.
            it.isAccessible = true
            // Only the first qualifying annotation on a field is used, so each field yields at
            // most one checker.
            val condition = it.annotations.find { annotation -> isNeedCheckConditionAnnotation(annotation, ignores) }
            condition?: return@forEach

            val checker = generateChecker(condition, it.get(any))
            checkers.add(checker)
        }
        // 检查
        checkers
            .sortedBy { it.sort }
            .forEach {
            val checkString = it.check()
            if (!checkString.isNullOrEmpty()) {
                return checkString
            }
        }
        return null
    }

    private fun isNeedCheckConditionAnnotation(annotation: Annotation, ignores: IntArray):Boolean {
        // Annotations without an id method, or whose id is not an Int, are never ignored.
        val isIgnoreAnnotationId = try {
            (annotation.javaClass.getMethod("id").invoke(annotation) as? Int)?.let {
                ignores.contains(it)
            } ?: false
        } catch (e:Exception) {
            false
        }

        return !isIgnoreAnnotationId && (
                annotation is NonNullCondition
                        || annotation is StringCondition
                )
    }

    private fun generateChecker(condition: Annotation, value: Any?):FieldChecker {
        return when (condition) {
            is NonNullCondition -> NonNullChecker(condition, value)
            is StringCondition -> StringChecker(condition, value as? String)
            else -> throw RuntimeException("The condition not handle!")
        }
    }
}

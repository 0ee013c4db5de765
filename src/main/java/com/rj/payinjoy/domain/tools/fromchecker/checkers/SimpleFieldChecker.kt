/*
 * Holds the annotation condition and field value that subclasses check.
 */
package com.rj.payinjoy.domain.tools.fromchecker.checkers

abstract class SimpleFieldChecker<T, A : Annotation>(
    protected val condition: A,
    protected val value: T
) : FieldChecker

package com.rj.payinjoy.domain.tools.fromchecker.checkers

/**
 * Pairs one condition annotation with the field value it validates.
 */
abstract class SimpleFieldChecker<T, A : Annotation>(
    protected val a: A,
    protected val v: T
) : FieldChecker

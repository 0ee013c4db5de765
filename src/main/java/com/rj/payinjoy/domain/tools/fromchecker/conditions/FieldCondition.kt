package com.rj.payinjoy.domain.tools.fromchecker.conditions

/**
 * 表单检查条件接口
 *
 */
interface FieldCondition

/*
 * Value type holding non-null data and message strings, compared by both fields.
 */
package com.rj.payinjoy.domain.model

data class SmsCodeResp(val data: String, val message: String)

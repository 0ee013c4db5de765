/*
 * Groups a flag, an integer order status, two time strings and a remark.
 */
package com.rj.payinjoy.domain.model

data class ResParamDto(
  val bool: Boolean,
  val orderStatus: Int,
  val paySucceedTime: String,
  val remark: String,
  val settleSucceedTime: String,
)

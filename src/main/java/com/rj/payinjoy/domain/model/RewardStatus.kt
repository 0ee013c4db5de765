/*
 * Pairs an integer status code with its text and is used inside each red packet record.
 */
package com.rj.payinjoy.domain.model

data class RewardStatus(
  val code: Int,
  val info: String,
)

/*
 * Holds counts and a total amount that sum up red packets as one value.
 */
package com.rj.payinjoy.domain.model

data class RedPacketSumInfo(
  val receivedNum: Int,
  val surplusNum: Int,
  val totalAmount: Double,
  val totalNum: Int,
)

/*
 * Immutable record of one red packet reward, holding its amount, time strings and a status object.
 */
package com.rj.payinjoy.domain.model

data class RedPacketInfo(
  val id: Long,
  val accountNum: String,
  val activityCode: String,
  val activityName: String,
  val amount: Double,
  val rewardTime: String,
  val receiveSucceedTime: String,
  val rewardStatus: RewardStatus,
)

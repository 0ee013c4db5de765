/*
 * Describes a settlement channel by number and name, with qrCode and wxMerCode strings.
 */
package com.rj.payinjoy.domain.model

data class SettleChannelInfo(
  val channelNo: String,
  val channelName: String,
  val qrCode: String,
  val wxMerCode: String,
)

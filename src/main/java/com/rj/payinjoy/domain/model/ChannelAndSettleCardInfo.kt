/*
 * Gson reads merChannelQrCode into the channel list and merSettleCardDto into the settle card.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

data class ChannelAndSettleCardInfo(
    @SerializedName("merChannelQrCode")
    val channels: List<SettleChannelInfo>,
    @SerializedName("merSettleCardDto")
    val settleCard: SettleCardInfo
)

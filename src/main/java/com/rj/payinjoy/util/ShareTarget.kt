/*
 * Lists the share destinations, each pairing a display label with the drawable resource id of its
 * icon.
 */
package com.rj.payinjoy.util

import com.rj.payinjoy.R

/**
 * 分享目标
 * @property targetName String
 * @property icon Int
 */
enum class ShareTarget(
    val targetName: String,
    val icon: Int
) {
    WEI_CHAT("微信好友", R.drawable.ic_wei_chat),
    CIRCLE_FRIENDS("微信朋友圈", R.drawable.ic_circle_of_friends),
    QQ("QQ", R.drawable.ic_qq),
    QQ_ZONE("QQ空间", R.drawable.ic_qq_zone),
    COPY_LINK("复制链接", R.drawable.ic_copy_link)
}

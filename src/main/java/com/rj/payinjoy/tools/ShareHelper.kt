/*
 * Sends a link or an image to a social platform through the Umeng ShareAction builder, or copies a
 * link to the clipboard. Each sharing method maps ShareTarget to a SHARE_MEDIA platform itself.
 * Any target without a mapping throws a RuntimeException before share() is called.
 */
package com.rj.payinjoy.tools

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import com.rj.payinjoy.R
import com.rj.payinjoy.util.ShareTarget
import com.rj.payinjoy.util.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File

object ShareHelper {

    fun shareUrl(
        activity: Activity,
        url: String,
        shareTitle: String,
        desc: String,
        target: ShareTarget
    ) {
        // COPY_LINK is diverted to the clipboard here, before the platform mapping below, which
        // has no case for it.
        if (target == ShareTarget.COPY_LINK) {
            copyUrl(activity, url)
        } else {
            ShareAction(activity)
                .withMedia(UMWeb(url).apply {
                    title = shareTitle
                    description = desc
                    // The thumbnail is always the bundled logo drawable, whatever the link.
                    setThumb(UMImage(activity, R.drawable.ic_logo_right_angle))
                })
                .setPlatform(
                    when (target) {
                        ShareTarget.WEI_CHAT -> SHARE_MEDIA.WEIXIN
                        ShareTarget.CIRCLE_FRIENDS -> SHARE_MEDIA.WEIXIN_CIRCLE
                        ShareTarget.QQ -> SHARE_MEDIA.QQ
                        ShareTarget.QQ_ZONE -> SHARE_MEDIA.QZONE
                        else -> throw RuntimeException("分享错误")
                    }
                )
                .share()
        }
    }

    fun copyUrl(context: Context, url: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            setPrimaryClip(ClipData.newPlainText("Label", url))
            ToastUtil.showShortToast("已复制")
        }
    }

    /**
     * Always posts to WEIXIN_CIRCLE with no text or thumbnail; the caller picks no platform.
     */
    fun shareImage(activity: Activity, imageFile: File) {
        ShareAction(activity)
            .withMedia(UMImage(activity, imageFile))
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share()
    }

    fun shareImage(
        activity: Activity,
        target: ShareTarget,
        text: String,
        imageUrl: String,
        thumb: Bitmap?
    ) {
        ShareAction(activity)
            .withText(text)
            .withMedia(UMImage(activity, imageUrl).apply {
                // A null thumb shares the image without a separate thumbnail.
                thumb?.let { setThumb(UMImage(activity, it)) }
            })
            .setPlatform(
                when (target) {
                    ShareTarget.WEI_CHAT -> SHARE_MEDIA.WEIXIN
                    ShareTarget.CIRCLE_FRIENDS -> SHARE_MEDIA.WEIXIN_CIRCLE
                    ShareTarget.QQ -> SHARE_MEDIA.QQ
                    ShareTarget.QQ_ZONE -> SHARE_MEDIA.QZONE
                    else -> throw RuntimeException("分享错误")
                }
            )
            .share()
    }
}

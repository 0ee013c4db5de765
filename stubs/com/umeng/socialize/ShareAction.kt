// Stand-in for Umeng share (com.umeng.socialize, not served; WeChat and QQ are not on this machine):
// a share is recorded in ShareAction.shared instead of being sent to the platform.
package com.umeng.socialize

import android.app.Activity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareAction(val activity: Activity) {
    var text: String? = null
        private set
    /** The UMWeb or UMImage shared. */
    var media: Any? = null
        private set
    var platform: SHARE_MEDIA? = null
        private set

    fun withText(text: String) = apply { this.text = text }

    fun withMedia(web: UMWeb) = apply { media = web }

    fun withMedia(image: UMImage) = apply { media = image }

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }

    fun share() {
        shared += this
    }

    companion object {
        /** Every share, oldest first. */
        val shared = mutableListOf<ShareAction>()
    }
}

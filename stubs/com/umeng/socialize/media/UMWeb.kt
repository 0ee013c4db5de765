// Stand-in for Umeng share (com.umeng.socialize.media): a link to share.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String? = null
    var description: String? = null
    var thumbImage: UMImage? = null
        private set

    fun setThumb(thumb: UMImage) {
        thumbImage = thumb
    }
}

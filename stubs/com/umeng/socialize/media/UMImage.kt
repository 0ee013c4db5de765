// Stand-in for Umeng share (com.umeng.socialize.media): an image to share, from a resource, file, url or bitmap.
package com.umeng.socialize.media

import android.content.Context
import android.graphics.Bitmap
import java.io.File

class UMImage private constructor(val source: Any) {
    var thumbImage: UMImage? = null
        private set

    constructor(context: Context, resId: Int) : this(resId as Any)
    constructor(context: Context, file: File) : this(file as Any)
    constructor(context: Context, url: String) : this(url as Any)
    constructor(context: Context, bitmap: Bitmap) : this(bitmap as Any)

    fun setThumb(thumb: UMImage) {
        thumbImage = thumb
    }
}

/*
 * Renders a layout off-screen into an image. get inflates the layout, and init lets the caller
 * fill in the view before it is measured and laid out within the screen size. getBitmap and save
 * then draw the view onto a white bitmap, and save writes that bitmap to the album with a toast.
 * init must run first, because an unlaid view has zero width and height, and Bitmap.createBitmap
 * rejects those.
 */
package com.rj.payinjoy.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domainimpl.writeToAlbum
import com.rj.payinjoy.util.DeviceUtil
import com.rj.payinjoy.util.ToastUtil

class CommonPictureCreator private constructor(private val context: Context, private val view: View) {

    companion object{
        fun get(context: Context, @LayoutRes layout: Int):CommonPictureCreator{
            // With a null parent, the root's layout_ attributes from the XML are not applied.
            val view = LayoutInflater.from(context).inflate(layout,null)
            return CommonPictureCreator(context, view)
        }
    }

    fun init(onInit: (View) -> Unit): CommonPictureCreator {
        onInit(view)
        // AT_MOST caps the view at the screen size but lets it be smaller; for example,
        // wrap_content content 300 px wide on a 1080 px screen measures 300.
        val widthMS = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(context), View.MeasureSpec.AT_MOST)
        val heightMS = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenHeight(context), View.MeasureSpec.AT_MOST)
        view.measure(widthMS, heightMS)
        // Layout sets width and height, which createBitmap reads for the bitmap size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return this
    }

    fun getBitmap(): Bitmap = createBitmap(view)

    /**
     * By default the file name is the current time in milliseconds.
     */
    fun save(name: String = System.currentTimeMillis().toString()) {
        onCreateSharedBitmapFinish(createBitmap(view), name)
    }

    private fun createBitmap(root: View): Bitmap {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Areas the view leaves transparent come out white.
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun onCreateSharedBitmapFinish(bitmap: Bitmap?, name: String) {
        if (bitmap != null) {
            // A case-insensitive check, so "poster" becomes "poster.jpg" and "A.JPG" is kept as
            // is.
            val fileName = if (name.endsWith(".jpg", true)) name else "$name.jpg"
            val path = "${AppModule.imageCacheDir}/$fileName"
            // A null or blank path in the callback is treated as a failed save.
            bitmap.writeToAlbum(context, path) { namePath ->
                if (namePath.isNullOrBlank()) {
                    ToastUtil.showShortToast("图片保存失败")
                } else {
                    ToastUtil.showLongToast("已保存至相册${namePath}")
                }
            }
        } else {
            ToastUtil.showShortToast("图片保存失败")
        }
    }
}

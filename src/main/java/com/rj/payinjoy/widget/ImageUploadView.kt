/*
 * Lets the user pick one image by camera or gallery and hands it out as a Base64 string, or shows
 * a remote image by URL. Choosing a file sets imageFile, whose setter fires the upload callback.
 * Setting imageUrl makes the view preview-only and hides tvSure, which reports confirmation
 * through the confirm listener.
 */
package com.rj.payinjoy.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.photoselector.PhotoSelector
import com.rj.payinjoy.R
import com.rj.payinjoy.tools.DoubleClickHandler
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.util.toBase64String
import java.io.File

class ImageUploadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 是否一确认就不允许修改状态 */
    var cannotModifyWhenConfirmed = false

    /**
     * Every click listener below passes the clicked view's hash code here and acts only when
     * isDoubleClick returns false.
     */
    private val dh by lazy { DoubleClickHandler() }
    internal var imageFile: File? = null
        set(value) {
            // The callback runs before the field is assigned, so inside the listener imageFile
            // still holds the previous file; the first and third arguments are both this view.
            if (value != null) onUploadListener?.invoke(this, value.toBase64String(), this)
            field = value
        }

    /** 是否已确认，已确认时隐藏确认按钮 */
    var isConfirmed: Boolean = false
        set(value) {
            findViewById<TextView>(R.id.tvSure).setVisibleOrGone(!value)
            field = value
        }

    /** url不为空表示不需要用户选择图片 */
    var imageUrl: String = ""
        set(value) {
            // A non-empty URL loads, removes the pick action on ivImage, shows the preview and
            // marks the view confirmed; an empty one leaves the pick action.
            if (value.isNotEmpty()) {
                findViewById<AppCompatImageView>(R.id.ivImage).netWork(value, 0)
                findViewById<AppCompatImageView>(R.id.ivPreview).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivImage).setOnClickListener(null)
                isConfirmed = true
            }
            // Setting an empty URL after a non-empty one keeps the preview, the removed pick
            // action and the confirmed state.
            field = value
        }

    /** 图片选择确认监听 */
    private var onConfirmListener: ((ImageUploadView) -> Unit)? = null

    /** 图片上传回调接口 */
    private var onUploadListener: ((View, String, ImageUploadView) -> Unit)? = null

    init {
        inflate(context, R.layout.view_image_upload, this)
        val t = context.obtainStyledAttributes(attrs, R.styleable.ImageUploadView)
        val title = t.getText(R.styleable.ImageUploadView_uploadTitle)
        findViewById<AppCompatImageView>(R.id.ivPreview).setOnClickListener {
            if (!dh.isDoubleClick(it.hashCode())) {
                // A picked local file wins over imageUrl, so after reselecting the dialog shows
                // the new file.
                val filePath = imageFile?.absolutePath ?: imageUrl
                // Only this flag decides; when false, the dialog also gets an action that reopens
                // the source picker, whatever isConfirmed is.
                if (cannotModifyWhenConfirmed) {
                    // The cast needs an Activity context; any other context throws
                    // ClassCastException on click.
                    StyleHelper.showImagePreviewDialog(context as Activity, filePath)
                } else {
                    StyleHelper.showImagePreviewDialog(context as Activity, filePath) { onSelectImage(title) }
                }
            }
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            if (!dh.isDoubleClick(it.hashCode())) onConfirmListener?.invoke(this)
        }
        findViewById<TextView>(R.id.tvTitle).apply {
            text = title
        }
        findViewById<AppCompatImageView>(R.id.ivImage).apply {
            setImageDrawable(t.getDrawable(R.styleable.ImageUploadView_uploadImage))
            setOnClickListener {
                if (!dh.isDoubleClick(it.hashCode())) onSelectImage(title)
            }
        }
        t.recycle()
    }

    private fun onSelectImage(title: CharSequence) {
        StyleHelper.showOperationDialog(
            context as Activity, title.toString(), arrayOf("拍照", "从相册选择")
        ) {
            // Any choice other than the camera label opens the single-image gallery; a null result
            // leaves imageFile unchanged.
            if (it == "拍照") {
                PhotoSelector.takePhoto(context as Activity, -1) {
                    if (it != null) imageFile = it
                }
            } else {
                PhotoSelector.openPhotoSelectorSingle(context as Activity) {
                    if (it != null) imageFile = File(it.uri)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, which is then called only for files chosen afterwards.
     */
    fun setOnUploadListener(l: (View, String, ImageUploadView) -> Unit) {
        onUploadListener = l
    }

    fun setOnConfirmListener(l: (ImageUploadView) -> Unit) {
        onConfirmListener = l
    }
}

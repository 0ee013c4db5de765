/*
 * Builds a picture of one QR-code page and either saves it or saves and shares it. Once storage
 * permission is granted, it shows a progress dialog and inflates an off-screen layout. It then
 * loads the chosen background and the QR code into that layout, and both loads run asynchronously.
 * successImageCount is shared by the two load callbacks: the second success draws the layout onto
 * a white bitmap, while any failure ends the request at once. The bitmap goes to writeToAlbum,
 * whose callback hides the progress dialog and then shows the saved path, shows a failure message,
 * or passes the file to ShareHelper.
 */
package com.rj.payinjoy.ui.spread

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kelin.okpermission.OkPermission
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domainimpl.writeToAlbum
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.util.DeviceUtil
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.dp2px
import com.rj.payinjoy.util.loadImage
import java.io.File
import java.util.UUID

class QRCodeSharePictureCreator(private val context: Activity, private val shareInfo: QRCodeShareInfo) : LifecycleObserver {

    /**
     * Counts finished successful image loads for the current request and is reset to zero at each
     * start.
     */
    private var successImageCount: Int = 0

    fun onShareQRCodePicture(justDownload: Boolean, position: Int) {
        OkPermission.with(context).addDefaultPermissions(*OkPermission.permission_group.EXTERNAL_STORAGE).checkAndApply { isPermissionAllow, _ ->
            if (isPermissionAllow) {
                StyleHelper.showProgress(context, text = "正在生成图片...")
                // Reset here so that loads from an earlier request do not count toward this one.
                successImageCount = 0
                // Lay out an off-screen copy of the preview so it can be drawn into a bitmap.
                val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_qr_code_preview, null)
                // AT_MOST limits the off-screen layout to the screen size, while still letting it
                // be smaller when its content needs less space.
                layoutView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(context), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenHeight(context), View.MeasureSpec.AT_MOST))
                // Without this layout pass the view keeps zero width and height, and
                // Bitmap.createBitmap rejects a zero size.
                layoutView.layout(0, 0, layoutView.measuredWidth, layoutView.measuredHeight)
                val ivQRCodeBg = layoutView.findViewById<AppCompatImageView>(R.id.ivQRCodeBg)
                // The modulo wraps the index; for example, position 5 with 3 backgrounds picks
                // index 2. An empty backgroundList makes the modulo divide by zero.
                ivQRCodeBg.loadImage(shareInfo.backgroundList[position % shareInfo.backgroundList.size].bgUrl, 5.dp2px) { bitmap ->
                    if (bitmap != null) layoutView.findViewById<AppCompatImageView>(R.id.ivQRCodeBg).setImageBitmap(bitmap)
                    handleLoadImageFinish(layoutView, bitmap != null, justDownload)
                }
                layoutView.findViewById<AppCompatImageView>(R.id.ivQRCode).loadImage(shareInfo.qrCodeUrl) { bitmap ->
                    if (bitmap != null) layoutView.findViewById<AppCompatImageView>(R.id.ivQRCode).setImageBitmap(bitmap)
                    handleLoadImageFinish(layoutView, bitmap != null, justDownload)
                }
            }
        }
    }

    // The picture is created once both the background and the QR code image have loaded.
    private fun handleLoadImageFinish(layoutView: View, loadSuccess: Boolean, justDownload: Boolean) {
        if (loadSuccess) {
            // With two images, the first success returns and waits, and the second one reaches the
            // drawing step; for example, background loaded gives 1, then QR code loaded gives 2.
            successImageCount++
            if (successImageCount < 2) return
            onCreateSharedBitmapFinish(createBitmap(layoutView), justDownload)
        } else {
            // A failure does not wait for the other image and reports the error right away.
            onCreateSharedBitmapFinish(null, justDownload)
        }
    }

    private fun onCreateSharedBitmapFinish(bitmap: Bitmap?, justDownload: Boolean) {
        if (bitmap != null) {
            // A random UUID file name keeps each new picture from overwriting an earlier one in
            // the cache directory.
            val picturePath = "${AppModule.imageCacheDir}/${UUID.randomUUID()}.jpg"
            bitmap.writeToAlbum(context, picturePath) { savePath ->
                StyleHelper.hideProgress(context)
                // A null or blank path counts as a failure; otherwise download mode shows the
                // saved path, and share mode shares the saved file.
                when {
                    savePath.isNullOrBlank() -> ToastUtil.showShortToast("图片保存失败")
                    justDownload -> ToastUtil.showLongToast("图片已保存至$savePath")
                    else -> onShareImageToFriendCircle(File(savePath))
                }
            }
        } else {
            // The failure path must also close the progress dialog that was opened when permission
            // was granted.
            StyleHelper.hideProgress(context)
            onCreateImageFailed(justDownload)
        }
    }

    private fun onCreateImageFailed(justDownload: Boolean) {
        if (justDownload) ToastUtil.showShortToast("图片保存失败")
        else ToastUtil.showShortToast("图片生成失败")
    }

    private fun createBitmap(layoutView: View): Bitmap {
        // Uses the size from the earlier layout pass, so it depends on that measure and layout
        // having run first.
        val bitmap = Bitmap.createBitmap(layoutView.width, layoutView.height, Bitmap.Config.ARGB_8888)
        // The white fill shows through any transparent areas, because the JPEG file name points to
        // a format without an alpha channel.
        bitmap.eraseColor(Color.WHITE)
        layoutView.draw(Canvas(bitmap))
        return bitmap
    }

    private fun onShareImageToFriendCircle(pictureFile: File) {
        ShareHelper.shareImage(context, pictureFile)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
    }
}

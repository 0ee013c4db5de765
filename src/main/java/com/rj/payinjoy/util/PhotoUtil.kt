/*
 * Provides three callback-driven image flows, each launched through OkActivityResult rather than
 * returning a value. takePhoto and pickImage first request a runtime permission through
 * OkPermission, and go no further if it is not granted. takePhoto has the camera app write into a
 * fixed file in the app's external pictures directory, while pickImage passes on the URI the
 * gallery returns. A URI from either can be given to startCrop, which opens a square UCrop screen
 * and hands the cropped file to onSuccess.
 */
package com.rj.payinjoy.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.kelin.okpermission.OkActivityResult
import com.kelin.okpermission.OkPermission
import com.yalantis.ucrop.UCrop
import java.io.File

@Suppress("deprecation", "unused")
object PhotoUtil {
    /**
     * The name is fixed, so every capture reuses the same file and replaces the previous photo; a
     * URI kept from an earlier capture will then show the newest image.
     */
    private const val IMAGE_FILE_NAME = "temp_photo_image.jpg"

    /**
     * 拍照
     */
    fun takePhoto(activity: FragmentActivity, onResult: (uri: Uri) -> Unit) {
        OkPermission.with(activity)
            .interceptMissingPermissionDialog {
                // When the camera permission is missing, a custom dialog is shown first, and the
                // user's choice is passed to continueWorking to either resume or abandon the
                // permission request.
                StyleHelper.showMissCameraDialog(activity) { agreeOrNot: Boolean ->
                    it.continueWorking(agreeOrNot)
                }
            }
            .addDefaultPermissions(Manifest.permission.CAMERA)
            .checkAndApply { allGranted, _ ->
                if (allGranted) {
                    // 创建隐式Intent，用来激活相机应用
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // These grants let the camera app read and write the URI passed in
                    // EXTRA_OUTPUT, which belongs to this app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // 创建一个文件来保存图片
                    val photoFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_FILE_NAME)
                    // Removing the old capture means the exists() check in the result callback
                    // only passes when the camera has actually written a new file.
                    if (photoFile.exists()) {
                        photoFile.delete()
                    }
                    val photoFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 这是 content URI
                        FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", photoFile)
                    } else {
                        Uri.fromFile(photoFile)
                    }
                    // 传递这个文件给相机
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,photoFileUri)
                    // 启动相机并等待结果
                    OkActivityResult.startActivity(activity, intent) { resultCode: Int ->
                        if (resultCode == Activity.RESULT_OK && photoFile.exists()) {
                            // 最后，我们可以对设置好图片作出其他更新处理
                            onResult(photoFileUri)
                        }
                    }
                }
            }
    }

    /**
     * 选择图片
     */
    fun pickImage(activity: Activity, onResult: (uri: Uri) -> Unit) {
        OkPermission.with(activity)
            .addDefaultPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .checkAndApply { allGranted: Boolean, _ ->
                if (allGranted) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "vnd.android.cursor.dir/image"

                    OkActivityResult.startActivity(activity, intent) { resultCode: Int, data: Intent? ->
                        if (resultCode == Activity.RESULT_OK) {
                            // A null result intent, or one without a URI, skips the callback.
                            data?.data?.let {
                                onResult.invoke(it)
                            }
                        }
                    }
                }
            }
    }

    /**
     * The output goes to the external cache directory under a millisecond-timestamp prefix, so
     * successive crops get distinct files. The result callback ignores the result code and only
     * checks whether the returned intent carries an output URI; if there is none, a failure toast
     * is shown.
     */
    fun startCrop(context: Activity, uri: Uri, onSuccess: (file: File) -> Unit) {
        // 保存到path
        val uCrop = UCrop.of(
            uri,
            Uri.fromFile(File(context.externalCacheDir, "${System.currentTimeMillis()}user_avatar_crop.jpg"))
        )
        val options = UCrop.Options()
        options.also {
            it.setAllowedGestures(1, 1,1)
            it.setToolbarTitle("移动和缩放")     // 标题
            it.setShowCropGrid(true)                 // 是否显示裁剪网格
            it.setCropGridStrokeWidth(1)             // 设置裁剪网格线的宽度
            it.setCropFrameStrokeWidth(10)           // 设置裁剪框的宽度
            it.setMaxScaleMultiplier(3F)             //设置最大缩放比例
            it.setHideBottomControls(true)           // 隐藏底部控件
            it.setShowCropFrame(true)                // 是否显示裁剪边框
            it.setToolbarWidgetColor(Color.parseColor("#ffffff"))        // 标题字的颜色以及按钮颜色
            it.setDimmedLayerColor(Color.parseColor("#99000000"))        // 设置暗淡层的颜色
            it.setToolbarColor(Color.parseColor("#99000000"))            // 设置标题栏颜色
            it.setStatusBarColor(Color.parseColor("#99000000"))          // 设置状态栏颜色
            it.setCropGridColor(Color.parseColor("#666666"))       // 设置裁剪网格的颜色
            it.setCropFrameColor(Color.parseColor("#666666"))      // 设置裁剪边框的颜色
            it.setAllowedGestures(1,1,1)             // 设置裁剪页面的手势支持

        }
        uCrop.also {
            // An equal width and height ratio locks the crop frame to a square, e.g. an avatar of
            // 500 by 500 pixels.
            it.withAspectRatio(1f, 1f)  // 裁剪框比例
            it.withOptions(options)
        }
        val intent = uCrop.getIntent(context)
        OkActivityResult.startActivity(context, intent) { _: Int, data: Intent? ->
            if (null != data) {
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    // The output URI was built with Uri.fromFile, so its path maps back to the
                    // cropped file on disk.
                    onSuccess(File(resultUri.encodedPath ?: ""))
                } else {
                    ToastUtil.showShortToast("头像选择失败~")
                }
            }
        }
    }
}

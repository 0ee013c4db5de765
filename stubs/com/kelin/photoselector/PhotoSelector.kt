// Stand-in for the PhotoSelector library (com.kelin.photoselector, not served): takes a photo with
// the camera app or picks one with the system picker and hands back its file.
package com.kelin.photoselector

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.kelin.okpermission.OkActivityResult
import com.kelin.okpermission.OkPermission
import com.kelin.photoselector.model.Photo
import com.kelin.photoselector.model.toUri
import java.io.File

object PhotoSelector {
    fun takePhoto(fragment: Fragment, id: Int, onResult: (File?) -> Unit) = takePhoto(fragment.requireActivity(), id, onResult)

    /** The camera app writes into a new file; onResult gets it, or null when no photo was taken. */
    fun takePhoto(activity: Activity, id: Int, onResult: (File?) -> Unit) {
        OkPermission.with(activity).addDefaultPermissions(Manifest.permission.CAMERA).checkAndApply { granted, _ ->
            if (!granted) return@checkAndApply onResult(null)
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_${System.currentTimeMillis()}.jpg")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, file.toUri(activity))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            OkActivityResult.startActivity(activity, intent) { resultCode: Int ->
                onResult(if (resultCode == Activity.RESULT_OK && file.length() > 0) file else null)
            }
        }
    }

    fun openPhotoSelectorSingle(fragment: Fragment, onResult: (Photo?) -> Unit) = openPhotoSelectorSingle(fragment.requireActivity(), onResult)

    /** The system picker chooses an image; it is copied into the app's cache and onResult gets it, or null. */
    fun openPhotoSelectorSingle(activity: Activity, onResult: (Photo?) -> Unit) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
        OkActivityResult.startActivity(activity, intent) { resultCode: Int, data: Intent? ->
            val picked = data?.data
            val input = if (resultCode == Activity.RESULT_OK && picked != null) activity.contentResolver.openInputStream(picked) else null
            onResult(input?.use { source ->
                val file = File(activity.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { source.copyTo(it) }
                Photo(file.absolutePath)
            })
        }
    }
}

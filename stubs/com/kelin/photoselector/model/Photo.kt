// Stand-in for the PhotoSelector library (com.kelin.photoselector, not served): a picked photo.
package com.kelin.photoselector.model

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** uri is the path of the photo's file. */
data class Photo(val uri: String)

/** A content Uri of the app's file provider (a file Uri without a context). */
fun File.toUri(context: Context?): Uri =
    if (context == null) Uri.fromFile(this) else FileProvider.getUriForFile(context, context.packageName + ".fileProvider", this)

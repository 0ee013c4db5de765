/*
 * Adds extension functions that turn a file's contents, a string or a byte array into Base64 text
 * with Android's encoder, each using NO_WRAP so the result is a single line without line breaks.
 */
package com.rj.payinjoy.util

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

fun File.toBase64String(): String {
    var fileInputStream: InputStream? = null
    var byteArray: ByteArray? = null
    try {
        fileInputStream = FileInputStream(this)
        // The buffer is sized from available() before the single read call fills it.
        byteArray = ByteArray(fileInputStream.available())
        fileInputStream.read(byteArray)
        fileInputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
        byteArray = null
    } finally {
        fileInputStream?.close()
    }

    // If the file cannot be opened or read, byteArray is null and an empty string is returned.
    return if (byteArray != null) {
        Base64.encodeToString(byteArray, Base64.NO_WRAP)
    } else {
        ""
    }
}

fun String.toBase64String(): String {
    // Kotlin's toByteArray() encodes the string as UTF-8 before Base64 encoding.
    val bytes = this.toByteArray()
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

fun ByteArray.toBase64String(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

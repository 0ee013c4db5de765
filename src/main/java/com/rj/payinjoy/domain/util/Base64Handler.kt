/*
 * Encodes a file's whole contents, or a string's bytes, as a Base64 string using the JDK's
 * sun.misc encoder.
 */
package com.rj.payinjoy.domain.util

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import sun.misc.BASE64Encoder

// 将二进制转换成base64字符串
fun File.toBase64String(): String {
    var inStream : InputStream? = null
    var data : ByteArray? = null
    try {
        inStream = FileInputStream(this)
        data = ByteArray(inStream.available())
        inStream.read(data)
        inStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        inStream?.close()
    }
    // If opening the file fails, data stays null and an empty string is returned.
    return if (data != null) BASE64Encoder().encode(data) else ""
}

// 普通字符串转Base64
fun String.toBase64String(): String = BASE64Encoder().encode(toByteArray())

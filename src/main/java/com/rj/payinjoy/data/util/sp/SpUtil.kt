/*
 * Keeps small settings in the private "payinjoy" preferences file. apply() writes to disk in the
 * background, but the new value is readable at once. getString gives null for a missing key.
 */
package com.rj.payinjoy.data.util.sp

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's small settings, in one SharedPreferences file.
 */
object SpUtil {
    private fun sp(context: Context): SharedPreferences = context.getSharedPreferences("payinjoy", Context.MODE_PRIVATE)

    fun putBoolean(context: Context, key: String, value: Boolean) = sp(context).edit().putBoolean(key, value).apply()

    fun getBoolean(context: Context, key: String, defValue: Boolean) = sp(context).getBoolean(key, defValue)

    fun putString(context: Context, key: String, value: String) = sp(context).edit().putString(key, value).apply()

    fun getString(context: Context, key: String): String? = sp(context).getString(key, null)
}

package com.rj.payinjoy.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.kelin.okpermission.OkActivityResult
import kotlin.reflect.KClass

/** Starts the page; a context that is no Activity starts it in a new task. */
fun Intent.start(context: Context) {
    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(this)
}

/** Starts the page; onResult gets its result code and the data it set (OkActivityResult.setResultData). */
fun <D> Intent.startForResult(activity: Activity, onResult: (Int, D?) -> Unit) = OkActivityResult.startActivity(activity, this, onResult)

fun Intent.startForResult(activity: Activity, onResult: (Int) -> Unit) = OkActivityResult.startActivity(activity, this, onResult)

/** The fragment with the intent's extras as its arguments. */
fun <F : Fragment> KClass<F>.create(intent: Intent): F = java.newInstance().apply { arguments = intent.extras }

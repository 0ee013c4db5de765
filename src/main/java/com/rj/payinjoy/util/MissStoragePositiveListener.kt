/*
 * Positive button of the missing-storage dialog: calls renewable with true, whatever dialog or
 * button index arrives.
 */
package com.rj.payinjoy.util

import android.content.DialogInterface

/**
 * 缺失存储点击事件监听 - positive
 */
internal class MissStoragePositiveListener(
        private val renewable: (isCreate: Boolean) -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) = renewable(true)

}

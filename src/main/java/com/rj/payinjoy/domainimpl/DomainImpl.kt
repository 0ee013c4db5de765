/*
 * Sets up logging from the developer name and debug flag, then initializes the database with the
 * given context.
 */
package com.rj.payinjoy.domainimpl

import android.content.Context
import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.data.util.LogHelper

object DomainImpl {

    fun init(context: Context, devName: String, isDebug: Boolean) {
        LogHelper.init(devName, isDebug)
        AppDatabase.init(context)
    }

}

/*
 * Reads the notification setting as a flag, where only the string "1" means open.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

private object QueryNotificationOpenStateMapper: Function<HttpResult<String>,Boolean> {
    override fun apply(it:HttpResult<String>): Boolean {
        // Null or any other value, such as "0", gives false.
        return it.data == "1"
    }
}

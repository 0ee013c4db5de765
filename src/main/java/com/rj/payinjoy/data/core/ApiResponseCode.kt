/*
 * Gson-mapped base for API responses, carrying a code that defaults to API_CODE_OK and a message.
 */
package com.rj.payinjoy.data.core

import com.google.gson.annotations.SerializedName

open class ApiResponseCode {
    companion object {
        const val API_CODE_OK = 200
    }

    @SerializedName("code")
    var code: Int = API_CODE_OK

    @SerializedName("message")
    var message: String = ""
}

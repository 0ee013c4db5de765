package com.rj.payinjoy.data.core

/**
 * The server's envelope: code and message, plus the payload.
 */
open class HttpResult<T> : ApiResponseCode() {
    var data: T? = null
}

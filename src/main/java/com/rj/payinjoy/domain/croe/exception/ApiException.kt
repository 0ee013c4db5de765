package com.rj.payinjoy.domain.croe.exception

/**
 * The one error type callers see: every failure of a request reaches them as this, with the
 * server's code and message (or -1 and a local message).
 */
class ApiException(val errCode: Int, val displayMessage: String) : RuntimeException(displayMessage)

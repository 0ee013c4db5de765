/*
 * Unchecked exception that carries a numeric error code along with its message.
 */
package com.rj.payinjoy.domain.croe.exception

class DataException(val errCode: Int, msg: String) : RuntimeException(msg)

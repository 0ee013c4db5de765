/*
 * Authentication progress steps, each tied to an integer code that codeOf maps back to a constant.
 */
package com.rj.payinjoy.domain.model

enum class AuthStatus(val code: Int) {
    ERROR(-1),//连接错误
    NOT_AUTH(0),//未认证
    ID_CARD_FOREGROUND(1),//补录正面
    ID_CARD_BACKGROUND(2),//补录反面
    REAL_NAME_DONE(3),
    FACE_ID_DONE(4),
    BANK_CARD_DONE(5),
    /**
     * Declaration order and code order differ here: 51 sits between 5 and 6.
     */
    BASE_INFO_BEING_PROCESSED(51),//补录信息等待审核
    BASE_INFO_COMMITTED(6),
    NET_IN_AUTH_WAITING(7),
    NET_IN_AUTH_SUCCESS(8),
    NET_IN_AUTH_FAILED(9),
    NET_IN_AUTH_OVERTIME(10);

    companion object {
        // 未知的code按未认证处理
        fun codeOf(code: Int) = values().find { it.code == code } ?: NOT_AUTH
    }
}

/*
 * Request step for account confirmation: sends an SMS code to the account's phone and emits the
 * Boolean result.
 */
package com.rj.payinjoy.util

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.PayAccountInfo
import io.reactivex.Observable

/**
 * 请求发送验证码
 */
internal object ConfirmAccountSmsRequest : (PayAccountInfo) -> Observable<Boolean> {
    override fun invoke(account: PayAccountInfo): Observable<Boolean> = API.LOGIC.sendSmsCodeForConfirmAccount(account.phone)
}

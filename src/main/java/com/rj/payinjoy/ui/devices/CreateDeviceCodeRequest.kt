/*
 * Maps a label to the logic API's device-code creation observable and returns it without
 * subscribing.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

object CreateDeviceCodeRequest : (String)-> Observable<String> {


    override fun invoke(label: String): Observable<String> {
        return API.LOGIC.createDeviceCodeByLabel(label)
    }

}

/*
 * Maps a label to the logic API's delete-label observable and returns it for the caller to
 * subscribe to.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

object DeleteLabelRequest : (String)->Observable<String>{

    override fun invoke(label: String): Observable<String> {
        return API
            .LOGIC
            .deleteLabel(label)
    }

}

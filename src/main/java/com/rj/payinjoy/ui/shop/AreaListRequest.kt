/*
 * Fetches the area list as Dict items from the logic API, as a no-argument function returning an
 * Observable.
 */
package com.rj.payinjoy.ui.shop

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.Dict
import io.reactivex.Observable

/**
 * 地区列表请求
 */
internal object AreaListRequest: () -> Observable<List<Dict>> {
    override fun invoke(): Observable<List<Dict>> {
        return API.LOGIC.getAreaList()
    }
}

/*
 * Serializable source that turns an id into one Observable of data, with an optional check on the
 * id first.
 */
package com.rj.payinjoy.decoupler.base

import io.reactivex.Observable
import java.io.Serializable

/**
 * 不带分页器的解耦者接口
 */
interface IdDeCoupler<ID, DATA> : Serializable {

    fun getApiObservable(id: ID): Observable<DATA>

    /**
     * 检查请求时所需要的参数是否已经具有了
     * @return 返回空则说明检查通过，具有请求参数
     */
    fun onCheckRequestId(id: ID): String = ""
}

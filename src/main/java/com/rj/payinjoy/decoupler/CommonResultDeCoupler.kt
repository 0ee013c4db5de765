/*
 * Hooks for handling one successful response; by default they report no error and ask for no
 * recheck.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.decoupler.base.DeCoupler

import io.reactivex.Observable

/**
 * 处理接口成功响应的单条处理
 */
interface CommonResultDeCoupler<D> : DeCoupler<D> {

    /**
     * Casts the data directly, so any type other than String must override this.
     */
    fun transformData(data: D): String = data as String

    /**
     * 当接口响应成功，但是数据处理结果是失败时，明确错误信息
     *
     * @return 返回null即视为成功，非null即视为失败
     */
    fun checkError(data: D): String? = null

    fun needRecheck(data: D) = false

    fun recheckResult(data: D): Observable<D> = Observable.error(Exception("recheck not handler!"))
}

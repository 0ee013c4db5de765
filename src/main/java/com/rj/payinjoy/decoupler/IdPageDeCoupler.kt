/*
 * Serializable contract for loading a page of data by id.
 */
package com.rj.payinjoy.decoupler

import io.reactivex.Observable

import java.io.Serializable

interface IdPageDeCoupler<ID, DATA>: Serializable {
    fun getApiObservable(id: ID, page: Int, size: Int): Observable<DATA>
}

/*
 * Repository contract whose single call emits update information as an Observable.
 */
package com.rj.payinjoy.domain.croe.repo

import com.rj.payinjoy.domain.model.UpdateInfo

import io.reactivex.Observable

interface UpdateRepo : Repo {

    fun checkUpdate(): Observable<UpdateInfo>
}

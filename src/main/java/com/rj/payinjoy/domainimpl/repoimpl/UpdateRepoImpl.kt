/*
 * Asks the server for update information. A successful response with no data becomes
 * DataException(-1, "服务器错误"), so observers get an error, never a null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import android.content.Context
import com.rj.payinjoy.data.api.UpdateApi
import com.rj.payinjoy.domain.croe.repo.UpdateRepo
import com.rj.payinjoy.domain.model.UpdateInfo
import io.reactivex.Observable

internal class UpdateRepoImpl(context: Context, baseUrl: String, appId: String) : UpdateRepo, AbsApi(context, baseUrl, appId) {
    /**
     * The service is created on the first checkUpdate call, not when the repository is built.
     */
    private val api by lazy { getApiService(UpdateApi::class.java) }

    override fun checkUpdate(): Observable<UpdateInfo> = api.checkUpdate().map { it.data ?: serviceError() }
}

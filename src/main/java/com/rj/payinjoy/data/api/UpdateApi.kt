package com.rj.payinjoy.data.api

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.UpdateInfo

import io.reactivex.Observable

import retrofit2.http.POST

/**
 * 更新接口
 */
interface UpdateApi {

    /**
     * 检查升级信息
     */
    @POST("/version/updateInfo")
    fun checkUpdate(): Observable<HttpResult<UpdateInfo>>
}

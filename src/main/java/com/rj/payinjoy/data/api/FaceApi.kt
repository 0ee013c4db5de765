package com.rj.payinjoy.data.api

import com.rj.payinjoy.data.apidata.BizTokenResult
import com.rj.payinjoy.data.apidata.OcrBankCardResult
import com.rj.payinjoy.domain.argument.BizTokenReq
import com.rj.payinjoy.domain.argument.FaceVerifyReq

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * 人脸+Ocr相关API
 */
interface FaceApi {

    /**
     * 获取biztoken
     */
    @POST("/faceid/v3/sdk/get_biz_token")
    fun getBizToken(@Body body: BizTokenReq): Observable<BizTokenResult>

    /**
     * ocr图片上传
     */
    @Multipart
    @POST
    fun ocrBankCard(@Url url: String, @Part parts: List<MultipartBody.Part>): Observable<OcrBankCardResult>

    /**
     * face+校验接口
     */
    @POST("/faceid/v3/sdk/verify")
    fun verifyFacePlus(@Body body: FaceVerifyReq): Observable<Any>
}

/*
 * Declares member and auth HTTP endpoints as Retrofit calls, each returning an Observable of
 * HttpResult around its payload, ready to wrap in the use case classes.
 */
package com.rj.payinjoy.data.api

import com.rj.payinjoy.data.apidata.AuthStatusBean
import com.rj.payinjoy.data.apidata.LoginResultBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.argument.ModifyPasswordReq
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.domain.model.UserProfile

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * Takes a raw RequestBody, so the caller must encode the body itself, unlike the typed request
     * objects used elsewhere.
     */
    @POST("/member/first")
    fun checkHasNeedImageCode(@Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("/member/authCode")
    fun getAuthCode(@Body body: AuthCodeReq): Observable<HttpResult<Any>>

    /**
     * Sends the same SignUpReq body type as signUp.
     */
    @POST("/member/forgetPassword")
    fun findPassword(@Body body: SignUpReq): Observable<HttpResult<Any>>

    @GET("/member/info")
    fun getMe(): Observable<HttpResult<UserProfile>>

    @GET("/member/refreshToken")
    fun refreshToken(): Observable<HttpResult<String>>

    /**
     * Both login calls take a LoginReq and return a LoginResultBean.
     */
    @POST("/member/pwLogin")
    fun loginByPsw(@Body body: LoginReq): Observable<HttpResult<LoginResultBean>>

    @POST("/member/smsLogin")
    fun loginBySms(@Body body: LoginReq): Observable<HttpResult<LoginResultBean>>

    @POST("/member/logout")
    fun logout(): Observable<HttpResult<Any>>

    @POST("/member/updatePassword")
    fun modifyPassword(@Body body: ModifyPasswordReq): Observable<HttpResult<Any>>

    @POST("/member/register")
    fun signUp(@Body body: SignUpReq): Observable<HttpResult<Any>>

    /**
     * Both values go in the URL query string rather than a request body.
     */
    @GET("/member/verifyTelephone")
    fun checkPhoneUseful(@Query("bizType") bizType: Int, @Query("telephone") phoneNumber: String): Observable<HttpResult<Any>>

    /**
     * Issued as a GET with no parameters.
     */
    @GET("/member/delete")
    fun unregister(): Observable<HttpResult<Any>>

    /**
     * Sends the whole PersonalDataModel as the JSON body.
     */
    @POST("/member/update")
    fun updateMe(@Body body: PersonalDataModel): Observable<HttpResult<Any>>

    @GET("/auth/memStatus")
    fun queryAuthStatus(): Observable<HttpResult<AuthStatusBean>>
}

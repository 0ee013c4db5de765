/*
 * Declares the account operations the domain layer calls: sign-up, password changes, login,
 * profile and auth status, device and phone checks, verification codes and cash conditions. It
 * extends Repo. Every member except getUseLocalLocation returns an RxJava Observable, so callers
 * subscribe to get the outcome. getUseLocalLocation answers synchronously with a plain Boolean.
 * Inputs arrive as request objects from the argument package, and results come back as domain
 * models such as LoginResult, UserProfile and AuthStatus.
 */
package com.rj.payinjoy.domain.croe.repo

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.argument.ModifyPasswordReq
import com.rj.payinjoy.domain.argument.PhoneNumberUsefulReq
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.LoginResult
import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domain.model.UserProfileWrapper
import com.rj.payinjoy.domain.mudeltype.GetCashCondition

import io.reactivex.Observable

interface AuthRepo : Repo {

    /**
     * Takes the same SignUpReq type as signUp, so both flows share one request shape.
     */
    fun findPassword(req: SignUpReq): Observable<String>

    fun signUp(req: SignUpReq): Observable<String>

    fun modifyPassword(req: ModifyPasswordReq): Observable<String>

    fun login(req: LoginReq): Observable<LoginResult>

    fun getMe(): Observable<UserProfile>

    /**
     * Despite its name, this emits a UserProfile rather than a token value.
     */
    fun refreshToken(): Observable<UserProfile>

    fun logout(): Observable<Boolean>

    //账户状态
    fun queryAuthStatus(): Observable<AuthStatus>

    //同时获取账户状态和个人信息
    fun getMeAndAuthStatus(): Observable<UserProfileWrapper>

    fun hasDevice(): Observable<Boolean>

    //注销
    fun unregister(): Observable<Boolean>

    //修改个人信息
    fun updateMe(req: PersonalDataModel): Observable<String>

    //账号是否可用
    fun checkPhoneUseful(req: PhoneNumberUsefulReq): Observable<Boolean>

    //获取是否使用本地定位
    fun getUseLocalLocation(): Boolean

    //图形验证码
    fun checkHasNeedImageCode(req: AuthCodeReq): Observable<Boolean>

    //短信验证码
    fun getAuthCode(req: AuthCodeReq): Observable<String>

    /**
     * 检查收款条件
     */
    fun checkGetCashCondition(): Observable<GetCashCondition>
}

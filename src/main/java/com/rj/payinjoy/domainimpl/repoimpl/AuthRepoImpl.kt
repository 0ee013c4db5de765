/*
 * Implements the authentication repository by calling remote auth and device endpoints and
 * reshaping their results into domain values as RxJava Observables. Login and token refresh store
 * the token and then call getMe, which replaces the cached user row in the local database and
 * saves the location preference. The location preference is what getUseLocalLocation later reads.
 * Several checks turn network errors into fixed fallback values, while others pass errors on to
 * the subscriber. Logout clears the cached user and token even when the server call fails.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import android.content.Context
import com.rj.payinjoy.data.api.AuthApi
import com.rj.payinjoy.data.api.LogicApi
import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.util.LogHelper
import com.rj.payinjoy.data.util.sp.SpUtil
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.argument.ModifyPasswordReq
import com.rj.payinjoy.domain.argument.PhoneNumberUsefulReq
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.domain.croe.repo.AuthRepo
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.LoginResult
import com.rj.payinjoy.domain.model.PersonalDataModel
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domain.model.UserProfileWrapper
import com.rj.payinjoy.domain.mudeltype.GetCashCondition
import com.rj.payinjoy.domainimpl.mapToLoginResult
import com.rj.payinjoy.domainimpl.mapToUserEntity
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class AuthRepoImpl(context: Context, baseUrl: String, appId: String) : AuthRepo, AbsApi(context, baseUrl, appId) {
    /**
     * Both service proxies are built on first use through getApiService, inherited from AbsApi.
     */
    private val api by lazy { getApiService(AuthApi::class.java) }
    private val logicApi by lazy { getApiService(LogicApi::class.java) }

    override fun getAuthCode(req: AuthCodeReq): Observable<String> = api.getAuthCode(req).map { it.message }


    override fun signUp(req: SignUpReq): Observable<String> = api.signUp(req).map { it.message }

    override fun login(req: LoginReq): Observable<LoginResult> {
        // The request decides which endpoint runs, and both responses go through the same
        // validation below.
        return if (req.isLoginByPsw()) {
            api.loginByPsw(req)
        } else {
            api.loginBySms(req)
        }
                .map {
                    val token = it.data?.token
                    val imUsername = it.data?.imUsername
                    val imPassword = it.data?.imPassword
                    if (token.isNullOrEmpty()) serviceError()
                    // The token is saved only when both IM credentials are present, so an account
                    // without them never gets a stored token.
                    if (!imUsername.isNullOrEmpty() && !imPassword.isNullOrEmpty()) {
                        AppTokenManager.getInstance().saveToken(context, token)
                        it.data?.mapToLoginResult()
                    } else {
                        serviceError("账号异常")
                    }
                }
                //保存token 之后获取用户信息
                .flatMap { loginResult -> getMe().map { loginResult } }
    }

    override fun refreshToken(): Observable<UserProfile> {
        return api.refreshToken()
                .doOnError {
                    serviceError("")
                }
                .map { AppTokenManager.getInstance().saveToken(context, it.data!!) }
                //保存token 之后获取用户信息
                .flatMap { getMe() }

    }

    override fun modifyPassword(req: ModifyPasswordReq): Observable<String> {
        return api.modifyPassword(req).map { it.message }
    }

    override fun getMe(): Observable<UserProfile> {
        // A response with null data becomes a NullPointerException error on the stream.
        return api.getMe().map {
            if (it.data == null) {
                throw  NullPointerException("服务器错误，登录失败！")
            } else {
                SpUtil.putBoolean(context, "useBDLocation", it.data!!.useBDLocation)
                AppDatabase.userDao.apply {
                    // Clearing before inserting keeps at most the current user's row in the cache.
                    clear()
                    insert((it.data!!).mapToUserEntity())
                }
                it.data!!
            }
        }
    }

    /**
     * zipWith emits once both sources have emitted; since queryAuthStatus maps its errors to
     * ERROR, only a getMe failure fails this stream.
     */
    override fun getMeAndAuthStatus(): Observable<UserProfileWrapper> = getMe().zipWith(
            queryAuthStatus(),
            BiFunction { me, authStatus ->
                val authStatusDesc = when (authStatus) {
                    AuthStatus.ERROR -> ""
                    AuthStatus.NOT_AUTH -> "未认证"
                    AuthStatus.BASE_INFO_COMMITTED -> "已认证"
                    AuthStatus.BASE_INFO_BEING_PROCESSED -> "已认证"
                    AuthStatus.ID_CARD_FOREGROUND -> "未认证"
                    AuthStatus.ID_CARD_BACKGROUND -> "未认证"
                    AuthStatus.REAL_NAME_DONE -> "未认证"
                    AuthStatus.BANK_CARD_DONE -> "已认证"
                    AuthStatus.FACE_ID_DONE -> "未认证"
                    AuthStatus.NET_IN_AUTH_WAITING -> "已认证"
                    AuthStatus.NET_IN_AUTH_SUCCESS -> "已入网"
                    AuthStatus.NET_IN_AUTH_FAILED -> "已认证"
                    AuthStatus.NET_IN_AUTH_OVERTIME -> "已认证"
                }
                UserProfileWrapper(me, authStatusDesc)
            })

    override fun updateMe(req: PersonalDataModel): Observable<String> = api.updateMe(req).map { it.message }


    override fun logout(): Observable<Boolean> {
        // A failed logout call is replaced with an empty HttpResult, so the local cleanup below
        // still runs and the stream emits true.
        return api.logout().onErrorReturn { HttpResult() }
                .map {
                    LogHelper.system.i("AuthRepo", "删除缓存的用户信息")
                    AppDatabase.userDao.clear()
                    LogHelper.system.i("AuthRepo", "弹出缓存的Token")
                    AppTokenManager.getInstance().asyncRemoveToken(context)
                    true
                }
    }

    override fun findPassword(req: SignUpReq): Observable<String> = api.findPassword(req).map { it.message }

    override fun getUseLocalLocation(): Boolean {
            // The stored flag is inverted; when getMe has never stored it, the default false makes
            // this return true.
            return !SpUtil.getBoolean(context, "useBDLocation", false)
        }

    override fun checkGetCashCondition(): Observable<GetCashCondition> {
        return getMe().flatMap {
            // The device and bank card checks only run when the freshly fetched profile has isAuth
            // set.
            if (it.isAuth) {
                //已入网
                logicApi.getMyDevices()
                        .map { it.data }
                        .flatMap {
                            when {
                            //1、未绑定设备
                                it.isEmpty() -> Observable.just(GetCashCondition.NOT_BIND_DEVICE)
                                else ->
                                    logicApi.isCanModifyBankCard().map {
                                        GetCashCondition.CAN_GET_CASH
                                    }.onErrorReturn { GetCashCondition.BANKCARD_SETTLE_CHANGED }
                            }
                        }
            } else {
                //未入网
                api.queryAuthStatus().map {
                    // The current status is attached to the NOT_AUTH result before it is returned.
                    GetCashCondition.NOT_AUTH.apply {
                        authStatus = AuthStatus.codeOf(it.data?.authStatus ?: serviceError())
                    }
                }

            }
        }
    }

    override fun hasDevice(): Observable<Boolean> {
        return logicApi.getMyDevices()
                .map { result -> result.data?.isNotEmpty() ?: false }.onErrorReturn { false }
    }

    override fun checkHasNeedImageCode(req: AuthCodeReq): Observable<Boolean> {
        return api.checkHasNeedImageCode(
                createFields(
                        "bizType" to req.bizType.code,
                        "phone" to req.telephone))
                .map { result -> !(result.data ?: false) }
                //请求失败时默认需要图形验证码
                .onErrorReturn { true }
    }


    override fun checkPhoneUseful(req: PhoneNumberUsefulReq): Observable<Boolean> {
        val reqPhone = api.checkPhoneUseful(req.bizType.code, req.phoneNumber)
        return if (req.invitationPhone.isNotEmpty()) {
            // Both phone checks must succeed; if either one errors, the zipped stream errors, and
            // otherwise it emits true.
            reqPhone.zipWith(api.checkPhoneUseful(
                    BizType.INVITOR.code, req.invitationPhone), BiFunction { _, _ -> true })
        } else {
            reqPhone.map { true }
        }
    }

    override fun queryAuthStatus(): Observable<AuthStatus> {
        // Any failure, including a missing authStatus, ends as AuthStatus.ERROR instead of an
        // error on the stream.
        return api.queryAuthStatus().map { AuthStatus.codeOf(it.data?.authStatus ?: serviceError()) }.onErrorReturn { AuthStatus.ERROR }
    }


    override fun unregister(): Observable<Boolean> {
        // Emits true on success, while errors reach the subscriber unchanged.
        return api.unregister().map { true }
    }
}

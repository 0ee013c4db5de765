/*
 * Wraps UMeng analytics, crash logging and share-platform setup in one singleton, gated by a
 * user-agreement flag kept in shared preferences. preInit always pre-initializes UMeng with the
 * app key and channel, then runs full init only if that flag is already true; otherwise full setup
 * needs a later call to init. init reads keys from EnvConfig to start UMeng and register WeChat
 * and QQ sharing. Sign-in and sign-out go to MobclickAgent, and custom crash logs go to UMCrash.
 */
package com.rj.payinjoy.tools.statistics

import android.content.Context
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.data.util.sp.SpUtil
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.umcrash.UMCrash

/**
 * 根据各种事件，向UMeng发起各种统计的辅助类。
 */
object StatisticsHelper {

    /**
     * The flag reads false until setAgreedUserAgreement writes true; nothing shown resets it.
     */
    private const val KEY_HAS_AGREED_USER_AGREEMENT = "key_has_agreed_user_agreement"

    fun hasAgreedUserAgreement(): Boolean =
            SpUtil.getBoolean(AppModule.context, KEY_HAS_AGREED_USER_AGREEMENT, false)

    fun setAgreedUserAgreement() {
        SpUtil.putBoolean(AppModule.context, KEY_HAS_AGREED_USER_AGREEMENT, true)
    }

    /**
     * 进行SDK初始化
     */
    fun preInit(context: Context) {
        UMConfigure.preInit(context, EnvConfig.getEnv().UM_APP_KEY, "rj-official")
        // On a first launch before agreement this is skipped, so only the pre-init runs.
        if (hasAgreedUserAgreement()) {
            init(context)
        }
    }

    fun init(context: Context) {
        val env = EnvConfig.getEnv()
        // 初始化使用
        UMConfigure.init(context, env.UM_APP_KEY, "rj-official",
                UMConfigure.DEVICE_TYPE_PHONE,
                "" /*push secret*/)
        // SDK logging is turned on only in debug builds.
        UMConfigure.setLogEnabled(EnvConfig.IS_DEBUG)
        PlatformConfig.setWeixin(env.WE_CHAT_APP_ID, env.WE_CHAT_APP_SECRET)
        // WeChat and QQ both use the authority "<packageName>.fileProvider".
        PlatformConfig.setWXFileProvider(context.packageName + ".fileProvider")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setQQZone(env.QQ_APP_ID, env.QQ_APP_KEY)
        PlatformConfig.setQQFileProvider(context.packageName + ".fileProvider")
    }

    fun onProfileSignIn(context: Context, userId: String, type: SignInType) {
        //noinspection ConstantConditions
        MobclickAgent.onProfileSignIn(type.type, userId)
    }

    fun onProfileSignOut(context: Context) {
        MobclickAgent.onProfileSignOff()
    }


    /**
     * 事件统计
     */
    fun onEvent(action: StatisticsEvents, duration: Long) {
    }

    /**
     * 整数事件统计
     */
    fun onEvent(action: StatisticsEvents, label: Int) {
        // Int labels go to the String overload as text, e.g. 5 becomes "5".
        onEvent(action, label.toString())
    }

    /**
     * 字符串事件统计
     */
    fun onEvent(action: StatisticsEvents, label: String? = null) {
        if (!label.isNullOrEmpty()) {
        } else {
        }
    }

    /**
     * 友盟崩溃日志获取，自定义异常
     */
    fun generateCustomLog(error: String, type: String = "CustomerLog") {
        UMCrash.generateCustomLog(error, type)
    }

    /**
     * The default tag "CustomerException" keeps exception logs apart from string logs tagged
     * "CustomerLog".
     */
    fun generateCustomLog(error: Exception, type: String = "CustomerException") {
        UMCrash.generateCustomLog(error, type)
    }

}

/*
 * Sets up the chat SDK with vendor push channels, logs a user in to it, and keeps that account's
 * name and encoded password in memory and in shared preferences so a dropped connection can log in
 * again. init must run first, because the stored properties and the login path read the context it
 * saves. A successful login loads local conversations and groups, then asks the server to update
 * IM users and passes an empty error string to the caller. logout clears the stored account.
 */
package com.rj.payinjoy.im

import android.content.Context
import android.util.Base64
import android.widget.Toast
import com.heytap.msp.push.HeytapPushManager
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.push.EMPushConfig
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Environment
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domainimpl.ImUserCacheImpl
import com.rj.payinjoy.data.util.LogHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.data.util.sp.SpUtil
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ImHelper {
    private const val KEY_IM_USERNAME = "key_im_username"
    private const val KEY_IM_PASSWORD = "key_im_password"
    /**
     * These bytes are both the DESede key and, through their first eight bytes, the IV. The string
     * must therefore be at least 8 bytes long or arraycopy throws, and its length must be one
     * DESede accepts.
     */
    private const val KEY = "REPLACE_WITH_24_BYTE_KEY"

    /**
     * Only init sets this. Every accessor below dereferences it with !!, so touching the account
     * properties before init throws NullPointerException.
     */
    private var appContext: Context? = null

    private var imUsername: String? = null
        get() {
            // A null field is filled from preferences on read. Setting null writes an empty string
            // and leaves the field null, so the next read goes back to preferences.
            if (field == null) {
                field = SpUtil.getString(appContext!!, KEY_IM_USERNAME)
            }
            return field
        }
        set(value) {
            field = value
            SpUtil.putString(appContext!!, KEY_IM_USERNAME, value ?: "")
        }

    private var imPsw: String? = null
        get() {
            if (field == null) {
                field = SpUtil.getString(appContext!!, KEY_IM_PASSWORD)
            }
            return field
        }
        set(value) {
            field = value
            SpUtil.putString(appContext!!, KEY_IM_PASSWORD, value ?: "")
        }

    //im用户信息缓存
    private val imUserCache: ImUserCacheImpl by lazy { ImUserCacheImpl() }

    fun init(context: Context, env: Environment) {
        appContext = context

        // Push, debug mode and the profile provider are set up only when the chat UI init reports
        // success.
        if (EaseUI.getInstance().init(context, initChatOptions(context, env))) {
            //oppo推送
            HeytapPushManager.init(context, true)
            EMClient.getInstance().setDebugMode(EnvConfig.IS_DEBUG)
            // Chat screens resolve nickname and avatar through the local cache. A null result
            // means no cached profile.
            EaseUI.getInstance().setUserProfileProvider(EaseUI.EaseUserProfileProvider {
                queryUserInfoByName(it)
            })
        }
    }

    private fun initChatOptions(context: Context, env: Environment): EMOptions {
        val options = EMOptions()
        options.acceptInvitationAlways = false
        options.requireAck = true
        options.requireDeliveryAck = false
        options.pushConfig = generateThirdPushConfig(context, env)

        return options
    }

    private fun generateThirdPushConfig(context: Context, env: Environment): EMPushConfig {
        val builder = EMPushConfig.Builder(context)
        return builder
            .enableHWPush()
            .enableMiPush(env.XIAOMI_APPID, env.XIAOMI_APPKEY)
            .enableOppoPush(env.OPPO_APP_KEY, env.OPPO_APP_SECRET)
            .enableVivoPush()
            .build()
    }

    fun login(userName: String, psw: String, finish: (error: String) -> Unit) {
        realLogin(userName, psw, finish = finish)
    }

    private fun realLogin(
        userName: String,
        psw: String,
        clearUserInfo: Boolean = false,
        finish: (error: String) -> Unit,
    ) {
        LogHelper.system.d("ImHelper:", "开始登录IM")
        // The credentials are saved before the attempt, so even a failed login leaves them for
        // checkConnectStatusAndRetry to use again.
        imUsername = userName
        imPsw = psw
        EMClient.getInstance().login(userName, decodePsw(psw), object : EMCallBack {
            override fun onSuccess() {
                LogHelper.system.d("ImHelper:", "登录成功")
                loadConversationsAndGroups()
                // finish receives "" only after the server update completes, whichever way it
                // ends, so an empty string means the login worked.
                updateImUserInfo { finish("") }
            }

            override fun onProgress(progress: Int, status: String?) {
                LogHelper.system.d("ImHelper:", "登录进度：${progress}/$status")
            }

            override fun onError(code: Int, error: String?) {
                // Error code 200 takes the same path as success.
                if (code == 200) {
                    loadConversationsAndGroups()
                    updateImUserInfo { finish("") }
                } else {
                    finish("IM登录失败")
                    if (clearUserInfo) {
                        AppModule.clearUserInfo()
                    }
                }
                LogHelper.system.d("ImHelper:", "登录失败：code=${code}|error=${error}")
            }
        })
    }

    fun loadConversationsAndGroups() {
        EMClient.getInstance().chatManager().loadAllConversations()
        EMClient.getInstance().groupManager().loadAllGroups()
    }

    /**
     * onFinished runs on both success and failure, so callers cannot tell whether the update took
     * effect.
     */
    fun updateImUserInfo(onFinished: () -> Unit) {
        ProxyFactory
            .createProxy {
                API.LOGIC.updateImUsers()
            }
            .onSuccess {
                onFinished.invoke()
            }
            .onFailed {
                onFinished.invoke()
            }
            .request()
    }

    /**
     * Returns true when already connected or when no account is stored. It returns false as soon
     * as it starts a re-login, before that login finishes, and the toast appears only if that
     * retry fails.
     */
    fun checkConnectStatusAndRetry(): Boolean {
        val client = EMClient.getInstance()
        if (!client.isConnected && !imUsername.isNullOrEmpty() && !imPsw.isNullOrEmpty()) {//如果没有还没有登录过，则imUsername为空，不做自动登录处理
            realLogin(imUsername!!, imPsw!!, finish = { error ->
                if (error.isNotEmpty()) {
                    ToastUtil.showErrorToast("聊天已掉线，您将无法与他人聊天，请重新登录后再试。", Toast.LENGTH_LONG)
                }
            })
            return false
        } else {
            return true
        }
    }

    // 3DES-CBC 解密，IV 取密钥前 8 字节
    private fun decodePsw(psw: String): String {
        val cipher = Cipher.getInstance(CIPHER_INSTANCE)
        val byte = KEY.toByteArray()
        val iv = ByteArray(8)
        System.arraycopy(byte, 0, iv, 0, 8)
        val spec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(byte, ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, spec)// 初始化

        // The stored password is Base64 text of the ciphertext. A wrong key or malformed input
        // makes doFinal throw out of realLogin before the SDK login is called.
        val baseDecode = Base64.decode(psw.toByteArray(), Base64.DEFAULT)

        val result = cipher.doFinal(baseDecode)
        return String(result)
    }

    /**
     * 退出登录
     */
    fun logout() {
        LogHelper.system.i("ImHelper", "退出登录IM")
        // Forgets the account, so checkConnectStatusAndRetry does not log it in again.
        imUsername = null
        imPsw = null
        try {
            // Failures here are caught and printed. The credentials are already cleared, so the
            // account is forgotten even if the SDK logout fails.
            EMClient.getInstance().logout(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun queryUserInfoByName(name: String): EaseUser? {
        // Each call builds a new EaseUser from the cached nickname and avatar.
        val imUser = imUserCache.getImUser(name) ?: return null
        val user = EaseUser(name)
        user.nickname = imUser.nickname
        user.avatar = imUser.avatar
        return user
    }

    /**
     * CBC with DESede takes an 8-byte IV, which matches the copy in decodePsw.
     */
    private const val ALGORITHM = "DESede"
    private const val CIPHER_INSTANCE = "DESede/CBC/PKCS5Padding"
}

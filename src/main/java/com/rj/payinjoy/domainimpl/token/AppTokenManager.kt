package com.rj.payinjoy.domainimpl.token

import android.content.Context
import com.rj.payinjoy.data.util.sp.SpUtil

/**
 * Keeps the login token (in memory and in SpUtil) for the requests AbsApi sends.
 */
class AppTokenManager private constructor() {

    companion object {
        private const val KEY_TOKEN = "token"
        private val instance = AppTokenManager()

        fun getInstance() = instance
    }

    @Volatile
    private var token: String? = null

    fun saveToken(context: Context, token: String) {
        this.token = token
        SpUtil.putString(context, KEY_TOKEN, token)
    }

    /**
     * The saved token, or an empty string before login and after logout.
     */
    fun getToken(context: Context): String = token ?: (SpUtil.getString(context, KEY_TOKEN) ?: "").also { token = it }

    /**
     * Forgets the token now; the stored copy is removed in the background.
     */
    fun asyncRemoveToken(context: Context) {
        token = ""
        SpUtil.putString(context, KEY_TOKEN, "")
    }
}

// Stand-in for Umeng share (com.umeng.socialize): records the platforms' app ids.
package com.umeng.socialize

/**
 * Unlike Umeng's PlatformConfig, this keeps only app ids and authorities and drops the secret and
 * key.
 */
object PlatformConfig {
    val appIds = mutableMapOf<String, String>()
    val fileProviders = mutableMapOf<String, String>()

    fun setWeixin(appId: String, appSecret: String) {
        appIds["WEIXIN"] = appId
    }

    fun setWXFileProvider(authority: String) {
        fileProviders["WEIXIN"] = authority
    }

    fun setQQZone(appId: String, appKey: String) {
        appIds["QQ"] = appId
    }

    fun setQQFileProvider(authority: String) {
        fileProviders["QQ"] = authority
    }
}

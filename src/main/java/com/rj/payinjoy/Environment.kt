package com.rj.payinjoy

/**
 * The servers and keys the app talks to. The two base URLs come from the Java system properties
 * payinjoy.api.base.url and payinjoy.web.base.url (no default host); the SDK keys are placeholders.
 */
class Environment(
    val API_BASE_URL: String = System.getProperty("payinjoy.api.base.url", ""),
    val WEB_BASE_URL: String = System.getProperty("payinjoy.web.base.url", ""),
) {
    val USER_AGREEMENT = "/agreement/UserAgreement.html"
    val PRIVACY_POLICY = "/agreement/PrivacyPolicy.html"
    val UM_APP_KEY = "UM_APP_KEY"
    val WE_CHAT_APP_ID = "WE_CHAT_APP_ID"
    val WE_CHAT_APP_SECRET = "WE_CHAT_APP_SECRET"
    val QQ_APP_ID = "QQ_APP_ID"
    val QQ_APP_KEY = "QQ_APP_KEY"
    val XIAOMI_APPID = "XIAOMI_APPID"
    val XIAOMI_APPKEY = "XIAOMI_APPKEY"
    val OPPO_APP_KEY = "OPPO_APP_KEY"
    val OPPO_APP_SECRET = "OPPO_APP_SECRET"
}

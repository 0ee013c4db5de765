// Stand-in for Umeng analytics (com.umeng.analytics; see UMConfigure for why): records the signed-in profile.
package com.umeng.analytics

object MobclickAgent {
    /** The signed-in account id, null when signed off. */
    var profileId: String? = null
        private set
    var profileProvider: String? = null
        private set

    fun onProfileSignIn(provider: String, puid: String) {
        profileProvider = provider
        profileId = puid
    }

    fun onProfileSignOff() {
        profileProvider = null
        profileId = null
    }
}

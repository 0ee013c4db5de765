// Stand-in for the legacy EaseUI kit (com.hyphenate.easeui.domain): a chat user's profile.
package com.hyphenate.easeui.domain

class EaseUser(val username: String) {
    var nickname: String? = null
    var avatar: String? = null
}

// Stand-in for Umeng share's WeChat entry (com.umeng.socialize.weixin.view): with no WeChat app to
// answer, it closes at once.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.os.Bundle

open class WXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

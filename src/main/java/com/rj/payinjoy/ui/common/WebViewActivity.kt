package com.rj.payinjoy.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.BaseActivity
import com.rj.payinjoy.ui.base.start

/**
 * The in-app web page: loads the url under a toolbar that shows the page's name.
 */
class WebViewActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "key_web_url"
        private const val KEY_NAME = "key_web_name"

        fun jumpToWeb(context: Context, url: String, name: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(KEY_URL, url).putExtra(KEY_NAME, name)

        /** Stores the cookie for the url, so the page's first load sends it. */
        fun syncCookie(context: Context, url: String, cookie: String) {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setCookie(url, cookie)
                flush()
            }
        }

        fun start(context: Context, url: String, name: String = "") = jumpToWeb(context, url, name).start(context)
    }

    private val webView by lazy { findViewById<WebView>(R.id.wvContent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<Toolbar>(R.id.tbToolbar).apply {
            setNavigationIcon(R.drawable.ic_toolbar_back)
            setNavigationOnClickListener { onBackPressed() }
        }
        title = intent.getStringExtra(KEY_NAME) ?: ""
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}

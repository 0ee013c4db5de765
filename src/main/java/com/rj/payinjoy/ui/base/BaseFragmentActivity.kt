/*
 * Gives each subclass a single-page activity. getJumpIntent writes the page type and title into
 * the intent. onCreate sets the layout and toolbar and assigns the title, which the inherited
 * onTitleChanged shows in the toolbar view. On first creation it asks getCurrentFragment for the
 * page's fragment. After a recreation the fragment manager restores the fragment, so
 * getCurrentFragment is not called again. hideToolbar and setDarkMode need the content view that
 * onCreate sets.
 */
package com.rj.payinjoy.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rj.payinjoy.R
import com.rj.payinjoy.core.SystemError

/**
 * Hosts one page under a toolbar: the page type and title come from the intent made by
 * getJumpIntent, and getCurrentFragment turns the type into the page's fragment.
 */
abstract class BaseFragmentActivity : BaseActivity() {

    companion object {
        private const val KEY_PAGE_TYPE = "key_base_page_type"
        private const val KEY_PAGE_TITLE = "key_base_page_title"

        fun getJumpIntent(context: Context, clazz: Class<out Activity>, pageType: Int, pageTitle: String): Intent =
            Intent(context, clazz).putExtra(KEY_PAGE_TYPE, pageType).putExtra(KEY_PAGE_TITLE, pageTitle)
    }

    /**
     * 0 when the intent has no page type; read once on first access.
     */
    val curTarget: Int by lazy { intent.getIntExtra(KEY_PAGE_TYPE, 0) }

    open val needNavigationIcon: Boolean get() = true

    /**
     * Looked up on first use, so it needs the content view from onCreate.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.tbToolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fragment)
        setSupportActionBar(toolbar)
        // The action-bar title is hidden because the layout's own title view shows it instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A missing title becomes empty.
        title = intent.getStringExtra(KEY_PAGE_TITLE) ?: ""
        if (needNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
            // The back arrow goes through onBackPressed, so the visible BaseFragment may consume
            // it.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
        // Skipped after a restore, since otherwise a new fragment would replace the restored one.
        if (savedInstanceState == null) {
            replaceFragment(R.id.flFragmentContainer, getCurrentFragment(curTarget, intent))
        }
    }

    /**
     * targetPage is curTarget; an unknown value can be answered with onJumpError.
     */
    abstract fun getCurrentFragment(targetPage: Int, intent: Intent): Fragment

    fun hideToolbar() {
        toolbar.visibility = View.GONE
        findViewById<View>(R.id.vToolbarLine).visibility = View.GONE
    }

    /** Dark toolbar with light title, or the default light one. */
    fun setDarkMode(dark: Boolean) {
        // Only the toolbar background and the title color change; the navigation icon stays as set
        // in onCreate.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, if (dark) R.color.toolbar_dark else R.color.white))
        findViewById<TextView>(R.id.tvToolbarTitle).setTextColor(
            ContextCompat.getColor(this, if (dark) R.color.white else R.color.common_text_black)
        )
    }

    /** An unknown page type: the page closes, showing nothing. */
    fun onJumpError(error: SystemError): Fragment {
        // The empty Fragment is returned so the caller still has a fragment to place while the
        // activity closes.
        finish()
        return Fragment()
    }
}

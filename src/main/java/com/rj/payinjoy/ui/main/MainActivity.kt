/*
 * Builds one bottom tab per HostTab and routes every launch intent through onIntent, which may
 * publish a ProductNo and then picks the starting tab. The tab set (manager or user) is fixed when
 * the activity object is constructed. selectTab keeps one fragment per tab, found by its
 * class-name tag. It adds a tab's fragment on first show and hides the others, so a tab keeps its
 * state while hidden. tabs and tabViews share indices, so tabViews must be filled before the first
 * selectTab call.
 */
package com.rj.payinjoy.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.base.BaseActivity
import com.rj.payinjoy.ui.base.start
import com.rj.payinjoy.ui.main.vm.ProductViewModel
import com.rj.payinjoy.widget.tabhost.HostTab

/**
 * The main page: the role's tabs (TabsUser or TabsManage) under one fragment container.
 */
class MainActivity : BaseActivity() {

    companion object {
        private const val KEY_DEF_INDEX = "key_main_def_index"
        private const val KEY_PRODUCT = "key_main_product"

        fun start(context: Context, defIndex: Int, product: ProductNo?) {
            // singleTask (manifest): a running main page comes back through onNewIntent.
            Intent(context, MainActivity::class.java).putExtra(KEY_DEF_INDEX, defIndex).putExtra(KEY_PRODUCT, product).start(context)
        }
    }

    /**
     * The role is read once, at construction, so a role change only takes effect in a new activity
     * instance.
     */
    private val tabs: List<HostTab> = if (AppModule.isManagerRole()) TabsManage.values().toList() else TabsUser.values().toList()

    private val tabViews = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val llMainTabs = findViewById<LinearLayout>(R.id.llMainTabs)
        // Views are added in the order of tabs, so tabViews[i] always belongs to tabs[i], and the
        // click listener captures that same i.
        tabs.forEachIndexed { i, tab ->
            tabViews += TextView(this).apply {
                text = tab.tabLabel
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0)
                setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.selector_tab_text))
                setOnClickListener { selectTab(i) }
                // Zero width with weight 1 gives each tab an equal share of the row; for example,
                // four tabs get a quarter each.
                llMainTabs.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        // This must follow the loop, because selectTab indexes tabViews.
        onIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onIntent(intent)
    }

    private fun onIntent(intent: Intent) {
        (intent.getSerializableExtra(KEY_PRODUCT) as? ProductNo)?.let {
            ViewModelProvider(this).get(ProductViewModel::class.java).product.value = it
        }
        // A missing index means tab 0. Out-of-range values are clamped: with four tabs, 7 becomes
        // 3 and -1 becomes 0.
        selectTab(intent.getIntExtra(KEY_DEF_INDEX, 0).coerceIn(tabs.indices))
    }

    /** Shows the tab's fragment, made the first time it is shown and kept while hidden. */
    fun selectTab(index: Int) {
        // One transaction for all tabs, so the show and the hides are applied together.
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            val fragment = supportFragmentManager.findFragmentByTag(tab.cls.name)
            when {
                // Fragments are made with newInstance, so each tab class needs a public
                // no-argument constructor.
                i == index && fragment == null -> transaction.add(R.id.flMainContainer, tab.cls.newInstance(), tab.cls.name)
                i == index -> transaction.show(fragment!!)
                // A tab never shown has no fragment yet and is skipped.
                fragment != null -> transaction.hide(fragment)
            }
            tabViews[i].isSelected = i == index
        }
        // commitNow runs synchronously, so the fragment can be found by its tag on the very next
        // selectTab call.
        transaction.commitNow()
    }
}

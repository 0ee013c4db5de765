package com.rj.payinjoy.ui.base

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rj.payinjoy.R

/**
 * Shows its title in the toolbar title view, hosts fragments and lets the shown BaseFragment
 * take the back press first.
 */
open class BaseActivity : AppCompatActivity() {

    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.tvToolbarTitle)?.text = title
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull { it is BaseFragment && it.isVisible }
        if ((fragment as BaseFragment?)?.onInterceptBackPressed() != true) {
            super.onBackPressed()
        }
    }
}

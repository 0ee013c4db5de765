/*
 * The view side of the missing-permission page. It inflates the page layout and fills the title
 * from a format string with AppModule.appName. It picks the launcher icon by role and registers
 * the skip and continue buttons for clicks. Clicks come back through onViewClick and are forwarded
 * to the Callback supplied by the presenter.
 */
package com.rj.payinjoy.ui.splash

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * 缺失权限说明页面
 */
class MissingPermissionDelegate : BaseViewDelegate<MissingPermissionDelegate.Callback>() {

    override val rootLayoutId: Int = R.layout.fragment_missing_permission

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        containerView.findViewById<TextView>(R.id.tvMissingPermissionPageTitle).text =
                String.format(getString(R.string.missing_permission_page_title), AppModule.appName)
        containerView.findViewById<AppCompatImageView>(R.id.ivAppLogo).setImageResource(
                if (AppModule.isManagerRole()) R.mipmap.ic_launcher_manager
                else R.mipmap.ic_launcher
        )
        bindClickEvent(
                containerView.findViewById<Button>(R.id.btnSkip),
                containerView.findViewById<Button>(R.id.btnContinue)
        )
    }

    /**
     * Implemented by the fragment; skip tells whether the user pressed skip rather than continue.
     */
    interface Callback : BaseViewDelegateCallback {
        fun onContinue(skip: Boolean)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnSkip -> viewCallback.onContinue(true)
            com.rj.injoypay.R.id.btnContinue -> viewCallback.onContinue(false)
        }
    }
}

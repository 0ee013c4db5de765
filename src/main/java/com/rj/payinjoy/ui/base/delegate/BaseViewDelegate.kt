package com.rj.payinjoy.ui.base.delegate

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.rj.payinjoy.R
import com.rj.payinjoy.tools.DoubleClickHandler
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import kotlinx.android.extensions.LayoutContainer

/**
 * Inflates rootLayoutId, binds clicks to onViewClick and, unless pageStateFlags is 0, shows the
 * loading, empty and error pages in place of the data view.
 */
abstract class BaseViewDelegate<VC : BaseViewDelegate.BaseViewDelegateCallback> : ViewDelegate<VC>, LayoutContainer {

    companion object {
        const val STATE_LOADING = 0x01
        const val STATE_EMPTY = 0x02
        const val STATE_ERROR = 0x04
    }

    abstract val rootLayoutId: Int

    /** Which state pages this delegate shows; 0 shows none. */
    open val pageStateFlags: Int = STATE_LOADING or STATE_EMPTY or STATE_ERROR

    /** The view the state pages replace; View.NO_ID means the whole root. */
    open val dataViewId: Int = View.NO_ID

    final override lateinit var containerView: View
        private set

    lateinit var context: Context
        private set

    lateinit var viewCallback: VC
        private set

    private val doubleClickHandler = DoubleClickHandler()

    private val clickListener = View.OnClickListener { v -> if (isNotViewDoubleClick(v)) onViewClick(v) }

    private var stateView: View? = null

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        context = inflater.context
        val root = inflater.inflate(rootLayoutId, container, false)
        containerView = if (pageStateFlags != 0 && dataViewId == View.NO_ID) {
            FrameLayout(context).apply { layoutParams = root.layoutParams; addView(root) }
        } else root
        return containerView
    }

    override fun bindView(viewPresenter: ViewPresenter<VC>) {
        viewCallback = viewPresenter.viewCallback!!
    }

    fun bindClickEvent(vararg views: View) = views.forEach { it.setOnClickListener(clickListener) }

    fun View.bindClickEvent() = setOnClickListener(clickListener)

    fun removeClickEvent(vararg views: View) = views.forEach { it.setOnClickListener(null) }

    open fun onViewClick(v: View) {}

    /** False when the same view was clicked within the last 500 ms. */
    fun isNotViewDoubleClick(v: View): Boolean = !doubleClickHandler.isDoubleClick(v.hashCode())

    /** Formatted only when args are given, so a format string can be read raw. */
    fun getString(@StringRes id: Int, vararg args: Any): String = if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun <V : View> getView(@IdRes id: Int): V = containerView.findViewById(id)

    /**
     * Sets up a toolbar that lives in the page's own layout: the page title and, if asked, a back
     * icon that finishes the page.
     */
    fun resetToolbar(toolbar: Toolbar, titleView: TextView, needNavigationIcon: Boolean = true) {
        val activity = context as Activity
        titleView.text = activity.title
        if (needNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
            toolbar.setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    open fun onConfigurationLoadingOption(option: StateOption) {}

    open fun onConfigurationEmptyOption(option: StateOption) {}

    open fun onConfigurationErrorOption(option: StateOption) {}

    /** The retry button of the error page. */
    protected open fun onRetry() {}

    fun showLoadingView() = showState(STATE_LOADING, StateOption(getString(R.string.loading), false).also { onConfigurationLoadingOption(it) })

    fun showEmptyView() = showState(STATE_EMPTY, StateOption(getString(R.string.no_data), false).also { onConfigurationEmptyOption(it) })

    fun showErrorView(message: String) = showState(STATE_ERROR, StateOption(message, true).also { onConfigurationErrorOption(it) })

    fun showDataView() {
        stateView?.visibility = View.GONE
        dataView().visibility = View.VISIBLE
    }

    private fun dataView(): View =
        if (dataViewId == View.NO_ID) (containerView as? FrameLayout)?.getChildAt(0) ?: containerView
        else containerView.findViewById(dataViewId)

    private fun showState(flag: Int, option: StateOption) {
        if (pageStateFlags and flag == 0) return
        val data = dataView()
        val state = stateView ?: LayoutInflater.from(context).inflate(R.layout.state_layout_common, null).also {
            val parent = data.parent as ViewGroup
            parent.addView(it, parent.indexOfChild(data) + 1, data.layoutParams)
            it.findViewById<View>(R.id.btnStateRetry).setOnClickListener { onRetry() }
            stateView = it
        }
        data.visibility = View.GONE
        state.visibility = View.VISIBLE
        state.findViewById<TextView>(R.id.tvStatePageTitle).text = option.title
        state.findViewById<View>(R.id.btnStateRetry).visibility = if (option.retry) View.VISIBLE else View.GONE
    }

    /** What a state page shows; the onConfiguration*Option hooks may change it. */
    class StateOption(internal var title: String, internal val retry: Boolean) {
        fun setTitle(title: String) {
            this.title = title
        }
    }

    interface BaseViewDelegateCallback : ViewDelegate.ViewDelegateCallback
}

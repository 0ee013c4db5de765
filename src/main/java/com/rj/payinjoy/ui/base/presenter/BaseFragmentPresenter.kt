package com.rj.payinjoy.ui.base.presenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.BaseFragment
import com.rj.payinjoy.ui.base.BaseFragmentActivity
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import java.lang.reflect.ParameterizedType

/**
 * A screen: it builds its view delegate (the first type argument) and binds it to itself, so the
 * delegate reports user actions to viewCallback.
 */
abstract class BaseFragmentPresenter<VD : BaseViewDelegate<VC>, VC : BaseViewDelegate.BaseViewDelegateCallback> :
    BaseFragment(), ViewPresenter<VC> {

    companion object {
        /** setupMode flag: the page reloads its data each time it comes back to the front. */
        const val SETUP_MODE_REFRESH_ON_RESUME = 0x10
    }

    /** Null before the view exists and after it is destroyed. */
    var viewDelegate: VD? = null
        private set

    abstract override val viewCallback: VC

    /** Flags of SETUP_MODE_*. */
    open fun getSetupMode(): Int = 0

    /** Applied to the activity window when not 0. */
    open fun getWindowSoftInputModeFlags(): Int = 0

    /** Never null: callers hand it to APIs that need a Context; throws when not attached. */
    override fun getContext(): Context = super.getContext() ?: throw IllegalStateException("$this is not attached to a context")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createViewDelegate().let {
            viewDelegate = it
            it.onCreateView(inflater, container)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vd = viewDelegate!!
        vd.bindView(this)
        onViewDelegateBound(vd)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getWindowSoftInputModeFlags().takeIf { it != 0 }?.let { requireActivity().window.setSoftInputMode(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDelegate = null
    }

    /** Called once the delegate is bound and its containerView exists. */
    open fun onViewDelegateBound(vd: VD) {}

    fun finishActivity() {
        activity?.finish()
    }

    fun hideToolbar() {
        (activity as? BaseFragmentActivity)?.hideToolbar()
    }

    fun hideToolbarLine() {
        activity?.findViewById<View>(R.id.vToolbarLine)?.visibility = View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewDelegate(): VD {
        var cls: Class<*> = javaClass
        while (true) {
            val type = cls.genericSuperclass
            val first = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            if (first is Class<*> && BaseViewDelegate::class.java.isAssignableFrom(first)) {
                return first.newInstance() as VD
            }
            cls = cls.superclass
        }
    }
}

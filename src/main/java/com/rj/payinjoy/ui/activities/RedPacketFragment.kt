package com.rj.payinjoy.ui.activities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

/**
 * My red packets: the card shows how many can still be drawn; drawing one opens it, and an opened
 * one can be shown off by sharing the register link. The toolbar leads to the detail list.
 */
class RedPacketFragment : CommonFragmentPresenter<RedPacketDelegate, RedPacketDelegate.Callback, Any, Int, Int>() {

    override val initialRequestId: Any = defaultAny

    override val viewCallback: RedPacketDelegate.Callback by lazy { RedPacketDelegateCallback() }

    override fun getApiObservable(id: Any): Observable<Int> = API.LOGIC.getReceivableRedPacketCount()

    override fun onViewDelegateBound(vd: RedPacketDelegate) {
        // The page draws its own toolbar.
        hideToolbar()
        vd.containerView.findViewById<Toolbar>(R.id.tbToolbar).apply {
            menu.add("红包明细").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { Navigator.jumpToRedPacketDetailPage(requireActivity()); true }
        }
    }

    inner class RedPacketDelegateCallback : CommonDelegateCallbackImpl(), RedPacketDelegate.Callback {
        val fragment get() = this@RedPacketFragment

        override fun onOperationButtonClick(isRedPacketOpened: Boolean) {
            if (isRedPacketOpened) {
                StyleHelper.showShareDialog(requireActivity(), onShare = RedPacketShareAction(this))
            } else {
                ProxyFactory.createProxy(GetRedPacketRequest)
                    .progress(context)
                    .onSuccess(RedPacketOpenedAction(this))
                    .request()
            }
        }
    }
}

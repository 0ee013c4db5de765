package com.rj.payinjoy.ui.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * The result page: a success or failure icon and title, and the message (first: succeeded).
 */
class CommonResultDelegate : CommonViewDelegate<CommonResultDelegate.Callback, Pair<Boolean, String>>() {

    override val rootLayoutId: Int = R.layout.fragment_common_result

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.findViewById(R.id.btnFinish))
    }

    override fun onViewClick(v: View) {
        if (v.id == R.id.btnFinish) viewCallback.onFinish()
    }

    override fun setInitialData(data: Pair<Boolean, String>) {
        containerView.findViewById<ImageView>(R.id.ivResultIcon).setImageResource(if (data.first) R.drawable.ic_result_success else R.drawable.ic_result_failure)
        containerView.findViewById<TextView>(R.id.tvResultTitle).setText(if (data.first) R.string.result_success else R.string.result_failure)
        containerView.findViewById<TextView>(R.id.tvResultMessage).text = data.second
    }

    interface Callback : CommonViewDelegateCallback {
        fun onFinish()
    }
}

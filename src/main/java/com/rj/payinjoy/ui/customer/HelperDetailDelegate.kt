/*
 * Shows a helper detail text: setInitialData puts the loaded string into the RichTextView of
 * fragment_helper_detail, and Callback adds nothing to the common delegate callback.
 */
package com.rj.payinjoy.ui.customer

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.widget.richtextview.RichTextView

class HelperDetailDelegate: CommonViewDelegate<HelperDetailDelegate.Callback, String>() {
    override val rootLayoutId: Int get() = R.layout.fragment_helper_detail

    override fun setInitialData(data: String) {
        val tvHelperDetail: RichTextView = containerView.findViewById(R.id.tvHelperDetail)
        tvHelperDetail.setText(data)
    }

    interface Callback : CommonViewDelegateCallback
}

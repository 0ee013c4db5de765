/*
 * Shows the customer-center screen from fragment_customer_center, sets up its toolbar, and turns
 * taps on five text entries into calls on Callback. bindView finds the views after the base
 * binding has run. onViewClick maps each view id to one Callback method, so whoever implements
 * Callback decides what each entry opens.
 */
package com.rj.payinjoy.ui.customer

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class CustomerCenterDelegate: ItemListDelegate<CustomerCenterDelegate.Callback, Cell>() {
    override val rootLayoutId: Int get() = R.layout.fragment_customer_center

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        val tbToolbar: Toolbar=   containerView.findViewById(R.id.tbToolbar)
        val tvToolbarTitle: TextView= containerView.findViewById(R.id.tvToolbarTitle)
        resetToolbar(tbToolbar, tvToolbarTitle)

        val tvOnlineCustomerService: TextView=  containerView.findViewById(R.id.tvOnlineCustomerService)
        val tvMyTutor: TextView=  containerView.findViewById(R.id.tvMyTutor)
        val tvNotice: TextView=  containerView.findViewById(R.id.tvNotice)
        val tvCourse: TextView =    containerView.findViewById(R.id.tvCourse)
        val tvFeedback: TextView=   containerView.findViewById(R.id.tvFeedback)



        // These are the only views registered here, so a new entry needs both a view passed here
        // and a branch in onViewClick.
        bindClickEvent(tvOnlineCustomerService, tvMyTutor, tvNotice, tvCourse, tvFeedback)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Ids with no branch here do not reach any Callback method, apart from whatever the super
        // call already did.
        when (v.id) {
            R.id.tvOnlineCustomerService -> {
                viewCallback.onOnlineCustomerServiceClick()
            }
            R.id.tvMyTutor -> {
                viewCallback.onMyTutorClick()
            }
            R.id.tvNotice -> {
                viewCallback.onNoticeClick()
            }
            R.id.tvCourse -> {
                viewCallback.onCourseClick()
            }
            R.id.tvFeedback -> {
                viewCallback.onFeedbackClick()
            }
        }
    }

    /**
     * Adds one method per entry to the list-delegate callback, and CustomerCenterFragment
     * implements it.
     */
    interface Callback: ItemListDelegateCallback<Cell> {
        fun onOnlineCustomerServiceClick()
        fun onMyTutorClick()
        fun onNoticeClick()
        fun onCourseClick()
        fun onFeedbackClick()
    }
}

/*
 * Shows the income bill list for one rebate period. A caller stores the rebate time and total
 * amount as Intent extras with setInitData, and the fragment reads the same keys back from its
 * arguments. The rebate time becomes a MyIncomeBillListReq, whose begin and end times drive each
 * page request for TradeBillItem rows. Once the view delegate is bound, the total and the
 * request's date fill the header. The first page starts with a spacer cell, and later pages are
 * appended to the first list.
 */
package com.rj.payinjoy.ui.income

import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.MyIncomeBillListReq
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.common.cell.CommonSizedCell
import com.rj.payinjoy.ui.trade.cell.TradeBillListCell
import io.reactivex.Observable

/**
 * 功能：我的收益list界面的 Fragment
 */
class MyIncomeBillListFragment :
    ItemListFragmentPresenter<MyIncomeBillListDelegate, MyIncomeBillListDelegate.Callback, MyIncomeBillListReq, Cell, List<TradeBillItem>>() {
    override val viewCallback: MyIncomeBillListDelegate.Callback by lazy { MyIncomeBillListDelegateCallback() }

    companion object {
        private const val KEY_REBATE_TIME = "key_rebate_time"
        private const val KEY_TOTAL_AMOUNT = "key_total_amount"

        /**
         * 设置页面的初始化数据
         *
         * @param intent      指定的Activity的 [Intent]
         * @param rebateTime  返佣时间
         * @param totalAmount 总金额
         */
        fun setInitData(intent: Intent, rebateTime: String, totalAmount: String) {
            intent.putExtra(KEY_REBATE_TIME, rebateTime)
            intent.putExtra(KEY_TOTAL_AMOUNT, totalAmount)
        }
    }

    /**
     * This is lazy, so the arguments are read on first use only, and requireArguments throws if
     * the fragment has none.
     */
    override val initialRequestId by lazy {
        MyIncomeBillListReq(requireArguments().getString(KEY_REBATE_TIME))
    }

    override fun onViewDelegateBound(vd: MyIncomeBillListDelegate) {
        super.onViewDelegateBound(vd)
        // The page's layout holds its own toolbar.
        hideToolbar()
        requireArguments().getString(KEY_TOTAL_AMOUNT).let {
            // A missing total or a null date shows as an empty string instead of failing.
            vd.setTotalAmountAndDate(it ?: "", initialRequestId.date ?: "")
        }
    }

    override fun getApiObservable(id: MyIncomeBillListReq, page: Int, size: Int): Observable<List<TradeBillItem>> {
        return API.LOGIC.getMyIncomeBillList(id.beginTime, id.endTime, page, size)
    }

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: List<TradeBillItem>) {
        if (page == 1) {
            itemList.add(CommonSizedCell())
        }
        // Every row gets the same fixed label text.
        itemList.addAll(data.map { TradeBillListCell(it, "分润详情") })
    }

    override fun addMoreData(initialData: List<TradeBillItem>, data: List<TradeBillItem>): List<TradeBillItem> {
        (initialData as MutableList<TradeBillItem>).addAll(data)
        return initialData
    }

    private inner class MyIncomeBillListDelegateCallback :
        ItemListDelegateCallbackImpl(),
        MyIncomeBillListDelegate.Callback {

    }
}

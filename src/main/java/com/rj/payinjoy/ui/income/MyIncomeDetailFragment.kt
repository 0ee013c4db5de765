/*
 * Shows a paged list of rebate entries loaded through API.LOGIC.getIncomeList and keyed by the
 * current income type. The base presenter uses initialRequestId as the request id, so incomeType
 * decides what each load fetches. The delegate callback changes that type and reloads. The
 * performance-mode flag goes to the delegate once it is bound and to every list cell, so totals
 * and amounts show trade figures instead of income.
 */
package com.rj.payinjoy.ui.income

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.income.cell.MyIncomeListCell
import io.reactivex.Observable

class MyIncomeDetailFragment : ItemListFragmentPresenter<MyIncomeDetailDelegate, MyIncomeDetailDelegate.Callback, Int, Cell, NewestRebateInfo>() {
    companion object {
        private const val KEY_PERFORMANCE_MODE = "key_performance_mode"

        /**
         * Writes the flag into an Intent's extras, but performanceMode reads it from the
         * fragment's arguments, so it only applies once those extras reach the arguments.
         */
        fun setPageMode(intent: Intent, performanceMode: Boolean) {
            intent.putExtra(KEY_PERFORMANCE_MODE, performanceMode)
        }
    }

    /**
     * Lazy, so the flag is read once on first use; a missing arguments bundle or key gives false.
     */
    private val performanceMode by lazy { arguments?.getBoolean(KEY_PERFORMANCE_MODE, false) ?: false }
    /**
     * Starts at 1 and serves as the request id for every load until onIncomeTypeChanged replaces
     * it.
     */
    private var incomeType: Int = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideToolbarLine()
    }

    override val initialRequestId: Int get() {
        return incomeType
    }

    override fun onViewDelegateBound(vd: MyIncomeDetailDelegate) {
        super.onViewDelegateBound(vd)
        vd.setPageMode(isPerformanceMode())
    }

    override fun getApiObservable(id: Int, page: Int, size: Int): Observable<NewestRebateInfo> {
        return API.LOGIC.getIncomeList(id, page, size)
    }

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: NewestRebateInfo) {
        // The total is set only from the first page, so loading later pages never changes it;
        // performance mode shows totalTrade instead of totalIncome.
        if (page == 1) {
            viewDelegate?.setTotalIncome(if (isPerformanceMode()) data.totalTrade else data.totalIncome)
        }
        if (data.rebateList.isNotEmpty()) {
            // Only the final element of this response is marked last: with three items, indices 0
            // and 1 get false and index 2 gets true.
            itemList.addAll(data.rebateList.mapIndexed { index, item -> MyIncomeListCell(item, isPerformanceMode(), index == data.rebateList.lastIndex) })
        }
    }

    private fun isPerformanceMode() = performanceMode

    private inner class MyIncomeDetailDelegateCallback : ItemListDelegateCallbackImpl(), MyIncomeDetailDelegate.Callback {
        override fun onIncomeTypeChanged(type: Int) {
            incomeType = type
            // Reloads the list, because initialRequestId now returns the new type.
            refreshData(true)
        }
    }

    override val viewCallback: MyIncomeDetailDelegate.Callback by lazy { MyIncomeDetailDelegateCallback() }
    /**
     * Keeps the soft keyboard hidden while this screen is shown.
     */
    override fun getWindowSoftInputModeFlags(): Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
}

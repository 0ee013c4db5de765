package com.rj.payinjoy.ui.card

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.domain.model.MyCardBagResp
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.card.cell.AddBankCardCell
import com.rj.payinjoy.ui.card.cell.BankCardListCell
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

/**
 * 我的卡包: the credit cards (deletable, with an add row) or the settle cards (editable), by tab.
 */
class MyCardBagFragment : ItemListFragmentPresenter<MyCardBagDelegate, MyCardBagDelegate.Callback, Any, Cell, MyCardBagResp>() {

    private var creditType = true

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: MyCardBagDelegate.Callback by lazy { MyCardBagDelegateCallback() }

    /** A card added or changed on another page shows when the bag comes back. */
    override fun getSetupMode() = SETUP_MODE_REFRESH_ON_RESUME

    override fun isEnablePage() = false

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<MyCardBagResp> = API.LOGIC.getMyCards()

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: MyCardBagResp) {
        itemList.addAll((if (creditType) data.creditCards else data.debitCards).orEmpty().map { BankCardListCell(it, true, ::onCardOperation) })
        if (creditType) itemList.add(AddBankCardCell())
    }

    private fun onCardOperation(position: Int, card: BankCardInfo) {
        if (card.isCreditCard) {
            StyleHelper.showIconTextTitleConfirmDialog(requireActivity(), R.drawable.ic_right_theme,
                    "确认删除该信用卡吗？", "点击“确认”后无法恢复，请谨慎操作！", onOperation = DeleteCreditCardConfirm(this, position, card))
        } else {
            // The settle card may be changed only when the server allows it.
            ProxyFactory.createProxy(IsBankcardSettleChangedCall).progress(context).bind(this)
                    .onSuccess { Navigator.jumpToBindBankCardPage(requireActivity(), true) }
                    .onFailed(ModifyBankCardFailure).request()
        }
    }

    private inner class MyCardBagDelegateCallback : ItemListDelegateCallbackImpl(), MyCardBagDelegate.Callback {
        override fun switchPageType(creditType: Boolean) {
            this@MyCardBagFragment.creditType = creditType
            refreshData(false)
        }
    }
}

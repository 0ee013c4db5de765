/*
 * Shows a single, non-paged list of a member's credit cards to pick from, ending with an add-card
 * entry. The base presenter fetches through getApiObservable, then transformUIData turns each card
 * into a cell whose tap sets that card as the activity result. A fixed add cell is always appended
 * after the cards. The member id comes in through an extra written by setMemberId.
 */
package com.rj.payinjoy.ui.card

import android.content.Intent
import com.kelin.okpermission.OkActivityResult
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.card.cell.AddCreditCardBySelectorCell
import com.rj.payinjoy.ui.card.cell.BankCardListCell
import io.reactivex.Observable

/**
 * 信用卡选择列表
 */
class CreditCardSelectorFragment : ItemListFragmentPresenter<CreditCardSelectorDelegate, CreditCardSelectorDelegate.Callback, Any, Cell, List<BankCardInfo>>() {
  /**
   * Computed once, on first access; a missing key gives 0 from getLong, and takeIf turns 0 or any
   * negative id into null.
   */
  private val memberId: Long? by lazy {
    arguments?.getLong(KEY_MEMBER_ID)?.takeIf { it > 0 }
  }

  override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

  /**单例*/
  override val viewCallback: CreditCardSelectorDelegate.Callback by lazy { CreditCardSelectorDelegateCallback() }

  override fun isEnablePage() = false // 只加载一页

  /**
   * id, page and pageSize play no part, so every load runs the same request, with a null memberId
   * passed as is.
   */
  override fun getApiObservable(id: Any, page: Int, pageSize: Int): Observable<List<BankCardInfo>> =
      API.LOGIC.getMyCreditCards(memberId)

  override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: List<BankCardInfo>) {
    itemList.addAll(data.map {
      // Tapping a card hands it back as the activity result.
      BankCardListCell(it, false, { _, card ->
        OkActivityResult.setResultData(requireActivity(), card)
      })
    })
    // 添加最后一个“添加信用卡”的item
    itemList.add(AddCreditCardBySelectorCell())
  }

  /**
   * Reuses the base callback implementation so it can serve as the delegate's Callback.
   */
  private inner class CreditCardSelectorDelegateCallback : ItemListDelegateCallbackImpl(), CreditCardSelectorDelegate.Callback

  companion object {
    private const  val KEY_MEMBER_ID = "key_member_id"

    /**
     * A null memberId writes no extra at all, so the fragment later reads null.
     */
    fun setMemberId(intent: Intent, memberId: Long?) {
      memberId?.let { intent.putExtra(KEY_MEMBER_ID, it) }
    }
  }
}

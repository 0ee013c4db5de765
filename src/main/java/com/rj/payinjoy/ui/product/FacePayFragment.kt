/*
 * Runs a payment screen that gives its delegate a callback holding the amount, and supplies
 * API.LOGIC.isMustFacePay as the Boolean request for the base presenter's default request id. The
 * callback has two ways to reach the get-cash page. One passes the result of a still face scan
 * along. The other goes there only once the server reports a bound credit card, and otherwise asks
 * the user to add one. Amount, city and product number are read lazily from the fragment
 * arguments, so a missing value only shows up when it is first used.
 */
package com.rj.payinjoy.ui.product

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.WindowManager
import com.rj.payinjoy.R
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.tools.face.FaceHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

class FacePayFragment : CommonFragmentPresenter<FacePayDelegate, FacePayDelegate.Callback, Any, Boolean, Boolean>() {
    private inner class FacePayDelegateCallback(override val amount: Double) : CommonDelegateCallbackImpl(), FacePayDelegate.Callback {
        override fun onFacePay() {
            val activity = requireActivity()
            // The lambda receives the scan result as it, and that result is passed as the extra
            // last argument to the get-cash page.
            FaceHelper.startFaceScan(activity, FaceType.STILL) {
                Navigator.jumpToGetCashPage(requireActivity(), amount, location, productNo, it)
            }
        }

        override fun onGetCashByProduct() {
            // The bound-card check runs with a progress indicator, so navigation waits for the
            // server's answer.
            ProxyFactory.createProxy { API.LOGIC.hasBoundCreditCard() }
                    .progress(context)
                    .onSuccess { hasBound ->
                        if (hasBound) {
                            Navigator.jumpToGetCashPage(requireActivity(), amount, location, productNo)
                        } else {

                            // The lambda passed here opens the add-card page, so the user is sent
                            // to bind a card instead of getting cash.
                            StyleHelper.showModalCenterToast(requireActivity(), "请绑定交易信用卡") {
                                Navigator.jumpToAddCreditCardPage(requireActivity())
                            }

                        }
                    }
                    .onFailed {
                        ToastUtil.showErrorToast(it.displayMessage)
                    }
                    .request()
        }
    }

    /**
     * This is a hard cast, so a missing or wrongly typed argument throws on first access rather
     * than yielding null.
     */
    private val productNo: ProductNo by lazy {
        (requireArguments().getSerializable(KEY_PRODUCT_NO) as ProductNo)
    }

    private val amount: Double by lazy {
        // If the argument is missing, the amount falls back to 0.0 instead of failing.
        requireArguments().getDouble(KEY_AMOUNT, 0.0)
    }

    /**
     * The city passed in through the arguments; it must be present.
     */
    private val location: Location by lazy {
        // Because this is lazy, the exception is raised on first use, not when the fragment is
        // created.
        requireArguments().getSerializable(KEY_CURRENT_CITY) as? Location
                ?: throw NullPointerException("The city must not be null!")
    }

    override fun getWindowSoftInputModeFlags(): Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN

    override fun getApiObservable(id: Any): Observable<Boolean> {
        return API.LOGIC.isMustFacePay()
    }

    override val viewCallback: FacePayDelegate.Callback by lazy {
        // The amount is read once here and fixed in the callback for its lifetime.
        FacePayDelegateCallback(amount)
    }

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_support_banks, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_support_banks) {
            Navigator.jumpToSeeSupportBanksPage(requireActivity())

            // Returning true marks the click as handled, so the superclass does not see it.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val KEY_PRODUCT_NO = "key_product_no"
        private const val KEY_AMOUNT = "key_amount"
        private const val KEY_CURRENT_CITY = "key_current_city"

        /**
         * Stores the three values under the same keys that productNo, amount and location later
         * look up.
         */
        fun setAmountAndCity(intent: Intent, amount: Double, location: Location, productNo: ProductNo) {
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_CURRENT_CITY, location)
            intent.putExtra(KEY_PRODUCT_NO, productNo)
        }
    }
}

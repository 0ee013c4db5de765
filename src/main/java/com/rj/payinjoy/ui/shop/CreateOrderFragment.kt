/*
 * The commodity passed in the arguments is shown as soon as the view delegate is bound. When the
 * area is chosen, the area list is requested if no provider is cached yet; otherwise the cached
 * provider opens the three-level dialog straight away. The picked province, city and area are
 * stored and shown. onBuy checks the fields in a fixed order and sends one CreateOrderReq through
 * the create-order proxy. The total is the price multiplied by the number of pieces.
 */
package com.rj.payinjoy.ui.shop

import android.content.Intent
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.multiply
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.widget.addressSelector.LevelProvider

/**
 * 下单: pieces, buyer, area and address of the commodity bought, then paid through Alipay.
 */
class CreateOrderFragment : BaseFragmentPresenter<CreateOrderDelegate, CreateOrderDelegate.Callback>() {

    companion object {
        private const val KEY_TARGET_COMMODITY = "key_target_commodity"

        /**
         * The commodity goes in as a Serializable extra.
         */
        fun setTargetCommodity(intent: Intent, commodity: CommodityDetailResp) {
            intent.putExtra(KEY_TARGET_COMMODITY, commodity)
        }
    }

    /**
     * The cast throws when the extra is missing.
     */
    private val commodity by lazy { requireArguments().getSerializable(KEY_TARGET_COMMODITY) as CommodityDetailResp }

    /** The areas, once loaded; a later pick reuses them. */
    var areaProvider: DictLevelProvider? = null

    /** The picked province, city and area. */
    private var area: Triple<Dict, Dict, Dict>? = null

    /**
     * The proxy is built on the first valid buy.
     */
    private val createOrderProxy by lazy { CreateOrderProxyProvider(this)() }

    override val viewCallback: CreateOrderDelegate.Callback by lazy { CreateOrderDelegateCallback() }

    override fun onViewDelegateBound(vd: CreateOrderDelegate) {
        super.onViewDelegateBound(vd)
        // The commodity is shown on bind, before the user can act.
        vd.setInitialData(commodity)
    }

    fun showAreaSelectDialog(provider: DictLevelProvider) {
        // The fourth level is null in this three-level tree.
        val onSelected: (Dict, Dict, Dict, Dict?) -> Unit = { province, city, area, _ ->
            this.area = Triple(province, city, area)
            viewDelegate?.onAreaSelected("${province.name}${city.name}${area.name}")
        }
        // onSelected is passed by name; the other dialog parameters keep their defaults.
        StyleHelper.showLevelSelectorDialog(requireActivity(), "选择收货地区", provider, onSelected = onSelected)
    }

    /** Each level lists the children of the Dict picked above it. */
    inner class DictLevelProvider(private val data: List<Dict>) : LevelProvider<Dict, Dict, Dict, Dict> {
        /**
         * A null receiver does nothing, and null children give an empty list.
         */
        private fun LevelProvider.LevelReceiver<Dict>?.give(dict: Dict) {
            this?.receive(dict.children.orEmpty().toMutableList())
        }

        override fun provideL1(receiver: LevelProvider.LevelReceiver<Dict>?) {
            // A copy is passed, so the receiver gets its own list.
            receiver?.receive(data.toMutableList())
        }

        /**
         * Levels 2 to 4 each list the children of the Dict picked at the level above.
         */
        override fun provideL2(l1: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) = receiver.give(l1)

        override fun provideL3(l2: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) = receiver.give(l2)

        override fun provideL4(l3: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) = receiver.give(l3)
    }

    inner class CreateOrderDelegateCallback : CreateOrderDelegate.Callback {
        val fragment get() = this@CreateOrderFragment

        override fun onBuy(piece: Int, buyerName: String, buyerMobile: String, address: String) {
            // The local copy lets the null check below smart-cast the mutable property.
            val area = area
            // Only the first failing check shows its message; for example, with an empty name and
            // no area, only the name message appears.
            when {
                buyerName.isEmpty() -> ToastUtil.showShortToast("请输入收货人姓名")
                buyerMobile.isEmpty() -> ToastUtil.showShortToast("请输入收货人手机号")
                area == null -> ToastUtil.showShortToast("请选择收货地区")
                address.isEmpty() -> ToastUtil.showShortToast("请输入详细地址")
                else -> createOrderProxy.request(CreateOrderReq(commodity.id, piece, area.first.id, area.second.id, area.third.id,
                    address, buyerName, buyerMobile, 1, getTotalAmount(piece)))
            }
        }

        override fun onSelectArea() {
            // A cached provider opens the dialog directly; otherwise the area list is requested
            // with progress shown.
            areaProvider?.let { showAreaSelectDialog(it) }
                ?: ProxyFactory.createProxy(AreaListRequest).progress(context).onSuccess(AreaListShower(this)).request()
        }

        /**
         * For example, a price of 10 and 3 pieces give 30.
         */
        override fun getTotalAmount(piece: Int): Double = commodity.price.multiply(piece)
    }
}

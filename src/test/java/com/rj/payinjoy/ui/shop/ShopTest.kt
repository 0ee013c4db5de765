/*
 * Walks the device shop from the product list to an order. It opens a product's detail and the
 * create-order page with its quantity, form checks and area picker. The payment is cancelled, and
 * the unpaid order is then found on the order page and in the order list. pick finds the list view
 * in the latest dialog and clicks the wanted entry by its position, waiting first until that entry
 * is loaded. Each step takes its page from Screens.next or from the application's next started
 * intent.
 */
package com.rj.payinjoy.ui.shop

import android.app.Activity
import android.view.View
import android.widget.ListView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.find
import com.rj.payinjoy.Screens.tap
import com.rj.payinjoy.Screens.toastIs
import com.rj.payinjoy.widget.formview.FormView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    /** Picks [name] in the level selector's list. */
    private fun pick(name: String) {
        // A local function, so the dialog's list is looked up afresh on each call; it yields null
        // while no dialog or list exists.
        fun list() = ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView) { v -> v is ListView } } as ListView?
        Screens.waitUntil("$name to pick") { list()?.let { l -> (0 until l.count).any { l.getItemAtPosition(it) == name } } == true }
        val list = list()!!
        val position = (0 until list.count).first { list.getItemAtPosition(it) == name }
        // Only the position and id are needed here, so no row view is passed.
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun buyAnsweredUnpaidShowsInOrderDetailAndList() {
        Screens.backend()
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToDeviceShopPage(app)
        val shop = Screens.launch<Activity>(shadowOf(app).nextStartedActivity)
        clickRow(shop, "智能POS机")
        val detail = Screens.next<Activity>(shop)
        Screens.waitForText(detail, "支持刷卡闪付")
        detail.findViewById<View>(R.id.btnGoBuy).performClick()
        val create = Screens.next<Activity>(detail)
        Screens.waitForText(create, "1台")
        // Raises the quantity from one, then waits for the new total.
        create.findViewById<View>(R.id.ivPlus).performClick()
        Screens.waitForText(create, "598")

        val buy = create.findViewById<View>(R.id.btnBuy)
        fun form(id: Int, value: String) = create.findViewById<FormView>(id).setValue(value)
        // Each tap before a field is filled must give that field's missing-value toast, so the
        // fields are filled in the order the form checks them.
        tap(buy); toastIs("请输入收货人姓名")
        form(R.id.fvBuyerName, "李四")
        tap(buy); toastIs("请输入收货人手机号")
        form(R.id.fvBuyerMobile, "13900000009")
        tap(buy); toastIs("请选择收货地区")
        create.findViewById<View>(R.id.fvArea).performClick()
        // Province, city and district are picked in turn, each waiting for its list, and the sure
        // button then writes the joined area into the form.
        pick("广东省"); pick("深圳市"); pick("南山区")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        Screens.waitForText(create, "广东省深圳市南山区")
        tap(buy); toastIs("请输入详细地址")
        form(R.id.fvAddress, "科技园路8号")
        tap(buy)

        // The payment is cancelled, yet an order page still opens with the address and a pay
        // button, so the order exists unpaid.
        toastIs("付款失败：用户中途取消")
        val order = Screens.next<Activity>(create)
        Screens.waitForText(order, "科技园路8号")
        assertTrue(Screens.shows(order, "广东省深圳市南山区"))
        assertTrue(order.findViewById<View>(R.id.btnPay).isShown)

        Navigator.jumpToOrderListPage(app)
        val orders = Screens.launch<Activity>(shadowOf(app).nextStartedActivity)
        Screens.waitForText(orders, "待付款")
        clickRow(orders, "待付款")
        Screens.waitForText(Screens.next(orders), "李四")
    }
}

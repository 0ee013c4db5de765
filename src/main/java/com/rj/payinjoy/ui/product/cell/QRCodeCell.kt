/*
 * Renders one list cell showing a payment QR code decoded from Base64, an optional amount and an
 * expiry mask, and handles taps on its controls. Binding draws the current state. Attaching
 * schedules the mask to appear at the expiry time through a Handler, and detaching cancels that
 * pending post. Taps finish the host Activity, call the owner's onRefresh callback, save a
 * rendered picture of the code after a storage permission check, or open the scan page.
 */
package com.rj.payinjoy.ui.product.cell

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.kelin.okpermission.OkPermission
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.tools.CommonPictureCreator
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.ui.product.CashByScanRequest
import com.rj.payinjoy.ui.product.ShowScanToast
import com.rj.payinjoy.util.dp2px

class QRCodeCell(private val item: QRCodeInfo, private val onRefresh: (String?) -> Unit) : SimpleCell() {
    override val itemLayoutRes: Int
        get() = R.layout.cell_gathering_qr_code

    /**
     * Created lazily on first use; the no-argument constructor binds it to the looper of the
     * thread that first touches it.
     */
    private val handler by lazy {
        Handler()
    }

    // A single Runnable instance, so the same object that is posted can be removed again.
    private val checkQrCodeRunnable: Runnable by lazy {
        Runnable {
            // Looked up through itemViewOrNull, so a run with no bound view does nothing.
            itemViewOrNull?.findViewById<ConstraintLayout>(R.id.clQRCodeOvertime).apply {
                this?.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindData(iv: View) {
        // Covers a code that has already expired at bind time, since the delayed post only handles
        // expiry still in the future; a null expiry keeps the mask hidden.
        iv.findViewById<ConstraintLayout>(R.id.clQRCodeOvertime).visibility = if (null != item.expiresTimeOrNull && System.currentTimeMillis() >= item.expiresTimeOrNull!!.time){
            View.VISIBLE
        } else {
            View.GONE
        }

        // run sets the amount text as a side effect and yields VISIBLE; with noAmount the whole
        // group is hidden and the text is left untouched.
        iv.findViewById<Group>(R.id.gAmount).visibility = if (item.noAmount) View.GONE else iv.findViewById<TextView>(R.id.tvAmount).run {
            text = item.amount.formatToDollar()
            View.VISIBLE
        }

        iv.findViewById<AppCompatImageView>(R.id.ivQRCode).run {
            // If the decoded bytes are not a valid image, decodeByteArray returns null and the
            // view is cleared.
            val bytes = Base64.decode(item.qrData, Base64.DEFAULT)
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }

        // The bar label depends on noAmount and matches the two branches taken in
        // onItemChildClick.
        iv.findViewById<TextView>(R.id.tvAmountSettingBar).text = if (item.noAmount) "设置金额" else "清除金额"
    }
    override fun onViewAttachedToWindow(iv: View, position: Int) {
        super.onViewAttachedToWindow(iv, position)

        checkQrCodeOvertime()
    }

    override fun onViewDetachedFromWindow(iv: View, position: Int) {
        super.onViewDetachedFromWindow(iv, position)
        // Drops the pending post so the mask is not shown for a view that has left the window.
        handler.removeCallbacks(checkQrCodeRunnable)
    }

    private fun checkQrCodeOvertime(){
        // show the overtime mask once the QR code expires
        ((item.expiresTimeOrNull?.time ?: 0L) - System.currentTimeMillis()).let {
            if (it > 0) {
                handler.postDelayed(checkQrCodeRunnable, it)
            }
        }
    }
    override val clickableIds: IntArray
        get() = intArrayOf(R.id.tvAmountSettingBar, R.id.tvImageSaverBar, R.id.clQRCodeOvertime, R.id.ivMoreOperation)

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        when (v.id) {
            // With no amount the host Activity is finished; otherwise onRefresh(null) is called.
            R.id.tvAmountSettingBar -> if (item.noAmount) {
                (context as Activity).finish()
            } else {
                onRefresh(null)
            }

            R.id.tvImageSaverBar -> {
                // The picture is built and saved only when the storage permissions are granted.
                OkPermission.with(context).addDefaultPermissions(*OkPermission.permission_group.EXTERNAL_STORAGE).checkAndApply { granted, _ ->
                    if (granted) {
                        CommonPictureCreator.get(context, R.layout.layout_qr_code_of_get_cash).init { binding ->
                            binding.findViewById<AppCompatImageView>(R.id.ivQRCode).run {
                                // newDrawable gives the picture its own Drawable from the same
                                // constant state instead of sharing the cell's instance; a null
                                // state leaves the image empty.
                                setImageDrawable(
                                    iv.findViewById<AppCompatImageView>(R.id.ivQRCode).drawable.constantState?.newDrawable()
                                )
                            }

                            binding.findViewById<TextView>(R.id.tvOwner).run {
                                text = item.merName
                            }
                            binding.findViewById<LinearLayout>(R.id.llAmount).also {
                                // Without an amount the row is hidden and the QR image gets a 30
                                // dp top margin instead.
                                it.visibility = if (item.noAmount) {
                                    binding.findViewById<AppCompatImageView>(R.id.ivQRCode).run {
                                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 30.dp2px
                                    }
                                    View.GONE
                                } else {
                                    binding.findViewById<TextView>(R.id.tvAmount1).let {
                                        it.text = item.amount.formatToDollar()
                                        return@let View.VISIBLE
                                    }
                                }
                            }
                        }.save()
                    }
                }
            }

            R.id.clQRCodeOvertime -> {
                // Tapping the expiry mask asks the owner to refresh, passing the current amount as
                // text.
                onRefresh(item.amount.toString())
            }

            // Scan to collect: the payer's code, scanned, collects this code's amount (no scan, no request).
            R.id.ivMoreOperation -> Navigator.jumpToScanPage(context as Activity) { _, code ->
                if (code.isNotEmpty()) ProxyFactory.createIdProxy(CashByScanRequest(item)).progress(context).onSuccess(ShowScanToast).request(code)
            }
        }
    }


}

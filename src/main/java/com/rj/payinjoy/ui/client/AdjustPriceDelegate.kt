/*
 * Builds the price-adjustment form: each AdjustPriceItem gets an inflated row with its product
 * name, a rate field and a fee field. Listeners on those fields write parsed values straight back
 * into the same item objects, so the list handed to setInitialData always holds the current edits.
 * The create button only forwards to Callback.onCommit, which leaves reading and sending the items
 * to the presenter.
 */
package com.rj.payinjoy.ui.client

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.AdjustPriceItem
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class AdjustPriceDelegate : CommonViewDelegate<AdjustPriceDelegate.Callback, List<AdjustPriceItem>>() {

    override val rootLayoutId = R.layout.fragment_adjust_price

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.findViewById<Button>(R.id.btnCreate))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnCreate -> {
                viewCallback.onCommit()
            }
        }
    }

    /**
     * The list is rebuilt from scratch, so calling this again replaces the old rows instead of
     * adding to them.
     */
    override fun setInitialData(data: List<AdjustPriceItem>) {
        val llRateList = containerView.findViewById<LinearLayout>(R.id.llRateList)
        llRateList.removeAllViews()
        data.forEach {
            val itemView = inflater.inflate(R.layout.layout_create_label_rate_item, llRateList, false)
            itemView.findViewById<TextView>(R.id.tvProductName).text = it.productName

            val etRate = itemView.findViewById<AppCompatEditText>(R.id.etRate)
            // A null rate gives setText(null), which leaves the field empty. Otherwise the
            // formatted value is shown with a "%" suffix.
            etRate.setText(it.rate?.let { rate -> "${rate.formatToReal()}%" })
            // The "%" is only for display. It is removed while the field has focus so the number
            // can be edited, and put back when focus leaves.
            etRate.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (v is TextView) {
                    if (hasFocus) {
                        //获取焦点
                        if (v.text.endsWith("%")) {
                            v.text = "${v.text}".replace("%", "")
                            // Selecting the whole number means the first keystroke replaces the
                            // old rate.
                            etRate.setSelection(0, v.text.length)
                        }
                    } else {
                        //失去焦点
                        if (v.text.isNullOrBlank()) {
                            // An empty field stays empty instead of showing a lone "%".
                            return@OnFocusChangeListener
                        }
                        v.text = "${v.text}%"
                    }
                }
            }
            etRate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable ?: return
                    // Text that contains "%" is skipped. This keeps the suffix added on focus loss
                    // from touching the stored rate: typing "1.5" stores 1.5, and the later "1.5%"
                    // leaves it at 1.5.
                    if (!editable.contains("%")) {
                        val rate = try {
                            editable.toString().toDouble()
                        } catch (e: Exception) {
                            null
                        }
                        // Text that does not parse, such as an empty field, sets the rate to null.
                        it.rate = rate
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            itemView.findViewById<AppCompatEditText>(R.id.etFee).apply {
                setText(it.fee?.formatToReal())
                addTextChangedListener(object : TextWatcher {

                    override fun afterTextChanged(editable: Editable?) {
                        // The fee has no suffix handling, so any text that does not parse,
                        // including an empty field, stores null.
                        val fee = try {
                            editable.toString().toDouble()
                        } catch (e: Exception) {
                            null
                        }
                        it.fee = fee
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                })
            }

            llRateList.addView(itemView)
        }
    }

    interface Callback : CommonViewDelegateCallback {
        fun onCommit()
    }
}

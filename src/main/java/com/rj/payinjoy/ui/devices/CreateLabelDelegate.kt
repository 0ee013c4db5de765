package com.rj.payinjoy.ui.devices

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.CreateLabelInitData
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.setVisibleOrGone
import kotlinx.android.synthetic.main.fragment_create_label.*

/**
 * 标签创建/标签详情: a label's name and its rate and fee per product; edits go into the data shown,
 * which the page then saves. The check mode only shows them.
 */
class CreateLabelDelegate : CommonViewDelegate<CreateLabelDelegate.Callback, CreateLabelInitData>() {

    override val rootLayoutId: Int = R.layout.fragment_create_label

    private var data: CreateLabelInitData? = null

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(btnCreate)
    }

    override fun setInitialData(data: CreateLabelInitData) {
        this.data = data
        val onlyCheck = viewCallback.isOnlyCheckMode
        etLabelName.setText(data.templateName)
        etLabelName.isEnabled = !onlyCheck
        btnCreate.setVisibleOrGone(!onlyCheck)
        llRateList.removeAllViews()
        val inflater = LayoutInflater.from(context)
        data.rateList.forEach { item ->
            val row = inflater.inflate(if (onlyCheck) R.layout.layout_create_label_rate_text_item else R.layout.layout_create_label_rate_item, llRateList, false)
            row.findViewById<TextView>(R.id.tvProductName).text = item.productName
            val etRate = row.findViewById<TextView>(R.id.etRate)
            val etFee = row.findViewById<TextView>(R.id.etFee)
            if (onlyCheck) {
                etRate.text = "${item.rate?.formatToReal() ?: ""}%"
                etFee.text = item.fee?.formatToReal()
                row.findViewById<View>(R.id.tvArrivalType).visibility = View.GONE
            } else {
                etRate.text = item.rate?.formatToReal()
                etFee.text = item.fee?.formatToReal()
                etRate.doAfterTextChanged { item.rate = it?.toString()?.toDoubleOrNull() }
                etFee.doAfterTextChanged { item.fee = it?.toString()?.toDoubleOrNull() }
            }
            llRateList.addView(row)
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.btnCreate) data?.apply {
            templateName = etLabelName.getStringText()
            if (templateName.isEmpty()) ToastUtil.showShortToast(etLabelName.hint) else viewCallback.onCreateLabel()
        }
    }

    interface Callback : CommonViewDelegateCallback {
        val isOnlyCheckMode: Boolean

        fun onCreateLabel()
    }
}

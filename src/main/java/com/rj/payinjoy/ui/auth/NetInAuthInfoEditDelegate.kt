/*
 * Drives a merchant-details form whose values are gathered into one lazily built NetInAuthInfo,
 * shown either editable or read-only according to the callback's isOnlyCheckMode. bindView sets up
 * editability and click wiring once. Taps on picker rows go out through Callback, and the host
 * answers through the public setters, each of which writes both the visible FormView value and the
 * matching info field. Free-text rows are read only when btnNextStep is tapped; then info is
 * checked with FromChecker and passed to onCommit. setNetInAuthInfo fills the rows from server
 * data without touching info, and removeAllClickListener locks the form.
 */
package com.rj.payinjoy.ui.auth

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult
import com.rj.payinjoy.domain.model.NetInAuthBankInfo
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthInfoData
import com.rj.payinjoy.domain.mudeltype.CompanyType
import com.rj.payinjoy.domain.mudeltype.SettleType
import com.rj.payinjoy.domain.tools.fromchecker.FromChecker
import com.rj.payinjoy.domainimpl.setDrawableStart
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.dp2px
import com.rj.payinjoy.widget.formview.FormLayout
import com.rj.payinjoy.widget.formview.FormView

import kotlin.ranges.IntRange

class NetInAuthInfoEditDelegate : BaseViewDelegate<NetInAuthInfoEditDelegate.Callback>() {

    /**
     * Contract with the host: hasLicense and isOnlyCheckMode are read while binding and
     * submitting, and each onSelect call asks the host to pick a value and reply through the
     * matching setter on this delegate.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        val hasLicense: Boolean
        val isOnlyCheckMode: Boolean

        fun onCommit(info: NetInAuthInfo)

        fun onOcrBusinessLicense()
        fun onSelectSettleType(old: SettleType?)
        fun onSelectOpeningBank()
        fun onSelectRunningCategory()
        fun onSelectRunningType()
        fun onSelectRunningAddress()
        fun onSelectBankAddress()

        fun onSelectBankBranch(bankName: String, cityCode: String)
    }

    /**
     * Created on first access, which must come after the callback is attached because it reads
     * hasLicense; it gets 1 when there is a license and 2 otherwise. This single instance collects
     * every picked value and is the object handed to onCommit.
     */
    private val info: NetInAuthInfo by lazy {
        NetInAuthInfo(if (viewCallback.hasLicense) 1 else 2)
    }

    /**
     * Read from the UserManager singleton on first use only, so later changes to the user's phone
     * are not picked up here.
     */
    private val accountPhone: String by lazy {
        UserManager.getInstance().user.phone
    }

    /**
     * Flipped by the phone row's navigation view; turning it on copies accountPhone into the row,
     * turning it off leaves whatever value is already there.
     */
    var useAccountPhoneNumber: Boolean = false

    override val rootLayoutId: Int
        get() = R.layout.fragment_net_in_auth_info_edit

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Read-only mode: all fifteen rows lose editing and their navigation icon, the phone unit
        // text is cleared, the submit button is hidden and bottom padding fills the space it
        // leaves.
        if (viewCallback.isOnlyCheckMode) {
            arrayOf(R.id.fvCompanyName,
                    R.id.fvCompanyType,
                    R.id.fvShopName,
                    R.id.fvRunningCategory,
                    R.id.fvRunningType,
                    R.id.fvRunningAddress,
                    R.id.fvAddressDetail,
                    R.id.fvPhoneNumber,
                    R.id.fvEmail,
                    R.id.fvSettleType,
                    R.id.fvAccountName,
                    R.id.fvBankAccountNo,
                    R.id.fvOpeningBank,
                    R.id.fvBankAddress,
                    R.id.fvBankBranch
            ).forEach {
                containerView.findViewById<FormView>(it).apply {
                    isEditable = false
                    navigationIcon = null // 移除导航图标
                }
            }
            containerView.findViewById<FormView>(R.id.fvPhoneNumber).unit = ""

            containerView.findViewById<Button>(R.id.btnNextStep).isVisible = false // 隐藏提交按钮

            containerView.findViewById<FormLayout>(R.id.flForms).setPadding(0, 0, 0, 20.dp2px)
        } else {
            containerView.findViewById<Button>(R.id.btnNextStep).isVisible = true // 显示提交按钮
            (containerView.findViewById<FormView>(R.id.fvPhoneNumber).navigationView as TextView).let {
                it.setDrawableStart(R.drawable.ic_right_normal)
                it.compoundDrawablePadding = 5.dp2px
                it.setTextColor(getColor(R.color.common_text_black))
                it.setOnClickListener { view ->
                    if (isNotViewDoubleClick(view)) {
                        useAccountPhoneNumber = !useAccountPhoneNumber
                        it.setDrawableStart(
                                if (useAccountPhoneNumber)
                                    R.drawable.ic_right_checked
                                else
                                    R.drawable.ic_right_normal
                        )
                        if (useAccountPhoneNumber) {
                            containerView.findViewById<FormView>(R.id.fvPhoneNumber).value = accountPhone
                        }
                    }
                }
            }

            // fvSettleType and fvOpeningBank are left out here; they are bound only with a
            // license, and setSettleBankInfo later binds or unbinds the opening bank row again.
            bindClickEvent(
                    containerView.findViewById<FormView>(R.id.fvCompanyName),
                    containerView.findViewById<FormView>(R.id.fvCompanyType),
                    containerView.findViewById<FormView>(R.id.fvRunningCategory),
                    containerView.findViewById<FormView>(R.id.fvRunningType),
                    containerView.findViewById<FormView>(R.id.fvRunningAddress),
                    containerView.findViewById<FormView>(R.id.fvBankAddress),
                    containerView.findViewById<FormView>(R.id.fvBankBranch),
                    containerView.findViewById<Button>(R.id.btnNextStep)
            )

            // Without a license the settle type row gets no arrow and no click binding, so its
            // value can only arrive through setSettleBankInfo.
            if (viewCallback.hasLicense) {
                containerView.findViewById<FormView>(R.id.fvSettleType).navigationIcon = getDrawable(R.drawable.ic_arrow_right_light_grey)
                bindClickEvent(
                        containerView.findViewById<FormView>(R.id.fvSettleType),
                        containerView.findViewById<FormView>(R.id.fvOpeningBank)
                )
            } else {
                containerView.findViewById<FormView>(R.id.fvSettleType).navigationIcon = null
            }
        }

        // Applied in both modes; when the license group is hidden, the shop name row becomes the
        // top row and takes the rounded-top background.
        if (viewCallback.hasLicense) {
            containerView.findViewById<Group>(R.id.gHasLicense).isVisible = true
        } else {
            containerView.findViewById<Group>(R.id.gHasLicense).isVisible = false
            containerView.findViewById<FormView>(R.id.fvShopName).setBackgroundResource(R.drawable.shape_rounded_rectangle_white_12r_tl_tr)
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Only the free-text rows are read here, because every picker row already wrote its
            // value into info through a setter.
            R.id.btnNextStep -> {
                info.apply {
                    shopName = containerView.findViewById<FormView>(R.id.fvShopName).value
                    runningAddressDetail = containerView.findViewById<FormView>(R.id.fvAddressDetail).value
                    phoneNumber = containerView.findViewById<FormView>(R.id.fvPhoneNumber).value
                    email = containerView.findViewById<FormView>(R.id.fvEmail).value
                    bankAccount = containerView.findViewById<FormView>(R.id.fvBankAccountNo).value
                }
                // With a license FromChecker runs on the whole info; without one it also gets the
                // range 1 to 3, which limits the checks in the way FromChecker defines.
                val error = if (viewCallback.hasLicense) {
                    FromChecker.check(info)
                } else {
                    FromChecker.check(info, IntRange(1, 3))
                }
                // A null or empty message means the form passed; focus is cleared on each direct
                // child of the form before info is handed to the host.
                if (error.isNullOrEmpty()) {
                    containerView.findViewById<FormLayout>(R.id.flForms).let {
                        for (i in 0 until it.childCount) {
                            it.getChildAt(i).clearFocus()
                        }
                    }
                    viewCallback.onCommit(info)
                } else {
                    ToastUtil.showShortToast(error)
                }
            }

            R.id.fvBankAddress -> {
                viewCallback.onSelectBankAddress()
            }

            R.id.fvBankBranch -> {
                // The branch picker needs bankCode from setOpeningBank and bankCity from
                // setBankAddress; if either is missing a toast is shown and the method returns, so
                // the !! calls below cannot throw.
                if (info.bankCode.isNullOrEmpty()) {
                    ToastUtil.showShortToast("请先选择开户银行。")
                    return
                }
                if (info.bankCity.isNullOrEmpty()) {
                    ToastUtil.showShortToast("请先选择银行网点。")
                    return
                }
                viewCallback.onSelectBankBranch(info.bankCode!!, info.bankCity!!)
            }

            R.id.fvCompanyName -> {
                viewCallback.onOcrBusinessLicense()
            }

            R.id.fvCompanyType -> {
                // Company type is picked in a local dialog rather than through the callback;
                // context must be an Activity or the cast fails.
                StyleHelper.showOperationDialog(
                        context as Activity,
                        "商户类型",
                        CompanyType.values()) { setCompanyType(it) }
            }

            R.id.fvOpeningBank -> {
                viewCallback.onSelectOpeningBank()
            }

            R.id.fvRunningAddress -> {
                viewCallback.onSelectRunningAddress()
            }

            R.id.fvRunningCategory -> {
                viewCallback.onSelectRunningCategory()
            }

            R.id.fvRunningType -> {
                viewCallback.onSelectRunningType()
            }

            R.id.fvSettleType -> {
                // Passes the current settle type, which is null until setSettleBankInfo has run.
                viewCallback.onSelectSettleType(info.settleType)
            }
        }
    }

    /**
     * Fills the name from the license OCR result and stores the license number; the account name
     * follows the company name only when the settle type is already PUBLIC. Example: with PUBLIC
     * set, a result naming company X also sets the account name to X; with PRIVATE or no type, the
     * account name is left alone.
     */
    fun setCompanyName(company: BusinessLicenseOCRResult) {
        containerView.findViewById<FormView>(R.id.fvCompanyName).value = company.companyName
        info.companyName = company.companyName
        info.licenseNumber = company.licenseNumber
        if (info.settleType == SettleType.PUBLIC) {
            setAccountName(company.companyName)
        }
    }

    private fun setCompanyType(type: CompanyType) {
        containerView.findViewById<FormView>(R.id.fvCompanyType).value = type.label
        info.companyType = type
    }

    /**
     * Shows the readable label but stores only the code in info.
     */
    fun setRunningCategory(type: String, code: String) {
        containerView.findViewById<FormView>(R.id.fvRunningCategory).value = type
        info.runningCategory = code
    }

    fun setRunningType(type: String, code: String) {
        containerView.findViewById<FormView>(R.id.fvRunningType).value = type
        info.runningType = code
    }

    fun setRunningAddress(address: String, province: String, city: String, county: String) {
        containerView.findViewById<FormView>(R.id.fvRunningAddress).value = address
        info.runningProvince = province
        info.runningCity = city
        info.runningCounty = county
    }

    /**
     * The bankCity written here is the value the fvBankBranch click checks before asking for a
     * branch.
     */
    fun setBankAddress(address: String, province: String, city: String, county: String) {
        containerView.findViewById<FormView>(R.id.fvBankAddress).value = address
        info.bankProvince = province
        info.bankCity = city
        info.bankCounty = county
    }

    fun setSettleBankInfo(
            settleType: SettleType,
            bank: NetInAuthBankInfo?
    ) {
        // PRIVATE takes the account name from the bank's realName and stops the opening bank row
        // from opening a picker; any other type makes that row clickable and reuses
        // info.companyName, which is null until setCompanyName has run.
        if (settleType == SettleType.PRIVATE) {
            removeClickEvent(containerView.findViewById<FormView>(R.id.fvOpeningBank))
            setAccountName(bank?.realName)
        } else {
            bindClickEvent(containerView.findViewById<FormView>(R.id.fvOpeningBank))
            setAccountName(info.companyName)
        }
        containerView.findViewById<FormView>(R.id.fvSettleType).value = settleType.label
        info.settleType = settleType
        // The card number is overwritten in both cases and is editable only for PUBLIC; a null
        // bank clears both the number and the opening bank.
        containerView.findViewById<FormView>(R.id.fvBankAccountNo).apply {
            value = bank?.cardNo
            isEditable = settleType == SettleType.PUBLIC
        }
        setOpeningBank(bank?.bankName, bank?.bankCode)
    }

    /**
     * Keeps the account name row and info.bankAccountName in step.
     */
    private fun setAccountName(name: String?) {
        containerView.findViewById<FormView>(R.id.fvAccountName).value = name
        info.bankAccountName = name
    }

    /**
     * A null bankCode makes the branch row refuse to open until another bank is set.
     */
    fun setOpeningBank(bankName: String?, bankCode: String?) {
        containerView.findViewById<FormView>(R.id.fvOpeningBank).value = bankName
        info.bankCode = bankCode
    }

    /**
     * Both the branch code and its display name are kept in info.
     */
    fun setBankBranch(code: String, name: String) {
        containerView.findViewById<FormView>(R.id.fvBankBranch).value = name
        info.bankBranchCode = code
        info.bankBranchName = name
    }

    /**
     * Locks the form: the picker rows are unbound, the phone toggle is detached and the text rows
     * are made read-only, while btnNextStep keeps its click binding.
     */
    fun removeAllClickListener() {
        removeClickEvent(
                containerView.findViewById<FormView>(R.id.fvSettleType),
                containerView.findViewById<FormView>(R.id.fvOpeningBank),
                containerView.findViewById<FormView>(R.id.fvCompanyName),
                containerView.findViewById<FormView>(R.id.fvCompanyType),
                containerView.findViewById<FormView>(R.id.fvRunningCategory),
                containerView.findViewById<FormView>(R.id.fvRunningType),
                containerView.findViewById<FormView>(R.id.fvRunningAddress),
                containerView.findViewById<FormView>(R.id.fvBankAddress),
                containerView.findViewById<FormView>(R.id.fvBankBranch)
        )
        containerView.findViewById<FormView>(R.id.fvPhoneNumber).navigationView.setOnClickListener(null)
        containerView.findViewById<FormView>(R.id.fvShopName).setEditable(false)
        containerView.findViewById<FormView>(R.id.fvAddressDetail).setEditable(false)
        containerView.findViewById<FormView>(R.id.fvPhoneNumber).setEditable(false)
        containerView.findViewById<FormView>(R.id.fvEmail).setEditable(false)
        containerView.findViewById<FormView>(R.id.fvBankAccountNo).setEditable(false)
    }

    /**
     * Display only: server fields go to the rows but not to info, and the region parts are joined
     * with no separator. The settle type row shows data.bankAcctName.
     */
    fun setNetInAuthInfo(data: NetInAuthInfoData) {
        containerView.findViewById<FormView>(R.id.fvCompanyName).value = data.merName
        containerView.findViewById<FormView>(R.id.fvCompanyType).value = data.entryMerName
        containerView.findViewById<FormView>(R.id.fvShopName).value = data.merShortName
        containerView.findViewById<FormView>(R.id.fvRunningCategory).value = data.cSdCategoryName
        containerView.findViewById<FormView>(R.id.fvRunningType).value = data.cBizCategoryName
        containerView.findViewById<FormView>(R.id.fvRunningAddress).value =
                data.provinceName + data.cityName + data.districtName
        containerView.findViewById<FormView>(R.id.fvAddressDetail).value = data.custAddr
        containerView.findViewById<FormView>(R.id.fvPhoneNumber).value = data.custTel
        containerView.findViewById<FormView>(R.id.fvEmail).value = data.customerEmail
        containerView.findViewById<FormView>(R.id.fvSettleType).value = data.bankAcctName
        containerView.findViewById<FormView>(R.id.fvAccountName).value = data.cardName
        containerView.findViewById<FormView>(R.id.fvBankAccountNo).value = data.cardIdMask
        containerView.findViewById<FormView>(R.id.fvOpeningBank).value = data.bankName
        containerView.findViewById<FormView>(R.id.fvBankAddress).value =
                data.provName + data.areaName + data.regionName
        containerView.findViewById<FormView>(R.id.fvBankBranch).value = data.openAccBankname
    }

}

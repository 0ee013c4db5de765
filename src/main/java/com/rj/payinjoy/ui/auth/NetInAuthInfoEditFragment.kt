/*
 * Backs the base-info form of the net-in auth. When the view delegate is bound, the only-check
 * flag decides what loads. In only-check mode the committed info is loaded and shown. Otherwise
 * the init data that feeds the level pickers is loaded, and, without a license, the private
 * settlement bank info too. Picker actions open dialogs or selector pages whose handlers take the
 * callback. A commit sends the info to CommitResultHandler, and goToNextStep routes by the result.
 * initData arrives asynchronously, so the level pickers do nothing until it is there.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.decoupler.BankBranchSelectorDeCoupler
import com.rj.payinjoy.decoupler.OpeningBankSelectorDeCoupler
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.MerBaseInfoResult
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthInitData
import com.rj.payinjoy.domain.model.NetInAuthResult
import com.rj.payinjoy.domain.mudeltype.SettleType
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.toBase64String
import com.rj.payinjoy.widget.addressSelector.LevelProvider
import java.io.File

/**
 * 入网认证资料编辑: the merchant's base info, committed for review; in only-check mode the
 * committed info is shown without editing.
 */
class NetInAuthInfoEditFragment : BaseFragmentPresenter<NetInAuthInfoEditDelegate, NetInAuthInfoEditDelegate.Callback>() {

    companion object {
        private const val KEY_HAS_LICENSE = "key_has_license"
        private const val KEY_ONLY_CHECK = "key_only_check"

        /**
         * Both flags go into the intent whose extras become the arguments; a missing flag later
         * reads as false.
         */
        fun setHasLicense(intent: Intent, hasLicense: Boolean, onlyCheck: Boolean) {
            intent.putExtra(KEY_HAS_LICENSE, hasLicense).putExtra(KEY_ONLY_CHECK, onlyCheck)
        }
    }

    /** The answer to the last commit. */
    lateinit var commitResult: NetInAuthResult

    /** The pickers' levels, null until loaded. */
    private var initData: NetInAuthInitData? = null

    override val viewCallback: NetInAuthInfoEditDelegate.Callback by lazy { NetInAuthInfoEditDelegateCallback() }

    override fun onViewDelegateBound(vd: NetInAuthInfoEditDelegate) {
        // isOnlyCheckMode is read from the arguments on its first access, here.
        if (viewCallback.isOnlyCheckMode) {
            // Both branches bind their requests to this fragment; in this mode initData stays
            // null, so the level pickers never open.
            OnlyCheckInitProxyFactory().progress(context).bind(this).onSuccess { viewDelegate?.setNetInAuthInfo(it) }.request()
        } else {
            // The result only fills initData; nothing on screen is refreshed when it arrives.
            InitProxyFactory().progress(context).bind(this).onSuccess { initData = it }.request()
            // Without a license the settlement is private: its card comes with the account.
            if (!viewCallback.hasLicense) onLoadBankInfoBySettleType()
        }
    }

    /**
     * The request takes no argument, so createProxy is used instead of an id proxy; the reply
     * reaches the delegate as private-settlement bank info.
     */
    fun onLoadBankInfoBySettleType() {
        ProxyFactory.createProxy(BankInfoBySettleTypeRequest).progress(context).bind(this)
            .onSuccess { viewDelegate?.setSettleBankInfo(SettleType.PRIVATE, it) }.request()
    }

    /**
     * The file is Base64-encoded before the request is built, and the recognised reply is passed
     * on as the company name.
     */
    fun ocrBusinessLicense(file: File) {
        ProxyFactory.createIdProxy(OcrBusinessLicenseRequest).progress(context)
            .onSuccess { _, data -> viewDelegate?.setCompanyName(data) }.request(file.toBase64String())
    }

    /**
     * levels picks one list out of the init data, for example runningArea for the business
     * address; while initData is null the call does nothing, so a tap before loading ends is
     * ignored.
     */
    private fun showLevelSelector(title: String, levels: (NetInAuthInitData) -> List<Dict>, onSelected: (Dict, Dict, Dict, Dict?) -> Unit) {
        initData?.let { StyleHelper.showLevelSelectorDialog(requireActivity(), title, DictLevelProvider(levels(it)), onSelected = onSelected) }
    }

    /** Each level is the children of the item picked above it. */
    private class DictLevelProvider(private val levels: List<Dict>) : LevelProvider<Dict, Dict, Dict, Dict> {
        /**
         * A null receiver is skipped, and null items become an empty list, which is copied into a
         * new mutable list.
         */
        private fun LevelProvider.LevelReceiver<Dict>?.send(items: List<Dict>?) = this?.receive(items.orEmpty().toMutableList())
        /**
         * The top level is the list taken from the init data; each lower level shows the children
         * of the item picked above it, so a null children list shows an empty column.
         */
        override fun provideL1(receiver: LevelProvider.LevelReceiver<Dict>?) { receiver.send(levels) }
        override fun provideL2(l1: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) { receiver.send(l1.children) }
        override fun provideL3(l2: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) { receiver.send(l2.children) }
        override fun provideL4(l3: Dict, receiver: LevelProvider.LevelReceiver<Dict>?) { receiver.send(l3.children) }
    }

    inner class NetInAuthInfoEditDelegateCallback : NetInAuthInfoEditDelegate.Callback {

        val fragment get() = this@NetInAuthInfoEditFragment

        /**
         * Read once from the arguments; false when the extra is missing.
         */
        override val hasLicense: Boolean by lazy { requireArguments().getBoolean(KEY_HAS_LICENSE) }

        override val isOnlyCheckMode: Boolean by lazy { requireArguments().getBoolean(KEY_ONLY_CHECK) }

        override fun onCommit(info: NetInAuthInfo) {
            ProxyFactory.createIdProxy(CommitNetInAuthInfoRequest).progress(context).onSuccess(CommitResultHandler(this)).request(info)
        }

        /** Reviewed: the pictures come next; pending: the result page waits for the review. */
        fun goToNextStep(data: NetInAuthResult) {
            when (data.result) {
                // GoToNextStepFinishListener receives the result when the upload page returns.
                MerBaseInfoResult.SUCCESS -> Navigator.jumpToNetInAuthDataUploadPage(requireActivity(), onResult = GoToNextStepFinishListener(this))
                MerBaseInfoResult.BEING_PROCESSED -> Navigator.jumpToAuthResultPage(requireActivity(), AuthResult.BASE_INFO_WAITING, GoToNextStepResultListener(this))
                // A failed review only toasts the remark; the form stays open so the info can be
                // edited and committed again.
                MerBaseInfoResult.FAILED -> ToastUtil.showShortToast(data.remark)
            }
        }

        override fun onOcrBusinessLicense() {
            // The two options are taking a photo or picking one from the album;
            // OcrBusinessLicenseSelector handles the choice.
            StyleHelper.showOperationDialog(requireActivity(), "营业执照", arrayOf("拍照", "从相册选择"), OcrBusinessLicenseSelector(this))
        }

        override fun onSelectSettleType(old: SettleType?) {
            // Every SettleType value is offered, and old goes to the handler along with the
            // choice.
            StyleHelper.showOperationDialog(requireActivity(), "结算类型", SettleType.values(), SettleTypeSelectHandler(this, old))
        }

        override fun onSelectOpeningBank() {
            Navigator.jumpToCommonTextSingleSelectorPage(requireActivity(), "开户银行", OpeningBankSelectorDeCoupler(), OpeningBankSelectHandler(this))
        }

        /**
         * The four level pickers differ only in their title, the list taken from initData and the
         * handler that receives the up to four picked levels.
         */
        override fun onSelectRunningCategory() = showLevelSelector("经营类目", { it.runningCategory }, RunningCategorySelectHandler(this))

        override fun onSelectRunningType() = showLevelSelector("行业类别", { it.runningTypes }, RunningTypeSelectHandler(this))

        override fun onSelectRunningAddress() = showLevelSelector("经营地址", { it.runningArea }, RunningAddressSelectHandler(this))

        override fun onSelectBankAddress() = showLevelSelector("开户地区", { it.bankArea }, BankAddressSelectHandler(this))

        override fun onSelectBankBranch(bankName: String, cityCode: String) {
            // The branch list depends on the bank name and the city code chosen before, both
            // passed to the selector.
            Navigator.jumpToCommonTextSingleSelectorPage(requireActivity(), "开户支行", BankBranchSelectorDeCoupler(bankName, cityCode), BankBranchSelectHandler(this))
        }
    }
}

/*
 * Builds a form where a merchant reviews and uploads identity, settlement-card, business and shop
 * photos, then picks settlement channels and submits. setInitialData fills each ImageUploadView
 * from the picture data and shows either the company or the bank photo group. When the user
 * uploads or confirms a photo, transformTypeById turns the view into a numeric type that is sent
 * to the Callback. Results come back through onUploadSucceed and onPictureConfirmed, which find
 * the view for that type with getTargetViewByType. On commit, every required photo must be
 * confirmed and at least one channel checked before Callback.onCommit receives the channel
 * numbers.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.NetInAuthPicture
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.StatefulSettleChannel
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.widget.ImageUploadView

/**
 * Inflates the layout named by rootLayoutId and receives a NetInAuthPictureInfoWrapper as its
 * initial data through setInitialData.
 */
class NetInAuthDataUploadDelegate :
    CommonViewDelegate<NetInAuthDataUploadDelegate.Callback, NetInAuthPictureInfoWrapper>() {

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {

        /**
         * Receives the channelNo of each checked channel box, in box order. It is called only
         * after all required photos are confirmed and the list is non-empty.
         */
        fun onCommit(settleChannels: List<String>)

        /**
         * type is the code from transformTypeById, for example 1 for ivIdCard1. Passing the same
         * type to onUploadSucceed sets the resulting URL on the matching view.
         */
        fun onUploadPicture(image: String, type: Int)

        /**
         * Uses the same type codes as onUploadPicture. Passing the same type to onPictureConfirmed
         * marks the matching view confirmed.
         */
        fun onConfirmPicture(type: Int)

        /**
         * When true, bindView sets cannotModifyWhenConfirmed on all fifteen upload views.
         */
        val isOnlyCheck: Boolean
    }

    /**
     * Null until setInitialData runs, then true only for company authentication.
     * getTargetViewByType treats null like false, so types 4 and 10 resolve to the bank views
     * before data arrives.
     */
    private var isCompanyAuth: Boolean? = null

    override val rootLayoutId: Int
            get() = R.layout.fragment_net_in_auth_data_upload

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Fifteen slots, one per upload view. Every id must resolve in the layout, because the !!
        // below and requireNoNulls both throw on a missing view.
        val uploadViews = arrayOfNulls<ImageUploadView>(15)
        uploadViews[0] = containerView.findViewById(R.id.ivIdCard1)
        uploadViews[1] = containerView.findViewById(R.id.ivIdCard2)
        uploadViews[2] = containerView.findViewById(R.id.ivIdCard3)
        uploadViews[3] = containerView.findViewById(R.id.ivCompany1)
        uploadViews[4] = containerView.findViewById(R.id.ivCompany2)
        uploadViews[5] = containerView.findViewById(R.id.ivCompany3)
        uploadViews[6] = containerView.findViewById(R.id.ivBank1)
        uploadViews[7] = containerView.findViewById(R.id.ivBank2)
        uploadViews[8] = containerView.findViewById(R.id.ivShop1)
        uploadViews[9] = containerView.findViewById(R.id.ivShop2)
        uploadViews[10] = containerView.findViewById(R.id.ivShop3)
        uploadViews[11] = containerView.findViewById(R.id.ivCompanyOther1)
        uploadViews[12] = containerView.findViewById(R.id.ivCompanyOther2)
        uploadViews[13] = containerView.findViewById(R.id.ivCompanyOther3)
        uploadViews[14] = containerView.findViewById(R.id.ivCompanyOther4)
        if (viewCallback.isOnlyCheck) {
            for (v in uploadViews) {
                v!!.cannotModifyWhenConfirmed = true
            }
        }
        // Each view gets upload and confirm listeners that go through transformTypeById. Clicks on
        // btnCommit arrive in onViewClick.
        bindImageUploadViewListener(*uploadViews.requireNoNulls())
        bindClickEvent(containerView.findViewById<Button>(R.id.btnCommit))
    }

    override val pageStateFlags: Int
            get() = 0

    /**
     * setImage leaves a view untouched when its picture is null or empty, so only pictures that
     * are present change a view's URL and confirmed state.
     */
    override fun setInitialData(data: NetInAuthPictureInfoWrapper) {
        setImage(
            containerView.findViewById<ImageUploadView>(R.id.ivIdCard1),
            data.merPicInfoDto.idFront
        )
        setImage(
            containerView.findViewById<ImageUploadView>(R.id.ivIdCard2),
            data.merPicInfoDto.idBack
        )
        setImage(
            containerView.findViewById<ImageUploadView>(R.id.ivIdCard3),
            data.merPicInfoDto.idInHand
        )

        // Exactly one of clCompanyPhoto or clBankPhoto is made visible here. onViewClick reads
        // those visibilities to decide which settlement-card views to check.
        if (data.isCompanyAuth) {
            isCompanyAuth = true
            containerView.findViewById<ConstraintLayout>(R.id.clCompanyPhoto).visibility = View.VISIBLE
            // 营业执照
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompany1),
                data.merPicInfoDto.socialCredit
            )
            // 结算卡正面照
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompany2),
                data.merPicInfoDto.settleCard
            )
            // 结算卡反面照
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompany3),
                data.merPicInfoDto.settleCardBack
            )
            //其他照片
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther1),
                data.merPicInfoDto.leaseContract
            )
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther2),
                data.merPicInfoDto.cooperationAgreement
            )
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther3),
                data.merPicInfoDto.accountAuthLetter
            )
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther4),
                data.merPicInfoDto.accPermit
            )

            // Company mode shows all four other-photo views, including the account authorization
            // letter and permit slots.
            containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther3).visibility = View.VISIBLE
            containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther4).visibility = View.VISIBLE
        } else {
            isCompanyAuth = false
            containerView.findViewById<ConstraintLayout>(R.id.clBankPhoto).visibility =
                View.VISIBLE
            // 租赁协议
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther1),
                data.merPicInfoDto.leaseContract
            )
            // 合作协议
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther2),
                data.merPicInfoDto.cooperationAgreement
            )

            // INVISIBLE keeps ivCompanyOther3's space in the layout, while GONE removes
            // ivCompanyOther4, so only the lease and cooperation slots are seen.
            containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther3).visibility = View.INVISIBLE
            containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther4).visibility = View.GONE


            // 结算卡正面照
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivBank1),
                data.merPicInfoDto.settleCard
            )
            // 结算卡反面照
            setImage(
                containerView.findViewById<ImageUploadView>(R.id.ivBank2),
                data.merPicInfoDto.settleCardBack
            )
        }
        // 门店门头照
        setImage(
            containerView.findViewById<ImageUploadView>(R.id.ivShop1),
            data.merPicInfoDto.doorHead
        )
        // 店内收银台照
        setImage(containerView.findViewById<ImageUploadView>(R.id.ivShop2), data.merPicInfoDto.cashier)
        // 店内经营照
        setImage(
            containerView.findViewById<ImageUploadView>(R.id.ivShop3),
            data.merPicInfoDto.inside
        )

        // With no channels the commit button is hidden, so onViewClick's commit branch cannot be
        // reached from this page.
        containerView.findViewById<Button>(R.id.btnCommit)
            .setVisibleOrGone(!(data.channels.isNullOrEmpty()))
        if (data.channels.isNullOrEmpty()) {
            containerView.findViewById<ConstraintLayout>(R.id.clSettleChannels).visibility = View.GONE
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.clSettleChannels).visibility = View.VISIBLE
            // i counts channels placed so far, and each visible box takes channels[i] in turn. For
            // example, with 3 channels, boxes 1 to 3 show them and boxes 4 to 8 are gone. Channels
            // past the eighth get no box.
            var i = 0
            for (cb in arrayOf(
                containerView.findViewById<CheckBox>(R.id.rbChannel1),
                containerView.findViewById<CheckBox>(R.id.rbChannel2),
                containerView.findViewById<CheckBox>(R.id.rbChannel3),
                containerView.findViewById<CheckBox>(R.id.rbChannel4),
                containerView.findViewById<CheckBox>(R.id.rbChannel5),
                containerView.findViewById<CheckBox>(R.id.rbChannel6),
                containerView.findViewById<CheckBox>(R.id.rbChannel7),
                containerView.findViewById<CheckBox>(R.id.rbChannel8)
            )) {
                if (i < data.channels!!.size) {
                    val channel = data.channels!!.get(i)
                    // The tag carries the channel object so the commit step can read back its
                    // channelNo.
                    cb.setTag(TAG_SETTLE_CHANNEL, channel)
                    cb.text = "  " + channel.channelName
                    cb.visibility = View.VISIBLE
                    // 只有未认证的渠道可以选择
                    cb.isEnabled = channel.isNotAuth
                    // A box for an already authenticated channel is disabled so the user cannot
                    // toggle it. Its checked state is not changed here.
                    cb.isFocusable = channel.isNotAuth
                    cb.isClickable = channel.isNotAuth
                    i++
                } else {
                    cb.visibility = View.GONE
                }
            }
        }
    }

    private fun setImage(v: ImageUploadView, picture: NetInAuthPicture?) {
        // A missing or empty picture keeps the view's current image and confirmed flag, so it
        // counts as unconfirmed unless the view already was confirmed.
        if (picture != null && picture.isNotEmpty) {
            v.imageUrl = picture.urlNoNull
            v.isConfirmed = picture.isConfirmedNoNull
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnCommit -> {
                // 校验各种图片是否完成
                var message: String? = null
                // Checks run in screen order and stop at the first unconfirmed photo, so only one
                // message is toasted per click. The three ID card photos come first.
                if (!(containerView.findViewById<ImageUploadView>(R.id.ivIdCard1)).isConfirmed) {
                    message = "请确认或上传身份证正面照"
                } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivIdCard2)).isConfirmed) {
                    message = "请确认或上传身份证反面照"
                } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivIdCard3)).isConfirmed) {
                    message = "请上传手持身份证照"
                } else if (containerView.findViewById<ConstraintLayout>(R.id.clBankPhoto).visibility == View.VISIBLE) {
                    if (!(containerView.findViewById<ImageUploadView>(R.id.ivBank1)).isConfirmed) {
                        message = "请确认或上传结算卡正面照"
                    } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivBank2)).isConfirmed) {
                        message = "请确认或上传结算卡背面照"
                    }
                }
                // The message == null guard keeps an earlier message from being overwritten.
                if (message == null && containerView.findViewById<ConstraintLayout>(R.id.clCompanyPhoto).visibility == View.VISIBLE) {
                    if (!(containerView.findViewById<ImageUploadView>(R.id.ivCompany1)).isConfirmed) {
                        message = "请确认或上传营业执照"
                    } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivCompany2)).isConfirmed) {
                        message = "请上传结算卡正面照"
                    } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivCompany3)).isConfirmed) {
                        message = "请上传结算卡背面照"
                    }
                }
                // Shop photos are required in both modes. The ivCompanyOther views are not part of
                // this check.
                if (message == null) {//为空，说明校验成功
                    if (!(containerView.findViewById<ImageUploadView>(R.id.ivShop1)).isConfirmed) {
                        message = "请上传门店门头照"
                    } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivShop2)).isConfirmed) {
                        message = "请上传店内收银台照"
                    } else if (!(containerView.findViewById<ImageUploadView>(R.id.ivShop3)).isConfirmed) {
                        message = "请上传店内部经营照"
                    }
                }
                if (message != null) {
                    ToastUtil.showShortToast(message)
                } else {
                    // These are the same eight boxes in the same order as in setInitialData, so
                    // the submitted list follows box order.
                    val channelBoxes: MutableList<CheckBox?> = ArrayList()
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel1))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel2))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel3))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel4))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel5))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel6))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel7))
                    channelBoxes.add(containerView.findViewById<CheckBox>(R.id.rbChannel8))
                    val list: MutableList<String> = ArrayList()
                    for (rb in channelBoxes) {
                        // An unchecked box yields null. A checked box adds nothing when its tag is
                        // missing, is not a StatefulSettleChannel, or has a null channelNo.
                        val channel = (if (rb?.isChecked == true) rb else null)?.getTag(
                            TAG_SETTLE_CHANNEL
                        ) as? StatefulSettleChannel
                        channel?.channelNo?.let { list.add(it) }
                    }
                    // This is reached when every box is unchecked or none of the checked boxes
                    // carries a usable channelNo.
                    if (list.isEmpty()) {
                        ToastUtil.showShortToast("请选择至少1个收单渠道")
                    } else {
                        viewCallback.onCommit(list)
                    }
                }
            }
        }
    }

    private fun bindImageUploadViewListener(vararg uploadViews: ImageUploadView) {
        for (v in uploadViews) {
            // A view id not listed in transformTypeById gives null, and the callback is then
            // skipped.
            v.setOnUploadListener { _, image, view ->
                transformTypeById(view.id)?.let { viewCallback.onUploadPicture(image, it) }
            }
            v.setOnConfirmListener { view ->
                transformTypeById(view.id)?.let { viewCallback.onConfirmPicture(it) }
            }
        }

    }

    /**
     * Maps a view to the picture type sent to the Callback; getTargetViewByType does the reverse.
     * Company and bank settlement-card views share codes 4 and 10, since only one group is shown
     * at a time. ivCompanyOther4 uses 5 rather than a code after 13.
     */
    private fun transformTypeById(viewId: Int): Int? {
        return when (viewId) {
            R.id.ivIdCard1 -> 1
            R.id.ivIdCard2 -> 2
            R.id.ivIdCard3 -> 3
            R.id.ivCompany1 -> 6
            R.id.ivCompany2 -> 4
            R.id.ivCompany3 -> 10
            R.id.ivBank1 -> 4
            R.id.ivBank2 -> 10
            R.id.ivShop1 -> 7
            R.id.ivShop2 -> 8
            R.id.ivShop3 -> 9
            R.id.ivCompanyOther1 -> 11
            R.id.ivCompanyOther2 -> 12
            R.id.ivCompanyOther3 -> 13
            R.id.ivCompanyOther4 -> 5
            else -> null
        }
    }

    /**
     * A type with no case in getTargetViewByType matches no view, so the call does nothing.
     */
    fun onPictureConfirmed(type: Int) {
        getTargetViewByType(type)?.isConfirmed = true
    }

    /**
     * Setting imageUrl does not mark the view confirmed; confirmation only comes through
     * onPictureConfirmed or the initial data.
     */
    fun onUploadSucceed(type: Int, url: String) {
        getTargetViewByType(type)?.imageUrl = url
    }

    /**
     * Types 4 and 10 pick ivCompany2 and ivCompany3 when isCompanyAuth is true, and ivBank1 and
     * ivBank2 otherwise. For example, type 10 after a personal setInitialData resolves to ivBank2.
     */
    private fun getTargetViewByType(type: Int): ImageUploadView? {
        return when (type) {
            1 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivIdCard1)
            }

            2 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivIdCard2)
            }

            3 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivIdCard3)
            }

            4 -> {
                containerView.findViewById<ImageUploadView>(if (isCompanyAuth == true) R.id.ivCompany2 else R.id.ivBank1)
            }

            5 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther4)
            }

            6 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivCompany1)
            }

            7 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivShop1)
            }

            8 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivShop2)
            }

            9 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivShop3)
            }

            10 -> {
                containerView.findViewById<ImageUploadView>(if (isCompanyAuth == true) R.id.ivCompany3 else R.id.ivBank2)
            }

            11 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther1)
            }

            12 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther2)
            }

            13 -> {
                containerView.findViewById<ImageUploadView>(R.id.ivCompanyOther3)
            }

            else -> null
        }
    }

    companion object {
        /**
         * Key for View.setTag(int, Object). Android rejects keys whose top byte is 0x00 or 0x01,
         * and this key's top byte is 0x02.
         */
        private const val TAG_SETTLE_CHANNEL = 0x02000001
    }
}

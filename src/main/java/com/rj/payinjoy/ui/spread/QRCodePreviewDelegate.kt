/*
 * Shows the QR-code preview screen: a banner with one page per background image, each page drawing
 * the same QR code over its background, and two buttons that pass the index of the current page to
 * a QRCodeSharePictureCreator. bindView sets how far the neighbouring pages show and wires the
 * button clicks. setInitDataAndPosition then stores the creator, fills the banner and picks the
 * starting page. It must run before either button is clicked, because the click handler reads the
 * lateinit creator that it stores.
 */
package com.rj.payinjoy.ui.spread

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.DeviceUtil
import com.rj.payinjoy.util.px2dp
import com.rj.payinjoy.util.netWork

class QRCodePreviewDelegate : BaseViewDelegate<QRCodePreviewDelegate.Callback>() {

    interface Callback : BaseViewDelegate.BaseViewDelegateCallback

    /**
     * Each entry gives its background URL as the banner image and inflates its own page, loading
     * the background and the shared QR code into the two image views of that page.
     */
    private inner class QRCodePreviewEntry(private val qrCodeBgUrl: String, private val qrCodeUrl: String) : SimpleBannerEntry<String>() {
        override fun getImageUrl(): String = qrCodeBgUrl
        override fun getValue(): String = ""
        override fun onCreateView(parent: ViewGroup): View {
            val itemLayout = LayoutInflater.from(parent.context).inflate(R.layout.banner_qr_code_preview, parent, false)
            itemLayout.findViewById<AppCompatImageView>(R.id.ivQRCodeBg).netWork(qrCodeBgUrl)
            itemLayout.findViewById<AppCompatImageView>(R.id.ivQRCode).netWork(qrCodeUrl)
            return itemLayout
        }
    }

    /**
     * Set only by setInitDataAndPosition; a click before that call finds it uninitialized and
     * throws.
     */
    private lateinit var pictureCreator: QRCodeSharePictureCreator

    override val rootLayoutId: Int = R.layout.fragment_qr_code_preview

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // The visible width of neighbouring pages is derived from the estimated size of the centre page.
        val bannerHeight = (DeviceUtil.getScreenHeight(context) - StatusBarHelper.getNavigationBarOffsetPx(context) + StatusBarHelper.getStatusBarOffsetPx(context)) * 0.75 * 0.7 * 0.74456
        // The side width is half of the horizontal space left beside the estimated page width,
        // converted with px2dp, minus 10; for example, a 1080 px wide screen and an estimate of
        // 600 gives (1080 - 600) / 2 = 240 px before the conversion and the subtraction.
        val bannerLeftAndRightPageIndicatorSize = (DeviceUtil.getScreenWidth(context) - bannerHeight).div(2).toInt().px2dp - 10
        containerView.findViewById<BannerView>(R.id.bvQRCodeBanner).setShowLeftAndRightPage(bannerLeftAndRightPageIndicatorSize)
        bindClickEvent(containerView.findViewById(R.id.btnDownloadPicture), containerView.findViewById(R.id.btnShareToCircle))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // true means save only and false means save then share; both use the banner's
            // currentItem, which the creator maps onto a background by modulo.
            R.id.btnDownloadPicture -> pictureCreator.onShareQRCodePicture(true, containerView.findViewById<BannerView>(R.id.bvQRCodeBanner).currentItem)
            R.id.btnShareToCircle -> pictureCreator.onShareQRCodePicture(false, containerView.findViewById<BannerView>(R.id.bvQRCodeBanner).currentItem)
        }
    }

    fun setInitDataAndPosition(data: QRCodeShareInfo, defaultPosition: Int, creator: QRCodeSharePictureCreator) {
        pictureCreator = creator
        val qrCodeBanner = containerView.findViewById<BannerView>(R.id.bvQRCodeBanner)
        // One entry per background, in list order, all sharing data.qrCodeUrl, so page indexes
        // match backgroundList indexes.
        qrCodeBanner.setEntries(data.backgroundList.map { QRCodePreviewEntry(it.bgUrl, data.qrCodeUrl) }, false)
        qrCodeBanner.selectCenterPage(defaultPosition)
    }

}

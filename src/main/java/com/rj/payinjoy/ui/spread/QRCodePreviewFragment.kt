/*
 * Hosts the QR-code preview delegate and feeds it its starting data. Callers store the share info
 * and the start position in an Intent through the companion helper, under the two keys below. Once
 * the delegate is bound, the fragment reads both back from its arguments. It then builds a picture
 * creator, registers that creator with its own lifecycle, and hands all three to the delegate.
 */
package com.rj.payinjoy.ui.spread

import android.content.Intent
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

class QRCodePreviewFragment : BaseFragmentPresenter<QRCodePreviewDelegate, QRCodePreviewDelegate.Callback>() {

    /**
     * Has no members of its own and only satisfies the callback type the base presenter needs.
     */
    private inner class QRCodePreviewDelegateCallback : QRCodePreviewDelegate.Callback

    companion object {
        private const val KEY_QR_CODE_SHARE_INFO = "key_qr_code_share_info"
        private const val KEY_DEFAULT_POSITION = "key_default_position"
        fun setInitDataAndPosition(intent: Intent, data: QRCodeShareInfo, position: Int) {
            intent.putExtra(KEY_QR_CODE_SHARE_INFO, data)
            intent.putExtra(KEY_DEFAULT_POSITION, position)
        }
    }

    override val viewCallback: QRCodePreviewDelegate.Callback by lazy { QRCodePreviewDelegateCallback() }

    override fun onViewDelegateBound(vd: QRCodePreviewDelegate) {
        super.onViewDelegateBound(vd)
        val args = requireArguments()
        // requireArguments throws when there are no arguments, and the cast throws when the extra
        // is missing or has another type.
        val shareInfo: QRCodeShareInfo = args.getSerializable(KEY_QR_CODE_SHARE_INFO) as QRCodeShareInfo
        val pictureCreator = QRCodeSharePictureCreator(requireActivity(), shareInfo)
        // Registering ties the creator's ON_DESTROY handler to this fragment's lifecycle.
        lifecycle.addObserver(pictureCreator)
        // getInt returns 0 when no position was stored, so the banner then starts at its first
        // page.
        vd.setInitDataAndPosition(shareInfo, args.getInt(KEY_DEFAULT_POSITION), pictureCreator)
    }
}

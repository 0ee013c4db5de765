/*
 * A list row for one ShareCopyItem that shows its text and network picture and shows the footer
 * when the fragment flags the row as last. It handles three child buttons. Share opens a dialog
 * offering two targets and passes the chosen one to ShareHelper.shareImage. Copy passes the text
 * to ShareHelper.copyUrl. Save loads the picture again from its URL, writes it to the album and
 * shows a toast with the result.
 */
package com.rj.payinjoy.ui.common.cell

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.model.ShareCopyItem
import com.rj.payinjoy.domainimpl.writeToAlbum
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.ShareTarget
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.loadImage
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.setVisibleOrGone

class ShareCopyCell(val item: ShareCopyItem, private val isLast: Boolean) : SimpleCell() {

    override val itemLayoutRes: Int = R.layout.cell_share_copy

    override fun onBindData(iv: View) {
        iv.findViewById<View>(R.id.vFooter).setVisibleOrGone(isLast)
        iv.findViewById<TextView>(R.id.tvShareCopy).text = item.content
        iv.findViewById<AppCompatImageView>(R.id.ivShareImage).netWork(item.picUrl, 0)
    }

    /**
     * Only these three views are sent to onItemChildClick; a tap elsewhere on the row runs no
     * handler in this class.
     */
    override val clickableIds: IntArray = intArrayOf(R.id.tvSaveImage, R.id.tvCopyText, R.id.btnShare)

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        when (v.id) {
            R.id.btnShare -> {
                // The context is cast to Activity, so this row must be hosted in an Activity
                // context or the cast throws.
                StyleHelper.showShareDialog(
                    context as Activity,
                    arrayOf(ShareTarget.WEI_CHAT, ShareTarget.CIRCLE_FRIENDS)
                ) {
                    // The bitmap shown in ivShareImage is the thumb; before that image has
                    // loaded, or when it failed, the share goes without one.
                    ShareHelper.shareImage(
                        context,
                        it,
                        item.content,
                        item.picUrl,
                        iv.findViewById<AppCompatImageView>(R.id.ivShareImage).drawable?.toBitmap()
                    )
                }
            }
            R.id.tvCopyText -> {
                ShareHelper.copyUrl(context, item.content)
            }
            R.id.tvSaveImage -> {
                // The picture is loaded again from picUrl rather than read from ivShareImage; a
                // null bitmap means the load failed.
                v.loadImage(item.picUrl) {
                    if (it != null) {
                        // The file is named after the current time in milliseconds and placed in
                        // AppModule.imageCacheDir before it is written to the album.
                        val imageCache: String =
                            AppModule.imageCacheDir + "/" + System.currentTimeMillis() + ".jpg"
                        it.writeToAlbum(context, imageCache) { uriPath ->
                            if (uriPath.isNullOrBlank()) {
                                ToastUtil.showShortToast("图片保存失败")
                            } else {
                                ToastUtil.showLongToast("已保存至相册$uriPath")
                            }
                        }
                    } else {
                        // A failed load shows the same failure toast as a failed album write.
                        ToastUtil.showShortToast("图片保存失败")
                    }
                }
            }
        }
    }
}

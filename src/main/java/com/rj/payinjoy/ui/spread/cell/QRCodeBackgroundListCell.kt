/*
 * Shows one background-image template as a list cell. onBindData passes the stored URL to netWork
 * on the cell's image view. A tap hands the row position to the owner's onItemClick lambda.
 */
package com.rj.payinjoy.ui.spread.cell

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork

/**
 * Description：二维码背景图模板列表项
 */
class QRCodeBackgroundListCell(private val imageUrl: String, val onItemClick: (Int) -> Unit) :
    SimpleCell() {
  override val itemLayoutRes: Int = R.layout.cell_qr_code_background_list
  override val itemClickable = true

  override fun onBindData(iv: View) {
    val view = iv.findViewById<AppCompatImageView>(R.id.ivQRCodeBg)
    view.netWork(imageUrl)
  }

  override fun getSpanSize(): Int = 1

  /**
   * Only the position is passed on, so the owner must map it back to its own template list.
   */
  override fun onItemClick(iv: View, context: Context, position: Int) {
    onItemClick.invoke(position)
  }

  override val haveItemClickBg: Boolean
    get() = false

}

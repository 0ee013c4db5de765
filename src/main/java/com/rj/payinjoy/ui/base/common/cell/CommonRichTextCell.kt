/*
 * A list cell that shows an item's showText in a RichTextView, highlights a keyword in it, and can
 * show a navigation icon. Keywords come from keywordsProvider when it is set, otherwise from
 * keywords, and are read again on every bind. Items that implement SelectableTextImpl get a
 * visible radio button, and a click toggles their isSelected flag.
 */
package com.rj.payinjoy.ui.base.common.cell

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.SelectableTextImpl
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.widget.richtextview.RichTextView

/**
 * 带有关键词富文本，后跟一个功能图标的列表cell(可作radiobutton使用)
 */
class CommonRichTextCell<ITEM : Text>(val item: ITEM,
                                      private val keywords: String = "",
                                      private val showNavigationIcon: Boolean = false,
                                      /**Keywords Provider，优先级比[keywords]高*/
                                      private val keywordsProvider: (() -> String)? = null): SimpleCell() {
    override val itemClickable = true

    //如果实现了SelectableTextImpl接口，那么cell本身作为radiobutton使用，否则直接隐藏radiobutton
    override fun onBindData(iv: View) {
        iv.findViewById<RichTextView>(R.id.rtvText).setText(item.getShowString())
        iv.findViewById<AppCompatImageView>(R.id.ivNavigation).setVisibleOrGone(showNavigationIcon)

        iv.findViewById<RadioButton>(R.id.rbCheck).apply {
            item.let {
                when(it){
                    is SelectableTextImpl ->{
                        isChecked = it.isSelected
                        visibility = View.VISIBLE
                    }
                    else ->{
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun ITEM.getShowString(): String {
        // A provider that returns an empty string still wins over keywords, so nothing is
        // highlighted.
        val targetKeywords = keywordsProvider?.invoke() ?: keywords

        return if (targetKeywords.isEmpty()){
            showText
        }else{
            // replace is case-sensitive and wraps every match, e.g. keyword "pay" turns "pay
            // later" into "<rich color=#F86666>pay</rich> later".
            showText.replace(targetKeywords, "<rich color=#F86666>${targetKeywords}</rich>")
        }
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        if (item is SelectableTextImpl){
            // The flag lives on the item, so a later bind restores the same checked state.
            item.isSelected = !item.isSelected
            iv.findViewById<RadioButton>(R.id.rbCheck).apply {
                isChecked = item.isSelected
            }
        }
    }

    override val itemLayoutRes: Int = R.layout.cell_common_rich_text
}

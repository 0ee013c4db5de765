package com.rj.payinjoy.ui.base.listcell

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.rj.payinjoy.R

/**
 * The base of every cell: not clickable, with a pressed background once made clickable.
 */
abstract class SimpleCell : Cell {

    override val itemClickable: Boolean get() = false

    override val haveItemClickBg: Boolean get() = true

    override val clickableIds: IntArray get() = IntArray(0)

    final override var itemViewOrNull: View? = null
        private set

    override fun attachItemView(iv: View) {
        itemViewOrNull = iv
    }

    override fun onCreate(itemView: View) {}

    override fun getItemClickableViewId(): Int = View.NO_ID

    override fun getItemBackgroundResource(): Int = R.drawable.selector_recycler_item_bg

    override fun getSpanSize(): Int = 0

    override fun onItemClick(iv: View, context: Context, position: Int) {}

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {}

    override fun onViewAttachedToWindow(iv: View, position: Int) {}

    override fun onViewDetachedFromWindow(iv: View, position: Int) {}

    /** A colour from the bound view's context; only valid from onBindData on. */
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(itemViewOrNull!!.context, id)
}

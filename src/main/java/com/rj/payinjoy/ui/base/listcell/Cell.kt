package com.rj.payinjoy.ui.base.listcell

import android.content.Context
import android.view.View

/**
 * One row of an ItemListDelegate's list: its layout, how it binds and how it takes clicks.
 */
interface Cell {

    /** The row's layout; also the adapter's view type. */
    val itemLayoutRes: Int

    /** Must be true for taps to reach onItemClick. */
    val itemClickable: Boolean

    /** False means no pressed background is set on the clickable view. */
    val haveItemClickBg: Boolean

    /** Child views whose clicks go to onItemChildClick. */
    val clickableIds: IntArray

    /** The view bound last, null before the first bind. */
    val itemViewOrNull: View?

    /** Called once, when the row's view is created. */
    fun onCreate(itemView: View)

    /** Called on every bind. */
    fun onBindData(iv: View)

    /** The view that takes the item click; View.NO_ID means the whole row. */
    fun getItemClickableViewId(): Int

    /** The pressed-state background used when haveItemClickBg is true. */
    fun getItemBackgroundResource(): Int

    /** Columns the row spans in a GridLayoutManager; 0 means the full width. */
    fun getSpanSize(): Int

    fun onItemClick(iv: View, context: Context, position: Int)

    fun onItemChildClick(iv: View, context: Context, position: Int, v: View)

    fun onViewAttachedToWindow(iv: View, position: Int)

    fun onViewDetachedFromWindow(iv: View, position: Int)

    /** Records the view being bound; the adapter calls it before onBindData. */
    fun attachItemView(iv: View)
}

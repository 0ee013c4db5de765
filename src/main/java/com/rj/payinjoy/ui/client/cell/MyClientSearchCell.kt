/*
 * Shows a search field filled with the current search key and passes the field's text to onSearch
 * when Enter is released. The key listener is attached once in onCreate. onBindData applies the
 * icon-font typeface and the text again on every bind.
 */
package com.rj.payinjoy.ui.client.cell

import android.graphics.Typeface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import kotlinx.android.synthetic.main.cell_my_client_search.view.*

class MyClientSearchCell(private val searchKey: String?, private val onSearch: (key: String?) -> Unit) : SimpleCell() {
    override fun onCreate(itemView: View) {
        super.onCreate(itemView)
        itemView.apply {
            // Only the Enter key's ACTION_UP runs the search and consumes the event. The down
            // event and all other keys return false, so normal key handling goes on.
            etSearchKey.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // key is null when the view is not a TextView.
                    val key = (v as? TextView)?.text?.toString()
                    onSearch(key)
                    true
                } else false
            }
        }
    }

    override val itemLayoutRes = R.layout.cell_my_client_search

    override fun onBindData(iv: View) {
        with(iv) {
            etSearchKey.apply {
                // The font file is loaded from assets again on each bind.
                typeface = Typeface.createFromAsset(context.assets,"iconfont/iconfont.ttf")
                setText(searchKey)
            }
        }

    }
}

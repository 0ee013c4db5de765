/*
 * Shows one activity as a list row. Binding loads the item's icon into an image and fills a text
 * line with its name and time range. Tapping the row opens the item's content URL in a web page
 * titled with the activity name.
 */
package com.rj.payinjoy.ui.activities.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ActivitiesItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork

class ActivitiesListCell(val item: ActivitiesItem) : SimpleCell() {

    override fun onBindData(iv: View) {
        iv.findViewById<AppCompatImageView>(R.id.ivActivityImage).netWork(item.icon)
        // The name, a space, then begin and end times joined by a hyphen; for example, name Sale,
        // begin 10:00 and end 12:00 give "Sale 10:00-12:00".
        iv.findViewById<TextView>(R.id.tvActivityInfo).text = "${item.activityName} ${item.beginTime}-${item.endTime}"
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToCommonWeb(context, item.contentUrl, item.activityName)
    }

    override val itemLayoutRes: Int = R.layout.cell_activities_list

    /**
     * Returns false even though itemClickable below is true, so the row is clickable but asks for
     * no click background.
     */
    override val haveItemClickBg: Boolean
        get() = false

    override val itemClickable: Boolean = true
}

/*
 * Renders one client row in a list and opens that client's user-info page when the row is tapped.
 * onBindData fills in the avatar, a display name, a status badge tinted with the status color, and
 * the register time, all from the ClientItem passed in. onItemClick passes the item's id to
 * Navigator.
 */
package com.rj.payinjoy.ui.client.cell

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ClientItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWorkAvatar
import kotlinx.android.synthetic.main.cell_my_client_list.view.*

class ClientListCell(val item: ClientItem) : SimpleCell() {
    override val itemLayoutRes = R.layout.cell_my_client_list
    override val itemClickable = true
    override fun onBindData(iv: View) {
        with(iv) {
            ivClientAvatar.netWorkAvatar(item.avatar)
            // A non-empty remark name is shown; an empty one falls back to the phone number.
            tvPhoneNumber.text = if (item.remarkName.isEmpty()) item.phoneNumber else item.remarkName
            tvClientType.text = item.statusName
            val shape = AppCompatResources.getDrawable(tvClientType.context, R.drawable.shape_rounded_rectangle_can_be_code_12r) as GradientDrawable
            // parseColor throws IllegalArgumentException for text it cannot parse, such as a color
            // without its leading '#'.
            shape.setColor(Color.parseColor(item.status.color))
            // The background is a new drawable built from the tinted shape's constant state. If
            // that state is null, the badge has no background.
            tvClientType.background = shape.constantState?.newDrawable()
            tvRegisterTime.text = item.registerTime
        }
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToUserInfoPage(context, item.id)
    }

    override val haveItemClickBg = false
}

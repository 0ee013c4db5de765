/*
 * Holds one settlement option that can be selected, plus an optional channel list that it reorders
 * in place.
 */
package com.rj.payinjoy.domain.model

data class ArrivalSettingsItem(
    val settleMethod: SettleDict,// 到账方式
    val settleMethodStatus: SettleDict,// 是否激活
    override var isSelected: Boolean,// 是否选中
    val channelList: MutableList<ChannelDict>?// 到账通道
) : Selectable {
    // 将选中的通道移到列表首位
    fun onChannelSelected(channel: ChannelDict) {
        channelList?.let { list ->
            val selectedIndex = list.indexOfFirst { it.code == channel.code }
            // Requires a channel with the same code in the list; with no match the index is -1 and
            // removeAt throws.
            val selectedItem = list.removeAt(selectedIndex)
            list.add(0, selectedItem)
        }
    }
}

/*
 * Notice list view: an item list delegate of NoticeListCell rows with no extra callbacks.
 */
package com.rj.payinjoy.ui.notice

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.notice.cell.NoticeListCell

/**
 * 描述: 公告列表
 */
class NoticeListDelegate : ItemListDelegate<NoticeListDelegate.Callback, NoticeListCell>() {

    interface Callback : ItemListDelegateCallback<NoticeListCell>

}

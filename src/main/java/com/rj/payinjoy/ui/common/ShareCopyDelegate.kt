package com.rj.payinjoy.ui.common

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.common.cell.ShareCopyCell

/**
 * 朋友圈分享文案: the copies, each with its picture, to copy, save or share.
 */
class ShareCopyDelegate : ItemListDelegate<ShareCopyDelegate.Callback, ShareCopyCell>() {

    interface Callback : ItemListDelegateCallback<ShareCopyCell>
}

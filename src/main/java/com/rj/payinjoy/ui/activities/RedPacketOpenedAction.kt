/*
 * Passes a red-packet result to the fragment's view delegate so that it shows the opened state.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.domain.model.GetRedPacketResult

internal class RedPacketOpenedAction(
        private val callback: RedPacketFragment.RedPacketDelegateCallback
) : Function1<GetRedPacketResult, Unit> {
    override fun invoke(result: GetRedPacketResult) {
        // If the view delegate is null, the result is dropped.
        callback.fragment.viewDelegate?.onRedPacketOpened(result)
    }
}

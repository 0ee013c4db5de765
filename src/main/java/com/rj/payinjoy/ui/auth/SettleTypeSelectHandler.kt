/*
 * Acts only on a settle type that differs from the type given at construction: PRIVATE makes the
 * fragment load bank info, and other types pass null bank info.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.mudeltype.SettleType

class SettleTypeSelectHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback,
                              private val oldType: SettleType?) : Function1<SettleType, Unit> {

	override fun invoke(type: SettleType) {
		// When oldType is null, every pick counts as a change.
		if (type != oldType)
			if (type == SettleType.PRIVATE) {
				callback.fragment.onLoadBankInfoBySettleType()
			} else {
				callback.fragment.viewDelegate?.setSettleBankInfo(type, null)
			}
	}
}

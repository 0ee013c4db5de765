/*
 * Wraps a loaded area list in the fragment's DictLevelProvider, stores it as the fragment's
 * areaProvider, then passes that same provider to showAreaSelectDialog.
 */
package com.rj.payinjoy.ui.shop

import com.rj.payinjoy.domain.model.Dict

/**
 * 地区列表展示
 */
internal class AreaListShower(private val callback: CreateOrderFragment.CreateOrderDelegateCallback) : (List<Dict>) -> Unit {
    override fun invoke(data: List<Dict>) {
        callback.fragment.showAreaSelectDialog(
            callback.fragment.DictLevelProvider(data).apply {
                callback.fragment.areaProvider = this
            })
    }
}

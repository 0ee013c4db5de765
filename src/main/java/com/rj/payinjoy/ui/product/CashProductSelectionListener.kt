/*
 * Wraps a product-selection lambda as a function object and forwards each chosen CashProduct to it
 * unchanged.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.model.CashProduct

// 交易产品选中回调
internal class CashProductSelectionListener(private val listener: (CashProduct) -> Unit) :
    (CashProduct) -> Unit {
    override fun invoke(product: CashProduct) {
        listener(product)
    }
}

/*
 * Names price adjustment actions, each carrying a Chinese display name.
 */
package com.rj.payinjoy.domain.mudeltype

enum class AdjustPriceAction(val actionName: String) {
    BE_SERVICE("设置代理结算价"),
    FOR_DEVICE("终端费率调整"),
    FOR_SETTLE("代理结算价调整")
}

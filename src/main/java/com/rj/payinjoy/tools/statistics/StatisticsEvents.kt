/*
 * Supplies the identifier string for each analytics event given to StatisticsHelper.onEvent.
 */
package com.rj.payinjoy.tools.statistics

/**
 * UMeng数据统计的各种事件，枚举类型。
 */
interface StatisticsEvents {
    val eventId: String
}

package com.rj.payinjoy.core.proxy

/**
 * The kind of load a request performs. Each value's comment gives its trigger.
 */
enum class LoadAction {
    LOAD,                    // 开始加载数据
    RETRY,                   // 重试
    REFRESH,                 // 刷新
    AUTO_REFRESH,            // 自动刷新
    LOAD_MORE                // 加载更多
}

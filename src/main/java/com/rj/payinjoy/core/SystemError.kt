package com.rj.payinjoy.core

/**
 * Errors of the app itself (not of a request), handed to BaseFragmentActivity.onJumpError.
 */
enum class SystemError {
    TARGET_PAGE_TYPE_NOT_HANDLER    // 没有处理的页面类型
}

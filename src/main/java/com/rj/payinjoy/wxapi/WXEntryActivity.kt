package com.rj.payinjoy.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 给微信提供的入口
 */
class WXEntryActivity : WXCallbackActivity()

/*
 * Posts feedback text to the API, and implementers supply four page labels.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.decoupler.base.IdDeCoupler

interface FeedBackDeCoupler : IdDeCoupler<String, String> {

    override fun getApiObservable(id: String) = API.LOGIC.feedback(id)

    val pageTitle: String
    val subTitle: String
    val inputHint: String
    val buttonText: String

    /**
     * Text of 9 characters or fewer gets a message built from pageTitle, and text of 10 or more
     * returns an empty string.
     */
    override fun onCheckRequestId(id: String) = if (id.length < 10) "${pageTitle}内容不能少于10个字" else ""

    companion object {
        val DEFAULT = SimpleFeedBackDeCoupler("意见反馈", "Hi，很高兴为你服务~", "请输入您的宝贵意见!", "提交")
    }
}

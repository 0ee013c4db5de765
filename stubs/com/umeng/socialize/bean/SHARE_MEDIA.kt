// Stand-in for Umeng share (com.umeng.socialize.bean): the platforms shared to.
package com.umeng.socialize.bean

@Suppress("ClassName")
enum class SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }

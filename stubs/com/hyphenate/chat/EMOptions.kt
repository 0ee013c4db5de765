// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): the options EaseUI.init is given.
package com.hyphenate.chat

import com.hyphenate.push.EMPushConfig

class EMOptions {
    var acceptInvitationAlways = true
    var requireAck = false
    var requireDeliveryAck = false
    var pushConfig: EMPushConfig? = null
}

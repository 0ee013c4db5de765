// Stand-in for Megvii's MegLive SDK (com.megvii.meglive_sdk.tracking): which tip the liveness screen shows.
package com.megvii.meglive_sdk.tracking

class TipCode private constructor(val index: Int) {
    companion object {
        @JvmStatic
        fun fromIndex(index: Int) = TipCode(index)
    }
}

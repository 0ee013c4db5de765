package com.rj.payinjoy.core.proxy

/**
 * What a request is done for (see LoadAction); handed back with its result.
 */
open class ActionParameter(val action: LoadAction = LoadAction.LOAD) {
    companion object {
        fun createInstance(action: LoadAction = LoadAction.LOAD) = ActionParameter(action)
    }
}

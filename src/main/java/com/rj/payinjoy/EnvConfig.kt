package com.rj.payinjoy

/**
 * The build's environment.
 */
object EnvConfig {
    const val IS_DEBUG = true

    /** Read from the settings at each call: the app starts (Umeng, IM) before a test points them at the backend stand-in. */
    fun getEnv(): Environment = Environment()
}

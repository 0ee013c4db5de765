package com.rj.payinjoy

/**
 * The build's environment.
 */
object EnvConfig {
    const val IS_DEBUG = true

    /** Read from the settings at each call: they may be set after the app has started (Umeng, IM). */
    fun getEnv(): Environment = Environment()
}

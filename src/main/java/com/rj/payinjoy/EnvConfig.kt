package com.rj.payinjoy

/**
 * The build's environment.
 */
object EnvConfig {
    const val IS_DEBUG = true

    /** Read afresh at each call: App.onCreate reads it before a test or the start sets the base URLs. */
    fun getEnv(): Environment = Environment()
}

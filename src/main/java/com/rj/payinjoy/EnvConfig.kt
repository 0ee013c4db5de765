package com.rj.payinjoy

/**
 * The build's environment.
 */
object EnvConfig {
    const val IS_DEBUG = true

    private val env by lazy { Environment() }

    fun getEnv(): Environment = env
}

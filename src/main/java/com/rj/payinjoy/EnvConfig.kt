package com.rj.payinjoy

/**
 * The build's environment.
 */
object EnvConfig {
    const val IS_DEBUG = true

    private val environment by lazy { Environment() }

    fun getEnv(): Environment = environment
}

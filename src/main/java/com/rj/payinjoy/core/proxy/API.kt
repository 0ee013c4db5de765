/*
 * Holds the three repositories and the threads their requests use. Each repository is built lazily
 * on first access, reading AppModule.context and the API base URL at that moment, so
 * AppModule.init must have run first and a base URL set later never reaches a repository already
 * built.
 */
package com.rj.payinjoy.core.proxy

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.croe.repo.AuthRepo
import com.rj.payinjoy.domain.croe.repo.LogicRepo
import com.rj.payinjoy.domain.croe.repo.UpdateRepo
import com.rj.payinjoy.domainimpl.repoimpl.AuthRepoImpl
import com.rj.payinjoy.domainimpl.repoimpl.LogicRepoImpl
import com.rj.payinjoy.domainimpl.repoimpl.UpdateRepoImpl
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The repositories, built on first use against EnvConfig's API_BASE_URL, and the threads their
 * requests run and deliver on.
 */
object API {
    private const val APP_ID = "com.rj.payinjoy"

    /**
     * All three repositories share APP_ID, which AbsApi sends as the "appId" header on every
     * request.
     */
    val LOGIC: LogicRepo by lazy { LogicRepoImpl(AppModule.context, EnvConfig.getEnv().API_BASE_URL, APP_ID) }

    val AUTH: AuthRepo by lazy { AuthRepoImpl(AppModule.context, EnvConfig.getEnv().API_BASE_URL, APP_ID) }

    val UPDATE: UpdateRepo by lazy { UpdateRepoImpl(AppModule.context, EnvConfig.getEnv().API_BASE_URL, APP_ID) }

    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent requests never
     * wait for a fixed number of threads.
     */
    val provideThreadExecutor: Executor = Executors.newCachedThreadPool()

    val postExecutionThread = PostExecutionThread(AndroidSchedulers.mainThread())

    class PostExecutionThread(val scheduler: Scheduler)
}

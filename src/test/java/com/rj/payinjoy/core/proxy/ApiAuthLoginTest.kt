package com.rj.payinjoy.core.proxy

import backend.BackendServer
import com.rj.payinjoy.domain.argument.LoginReq
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signing in through API.AUTH against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiAuthLoginTest {

    /**
     * Runs before every test; later starts reload the seed, so each test begins from the same
     * accounts.
     */
    @Before
    fun startBackend() = BackendServer.start()

    /** Runs the request on the app's request threads, as the use cases do. */
    private fun <T> Observable<T>.await(): T = subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()

    @Test
    fun loginWithPasswordThenGetMeReturnsThatPhonesProfile() {
        // The login result is dropped; getMe below depends on the session this login leaves
        // behind.
        API.AUTH.login(LoginReq.createPswLogin("13800000002", "mgr12345")).await()

        val me = API.AUTH.getMe().await()
        assertEquals("13800000002", me.phone)
        assertEquals("王经理", me.nickName)
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessage() {
        val error = runCatching { API.AUTH.login(LoginReq.createPswLogin("13800000001", "wrong-password")).await() }.exceptionOrNull()

        assertEquals("密码错误", error?.message)
    }
}

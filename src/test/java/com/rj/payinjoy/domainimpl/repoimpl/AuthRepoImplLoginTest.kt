/*
 * Drives AuthRepoImpl.login against a mock server queued with login and profile responses. It
 * reads the shared token manager to see whether the token was kept.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of AuthRepoImpl.login: a token is saved only with IM credentials beside it, and later
 * requests carry it.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepoImplLoginTest {
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repo = AuthRepoImpl(context, server.url("/").toString(), "test")
    private val tokens = AppTokenManager.getInstance()

    @After
    fun stop() = server.shutdown()

    /**
     * Removes any saved token first so that each call starts clean; profile queues a second
     * response because a successful login makes a follow-up request.
     */
    private fun login(token: String, imPassword: String, profile: Boolean = false): Result<Any> {
        tokens.asyncRemoveToken(context)
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"token":"$token","imUsername":"u1","imPassword":"$imPassword","imUuid":"x"}}"""))
        if (profile) server.enqueue(MockResponse().setBody("""{"code":200,"data":{"phone":"13800000001","isAuth":true,"isMerAuth":false}}"""))
        return runCatching { repo.login(LoginReq.createPswLogin("13800000001", "psw12345")).blockingFirst() }
    }

    @Test
    fun emptyTokenOrMissingImCredentialsFailWithoutSavingTheToken() {
        // An empty token fails even when an IM password is present.
        assertEquals(true, login("", "p1").isFailure)
        assertEquals("账号异常", login("t-1", "").exceptionOrNull()?.message)
        // After both failures, the manager still reports the empty token left by the removal.
        assertEquals("", tokens.getToken(context))
    }

    @Test
    fun tokenIsSavedAndSentWithTheNextRequest() {
        assertEquals("u1", (login("t-2", "p1", profile = true).getOrThrow() as com.rj.payinjoy.domain.model.LoginResult).imUsername)
        assertEquals("t-2", tokens.getToken(context))
        // The first recorded request is the login itself; the second, made after the token is
        // saved, must send t-2 in its token header.
        server.takeRequest()
        assertEquals("t-2", server.takeRequest().getHeader("token"))
    }
}

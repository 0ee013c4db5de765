/*
 * Serves one canned error body from a mock server to a real AuthRepoImpl and sends an auth-code
 * request through createIdProxy. It then polls the main looper until one of the callbacks fires.
 * Last, it checks that the failure carries the body's code and message.
 */
package com.rj.payinjoy.core.proxy

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domainimpl.repoimpl.AuthRepoImpl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProxyFactoryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun responseWithErrorCodeReachesOnFailedWithServersMessage() {
        // The HTTP status is the default 200; only the code in the body marks the request as
        // failed.
        server.enqueue(MockResponse().setBody("""{"code":1008,"message":"图形验证码错误","data":null}"""))
        val repo = AuthRepoImpl(RuntimeEnvironment.getApplication(), server.url("/").toString(), "test")
        var failure: ApiException? = null
        var success: String? = null

        ProxyFactory.createIdProxy { req: AuthCodeReq -> repo.getAuthCode(req) }
            .onSuccess { _, d -> success = d }
            .onFailed { _, e -> failure = e }
            .request(AuthCodeReq(BizType.values().first(), "13800000001"))

        // Polls for up to five seconds, idling the main looper so that callbacks posted to it run;
        // on timeout both results stay null and the errCode assertion fails.
        val end = System.currentTimeMillis() + 5000
        while (failure == null && success == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(null, success)
        assertEquals(1008, failure?.errCode)
        assertEquals("图形验证码错误", failure?.displayMessage)
    }
}

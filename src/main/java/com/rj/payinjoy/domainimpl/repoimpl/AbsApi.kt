/*
 * Builds one Retrofit client per repository from settings shared by all repositories. Each request
 * goes through the header interceptor, and each response body goes through ResultCodeCheck and
 * then Gson. Subclasses get typed services from getApiService and build JSON bodies with the
 * createField helpers.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import android.content.Context
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.rj.payinjoy.data.core.ApiResponseCode
import com.rj.payinjoy.domain.croe.exception.DataException
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The HTTP side of the repositories: Retrofit services on [baseUrl] over OkHttp, JSON by Gson.
 * Every request carries the headers "appId" and "token" (the one AppTokenManager saved at login);
 * a response whose code is not 200 fails with DataException(code, message).
 */
abstract class AbsApi(protected val context: Context, baseUrl: String, private val appId: String) {

    /**
     * These objects are built once and shared by every repository instance.
     */
    companion object {
        /** The platform's trust, shared with image loading (GlideHelper). */
        val x509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()

        /**
         * A TLS context built on the platform's default trust manager. OkHttp receives it together
         * with that same trust manager.
         */
        val sslSocketFactory: SSLSocketFactory = SSLContext.getInstance("TLS")
            .apply { init(null, arrayOf(x509TrustManager), null) }.socketFactory

        private val JSON = MediaType.parse("application/json; charset=utf-8")

        // Fields marked @Expose(serialize = false) stay on the device.
        private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setExclusionStrategies(object : ExclusionStrategy {
                // Only fields annotated @Expose(serialize = false) are skipped. Fields without
                // @Expose give null here, which is not false, so they are kept.
                override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Expose::class.java)?.serialize == false
                override fun shouldSkipClass(clazz: Class<*>) = false
            }).create()
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, x509TrustManager)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("appId", appId)
                    .header("token", AppTokenManager.getInstance().getToken(context))
                    .build())
            }.build())
        .addConverterFactory(ResultCodeCheck)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    protected fun <S> getApiService(cls: Class<S>): S = retrofit.create(cls)

    /**
     * The return type Nothing lets this sit after an elvis, as in data ?: serviceError().
     */
    protected fun serviceError(msg: String = "服务器错误"): Nothing = throw DataException(-1, msg)

    protected fun createField(name: String, value: Any?): RequestBody = createFields(name to value)

    /**
     * The pairs become one JSON object. For example, createPageFields(2, 20) sends
     * {"pageNum":2,"pageSize":20}, and when a name repeats, the last value wins because mapOf
     * keeps the last.
     */
    protected fun createFields(vararg fields: Pair<String, Any?>): RequestBody = RequestBody.create(JSON, gson.toJson(mapOf(*fields)))

    protected fun createPageFields(page: Int, size: Int): RequestBody = createFields(*createPageFieldsPair(page, size))

    protected fun createPageFieldsPair(page: Int, size: Int): Array<Pair<String, Any?>> = arrayOf("pageNum" to page, "pageSize" to size)

    /**
     * Turns an envelope whose code is not 200 into DataException(code, message).
     */
    private object ResultCodeCheck : Converter.Factory() {
        // This factory is registered before Gson, so Retrofit asks it first for every response
        // type.
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // nextResponseBodyConverter skips this factory, so Gson does the parsing. Without the
            // delegation, the code check would never see a parsed body.
            val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any> { body ->
                next.convert(body)?.also {
                    // Only types that extend ApiResponseCode are checked. Other types, and a null
                    // body, pass through unchanged.
                    if (it is ApiResponseCode && it.code != ApiResponseCode.API_CODE_OK) throw DataException(it.code, it.message)
                }
            }
        }
    }
}

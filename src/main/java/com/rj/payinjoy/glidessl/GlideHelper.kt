/*
 * Makes Glide fetch GlideUrl images through an OkHttp client that uses the TLS socket factory and
 * trust manager held by AbsApi and negotiates HTTP/1.1 or HTTP/2.
 */
package com.rj.payinjoy.glidessl

import android.app.Application

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.rj.payinjoy.domainimpl.repoimpl.AbsApi

import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Protocol

object GlideHelper {
    fun init(context: Application) {
        // replace drops Glide's existing GlideUrl-to-InputStream loaders, so this client handles
        // those requests from then on.
        Glide.get(context).registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
                OkHttpClient.Builder()
                    .sslSocketFactory(
                        AbsApi.sslSocketFactory,
                        AbsApi.x509TrustManager
                    )
                    .protocols(mutableListOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                    .build()
            )
        )
    }
}

package com.jaltatia.libtapoiotnetwork.transport.tpap

import app.cookie.PersistentCookieJar
import app.cookie.PersistentCookieStore
import net.melbetec.InMemoryCookieJar
import gw0.g_2
import hw0.a_2
import interceptor.ActionCallback
import java.io.InputStream
import java.util.concurrent.TimeUnit
import network.OkHttpClientFactory
import okhttp3.CipherSuite
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class TlsOkHttpClientFactory(
    trustedStore: InputStream?,
    private val cookieStore: InMemoryCookieJar?
) : OkHttpClientFactory(trustedStore) {

    override fun createRetrofit(baseUrl: String?, cookieJar: PersistentCookieStore?, isLong: Boolean): Retrofit {
        val builder = OkHttpClient.Builder()
        // Any host name is accepted.
        builder.hostnameVerifier { _, _ -> true }
            .cookieJar(PersistentCookieJar(cookieStore))
            .addInterceptor(ActionCallback(baseUrl))
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(sslSocketFactory, trustManager)
            .connectionSpecs(listOf(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, 
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA)
                    .build(),
                ConnectionSpec.CLEARTEXT
            ))

        val dispatcher = Dispatcher()
        val (maxRequests, keepAliveDuration) = if (isLong) 3 to 1800L else 1 to 10L
        builder.connectionPool(ConnectionPool(maxRequests, keepAliveDuration, TimeUnit.SECONDS))
        dispatcher.maxRequestsPerHost = maxRequests
        builder.dispatcher(dispatcher)
        val client = builder.build()
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl ?: "")
        retrofit.client(client)
        retrofit.addConverterFactory(a_2.g(com.google.gson.c().c().b()))
        retrofit.addCallAdapterFactory(if (isLong) g_2.e() else g_2.d())
        return retrofit.build()
    }

    companion object
}

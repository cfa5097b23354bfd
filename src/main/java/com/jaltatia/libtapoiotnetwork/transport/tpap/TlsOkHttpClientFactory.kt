/*
 * Builds a Retrofit instance over an OkHttp client that uses the inherited SSL socket factory and
 * trust manager, a short ECDHE-ECDSA cipher list, a cookie jar wrapping the constructor's
 * in-memory store, and fixed 30-second timeouts. The isLong flag picks between a larger,
 * long-lived connection setup with asynchronous Rx calls and a single-connection, short-lived one
 * with synchronous calls. Gson is created with HTML escaping disabled, so characters such as < and
 * = are written as they are in request bodies.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap

import app.cookie.PersistentCookieJar
import app.cookie.PersistentCookieStore
import net.melbetec.InMemoryCookieJar
import app.base4.BaseSslRetrofitFactory
import app.interceptor.HeaderInterceptor
import com.google.gson.GsonBuilder
import java.io.InputStream
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.CipherSuite
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TlsOkHttpClientFactory(
    trustedStore: InputStream?,
    private val cookieStore: InMemoryCookieJar?
) : BaseSslRetrofitFactory(trustedStore) {

    override fun createRetrofit(baseUrl: String?, cookieJar: PersistentCookieStore?, isLong: Boolean): Retrofit {
        val builder = OkHttpClient.Builder()
        // The platform's default host name check applies.
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .cookieJar(PersistentCookieJar(cookieStore))
            .addInterceptor(HeaderInterceptor(baseUrl))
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
        // Example: isLong true keeps up to 3 idle connections for 1800 s and allows 3 concurrent
        // requests per host; false gives 1 idle connection for 10 s and 1 request per host.
        val (maxRequests, keepAliveDuration) = if (isLong) 3 to 1800L else 1 to 10L
        builder.connectionPool(ConnectionPool(maxRequests, keepAliveDuration, TimeUnit.SECONDS))
        dispatcher.maxRequestsPerHost = maxRequests
        builder.dispatcher(dispatcher)
        // The dispatcher is attached before build because the client takes its settings from the
        // builder at that point.
        val client = builder.build()
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl(baseUrl ?: "")
        retrofit.client(client)
        retrofit.addConverterFactory(GsonConverterFactory.create(GsonBuilder().disableHtmlEscaping().create()))
        // createAsync runs calls through OkHttp's enqueue, while create executes them
        // synchronously on the subscribing thread.
        retrofit.addCallAdapterFactory(if (isLong) RxJava2CallAdapterFactory.createAsync() else RxJava2CallAdapterFactory.create())
        return retrofit.build()
    }

    companion object
}

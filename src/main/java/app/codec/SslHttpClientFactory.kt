/*
 * Builds a Retrofit instance over an OkHttpClient whose TLS uses the socket factory and trust
 * manager inherited from the base class, which receives the constructor's stream. Cookies go
 * through the constructor's cookie store, and a header interceptor is bound to the base URL. The
 * client has 30-second timeouts and allows at most four concurrent requests per host. Responses
 * are parsed with Gson, and calls are adapted to RxJava 2 either asynchronously or synchronously
 * depending on useRx.
 */
package app.codec

import app.base4.BaseSslRetrofitFactory
import app.cookie.PersistentCookieJar
import app.cookie.PersistentCookieStore
import app.interceptor.HeaderInterceptor
import net.melbetec.InMemoryCookieJar
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.InputStream
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class SslHttpClientFactory(
    stream: InputStream?,
    private val cookieStore: InMemoryCookieJar?
) : BaseSslRetrofitFactory(stream) {
    // Checks the host name with the platform's default verifier; trust is decided by the configured trust manager.
    private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    override fun createRetrofit(
        baseUrl: String?,
        persistentCookieStore: PersistentCookieStore?,
        useRx: Boolean
    ): Retrofit {
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        okHttpClientBuilder.hostnameVerifier { hostname, session -> this.verifyHostname(hostname, session) }
        okHttpClientBuilder.cookieJar(PersistentCookieJar(this.cookieStore))
        okHttpClientBuilder.addInterceptor(HeaderInterceptor(baseUrl))
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        // The trust manager passed here decides which server certificates are accepted, while the
        // hostname verifier set above only checks that the name matches the certificate.
        okHttpClientBuilder.sslSocketFactory(this.sslSocketFactory, this.trustManager)
        val dispatcher: Dispatcher = Dispatcher()
        // OkHttp runs at most four calls at once to the same host on this client. Further calls to
        // that host wait in the dispatcher's queue until one of them finishes.
        dispatcher.maxRequestsPerHost = 4
        okHttpClientBuilder.dispatcher(dispatcher)
        val okHttpClient: OkHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl != null) baseUrl else "")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                if (useRx) RxJava2CallAdapterFactory.createAsync()
                else RxJava2CallAdapterFactory.create()
            )
            .build()
    }
}

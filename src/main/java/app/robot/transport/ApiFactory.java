/*
 * Builds Retrofit clients for the robot API over OkHttp, using the SSL socket factory and trust
 * manager that BaseSslRetrofitFactory provides from the stream passed to the constructor.
 * createApi sets the given timeouts and can add a cookie jar and an interceptor. The overridden
 * createRetrofit sets only SSL and cookies, so OkHttp's default timeouts apply. Both paths end in
 * the private createRetrofit, which adds Gson conversion and the RxJava2 call adapter.
 */
package app.robot.transport;

import com.jaltatia.libtpnetwork.brivalio.net.transport.https.RobotHttpsApi;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.base4.BaseSslRetrofitFactory;
import app.cookie.PersistentCookieJar;
import app.cookie.PersistentCookieStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the robot's local HTTPS API. RobotHttpsTransport keeps two of them on one base URL, a
 * short-timeout one for queries and a long-timeout one for everything else.
 */
public class ApiFactory extends BaseSslRetrofitFactory {

    public ApiFactory(InputStream trustedStream) {
        super(trustedStream);
    }

    /**
     * The cookie store and interceptor are optional; the device id is not read, one client serves
     * every robot.
     */
    public RobotHttpsApi createApi(String baseUrl, PersistentCookieStore cookieStore, Interceptor interceptor,
                                   String deviceIdMd5, int connectTimeoutSeconds, int readTimeoutSeconds) {
        // The write timeout reuses the read timeout. For example, connect 5 and read 30 give a
        // 30-second write limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .sslSocketFactory(getSslSocketFactory(), getTrustManager());
        if (cookieStore != null) {
            builder.cookieJar(new PersistentCookieJar(cookieStore));
        }
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return createRetrofit(baseUrl, builder.build()).create(RobotHttpsApi.class);
    }

    /**
     * useRx is not read here; the RxJava2 adapter is added either way.
     */
    @Override
    public Retrofit createRetrofit(String baseUrl, PersistentCookieStore persistentCookieStore, boolean useRx) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(getSslSocketFactory(), getTrustManager());
        if (persistentCookieStore != null) {
            builder.cookieJar(new PersistentCookieJar(persistentCookieStore));
        }
        return createRetrofit(baseUrl, builder.build());
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot parse, or for
     * one with a path that does not end in a slash.
     */
    private Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}

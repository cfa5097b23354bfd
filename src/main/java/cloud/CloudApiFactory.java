/*
 * Builds Retrofit clients on one OkHttp client. That client adds a HeaderInterceptor for the base
 * URL, uses 30-second connect, read and write timeouts, and takes the SSL socket factory and trust
 * manager from the base class. Responses convert through Gson, with RxJava2 call adapters.
 * create() builds one Retrofit for the environment host on first use and reuses it for every
 * service interface.
 */
package cloud;

import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import app.base4.BaseSslRetrofitFactory;
import app.cookie.PersistentCookieStore;
import app.interceptor.HeaderInterceptor;
import environment.ServerEnvironment;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the cloud API clients of an account context (each call names its service URL) over the platform's TLS trust. */
public class CloudApiFactory extends BaseSslRetrofitFactory {

    /**
     * Built by the first create() call and then kept, so a later change of ServerEnvironment's
     * host does not reach services created from this factory.
     */
    private Retrofit retrofit;

    public CloudApiFactory() {
        super(null);
    }

    @Override
    public Retrofit createRetrofit(String baseUrl, PersistentCookieStore persistentCookieStore, boolean useRx) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(baseUrl))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(getSslSocketFactory(), getTrustManager())
                .build();
        // With useRx true, createAsync runs calls on OkHttp's own dispatcher; with false, create
        // executes them on the subscribing thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(useRx ? RxJava2CallAdapterFactory.createAsync() : RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build a single Retrofit. The trailing "/" is
     * added because Retrofit rejects a base URL that does not end with one.
     */
    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            retrofit = createRetrofit(ServerEnvironment.getHost() + "/", null, false);
        }
        return retrofit.create(service);
    }

    public SocketFactory getSocketFactory() {
        return getSslSocketFactory();
    }
}

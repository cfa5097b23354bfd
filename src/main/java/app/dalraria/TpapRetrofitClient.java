/*
 * Builds one OkHttp client per instance and creates Retrofit services that all share it. The
 * constructor resolves the certificate, taking the caller's bytes or else an embedded PEM chosen
 * by server environment. createClient then adds timeouts, logging, a keep-alive header, connection
 * pooling that depends on shareMediaConnection, an optional network-bound socket factory and the
 * TLS setup. createApi and createService can be called any number of times afterwards. Each call
 * builds a fresh Retrofit around the same client and a single Gson, so pool and dispatcher limits
 * apply across every service made by one instance.
 */
package app.dalraria;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltatia.libtapotpap.TpapAccessApi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import app.logging2.AppLog;

import environment.ServerEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Builds the OkHttp client and the Retrofit services for TPAP API calls.
 */
class TpapRetrofitClient {

    private final OkHttpClient client;
    private final Gson gson = new GsonBuilder().create();

    TpapRetrofitClient(@NonNull String hostUrl,
                       @Nullable byte[] certBytes,
                       boolean insecure,
                       @Nullable Network network,
                       boolean shareMediaConnection) {
        // A null certBytes falls back to the embedded certificate for the current server
        // environment.
        byte[] resolvedCert = certBytes != null ? certBytes : defaultCertificate();
        this.client = createClient(hostUrl, resolvedCert, insecure, network, shareMediaConnection);
    }

    @NonNull
    private OkHttpClient createClient(@NonNull String hostUrl,
                                      @NonNull byte[] certBytes,
                                      boolean insecure,
                                      @Nullable Network network,
                                      boolean shareMediaConnection) {
        // This is registered as a network interceptor, so it sees requests as sent on the wire,
        // including the Connection header added by the application interceptor below. Empty
        // messages are dropped before reaching AppLog.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            if (!TextUtils.isEmpty(message)) {
                AppLog.logDebugTagged("Cam-OkHttp", message);
            }
        });
        // Connect, read and write each get 30 seconds. retryOnConnectionFailure lets OkHttp retry
        // a request on another route after a connection-level failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30,TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(logging)
                .addInterceptor(keepAliveInterceptor())
                .hostnameVerifier((hostname, session) -> true);
        // When sharing, up to 2 idle connections are kept for 5 minutes and concurrent requests
        // per host are capped at 2, below OkHttp's default of 5, so parallel calls reuse the same
        // sockets. Without sharing, the pool keeps no idle connections, so a finished connection
        // is evicted instead of being reused.
        if (shareMediaConnection) {
            builder.connectionPool(new ConnectionPool(2, 5, TimeUnit.MINUTES));
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(2);
            builder.dispatcher(dispatcher);
        } else {
            builder.connectionPool(new ConnectionPool(0, 5, TimeUnit.MINUTES));
        }
        // A non-null Network makes every socket bind to that network. A null value keeps the
        // system's default routing.
        if (network != null) {
            builder.socketFactory(network.getSocketFactory());
        }

        // Checked failures from SSLContext setup or certificate stream handling are rethrown as
        // IllegalStateException, so the constructor fails outright; client is final and cannot be
        // left unassigned.
        try {
            if (insecure) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAllManager}, null);
                builder.sslSocketFactory(legacySocketFactory(sslContext.getSocketFactory()), (X509TrustManager) trustAllManager);
            } else {
                // The try-with-resources block closes the stream once TpapCertificateTrustManager
                // has read the PEM. The trust manager gets hostUrl along with the certificate, and
                // the context is requested as TLSv1.2.
                try (InputStream stream = new ByteArrayInputStream(certBytes)) {
                    TpapCertificateTrustManager trustManager =
                            new TpapCertificateTrustManager(stream, hostUrl);
                    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(legacySocketFactory(sslContext.getSocketFactory()), trustManager);
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to initialise TPAP Retrofit client", e);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read TPAP certificate stream", e);
        }

        return builder.build();
    }

    @NonNull
    private static byte[] defaultCertificate() {
        String certChainPem;
        // The environment is checked on each call, so the certificate picked follows
        // ServerEnvironment at the moment the client is constructed.
        if (ServerEnvironment.isProduction()) {
            certChainPem =
                        "-----BEGIN CERTIFICATE-----\n" +
                        "MIICNzCCAdygAwIBAgIUNLD7w5j5WU/efCe8bqkfGSRGgLYwCgYIKoZIzj0EAwIw\n" +
                        "ezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklDRSBST09UIENBMR0wGwYD\n" +
                        "VQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYD\n" +
                        "VQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNDExMjIwMjU3NDhaGA8y\n" +
                        "MDU0MTExNTAyNTc0OFowezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklD\n" +
                        "RSBST09UIENBMR0wGwYDVQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UE\n" +
                        "BwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMG\n" +
                        "ByqGSM49AgEGCCqGSM49AwEHA0IABLwo8H9H6BoJDvcoewi4wPrPryVXir4z4yXV\n" +
                        "n29R5XCAcFfKk06pYPupG6pjaKOLKWXnaOdPZThDFxwGLo3urV2jPDA6MAsGA1Ud\n" +
                        "DwQEAwIBhjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBRivfUtiHYsZBOKo80uZEwk\n" +
                        "XhBkdDAKBggqhkjOPQQDAgNJADBGAiEA+7j5jemtXcGYN0unH+9rjVhVAL7WrsOi\n" +
                        "5rbc0IIvD6MCIQCZuGGssu4Ygt2V8Vr0QF2fO9wxfNB3aRRMYQ+6lMrLGA==\n" +
                        "-----END CERTIFICATE-----";
        } else {
            certChainPem =
                        "-----BEGIN CERTIFICATE-----\n" +
                        "MIICLzCCAdagAwIBAgIUEu75Wpooc20sMGjoAWEwz6yRQ7swCgYIKoZIzj0EAwIw\n" +
                        "eTEmMCQGA1UEAwwdVFAtTElOSyBHTE9CQUwgREVWSUNFIFJPT1QgQ0ExHDAaBgNV\n" +
                        "BAoME1RQLUxJTksgR0xPQkFMIElOQy4xDzANBgNVBAcMBklydmluZTETMBEGA1UE\n" +
                        "CAwKQ2FsaWZvcm5pYTELMAkGA1UEBhMCVVMwHhcNMjQxMDA4MDU1NzQ0WhcNMzQx\n" +
                        "MDA2MDU1NzQ0WjB5MSYwJAYDVQQDDB1UUC1MSU5LIEdMT0JBTCBERVZJQ0UgUk9P\n" +
                        "VCBDQTEcMBoGA1UECgwTVFAtTElOSyBHTE9CQUwgSU5DLjEPMA0GA1UEBwwGSXJ2\n" +
                        "aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49\n" +
                        "AgEGCCqGSM49AwEHA0IABMOrq4jz+WOTc7ccQ8Xt0ESFFu0CP53a6XXyhGpDoRU6\n" +
                        "2bMwRfSwwYcgk+R8SpuoHRQzq1Ot6ELsxmbiTVrTgnKjPDA6MAsGA1UdDwQEAwIB\n" +
                        "hjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBQiWAnre1g9PIoRvaqJG/D3O4J+fjAK\n" +
                        "BggqhkjOPQQDAgNHADBEAiAoBtOIcMmh/invyzmnLvSU+sNzOiiVAPa/+yQC2/aX\n" +
                        "SAIgSgHhlRYfS7Dy4Tw+jDrZY9hbz47Lul5Caq6txqzPIH8=\n" +
                        "-----END CERTIFICATE-----";
        }
        // US-ASCII is enough here because PEM text holds only base64 and header lines.
        return certChainPem.getBytes(StandardCharsets.US_ASCII);

    }

    @NonNull
    private static final TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String s) {
            // no-op
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String s) {
            // no-op
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    @NonNull
    private static Interceptor keepAliveInterceptor() {
        // This application interceptor copies each request with Connection: keep-alive.
        // Request.Builder.header overwrites any existing value rather than appending a second one.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder().header("Connection", "keep-alive").build();
                return chain.proceed(newRequest);
            }
        };
    }

    // Wraps the socket factory only on Android 8.0 and 8.1 (API 26-27).
    @NonNull
    private static SSLSocketFactory legacySocketFactory(@NonNull SSLSocketFactory socketFactory) {
        // Every other API level gets back the factory it passed in, unchanged, so only those two
        // releases go through HandshakeTimeoutSocketFactory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return new HandshakeTimeoutSocketFactory(socketFactory, 15000);
        }
        return socketFactory;
    }

    @NonNull
    TpapAccessApi createApi(@NonNull String baseUrl, boolean useRx) {
        // The cast holds because Retrofit.create returns a proxy that implements the interface
        // class passed to it.
        return (TpapAccessApi) createService(baseUrl, TpapAccessApi.class, useRx);
    }

    @NonNull
    Object createService(@NonNull String baseUrl, @NonNull Class serviceClass, boolean useRx) {
        // A new Retrofit is built on each call, so repeated calls return separate service objects
        // that still share client and gson. Retrofit.Builder rejects a baseUrl whose path does not
        // end in a slash. When useRx is true, createAsync makes Rx calls enqueue on OkHttp's
        // dispatcher threads; when false, create runs the call synchronously on the subscribing
        // thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(useRx ? RxJava2CallAdapterFactory.createAsync() : RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }
}

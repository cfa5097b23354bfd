/*
 * Builds the Retrofit instance for the cloud API. It assembles an OkHttp client with 30-second
 * timeouts, TLS trust limited to two embedded PEM certificates, hostname checking, per-host public
 * key pins and a DNS hook, then adds interceptors and a Gson converter on top. create() is the
 * single entry point; the constructor only stores its inputs, and each create() call builds a
 * fresh client and Retrofit. The static logger set through setLogger is shared by every instance.
 * It is used only when the ClientConfig supplies no logger of its own, so it must be set before
 * create() runs to take effect.
 */
package app.cloud2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.ServiceCache;

import app.cloud.net.ServerUrlResolver;

import okhttp3.CertificatePinner;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import app.api.client.TokenProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.http.CertificatePinningHelper;

/**
 * Factory for creating the cloud Retrofit client.
 */
public class CloudClientFactory implements ServiceCache.ServiceFactory {
    /**
     * Process-wide fallback logger read by createLoggingInterceptor at create() time, so changing
     * it later does not affect clients already built.
     */
    private static HttpLoggingInterceptor.Logger logger;
    private String baseUrl;
    private ClientConfig config;
    /**
     * Handed on to AuthInterceptor, HeaderInterceptor and ErrorMappingCallAdapterFactory; this
     * class never calls it itself.
     */
    private ServerUrlResolver appContext;

    public CloudClientFactory(String baseUrl, ClientConfig config, ServerUrlResolver appContext) {
        this.baseUrl = baseUrl;
        this.config = config;
        this.appContext = appContext;
    }

    /**
     * Uses the static fallback logger when one was set, otherwise the interceptor's no-argument
     * constructor.
     */
    private static HttpLoggingInterceptor2 createLoggingInterceptor() {
        return (logger != null)
                ? new HttpLoggingInterceptor2(logger)
                : new HttpLoggingInterceptor2();
    }

    /**
     * Installed as the client's Dns, so every connection's name lookup comes here; it resolves
     * through Dns.SYSTEM, and an unresolvable host surfaces from the call as UnknownHostException.
     */
    private List

    <InetAddress> lookupHost(String host) throws UnknownHostException {
        TokenProvider store = this.config.getTokenStore();

        List

        <InetAddress> result = Dns.SYSTEM.

                lookup(host);
        return result;
    }

    /**
     * Affects only clients created after this call, and only those whose config returns null from
     * getLogger.
     */
    public static void setLogger(HttpLoggingInterceptor.Logger logger) {
        CloudClientFactory.logger = logger;
    }

    @Override
    public Retrofit create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS);

        // Trust only the bundled CA certificates
        String[] certificates = new String[]{
                "-----BEGIN CERTIFICATE-----\nMIIDBzCCAe+gAwIBAgIQT5x0ma7QnINHCQvhnmzR9zANBgkqhkiG9w0BAQsFADAV\nMRMwEQYDVQQDEwp0cC1saW5rLUNBMCAXDTE4MDExOTA4Mjc1MloYDzIwNjgwMTE5\nMDgzNzUyWjAVMRMwEQYDVQQDEwp0cC1saW5rLUNBMIIBIjANBgkqhkiG9w0BAQEF\nAAOCAQ8AMIIBCgKCAQEAuGG8n5zEUN1j5wuvUz4pAIMurhKHbpfUUu+b2acFHKS6\niU9hNJWvDyhXcihY5Wz6aq9m4D5SZcgW3k31YoNNtrztDjdg2qw7AaX85S99/G0B\nVbIXktrhs34OW19WA/haDwut3dFhLem+gCRRKUXcmuqchZc84dY7JFVfhPcJci4m\nsRjLCFNO0ho9OX+MZwfO4BLaeAqKVoAor6rf4BXVtO0xjYHDKO0fb3AWLLJ4EjGe\nq6YieqPiYlPFEqRm5PrvBXTm0IuQogygyVpK4LHr/K207ZLyV33DxLLbsUgSEJVn\npZUv/WUujXjlIDgxIvyZZCYiXO3dle2/MEvpmZk6JQIDAQABo1EwTzALBgNVHQ8E\nBAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUxu2iBRTsef5iNnsADVhM\nJDQWi6kwEAYJKwYBBAGCNxUBBAMCAQAwDQYJKoZIhvcNAQELBQADggEBAB52Majd\n+wo3cb5BsTo63z2Psbbyl4ACMUaw68NxUMy61Oihx3mcLzLJqiIZcKePiHskLqLJ\nF7QfT9TqjvizMjFJVgsLuVubUBXKBzqyN+3KKlQci0PO3mH+ObhyaE7BzV+qrS3P\ndVTgsCWFv8DkgLTRudSWxL7VwVoedc7lRz5EroGgJ33nRGCR0ngcW919tLTARDQO\npULmzulcdWeZgG+0PLX0xjJQIjFEvbOxR1Z+gxMupBz0rWFokmWYrcga8eWiWzjQ\nIa3/ASBVJ69srV77trWlfLumkChbXk9i64NXBKnce0Jmll0Y9OC1nMPqrbQKnzcn\ndSAA4fejD/qMQn0=\n-----END CERTIFICATE-----",
                "-----BEGIN CERTIFICATE-----\nMIICKTCCAdCgAwIBAgIUXZHoRKIvheKCxJL4s2rZ/alfEGMwCgYIKoZIzj0EAwMw\ncjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQKDBRUUC1M\naW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxp\nZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNTAyMjUwMzQ3MTFaGA8yMDU1MDIxODAz\nNDcxMVowcjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQK\nDBRUUC1MaW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQI\nDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49AgEGCCqGSM49AwEH\nA0IABAHpyZzXk1E4VWyIB+9VMci2Sw5OdeQ+kyFc2/R/f/OiHt6hk4PfMcCKKgS6\nhkVVYyVlobJNn052z+s9DJKJgfajQjBAMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P\nAQH/BAQDAgGGMB0GA1UdDgQWBBQLV0PTee1jvnJMcUCEtQgJSg/oyTAKBggqhkjO\nPQQDAwNHADBEAiAURU4PvHXUrVViDF+rCky3RD9BeUpe91kYoNWe0oKVUwIgY0C5\nMsDHbQrwLHs1I7+f2MvZDGBHhNjnl0n4MF9q0L0=\n-----END CERTIFICATE-----"
        };

        // The socket factory and trust manager come from the same config and are passed together,
        // because OkHttp needs the trust manager that matches the socket factory.
        CertificatePinningHelper.PinnedSslConfig sslConfig = CertificatePinningHelper.buildSslConfig(Arrays.asList(certificates));

        builder.sslSocketFactory(sslConfig.getSocketFactory(), sslConfig.getTrustManager());
        // Hostname checking goes to OkHttp's standard verifier, which matches the host against the
        // certificate's subject alternative names.
        builder.hostnameVerifier((hostname, session) -> OkHostnameVerifier.INSTANCE.verify(hostname, session));
        builder.dns(this::lookupHost);

        // Pins apply on top of the CA trust check. For a host matching a pattern, at least one
        // certificate in the verified chain must hash to one of that pattern's SHA-256 pins, or
        // the call fails; hosts matching no pattern are not pinned. In OkHttp a leading "*."
        // matches exactly one label, so x.api.alpha.example matches the second pattern but
        // api.alpha.example itself matches none.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(
            "*.devices.api.alpha.example",
            "sha256/czChulbLa+RN7mJdSNLup0uD+Kjvx5zUk3kqYpJ9AIU=",
            "sha256/FWN0bUK+G5UtW1TnZEs2o7RvMbuwcVO5Dv69SGU/xwQ=",
            "sha256/esp3Rf3jZTN/NshwLAi/Yv76ZLtGJYHByPCPpCDc2Kg="
        ).add(
            "*.api.alpha.example",
            "sha256/czChulbLa+RN7mJdSNLup0uD+Kjvx5zUk3kqYpJ9AIU=",
            "sha256/FWN0bUK+G5UtW1TnZEs2o7RvMbuwcVO5Dv69SGU/xwQ=",
            "sha256/esp3Rf3jZTN/NshwLAi/Yv76ZLtGJYHByPCPpCDc2Kg="
        ).add(
            "*.api.beta.example",
            "sha256/sWOm6BARva1IdHBJi44hKEhzNuy0CHXHZMe/wdoj2UM=",
            "sha256/Fu9isq+p0sM2EVoXFnUb+tJIKh9DE7LumIEH+g5I1QI="
        );
        
        builder.certificatePinner(pinnerBuilder.build());

        // Application interceptors run in the order added, so AuthInterceptor sees each request
        // before HeaderInterceptor does.
        builder.addInterceptor(new AuthInterceptor(this.config, this.appContext));

        builder.addInterceptor(new HeaderInterceptor(this.appContext));

        // A logger from the config takes precedence; the static one is only a fallback.
        HttpLoggingInterceptor2 logger = (this.config.getLogger() != null)
                ? new HttpLoggingInterceptor2(this.config.getLogger())
                : createLoggingInterceptor();
        // As a network interceptor it sees each request as actually sent, after both application
        // interceptors, and once per redirect or retry.
        builder.addNetworkInterceptor(logger);

        GsonBuilder gsonBuilder = new GsonBuilder()
               .disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        // Retrofit rejects a base URL whose path does not end in "/", so baseUrl must be a full
        // URL that does.
        return new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new ErrorMappingCallAdapterFactory(appContext))
                .build();
    }

    /**
     * Settings supplied by the caller; of these, this class itself calls only getLogger in
     * create() and getTokenStore in lookupHost.
     */
    public interface ClientConfig {

        String getClientId();

        String getSecret();

        String getAppType();

        String getServerUrl();

        String getToken();

        String getDeviceId();

        String getUserAgent();

        String getLocale();

        boolean isDebug();

        HttpLoggingInterceptor.Logger getLogger();

        String getChannel();

        String getRegion();

        TokenProvider getTokenStore();

    }

}

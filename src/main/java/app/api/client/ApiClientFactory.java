/*
 * Implements ServiceCache.ServiceFactory by building a Retrofit instance from the ClientConfig
 * given to the constructor. It wires an OkHttp client with fixed 30-second timeouts, a trust
 * configuration built from PEM certificates, certificate pins, a host-name check and a chain of
 * interceptors. The listener set through setCallback is handed to the DeviceListUtils call
 * adapter, so setCallback has to run before create for it to take effect. Each create call builds
 * a fresh client and Retrofit.
 */
package app.api.client;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.http.CertificatePinningHelper;
import app.http.ServiceCache;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import gsonutil.GsonProvider;

import app.network.PinnedHostRegistry;

public class ApiClientFactory implements ServiceCache.ServiceFactory {

    private final ClientConfig config;
    private DeviceListUtils.ErrorListener callback;
    private DeviceListUtils.Provider provider;

    public ApiClientFactory(ClientConfig config) {
        this.config = config;
    }

    public void setCallback(DeviceListUtils.ErrorListener callback) {
        this.callback = callback;
    }

    /** Kiểm tra hostname bằng OkHostnameVerifier mặc định */
    private boolean verifyHostname(String hostname, javax.net.ssl.SSLSession session) {
        return okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }

    @Override
    public Retrofit create() {
        // Both the compatible TLS spec and cleartext are allowed, so the base URL may use http as
        // well as https.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectionSpecs(Util.immutableListOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

        CertificatePinningHelper.TrustConfig pair;
        List<String> certificates = config.getCertificates();
        // There are three sources of trusted certificates. If the config list contains the marker
        // "cloud_abandon_old_cert", the marker and all other entries are ignored and only the
        // single embedded certificate is used. A non-null list without the marker is used as
        // given. A null list uses two embedded certificates, the second being the same PEM as in
        // the marker branch.
        if (certificates != null && certificates.contains("cloud_abandon_old_cert")) {
            pair = CertificatePinningHelper.fromCertificates(
                    Collections.singletonList("-----BEGIN CERTIFICATE-----\n" +
                            "MIICKTCCAdCgAwIBAgIUXZHoRKIvheKCxJL4s2rZ/alfEGMwCgYIKoZIzj0EAwMw\n" +
                            "cjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQKDBRUUC1M\n" +
                            "aW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxp\n" +
                            "Zm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNTAyMjUwMzQ3MTFaGA8yMDU1MDIxODAz\n" +
                            "NDcxMVowcjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQK\n" +
                            "DBRUUC1MaW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQI\n" +
                            "DApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49AgEGCCqGSM49AwEH\n" +
                            "A0IABAHpyZzXk1E4VWyIB+9VMci2Sw5OdeQ+kyFc2/R/f/OiHt6hk4PfMcCKKgS6\n" +
                            "hkVVYyVlobJNn052z+s9DJKJgfajQjBAMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P\n" +
                            "AQH/BAQDAgGGMB0GA1UdDgQWBBQLV0PTee1jvnJMcUCEtQgJSg/oyTAKBggqhkjO\n" +
                            "PQQDAwNHADBEAiAURU4PvHXUrVViDF+rCky3RD9BeUpe91kYoNWe0oKVUwIgY0C5\n" +
                            "MsDHbQrwLHs1I7+f2MvZDGBHhNjnl0n4MF9q0L0=\n" +
                            "-----END CERTIFICATE-----"));
        } else if (certificates != null) {
            // An empty but non-null list also lands here rather than in the default branch.
            pair = CertificatePinningHelper.fromCertificates(config.getCertificates());
        } else {
            pair = CertificatePinningHelper.fromCertificates(Arrays.asList(
                    "-----BEGIN CERTIFICATE-----\n" +
                            "MIIDBzCCAe+gAwIBAgIQT5x0ma7QnINHCQvhnmzR9zANBgkqhkiG9w0BAQsFADAV\n" +
                            "MRMwEQYDVQQDEwp0cC1saW5rLUNBMCAXDTE4MDExOTA4Mjc1MloYDzIwNjgwMTE5\n" +
                            "MDgzNzUyWjAVMRMwEQYDVQQDEwp0cC1saW5rLUNBMIIBIjANBgkqhkiG9w0BAQEF\n" +
                            "AAOCAQ8AMIIBCgKCAQEAuGG8n5zEUN1j5wuvUz4pAIMurhKHbpfUUu+b2acFHKS6\n" +
                            "iU9hNJWvDyhXcihY5Wz6aq9m4D5SZcgW3k31YoNNtrztDjdg2qw7AaX85S99/G0B\n" +
                            "VbIXktrhs34OW19WA/haDwut3dFhLem+gCRRKUXcmuqchZc84dY7JFVfhPcJci4m\n" +
                            "sRjLCFNO0ho9OX+MZwfO4BLaeAqKVoAor6rf4BXVtO0xjYHDKO0fb3AWLLJ4EjGe\n" +
                            "q6YieqPiYlPFEqRm5PrvBXTm0IuQogygyVpK4LHr/K207ZLyV33DxLLbsUgSEJVn\n" +
                            "pZUv/WUujXjlIDgxIvyZZCYiXO3dle2/MEvpmZk6JQIDAQABo1EwTzALBgNVHQ8E\n" +
                            "BAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUxu2iBRTsef5iNnsADVhM\n" +
                            "JDQWi6kwEAYJKwYBBAGCNxUBBAMCAQAwDQYJKoZIhvcNAQELBQADggEBAB52Majd\n" +
                            "+wo3cb5BsTo63z2Psbbyl4ACMUaw68NxUMy61Oihx3mcLzLJqiIZcKePiHskLqLJ\n" +
                            "F7QfT9TqjvizMjFJVgsLuVubUBXKBzqyN+3KKlQci0PO3mH+ObhyaE7BzV+qrS3P\n" +
                            "dVTgsCWFv8DkgLTRudSWxL7VwVoedc7lRz5EroGgJ33nRGCR0ngcW919tLTARDQO\n" +
                            "pULmzulcdWeZgG+0PLX0xjJQIjFEvbOxR1Z+gxMupBz0rWFokmWYrcga8eWiWzjQ\n" +
                            "Ia3/ASBVJ69srV77trWlfLumkChbXk9i64NXBKnce0Jmll0Y9OC1nMPqrbQKnzcn\n" +
                            "dSAA4fejD/qMQn0=\n" +
                            "-----END CERTIFICATE-----",
                    "-----BEGIN CERTIFICATE-----\n" +
                            "MIICKTCCAdCgAwIBAgIUXZHoRKIvheKCxJL4s2rZ/alfEGMwCgYIKoZIzj0EAwMw\n" +
                            "cjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQKDBRUUC1M\n" +
                            "aW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxp\n" +
                            "Zm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNTAyMjUwMzQ3MTFaGA8yMDU1MDIxODAz\n" +
                            "NDcxMVowcjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQK\n" +
                            "DBRUUC1MaW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQI\n" +
                            "DApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49AgEGCCqGSM49AwEH\n" +
                            "A0IABAHpyZzXk1E4VWyIB+9VMci2Sw5OdeQ+kyFc2/R/f/OiHt6hk4PfMcCKKgS6\n" +
                            "hkVVYyVlobJNn052z+s9DJKJgfajQjBAMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P\n" +
                            "AQH/BAQDAgGGMB0GA1UdDgQWBBQLV0PTee1jvnJMcUCEtQgJSg/oyTAKBggqhkjO\n" +
                            "PQQDAwNHADBEAiAURU4PvHXUrVViDF+rCky3RD9BeUpe91kYoNWe0oKVUwIgY0C5\n" +
                            "MsDHbQrwLHs1I7+f2MvZDGBHhNjnl0n4MF9q0L0=\n" +
                            "-----END CERTIFICATE-----"
            ));
        }
        // The socket factory and trust manager are taken from the same TrustConfig; OkHttp uses
        // the trust manager to clean the certificate chain before pinning, so the two need to
        // agree.
        builder.sslSocketFactory(pair.sslSocketFactory(), pair.trustManager());

        // Host names are checked with OkHttp's default verifier through verifyHostname, so
        // changing that method changes the check for every connection.
        builder.hostnameVerifier((hostname, sslSession) -> verifyHostname(hostname, sslSession));


        final CertificatePinner.Builder certificatePinner = new CertificatePinner.Builder();


        // In OkHttp a leading * matches a single label, so "api.service.example" is checked
        // against this set, while "x.i.service.example" matches only the second pattern.
        certificatePinner.add("*.service.example",
                "sha256/hAHh3ODubSpeYae2zl9Pr1Q7dfzqgrk9H++q9r3Qg20=",
                "sha256/FWN0bUK+G5UtW1TnZEs2o7RvMbuwcVO5Dv69SGU/xwQ=",
                "sha256/esp3Rf3jZTN/NshwLAi/Yv76ZLtGJYHByPCPpCDc2Kg="
        );
        certificatePinner.add("*.i.service.example",
                "sha256/sWOm6BARva1IdHBJi44hKEhzNuy0CHXHZMe/wdoj2UM=",
                "sha256/Fu9isq+p0sM2EVoXFnUb+tJIKh9DE7LumIEH+g5I1QI="
        );
        // Extra pins come only from the "base_cloud_pin_type" entry of the config map. Each Pair
        // is a host pattern (first) and one pin (second), added alongside any fixed pins already
        // registered for that pattern.
        final Map<String, List<Pair<String, String>>> pinTypes = config.getPinTypes();
        if (pinTypes != null && pinTypes.size() > 0) {
            List<Pair<String, String>> tplinkPins = pinTypes.get("base_cloud_pin_type");
            if (tplinkPins != null && tplinkPins.size() > 0)
                for (Pair<String, String> pin : tplinkPins) {
                    certificatePinner.add(pin.first, pin.second);
                }
        }
        builder.certificatePinner(certificatePinner.build());

        builder.dns((hostname) -> {
            config.getHighlighter();
            return Dns.SYSTEM.lookup(hostname);
        });

        // interceptors
        builder.addInterceptor(new CameraImageHelper(config));
        builder.addInterceptor(new DismissListener(config));

        // authentication
        if (config.getAccessKey() != null && config.getSecret() != null) {
            // Added only when both access key and secret are non-null; with either missing,
            // RequestInterceptor directly follows DismissListener.
            builder.addInterceptor(new BackPressable(config.getAccessKey(), config.getSecret()));
        }

        builder.addInterceptor(new RequestInterceptor());

        // interceptor for logging
        HttpLoggingInterceptor interceptor;

        // A config logger gets full BODY logging; otherwise PinnedHostRegistry's interceptor is
        // used, and a null one means no logging. As network interceptors these run after the
        // application chain and see each request actually sent, including redirects and retries.
        if (config.getLogger() != null) {
            interceptor = new HttpLoggingInterceptor(config.getLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor = PinnedHostRegistry.loggingInterceptor();
        }

        if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor);
        }

        // reportInterceptor() is called twice, once for the null check and once to add the
        // interceptor.
        if (PinnedHostRegistry.reportInterceptor() != null) {
            builder.addNetworkInterceptor(PinnedHostRegistry.reportInterceptor());
        }

        // The base URL comes from config, the converter is made by hw0.a_2.g from a Gson instance,
        // and DeviceListUtils receives the listener from setCallback together with provider.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(hw0.a_2.g(GsonProvider.createGson()))
                .addCallAdapterFactory(new DeviceListUtils(callback, provider))
                .build();
    }


    /**
     * create() reads the base URL, certificates, pin types, access key, secret, logger and
     * highlighter directly, and passes the whole config to CameraImageHelper and DismissListener.
     */
    public interface ClientConfig {

        String getToken();

        String getDeviceId();

        String getBaseUrl();

        String getAppName();

        String getAppVersion();

        String getModel();

        String getCountry();

        String getTimeZone();

        String getLocale();

        String getTerminalUuid();

        HttpLoggingInterceptor.Logger getLogger();

        List<String> getCertificates();

        String getUserAgent();

        String getAccessKey();

        String getSecret();

        LineChartHighlighter getHighlighter();

        Map<String, List<Pair<String, String>>> getPinTypes();
    }

}

/*
 * Builds an authenticated session to a local device and forwards requests through it. The
 * constructor derives the TLS and NOC flags from the config, creates an access API when none was
 * supplied, and builds the protocol credential entries and optional Credentials2. It then calls
 * startSession, which stores an HttpAuthenticatorProxy as the delegate and registers this object
 * as its listener. post and login forward to that delegate, and post results pass through
 * decodeResponse. Session updates are saved in the config's session store keyed by the MAC
 * address. Errors delete the stored session and map codes found in HTTP error bodies to unbinding
 * or Listener callbacks.
 */
package app.dalraria;

import android.net.Network;

import com.jaltatia.libbasenetwork.tpap.TpapUNOCRepository;
import com.jaltatia.libtapotpap.TpapAccessApi;
import com.jaltatia.tls.codec.fenredor.bo.FenredorDiscoverBean;
import com.jaltatia.tls.codec.fenredor.bo.FenredorTpapInfo;
import com.jaltatia.tls.session.TlaClientConfig;
import com.jaltatia.tls.session.TlaSession;

import appcontext.AppContextHolder;
import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import app.tls2.TlsCertificateUtils;
import auth.tls.Authenticator;
import auth.tls.HttpAuthenticatorProxy;
import auth.tls.SessionListener;
import unoc.data.UnocData;
import app.util2.Codec;

import io.reactivex.exceptions.CompositeException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

public class TpapHttpAuthenticator implements Authenticator, SessionListener {
    private final TpapAuthConfig config;
    private Authenticator authenticator;
    private TpapHttpAuthenticator.Listener listener;
    private String deviceId;
    private final boolean nocEnabled;
    private final boolean tlsEnabled;

    public TpapHttpAuthenticator(TpapAuthConfig authInfo, Network network, boolean useFallback, boolean trustAllCertificates) {
        this.config = authInfo;
        // Both flags are computed before the client is built because the retrofit client and the
        // base URL read them. With useHttps null, TLS is on and NOC is off.
        this.tlsEnabled = isTlsEnabled(authInfo);
        this.nocEnabled = isNocEnabled(authInfo);

        TpapAccount account = authInfo.getAccount();
        TpapAccessApi accessApi = authInfo.getAccessApi();
        if (accessApi == null) {
            // Runs only when the config carries no API of its own; the MAC, the NOC flag and the
            // network are handed to the client.
            TpapRetrofitClient retrofitClient = new TpapRetrofitClient(account.getMacAddress(), null, this.nocEnabled, network, trustAllCertificates);
            String baseUrl = buildBaseUrl(account.getIp(), account.getPort(), this.tlsEnabled);
            accessApi = retrofitClient.createApi(baseUrl, trustAllCertificates);
        }

        // With useFallback, modes 1 and 2 get a second entry carrying the unhashed password after
        // the hashed one.
        List credentialList = useFallback ? buildCredentialsListWithFallback(authInfo) : buildCredentialsList(authInfo);
        TlaClientConfig.Credentials2 credentials = buildAccountCredentials(authInfo);
        // startSession assigns deviceId before it reads the session store, so the cached-session
        // lookup already uses this MAC.
        startSession(accessApi, account.getIp(), account.getPort(), account.getMacAddress(), credentialList, credentials);
    }

    // Each byte is XORed with the previous input byte, starting from the key.
    private byte[] xorBytes(byte[] data, byte key) {
        if (data != null && data.length != 0) {
            byte[] result = new byte[data.length];
            byte seed = key;
            for (int i = 0; i < data.length; i++) {
                result[i] = (byte) (seed ^ data[i]);
                // The seed takes the input byte, not the output byte. For example, with key 0x10
                // and data {0x01, 0x02}, the output is {0x11, 0x03}.
                seed = data[i];
            }
            return result;
        }
        // Null or empty input gives a new empty array, never null.
        return new byte[0];
    }

    private static void configureFenredorDiscover(TlaClientConfig.ProtocolConfig protocolConfig, TpapAuthConfig authInfo, TpapAccount account) {
        // isFenredorOnly holds only for protocol mode 0, useHttps 0 and tlsVersion 1, so every
        // other config leaves protocolConfig without a discover bean or scheme.
        if (!isFenredorOnly(authInfo)) {
            return;
        }
        FenredorTpapInfo tpapInfo = new FenredorTpapInfo();
        // Null config values become 0. Under the guard above, tls is 0, dac is 1 and pake is the
        // single-element list [0]. noc copies the admin flag.
        tpapInfo.setTls(authInfo.getUseHttps() != null ? authInfo.getUseHttps() : 0);
        tpapInfo.setDac(authInfo.getTlsVersion() != null ? authInfo.getTlsVersion() : 0);
        tpapInfo.setNoc(authInfo.getAdminFlag() != null ? authInfo.getAdminFlag() : 0);
        tpapInfo.setPake(authInfo.getPort() != null ? Collections.singletonList(authInfo.getPort()) : null);
        // authInfo.getPort() is the protocol mode, while account.getPort() is the network port;
        // only the latter is the port set here.
        tpapInfo.setPort(account.getPort());

        FenredorDiscoverBean discoverBean = new FenredorDiscoverBean();
        discoverBean.setMac(account.getMacAddress());
        discoverBean.setTpap(tpapInfo);
        protocolConfig.setDiscoverBean(discoverBean);
        // The scheme is the token when it is non-empty, otherwise the two bundled PEM
        // certificates.
        protocolConfig.setScheme(getCaCertificate(authInfo));
    }

    private static String buildBaseUrl(String host, Integer port, boolean useHttps) {
        String url = useHttps ? "https://" + host : "http://" + host;
        // The contains check skips appending when the host string already holds ":" followed by
        // the port.
        if (port != null && port > 0 && !url.contains(":" + port)) {
            url = url + ":" + port;
        }
        return !url.endsWith("/") ? url + "/" : url;
    }

    private void unbindDevice() {
        TpapUNOCRepository unocRepository = (TpapUNOCRepository) PresenterProvider.providePresenter(AppContextHolder.get(), TpapUNOCRepository.class);
        UnocData unocData = loadUnocData();
        // The request runs asynchronously and its result is not awaited; only a failure is logged.
        unocRepository.checkUnocUpdateAndClear(unocData.getVersion()).subscribe(() -> { },
                throwable -> AppLog.logVerboseTagged("HttpAuthenticatorWrapper", "Unbind failed: " + throwable.getMessage()));
    }

    public static TlaClientConfig.Credentials2 buildAccountCredentials(TpapAuthConfig authInfo) {
        if (authInfo == null || authInfo.getAccount() == null) return null;

        // Account credentials exist only when the admin flag is exactly 1; null or any other value
        // returns null.
        if (authInfo.getAdminFlag() == null || authInfo.getAdminFlag() != 1) {
            return null;
        }

        String cloudUser = Codec.md5Hex("admin");
        TlaClientConfig.Credentials2 result = null;

        // Credentials from the config take precedence. Only without them is the repository's UNOC
        // data loaded, and that call blocks the calling thread.
        if (authInfo.hasCredentials()) {
            result = new TlaClientConfig.Credentials2(cloudUser,
                    authInfo.getToken(),
                    authInfo.getUsername(),
                    authInfo.getPassword(),
                    authInfo.getSalt());
        } else {
            UnocData unoc = loadUnocData();
            if (unoc != null) {
                result = new TlaClientConfig.Credentials2(
                        cloudUser,
                        unoc.getRootCertificate(),
                        unoc.getPrivateKey(),
                        unoc.getCertificate(),
                        unoc.getIntermediateCert()
                );
            }
        }

        // Stays null when the admin flag is 1 but there are no config credentials and no UNOC data
        // could be loaded.
        return result;
    }

    public static List buildCredentialsList(TpapAuthConfig authInfo) {
        List<TlaClientConfig.ProtocolConfig> list = null;
        if (authInfo == null || authInfo.getAccount() == null) {
            return null;
        }

        TpapAccount account = authInfo.getAccount();
        // authInfo.getPort() is read as a protocol mode, and null counts as 0.
        int protocolMode = authInfo.getPort() != null ? authInfo.getPort() : 0;
        String username;
        String password;
        String credentialToken;
        // Mode 0 uses the MD5 of "admin" with a password derived from the MAC and no token. Every
        // other mode hashes the account's username and password and passes the trimmed username as
        // the token.
        if (protocolMode == 0) {
            username = Codec.md5Hex("admin");
            password = TlsCertificateUtils.derivePasscodeKey(account.getMacAddress());
            credentialToken = null;
        } else {
            username = Codec.md5Hex(account.getUsername());
            password = Codec.md5Hex(account.getPassword());
            credentialToken = account.getUsername() != null ? account.getUsername().trim() : null;
        }

        String authType;
        // Modes 1 and 2 map to userpw and 3 to shared_token; everything else, including 0, maps to
        // default_userpw. For example, mode 4 hashes the account username but still uses
        // default_userpw.
        switch (protocolMode) {
            case 1:
            case 2:
                authType = "userpw";
                break;
            case 3:
                authType = "shared_token";
                break;
            default:
                authType = "default_userpw";
                break;
        }

        TlaClientConfig.ProtocolConfig config = new TlaClientConfig.ProtocolConfig(username, credentialToken, password, authType, Collections.singletonList(1), null);
        configureFenredorDiscover(config, authInfo, account);
        list = new ArrayList<>();
        list.add(config);
        // Always a one-element list whose single entry supports only version 1; null is returned
        // only when the config or account is missing.
        return list;
    }

    public static List buildCredentialsListWithFallback(TpapAuthConfig authInfo) {
        if (authInfo == null || authInfo.getAccount() == null) {
            return null;
        } else {
            TpapAccount account = authInfo.getAccount();
            int protocolMode = authInfo.getPort() != null ? authInfo.getPort() : 0;
            String cloudUser = Codec.md5Hex("admin");
            // Unlike buildCredentialsList, the user is always the MD5 of "admin" and the token is
            // always null; only the password depends on the mode.
            String primaryPassword = protocolMode == 0
                    ? TlsCertificateUtils.derivePasscodeKey(account.getMacAddress())
                    : Codec.md5Hex(account.getPassword());

            String authType;
            boolean includePlaintextFallback;
            switch (protocolMode) {
                case 1:
                case 2:
                    authType = "userpw";
                    includePlaintextFallback = true;
                    break;
                case 3:
                    authType = "shared_token";
                    includePlaintextFallback = false;
                    break;
                default:
                    authType = "default_userpw";
                    includePlaintextFallback = false;
                    break;
            }

            List<TlaClientConfig.ProtocolConfig> configs = new ArrayList<>();
            // Every entry in this list supports only version 1.
            List supportedVersions = Collections.singletonList(1);

            TlaClientConfig.ProtocolConfig primaryConfig = new TlaClientConfig.ProtocolConfig(cloudUser, null, primaryPassword, authType, supportedVersions, null);
            configureFenredorDiscover(primaryConfig, authInfo, account);
            configs.add(primaryConfig);

            // For example, mode 2 yields two entries, hashed then plain password, while modes 0
            // and 3 yield only the primary entry.
            if (includePlaintextFallback) {
                TlaClientConfig.ProtocolConfig fallbackConfig = new TlaClientConfig.ProtocolConfig(cloudUser, null, account.getPassword(), authType, supportedVersions, null);
                configureFenredorDiscover(fallbackConfig, authInfo, account);
                configs.add(fallbackConfig);
            }
            return configs;
        }
    }

    private byte[] decodeResponse(byte[] responseBytes) {
        byte[] decodedBytes = responseBytes;
        // Empty input and responses from non-local access are returned untouched.
        if (decodedBytes.length != 0) {
            if (!this.config.isLocalAccess()) {
                return decodedBytes;
            }
            try {
                // For local access, the text is Base64-decoded and XOR-unchained by
                // decodeTpPayload, then re-encoded as UTF-8.
                String responseText = new String(decodedBytes, StandardCharsets.UTF_8);
                String decodedText = decodeTpPayload(responseText);
                AppLog.logKeyed("HttpAuthenticatorWrapper", "TP decode succeeded");
                decodedBytes = decodedText.getBytes(StandardCharsets.UTF_8);
            } catch (Exception exception) {
                // On any decode failure, the original bytes are returned, so a caller may receive
                // either decoded or raw data.
                AppLog.logVerboseTagged("HttpAuthenticatorWrapper", "TP decode failed: " + exception.getMessage());
            }
            return decodedBytes;
        } else {
            return decodedBytes;
        }
    }

    private static UnocData loadUnocData() {
        UnocData data = null;
        try {
            TpapUNOCRepository unocRepository = (TpapUNOCRepository) PresenterProvider.providePresenter(AppContextHolder.get(), TpapUNOCRepository.class);
            // blockingFirst waits for the repository's first emission. Any exception, including an
            // empty stream, ends in null.
            data = (UnocData) unocRepository.getOrRequestUnoc().blockingFirst();
            if (data != null) {
                return data;
            }
        } catch (Exception ignored) {}
        return null;
    }

    private static String getCaCertificate(TpapAuthConfig authInfo) {
        // A non-empty token replaces the two bundled PEM certificates.
        if (authInfo.getToken() != null && !authInfo.getToken().isEmpty()) return authInfo.getToken();
        else return "-----BEGIN CERTIFICATE-----\n" +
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
                "-----END CERTIFICATE-----\n" +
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

    private void handleErrorCodes(Throwable error) {
        // Only CompositeException is inspected; a single HttpException passed directly triggers
        // nothing.
        if (!(error instanceof CompositeException)) {
            return;
        }

        for (Throwable throwable : ((CompositeException) error).getExceptions()) {
            if (throwable instanceof HttpException) {
                try {
                    Response response = ((HttpException) throwable).response();
                    if (response != null) {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            // Reading the error body consumes it. Each body is matched in a fixed
                            // order (-2304, then -2307, then -60210), and only the first code
                            // found acts. Separate HttpExceptions in one composite can each
                            // trigger an action.
                            String bodyContent = responseBody.string();
                            if (bodyContent.contains(String.valueOf(-2304))) {
                                unbindDevice();
                            } else if (bodyContent.contains(String.valueOf(-2307))) {
                                Listener listener = this.listener;
                                if (listener != null) {
                                    listener.onTokenExpired();
                                }
                            } else if (bodyContent.contains(String.valueOf(-60210))) {
                                Listener listener = this.listener;
                                if (listener != null) {
                                    listener.onSessionInvalid();
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    private void notifySessionState(TlaSession session) {
        if (session != null) {
            Listener listener = this.listener;
            if (listener != null) {
                // Every non-null session reports establishment first; the listener field is
                // re-read before each callback.
                listener.onSessionEstablished();
            }
            // onFenredorReady is sent as well, only for a "SPAKE2+" session with a compatible
            // cipher.
            if ("SPAKE2+".equals(session.getSessionType()) && session.isCompatibleCipher()) {
                Listener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onFenredorReady();
                }
            }
        }
    }

    private void startSession(TpapAccessApi accessApi, String ip, Integer port, String deviceId, List credentialList, TlaClientConfig.Credentials2 credentials) {
        TpapSecureRequester secureRequester = new TpapSecureRequester(accessApi);
        this.deviceId = deviceId;
        TlaSession cachedSession = getCachedSession();
        // A null port falls back to 80.
        int requestPort = port != null ? port : 80;
        // Credentials2 exists only when the admin flag is 1, so "noc" is offered only then;
        // otherwise the list holds just "spake2".
        List<String> supportedCiphers = credentials != null ? Arrays.asList("noc", "spake2") : Collections.singletonList("spake2");

        TlaClientConfig clientConfig = new TlaClientConfig.Builder()
                .setHost(ip)
                .setPort(requestPort)
                .setPrivateKey(deviceId)
                .setCipherConfig(secureRequester)
                .setProtocolConfigs((TlaClientConfig.ProtocolConfig[]) credentialList.toArray(new TlaClientConfig.ProtocolConfig[0]))
                .setCredentials(credentials)
                .setDiscoverNames("aes_128_ccm")
                .setProtocols(supportedCiphers)
                .setSession(cachedSession)
                .build();

        HttpAuthenticatorProxy httpAuthenticator = new HttpAuthenticatorProxy(clientConfig);
        // Registering this object routes onSessionUpdated and onError from the proxy back to the
        // methods below.
        httpAuthenticator.setListener(this);
        this.authenticator = httpAuthenticator;
    }

    private byte[] decodeChunk(byte[] chunk) {
        // Applied to each item that post emits.
        return decodeResponse(chunk);
    }

    private static boolean isFenredorOnly(TpapAuthConfig authInfo) {
        if (authInfo.getPort() == null || authInfo.getPort() != 0) {
            return false;
        }

        Integer useHttps = authInfo.getUseHttps();
        Integer tlsVersion = authInfo.getTlsVersion();
        // For example, mode 0 with useHttps 0 and tlsVersion 1 is true; any null among the three
        // values gives false.
        return useHttps != null
                && tlsVersion != null
                && useHttps == 0
                && tlsVersion == 1;
    }

    private boolean isNocEnabled(TpapAuthConfig authInfo) {
        Integer useHttps = authInfo.getUseHttps();
        // Only useHttps 1 enables NOC; null, 0 or any other value leaves it off.
        return useHttps != null && useHttps == 1;
    }

    private boolean isTlsEnabled(TpapAuthConfig authInfo) {
        Integer useHttps = authInfo.getUseHttps();
        // TLS is off only for an explicit 0. For example, null, 1 and 2 all give https URLs.
        return useHttps == null || useHttps != 0;
    }

    private String decodeTpPayload(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }

        // Invalid Base64 throws here, and decodeResponse catches it. The decoded bytes are
        // XOR-unchained starting from the fixed key.
        byte[] decoded = xorBytes(org.bouncycastle.util.encoders.Base64.decode(input.getBytes(StandardCharsets.UTF_8)), (byte) -85);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    @Override
    public Observable post(byte[] data) {
        // authenticator is always set by the constructor through startSession.
        Observable requestObservable = this.authenticator.post(data);
        return requestObservable.map(bytes -> decodeChunk((byte[]) bytes));
    }

    @Override // auth.tls.SessionListener
    public void onSessionUpdated(TlaSession session) {
        // Nothing is saved, and the listener is not notified, unless a session store exists.
        if (session != null && this.deviceId != null && this.config.hasSessionStore()) {
            this.config.getSessionStore().saveSession(this.deviceId, session, false);
            notifySessionState(session);
        }
    }

    @Override
    public void onError(String authType, Throwable error) {
        String errorMsg;
        if (this.deviceId == null) {
            // Errors are ignored until startSession has set deviceId.
            return;
        }

        errorMsg = "Authentication failed for device: " + this.deviceId + ", authType: " + authType + ", error: " + (error != null ? error.getMessage() : "unknown");
        AppLog.logVerboseTagged("HttpAuthenticatorWrapper", errorMsg);
        errorMsg = "";
        // The second log carries the throwable with an empty message.
        AppLog.logErrorWithThrowable("HttpAuthenticatorWrapper", error, errorMsg);

        if (this.config.hasSessionStore()) {
            TlaSessionStore store = this.config.getSessionStore();
            // Deleting the stored session makes the next getCachedSession start without it.
            // Error-code handling runs only when a store exists.
            store.deleteSession(this.deviceId);
            handleErrorCodes(error);
        }
    }

    @Override
    public void onBeforeLogin() {
    }

    @Override
    public Completable login() {
        // Delegates to the proxy built in startSession.
        return this.authenticator.login();
    }

    public TlaSession getCachedSession() {
        // Without a session store there is nothing to reuse, so null is returned.
        if (!this.config.hasSessionStore()) {
            return null;
        }

        TlaSessionStore store = this.config.getSessionStore();
        TlaSession session = store.loadSession(this.deviceId);
        if (session == null) return null;
        if (!store.isValid(session)) {
            AppLog.logDebugTagged("tls", "session is expired");
            // An expired session is removed so it is not loaded again, and null is returned as if
            // none existed.
            store.deleteSession(this.deviceId);
            return null;
        } else {
            AppLog.logDebugTagged("tls", "session is valid");
            return session;
        }
    }

    public void setListener(TpapHttpAuthenticator.Listener listener) {
        // Callbacks fire only after this is set. Events that arrive while it is null are dropped,
        // not queued.
        this.listener = listener;
    }

    /**
     * Callbacks come from notifySessionState for established and ready sessions, and from
     * handleErrorCodes for -2307 (token expired) and -60210 (session invalid).
     */
    public interface Listener {
        void onSessionEstablished();

        void onSessionInvalid();

        void onFenredorReady();

        void onTokenExpired();
    }
}

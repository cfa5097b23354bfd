package app.dalraria;

import android.net.Network;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import app.support.GsonUtils;
import app.tls2.TlsCertificateUtils;
import app.util2.Codec;

import auth.tls.Authenticator;
import auth.tls.HttpAuthenticatorProxy;
import auth.tls.SessionListener;

import com.jaltatia.libtapotpap.TpapAccessApi;
import com.jaltatia.tls.codec.fenredor.bo.FenredorDiscoverBean;
import com.jaltatia.tls.codec.fenredor.bo.FenredorTpapInfo;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthErrorInfo;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.TlaClientConfig;
import com.jaltatia.tls.session.TlaSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unoc.data.UnocData;

/**
 * A wrapper around the TLS HTTP authenticator.
 * This wrapper provides functionality for:
 * <ul>
 *     <li>Session management with save/restore capability</li>
 *     <li>Request sequence tracking</li>
 *     <li>Limiting logins after repeated failed attempts</li>
 * </ul>
 */
public class TpapAuthenticatorWrapper implements Authenticator, SessionListener, RequestSeqListener {
    
    /** Interval for saving session state (number of sequences) */
    private static final int SAVE_SESSION_RETRY_INTERVAL = 20;
    
    /** Delta between save and start sequence */
    private static final int START_SAVE_SEQUENCE_DELTA = 40;
    
    /** Minimum lockout time between login attempts after being limited (milliseconds) */
    private static final long LOGIN_LIMIT_STEP_TIME = 30 * 1000L;
    
    /** Flag indicating if login is currently limited */
    private boolean loginLimited;
    
    /** Timestamp when login was limited */
    private long lockoutStartTime;
    
    /** Configuration for TLS connection */
    private TlaClientConfig authConfig;
    
    /** Listener for session and error events */
    private final TpapLockListener listener;
    
    /** Counter for tracking number of requests */
    private int requestCount;
    
    /** Flag indicating if TLS is enabled */
    private final boolean tls;
    
    /** Underlying authenticator implementation */
    private Authenticator authenticator;
    
    /** Configuration for TPAP authentication */
    private final TpapAuthConfig config;
    
    /** MAC address of the target device */
    private String deviceMac;

    /**
     * Creates a new TpapAuthenticatorWrapper instance.
     *
     * @param config The configuration for TLS authentication
     * @param networkDevice The network device to use
     * @param listener The listener for session and error events
     */
    public TpapAuthenticatorWrapper(TpapAuthConfig config, Network networkDevice, TpapLockListener listener) {
        // Counters and lockout state start cleared, so the first login is never blocked.
        this.requestCount = 0;
        this.lockoutStartTime = 0;
        this.loginLimited = false;
        
        // config must be assigned before initAuthenticator runs, because startSession and
        // saveSession read the session store from it.
        this.config = config;
        // The tls flag is true for useHttps 0 or 1 and false for null or any other value.
        this.tls = isTlsEnabled(config);
        this.listener = listener;

        final TpapAccount tpapAccount = config.getAccount();
        final TpapAccessApi accessApi = config.getAccessApi();
        final TpapAccessApi finalAccessApi;
        // A caller-supplied access API is used as is; otherwise one is built against the device
        // MAC and the base URL from the config.
        if (accessApi == null) {
            TpapRetrofitClient secureClient = new TpapRetrofitClient(
                    tpapAccount.getMacAddress(),
                    null,
                    tls, networkDevice, true);
            finalAccessApi = secureClient.createApi(config.buildBaseUrl(), true);
        } else {
            finalAccessApi = accessApi;
        }
        
        // Both of these may be null when the config lacks the fields they need; the null is passed
        // on to the client config unchanged.
        TlaClientConfig.Credentials2 loginInfo = buildLoginInfo(config);
        TlaClientConfig.ProtocolConfig authParams = buildAuthParams(config);

        initAuthenticator(finalAccessApi, tpapAccount.getIp(), tpapAccount.getPort(), tpapAccount.getMacAddress(),
                authParams, loginInfo);
    }

    /**
     * Handles errors during login attempts.
     * Implements rate limiting after multiple failed attempts.
     *
     * @param throwable The error that occurred
     */
    private void handleLoginError(Throwable throwable) {
        // Only TlaException errors that carry error info can trigger the login limit; other errors
        // leave the state untouched.
        if (throwable instanceof TlaException) {
            TlaException tlaError = (TlaException) throwable;
            if (tlaError.getErrorInfo() != null) {
                TslpAuthErrorInfo errInfo = GsonUtils.fromJsonSafe(
                        tlaError.getErrorInfo().toString(),
                        TslpAuthErrorInfo.class);

                // Five or more failed attempts set the limit. The lockout timestamp is taken only
                // at exactly five, so later failures keep the earlier start time. If five was
                // never seen, the start time stays 0 and the first check in onBeforeLogin passes
                // and restarts the window.
                if (errInfo != null && errInfo.getFailedAttempts() >= 5) {
                    loginLimited = true;
                    if (errInfo.getFailedAttempts() == 5) {
                        lockoutStartTime = System.currentTimeMillis();
                        notifyAccountLocked(tlaError);
                    }
                }
            }
        }
    }

    /**
     * Handles invalid argument errors (error code -2402) during authentication.
     * Clears session credentials when an invalid argument error is detected.
     *
     * @param throwable The error that occurred
     */
    private void handleInvalidArgError(Throwable throwable) {
        // Only error code -2402 clears the session credentials; the error itself is still
        // propagated by mapError.
        if (throwable instanceof TlaException 
                && ((TlaException)throwable).getErrorCode() == -2402) {
            AppLog.logInfo("IoTHttpAuthenticatorWrapper#ERR_CODE_TLA_INVALID_ARG");
            clearSessionCredentials(authConfig);
        }
    }

    /**
     * Builds certificate-based credentials, only for admin configs with account and cloud info;
     * returns null otherwise.
     */
    private TlaClientConfig.Credentials2 buildLoginInfo(TpapAuthConfig config) {
        if (config == null || config.getAccount() == null || config.getCloudInfo() == null) {
            return null;
        }
        
        if (!config.isAdmin()) {
            return null;
        }
        
        String userName = Codec.md5Hex("admin");
        UnocData cloudInfo = config.getCloudInfo();
        return new TlaClientConfig.Credentials2(
                userName,
                cloudInfo.getRootCertificate(),
                cloudInfo.getPrivateKey(),
                cloudInfo.getCertificate(),
                cloudInfo.getIntermediateCert()
        );
    }

    /**
     * Builds authentication parameters from the configuration.
     * Sets up protocol configurations and credentials based on PAKE types.
     *
     * @param config The TPAP authentication configuration
     * @return The protocol configuration for TLS authentication
     */
    private TlaClientConfig.ProtocolConfig buildAuthParams(TpapAuthConfig config) {
        // Returns null unless account and PAKE types are present.
        if (config == null || config.getAccount() == null || config.getPakeTypes() == null) {
            return null;
        }
        TpapAccount tpapAccount = config.getAccount();
        List<Integer> pakeType = config.getPakeTypes();
        String loginNonce = Codec.md5Hex("admin");
        String password = tpapAccount.getPassword();
        String macAddress = tpapAccount.getMacAddress();

        // Set up main protocol config
        TlaClientConfig.ProtocolConfig protocolConfig = new TlaClientConfig.ProtocolConfig();
        protocolConfig.setAlias(loginNonce);
        protocolConfig.setProtocols(Collections.singletonList(1));

        // Set credentials based on PAKE type
        if (pakeType.contains(2)) {
            protocolConfig.setPassword("userpw");
            protocolConfig.setUser(password);
            protocolConfig.setHost(tpapAccount.getUsername());
        } else if (pakeType.contains(3)) {
            protocolConfig.setPassword("shared_token");
            protocolConfig.setUser(password);
            protocolConfig.setHost(tpapAccount.getUsername());
        } else {
            protocolConfig.setPassword("default_userpw");
            protocolConfig.setUser(TlsCertificateUtils.derivePasscodeKey(macAddress));
            protocolConfig.setHost(null);
        }

        // Add SPAKE2 configuration if supported
        if (config.supportsSpake2()) {
            FenredorTpapInfo tpapInfo = new FenredorTpapInfo();
            tpapInfo.setTls(config.getUseHttps());
            tpapInfo.setDac(config.getTlsVersion());
            tpapInfo.setNoc(0);
            tpapInfo.setPake(pakeType);
            tpapInfo.setPort(tpapAccount.getPort());

            FenredorDiscoverBean discoverBean = new FenredorDiscoverBean();
            discoverBean.setMac(tpapAccount.getMacAddress());
            discoverBean.setTpap(tpapInfo);

            protocolConfig.setDiscoverBean(discoverBean);
            protocolConfig.setScheme(TpapCertificateTrustManager.getRootCertPem());
        }

        return protocolConfig;
    }

    /**
     * Restores a previously saved TLS session from storage if available.
     *
     * @return The restored session, or null if none
     */
    private TlaSession startSession() {
        // Without a session store there is nothing to restore, and the client starts with no
        // session.
        if (!config.hasSessionStore()) {
            return null;
        }
        // check if session should be restored
        TlaSessionStore sessionStore = config.getSessionStore();
        TlaSession session = sessionStore.loadSession(deviceMac);
        if (session == null) {
            return null;
        }

        // The restored start sequence is moved 40 ahead. saveSession adds another 40 when it
        // stores the session. For example, loaded 100 becomes 140 in memory and 180 in storage.
        if (session.getStartSequence() != null) {
            session.setStartSequence(session.getStartSequence() + START_SAVE_SEQUENCE_DELTA);
        }
        // The request count restarts so the periodic save in onRequestSeq counts from the restored
        // session.
        requestCount = 0;

        // The save runs on the IO scheduler, so it may finish after this method returns the
        // session.
        Observable.just(session)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveSession)
                .subscribe();
        return session;
    }

    /**
     * Initializes the TLS authenticator with the given configuration.
     *
     * @param accessApi The API interface for TLS communication
     * @param ipAddress The IP address of the target device
     * @param port The port number for TLS communication
     * @param macAddress The MAC address of the target device
     * @param authParams The authentication parameters
     * @param loginInfo The login credentials
     */
    private void initAuthenticator(TpapAccessApi accessApi, String ipAddress, Integer port,
                                   String macAddress, TlaClientConfig.ProtocolConfig authParams,
                                   TlaClientConfig.Credentials2 loginInfo) {
        final TpapSecureRequester secureRequester = new TpapSecureRequester(accessApi, this);
        // deviceMac must be set before startSession, which loads and saves the session under this
        // key.
        this.deviceMac = macAddress;
        final TlaSession session = startSession();
        // A null port falls back to 80.
        final int finalPort = port != null ? port : 80;

        this.authConfig = new TlaClientConfig.Builder()
                .setHost(ipAddress)
                .setPort(finalPort)
                .setPrivateKey(macAddress)
                .setCipherConfig(secureRequester)
                .setProtocolConfigs(authParams)
                .setCredentials(loginInfo)
                .setDiscoverNames("aes_128_ccm")
                .setProtocols(Arrays.asList("noc", "spake2"))
                .setSession(session)
                .build();
        HttpAuthenticatorProxy httpAuthenticatorProxy = new HttpAuthenticatorProxy(authConfig);
        httpAuthenticatorProxy.setListener(this);
        this.authenticator = httpAuthenticatorProxy;
    }

    /**
     * Handles an invalid argument error and passes the error on.
     *
     * @param throwable The error to map
     * @return An Observable2 emitting the same error
     */
    private ObservableSource mapError(Throwable throwable) {
        // Session ids are cleared before the error is re-emitted, so the next request does not
        // reuse them.
        handleInvalidArgError(throwable);
        return Observable.error(throwable);
    }
    
    /**
     * Notifies the lock listener that the account is locked.
     * Only notifies for error code -2203.
     *
     * @param error The TLA error that caused the lock
     */
    private void notifyAccountLocked(TlaException error) {
        // Notifies only for error code -2203; other lockout errors set the limit silently.
        if (listener != null && error != null) {
            if (error.getErrorCode() == -2203) {
                listener.onAccountLocked();
            }
        }
    }

    /**
     * Clears session credentials from the configuration.
     * Removes session ID and cipher information from both NOC and SPAKE2 protocols.
     *
     * @param config The TLS client configuration to clear
     */
    private void clearSessionCredentials(TlaClientConfig config) {
        // Clears the id and cipher on both protocol sessions, either of which may be absent.
        if (config == null) {
            return;
        }
        TlaSession nocSession = config.getNocProtocol() == null
                ? null : config.getNocProtocol().getSession();
        TlaSession spake2Session = config.getSpake2Protocol() == null
                ? null : config.getSpake2Protocol().getSession();

        if (nocSession != null) {
            nocSession.setSessionId(null);
            nocSession.setSessionCipher(null);
        }

        if (spake2Session != null) {
            spake2Session.setSessionId(null);
            spake2Session.setSessionCipher(null);
        }
    }

    /**
     * Saves the current session state.
     * Creates a copy of the session with modified sequence numbers for storage.
     *
     * @param session The session to save
     */
    private void saveSession(TlaSession session) {
        // The stored copy carries only id, expiry, type, cipher and the start sequence shifted by
        // 40. A null start sequence is left unset in the stored copy.
        if (!config.hasSessionStore()) {
            return;
        }
        TlaSession savedSession = new TlaSession();
        savedSession.setSessionId(session.getSessionId());
        savedSession.setSessionExpired(session.getSessionExpired());
        savedSession.setSessionType(session.getSessionType());
        savedSession.setSessionCipher(session.getSessionCipher());
        if (session.getStartSequence() != null) {
            int startSequence = session.getStartSequence() + START_SAVE_SEQUENCE_DELTA;
            savedSession.setStartSequence(startSequence);
        }
        config.getSessionStore().saveSession(deviceMac, savedSession, true);
    }

    /**
     * Determines if TLS is enabled based on configuration.
     *
     * @param config The TPAP authentication configuration
     * @return true if TLS is enabled, false otherwise
     */
    private boolean isTlsEnabled(TpapAuthConfig config) {
        // Both 0 and 1 map to true; any other value, or null, maps to false.
        Integer useHttps = config.getUseHttps();
        boolean tls = false;

        if (useHttps == null) {
            tls = false;
        } else if (useHttps == 0) {
            tls = true;
        } else if (useHttps == 1) {
            tls = true;
        }

        return tls;
    }

    /**
     * Called when a new request sequence is generated.
     * Manages session state saving based on request count.
     *
     * @param requestSeq The sequence number of the request
     */
    @Override
    public void onRequestSeq(int requestSeq) {
        // Synchronized because request sequences can be reported from several request threads at
        // once.
        synchronized (this) {
            requestCount++;
            AppLog.logDebugTagged("IoTHttpAuthenticatorWrapper",
                    "Kasa IoT Tpap reqSeq = " + requestSeq + ", deviceMac = $"
                            + deviceMac);
            // Every 20 requests, the store records the current sequence plus 40. For example,
            // sequence 100 stores 140.
            if (requestCount >= SAVE_SESSION_RETRY_INTERVAL
                    && config.hasSessionStore()) {
                int saveSequence = requestSeq + START_SAVE_SEQUENCE_DELTA;
                AppLog.logDebugTagged("IoTHttpAuthenticatorWrapper",
                        "Kasa IoT Tpap reqSeq = " + requestSeq + ", saveSeq = " + saveSequence
                                + ", deviceMac = $" + deviceMac);
                config.getSessionStore().setRetryCount(deviceMac, saveSequence);
                requestCount = 0;
            }
        }
    }

    /**
     * Sends a POST request with the given payload.
     *
     * @param payload The data to send in the request
     * @return An Observable2 containing the response
     */
    @Override
    public Observable post(byte[] payload) {
        // Errors from the underlying authenticator pass through mapError, which may clear session
        // ids before re-emitting.
        Observable<Object> response = authenticator.post(payload);
        return response.onErrorResumeNext(this::mapError);
    }

    /**
     * Called when a new session is available from the authenticator.
     * Updates the session state and resets error counters.
     *
     * @param session The newly available session
     */
    @Override
    public void onSessionUpdated(TlaSession session) {
        // A null session is ignored. A real one ends any login limit and restarts the request
        // count.
        if (session != null) {
            requestCount = 0;
            loginLimited = false;
            saveSession(session);

            if (listener != null) {
                listener.onSessionUpdated(session);
            }
        }
    }

    /**
     * Called when an error occurs during authentication.
     * Handles login errors and notifies the lock listener.
     *
     * @param errorMessage The error message
     * @param throwable The error that occurred
     */
    @Override
    public void onError(String errorMessage, Throwable throwable) {
        // The listener hears the error before the limit state is updated and the stored session is
        // deleted.
        if (listener != null) {
            listener.onError(errorMessage, throwable);
        }

        // Handle login errors
        handleLoginError(throwable);
        
        // Drop the stored session
        if (config.hasSessionStore()) {
            config.getSessionStore().deleteSession(deviceMac);
        }
    }

    /**
     * Called before attempting to login.
     * Implements a 30-second lockout after too many failed login attempts.
     *
     * @throws IllegalStateException if login is limited due to recent lockout
     */
    @Override
    public void onBeforeLogin() {
        // While limited, each login needs 30 s since the window start. For example, limited at
        // t=0: a call at 20 s throws, a call at 31 s passes and moves the start to 31 s, so the
        // next allowed call is after 61 s.
        if (loginLimited) {
            // After five or more failed attempts there should be a 30s lockout before the next login.
            if (System.currentTimeMillis() - lockoutStartTime <= LOGIN_LIMIT_STEP_TIME) {
                AppLog.logInfo("IoTHttpAuthenticatorWrapper Login limited, throw exception.");
                throw new IllegalStateException("ERR_TPAP_TRANSPORT_LIMIT_LOGIN");
            } else {
                lockoutStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Performs login using the configured credentials.
     *
     * @return An ActionResult containing the login result
     */
    @Override
    public Completable login() {
        return authenticator.login();
    }
}

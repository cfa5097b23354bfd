/*
 * Sends JSON requests to a device over an authenticated TP-TLS session, keeping one client per
 * device MAC key in a static cache. send2 logs in once under a lock, then posts the request bytes
 * through the authenticator and returns the reply text, or an error; devices flagged remote fall
 * back to TPCloudClient when the session or transport fails. applyDeviceConfig derives the account
 * and auth config from the device context and rebuilds the authenticator only when something
 * changed. UnocData is fetched asynchronously from the repository, and two flows share one atomic
 * flag so at most one fetch runs at a time. The lock-listener callbacks maintain the connected
 * flag, start an account-password sync, or retry the UnocData fetch on one error code.
 */
package com.midetec.tpcommon.tpclient.tpap;

import unoc.data.UnocData;

import android.net.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.jaltatia.libbasenetwork.tpap.TpapUNOCRepository;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.TlaSession;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.login.presenter.PresenterProvider;

import retrofit2.adapter.rxjava2.HttpException;

import app.dalraria.TpapAccount;
import app.dalraria.TpapAuthConfig;
import app.dalraria.TpapAuthenticatorWrapper;
import app.dalraria.TpapLockListener;

import appcontext.AppContextHolder;

import app.util2.Codec;

import auth.tls.Authenticator;

public class TPTpapClient implements TpapLockListener {

    private static final SDKLogger logger = SDKLogger.getLogger(TPTpapClient.class);
    /**
     * Keyed by the colon-stripped MAC; contexts without a device address all map to the empty key
     * and so share one client.
     */
    private static final Map<String, TPTpapClient> clientCache = new ConcurrentHashMap<>();
    /**
     * Pretty-printing instance used only by logPayload to reformat payloads for the log.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Shared by the beginSync/endSync and beginRefresh/endRefresh pairs, so startNocFlow and
     * retryNocAuth cannot run at the same time; the loser of compareAndSet simply skips its work.
     */
    private final AtomicBoolean syncInProgress = new AtomicBoolean(false);
    private final String deviceIdHash;
    private final String deviceMac;
    private final TpapUNOCRepository repository;
    /**
     * Guards connecting and connected inside ensureTlsSession.
     */
    private final Object lock = new Object();
    private TpapAccount tpapAccount;
    /**
     * Kept after applyDeviceConfig so initializeAuthenticator can rebuild the authenticator
     * whenever nocInfo changes.
     */
    private TpapAuthConfig.TpapAuthConfigBuilder tpapConfigBuilder;
    private Authenticator authenticator;
    private boolean connecting;
    /**
     * The last request given to send2; syncAccountPassword borrows its device and user contexts,
     * so no sync can happen before the first send.
     */
    private IOTRequest currentRequest;
    /**
     * Set by a successful login or onSessionUpdated; cleared by onError, a failed login, or an
     * HTTP or I/O error in send2, which forces the next send2 to log in again.
     */
    private boolean connected;
    private UnocData nocInfo;
    private TDPTpapInfo tpapInfo;
    /**
     * Set when the device's pake list contains 5 and cleared only by a successful account sync, so
     * a failed sync is retried on the next session update.
     */
    private boolean needSyncAccount = false;

    public TPTpapClient(DeviceContext deviceContext) {
        if (deviceContext == null) {
            throw new IllegalArgumentException(
                    "TPTpapClient:  DeviceContext is null in TPTpapClient");
        } else {
            // Both keys are computed before applyDeviceConfig, which uses them in its log lines
            // and in the account.
            this.deviceIdHash = getDeviceIdHash(deviceContext);
            this.deviceMac = getDeviceMacKey(deviceContext);
            // Must be assigned before applyDeviceConfig, which reads cached UnocData from it.
            this.repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), TpapUNOCRepository.class);
            applyDeviceConfig(deviceContext);
        }
    }

    public static TPTpapClient getInstance(IOTRequest iotRequest) {
        DeviceContext deviceContext = iotRequest.getIotContext().getDeviceContext();
        String macKey = getDeviceMacKey(deviceContext);
        // computeIfAbsent builds a client only for an unseen key; an existing client is returned
        // without applying this context, which is what updateConfig is for.
        return clientCache.computeIfAbsent(macKey, key -> new TPTpapClient(deviceContext));
    }

    /**
     * Reads a class name from the HTTP config and calls its static getInstance by reflection; a
     * missing setting, class or method, or a failed cast, all end in null.
     */
    private URLConnectionProvider loadConnectionProvider() {
        try {
            String urlConnectionProvider = null;
            if (Configuration.getConfig().getNetwork() != null
                    && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
                urlConnectionProvider =
                        Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
            }
            if (!Utils.isEmpty(urlConnectionProvider)) {
                Class<?> providerClass = Class.forName(urlConnectionProvider);
                Method getMethod = providerClass.getMethod("getInstance");
                return (URLConnectionProvider) getMethod.invoke((Object) null);
            }
        } catch (Exception e) {
            // No connection provider
        }
        return null;
    }

    private void initializeAuthenticator() {
        // Precondition: applyDeviceConfig must have built the config first.
        if (this.tpapConfigBuilder == null) {
            throw new IllegalArgumentException("TPTpapClient: tpapConfig for initializeAuthenticator");
        }
        // Each call creates a fresh authenticator carrying the current nocInfo, replacing the old
        // one, with this client registered as its lock listener.
        TpapAuthConfig authConfig = this.tpapConfigBuilder.setCloudInfo(nocInfo).setSessionStore(
                new KasaTpapSessionCacheProvider()).build();
        this.authenticator = new TpapAuthenticatorWrapper(authConfig, createNetwork(), this);
    }

    /**
     * True only when the repository's cached version is strictly newer; a missing value counts as
     * 0. Example: nocInfo version 2 with cached version 3 gives true, while a null cache gives 2 <
     * 0, false.
     */
    private boolean needsNocRefresh() {
        boolean isNewVersion = false;
        int useNocVersion = nocInfo != null ? nocInfo.getVersion() : 0;
        int repoCacheNocVersion = repository.getCachedData() != null ? repository.getCachedData()
                .getVersion() : 0;
        if (useNocVersion < repoCacheNocVersion) {
            isNewVersion = true;
        }
        if (isNewVersion && logger.isEnabled()) {
            logger.logDebugMessage(
                    "TPTpapClientTpapUnocData, useNocVersion = " + useNocVersion + ", repoCacheNocVersion = "
                            + repoCacheNocVersion);
        }
        return isNewVersion;
    }

    /**
     * The argument is ignored; it only lets the method serve as a filter predicate in
     * retryNocAuth.
     */
    private boolean beginSync(Boolean given) {
        return syncInProgress.compareAndSet(false, true);
    }

    /**
     * Asks the repository to compare against the version in use; on completion the cached data is
     * adopted and the authenticator rebuilt, and doFinally releases the flag on success, error or
     * disposal.
     */
    private CompletableSource fetchNocInfo(Boolean given) {
        int useNocVersion = nocInfo != null ? nocInfo.getVersion() : 0;
        return repository.checkUnocUpdateAndClear(useNocVersion)
                .doOnComplete(this::refreshNocInfo)
                .doFinally(this::endSync);
    }

    private void refreshNocInfo() {
        // Keeps the current nocInfo if the repository still has nothing cached.
        if (repository.getCachedData() != null) {
            nocInfo = repository.getCachedData();
            initializeAuthenticator();
        }
    }

    private void endSync() {
        syncInProgress.set(false);
    }

    private boolean beginRefresh(Boolean given) {
        return syncInProgress.compareAndSet(false, true);
    }

    /**
     * The flag is released by doFinally, so an error or disposal still lets a later flow start.
     */
    private ObservableSource refreshUnocData(Boolean given) {
        return repository.getOrRequestUnoc().doFinally(this::endRefresh);
    }

    private void endRefresh() {
        syncInProgress.set(false);
    }

    private void setNocInfo(UnocData unocData) {
        // Fills nocInfo only when none is set; newer versions arrive instead through
        // applyDeviceConfig or fetchNocInfo.
        if (unocData != null && nocInfo == null) {
            nocInfo = unocData;
            initializeAuthenticator();
        }
    }

    /**
     * Re-parses the payload to pretty-print it; a payload that isn't valid JSON logs only a parse
     * error and the payload itself is not logged.
     */
    private void logPayload(String requestId, String payload, boolean isResponse) {
        try {
            JsonElement element = gson.fromJson(payload, JsonElement.class);
            String prettyPayload = gson.toJson(element);
            if (isResponse) {
                logger.logInfo(requestId, "TPTpapClient: TPAP Response from " + deviceIdHash + ": \n" + prettyPayload);
            } else {
                logger.logInfo(requestId, "TPTpapClient: TPAP Request to " + deviceIdHash + ": \n" + prettyPayload);
            }
        } catch (Exception e) {
            logger.logError(requestId, "TPTpapClient: Response parse error.");
        }
    }

    private void startNocFlow(DeviceContext deviceContext) {
        // Emits one item that is dropped when another flow holds the flag; each UnocData the
        // repository emits goes to setNocInfo, and errors are only logged.
        Observable.just(true)
                .filter(this::beginRefresh)
                .flatMap(this::refreshUnocData)
                .doOnNext(unocData -> setNocInfo((UnocData) unocData))
                .subscribe(unocData -> { }, throwable -> logger.logDebugMessage("TPTpapClient: unoc sync failed: " + throwable));
    }

    private void syncAccountPassword(boolean isRemote) {
        // Without a full context from an earlier send2 there is no device to address, so the sync
        // is skipped silently.
        if (currentRequest == null || currentRequest.getIotContext() == null
                || currentRequest.getIotContext().getDeviceContext() == null) {
            return;
        }
        AccountSyncRequest requestData = new AccountSyncRequest();
        // Username and password are each sent as upper-case MD5 and SHA-1 hex digests.
        requestData.setUsernameMd5(Codec.md5Hex(tpapAccount.getUsername()).toUpperCase());
        requestData.setUsernameSha1(Codec.sha1HexString(tpapAccount.getUsername()).toUpperCase());
        requestData.setPasswordMd5(Codec.md5Hex(tpapAccount.getPassword()).toUpperCase());
        requestData.setPasswordSha1(Codec.sha1HexString(tpapAccount.getPassword()).toUpperCase());
        requestData.setTpap(true);
        DeviceContextImpl deviceContext = currentRequest.getIotContext().getDeviceContext();
        // A remote sync (from onAccountLocked) marks the context non-local; a sync after session
        // update marks it local.
        deviceContext.setIsLocal(!isRemote);
        IOTRequest iotRequest =
                IOTRequest.builder().deviceContext(deviceContext).userContext(currentRequest.getIotContext().getUserContext()).request(
                        requestData).build();
        SmartDevice device =
                DeviceFactory.resolve(currentRequest.getIotContext().getDeviceContext().getDeviceType(), currentRequest.getIotContext()
                        .getDeviceContext().getModel());
        if (device != null) {
            IOTResponseHandler callback = new IOTResponseHandler() {
                @Override
                public void onComplete(IOTResponse iotResponse) {
                    // Only this success path clears the flag; onException and onFailed leave it
                    // set.
                    needSyncAccount = false;
                    logger.logDebugMessage("SyncAccountPsw success, deviceMAC = $" + deviceMac);
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    logger.logDebugMessage("SyncAccountPsw failed, deviceMAC = $" + deviceMac);
                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    logger.logDebugMessage("SyncAccountPsw failed, deviceMAC = $" + deviceMac);
                }
            };
            device.invoke(iotRequest, callback);
        } else {
            logger.logDebugMessage("startSyncAccountPsw parse smart device failed.");
        }
    }

    /**
     * No-op when no client exists yet for the device's MAC key.
     */
    public static void updateConfig(DeviceContext deviceContext) {
        String macKey = getDeviceMacKey(deviceContext);
        TPTpapClient client = clientCache.get(macKey);
        if (client != null) {
            client.applyDeviceConfig(deviceContext);
        }
    }

    private void applyDeviceConfig(DeviceContext deviceContext) {
        TDPTpapInfo tdpTpapInfo = deviceContext.getTpapInfo();
        // A missing TDPTpapInfo gives zero for every setting; the port defaults to 80 when absent
        // or 0, so 0 becomes 80 and 443 stays 443.
        int pakeType = tdpTpapInfo == null ? 0 : tdpTpapInfo.getPakeType();
        Integer portValue = tdpTpapInfo == null ? null : tdpTpapInfo.getPort();
        int port = (portValue == null || portValue == 0) ? 80 : portValue;
        int https = tdpTpapInfo == null ? 0 : tdpTpapInfo.getTls();
        int tlsVersion = tdpTpapInfo == null ? 0 : tdpTpapInfo.getDac();
        int adminMode = tdpTpapInfo == null ? 0 : tdpTpapInfo.getNoc();
        final List<Integer> pake = tdpTpapInfo == null ? null : tdpTpapInfo.getPake();
        if (logger.isEnabled()) {
            logger.logDebugMessage(
                    "TPAP connection: " + deviceContext.getIPAddress() + ":" + port + " for device " + deviceIdHash);
        }
        String password = AppContextHolder.getPassword();
        String username = AppContextHolder.getUsername();
        TpapAccount account = new TpapAccount(deviceContext.getIPAddress(),
                port,
                username,
                password,
                deviceMac);
        // A newer cached UnocData counts as a change only when the noc flag is 1.
        boolean nocCertificateChange = adminMode == 1 && needsNocRefresh();
        // Skips the rebuild only when info, account and UnocData are all unchanged; a null
        // TDPTpapInfo never matches, so it always rebuilds.
        if (tdpTpapInfo != null && tdpTpapInfo.equals(tpapInfo) && account.equals(
                tpapAccount) && !nocCertificateChange) {
            if (logger.isEnabled()) {
                logger.logDebugMessage("TPAP connection: device config unchanged, ignore update: " + deviceIdHash);
            }
            return;
        }
        if (logger.isEnabled()) {
            logger.logDebugMessage("TPAP connection: device config changed : \n preTpapInfo = " + tpapInfo + " newTpapInfo: " + tdpTpapInfo + "\n" + " preTpapAccount = " + tpapAccount + " newTpapAccount: " + account + "\n " + "nocCertificateChange = " + nocCertificateChange);
        }
        tpapInfo = tdpTpapInfo;
        tpapAccount = account;
        // Recomputed on every accepted update, so a device that drops 5 from its pake list stops
        // requesting a sync.
        needSyncAccount = pake != null && pake.contains(5);
        // Adopts cached UnocData when none is held, or replaces it when the cache holds a newer
        // version.
        if (nocInfo == null && repository.getCachedData() != null) {
            nocInfo = repository.getCachedData();
        } else if (needsNocRefresh()) {
            nocInfo = repository.getCachedData();
        }
        tpapConfigBuilder =
                new TpapAuthConfig.TpapAuthConfigBuilder().setAccount(account).setUseHttps(https).setTlsVersion(
                        tlsVersion).setAdminFlag(adminMode).setPort(pakeType).setPakeTypes(tpapInfo != null ? tpapInfo.getPake() : null);
        // The new authenticator is built before refreshNocIfNeeded, which may rebuild it again
        // once UnocData arrives asynchronously.
        initializeAuthenticator();
        refreshNocIfNeeded(deviceContext);
    }

    private void handleAuthError(Throwable throwable) {
        // Only a TlaException with code -2304 triggers a UnocData retry; every other error just
        // leaves connected false (set in onError).
        if (throwable instanceof TlaException) {
            TlaException tlaException = (TlaException) throwable;
            if (tlaException.getErrorCode() == -2304) {
                retryNocAuth();
            }
        }
    }

    private void refreshNocIfNeeded(DeviceContext deviceContext) {
        TDPTpapInfo newInfo = deviceContext.getTpapInfo();
        if (newInfo == null) return;
        // Starts the asynchronous fetch only when the device reports NOC enabled and no data is
        // held; when the stored info reports it disabled, held data is dropped.
        if (newInfo.isNOCEnabled() && nocInfo == null) {
            startNocFlow(deviceContext);
        } else if (!tpapInfo.isNOCEnabled()) {
            nocInfo = null;
        }
    }

    private void retryNocAuth() {
        // Same single-flight pattern as startNocFlow, but through checkUnocUpdateAndClear; errors
        // are only logged.
        Observable.just(true)
                .filter(this::beginSync)
                .flatMapCompletable(this::fetchNocInfo)
                .subscribe(() -> { }, throwable -> logger.logDebugMessage("TPTpapClient: unoc renew failed: " + throwable));
    }

    /**
     * Drops the cached clients only; resetAll also resets the session cache.
     */
    public static void clearClients() {
        clientCache.clear();
    }

    public static void resetAll() {
        clearClients();
        KasaTpapSessionCacheProvider.reset();
    }

    public static void removeClient(DeviceContext deviceContext) {
        // Removes the client and its stored session under the same MAC key used by getInstance.
        if (deviceContext == null) return;
        String macKey = getDeviceMacKey(deviceContext);
        clientCache.remove(macKey);
        if (macKey != null) new KasaTpapSessionCacheProvider().removeSession(macKey);
    }

    private boolean ensureTlsSession(IOTRequest iotRequest, IOTContext context) {
        // The whole login runs under the lock, so concurrent callers wait for it and then see the
        // connected result.
        synchronized (lock) {
            if (connected) {
                return true;
            }
            if (connecting) {
                logger.logInfo(iotRequest.getRequestId(),
                        "TPTpapClient: Connection attempt already in progress for " + deviceIdHash);
                return false;
            } else {
                logger.logInfo(iotRequest.getRequestId(), "TPTpapClient: Attempting TP-TLS login for " + deviceIdHash);
                connecting = true;
                try {
                    // Blocks the caller for at most 15000 ms; a timeout or login error goes to the
                    // catch and returns false.
                    authenticator.login().timeout(15000L, TimeUnit.MILLISECONDS).blockingAwait();
                    connected = true;
                    logger.logInfo(iotRequest.getRequestId(), "TPTpapClient: TP-TLS Login successful for " + deviceIdHash);
                } catch (Exception e) {
                    connected = false;
                    logger.logErrorWithCause(iotRequest.getRequestId(), "TPTpapClient: TP-TLS Login failed for " + deviceIdHash, e);
                    return false;
                } finally {
                    // Cleared on success and failure alike, so a failed attempt doesn't block
                    // later ones.
                    connecting = false;
                }
                return true;
            }
        }
    }

    private static String getDeviceMacKey(DeviceContext deviceContext) {
        if (deviceContext == null || deviceContext.getDeviceAddress() == null) {
            return "";
        } else {
            String mac = deviceContext.getDeviceAddress();
            // Colons are stripped after Utils.cleanUpMacAddress, giving the form used as the cache
            // and session key.
            return Utils.cleanUpMacAddress(mac).replace(":", "");
        }
    }

    private static String getDeviceIdHash(DeviceContext deviceContext) {
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return "";
        } else {
            String deviceId = deviceContext.getDeviceId();
            // This upper-case MD5 of the device id is what the log messages show in place of the
            // raw id.
            return Utils.getMD5(deviceId).toUpperCase(Locale.ROOT);
        }
    }

    private Network createNetwork() {
        URLConnectionProvider connectionProvider = loadConnectionProvider();
        // Null when no provider is configured; the authenticator then receives a null Network.
        return connectionProvider != null ? connectionProvider.getNetWork() : null;
    }

    public TPDeviceResponse send2(IOTRequest iotRequest, Object request) {
        IOTContext iotContext = iotRequest.getIotContext();
        // Stored before login, so lock callbacks fired during login can already sync the account.
        currentRequest = iotRequest;
        boolean sessionReady = ensureTlsSession(iotRequest, iotContext);
        if (!sessionReady) {
            String errorMessage = deviceIdHash + ": TP-TLS session not available or establishment failed.";
            logger.logError(iotRequest.getRequestId(), errorMessage);
            // With false as the default, only devices explicitly flagged remote fall back to the
            // cloud client; others get IOTException 9999.
            if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                logger.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                TPCloudClient client = new TPCloudClient(iotRequest, request);
                return client.send();
            } else {
                IOTException iotException = new IOTException(9999, errorMessage);
                return new TPDeviceResponse(null, iotException, null);
            }
        }
        try {
            // The request is serialized to JSON, sent as UTF-8 bytes, and the first reply is
            // awaited for up to 30000 ms.
            String payload = Utils.toJSON(request);
            logPayload(iotRequest.getRequestId(), payload, false);
            byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);
            byte[] responseBytes = (byte[]) authenticator.post(payloadBytes)
                    .timeout(30000L, TimeUnit.MILLISECONDS)
                    .blockingFirst();
            String responseJson = new String(responseBytes, StandardCharsets.UTF_8);
            logPayload(iotRequest.getRequestId(), responseJson, true);
            return new TPDeviceResponse(null, null, responseJson);
        } catch (Exception e) {
            logger.logErrorWithCause(iotRequest.getRequestId(), "TPTpapClient: Send/receive error for " + deviceIdHash, e);
            Throwable cause = e.getCause();
            // HTTP errors and I/O-caused failures mark the session lost so the next send2 logs in
            // again; remote devices retry through the cloud client.
            if (e instanceof HttpException || cause instanceof IOException) {
                connected = false;
                if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                    logger.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                    TPCloudClient client = new TPCloudClient(iotRequest, request);
                    return client.send();
                } else {
                    return new TPDeviceResponse(null, e, null);
                }
            } else if (e instanceof TlaException) {
                TlaException tlaException = (TlaException) e;
                // Keeps the TLS error code and message by copying them into an IOTException.
                IOTException iotException = new IOTException(tlaException.getErrorCode(), tlaException.getMessage());
                return new TPDeviceResponse(null, iotException, null);
            } else {
                return new TPDeviceResponse(null, e, null);
            }
        }
    }

    @Override
    public void onAccountLocked() {
        // A locked account is re-synced through the remote path.
        logger.logDebugMessage("failAuthSyncAccountRemotely deviceMAC = $" + deviceMac);
        syncAccountPassword(true);
    }

    @Override
    public void onBeforeLogin() {

    }

    @Override
    public void onSessionUpdated(TlaSession session) {
        connected = true;
        // Parsed as (session != null && weak cipher) || needSyncAccount, so a pending sync runs
        // even with a null session.
        if (session != null && session.isWeakCipher() || needSyncAccount) {
            logger.logDebugMessage(
                    "onAuthenticateSuccess needSyncAccount = " + needSyncAccount + ", isWeakCipher startSyncAccount " +
                            "deviceMac = $" + deviceMac);
            syncAccountPassword(false);
        }
    }

    @Override
    public void onError(String msg, Throwable throwable) {
        // Marks the session lost before deciding whether the error warrants a UnocData retry.
        connected = false;
        handleAuthError(throwable);
    }
}

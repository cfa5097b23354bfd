/*
 * Sends device requests over a local TP-TLS session and keeps one client per device in a static
 * map, keyed by the upper-cased MD5 of the device id. getOrCreate finds or builds the client: the
 * constructor calls connect, which builds a TpapHttpAuthenticator from the device's TPAP info and
 * the app credentials, and each later call rebinds the current request. send first runs login,
 * which blocks on the authenticator, then posts the JSON-encoded request and waits for the reply.
 * When login or transport fails and the device context is marked remote, the request goes to
 * TPCloudClient instead. Authenticator events arrive through sessionListener, which pushes
 * local-control settings to the device, either locally or through the cloud.
 */
package com.midetec.tpcommon.tpclient.tpap;

import android.net.Network;

import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.PakeVerify;
import com.midetec.iot.devices.common.SetLocalCtrlRequest;
import com.midetec.iot.devices.common.UpdateLocalCtrlRequest;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.tpcommon.tpclient.AbstractTPClient;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import auth.tls.Authenticator;

import app.dalraria.TpapAccount;
import app.dalraria.TpapAuthConfig;
import app.dalraria.TpapHttpAuthenticator;

import app.util2.Codec;

import appcontext.AppContextHolder;

import retrofit2.adapter.rxjava2.HttpException;

public class TPTlsClient extends AbstractTPClient {

    private static final SDKLogger LOG = SDKLogger.getLogger(TPTlsClient.class);
    /**
     * Shared by all callers and keyed by computeDeviceIdHash, so every request for one device
     * reuses one client and its authenticator until removeClient, removeSession or clearClients
     * drops it.
     */
    private static final Map<String, TPTlsClient> clients = new ConcurrentHashMap<>();
    /**
     * Serializes login so that two callers cannot start two handshakes on the same session at
     * once.
     */
    private final Object loginLock = new Object();
    private final String deviceIdHash;
    /**
     * Device address with every ':' removed (for example "AA:BB:CC" becomes "AABBCC"); it is the
     * key for the TPAP session cache and for the account handed to the authenticator.
     */
    private final String deviceAddressKey;
    /**
     * Clone of the context the current authenticator was built from; needsReconnect compares it
     * with incoming contexts.
     */
    DeviceContext connectedContext;
    /**
     * Receives authenticator events and routes each one back into this instance's helpers, so it
     * uses whichever iotContext was bound most recently.
     */
    TpapHttpAuthenticator.Listener sessionListener = new TpapHttpAuthenticator.Listener() {
        @Override
        public void onSessionEstablished() {
            sendUpdateLocalCtrl();
        }

        // Builds a SetLocalCtrl request from the MD5 hex of the app password and the local-control
        // setting, and copies its fields into a camera system command, including the PAKE verifier
        // when one is present.
        @Override
        public void onSessionInvalid() {
            SetLocalCtrlRequest req = new SetLocalCtrlRequest(Codec.md5Hex(AppContextHolder.getPassword()), null, TpapUtils.getLocalCtrlSetting());

            LinkieCameraCommand cmd = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetLocalCtrl.class);
            cmd.system.set_local_ctrl.pake_password = req.getPakePassword();
            cmd.system.set_local_ctrl.shared_token = req.getSharedToken();
            PakeVerify pv = req.getPakeVerify();
            if (pv != null) {
                LinkieCameraCommand.CameraSystem.PakeVerify p = new LinkieCameraCommand.CameraSystem.PakeVerify();
                p.iterations = pv.getIterations();
                p.salt = pv.getSalt();
                p.verify_w0 = pv.getVerifyW0();
                p.verify_L = pv.getVerifyL();
                p.verify_w1 = pv.getWerifyW1();
                cmd.system.set_local_ctrl.pake_verify = p;
            }

            // The command is first sent over the local client; if that throws and the device is
            // remote, the request object is sent through the cloud instead.
            final IOTRequest iOTRequest = new IOTRequest(iotContext, req);
            try {
                TPDeviceResponse tpr = (TPDeviceResponse) LinkieCameraUtils.getClient(iOTRequest, cmd).send();
            } catch (Exception ex) {
                LOG.logErrorWithCause(iotRequest.getRequestId(), "TPTlsClient: SetLocalCtrl via local transport failed for " + deviceIdHash, ex);
                if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                    LOG.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                    TPCloudClient ctc = new TPCloudClient(iOTRequest, req);
                    TPDeviceResponse response = ctc.send();
                }
            }
        }

        // The cloud path is taken only when the device context is marked remote, as checked inside
        // sendSetLocalCtrlViaCloud.
        @Override
        public void onFenredorReady() {
            sendSetLocalCtrlViaCloud();
        }

        // Calls connect with reset set, so the authenticator is rebuilt even when the IP address
        // and PAKE info are unchanged.
        @Override
        public void onTokenExpired() {
            updateSessionIfPresent(iotContext.getDeviceContext(), true);   // refresh if we have one
        }
    };
    /**
     * Replaced on each effective connect; login and send always use the most recent instance.
     */
    private Authenticator session;
    /**
     * Seeded in connect from the session cache, set to true by a successful login, and cleared
     * when login fails or a transport error occurs in send.
     */
    private boolean loggedIn;
    /**
     * True only while login is blocked waiting on the handshake; the finally block in login clears
     * it whatever the outcome.
     */
    private boolean loginInProgress;

    /**
     * Requires a DeviceContext inside the request's IoT context and throws
     * IllegalArgumentException without one; the constructor ends by connecting, so a new client
     * always holds an authenticator.
     */
    public TPTlsClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
        DeviceContext dc = iotRequest.getIotContext().getDeviceContext();
        if (dc == null) {
            throw new IllegalArgumentException("TPTlsClient: DeviceContext is null in IOTRequest.");
        }
        this.deviceIdHash = computeDeviceIdHash(iotRequest);
        this.deviceAddressKey = dc.getDeviceAddress().replace(":", "");
        connect(dc, false);
    }

    public static void clearClients() {
        clients.clear();
    }

    /**
     * Drops every pooled client and also resets the shared TPAP session cache, so the next connect
     * for any device starts without a cached session.
     */
    public static void resetAllSessions() {
        clearClients();
        new KasaTpapSessionCacheProvider();
        KasaTpapSessionCacheProvider.reset();
    }

    /**
     * Removes both the pooled client and the cached TPAP session; the cache entry is removed only
     * when the context has a device address to derive the key from.
     */
    public static void removeSession(DeviceContext dc) {
        String identifier = computeClientKey(dc);
        clients.remove(identifier);

        String daddr = dc.getDeviceAddress();
        if (daddr != null) {
            String sdkey = daddr.replace(":", "");
            new KasaTpapSessionCacheProvider().removeSession(sdkey);
        }
    }

    public static void removeClient(String key) {
        clients.remove(key);
    }

    /**
     * Gives the same key as computeClientKey for a non-null device id, so map lookups match the
     * keys that getOrCreate inserts.
     */
    private static String computeDeviceIdHash(IOTRequest iotRequest) {
        return Utils.getMD5(iotRequest.getIotContext().getDeviceContext().getDeviceId()).toUpperCase(Locale.ROOT);
    }

    /**
     * Returns an empty key when the context or its device id is null, instead of hashing a null
     * value.
     */
    private static String computeClientKey(DeviceContext dc) {
        if (dc != null && dc.getDeviceId() != null) {
            return Utils.getMD5(dc.getDeviceId()).toUpperCase(Locale.ROOT);
        } else {
            return "";
        }
    }

    /**
     * Returns the Network of the configured connection provider, or null when no provider is
     * configured or it could not be loaded.
     */
    private Network getNetwork2() {
        URLConnectionProvider cp = createUrlConnectionProvider();
        return cp != null ? cp.getNetWork() : null;
    }

    public static TPTlsClient getOrCreate(IOTRequest iotRequest, Object request) {
        String hash = computeDeviceIdHash(iotRequest);

        // computeIfAbsent builds a client only when the device has none; an existing client keeps
        // its authenticator and login state, and bindRequest then points it at this call's
        // request.
        final TPTlsClient client = clients.computeIfAbsent(hash, h -> new TPTlsClient(iotRequest, request));
        client.bindRequest(iotRequest, request);

        return client;
    }

    /**
     * Reads a class name from the HTTP config, loads it by reflection and calls its static
     * getInstance; a missing config, an empty name or any reflection failure yields null.
     */
    private URLConnectionProvider createUrlConnectionProvider() {
        try {
            String urlConnectionProviderPath = null;
            if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
                urlConnectionProviderPath = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
            }

            if (!Utils.isEmpty(urlConnectionProviderPath)) {
                LOG.logDebug(iotRequest.getRequestId(), "urlConnectionProviderPath: " + urlConnectionProviderPath);
                Class clazz = Class.forName(urlConnectionProviderPath);
                Method getInstance = clazz.getMethod("getInstance");
                return (URLConnectionProvider) getInstance.invoke(null);
            }
        } catch (Exception ex) {
            // ignored; no provider is returned
        }
        return null;
    }

    /**
     * Looks up the session cache with the colon-free device address, or with null when the context
     * has no address.
     */
    public static boolean hasCachedSession(DeviceContext dc) {
        return new KasaTpapSessionCacheProvider().isSessionValid(dc.getDeviceAddress() != null ? dc.getDeviceAddress().replace(":", "") : null);
    }

    /**
     * Returns true only when a pooled client exists for the device, has not logged in, and has a
     * login attempt running.
     */
    public static boolean isSessionActive(DeviceContext dc) {
        String hash = computeClientKey(dc);
        TPTlsClient client = clients.get(hash);
        return (client != null && !client.loggedIn && client.loginInProgress);
    }

    /**
     * Decides whether connect must rebuild: with no prior context, or when the stored IP is empty
     * or differs from the new one, the answer is true; with the same IP, a missing TPAP info on
     * either side or a missing stored PAKE gives false; otherwise a changed PAKE value gives true
     * and an equal one gives false.
     */
    private boolean needsReconnect(DeviceContext dc) {
        if (connectedContext == null) {
            return true;
        }

        // check if IP address changed
        if (TextUtils.isEmpty(connectedContext.getIPAddress()) || !connectedContext.getIPAddress().equals(dc.getIPAddress())) {
            return true;
        }

        if (connectedContext.getTpapInfo() == null || dc.getTpapInfo() == null) {
            return false;
        }

        // IP address is same, check if any part of registration changed
        if (connectedContext.getTpapInfo().getPake() == null) {
            return false;
        }

        // reconnect if the PAKE info changed
        return !connectedContext.getTpapInfo().getPake().equals(dc.getTpapInfo().getPake());
    }

    /**
     * Builds the same SetLocalCtrl command as onSessionInvalid but sends only through the cloud,
     * and only for remote devices; errors from the cloud send are swallowed.
     */
    private void sendSetLocalCtrlViaCloud() {
        if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
            SetLocalCtrlRequest req = new SetLocalCtrlRequest(Codec.md5Hex(AppContextHolder.getPassword()), null, TpapUtils.getLocalCtrlSetting());
            LinkieCameraCommand cmd = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetLocalCtrl.class);
            cmd.system.set_local_ctrl.pake_password = req.getPakePassword();
            cmd.system.set_local_ctrl.shared_token = req.getSharedToken();
            PakeVerify pv = req.getPakeVerify();
            if (pv != null) {
                LinkieCameraCommand.CameraSystem.PakeVerify p = new LinkieCameraCommand.CameraSystem.PakeVerify();
                p.iterations = pv.getIterations();
                p.salt = pv.getSalt();
                p.verify_w0 = pv.getVerifyW0();
                p.verify_L = pv.getVerifyL();
                p.verify_w1 = pv.getWerifyW1();
                cmd.system.set_local_ctrl.pake_verify = p;
            }
            final IOTRequest iOTRequest = new IOTRequest(iotContext, req);
            try {
                TPCloudClient ctc = new TPCloudClient(iOTRequest, cmd);
                TPDeviceResponse response = ctc.send();
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    public static void updateSession(DeviceContext dc) {
        updateSessionIfPresent(dc, false);
    }

    /**
     * Has no effect when no client is pooled for the device; otherwise connect rebuilds the
     * authenticator if reset is set or needsReconnect reports a change.
     */
    public static void updateSessionIfPresent(DeviceContext dc, boolean reset) {
        String hash = computeClientKey(dc);
        TPTlsClient client = clients.get(hash);
        if (client != null) {
            // update client session info if present
            client.connect(dc, reset);
        }
    }

    /**
     * Sends an UpdateLocalCtrl request through the device's own handler from DeviceFactory; on
     * either onException or onFailed, an UpdateLocalCtrl system command is sent through the cloud,
     * without checking whether the device is remote.
     */
    private void sendUpdateLocalCtrl() {
        final DeviceContext dc = iotContext.getDeviceContext();
        UpdateLocalCtrlRequest req = new UpdateLocalCtrlRequest();
        final IOTRequest ioRequest = new IOTRequest(this.iotContext, req);

        DeviceFactory.resolve(dc).invoke(ioRequest, new IOTResponseHandler() {
            @Override
            public void onComplete(IOTResponse iotResponse) {
                // no action required
            }

            @Override
            public void onException(IOTResponse iotResponse) {
                LinkieCameraCommand cmd = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.UpdateLocalCtrl.class);
                TPCloudClient ctc = new TPCloudClient(ioRequest, cmd);
                TPDeviceResponse response = ctc.send();
            }

            @Override
            public void onFailed(IOTResponse iotResponse) {
                LinkieCameraCommand cmd = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.UpdateLocalCtrl.class);
                TPCloudClient ctc = new TPCloudClient(ioRequest, cmd);
                TPDeviceResponse response = ctc.send();
            }
        });
    }

    /**
     * Returns early when neither reset nor needsReconnect asks for a rebuild, so repeated calls
     * with an unchanged context keep the current authenticator.
     */
    public void connect(DeviceContext dc, boolean reset) {
        if (reset || needsReconnect(dc)) {
            connectedContext = dc.clone();
        } else {
            // no reconnect needed
            return;
        }

        TDPTpapInfo ti = dc.getTpapInfo();
        int pakeType = ti != null ? ti.getPakeType() : 0;
        Integer lPort = ti != null ? ti.getPort() : null;
        // Uses port 443 when the device has no TPAP info or its info has no port; the other TPAP
        // values fall back to 0.
        int port = lPort != null ? lPort : 443; // device port
        int tlsType = ti != null ? ti.getTls() : 0;
        int tlsVersion = ti != null ? ti.getDac() : 0;
        int admin = ti != null ? ti.getNoc() : 0;

        if (LOG.isEnabled()) {
            String msg = "TPAP connection: " + dc.getIPAddress() + ":" + port + " for device " + this.deviceIdHash;
            LOG.logDebugMessage(msg);
        }
        String tk = AppContextHolder.getUsername();
        String ts = AppContextHolder.getPassword();
        @SuppressWarnings("UnnecessaryLocalVariable") final int sslPort = port;

        final TpapAccount account = new TpapAccount(
                dc.getIPAddress(),
                sslPort,
                tk,
                ts,
                deviceAddressKey    // device address without ':' separators
        );

        // The same cache type backs the authenticator's session store and the loggedIn check
        // below, both keyed by deviceAddressKey.
        KasaTpapSessionCacheProvider sessionCacheMgr = new KasaTpapSessionCacheProvider();
        final TpapAuthConfig authCfg = new TpapAuthConfig.TpapAuthConfigBuilder()
                .setAccount(account)
                .setUseHttps(tlsType)
                .setTlsVersion(tlsVersion)
                .setAdminFlag(admin)
                .setPort(pakeType)
                .setSessionStore(sessionCacheMgr)
                .setLocalAccess(true)
                .build();
        // A valid cached session marks the client as logged in, so the next login call returns at
        // once without a handshake.
        loggedIn = sessionCacheMgr.isSessionValid(deviceAddressKey);
        // A network from the configured URL connection provider is passed when one is available.
        // Otherwise null is passed.
        TpapHttpAuthenticator tpapSession = new TpapHttpAuthenticator(authCfg, getNetwork2(), "IOT.IPCAMERA".equals(dc.getDeviceType()), loggedIn);
        // IP camera devices are flagged by the device type string "IOT.IPCAMERA"; the listener is
        // attached after the authenticator is stored, so events reach this instance.
        this.session = tpapSession;

        // this will redirect events back to this class instance
        tpapSession.setListener(this.sessionListener);
    }

    /**
     * Returns true at once when already logged in; otherwise it blocks up to 15 seconds on the
     * authenticator's login. A caller that finds an attempt flagged as running gets false without
     * waiting.
     */
    public boolean login() {
        synchronized (loginLock) {
            if (!loggedIn) {
                if (loginInProgress) {
                    String message = "TPTlsClient: Connection attempt already in progress for " + deviceIdHash;
                    LOG.logInfo(iotRequest.getRequestId(), message);
                    return false;
                } else {
                    // attempt to establish new tls
                    String msg = "TPTlsClient: Attempting TP-TLS login for " + deviceIdHash;
                    LOG.logInfo(iotRequest.getRequestId(), msg);
                    loginInProgress = true;
                    try {
                        // wait for the TP-TLS login to complete
                        session.login().timeout(15_000, TimeUnit.MILLISECONDS).blockingAwait();
                        // A caller queued on loginLock behind a successful attempt then sees this
                        // flag and returns true without a second handshake.
                        loggedIn = true;
                        msg = "TPTlsClient: TP-TLS Login successful for " + deviceIdHash;
                        LOG.logInfo(iotRequest.getRequestId(), msg);
                    } catch (Exception ex) {
                        loggedIn = false;
                        // Dropping the pooled client means the next getOrCreate builds a fresh
                        // client, which connects again from scratch.
                        removeClient(deviceIdHash); // no longer needed
                        msg = "TPTlsClient: TP-TLS Login failed for " + deviceIdHash;
                        LOG.logErrorWithCause(iotRequest.getRequestId(), msg, ex);
                        return false;
                    } finally {
                        loginInProgress = false;
                    }
                    return true;
                }
            } else {
                return true; // nothing to do for this call
            }
        }
    }

    /**
     * Overwrites the shared request fields, so a pooled client always serves the request of its
     * latest caller.
     */
    public void bindRequest(IOTRequest iotRequest, Object request) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.request = request;
    }

    /**
     * Logs in, serializes the bound request to JSON, posts it as UTF-8 bytes, and waits up to 10
     * seconds for the first reply, which is returned as the raw response string.
     */
    @Override
    public TPDeviceResponse send() {

        if (!login()) {
            String errInfo = deviceIdHash + ": " + "TP-TLS session not available or establishment failed.";
            LOG.logError(iotRequest.getRequestId(), errInfo);
            // Falls back to the cloud only for remote devices; a local-only device gets an error
            // response with code 9999 instead.
            if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                LOG.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                TPCloudClient ctc = new TPCloudClient(iotRequest, request);
                TPDeviceResponse response = ctc.send();
                return response;
            }
            return new TPDeviceResponse(null, new IOTException(9999, errInfo), null);
        } else {
            try {
                String msg = Utils.toJSON(this.request);
                LOG.logInfo(iotRequest.getRequestId(), "TPTlsClient: Request to " + deviceIdHash + ": " + msg);

                // blockingFirst turns the authenticator's asynchronous reply into this thread's
                // result; a timeout or a transport error arrives here as an exception.
                byte[] b = (byte[]) session.post(msg.getBytes(StandardCharsets.UTF_8)).timeout(10_000, TimeUnit.MILLISECONDS).blockingFirst();
                String response = new String(b, StandardCharsets.UTF_8);
                String rmsg = "TPTlsClient: Response from " + deviceIdHash + ": " + response;
                LOG.logInfo(iotRequest.getRequestId(), rmsg);
                return new TPDeviceResponse(null, null, response);
            } catch (Exception ex) {
                String msg = "TPTlsClient: Send/receive error for " + deviceIdHash;
                LOG.logErrorWithCause(iotRequest.getRequestId(), msg, ex);
                Throwable cause = ex.getCause();
                // An HttpException, or any exception whose cause is an IOException, discards the
                // session in memory, in the pool and in the cache, so the next request starts with
                // a new handshake.
                if (ex instanceof HttpException || cause instanceof IOException) {
                    loggedIn = false;
                    removeClient(deviceIdHash); // no longer needed
                    new KasaTpapSessionCacheProvider().removeSession(deviceAddressKey);
                    if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                        LOG.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                        TPCloudClient ctc = new TPCloudClient(iotRequest, request);
                        TPDeviceResponse tpr = ctc.send();
                        return tpr;
                    }
                }
                // Other errors, and transport errors on devices that are not remote, come back as
                // a response carrying the exception without clearing the session.
                return new TPDeviceResponse(null, ex, null);
            }
        }
    }
}

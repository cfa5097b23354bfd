/*
 * Chooses and runs the transport for a camera stream, keyed by device id and stream type, and
 * keeps prepared P2P and local proxy clients ready for reuse. startStream can fetch a TLS-PSK
 * first; then startStreamInternal tries the LAN, either through a ready proxy client or directly,
 * then UPnP, then a remote stream through a prepared P2P client or a fresh one, and records the
 * chosen task in streamTasks. prepareP2p and prepareProxy warm up clients ahead of time in clients
 * and proxyClients, and the start path later picks them up by the same key. proxyRetryFlags,
 * written by the UPnP task's listener, decides whether UPnP is skipped.
 */
package app.stream5;

import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.camera.network.TPStreamingUtils;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.BooleanUtils;

import app.callback3.StreamListener;
import app.device.util.DeviceUtils;
import app.media3.CameraPskManager;
import app.p2p.P2PStreamingClient;
import app.p2p.P2pPrepareCallback;
import app.p2p.P2pPrepareRegistry;
import app.proxy.LocalProxyStreamClient;
import app.proxy.ProxyConnectionCallback;
import app.proxy.ProxyPrepareRegistry;
import app.upnp.UpnpManager;

public class StreamManager {

    private final String tag = StreamManager.class.getSimpleName();

    /**
     * Running stream tasks by key. Each start path puts the new task and stops the task it
     * replaced for the same key, so one key never has two live tasks.
     */
    private final Map streamTasks = new ConcurrentHashMap<>();

    // Pending TLS-PSK starts by key; stopStream removes the entry so a late PSK result is ignored.
    private final Map pendingPskStarts = new ConcurrentHashMap<>();

    /**
     * P2P clients by stream key. preConnectP2p fills this map, and startStreamInternal reads it
     * when the device is reached remotely; stopP2pMixed is the only path here that removes an
     * entry.
     */
    private final Map clients = new ConcurrentHashMap<>();

    /**
     * Local proxy clients by stream key. preConnectProxy fills this map, and startStreamInternal
     * uses a client only once it reports ready and not preparing; stopProxyMixed and stopProxyVod
     * remove entries.
     */
    private final Map proxyClients = new ConcurrentHashMap<>();

    /**
     * Per-key UPnP skip marks. TRUE is put when a UPnP task reports a 503, the entry is removed
     * when a UPnP stream connects, and clearRetryFlags drops them all.
     */
    private final Map proxyRetryFlags = new ConcurrentHashMap<>();

    /**
     * Receives proxy connection failures from proxyCallback; while it is null, those failures are
     * dropped.
     */
    private TransportFailureListener listener;

    // --- Constructor ---

    private StreamManager() {
        // Builds the two callbacks once, so every P2P and proxy client created later shares the
        // same instances.
        this.initListeners();
    }

    private void initListeners() {
        // Passed to each new P2PStreamingClient; when invoked, it clears the P2P preparing mark
        // for that key in the registry.
        this.prepareCallback = (ctx, iotCtx) -> this.clearP2pPrepare(ctx, iotCtx);
        this.proxyCallback = new ProxyConnectionCallback() {
            @Override
            public void onConnectFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
                if (listener != null) {
                    listener.onTransportFailed(tpStreamingContext, iotContext);
                }
            }

            @Override
            public void onClosed(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
                LogUtils.info(tag, "updateProxyRetryStatus: false");
                // Clears the proxy preparing mark in the registry under the same
                // deviceId.streamType key the maps use.
                ProxyPrepareRegistry.getInstance().setProxyPreparing(buildStreamKey(tpStreamingContext, iotContext), false);
            }
        };
    }

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE when getInstance first touches this
     * class, and class initialization runs only once, even under concurrent calls.
     */
    private static abstract class SingletonHolder {
        public static StreamManager INSTANCE = new StreamManager();
    }

    // --- Helpers ---

    private void checkRequest(TPStreamingContext streamingContext, IOTContext iotContext) {
        // The checks run in this order and stop at the first failure, so a null iotContext is
        // reported before its device context. An empty device id is rejected too, since every key
        // starts with it.
        if (streamingContext == null) {
            throw new InvalidRequestException("streamingContext is required.");
        }
        if (iotContext == null) {
            throw new InvalidRequestException("iotContext is required.");
        }
        if (iotContext.getDeviceContext() == null) {
            throw new InvalidRequestException("DeviceContext is required.");
        }
        if (TextUtils.isEmpty(iotContext.getDeviceContext().getDeviceId())) {
            throw new InvalidRequestException("DeviceContext deviceId is required.");
        }
    }

    public static StreamManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Joins the device id and the stream type's value with a dot. Each device therefore has one
     * key per stream type, and a new start for the same pair replaces the older task.
     */
    private String buildStreamKey(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "." + tpStreamingContext.getStreamType().getValue();
    }

    /**
     * Builds the same string as buildStreamKey. The maps in this class use this method while the
     * prepare registries use that one, so both stay aligned per device and stream type.
     */
    private String buildClientKey(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "." + tpStreamingContext.getStreamType().getValue();
    }

    private UpnpDesc getUpnpDesc(TPStreamingContext context) {
        // Only video on demand maps to the VOD descriptor; live, mixed and any other type fall
        // back to LIVE.
        if (StreamType.VIDEO_ON_DEMAND == context.getStreamType()) {
            return UpnpDesc.VOD;
        }
        return UpnpDesc.LIVE;
    }


    private boolean supportsStreamVersion(IOTContext iotContext) {
        // A missing device context or a null version counts as unsupported. For example, version 0
        // gives false, and version 1 or higher gives true.
        return iotContext.getDeviceContext() != null && iotContext.getDeviceContext().getStreamVersion() != null && iotContext.getDeviceContext().getStreamVersion() >= 1;
    }

    private boolean isLocalReachable(DeviceContext deviceContext) {
        return TPStreamingUtils.isLocalReachable(deviceContext);
    }

    private boolean supportsP2p(IOTContext ctx) {
        // A missing device context or feature set, or a null or false flag, yields false.
        if (ctx.getDeviceContext() != null && ctx.getDeviceContext().getDeviceNewFeature() != null) {
            return BooleanUtils.isTrue(ctx.getDeviceContext().getDeviceNewFeature().getSupportP2p());
        } else {
            return false;
        }
    }

    private boolean isOnlineRemote(IOTContext ctx) {
        // True only for a device reported online that is not reachable on the LAN. A null online
        // flag counts as offline, so a LAN device or an offline one gets no P2P prepare.
        return ctx.getDeviceContext() != null
                && BooleanUtils.isTrue(ctx.getDeviceContext().isDeviceOnline())
                && !isLocalReachable(ctx.getDeviceContext());
    }

    // --- Public Lifecycle ---

    public void release() {
    }

    public void stopProxyMixed(String deviceId) {
        // Removes the mixed-stream proxy client so startStreamInternal cannot reuse it, then drops
        // its proxy connection; running tasks in streamTasks are left alone.
        String clientKey = deviceId + "." + StreamType.MIXED.getValue();
        TPStreamingClient client = (TPStreamingClient) this.proxyClients.remove(clientKey);
        if (client instanceof LocalProxyStreamClient) {
            ((LocalProxyStreamClient) client).disconnectProxy();
        }
    }

    public void stopP2pMixed(String deviceId) {
        String clientKey = deviceId + "." + StreamType.MIXED.getValue();
        // Standby is turned off before close, the same order preConnectP2p uses when it resets a
        // client.
        TPStreamingClient client = (TPStreamingClient) this.clients.remove(clientKey);
        if (client instanceof P2PStreamingClient) {
            P2PStreamingClient p2pClient = (P2PStreamingClient) client;
            p2pClient.setStandby(false);
            p2pClient.close();
        }
    }

    public void stopProxyVod(String deviceId) {
        String clientKey = deviceId + "." + StreamType.VIDEO_ON_DEMAND.getValue();
        TPStreamingClient client = (TPStreamingClient) this.proxyClients.remove(clientKey);
        if (client instanceof LocalProxyStreamClient) {
            ((LocalProxyStreamClient) client).disconnectProxy();
        }
    }

    public void setListener(TransportFailureListener listener) {
        this.listener = listener;
    }

    /**
     * Validates the request, then starts at once or, for devices using media TLS-PSK, after the
     * PSK request completes. Either result of that request still starts a stream, with or without
     * PSK.
     */
    public void startStream(TPStreamingContext streamingContext, IOTContext iotContext) {
        this.checkRequest(streamingContext, iotContext);
        DeviceContext deviceContext = iotContext.getDeviceContext();
        if (DeviceUtils.supportsMediaTlsPsk(deviceContext)) {
            LogUtils.verbose(this.tag, "startStream support MediaTlsPsk");
            String clientKey = buildClientKey(streamingContext, iotContext);
            // A fresh token per call marks this attempt as the current one for the key; a later
            // startStream overwrites it, and stopStream removes it.
            Object token = new Object();
            this.pendingPskStarts.put(clientKey, token);
            CameraPskManager.getInstance().getPsk(deviceContext).subscribe(response -> {
                // remove(key, token) succeeds only if this attempt's token is still stored, so a
                // PSK result that arrives after a newer start or after stopStream does nothing.
                if (this.pendingPskStarts.remove(clientKey, token)) {
                    this.startStreamWithPsk(streamingContext, iotContext, (GetMediaPskResponse) response);
                }
            }, error -> {
                if (this.pendingPskStarts.remove(clientKey, token)) {
                    this.startStreamWithoutPsk(streamingContext, iotContext, (Throwable) error);
                }
            });
        } else {
            LogUtils.verbose(this.tag, "startStream not support MediaTlsPsk");
            this.startStreamInternal(streamingContext, iotContext);
        }
    }

    private void startStreamWithPsk(TPStreamingContext streamingContext, IOTContext iotContext, GetMediaPskResponse response) {
        LogUtils.verbose(this.tag, "startStream has valid psk");
        // Copies identity, password and expiry from the response into the context, so the
        // transport chosen in startStreamInternal connects with TLS-PSK.
        streamingContext.setEnableTlsPsk(true);
        KASATlsPskBean tlsPskBean = new KASATlsPskBean();
        tlsPskBean.setPskIdentity(response.getPskIdentity());
        tlsPskBean.setPskPassword(response.getPskPassword());
        tlsPskBean.setExpiredTime(response.getExpired());
        streamingContext.setKasaTlsPskBean(tlsPskBean);
        this.startStreamInternal(streamingContext, iotContext);
    }

    private void startStreamWithoutPsk(TPStreamingContext streamingContext, IOTContext iotContext, Throwable error) {
        LogUtils.verbose(this.tag, "startStream has invalid psk");
        // Clears both the flag and the bean, so no PSK set earlier on this same context is used
        // and the stream starts without PSK.
        streamingContext.setEnableTlsPsk(false);
        streamingContext.setKasaTlsPskBean(null);
        this.startStreamInternal(streamingContext, iotContext);
    }

    /**
     * Picks the first usable transport in the order LAN, UPnP, remote; calling this directly
     * bypasses the PSK step. Every branch stores the new task under the key first, then stops the
     * task it replaced, then starts the new one.
     */
    public void startStreamInternal(TPStreamingContext streamingContext, IOTContext iotContext) {
        this.checkRequest(streamingContext, iotContext);
        LogUtils.verbose(this.tag, "startStreamInternal: " + JsonUtils.toJSON(iotContext.getDeviceContext()));

        // 1. Local LAN
        if (isLocalReachable(iotContext.getDeviceContext())) {
            // Check if proxy is available and ready
            if (!streamingContext.isDisableLocalProxy() && !this.proxyClients.isEmpty()) {
                // The isEmpty check above only skips this lookup when no proxy client is stored at
                // all.
                TPStreamingClient proxyClient = (TPStreamingClient) this.proxyClients.get(buildClientKey(streamingContext, iotContext));
                if (proxyClient instanceof LocalProxyStreamClient) {
                    LocalProxyStreamClient localProxyStreamClient = (LocalProxyStreamClient) proxyClient;
                    // A proxy client that is still preparing or not ready is not used; the stream
                    // then falls through to the direct local controller below.
                    if (!localProxyStreamClient.isPreparing() && localProxyStreamClient.isProxyReady()) {
                        LocalStreamController localStream = new LocalStreamController(streamingContext, iotContext, proxyClient);
                        // put returns the task previously stored for the key. That task is
                        // stopped, so only the new task keeps streaming for this device and stream
                        // type.
                        StreamHandle oldTask = (StreamHandle) this.streamTasks.put(buildClientKey(streamingContext, iotContext), localStream);
                        if (oldTask != null) {
                            oldTask.stop();
                        }
                        localStream.start();
                        return;
                    }
                }
            }

            // Fallback: local stream without a prepared proxy client
            LocalStreamController localStream = new LocalStreamController(streamingContext, iotContext);
            // Used when the local proxy is disabled, absent, of another type or not ready yet.
            StreamHandle oldTask = (StreamHandle) this.streamTasks.put(buildClientKey(streamingContext, iotContext), localStream);
            if (oldTask != null) {
                oldTask.stop();
            }
            localStream.start();
            return;
        }

        // 2. UPnP Stream
        boolean useUpnpIfAvailable = UpnpManager.getInstance().isUpnpReady(iotContext.getDeviceContext()) && UpnpManager.getInstance().isSuccess(iotContext.getDeviceContext(), this.getUpnpDesc(streamingContext)) && this.isProxyRetryAllowed(buildClientKey(streamingContext, iotContext));
        // UPnP is used only when UpnpManager reports it ready and successful for this device and
        // descriptor, and no 503 mark is stored for the key.
        if (useUpnpIfAvailable) {
            UpnpStreamTask upnpStream = new UpnpStreamTask(streamingContext, iotContext);
            upnpStream.setListener(new StreamListener() {
                @Override
                public void onStreamStart(TPStreamingContext context, IOTContext iotContext) {
                    // Called by UpnpStreamTask on a 503 response. The TRUE mark makes later starts
                    // for this key skip UPnP and pass false as the UPnP retry value to the remote
                    // controller.
                    proxyRetryFlags.put(buildClientKey(context, iotContext), Boolean.TRUE);
                }

                @Override
                public void onStreamStop(TPStreamingContext context, IOTContext iotContext) {
                    // Called by UpnpStreamTask once the stream connects; removing the mark lets
                    // UPnP be tried again.
                    proxyRetryFlags.remove(buildClientKey(context, iotContext));
                }
            });
            StreamHandle oldTask = (StreamHandle) this.streamTasks.put(buildClientKey(streamingContext, iotContext), upnpStream);
            if (oldTask != null) {
                oldTask.stop();
            }
            upnpStream.start();
            return;
        }

        // 3. Remote stream
        boolean needUpnpRetry = UpnpManager.getInstance().needsUpnpSetup(iotContext.getDeviceContext(), this.getUpnpDesc(streamingContext)) && this.isProxyRetryAllowed(buildClientKey(streamingContext, iotContext));

        // Check if P2P is available and ready
        if (!streamingContext.isDisableLocalConn()) {
            // needUpnpRetry is true when UpnpManager says UPnP still needs setup and no 503 mark
            // exists, and it is handed to either remote controller. A prepared P2P client is
            // looked up only when local connections are allowed.
            TPStreamingClient p2pClient = (TPStreamingClient) this.clients.get(buildClientKey(streamingContext, iotContext));
            if (p2pClient instanceof P2PStreamingClient) {
                P2PStreamingClient p2pStreamingClient = (P2PStreamingClient) p2pClient;
                // An unprepared client, or a client of another type, stays in the map, and the
                // standard remote controller below is used instead.
                if (p2pStreamingClient.isP2pPrepared()) {
                    RemoteStreamController remoteStream = new RemoteStreamController(streamingContext, iotContext, p2pStreamingClient, needUpnpRetry);
                    StreamHandle oldTask = (StreamHandle) this.streamTasks.put(buildClientKey(streamingContext, iotContext), remoteStream);
                    if (oldTask != null) {
                        oldTask.stop();
                    }
                    remoteStream.start();
                    return;
                }
            }
        }

        // Standard Remote Stream
        RemoteStreamController remoteStream = new RemoteStreamController(streamingContext, iotContext, needUpnpRetry);
        // Final fallback: a remote controller without a prepared client.
        StreamHandle oldTask = (StreamHandle) this.streamTasks.put(buildClientKey(streamingContext, iotContext), remoteStream);
        if (oldTask != null) {
            oldTask.stop();
        }
        remoteStream.start();
    }

    /**
     * Cancels a pending PSK start and stops the running task for the key. Prepared P2P and proxy
     * clients stay in their maps for reuse.
     */
    public void stopStream(TPStreamingContext streamingContext, IOTContext iotContext) {
        this.checkRequest(streamingContext, iotContext);
        String clientKey = buildClientKey(streamingContext, iotContext);
        this.pendingPskStarts.remove(clientKey);
        StreamHandle streamTask = (StreamHandle) this.streamTasks.remove(clientKey);
        if (streamTask != null) {
            streamTask.stop();
        }
    }

    /**
     * Removes every 503 mark, so UPnP becomes eligible again for all keys on the next start.
     */
    public void clearRetryFlags() {
        this.proxyRetryFlags.clear();
    }

    // --- Prepare / Connect Helpers ---

    private boolean isProxyRetryAllowed(String buildClientKey) {
        // true is set when UPnP answered 503; then UPnP is skipped
        // false or not exist, UPnP may be tried
        return !BooleanUtils.isTrue((Boolean) this.proxyRetryFlags.get(buildClientKey));
    }

    // P2P prepare callback
    private P2pPrepareCallback prepareCallback;

    /**
     * Prepares only for an online device that is not on the LAN, supports P2P, and whose key the
     * registry reports available; otherwise it returns silently.
     */
    public void prepareP2p(TPStreamingContext streamingContext, IOTContext iotContext) {
        // 1. Conditions
        if (!isOnlineRemote(iotContext) || !this.supportsP2p(iotContext) || !P2pPrepareRegistry.getInstance().isPrepareAvailable(this.buildStreamKey(streamingContext, iotContext))) {
            return;
        }
        if (DeviceUtils.supportsMediaTlsPsk(iotContext.getDeviceContext())) {
            // Both outcomes of the PSK request lead to a pre-connect, one with PSK and one
            // without.
            CameraPskManager.getInstance().getPsk(iotContext.getDeviceContext()).subscribe(response -> this.preConnectP2pWithPsk(streamingContext, iotContext, (GetMediaPskResponse) response), error -> this.preConnectP2pWithoutPsk(streamingContext, iotContext, (Throwable) error));
        } else {
            this.preConnectP2p(streamingContext, iotContext);
        }
    }

    private void preConnectP2pWithPsk(TPStreamingContext streamingContext, IOTContext iotContext, GetMediaPskResponse response) {
        streamingContext.setEnableTlsPsk(true);
        KASATlsPskBean tlsPskBean = new KASATlsPskBean();
        tlsPskBean.setPskIdentity(response.getPskIdentity());
        tlsPskBean.setPskPassword(response.getPskPassword());
        tlsPskBean.setExpiredTime(response.getExpired());
        streamingContext.setKasaTlsPskBean(tlsPskBean);
        this.preConnectP2p(streamingContext, iotContext);
    }

    private void preConnectP2pWithoutPsk(TPStreamingContext streamingContext, IOTContext iotContext, Throwable error) {
        streamingContext.setEnableTlsPsk(false);
        streamingContext.setKasaTlsPskBean(null);
        this.preConnectP2p(streamingContext, iotContext);
    }

    /**
     * Reuses a prepared client, resets a stale one, or creates and stores a new one in standby.
     * The context is changed in place, so the caller's TPStreamingContext sees the HTTPS and
     * resolution changes.
     */
    private void preConnectP2p(TPStreamingContext originalContext, IOTContext iotContext) {
        if (iotContext.getDeviceContext() != null) {
            // HTTPS follows the firmware check; with no device context, the context keeps its
            // previous setting.
            originalContext.setEnableHttps(DeviceUtils.isCameraFirmwareValid(iotContext.getDeviceContext()));
        }
        // The pre-connection is made with no resolution set on the context.
        originalContext.setResolution(null);

        // Client management
        TPStreamingClient client = (TPStreamingClient) this.clients.get(this.buildClientKey(originalContext, iotContext));
        if (client != null) {
            LogUtils.verbose(this.tag, "Device alias:" + iotContext.getDeviceContext().getDeviceAlias() + ". Stream type:" + originalContext.getStreamType() + ". doP2pPreConnection, client already exist.");
            // A stored client of another type is left as it is, and nothing connects.
            if (client instanceof P2PStreamingClient) {
                P2PStreamingClient p2PStreamingClient = (P2PStreamingClient) client;
                // A prepared client stays untouched, so startStreamInternal can take it.
                if (p2PStreamingClient.isP2pPrepared()) {
                    LogUtils.verbose(this.tag, "prepare connect is available");
                    return;
                }

                // Reset and Reconnect
                p2PStreamingClient.setStandby(false);
                // Standby is turned off before close and back on afterwards. The client then gets
                // the new context and reconnects the same way a new client does below.
                p2PStreamingClient.close();
                p2PStreamingClient.setStandby(true);
                LogUtils.verbose(this.tag, "prepare connect is expired, reconnect");
                p2PStreamingClient.setTpStreamingContext(originalContext);
                p2PStreamingClient.connectLive(false, true);
            }
        } else {
            // Create New Client
            LogUtils.verbose(this.tag, "Device alias:" + iotContext.getDeviceContext().getDeviceAlias() + ". Stream type:" + originalContext.getStreamType() + ". doP2pPreConnection, client not exist, to create a new one. ");
            // New clients get the shared prepareCallback, go into standby and start connecting
            // before they are stored under the key.
            P2PStreamingClient p2PStreamingClient = new P2PStreamingClient(originalContext, iotContext, this.prepareCallback);
            p2PStreamingClient.setStandby(true);
            p2PStreamingClient.connectLive(false, true);
            this.clients.put(this.buildClientKey(originalContext, iotContext), p2PStreamingClient);
        }
    }

    /**
     * Marks the key as no longer preparing in the P2P registry.
     */
    private void clearP2pPrepare(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        P2pPrepareRegistry.getInstance().setPreparing(this.buildStreamKey(tpStreamingContext, iotContext), false);
    }

    // Proxy connection callback
    private ProxyConnectionCallback proxyCallback;

    /**
     * Prepares only for a LAN-reachable device with stream version 1 or higher whose key the proxy
     * registry reports available. PSK handling mirrors prepareP2p.
     */
    public void prepareProxy(TPStreamingContext streamingContext, IOTContext iotContext) {
        // 1. Conditions
        if (!isLocalReachable(iotContext.getDeviceContext()) || !supportsStreamVersion(iotContext) || !ProxyPrepareRegistry.getInstance().isProxyPrepareAvailable(this.buildStreamKey(streamingContext, iotContext))) {
            return;
        }
        if (DeviceUtils.supportsMediaTlsPsk(iotContext.getDeviceContext())) {
            CameraPskManager.getInstance().getPsk(iotContext.getDeviceContext()).subscribe(response -> this.preConnectProxyWithPsk(streamingContext, iotContext, (GetMediaPskResponse) response), error -> this.preConnectProxyWithoutPsk(streamingContext, iotContext, (Throwable) error));
        } else {
            this.preConnectProxy(streamingContext, iotContext);
        }
    }

    private void preConnectProxyWithPsk(TPStreamingContext streamingContext, IOTContext iotContext, GetMediaPskResponse response) {
        streamingContext.setEnableTlsPsk(true);
        KASATlsPskBean tlsPskBean = new KASATlsPskBean();
        tlsPskBean.setPskIdentity(response.getPskIdentity());
        tlsPskBean.setPskPassword(response.getPskPassword());
        tlsPskBean.setExpiredTime(response.getExpired());
        streamingContext.setKasaTlsPskBean(tlsPskBean);
        this.preConnectProxy(streamingContext, iotContext);
    }

    private void preConnectProxyWithoutPsk(TPStreamingContext streamingContext, IOTContext iotContext, Throwable error) {
        streamingContext.setEnableTlsPsk(false);
        streamingContext.setKasaTlsPskBean(null);
        this.preConnectProxy(streamingContext, iotContext);
    }

    /**
     * A client that is preparing, ready or in use is left alone. Any other stored proxy client is
     * disconnected and reconnected with the new context, and a missing one is created. HTTPS and
     * resolution are set on the caller's context as in preConnectP2p.
     */
    private void preConnectProxy(TPStreamingContext originalContext, IOTContext iotContext) {
        if (iotContext.getDeviceContext() != null) {
            originalContext.setEnableHttps(DeviceUtils.isCameraFirmwareValid(iotContext.getDeviceContext()));
        }
        originalContext.setResolution(null);

        // Client management
        TPStreamingClient client = (TPStreamingClient) this.proxyClients.get(this.buildClientKey(originalContext, iotContext));
        if (client != null) {
            LogUtils.verbose(this.tag, "Device alias:" + iotContext.getDeviceContext().getDeviceAlias() + ". Stream type:" + originalContext.getStreamType() + ". doProxyPreConnection, client already exist.");
            if (client instanceof LocalProxyStreamClient) {
                LocalProxyStreamClient localProxyStreamClient = (LocalProxyStreamClient) client;
                if (localProxyStreamClient.isPreparing()) {
                    LogUtils.verbose(this.tag, "prepare try connecting");
                    return;
                }
                if (localProxyStreamClient.isProxyReady() || localProxyStreamClient.isProxyWorking()) {
                    LogUtils.verbose(this.tag, "prepare connect is available or connection is using");
                    return;
                }
                // Reached only when the client is neither preparing, ready nor working, so the old
                // connection is dropped before reconnecting.
                localProxyStreamClient.disconnectProxy();
                LogUtils.verbose(this.tag, "prepare connect is expired, reconnect");
                localProxyStreamClient.setTpStreamingContext(originalContext);
                // Video on demand connects through connectVod; live, mixed and any other type use
                // connectLive.
                if (StreamType.VIDEO_ON_DEMAND == originalContext.getStreamType()) {
                    localProxyStreamClient.connectVod();
                    return;
                } else {
                    localProxyStreamClient.connectLive();
                    return;
                }
            }

        } else {
            // Create New Client
            LogUtils.verbose(this.tag, "Device alias:" + iotContext.getDeviceContext().getDeviceAlias() + ". Stream type:" + originalContext.getStreamType() + ". doProxyPreConnection, client not exist, to create a new one. ");
            // Created with the shared proxyCallback, so connect failures reach listener and closes
            // clear the proxy preparing mark.
            LocalProxyStreamClient localProxyStreamClient = new LocalProxyStreamClient(originalContext, iotContext, this.proxyCallback);
            if (StreamType.VIDEO_ON_DEMAND == originalContext.getStreamType()) {
                localProxyStreamClient.connectVod();
            } else {
                localProxyStreamClient.connectLive();
            }
            // Stored only after the connect call; startStreamInternal still skips it until it
            // reports ready.
            this.proxyClients.put(this.buildClientKey(originalContext, iotContext), localProxyStreamClient);
        }
    }

    // --- Helpers ---

    public int getActiveStreamCount() {
        // Counts keys with a stored task. Entries leave only through stopStream, since nothing
        // else in this class removes them.
        return streamTasks.size();
    }

    public boolean hasActiveStreams() {
        // True while at least one key has a task that stopStream has not removed.
        return !streamTasks.isEmpty();
    }
}

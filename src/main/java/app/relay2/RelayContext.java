/*
 * Drives one relay stream by picking an MQTT, CIPC or NORMAL strategy and falling back between
 * them when a step fails. onFrameDecoded builds the shared connectionParam from the WiFi config,
 * stream type and resolution, then dispatchStrategy either reuses a cached, unexpired parameter
 * set for preview streams or fetches a fresh URL (MQTT tunnel, CIPC client, or node URL followed
 * by passthrough). Most paths end in requestRelay, which opens a SimpleRelayClient, starts a
 * HeartbeatClient and enters the read loop. When hasAudio is set, the successful step caches the
 * parameters and reports through audioSink.onStop instead of relaying. Failures report through
 * audioSink.onStart or call fallBackStrategy, which releases every client and dispatches again,
 * and stop halts later steps through a volatile flag.
 */
package app.relay2;

import app.featureflags.FeatureFlags;
import app.featureflags.TunnelProvider;
import app.relay.ConnectionCache;
import app.relay.RelayRequest;
import app.relay.RelayUrlBuilder;
import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.util8.AppLogger;
import scheduling.IoScheduler;
import com.jaltatia.libtpp2pcommon.enumpkg.Resolution;
import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import com.jaltatia.libtpp2pcommon.util.GsonUtil;
import com.jaltatia.libtpp2pcommon.util.ThreadPoolUtil;
import com.jaltatia.libtpp2prelay.bean.ConnectionParam;
import com.jaltatia.libtpp2prelay.bean.CustomParams;
import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2prelay.bean.RelayStrategy;
import com.jaltatia.libtpp2prelay.client.ControlClient;
import com.jaltatia.libtpp2prelay.client.HeartbeatClient;
import com.jaltatia.libtpp2prelay.client.NodeUrlClient;
import com.jaltatia.libtpp2prelay.client.RelaySubControlClient;
import com.jaltatia.libtpp2prelay.client.SimpleCipcClient;
import com.jaltatia.libtpp2prelay.client.SimpleRelayClient;

import java.util.Arrays;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import p2p.P2PContext;

import ui.listener.ReadyListener;

public class RelayContext extends P2PContext implements ReadyListener {

    /**
     * Holds the MQTT URL subscriptions so that stop can cancel them.
     */
    private final CompositeDisposable disposables;
    boolean mqttEnabled;
    boolean cipcEnabled;
    boolean oldProcessEnabled;
    /**
     * Read by the constructor, so it must be assigned before any RelayContext is built, or the
     * constructor throws a NullPointerException.
     */
    public static FeatureFlags config;
    private final String logTag2 = "RELAY_CONTEXT";
    private RelaySubControlClient passthroughClient;
    private ControlClient passthroughSubClient;
    private SimpleRelayClient relayClient;
    private SimpleCipcClient cipcClient;
    private NodeUrlClient nodeUrlClient;
    private HeartbeatClient preConnectClient;
    private final boolean subDevice;
    private TunnelProvider mqttListener;
    /**
     * Stays null when none of the three constructor conditions match; buildConnectionParams then
     * forces CIPC.
     */
    private RelayStrategy strategy;
    /**
     * True while a relay runs on cached parameters; a failed relay then evicts that cache entry.
     */
    private boolean usingPreConnection;
    private boolean headerPending = true;
    private final RelayStatistics statistics;
    /**
     * Counts CIPC fallbacks for this context; the second one moves the strategy to NORMAL.
     */
    private int cipcRetryCount;
    private ConnectionParam connectionParam;
    /**
     * Written by stop on the caller's thread and read at the start of steps running on pool
     * threads.
     */
    private volatile boolean stopped;

    public RelayContext(P2pStreamConfig callback, String appServerUrl, String clientType, boolean subDevice) {
        super(callback, appServerUrl, clientType);
        this.subDevice = subDevice;
        statistics = new RelayStatistics();
        statistics.setStartTime(getCurrentTime());
        connectionParam = new ConnectionParam();
        connectionParam.setClientType(clientType);
        this.disposables = new CompositeDisposable();
        this.mqttEnabled = config.isMqttEnable();
        this.cipcEnabled = config.isCipcEnable();
        this.oldProcessEnabled = config.isOldProcessEnable();
        // Example: an enabled callback in mode 1 with MQTT on gives MQTT and relay mode 2; the
        // same callback in mode 0 with CIPC on gives CIPC and relay mode 1.
        if (callback.isEnabled() && callback.getMode() == 1 && mqttEnabled) {
            strategy = RelayStrategy.MQTT;
            statistics.setRelayMode(2);
        } else if (callback.isEnabled() && cipcEnabled) {
            strategy = RelayStrategy.CIPC;
            statistics.setRelayMode(1);
        } else if (oldProcessEnabled){
            strategy = RelayStrategy.NORMAL;
            statistics.setRelayMode(0);
        }
        this.usingPreConnection = false;
        this.cipcRetryCount = 0;
    }

    /**
     * 启动Cipc建联
     */
    private void startCipcConnect() {
        // Hands connectCipc the result of clone() rather than the shared field, which requestRelay
        // may be using at the same time on another pool thread.
        ConnectionParam connectionParamClone = connectionParam.clone();
        connectCipc(connectionParamClone);
    }

    /**
     * 获取URL响应
     *
     * @param mode    类型 0: 普通连接 1: 预连接 2: 使用缓存参数拉流时重新获取
     * @param success 成功与否
     */
    private void onGetUrlResult(final int mode, final Boolean success) {
        // A null Boolean counts as failure; the end timestamp is recorded on both branches.
        if (success != null && success) {
            statistics.setGetUrlEndTimestamp(getCurrentTime());
            onGetUrlSuccess(mode);
        } else {
            statistics.setGetUrlEndTimestamp(getCurrentTime());
            onGetUrlFailure(mode);
        }
    }

    /**
     * The throwable is not inspected; an error is handled like a false result.
     */
    private void onGetUrlError(final int mode, final Throwable throwable) {
        onGetUrlFailure(mode);
    }

    /**
     * 重新启动cipc连接
     */
    private void restartCipcConnect() {
        // Used after a mode-2 MQTT failure, while a relay on cached parameters may already be
        // running.
        ConnectionParam connectionParamClone = connectionParam.clone();
        connectCipc(connectionParamClone);
    }

    /**
     * 请求mqtt的url
     */
    private void requestMqttUrl(final int mode) {
        AppLogger.logDebugWithTag(logTag2, "mqtt get url start");
        statistics.setGetUrlStartTimestamp(getCurrentTime());
        // Mode 2 passes a clone because requestRelay is already using connectionParam; modes 0 and
        // 1 pass the field itself, which onGetUrlSuccess then caches (mode 1) or relays with (mode
        // 0). Results are handled in doOnNext and doOnError, and the empty subscribe callbacks
        // keep errors from reaching RxJava's default handler.
        Disposable disposable = mqttListener.createConnection(session.getCallback().getSsid(),
                mode == 2 ? connectionParam.clone() : connectionParam, mode)
                .doOnNext(aBoolean -> onGetUrlResult(mode, aBoolean))
                .doOnError(e -> onGetUrlError(mode, e))
                .subscribeOn(IoScheduler.get())
                .subscribe(aBoolean -> { }, e -> { });
        disposables.add(disposable);
    }

    /**
     * URL响应失败
     *
     * @param mode 类型
     */
    private void onGetUrlFailure(final int mode) {
        AppLogger.logDebugWithTag(logTag2, "Mqtt get url failure");
        // In mode 2 the relay already started on cached parameters, so the strategy is kept and
        // only the CIPC connection is redone on the pool.
        if (mode == 2) {
            ThreadPoolUtil.execute(this::restartCipcConnect);
        } else {
            fallBackStrategy();
        }
    }

    /**
     * URL响应成功
     *
     * @param mode 类型
     */
    private void onGetUrlSuccess(final int mode) {
        AppLogger.logDebugWithTag(logTag2, "mqtt get url success");
        // Mode 1 caches the parameters as the secondary entry without relaying, mode 2 does
        // nothing because the relay is already running, and mode 0 starts the relay on the pool.
        switch (mode) {
            case 1:
                ConnectionCache.putSecondaryParam(session.getCallback().getSsid(), connectionParam);
                statistics.setSuccessTimestamp(getCurrentTime());
                audioSink.onStop();
                break;
            case 2:
                break;
            default:
                usingPreConnection = false;
                ThreadPoolUtil.execute(this::requestRelay);
                break;
        }
    }

    /**
     * 下发PASSTHROUGH指令
     */
    private void startPassthrough() {
        // Checked only on entry, so a stop arriving during the passthrough request is seen by the
        // next step.
        if (stopped) {
            return;
        }
        statistics.setPassthroughStartTimestamp(getCurrentTime());
        // Sub-devices use RelaySubControlClient and, with hasAudio set, cache the parameters as
        // the primary entry; other devices use ControlClient and always go on to the relay. Each
        // client is cancelled or stopped after its result is read.
        if (subDevice) {
            passthroughClient = new RelaySubControlClient(session, connectionParam);
            passthroughClient.setListener(videoSink);
            passthroughClient.setPreConnection(hasAudio);
            passthroughClient.sendRequest();
            statistics.setPassthroughEndTimeStamp(getCurrentTime());
            if (passthroughClient.isConnected()) {
                if (hasAudio) {
                    ConnectionCache.putPrimaryParam(session.getCallback().getSsid(), connectionParam);
                    statistics.setSuccessTimestamp(getCurrentTime());
                    audioSink.onStop();
                } else {
                    // Runs on this thread, so the cancel below comes only after requestRelay
                    // returns.
                    requestRelay();
                }
            } else {
                AppLogger.logDebugWithTag(logTag2, "pass through request relay failed in sub device");
                statistics.setFailureTimestamp(getCurrentTime());
                audioSink.onStart();
            }
            passthroughClient.cancel();
        } else {
            passthroughSubClient = new ControlClient(session, connectionParam);
            passthroughSubClient.setListener(videoSink);
            passthroughSubClient.connectControl();
            statistics.setPassthroughEndTimeStamp(getCurrentTime());
            if (passthroughSubClient.isSuccess()) {
                requestRelay();
            } else {
                AppLogger.logDebugWithTag(logTag2, "pass through request relay failed");
                statistics.setFailureTimestamp(getCurrentTime());
                audioSink.onStart();
            }
            passthroughSubClient.stop();
        }
    }

    /**
     * 发起拉流
     */
    private void requestRelay() {
        if (stopped) {
            return;
        }
        statistics.setPollStreamStartTimestamp(getCurrentTime());
        relayClient = new SimpleRelayClient(session, connectionParam);
        relayClient.setListener(videoSink);
        relayClient.setDataListener(audioSink);
        relayClient.setRedirectListener(this);
        relayClient.connect();
        // One timestamp serves both the poll end and the success or failure mark.
        long time = getCurrentTime();
        if (relayClient.isReady()) {
            // 拉流成功
            statistics.setPollStreamEndTimestamp(time);
            statistics.setSuccessTimestamp(time);
            AppLogger.logDebugWithTag(logTag2, "request relay success");
            AppLogger.logDebugObject(logTag2, statistics);
            statistics.setSuccessTimestamp(getCurrentTime());
            audioSink.onStop();
            //预连接
            preConnectClient = new HeartbeatClient(session, connectionParam);
            ThreadPoolUtil.execute(preConnectClient);
            relayClient.readLoop();
        } else {
            // 拉流失败
            statistics.setPollStreamEndTimestamp(time);
            statistics.setFailureTimestamp(time);
            AppLogger.logDebugWithTag(logTag2, "request relay failure");
            AppLogger.logDebugObject(logTag2, statistics);
            // A failed relay on cached parameters evicts the secondary entry under MQTT or CIPC
            // and the primary entry otherwise; NORMAL always evicts the primary entry.
            if (usingPreConnection) {
                AppLogger.logDebugWithTag(logTag2, "使用预连接拉流失败");
                if (strategy == RelayStrategy.MQTT || strategy == RelayStrategy.CIPC) {  //如果是MQTT或CIPC预连接，则清除缓存的参数
                    ConnectionCache.removeSecondaryParam(session.getCallback().getSsid());
                } else {  //否则清除缓存的请求URL
                    ConnectionCache.removePrimaryParam(session.getCallback().getSsid());
                }
            }
            if (strategy == RelayStrategy.NORMAL) {  //NORMAL策略失败清除缓存的请求URL
                ConnectionCache.removePrimaryParam(session.getCallback().getSsid());
            }
            // Example: CIPC failing with -52407 reports failure and stops; CIPC failing with any
            // other code falls back. NORMAL never falls back from here.
            if ((isRetryableError()) || strategy == RelayStrategy.NORMAL) {
                statistics.setFailureTimestamp(getCurrentTime());
                audioSink.onStart();
            } else {
                fallBackStrategy();
            }
        }
    }

    /**
     * 使用缓存的连接参数进行连接
     */
    private void relayWithCachedParams() {
        // Rereads the primary cache entry on the pool thread instead of keeping the value
        // dispatchStrategy already assigned.
        connectionParam = ConnectionCache.getPrimaryParam(session.getCallback().getSsid());
        requestRelay();
    }

    /**
     * 策略回退
     */
    private void fallBackStrategy() {
        // Releases clients from the failed attempt before a new strategy creates its own.
        releaseClients();
        switch (strategy) {
            // MQTT moves to CIPC; CIPC stays CIPC on its first failure and becomes NORMAL on the
            // second; NORMAL stays NORMAL.
            case MQTT:
                strategy = RelayStrategy.CIPC;
                break;
            case CIPC:
                cipcRetryCount++;
                if (cipcRetryCount >= 2) {
                    strategy = RelayStrategy.NORMAL;
                }
                break;
            default:
                strategy = RelayStrategy.NORMAL;
                break;
        }
        dispatchStrategy();
    }

    /**
     * 策略分发
     */
    private void dispatchStrategy() {
        // Each strategy reuses a cached entry only for a preview stream without hasAudio whose
        // entry exists and has not expired; otherwise it fetches a fresh URL.
        switch (strategy) {
            case MQTT:
                // With no MQTT provider set, MQTT falls straight back to CIPC.
                if (mqttListener == null) {
                    fallBackStrategy();
                } else {
                    ConnectionParam param = ConnectionCache.getSecondaryParam(session.getCallback().getSsid());
                    if (!hasAudio &&
                            connectionParam.getStreamType() == StreamType.STREAM_TYPE_PREVIEW.getValue() &&
                            param != null && !param.isExpire()) {
                        // The relay starts on cached parameters while a mode-2 MQTT request runs
                        // alongside; only its failure has an effect, a CIPC reconnect.
                        connectionParam = param;
                        usingPreConnection = true;
                        statistics.setUsingPreCoon(1);
                        ThreadPoolUtil.execute(this::requestRelay);
                        requestMqttUrl(2);
                    } else if (!hasAudio) {
                        statistics.setUsingPreCoon(0);
                        usingPreConnection = false;
                        requestMqttUrl(0);
                    } else {
                        // With hasAudio set, the mode-1 request only caches parameters on success.
                        requestMqttUrl(1);
                    }
                }
                break;
            case CIPC:
                ConnectionParam param = ConnectionCache.getSecondaryParam(session.getCallback().getSsid());
                if (!hasAudio &&
                        connectionParam.getStreamType() == StreamType.STREAM_TYPE_PREVIEW.getValue() &&
                        param != null && !param.isExpire()) {
                    connectionParam = param;
                    usingPreConnection = true;
                    statistics.setUsingPreCoon(1);
                    // Both tasks go to the pool together, so their order of execution is not
                    // fixed.
                    ThreadPoolUtil.execute(this::startCipcConnect);
                    ThreadPoolUtil.execute(this::requestRelay);
                } else {
                    statistics.setUsingPreCoon(0);
                    usingPreConnection = false;
                    ThreadPoolUtil.execute(this::requestCipcUrl);
                }
                break;
            case NORMAL:
                // NORMAL reads the primary cache, which passthrough and requestRelay fill and
                // evict; a miss goes through the node URL and passthrough.
                param = ConnectionCache.getPrimaryParam(session.getCallback().getSsid());
                if (!hasAudio &&
                        connectionParam.getStreamType() == StreamType.STREAM_TYPE_PREVIEW.getValue() &&
                        param != null && !param.isExpire()) {
                    connectionParam = param;
                    statistics.setUsingPreCoon(1);
                    usingPreConnection = true;
                    ThreadPoolUtil.execute(this::relayWithCachedParams);
                } else {
                    statistics.setUsingPreCoon(0);
                    usingPreConnection = false;
                    ThreadPoolUtil.execute(this::requestNodeUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求cipc的url
     */
    private void requestCipcUrl() {
        if (stopped) {
            return;
        }
        statistics.setGetUrlStartTimestamp(getCurrentTime());
        cipcClient = new SimpleCipcClient(session, connectionParam);
        cipcClient.setPreConnect(hasAudio);
        cipcClient.setListener(videoSink);
        cipcClient.connect();
        statistics.setGetUrlEndTimestamp(getCurrentTime());

        // With hasAudio set, a connected CIPC client caches the parameters as the secondary entry
        // and reports success; otherwise the relay starts on this thread.
        if (cipcClient.isConnected()) {
            if (hasAudio) {
                ConnectionCache.putSecondaryParam(session.getCallback().getSsid(), connectionParam);
                statistics.setSuccessTimestamp(getCurrentTime());
                audioSink.onStop();
            } else {
                requestRelay();
            }
        } else {
            // Same rule as requestRelay: the listed error codes end the attempt, any other failure
            // falls back.
            if ((isRetryableError())) {
                statistics.setFailureTimestamp(getCurrentTime());
                audioSink.onStart();
            } else {
                fallBackStrategy();
            }
        }
    }

    /**
     * 连接cipc
     *
     * @param connectionParam 连接参数
     */
    private void connectCipc(ConnectionParam connectionParam) {
        if (stopped) {
            return;
        }
        // Replaces cipcClient so releaseClients reaches this instance; isConnected is not
        // consulted here.
        cipcClient = new SimpleCipcClient(session, connectionParam);
        cipcClient.setPreConnect(hasAudio);
        cipcClient.setListener(videoSink);
        cipcClient.connect();
    }

    /**
     * 释放创建的Client
     */
    private void releaseClients() {
        // Each client is created only by its own path, so any of them may still be null.
        if (cipcClient != null) {
            cipcClient.cancel();
        }
        if (nodeUrlClient != null) {
            nodeUrlClient.stop();
        }
        if (passthroughClient != null) {
            passthroughClient.cancel();
        }
        if (passthroughSubClient != null) {
            passthroughSubClient.stop();
        }
        if (relayClient != null) {
            relayClient.stop();
        }
        if (preConnectClient != null) {
            preConnectClient.stop();
        }
    }

    /**
     * 请求nodeUrl
     */
    private void requestNodeUrl() {
        if (stopped) {
            return;
        }
        AppLogger.logDebugWithTag(logTag2, "request node url...");
        statistics.setGetUrlStartTimestamp(getCurrentTime());
        nodeUrlClient = new NodeUrlClient(session, connectionParam);
        nodeUrlClient.setListener(videoSink);
        nodeUrlClient.fetchRelayHost();
        statistics.setGetUrlEndTimestamp(getCurrentTime());
        // The relay host from connectionParam is stored on the session before passthrough uses it.
        if (nodeUrlClient.isSuccess()) {
            session.setServerAddress(connectionParam.getRelayHost());
            session.setToken(connectionParam.getRelayHost());
            startPassthrough();
        } else {
            statistics.setFailureTimestamp(getCurrentTime());
            audioSink.onStart();
        }
    }

    /**
     * 构造请求Url参数
     *
     * @param wifiConfig     WifiConfig
     * @param streamType     流类型
     * @param resolutionType 分辨率类型
     */
    private void buildConnectionParams(final WifiConfig wifiConfig, final int streamType, final int resolutionType) {
        // Mutates the passed WifiConfig (online, status, subnet mask) and installs it as the
        // session callback, which every later ssid lookup reads.
        WifiConfig config = wifiConfig;
        statistics.setDeviceId(config.getSsid());
        String playerId = session.getCloudServer();
        RelayRequest relayRequest = new RelayRequest();
        CustomParams params = new CustomParams();
        config.setOnline(subDevice);
        // With no MQTT provider, or with no strategy chosen, CIPC is forced even when the
        // constructor chose NORMAL.
        if (mqttListener == null || strategy == null) {
            strategy = RelayStrategy.CIPC;
        }
        // Non-sub-devices never run in hasAudio mode.
        if (!subDevice) {
            hasAudio = false;
        }
        statistics.setPreCoon(hasAudio);
        // Status is 0 for playback and -1 for every other stream type.
        config.setStatus(StreamType.fromValue(streamType) == StreamType.STREAM_TYPE_PLAYBACK ? 0 : -1);
        // An empty subnet mask is replaced with a fixed default string.
        if (config.getSubnetMask().isEmpty()) {
            config.setSubnetMask("relay-gateway.example");
        }
        session.setCallback(config);
        int flag;
        // Audio types are tested before resolution, so an audio stream requested at HD still gets
        // the audio flag.
        if (StreamType.fromValue(streamType) == StreamType.STREAM_TYPE_AUDIO ||
                StreamType.fromValue(streamType) == StreamType.STREAM_TYPE_USR_DEF_AUDIO) {
            flag = 0x40012;
        } else if (Resolution.fromKey(resolutionType) == Resolution.HD) {
            flag = 0x111;
        } else if (Resolution.fromKey(resolutionType) == Resolution.VGA) {
            flag = 0x91;
        } else {
            flag = 0x11;
        }
        // Cloud type is 2 when the session mode is 1, else 1; the 3600 relay time is also passed
        // to the URL builder below.
        connectionParam.setCloudType(session.getMode() == 1 ? 2 : 1);
        connectionParam.setRelayTime(3600);
        connectionParam.setPlayerId(playerId);
        connectionParam.setFlag(flag);
        connectionParam.setResolution(resolutionType);
        connectionParam.setStreamType(streamType);
        // The same RelayRequest instance is attached here and handed to
        // RelayUrlBuilder.buildRelayRequest at the end.
        connectionParam.setRelayUrl(relayRequest);
        // Only audio, user-defined audio and playback fill custom fields; other types serialize an
        // empty CustomParams. Audio mode is "half_duplex" when the callback mode is 0, else "aec".
        if (streamType == StreamType.STREAM_TYPE_AUDIO.getValue()) {
            params.setAudioMode(session.getCallback().getMode() == 0 ? "half_duplex" : "aec");
        }
        if (streamType == StreamType.STREAM_TYPE_USR_DEF_AUDIO.getValue()) {
            params.setName(session.getCallback().getAudioName());
            params.setAudioType(session.getCallback().getAudioType());
            params.setAudioFileId(session.getCallback().getAudioFileId());
        }
        if (streamType == StreamType.STREAM_TYPE_PLAYBACK.getValue()) {
            params.setVodTime(session.getCallback().getDuration());
        }
        String customParams = GsonUtil.toJson(params);
        connectionParam.setCustomParams(customParams);
        RelayUrlBuilder.buildRelayRequest(session, relayRequest, flag, playerId, 0, 3600);
    }

    /**
     * 判断错误码是否为 -52405、-52407 或 -52411，此时不再回退策略
     *
     * @return 是否为上述错误码
     */
    private boolean isRetryableError() {
        // When true, callers report failure and skip fallBackStrategy.
        return videoSink.getError() == -52405 || videoSink.getError() == -52407 || videoSink.getError() == -52411;
    }

    public RelayStatistics getStatistics() {
        return statistics;
    }

    public void setMqttListener(TunnelProvider listener) {
        this.mqttListener = listener;
    }

    @Override
    public void onReady() {
        // This context is registered as each SimpleRelayClient's redirect listener; it drops every
        // client and relays again on the calling thread with the current connectionParam.
        releaseClients();
        requestRelay();
    }

    @Override
    public void onFrameDecoded(WifiConfig config, int streamType, int resolutionType) {
        AppLogger.logDebugWithTag(logTag2, "Build Relay Connection Start!!!");
        buildConnectionParams(config, streamType, resolutionType);
        dispatchStrategy();
    }

    @Override
    public void stop() {
        // The flag is set first so that pool tasks not yet started return early, then
        // subscriptions are disposed and clients released.
        stopped = true;
        disposables.dispose();
        releaseClients();
    }

    @Override
    public void onAudioData(byte[] data) {
        // Audio arriving before any relay client exists is dropped, and headerPending stays set.
        if (relayClient == null) return;
        // Only the first audio chunk carries a header. The stored response header is forwarded,
        // then the body after the first blank line is passed on. If the separator is missing,
        // the whole chunk is passed on.
        if (headerPending) {
            // Example: data "AB\r\n\r\nXY" gives headerEnd 6, so the stored response header goes
            // to audioSink and only "XY" is sent.
            String headerString = relayClient.takeResponse();
            int headerEnd = indexAfterSeparator(data);
            audioSink.onData(headerString.getBytes());
            relayClient.send(Arrays.copyOfRange(data, headerEnd, data.length));
            headerPending = false;
        } else {
            relayClient.send(data);
        }
    }

    /**
     * Returns the index just past the first CRLFCRLF, e.g. 14 for a separator starting at index
     * 10, or 0 when none is found, including for input shorter than four bytes.
     */
    private static int indexAfterSeparator(byte[] data) {
        for (int i = 0; i + 3 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n' && data[i + 2] == '\r' && data[i + 3] == '\n') {
                return i + 4;
            }
        }
        return 0;
    }
}

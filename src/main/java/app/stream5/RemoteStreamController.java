package app.stream5;

import com.google.android.exoplayer2.util.Log;
import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.MediaCollector;
import com.midetec.camera.network.MediaStream;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPCloudStreamingClient;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpStatus;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.apache.commons.lang.BooleanUtils;

import app.config.AppInfo;
import app.logging2.AppLog;
import app.p2p.P2PStreamingClient;
import app.p2p.P2pPrepareCallback;
import app.p2p.P2pPrepareRegistry;
import app.upnp.UpnpHttpStreamingClient;
import app.upnp.UpnpManager;

/**
 * Remote Stream Controller: Control the public stream
 * 远程流控制器：控制 公网流
 */
public class RemoteStreamController implements StreamHandle, MediaCollector, MediaStream.OnStreamDataCallback {
    private final String tag = RemoteStreamController.class.getSimpleName();// TAG name

    /**
     * At most one stream per network type; higher type values take priority in onDataAvailable.
     */
    private final Map<StreamNetworkType, MediaStream> streamsByType = new ConcurrentHashMap<>();// Cache for NAT type
    // 维护不同nattype 的缓存
    private Executor executor = ExecutorFactory.create("remote.stream");// Get stream task thread pool
    // 获取流任务的线程池

    private TPStreamingContext context;// TPLinkStreamingContext Base Meta Info
    // 公共的context元数据信息
    private IOTContext iotContext;// IOT communication context Meta
    // 公共的IOT 信道元数据信息

    // Whether start() also prepares and starts a UPnP stream
    private boolean renewEnabled;

    // P2P transport failure callback
    // P2P建立 异常回调
    private P2pPrepareCallback transportFailureListener = (tpStreamingContext, iOTContext) -> {
        onNatTransportFailed(tpStreamingContext, iOTContext);
    };

/*------------------------base method 基础模块 --------------------------------------*/

    /**
     * Init StreamController
     * 初始化类方法
     * @param iotContext When using p2p streams, the DeviceId in IOTContext must not be null
     * 使用p2p 流上下文 时IOTContext中的DeviceId不能为null
     * @param renewEnabled Whether start() also prepares and starts a UPnP stream
     */
    public RemoteStreamController(TPStreamingContext context, IOTContext iotContext, boolean renewEnabled) {
        this.context = context;
        this.iotContext = iotContext;
        this.renewEnabled = renewEnabled;
    }

    /**
     * Stream key: DeviceId.StreamType
     * @param iotContext When using p2p streams, the DeviceId in IOTContext must not be null
     * 使用p2p 流上下文 时IOTContext中的DeviceId不能为null
     */
    private String deviceStreamKey(TPStreamingContext context, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "." + context.getStreamType().getValue();
    }

    private MediaStream createRelayStream() {
        LogUtils.info(tag, "renewRelayStream");
        if (StreamType.VIDEO_ON_DEMAND == context.getStreamType()) {
            Log.d(tag,
                    "KasaPlayback, renewUpnpStream");
        }
        TPStreamingContext copyContext = context.cloneWithoutCollector();
        copyContext.setMediaCollector(this);
        TPStreamingClient client = createClient(copyContext, iotContext, StreamNetworkType.RELAY);
        return new MediaStream(client, this);
    }

    /**
     * Throws InvalidRequestException when there is no user context, or no token and no fallback;
     * callers catch it and report a failure for that network type.
     */
    private TPStreamingClient createClient(TPStreamingContext streamingContext, IOTContext iotContext, StreamNetworkType streamNetworkType) {
        if (iotContext.getUserContext() == null) {
            throw new InvalidRequestException("UserContext is required for relay streaming.");
        }
        // An empty account token is replaced from AppInfo. This changes the shared IOTContext for
        // every later client.
        if (TextUtils.isEmpty(iotContext.getUserContext().getAccountToken())) {
            String token = AppInfo.getAppPlatform();
            if (TextUtils.isEmpty(token)) {
                throw new InvalidRequestException("UserContext account token is required for relay streaming.");
            }
            AppLog.logVerboseTagged(tag, "UserContext account token is required for relay streaming, re set token from cache.");
            iotContext.getUserContext().setAccountToken(token);
        }

        LogUtils.info(tag, "remoteClient: " + streamNetworkType);
        if (StreamNetworkType.UPNP == streamNetworkType) {
            return new UpnpHttpStreamingClient(streamingContext, iotContext);
        } else if (StreamNetworkType.P2P == streamNetworkType) {
            return new P2PStreamingClient(streamingContext, iotContext, transportFailureListener);
        } else {
            return new TPCloudStreamingClient(streamingContext, iotContext);
        }
    }

    /**
     * Creates a P2P (stun) stream
     */
    private MediaStream createStunStream() {
        LogUtils.info(tag, "renewStunStream");
        if (StreamType.VIDEO_ON_DEMAND == context.getStreamType()) {
            Log.d(tag, "KasaPlayback, renewStunStream");
        }

        TPStreamingContext copyContext = context.cloneWithoutCollector();
        copyContext.setMediaCollector(this);
        TPStreamingClient client = createClient(copyContext, iotContext, StreamNetworkType.P2P);
        return new MediaStream(client, this);
    }

    /**
     * Wraps a preset client; only a P2P client is rewired to the cloned context.
     */
    private MediaStream createStreamFor(TPStreamingClient paramClient) {
        TPStreamingContext copyContext = context.cloneWithoutCollector();
        copyContext.setMediaCollector(this);
        if (paramClient instanceof P2PStreamingClient) {
            ((P2PStreamingClient) paramClient).setTpStreamingContext(copyContext);
        }
        return new MediaStream(paramClient, this);
    }

    /**
     * Maps the stream type to a UPnP description
     */
    private UpnpDesc upnpDescFor(TPStreamingContext tpStreamingContext) {
        if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            return UpnpDesc.VOD; // 点播
        } else {
            return UpnpDesc.LIVE;// 直播
        }
    }

    private MediaStream createUpnpStream() {
        LogUtils.info(tag, "renewUpnpStream");
        TPStreamingContext copyContext = context.cloneWithoutCollector();
        copyContext.setMediaCollector(this);
        TPStreamingClient client = createClient(copyContext, iotContext, StreamNetworkType.UPNP);
        return new MediaStream(client, this);
    }

    /**
     * Nat Transmission Exception Handling
     * Nat传输异常处理
     */
    private void onNatTransportFailed(TPStreamingContext streamingContext, IOTContext iotContext) {
        LogUtils.info(tag, "nat transport failed");
        // Mark P2P as unavailable for this device stream
        P2pPrepareRegistry.getInstance().update(deviceStreamKey(streamingContext, iotContext), false);
    }

    /**
     * Nat Create Upnp Stream
     * Nat 开始upnp 流
     */
    private void startUpnpStream() {
        try {
            MediaStream newStream = createUpnpStream();
            // Removal and put are not atomic with onDataAvailable's pruning, which runs under the
            // map lock.
            MediaStream oldStream = streamsByType.remove(StreamNetworkType.UPNP);
            if (oldStream != null) {
                oldStream.stop();
            }
            streamsByType.put(StreamNetworkType.UPNP, newStream);
            executor.execute(newStream);
        } catch (Exception error) {
            // Classification of error handling
            logStreamError("start upnp stream", error);
            onStreamFailed(new MediaStreamResponse(
                    IOTResponseStatus.ERROR, error, StreamNetworkType.UPNP));
        }
    }

    private void logStreamError(String operation, Exception error) {
        if (error instanceof InvalidRequestException) {
            LogUtils.info(tag, operation + " failed (auth/credential): " + error.getMessage());
        } else {
            LogUtils.error(tag,
                    operation + " failed (unexpected): " + error.getMessage(), error);
        }
    }


    /**
     * Whether a P2P stream can be started
     */
    private boolean isP2pSupported() {
        // Determine if P2pPrepareCallbacks are registered for streams (necessary conditions)
        // 判断 流是否注册 p2p准备回调（必要条件）
        if (iotContext.getDeviceContext() == null
                || !P2pPrepareRegistry.getInstance().isRegistered(deviceStreamKey(context, iotContext))) {
            return false;
        }
        // Supplementary Condition 1: Device new function p2p dynamic access permissions
        // 补充条件1：设备新功能p2p 动态权限
        if (iotContext.getDeviceContext() == null || iotContext.getDeviceContext().getDeviceNewFeature() == null) {
            return false;
        }
        return BooleanUtils.isTrue(iotContext.getDeviceContext().getDeviceNewFeature().getSupportP2p());
    }

    /*------------------- MediaStream life cycle interface  --------*/
    public void start() {
        // First, start the P2P stream asynchronously if supported
        if (isP2pSupported() && !streamsByType.containsKey(StreamNetworkType.P2P)) {
            try {
                MediaStream newStream = createStunStream();
                MediaStream oldStream = streamsByType.remove(StreamNetworkType.P2P);
                if (oldStream != null) {
                    LogUtils.info(tag, "remove deprecatedStun");
                    oldStream.stop();
                }
                streamsByType.put(StreamNetworkType.P2P, newStream);
                executor.execute(newStream);
            } catch (Exception error) {
                // Classification of error handling
                logStreamError("start p2p stream", error);
                onStreamFailed(new MediaStreamResponse(
                        IOTResponseStatus.ERROR, error, StreamNetworkType.P2P));
            }

        }
        // Second, request relay stream
        // 其次 启动relay 流
        try {
            MediaStream newStream = createRelayStream();
            MediaStream oldStream = streamsByType.remove(StreamNetworkType.RELAY);
            if (oldStream != null) {
                LogUtils.info(tag, "remove deprecatedRelay");
                oldStream.stop();
            }
            streamsByType.put(StreamNetworkType.RELAY, newStream);
            executor.execute(newStream);
        } catch (Exception error) {
            // Classification of error handling
            logStreamError("start relay stream", error);
            onStreamFailed(new MediaStreamResponse(
                    IOTResponseStatus.ERROR, error, StreamNetworkType.RELAY));
        }
        // Third, if enabled, prepare UPnP; the UPnP stream is started from the callback
        // 再次 如果需要续订，就顺便 走一下到 upnp prepare
        if (renewEnabled) {
            // The UPnP stream starts only from the refresh callback, so it may begin after start
            // returns.
            UpnpManager.getInstance().refreshStatus(
                    iotContext.getDeviceContext(), upnpDescFor(context), this::startUpnpStream);
        }
    }

    @Override
    public void onDataAvailable(MediaStreamResponse callbackData) {
        LogUtils.info(tag, "nat " + callbackData.getStreamNatType() + " onDataAvailable");
        if (StreamType.VIDEO_ON_DEMAND == context.getStreamType()) {
            Log.d(tag, "KasaPlayback, nat " + callbackData.getStreamNatType() + " onDataAvailable");
        }
        // A P2P stream delivering data marks P2P as prepared
        if (callbackData.getStreamNatType() == StreamNetworkType.P2P) {
            P2pPrepareRegistry.getInstance()
                    .update(deviceStreamKey(context, iotContext), true);
        }
        // Close lower-level streams; close this one if a higher-level stream already succeeded
        synchronized (streamsByType) {
            final int natLevel = callbackData.getStreamNatType().getValue();
            boolean hasHigh = false;
            Iterator<Map.Entry<StreamNetworkType, MediaStream>> it = streamsByType.entrySet().iterator();
            while (it.hasNext()) {
                MediaStream stream = it.next().getValue();
                if (stream.getNatType().getValue() < natLevel) {
                    stream.stop();
                    it.remove();
                    LogUtils.info(tag, "close lower level " + stream.getNatType());
                } else if (stream.getNatType().getValue() > natLevel && stream.isSuccess()) {
                    hasHigh = true;
                }
            }
            // stopping current stream
            if (hasHigh) {
                MediaStream current = streamsByType.remove(callbackData.getStreamNatType());
                if (current != null) {
                    current.stop();
                    LogUtils.info(tag, "exist high level close current " + current.getNatType());
                }
            }
        }

    }


    @Override
    public void onStreamAvailable(MediaData data) {
        if (context.getMediaCollector() != null) {
            context.getMediaCollector().onStreamAvailable(data);
        }
    }

    @Override
    public void onStreamConnected(MediaStreamResponse response) {
        LogUtils.info(tag, "nat " + response.getStreamNatType() + " onStreamConnected");
        if (StreamType.VIDEO_ON_DEMAND == context.getStreamType()) {
            Log.d(tag, "KasaPlayback, nat " + response.getStreamNatType() + " onStreamConnected");
        }
        if (context.getMediaCollector() != null) {
            context.getMediaCollector().onStreamConnected(response);
        }
    }

    /**
     * nat callback
     */
    @Override
    public void onStreamFailed(MediaStreamResponse response) {
        LogUtils.info(tag, "nat " + response.getStreamNatType() + " onStreamFailed " + response.getResponseCode());
        if (response.getException() != null) {
            LogUtils.info(tag, "nat " + response.getStreamNatType() + " error " + response.getException().toString());
        }
        synchronized (streamsByType) {
            // Status updates are skipped for HTTP 503
            if (response.getResponseCode() == null || 503 != response.getResponseCode()) {
                if (response.getStreamNatType() == StreamNetworkType.P2P) {
                    // try to clear address after streaming p2p failed / p2p 流失败 就尝试清cache p2p的地址
                    MediaStream stream = streamsByType.get(response.getStreamNatType());
                    if (stream != null && stream.getStreamingClient() instanceof P2PStreamingClient) {
                        ((P2PStreamingClient) stream.getStreamingClient()).clearAddress();
                    }
                    // Feedback Stream Failure Status to P2P Handling
                    // 反馈流失败状态给 P2Phandler
                    P2pPrepareRegistry.getInstance().update(deviceStreamKey(context, iotContext), false);
                } else if (response.getStreamNatType() == StreamNetworkType.UPNP) {
                    // Report UPnP failure
                    UpnpManager.getInstance().updateCommStatus
                            (iotContext.getDeviceContext(), upnpDescFor(context), UpnpStatus.FAILED);
                }
            }
            // Forward the failure only when no other stream remains

            LogUtils.info(tag, "streams " + streamsByType.size());
            // The outer collector hears of a failure only when the failing stream is the last one
            // or none remain, so an active fallback hides the failure.
            if ((streamsByType.size() == 1 && streamsByType.containsKey(response.getStreamNatType())) || streamsByType.isEmpty()) {
                if (context.getMediaCollector() != null) {
                    context.getMediaCollector().onStreamFailed(response);
                }
            }
            // Removed after the check above so that the size count still includes the failing
            // stream.
            MediaStream stream = streamsByType.remove(response.getStreamNatType());
            if (stream != null) {
                stream.stop();
            }
        }
    }


    /**
     * Stops and removes all streams.
     */
    @Override
    public void stop() {
        Iterator<Map.Entry<StreamNetworkType, MediaStream>> entryIterator = streamsByType.entrySet().iterator();
        while (entryIterator.hasNext()) {
            MediaStream stream = entryIterator.next().getValue();
            stream.stop();
            entryIterator.remove();
            // Logs a stack trace so the caller of stop can be traced.
            LogUtils.info(tag, "stop remove:" + stream.getNatType() + ",track:" + Log.getThrowableString(new Throwable()));
        }
    }


    /**
     * Initialize Stream Controller / Support Preset TranspStreamClient
     * 初始化流控制器/支持预设 transpStreamClient
     * @param iotContext When using p2p streams, the DeviceId in IOTContext must not be null
     * 使用p2p 流上下文 时IOTContext中的DeviceId不能为null
     * @param paramClient Preset TPStreamingClient instances
     * 预设TPStreamingClient实例
     * @param renewEnabled Whether start() also prepares and starts a UPnP stream
     */
    public RemoteStreamController(TPStreamingContext context, IOTContext iotContext, TPStreamingClient paramClient, boolean renewEnabled) {
        this.context = context;
        this.iotContext = iotContext;
        this.renewEnabled = renewEnabled;

        // Depends on the contexts assigned just above and on the registry state.
        if (isP2pSupported()) {
            // Specify P2P streaming tasks
            // 指定 p2p 流任务
            try {
                MediaStream newStream = createStreamFor(paramClient);
                MediaStream oldStream = streamsByType.remove(StreamNetworkType.P2P);
                LogUtils.info(tag, "remove p2p stream on const");
                if (oldStream != null) {
                    oldStream.stop();
                }
                streamsByType.put(StreamNetworkType.P2P, newStream);
                executor.execute(newStream);
            } catch (Exception error) {
                // Classification of error handling
                // 错误分类处理
                logStreamError("init p2p stream", error);
                onStreamFailed(new MediaStreamResponse(IOTResponseStatus.ERROR, error, StreamNetworkType.P2P));
            }
        }
    }
}

/*
 * Routes IoT requests for one device over whichever channel is usable: HTTP, KLAP, TPAP, BLE, TPAP
 * over BLE or cloud pass-through. configureTransports and addTransport build or update the channel
 * objects, and each add or disable republishes an availability flag into connectionState.
 * sendRequestWithTransport reads that flag, goes through ConnectGate and ConnectSource to register
 * the request in pendingRequests, where enqueueRequest may cancel conflicting entries, then picks
 * a channel, posts, maps timeouts per channel and may retry once when the primary channel has
 * dropped and pass-through is up. completeRequest removes the pending entry when a result, error
 * or disposal ends the request.
 */
package app.dormenex.meta;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTTransportType;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtapoiotnetwork.transport.tpap.IoTTpapTransport;
import com.jaltatia.libtapoiotnetwork.utils.RxUtils;
import com.jaltatia.libtapoiotnetwork.utils.TerminalUuidProvider;
import com.jaltatia.libtapoiotnetwork.utils.TransportFactory;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtdp.bean.common.EnumEncryptType;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import app.ble.BleAddress2;
import app.ble.BleRequestClient;
import app.ble.ErrorCallback;
import app.base4.DeviceEncryptConfig;
import app.base4.HttpTransport;
import cloud.CloudContext;
import app.codec.KlapTransport;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingPredicate;
import app.functional.ThrowingRunnable;
import app.localhttp.LocalHttpSupport;
import app.logging2.AppLog;
import app.request.RequestRules;
import app.response.ErrorResponse;
import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import app.tmp.RobotSession;
import app.dalraria.ble.BleDevice;
import app.dalraria.ble.LoginConfig;
import app.dalraria.ble.TpapBleTransport;
import app.transport.IoTTransport;
import app.transport.IoTTransportConfig;
import app.util2.Codec;
import iot.remote.RemoteConfig;
import iot.remote.RemoteTransport;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;
import transport.config.TransportConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * HTTP/BLE 请求统一入口，管理连接状态与重试逻辑。
 */
public class IoTClient implements ErrorCallback {
    /**
     * Each channel stays null until addTransport receives a matching config; disconnectBle and
     * disconnectTpapBle set their two back to null, so every check below tests for null before
     * calling isAvailable.
     */
    private HttpTransport httpTransport;
    private KlapTransport klapTransport;
    private BleRequestClient bleTransport;
    private RemoteTransport passThroughTransport;
    private IoTTpapTransport tpapTransport;
    private TpapBleTransport tpapBleTransport;
    /**
     * 当前生效的连接通道。
     */
    private IoTTransport currentTransport;
    /**
     * Requests admitted but not yet finished, looked up by their request id string; every read and
     * write of this list happens inside synchronized (pendingRequests).
     */
    private final List<ClipMetadata> pendingRequests = new ArrayList<>();
    /**
     * Latest availability flag. As a BehaviorSubject it replays its last value to each new
     * request's take(1); while nothing has been published yet, requests wait until the first
     * notifyConnectionState call. toSerialized makes onNext calls from different threads arrive
     * one at a time.
     */
    private Subject<Boolean> connectionState = BehaviorSubject.<Boolean>create().toSerialized();
    /**
     * Read once per client and stamped on every request built in sendRequestWithTransport.
     */
    private String terminalUuid = TerminalUuidProvider.get();
    /**
     * Leaves every channel null and connectionState empty, so requests wait until addTransport or
     * disableTransport publishes a flag.
     */
    public IoTClient() {
    }
    /**
     * 根据方法与设备信息进行入队、冲突判断及取消处理。
     */
    void enqueueRequest(String requestId, String subtitle, String title, ObservableEmitter payload) {
        // Methods in keyedMethods allow one pending entry per method: older entries with the same
        // method are cancelled, and the new one is refused if any pending method forms a
        // conflicting pair with it, keyed as new method followed by pending method.
        if (RequestRules.keyedMethods.containsKey(title)) {
            List<ClipMetadata> removeList = new ArrayList<>();
            boolean addFlag = true;
            synchronized (pendingRequests) {
                for (ClipMetadata metadata : pendingRequests) {
                    if (metadata.getTitle().equals(title)) {
                        removeList.add(metadata);
                    }
                    if (RequestRules.conflictingPairs.containsKey(title + metadata.getTitle())) {
                        addFlag = false;
                    }
                }
                // Entries leave the list before their emitters are errored, so the error handling
                // that follows finds them already gone.
                if (removeList.size() > 0) {
                    pendingRequests.removeAll(removeList);
                    for (ClipMetadata metadata : removeList) {
                        cancelPendingRequest(metadata);
                    }
                }
                ClipMetadata metadata = new ClipMetadata(title, subtitle, payload, requestId);
                // A refused request is never listed; its emitter gets error 1001 at once, so its
                // stream fails before any channel is chosen. Example: with A pending and "BA" in
                // conflictingPairs, a new keyed B cancels nothing but is itself refused.
                if (addFlag) {
                    pendingRequests.add(metadata);
                    payload.onNext(true);
                } else {
                    cancelPendingRequest(metadata);
                }
            }
        } else {
            // Other methods are always admitted. Here the key order is reversed, pending method
            // followed by new method, and a match cancels the pending entry instead of the new
            // one; e.g. pending A with "AB" listed is cancelled when B arrives.
            List<ClipMetadata> removeList = new ArrayList<>();
            synchronized (pendingRequests) {
                for (ClipMetadata metadata : pendingRequests) {
                    if (RequestRules.conflictingPairs.containsKey(metadata.getTitle() + title)) {
                        removeList.add(metadata);
                    } else if (RequestRules.paramMatchedMethods.containsKey(title) && metadata.getTitle().equals(title) && ((TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(metadata.getSubtitle())) || (!TextUtils.isEmpty(subtitle) && subtitle.equals(metadata.getSubtitle())))) {
                        removeList.add(metadata);
                    }
                }
                if (removeList.size() > 0) {
                    pendingRequests.removeAll(removeList);
                    for (ClipMetadata metadata : removeList) {
                        cancelPendingRequest(metadata);
                    }
                }
                ClipMetadata metadata = new ClipMetadata(title, subtitle, payload, requestId);
                pendingRequests.add(metadata);
                // Emitting true is what lets the request move on to channel selection; the emitter
                // stays open until completeRequest completes it or cancelPendingRequest errors it.
                payload.onNext(true);
            }
        }
    }
    /**
     * Finds the pending entry whose getThumbnailUrl equals the request id, removes it and
     * completes its emitter; an id that is no longer listed, as after a cancel or an earlier
     * completion, is ignored, so repeated calls for one request do nothing more.
     */
    private void completeRequest(String requestId) {
        synchronized (pendingRequests) {
            ClipMetadata result = null;
            for (ClipMetadata metadata : pendingRequests) {
                if (requestId.equals(metadata.getThumbnailUrl())) {
                    result = metadata;
                    break;
                }
            }
            if (result != null) {
                pendingRequests.remove(result);
                // Completing the emitter ends the ConnectSource stream; the flatMap in
                // sendRequestWithTransport can complete only after this inner stream does, so a
                // successful request finishes once this runs from doOnNext.
                result.getPayload().onComplete();
            }
        }
    }
    /**
     * Runs completeRequest on an io thread rather than the caller's; sendRequestWithTransport
     * calls it from doFinally, so the entry is dropped even when the stream is disposed before any
     * result or error.
     */
    private void cancelRequestAsync(String requestId) {
        Completable.complete()
                .observeOn(Schedulers.io())
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        completeRequest(requestId);
                    }
                });
    }
    /**
     * 按照优先级和可用性选择 HTTP、KLAP 或 BLE 等通道。
     */
    private IoTTransport selectTransport(EnumIoTTransportType type) {
        // With no preferred type the first available channel wins, in the order HTTP, TPAP, KLAP,
        // BLE, TPAP over BLE, pass-through; null means nothing is available and the caller raises
        // error 1000.
        if (type == null) {
            if (httpTransport != null && httpTransport.isAvailable()) {
                return httpTransport;
            } else if (tpapTransport != null && tpapTransport.isAvailable()) {
                return tpapTransport;
            } else if (klapTransport != null && klapTransport.isAvailable()) {
                AppLog.logDebugTagged("IotClient", "rout klap");
                return klapTransport;
            } else if (bleTransport != null && bleTransport.isAvailable()) {
                return bleTransport;
            } else if (tpapBleTransport != null && tpapBleTransport.isAvailable()) {
                return tpapBleTransport;
            } else if (passThroughTransport != null && passThroughTransport.isAvailable()) {
                return passThroughTransport;
            } else {
                return null;
            }
        } else if (type == EnumIoTTransportType.HTTP && httpTransport != null && httpTransport.isAvailable()) {
            return httpTransport;
        } else if (type == EnumIoTTransportType.KLAP && klapTransport != null && klapTransport.isAvailable()) {
            AppLog.logDebugTagged("IotClient", "rout klap");
            return klapTransport;
        } else if (type == EnumIoTTransportType.TPAP && tpapTransport != null && tpapTransport.isAvailable()) {
            return tpapTransport;
        } else if (type == EnumIoTTransportType.PASS_THROUGH && passThroughTransport != null && passThroughTransport.isAvailable()) {
            return passThroughTransport;
        } else if (type == EnumIoTTransportType.BLE && bleTransport != null && bleTransport.isAvailable()) {
            return bleTransport;
        } else if (type == EnumIoTTransportType.TPAP_BLE && tpapBleTransport != null && tpapBleTransport.isAvailable()) {
            return tpapBleTransport;
        } else {
            return null;
        }
    }
    /**
     * 通知外部连接状态的变化。
     */
    private void notifyConnectionState() {
        // Publishes true when any of the six channels exists and is available, false otherwise;
        // the order of the checks does not change the result. A false value makes ConnectGate fail
        // later requests with -1008.
        if (httpTransport != null && httpTransport.isAvailable()) {
            connectionState.onNext(true);
        } else if (bleTransport != null && bleTransport.isAvailable()) {
            connectionState.onNext(true);
        } else if (klapTransport != null && klapTransport.isAvailable()) {
            connectionState.onNext(true);
        } else if (tpapTransport != null && tpapTransport.isAvailable()) {
            connectionState.onNext(true);
        } else if (passThroughTransport != null && passThroughTransport.isAvailable()) {
            connectionState.onNext(true);
        } else if (tpapBleTransport != null && tpapBleTransport.isAvailable()) {
            connectionState.onNext(true);
        } else {
            connectionState.onNext(false);
        }
    }
    /**
     * Errors the emitter with IoTTransportException 1001, which the request's stream receives as
     * its failure; a null entry or emitter is skipped.
     */
    private void cancelPendingRequest(ClipMetadata metadata) {
        if (metadata != null && metadata.getPayload() != null) {
            AppLog.logVerboseTagged("TPIoTClient", "cancelTMPCommand method: " + metadata.getTitle());
            metadata.getPayload().onError(new IoTTransportException(1001));
        }
    }
    /**
     * Connects the given session and keeps its errors from reaching the caller: a
     * TPGeneralNetworkException becomes an ErrorResponse with its code and message, anything else
     * becomes code -1 with the exception text. Only a response with code 0 registers this client
     * as the BLE error listener, which leads to onError2.
     */
    private Observable<ErrorResponse> wrapResult(RobotSession source) {
        return source.connect().doOnNext(new ThrowingConsumer<ErrorResponse>() {
            @Override
            public void accept(ErrorResponse response) {
                if (response.getErrCode() == 0) {
                    bleTransport.setErrorListener(IoTClient.this);
                }
            }
        }).onErrorReturn(new ThrowingFunction<Throwable, ErrorResponse>() {
            @Override
            public ErrorResponse apply(Throwable th) {
                if (th instanceof TPGeneralNetworkException) {
                    TPGeneralNetworkException exception = (TPGeneralNetworkException) th;
                    return new ErrorResponse(exception.getErrCode(), exception.getErrMsg());
                } else {
                    return new ErrorResponse(-1, th.toString());
                }
            }
        });
    }
    /**
     * 判断设备是否支持IoT 云。
     */
    private boolean supportsIoTCloud(ALIoTDevice deviceInfo) {
        // Prefers the discovery record's own flag; without a discovery record the device counts as
        // supported exactly when a thing device is attached. configureTransports adds pass-through
        // only when this returns false.
        TPDiscoverDevice discoverDevice = deviceInfo.getTDPDevice();
        TDPIoTDevice tdpIoTDevice = discoverDevice != null ? discoverDevice.getTdpIoTDevice() : null;
        if (tdpIoTDevice != null) {
            return tdpIoTDevice.isSupportIoTCloud();
        }
        return deviceInfo.getThingDevice() != null;
    }
    /**
     * 当选路、自动降级条件成立时决定是否重试另一条通道。
     */
    private boolean shouldRetryWithFallback(EnumIoTTransportType preferredTransport, IoTTransport currentTransport, Throwable error) {
        // An explicit transport type is never retried.
        if (preferredTransport != null) {
            return false;
        }
        boolean primary = currentTransport instanceof HttpTransport
                || currentTransport instanceof KlapTransport
                || currentTransport instanceof IoTTpapTransport;
        // Retry only when the attempt went over HTTP, KLAP or TPAP and that channel is no longer
        // available afterwards; failures over BLE, TPAP over BLE or pass-through go to the
        // subscriber.
        if (!primary || currentTransport.isAvailable()) {
            return false;
        }
        // Pass-through must also be up. The retry reruns selectTransport, which skips the dropped
        // channel and takes the next available one in priority order. Example: HTTP fails and
        // reports unavailable, no TPAP, KLAP, BLE or TPAP over BLE channel is available,
        // pass-through is, so the second attempt goes over pass-through.
        return passThroughTransport != null && passThroughTransport.isAvailable();
    }
    /**
     * BLE 连接成功后挂载错误监听器。
     */
    private void onBleConnected(Boolean c) {
        // Boolean.TRUE.equals treats null as not connected; on success this client becomes the
        // listener of the TPAP BLE channel.
        if (Boolean.TRUE.equals(c)) {
            AppLog.logDebugTagged("TPIoTClient", "tpapBLETransport success connected.");
            tpapBleTransport.setListener(this);
        }
    }
    /**
     * 公开接口
     */
    public Observable<ErrorResponse> connectTransport(final TransportConfig bleConfig) {
        // The seed value is ignored; wrapping in flatMap delays creating a RobotSession until
        // subscription, so each subscription installs a fresh session on the BLE channel.
        return Observable.just(false)
                .flatMap(new ThrowingFunction<Boolean, ObservableSource<ErrorResponse>>() {
                    @Override
                    public ObservableSource<ErrorResponse> apply(Boolean c) {
                        RobotSession source = new RobotSession(bleConfig);
                        // Requires bleTransport to have been created first by addTransport with a
                        // BleAddress2; it is not checked for null here.
                        bleTransport.setClient(source);
                        return wrapResult(source);
                    }
                });
    }
    public Observable<Boolean> sendBleCommand(LoginConfig config) {
        // Without a TPAP BLE channel the stream fails with 1002; if start completes without
        // emitting, defaultIfEmpty turns that into false, and every value, that false included,
        // goes through onBleConnected.
        return Observable.just(config)
                .flatMap(new ThrowingFunction<LoginConfig, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(LoginConfig cfg) {
                        return tpapBleTransport != null
                                ? tpapBleTransport.start(cfg)
                                : Observable.error(new IoTTransportException(1002, "TpapBleTransport == null"));
                    }
                })
                .defaultIfEmpty(false)
                .doOnNext(value -> onBleConnected((Boolean) value));
    }
    public Observable sendRequest(String method, Object params, Class resultType, EnumIoTTransportType transportType) {
        // Empty device key and a fixed 30-second timeout; because a type is given,
        // shouldRetryWithFallback never retries these calls.
        return sendRequestWithTransport("", method, params, resultType, transportType, 30L);
    }
    public Observable sendRequestAuto(String subtitle, String method, Object params, Class resultType, long timeoutSeconds) {
        // Passing null lets selectTransport choose by priority and makes the call eligible for the
        // single fallback retry.
        return sendRequestWithTransport(subtitle, method, params, resultType, null, timeoutSeconds);
    }
    public Observable sendRequestWithTransport(String subtitle, String method, Object params, Class resultType, EnumIoTTransportType preferredTransport, long timeoutSeconds) {
        // 组装请求体并进入队列。
        final TPIoTRequest request = new TPIoTRequest();
        // This id, as a string, is what the pending list and completeRequest use to match the
        // request.
        request.setRequestID(com.jaltatia.libtapoiotnetwork.utils.SnowflakeIdGenerator.IdGeneratorHolder.nextId());
        request.setMethod(method);
        request.setParams(params);
        request.setTerminalUUID(terminalUuid);
        request.setRequestTimeMils(System.currentTimeMillis());
        // One-slot array so the anonymous functions below can record, and later read, the channel
        // chosen for this request.
        final IoTTransport[] requestTransport = new IoTTransport[1];
        
        // take(1) reads the current flag once; ConnectGate turns false into error -1008 and true
        // into queue registration, which emits only if enqueueRequest admits the request. A retry
        // resubscribes from here, so the flag is read and the request queued again under the same
        // id.
        return connectionState
                .take(1L)
                .flatMap(new ConnectGate(this, request, subtitle))
                // 在离线/在线状态判断后异步执行I/O。
                .observeOn(Schedulers.io())
                .map(new ThrowingFunction<Boolean, IoTTransport>() {
                    @Override
                    public IoTTransport apply(Boolean c) throws IoTTransportException {
                        // 选路
                        IoTTransport iotTransport = selectTransport(preferredTransport);
                        // Reached when selectTransport finds nothing, e.g. a preferred type whose
                        // channel is disabled.
                        if (iotTransport == null) {
                            throw new IoTTransportException(1000);
                        } else {
                            // currentTransport is a shared field, so concurrent requests overwrite
                            // it. The timeout mapping and the retry check read the transport chosen
                            // for this request.
                            currentTransport = iotTransport;
                            requestTransport[0] = iotTransport;
                            return iotTransport;
                        }
                    }
                })
                // 真正发送请求。
                .flatMap(new ThrowingFunction<IoTTransport, ObservableSource<TPIoTResponse>>() {
                    @Override
                    public ObservableSource<TPIoTResponse> apply(IoTTransport t) {
                        // iotResultTransformer maps the responses into results of resultType. The
                        // timeout that follows covers the whole upstream, including waiting for
                        // the flag and for queue admission, and restarts after each emitted item.
                        return t.postRequest(request);
                    }
                })
                .compose(RxUtils.iotResultTransformer(resultType))
                // 超时后清理传输状态。
                .timeout(timeoutSeconds, TimeUnit.SECONDS)
                .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<IoTResult>>() {
                    @Override
                    public ObservableSource<IoTResult> apply(Throwable v) {
                        // Only a timeout is translated, and only for the channel recorded for this
                        // request: HTTP calls onTimeout and fails with 1112, KLAP resets and fails
                        // with 1301, TPAP reports the failure and fails with 1400; other channels
                        // keep the original TimeoutException.
                        if (v instanceof TimeoutException) {
                            // Null when the timeout fired before a channel was chosen, e.g. while
                            // waiting for admission; the TimeoutException then passes on
                            // unchanged.
                            IoTTransport transport = requestTransport[0];
                            if (transport instanceof HttpTransport) {
                                ((HttpTransport) transport).onTimeout(v);
                                return Observable.error(new IoTTransportException(1112));
                            } else if (transport instanceof KlapTransport) {
                                ((KlapTransport) transport).resetOnRetryableError(v);
                                return Observable.error(new IoTTransportException(1301));
                            } else if (transport instanceof IoTTpapTransport) {
                                ((IoTTpapTransport) transport).onRequestFailure(v);
                                return Observable.error(new IoTTransportException(1400));
                            } else {
                                return Observable.error(v);
                            }
                        } else {
                            return Observable.error(v);
                        }
                    }
                })
                .doOnNext(new ThrowingConsumer<IoTResult>() {
                    @Override
                    public void accept(IoTResult t) {
                        // Once a result arrives the pending entry is completed, so a later request
                        // of the same or a conflicting method no longer finds it.
                        completeRequest(String.valueOf(request.getRequestID()));
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        AppLog.logErrorWithThrowable("TPIoTClient", t, "method: [" + request.getMethod() + "] postRequest error: " + t);
                        // Runs before retry, so a failed attempt releases its entry and the id is
                        // listed at most once when the retry queues it again.
                        completeRequest(String.valueOf(request.getRequestID()));
                    }
                })
                .retry(1L, new ThrowingPredicate<Throwable>() {
                    @Override
                    public boolean test(Throwable t) {
                        // retry(1) allows at most one extra attempt; a true resubscribes the whole
                        // chain, take(1) and the queue step included.
                        return shouldRetryWithFallback(preferredTransport, requestTransport[0], t);
                    }
                })
                .doFinally(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // Covers disposal, where neither doOnNext nor doOnError ran; when they
                        // did, the id is no longer listed and completeRequest does nothing.
                        cancelRequestAsync(String.valueOf(request.getRequestID()));
                    }
                })
                .subscribeOn(Schedulers.io());
    }
    /**
     * Recomputes which network channels this client may use from the thing context. When a device
     * is present, getAccountContext() and its account are read without checks, so they must be
     * present too.
     */
    public void configureTransports(ThingContext thingContext) {
        ALIoTDevice deviceInfo = thingContext.getIoTDevice();
        CloudContext userContext = thingContext.getAccountContext();
        // With no device every network channel is disabled; BLE and TPAP over BLE keep their
        // state.
        if (deviceInfo == null) {
            disableTransport(EnumIoTTransportType.HTTP);
            disableTransport(EnumIoTTransportType.PASS_THROUGH);
            disableTransport(EnumIoTTransportType.KLAP);
            disableTransport(EnumIoTTransportType.TPAP);
            return;
        }
        // 优先根据发现协议解析本地能力，再补充云透传。
        TPDiscoverDevice discoverDevice = deviceInfo.getTDPDevice();
        TDPIoTDevice tdpIoTDevice = discoverDevice != null ? discoverDevice.getTdpIoTDevice() : null;
        // Ownership test: the MD5 hex of the cloud user name is compared, ignoring case, with the
        // owner reported by discovery.
        String userName = Codec.md5Hex(userContext.getAccount().getCloudUserName());
        // An owned, non-factory-default device gets a local channel built from the discovery
        // record when local HTTP is supported; addTransport then files it by its config class.
        if (tdpIoTDevice != null && !tdpIoTDevice.isFactoryDefault() && userName.equalsIgnoreCase(tdpIoTDevice.getOwner())) {
            if (LocalHttpSupport.isLocalHttpSupported(tdpIoTDevice)) {
                addTransport(TransportFactory.createTransport(userContext.getAccount(), tdpIoTDevice));
            } else {
                disableTransport(EnumIoTTransportType.HTTP);
            }
        } else if (tdpIoTDevice == null) {
            // Without a discovery record all three local kinds are disabled.
            disableTransport(EnumIoTTransportType.HTTP);
            disableTransport(EnumIoTTransportType.KLAP);
            disableTransport(EnumIoTTransportType.TPAP);
        } else {
            // Factory-default or foreign-owned devices lose only the local channel matching their
            // encryption type: TPAP maps to TPAP, KLAP to KLAP, anything else to HTTP.
            disableTransport(tdpIoTDevice.getEncryptType() == EnumEncryptType.TPAP
                    ? EnumIoTTransportType.TPAP
                    : (tdpIoTDevice.getEncryptType() == EnumEncryptType.KLAP ? EnumIoTTransportType.KLAP : EnumIoTTransportType.HTTP));
        }
        TCDeviceBean cloudDevice = deviceInfo.getCloudIoTDevice();
        // Cloud pass-through is added only for a cloud-known device that supportsIoTCloud rejects;
        // otherwise it is disabled.
        if (cloudDevice != null && !supportsIoTCloud(deviceInfo)) {
            RemoteConfig remoteConfig = new RemoteConfig(cloudDevice.getAppServerUrlRenewal(), cloudDevice.getDeviceId(), userContext);
            addTransport(remoteConfig);
        } else {
            disableTransport(EnumIoTTransportType.PASS_THROUGH);
        }
    }
    @Override
    public void onError2(ErrorResponse errResponse) {
        // Any error reported by a BLE channel drops both BLE channels, and each drop republishes
        // the connection state.
        disconnectBle();
        disconnectTpapBle();
    }
    /**
     * Resets every existing channel but keeps the objects and does not republish connectionState,
     * so the next request still reads the flag published before the reset.
     */
    public void closeAllTransports() {
        if (bleTransport != null) {
            bleTransport.reset();
        }
        if (passThroughTransport != null) {
            passThroughTransport.reset();
        }
        if (httpTransport != null) {
            httpTransport.reset();
        }
        if (klapTransport != null) {
            klapTransport.reset();
        }
        if (tpapTransport != null) {
            tpapTransport.reset();
        }
        if (tpapBleTransport != null) {
            tpapBleTransport.reset();
        }
    }
    public void disconnectBle() {
        if (bleTransport != null) {
            bleTransport.disconnectClient();
            // Dropping the reference means a later addTransport with a BleAddress2 builds a new
            // client instead of updating this one.
            bleTransport = null;
        }
        notifyConnectionState();
    }
    public void disconnectTpapBle() {
        if (tpapBleTransport != null) {
            tpapBleTransport.closeTransport();
            // Likewise a later BleDevice config creates a new TPAP BLE channel; sendBleCommand
            // fails with 1002 until then.
            tpapBleTransport = null;
        }
        notifyConnectionState();
    }
    public void disableTransport(EnumIoTTransportType type) {
        // A null type returns without republishing; every non-null type, even for a channel that
        // does not exist, ends in notifyConnectionState.
        if (type == null) {
            return;
        }
        switch (type) {
            case HTTP:
                if (httpTransport != null) {
                    httpTransport.setEnabled(false);
                }
                break;
            case KLAP:
                if (klapTransport != null) {
                    klapTransport.setEnabled(false);
                }
                break;
            case PASS_THROUGH:
                if (passThroughTransport != null) {
                    passThroughTransport.setEnabled(false);
                }
                break;
            case BLE:
                if (bleTransport != null) {
                    bleTransport.setEnabled(false);
                }
                break;
            case TPAP:
                if (tpapTransport != null) {
                    tpapTransport.setEnabled(false);
                }
                break;
            case TPAP_BLE:
                if (tpapBleTransport != null) {
                    tpapBleTransport.setEnabled(false);
                }
                break;
            default:
                break;
        }
        notifyConnectionState();
    }
    public void setTransportEnabled(EnumIoTTransportType type, boolean enabled) {
        // Unlike disableTransport this does not republish connectionState, so requests keep
        // reading the previous flag until something else notifies; the type must be non-null,
        // since switching on null throws.
        switch (type) {
            case HTTP:
                if (httpTransport != null) {
                    httpTransport.setEnabled(enabled);
                }
                break;
            case KLAP:
                if (klapTransport != null) {
                    klapTransport.setEnabled(enabled);
                }
                break;
            case PASS_THROUGH:
                if (passThroughTransport != null) {
                    passThroughTransport.setEnabled(enabled);
                }
                break;
            case BLE:
                if (bleTransport != null) {
                    bleTransport.setEnabled(enabled);
                }
                break;
            case TPAP:
                if (tpapTransport != null) {
                    tpapTransport.setEnabled(enabled);
                }
                break;
            case TPAP_BLE:
                if (tpapBleTransport != null) {
                    tpapBleTransport.setEnabled(enabled);
                }
                break;
        }
    }
    /**
     * Dispatches on the config's class; each channel is created on first use and updated in place
     * afterwards, then enabled. A config of any other class changes nothing but still republishes
     * the flag.
     */
    public void addTransport(IoTTransportConfig transportConfig) {
        if (transportConfig == null) {
            return;
        }
        // 每新增配置都刷新运行态。
        if (transportConfig instanceof DeviceEncryptConfig) {
            DeviceEncryptConfig encryptConfig = (DeviceEncryptConfig) transportConfig;
            // The encryption type picks the local channel: TPAP, KLAP, or HTTP for anything else.
            if (encryptConfig.getEncryptType() == EnumEncryptType.TPAP) {
                if (tpapTransport == null) {
                    // A TPAP config must be a TpapDeviceConfig, or the cast throws.
                    tpapTransport = new IoTTpapTransport((com.jaltatia.libtapoiotnetwork.transport.tpap.TpapDeviceConfig) transportConfig);
                } else {
                    tpapTransport.updateTransportParams((com.jaltatia.libtapoiotnetwork.transport.tpap.TpapDeviceConfig) transportConfig);
                }
                tpapTransport.setEnabled(true);
            } else if (encryptConfig.getEncryptType() == EnumEncryptType.KLAP) {
                if (klapTransport == null) {
                    AppLog.logDebugTagged("TPIotClient", "new klap transport");
                    klapTransport = new KlapTransport(encryptConfig);
                } else {
                    klapTransport.updateHttpParams(encryptConfig);
                }
                klapTransport.setEnabled(true);
                // Enabling KLAP disables TPAP, so automatic routing, which tries TPAP before KLAP,
                // uses KLAP for this device.
                disableTransport(EnumIoTTransportType.TPAP);
            } else {
                if (httpTransport == null) {
                    httpTransport = new HttpTransport(encryptConfig);
                } else {
                    httpTransport.updateConfig(encryptConfig);
                }
                httpTransport.setEnabled(true);
            }
        } else if (transportConfig instanceof RemoteConfig) {
            if (passThroughTransport == null) {
                passThroughTransport = new RemoteTransport((RemoteConfig) transportConfig);
            } else {
                passThroughTransport.setConfig((RemoteConfig) transportConfig);
            }
            passThroughTransport.setEnabled(true);
        } else if (transportConfig instanceof BleAddress2) {
            if (bleTransport == null) {
                bleTransport = new BleRequestClient((BleAddress2) transportConfig);
            } else {
                bleTransport.setAddress((BleAddress2) transportConfig);
            }
            bleTransport.setEnabled(true);
        } else if (transportConfig instanceof BleDevice) {
            if (tpapBleTransport == null) {
                tpapBleTransport = new TpapBleTransport((BleDevice) transportConfig);
            } else {
                tpapBleTransport.setDevice((BleDevice) transportConfig);
            }
            tpapBleTransport.setEnabled(true);
        }
        // Republishing here lets requests waiting on an empty connectionState proceed once the
        // first channel is added.
        notifyConnectionState();
    }
    public boolean isBleConnected() {
        return bleTransport != null && bleTransport.isConnected();
    }
    public boolean isTpapBleConnected() {
        return tpapBleTransport != null && tpapBleTransport.isReady();
    }
    public boolean isConnected() {
        // Counts only HTTP, KLAP and TPAP, so it can be false while connectionState holds true
        // because BLE or pass-through is available.
        return (httpTransport != null && httpTransport.isAvailable())
                || (klapTransport != null && klapTransport.isAvailable())
                || (tpapTransport != null && tpapTransport.isAvailable());
    }
    public IoTClient(ThingContext thingContext) {
        // Each branch of configureTransports ends in at least one add or disable, so a client
        // built this way publishes a first connectionState value.
        configureTransports(thingContext);
    }
}

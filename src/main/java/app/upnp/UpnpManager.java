/*
 * Keeps a per-device cache of UPnP port-mapping state read from devices and answers readiness and
 * reachability questions from it. Each device request goes through
 * DeviceFactory.resolve(...).invoke. Four of them (the enabled flag, the mapping entries, the
 * public IP and the per-service communication status) are zipped into one UpnpPortMapping and
 * stored under the device id. Public entry points redirect Class-B child devices to their parent,
 * so a child reads and writes its parent's cache entry. Probing opens an HTTP connection to the
 * cached public IP and external port, then reports the outcome to the device and records it in the
 * cache. setIotContext has to be called first, because every request is built from the stored
 * AppConfig.
 */
package app.upnp;

import android.text.TextUtils;

import com.jaltatia.common.LogUtils;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetPubIPRequest;
import com.midetec.iot.devices.camera.impl.GetPubIPResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusResponse;
import com.midetec.iot.devices.camera.impl.SetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.SetUpnpInfoRequest;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpEntry;
import com.midetec.iot.devices.common.UpnpStatus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.upnp2.UpnpPortMapping;
import app.device.util.AppIotUtils;

import org.apache.commons.lang.BooleanUtils;

public class UpnpManager {

    /**
     * Log tag passed to LogUtils.verbose for the probe and refresh messages.
     */
    private final String TAG = UpnpManager.class.getSimpleName();
    /**
     * Raw map from device id String to UpnpPortMapping. It is only touched through getCacheEntry,
     * putCache and removeCache, which lock cacheLock around each single map operation.
     */
    private final Map statusCache = new HashMap();
    /**
     * Set by setIotContext and passed to AppIotUtils.newIotContext for every request. It stays
     * null until that call.
     */
    private AppConfig appConfig;
    /**
     * Guards single get, put and remove calls only. A UpnpPortMapping returned by getCacheEntry is
     * changed in place (setComplete, setStatusOf) outside this lock.
     */
    private final Object cacheLock = new Object();
    /**
     * Private so that the only instance is the one held by InstanceHolder and returned by
     * getInstance.
     */
    private UpnpManager() {
    }

    // Class-B child devices share the UPnP state of their parent device.
    private DeviceContext resolveTargetDevice(DeviceContext deviceContext) {
        // A null context stays null, so callers that check target == null also cover a null input.
        if (deviceContext == null) {
            return null;
        }
        return DeviceFactory.isClassBChildDevice(deviceContext) ? deviceContext.getParentDeviceContext() : deviceContext;
    }

    // Inner port of the device service behind each UPnP mapping.
    private int getPortForDesc(UpnpDesc desc) {
        // VOD gives 17443, SPEAKER gives 18443, and any other value, null included, falls through
        // to 19443.
        if (UpnpDesc.VOD == desc) {
            return 17443;
        }
        return UpnpDesc.SPEAKER == desc ? 18443 : 19443;
    }

    /**
     * Reads only the cache and never contacts the device. It returns -1 when the device or its id
     * is missing, when nothing is cached, or when no mapping has this inner port. probeConnection
     * treats a negative result as "unknown".
     */
    public int getExtPort(DeviceContext deviceContext, int innerPort) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return -1;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null) {
            return -1;
        }
        UpnpEntry entryByInnerPort = entry.findEntryByInnerPort(innerPort);
        if (entryByInnerPort == null) {
            return -1;
        } else {
            return entryByInnerPort.getExtPort();
        }
    }


    /**
     * Fire-and-forget report of a probe outcome. All three handler callbacks are empty, so
     * updateCommStatus updates the cache whether or not the device accepts the report.
     */
    private void sendCommStatus(DeviceContext deviceContext, UpnpDesc desc, UpnpStatus status) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        SetUpnpCommStatusRequest cameraRequest = new SetUpnpCommStatusRequest();
        // A null status is sent as UNKNOWN.
        cameraRequest.setStatus(status == null ? UpnpStatus.UNKNOWN : status);
        cameraRequest.setDesc(desc);
        // Seconds, truncated by integer division, so 12,999 ms becomes 12.
        cameraRequest.setTimestamp(System.currentTimeMillis() / 1000);
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, cameraRequest);
        DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                    }
                });
    }


    /**
     * Blocking call: invoke(request) returns the response on the calling thread. The Observable
     * wrappers therefore reach it only through flatMap under subscribeOn(Schedulers.io()).
     */
    private IOTResponse requestUpnpInfo(DeviceContext deviceContext) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, new GetUpnpInfoRequest());
        return DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest);
    }


    /**
     * Same blocking pattern, asking for the mapping entries that combineStatus stores through
     * setEntries.
     */
    private IOTResponse requestUpnpStatus(DeviceContext deviceContext) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, new GetUpnpStatusRequest());
        return DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest);
    }


    /**
     * Same blocking pattern, asking for the per-service communication statuses stored through
     * setCommStatuses.
     */
    private IOTResponse requestCommStatus(DeviceContext deviceContext) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, new GetUpnpCommStatusRequest());
        return DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest);
    }


    /**
     * Same blocking pattern, asking for the public address that later becomes the host part of the
     * probe URL.
     */
    private IOTResponse requestPublicIp(DeviceContext deviceContext) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, new GetPubIPRequest());
        return DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest);
    }


    /**
     * Each part is optional, and a null response leaves that field at the UpnpPortMapping default.
     * On the zip path all four are present, because zip emits only after every source has emitted.
     * The device's enabled flag becomes the mapping's complete flag, which isUpnpReady and
     * syncEnabledState later check.
     */
    private UpnpPortMapping combineStatus(GetUpnpInfoResponse upnpInfoRsp,
                                         GetUpnpStatusResponse upnpStatusRsp,
                                         GetPubIPResponse ipRsp,
                                         GetUpnpCommStatusResponse commRsp) {
        UpnpPortMapping upnpPortMapping = new UpnpPortMapping();
        if (upnpInfoRsp != null) {
            upnpPortMapping.setComplete(upnpInfoRsp.isEnabled());
        }
        if (commRsp != null) {
            upnpPortMapping.setCommStatuses(commRsp.getCommStatusList());
        }
        if (upnpStatusRsp != null) {
            upnpPortMapping.setEntries(upnpStatusRsp.getEntryList());
        }
        if (ipRsp != null) {
            upnpPortMapping.setAddress(ipRsp.getIp());
        }
        return upnpPortMapping;
    }


    /**
     * Returns null when the id has never been stored or has been removed.
     */
    private UpnpPortMapping getCacheEntry(String deviceId) {
        UpnpPortMapping result;
        synchronized (cacheLock) {
            result = (UpnpPortMapping) statusCache.get(deviceId);
        }

        return result;
    }

    /**
     * Replaces the whole entry for the id. Nothing is merged.
     */
    private void putCache(String deviceId, UpnpPortMapping entry) {
        synchronized (cacheLock) {
            statusCache.put(deviceId, entry);
        }
    }

    private void removeCache(String deviceId) {
        synchronized (cacheLock) {
            statusCache.remove(deviceId);
        }
    }

    /**
     * The id is used as given, not resolved to a parent. For a Class-B child the caller has to
     * pass the parent's id, because that is the key the cache uses.
     */
    public void removeEntry(String deviceId) {
        removeCache(deviceId);
    }


    /**
     * Blocking like the request methods. The mode is always "auto", and only the enabled flag
     * varies.
     */
    private IOTResponse sendUpnpInfo(DeviceContext deviceContext, boolean enable) {
        IOTContext newIotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        SetUpnpInfoRequest cameraRequest = new SetUpnpInfoRequest();
        cameraRequest.setEnabled(enable);
        cameraRequest.setMode("auto");
        IOTRequest newIotRequest = AppIotUtils.newIotRequest(newIotContext, cameraRequest);
        return DeviceFactory.resolve(deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()))
                .invoke(newIotRequest);
    }

    /**
     * Returns 0 when nothing is known about the device. Otherwise the value comes from the cached
     * mapping's timestampOf for this service.
     */
    public long getLastUpdate(DeviceContext deviceContext, UpnpDesc desc) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return 0L;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null) {
            return 0L;
        }
        return entry.timestampOf(desc);
    }

    /**
     * Must run before any request method, because each one builds its context from this value.
     */
    public void setIotContext(AppConfig context) {
        appConfig = context;
    }

    /**
     * Fetches the device's enabled flag on an io thread and delivers it on the Android main
     * thread. The doOnNext comes before subscribeOn/observeOn, so the sync check runs on the io
     * thread before the value is handed to the main thread.
     */
    public Observable fetchUpnpInfoState(DeviceContext deviceContext) {
        return Observable.just(deviceContext)
                .flatMap(d -> fetchUpnpInfo((DeviceContext) d))
                .doOnNext(r -> syncEnabledState(deviceContext, (GetUpnpInfoResponse) r))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Turns a response into one value or an error. A SUCCESS status emits the payload. Otherwise
     * the response's own exception wins. Failing that, a message is built, for example error code
     * 5 with msg "busy" gives "errorCode:5, errorMsg:busy". A null response gets its own error.
     */
    private ObservableSource fetchUpnpInfo(DeviceContext deviceContext) {
        IOTResponse iotResponse = requestUpnpInfo(deviceContext);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just((GetUpnpInfoResponse) iotResponse.getData());
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }

    }

    /**
     * Reloads the full state when nothing is cached or the cache disagrees with the device. For
     * example, cached complete=true while the device reports enabled=false triggers refreshState
     * with no callbacks. When they agree, nothing happens.
     */
    private void syncEnabledState(DeviceContext deviceContext, GetUpnpInfoResponse infoRsp) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        UpnpPortMapping cached = getCacheEntry(target.getDeviceId());
        if (cached == null || cached.isComplete() != infoRsp.isEnabled()) {
            refreshState(target, null, null);
        }
    }

    /**
     * Emits true once the device accepts the new enabled flag. Device errors reach the
     * subscriber's onError, and in that case onEnableSet does not run.
     */
    public Observable setUpnpEnabled(DeviceContext deviceContext, boolean enable) {
        return Observable.just(deviceContext)
                .flatMap(d -> requestEnable(enable, (DeviceContext) d))
                .doOnNext(r -> onEnableSet(deviceContext, enable, (Boolean) r))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same response-to-Observable mapping as fetchUpnpInfo, but it emits true instead of the
     * payload.
     */
    private ObservableSource requestEnable(boolean enable, DeviceContext deviceContext) {
        IOTResponse iotResponse = sendUpnpInfo(deviceContext, enable);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just(true);
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }

    }

    /**
     * When disabling, the complete flag is cleared right away, so isUpnpReady turns false before
     * the reload finishes. The reload then runs in every case to pick up the device's new state.
     */
    private void onEnableSet(DeviceContext deviceContext, boolean enable, Boolean r) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        UpnpPortMapping cached = getCacheEntry(target.getDeviceId());
        if (cached != null && cached.isComplete() && !enable) {
            cached.setComplete(false);
            putCache(target.getDeviceId(), cached);
        }
        refreshState(target, null, null);
    }

    /**
     * Same request as fetchUpnpInfoState, without the cache sync step. loadDeviceState uses it as
     * the first zip source.
     */
    public Observable fetchUpnpInfoObsPublic(DeviceContext deviceContext) {
        return Observable.just(deviceContext)
                .flatMap(d -> fetchUpnpInfoSingle((DeviceContext) d))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Identical mapping to fetchUpnpInfo.
     */
    private ObservableSource fetchUpnpInfoSingle(DeviceContext deviceContext) {
        IOTResponse iotResponse = requestUpnpInfo(deviceContext);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just((GetUpnpInfoResponse) iotResponse.getData());
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }
    }

    /**
     * Applies hysteresis to failures. SUCCESS is reported and cached at once. A non-success is
     * reported as FAILED only when the cached status is already UNKNOWN. Otherwise the cache only
     * drops to UNKNOWN and nothing is sent. For example, cached SUCCESS followed by two failed
     * probes gives UNKNOWN after the first and FAILED, now reported, after the second.
     */
    public void updateCommStatus(DeviceContext deviceContext, UpnpDesc desc, UpnpStatus status) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        UpnpStatus cached = getCachedStatus(target, desc);
        if (UpnpStatus.SUCCESS == status) {
            sendCommStatus(target, desc, status);
            updateCache(target, desc, status);
        } else if (UpnpStatus.UNKNOWN == cached) {
            UpnpStatus failed = UpnpStatus.FAILED;
            sendCommStatus(target, desc, failed);
            updateCache(target, desc, failed);
        } else {
            updateCache(target, desc, UpnpStatus.UNKNOWN);
        }
    }

    /**
     * Returns null when the device is unusable or nothing is cached. The isSuccess, isFailed and
     * isUnknown checks therefore all return false in that case.
     */
    private UpnpStatus getCachedStatus(DeviceContext deviceContext, UpnpDesc desc) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return null;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry != null) {
            return entry.statusOf(desc);
        }
        return null;
    }

    /**
     * The cached mapping is changed in place and then stored again under the same id.
     */
    private void updateCache(DeviceContext deviceContext, UpnpDesc desc, UpnpStatus status) {
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return;
        }
        UpnpPortMapping entry = getCacheEntry(deviceContext.getDeviceId());
        if (entry != null) {
            entry.setStatusOf(desc, status);
        }

        putCache(deviceContext.getDeviceId(), entry);

    }

    /**
     * Runs the HTTP probe on the calling thread and does not record the result. Since it is a
     * network call, Android requires a background thread for it.
     */
    public UpnpStatus probeStatus(DeviceContext deviceContext, UpnpDesc desc) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        return probeConnection(target, desc);
    }

    /**
     * When nothing is cached, the full state is loaded first and stored before the probe reads ip
     * and port from the cache. The callback runs only when the probe returns SUCCESS.
     */
    public void refreshStatus(DeviceContext deviceContext, UpnpDesc desc, Runnable callback) {
        // The zip sources deliver on the main thread. This observeOn moves the probe, which does
        // network I/O, back onto an io thread.
        getStateOrLoad(deviceContext)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(r -> probeAndStore(deviceContext, desc, (UpnpPortMapping) r))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(status -> {
                    // Runs on the io thread that performed the probe, not on the main thread.
                    if (status == UpnpStatus.SUCCESS && callback != null) {
                        callback.run();
                    }
                }, e -> LogUtils.verbose(TAG, "refresh status error " + e));
    }

    private UpnpStatus probeAndStore(DeviceContext deviceContext, UpnpDesc desc,
                                     UpnpPortMapping entry) {
        // The probe reads ip and port back from the cache, not from entry. Receiving entry only
        // orders the probe after the load has been stored.
        UpnpStatus status = probeConnection(deviceContext, desc);
        updateCommStatus(deviceContext, desc, status);
        return status;
    }

    private UpnpStatus probeConnection(DeviceContext deviceContext, UpnpDesc desc) {
        // Both values come from the cache, so a device with no entry yields "" and -1.
        String ip = getIp(deviceContext);
        int extPort = getExtPort(deviceContext, getPortForDesc(desc));
        LogUtils.verbose(TAG, "ip " + ip + " ---------port " + extPort);
        // No network attempt is made without a usable address and port. The result is UNKNOWN,
        // which updateCommStatus handles like any other non-success.
        if (TextUtils.isEmpty(ip) || extPort < 0) {
            return UpnpStatus.UNKNOWN;
        }
        String base = "http://" + ip + ":" + extPort;
        UpnpStatus status = probeUrl(base);
        LogUtils.verbose(TAG, "is connection success " + status);
        return status;
    }

    // Reachability check: the mapping works if a connection to the external port succeeds.
    private UpnpStatus probeUrl(String url) {
        // connect() only opens the connection. No body is written and no response is read, so
        // SUCCESS means the external port accepted a connection.
        UpnpStatus status = UpnpStatus.FAILED;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // A connect attempt gives up after 30 seconds, for example when the port does not
            // answer, and then lands in the catch as FAILED.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(15000);
            connection.connect();
            status = UpnpStatus.SUCCESS;
        } catch (Exception e) {
            LogUtils.verbose(TAG, "is connection Exception " + e.getMessage());
            return UpnpStatus.FAILED;
        } finally {
            // Runs on both paths, so the connection is released even when connect() throws.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return status;
    }

    /**
     * A cached mapping is returned as it is, with no refresh, so it may be stale. Only a missing
     * entry triggers a load, and that result is stored under the resolved id.
     */
    private Observable getStateOrLoad(DeviceContext deviceContext) {
        String targetId = resolveTargetDevice(deviceContext).getDeviceId();
        UpnpPortMapping cached = getCacheEntry(targetId);
        if (cached != null) {
            return Observable.just(cached);
        }
        return loadDeviceState(deviceContext).doOnNext(r -> putCache(targetId, (UpnpPortMapping) r));
    }

    /**
     * Each source is a single-item Observable with its own subscribeOn(io), so the four requests
     * may run at the same time. zip emits exactly once. If any request fails, the whole result is
     * an error and nothing is combined or cached.
     */
    private Observable loadDeviceState(DeviceContext deviceContext) {
        return Observable.zip(
                fetchUpnpInfoObsPublic(deviceContext),
                fetchUpnpStatusObs(deviceContext),
                fetchPublicIpObs(deviceContext),
                fetchCommStatusObs(deviceContext),
                (infoRsp, statusRsp, ipRsp, commRsp) ->
                        combineStatus(
                                (GetUpnpInfoResponse) infoRsp,
                                (GetUpnpStatusResponse) statusRsp,
                                (GetPubIPResponse) ipRsp,
                                (GetUpnpCommStatusResponse) commRsp))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The public IP source for the zip. It follows the same subscribeOn/observeOn pattern as the
     * other fetch...Obs methods.
     */
    private Observable fetchPublicIpObs(DeviceContext deviceContext) {
        return Observable.just(deviceContext)
                .flatMap(d -> fetchPublicIpSingle((DeviceContext) d))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The mapping-entries source for the zip.
     */
    private Observable fetchUpnpStatusObs(DeviceContext deviceContext) {
        return Observable.just(deviceContext)
                .flatMap(d -> fetchUpnpStatusSingle((DeviceContext) d))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The communication-status source for the zip.
     */
    private Observable fetchCommStatusObs(DeviceContext deviceContext) {
        return Observable.just(deviceContext)
                .flatMap(d -> fetchCommStatus((DeviceContext) d))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Identical response mapping to fetchUpnpInfo.
     */
    private ObservableSource fetchUpnpStatusSingle(DeviceContext deviceContext) {
        IOTResponse iotResponse = requestUpnpStatus(deviceContext);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just((GetUpnpStatusResponse) iotResponse.getData());
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }

    }

    /**
     * Identical response mapping to fetchUpnpInfo.
     */
    private ObservableSource fetchPublicIpSingle(DeviceContext deviceContext) {
        IOTResponse iotResponse = requestPublicIp(deviceContext);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just((GetPubIPResponse) iotResponse.getData());
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }
    }

    /**
     * Identical response mapping to fetchUpnpInfo.
     */
    private ObservableSource fetchCommStatus(DeviceContext deviceContext) {
        IOTResponse iotResponse = requestCommStatus(deviceContext);
        if (iotResponse != null) {
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                return Observable.just((GetUpnpCommStatusResponse) iotResponse.getData());
            } else if (iotResponse.getException() != null) {
                return Observable.error(iotResponse.getException());
            } else {
                String msg = "errorCode:" + iotResponse.getErrorCode() + ", errorMsg:" + iotResponse.getMsg();
                return Observable.error(new Exception(msg));
            }
        } else {
            return Observable.error(new Exception("Invalid Respond: null"));
        }
    }

    /**
     * Returns "" for an unusable device, no cache entry, an empty address, or the literal text
     * "null" (case-sensitive here). That empty result makes probeConnection return UNKNOWN.
     */
    public String getIp(DeviceContext deviceContext) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return "";
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null || TextUtils.isEmpty(entry.getAddress()) || "null".equals(entry.getAddress())) {
            return "";
        }
        return entry.getAddress();
    }

    /**
     * All three parts must be present: an address that is non-null and not "null" in any letter
     * case, at least one mapping entry, and at least one communication status. Unlike getIp, an
     * empty address string passes this check.
     */
    public boolean isConfigured(DeviceContext deviceContext) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return false;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null) {
            return false;
        }
        if (entry.getAddress() == null || "null".equalsIgnoreCase(entry.getAddress())) {
            return false;
        }
        if (entry.getEntries().isEmpty()) {
            return false;
        }
        return !entry.getCommStatuses().isEmpty();
    }

    /**
     * Requires the enabled (complete) flag, then hasAllStatuses, then allEntriesActive. The checks
     * stop at the first false.
     */
    public boolean isUpnpReady(DeviceContext deviceContext) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return false;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null) {
            return false;
        }
        if (!entry.isComplete()) {
            return false;
        }
        if (!entry.hasAllStatuses()) {
            return false;
        }
        return entry.allEntriesActive();
    }

    /**
     * Like isFailed and isUnknown, this compares the cached status for this service and returns
     * false when nothing is cached.
     */
    public boolean isSuccess(DeviceContext deviceContext, UpnpDesc desc) {
        UpnpStatus status = getCachedStatus(resolveTargetDevice(deviceContext), desc);
        return UpnpStatus.SUCCESS == status;
    }

    public boolean isFailed(DeviceContext deviceContext, UpnpDesc desc) {
        UpnpStatus status = getCachedStatus(resolveTargetDevice(deviceContext), desc);
        return UpnpStatus.FAILED == status;
    }

    /**
     * With no cache entry the status is null, so this returns false even though the state is
     * effectively unknown.
     */
    public boolean isUnknown(DeviceContext deviceContext, UpnpDesc desc) {
        UpnpStatus status = getCachedStatus(resolveTargetDevice(deviceContext), desc);
        return UpnpStatus.UNKNOWN == status;
    }

    /**
     * Returns false for an unusable device or one whose feature flags lack UPnP support. Returns
     * true when nothing is cached yet. Otherwise returns true when the mapping is fully ready or
     * this service's cached status is UNKNOWN.
     */
    public boolean needsUpnpSetup(DeviceContext deviceContext, UpnpDesc desc) {
        DeviceContext target = resolveTargetDevice(deviceContext);
        if (target == null || target.getDeviceId() == null) {
            return false;
        }
        if (target.getDeviceNewFeature() == null
                || !BooleanUtils.isTrue(target.getDeviceNewFeature().getSupportUpnp())) {
            return false;
        }
        UpnpPortMapping entry = getCacheEntry(target.getDeviceId());
        if (entry == null) {
            return true;
        }
        return isUpnpReady(target) || isUnknown(target, desc);
    }

    /**
     * Shortcut for the VOD service's cached status being SUCCESS.
     */
    public boolean isVodReady(DeviceContext deviceContext) {
        return isSuccess(deviceContext, UpnpDesc.VOD);
    }

    /**
     * The context is resolved here, so refreshState and storeAndRun can key the cache by it
     * directly.
     */
    public void refresh(DeviceContext deviceContext, Runnable onSuccess, Runnable onDone) {
        refreshState(resolveTargetDevice(deviceContext), onSuccess, onDone);
    }

    /**
     * Always loads fresh state, ignoring the cache. onSuccess runs only after the new mapping is
     * stored. onDone runs through doFinally after either completion or error. Because the zip
     * sources observe on the main thread, both callbacks run there.
     */
    private void refreshState(DeviceContext deviceContext, Runnable onSuccess, Runnable onDone) {
        Observable chain = loadDeviceState(deviceContext);
        chain.doOnNext(r -> storeAndRun(deviceContext, onSuccess, (UpnpPortMapping) r))
                .doFinally(() -> {
                    if (onDone != null) {
                        onDone.run();
                    }
                })
                .subscribe(r -> { }, e -> LogUtils.verbose(TAG, "refresh state error " + e));
    }

    /**
     * The cache is written before the callback, so the callback reads the new mapping through the
     * public getters.
     */
    private void storeAndRun(DeviceContext deviceContext, Runnable onSuccess, UpnpPortMapping entry) {
        putCache(deviceContext.getDeviceId(), entry);
        if (onSuccess != null) {
            onSuccess.run();
        }
    }


    /**
     * The instance is created when InstanceHolder is first initialized, which happens on the first
     * call here. The JVM's class initialization makes that creation happen once.
     */
    public static UpnpManager getInstance() {
        return InstanceHolder.instance;
    }


    private abstract static class InstanceHolder {
        public static UpnpManager instance = new UpnpManager();
    }
}

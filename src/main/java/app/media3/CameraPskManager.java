/*
 * Supplies each device's media PSK response through one shared instance. It looks first in an
 * in-memory map, then in a disk cache keyed by device ID and app build number, and last asks the
 * device over the IoT request path. A successful network answer is stamped with the local time,
 * written to both caches and emitted, and any error drops the memory entry. setUserInfo must run
 * before the other public methods, because they read the build number and request context from it.
 */
package app.media3;

import app.misc.ModelCache;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.Codec;

import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetMediaPskRequest;
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraPskManager {

    private CameraPskManager() {
    }

    /**
     * Keyed by device ID. It is a concurrent map because network results are stored from the io
     * scheduler while lookups may run on other threads.
     */
    private final Map<String, GetMediaPskResponse> pskCache = new ConcurrentHashMap<>();
    private AppConfig userInfo;

    public static CameraPskManager getInstance() {
        return InstanceHolder.instance;
    }

    // —— Public API ——
    public void setUserInfo(AppConfig u) {
        this.userInfo = u;
    }

    public void clearPsk(String deviceId) {
        pskCache.remove(deviceId);
        // Only the disk entry for the current build number is removed, so entries saved under
        // other builds stay.
        deleteCachedPsk(deviceId, userInfo.getAppBuildNumber());
    }

    public boolean isPskError(Exception e) {
        return e != null && e.getMessage() != null &&
                (e.getMessage().contains("unknown_psk_identity") || e.getMessage().contains("bad_record_mac"));
    }

    public Observable<GetMediaPskResponse> getPsk(DeviceContext ctx) {
        if (ctx == null || TextUtils.isEmpty(ctx.getDeviceId())) {
            return Observable.error(new Exception("DeviceContext Invalid"));
        }

        final String deviceId = ctx.getDeviceId();
        final String buildNumber = userInfo.getAppBuildNumber();

        // The memory check runs as soon as getPsk is called. The disk read and any network request
        // wait for subscription through defer.
        GetMediaPskResponse memory = pskCache.get(deviceId);
        if (memory != null && !isExpired(memory)) {
            return Observable.just(memory);
        }
        return Observable.defer(() -> loadPsk(deviceId, buildNumber, ctx));
    }

    public Observable<GetMediaPskResponse> fetchPsk(DeviceContext ctx) {
        return fetchPskFromNetwork(ctx);
    }

    public void refreshPsk(DeviceContext ctx) {
        final String deviceId = ctx.getDeviceId();
        final String build = userInfo.getAppBuildNumber();

        // Runs on the caller's thread and blocks on the device request. If that request fails,
        // both caches stay empty.
        clearPsk(deviceId); // remove old cache

        IOTResponse resp = requestPsk(ctx);
        if (resp != null && IOTResponseStatus.SUCCESS == resp.getStatus()) {
            GetMediaPskResponse data = (GetMediaPskResponse) resp.getData();
            data.setLocalTimestamp(System.currentTimeMillis());
            saveCachedPsk(deviceId, build, data);
            pskCache.put(deviceId, data);
        }
    }

    private Observable<GetMediaPskResponse> fetchPskFromNetwork(DeviceContext ctx) {
        final String deviceId = ctx.getDeviceId();
        final String build = userInfo.getAppBuildNumber();

        // The device request runs on io, handleResponse caches and emits the result or throws, and
        // results arrive on the main thread. replay(1).refCount() lets subscribers that overlap
        // share one request, and a subscription made after all earlier ones have left starts a new
        // request.
        return Observable.fromCallable(() -> requestPskRaw(ctx))
                .flatMap(resp -> handleResponse(deviceId, build, resp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(err -> onError(deviceId, err))
                .replay(1)
                .refCount();
    }

    private ObservableSource<GetMediaPskResponse> loadPsk(String deviceId, String build, DeviceContext ctx) {
        GetMediaPskResponse disk = readCachedPsk(deviceId, build);
        if (disk != null && !isExpired(disk)) {
            pskCache.put(deviceId, disk);
            return Observable.just(disk).replay(1).refCount();
        }
        return fetchPskFromNetwork(ctx);
    }

    private IOTResponse requestPsk(DeviceContext context) {
        IOTRequest request = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(userInfo, context), new GetMediaPskRequest());
        return DeviceFactory.resolve(context.getDeviceType(), AppIotUtils.stripFromParen(context.getModel())).invoke(request);
    }

    public Observable<GetMediaPskResponse> fetchPskAsync(DeviceContext ctx) {
        return fetchPskFromNetwork(ctx);
    }

    private IOTResponse requestPskRaw(DeviceContext ctx) {
        return requestPsk(ctx);
    }

    private boolean isExpired(GetMediaPskResponse psk) {
        if (psk == null || psk.getExpired() == null || psk.getPskIdentity() == null || psk.getPskPassword() == null) return true;
        try {
            long now = System.currentTimeMillis();
            // Example: with expired 3600 and a stamp at T, the entry counts as stale once now
            // passes T + 3,600,000 - 60,000 ms, which is after 59 minutes. A missing expiry,
            // identity or password also counts as stale.
            return now > psk.getLocalTimestamp() + psk.getExpired() * 1000L - 60 * 1000L;
        } catch (Exception e) {
            return true;
        }
    }

    private void saveCachedPsk(String deviceId, String build, GetMediaPskResponse psk) {
        // The key is the MD5 hex of "deviceId_build", so a new app build never reads PSKs saved
        // under an older one.
        String key = Codec.md5Hex(deviceId + "_" + build);
        ModelCache.save(key, psk, "kasa_camera_psk_model", "kasa_camera_psk_info");
    }

    private GetMediaPskResponse readCachedPsk(String deviceId, String build) {
        String key = Codec.md5Hex(deviceId + "_" + build);
        return (GetMediaPskResponse) ModelCache.read(key, "kasa_camera_psk_model", "kasa_camera_psk_info");
    }

    private void deleteCachedPsk(String deviceId, String build) {
        String key = Codec.md5Hex(deviceId + "_" + build);
        ModelCache.delete(key, "kasa_camera_psk_model", "kasa_camera_psk_info");
    }

    private ObservableSource<GetMediaPskResponse> handleResponse(String deviceId, String build, IOTResponse resp) throws Exception {
        if (resp != null && IOTResponseStatus.SUCCESS == resp.getStatus()) {
            GetMediaPskResponse data = (GetMediaPskResponse) resp.getData();
            data.setLocalTimestamp(System.currentTimeMillis());
            saveCachedPsk(deviceId, build, data);
            pskCache.put(deviceId, data);
            return Observable.just(data);
        }
        // A null response or any non-success status becomes an error, and onError then clears the
        // memory entry.
        throw new Exception("Request failed or invalid response");
    }

    private void onError(String deviceId, Throwable t) {
        pskCache.remove(deviceId);
    }

    /**
     * JVM class-initialization rules create the instance lazily on the first getInstance call, and
     * creation is thread-safe.
     */
    private abstract static class InstanceHolder {
        public static CameraPskManager instance = new CameraPskManager();
    }
}

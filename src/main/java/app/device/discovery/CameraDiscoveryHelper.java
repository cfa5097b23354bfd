/*
 * Finds one camera on the local network and emits it as soon as it appears. discoverCamera starts
 * with one scan from TdpNetworkService. If that scan completes with no cameras, scanWithRetry
 * waits 500 ms and scans again, chaining further rounds through buildSecondSource and
 * buildFirstSource. Each scan's result map is flattened into single cameras, and repeats by MD5
 * are dropped. The first camera that passes the match test ends the stream and triggers dispose on
 * sCache; any error ends the search as an empty completion.
 */
package app.device.discovery;

import app.wifi.DeviceInfoManager;

import android.app.Application;
import android.text.TextUtils;

import com.jaltatia.libtdp.bean.TDPCameraDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.device.tdp.TdpNetworkService;
import app.util2.TextUtils2;

public class CameraDiscoveryHelper {

    /**
     * Read once when the class loads. listCameraIds scans through this reference, and
     * discoverCamera calls dispose on it after a match.
     */
    private static final TdpNetworkService sCache = TdpNetworkService.getInstance();

    static TdpNetworkService getCache() {
        return sCache;
    }

    /**
     * Loops back into scanWithRetry with the scanId of the first search, so the 5000 ms limit in
     * shouldSkipScan counts from the start of the whole search, not from this round.
     */
    static Observable buildFirstSource(final Application application, final String appUserId, final int groupId, long scanId) {
        return scanWithRetry(application, appUserId, groupId, scanId);
    }

    static Observable buildSecondSource(final Application application, int groupId) {
        return listCameraIds(application, groupId);
    }

    public static Observable discoverCamera(final Application application,
                                     final String appUserId,
                                     final int groupId,
                                     final String deviceIdMd5,
                                     final boolean resetWiFiOnly,
                                     final EnumDeviceType deviceType) {
        // The same test appears twice.
        return searchCameras(application, appUserId, groupId).takeUntil(new Predicate() {
            public boolean isMatch(TDPCameraDevice cameraDevice) {
                EnumDeviceType enumDeviceType = EnumDeviceType.fromType(cameraDevice.getDeviceType());
                if (TextUtils2.isEmpty(deviceIdMd5)) {
                    return !TextUtils2.isEmpty(cameraDevice.getDeviceIdMd5())
                            && (deviceType == null || deviceType == enumDeviceType)
                            && (TextUtils.isEmpty(cameraDevice.getOwner())
                            || (!TextUtils.isEmpty(cameraDevice.getOwner())
                            && TextUtils.equals("192.168.191.1", cameraDevice.getIp()))
                            || resetWiFiOnly && cameraDevice.isResetWiFi());
                }
                return deviceIdMd5.equalsIgnoreCase(cameraDevice.getDeviceIdMd5())
                        && !TextUtils.isEmpty(cameraDevice.getOwner());
            }

            @Override
            public boolean test(Object o) {
                return isMatch((TDPCameraDevice) o);
            }
        }).filter(new Predicate() {
            public boolean isMatch(TDPCameraDevice cameraDevice) {
                if (TextUtils2.isEmpty(deviceIdMd5)) {
                    return !TextUtils2.isEmpty(cameraDevice.getDeviceIdMd5())
                            && (deviceType == null || deviceType == EnumDeviceType.fromType(cameraDevice.getDeviceType()))
                            && (TextUtils.isEmpty(cameraDevice.getOwner())
                            || (!TextUtils.isEmpty(cameraDevice.getOwner())
                            && TextUtils.equals("192.168.191.1", cameraDevice.getIp()))
                            || resetWiFiOnly && cameraDevice.isResetWiFi());
                }
                return deviceIdMd5.equalsIgnoreCase(cameraDevice.getDeviceIdMd5())
                        && !TextUtils.isEmpty(cameraDevice.getOwner());
            }

            @Override
            public boolean test(Object o) {
                return isMatch((TDPCameraDevice) o);
            }
        }).doOnNext(new Consumer() {
            // Runs as the matched camera passes and before the subscriber receives it.
            public void onDeviceFound(TDPCameraDevice cameraDevice) {
                getCache().dispose();
            }

            @Override
            public void accept(Object o) {
                onDeviceFound((TDPCameraDevice) o);
            }
        });
    }

    /**
     * scanId is taken here and serves as the start time for every later skip check. switchIfEmpty
     * only fires on an empty source, so a first scan that finds cameras, none of them matching,
     * completes the search with nothing emitted. onErrorResumeNext turns any error, including the
     * one raised when the skip check trips, into a plain completion.
     */
    private static Observable searchCameras(final Application application, final String appUserId, final int groupId) {
        long scanId = System.currentTimeMillis();
        return listCameraIds(application, groupId)
                .switchIfEmpty(scanWithRetry(application, appUserId, groupId, scanId))
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Observable.just runs shouldSkipScan when this method is called, not on subscription.
     * buildSource builds the next round's chain as soon as the timer fires, so the check that
     * allows another round is made when the current round starts. Example: a round that starts 4.8
     * s after scanId passes the check, so one more round follows even if this scan ends after 5 s.
     */
    private static Observable scanWithRetry(final Application application, final String appUserId, final int groupId,
                                     final long scanId) {
        return Observable.just(shouldSkipScan(appUserId, scanId))
                .flatMap(new Function() {
                    public ObservableSource delayOrThrow(Boolean shouldSkipScan) {
                        return shouldSkipScan
                                ? Observable.error(new Exception())
                                : Observable.timer(500L, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Object apply(Object o) {
                        return delayOrThrow((Boolean) o);
                    }
                }).flatMap(new Function() {
                    public ObservableSource buildSource(Long aLong) {
                        return buildSecondSource(application, groupId)
                                .switchIfEmpty(buildFirstSource(application, appUserId, groupId, scanId));
                    }

                    @Override
                    public Object apply(Object o) {
                        return buildSource((Long) o);
                    }
                });
    }

    /**
     * At exactly 5000 ms this is still false. Example: lastScanTime 1000 and now 6001 give 5001,
     * so the search stops.
     */
    private static boolean shouldSkipScan(String appUserId, long lastScanTime) {
        return !DeviceInfoManager.getInstance().isConnected()
                || System.currentTimeMillis() - lastScanTime > 5000L;
    }

    /**
     * A null MD5 is keyed as "", so every camera without an MD5 collapses into the first one seen.
     * distinct keeps its seen set per subscription.
     */
    private static Observable listCameraIds(Application application, int groupId) {
        return sCache.scanCameraDevices(groupId, 500, 500)
                .flatMapIterable(new Function() {
                    public Iterable<TDPCameraDevice> toValues(Map<String, TDPCameraDevice> map) {
                        return map.values();
                    }

                    @Override
                    public Object apply(Object o) {
                        return toValues((Map<String, TDPCameraDevice>) o);
                    }
                })
                .distinct(new Function() {
                    public String toMd5(TDPCameraDevice TDPCameraDevice) {
                        return TDPCameraDevice.getDeviceIdMd5() == null ? "" : TDPCameraDevice.getDeviceIdMd5();
                    }

                    @Override
                    public Object apply(Object o) {
                        return toMd5((TDPCameraDevice) o);
                    }
                });
    }
}

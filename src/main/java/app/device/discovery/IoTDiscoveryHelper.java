/*
 * Finds one IoT device on the local network, sending each scan to a broadcast address taken from
 * the Wi-Fi DHCP settings. discoverDevice tries one scan, then on an empty result falls into
 * scanWithRetry. scanWithRetry waits 500 ms and scans again, chaining rounds through
 * buildSecondSource and buildFirstSource until the skip check trips. Scan maps are flattened and
 * repeats by MD5 dropped. The first matching device ends the stream and triggers dispose on
 * sCache. Unlike the camera search, the skip check also requires the current network to belong to
 * appUserId.
 */
package app.device.discovery;

import app.wifi.DeviceInfoManager;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.jaltatia.libtdp.bean.TDPIoTDevice;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.device.tdp.TdpNetworkService;
import app.util2.TextUtils2;

public class IoTDiscoveryHelper {

    /**
     * Read once when the class loads. Scans go through it, and discoverDevice calls dispose on it
     * after a match.
     */
    private static final TdpNetworkService sCache = TdpNetworkService.getInstance();

    static TdpNetworkService getCache() {
        return sCache;
    }

    /**
     * Re-enters scanWithRetry with the first search's scanId, so the 5000 ms limit counts from the
     * start of the whole search.
     */
    static Observable buildFirstSource(final Application application, final String appUserId, final int groupId, long scanId) {
        return scanWithRetry(application, appUserId, groupId, scanId);
    }

    static Observable buildSecondSource(final Application application, int groupId) {
        return listDeviceIds(application, groupId);
    }

    private static String getBroadcastAddress(Application application) {
        // Runs and tests set device.broadcast.address to 127.0.0.1, where the device stand-ins answer.
        if (System.getProperty("device.broadcast.address") != null) {
            return System.getProperty("device.broadcast.address");
        }
        WifiManager manager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (manager == null || manager.getDhcpInfo() == null) {
            return "255.255.255.255";
        }

        DhcpInfo dhcp = manager.getDhcpInfo();
        int ipAddress = dhcp.ipAddress;
        int netmask = dhcp.netmask;
        int broadcastInt = (ipAddress & netmask) | ~netmask;
        String broadcastAddress = Formatter.formatIpAddress(broadcastInt);
        return broadcastAddress;
    }

    /**
     * With an empty deviceIdMd5, a device matches when it has an MD5, is in factory-default state,
     * and, when deviceType is non-empty, reports exactly that type (case-sensitive). With a
     * deviceIdMd5, it needs the same MD5 in any letter case and must not be factory default.
     * takeUntil forwards the match and the non-matching devices before it; the filter below drops
     * the latter, so both tests must stay identical.
     */
    public static Observable discoverDevice(final Application application,
                                     final String appUserId,
                                     final int groupId,
                                     final String deviceIdMd5,
                                     final String deviceType) {
        return searchDevices(application, appUserId, groupId).takeUntil(new Predicate() {
            public boolean isMatch(TDPIoTDevice iotDevice) {
                if (TextUtils2.isEmpty(deviceIdMd5)) {
                    return !TextUtils2.isEmpty(iotDevice.getDeviceIdMd5())
                            && iotDevice.isFactoryDefault()
                            && (TextUtils2.isEmpty(deviceType) || deviceType.equals(iotDevice.getDeviceType()));
                }
                return deviceIdMd5.equalsIgnoreCase(iotDevice.getDeviceIdMd5())
                        && !iotDevice.isFactoryDefault();
            }

            @Override
            public boolean test(Object o) {
                return isMatch((TDPIoTDevice) o);
            }
        }).filter(new Predicate() {
            public boolean isMatch(TDPIoTDevice iotDevice) {
                if (TextUtils2.isEmpty(deviceIdMd5)) {
                    return !TextUtils2.isEmpty(iotDevice.getDeviceIdMd5())
                            && iotDevice.isFactoryDefault()
                            && (TextUtils2.isEmpty(deviceType) || deviceType.equals(iotDevice.getDeviceType()));
                }
                return deviceIdMd5.equalsIgnoreCase(iotDevice.getDeviceIdMd5())
                        && !iotDevice.isFactoryDefault();
            }

            @Override
            public boolean test(Object o) {
                return isMatch((TDPIoTDevice) o);
            }
        }).doOnNext(new Consumer() {
            // Runs before the subscriber receives the matched device.
            public void onDeviceFound(TDPIoTDevice iotDevice) {
                getCache().dispose();
            }

            @Override
            public void accept(Object o) {
                onDeviceFound((TDPIoTDevice) o);
            }
        });
    }

    /**
     * If the first scan finds devices but none match, switchIfEmpty does not fire and the search
     * ends empty. Any error, including the skip Exception, becomes a plain completion.
     */
    private static Observable searchDevices(final Application application, final String appUserId, final int groupId) {
        long scanId = System.currentTimeMillis();
        return listDeviceIds(application, groupId)
                .switchIfEmpty(scanWithRetry(application, appUserId, groupId, scanId))
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * shouldSkipScan runs when this method is called. The next round's chain is built when the
     * timer fires, so the check for a further round is made as the current round starts.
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
     * Stops the search when there is no connection, when the network does not belong to appUserId,
     * or when more than 5000 ms have passed. Example: a lastScanTime 5001 ms ago stops it; one
     * exactly 5000 ms ago does not.
     */
    private static boolean shouldSkipScan(String appUserId, long lastScanTime) {
        return !DeviceInfoManager.getInstance().isConnected()
                || !DeviceInfoManager.getInstance().isCurrentNetwork(appUserId)
                || System.currentTimeMillis() - lastScanTime > 5000L;
    }

    /**
     * The broadcast address is worked out on each call, so every retry round reads the DHCP
     * settings again. A null MD5 is keyed as "", so all such devices collapse into the first one
     * seen.
     */
    private static Observable listDeviceIds(Application application, int groupId) {
        String broadcastAddress = getBroadcastAddress(application);
        return sCache.scanIoTDevices(broadcastAddress, groupId, 500, 500)
                .flatMapIterable(new Function() {
                    public Iterable<TDPIoTDevice> toValues(Map<String, TDPIoTDevice> map) {
                        return map.values();
                    }

                    @Override
                    public Object apply(Object o) {
                        return toValues((Map<String, TDPIoTDevice>) o);
                    }
                })
                .distinct(new Function() {
                    public String toMd5(TDPIoTDevice tdpIoTDevice) {
                        return tdpIoTDevice.getDeviceIdMd5() != null ? tdpIoTDevice.getDeviceIdMd5() : "";
                    }

                    @Override
                    public Object apply(Object o) {
                        return toMd5((TDPIoTDevice) o);
                    }
                });
    }
}

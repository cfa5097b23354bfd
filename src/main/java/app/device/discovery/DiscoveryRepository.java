/*
 * Collects devices found on the local network by two means: TDP IoT discovery through
 * TdpNetworkService, and UDP broadcasts through KasaUDPHelper. It merges them into one map of
 * TPDiscoverDevice. The UDP sources key each device by the MD5 hex of its device ID, and the TDP
 * sources keep the keys the service returns. discoverAllBroadcast zips one result from each of
 * three single-shot sources. discoverAllCached combines the latest maps of three ongoing sources,
 * each seeded with an empty map. LoadingTimeLog start and end calls time each source, and the one
 * instance is reached through getInstance.
 */
package app.device.discovery;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libkasanetwork.kasaudp.KasaUDPHelper;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;


import io.reactivex.functions.Function3;
import io.reactivex.functions.Function;

import app.support.LoadingTimeLog;
import app.util2.Codec;
import app.logging2.AppLog;
import app.device.tdp.TdpNetworkService;

public class DiscoveryRepository {

    /**
     * Log tag used through getTag by the merge in discoverAllBroadcast.
     */
    private static final String TAG = "e";

    /**
     * Holder class idiom: INSTANCE is built when this class is first initialized, which happens on
     * the first getInstance call. Class initialization runs once, so concurrent first callers all
     * get the same object.
     */
    private static abstract class RepositoryHolder {
        private final static DiscoveryRepository INSTANCE = new DiscoveryRepository();

        static DiscoveryRepository getInstance() {
            return INSTANCE;
        }
    }

    public static DiscoveryRepository getInstance() {
        return RepositoryHolder.getInstance();
    }

    private DiscoveryRepository() {

    }

    /**
     * Feeds discoverAllCached. The timer starts when this method is called, not when the result is
     * subscribed. onErrorReturnItem turns a failure into one empty map and then completes, and
     * startWith gives combineLatest an empty map from this source at once.
     */
    private Observable discoverTpDevices() {
        LoadingTimeLog.startAllTdp();//all tdp timer start
        return TdpNetworkService.getInstance().discoverIoTDevicesWithStats(8, 300, 900)
                .map(new Function() {
                    // Wraps each device under its original key. An empty input yields an empty map
                    // and logs a cost with count 0. The cost is logged again for every map the
                    // service emits.
                    public Map<String, TPDiscoverDevice> toTpDiscoverMap(Map<String, TDPIoTDevice> tpMap) {
                        Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                        for (Map.Entry<String, TDPIoTDevice> d : tpMap.entrySet()) {
                            deviceMap.put(d.getKey(), new TPDiscoverDevice(d.getValue()));
                        }
                        LoadingTimeLog.logAllTdpCost(deviceMap.size());//all tdp timer end
                        return deviceMap;
                    }

                    @Override
                    public Object apply(Object o) {
                        return toTpDiscoverMap((Map<String, TDPIoTDevice>) o);
                    }
                }).onErrorReturnItem(new HashMap<>()).startWith(new HashMap<>());
    }

    /**
     * Feeds discoverAllBroadcast. It has no error fallback and no startWith, so an error here
     * fails the whole zip, and the zip waits for this source's first real map.
     */
    private Observable discoverTpDevicesCached() {
        LoadingTimeLog.startAllTdp();//all tdp timer start
        return TdpNetworkService.getInstance().discoverIoTDevices(8, 300, 1800)
                .map(new Function() {
                    public Map<String, TPDiscoverDevice> toTpDiscoverMap(Map<String, TDPIoTDevice> tpMap) {
                        Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                        for (Map.Entry<String, TDPIoTDevice> d : tpMap.entrySet()) {
                            deviceMap.put(d.getKey(), new TPDiscoverDevice(d.getValue()));
                        }
                        LoadingTimeLog.logAllTdpCost(deviceMap.size());//all tdp timer end
                        return deviceMap;
                    }

                    @Override
                    public Object apply(Object o) {
                        return toTpDiscoverMap((Map<String, TDPIoTDevice>) o);
                    }
                });
    }

    /**
     * When the flag is false this returns one empty map, so the zip still gets an item from this
     * slot. The dedupe is decided by the first entry for each device ID: that ID is recorded
     * before the lnkOn check, so if the first entry has lnkOn 1, every later entry with that ID is
     * skipped too. Example: entries [A with lnkOn 1, A with lnkOn 0] give an empty map here.
     */
    private Observable discoverKasaReOnce(boolean discoverKasaDeviceMqtt) {
        if (discoverKasaDeviceMqtt) {
            LoadingTimeLog.startKasaUdpRe();//udp timer start
            return KasaUDPHelper.INSTANCE.startKasaREUDPBroadcastOnce(3, 1000)
                    .map(new Function() {
                        public Map<String, TPDiscoverDevice> toKasaMap(List<DeviceContextImpl> kasaList) {
                            Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                            // 保存deviceId，去重
                            Set<String> deviceIdList = new HashSet<>();

                            for (DeviceContextImpl device : kasaList) {
                                if (!deviceIdList.contains(device.getDeviceId())) {
                                    deviceIdList.add(device.getDeviceId());
                                    // 去掉lnkOn=1的设备
                                    if (device.getLnkOn() == null || device.getLnkOn() != 1) {
                                        deviceMap.put(Codec.md5Hex(device.getDeviceId()), new TPDiscoverDevice(device));
                                    }
                                }
                            }
                            LoadingTimeLog.logKasaUdpReceiveCost(deviceMap.size());//udp timer end
                            return deviceMap;
                        }

                        @Override
                        public Object apply(Object o) {
                            return toKasaMap((List<DeviceContextImpl>) o);
                        }
                    });
        }
        return Observable.just(new HashMap<>());
    }

    /**
     * Here the ID is recorded only when the device is kept. Example: the same list [A with lnkOn
     * 1, A with lnkOn 0] keeps the second A. Each emitted list is converted on its own, so the
     * dedupe holds only within one list. A failure becomes an empty map that replaces this
     * source's latest value in combineLatest.
     */
    private Observable discoverKasaInTime(boolean discoverKasaDeviceUdp) {
        if (discoverKasaDeviceUdp) {
            LoadingTimeLog.startKasaUdp();//udp timer start
            return KasaUDPHelper.INSTANCE.startKasaUDPBroadcastInTime(3, 1000, false)
                    .map(new Function() {
                        public Map<String, TPDiscoverDevice> toKasaMap(List<DeviceContextImpl> kasaList) {
                            Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                            // 保存deviceId，去重
                            Set<String> deviceIdList = new HashSet<>();

                            for (DeviceContextImpl device : kasaList) {
                                // 去掉lnkOn=1的设备
                                if (!deviceIdList.contains(device.getDeviceId())
                                        && (device.getLnkOn() == null || device.getLnkOn() != 1)) {
                                    deviceIdList.add(device.getDeviceId());
                                    deviceMap.put(Codec.md5Hex(device.getDeviceId()), new TPDiscoverDevice(device));
                                }
                            }
                            LoadingTimeLog.logKasaUdpCost(deviceMap.size());//udp timer end
                            return deviceMap;
                        }

                        @Override
                        public Object apply(Object o) {
                            return toKasaMap((List<DeviceContextImpl>) o);
                        }
                    }).onErrorReturnItem(new HashMap<>()).startWith(new HashMap<>());
        }
        return Observable.just(new HashMap<>());
    }

    /**
     * Uses the same dedupe and lnkOn rule as discoverKasaReOnce: the first entry per ID decides.
     * It logs through logKasaUdpCost rather than logKasaUdpReceiveCost.
     */
    private Observable discoverKasaOnce(boolean discoverKasaDeviceUdp) {
        if (discoverKasaDeviceUdp) {
            LoadingTimeLog.startKasaUdp();//udp timer start
            return KasaUDPHelper.INSTANCE.startKasaUDPBroadcastOnce(3, 1000)
                    .map(new Function() {
                        public Map<String, TPDiscoverDevice> toKasaMap(List<DeviceContextImpl> kasaList) {
                            Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                            // 保存deviceId，去重
                            Set<String> deviceIdList = new HashSet<>();

                            for (DeviceContextImpl device : kasaList) {
                                if (!deviceIdList.contains(device.getDeviceId())) {
                                    deviceIdList.add(device.getDeviceId());
                                    // 去掉lnkOn=1的设备
                                    if (device.getLnkOn() == null || device.getLnkOn() != 1) {
                                        deviceMap.put(Codec.md5Hex(device.getDeviceId()), new TPDiscoverDevice(device));
                                    }
                                }
                            }
                            LoadingTimeLog.logKasaUdpCost(deviceMap.size());//udp timer end
                            return deviceMap;
                        }

                        @Override
                        public Object apply(Object o) {
                            return toKasaMap((List<DeviceContextImpl>) o);
                        }
                    });
        }
        return Observable.just(new HashMap<>());
    }

    /**
     * Passes true as the third broadcast argument and applies no lnkOn filter, so every distinct
     * device ID in a list is kept. The seeding and error handling match discoverKasaInTime.
     */
    private Observable discoverKasaInTimeSecure(boolean discoverKasaDeviceMqtt) {
        if (discoverKasaDeviceMqtt) {
            LoadingTimeLog.startKasaUdpRe();//udp timer start
            return KasaUDPHelper.INSTANCE.startKasaUDPBroadcastInTime(3, 1000, true).map(new Function() {
                public Map<String, TPDiscoverDevice> toKasaMap(List<DeviceContextImpl> deviceContexts) {
                    Map<String, TPDiscoverDevice> allKasaDevice = new HashMap<>();
                    // 保存deviceId，去重
                    Set<String> deviceIdList = new HashSet<>();
                    for (DeviceContextImpl device : deviceContexts) {
                        if (!deviceIdList.contains(device.getDeviceId())) {
                            deviceIdList.add(device.getDeviceId());
                            allKasaDevice.put(Codec.md5Hex(device.getDeviceId()), new TPDiscoverDevice(device));
                        }
                    }
                    LoadingTimeLog.logKasaUdpReceiveCost(allKasaDevice.size());//udp timer end
                    return allKasaDevice;
                }

                @Override
                public Object apply(Object o) {
                    return toKasaMap((List<DeviceContextImpl>) o);
                }
            }).onErrorReturnItem(new HashMap<>()).startWith(new HashMap<>());
        }
        return Observable.just(new HashMap<>());
    }

    /**
     * The one flag gates both UDP sources. zip pairs the nth map of each source and stops as soon
     * as any source ends. Maps are merged TDP first, then the two UDP maps in order, so on a
     * shared key the later map wins. Example: key k present in both the TDP map and the last UDP
     * map keeps the last UDP entry.
     */
    public Observable discoverAllBroadcast(boolean discoverKasaDeviceMqtt) {
        return Observable.zip(discoverTpDevicesCached(), discoverKasaOnce(discoverKasaDeviceMqtt),
                discoverKasaReOnce(discoverKasaDeviceMqtt), new Function3() {
                    @Override
                    public Object apply(Object o, Object o1, Object o2) {
                        return combine((Map<String, TPDiscoverDevice>) o,
                                (Map<String, TPDiscoverDevice>) o1,
                                (Map<String, TPDiscoverDevice>) o2);
                    }

                    public Map<String, TPDiscoverDevice> combine(Map<String, TPDiscoverDevice> allTpDevice,
                                                                 Map<String, TPDiscoverDevice> kasaDCDevice,
                                                                 Map<String, TPDiscoverDevice> kasaREDevice) {
                        Map<String, TPDiscoverDevice> allDevice = new HashMap<>();
                        //合并并打印设备信息
                        allDevice.putAll(allTpDevice);
                        allDevice.putAll(kasaDCDevice);
                        allDevice.putAll(kasaREDevice);

                        String additionMsg = "startAllBroadcast: \tTDPMap Details: " + DeviceMapHelper.describeDevices(allTpDevice.values())
                                + "\nUDPMap Details: " + DeviceMapHelper.describeDevices(kasaDCDevice.values());

                        AppLog.logDebugTagged(getTag(), additionMsg);
                        return allDevice;
                    }
                });
    }

    /**
     * The first output is the merge of three empty maps, emitted at once because every source
     * starts with, or only has, an empty map. After that, each new map from any source produces a
     * fresh merge with the other two sources' latest maps. When the flag is false, both UDP slots
     * hold an empty map for the whole stream. Each merge logs its size.
     */
    public Observable discoverAllCached(boolean discoverKasaDeviceMqtt) {
        LoadingTimeLog.startAllBroadcast();//all broadcast timer start
        return Observable.combineLatest(discoverTpDevices(), discoverKasaInTime(discoverKasaDeviceMqtt),
                discoverKasaInTimeSecure(discoverKasaDeviceMqtt), new Function3() {
                    @Override
                    public Object apply(Object o, Object o1, Object o2) {
                        return combine((Map<String, TPDiscoverDevice>) o,
                                (Map<String, TPDiscoverDevice>) o1,
                                (Map<String, TPDiscoverDevice>) o2);
                    }

                    public Map<String, TPDiscoverDevice> combine(Map<String, TPDiscoverDevice> allTpDevice,
                                                                 Map<String, TPDiscoverDevice> kasaDCDevice,
                                                                 Map<String, TPDiscoverDevice> kasaREDevice) {
                        Map<String, TPDiscoverDevice> allDevice = new HashMap<>();
                        allDevice.putAll(allTpDevice);
                        allDevice.putAll(kasaDCDevice);
                        allDevice.putAll(kasaREDevice);

                        LoadingTimeLog.logAllBroadcastCost(allDevice.size());
                        return allDevice;
                    }
                });
    }

    /**
     * The arguments go straight to discoverCameras. The result starts with an empty map, and
     * errors are not caught here, so they reach the subscriber.
     */
    public Observable listDevicesInRange(int type, int commandTimeOut, int timeout) {
        return TdpNetworkService.getInstance().discoverCameras(type, commandTimeOut, timeout)
                .map(new Function() {
                    public Map<String, TPDiscoverDevice> toTpDiscoverMap(Map<String, TDPIoTDevice> tpMap) {
                        Map<String, TPDiscoverDevice> deviceMap = new HashMap<>();
                        for (Map.Entry<String, TDPIoTDevice> d : tpMap.entrySet()) {
                            deviceMap.put(d.getKey(), new TPDiscoverDevice(d.getValue()));
                        }
                        return deviceMap;
                    }

                    @Override
                    public Object apply(Object o) {
                        return toTpDiscoverMap((Map<String, TDPIoTDevice>) o);
                    }
                }).startWith(new HashMap<>());
    }

    /**
     * Static so the anonymous merge function in discoverAllBroadcast can reach the tag.
     */
    static String getTag() {
        return TAG;
    }
}

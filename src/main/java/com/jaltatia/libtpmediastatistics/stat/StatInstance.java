/*
 * Keeps process-wide registries of per-stream statistics: one BasicConnInfo and one
 * ConnInfoCollect for each device id and stream type, both under the string key built by getKey.
 * Insert, get and remove all derive the same key, so a record is found only with the exact id and
 * type pair it was stored under. getSucType converts a raw success code into a BasicConnInfo path
 * constant.
 */
package com.jaltatia.libtpmediastatistics.stat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatInstance {

    private final Map<String, BasicConnInfo> basicConnInfoMap;
    private final Map<String, ConnInfoCollect> connInfoCollectMap;

    public static StatInstance getInstance() {
        // The JVM initializes SingletonHolder on first access, so the instance is created lazily
        // and exactly once.
        return StatInstance.SingletonHolder.instance();
    }

    public static String getKey(String id, StatStreamType streamType) {
        // Example: id "cam1" with PREVIEW gives "cam1_preview". A null streamType throws
        // NullPointerException, while a null id becomes the text null.
        return id + "_" + streamType.value();
    }

    /**
     * 获取成功连接的类型, 通过sucCode
     * */
    public static int getSucType(int sucCode) {
        // Only these four codes map to a path; any other, such as 0x01, falls to UNKNOWN.
        switch (sucCode) {
            case 0x00:
                return BasicConnInfo.RELAY;
            case 0x10:
                return BasicConnInfo.P2P;
            case 0x11:
                return BasicConnInfo.UPNP;
            case 0x100:
                return BasicConnInfo.LOCAL;
            default:
                return BasicConnInfo.UNKNOWN;
        }
    }

    private StatInstance() {
        // ConcurrentHashMap lets threads use the maps without extra locking but rejects null
        // values, so inserting a null record throws NullPointerException.
        basicConnInfoMap = new ConcurrentHashMap<>();
        connInfoCollectMap = new ConcurrentHashMap<>();
    }

    public BasicConnInfo getBasicConnInfo(String id, StatStreamType streamType) {
        String key = getKey(id, streamType);
        return basicConnInfoMap.get(key);
    }

    public ConnInfoCollect getConnInfoCollect(String id, StatStreamType streamType) {
        String key = getKey(id, streamType);
        return connInfoCollectMap.get(key);
    }

    public void insertBasicConnInfo(String id, StatStreamType streamType, BasicConnInfo connInfo) {
        String key = getKey(id, streamType);
        // Replaces any record already stored under the same key.
        basicConnInfoMap.put(key, connInfo);
    }

    public void insertConnInfoCollect(String id, StatStreamType streamType, ConnInfoCollect connInfoCollect) {
        String key = getKey(id, streamType);
        connInfoCollectMap.put(key, connInfoCollect);
    }

    public BasicConnInfo removeBasicConnInfo(String id, StatStreamType streamType) {
        String key = getKey(id, streamType);
        return basicConnInfoMap.remove(key);
    }

    public ConnInfoCollect removeConnInfoCollect(String id, StatStreamType streamType) {
        String key = getKey(id, streamType);
        return connInfoCollectMap.remove(key);
    }

    private static class SingletonHolder {
        private static final StatInstance INSTANCE = new StatInstance();
        static StatInstance instance() {
            return INSTANCE;
        }
    }
}

/*
 * Keeps one process-wide map from a device key to its SessionInfo through the INSTANCE constant.
 * TPKLAPClient and HandShakerClient use the uppercase MD5 of the device id as the key, and lookups
 * scan the keys for an equal string.
 */
package com.midetec.tpcommon.tpclient.klap;

import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;

public enum KLAPSessionManager {
    INSTANCE;

    private Map<String, SessionInfo> sessionInfoMap;

    private KLAPSessionManager() {
        sessionInfoMap = new HashedMap();
    }

    public void clearSessionInfos() {
        sessionInfoMap.clear();
    }

    public SessionInfo getSessionInfoByDeviceIdMD5(String md5String) {
        if (md5String == null) {
            return null;
        }
        for (String deviceIdMd5 : sessionInfoMap.keySet()) {
            if (md5String.equals(deviceIdMd5)) {
                return sessionInfoMap.get(deviceIdMd5);
            }
        }

        return null;
    }

    public void removeSessionInfoByDeviceId(String deviceId) {
        if(sessionInfoMap.size() == 0){
            return;
        }
        if (deviceId == null) {
            return;
        }
        for (String deviceIdMd5 : sessionInfoMap.keySet()) {
            if (deviceId.equals(deviceIdMd5)) {
                // Breaking right after the removal stops the loop before its key iterator advances
                // over the changed map.
                sessionInfoMap.remove(deviceIdMd5);
                break;
            }
        }
    }

    /**
     * When a session already exists for the key, its fields are overwritten in place rather than
     * the entry being replaced, so a SessionInfo a caller already holds sees the new keys and seq.
     * A null key or session is ignored.
     */
    public void saveSessionInfo(String md5text, SessionInfo sessionInfo) {
        if (md5text == null || sessionInfo == null) {
            return;
        }
        SessionInfo info = getSessionInfoByDeviceIdMD5(md5text);
        if (info == null) {
            sessionInfoMap.put(md5text, sessionInfo);
        } else {
            info.setCookie(sessionInfo.getCookie());
            info.setLdk(sessionInfo.getLdk());
            info.setLsk(sessionInfo.getLsk());
            info.setIvb(sessionInfo.getIvb());
            info.setSeq(sessionInfo.getSeq());
        }

    }

}

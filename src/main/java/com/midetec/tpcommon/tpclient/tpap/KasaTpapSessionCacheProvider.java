/*
 * Implements the TlaSessionStore callbacks by passing session storage to
 * IoTTpapSessionSerializeUtils and keeping retry counts per device id in a static concurrent map.
 * Deleting a session also drops its retry count, and the static reset clears both stores.
 */
package com.midetec.tpcommon.tpclient.tpap;

import com.jaltatia.libtapoiotnetwork.transport.tpap.IoTTpapSessionSerializeUtils;
import com.jaltatia.tls.session.TlaSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dalraria.TlaSessionStore;

/** The TPAP session store of the SDK clients, over the persistent session map keyed by device MAC. */
public class KasaTpapSessionCacheProvider implements TlaSessionStore {

    /**
     * Static, so every instance shares one set of counts.
     */
    private static final Map<String, Integer> RETRY_COUNTS = new ConcurrentHashMap<>();

    public static void reset() {
        IoTTpapSessionSerializeUtils.reset();
        RETRY_COUNTS.clear();
    }

    public void removeSession(String deviceId) {
        deleteSession(deviceId);
    }

    public boolean isSessionValid(String deviceId) {
        // A null session gives false before isValid is reached, which would otherwise dereference
        // it.
        TlaSession session = loadSession(deviceId);
        return session != null && isValid(session);
    }

    @Override
    public TlaSession loadSession(String deviceId) {
        return IoTTpapSessionSerializeUtils.getSession(deviceId);
    }

    @Override
    public void saveSession(String deviceId, TlaSession session, boolean usePushSuffix) {
        IoTTpapSessionSerializeUtils.putSession(deviceId, session);
    }

    @Override
    public void deleteSession(String deviceId) {
        IoTTpapSessionSerializeUtils.removeSession(deviceId);
        RETRY_COUNTS.remove(deviceId);
    }

    @Override
    public void setRetryCount(String deviceId, int retryCount) {
        RETRY_COUNTS.put(deviceId, retryCount);
    }

    @Override
    public boolean isValid(TlaSession session) {
        // Only presence is checked: any positive expiry value passes, with no comparison against
        // the current time.
        return session.getSessionId() != null && session.getSessionExpired() > 0 && session.getSessionCipher() != null;
    }
}

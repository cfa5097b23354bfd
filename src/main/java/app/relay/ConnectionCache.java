/*
 * Keeps two process-wide maps of ConnectionParam keyed by player id, a primary set and a secondary
 * set, behind synchronized static get, put and remove methods. Each put stamps the param with the
 * current time as its pre-connection success time before storing it.
 */
package app.relay;

import com.jaltatia.libtpp2prelay.bean.ConnectionParam;

import java.util.HashMap;
import java.util.Map;

public abstract class ConnectionCache {
    public static Map<String, ConnectionParam> primaryParams = new HashMap<>();
    public static Map<String, ConnectionParam> secondaryParams = new HashMap<>();

    public static synchronized ConnectionParam getSecondaryParam(String playerId) {
        return secondaryParams.get(playerId);
    }

    public static synchronized ConnectionParam getPrimaryParam(String playerId) {
        return primaryParams.get(playerId);
    }

    public static synchronized void removeSecondaryParam(String playId) {
        secondaryParams.remove(playId);
    }

    public static synchronized void removePrimaryParam(String playId) {
        primaryParams.remove(playId);
    }

    public static synchronized void putSecondaryParam(String playId, ConnectionParam param) {
        // The time is written onto the caller's object itself, so storing a param again refreshes
        // it, and a repeated id replaces the earlier entry.
        param.setPreConnectionSuccessTime(System.currentTimeMillis());
        secondaryParams.put(playId, param);
    }

    public static synchronized void putPrimaryParam(String playId, ConnectionParam param) {
        param.setPreConnectionSuccessTime(System.currentTimeMillis());
        primaryParams.put(playId, param);
    }
}

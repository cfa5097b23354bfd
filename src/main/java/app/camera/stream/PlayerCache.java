/*
 * Process-wide registry of stream views, keyed by device ID and stream type. The ConcurrentHashMap
 * lets any thread read and update it, and the holder class creates the single instance on the
 * first getInstance call.
 */
package app.camera.stream;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerCache {

    private final Map players;

    private PlayerCache() {
        this.players = new ConcurrentHashMap();
    }

    /**
     * Key is the device ID, a dot, then the stream type's value, so each device has one entry per
     * stream type.
     */
    private String keyOf(DeviceContext deviceContext, StreamType streamType) {
        StringBuilder sb = new StringBuilder();
        sb.append(deviceContext.getDeviceId()).append(".").append(streamType.getValue());
        return sb.toString();
    }

    public static PlayerCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null context or type returns null rather than throwing.
     */
    public AbstractStreamView getPlayer(DeviceContext context, StreamType type) {
        if (context == null || type == null) {
            return null;
        }
        return (AbstractStreamView)this.players.get(this.keyOf(context, type));
    }

    /**
     * Passing a null player removes the entry, since ConcurrentHashMap rejects null values; a
     * non-null player replaces any earlier one for the same key.
     */
    public void setPlayer(DeviceContext context, StreamType type, AbstractStreamView player) {
        if (context == null || type == null) {
            return;
        }
        if (player == null) {
            this.players.remove(this.keyOf(context, type));
            return;
        }
        this.players.put(this.keyOf(context, type), player);
    }

    private static abstract class SingletonHolder {
        public static PlayerCache INSTANCE = new PlayerCache();
    }
}

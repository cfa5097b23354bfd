package stream;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpmediamanager.DummyDisplayManager;

/**
 * Supplies a device's live view with the bit stream type to play: the one its player last
 * reported, or null before any, when the stream opens with the device's default.
 */
public final class ActionCallback {

    public interface Listener {
        void onBitStreamType(BitStreamType type);
    }

    private ActionCallback() {
    }

    public static void register(String deviceId, Listener listener) {
        listener.onBitStreamType(DummyDisplayManager.getInstance().getClient(deviceId).getBitStreamType());
    }
}

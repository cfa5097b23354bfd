/*
 * Process-wide singleton that passes each video frame header and its codec name to the registered
 * DataCallback listeners. It calls them in registration order on the caller's thread, and
 * getInstance creates it lazily under a class lock.
 */
package video.stream;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import player.callback.DataCallback;

public class ListenerHub {

    private final List listeners;

    private static ListenerHub instance;

    private ListenerHub() {
        this.listeners = new ArrayList<>();
    }

    public static ListenerHub getInstance() {
        if (instance == null) {
            synchronized (ListenerHub.class) {
                if (instance == null) {
                    instance = new ListenerHub();
                }
            }
        }
        return instance;
    }

    public void notifyListeners(String videoCodec, ByteBuffer frameHeader) {
        for (DataCallback listener : (List<DataCallback>) listeners) {
            listener.onData(videoCodec, frameHeader);
        }
    }

    public void addListener(DataCallback listener) {
        // A duplicate, judged by equals, is ignored, so each listener is called once per frame.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

}

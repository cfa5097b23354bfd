/*
 * Holds the settings of one video download, such as device, channel, mode, track ids, offsets, the
 * connection and its listener. It also keeps a map of Rx subscriptions keyed by action and mode.
 * addDisposable keeps at most one live subscription per key by disposing the one it replaces.
 * disposeAll disposes and removes every entry, leaving the map empty for reuse.
 */
package app.videostream;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class DownloadTask {

    /**
     * Created lazily on the first addDisposable call; until then it is null, which disposeAll
     * tolerates.
     */
    private Map<String, Disposable> disposables;

    private int mode;
    private String deviceId;
    private int channel;
    private long duration;
    private long offset;

    private int[] trackIds;
    private VideoStreamConnection connection;
    private DownloadListener listener;

    public void addDisposable(String action, int mode, Disposable disposable) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        // The key joins action and mode, so action "play" with mode 2 gives "play_2". The same
        // action in another mode keeps its own entry.
        String key = action + "_" + mode;
        Disposable exists = disposables.get(key);
        // A subscription that is already disposed is simply overwritten.
        if (exists != null && !exists.isDisposed()) {
            exists.dispose();
        }
        disposables.put(key, disposable);
    }

    public void disposeAll() {
        if (disposables != null) {
            Iterator<Map.Entry<String, Disposable>> iterator = disposables.entrySet().iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next().getValue();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // map is being walked.
                iterator.remove();
            }
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDuration() {
        return offset;
    }

    public void setDuration(long startOffset) {
        this.offset = startOffset;
    }

    public int[] getTrackIds() {
        return trackIds;
    }

    public void setTrackIds(int[] trackIds) {
        this.trackIds = trackIds;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getOffset() {
        return duration;
    }

    public void setOffset(long endOffset) {
        this.duration = endOffset;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public VideoStreamConnection getConnection() {
        return connection;
    }

    public void setConnection(VideoStreamConnection connection) {
        this.connection = connection;
    }
}

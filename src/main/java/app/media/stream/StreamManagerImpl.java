/*
 * Keeps one VideoStreamFetch per StreamRequest, plus the listener last given for it, in maps keyed
 * by request equality (device, start, end and stream type). Opening an equal request reuses its
 * fetch and swaps the listener, and starting reattaches the stored listener. Closing stops and
 * then releases the fetch, while releasing skips the stop and so sends no cancel. The constructor
 * registers this object with the VideoDownloadManager singleton, whose download-complete events
 * are passed on to one optional listener.
 */
package app.media.stream;

import app.download.DownloadListener;
import app.download.VideoDownloadManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class StreamManagerImpl implements StreamManager, DownloadListener {

    private final Map<StreamRequest, VideoStreamFetch> sessions = new LinkedHashMap<>();
    private final Map<StreamRequest, StreamFetchListener> listeners = new LinkedHashMap<>();
    private DownloadListener listener;

    public StreamManagerImpl() {
        VideoDownloadManager.getInstance().setListener(this);
    }

    @Override
    public void openSession(StreamRequest request, StreamFetchListener listener) {
        VideoStreamFetch stream = sessions.get(request);
        if (stream == null) {
            stream = new VideoStreamFetch(request);
            sessions.put(request, stream);
        }
        // Replaces any listener stored for an equal request; the fetch then attaches it, which
        // starts its download unless the fetch was stopped.
        listeners.put(request, listener);
        stream.attachListener(listener);
    }

    @Override
    public void closeSession(StreamRequest request) {
        VideoStreamFetch fetch = sessions.remove(request);
        if (fetch != null) {
            fetch.stop();
            fetch.release();
        }
        listeners.remove(request);
    }

    @Override
    public void releaseSession(StreamRequest request) {
        VideoStreamFetch fetch = sessions.remove(request);
        if (fetch != null) {
            fetch.release();
        }
        listeners.remove(request);
    }

    @Override
    public void startSession(StreamRequest request) {
        // Does nothing for a request that was never opened or was already closed or released.
        VideoStreamFetch fetch = sessions.get(request);
        if (fetch != null) {
            fetch.attachListener(listeners.get(request));
        }
    }

    @Override
    public void updateBitrate(String id, int videoLevel) {
        VideoDownloadManager.getInstance().updateProgress(id, videoLevel);
        // Applies to every open session of the device, whatever its time range.
        for (Map.Entry<StreamRequest, VideoStreamFetch> task : sessions.entrySet()) {
            if (task.getKey().getDeviceId().equals(id)) {
                task.getValue().applyBitrate(videoLevel);
            }
        }
    }

    @Override
    public void unregisterDevice(String id) {
        VideoDownloadManager.getInstance().cancelDownload(id);
    }

    @Override
    public void setEventListener(DownloadListener l) {
        this.listener = l;
    }

    @Override
    public void onDownloadComplete(String url) {
        if (listener != null) {
            listener.onDownloadComplete(url);
        }
    }
}

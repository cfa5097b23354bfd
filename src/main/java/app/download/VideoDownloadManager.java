/*
 * Keeps at most one download client per device id in a concurrent map, each running as a task on a
 * cached thread pool. startDownload creates and submits a client on first use, then forwards every
 * request to it. routeMessage and updateProgress only touch an existing client, while
 * cancelDownload removes and stops it and also releases the device's audio stream. The listener is
 * read only when a client is created, so it must be set before the first startDownload.
 */
package app.download;

import app.devicebridge.AudioSessionManager;

import app.media.stream.EncoderCallback;
import app.media.stream.StreamRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import video.download.VideoDownloadClient;

public class VideoDownloadManager {

    /**
     * Holder class defers construction until first call; class initialization makes it
     * thread-safe.
     */
    public static VideoDownloadManager getInstance() {
        return VideoDownloadManager.InstanceHolder.INSTANCE;
    }

    public void routeMessage(StreamRequest request) {
        // No client for the device means nothing happens; the map entry is kept.
        VideoDownloadClient downloadClient = (VideoDownloadClient) tasks.get(request.getDeviceId());
        if (downloadClient != null) {
            downloadClient.cancelDownload(request);
        }
    }

    public void cancelDownload(String deviceId) {
        // Removing first lets a later startDownload build a fresh client; the audio stream is
        // released even when no client existed.
        VideoDownloadClient downloadClient = (VideoDownloadClient) tasks.remove(deviceId);
        if (downloadClient != null) {
            downloadClient.stop();
        }
        AudioSessionManager.getInstance().releaseStream(deviceId);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void startDownload(StreamRequest request, EncoderCallback callback) {
        String deviceId = request.getDeviceId();
        VideoDownloadClient downloadClient = (VideoDownloadClient) tasks.get(deviceId);
        if (downloadClient == null) {
            synchronized (lock) {
                // check again under the lock so only one client is created per device
                downloadClient = (VideoDownloadClient) tasks.get(deviceId);
                if (downloadClient == null) {
                    downloadClient = new VideoDownloadClient(deviceId, listener);
                    // Future is attached before the put, so lock-free readers never see a client
                    // without one.
                    Future<?> videoDownloadFuture = executor.submit(downloadClient);
                    downloadClient.setFuture(videoDownloadFuture);
                    tasks.put(deviceId, downloadClient);
                }
            }
        }
        // Runs outside the lock, so concurrent callers for one device all reach the same client.
        downloadClient.submit(request, callback);
    }

    public void updateProgress(String deviceId, int priority) {
        VideoDownloadClient downloadClient = (VideoDownloadClient) tasks.get(deviceId);
        if (downloadClient != null) {
            downloadClient.setPriority(priority);
        }
    }

    private VideoDownloadManager() {
        this.tasks = new ConcurrentHashMap<>();
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // Threads are named videoDownload-1, videoDownload-2, and so on.
                t.setName("videoDownload-" + this.counter.incrementAndGet());
                return t;
            }
        });
    }

    /**
     * Raw map from device id to VideoDownloadClient, cast on every read.
     */
    private final Map tasks;
    private final ExecutorService executor;
    private final Object lock = new Object();
    private DownloadListener listener;

    private static abstract class InstanceHolder {

        public static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    }
}

package downloader;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.download.VideoDownloadManager;
import app.media.stream.EncoderCallback;
import app.media.stream.StreamRequest;
import download.DownloadRecord;
import download.DownloadTask;
import media.storage.MediaStorage;

/**
 * The queue of clips cut from the cameras' recordings. Each task's time range is fetched through
 * the recorded-video download (VideoDownloadManager); its frames are written as they come to a
 * file in the memories folder, and the task hears the start, the end (with the file) or the error
 * on the main thread, pushing itself to the shared progress live data.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final List<DownloadTask> tasks = new ArrayList<>();
    private final MediatorLiveData<DownloadTask> progressLiveData = new MediatorLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The device's clip tasks in the order they were queued, finished ones included. */
    public synchronized List<DownloadTask> getTasks(String deviceId) {
        List<DownloadTask> deviceTasks = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if (deviceId != null && deviceId.equals(task.getDeviceIdMd5())) {
                deviceTasks.add(task);
            }
        }
        return deviceTasks;
    }

    /**
     * Queues a clip and starts fetching its range. A clip whose device and range are already
     * queued is not queued again (false).
     */
    public synchronized boolean enqueue(DownloadTask task) {
        DownloadRecord record = task.getRecord();
        if (record == null) {
            return false;
        }
        task.setRequestIfAbsent(new StreamRequest(record.getDeviceId(), 0, record.getStartTime(), record.getEndTime()));
        StreamRequest request = task.getRequest();
        for (DownloadTask queued : tasks) {
            if (request.equals(queued.getRequest())) {
                return false;
            }
        }
        tasks.add(task);
        task.setLiveData(progressLiveData);
        File file = new File(MediaStorage.getMemoryDir(), request.buildKey() + ".h264");
        VideoDownloadManager.getInstance().startDownload(request, new ClipWriter(task, file));
        return true;
    }

    /** Takes the task off the queue, ends its fetch and drops its callbacks. */
    public synchronized void removeTask(DownloadTask task) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i) == task) {
                tasks.remove(i);
            }
        }
        if (task.getRequest() != null) {
            VideoDownloadManager.getInstance().routeMessage(task.getRequest());
        }
        task.release();
    }

    /** Each task as its state changes. */
    public LiveData<DownloadTask> getProgressLiveData() {
        return progressLiveData;
    }

    /** Writes one clip's frames to its file and tells the task how the fetch goes. */
    private class ClipWriter implements EncoderCallback {
        private final DownloadTask task;
        private final File file;
        private OutputStream output;

        ClipWriter(DownloadTask task, File file) {
            this.task = task;
            this.file = file;
        }

        @Override
        public void onStreamReady() {
            mainHandler.post(task::onStart);
        }

        @Override
        public void onFrame(byte[] data, boolean iFrame, long timestamp) {
            try {
                if (output == null) {
                    output = new FileOutputStream(file);
                }
                output.write(data);
            } catch (IOException e) {
                onError(e);
            }
        }

        /** The download client calls this once the range has been fetched whole. */
        @Override
        public void onRestart() {
            close();
            String path = file.getAbsolutePath();
            mainHandler.post(() -> task.onComplete(path));
        }

        @Override
        public void onError(Exception ex) {
            close();
            MediaStorage.deleteFile(file.getAbsolutePath());
            mainHandler.post(() -> task.onError(ex));
        }

        @Override
        public long getElapsedSeconds() {
            return 0;
        }

        private void close() {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                output = null;
            }
        }
    }
}

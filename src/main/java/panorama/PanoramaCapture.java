/*
 * Builds one stitched image from a run of indexed video frames with the native PanoramaWrapper,
 * doing all stitching in FlushTask on one worker thread and reporting through PanoramaCallback.
 * Callers configure, start, then call recordIndex to tie each index to a frame timestamp and
 * onFrame for each decoded frame; matched frames are copied into bufferQueue, which the task
 * drains in order. Index imageCount - 1 requests a flush that saves the image and calls
 * onComplete, while stop, a timeout or an error cancels without saving. When the task ends, reset
 * clears the configuration too, so configure is needed again before the next run.
 */
package panorama;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtppanorama.PanoramaWrapper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.util8.AppLogger;
import media.storage.MediaStorage;

public class PanoramaCapture {

    /**
     * onProgress receives the width, height and index returned by the native process call plus a
     * fraction below 1; onComplete receives the saved path, gridCols, the last output width and
     * height, and the default-directory setting.
     */
    public interface PanoramaCallback {
        void onProgress(int width, int height, int index, float i);

        void onComplete(String panoramaPath, int originImageWidth, int panoramaWidth, int panoramaHeight
                , boolean isUserDefaultDir);

        void onError(int status, String msg);
    }

    /**
     * Status codes for onError: -3 when the final image cannot be saved, -2 for a failed process
     * call or more than 10 seconds between indexes, -1 for an init timeout, missing parameters or
     * failed native initialisation.
     */
    private static final int ERROR_INVALID_OUTPUT = -3;

    private static final int ERROR_PROCESS = -2;

    private static final int ERROR_PANORAMA = -1;

    /**
     * Worker loop owning all native processing; it blocks on bufferQueue, stops when flushed,
     * cancelled or when a process call fails, and in every case finishes by calling reset.
     */
    private class FlushTask implements Callable<Boolean> {
        /**
         * Set from caller threads by requestFlush and cancelFlush and read by the loop on the
         * worker thread.
         */
        private boolean running = true;
        private boolean flushRequested = false;

        public FlushTask() {
        }

        @Override
        public Boolean call() throws InterruptedException {
            while (running) {
                // A flush completes only once the queue is empty; while buffers remain it logs and
                // keeps processing them one per pass, rechecking the flag each time.
                if (flushRequested) {
                    if (bufferQueue.size() != 0) {
                        AppLogger.logVerbose("PanoramaImpl", "flush status, but buffer process is not finish");
                    } else {
                        AppLogger.logVerbose("PanoramaImpl", "truly enter flush");
                        running = false;
                        flushRequested = false;

                        // With no folder chosen yet, a new timestamped panorama folder is made; the
                        // memory folder is used whenever the default folder is in use.
                        if (savePath == null || useDefaultDir) {
                            if (!useDefaultDir) {
                                savePath = MediaStorage.getPanoramaDir() + File.separator + System.currentTimeMillis();
                            } else {
                                savePath = MediaStorage.getMemoryDir();
                            }

                            File file = new File(savePath);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                        }

                        // The millisecond timestamp in the name keeps results from separate runs
                        // into the shared memory folder apart when they differ in time.
                        String resultPath = savePath + File.separator + "core_panorama_" + System.currentTimeMillis() + ".jpg";
                        if (wrapper.saveImage(resultPath)) {
                            PanoramaCallback cb = listener;
                            if (cb != null) {
                                cb.onComplete(resultPath, gridCols, outputWidth, outputHeight, useDefaultDir);
                            }
                        } else {
                            PanoramaCallback cb = listener;
                            if (cb != null) {
                                cb.onError(ERROR_INVALID_OUTPUT, "image save failed");
                            }
                        }

                        // Leaving the loop here skips take, so the worker does not block again
                        // after saving.
                        break;
                    }
                }

                // take blocks until an entry arrives; requestFlush and cancelFlush each enqueue an
                // index -1 entry with a null buffer, which is skipped here only to wake the loop
                // so it rechecks its flags.
                IndexedBuffer indexedBuffer = bufferQueue.take();
                if (indexedBuffer.getBuffer() == null) {
                    continue;
                }

                String snapName = null;
                if (snapshotEnabled) {
                    // With snapshots on, the folder is made at the first processed frame, and the
                    // final image later reuses it unless the default directory is selected.
                    if (savePath == null) {
                        savePath = MediaStorage.getPanoramaDir() + File.separator + System.currentTimeMillis();
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                    }
                    snapName = savePath + File.separator + "panorama_snap_" + indexedBuffer.getIndex() + ".jpg";
                }

                AppLogger.logDebugWithTag("PanoramaImpl", "process buffer, index: " + indexedBuffer.getIndex());
                int[] data = wrapper.process(indexedBuffer.getBuffer(), indexedBuffer.getIndex(), snapName);
                // The bytes are dropped right after processing so the copy can be collected while
                // the loop waits for more.
                indexedBuffer.clearBuffer();
                // The native call must return exactly width, height and index; anything else
                // aborts the run with ERROR_PROCESS, followed by reset after the loop.
                if (data == null || data.length != 3) {
                    PanoramaCallback cb = listener;
                    if (cb != null) {
                        cb.onError(ERROR_PROCESS, "process failed");
                    }
                    break;
                }

                outputWidth = data[0];
                outputHeight = data[1];
                outputIndex = data[2];
                // Progress uses the frame's own index, e.g. index 4 of 10 images gives 0.5.
                float progress = computeProgress(indexedBuffer.getIndex(), imageCount);
                AppLogger.logDebugWithTag("PanoramaImpl", "process progress: " + progress);

                PanoramaCallback cb = listener;
                if (cb != null) {
                    cb.onProgress(outputWidth, outputHeight, outputIndex, progress);
                }
            }

            // Runs on the worker thread after success, failure or cancellation alike, releasing
            // the native wrapper.
            reset();
            return true;
        }

        public void requestFlush() {
            flushRequested = true;
            bufferQueue.offer(new IndexedBuffer(-1, null));
        }

        public void cancelFlush() {
            running = false;
            bufferQueue.offer(new IndexedBuffer(-1, null));
        }
    }

    /**
     * True from start until stop or the last-index flush; recordIndex and onFrame ignore input
     * while it is false.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private double[] rotationMatrix;
    private double[] cameraMatrix;
    private float scale;

    private PanoramaCallback listener;

    /**
     * Raw map from presentation timestamp (boxed Long) to frame index; lookups must use Long keys,
     * as an Integer of equal value would not match.
     */
    private final Map pendingIndexes = new ConcurrentHashMap();

    /**
     * Unbounded queue of frame copies passed from onFrame to the worker.
     */
    private final LinkedBlockingQueue<IndexedBuffer> bufferQueue = new LinkedBlockingQueue<>();

    private FlushTask flushTask; //will flush if all index received
    private String savePath;
    private boolean useDefaultDir = false;        //if true, save in the memory directory

    /**
     * imageCount and gridCols are zeroed by reset, so onFrame reports "param is not init" if
     * configure is not repeated before another run.
     */
    private int imageCount = 0;
    private int gridCols = 0;
    private int outputWidth = 0;
    private int outputHeight = 0;
    private int outputIndex = 0;

    private boolean flipped = false;

    private Timer initTimer = null;
    private Timer indexTimer = null;

    private boolean snapshotEnabled = false;

    private final PanoramaWrapper wrapper = new PanoramaWrapper();
    /**
     * One thread, so buffers are processed strictly in queue order and only one FlushTask runs at
     * a time.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("Panorama-" + threadCount.incrementAndGet());
            return thread;
        }
    });

    /**
     * Fires once after 60 seconds unless onFrame matches a frame first or stop cancels it; any
     * earlier timer is cancelled first. The callback runs on the Timer's own thread and calls
     * reportError, which stops the capture.
     */
    private void startInitTimeout() {
        if (initTimer != null) {
            initTimer.cancel();
            initTimer = null;
        }

        initTimer = new Timer();
        initTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reportError(ERROR_PANORAMA, "init timeout");
            }
        }, 60000);
    }

    /**
     * Restarted after each non-final index, so the run fails with ERROR_PROCESS when no further
     * indexed frame arrives within 10 seconds.
     */
    private void startIndexTimeout() {
        if (indexTimer != null) {
            indexTimer.cancel();
            indexTimer = null;
        }

        indexTimer = new Timer();
        indexTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reportError(ERROR_PROCESS, "panorama index timeout");
            }
        }, 10000);
    }

    private void cancelInitTimeout() {
        if (initTimer != null) {
            initTimer.cancel();
            initTimer = null;
        }
    }

    private void cancelIndexTimeout() {
        if (indexTimer != null) {
            indexTimer.cancel();
            indexTimer = null;
        }
    }

    /**
     * Called only at the end of FlushTask.call on the worker thread; it clears queued copies,
     * per-run settings, the save folder, pending timestamps and native state, and cancels the
     * index timer.
     */
    private void reset() {
        for (IndexedBuffer buffer : bufferQueue) {
            buffer.clearBuffer();
        }
        bufferQueue.clear();

        imageCount = 0;
        gridCols = 0;
        flipped = false;

        savePath = null;

        pendingIndexes.clear();

        wrapper.release();

        cancelIndexTimeout();
    }

    /**
     * Unlike stop, this asks the task to finish and save rather than cancel; flushTask is cleared
     * so the next start submits a new task.
     */
    private void stopFlushTask() {
        if (running.get()) {
            if (flushTask != null) {
                flushTask.requestFlush();
                flushTask = null;
            }
        }
        running.set(false);
    }

    private float computeProgress(int index, int total) {
        if (total <= 0) return 0;
        // The index is zero-based, so the last frame would give 1.0, which is capped to 0.99 and
        // completion is left to onComplete; for 10 images, index 2 gives 0.3 and index 9 gives
        // 0.99.
        float p = 1.0f * (index + 1) / total;
        return p >= 1.0f ? 0.99f : p;
    }

    private void reportError(int status, String msg) {
        // stop runs before the callback, so the listener sees the capture already not running.
        stop();
        if (listener != null) {
            listener.onError(status, msg);
        }
    }

    /**
     * Static passthroughs to PanoramaWrapper that use no instance state.
     */
    public static void configureNative(String digitTemplateFilePath, int gpuMode, String letterTemplateFilePath) {
        PanoramaWrapper.compressImage(digitTemplateFilePath, gpuMode, letterTemplateFilePath);
    }

    public static float computeRatio(int x, int y, int index) {
        return PanoramaWrapper.locateAngle(x, y, index);
    }

    public void setListener(PanoramaCallback callback) {
        this.listener = callback;
    }

    public void setUseDefaultDir(boolean useDefaultDir) {
        this.useDefaultDir = useDefaultDir;
    }

    /**
     * Stores per-run parameters and zeroes the last output size and index; it must run before
     * frames arrive, since onFrame rejects frames while imageCount, gridCols or either matrix is
     * unset.
     */
    public void configure(int imageCount, int gridCols, float scale, double[] rotationMatrix, double[] cameraMatrix, boolean flipped) {
        this.imageCount = imageCount;
        this.gridCols = gridCols;
        this.scale = scale;
        this.rotationMatrix = rotationMatrix;
        this.cameraMatrix = cameraMatrix;
        this.flipped = flipped;
        this.outputWidth = 0;
        this.outputHeight = 0;
        this.outputIndex = 0;
    }

    public void setSnapshotEnabled(boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    public void start() {
        // A second start while running does nothing; a FlushTask is submitted only when none is
        // pending, so start after stop or a flush creates a fresh one.
        if (running.get() && !executor.isShutdown()) {
            return;
        }

        running.set(true);
        if (flushTask == null) {
            flushTask = new FlushTask();
            executor.submit(flushTask);
        }

        startInitTimeout();
    }

    /**
     * Cancels without saving: the task exits on its next wake-up and resets, and the pending init
     * timeout is dropped.
     */
    public void stop() {
        if (running.get()) {
            if (flushTask != null) {
                flushTask.cancelFlush();
                flushTask = null;
            }
        }
        running.set(false);
        cancelInitTimeout();
    }

    public void recordIndex(int index, long timestampUs) {
        if (!running.get()) {
            return;
        }

        AppLogger.logDebugWithTag("PanoramaImpl", "store, index: " + index + ", ptsUs: " + timestampUs);
        // Must be recorded before the matching frame reaches onFrame; a frame whose timestamp was
        // never recorded is ignored.
        pendingIndexes.put(timestampUs, Integer.valueOf(index));

    }

    public void onFrame(YUVBuffer yuvBuffer) {
        if (!running.get()) {
            return;
        }

        // Removing the entry means each recorded index is handled at most once, even if a frame
        // with the same timestamp repeats.
        Integer index = (Integer) pendingIndexes.remove(Long.valueOf(yuvBuffer.presentationTimeUs));
        if (index == null) {
            return;
        }

        // Any matched frame ends the init wait, before the parameters are checked.
        cancelInitTimeout();

        if (this.imageCount <= 0 || this.gridCols <= 0 || this.rotationMatrix == null || this.cameraMatrix == null) {
            cancelIndexTimeout();
            reportError(ERROR_PANORAMA, "param is not init");
            return;
        }

        AppLogger.logDebugWithTag("PanoramaImpl", "prepare, index: " + index + ", presentationTimeUs: " + yuvBuffer.presentationTimeUs);
        // Frames without data or strides are not queued, yet still count toward the last-index
        // check and the timers below.
        if (yuvBuffer.data != null && yuvBuffer.yuvStrides != null) {
            // Native state is initialised lazily from the first usable frame's width, height,
            // first-plane stride and format, together with the configured parameters.
            if (!wrapper.isInitialized()) {
                int[] strides = yuvBuffer.yuvStrides;
                boolean initialized = wrapper.initPanorama(scale, rotationMatrix, cameraMatrix,
                        gridCols, imageCount, yuvBuffer.width, yuvBuffer.height, strides[0], yuvBuffer.frameFormat,
                        flipped);
                if (!initialized) {
                    cancelIndexTimeout();
                    reportError(ERROR_PANORAMA, "init failed");
                    return;
                }
            }

            // A direct buffer of the same capacity is allocated and filled by
            // copyDirectByteBuffer, so the queue holds its own buffer rather than yuvBuffer.data.
            ByteBuffer renderData = ByteBuffer.allocateDirect(yuvBuffer.data.capacity());
            PanoramaWrapper.copyDirectByteBuffer(yuvBuffer.data, renderData);
            IndexedBuffer indexedBuffer = new IndexedBuffer(index, renderData);
            bufferQueue.offer(indexedBuffer);
        }

        // Index imageCount - 1 ends the run: with 8 images, index 7 requests the flush while
        // indexes 0 to 6 each restart the 10-second timer; frames arriving after it are dropped
        // because running is then false.
        if (index == imageCount - 1) {
            AppLogger.logDebugWithTag("PanoramaImpl", "start to flush index: " + index + " number: " + imageCount);
            cancelIndexTimeout();
            stopFlushTask();
        } else {
            startIndexTimeout();
        }
    }

    public boolean isRunning() {
        return running.get();
    }
}

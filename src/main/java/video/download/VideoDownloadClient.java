/*
 * Runs a per-device download queue on one worker. call() loops taking the head task, starts its
 * download through AudioSessionManager with this object as listener, and blocks until a finish,
 * error, cancel or stop wakes it. The callbacks find the task by its request key, forward frames
 * and readiness to its EncoderCallback, remove finished tasks, and mark failed ones so the next
 * loop reports and drops them. queueLock guards the list and wakes the worker for new work, while
 * finishLock with pendingCount tracks the download in flight. stop() ends the loop and cancels the
 * Future given through setFuture.
 */
package video.download;

import com.jaltatia.libtpappcommonmedia.exception.MediaException;

import app.devicebridge.AudioSessionManager;
import app.media.stream.EncoderCallback;
import app.media.stream.StreamRequest;
import app.util8.AppLogger;
import app.videostream.DownloadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频下载任务客户端，下载队列的管理和回调在这里
 */
public class VideoDownloadClient implements DownloadListener, Callable {
    private static final String TAG = "a";

    /**
     * 下载的设备ID
     */
    private final String deviceId;

    /**
     * 下载回调
     */
    private app.download.DownloadListener callback;
    /**
     * 任务下载的Future
     */
    private Future downloadFuture;

    /**
     * 下载队列锁
     */
    private final Object queueLock = new Object();

    /**
     * 下载完成锁
     */
    private final Object finishLock = new Object();

    /**
     * 下载中计数
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * 客户端运行标志
     */
    private boolean running;

    /**
     * 下载队列
     */
    private final List taskQueue;

    /**
     * Starts in the running state with an empty queue; nothing downloads until call() runs on its
     * own thread.
     */
    public VideoDownloadClient(String deviceId, app.download.DownloadListener callback) {
        this.deviceId = deviceId;
        this.callback = callback;
        this.running = true;
        taskQueue = new ArrayList();
    }

    @Override
    public void onFinished(String deviceId, String uuid, long startTime, long endTime) {
        // Decrementing before the notify below lets the worker's wait loop see the count at zero
        // once woken.
        pendingCount.decrementAndGet();

        AppLogger.logDebugWithTag(TAG, "video: " + uuid + " download finish");

        /**
         * 从下载队列里面移除
         */
        synchronized (queueLock) {
            Iterator iterator = taskQueue.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = (DownloadTask) iterator.next();
                // The match is normally the head task the worker started; removing it lets the
                // worker's next loop move to the following task.
                if (task.getVideo().buildKey().equals(uuid)) {
                    EncoderCallback encoderCallback = task.getListener();
                    if (encoderCallback != null) {
                        encoderCallback.onRestart();
                    }

                    /**
                     * 移除下载队列
                     */
                    iterator.remove();
                    break;
                }
            }
        }

        /**
         * 唤醒队列管理进程
         */
        synchronized (finishLock) {
            finishLock.notifyAll();
        }
    }

    @Override
    public void onError(String deviceId, String uuid, long startTime, long endTime, Exception error) {
        pendingCount.decrementAndGet();

        AppLogger.logDebugWithTag(TAG, "video: " + uuid + " download failed");

        // The task stays queued with its failure recorded; the worker's next loop finds a fail
        // count of 1 at the head, reports this error through onError and drops the task.
        DownloadTask task = findTask(uuid);
        if (task != null) {
            /**
             * 下载失败次数增加
             */
            task.recordFailure();
            task.setError(error);
        }
        if (error instanceof MediaException) {
            // Only a MediaException with this error code also notifies the download callback
            // through onDownloadComplete for the device.
            if (-52407 == ((MediaException) error).getErrorCode()) {
                if (callback != null) {
                    callback.onDownloadComplete(deviceId);
                }
            }
        }
        /**
         * 唤醒队列管理进程
         */
        synchronized (finishLock) {
            finishLock.notifyAll();
        }
    }

    @Override
    public void onData(String deviceId, String uuid, long startTime, long endTime, long duration, boolean isKeyFrame, byte[] data) {

        // Frames whose key has no queued task, such as one already cancelled, are dropped.
        DownloadTask task = findTask(uuid);
        /**
         * 视频帧数据回调
         */
        EncoderCallback listener = task != null ? task.getListener() : null;
        if (listener != null) {
            listener.onFrame(data, isKeyFrame, duration);
        }
    }

    @Override
    public void onStopped(String deviceId, String uuid, long startTime, long endTime) {
        AppLogger.logDebugWithTag(TAG, "video: " + uuid + " download start");

        DownloadTask task = findTask(uuid);
        EncoderCallback listener = task != null ? task.getListener() : null;
        if (listener != null) {
            // The session's onStopped is passed on as onStreamReady to the task's listener.
            listener.onStreamReady();
        }
    }

    // The first queued task whose StreamRequest key is uuid, looked up under the queue lock.
    private DownloadTask findTask(String uuid) {
        synchronized (queueLock) {
            for (Object o : taskQueue) {
                DownloadTask task = (DownloadTask) o;
                if (task.getVideo().buildKey().equals(uuid)) {
                    return task;
                }
            }
            return null;
        }
    }

    @Override
    public Boolean call() throws InterruptedException {
        AppLogger.logDebugWithTag(TAG, "video download client start");

        while (running) {

            /**
             * 判断下载列表里面是否有下载任务，如果没有，客户端就等待队列唤醒
             */
            DownloadTask task;
            synchronized (queueLock) {
                // The loop rechecks its condition after each wakeup; stop() clears running and
                // notifies, which ends this wait even with an empty queue.
                while (running && taskQueue.size() == 0) {
                    queueLock.wait();
                }
                if (taskQueue.size() == 0) {
                    // Reached only after stop() with an empty queue; continue returns to the outer
                    // test, which then ends the loop.
                    continue;
                }
                // The head is read but left in the queue, so the callbacks can still find it by
                // key while it downloads.
                task = (DownloadTask) taskQueue.get(0);
            }

            EncoderCallback listener = task.getListener();

            // One recorded failure is enough: the task is not retried but reported with its stored
            // error and removed.
            if (task.getFailCount() >= 1) {
                if (listener != null) {
                    listener.onError(task.getError());
                }
                /**
                 * 下载失败后，移出下载队列
                 */
                synchronized (queueLock) {
                    taskQueue.remove(task);
                }

                AppLogger.logDebugWithTag(TAG, "video: " + task.getVideo().buildKey() + " download failed over 2 times，remove download queue");
            } else {
                // Before starting, pendingCount is reset to 0 and then raised to 1, so counts
                // pushed below zero by earlier cancels cannot skip the wait. For example, from -1
                // an increment alone would give 0, and the worker would start the next task at
                // once.
                AppLogger.logDebugWithTag(TAG, "video: " + task.getVideo().buildKey() + " start download");

                /**
                 * 重置下载计数
                 */
                pendingCount.set(0);

                /**
                 * 下载中+1
                 */
                pendingCount.incrementAndGet();

                /**
                 * 如果队列中第一个任务不是第一次下载就按照断点下载
                 */
                long elapseTime = 0;
                if (listener != null) {
                    // The elapsed seconds take the place of the request's start time in
                    // downloadVideo, so they set where the download begins.
                    elapseTime = listener.getElapsedSeconds();
                }

                /**
                 * 第一次下载没有时间就从头开始下载
                 */
                if (elapseTime <= 0) {
                    // With no listener or no progress, the request's own start time is used:
                    // elapsed 0 and start time 1200 send 1200.
                    elapseTime = task.getVideo().getStartTime();
                }

                /**
                 * 开始下载下一个视频
                 */
                AudioSessionManager.getInstance().downloadVideo(deviceId, task.getVideo().buildKey(), task.getVideo().getChannel(),
                        task.getVideo().getStreamType(), elapseTime,
                        task.getVideo().getEndTime(), task.getVideo().getLevels(), this);
                // onFinished or onError may already have run during downloadVideo and dropped the
                // count to zero; in that case the loop moves on without waiting for a notify that
                // has already been sent.
                synchronized (finishLock) {
                    // Finish, error, cancel and stop all notify here; only a count of zero or a
                    // stopped client lets the worker go on.
                    while (running && pendingCount.get() > 0) {
                        finishLock.wait();
                    }
                }
            }
        }
        AppLogger.logDebugWithTag(TAG, "video download client terminal");

        return true;
    }

    /**
     * 取消下载
     */
    public void cancelDownload(StreamRequest stream) {
        if (running) {
            // The session download is cancelled before the queue is touched, even when no queued
            // task matches.
            AudioSessionManager.getInstance().cancelVideoDownload(deviceId, stream.buildKey());

            // A task with no listener still compares equal to the queued one, because DownloadTask
            // equality uses only the StreamRequest.
            DownloadTask task = new DownloadTask(stream, null);
            boolean result;
            synchronized (queueLock) {
                result = taskQueue.remove(task);
            }
            /**
             * 下载中—1
             */
            if (result) {
                // Counting down and notifying lets the worker, if it was waiting on this task,
                // move on; the reset in call() absorbs the decrement when the removed task was not
                // the one downloading.
                pendingCount.decrementAndGet();

                /**
                 * 唤醒队列管理进程
                 */
                synchronized (finishLock) {
                    finishLock.notifyAll();
                }
            }
            AppLogger.logDebugWithTag(TAG, "video: " + stream.buildKey() + " cancel download, status: " + result);
        }
    }

    /**
     * 停止客户端
     */
    public void stop() {
        // Cleared first, so the worker's wait loops see it after the notifies below and exit.
        this.running = false;

        /**
         * 根据设备ID停止下载
         */
        AudioSessionManager.getInstance().stopDownloads(deviceId);
        /**
         * 唤醒队列管理进程
         */
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        synchronized (finishLock) {
            finishLock.notifyAll();
        }

        if (downloadFuture != null) {
            // cancel(true) interrupts the worker thread, which ends a wait() in call() with
            // InterruptedException.
            downloadFuture.cancel(true);
        }
    }

    /**
     * 设置线程管理Future
     */
    public void setFuture(Future future) {
        // Kept only so stop() can cancel the worker.
        this.downloadFuture = future;
    }

    /**
     * 提交下载任务到队列
     */
    public void submit(StreamRequest stream, EncoderCallback listener) {
        if (running) {
            DownloadTask task = new DownloadTask(stream, listener);
            synchronized (queueLock) {
                // A second submit for an equal request is ignored, and the first task's listener
                // is kept.
                if (!taskQueue.contains(task)) {
                    taskQueue.add(task);

                    /**
                     * 唤醒队列管理进程
                     */
                    queueLock.notifyAll();
                    AppLogger.logDebugWithTag(TAG, "video: " + stream.buildKey() + " has submit download task");
                }
            }
        }
    }

    /**
     * 设置视频清晰度
     */
    public void setPriority(int priority) {
        synchronized (queueLock) {
            for (Object o : taskQueue) {
                DownloadTask task = (DownloadTask) o;
                // The head task already downloading keeps the channel it started with, since
                // call() reads the channel only when calling downloadVideo.
                task.setQuality(priority);
            }
        }
    }
}

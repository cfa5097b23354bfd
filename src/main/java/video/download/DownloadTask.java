/*
 * Pairs a StreamRequest with the EncoderCallback that receives its frames. It also holds the
 * failure count and last error that VideoDownloadClient records and then reads when deciding
 * whether to drop the task. Equality and hash depend only on the request, so a task built with a
 * null listener still matches a queued one for contains and remove.
 */
package video.download;

import app.media.stream.EncoderCallback;
import app.media.stream.StreamRequest;

/**
 * 下载播放视频描述信息
 */
public class DownloadTask {
    /**
     * 视频描述
     */
    private StreamRequest video;
    /**
     * 任务回调
     */
    private EncoderCallback listener;
    /**
     * 任务下载的失败次数
     */
    private int failCount;
    /**
     * 下载的异常
     */
    private Exception error;

    public DownloadTask(StreamRequest stream, EncoderCallback listener) {
        this.video = stream;
        this.listener = listener;
        this.failCount = 0;
    }

    /**
     * 记录失败次数
     */
    public void recordFailure() {
        this.failCount += 1;
    }

    public EncoderCallback getListener() {
        return listener;
    }

    public int getFailCount() {
        return failCount;
    }

    public Exception getError() {
        return error;
    }

    public StreamRequest getVideo() {
        return video;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTask)) {
            return false;
        }
        DownloadTask task = (DownloadTask) obj;
        return getVideo().equals(task.getVideo());
    }

    @Override
    public int hashCode() {
        return this.video.hashCode();
    }

    public void setError(Exception error) {
        this.error = error;
    }

    /**
     * Writes into the task's StreamRequest channel, which VideoDownloadClient reads only when it
     * next calls downloadVideo for this task.
     */
    public void setQuality(int priority) {
        this.video.setChannel(priority);
    }
}

/*
 * Callbacks through which a download stream hands over video data and reports finish, stop or
 * error.
 */
package app.videostream;

public interface DownloadListener {

    void onData(String host, String taskId, long startTime, long endTime, long pts, boolean isIFrame, byte[] data);

    void onFinished(String host, String taskId, long startTime, long endTime);

    void onStopped(String host, String taskId, long startTime, long endTime);

    void onError(String host, String taskId, long startTime, long endTime, Exception e);

}

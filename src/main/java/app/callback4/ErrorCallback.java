package app.callback4;

/**
 * Callback for a long-running operation: it receives messages, progress, status and failures, and
 * reports an error code on request.
 */
public interface ErrorCallback {
    void onMessage(String str);
    /**
     * 进度消息
     * @param progress 进度
     */
    void onProgress(int progress);
    /**
     * 状态
     * @param status 状态
     */
    void onStatus(int status);
    /**
     * 错误码
     */
    int getError();
    /**
     * Reports a failure together with the status at which it happened and the exception that
     * caused it.
     */
    void onFailure(int status, Exception e);
}

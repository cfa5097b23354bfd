/*
 * Callback contract for a connection's session, progress, completion, stop and error events, each
 * tagged with the connection url.
 */
package app.brilelin;

/**
 * 监听进度，错误等变化
 */
public interface ControlListener {

    void onSessionReady(String url, String id, String index);

    void onProgress(String url, int progress);

    void onFinished(String url);

    void onError(String url, int errorCode, Exception e);

    void onStopped(String url, int errorCode);

}

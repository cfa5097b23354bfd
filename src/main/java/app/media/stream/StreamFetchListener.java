/*
 * Receives a stream fetch's start, progress, saved local path, error or cancellation.
 */
package app.media.stream;

public interface StreamFetchListener {
    void onStart();

    void onProgress(long current);

    void onComplete(String localPath);

    void onError(Exception ex);

    void onCancel();
}

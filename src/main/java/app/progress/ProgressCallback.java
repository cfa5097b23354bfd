/*
 * Shared start and error callbacks that DownloadListener and ProgressReporter both extend.
 */
package app.progress;

public interface ProgressCallback {
    void onStart();

    void onError(Throwable th);
}

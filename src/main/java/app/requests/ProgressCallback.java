/*
 * Reports per-user progress updates, or a failure together with its retry count.
 */
package app.requests;

public interface ProgressCallback
{
    void onFailure(String foreignUserId, int retryCount, Exception e);
    void onProgress(String foreignUserId, int progress);
}

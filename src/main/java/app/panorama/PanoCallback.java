/*
 * Receives a failure code and message, per-stage progress counts, or a success result with path,
 * dimensions, count and completion flag.
 */
package app.panorama;

public interface PanoCallback {
    void onPanoFailed(int errorCode, String errorMessage);

    void onPanoProcess(int stage, int current, int total, float progress);

    void onPanoSuccess(String path, int width, int height, int count, boolean complete);
}

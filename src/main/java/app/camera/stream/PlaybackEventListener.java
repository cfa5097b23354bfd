/*
 * Callback contract for playback progress, a ready URI with its type, and status changes.
 */
package app.camera.stream;

import android.net.Uri;

public interface PlaybackEventListener {
    void onProgress(long progressTime);
    void onUrlReady(Uri uri, String type);
    void onStatusChanged(int status, Uri uri, String type);
}

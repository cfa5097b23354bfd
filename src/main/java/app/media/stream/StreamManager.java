/*
 * Opens, starts, closes and releases stream sessions keyed by a request, changes a device's
 * bitrate or unregisters the device, and takes a download event listener.
 */
package app.media.stream;

import app.download.DownloadListener;

public interface StreamManager {
    // StreamFetch management
    void openSession(StreamRequest request, StreamFetchListener streamListener);

    void closeSession(StreamRequest request);

    void releaseSession(StreamRequest request);

    void startSession(StreamRequest request);

    void updateBitrate(String id, int networkModalType);

    void unregisterDevice(String deviceId);

    void setEventListener(DownloadListener capturer);
}

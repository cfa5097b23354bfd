/*
 * Callback taking a device id, passed to every newly created download client.
 */
package app.download;

public interface DownloadListener {

    void onDownloadComplete(String deviceId);
}

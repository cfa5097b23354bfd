package cvr;

import app.iot.data.DeviceDataResponse;

/**
 * Receives the snapshot it asked for.
 */
public interface DownloadImageHandler {

    void onImageDownloaded(DeviceDataResponse response);
}

/*
 * Receives session errors that BleRequestClient forwards before failing its pending requests.
 */
package app.ble;

import app.response.ErrorResponse;

public interface ErrorCallback {
    void onError2(ErrorResponse errResp);
}

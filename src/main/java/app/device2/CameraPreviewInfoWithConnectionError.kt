/*
 * Pairs a camera preview's info with a flag that marks a connection error.
 */
package app.device2

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo

data class CameraPreviewInfoWithConnectionError(
    var info: CameraPreviewInfo,
    var connectionError: Boolean
)

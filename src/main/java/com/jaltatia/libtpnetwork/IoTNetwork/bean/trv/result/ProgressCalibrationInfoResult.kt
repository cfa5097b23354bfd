/*
 * Holds a progress calibration status code, with constants for device error, idle and calibrating.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result

data class ProgressCalibrationInfoResult(
    var status: Int
) {
    companion object {
        const val STATUS_DEVICE_ERROR = -1
        const val STATUS_IDLE = 0
        const val STATUS_CALIBRATION = 1
    }
}

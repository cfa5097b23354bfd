/*
 * Turns a device running-info result into a progress calibration result. A sub-device result whose
 * TRV states include DEVICE_ERROR yields status -1. Any other input yields the status of the
 * result captured at construction, in a new object.
 */
package com.jaltatia.libtapoiotapi.repository.child

import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult

internal class ProgressCalibrationMapper(
    private val result: ProgressCalibrationInfoResult
) : (DeviceRunningInfoResult) -> ProgressCalibrationInfoResult {
    override fun invoke(it: DeviceRunningInfoResult): ProgressCalibrationInfoResult {
        // Example: trvStates containing DEVICE_ERROR gives -1, while a non-sub-device result or
        // null trvStates falls through to result.status.
        return ProgressCalibrationInfoResult(
            if ((it as? SubDeviceRunningInfoResult)?.trvStates?.contains(
                    EnumTRVState.DEVICE_ERROR
                ) == true
            ) -1 else result.status
        )
    }
}

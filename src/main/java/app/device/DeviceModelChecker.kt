package app.device

import app.common2.DeviceUtil
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.util5.BaseTransport

object DeviceModelChecker {

    private const val MODEL_P135: String = "P135"

    /**
     * Checks whether the model is a P135.
     */
    @JvmStatic
    fun isP135Model(model: String): Boolean = MODEL_P135 == model

    /**
     * Checks whether the device is an eligible P135 device. Devices of the user role type are never eligible.
     *
     * @param deviceId The device ID used to look up the device context and check role type.
     * @param model The model string of the device to check.
     * @return true if the device is an eligible P135 device, false otherwise.
     */
    @JvmStatic
    fun isEligibleP135Device(deviceId: String?, model: String?): Boolean {
        // A null device ID or an unknown device context leaves ioTDevice null, which skips the
        // role check rather than rejecting the device.
        val ioTDevice = deviceId?.let {
            TPIoTClientManager.getDeviceContext(it)
        }?.ioTDevice as ALIoTDevice?
        if (ioTDevice != null && ioTDevice.isUserRoleTypeDevice) {
            return false
        }

        // Comparing constant first keeps a null model safe; null never equals "P135" and returns
        // false.
        if (MODEL_P135 != model) {
            return false
        }

        // All three conditions must hold; evaluation stops at the first false one.
        return DeviceUtil.isFunctionGuidePending(deviceId)
                && !BaseTransport.isExcluded(deviceId)
                && BaseTransport.isEnabled()
    }
}

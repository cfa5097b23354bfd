/*
 * Decides whether a camera qualifies for the setup guide. A device flagged as a user-role device
 * is rejected first, then any model outside the listed CameraModelResources families. Only after
 * that are the per-device guide and transport conditions checked.
 */
package app.camera4

import app.bindings.CameraModelResources
import app.common2.DeviceUtil
import app.util5.BaseTransport
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object CameraSupportChecker {

    @JvmStatic
    fun isEligibleForCameraSetup(deviceId: String?, deviceModel: DeviceModel?): Boolean {
        // A missing device context leaves cameraDevice null, so the role check is skipped rather
        // than failing.
        val context = TPIoTClientManager.getDeviceContext(deviceId!!)
        val cameraDevice = context?.cameraDevice as ALCameraDevice?
        if (cameraDevice?.isUserRoleTypeDevice == true) {
            return false
        }

        val supportedModels = CameraModelResources.isC100Series(deviceModel) ||
                CameraModelResources.isC200Series(deviceModel) ||
                CameraModelResources.isC225(deviceModel) ||
                CameraModelResources.isC310Series(deviceModel) ||
                CameraModelResources.isC420(deviceModel) ||
                CameraModelResources.isC400(deviceModel) ||
                CameraModelResources.isC500(deviceModel) ||
                CameraModelResources.isC520Series(deviceModel) ||
                CameraModelResources.isDoorbellSeries(deviceModel) ||
                CameraModelResources.isC325WB(deviceModel)

        if (!supportedModels) {
            return false
        }

        // All three must hold: the guide is still pending, the device is not excluded and the
        // transport is enabled.
        return DeviceUtil.isFunctionGuidePending(deviceId) &&
                !BaseTransport.isExcluded(deviceId) &&
                BaseTransport.isEnabled()
    }
}

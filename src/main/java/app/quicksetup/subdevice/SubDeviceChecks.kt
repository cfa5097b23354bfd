/*
 * Tells whether a sub-device model is a camera that is also a doorbell.
 */
package app.quicksetup.subdevice

import app.bindings.CameraModelResources
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

object SubDeviceChecks {
    @JvmStatic
    fun isCameraOrDoorbell(model: SubDeviceModel): Boolean {
        val deviceModel = DeviceModel.fromValue(model.value())
        // Both parts must hold. isCamera must be true, and then either the DeviceModel parsed from
        // the model's value is a doorbell or the IoT category is the doorbell one.
        return model.isCamera && (CameraModelResources.isDoorbell(deviceModel) ||
                model.enumIoTCategory == EnumIoTCategory.TAPODOORBELL)
    }
}

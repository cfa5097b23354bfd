/*
 * Returns true only when the device context for the MD5 id holds a camera whose model is C420 and
 * DrawableUtils.isDeviceSupported also accepts that id.
 */
package app.camera.model

import widget2.DrawableUtils
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object Camera420Checker {

	@JvmStatic
	fun isCamera420Supported(deviceIdMd5: String): Boolean {
		val cameraDevice = TPIoTClientManager.getDeviceContext(deviceIdMd5).cameraDevice
		// A missing camera device compares unequal, so the result is false.
		return DeviceModel.CAMERA_C420.getValue() == cameraDevice?.deviceModel
	           && DrawableUtils.isDeviceSupported(deviceIdMd5)
	}
}

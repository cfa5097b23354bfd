/*
 * Builds user-facing device names by putting a fixed prefix before the model string, falling back
 * to a localized generic label, and maps a device to its icon category.
 */
package app.device.name

import com.jaltatia.iot.Utils.iot.getDeviceIcon
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext

object DeviceNames {
  @JvmStatic
  fun getDeviceDisplayName(device: BaseALIoTDevice): String {
    return getDisplayNameForModel(device.deviceModel)
  }

  @JvmStatic
  fun getDisplayNameForModel(model: String?): String {
    // A null or empty model gives the generic string resource rather than the prefix alone.
    return if (model != null && model.length != 0) TAPO_PREFIX + model
    else AppContext.context.getString(R.string.device)
  }

  @JvmStatic
  fun getDeviceCategory(device: BaseALIoTDevice): Int {
    return getDeviceIcon(device.deviceType, device.deviceModel, device.getSpecs())
  }

  private const val TAPO_PREFIX: String = "Tapo "
}

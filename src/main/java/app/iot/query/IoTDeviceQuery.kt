/*
 * Answers lookups about devices known to TPIoTClientManager: status checks on switch devices,
 * grouping of devices that share an original device id, and support checks by model. Scans walk
 * the full list from getAllDevices in its order. Single-device lookups go through the static
 * getDeviceById or findDeviceById, some after hashing a raw id with Codec.md5Hex.
 */
package app.iot.query

import android.text.TextUtils
import appcontext.AppContextHolder
import app.device.types.isSupportedModel
import app.iot.capability.isComponentSupported
import app.login.presenter.PresenterProvider
import app.util2.Codec
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object IoTDeviceQuery {
  fun hasOverheatStatus(device: BaseALIoTDevice?, status: EnumOverheatStatus): Boolean {
    // Null devices, and devices whose local device is not a switch, give false without any
    // comparison.
    if (device == null || device.localIoTDevice !is IoTWiFiSwitchDevice) {
      return false
    }
    val switchDevice: IoTWiFiSwitchDevice = device.localIoTDevice as IoTWiFiSwitchDevice
    return TextUtils.equals(switchDevice.overheatStatus, status.value)
  }

  fun listSiblingDeviceIds(deviceId: String?): List<String>? {
    // The raw id is hashed before the lookup; an unknown device gives null, while a known one
    // gives a list of ids that may be empty.
    val originalDeviceIdMd5: String = Codec.md5Hex(deviceId)
    val clientManager: TPIoTClientManager = PresenterProvider.providePresenter(
      AppContextHolder.getAppContext(),
      TPIoTClientManager::class.java
    )
    val source: BaseALIoTDevice? = TPIoTClientManager.getDeviceById(originalDeviceIdMd5)
    if (source == null) {
      return null
    }
    val result: MutableList<String> = ArrayList<String>()
    val originalDeviceId: String? = source.originalDeviceId
    val allDevices: List<BaseALIoTDevice?> = clientManager.getAllDevices()
    for (candidate in allDevices) {
      // Collects the plain deviceId of every device whose originalDeviceId equals the source's;
      // TextUtils.equals also pairs two null ids.
      if (TextUtils.equals(originalDeviceId, candidate!!.originalDeviceId)) {
        result.add(candidate.deviceId)
      }
    }
    return result
  }

  fun findDevicesByOriginalMd5(originalMd5: String?): List<BaseALIoTDevice?> {
    val result: MutableList<BaseALIoTDevice?> = ArrayList<BaseALIoTDevice?>()
    val clientManager: TPIoTClientManager = PresenterProvider.providePresenter(
      AppContextHolder.getAppContext(),
      TPIoTClientManager::class.java
    )
    val allDevices: List<BaseALIoTDevice?> = clientManager.getAllDevices()
    for (candidate in allDevices) {
      // Compares against the hashed original id, so callers pass an md5 value rather than a raw
      // id; when nothing matches, the result is an empty list.
      if (TextUtils.equals(originalMd5, candidate!!.originalDeviceIdMD5)) {
        result.add(candidate)
      }
    }
    return result
  }

  fun getChannelIndex(device: BaseALIoTDevice?): Int {
    if (device == null) {
      return -1
    }
    if (device.localIoTDevice !is IoTWiFiSwitchDevice) {
      return -1
    }
    var index: Int = -1
    try {
      // Reads the last character of the id as a digit and adds one: an id ending in 0 gives 1 and
      // one ending in 3 gives 4. A non-digit last character or an empty id throws, and the catch
      // returns -1.
      val idLength: Int = device.deviceId.length
      index = device.deviceId[idLength - 1].toString().toInt()
    } catch (e: Exception) {
      return -1
    }
    return index + 1
  }


  fun findDimmerCalibrationIdMd5(originalMd5: String?): String? {
    val clientManager: TPIoTClientManager = PresenterProvider.providePresenter(
      AppContextHolder.getAppContext(),
      TPIoTClientManager::class.java
    )
    val allDevices: List<BaseALIoTDevice?> = clientManager.getAllDevices()
    for (candidate in allDevices) {
      // Returns the hashed id of the first matching device that also supports DIMMER_CALIBRATION,
      // or null if there is none.
      if (TextUtils.equals(originalMd5, candidate!!.originalDeviceIdMD5) && isComponentSupported(
          candidate, EnumIoTComponent.DIMMER_CALIBRATION
        )
      ) {
        return candidate.deviceIdMD5
      }
    }
    return null
  }

  fun findFanControlIdMd5(originalMd5: String?): String? {
    val clientManager: TPIoTClientManager = PresenterProvider.providePresenter(
      AppContextHolder.getAppContext(),
      TPIoTClientManager::class.java
    )
    val allDevices: List<BaseALIoTDevice?> = clientManager.getAllDevices()
    for (candidate in allDevices) {
      // Same scan as findDimmerCalibrationIdMd5, but requiring FAN_CONTROL.
      if (TextUtils.equals(originalMd5, candidate!!.originalDeviceIdMD5) && isComponentSupported(
          candidate, EnumIoTComponent.FAN_CONTROL
        )
      ) {
        return candidate.deviceIdMD5
      }
    }
    return null
  }

  fun isDeviceModelSupported(device: BaseALIoTDevice?): Boolean {
    if (device == null) {
      return false
    }
    val model: String? = device.deviceModel
    return isSupportedModel(model)
  }

  fun isDeviceIdSupported(deviceId: String?): Boolean {
    // The raw id is hashed before the lookup; an unknown id gives a null device and therefore
    // false.
    val md5: String = Codec.md5Hex(deviceId)
    val device: BaseALIoTDevice? = TPIoTClientManager.findDeviceById(md5)
    return isDeviceModelSupported(device)
  }

  fun isNullableIdSupported(deviceId: String?): Boolean {
    // Unlike isDeviceIdSupported, this passes the id to findDeviceById as given, without hashing;
    // a null id gives false.
    val device: BaseALIoTDevice? = if ((deviceId != null)) TPIoTClientManager.findDeviceById(deviceId) else null
    return isDeviceModelSupported(device)
  }
}

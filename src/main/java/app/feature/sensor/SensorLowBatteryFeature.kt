/*
 * Supplies battery data to the low-battery feature: the low-battery flag comes from the observed
 * device, while real-time and detection data come straight from the sensor repository.
 */
package app.feature.sensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import io.reactivex.Observable

class SensorLowBatteryFeature(
  private val sensorRepository: SensorRepository,
  private val deviceLiveData: LiveData<BaseALIoTDevice>
) :
  LowBatteryFeature.BatteryDataSource {

  public override fun getLowBatteryLiveData(): LiveData<Boolean?> {
    // Emits null rather than false when the device is null or its local device is not an
    // IoTSubDevice, so null is kept apart from a known false.
    return deviceLiveData.map<BaseALIoTDevice, Boolean?> { device ->
      (device?.localIoTDevice as? IoTSubDevice)?.isAtLowBattery
    }
  }

  public override fun requestRealTimeBatteryInfo(): Observable<*> {
    return sensorRepository.requestRealTimeBatteryInfo()
  }

  public override fun getBatteryDetectLiveData(): LiveData<*> {
    return sensorRepository.getBatteryDetectLiveData()
  }

  public override fun getRealTimeBatteryLiveData(): LiveData<*> {
    return sensorRepository.getRealTimeBatteryLiveData()
  }
}

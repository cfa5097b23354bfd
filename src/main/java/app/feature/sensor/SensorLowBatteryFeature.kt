package app.feature.sensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import io.reactivex.Observable

/**
 * Battery state source for a sensor child device, combining device LiveData with repository
 * battery queries.
 */
class SensorLowBatteryFeature(
  private val sensorRepository: SensorRepository,
  private val deviceLiveData: LiveData<BaseALIoTDevice>
) :
  LowBatteryFeature.StateSource {

  public override fun getLowBatteryStateLiveData(): LiveData<*> {
    // Emits null when the device is null or its local device is not an IoTSubDevice, so observers
    // must treat null as unknown rather than not low.
    return deviceLiveData.map<BaseALIoTDevice, Boolean?> { device ->
      (device?.localIoTDevice as? IoTSubDevice)?.isAtLowBattery
    }
  }

  public override fun getRealTimeBatteryInfo4(): Observable<*> {
    return sensorRepository.getRealTimeBatteryInfo()
  }

  public override fun getBatteryDetectInfoLiveData4(): LiveData<*> {
    return sensorRepository.getBatteryDetectInfoLiveData()
  }

  public override fun getRealTimeBatteryInfoLiveData4(): LiveData<*> {
    return sensorRepository.getRealTimeBatteryInfoLiveData()
  }
}

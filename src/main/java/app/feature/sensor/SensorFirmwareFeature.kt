/*
 * Exposes a sensor's firmware download state to the firmware error-status feature by passing
 * through the repository's live data and its check request. The casts only narrow the declared
 * element type; generics are erased, so the element type is not checked at runtime.
 */
package app.feature.sensor

import androidx.lifecycle.LiveData
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import io.reactivex.Observable

class SensorFirmwareFeature(private val sensorRepository: SensorRepository) :
  FirmwareErrorStatusFeature.FeatureStateSource {

  public override fun getStateLiveData(): LiveData<FirmwareDownloadState> {
    return sensorRepository.getFirmwareDownloadLiveData() as LiveData<FirmwareDownloadState>
  }

  public override fun requestStateCheck(): Observable<FirmwareDownloadState> {
    return sensorRepository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>
  }
}

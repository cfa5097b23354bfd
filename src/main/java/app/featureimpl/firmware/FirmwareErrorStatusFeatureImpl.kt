/*
 * Exposes a sensor repository's firmware download state as a feature state source:
 * getStateLiveData returns the repository's observed state, and requestStateCheck returns the
 * Observable from checkFirmwareDownloadState.
 */
package app.featureimpl.firmware

import androidx.lifecycle.LiveData
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import io.reactivex.Observable

class FirmwareErrorStatusFeatureImpl(mTHSRepository: SensorRepository) :
    FirmwareErrorStatusFeature.FeatureStateSource {

    private val repository = mTHSRepository

    /**
     * Both casts only narrow the repository's return types to FirmwareDownloadState; no value is
     * converted.
     */
    override fun getStateLiveData() =
        repository.getFirmwareDownloadLiveData() as LiveData<FirmwareDownloadState>

    override fun requestStateCheck() =
        repository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>
}

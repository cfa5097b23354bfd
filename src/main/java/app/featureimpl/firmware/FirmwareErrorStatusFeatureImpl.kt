package app.featureimpl.firmware

import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository

/**
 * Exposes the sensor repository's firmware download state as the feature's state source, and
 * delegates every call to the repository.
 */
class FirmwareErrorStatusFeatureImpl(mTHSRepository: SensorRepository) :
    FirmwareErrorStatusFeature.FeatureStateSource {

    private val repository = mTHSRepository

    override fun getStateLiveData() =
        repository.getCheckedFirmwareDownloadStateLiveData()

    override fun requestStateCheck() =
        repository.checkFirmwareDownloadState()
}

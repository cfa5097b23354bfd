/*
 * Adapts a SwitchRepository to the firmware error-status feature's state source. Both members hand
 * the repository's firmware download LiveData and download-state check straight through, cast
 * without checking to the FirmwareDownloadState types the feature expects.
 */
package app.feature

import androidx.lifecycle.LiveData
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository
import io.reactivex.Observable

class FirmwareDownloadStateImpl(private val mSwitchRepository: SwitchRepository) :
    FirmwareErrorStatusFeature.FeatureStateSource {

    override fun getStateLiveData(): LiveData<FirmwareDownloadState> =
        mSwitchRepository.firmwareDownloadLiveData as LiveData<FirmwareDownloadState>

    override fun requestStateCheck(): Observable<FirmwareDownloadState> =
        mSwitchRepository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>
}

/*
 * Fallback controller that never asks the device for setup info. observeSetupInfo emits one fixed
 * MatterSetupInfo and posts it to the LiveData that getStatusLiveData returns. The other members
 * keep the interface defaults, and isSupportedVersion accepts versions up to 1.
 */
package app.matter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import iot.repository.BaseIoTRepository

class StubMatterController(thingContext: ThingContext) :
    BaseIoTRepository(thingContext), MatterController {

    private val setupInfoLiveData = MutableLiveData<MatterSetupInfo>()

    override fun getStatusLiveData(): LiveData<*> = setupInfoLiveData

    // Serves fixed setup info instead of asking the device.
    override fun observeSetupInfo(): Observable<*> =
        Observable.just(MatterSetupInfo("24133353440", "MT:AUVAA0OAN16B5Z32CW10"))
            .doOnNext { setupInfoLiveData.postValue(it) }

    override fun isSupportedVersion(version: Int): Boolean = isLegacyVersion(version)

    companion object {
        // Any version of 1 or lower counts, including 0 and negative values.
        fun isLegacyVersion(version: Int): Boolean = version <= 1
    }
}

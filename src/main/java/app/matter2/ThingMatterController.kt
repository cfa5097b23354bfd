/*
 * Controller for Matter component version 2. It fetches setup info through postRequest with the
 * async fallback and posts each emitted MatterSetupInfo to the LiveData that getStatusLiveData
 * returns.
 */
package app.matter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo

class ThingMatterController(thingContext: ThingContext) :
    MatterRequestBase(thingContext), MatterController {

    private val setupInfoLiveData = MutableLiveData<MatterSetupInfo>()

    override fun getStatusLiveData(): LiveData<*> = setupInfoLiveData

    override fun observeSetupInfo(): Observable<*> =
        postRequest("get_matter_setup_info", null, MatterSetupInfo::class.java)
            .doOnNext { setupInfoLiveData.postValue(it as MatterSetupInfo) }

    override fun isSupportedVersion(version: Int): Boolean = isVersionTwo(version)

    companion object {
        // Only exactly 2 matches, and MatterControllerFactory uses this check to pick this class.
        fun isVersionTwo(version: Int): Boolean = version == 2
    }
}

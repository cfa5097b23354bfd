/*
 * Tracks Matter commissioning for one device. Setup info and status LiveData come from a
 * ThingMatterController, while commissioning requests go through the inherited postRequest. The
 * commissioned-status LiveData is owned here and is filled only when a getEmptyFlow subscription
 * emits, so getInfoLiveData observers see nothing until that flow is subscribed.
 */
package app.matter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterStartCommissionResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.RemoveFabricParams

class MatterCommissionRepository(thingContext: ThingContext) : MatterRequestBase(thingContext),
    MatterController {

    companion object {
        /**
         * Only a status of exactly 3 counts, and any other value returns false.
         */
        fun isCommissionedState(status: Int): Boolean {
            return status == 3
        }
    }

    private val repository2 = ThingMatterController(thingContext = thingContext)

    private val commissionedStatusLiveData = MutableLiveData<MatterCommissionedStatusResult>()

    override fun observeSetupInfo(): Observable<*> {
        return repository2.observeSetupInfo()
    }

    /**
     * Reuses the commissioned-state check, so this is true only for status 3.
     */
    override fun isSupportedVersion(status: Int): Boolean {
        return isCommissionedState(status)
    }

    override fun getStatusLiveData(): LiveData<*> = repository2.getStatusLiveData()

    override fun getInfoLiveData(): LiveData<*> = commissionedStatusLiveData

    override fun getEmptyFlow(): Observable<*> {
        return postRequest("get_commissioned_status", null, MatterCommissionedStatusResult::class.java)
            .doOnNext { postCommissionedStatus(it as MatterCommissionedStatusResult) }
    }

    override fun getDeviceInfoFlow(): Observable<*> {
        return postRequest("start_commission", null, MatterStartCommissionResult::class.java)
    }

    /**
     * The Boolean result is discarded, so the Completable completes even when the request returns
     * false, and only an error from the request surfaces.
     */
    override fun removeFabric(params: RemoveFabricParams): Completable {
        return postRequest(
            method = "remove_bind_fabric",
            params = params,
            resultClz = Boolean::class.java
        ).ignoreElements()
    }


    /**
     * postValue accepts values from any thread, and if several are posted quickly, observers may
     * see only the last.
     */
    private fun postCommissionedStatus(it: MatterCommissionedStatusResult) {
        commissionedStatusLiveData.postValue(it)
    }
}

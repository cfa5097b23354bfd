/*
 * A MatterDataSource that does nothing. Each getter hands back a new LiveData that is never given
 * a value, commissioned-status observation completes at once, and the refresh, request and remove
 * calls ignore their input.
 */
package matter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterStartCommissionResult
import event.Event2

class EmptyMatterRepository: MatterDataSource {

    override fun getSetupInfo(): LiveData<MatterSetupInfo?> {
        // A new instance per call, so two callers never share an observable.
        return MutableLiveData()
    }

    override fun getCommissionedStatus(): LiveData<MatterCommissionedStatusResult?> {
        return MutableLiveData()
    }

    override fun refreshCommissionedStatus() {
        // Ignore
    }

    override fun getSetupResult(): MutableLiveData<Event2<Int>> {
        return MutableLiveData()
    }

    override fun requestSetupInfo() {
        //Ignore
    }

    override fun observeCommissionedStatus(refresh: Boolean): Observable<MatterStartCommissionResult> {
        // Completes without emitting any item.
        return Observable.empty()
    }

    override fun getRemoveFabricResult(): MutableLiveData<Event2<Int>> {
        return MutableLiveData()
    }

    override fun getSetupProgress(): MutableLiveData<Event2<Int>> {
        return MutableLiveData()
    }

    override fun removeFabric(fabricIndex: Int) {
       //Ignore
    }
}

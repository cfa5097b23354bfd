/*
 * Declares the Matter data of a device as observables: setup info and commissioned status as
 * read-only LiveData, Int results of setup, setup progress and fabric removal wrapped in Event2,
 * and a commission Observable, next to the calls that request, refresh or remove.
 */
package matter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterStartCommissionResult
import event.Event2

/** Matter setup and commissioning data of one device. */
interface MatterDataSource {

    fun getSetupInfo(): LiveData<MatterSetupInfo?>

    fun getCommissionedStatus(): LiveData<MatterCommissionedStatusResult?>

    fun refreshCommissionedStatus()

    /**
     * Returned mutable, so callers can post into it as well as observe it.
     */
    fun getSetupResult(): MutableLiveData<Event2<Int>>

    fun requestSetupInfo()

    fun observeCommissionedStatus(refresh: Boolean): Observable<MatterStartCommissionResult>

    fun getRemoveFabricResult(): MutableLiveData<Event2<Int>>

    fun getSetupProgress(): MutableLiveData<Event2<Int>>

    fun removeFabric(fabricIndex: Int)
}

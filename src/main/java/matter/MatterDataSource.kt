package matter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo

/** Matter setup and commissioning data of one device. */
interface MatterDataSource {

    fun getSetupInfo(): LiveData<MatterSetupInfo?>

    fun getCommissionedStatus(): LiveData<MatterCommissionedStatusResult?>

    fun refreshCommissionedStatus()

    fun getSetupResult(): MutableLiveData<Any?>

    fun requestSetupInfo()

    fun observeCommissionedStatus(refresh: Boolean): Observable<Any?>

    fun getRemoveFabricResult(): MutableLiveData<Any?>

    fun getSetupProgress(): MutableLiveData<Any?>

    fun removeFabric(fabricIndex: Int)
}

/*
 * Contract for Matter controllers. Implementers must supply status LiveData, a setup info stream
 * and a version check. The remaining members default to a new empty LiveData, a removeFabric that
 * completes without using its params, and empty Observables. The component used for version
 * lookups is fixed to MATTER.
 */
package app.matter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.RemoveFabricParams

interface MatterController {
    fun getStatusLiveData(): LiveData<*>
    fun getInfoLiveData(): LiveData<*> = MutableLiveData<Any>()
    fun removeFabric(params: RemoveFabricParams): Completable = Completable.complete()
    fun observeSetupInfo(): Observable<*>
    fun getDeviceInfoFlow(): Observable<*> = Observable.empty<Any>()
    fun getEmptyFlow(): Observable<*> = Observable.empty<Any>()
    fun isSupportedVersion(version: Int): Boolean

    companion object {
        private val component = EnumIoTComponent.MATTER

        fun getComponent(): EnumIoTComponent = component
    }
}

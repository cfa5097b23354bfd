/*
 * Holds state for setting an alarm volume on a camera: the device's MD5 id, three LiveData objects
 * typed Any, and a delegate holding the device's AlarmSettingRepository. The repository is looked
 * up once, when the delegate is built with the ViewModel.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AlarmVolumeSetViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val repositoryDelegate: AlarmVolumeSetRepositoryDelegate =
        AlarmVolumeSetRepositoryDelegate(deviceContext)
    private var deviceIdMd5: String = deviceContext.deviceIdMD5
    /**
     * All three LiveData objects are typed Any, so observers must cast whatever value they
     * receive.
     */
    private val volumeLiveData = MutableLiveData<Any>()
    private val statusLiveData = MutableLiveData<Any>()
    private val errorLiveData = MutableLiveData<Any>()

    /**
     * The lookup runs in the property initializer, so it happens exactly once per delegate.
     */
    class AlarmVolumeSetRepositoryDelegate(context: TPCameraDeviceContext) :
        ReadOnlyProperty<Any, ThingRepositoryBase> {
        private val repository: ThingRepositoryBase =
            RepositoryLookup.forCameraDevice(context, AlarmSettingRepository::class.java)

        // Ignores thisRef and property and returns the same repository on every call.
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): ThingRepositoryBase {
            return repository
        }
    }
}

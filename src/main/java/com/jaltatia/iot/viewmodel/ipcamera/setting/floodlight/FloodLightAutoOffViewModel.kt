/*
 * Reads and writes one camera's floodlight auto-off settings through a FloodLightSettingRepository
 * looked up from the device context. loadState fills enabledLiveData and durationLiveData
 * synchronously from the repository. The two update methods copy the repository's current config,
 * change fields, and send it with setFloodLightConfig. loading is true while a write is in flight,
 * and on failure the affected LiveData is put back to the value it held before the call before the
 * caller's callback decides what to show.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.Switch
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class FloodLightAutoOffViewModel(application: Application, deviceContext: TPCameraDeviceContext) : AndroidViewModel(application) {

    /**
     * The lookup result is cast to FloodLightSettingRepository, and every read and write in this
     * class goes through this one instance.
     */
    private val mFloodLightSettingRepository: FloodLightSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            FloodLightSettingRepository::class.java
        ) as FloodLightSettingRepository

    val enabledLiveData = MutableLiveData<Boolean>()
    val durationLiveData = MutableLiveData<Int>()
    var loading = ObservableBoolean(false)
        private set

    fun loadState() {
        enabledLiveData.value = mFloodLightSettingRepository.isAutoOffEnabled()
        // Duration is read only while auto-off is on. When it is off, or the repository returns a
        // null duration, durationLiveData keeps whatever it held.
        if (enabledLiveData.value == true) {
            mFloodLightSettingRepository.getManualDuration()?.let {
                durationLiveData.value = it
            }

        }
    }

    fun updateDuration(checked: Boolean, duration: Int, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // Captured before the request so the error path can restore it.
        val prevAutoOffDuration = durationLiveData.value
        // Both fields go out in one config. For example, duration 30 with checked true sends
        // manualDuration "30" and the ON switch value, and every other field is kept as getConfig
        // returned it.
        val config = mFloodLightSettingRepository.getConfig().copy(manualDuration = "$duration", autoOffEnabled = if (checked) {
            Switch.ON.value
        } else {
            Switch.OFF.value
        })
        mFloodLightSettingRepository.setFloodLightConfig(config)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnError {
                durationLiveData.postValue(prevAutoOffDuration)
                onFailure?.invoke()
            }
            .doOnComplete {
                onSuccess?.invoke()
            }
            .doFinally {
                // doFinally runs after both success and error.
                loading.set(false)
            }
            .subscribe({}, {})
    }


    fun updateEnabled(checked: Boolean, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        val config =
            mFloodLightSettingRepository.getConfig().copy(autoOffEnabled = if (checked) {
                Switch.ON.value
            } else {
                Switch.OFF.value
            })
        // Captured before the request, because enabledLiveData is only changed once the outcome is
        // known.
        val prevEnabled = enabledLiveData.value
        mFloodLightSettingRepository.setFloodLightConfig(config)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnError {
                onFailure?.invoke()
                // postValue delivers later on the main thread, so onFailure runs before observers
                // see the restored value.
                enabledLiveData.postValue(prevEnabled)
            }
            .doOnComplete {
                onSuccess?.invoke()
                enabledLiveData.postValue(checked)
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({}, {})
    }
}

/*
 * Shows and changes one camera's floodlight brightness level through a FloodLightSettingRepository
 * looked up from the device context. loadLevels posts the current level and the capability's
 * maximum level. updateLevel writes a config with the new intensity and shows loading while the
 * write runs. After the write, levelLiveData is refreshed from the repository on both success and
 * failure rather than from the argument, and a failure also posts a generic failed message.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.FloodLightCapability
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class FloodLightBrightnessConfigViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val mFloodLightSettingRepository: FloodLightSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            FloodLightSettingRepository::class.java
        ) as FloodLightSettingRepository

    val levelLiveData = MutableLiveData<Int>()
    val maxLevelLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<String>()
    var loading = ObservableBoolean(false)
        private set

    fun loadLevels() {
        mFloodLightSettingRepository.getIntensityLevel().let {
            if (it != null) {
                levelLiveData.postValue(it)
            }
        }
        // intensityLevelMax is a string. A null or empty value leaves maxLevelLiveData unset, and
        // otherwise it is parsed, so for example "3" posts 3.
        mFloodLightSettingRepository.getCapability().intensityLevelMax.let {
            if (!it.isNullOrEmpty()) {
                maxLevelLiveData.postValue(it.toInt())
            }
        }
    }

    fun getCapability(): FloodLightCapability {
        return mFloodLightSettingRepository.getCapability()
    }

    fun updateLevel(level: Int) {
        // The level is sent as a string, so 4 becomes "4", and all other fields come from the
        // current config.
        val config = mFloodLightSettingRepository.getConfig().copy(intensityLevel = "$level")
        mFloodLightSettingRepository.setFloodLightConfig(config)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnComplete {
                // Reads the level back from the repository instead of using the argument, and a
                // null read leaves levelLiveData as it was.
                mFloodLightSettingRepository.getIntensityLevel().let {
                    if (it != null) {
                        levelLiveData.postValue(it)
                    }
                }
            }
            .doOnError {
                messageLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
                // Unlike the success path, this posts the repository's level even when it is null.
                levelLiveData.postValue(mFloodLightSettingRepository.getIntensityLevel())
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({}, {})

    }
}

/*
 * Backs the floodlight schedule on/off switch. refreshStatus fills configLiveData and
 * enabledLiveData from the repository's current config. saveScheduleEnabled writes the new switch
 * value and sets loadingState for the whole request. On success it posts the new state; on failure
 * it restores the earlier state and sets an error message. The device region and the location-info
 * flag are read at construction, and updateLocationInfoSet re-reads the flag on demand.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig
import com.jaltatia.libtapocameranetwork.model.Switch
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class FloodLightScheduleStatusViewModel(
    application: Application,
    private val deviceContext: TPCameraDeviceContext,
) : AndroidViewModel(application) {

    private val settingRepository =
        RepositoryLookup.forCameraDevice(deviceContext, FloodLightSettingRepository::class.java)

    /**
     * The value that hasSetLocationInfo must equal for the location to count as set.
     */
    private val locationFlag: Int = 1
    private var deviceRegion: String? = null

    val enabledLiveData = MutableLiveData<Boolean>()
    val configLiveData = MutableLiveData<FloodLightConfig>()
    val loadingState = ObservableBoolean()
    private val errorMessage = MutableLiveData<String>()
    private val statusLiveData = MutableLiveData<String>()
    /**
     * Taken once from the app's 24-hour time format setting at construction.
     */
    private val regionSupported: Boolean = TimeFormatUtils.is24HourFormat(application)
    var isLocationInfoSet: Boolean = false
        private set

    init {
        // Without device info, deviceRegion stays null and isLocationInfoSet stays false.
        if (deviceContext.ioTDevice != null) {
            deviceRegion = deviceContext.ioTDevice?.deviceRegion
            isLocationInfoSet = deviceContext.ioTDevice.hasSetLocationInfo == 1
        }
    }

    fun saveScheduleEnabled(enabled: String) {
        val config = settingRepository.getConfig().copy(lightScheduleEnabled = enabled)
        // Captured before the request so a failure can put the switch back. If nothing was posted
        // yet, this is null.
        val currentEnabled = enabledLiveData.value
        settingRepository.setFloodLightConfig(config)
            .doOnSubscribe { loadingState.set(true) }
            .doOnComplete {
                // Only a string equal to Switch.ON.value counts as on; any other value, including
                // an unknown one, posts false.
                val isOn = enabled == Switch.ON.value
                enabledLiveData.postValue(isOn)
                // The config is posted only when turning the schedule on; turning it off leaves
                // configLiveData unchanged.
                if (isOn) {
                    configLiveData.postValue(config)
                }
            }
            .doOnError {
                enabledLiveData.postValue(currentEnabled)
                errorMessage.postValue(getApplication<Application>().getString(R.string.general_failed))
            }
            .doFinally { loadingState.set(false) }
            .subscribe({}, {})
    }

    fun refreshStatus() {
        configLiveData.postValue(settingRepository.getConfig())
        // The enabled flag is derived by comparing the stored string with Switch.ON.value, the
        // same test that saveScheduleEnabled uses.
        enabledLiveData.postValue(settingRepository.getLightScheduleEnabled() == Switch.ON.value)
    }

    fun updateLocationInfoSet() {
        // Re-reads the flag after another screen may have set it. With no device info, the flag
        // reads false.
        isLocationInfoSet = deviceContext.ioTDevice?.hasSetLocationInfo == locationFlag
    }
}

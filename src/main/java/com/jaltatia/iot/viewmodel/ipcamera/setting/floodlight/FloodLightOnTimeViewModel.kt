package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

/**
 * Flood light on-time settings for one camera: sun-based or custom schedule, plus the location
 * flag the sun-based mode depends on.
 */
class FloodLightOnTimeViewModel(
    application: Application,
    private val deviceContext: TPCameraDeviceContext,
) : AndroidViewModel(application) {

    private val settingRepository =
        RepositoryLookup.forCameraDevice(deviceContext, FloodLightSettingRepository::class.java)
    private val cameraSettingRepository =
        RepositoryLookup.forCameraDeviceId(deviceContext.deviceIdMD5, CameraSettingRepository::class.java)

    val configLiveData = MutableLiveData<FloodLightConfig>()
    val saveSuccess = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    private val setLocationFlag: Int = 1

    private val deviceId = deviceContext.deviceIdMD5
    var isHasSetLocationInfo: Boolean = false
        private set

    private val zoneId: String = cameraSettingRepository.u0().zoneId

    init {
        // Only the value 1 counts as "location set"; any other value, including 0, leaves the flag
        // false.
        isHasSetLocationInfo = deviceContext.ioTDevice.hasSetLocationInfo == 1
    }

    fun markLocationInfoSet() {
        isHasSetLocationInfo = true
        // Writes 1, the same value init treats as "set", so a view model built later on this
        // device reads the flag as set.
        deviceContext.ioTDevice.cameraBasicInfo.hasSetLocationInfo = setLocationFlag
    }

    fun saveSunBasedSchedule(scheduleMode: String, sunriseOffset: Int, sunsetOffset: Int) {
        // Copies the cached config so every field other than these three is kept. Offsets are sent
        // as strings, so -30 becomes "-30".
        val config = settingRepository.config.copy(
            scheduleMode = scheduleMode,
            sunriseOffset = sunriseOffset.toString(),
            sunsetOffset = sunsetOffset.toString(),
        )
        // saveSuccess receives true or false for each attempt, so observers must handle both
        // values and cannot rely on the value changing.
        settingRepository.setFloodLightConfig(config)
            .m { saveSuccess.postValue(true) }
            .o {
                saveSuccess.postValue(false)
            }
            .F()
    }

    fun refreshConfig() {
        configLiveData.postValue(settingRepository.config)
    }

    fun saveCustomTimeRange(startTime: Int, endTime: Int) {
        // Choosing a custom range always switches scheduleMode to "custom". Start and end are sent
        // as strings, so 1800 becomes "1800".
        val config = settingRepository.config.copy(
            scheduleMode = "custom",
            customStartTime = startTime.toString(),
            customEndTime = endTime.toString(),
        )
        settingRepository.setFloodLightConfig(config)
            .m { saveSuccess.postValue(true) }
            .o {
                saveSuccess.postValue(false)
            }
            .F()
    }
}

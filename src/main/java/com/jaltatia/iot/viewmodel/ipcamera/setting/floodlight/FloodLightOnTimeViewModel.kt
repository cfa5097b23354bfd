/*
 * Edits the floodlight on-time schedule for one camera. Each save reads the repository's current
 * floodlight config, copies it with either sun-based offsets or a custom start and end time, and
 * sends it with setFloodLightConfig, posting the outcome to saveSuccess. refreshConfig pushes the
 * repository's config into configLiveData. The location-info flag is read once at construction,
 * and markLocationInfoSet can later set it both here and on the device's basic info.
 */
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

class FloodLightOnTimeViewModel(
    application: Application,
    private val deviceContext: TPCameraDeviceContext,
) : AndroidViewModel(application) {

    private val settingRepository =
        RepositoryLookup.forCameraDevice(deviceContext, FloodLightSettingRepository::class.java)
    /**
     * Looked up by the device's MD5 id rather than by the context, unlike the floodlight
     * repository above.
     */
    private val cameraSettingRepository =
        RepositoryLookup.forCameraDeviceId(deviceContext.deviceIdMD5, CameraSettingRepository::class.java)

    val configLiveData = MutableLiveData<FloodLightConfig>()
    /**
     * Posts true when a save completes and false when it fails; postValue lets the Rx callbacks
     * run on any thread.
     */
    val saveSuccess = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    private val deviceId = deviceContext.deviceIdMD5
    var isHasSetLocationInfo: Boolean = false
        private set

    /**
     * Read once at construction from the camera cache, so later timezone changes are not seen
     * here.
     */
    private val zoneId: String? = cameraSettingRepository.cameraCache.timezone.zoneId

    init {
        // True only when the device reports exactly 1; with no device the safe call yields null,
        // which compares false.
        isHasSetLocationInfo = deviceContext.ioTDevice?.hasSetLocationInfo == 1
    }

    fun markLocationInfoSet() {
        isHasSetLocationInfo = true
        // The device reads true back as 1, the same value init treats as "set", so a view model
        // built later on this device reads the flag as set.
        deviceContext.ioTDevice.cameraBasicInfo.hasSetLocationInfo = true
    }

    /**
     * Only the mode and the two offsets change; every other field comes from the repository's
     * current config. An offset of -30 is sent as "-30".
     */
    fun saveSunBasedSchedule(scheduleMode: String, sunriseOffset: Int, sunsetOffset: Int) {
        val config = settingRepository.getConfig().copy(
            armingScheduleMode = scheduleMode,
            sunriseOffset = sunriseOffset.toString(),
            sunsetOffset = sunsetOffset.toString(),
        )
        // Empty handlers in subscribe keep an error from going to RxJava's global error handler;
        // the outcome is reported only through the doOn callbacks.
        settingRepository.setFloodLightConfig(config)
            .doOnComplete { saveSuccess.postValue(true) }
            .doOnError {
                saveSuccess.postValue(false)
            }
            .subscribe({}, {})
    }

    fun refreshConfig() {
        configLiveData.postValue(settingRepository.getConfig())
    }

    /**
     * The mode is always "custom" here, and the times are sent as plain numbers in strings, so 480
     * becomes "480".
     */
    fun saveCustomTimeRange(startTime: Int, endTime: Int) {
        val config = settingRepository.getConfig().copy(
            armingScheduleMode = "custom",
            startTime = startTime.toString(),
            endTime = endTime.toString(),
        )
        settingRepository.setFloodLightConfig(config)
            .doOnComplete { saveSuccess.postValue(true) }
            .doOnError {
                saveSuccess.postValue(false)
            }
            .subscribe({}, {})
    }
}

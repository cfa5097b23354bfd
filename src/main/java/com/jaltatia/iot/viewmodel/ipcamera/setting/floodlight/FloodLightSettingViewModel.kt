/*
 * Backs the main floodlight settings screen. It decides which rows are visible from the capability
 * maxima and shows the schedule, trigger duration and manual-off status from the config.
 * observeCapability first applies the cached capability and config at once, through loadCapability
 * and refreshState. It then fetches both from the device and updates the same fields again. These
 * two subscriptions are held in disposables, which onCleared disposes. saveTriggerDuration changes
 * only the trigger duration and posts the new value after the write succeeds. Any failure posts
 * the general failure string to errorMessage.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.FloodLightCapability
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig
import com.jaltatia.libtapocameranetwork.model.Switch
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

class FloodLightSettingViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext,
) : AndroidViewModel(application) {

    private val settingRepository =
        RepositoryLookup.forCameraDevice(deviceContext, FloodLightSettingRepository::class.java)

    val loadingState: ObservableBoolean = ObservableBoolean(false)

    val errorMessage = MutableLiveData<String>()

    val intensityLevelVisible: ObservableBoolean = ObservableBoolean(false)
    val manualDurationVisible: ObservableBoolean = ObservableBoolean(false)

    private val triggerDurationVisible: ObservableBoolean = ObservableBoolean(false)
    val triggerDurationLiveData = MutableLiveData<String>()
    val statusTextLiveData = MutableLiveData<String>()
    val lightScheduleLiveData = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    /**
     * An empty or missing duration gives the literal "Off". Under 60 it is shown in seconds,
     * otherwise in whole minutes by integer division: "45" gives 45 seconds and "90" gives 1
     * minute. If autoOffEnabled equals Switch.OFF.value, the status_off string replaces the text.
     */
    private fun formatManualDuration(config: FloodLightConfig): String {
        val duration = config.manualDuration
        if (duration.isNullOrEmpty()) return "Off"
        return if (duration.toInt() < 60) {
            ResourceUtils.getFormattedString(R.string.time_second_abbr, duration.toInt())
        } else {
            ResourceUtils.getFormattedString(R.string.time_min, duration.toInt() / 60)
        }.takeIf { config.autoOffEnabled != Switch.OFF.value }
            ?: ResourceUtils.getString(R.string.status_off)
    }



    /**
     * Rows start hidden and this only ever sets them to true, so a row shows only once its
     * maximum is present.
     */
    private fun loadCapability(){
        // Reads the repository's current capability without a network call, so rows can show
        // before the fetch replies.
        val capability = settingRepository.getCapability()
        if (!capability.intensityLevelMax.isNullOrEmpty()) {
            intensityLevelVisible.set(true)
        }
        if (!capability.manualDurationMax.isNullOrEmpty()) {
            manualDurationVisible.set(true)
        }
        if (!capability.triggerDurationMax.isNullOrEmpty()) {
            triggerDurationVisible.set(true)
        }
        // Fills the status fields from the cached config right after the rows are set.
        refreshState()
    }

    fun observeCapability() {
        // Cached values go first, and the two fetches below then overwrite them with device data.
        loadCapability()

        // loadingState tracks only this capability fetch, not the config fetch that runs alongside
        // it.
        val capabilityDisposable = settingRepository.fetchFloodLightCapability()
            .doOnSubscribe { loadingState.set(true) }
            .doFinally { loadingState.set(false) }
            .subscribe({
                val capability = it as FloodLightCapability
                // As in loadCapability, a row can only be switched on here, never hidden again.
                if (!capability.intensityLevelMax.isNullOrEmpty()) {
                    intensityLevelVisible.set(true)
                }
                if (!capability.manualDurationMax.isNullOrEmpty()) {
                    manualDurationVisible.set(true)
                }
                if (!capability.triggerDurationMax.isNullOrEmpty()) {
                    triggerDurationVisible.set(true)
                }
            }, {
                errorMessage.postValue(getApplication<Application>().getString(R.string.general_failed))
            })

        val configDisposable = settingRepository.fetchFloodLightConfig()
            .subscribe({
                val config = it as FloodLightConfig
                lightScheduleLiveData.postValue(config.lightScheduleEnabled)
                // The trigger duration is posted as the raw string, without the formatting used
                // for manual duration.
                triggerDurationLiveData.postValue(config.triggerDuration)
                val manualDurationText = formatManualDuration(config)
                statusTextLiveData.postValue(manualDurationText)
            }, {
                errorMessage.postValue(getApplication<Application>().getString(R.string.general_failed))
            })
        // Held here so that onCleared stops both fetches if the view model goes away first.
        disposables.add(capabilityDisposable)
        disposables.add(configDisposable)
    }

    fun refreshState() {
        // If the repository returns no config, nothing is posted and the current values stay.
        settingRepository.getConfig()?.let { config ->
            lightScheduleLiveData.postValue(config.lightScheduleEnabled)
            val manualDurationText = formatManualDuration(config)
            statusTextLiveData.postValue(manualDurationText)
        }
    }
    fun saveTriggerDuration(triggerDuration: Int) {
        // Only the trigger duration changes; 30 is sent as "30", and every other field keeps its
        // current value.
        val config = settingRepository.getConfig().copy(triggerDuration = triggerDuration.toString())
        settingRepository.setFloodLightConfig(config)
            .doOnSubscribe { loadingState.set(true) }
            .doOnError {
                errorMessage.postValue(getApplication<Application>().getString(R.string.general_failed))
            }
            .doOnComplete {
                // Posted only after success, so a failed save leaves the shown duration as it was.
                triggerDurationLiveData.postValue(triggerDuration.toString())
            }
            .doFinally { loadingState.set(false) }
            .subscribe({}, {})
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes the capability and config fetch subscriptions started in observeCapability.
        disposables.dispose()
    }
}

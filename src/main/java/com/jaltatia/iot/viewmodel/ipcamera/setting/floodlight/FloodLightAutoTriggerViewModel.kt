/*
 * Drives the floodlight auto-trigger screen using three repositories looked up from one camera
 * context: floodlight settings for the image-detection switch, PIR detection for sensitivity and
 * per-area channel flags, and detection settings to learn whether detections are supported.
 * refresh first applies values the repositories already return, then zips a PIR config fetch with
 * an all-detections fetch, and loading stays true until that combined stream ends. Each setter
 * copies the current config, changes one field and writes it back. On failure it posts a generic
 * failed string to messageLiveData and makes bound state show the current values again.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.DetectionSettingRepository
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameraapi.repo.PirDetectionRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.AllDetectionsSetting
import com.jaltatia.libtapocameranetwork.model.PirDetectionConfig
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.logging2.AppLog
import java.util.ArrayList

class FloodLightAutoTriggerViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val mPirDetectionRepository: PirDetectionRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            PirDetectionRepository::class.java
        ) as PirDetectionRepository

    private val mFloodLightSettingRepository: FloodLightSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            FloodLightSettingRepository::class.java
        ) as FloodLightSettingRepository

    private val mDetectionSettingRepository: DetectionSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            DetectionSettingRepository::class.java
        ) as DetectionSettingRepository

    val autoTriggerEnabled = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    /**
     * Both default to 10 until refresh replaces them. sensitivityLevelLiveData comes from the
     * capability, and sensitivityLiveData comes from the first entry of the config's sensitivity
     * list.
     */
    val sensitivityLiveData = MutableLiveData<Int>(10)
    val sensitivityLevelLiveData = MutableLiveData<Int>(10)
    val messageLiveData = MutableLiveData<String>()
    val detectionSupportedLiveData = MutableLiveData<Boolean>(false)
    /**
     * Holds a copy of the config's channel_enabled list. channelEnabled returns this same
     * instance, so its observers see every copy posted by refresh and by the failure path of
     * updateChannel.
     */
    private val channelEnabledLiveData = MutableLiveData<ArrayList<String>>()
    val channelEnabled get() = channelEnabledLiveData

    /**
     * This is a getter, so each access asks the repository again instead of keeping a config in
     * the view model.
     */
    val pirConfig get() = mPirDetectionRepository.getCurrentPirDetectionConfig()


    fun refresh() {
        autoTriggerEnabled.set(mFloodLightSettingRepository.isImageDetectionEnabled())
        // Subscribed on its own, outside the zip below, so it does not affect loading and its
        // errors are ignored.
        mPirDetectionRepository.fetchPirDetectionCapability().subscribe({
            sensitivityLevelLiveData.value = it.sensitivity_level.toInt()
        }, {})
        // Applies the config the repository returns right away, and the fetch below may overwrite
        // both values when it emits. A null or empty sensitivity list leaves both untouched.
        mPirDetectionRepository.getPirDetectionConfig()?.let { cfg ->
            if (!cfg.sensitivityList.isNullOrEmpty()) {
                sensitivityLiveData.value = cfg.sensitivityList.first().toInt()
                channelEnabledLiveData.postValue(ArrayList(cfg.channel_enabled))
            }
        }
        val pirConfigObservable = mPirDetectionRepository.fetchPirDetectionConfig()
            .doOnError {
                messageLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
            }
            .doOnNext {
                AppLog.logDebugTagged("FloodLightAutoTriggerViewModel", it.toString())
                // Sensitivity list could be null; guard
                it.sensitivityList?.let { list ->
                    if (list.isNotEmpty()) {
                        // For example, a sensitivity list whose first entry is "50" sets
                        // sensitivityLiveData to 50, and the channel flags are copied into a new
                        // ArrayList.
                        sensitivityLiveData.value = list.first().toInt()
                        channelEnabledLiveData.postValue(ArrayList(it.channel_enabled))
                    }
                }
            }
        // Null when the device context has no camera device or the fetch returns null; a single
        // placeholder item is used instead so zip still runs.
        val detectionsObservable =
            (mDetectionSettingRepository.getIoTDeviceContext() as TPCameraDeviceContext).getCameraDevice()?.let {
                mDetectionSettingRepository.fetchAllDetectionsSetting(it.cameraComponent)
                    ?.doOnNext {
                        detectionSupportedLiveData.postValue(true)
                    }
            } ?: Observable.just<Any>(Unit)
        // zip pairs one item from each source and throws the pair away, so it only ties loading to
        // both requests. A failed PIR fetch posts the failure message through its doOnError above,
        // while a failed detections fetch is only absorbed by the empty error handler.
        Observable.zip(
            pirConfigObservable,
            detectionsObservable,
            BiFunction<PirDetectionConfig, Any, Unit> { _, _ -> }
        )
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({}, {})

    }

    fun updateSensitivity(sensitivityList: ArrayList<String>) {
        // Only the sensitivity list changes, and the rest of the PIR config is copied from the
        // repository.
        val config = mPirDetectionRepository.getPirDetectionConfig().copy(
            sensitivityList = sensitivityList
        )
        mPirDetectionRepository.setPirDetectionConfig(config)
            .doOnComplete {
                sensitivityLiveData.value = sensitivityList[0].toInt()
            }
            .doOnError {
                // Assigning the current value again still dispatches to observers, so a control
                // bound to it goes back to the last value this view model set.
                sensitivityLiveData.value = sensitivityLiveData.value
                messageLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
            }
            .subscribe({}, {})
    }

    fun setEnabled(enabled: String) {
        val config = mFloodLightSettingRepository.getConfig().copy(imgDetRriEnabled = enabled)
        mFloodLightSettingRepository.setFloodLightConfig(config)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnError {
                // Nothing in this method sets autoTriggerEnabled, so notifying makes bound views
                // read its current value again after the failed write.
                autoTriggerEnabled.notifyChange()
                messageLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
            }
            .doOnComplete {
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({}, {})

    }

    fun updateChannel(area: Int, channelEnabled: String) {
        // No write is attempted when the current config has no channel flags.
        if (mPirDetectionRepository.getPirDetectionConfig().channel_enabled.isNullOrEmpty()) {
            return
        }
        // Builds a three-entry list in which only index area is replaced. For example, existing
        // entries x, y, z with area 1 give x, channelEnabled, z, while an area outside 0..2 copies
        // all three unchanged.
        val newConfig = arrayListOf<String>()
        // update area with channelEnabled;
        for (i in 0..2) {
            if (i == area) {
                newConfig.add(channelEnabled)
            } else {
                newConfig.add(mPirDetectionRepository.getPirDetectionConfig().channel_enabled[i])
            }
        }
        val config =
            mPirDetectionRepository.getPirDetectionConfig().copy(channel_enabled = newConfig)
        mPirDetectionRepository.setPirDetectionConfig(config)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnComplete {

            }
            .doOnError {
                messageLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
                // Reposts the repository's current channel list so observers redraw from it after
                // the failed write.
                channelEnabledLiveData.postValue(
                    ArrayList(mPirDetectionRepository.getPirDetectionConfig().channel_enabled)
                )
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({}, {})
    }
}

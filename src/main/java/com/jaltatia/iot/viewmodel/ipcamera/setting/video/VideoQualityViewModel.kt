/*
 * Backs a camera video quality screen. It reads the supported resolutions, the current resolution
 * and the HDR state once from per-device repositories, and exposes them through LiveData and
 * observable fields. As the user edits, the view calls onResolutionSelected and updateChangedFlag,
 * which fill selectedResolution and the changed flag. selectResolutionType later reads that flag
 * to decide what is sent to the camera. Every outcome reaches the view as a one-shot Event in
 * saveResult.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.video

import android.app.Application
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository
import com.jaltatia.libtapocameraapi.repo.ResolutionRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.ResolutionType
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable
import event.Event

class VideoQualityViewModel(
    application: Application,
    private val deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val tag = VideoQualityViewModel::class.java.simpleName

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val saveResult = MutableLiveData<Event<Boolean>>()
    val qualityIcon = MutableLiveData<Drawable>()
    val currentResolutionType = MutableLiveData<ResolutionType>()
    val resolutionTypeList = MutableLiveData<List<ResolutionType>>()
    /**
     * Stays null until onResolutionSelected or updateChangedFlag runs, and selectResolutionType
     * treats null the same as false.
     */
    private val changed = MutableLiveData<Boolean>()

    /**
     * All three repositories are looked up with this same key, so they address the same camera.
     */
    private val deviceIdMd5 = deviceContext.deviceIdMD5

    private val resolutionRepository: ResolutionRepository =
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, ResolutionRepository::class.java)
    private val cameraSettingRepository: CameraSettingRepository =
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, CameraSettingRepository::class.java)
    private val liveVideoRepository: LiveVideoRepository =
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, LiveVideoRepository::class.java)
    private val disposables = CompositeDisposable()

    /**
     * Sorted in place with compareResolutionTypes, so index 0 holds the largest first dimension.
     * It is null when settingsData returns null.
     */
    private val supportedResolutionTypes = cameraSettingRepository.settingsData()?.resolutionTypes
        ?.apply {
            sortWith { t1, t2 ->
                compareResolutionTypes(t1, t2)
            }
        }
    /**
     * Read once at construction and never refreshed after a save; it is the baseline that the
     * changed flag and the resolution branch of selectResolutionType compare against.
     */
    private val resolutionType = cameraSettingRepository.settingsData()?.resolutionType
    private val selectedResolution = ObservableField<ResolutionType>()

    /**
     * Baseline switch state, read once; toggleLiveVideo and updateChangedFlag compare switchOn
     * against it to detect a pending switch change.
     */
    private val initialEnabled = liveVideoRepository.isHdrOn()
    val featureSupported = ObservableBoolean(false)
    val switchOn = ObservableBoolean(false)

    init {
        supportedResolutionTypes?.let {
            resolutionTypeList.postValue(it)
        }

        resolutionType?.let {
            currentResolutionType.postValue(it)
            selectedResolution.set(it)
        }

        featureSupported.set(liveVideoRepository.hasHdr())
        switchOn.set(liveVideoRepository.isHdrOn())
    }

    /**
     * load drawable from resource id
     * @param id resource id of the drawable
     */
    fun loadDrawable(id: Int): Drawable? =
        ContextCompat.getDrawable(getApplication(), id)

    /**
     * Sends the current switch position. On failure the switch is flipped back so it matches the
     * device again, and doFinally clears loading after both success and failure.
     */
    fun applySwitchState() {
        liveVideoRepository.switchHdr(switchOn.get())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doOnNext {
                saveResult.postValue(Event(true))
            }
            .doOnError {
                saveResult.postValue(Event(false))
                switchOn.set(!switchOn.get())
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({}, { AppLog.log(tag, Log.getStackTraceString(it)) })
    }

    fun selectResolutionType(targetResolutionType: ResolutionType?) {
        // A null target returns without posting any saveResult.
        targetResolutionType ?: return

        // For example, if the user touched nothing, changed is still null, so the screen gets a
        // success event without any request.
        if (changed.value != true) {
            saveResult.postValue(Event(true))
            return
        }

        // Without HDR support only the resolution is sent. On success the cached settings take the
        // new type, so later settingsData reads see it.
        if (!featureSupported.get()) {
            disposables.c(
                resolutionRepository.setResolution(targetResolutionType)
                    .subscribe(
                        {
                            cameraSettingRepository.settingsData().resolutionType = targetResolutionType
                            saveResult.postValue(Event(true))
                        },
                        {
                            saveResult.postValue(Event(false))
                            AppLog.log(tag, Log.getStackTraceString(it))
                        }
                    )
            )
        } else {
            // If the pending selection differs from the construction-time resolution, the
            // resolution is set first and then toggleLiveVideo runs. If they are equal, only the
            // switch is applied, and applySwitchState posts its own saveResult.
            if (resolutionType != selectedResolution.get()) {
                disposables.c(
                    resolutionRepository.setResolution(targetResolutionType)
                        .flatMap {
                            // The Boolean emitted by setResolution is passed on as
                            // resolutionChanged.
                            toggleLiveVideo(this, it)
                        }
                        .subscribe(
                            {
                                cameraSettingRepository.settingsData().resolutionType = targetResolutionType
                                saveResult.postValue(Event(true))
                            },
                            {
                                saveResult.postValue(Event(false))
                                AppLog.log(tag, Log.getStackTraceString(it))
                            }
                        )
                )
            } else {
                applySwitchState()
            }
        }
    }

    fun onResolutionSelected(resolutionType: ResolutionType) {
        // Without a supported list nothing is updated, including selectedResolution and the
        // changed flag.
        supportedResolutionTypes ?: return

        qualityIcon.value = when (resolutionType) {
            ResolutionType.HD_4M -> loadDrawable(R.drawable.video_quality_4mp)
            ResolutionType.HD_3M -> loadDrawable(R.drawable.video_quality_3mp)
            ResolutionType.HD_1080P -> loadDrawable(R.drawable.video_quality_1080)
            ResolutionType.HD_720P -> loadDrawable(R.drawable.video_quality_720)
            ResolutionType.VGA_360P -> loadDrawable(R.mipmap.video_quality_360)
            // HD_5M reuses the 4MP icon.
            ResolutionType.HD_5M -> loadDrawable(R.drawable.video_quality_4mp)
            else -> {
                // in case of unknown
                if (supportedResolutionTypes.size >= 1 &&
                    supportedResolutionTypes[0] == ResolutionType.HD_3M
                ) {
                    // Any other type falls back on the sorted list. If HD_3M is first, meaning 3MP
                    // is the largest supported, the 3MP icon is shown; otherwise the 1080 icon is
                    // shown.
                    loadDrawable(R.drawable.video_quality_3mp)
                } else {
                    loadDrawable(R.drawable.video_quality_1080)
                }
            }
        }

        selectedResolution.set(resolutionType)
        // Only the resolution choice decides the flag here; a later updateChangedFlag call
        // also takes the switch state into account.
        changed.value = (resolutionType != this.resolutionType)
    }

    fun updateChangedFlag() {
        // Takes both the switch state and the selected resolution into account, so a pending
        // resolution choice still leads selectResolutionType to save.
        changed.value = switchOn.get() != initialEnabled || selectedResolution.get() != resolutionType
    }

    // Applies the pending switch state if it differs from the initial one; reverts the switch on error.
    private fun toggleLiveVideo(viewModel: VideoQualityViewModel, resolutionChanged: Boolean) =
        if (viewModel.initialEnabled != viewModel.switchOn.get()) {
            liveVideoRepository.switchHdr(switchOn.get())
                .doOnError {
                    switchOn.set(!switchOn.get())
                }
        } else {
            // When the switch hasn't moved, this emits true so the flatMap chain in
            // selectResolutionType still reaches its success handler.
            Observable.just(true)
        }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    companion object {
        // Orders resolutions by their first dimension, largest first.
        private fun compareResolutionTypes(type1: ResolutionType, type2: ResolutionType): Int {
            // Only the part before the first "*" is parsed as an Int, and a non-numeric part
            // throws NumberFormatException. For example, with type1 "1280*720" and type2
            // "1920*1080", 1920 > 1280 returns 1, so type2 sorts ahead of type1.
            if (type2.value.split("*")[0].toInt() > type1.value.split("*")[0].toInt()) {
                return 1
            } else if (type2.value.split("*")[0].toInt() < type1.value.split("*")[0].toInt()) {
                return -1
            } else {
                return 0
            }
        }
    }
}

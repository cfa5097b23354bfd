/*
 * Drives the camera's PIR settings screen. loadComponent first reads the camera component, then
 * fetches detection sensitivity and, when wake-up is supported, the wake-up config, turning a true
 * result into the detection flags. updateWakeUp and updateSensitivity send changes through the
 * same repository. Each request sets the shared loading flag for its duration and posts true to
 * errorLive on failure. Sensitivity is not set here but mirrored from the repository's live data,
 * so it refreshes after a fetch or update.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.pir

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.PirSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.WakeUpConfig
import com.jaltatia.libtapocameranetwork.model.WakeUpEnum
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable

class PirSettingViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    /**
     * Shared by every request below; the cast to a non-null type means the lookup must return a
     * PirSettingRepository.
     */
    private var repository =
        RepositoryLookup.forCameraDevice(deviceContext, PirSettingRepository::class.java) as PirSettingRepository

    private var commonCameraRepository =
        RepositoryLookup.forCameraDevice(deviceContext, CommonCameraRepository::class.java) as CommonCameraRepository


    private val loading = ObservableBoolean(false)

    private val errorLive = MutableLiveData<Boolean>()

    /**
     * Forwards each sensitivity value the repository publishes; as with any MediatorLiveData, the
     * source is only followed while this LiveData has an active observer.
     */
    private val liveSensitivity = MediatorLiveData<Int?>().also {
        it.addSource(repository.getSensitivityLiveData()) {sens->
            it.postValue(sens)
        }
    }


    /**
     * Posted in loadComponent before any fetch runs, with the camera's wake-up support.
     */
    private val liveWakeUp = MutableLiveData<Boolean>(false)
    private val liveDetection = MutableLiveData(false)

    /**
     * Kept as the inverse of observableOtherType: both are set together from the same checked
     * value in loadComponent and updateWakeUp.
     */
    private val observableDetection = ObservableBoolean(false)
    private val observableOtherType = ObservableBoolean(true)

    fun getObservableDetection(): ObservableBoolean {
        return observableDetection
    }

    fun getLiveDetection(): MutableLiveData<Boolean> {
        return liveDetection
    }


    fun getObservableOtherType(): ObservableBoolean {
        return observableOtherType
    }
    fun getSensitiveLive(): MediatorLiveData<Int?> {
        return liveSensitivity
    }


    fun getLoading(): ObservableBoolean {
        return loading
    }

    fun getErrorLive(): MutableLiveData<Boolean> {
        return errorLive
    }



    fun loadComponent() {
        commonCameraRepository.cameraComponent
            .flatMap { component: CameraComponent ->
                liveWakeUp.postValue(component.isSupportWakeUp)
                // zip pairs the first result of each fetch, e.g. true and false gives false, so
                // the detection flags stay as they were.
                if (component.isSupportWakeUp) {
                    // succeeds only when both requests succeed
                    Observable.zip(
                        repository.fetchDetectionSensitivity(),
                        repository.fetchWakeUpConfig()
                    ) { t1: Boolean, t2: Boolean -> t1 && t2 }
                } else {
                    // Without wake-up support only the sensitivity fetch decides success.
                    repository.fetchDetectionSensitivity()
                }
            }
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnNext { success ->
                if (success == true) {
                    // Detection is checked when the stored wake-up type equals the DETECTION
                    // value; the two observables and liveDetection all derive from this one
                    // comparison.
                    val checked = repository.getWakeUpConfig().wakeUpType == WakeUpEnum.DETECTION.value
                    observableDetection.set(checked)
                    observableOtherType.set(!checked)
                    liveDetection.postValue(checked)
                }
            }
            .doOnError { errorLive.postValue(true) }
            .doFinally {
                // Runs after completion, error or disposal, so loading is cleared on every path.
                loading.set(false)
            }
            .subscribe()
    }

    /**
     * On a true result the flags are recomputed from the repository's stored config, not from the
     * argument.
     */
    fun updateWakeUp(wakeUpConfig: WakeUpConfig) {
        repository.updateWakeUpConfig(wakeUpConfig)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnNext {
                if (it == true) {
                    val checked =
                        repository.getWakeUpConfig().wakeUpType == WakeUpEnum.DETECTION.value
                    observableDetection.set(checked)
                    observableOtherType.set(!checked)
                    liveDetection.postValue(checked)
                }
            }
            .doOnError { errorLive.postValue(true) }
            .doFinally {
                loading.set(false)
            }
            .subscribe()
    }


    /**
     * No doOnNext is needed: a new value reaches the UI through the repository's sensitivity
     * LiveData that liveSensitivity follows.
     */
    fun updateSensitivity(value: Int) {
        repository.setSensitivity(value)
            .doOnSubscribe {
                loading.set(true)
            }
            .doOnError { errorLive.postValue(true) }
            .doFinally {
                loading.set(false)
            }
            .subscribe()
    }
}

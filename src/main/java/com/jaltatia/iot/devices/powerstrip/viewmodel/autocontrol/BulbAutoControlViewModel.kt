/*
 * Connects the screen to the auto light control repository: it re-exposes the repository's config
 * and error LiveData and reports the outcome of each request as a one-shot Event. applyConfig and
 * refreshConfig each run one repository request on the IO scheduler, observe it on the main
 * thread, and post true on completion or false on error, to setConfigResult and updateResult
 * respectively. startPolling and stopPolling share timerDisposable, which holds the one-second
 * timer that keeps requesting the brightness capability.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel.autocontrol

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlConfig
import event.Event
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BulbAutoControlViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {
    private val mComponentProxyRepository: IoTComponentProxyRepository by iotDeviceContext.proxyRepositoryDelegate()
    private val autoControlRepository = mComponentProxyRepository.autoControlRepository
    private val config = autoControlRepository.config
    private val brightness = autoControlRepository.brightness
    private val capability = autoControlRepository.capability

    val autoLightLiveData = autoControlRepository.configLiveData
    val lightLiveData = autoControlRepository.errorLiveData

    private val deviceLiveData = autoControlRepository.brightnessLiveData

    /**
     * Receives the outcome of refreshConfig; the Event wrapper lets an observer act on each result
     * once rather than on every redelivery.
     */
    val updateResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Receives the outcome of applyConfig: true once the save completes, false if it errors.
     */
    val setConfigResult: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Null until the first startPolling; after stopPolling it still holds the disposed timer.
     */
    private var timerDisposable: Disposable? = null

    fun applyConfig(configLight: AutoLightControlConfig) {
        autoControlRepository.saveConfig(configLight)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                setConfigResult.postValue(Event(true))
            }
            .doOnError {
                setConfigResult.postValue(Event(false))
            }.subscribe()
    }

    fun startPolling() {
        // Disposing any earlier timer first means calling startPolling twice leaves only one timer
        // running.
        stopPolling()
        timerDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).subscribe {
                autoControlRepository.brightnessCapability
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            }
    }

    fun stopPolling() {
        // Safe to call before startPolling because of the null check, and disposing an already
        // disposed timer does nothing.
        timerDisposable?.dispose()
    }

    fun refreshConfig() {
        autoControlRepository.configCapability
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                updateResult.postValue(Event(true))
            }
            .doOnError {
                updateResult.postValue(Event(false))
            }.subscribe()
    }
}

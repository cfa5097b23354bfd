/*
 * Drives a frame rate picker for a camera's main stream. At construction it turns the device's
 * advertised frame rates into a sorted integer list and maps the current rate to an index, which
 * it publishes as the selected position. setFrameRate sends a change request and moves the
 * selection when the request is subscribed. On failure it restores the old position and raises an
 * error flag, and the loading flag covers the whole request. A mediator republishes the
 * repository's power save state each time the repository's power save LiveData emits.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave
import com.jaltatia.libtapocameranetwork.model.FrameRate
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

class FrameRateSettingViewModel(application: Application, deviceContext: TPCameraDeviceContext) : AndroidViewModel(application) {
    private val liveVideoRepository = RepositoryLookup.forCameraDevice(deviceContext, LiveVideoRepository::class.java)
    private val batterySettingRepository = RepositoryLookup.forCameraDevice(deviceContext, BatterySettingRepository::class.java)
    private val frameRates = ArrayList<Int>()
    private val loading = ObservableBoolean(false)

    private val selectedFrameRateLiveData = MutableLiveData<Int>()
    private val errorLiveData = MutableLiveData<Boolean>()
    private val batteryPowerSaveLiveData = MediatorLiveData<Boolean>()

    private var selectedIndex = 0

    private val disposables = CompositeDisposable()

    init {
        // Entries that do not parse as integers are dropped, so only numeric capability strings
        // reach the list.
        liveVideoRepository.mainCapability?.frameRates?.let {
            it.forEach { item ->
                item.toIntOrNull()?.let {
                    frameRates.add(it)
                }
            }
        }

        // The list is rebuilt in place, sorted, so references already returned by getFrameRates
        // stay the same object.
        frameRates.sorted().also {
            frameRates.clear()
            frameRates.addAll(it)
        }

        val currentFrameRate = liveVideoRepository.frameRate
        currentFrameRate?.let {
            // Example: rates [15, 20, 25] with current "20" give index 1; an unparseable or
            // unlisted current rate gives 0, and a null rate leaves the initial 0.
            selectedIndex = frameRates.indices.firstOrNull { index -> currentFrameRate.toIntOrNull() == frameRates[index] } ?: 0
        }
        // postValue delivers asynchronously, so observers get this first index on the main thread
        // after construction completes.
        selectedFrameRateLiveData.postValue(selectedIndex)

        batteryPowerSaveLiveData.addSource(batterySettingRepository.powerSaveLiveData) {
            updateBatteryPowerSave(it)
        }
    }

    fun isBatterySaveEnabled(): Boolean {
        return batterySettingRepository.isPowerSaveOn
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }

    /**
     * position and oldPosition are indices into getFrameRates; only the LiveData moves here, while
     * selectedIndex changes only through setSelectedIndex.
     */
    fun setFrameRate(frameRate: Int, position: Int, oldPosition: Int) {
        disposables.add(liveVideoRepository.changeFrameRate(FrameRate("main", frameRate.toString()))
            .doOnSubscribe {
                // start
                selectedFrameRateLiveData.value = position
                loading.set(true)
            }
            .doOnError {
                // error
                selectedFrameRateLiveData.value = oldPosition
                errorLiveData.value = true
            }.doFinally {
                loading.set(false)
            }.subscribe({}, {}))
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching the source stops the mediator from observing the repository's LiveData once
        // the ViewModel is gone.
        batteryPowerSaveLiveData.removeSource(batterySettingRepository.powerSaveLiveData)
        disposables.dispose()
    }

    private fun updateBatteryPowerSave(batteryPowerSave: BatteryPowerSave?) {
        // Ignores the emitted value and republishes isPowerSaveOn as read from the repository at
        // the moment of the emission.
        batteryPowerSaveLiveData.postValue(isBatterySaveEnabled())
    }

    fun getFrameRates(): ArrayList<Int> {
        return frameRates
    }

    fun getErrorLiveData(): MutableLiveData<Boolean> {
        return errorLiveData
    }

    fun getSelectedFrameRateLiveData(): MutableLiveData<Int> {
        return selectedFrameRateLiveData
    }

    fun getBatteryPowerSaveLiveData(): MediatorLiveData<Boolean> {
        return batteryPowerSaveLiveData
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }
}

/*
 * Adds consumable maintenance to the robot settings view model: usage times arrive from the
 * settings repository in minutes and are published as hours. refreshDurationHours fetches the
 * consumables, and durationHoursLiveData converts each update of the repository's LiveData.
 * setMaintenanceMode resets a consumable, posts the outcome to resultData, and on success fetches
 * the consumables again.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import app.extensions.addTo
import app.extensions.roundDouble
import io.reactivex.disposables.Disposable

class RobotMaintenanceViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) :
    RobotSettingViewModel(application, iotDeviceContext) {

    private val resultLiveData = MutableLiveData<Boolean>()
    val resultData: LiveData<Boolean> = resultLiveData

    private val durationHoursLazy = lazy { createDurationHours() }
    /**
     * Delegated by lazy, so the mediator and its source subscription are created on the first
     * read.
     */
    val durationHoursLiveData: LiveData<DoubleArray> by durationHoursLazy

    fun refreshDurationHours() {
        settingsRepository.fetchConsumables()
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .subscribe()
            .addTo(disposables)
    }

    private fun createDurationHours(): MediatorLiveData<DoubleArray> {
        val live = MediatorLiveData<DoubleArray>()
        live.addSource(settingsRepository.getConsumablesLiveData()) { result ->
            // Convert minutes to hours
            val hours = DoubleArray(result.size)
            for (index in result.indices) {
                // 125 minutes gives 125 / 60 ≈ 2.083 before roundDouble(1); the output array has
                // the same length and order as the input.
                hours[index] = (result[index] / 60.0).roundDouble(1)
            }
            live.postValue(hours)
        }
        return live
    }

    fun setMaintenanceMode(param: String) {
        settingsRepository.resetConsumablesTime(param)
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .subscribe({
                onResetSuccess(it)
            }, {
                onResultFailed(it)
            })
            .addTo(disposables)
    }

    private fun onResultFailed(it: Throwable) {
        it.printStackTrace()
        resultLiveData.postValue(false)
    }


    /**
     * The refetch is only started here, so true may be posted before the new hours arrive.
     */
    private fun onResetSuccess(it: Boolean) {
        refreshDurationHours()
        resultLiveData.postValue(true)
    }

    /**
     * Uses the loading flag inherited from RobotSettingViewModel, not a flag of its own.
     */
    private fun showLoading(it: Disposable) {
        loading.set(true)
    }

    private fun hideLoading() {
        loading.set(false)
    }
}

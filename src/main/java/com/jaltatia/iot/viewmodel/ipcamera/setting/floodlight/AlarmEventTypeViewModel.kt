/*
 * Loads and saves the list of alarm event types for a camera, keyed by the homeAwayStatus passed
 * to onHomeAwayStatusChanged. Status 3 goes straight to the device through loadAlarmEventTypes and
 * saveUsrDefAudio. Other statuses read and write a database model through DatabaseOps, with
 * isHomeAway as the flag, and fall back to the device when the stored list is null or empty.
 * Loaded lists go out on alarmTypeLiveData. loadingObservable is true while a device request runs,
 * and fetch failures post a localized failure message to errorLiveData.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.alarm.mapper.AlarmConverter
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.AlarmEventTypeInfo
import com.jaltatia.libtapocameranetwork.model.AlarmType
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import cloud.DatabaseOps

class AlarmEventTypeViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private var homeAwayStatus: Int = 0
    /**
     * Kept in step with homeAwayStatus by onHomeAwayStatusChanged; it is true only for status 1.
     */
    private var isHomeAway: Boolean = false
    private val repository: AlarmSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            AlarmSettingRepository::class.java
        ) as AlarmSettingRepository
    private var alarmTypeLiveData = MutableLiveData<List<AlarmType>>()
    private var deviceIdMd5: String = deviceContext.deviceIdMD5
    private val loadingObservable = ObservableBoolean()
    private val errorLiveData = MutableLiveData<String>()

    fun getErrorLiveData() = errorLiveData

    fun getAlarmTypeLiveData() = alarmTypeLiveData

    fun onHomeAwayStatusChanged(homeAwayStatus: Int) {
        this.homeAwayStatus = homeAwayStatus
        isHomeAway = (homeAwayStatus == 1)
        if (homeAwayStatus == 3) {
            fetchAlarmTypes()
        } else {
            loadLocalAlarmTypes()
        }
    }

    fun getLoadingObservable() = loadingObservable

    /**
     * This is public and can run before any status is set, in which case it reads with isHomeAway
     * false.
     */
    fun loadLocalAlarmTypes() {
        DatabaseOps.loadModeSetting(deviceIdMd5, isHomeAway) { info ->
            applyLocalAlarmTypes(info)
        }
    }

    private fun applyLocalAlarmTypes(info: AlarmDbModel) {
        val types = info.alarmTypes
        // Both null and empty lists trigger a device fetch; for example, a stored empty list leads
        // to loadAlarmEventTypes.
        if (types != null && types.isNotEmpty()) {
            alarmTypeLiveData.postValue(AlarmConverter.toAlarmTypes(types))
        } else {
            fetchAlarmTypes()
        }
    }

    fun fetchAlarmTypes() {
        // doOnSubscribe shows loading, and doOnNext posts each emitted list. doFinally clears
        // loading after completion, error or disposal. The empty subscribe handlers leave error
        // reporting to doOnError.
        repository.loadAlarmEventTypes()
            .doOnSubscribe { showLoading(true) }
            .doOnNext { applyAlarmTypes(it as AlarmEventTypeInfo) }
            .doOnError { error -> showError(error as Throwable) }
            .doFinally { hideLoadingAfterFetch() }
            .subscribe({}, {})
    }

    private fun showLoading(value: Boolean) {
        loadingObservable.set(value)
    }

    private fun applyAlarmTypes(info: AlarmEventTypeInfo) {
        alarmTypeLiveData.postValue(info.alarmTypeList)
    }

    private fun showError(throwable: Throwable?) {
        // The posted text is always the generic general_failed string, never the throwable's
        // message.
        errorLiveData.postValue(getApplication<Application>().getString(R.string.general_failed))
        throwable?.printStackTrace()
    }

    private fun hideLoadingAfterFetch() {
        loadingObservable.set(false)
    }

    fun saveAlarmTypes(typeList: ArrayList<AlarmType>, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {
        // Device path: loading is shown for the duration of the save, and onFail or onSuccess runs
        // when it ends.
        if (homeAwayStatus == 3) {
            repository.saveUsrDefAudio(typeList)
                .doOnSubscribe { showLoading(true) }
                .doOnError { throwable -> applyErrorCallback(onFail, throwable) }
                .doOnComplete { onSuccess?.invoke() }
                .doFinally { hideLoadingAfterSave() }
                .subscribe()
            return
        }

        // Database path: the list is converted to stored records, and onSuccess runs as soon as
        // saveModeSetting returns.
        DatabaseOps.saveModeSetting(deviceIdMd5, isHomeAway) { info ->
            info.alarmTypes = AlarmConverter.toAlarmTypeRecords(typeList)
        }

        onSuccess?.invoke()
    }

    private fun applyErrorCallback(onFail: (() -> Unit)?, throwable: Throwable?) {
        onFail?.invoke()
        // Reposting the current list makes observers redraw the last loaded types after a failed
        // device save.
        alarmTypeLiveData.postValue(alarmTypeLiveData.value)
        throwable?.printStackTrace()
    }

    private fun hideLoadingAfterSave() {
        loadingObservable.set(false)
    }
}

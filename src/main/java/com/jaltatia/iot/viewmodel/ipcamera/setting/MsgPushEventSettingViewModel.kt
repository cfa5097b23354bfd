/*
 * Loads and saves which push notification events are on for one camera, and the status passed to
 * setHomeAwayStatus chooses the data source. Status 3 reads and writes the list on the device
 * through MsgPushRepository. Any other status uses the per-device mode setting in DatabaseOps,
 * treated as home when the status is 1. setHomeAwayStatus should run before saving, because saving
 * branches on the stored status. The list reaches the UI through pushEventListLiveData, and
 * loading is set while a device request runs.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import app.alarm.mapper.AlarmConverter
import android.annotation.SuppressLint
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.MsgPushRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.MsgPushEvent
import com.jaltatia.libtapocameranetwork.model.PushEventItem
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import cloud.DatabaseOps

class MsgPushEventSettingViewModel(application: Application, deviceContext: TPCameraDeviceContext) : AndroidViewModel(application) {
    private val msgPushRepository: MsgPushRepository
    private val deviceIdMD5: String
    private val loading = ObservableBoolean()
    private val pushEventListLiveData = MutableLiveData<List<PushEventItem>?>()

    /**
     * Defaults to 0, which routes saves into the DatabaseOps branch with isHomeMode false until
     * setHomeAwayStatus runs.
     */
    private var homeAwayStatus = 0
    private var isHomeMode = false

    init {
        msgPushRepository = RepositoryLookup.forCameraDeviceId(deviceContext.deviceIdMD5, MsgPushRepository::class.java)
        deviceIdMD5 = deviceContext.deviceIdMD5
    }

    fun getPushEventListLiveData(): MutableLiveData<List<PushEventItem>?> {
        return pushEventListLiveData
    }

    fun setHomeAwayStatus(homeAwayStatus: Int) {
        this.homeAwayStatus = homeAwayStatus
        isHomeMode = homeAwayStatus == 1
        // Status 3 reads the event list from the device; other statuses use the stored mode setting.
        if (homeAwayStatus == 3) {
            fetchPushEvents()
        } else {
            loadPushEventInfo()
        }
    }

    fun getLoading(): ObservableBoolean = loading

    @SuppressLint("CheckResult")
    fun fetchPushEvents() {
        msgPushRepository.fetchPushSwitch().doOnSubscribe {
            loading.set(true)
        }.doOnNext {
            // If the request fails, nothing is posted and the previous list stays in the LiveData.
            pushEventListLiveData.postValue((it as MsgPushEvent).msgPushEventList)
        }.doFinally {
            loading.set(false)
        }.subscribe({}, {})
    }

    fun loadPushEventInfo() {
        // If the stored setting has a null or empty event list, the events are read from the
        // device instead, so an empty stored setting still shows a list.
        DatabaseOps.loadModeSetting(deviceIdMD5, isHomeMode) {
            if (it.getPushEvents() != null && it.getPushEvents().isNotEmpty()) {
                pushEventListLiveData.postValue(AlarmConverter.toPushEvents(it.getPushEvents()))
            } else {
                msgPushRepository.fetchPushSwitch().doOnSubscribe {
                    loading.set(true)
                }.doOnNext {
                    pushEventListLiveData.postValue((it as MsgPushEvent).msgPushEventList)
                }.doFinally {
                    loading.set(false)
                }.subscribe({}, {})
            }
        }
    }

    fun savePushEventItems(pushEventItems: ArrayList<PushEventItem>, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (homeAwayStatus == 3) {
            msgPushRepository.setPushList(pushEventItems)
                .doOnSubscribe {
                    loading.set(true)
                }
                .doOnComplete {
                    onSuccess?.invoke()
                }
                .doOnError {
                    onFailure?.invoke()
                    // Reposting the current value makes observers redraw the last list held here,
                    // which discards any unsaved toggles shown in the UI.
                    this.pushEventListLiveData.postValue(pushEventListLiveData.value)
                }.doFinally {
                    loading.set(false)
                }
                .subscribe({}, {})
        } else {
            // The lambda writes the converted items into the stored record. onSuccess is called as
            // soon as saveModeSetting returns, and onFailure is never called in this branch.
            DatabaseOps.saveModeSetting(deviceIdMD5, homeAwayStatus == 1) {
                it.setPushEvents(AlarmConverter.toPushEventRecords(pushEventItems))
            }
            onSuccess?.invoke()
        }
    }
}

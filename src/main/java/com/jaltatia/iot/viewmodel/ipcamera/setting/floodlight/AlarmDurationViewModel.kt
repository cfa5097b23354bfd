/*
 * Shows and changes an alarm duration for a camera, choosing the storage by the homeAwayStatus
 * passed to onHomeAwayStatusChanged. When that status is 3, the value is read from and saved to
 * the device through AlarmSettingRepository. Any other status reads and writes a database model
 * through DatabaseOps, passing whether the status equals 1 as the boolean argument.
 * durationLiveData carries the duration as text, or the busy state's title for a stored -1.
 * requestEventLiveData is handed to makeSingleTransformer for device saves.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.belvilor.makeSingleTransformer
import cloud.DatabaseOps
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import event.Event2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AlarmDurationViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    /**
     * Starts at 0, so until onHomeAwayStatusChanged runs, loads and saves take the database path
     * with a false flag.
     */
    private var homeAwayStatus = 0
    private val durationLiveData = MutableLiveData<String>()
    private val requestEventLiveData = MutableLiveData<Event2<Int>>()
    private val repositoryDelegate =
        AlarmDurationRepositoryDelegate(deviceContext)
    private var deviceIdMd5: String = deviceContext.deviceIdMD5

    fun getRequestEvent() = requestEventLiveData

    fun getDurationLiveData() = durationLiveData

    /**
     * Every read goes through the delegate, which returns the repository it looked up once when it
     * was built, cast to AlarmSettingRepository.
     */
    val mRepository: AlarmSettingRepository
        get() = repositoryDelegate.getValue(this, ::mRepository) as AlarmSettingRepository

    fun onHomeAwayStatusChanged(homeAwayStatus: Int) {
        this.homeAwayStatus = homeAwayStatus
        if (homeAwayStatus == 3) {
            loadLocalDuration()
        } else {
            loadAlarmDuration()
        }
    }

    private fun loadAlarmDuration() {
        // Status 1 passes true. Every other status that reaches here passes false.
        DatabaseOps.loadModeSetting(deviceIdMd5, homeAwayStatus == 1) { info ->
            handleDurationInfo(info)
        }
    }

    private fun handleDurationInfo(info: AlarmDbModel) {
        // A stored -1 is shown as the busy state's title instead of a number. For example, 30
        // posts "30", and -1 posts getBusyState().getTitle().
        if (info.duration == (-1)) {
            durationLiveData.postValue(mRepository.getBusyState().getTitle())
            return
        }
        durationLiveData.postValue(info.duration.toString())
    }

    fun loadLocalDuration() {
        val alarmSetting = mRepository.getBusyState()
        // If there is no busy state, nothing is posted and the previously shown text stays.
        if (alarmSetting != null) {
            durationLiveData.postValue(alarmSetting.getTitle())
        }
    }

    fun setDuration(duration: Int, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        val homeAwayStatus = this.homeAwayStatus
        if (homeAwayStatus == 3) {
            // Only the last constructor argument is set, to the duration as a string; the other
            // seven are null.
            mRepository.saveMsgAlarmInfo(
                SetMsgAlarmInfo(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    duration.toString()
                )
            )
                .compose(makeSingleTransformer<Any>(requestEventLiveData))
                .doOnComplete {
                    if (onSuccess != null) {
                        onSuccess()
                    }
                }.doOnError {
                    if (onFailure != null) {
                        onFailure()
                    }
                    // Reposting the current value makes observers redraw the last shown duration
                    // after a failed device save.
                    durationLiveData.postValue(durationLiveData.value)
                }.subscribe()
            return
        }
        // The lambda sets the duration on the model that saveModeSetting stores for this device
        // and flag.
        DatabaseOps.saveModeSetting(
            deviceIdMd5,
            homeAwayStatus == 1) { info ->
                info.duration = duration
            }
        // onSuccess runs as soon as saveModeSetting returns; nothing here observes the outcome of
        // the write.
        if (onSuccess != null) {
            onSuccess()
        }
    }

    /**
     * Looks up the repository once at construction; getValue ignores both arguments and always
     * returns that instance.
     */
    class AlarmDurationRepositoryDelegate(context: TPCameraDeviceContext) :
        ReadOnlyProperty<Any, ThingRepositoryBase> {
        private val repository: ThingRepositoryBase =
            RepositoryLookup.forCameraDevice(context, AlarmSettingRepository::class.java)

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): ThingRepositoryBase {
            return repository
        }
    }
}

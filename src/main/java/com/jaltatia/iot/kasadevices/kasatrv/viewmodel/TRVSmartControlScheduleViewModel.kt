/*
 * Exposes a thermostat valve's smart-control schedule to the UI and passes edits, saves and syncs
 * to the TRVRepository of this view model's ThingContext. Repository live data feeds the read-only
 * properties, while writes return Completables that run only when the caller subscribes. A
 * separate flow reads the schedule of another online KE100/KE110 device and saves it, switched on,
 * to the current device.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule
import com.jaltatia.iot.cloud.bean.thing.result.GetScheduleRulesRequestParams
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import io.reactivex.Completable
import io.reactivex.CompletableSource
import kotlinx.coroutines.rx2.await
import app.login.presenter.PresenterProvider
import kotlin.reflect.KProperty

class TRVSmartControlScheduleViewModel(application: Application, private val thingContext: ThingContext) :
    AndroidViewModel(application) {

    /**
     * Must stay above ruleLiveData and stateLiveData, because property initializers run in
     * declaration order and those two read the repository during construction.
     */
    private val mTRVRepository by RepositoryDelegate(thingContext)
    private val alIoTDeviceLiveData by thingContext.deviceLiveDataFromContext()
    /**
     * Emits null when there is no device or its local device is not an IoTSubDevice, since the
     * safe cast yields null instead of throwing.
     */
    private val subDeviceLiveData: LiveData<IoTSubDevice?> = alIoTDeviceLiveData.map { device ->
        val subDevice = device?.localIoTDevice
        return@map subDevice as? IoTSubDevice
    }
    private val scheduleLiveData = MutableLiveData<EditSchedule?>()
    // The schedule's on/off and mode come from the schedule state, its day rules from the rules.
    private val ruleLiveData: LiveData<SmartControlScheduleInfo?> = mTRVRepository.getScheduleStateLiveData().map { it?.info }
    private val stateLiveData = mTRVRepository.getScheduleRuleLiveData()
    private val clientManager = PresenterProvider.providePresenter(thingContext.accountContext, TPIoTClientManager::class.java)

    /**
     * Each read calls syncSmartControlSchedule again.
     */
    val scheduleSyncState: Completable
        get() = mTRVRepository.syncSmartControlSchedule()

    /** Online KE100/KE110 devices other than the current one. */
    val filteredDeviceLiveData: MutableLiveData<List<BaseALIoTDevice>>
        get() = clientManager.deviceListLiveData.map {
            it?.filter { device ->
                if (!KasaTrvHelper.isKe100Device(device) && !KasaTrvHelper.isKe110Device(
                        device
                    )
                ) {
                    return@filter false
                }
                if (device.deviceIdMD5 == thingContext.deviceIdMD5) return@filter false
                return@filter device.isOnline
            } ?: emptyList()
        } as MutableLiveData<List<BaseALIoTDevice>>

    /**
     * Suspends until the target device's schedule fetch completes; emitted schedules are dropped,
     * and an error is rethrown by await.
     */
    suspend fun awaitRepositoryCompletion(targetDeviceIdMD5: String?) {
        val scheduleRepository = RepositoryLookup.forThingDeviceId(
            targetDeviceIdMD5,
            TRVRepository::class.java
        )

        scheduleRepository.getSmartControlSchedule().ignoreElements().await()
    }

    val subDeviceLiveDataProperty: LiveData<IoTSubDevice?>
        get() = subDeviceLiveData

    fun setEditSchedule(editSchedule: EditSchedule?) {
        // postValue allows calls from any thread; if several posts arrive before the main thread
        // dispatches, observers see only the last.
        scheduleLiveData.postValue(editSchedule)
    }

    fun updateScheduleInfo(info: SmartControlScheduleInfo): Completable {
        return mTRVRepository.updateSmartControlScheduleInfo(info)
    }

    fun saveSchedule(rule: EditSchedule): Completable {
        return mTRVRepository.saveScheduleRule(rule)
    }

    /**
     * Fetches on the IO scheduler from the selected device's repository, then saves each emitted
     * schedule to this view model's own device through enableSchedule.
     */
    fun enableSchedulesOnDevice(currentSelectedDeviceIdMD5: String): Completable {
        return RepositoryLookup.forThingDeviceId(
            currentSelectedDeviceIdMD5,
            TRVRepository::class.java
        )
            .getSmartControlSchedule()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable(::enableSchedule)
    }

    val scheduleLiveDataProperty: LiveData<EditSchedule?>
        get() = scheduleLiveData

    fun fetchScheduleRules(params: GetScheduleRulesRequestParams): Completable {
        return mTRVRepository.getScheduleRules(params)
    }

    val ruleLiveDataProperty
        get() = ruleLiveData

    val stateLiveDataProperty
        get() = stateLiveData

    /** Saves the given schedule with its info switched on. */
    private fun enableSchedule(smartControlSchedule: SmartControlSchedule): CompletableSource {
        // A null info stays null, so such a schedule is saved without being switched on.
        val smartControlScheduleInfo =
            smartControlSchedule.info?.copy(enable = true)
        return mTRVRepository.setSmartControlSchedule(
            smartControlSchedule.copy(
                info = smartControlScheduleInfo
            )
        )
    }

    private class RepositoryDelegate(context: ThingContext) :
        ReadOnlyProperty<Any, TRVRepository> {
        /**
         * Looked up once when the delegate is created; every read of the delegated property
         * returns this same instance.
         */
        private val repository = RepositoryLookup.forThingDevice(
            context,
            TRVRepository::class.java
        )

        override operator fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): TRVRepository {
            return repository
        }
    }
}

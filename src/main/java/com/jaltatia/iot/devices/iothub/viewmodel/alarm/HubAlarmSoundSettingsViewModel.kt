/*
 * Edits and persists a hub's alarm configuration, loads the supported alarm types, and plays or
 * stops a ringtone on request. The working configuration starts from copy() of the repository's
 * cached one. When nothing is cached, requestConfigureIfAbsent fetches it and falls back to
 * defaults if the fetch fails. setConfigure keeps the field and its LiveData in step, and the
 * progress of the fetch and the save is reported through Event2 LiveData built by the
 * transformers.
 */
package com.jaltatia.iot.devices.iothub.viewmodel.alarm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.PlayAlarmParams
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.Completable
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer
import event.Event2

class HubAlarmSoundSettingsViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val mHubRepository: HubRepository by HubRepositoryDelegate(iotDeviceContext)
    private val mSupportAlarmTypesLiveData = mHubRepository.getSupportAlarmTypeListLiveData()
    private var mConfigure = mHubRepository.getCachedAlarmConfigure()?.copy()
    /**
     * Seeded with the starting configuration, so observers see the cached value straight away.
     */
    private val mConfigureLiveData = MutableLiveData<AlarmConfigure?>(mConfigure)
    private val mRequestEvent = MutableLiveData<Event2<Int>>()
    private val mSaveEvent = MutableLiveData<Event2<Int>>()

    fun getSaveEvent(): MutableLiveData<Event2<Int>> = mSaveEvent

    fun loadSupportedAlarmTypes() {
        mHubRepository.getSupportAlarmTypeList().subscribe()
    }

    fun getSupportAlarmTypesLiveData(): LiveData<out List<String>?> = mSupportAlarmTypesLiveData

    fun playRingtone2(params: PlayAlarmParams): Completable {
        return mHubRepository.playRingtone(params)
    }

    fun saveConfigure() {
        // Nothing is sent while no configuration has been loaded or set.
        mConfigure?.let {
            mHubRepository.setAlarmConfigure(it).compose(makeCompletableTransformer(mSaveEvent)).subscribe()
        }
    }

    fun stopRingtone2(): Completable = mHubRepository.stopRingtone()

    fun getRequestEvent(): MutableLiveData<Event2<Int>> = mRequestEvent

    fun getConfigure(): AlarmConfigure? = mConfigure

    fun requestConfigureIfAbsent() {
        // Returning early keeps a cached or already edited configuration from being overwritten by
        // a fresh fetch.
        if (mConfigure != null) {
            return
        }
        mHubRepository.getAlarmConfigure()
            .take(1L)
            .compose(makeSingleTransformer(mRequestEvent))
            .doOnNext {
                this@HubAlarmSoundSettingsViewModel.setConfigure(it)
            }
            .doOnError {
                // The fallback uses the first supported alarm type, or "" if the list is empty or
                // has not been loaded yet, so it depends on loadSupportedAlarmTypes having already
                // delivered.
                setConfigure(
                    AlarmConfigure(
                        mSupportAlarmTypesLiveData.value?.firstOrNull() ?: "",
                        AlarmVolume.NORMAL.value,
                        300
                    )
                )
            }
            .subscribe()
    }

    fun getConfigureLiveData(): LiveData<AlarmConfigure?> = mConfigureLiveData

    /**
     * Reads the repository cache directly, so after local edits it can differ from getConfigure.
     */
    fun getCachedConfigure(): AlarmConfigure? = mHubRepository.getCachedAlarmConfigure()

    // Resolves the hub repository bound to the device context once and hands it out on every read.
    class HubRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, HubRepository> {
        private val repository: ThingRepositoryBase =
            RepositoryLookup.forThingDevice(context, HubRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): HubRepository =
            repository as HubRepository
    }

    private fun setConfigure(configure: AlarmConfigure?) {
        mConfigure = configure
        // postValue lets the stream callbacks call this from any thread, but observers get the
        // value later, while the field changes at once.
        mConfigureLiveData.postValue(configure)
    }
}

/*
 * Keeps one mutable siren configuration for a ring action and publishes it through LiveData,
 * seeding its type from the repository's siren type list. The default starts with a preferred
 * type, high volume and a duration of 300. updateSirenParams changes fields in place and then
 * reposts the same object. loadSirenTypes fetches the list only when the repository has none
 * cached. The two build methods turn either a fixed muted default or the current configuration
 * into ring service parameters.
 */
package com.jaltatia.iot.viewmodel.smart.taskdevice.hub

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenVolume
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DorviDorControlViewModel(
    application: Application,
    private val mCameraDeviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val mSettingRepository by SettingRepositoryDelegate(mCameraDeviceContext)
    /**
     * Taken from the repository at construction. Because init reads its current value, the seeded
     * type depends on whether the list was already loaded.
     */
    private val sirenTypeLiveData = mSettingRepository.getSirenTypeListLive()

    class SettingRepositoryDelegate(context: TPCameraDeviceContext) : ReadOnlyProperty<Any, DorviDorSettingRepository> {
        private val repository: DorviDorSettingRepository = RepositoryLookup.forCameraDevice(context, DorviDorSettingRepository::class.java)
        
        override fun getValue(thisRef: Any, property: KProperty<*>): DorviDorSettingRepository {
            return repository
        }
    }

    private val sirenConfig: SirenConfig
    private val sirenConfigLiveData: MutableLiveData<SirenConfig>
    private val sirenConfigData: LiveData<SirenConfig>

    init {
        val sirenTypes = sirenTypeLiveData.value?.sirenTypeList
        // With no loaded list, chooseSirenType falls back to the literal default type.
        sirenConfig = SirenConfig(chooseSirenType(sirenTypes), SirenVolume.HIGH.value, 300)
        sirenConfigLiveData = MutableLiveData(sirenConfig)
        // The same MutableLiveData, exposed to callers as read-only LiveData.
        sirenConfigData = sirenConfigLiveData
    }

    private fun notifySirenConfigChanged() {
        // postValue may be called off the main thread; when several posts happen before delivery,
        // observers receive only the last one.
        sirenConfigLiveData.postValue(sirenConfig)
    }

    /**
     * Prefers "Doorbell Ring 1", then the first entry, then that literal. For example, ["A",
     * "Doorbell Ring 1"] gives "Doorbell Ring 1", ["A", "B"] gives "A", and null or an empty list
     * gives "Doorbell Ring 1".
     */
    private fun chooseSirenType(types: List<String>?): String {
        return types?.find { it == "Doorbell Ring 1" } ?: types?.firstOrNull() ?: "Doorbell Ring 1"
    }

    fun isDeviceOnline(): Boolean {
        val device = mCameraDeviceContext.ioTDevice as ALCameraDevice?
        return device?.isOnline == true
    }

    fun fetchSirenStatus(params: SirenStatusParams) = mSettingRepository.requestSirenStatus(params)

    /**
     * Configure the siren settings.
     * All configuration items are optional.
     */
    fun updateSirenParams(
        sirenType: String? = null,
        volume: String? = null,
        duration: Int? = null
    ) {
        // A null argument leaves its field unchanged, so updateSirenParams(volume = v) keeps the
        // type and duration. The notification is posted even when every argument is null.
        sirenType?.let { 
            sirenConfig.sirenType = it
        }
        volume?.let { 
            sirenConfig.volume = it
        }
        duration?.let { 
            sirenConfig.duration = it
        }
        notifySirenConfigChanged()
    }

    /**
     * Independent of sirenConfig: uses the first known type or an empty string, muted volume and
     * zero duration.
     */
    fun buildDefaultRingParams(): ThingServiceParams {
        val sirenParams = JsonObject().apply {
            addProperty("type", sirenTypeLiveData.value?.sirenTypeList?.firstOrNull() ?: "")
            addProperty("volume", AlarmVolume.MUTE.value)
            addProperty("duration", 0)
        }
        return ThingServiceParams("ring", sirenParams)
    }

    fun buildCurrentRingParams(): ThingServiceParams {
        val sirenParams = JsonObject().apply {
            addProperty("type", sirenConfig.sirenType)
            addProperty("volume", sirenConfig.volume)
            addProperty("duration", sirenConfig.duration)
        }
        return ThingServiceParams("ring", sirenParams)
    }

    fun getSirenConfig(): SirenConfig {
        return sirenConfig
    }

    fun getSirenConfigData(): LiveData<SirenConfig> {
        return sirenConfigData
    }

    fun loadSirenTypes() {
        // Fetch only when the siren types are not loaded yet
        if (mSettingRepository.getSirenTypeListLive().value != null) {
            return
        }

        // The sirenConfig type is replaced only if it is empty or not among the loaded types, so a
        // supported type the user has already chosen is kept. The change is not posted to sirenConfigData.
        mSettingRepository.fetchSirenTypeList().doOnNext { sirenTypeList ->
            if (this.sirenConfig.sirenType.isEmpty() ||
                sirenTypeList?.sirenTypeList?.contains(this.sirenConfig.sirenType) == false) {
                // When the fetched list is null, contains yields null rather than false, so only
                // an empty type is replaced, and then with the literal default.
                this.sirenConfig.sirenType = this.chooseSirenType(sirenTypeList?.sirenTypeList)
            }
        }.subscribe({}, {})
    }

    fun getSirenTypeLiveData(): LiveData<SirenTypeList?> {
        return sirenTypeLiveData
    }
}

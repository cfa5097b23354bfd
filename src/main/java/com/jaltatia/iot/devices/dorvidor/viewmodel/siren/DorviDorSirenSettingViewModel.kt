package com.jaltatia.iot.devices.dorvidor.viewmodel.siren

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.belvilor.makeSingleTransformer
import com.jaltatia.iot.devices.dorvidor.viewmodel.SettingRepositoryDelegate
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import io.reactivex.Observable
import event.Event2

/**
 * Siren settings of a DorviDor hub: the siren config (tone, volume, duration) as the repository
 * holds it, the tones it offers, and the requests that change it or sound the siren.
 */
class DorviDorSirenSettingViewModel(application: Application, cameraDeviceContext: TPCameraDeviceContext) :
    AndroidViewModel(application) {

    private val mSettingRepository: DorviDorSettingRepository by SettingRepositoryDelegate(cameraDeviceContext)

    /** State of the running request: 10 while it runs, 0 when it succeeded, -1 when it failed. */
    val requestEvent = MutableLiveData<Event2<Int>>()

    /** The last loaded config; a config not loaded yet is not posted. */
    @get:JvmName("getSirenConfigLiveData")
    val sirenConfig: LiveData<SirenConfig> = MediatorLiveData<SirenConfig>().apply {
        addSource(mSettingRepository.getSirenConfigLive()) { config -> config?.let { value = it } }
    }

    val sirenVolume: LiveData<String> = sirenConfig.map { it.volume }

    /** The tones the hub offers, once loaded by [getSirenTypeList]. */
    val sirenTypeList: LiveData<SirenTypeList?> = mSettingRepository.getSirenTypeListLive()

    val currentSirenConfig: SirenConfig?
        get() = mSettingRepository.getSirenConfig()

    /** Loads the siren config; the result arrives through [sirenConfig]. */
    fun getSirenConfig() {
        mSettingRepository.fetchSirenConfig()
            .compose(makeSingleTransformer<SirenConfig>(requestEvent))
            .subscribe({}, {})
    }

    /** Loads the tones the hub offers; the result arrives through [sirenTypeList]. */
    fun getSirenTypeList() {
        mSettingRepository.getSirenTypeList().subscribe({}, {})
    }

    fun setSirenConfig(config: SirenConfig, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        mSettingRepository.setSirenConfig(config)
            .compose(makeSingleTransformer<Boolean>(requestEvent))
            .subscribe({}, { onFailure?.invoke() }, { onSuccess?.invoke() })
    }

    /** Sounds or stops the siren with the given tone, for trying a tone out. */
    fun createSirenCommand(params: SirenStatusParams): Observable<SetSirenStatusResult> {
        return mSettingRepository.setSirenStatus(params)
            .compose(makeSingleTransformer<SetSirenStatusResult>(requestEvent))
    }
}

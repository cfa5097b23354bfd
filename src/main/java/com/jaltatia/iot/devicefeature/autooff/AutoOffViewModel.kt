package com.jaltatia.iot.devicefeature.autooff

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import belvilor.makeCompletableTransformer
import belvilor.makeSingleTransformer
import time.formatDurationFull
import time.formatDurationShort
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import lifecycleutils.Event

class AutoOffViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val mComponentProxyRepository: IoTComponentProxyRepository by proxyRepositoryDelegate(iotDeviceContext)
    private val componentRepo = mComponentProxyRepository.autoOffRepository

    val configLiveData = componentRepo.configLiveData
    val enabledObservable = ObservableBoolean(false)
    /**
     * Mapping runs only while the LiveData is observed. It keeps enabledObservable in step with
     * each new config.
     */
    val enabledLiveData = configLiveData.map {
        updateEnabled(it)
    }
    val delayTextLiveData = configLiveData.map {
        buildDelayText(it)
    }

    val hintLiveData = configLiveData.map {
        buildHintText(it)
    }

    val dialogEvent = MutableLiveData<Event>()
    val resultEvent = MutableLiveData<Event>()

    val config: AutoOffConfig?
        get() = componentRepo.cachedConfig

    /**
     * Falls back to 120 minutes when no config is cached, matching the picker maximum.
     */
    fun getDelayMin(): Int = componentRepo.cachedConfig?.delayMin ?: 120

    fun loadConfig() {
        // Fetches only when no config has been emitted yet, so reopening the page reuses data the
        // repository already holds.
        if (configLiveData.value == null) {
            componentRepo.fetchConfig()
                .i(dialogEvent.makeSingleTransformer())
                .M0()
        }
    }

    fun setEnabled(enable: Boolean) {
        val current = componentRepo.cachedConfig
        val newConfig = current?.copy(enable = enable)
                ?: AutoOffConfig(enable = enable, delayMin = 120)
        componentRepo.setConfig(newConfig)
            .g(resultEvent.makeCompletableTransformer())
            .F()
    }

    fun setDelayMin(delayMin: Int) {
        val current = componentRepo.cachedConfig
        val newConfig = current?.copy(delayMin = delayMin)
                ?: AutoOffConfig(enable = true, delayMin = delayMin)
        componentRepo.setConfig(newConfig)
            .g(resultEvent.makeCompletableTransformer())
            .F()
    }

    fun saveConfig(enable: Boolean, delayMin: Int) {
        val current = componentRepo.cachedConfig
        // Without a cached config the defaults are saved
        val newConfig = current?.copy(enable = enable, delayMin = delayMin)
                ?: AutoOffConfig(enable = true, delayMin = 120)
        componentRepo.setConfig(newConfig)
            .g(resultEvent.makeCompletableTransformer())
            .F()
    }

    private fun buildDelayText(config: AutoOffConfig?): String? {
        return config?.let {
            // Returns null while no config is loaded, so the delay text stays empty.
            formatDurationShort(getApplication<Application>(), it.delayMin)
        }
    }

    private fun buildHintText(config: AutoOffConfig?): String {
        return config?.let {
            getApplication<Application>().getString(
                R.string.auto_off_delay_hint,
                formatDurationFull(getApplication<Application>(), it.delayMin)
            )
        } ?: ""
    }

    private fun updateEnabled(config: AutoOffConfig?): Boolean {
        val isEnabled = config?.enable ?: false
        enabledObservable.set(isEnabled)
        return isEnabled
    }
}

/*
 * Holds auto-off state for AutoOffActivity, backed by the device's auto-off repository. The
 * repository's config LiveData is mapped into an enabled flag, a short delay label and a hint
 * sentence; the enabled mapping also copies the flag into an ObservableBoolean for the switch.
 * Each write copies the cached config with the changed fields, or builds a new one when nothing is
 * cached, and sends it through setConfig. The fetch is composed with a transformer tied to
 * dialogEvent and writes with one tied to resultEvent, and the activity passes both to
 * handleResult.
 */
package com.jaltatia.iot.devicefeature.autooff

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer
import app.time.formatDurationFull
import app.time.formatDurationShort
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import event.Event2

class AutoOffViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val mComponentProxyRepository: IoTComponentProxyRepository by iotDeviceContext.proxyRepositoryDelegate()
    private val componentRepo = mComponentProxyRepository.getAutoOffRepository()

    val configLiveData = componentRepo.getConfigLiveData()
    val enabledObservable = ObservableBoolean(false)
    /**
     * map runs updateEnabled only while this LiveData has an active observer, so enabledObservable
     * follows the config only while something observes enabledLiveData.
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

    val dialogEvent = MutableLiveData<Event2<Int>>()
    val resultEvent = MutableLiveData<Event2<Int>>()

    val config: AutoOffConfig?
        get() = componentRepo.getCachedConfig()

    /**
     * Falls back to 120 minutes when nothing is cached, the same default setEnabled uses and the
     * picker's maximum.
     */
    fun getDelayMin(): Int = componentRepo.getCachedConfig()?.delayMin ?: 120

    fun loadConfig() {
        // Skips the fetch when the shared LiveData already holds a config, so reopening the page
        // does not refetch.
        if (configLiveData.value == null) {
            componentRepo.fetchConfig()
                .compose(makeSingleTransformer(dialogEvent))
                .subscribe()
        }
    }

    fun setEnabled(enable: Boolean) {
        val current = componentRepo.getCachedConfig()
        // With nothing cached, turning on yields enable=true, delayMin=120.
        val newConfig = current?.copy(enable = enable)
                ?: AutoOffConfig(enable = enable, delayMin = 120)
        componentRepo.setConfig(newConfig)
            .compose(makeCompletableTransformer(resultEvent))
            .subscribe()
    }

    fun setDelayMin(delayMin: Int) {
        val current = componentRepo.getCachedConfig()
        // With nothing cached, picking 30 minutes yields enable=true, delayMin=30, so choosing a
        // delay also switches auto-off on.
        val newConfig = current?.copy(delayMin = delayMin)
                ?: AutoOffConfig(enable = true, delayMin = delayMin)
        componentRepo.setConfig(newConfig)
            .compose(makeCompletableTransformer(resultEvent))
            .subscribe()
    }

    fun saveConfig(enable: Boolean, delayMin: Int) {
        val current = componentRepo.getCachedConfig()
        // Without a cached config a new config is built from the passed values
        val newConfig = current?.copy(enable = enable, delayMin = delayMin)
                ?: AutoOffConfig(enable = enable, delayMin = delayMin)
        componentRepo.setConfig(newConfig)
            .compose(makeCompletableTransformer(resultEvent))
            .subscribe()
    }

    private fun buildDelayText(config: AutoOffConfig?): String? {
        return config?.let {
            // delayMin is in minutes; a null config gives a null label.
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
        // Updating the observable inside the mapping keeps the data-bound switch in line with each
        // config the device reports.
        enabledObservable.set(isEnabled)
        return isEnabled
    }
}

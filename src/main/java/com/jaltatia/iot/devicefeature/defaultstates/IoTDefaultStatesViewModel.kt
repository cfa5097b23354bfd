/*
 * Backs the default-states page of a newer-generation device. The repository is looked up once
 * from the thing context. The current default states come from its device info, and the brightness
 * presets come from a different live data for each repository kind; init starts the requests that
 * fill both. Saving goes to the repository of the matching kind. Every request ignores its
 * outcome, so the page learns of changes only through the live data.
 */
package com.jaltatia.iot.devicefeature.defaultstates

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.iot.capability2.ThingRepositoryHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import io.reactivex.Completable

/** Default (power-on) states of a newer-generation device: read from its device info, brightness presets, and the save. */
class IoTDefaultStatesViewModel(application: Application, thingContext: ThingContext) :
    AndroidViewModel(application) {

    /**
     * May be null; each use below falls back for that case.
     */
    private val repository: ThingBaseRepository? = ThingRepositoryHelper.getRepository(thingContext)

    /** Brightness default states (last or custom) apply to dimmable devices; others choose by re-power only. */
    private val showDefaultStates = ObservableBoolean(thingContext.ioTDevice?.let {
        it.isTapoBulb || it.isTapoDimmerPlug || it.isTapoRemodelKasaDimmer
    } ?: false)

    /**
     * Without a repository this stays a live data with no value, so observers never fire.
     */
    private val defaultStatesLiveData: LiveData<DefaultStatesBean?> =
        repository?.deviceInfoLiveData?.map { it?.defaultStates } ?: MutableLiveData()

    /**
     * Power strips and unknown kinds get a fixed empty list, since only these three repositories
     * expose presets here.
     */
    private val presetsLiveData: LiveData<List<Int>> = when (repository) {
        is BulbRepository -> repository.bulbTimerLiveData.map { toIntList(it) }
        is DimmerPlugRepository -> repository.presetList.map { toIntList(it) }
        is WiFiSwitchRepository -> repository.getBrightnessPresetListLiveData().map { toIntList(it as List<*>?) }
        else -> MutableLiveData(emptyList())
    }

    /**
     * Requests device info and presets; results reach the page only through the live data above,
     * and errors are swallowed.
     */
    init {
        (repository as? AbstractThingRepository<*>)?.deviceInfo?.subscribe({ }, { })
        when (repository) {
            is BulbRepository -> repository.fetchBulbPresets().subscribe({ }, { })
            is DimmerPlugRepository -> repository.fetchPresets().subscribe({ }, { })
            is WiFiSwitchRepository -> repository.loadPresets().subscribe({ }, { })
        }
    }

    /**
     * Keeps the Int entries only: [20, "a", 80] gives [20, 80], and null gives an empty list.
     */
    private fun toIntList(list: List<*>?): List<Int> = list?.filterIsInstance<Int>() ?: emptyList()

    fun getShowDefaultStates(): ObservableBoolean = showDefaultStates

    /**
     * Returns the same object as getShowDefaultStates, so the enabled state follows whether the
     * device is dimmable.
     */
    fun getEnabledState(): ObservableBoolean = showDefaultStates

    fun getTitle(): String = getApplication<Application>().getString(R.string.default_state_repower_status_intro)

    fun getLastStateText(): String = getApplication<Application>().getString(R.string.power_on_last_states_tip)

    fun getRePowerTitle(): String = getApplication<Application>().getString(R.string.smart_light_default_states_re_power_title)

    fun getDefaultStatesLiveData(): LiveData<DefaultStatesBean?> = defaultStatesLiveData

    fun getPresetsLiveData(): LiveData<List<Int>> = presetsLiveData

    /** Saves the default states through the repository of the device's kind. */
    fun saveDefaultStates(defaultStates: DefaultStatesBean) {
        // A power strip can save default states though it has no presets; any other repository, or
        // none, returns before anything is sent.
        val action: Completable = when (repository) {
            is BulbRepository -> repository.setDefaultStates(defaultStates)
            is DimmerPlugRepository -> repository.setDefaultStates(defaultStates)
            is WiFiSwitchRepository -> repository.setDefaultStates(defaultStates)
            is PowerStripRepository -> repository.setDefaultStates(defaultStates)
            else -> return
        }
        action.subscribe({ }, { })
    }

    /**
     * Same as saveDefaultStates.
     */
    fun setDefaultStates(defaultStates: DefaultStatesBean) = saveDefaultStates(defaultStates)
}

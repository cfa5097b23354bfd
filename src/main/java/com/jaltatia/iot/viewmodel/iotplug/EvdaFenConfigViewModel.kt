/*
 * Keeps an editable copy of a device's charging protection config in a MediatorLiveData that the
 * repository's config stream feeds, and derives the enable, active, time, power and description
 * values from it. Each setter copies the current value with one field changed and writes it at
 * once. saveConfig clamps that copy and sends it only when it differs from the repository's
 * current config, then reports the outcome through saveResultLiveData. Power is clamped against
 * maxPower, which stays 100 until loadMaxPower has read the device maximum. Preset types 1 to 3
 * replace power and time with fixed values.
 */
package com.jaltatia.iot.viewmodel.iotplug

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.evdafen.EvdaFenApi
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult
import event.Event2
import io.reactivex.Observable
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer
import app.time.formatDurationFull
import app.time.formatDurationShort

/**
 * Charging protection settings view model.
 *
 * @property evdaFenRepository Repository for getting & saving settings.
 */
class EvdaFenConfigViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {

    private val mPlugRepository by PlugRepositoryDelegate(iotDeviceContext)
    private val mComponentProxyRepository by iotDeviceContext.proxyRepositoryDelegate()
    /**
     * Read once at construction, so the proxy repository delegate is resolved while the view model
     * is being created.
     */
    private val evdaFenRepository: EvdaFenApi = mComponentProxyRepository.ccProvider

    /**
     * Read fresh on each access; saveConfig compares against it to skip saves that change nothing.
     */
    private val currentConfig: EvdaFenConfig?
        get() = evdaFenRepository.getConfig()

    private val maxPowerSource: LiveData<MaxPowerResult>
        get() = mPlugRepository.getMaxPowerLiveData()

    /**
     * Upper bound used by clampPower.
     */
    var maxPower = 100
        private set

    /**
     * True only when the local device reports charging protection component version 2 or higher; a
     * missing device gives false. It decides whether saved configs keep their type.
     */
    val isTypeSupported: Boolean = iotDeviceContext.ioTDevice?.localIoTDevice?.let {
        it.getComponentVersion(EnumIoTComponent.CHARGING_PROTECTION) >= 2
    } ?: false

    private val configLiveData = MediatorLiveData<EvdaFenConfig?>()

    val enableLiveData: LiveData<Boolean> =
        configLiveData.map { config -> config?.enable == true }

    /**
     * With type support, protection counts as active only when enabled with type 0; a null config
     * or a null type is inactive.
     */
    val activeLiveData = configLiveData.map { config ->
        if (isTypeSupported) {
            config?.enable == true && config?.type == 0
        } else {
            config?.enable == true
        }
    }
    /**
     * Time is stored in seconds and shown in minutes, e.g. a stored 90 is shown as 1 minute; a
     * null config gives an empty string.
     */
    val timeTextLiveData = configLiveData.map { config ->
        config?.let {
            formatDurationShort(getApplication(), clampTime(it.time) / 60)
        } ?: ""
    }
    val powerTextLiveData = configLiveData.map { config ->
        config?.let {
            getFormattedString(R.string.power_with_unit_W_space, clampPower(it.power))
        } ?: ""
    }
    /**
     * Unlike powerTextLiveData, this resolves preset types first, so type 1 shows 2 W and 30
     * minutes whatever power and time are stored.
     */
    val descriptionLiveData = configLiveData.map {
        var des = ""
        it?.let {
            des = if (it.enable) {
                val time = resolveValue(false, it)
                getFormattedString(
                    R.string.charging_protection_setting_enable_description,
                    getFormattedString(R.string.power_with_unit_W_space, clampPower(resolveValue(true, it))),
                    formatDurationShort(getApplication(), clampTime(time) / 60)
                )
            } else {
                getStringRes(R.string.what_is_charge_guard_description)
            }
        }
        des
    }

    val maxPowerLiveData = MutableLiveData<Event2<Int>>()
    /**
     * Also posted with Event2(0) directly by saveConfig when there is nothing to send.
     */
    val saveResultLiveData = MutableLiveData<Event2<Int>>()

    /** Last value passed to [setPower]. */
    private var powerSetting = 4

    /** Last value passed to [setTimeMinutes]. */
    private var timeSetting = 1

    /** Config loaded together with the max power in [loadMaxPower]. */
    var lastConfig: EvdaFenConfig? = null
        private set
    private var pendingEnable = false
    private var pendingType: Int? = null

    init {
        // Every repository emission replaces the local copy. postValue applies it later on the
        // main thread, so it can overwrite edits that setters made in the meantime.
        configLiveData.addSource(evdaFenRepository.configLiveData) { postConfig(it as EvdaFenConfig?) }
    }

    /**
     * With type support, preset types get their fixed power and time; otherwise type becomes null
     * and power and time are only clamped. Example: type 2 with power 50 becomes power 2 and time
     * 3600.
     */
    private fun clampConfig(config: EvdaFenConfig?): EvdaFenConfig? {
        if (config == null) {
            return null
        }
        return if (isTypeSupported) {
            val time = resolveValue(isPower = false, config = config)
            val power = resolveValue(isPower = true, config = config)
            config.copy(power = power, time = time)
        } else {
            val time = clampTime(config.time)
            val power = clampPower(config.power)
            config.copy(power = power, time = time, type = null)
        }
    }

    private fun clampPower(power: Int): Int {
        return when {
            // Keeps power within 1..maxPower; the low end is checked first.
            power < 1 -> 1
            power > maxPower -> maxPower
            else -> power
        }
    }

    private fun clampTime(time: Int): Int {
        return when {
            // Keeps time between 60 and 17940 seconds, that is 1 to 299 minutes.
            time < 60 -> 60
            time > 17940 -> 17940
            else -> time
        }
    }

    /** Preset types use fixed power and time values; other types use the config's own values. */
    private fun resolveValue(
        isPower: Boolean,
        config: EvdaFenConfig
    ): Int = when (config.type) {
        // Type 1 means 2 W for 1800 seconds, i.e. 30 minutes.
        1 -> {
            if (isPower) {
                2
            } else {
                1800
            }
        }
        2 -> {
            if (isPower) {
                2
            } else {
                3600
            }
        }
        3 -> {
            if (isPower) {
                1
            } else {
                3000
            }
        }
        else -> {
            // Any other type, including 0 and null, falls back to the config's own values,
            // clamped.
            if (isPower) {
                clampPower(config.power)
            } else {
                clampTime(config.time)
            }
        }
    }

    /**
     * Save current setting to device.
     */
    fun saveConfig() {
        // A null copy, or one equal to the repository's config, posts Event2(0) without contacting
        // the device.
        val newConfig = clampConfig(configLiveData.value)

        if (newConfig == null || newConfig == currentConfig) {
            saveResultLiveData.postValue(Event2(0))
            return
        }

        var result = evdaFenRepository.createSettings(newConfig)
        // When disabling, device info is requested after the settings call; its elements are
        // ignored, so only completion or an error reaches the save result.
        if (newConfig.enable == false) {
            result = result.andThen(mPlugRepository.getDeviceInfo().ignoreElements())
        }

        result.compose(makeCompletableTransformer(saveResultLiveData)).subscribe()
    }

    fun setTimeMinutes(timeMinutes: Int) {
        // Minutes become seconds before clamping, e.g. 0 gives 60 and 400 gives 17940; timeSetting
        // keeps the unclamped minutes.
        val newValue = clampTime(timeMinutes * 60)
        // With no current config, a new enabled config is started with only this time given.
        val config = configLiveData.value?.copy(time = newValue)
            ?: EvdaFenConfig(true, time = newValue)
        // The value is set at once, so a setter called right after this one reads and copies the
        // updated value.
        configLiveData.value = config
        timeSetting = timeMinutes
    }

    fun setPower(power: Int) {
        val newValue = clampPower(power)
        val config =
            configLiveData.value?.copy(power = newValue) ?: EvdaFenConfig(
                true, power = newValue
            )
        configLiveData.value = config
        // Keeps the raw argument, not the clamped value.
        powerSetting = power
    }

    fun setType(type: Int?) {
        val config =
            configLiveData.value?.copy(type = type) ?: EvdaFenConfig(true, type = type)
        configLiveData.value = config
        pendingType = type
    }

    fun setEnable(enable: Boolean) {
        val config = configLiveData.value?.copy(enable = enable) ?: EvdaFenConfig(enable)
        configLiveData.value = config
        pendingEnable = enable
    }

    @SuppressLint("CheckResult")
    fun loadMaxPower() {
        // Uses the cached max power when the live data already holds one; otherwise it asks the
        // device.
        val maxPowerSource =
            if (this.maxPowerSource.value?.maxPower != null) {
                Observable.just(this.maxPowerSource.value)
            } else {
                mPlugRepository.requestMaxPower()
            }
        // Both fields are set only after each source has emitted, because zip pairs their
        // emissions in order.
        Observable.zip(
            maxPowerSource,
            evdaFenRepository.getStateSource() as Observable<EvdaFenConfig>
        ) { maxPower: MaxPowerResult, config: EvdaFenConfig ->
            this.maxPower = maxPower.maxPower - (maxPower.maxPower % 10)
            this.lastConfig = config
        }.compose(makeSingleTransformer(maxPowerLiveData)).subscribe()
    }

    private fun postConfig(config: EvdaFenConfig?) {
        configLiveData.postValue(config)
    }

    /** Current power value, 0 when there is no config. */
    fun getPower(): Int = configLiveData.value?.power ?: 0

    /**
     * Clamps the stored power but does not resolve preset types.
     */
    fun getPowerText(): String =
        configLiveData.value?.power?.let { formatPower(it) } ?: ""

    /**
     * Matches descriptionLiveData, but uses full duration wording and separate singular and plural
     * watt strings.
     */
    fun getDescription() =
        configLiveData.value?.let { config ->
            if (config.enable) {
                val power = resolveValue(true, config)
                val time = resolveValue(false, config)
                getFormattedString(
                    R.string.charging_protection_setting_enable_description,
                    formatPower(power),
                    formatTime(time)
                )
            } else {
                getStringRes(R.string.what_is_charge_guard_description)
            }
        } ?: ""

    fun formatPower(power: Int): String {
        val clamped = clampPower(power)
        // Exactly 1 W uses the singular string; every other clamped value uses the plural one.
        return if (clamped == 1) {
            getFormattedString(R.string.desc_watt, "$clamped")
        } else {
            getFormattedString(R.string.desc_watts, "$clamped")
        }
    }

    fun formatTime(time: Int): String {
        // Seconds become whole minutes by truncation, e.g. 3599 gives 59.
        return formatDurationFull(getApplication(), clampTime(time) / 60)
    }

    fun getTimeText(): String =
        configLiveData.value?.time?.let {
            formatTime(it)
        } ?: ""

    private fun getStringRes(@StringRes id: Int): String {
        return getApplication<Application>().getString(id)
    }

    private fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
        return getApplication<Application>().getString(id, *args)
    }

    companion object
}

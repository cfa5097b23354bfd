/*
 * Holds the electricity price settings being edited for one plug and writes them to that plug
 * through its repository, or copies them between plugs. The repository's price config flows
 * through configLiveData into onConfigChanged, which keeps an editable currentConfig and a
 * deep-copied originalConfig and derives seasonSyncState from the summer period. Screens edit
 * currentConfig in place. isConfigChanged and hasValidTimeOfUse check it against the entry rules
 * and against originalConfig, and fillMissingDefaults completes it before saveConfig or
 * updateConfig send it. Outcomes come back as posted values on loadingState and updateResultState,
 * and as per-plug status values in selectedDevices.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.iot.capability2.ThingRepositoryHelper
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.SeasonConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.TimeOfUseConfig
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType
import event.Event2
import n10.SyncPlugItem
import java.util.concurrent.TimeUnit

/**
 * ViewModel of the electricity bill settings of a plug.
 */
class BillSettingViewModel(application: Application,
                           iotDeviceContext: ThingContext) :AndroidViewModel(application){
        /**
         * Repository with thing context
         */
        private var repositoryLazy: Lazy<PlugRepository> = lazy {createPlugRepository(iotDeviceContext)}
        /**
         * Resolved lazily, but the init block reads it, so the repository lookup runs during
         * construction.
         */
        private val plugRepository: PlugRepository
                get() = repositoryLazy.value
        /**
         * Starts as a constant-price config with price 0 and empty seasons until the first config
         * arrives. After that it is the same instance that was posted to configLiveData, so
         * in-place edits by the screens are also visible through configLiveData.
         */
        var currentConfig: ElectricityPriceConfig =
            ElectricityPriceConfig(EnumPlugBillType.CONSTANT.type,0 ,TimeOfUseConfig(SeasonConfig(),
                SeasonConfig()))
                private set
        /**
         * Fed from the repository's config in init and set again by commitConfig and onPageResume;
         * those two use setValue and must run on the main thread.
         */
        var configLiveData = MediatorLiveData<ElectricityPriceConfig>()
                private set
        /**
         * Read once from the device at construction; empty when the context has no device.
         */
        var region: String = iotDeviceContext.ioTDevice?.deviceRegion ?: ""
                private set
        /**
         * Holds the energy monitoring plugs whose own price config passes
         * IotAvatarUtils.isInvalidPriceConfig, as computed by filterEligiblePlugs.
         */
        var eligiblePlugs = MediatorLiveData<List<BaseALIoTDevice>>()
                private set
        /**
         * Receives the outcome of both saveConfig and syncConfigToDevice, so an observer cannot
         * tell which of the two finished.
         */
        var loadingState  = MutableLiveData<Event2<Boolean>>()
                private set
        /**
         * Receives the outcome of updateConfig only.
         */
        var updateResultState  = MutableLiveData<Event2<Boolean>>()
                private set
        var hasEditState =  MutableLiveData<Boolean>()
                private set
        var isSameState = MutableLiveData<Boolean>()
                private set
        var devicesLiveData  = MediatorLiveData<List<SyncPlugItem>>()
                 private set
        /**
         * Derived in onConfigChanged and read by isConfigChanged and fillMissingDefaults. It stays
         * null until the first config arrives. While null, isConfigChanged checks the
         * single-season branch, but fillMissingDefaults runs neither season branch.
         */
        var seasonSyncState = MutableLiveData<Boolean>()
                private set
        /**
         * Its items are changed in place by updateDeviceStatus; while the value is null, status
         * updates are dropped.
         */
        var selectedDevices = MutableLiveData<List<SyncPlugItem>>(null)
                private set
        /**
         * Reads the repository's LiveData on every access.
         */
        val energyMonitoringPlugs: LiveData<List<BaseALIoTDevice>>
                get() = plugRepository.supportEnergyMonitoringPlugs

        /**
         * All fields stay null until onConfigChanged stores a deep copy. Meanwhile,
         * isConfigChanged sees a type mismatch and reports a change whenever currentConfig passes
         * its entry checks.
         */
        private var originalConfig: ElectricityPriceConfig = ElectricityPriceConfig(null,null,null)

        // Getters: delegates to repository (no duplicate state)
        /**
         * Getter of currency
         */
        val currency2: String
                get() = plugRepository.currency
        /**
         * The currency as LiveData, for the unit labels of the price fields
         */
        val currencySymbolLiveData: LiveData<String> = MutableLiveData(plugRepository.currency)
        /**
         * Getter of the electricity price configuration
         */
        val electricityPriceConfigLiveData2: LiveData<ElectricityPriceConfig>
                get() = plugRepository.electricityPriceConfigLiveData
        /**
         * Getter of observable electricity price configuration
         */
        val electricityPriceConfig2: Observable<ElectricityPriceConfig>
                get() = plugRepository.electricityPriceConfig
        /**
         * Follows the repository's price config and the energy monitoring plugs.
         */
        init {
            // MediatorLiveData observes its sources only while it has active observers. So
            // onConfigChanged, and with it currentConfig and originalConfig, is updated only while
            // something observes configLiveData.
            configLiveData.addSource(plugRepository.electricityPriceConfigLiveData) {
                onConfigChanged(it)}
            // The config is read from the plug once; it arrives through the source above.
            electricityPriceConfig2.ignoreElements().onErrorComplete().subscribe()
            // The client manager of the account is fetched but not used further
            val tplinkiotController: TPIoTClientManager = PresenterProvider.providePresenter(
                iotDeviceContext.accountContext, TPIoTClientManager::class.java)
            //Initialize eligible Plugs
            eligiblePlugs.addSource(energyMonitoringPlugs) {
                // Re-filtered on every new list from the repository, again only while
                // eligiblePlugs has an active observer.
                filterEligiblePlugs(it)}
        }
        /**
         * Update liveData, postValue Config.
         */
        private fun onConfigChanged(config: ElectricityPriceConfig?) {
            // postValue delivers later on the main thread, while the fields below are set at once.
            // Code reading currentConfig can therefore see the new config before observers of
            // configLiveData do.
            configLiveData.postValue(config)
            // A null emission throws here, after the post above has already been queued.
            currentConfig = config!!
            // A separate copy whose lists are not shared, so edits to currentConfig's season lists
            // leave originalConfig intact for the comparisons in isConfigChanged.
            originalConfig = deepCopyConfig(config)
            // Example: a summer period of [1, 1, 12, 31] makes isDefaultTimeOfUse true, so
            // seasonSyncState becomes false; a config without a time-of-use part gives true.
            seasonSyncState.postValue(!isDefaultTimeOfUse(config))
        }

        /**
         * Filter the energy monitoring plugs by their price configuration.
         */
        private fun filterEligiblePlugs(devices: List<BaseALIoTDevice>) {
            val availablePlugs = mutableListOf<BaseALIoTDevice>()
            for (device in devices) {
                // Each device's repository is looked up by its deviceIdMD5; devices without a
                // PlugRepository are skipped.
                val thingRepository = ThingRepositoryHelper.getRepository<ThingBaseRepository>(
                    device.deviceIdMD5,
                )
                if (thingRepository == null || thingRepository !is PlugRepository) {
                    continue
                }
                val powerRepository = thingRepository as PlugRepository
                // Uses whatever that plug's repository holds at this moment, which is null if
                // nothing has been loaded yet. This list is not recomputed when that value changes
                // later.
                val config = powerRepository.electricityPriceConfigLiveData.value
                if (!IotAvatarUtils.isInvalidPriceConfig(config)) {
                    availablePlugs.add(device)
                }
            }
            // Posts a new list each time, empty when no device qualifies.
            eligiblePlugs.postValue(availablePlugs)
        }
        /**
         * Update deviceStatus by deviceId.
         */
        private fun updateDeviceStatus(deviceId: String, status: Int) {
            // 遍历 selectedDevices，找到 deviceId 匹配的 item 并修改 state
            val currentList = selectedDevices.value ?: return
            // Only the first item with a matching deviceId changes. The same list object is posted
            // again so observers learn of the in-place change.
            for (item in currentList) {
                if (item.device.deviceId == deviceId) {
                    item.status = status
                    selectedDevices.postValue(currentList)
                    return
                }
            }
        }

        /**
         * Compare the TOU for each season, determine whether the spring/summer and fall/winter TOU are identical
         */
        private fun isSamePeriod(
            summerPeriod: ArrayList<Int>?,
            winterPeriod: ArrayList<Int>?
        ): Boolean {
            // Returns true ("same") when either list is null or holds a 0, so an unset period
            // never lets isConfigChanged accept the seasons as different. Indices 0 to 3 are read,
            // so both lists need at least four entries.
            if (summerPeriod != null && winterPeriod != null && !summerPeriod.contains(0) && !winterPeriod.contains(0)) {
                for (i in 0..3) {
                    // Example: [1, 1, 12, 31] against [11, 1, 4, 30] differs at index 0 and
                    // returns false.
                    if (summerPeriod[i] != winterPeriod[i]) {
                        return false
                    }
                }
            }
            return true
        }
        /**
         * Deep copy the Config class.
         */
        private fun deepCopyConfig(source: ElectricityPriceConfig): ElectricityPriceConfig {
            val timeOfUseConfig = source.timeOfUseConfig

            // The three lists are rebuilt as new ArrayLists after copy(), so the result shares no
            // list with the source; a missing season becomes a default SeasonConfig().
            val summerConfig = (timeOfUseConfig?.summerConfig?.copy() ?: SeasonConfig()).apply {
                source.timeOfUseConfig?.summerConfig?.let {
                    this.period = ArrayList(it.period)
                    this.weekdayConfig = ArrayList(it.weekdayConfig)
                    this.weekendConfig = ArrayList(it.weekendConfig)
                }
            }

            val winterConfig = (timeOfUseConfig?.winterConfig?.copy() ?: SeasonConfig()).apply {
                source.timeOfUseConfig?.winterConfig?.let{config ->
                    this.period = ArrayList(config.period)
                    this.weekdayConfig = ArrayList(config.weekdayConfig)
                    this.weekendConfig = ArrayList(config.weekendConfig)
                }
            }
            // The result always gets a TimeOfUseConfig, even when the source has none, so
            // originalConfig.timeOfUseConfig is non-null once a config has arrived.
            return ElectricityPriceConfig(
                source.type,
                source.constantPrice,
                TimeOfUseConfig(summerConfig, winterConfig)
            )
        }

        /**
         * Look up the PlugRepository of the thing context
         */
        private fun createPlugRepository(
            iotDeviceContext: ThingContext
        ): PlugRepository
        = RepositoryLookup.forThingDevice(iotDeviceContext, PlugRepository::class.java)

        /**
         * Callback for update config state of the plug synced
         */
        private fun onDeviceDone(plugItem: SyncPlugItem) {
            // Status 0 is written when the update to that plug completes.
            updateDeviceStatus(plugItem.device.deviceId,0)
        }

        /**
         * Callback for update config state of the plug synced failed
         */
        private fun onDeviceError(plugItem: SyncPlugItem, throwable: Throwable) {
            // Status 2 is written on any error, including the 30-second timeout set in
            // applyConfigToDevices; the throwable itself is not kept.
            updateDeviceStatus(plugItem.device.deviceId,2)
        }

        /**
         * Callback when the config is saved to this plug
         */
        private fun onSaveCompleted() {
            // Success of saveConfig; onSyncCompleted posts the same value.
            loadingState.postValue(Event2(true))
        }
        /**
         * Callback when saving the config to this plug failed
         */
        private fun onSaveFailed(throwable: Throwable) {
            // Failure of saveConfig; the throwable is not forwarded.
            loadingState.postValue(Event2(false))
        }
        /**
         * Callback when the config taken from another plug is saved to this plug
         */
        private fun onSyncCompleted() {
            // Success of syncConfigToDevice, posted to the same LiveData as saveConfig.
            loadingState.postValue(Event2(true))
        }
        /**
         * Callback when saving the config taken from another plug failed
         */
        private fun onSyncFailed(throwable: Throwable) {
            // Failure of syncConfigToDevice; the throwable is not forwarded.
            loadingState.postValue(Event2(false))
        }

        /**
         * Callback when update config
         */
        private fun onUpdateCompleted() {
            // Success of updateConfig.
            updateResultState.postValue(Event2(true))
        }

        /**
         * Callback when update config
         */
        private fun onUpdateFailed(throwable: Throwable) {
            // Failure of updateConfig; the throwable is not forwarded.
            updateResultState.postValue(Event2(false))
        }

        /**
         * Util for invoke callback
         */
        private fun invokeDeviceCallback(callback: (Throwable) -> Unit, args: Throwable) {
            // Passes the throwable straight to the lambda; the other three invoke helpers do the
            // same for their flows.
            callback.invoke(args)
        }

        /**
         * Util for invoke callback
         */
        private fun invokeSaveCallback(callback: (Throwable) -> Unit, args: Throwable) {
            callback.invoke(args)
        }

        /**
         * Util for invoke callback
         */
        private fun invokeSyncCallback(callback: (Throwable) -> Unit, args: Throwable) {
            callback.invoke(args)
        }

        /**
         * Util for invoke callback
         */
        private fun invokeUpdateCallback(callback: (Throwable) -> Unit, args: Throwable) {
            callback.invoke(args)
        }
        /**
         * A price of 0 counts the same as a missing one.
         */
        private fun isUnset(field: Int?):Boolean {
            return field == null || field == 0
        }
        fun isWinterOnPeakZero(config: ElectricityPriceConfig):Boolean {
            // False when the time-of-use part or the winter season is missing, because null is not
            // equal to 0.
            return config.timeOfUseConfig?.winterConfig?.onPeak == 0
        }
        /**
         * True only when constantPrice and both seasons' on-peak prices are exactly 0; any null
         * among them gives false.
         */
        fun isAllZeroPrice(config: ElectricityPriceConfig?):Boolean {
            if (config == null) {
                return false
            } else if (config.constantPrice == 0 && config.timeOfUseConfig?.summerConfig?.onPeak == 0) {
                return config.timeOfUseConfig?.winterConfig?.onPeak == 0
            } else {
                return false
            }
        }

        // Whether the summer period spans 1/1 to 12/31
        private fun isDefaultTimeOfUse(config: ElectricityPriceConfig):Boolean {
            // Without a time-of-use part the config does not count as default, so onConfigChanged
            // sets seasonSyncState to true.
            val timeOfUseConfig = config.timeOfUseConfig ?: return false
            val period = timeOfUseConfig.summerConfig.period
            // Reads four entries, so the summer period must have at least four; [11, 1, 4, 30]
            // gives false.
            return period[0] == 1 && period[1] == 1 && period[2] == 12 && period[3] == 31
        }

        /**
         * First checks that the edited config is complete and returns false if it is not, so an
         * incomplete form is never reported as changed. Only then does it compare with
         * originalConfig.
         */
        fun isConfigChanged():Boolean {
            // Any type other than CONSTANT, null included, is checked as time-of-use.
            if (!TextUtils.equals(currentConfig.type, EnumPlugBillType.CONSTANT.type)) {
                if (seasonSyncState.value == true) {
                    // With separate seasons all six prices are required. On-peak and off-peak must
                    // be nonzero, while mid-peak only has to be present, so a mid-peak price of 0
                    // is accepted.
                    if (isUnset(currentConfig.timeOfUseConfig?.summerConfig?.onPeak)) {
                        return false
                    }
                    if (currentConfig.timeOfUseConfig?.summerConfig?.midPeak == null) {
                        return false
                    }
                    if (isUnset(currentConfig.timeOfUseConfig?.summerConfig?.offPeak)) {
                        return false
                    }
                    if (isUnset(currentConfig.timeOfUseConfig?.winterConfig?.onPeak)) {
                        return false
                    }
                    if (currentConfig.timeOfUseConfig?.winterConfig?.midPeak == null) {
                        return false
                    }
                    if (isUnset(currentConfig.timeOfUseConfig?.winterConfig?.offPeak)) {
                        return false
                    }
                    // Identical or unset periods for the two seasons also count as no change.
                    if (isSamePeriod(
                            currentConfig.timeOfUseConfig?.summerConfig?.period,
                            currentConfig.timeOfUseConfig?.winterConfig?.period
                        )
                    ) {
                        return false
                    }
                } else {
                    // With a single season only the summer prices are checked; winter values are
                    // ignored here.
                    if (isUnset(currentConfig.timeOfUseConfig?.summerConfig?.onPeak)) {
                        return false
                    }
                    if (currentConfig.timeOfUseConfig?.summerConfig?.midPeak == null) {
                        return false
                    }
                    if (isUnset(currentConfig.timeOfUseConfig?.summerConfig?.offPeak)) {
                        return false
                    }
                }
            } else if (isUnset(currentConfig.constantPrice)) {
                // Constant pricing needs a nonzero price.
                return false
            }
            // A different type counts as a change by itself.
            if (TextUtils.equals(originalConfig.type, currentConfig.type)) {
                if (originalConfig.type == EnumPlugBillType.CONSTANT.type) {
                    // Example: original price 12 and current 12 give false; current 15 gives true.
                    return originalConfig.constantPrice != currentConfig.constantPrice
                } else if (seasonSyncState.value == true) {
                    val summerConfig = originalConfig.timeOfUseConfig?.summerConfig
                    val summerConfig1 = currentConfig.timeOfUseConfig?.summerConfig
                    val winterConfig = originalConfig.timeOfUseConfig?.winterConfig
                    val winterConfig1 = currentConfig.timeOfUseConfig?.winterConfig
                    // Any missing season on either side counts as a change. The lists are compared
                    // by content, and originalConfig holds its own copies of them.
                    return summerConfig == null || summerConfig1 == null || winterConfig == null || winterConfig1 == null || summerConfig.period != summerConfig1.period || summerConfig.midPeak != summerConfig1.midPeak || summerConfig.offPeak != summerConfig1.offPeak || summerConfig.onPeak != summerConfig1.onPeak || summerConfig.weekdayConfig != summerConfig1.weekdayConfig || summerConfig.weekendConfig != summerConfig1.weekendConfig || winterConfig.period != winterConfig1.period || winterConfig.midPeak != winterConfig1.midPeak || winterConfig.offPeak != winterConfig1.offPeak || winterConfig.onPeak != winterConfig1.onPeak || winterConfig.weekdayConfig != winterConfig1.weekdayConfig || winterConfig.weekendConfig != winterConfig1.weekendConfig
                } else {
                    val summerConfig2 = originalConfig.timeOfUseConfig?.summerConfig
                    val summerConfig3 = currentConfig.timeOfUseConfig?.summerConfig
                    // The same comparison, limited to summer: in single-season mode winter is
                    // filled from summer only by fillMissingDefaults.
                    return if (summerConfig2 != null && summerConfig3 != null && summerConfig2.period == summerConfig3.period && summerConfig2.midPeak == summerConfig3.midPeak && summerConfig2.offPeak == summerConfig3.offPeak && summerConfig2.onPeak == summerConfig3.onPeak && summerConfig2.weekdayConfig == summerConfig3.weekdayConfig && summerConfig2.weekendConfig == summerConfig3.weekendConfig) {
                        false
                    } else {
                        true
                    }
                }
            } else {
                return true
            }



        }

        /**
         * Unlike isConfigChanged, only the TIME_OF_USE type can pass here; null or any other type
         * gives false, and then the summer prices are checked by the same rules.
         */
        fun hasValidTimeOfUse(): Boolean {
            if (TextUtils.equals(
                    currentConfig.type,
                    EnumPlugBillType.TIME_OF_USE.type
                )
            ) {
                if (isUnset(currentConfig.timeOfUseConfig?.summerConfig?.onPeak)) {
                    return false
                } else if (currentConfig.timeOfUseConfig?.summerConfig?.midPeak == null) {
                    return false
                } else {
                    return !isUnset(currentConfig.timeOfUseConfig?.summerConfig?.offPeak)
                }
            } else {
                return false
            }
        }

        /**
         * A bill page shown again re-reads the config being edited: the other season's page may
         * have moved this season's dates meanwhile.
         */
        fun onPageResume() {
            // Setting the same instance again makes every observer re-read it; this must run on
            // the main thread.
            configLiveData.value?.let { configLiveData.setValue(it) }
        }

        fun setHasEdit(edit: Boolean) {
            // setValue requires the main thread.
            hasEditState.setValue(edit)
        }

        fun setIsSame(same: Boolean) {
            // setValue requires the main thread.
            isSameState.setValue(same)
        }

        /** Whether a season page's period row is shown: periods belong to time-of-use prices. */
        fun getEditableLiveData(): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
            // Each call builds a new MediatorLiveData that follows configLiveData only while it is
            // observed, so a caller keeps and observes the instance it received.
            addSource(configLiveData) { value = it.type == EnumPlugBillType.TIME_OF_USE.type }
        }

        fun commitConfig() {
            // Skips when any top-level part is null. Otherwise it re-emits the edited instance and
            // marks the form as edited through hasEditState.
            if (currentConfig.type != null && currentConfig.constantPrice != null && currentConfig.timeOfUseConfig != null) {
                configLiveData.setValue(currentConfig)
                setHasEdit(true)
            }
        }

        /**
         * Mutates currentConfig in place and returns it, so saveConfig and updateConfig send the
         * instance that observers of configLiveData already hold.
         */
        fun fillMissingDefaults(): ElectricityPriceConfig {
            // For constant pricing, time-of-use prices that are still null are taken from
            // originalConfig, or set to 0, so no null price is sent. Example: summer off-peak null
            // with an original of 8 becomes 8; with no original it becomes 0.
            if (currentConfig.type == EnumPlugBillType.CONSTANT.type) {
                if (currentConfig.timeOfUseConfig?.summerConfig?.onPeak == null) {
                    currentConfig.timeOfUseConfig?.summerConfig?.onPeak =
                        originalConfig.timeOfUseConfig?.summerConfig?.onPeak ?: 0
                }
                if (currentConfig.timeOfUseConfig?.summerConfig?.midPeak == null) {
                    currentConfig.timeOfUseConfig?.summerConfig?.midPeak =
                        originalConfig.timeOfUseConfig?.summerConfig?.midPeak ?: 0
                }
                if (currentConfig.timeOfUseConfig?.summerConfig?.offPeak == null) {
                    currentConfig.timeOfUseConfig?.summerConfig?.offPeak =
                        originalConfig.timeOfUseConfig?.summerConfig?.offPeak ?: 0
                }
                if (currentConfig.timeOfUseConfig?.winterConfig?.onPeak == null) {
                    currentConfig.timeOfUseConfig?.winterConfig?.onPeak =
                        originalConfig.timeOfUseConfig?.winterConfig?.onPeak ?: 0
                }
                if (currentConfig.timeOfUseConfig?.winterConfig?.midPeak == null) {
                    currentConfig.timeOfUseConfig?.winterConfig?.midPeak =
                        originalConfig.timeOfUseConfig?.winterConfig?.midPeak ?: 0
                }
                if (currentConfig.timeOfUseConfig?.winterConfig?.offPeak == null) {
                    currentConfig.timeOfUseConfig?.winterConfig?.offPeak =
                        originalConfig.timeOfUseConfig?.winterConfig?.offPeak ?: 0
                }
            } else {
                // For time-of-use, a missing constant price is filled the same way.
                if (currentConfig.constantPrice == null) {
                    currentConfig.constantPrice =
                        originalConfig.constantPrice ?: 0
                }
                // Runs only for a stored false, not for null. Winter takes summer's prices and day
                // schedules, and both periods are set to fixed values. The whole-year summer
                // period makes onConfigChanged derive seasonSyncState false for a config stored
                // this way.
                if (seasonSyncState.value == false) {
                    currentConfig.timeOfUseConfig?.winterConfig?.offPeak =
                        currentConfig.timeOfUseConfig?.summerConfig?.offPeak
                    currentConfig.timeOfUseConfig?.winterConfig?.midPeak =
                        currentConfig.timeOfUseConfig?.summerConfig?.midPeak
                    currentConfig.timeOfUseConfig?.winterConfig?.onPeak =
                        currentConfig.timeOfUseConfig?.summerConfig?.onPeak
                    // The !! throws when summer has no weekday or weekend list; each list is
                    // copied so that winter does not share summer's list.
                    currentConfig.timeOfUseConfig?.winterConfig?.weekdayConfig =
                        ArrayList(currentConfig.timeOfUseConfig?.summerConfig?.weekdayConfig!!)
                    currentConfig.timeOfUseConfig?.winterConfig?.weekendConfig =
                        ArrayList(currentConfig.timeOfUseConfig?.summerConfig?.weekendConfig!!)
                    currentConfig.timeOfUseConfig?.summerConfig?.period =
                        arrayListOf<Int>(1, 1, 12, 31)
                    currentConfig.timeOfUseConfig?.winterConfig?.period =
                        arrayListOf<Int>(11, 1, 4, 30)
                }
            }
            return currentConfig
        }

        /**
         * A null list does nothing. Each item first gets status 1 through updateDeviceStatus,
         * which only takes effect when the item's deviceId is in selectedDevices.
         */
        fun applyConfigToDevices(onlineAndSelectedDevices: List<SyncPlugItem>?) {
            onlineAndSelectedDevices?.forEach { plugItem ->
                updateDeviceStatus(plugItem.device.deviceId, 1)

                // Get repository
                val repository = ThingRepositoryHelper.getRepository<ThingBaseRepository>(plugItem.device.deviceIdMD5)
                if (repository is PlugRepository) {
                    val callback: (Throwable) -> Unit = { onDeviceError(plugItem, it) }
                    // Sends the config this plug's repository holds, not currentConfig, so unsaved
                    // edits are not copied to other plugs.
                    repository.updateElectricityPriceConfig(plugRepository.electricityPriceConfigLiveData.value)
                        .timeout(30L,
                            TimeUnit.SECONDS
                        ).doOnComplete {
                            // Completion sets status 0; an error, or no completion within 30
                            // seconds, sets status 2 through onDeviceError.
                            onDeviceDone(
                                plugItem
                            )
                        }
                        .doOnError {
                            invokeDeviceCallback(callback,it
                            ) }.subscribe()
                } else {
                    // Without a PlugRepository the status is set directly on the passed item, and
                    // selectedDevices is not posted.
                    plugItem.status = 2
                }
            }
        }

        fun saveConfig() {
            // fillMissingDefaults runs first and changes currentConfig in place before it is sent.
            plugRepository.updateElectricityPriceConfig(fillMissingDefaults())
                .doOnComplete {onSaveCompleted()}
                .doOnError {
                        invokeSaveCallback({error -> onSaveFailed(error)},it)
                }
                .subscribe()
        }

        /**
         * Copies another plug's stored config into this plug. It returns true as soon as the
         * request starts; the outcome arrives later on loadingState.
         */
        fun syncConfigToDevice(deviceIdMD5: String): Boolean {
            val repository = ThingRepositoryHelper.getRepository<ThingBaseRepository>(deviceIdMD5)
            return if (repository != null && repository is PlugRepository) {
                // Returns false when the other plug's config has not been loaded yet.
                if (repository.electricityPriceConfigLiveData.value != null) {
                    plugRepository.updateElectricityPriceConfig(repository.electricityPriceConfigLiveData.value)
                        .doOnComplete {onSyncCompleted()}
                        .doOnError { invokeSyncCallback({error -> onSyncFailed(error)},it)}
                        .subscribe()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        fun updateConfig() {
            // Same steps as saveConfig, but the outcome is posted to updateResultState.
            plugRepository.updateElectricityPriceConfig(fillMissingDefaults())
                .doOnComplete {onUpdateCompleted()}
                .doOnError {invokeUpdateCallback({error -> onUpdateFailed(error)},it)}
                .subscribe()
        }
}

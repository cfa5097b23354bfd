/*
 * Backs the settings screen of a multi-socket strip, where either the whole strip or one socket
 * (chosen with setSelectedPosition) is shown. Two delegate-backed repositories supply the strip's
 * child device list and LED info. Most of the mediators and derived streams below fan out from
 * that list, picking the socket at the selected position or the first child that supports a
 * component. The init block must assign the child list before it looks up component owners or
 * builds the firmware mediators, because both read it. Load and refresh methods only subscribe to
 * repository calls; results come back through LiveData, not return values.
 */
package com.jaltatia.iot.devices.switchstrip.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository
import com.jaltatia.libtapoiotapi.repository.parent.SwitchStripRepository
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType
import app.iot.capability.isComponentSupported
import result.ApiResult
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Nearly every method here depends on the selected position and the current child list, and both
 * are read at call time. Changing either does not by itself re-run the derived values.
 */
class SwitchStripSettingsViewModel(application: Application,iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application,iotDeviceContext) {

    /**
     * Resolves the common feature repository once, at construction, and hands back that same
     * instance on every property read.
     */
    class IoTCommonFeatureRepositoryDelegate(context: ThingContext) :
        ReadOnlyProperty<Any, ThingRepositoryBase> {
        private val repository: ThingRepositoryBase

        init {
            repository = RepositoryLookup.forThingDevice(context,IoTCommonFeatureRepository::class.java)
        }

        /**
         * Ignores the receiver and property, so every property that uses this delegate shares one
         * repository.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): ThingRepositoryBase {
            return repository
        }
    }

    /**
     * Resolves the strip repository once for the given context; every getValue returns that
     * instance.
     */
    class SwitchStripRepositoryDelegate(context: ThingContext) :
        ReadOnlyProperty<Any, ThingRepositoryBase> {
        private val repository: ThingRepositoryBase

        init {
            repository = RepositoryLookup.forThingDevice(context,SwitchStripRepository::class.java)
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): ThingRepositoryBase {
            return repository
        }
    }

    /**
     * Typed as the base class here; getSwitchStripRepository casts it back to the concrete type
     * that was requested in the lookup.
     */
    private val mParentSwitchStripRepository: ThingRepositoryBase by SwitchStripRepositoryDelegate(
        iotDeviceContext)

    private val mFeatureRepository: ThingRepositoryBase by IoTCommonFeatureRepositoryDelegate(iotDeviceContext)

    /**
     * Read once when the model is built; later changes to the device are not seen here.
     */
    private val supportDeviceLocalTime: Boolean =
        iotDeviceContext.getIoTDevice().isSupportDeviceLocalTime

    private var localIoTDevice : LocalIoTBaseDevice?=null

    private val region: String?

    private val childDevicesLiveData: LiveData<List<BaseALIoTDevice>>

    private val switchDevicesLiveData: LiveData<List<BaseALIoTDevice>>

    /**
     * Captured in init from the context device and passed to avatar lookups in getDeviceCode; null
     * when the device or its specs are null.
     */
    private val specs: String?

    private val delayActionMediator: MediatorLiveData<DelayActionInfoBean>

    private val calibrateParamsMediator: MediatorLiveData<CalibrateBrightnessParams>

    private val onOffGraduallyMediator: MediatorLiveData<OnOffGraduallyInfoResult>

    /**
     * Public, unlike the other mediators, so the screen can observe LED info directly; fed only
     * through setLedInfo.
     */
    val ledInfoMediator: MediatorLiveData<LedInfoBean>

    // -1 while no single socket of the strip is selected
    private var selectedPosition = -1

    private val brightnessSupported: ObservableBoolean

    private val presetSupported: ObservableBoolean

    private val defaultStatesSupported : ObservableBoolean


    private val dimmerBrightnessSupported: ObservableBoolean

    private val ledSupported: ObservableBoolean

    // Set once the child devices were first requested
    private val isLoaded = ObservableBoolean(false)

    private val dimmerCalibrationSupported: ObservableBoolean

    private val delayActionSupported: ObservableBoolean

    private val fanControlSupported: ObservableBoolean

    /**
     * Kept lazy but forced in init, because firmwareSupportLiveData is assigned from
     * firmwareSupportMediator there.
     */
    private val firmwareSupportLazy: Lazy<MediatorLiveData<Boolean>>

    private val firmwareSupportLiveData: LiveData<Boolean>

    /**
     * Same pattern as firmwareSupportLazy: created through the lazy, then read immediately in
     * init.
     */
    private val firmwareVersionLazy: Lazy<MediatorLiveData<String>>

    private val firmwareVersionLiveData: LiveData<String>

    private val firmwareVersionMediator: MediatorLiveData<String>
        get() = this.firmwareVersionLazy.value

    private val firmwareSupportMediator: MediatorLiveData<Boolean>
        get() = this.firmwareSupportLazy.value


    /**
     * Order matters. childDevicesLiveData must be set before findComponentDeviceId and the
     * firmware mediator factories run, since both read it.
     */
    init {
        this.localIoTDevice = iotDeviceContext.getIoTDevice().localIoTDevice
        region = this.localIoTDevice?.region
        childDevicesLiveData = getSwitchStripRepository().getChildDeviceLiveData()
        switchDevicesLiveData = getSwitchStripRepository().getChildDeviceLiveData()

        val ioTDevice = iotDeviceContext.getIoTDevice()
        specs = ioTDevice?.specs

        delayActionMediator = MediatorLiveData<DelayActionInfoBean>()
        calibrateParamsMediator = MediatorLiveData<CalibrateBrightnessParams>()
        onOffGraduallyMediator = MediatorLiveData<OnOffGraduallyInfoResult>()
        ledInfoMediator = MediatorLiveData<LedInfoBean>()
        // A source is attached only if the child list already holds a device with the component
        // when the model is built. If the list is still empty, this mediator never gets a source.
        findComponentDeviceId(EnumIoTComponent.DELAY_ACTION)?.run {
            delayActionMediator.addSource(RepositoryLookup.forThingDeviceId(this,
                WiFiSwitchRepository::class.java).delayActionLiveData,
                FunctionObserver { setDelayAction(this@SwitchStripSettingsViewModel, it as DelayActionInfoBean?) }
            )
        }
        findComponentDeviceId(EnumIoTComponent.DIMMER_CALIBRATION)?.run {
            calibrateParamsMediator.addSource(RepositoryLookup.forThingDeviceId(this,
                WiFiSwitchRepository::class.java).getCalibrateBrightnessLiveData(),
                FunctionObserver { setCalibrateParams(this@SwitchStripSettingsViewModel, it as CalibrateBrightnessParams?) }
            )
        }
        findComponentDeviceId(EnumIoTComponent.ON_OFF_GRADUALLY)?.run {
            onOffGraduallyMediator.addSource(RepositoryLookup.forThingDeviceId(this,
                WiFiSwitchRepository::class.java).getOnOffGraduallyLiveData(),
                FunctionObserver { setOnOffGradually(this@SwitchStripSettingsViewModel, it as OnOffGraduallyInfoResult?) }
            )
        }
        // Unlike the component mediators above, LED info is wired unconditionally, straight from
        // the strip's feature repository.
        ledInfoMediator.addSource(getFeatureRepository().ledInfoLiveData,
            FunctionObserver { setLedInfo(this, it as LedInfoBean?) }
        )

        brightnessSupported = ObservableBoolean(false)
        presetSupported = ObservableBoolean(false)
        defaultStatesSupported = ObservableBoolean(false)

        dimmerBrightnessSupported = ObservableBoolean(false)
        ledSupported = ObservableBoolean(false)
        dimmerCalibrationSupported = ObservableBoolean(false)
        delayActionSupported = ObservableBoolean(false)
        fanControlSupported = ObservableBoolean(false)
        firmwareSupportLazy = lazy { createFirmwareSupportMediator(this) }
        // Reading the getter forces the lazy, so the mediator and its two sources exist from
        // construction onward.
        firmwareSupportLiveData = firmwareSupportMediator
        firmwareVersionLazy = lazy { createFirmwareVersionLiveData(this) }
        firmwareVersionLiveData = firmwareVersionMediator

    }


    private fun getFeatureRepository(): IoTCommonFeatureRepository {
        return mFeatureRepository as IoTCommonFeatureRepository
    }

    private fun getSwitchStripRepository(): SwitchStripRepository {
        return mParentSwitchStripRepository as SwitchStripRepository
    }


    /**
     * The argument is not used. The id list comes from the children: only the socket at the
     * selected position when one is chosen, otherwise every child. It stays empty when the child
     * list has no value or no socket matches.
     */
    override fun requestDeviceInfo(deviceIdMD5:String) {
        val deviceIdMd5List : MutableList<String> = mutableListOf()
        childDevicesLiveData.value?.run {
            if (selectedPosition != -1) {
                this.find { DeviceUtils2.isSocketAtPosition(it, selectedPosition) }?.run {
                    deviceIdMd5List.add(this.deviceIdMD5)
                }
            } else {
                this.forEach {
                    deviceIdMd5List.add(it.deviceIdMD5)
                }
            }
        }

        // Wraps onRequestFailed so the doOnError step can hand it the throwable and the model
        // together.
        val errorCallback: (Throwable?) -> Unit = { onRequestFailed(this, it) }

        // Results are observed on the main thread because the success and failure handlers set the
        // status event's value directly rather than posting it.
        homeRepository.deleteDevices(deviceIdMd5List)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRequestSucceeded(this) }
            .doOnError{
                errorCallback.invoke(it)
            }
            .subscribe()
    }

    /**
     * Each new child list is mapped to the avatar resource of the selected socket. It yields 0
     * when no socket is selected, the list is empty or no socket matches.
     */
    override fun getStateLiveData(): LiveData<Int> {
        return childDevicesLiveData.map { childDevices ->
            getSocketAvatarResId(this,childDevices)
        }
    }

    /**
     * Resolves the avatar from the device's icon type and model together with the strip's specs.
     * The device may be null, and then null icon and model values are passed on.
     */
    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int {
        return IotAvatarUtils.getIotAvatarRes(
            EnumIoTAvatarType.fromString(baseALIoTDevice?.deviceIcon),
            baseALIoTDevice?.deviceModel,
            specs
        )
    }

    /**
     * A user-role device asks only the selected socket for running info with real-time data.
     * Otherwise the strip and every child are asked.
     */
    override fun onLoadSettings() {
        if(isUserRoleDevice()){
            val deviceIdMd5 = childDevicesLiveData.value?.let { array ->
                array.find { device ->
                    DeviceUtils2.isSocketAtPosition(device, selectedPosition)
                }?.deviceIdMD5
            }
            deviceIdMd5?.run {
                RepositoryLookup.forThingDeviceId(this,SwitchStripRepository::class.java).deviceRunningInfoWithRealTimeInfo.subscribe()
            }
        }else{
            // The strip itself gets plain running info. The children follow below.
            getSwitchStripRepository().deviceRunningInfo.subscribe()
            getSwitchStripRepository().getChildDeviceLiveData().value?.run {
                // Children from index 1 on get plain running info. For a list of size 1 or 0 this
                // loop does nothing.
                for (x in 1 until this.size) {
                    RepositoryLookup.forThingDeviceId(
                        this[x].deviceIdMD5,
                        SwitchStripRepository::class.java
                    ).deviceRunningInfo.subscribe()
                }
                // Only the first child is asked for running info with real-time data. With an
                // empty list nothing is sent.
                this.firstOrNull()?.run {
                    RepositoryLookup.forThingDeviceId(
                        this.deviceIdMD5,
                        SwitchStripRepository::class.java
                    ).deviceRunningInfoWithRealTimeInfo.subscribe()
                }
            }
        }
    }

    /**
     * Fetches the latest firmware info. The result comes back through getSettingsLiveData, which
     * exposes the repository's firmware stream.
     */
    override fun onRefreshSettings() {
        getSwitchStripRepository().firmwareLatestInfo.subscribe()
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return getSwitchStripRepository().firmwareLiveData
    }

    override fun getFirmwareVersionLiveData():LiveData<String> {
        return firmwareVersionLiveData
    }

    val childDevices: LiveData<List<BaseALIoTDevice>>
        get() = childDevicesLiveData

    /**
     * Does nothing until applyDevice has set the calibration flag. The request then goes to the
     * first child that has the dimmer calibration component.
     */
    fun refreshDimmerCalibration() {
        if (dimmerCalibrationSupported.get()) {
            findComponentDeviceId(EnumIoTComponent.DIMMER_CALIBRATION)?.run {
                RepositoryLookup.forThingDeviceId(
                    this,
                    WiFiSwitchRepository::class.java
                ).getOnOffGraduallyInfo()?.subscribe()
            }

        }

    }

    /**
     * Returns the delay-action stream of the first child with that component. When there is none,
     * or its stream is null, a new MutableLiveData is returned on each call and nothing ever
     * writes to it.
     */
    fun getDelayActionLiveData(): LiveData<DelayActionInfoBean?> {
        findComponentDeviceId(EnumIoTComponent.DELAY_ACTION)?.run {
            RepositoryLookup.forThingDeviceId(
                this,
                WiFiSwitchRepository::class.java
            ).delayActionLiveData?.run {
                @Suppress("UNCHECKED_CAST")
                return this as LiveData<DelayActionInfoBean?>
            }
        }
        return MutableLiveData()
    }

    /**
     * Returns the id of the first child in list order whose isTapoRemodelKasaDimmer flag is set.
     * Returns null when the list has no value or no child has the flag.
     */
    fun findDimmerDeviceId(): String? {
        childDevicesLiveData.value?.run {
            this.forEach {
                if (it.isTapoRemodelKasaDimmer) {
                    return it.deviceIdMD5
                }
            }
        }
        return null
    }

    /**
     * Asks the first fan-control child for its sleep mode interval. Nothing is requested if no
     * child supports fan control.
     */
    fun requestSleepModeInterval() {
        findComponentDeviceId(EnumIoTComponent.FAN_CONTROL)?.run {
            RepositoryLookup.forThingDeviceId(
                this,
                WiFiSwitchRepository::class.java
            ).getSleepModeInterval().subscribe()
        }
    }

    fun getIsLoaded(): ObservableBoolean = isLoaded

    fun getDeviceRepository(): SwitchStripRepository = getSwitchStripRepository()

    /** Syncs the strip's info and then its child devices; they arrive through [childDevices]. */
    fun loadChildDevices() {
        // isLoaded is set right after subscribing, before the sync finishes, so it marks that the
        // request was made, not that the data arrived.
        getSwitchStripRepository().syncComponentInfoAndDeviceInfo().subscribe()
        isLoaded.set(true)
    }

    /** Reloads the delay action of the child that has it; it arrives through [getDelayActionLiveData]. */
    fun loadDelayActionInfo() {
        // The empty error handler consumes any failure, so a failed reload leaves the delay-action
        // stream unchanged.
        findComponentDeviceId(EnumIoTComponent.DELAY_ACTION)?.run {
            RepositoryLookup.forThingDeviceId(
                this,
                WiFiSwitchRepository::class.java
            ).getDelayActionStream().subscribe({}, {})
        }
    }

    /**
     * Results reach ledInfoMediator through the source attached in init.
     */
    fun refreshLedInfo(){
        getFeatureRepository().loadLedInfo().subscribe()
    }

    /**
     * Each child list is mapped to the selected socket's display name, falling back to the generic
     * plug string as getSocketName does.
     */
    override fun getDeviceNameLiveData(): LiveData<String> = childDevicesLiveData.map { childDevices ->
                getSocketName(
                    this,
                    childDevices
                )
            }

    /**
     * Hands the caller the first dimmer-calibration child's request to run. Returns an
     * already-completed Completable when no child has the component or the repository gives null.
     */
    fun getDimmerCalibrationAction(): Completable {
        findComponentDeviceId(EnumIoTComponent.DIMMER_CALIBRATION)?.run {
            val action = RepositoryLookup.forThingDeviceId(
                this,
                WiFiSwitchRepository::class.java
            ).getOnOffGraduallyInfo()
            if (action != null) {
                return action
            }
        }
        return Completable.complete()
    }

    /**
     * Scans the children in list order and returns the id of the first one that supports the
     * component. Returns null when the list has no value yet or no child matches.
     */
    fun findComponentDeviceId(enumIoTComponent: EnumIoTComponent): String? {
        childDevicesLiveData.value?.run {
            this.forEach {
                if (isComponentSupported(it, enumIoTComponent)) {
                    return it.deviceIdMD5
                }
            }
        }
        return null
    }

    /**
     * Only the first fan-control child in list order decides the result. Returns false when no
     * child has fan control or the list has no value.
     */
    fun isFanControlWithDefaultStates(): Boolean {
        childDevicesLiveData.value?.run {
            this.forEach {
                if (isComponentSupported(it, EnumIoTComponent.FAN_CONTROL)) {
                    return isComponentSupported(
                        it,
                        EnumIoTComponent.DEFAULT_STATES
                    )
                }
            }
        }
        return false
    }

    fun getBrightnessSupported():ObservableBoolean {
        return brightnessSupported
    }

    fun getPresetSupported():ObservableBoolean {
        return presetSupported
    }

    fun getDefaultStatesSupported():ObservableBoolean {
        return defaultStatesSupported
    }

    fun getDimmerBrightnessSupported():ObservableBoolean {
        return dimmerBrightnessSupported
    }

    fun getLedSupported():ObservableBoolean {
        return ledSupported
    }

    fun getDimmerCalibrationSupported():ObservableBoolean {
        return dimmerCalibrationSupported
    }

    fun getDelayActionSupported():ObservableBoolean {
        return delayActionSupported
    }

    override fun getFirmwareSupportLiveData(): LiveData<Boolean> {
        return firmwareSupportLiveData
    }

    fun getFanControlSupported():ObservableBoolean {
        return fanControlSupported
    }

    /**
     * Recomputes every capability flag from the given device. Until this runs, all flags keep the
     * false value they were given in init.
     */
    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {

        brightnessSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.BRIGHTNESS))
        presetSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.PRESET))
        defaultStatesSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DEFAULT_STATES))
        // Reads the same component as brightnessSupported, so the two flags always hold the same
        // value after this call.
        dimmerBrightnessSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.BRIGHTNESS))
        ledSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.LED))
        dimmerCalibrationSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DIMMER_CALIBRATION))
        delayActionSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DELAY_ACTION))
        fanControlSupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.FAN_CONTROL))

    }

    /**
     * Only stores the index. Mapped streams and firmware mediators pick it up on their next source
     * emission. Pass -1 to go back to strip-wide mode.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Adapts a lambda to Observer<Any?>, so each source can share this type. Callers cast the
     * value, and a cast to the wrong type throws inside onChanged.
     */
    private class FunctionObserver(
        val function: (Any?) -> Unit
    ) :
        Observer<Any?> {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }


    companion object {
        /**
         * Takes the model explicitly because companion functions have no instance. For example,
         * with selectedPosition 2 and a socket at position 2, that socket's avatar is returned;
         * with -1 the result is always 0.
         */
        private fun getSocketAvatarResId(model: SwitchStripSettingsViewModel,childDevices: List<BaseALIoTDevice>): Int {
            if (model.selectedPosition != -1 && !childDevices.isNullOrEmpty()) {
                childDevices.find { DeviceUtils2.isSocketAtPosition(it, model.selectedPosition) }
                    ?.run {
                        return DeviceUtils2.getDeviceAvatarResWithSwitch(this)
                    }
            }
            return 0
        }

        private fun getSocketName(
            model: SwitchStripSettingsViewModel,
            childDevices: List<BaseALIoTDevice>
        ): String {
            // Used as the fallback name when no socket is selected, the list is empty, or no child
            // is at the position.
            var deviceStr = model.getApplication<Application>().getString(
                R.string.plug
            )
            if (model.selectedPosition != -1 && !childDevices.isNullOrEmpty()) {

                childDevices.find {
                    DeviceUtils2.isSocketAtPosition(
                        it,
                        model.selectedPosition
                    )
                }?.run {
                    return DeviceIconUtils.getDeviceDisplayName(
                        model.getApplication(),
                        this
                    )
                }
            }
            return deviceStr
        }

        /**
         * postValue lets a source emit off the main thread. Values posted before the main thread
         * runs collapse to the last one.
         */
        private fun setLedInfo(model: SwitchStripSettingsViewModel, data: LedInfoBean?) {
            model.ledInfoMediator.postValue(data)
        }

        /**
         * Code 0 marks success on the shared status event.
         */
        private fun onRequestSucceeded(model: SwitchStripSettingsViewModel) {
            model.getStatusEvent().value = ApiResult(0, null)
        }

        /**
         * A cloud error keeps its own code. Any other throwable, including null, is reported as
         * code 1.
         */
        private fun onRequestFailed(model: SwitchStripSettingsViewModel, throwable: Throwable?) {
            if (throwable is CloudException) {
                model.getStatusEvent().value = ApiResult(throwable.errCode, null)
            } else {
                model.getStatusEvent().value = ApiResult(1, null)
            }
        }

        /**
         * Merges two sources. The child list decides while a socket is selected, and the strip
         * device decides while none is. Each updater ignores emissions that do not match the
         * current mode.
         */
        private fun createFirmwareVersionLiveData(model: SwitchStripSettingsViewModel): MediatorLiveData<String> {
            val liveData = MediatorLiveData<String>()
            liveData.addSource(model.childDevicesLiveData,
                FunctionObserver { deviceInfoList ->
                    updateFirmwareVersionForChildren(model,liveData, deviceInfoList as List<BaseALIoTDevice>?)
                })
            liveData.addSource(model.alIoTDeviceLiveData,
                FunctionObserver { device ->
                    updateFirmwareVersionForDevice(model,liveData, device as BaseALIoTDevice?)
                })
            return liveData
        }

        /**
         * With selectedPosition 3 and a child at position 3, that child's firmware version is
         * posted, even if it is null. With -1, an empty list or no match, nothing is posted and
         * the last value stays.
         */
        private fun updateFirmwareVersionForChildren(
            model: SwitchStripSettingsViewModel,
            liveData: MediatorLiveData<String>,
            deviceInfoList: List<BaseALIoTDevice>?
        ) {
            if (model.selectedPosition != -1 && !deviceInfoList.isNullOrEmpty()) {
                deviceInfoList.find {
                    DeviceUtils2.isSocketAtPosition(
                        it,
                        model.selectedPosition
                    )
                }?.run {
                    val fwVerDisplay: String? = this.deviceFwVer
                    liveData.postValue(fwVerDisplay)
                }
            }
        }

        /**
         * Acts only in strip-wide mode. A null device or missing version posts an empty string,
         * not null.
         */
        private fun updateFirmwareVersionForDevice(
            model: SwitchStripSettingsViewModel,
            liveData: MediatorLiveData<String>,
            device: BaseALIoTDevice?
        ) {
            if (model.selectedPosition == -1) {
                val fwVer = device?.deviceFwVer ?: ""
                liveData.postValue(fwVer)
            }
        }


        /**
         * Same two-source pattern as createFirmwareVersionLiveData, but it posts whether firmware
         * is supported instead of the version text.
         */
        private fun createFirmwareSupportMediator(model:SwitchStripSettingsViewModel): MediatorLiveData<Boolean> {
            val mediator = MediatorLiveData<Boolean>()
            mediator.addSource(model.childDevicesLiveData,
                FunctionObserver {
                    updateSupportFromChildren(model,mediator, it as List<BaseALIoTDevice>?)
                })
            mediator.addSource(model.alIoTDeviceLiveData,
                FunctionObserver {
                    updateSupportForDevice(model,mediator, it as BaseALIoTDevice?)
                })
            return mediator
        }

        /**
         * Posts the selected socket's firmware support. A local device that is null or of another
         * type counts as false. Nothing is posted when no socket is selected or none matches.
         */
        private fun updateSupportFromChildren(
            model: SwitchStripSettingsViewModel,
            mediator: MediatorLiveData<Boolean>,
            it: List<BaseALIoTDevice>?
        ) {
            if (model.selectedPosition != -1 && !it.isNullOrEmpty()) {
                (it.find { DeviceUtils2.isSocketAtPosition(it, model.selectedPosition) })?.run {
                    val isSupportFirmware =
                        (this.localIoTDevice as? LocalIoTBaseDevice)?.isSupportFirmware ?: false
                    mediator.postValue(isSupportFirmware)
                }
            }
        }

        /**
         * Acts only when no socket is selected. A null device, or a local device that is not a
         * LocalIoTBaseDevice, posts false.
         */
        private fun updateSupportForDevice(
            model: SwitchStripSettingsViewModel,
            mediator: MediatorLiveData<Boolean>,
            it: BaseALIoTDevice?
        ) {
            if (model.selectedPosition == -1) {
                val isSupportFirmware = (it?.localIoTDevice as? LocalIoTBaseDevice)?.isSupportFirmware ?: false
                mediator.postValue(isSupportFirmware)
            }
        }

        /**
         * Relays values from the dimmer-calibration child's stream. These setters run only if init
         * found the owning child and attached the source.
         */
        private fun setCalibrateParams(
            model: SwitchStripSettingsViewModel,
            data: CalibrateBrightnessParams?
        ) {
            model.calibrateParamsMediator.postValue(data)
        }

        private fun setDelayAction(model: SwitchStripSettingsViewModel, data: DelayActionInfoBean?) {
            model.delayActionMediator.postValue(data)
        }

        private fun setOnOffGradually(
            model: SwitchStripSettingsViewModel,
            data: OnOffGraduallyInfoResult?
        ) {
            model.onOffGraduallyMediator.postValue(data)
        }

    }

}

package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.presenter.PresenterProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import app.util2.Codec
import appcontext.AppContextHolder
import com.jaltatia.iot.cloud.api.ThingApi
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import com.jaltatia.iot.cloud.bean.thing.common.SubThingSetupInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting
import com.jaltatia.iot.cloud.bean.thing.params.SubThingCategoryScanParams
import com.jaltatia.iot.cloud.bean.thing.result.SubThingScanListResult
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorChildControlRepository
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildBasicInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.ScanChildDeviceList
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.DeviceIdBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.DeviceIdListParams
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import com.jaltatia.libutility.enumerate.EnumDeviceType
import event.Event2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/**
 * State shared by the screens of adding a sub-G device to a hub (one per onboarding activity):
 * which hub and which model, the device found and what the user sets on it, and the page events
 * the screens post to the activity (20001 asks to leave, 20002 goes back).
 */
class SubGViewModel(application: Application) : SubGBaseViewModel(application) {

    private val eventLiveData = MutableLiveData<Event2<Int>>()
    private val subThingScanResult = MutableLiveData<Event2<ApiResult<SubThingScanListResult>>>()
    private val childDeviceScanResult = MutableLiveData<Event2<ApiResult<ScanChildDeviceList>>>()
    private val inheritInfoResult = MutableLiveData<Event2<ApiResult<InheritInfoResult>>>()
    private val setChildInheritInfoResult = MutableLiveData<Event2<Boolean>>()
    private val disposables = CompositeDisposable()

    /** A found device was added to the hub (true) or could not be (false). */
    @JvmField
    val addDeviceResult = MutableLiveData<Event2<Boolean>>()

    /** The device settings were saved (true) or not (false). */
    @JvmField
    val saveResult = MutableLiveData<Event2<Boolean>>()

    @JvmField
    val nickname = ObservableField<String>()

    @JvmField
    val location = ObservableField<String>()

    @JvmField
    val iconName = ObservableField<String>()

    @JvmField
    val saveFailureCount = ObservableInt(0)

    /** The not-found page came from a hub the user had chosen. */
    @JvmField
    var hasSelectedHub = false

    /** How many avatars are chosen on the avatar page. */
    @JvmField
    val selectedCount = ObservableInt(0)

    /** Where the firmware check of the new device stands: 0 done, -1 failed. */
    @JvmField
    val firmwareResult = ObservableInt(0)

    /** Where the firmware update of the new device stands: 1 updating, 2 done. */
    @JvmField
    val firmwareUpdateState = ObservableInt(0)

    /** A camera found by the hub still has to be paired (the pairing device below). */
    @JvmField
    var needPairing = false

    @JvmField
    var pairingDevice: PairingDeviceInfo? = null

    private var onboardingEntry: SubGOnboardingEntry? = null
    private var subDeviceModel: SubDeviceModel = SubDeviceModel.SENSOR_OTHER
    private var deviceModel: String? = null
    private var deviceModelFromDevice = false
    private var hubDeviceIdMd5: String? = null
    private var ke110DeviceId: String? = null
    private var deviceId: String? = null
    private var childBasicInfo: ChildBasicInfo? = null
    private var subThingSetupInfo: SubThingSetupInfo? = null
    private var deviceFound = false

    fun getEventLiveData(): LiveData<Event2<Int>> = eventLiveData

    /** Asks the onboarding activity for a page action (20001 leave, 20002 back). */
    fun postEvent(event: Int) {
        eventLiveData.postValue(Event2(event))
    }

    /** Quick setup of the device is over: the activity is asked to leave. */
    fun finishQuickSetup() {
        postEvent(20001)
    }

    fun getOnboardingEntry(): SubGOnboardingEntry? = onboardingEntry

    fun setOnboardingEntry(entry: SubGOnboardingEntry?) {
        onboardingEntry = entry
    }

    fun getSubDeviceModel(): SubDeviceModel = subDeviceModel

    /**
     * The model being added, as a model name; fromDevice tells a model the device itself reported
     * from one the user picked.
     */
    fun setDeviceModel(model: String?, fromDevice: Boolean) {
        deviceModel = model
        deviceModelFromDevice = fromDevice
        subDeviceModel = SubDeviceModel.fromValue(model)
    }

    fun getHubDeviceIdMd5(): String? = hubDeviceIdMd5

    fun setHubDeviceIdMd5(deviceIdMd5: String?) {
        hubDeviceIdMd5 = deviceIdMd5
    }

    fun getHubDevice(): BaseALIoTDevice? = hubDeviceIdMd5?.let { TPIoTClientManager.getDeviceByIdMd5(it) }

    /** The hub's own device id (not its MD5). */
    fun getHubDeviceId(): String? = getHubDevice()?.deviceId

    fun getKe110DeviceId(): String? = ke110DeviceId

    fun setKe110DeviceId(deviceId: String?) {
        ke110DeviceId = deviceId
    }

    /** Id of the device found (as the hub reports it). */
    fun getDeviceId(): String? = deviceId

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun getDeviceIdMd5(): String? = deviceId?.let { Codec.md5Hex(it) }

    fun setChildBasicInfo(info: ChildBasicInfo?) {
        childBasicInfo = info
    }

    fun setSubThingSetupInfo(info: SubThingSetupInfo?) {
        subThingSetupInfo = info
    }

    fun getSubThingSetupInfo(): SubThingSetupInfo? = subThingSetupInfo

    /** Type of the device being added: the one it reported, else the one of its model's category. */
    fun getDeviceType(): EnumDeviceType? {
        childBasicInfo?.let { return EnumDeviceType.fromType(it.type) }
        return when (subDeviceModel.enumIoTCategory) {
            EnumIoTCategory.SUBG_TRV -> if (subDeviceModel.isKasa) EnumDeviceType.TAPO_REMODEL_KASA_ENERGY else EnumDeviceType.TAPO_ENERGY
            EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH -> EnumDeviceType.TAPO_SWITCH
            EnumIoTCategory.CAMERA, EnumIoTCategory.TAPODOORBELL -> null
            else -> EnumDeviceType.TAPO_SENSOR
        }
    }

    /** The name given in setup, else the one the device reported, else its model. */
    fun getDeviceName(): String {
        nickname.get()?.takeIf { it.isNotEmpty() }?.let { return it }
        childBasicInfo?.deviceName?.takeIf { it.isNotEmpty() }?.let { return it }
        return deviceModel ?: subDeviceModel.value()
    }

    /** The camera plan (cloud video) is offered for cameras. */
    fun isTapoCareRequired(): Boolean = subDeviceModel.isCamera

    /** Pairing mode is entered for devices that pair through the hub (cameras pair on their own). */
    fun isPairingEnabled(): Boolean = !subDeviceModel.isCamera

    /** The devices to pair are listed only for cameras, and only until one was found. */
    fun shouldLoadPairingDevices(): Boolean = subDeviceModel.isCamera && !deviceFound

    fun markDeviceFound() {
        deviceFound = true
    }

    fun resetSearchState() {
        deviceFound = false
        deviceId = null
        childBasicInfo = null
        subThingSetupInfo = null
        disposables.clear()
    }

    /** Starts the hub's search for new sub devices, then reads what it found. */
    fun startScan(hubDeviceId: String?) {
        val context = hubThingContext() ?: return postScanFailure()
        disposables.add(thingApi().beginScanSubDevice(context.thingUrl, context.thingName, SubThingCategoryScanParams())
            .subscribeOn(Schedulers.io())
            .subscribe({ queryScanList(hubDeviceId) }, { postScanFailure() }))
    }

    /** Reads the sub devices the hub's search found so far (and whether it still searches). */
    fun queryScanList(hubDeviceId: String?) {
        val context = hubThingContext() ?: return postScanFailure()
        disposables.add(thingApi().getScanSubDeviceList(context.thingUrl, context.thingName)
            .subscribeOn(Schedulers.io())
            .subscribe({ subThingScanResult.postValue(Event2(ApiResult(0, it))) }, { postScanFailure() }))
    }

    fun getSubThingScanResult(): LiveData<Event2<ApiResult<SubThingScanListResult>>> = subThingScanResult

    fun getChildDeviceScanResult(): LiveData<Event2<ApiResult<ScanChildDeviceList>>> = childDeviceScanResult

    /** Adds the device found to the hub. */
    fun addSubDevice() {
        val hubIdMd5 = hubDeviceIdMd5
        if (hubIdMd5 == null || deviceId == null) {
            addDeviceResult.postValue(Event2(false))
            return
        }
        val hubRepository = RepositoryLookup.forThingDeviceId(hubIdMd5, HubRepository::class.java) as HubRepository
        disposables.add(hubRepository.submitChildDeviceIds(DeviceIdListParams(listOf(DeviceIdBean(deviceId))))
            .subscribeOn(Schedulers.io())
            .subscribe({ addDeviceResult.postValue(Event2(true)) }, { addDeviceResult.postValue(Event2(false)) }))
    }

    /** A device found by a camera hub may take over the settings of the one it replaces. */
    fun needCheckInheritInfo(): Boolean = childBasicInfo != null

    fun requestInheritInfo() {
        disposables.add(childControlRepository().getInheritInfo(deviceId)
            .subscribeOn(Schedulers.io())
            .subscribe({ inheritInfoResult.postValue(Event2(ApiResult(0, it))) },
                { inheritInfoResult.postValue(Event2(ApiResult<InheritInfoResult>(-1, null))) }))
    }

    fun getInheritInfoResult(): LiveData<Event2<ApiResult<InheritInfoResult>>> = inheritInfoResult

    /** Keeps (true) or drops the replaced device's settings. */
    fun setChildInheritInfo(isInherit: Boolean) {
        disposables.add(childControlRepository().setChildInherit(deviceId, isInherit)
            .subscribeOn(Schedulers.io())
            .subscribe({ setChildInheritInfoResult.postValue(Event2(true)) },
                { setChildInheritInfoResult.postValue(Event2(false)) }))
    }

    fun getSetChildInheritInfoResult(): LiveData<Event2<Boolean>> = setChildInheritInfoResult

    /** Starts the name field with the name the device reported, or its model, if none was typed. */
    fun initNickname() {
        if (nickname.get().isNullOrEmpty()) {
            nickname.set(childBasicInfo?.deviceName?.takeIf { it.isNotEmpty() } ?: subDeviceModel.value())
        }
    }

    /** Rooms of the home the device goes to. */
    fun getRoomList(): List<RoomInfo>? {
        val repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), DalleLioRepository::class.java)
        return repository.getCurrentFamily()?.rooms
    }

    /** Names of the avatars the model can take. */
    fun getIconNames(): List<String> =
        SubDeviceInfoProvider.getDeviceInfo(subDeviceModel).avatarTypes?.map { it.value } ?: emptyList()

    /** Saves the name and avatar set in quick setup on the new device (its cloud thing settings). */
    fun saveDeviceInfo() {
        val context = getDeviceIdMd5()?.let { TPIoTClientManager.getThingContext(it) }
        if (context == null) {
            saveResult.postValue(Event2(false))
            return
        }
        val setting = ThingSetting()
        setting.setNickname(nickname.get())
        setting.setAvatarUrl(iconName.get())
        val cloudRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), ThingCloudRepository::class.java)
        disposables.add(cloudRepository.updateThingSetting(context.thingUrl, context.thingName, setting)
            .subscribeOn(Schedulers.io())
            .subscribe({ saveResult.postValue(Event2(true)) }, { saveResult.postValue(Event2(false)) }))
    }

    /** The setup screens are gone: requests still under way are dropped. */
    fun release() {
        disposables.clear()
    }

    /** Stops whatever the flow still runs (searches, requests) when the user leaves it. */
    fun stopOnboarding() {
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun postScanFailure() {
        subThingScanResult.postValue(Event2(ApiResult<SubThingScanListResult>(-1, null)))
    }

    private fun hubThingContext() = hubDeviceIdMd5?.let { TPIoTClientManager.getThingContext(it) }

    private fun thingApi(): ThingApi = AppContextHolder.getContext().apiFactory.create(ThingApi::class.java) as ThingApi

    private fun childControlRepository(): DorviDorChildControlRepository =
        RepositoryLookup.forCameraDeviceId(hubDeviceIdMd5, DorviDorChildControlRepository::class.java) as DorviDorChildControlRepository
}

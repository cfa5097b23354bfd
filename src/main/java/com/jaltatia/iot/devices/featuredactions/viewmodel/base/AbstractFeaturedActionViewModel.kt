package com.jaltatia.iot.devices.featuredactions.viewmodel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartLocation
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import io.reactivex.Completable
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import java.util.TimeZone

/**
 * 功能面板ViewModel基类
 * Base of the featured-action view models: the device the page is opened for, the thing models of
 * the devices offered, the smart actions built from one trigger and the chosen devices, and their
 * saving.
 */
abstract class AbstractFeaturedActionViewModel(
    application: Application,
    protected val deviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application) {

    protected val smartRepository: SmartRepository =
        PresenterProvider.providePresenter(deviceContext.accountContext, SmartRepository::class.java)

    private val thingCloudRepository: ThingCloudRepository =
        PresenterProvider.providePresenter(deviceContext.accountContext, ThingCloudRepository::class.java)

    protected val clientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(deviceContext.accountContext, TPIoTClientManager::class.java)

    private val _devices = MutableLiveData<List<BaseALIoTDevice>>()

    /** The devices the page offers, before the page's own filters. */
    val devices: LiveData<List<BaseALIoTDevice>> = _devices

    private val _saveResult = MutableLiveData<Boolean>()

    /** true once all the smart actions are saved, false when one failed. */
    val saveResult: LiveData<Boolean> = _saveResult

    /** The device the featured actions are shown for. */
    fun getCurrentDevice(): ALIoTDevice? = deviceContext.ioTDevice as? ALIoTDevice

    /** The device whose page opened the featured actions (the sensor or hub itself). */
    fun selectedDevice(): ALIoTDevice? = getCurrentDevice()

    /** Offers the account's devices. */
    fun loadDevices() {
        _devices.value = clientManager.devices
    }

    protected fun postDevices(devices: List<BaseALIoTDevice>) {
        _devices.postValue(devices)
    }

    /**
     * The device's thing model: the one its context holds, else the cloud's for its model id; null
     * for a null device or when neither is known.
     */
    fun getThingModel(device: BaseALIoTDevice?): ThingModel? {
        if (device == null) {
            return null
        }
        val context: TPBaseDeviceContext<*>? = when {
            device.isKasa -> TPIoTClientManager.getKasaDeviceContext(device.deviceIdMD5)
            device.isCamera -> TPIoTClientManager.getCameraDeviceContext(device.deviceIdMD5)
            device.isRobot -> TPIoTClientManager.getRobotDeviceContext(device.deviceIdMD5)
            else -> TPIoTClientManager.getDeviceContext(device.deviceIdMD5)
        }
        val thingModel = context?.getThingModel()
        if (thingModel != null) {
            return thingModel
        }
        val thingModelId = context?.getThingModelId() ?: return null
        return thingCloudRepository.getThingModel(thingModelId)
    }

    /** A trigger on the device, named as the cloud knows it; the caller sets its state or event. */
    protected fun createThingTrigger(device: BaseALIoTDevice?): SmartThingTrigger {
        val trigger = SmartThingTrigger()
        if (device == null) {
            return trigger
        }
        val thingInfo = smartRepository.getThingInfo(device.deviceId)
        trigger.thingName = device.deviceId
        trigger.nickname = thingInfo?.nickname ?: device.deviceName
        trigger.avatarUrl = thingInfo?.avatarUrl ?: device.deviceIcon
        trigger.isSubThing = thingInfo?.isSubThing ?: device.isSubDevice
        trigger.category = thingInfo?.category ?: device.category
        trigger.deviceType = thingInfo?.deviceType ?: device.deviceType
        trigger.model = thingInfo?.model ?: device.deviceModel
        trigger.hwVer = thingInfo?.hwVer ?: device.deviceHwVer
        return trigger
    }

    /** An action on the device, named as the cloud knows it; the caller sets what it does. */
    protected fun createThingAction(device: BaseALIoTDevice): SmartThingAction {
        val thingInfo = smartRepository.getThingInfo(device.deviceId)
        return SmartThingAction().apply {
            thingName = device.deviceId
            nickname = thingInfo?.nickname ?: device.deviceName
            avatarUrl = thingInfo?.avatarUrl ?: device.deviceIcon
            isSubThing = thingInfo?.isSubThing ?: device.isSubDevice
            category = thingInfo?.category ?: device.category
            deviceType = thingInfo?.deviceType ?: device.deviceType
            model = thingInfo?.model ?: device.deviceModel
            hwVer = thingInfo?.hwVer ?: device.deviceHwVer
            fwVer = thingInfo?.fwVer ?: device.deviceFwVer
        }
    }

    /** An enabled smart action named title, running all day on every day, with no trigger or action yet. */
    protected fun createSmartInfo(title: String): SmartInfo {
        val smartInfo = SmartInfo()
        smartInfo.id = smartRepository.generateId()
        smartInfo.name = title
        smartInfo.avatarUrl = ""
        smartInfo.isEnabled = true
        val appLocationInfo = SmartLocation()
        val timeZone = TimeZone.getDefault()
        appLocationInfo.region = timeZone.id
        appLocationInfo.timeDiff = timeZone.rawOffset / 1000 / 60
        smartInfo.appLocationInfo = appLocationInfo
        smartInfo.effectivePeriod = SmartPeriodSetting("ALL_DAY", 127)
        return smartInfo
    }

    /** Any one of the triggers starts the smart action. */
    protected fun buildTriggerSetting(triggers: List<SmartThingTrigger>): SmartTriggerSetting {
        return SmartTriggerSetting().apply {
            isManual = false
            condition = 0
            schedules = null
            things = triggers.toMutableList()
        }
    }

    /**
     * A smart action named title: the trigger starts it, and on each device an action that
     * buildAction fills in runs.
     */
    protected fun buildThingTriggerBasedSmartInfo(
        title: String,
        trigger: SmartThingTrigger,
        devices: List<BaseALIoTDevice>,
        buildAction: SmartThingAction.(BaseALIoTDevice) -> Unit
    ): SmartInfo {
        return createSmartInfo(title).apply {
            triggerSetting = buildTriggerSetting(listOf(trigger))
            actionSetting = LormeLor().apply {
                things = devices.map { device -> createThingAction(device).apply { buildAction(device) } }.toMutableList()
                smarts = null
                groups = null
            }
        }
    }

    /**
     * Reads the alarm types a hub can play, so that its ring action names one of them; other
     * devices are left alone.
     */
    protected fun loadHubAlarmTypes(device: BaseALIoTDevice) {
        if (device.isHub) {
            RepositoryLookup.forThingDeviceId(device.deviceIdMD5, HubRepository::class.java)
                .supportAlarmTypeList.subscribe({ }, { })
        }
    }

    /** Saves the smart actions one after the other; saveResult tells how it went. */
    fun saveSmartInfos(smartInfos: Array<SmartInfo>) {
        Completable.concat(smartInfos.map { smartRepository.createSmart(it) })
            .subscribe({ _saveResult.postValue(true) }, { _saveResult.postValue(false) })
    }
}

/*
 * Holds the double-tap screen's state as observable fields and links it to a DoubleClickController
 * taken from the device's proxy repository. doubleClickInfoLiveData mirrors the controller's
 * observed state. requestDoubleClickInfo fetches only while that state is empty and sends the
 * outcome to requestEventLiveData. Saves pass through a completable transformer bound to
 * saveEventLiveData, which the activity reads for result codes. Firmware state and a smart
 * repository support the save check and the smart-action draft.
 */
package com.jaltatia.iot.devicefeature.doubleclick

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer
import app.doubleclick.DoubleClickController
import app.iot.capability2.ThingRepositoryHelper
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository
import app.login.presenter.LoginPresenter
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartLocation
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.devicefeature.firmware.errorstatus.isFirmwareTransferFailed
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import java.util.TimeZone
import kotlin.reflect.KProperty
import event.Event2

class DoubleClickViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {

    private val mComponentProxyRepository: IoTComponentProxyRepository by iotDeviceContext.proxyRepositoryDelegate()
    /**
     * Read at construction, so the delegated proxy repository is resolved as soon as the view
     * model is built.
     */
    private val doubleClickRepository: DoubleClickController =
        mComponentProxyRepository.dcProvider

    private val mSmartRepository: SmartRepository by SmartRepositoryDelegate<SmartRepository>(iotDeviceContext)

    val baseALIoTDevice: BaseALIoTDevice? = iotDeviceContext.ioTDevice
    /**
     * Sub-devices use their repository's firmware download LiveData; other devices get an empty
     * MutableLiveData, so isFirmwareUpdating passes it a null value.
     */
    private val firmwareDownloadState =
        if (baseALIoTDevice?.isSubDevice == true) ThingRepositoryHelper.getRepository<AbstractSubThingRepository>(iotDeviceContext)
            .firmwareDownloadLiveData else MutableLiveData()

    /**
     * Null until the controller has state, and requestDoubleClickInfo uses that null to decide
     * whether to fetch.
     */
    val doubleClickInfoLiveData: LiveData<DoubleClickInfoBean?> =
        doubleClickRepository.observeState()
    /**
     * Mutable event sources stay private, and the activity sees only the read-only views.
     */
    private val _requestEventLiveData = MutableLiveData<Event2<Int>>()
    val requestEventLiveData: LiveData<Event2<Int>> = _requestEventLiveData
    private val _saveEventLiveData = MutableLiveData<Event2<Int>>()
    val saveEventLiveData: LiveData<Event2<Int>> = _saveEventLiveData


    val enabled = ObservableBoolean(false)
    /**
     * Starts at seek-bar progress 400, the same value the activity derives for a device interval
     * of 500.
     */
    val interval = ObservableInt(400)
    val tapoProtocolSwitch = ObservableBoolean(false)
    val intervalEnabled = ObservableBoolean(false)

    init {
        // A non-ALIoTDevice or null device leaves tapoProtocolSwitch false.
        val ioTDevice = iotDeviceContext.ioTDevice as ALIoTDevice?
        tapoProtocolSwitch.set(ioTDevice?.isTapoProtocolSwitch == true)
        // The interval control is turned on for Tapo-protocol devices, so loaded info changes
        // the bar for them.
        intervalEnabled.set(tapoProtocolSwitch.get())
    }


    fun saveDoubleClickInfo(doubleClickInfoBean: DoubleClickInfoBean) {
        // The Disposable is not kept; success or failure reaches the activity only through
        // _saveEventLiveData.
        doubleClickRepository.handleDoubleClick(doubleClickInfoBean)
            .compose(makeCompletableTransformer(_saveEventLiveData))
            .subscribe()
    }

    /**
     * Builds an enabled smart-action draft whose only trigger is this device's "doubleClick"
     * event; without a device, the draft has the id, location and period but no trigger.
     */
    fun createSmartInfo(): SmartInfo {
        val smartInfo = SmartInfo()
        smartInfo.id = mSmartRepository.generateId()
        smartInfo.name = ""
        smartInfo.avatarUrl = ""
        smartInfo.isEnabled = true
        val appLocationInfo = SmartLocation()
        val timeZone = TimeZone.getDefault()
        appLocationInfo.region = timeZone.id
        // rawOffset is in milliseconds and leaves out daylight saving, so an offset of 3,600,000
        // becomes 60 minutes.
        appLocationInfo.timeDiff = timeZone.rawOffset / 1000 / 60
        smartInfo.appLocationInfo = appLocationInfo
        smartInfo.effectivePeriod = SmartPeriodSetting("ALL_DAY", 127)
        val device = baseALIoTDevice ?: return smartInfo
        val smartThingTrigger = SmartThingTrigger()
        smartThingTrigger.thingName = device.deviceId
        smartThingTrigger.category = device.category
        val thingInfo = mSmartRepository.getThingInfo(device.deviceId)
        // Fields known to the smart repository take precedence; the device's own name, icon and
        // sub-device flag fill any gaps.
        smartThingTrigger.nickname = thingInfo?.nickname ?: device.deviceName
        smartThingTrigger.avatarUrl = thingInfo?.avatarUrl ?: device.deviceIcon
        smartThingTrigger.isSubThing =
            if (thingInfo != null) thingInfo.isSubThing else device.isSubDevice
        smartThingTrigger.event = ThingEventParams("doubleClick")
        val smartTrigger = SmartTriggerSetting()
        smartTrigger.isManual = false
        smartTrigger.condition = 0
        smartTrigger.schedules = null
        smartTrigger.things = mutableListOf(smartThingTrigger)
        smartInfo.triggerSetting = smartTrigger
        return smartInfo
    }

    fun requestDoubleClickInfo() {
        // Once a bean is held, later loadData calls do not fetch again.
        if (doubleClickInfoLiveData.value == null) {
            doubleClickRepository.state
                .compose(makeSingleTransformer(_requestEventLiveData))
                .subscribe()
        }
    }

    fun isFirmwareUpdating(): Boolean {
        // Asks isFirmwareTransferFailed about the latest download state, which may be null.
        return isFirmwareTransferFailed(firmwareDownloadState.value)
    }


    /**
     * Looks up the account's SmartRepository presenter once, when the delegate is created, and
     * returns that same object, unchecked-cast to T, on every read.
     */
    class SmartRepositoryDelegate<T : LoginPresenter>(context: TPBaseDeviceContext<*>) : ReadOnlyProperty<Any, T> {
        private val repository = PresenterProvider.providePresenter(
            context.accountContext,
            SmartRepository::class.java
        )

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return repository as T
        }
    }

}

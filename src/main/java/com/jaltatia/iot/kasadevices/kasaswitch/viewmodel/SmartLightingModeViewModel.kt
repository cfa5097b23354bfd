/*
 * Supplies a live list of smart actions that are triggered by a device event, and builds new smart
 * actions bound to one device. On construction it subscribes to the repository's full smart list.
 * Each emission is filtered and posted to resultLiveData, which observers reach through
 * getResultLiveData. createSmartForDevice fills in a new object with a repository-issued id and
 * returns it to the caller.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartLocation
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import context.AppContextHolder
import java.util.TimeZone

class SmartLightingModeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Obtained through PresenterProvider with the context from AppContextHolder, not with this
     * ViewModel's application argument.
     */
    private val repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), SmartRepository::class.java)
    private val resultLiveData = MediatorLiveData<List<SmartInfo>>()

    init {
        val allSmartsLiveData = repository.getSmartListLiveData()
        // MediatorLiveData forwards source changes only while it has an active observer, so
        // filtering runs only while someone observes the result.
        resultLiveData.addSource(allSmartsLiveData, { smartInfos ->
            filterThingSmarts(smartInfos)
        })
    }

    /**
     * Keeps only non-manual smarts that have a things list. A null source list posts an empty list
     * rather than nothing. Because postValue is used, emissions that arrive quickly may collapse
     * into the last one.
     */
    private fun filterThingSmarts(smartInfos: List<SmartInfo>?) {
        val result = ArrayList<SmartInfo>()
        smartInfos?.forEach {
            if (it.triggerSetting != null && !it.triggerSetting.isManual &&
                    it.triggerSetting.things != null) {
                result.add(it)
            }
        }

        resultLiveData.postValue(result)
    }

    fun createSmartForDevice(baseALIoTDevice: BaseALIoTDevice?): SmartInfo {
        val result = SmartInfo()
        result.id = repository.generateId()
        result.name = ""
        result.avatarUrl = ""
        result.isEnabled = true
        val location = SmartLocation()
        val tz = TimeZone.getDefault()
        location.region = tz.id
        // rawOffset is in milliseconds, so UTC+5:30 gives 19800000 / 1000 / 60 = 330 minutes;
        // daylight saving time is not included.
        location.timeDiff = (tz.rawOffset / 1000 / 60)
        result.appLocationInfo = location
        // Period set to All day
        result.effectivePeriod = SmartPeriodSetting("ALL_DAY", 0b01111111.toByte())

        // Without a device the smart gets no trigger setting, so filterThingSmarts would drop it
        // if it reached the list.
        if (baseALIoTDevice != null) {
            val trigger : SmartTriggerSetting
            // Trigger setting: click single switch
            trigger = SmartTriggerSetting()
            trigger.isManual = false
            trigger.condition = 0.toByte()
            trigger.schedules = null
            val smartThingTrigger = SmartThingTrigger()
            val thingInfo = repository.getThingInfo(baseALIoTDevice.deviceId)
            smartThingTrigger.thingName = baseALIoTDevice.deviceId
            smartThingTrigger.category = baseALIoTDevice.category
            // Cloud thing info wins for each field when present; otherwise the device's own name,
            // icon and sub-device flag are used. deviceType has no fallback and stays null without
            // thing info.
            smartThingTrigger.nickname = thingInfo?.nickname ?: baseALIoTDevice.deviceName
            smartThingTrigger.avatarUrl = thingInfo?.avatarUrl ?: baseALIoTDevice.deviceIcon
            smartThingTrigger.isSubThing = thingInfo?.isSubThing ?: baseALIoTDevice.isSubDevice
            smartThingTrigger.deviceType = thingInfo?.deviceType
            smartThingTrigger.event = ThingEventParams("smartSingleClick")
            trigger.things = mutableListOf(smartThingTrigger)
            result.triggerSetting = trigger
        }


        return result
    }

    fun getResultLiveData(): MediatorLiveData<List<SmartInfo>> {
        return resultLiveData
    }
}

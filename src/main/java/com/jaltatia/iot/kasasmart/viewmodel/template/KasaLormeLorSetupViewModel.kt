/*
 * Builds an automation for one device: a trigger on that device's reported state, and an action
 * that sets the same device's "on" state to false with a 60-second delay. Both are written into a
 * SmartInfo supplied by the caller. Each device field comes from the account's SmartRepository
 * thing info when it has a value, and otherwise from the BaseALIoTDevice. The repository is
 * resolved once, when the view model is created, through a read-only property delegate.
 */
package com.jaltatia.iot.kasasmart.viewmodel.template

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import cloud.CloudContext
import appcontext.AppContextHolder
import kotlin.properties.ReadOnlyProperty
import app.login.presenter.PresenterProvider
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import kotlin.reflect.KProperty

class KasaLormeLorSetupViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The account context is read once, at construction, so this view model keeps the repository
     * of the account that was current when it was created.
     */
    private val repositoryDelegate = SmartRepositoryDelegate(AppContextHolder.getCurrentAccountContext())
    private val smartRepository by repositoryDelegate

    var actionType: LormeLorType = LormeLorType.UNKNOWN

    /**
     * Mutates smartInfo in place, replacing its trigger and action settings, and returns that same
     * instance. A null thingInfo makes every field fall back to baseALIoTDevice.
     */
    fun buildSmartInfo(baseALIoTDevice: BaseALIoTDevice, smartInfo: SmartInfo): SmartInfo {
        val thingInfo = smartRepository.getThingInfo(baseALIoTDevice.deviceId)
        // Each ?: is evaluated per field, so a thingInfo with some null fields yields a mix of
        // repository and device values.
        val triggerThing = SmartThingTrigger().apply {
            thingName = baseALIoTDevice.deviceId
            nickname = thingInfo?.nickname ?: baseALIoTDevice.deviceName
            avatarUrl = thingInfo?.avatarUrl ?: baseALIoTDevice.deviceIcon
            isSubThing = thingInfo?.isSubThing ?: baseALIoTDevice.isSubDevice
            category = thingInfo?.category ?: baseALIoTDevice.category
            deviceType = thingInfo?.deviceType ?: baseALIoTDevice.deviceType
            model = thingInfo?.model ?: baseALIoTDevice.deviceModel
            hwVer = thingInfo?.hwVer ?: baseALIoTDevice.deviceHwVer

            stateReported = SmartTriggerDescriptions.createTurnOnReported()
        }
        // The trigger list holds only this device, with manual triggering off and no schedules.
        smartInfo.triggerSetting = SmartTriggerSetting().apply {
            isManual = false
            condition = 0
            schedules = null
            things = mutableListOf(triggerThing)
        }

        val actionThing = SmartThingAction().apply {
            thingName = baseALIoTDevice.deviceId
            nickname = thingInfo?.nickname ?: baseALIoTDevice.deviceName
            avatarUrl = thingInfo?.avatarUrl ?: baseALIoTDevice.deviceIcon
            isSubThing = thingInfo?.isSubThing ?: baseALIoTDevice.isSubDevice
            category = thingInfo?.category ?: baseALIoTDevice.category
            deviceType = thingInfo?.deviceType ?: baseALIoTDevice.deviceType
            model = thingInfo?.model ?: baseALIoTDevice.deviceModel
            hwVer = thingInfo?.hwVer ?: baseALIoTDevice.deviceHwVer
            fwVer = thingInfo?.fwVer ?: baseALIoTDevice.deviceFwVer

            // The desired state switches the device off, and delaySeconds is in seconds, so 60 is
            // one minute.
            stateDesired = mapOf("on" to false)
            delaySeconds = 60
        }
        // Only device actions are set; smart and group actions are cleared to null.
        smartInfo.actionSetting = LormeLor().apply {
            things = mutableListOf(actionThing)
            smarts = null
            groups = null
        }
        return smartInfo
    }

    /**
     * Creates the repository eagerly in its constructor and returns that same instance on every
     * read, whatever thisRef or property is passed.
     */
    class SmartRepositoryDelegate(cloudContext: CloudContext) : ReadOnlyProperty<Any, SmartRepository>{
        private val repository: SmartRepository = PresenterProvider.providePresenter(cloudContext, SmartRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): SmartRepository = repository

    }
}

package com.jaltatia.iot.devices.switches.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.delayaction.DelayActionRepository
import app.iot.capability.isComponentSupported
import avatar.SwitchAvatarUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType

/**
 * Settings of a hub child switch: the common rows, plus its default state row (first) and its
 * delay-off row (second) when the switch has those components; the rows are disabled while it is
 * offline.
 */
class SwitchSettingsViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application, iotDeviceContext) {

    private val mSwitchRepository: SwitchRepository =
        RepositoryLookup.forThingDevice(iotDeviceContext, SwitchRepository::class.java)
    private val delayActionRepository = mSwitchRepository as DelayActionRepository

    val firstSettingVisible = ObservableBoolean()
    val secondSettingVisible = ObservableBoolean()

    /** The delay in seconds, or "disabled"; empty until the delay action is read. */
    @Suppress("UNCHECKED_CAST")
    val secondSettingInfo: LiveData<String> = (delayActionRepository.delayActionLiveData as LiveData<Any?>).map { info ->
        val bean = info as? DelayActionInfoBean
        when {
            bean == null -> ""
            bean.enabled -> getApplication<Application>().getString(R.string.time_seconds, bean.time)
            else -> getApplication<Application>().getString(R.string.item_disabled)
        }
    }

    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {
        firstSettingVisible.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DEFAULT_STATES))
        secondSettingVisible.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DELAY_ACTION))
    }

    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int =
        SwitchAvatarUtils.getSwitchImageRes(EnumSwitchAvatarType.fromString(baseALIoTDevice?.deviceIcon), baseALIoTDevice?.deviceModel)

    override fun onLoadSettings() {
        mSwitchRepository.deviceRunningInfo.subscribe({}, {})
    }

    override fun onRefreshSettings() {
        mSwitchRepository.firmwareLatestInfo.subscribe({}, {})
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> = mSwitchRepository.firmwareLiveData

    /** Reads the delay action again, so a change made on its page shows when coming back. */
    fun refreshDelayAction() {
        if (secondSettingVisible.get()) {
            delayActionRepository.delayActionStream.subscribe({}, {})
        }
    }
}

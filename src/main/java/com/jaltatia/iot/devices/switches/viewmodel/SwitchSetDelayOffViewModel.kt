/*
 * Backs a switch delay-off screen by picking a delay-action repository for the device type,
 * flagging whether delay actions are supported, and exposing the repository's delay info. Loading
 * pushes stream progress into delayStatus, while submitting a new action reports success or
 * failure through delayOffResult. The repository is resolved at construction, and the fields
 * declared after it read from it.
 */
package com.jaltatia.iot.devices.switches.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.delayaction.DelayActionRepository
import app.belvilor.makeSingleTransformer
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicefeature.firmware.errorstatus.isFirmwareTransferFailed
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event
import event.Event2
import quicksetup.switches.SwitchModelHelper

class SwitchSetDelayOffViewModel(application: Application, iotDeviceContext: ThingContext) : AndroidViewModel(application) {

    val baseALIoTDevice: BaseALIoTDevice? = iotDeviceContext.ioTDevice
    /**
     * Dimmer devices use the WiFi switch repository and all others use the child switch
     * repository; if the lookup returns null, !! throws during construction.
     */
    private val repository: DelayActionRepository = if (SwitchModelHelper.isDimmerDevice(baseALIoTDevice)) {
        @Suppress("UNCHECKED_CAST")
        RepositoryLookup.forThingDevice(iotDeviceContext, WiFiSwitchRepository::class.java)!! as DelayActionRepository
    } else {
        @Suppress("UNCHECKED_CAST")
        RepositoryLookup.forThingDevice(iotDeviceContext, SwitchRepository::class.java)!! as DelayActionRepository
    }
    val delaySupported = ObservableBoolean(false)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block can
     * rely on repository and delaySupported already being set.
     */
    init {
        // Only component version 2 or above counts as supported, so version 1 leaves the flag
        // false; a missing MD5 is passed as an empty string.
        delaySupported.set(DeviceCapabilities.getComponentVersion3(iotDeviceContext.deviceIdMD5 ?: "", EnumIoTComponent.DELAY_ACTION) >= 2)
    }

    private val firmwareDownloadState = repository.delayActionErrors
    @Suppress("UNCHECKED_CAST")
    val delayActionInfo = repository.delayActionLiveData as LiveData<DelayActionInfoBean?>
    private val delayStatusSource = MutableLiveData<Event2<Int>>()
    val delayStatus: LiveData<Event2<Int>> = delayStatusSource
    private val delayOffResultSource = MutableLiveData<Event<Boolean>>()
    val delayOffResult: LiveData<Event<Boolean>> = delayOffResultSource

    val delayOffEnabled = ObservableBoolean(false)

    fun loadDelayAction() {
        // Subscribes only while no delay info is present, so repeated calls made after the data is
        // loaded start no new request.
        if (delayActionInfo.value == null) {
            repository.delayActionStream.compose(makeSingleTransformer<Any>(delayStatusSource)).subscribe()
        }
    }

    fun isFirmwareDownloadComplete(): Boolean {
        return isFirmwareTransferFailed(firmwareDownloadState.value as FirmwareDownloadState?)
    }

    fun submitDelayAction(info: DelayActionInfoBean) {
        // postValue lets the result be delivered from whichever thread the completable finishes
        // on.
        repository.addDelayAction(info)
            .doOnComplete { delayOffResultSource.postValue(Event(true)) }
            .doOnError { delayOffResultSource.postValue(Event(false)) }.subscribe()
    }
}

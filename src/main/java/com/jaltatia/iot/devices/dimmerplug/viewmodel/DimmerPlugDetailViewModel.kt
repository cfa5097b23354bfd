/*
 * Backs the dimmer plug detail screen by exposing the repository's LiveData streams and turning UI
 * actions into repository calls. A delegate looks up the DimmerPlugRepository for the device
 * context, and the init block derives the plug, usage and next-event streams from it. Power,
 * brightness, usage and running-info requests are fire-and-forget subscriptions whose results
 * arrive through the repository's LiveData, not through return values. The next-event callback
 * routes the shared feature's requests back into this view model's private subscribe methods.
 */
package com.jaltatia.iot.devices.dimmerplug.viewmodel

import app.analytics4.LoadingTracker
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.iot.capability.isComponentSupported
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.result.BulbNextEvent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.schedulers.Schedulers

class DimmerPlugDetailViewModel

constructor(
    application: Application, iotDeviceContext: ThingContext
) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    // Initializers and the init block run in textual order, so this repository is resolved before
    // init reads its streams.
    private val dimmerPlugRepository: DimmerPlugRepository by DetailRepositoryDelegate(iotDeviceContext)
    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""

    val plugDeviceLiveData: LiveData<IoTPlugDevice?>
    private val presetsLiveData: LiveData<*>
    private val deviceUsageLiveData: LiveData<ThingUsage>
    val powerState: ObservableBoolean
    val nextEventFeature: NextEventFeature.Callback
    val brightnessSupported: ObservableBoolean

    init {
        // Narrows the generic device stream to the plug type; any other device type maps to null
        // instead of failing the cast.
        plugDeviceLiveData = dimmerPlugRepository.deviceInfoLiveData.map { device ->
            device as? IoTPlugDevice
        }
        presetsLiveData = dimmerPlugRepository.presetsLiveData
        deviceUsageLiveData = dimmerPlugRepository.deviceUsageLiveData
        // A snapshot of the device value at construction; when it is absent, the power switch
        // starts off.
        val thingDevice = getDeviceLiveData().value as BaseALIoTDevice?
        powerState = ObservableBoolean(thingDevice?.isDeviceOn ?: false)
        nextEventFeature = object : NextEventFeature.Callback {
            override fun refreshDeviceRunningInfo() {
                this@DimmerPlugDetailViewModel.subscribeRunningInfo()
            }

            override fun getNextEventLiveData(): LiveData<NextEvent> {
                // Each call builds a new mapped LiveData that wraps every raw event in
                // BulbNextEvent so it fits the common NextEvent type.
                return dimmerPlugRepository.nextEventLiveData.map { BulbNextEvent(it) as NextEvent }
            }

            override fun requestNextEvent() {
                this@DimmerPlugDetailViewModel.subscribeNextEvent()
            }

            override fun getRegion(): String? {
                // Null when the context holds no ALIoTDevice or that device has no local device
                // entry.
                return (iotDeviceContext.ioTDevice as ALIoTDevice?)?.localIoTDevice?.region
            }
        }

        // Starts false and is then set from the device's component list, so the brightness
        // capability is read once at construction.
        brightnessSupported = ObservableBoolean(false)
        brightnessSupported.set(
            isComponentSupported(
                iotDeviceContext.ioTDevice, EnumIoTComponent.BRIGHTNESS
            )
        )
    }

    override fun getRepository(): ThingBaseRepository {
        return dimmerPlugRepository
    }

    private fun subscribeNextEvent() {
        dimmerPlugRepository.nextEvent.subscribe()
    }

    private fun subscribeRunningInfo() {
        dimmerPlugRepository.deviceRunningInfo.subscribe()
    }

    fun getDeviceUsageLiveData(): LiveData<ThingUsage> {
        return deviceUsageLiveData
    }

    fun getPlugDeviceRunningLiveData(): LiveData<*> {
        return dimmerPlugRepository.presetList
    }

    // The upgrade flag is true only when a firmware value exists and reports that it needs an
    // upgrade; a null firmware posts false.
    override fun observeFirmware() {
        getUpgradeFlagLiveData().addSource(
            dimmerPlugRepository.firmwareLiveData
        ) { thingFirmware: ThingFirmware? ->
            getUpgradeFlagLiveData().postValue(
                thingFirmware != null && thingFirmware.isNeedToUpgrade
            )
        }
    }

    fun refreshFirmware() {
        dimmerPlugRepository.fetchPresets()?.subscribe()
    }

    fun refreshDeviceUsage() {
        dimmerPlugRepository.deviceUsage.subscribeOn(Schedulers.io()).subscribe()
    }

    fun setBrightness(brightness: Int) {
        dimmerPlugRepository.setBrightness(brightness)?.subscribe()
    }

    fun setPowerState(on: Boolean) {
        // The switch is updated before the request is sent, so the UI shows the new state at once;
        // the request outcome only feeds the timing record.
        powerState.set(on)
        val start = System.currentTimeMillis()
        dimmerPlugRepository.setDeviceOn(on).doOnComplete {
            // Records the elapsed time with a success flag; for example, a start at 1000 ms and
            // completion at 1250 ms records 250 ms as a success, while an error records the same
            // difference as a failure.
            LoadingTracker.recordSwitchResult(
                deviceIdMd5, System.currentTimeMillis() - start, true
            )
        }.doOnError { e: Throwable? ->
            LoadingTracker.recordSwitchResult(
                deviceIdMd5, System.currentTimeMillis() - start, false
            )
        }.subscribe()
    }

    override fun refreshDetail() {
        subscribeRunningInfo()
    }

    /** Supplies the dimmer plug repository bound to the given device context. */
    class DetailRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, DimmerPlugRepository> {
        /**
         * The lookup runs once when the delegate is created, and every read of the property
         * returns that instance.
         */
        private val repository: DimmerPlugRepository =
            RepositoryLookup.forThingDevice(context, DimmerPlugRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): DimmerPlugRepository {
            return repository
        }
    }
}

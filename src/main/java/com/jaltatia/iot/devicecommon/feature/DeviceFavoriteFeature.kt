/*
 * Binds a settings row and its switch to a device's common-device flag. On construction the row is
 * hidden unless the device supports the IoT cloud. The switch is wired so that only pressed
 * changes write the flag, and the device live data drives the switch state. A write first changes
 * the local device object and notifies the manager. It then sends the setting to the cloud and
 * rolls the local value back if that call fails. Turning the flag off also opens the cloud user
 * profile dialog.
 */
package com.jaltatia.iot.devicecommon.feature

import analytics.DeviceAnalytics
import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import appcontext.AppContextHolder
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import io.reactivex.Completable

class DeviceFavoriteFeature private constructor(
    private val owner: LifecycleOwner,
    private val deviceIdMD5: String,
    private val isCamera: Boolean,
    private val switchView: TPSwitchCompat?,
    private val containerView: View?,
    private val activity: Activity?
) : LifecycleObserver {

    companion object {
        fun create(
            owner: LifecycleOwner,
            deviceIdMD5: String,
            isCamera: Boolean,
            switchView: TPSwitchCompat?,
            containerView: View?,
            activity: Activity?
        ): DeviceFavoriteFeature {
            return DeviceFavoriteFeature(owner, deviceIdMD5, isCamera, switchView, containerView, activity)
        }
    }

    /**
     * Delegates are created during property initialization, so both lookups happen when this
     * feature is constructed.
     */
    private val mTPIoTClientManager: TPIoTClientManager by ClientManagerDelegate()
    private val mThingCloudRepository: ThingCloudRepository by ThingRepositoryDelegate()

    /**
     * Must stay below mTPIoTClientManager because initializers run in declaration order and this
     * one reads that property.
     */
    private val mALIoTDeviceLiveData by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMD5)

    /**
     * Holds the local flag from before the latest write so the error path can restore it.
     */
    private var wasCommonDevice: Boolean = false

    init {
        owner.lifecycle.addObserver(this)
        containerView?.isVisible = isIoTCloudSupported()
        // Changes reported with isPressed false return at once. Only pressed changes update the
        // flag, log analytics and, when switched off, open the profile dialog.
        switchView?.setOnSwitchCheckedChangeListener { _, commonDevice, isPressed: Boolean ->
            if (!isPressed) return@setOnSwitchCheckedChangeListener
            // Subscribed without further handling; a failure is handled only by the rollback
            // inside updateCommonDevice.
            updateCommonDevice(commonDevice).subscribe()
            DeviceAnalytics.trackCommonDeviceChanged(deviceIdMD5, commonDevice)
            if (!commonDevice) {
                openCloudUserProfile()
            }
        }
        // Observing with the owner delivers updates only while it is at least started, and removes
        // the observer when the owner is destroyed.
        mALIoTDeviceLiveData.observe(owner, Observer {
            updateSwitchState(it)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // No-op.
    }

    private fun isIoTCloudSupported(): Boolean {
        if (isCamera) {
            val cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceIdMD5).cameraDevice
            // A missing camera device counts as unsupported.
            return cameraDevice?.isFirmwareSupportIoTCloud == true
        }
        return DeviceCapabilities.supportsIoTCloudComponent(deviceIdMD5)
    }

    private fun openCloudUserProfile() {
        val account = AppContextHolder.get()?.getAccount()
        // With no holder context or account, the dialog gets an empty name.
        val userName = account?.cloudUserName.orEmpty()
        HomeDeviceDialogs.showCloudUserProfile(activity, userName)
    }

    private fun updateCommonDevice(commonDevice: Boolean): Completable {
        // Cameras and other devices use separate context lookups; both supply ioTDevice, thingUrl
        // and thingName.
        val deviceContext = if (isCamera) {
            TPIoTClientManager.getCameraDeviceContext(deviceIdMD5)
        } else {
            TPIoTClientManager.getDeviceContext(deviceIdMD5)
        }
        // With no ioTDevice, nothing changes locally and wasCommonDevice keeps its old value, but
        // the cloud request is still sent.
        deviceContext.ioTDevice?.run {
            wasCommonDevice = isCommonDevice
            isCommonDevice = commonDevice
            mTPIoTClientManager.notifyDevicesChanged()
        }
        val thingSetting = ThingSetting().apply {
            isCommonDevice = commonDevice
        }
        return mThingCloudRepository.updateThingSetting(deviceContext.thingUrl, deviceContext.thingName, thingSetting)
            .doOnError {
                // Restore the previous local value when the cloud update fails.
                deviceContext.ioTDevice?.run {
                    // Example: the flag was true and the user turned it off. If the update fails,
                    // the flag returns to true and the manager is notified again.
                    isCommonDevice = wasCommonDevice
                    mTPIoTClientManager.notifyDevicesChanged()
                }
            }
    }

    private fun updateSwitchState(baseALIoTDevice: BaseALIoTDevice?) {
        val supported = baseALIoTDevice?.isSupportIoTCloud ?: false
        switchView?.let {
            // A null device leaves the switch checked but disabled. The row is then drawn at half
            // alpha because supported is false.
            it.isChecked = baseALIoTDevice?.isCommonDevice ?: true
            it.isEnabled = supported
        }
        containerView?.alpha = if (supported) 1f else 0.5f
    }
}

/*
 * Builds display text for a camera's link to its parent hub once, at construction, and exposes
 * each piece as an ObservableField for data binding. It finds the parent device by its MD5 id to
 * get its display name, asks HubLoadChecker for the link type label, and turns the RSSI into a
 * signal quality word. Nothing updates these fields afterward.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.device4.HubLoadChecker
import app.login.presenter.PresenterProvider

class ConnectHubInfoViewModel(application: Application, deviceContext: TPCameraDeviceContext) : AndroidViewModel(application) {
    private val clientManager = PresenterProvider.providePresenter(deviceContext.accountContext, TPIoTClientManager::class.java)
    private val signalStrengthText = ObservableField("")
    private val parentDeviceName = ObservableField("")
    private val parentLinkType = ObservableField("")

    init {
        // Each step is null-safe: with no camera device, parent id, known parent device or basic
        // info, the matching fields keep their empty default.
        deviceContext.cameraDevice?.let { cameraDevice ->
            cameraDevice.parentDeviceIDMD5?.let { parentDeviceIDMD5 ->
                TPIoTClientManager.getDeviceByIdMD5(parentDeviceIDMD5)?.let { parentDevice ->
                    parentDeviceName.set(DeviceIconUtils.getDeviceDisplayName(AppContext.context, parentDevice))
                }
            }

            cameraDevice.basicInfo?.let { basicInfo ->
                parentLinkType.set(HubLoadChecker.getLinkTypeLabel(basicInfo.parentLinkType))
                signalStrengthText.set(rssiToText(basicInfo.rssi))
            }
        }
    }

    /**
     * Buckets RSSI in dBm: -55 gives great, -65 gives good, -75 gives bad, and null gives an empty
     * string. Because -60 already matches the first branch, good in effect covers -70 to -61.
     */
    private fun rssiToText(rssi: Int?): String = rssi?.let {
        when {
            rssi >= -60 -> ResourceUtils.getString(R.string.common_great)
            rssi in -70..-60 -> ResourceUtils.getString(R.string.device_setting_good)
            else -> ResourceUtils.getString(R.string.common_bad)
        }
    } ?: ""

    fun getParentLinkType(): ObservableField<String> {
        return parentLinkType
    }

    fun getParentDeviceName(): ObservableField<String> {
        return parentDeviceName
    }

    fun getSignalStrengthText(): ObservableField<String> {
        return signalStrengthText
    }
}

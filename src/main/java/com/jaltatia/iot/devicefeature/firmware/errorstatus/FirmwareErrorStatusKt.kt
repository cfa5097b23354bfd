/*
 * Shared helpers for firmware transfer failure: they detect a failed transfer from its status
 * code, show the failure dialog with OK and restart actions, and choose a restart guide by device
 * model or device type. showTransferFailedDialog fills in default actions, which are finishing the
 * activity and showing the device's restart guide, and then delegates to showFailureDialog.
 * createRestartGuideFragment always returns a Fragment: unknown or empty models get a blank one,
 * so a caller can still add it to a container.
 */
@file:JvmName("FirmwareErrorStatusKt")

package com.jaltatia.iot.devicefeature.firmware.errorstatus

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import avatar.SwitchAvatarUtils
import app.temperature.TemperatureUtils
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.extension.showLongDialog
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.devices.sensor.view.TempHmdtSensorRestartGuideFragment
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * The status value that isFirmwareTransferFailed compares against FirmwareDownloadState.status.
 */
const val STATUS_ERROR = -1003

/**
 * 通用的重启修复指引
 */
fun createRestartGuideFragment(model: String?, supportRestartDevice: Boolean): Fragment {
    if (model.isNullOrEmpty()) {
        return Fragment()
    }
    // All the family checks below run on the extracted model base, not on the full model string.
    val modelBase = DeviceUtils.extractModelBase(model)
    // The branches are tried in order, so a model matched by more than one check gets the guide
    // from the earliest matching branch.
    return if (SwitchAvatarUtils.isSwitchModel(modelBase)) {
        BaseRestartGuideFragment.create(
            SwitchAvatarUtils.getRestartGuideModel(modelBase),
            supportRestartDevice
        )
    } else if (DeviceModelUtils.isHubModel(modelBase)
        || DeviceModelUtils.isCameraModel(modelBase)
        || DeviceModelUtils.isPlugModel(modelBase)
        || DeviceModelUtils.isLightModel(modelBase)){
        BaseRestartGuideFragment.create(DeviceModelUtils.getRestartGuideFragment(modelBase), supportRestartDevice)
    } else if (TemperatureUtils.isTempHumidityModel(modelBase)) {
        val fragment = DeviceModelUtils.getRestartGuideFragment(modelBase)
        BaseRestartGuideFragment.create(
            fragment,
            supportRestartDevice
        )
    } else if (TrvUtils.isE100Model(modelBase)) {
        BaseRestartGuideFragment.create(
            TrvUtils.createRestartGuideFragment(),
            supportRestartDevice
        )
    } else if (KasaTrvHelper.isKe100Model(modelBase)) {
        BaseRestartGuideFragment.create(
            KasaTrvHelper.createRestartGuideFragment(),
            supportRestartDevice
        )
    } else {
        Fragment()
    }
}

/**
 * 固件是否传输失败
 */
fun isFirmwareTransferFailed(firmwareDownloadState: FirmwareDownloadState?): Boolean {
    // A missing state counts as not failed, so no error UI appears without a state.
    if (firmwareDownloadState == null) {
        return false
    }
    return firmwareDownloadState.status == STATUS_ERROR
}

/**
 * 显示固件传输失败弹框
 */
fun showFailureDialog(context: Context, ok: (() -> Unit)?, restart: (() -> Unit)?) {
    // The OK button runs ok and the restart button runs restart, and either may be null.
    context.showLongDialog {
        messageResId = R.string.fw_transfer_failed
        setPositiveButton(R.string.common_ok, colorLightBlack, ok)
        setNegativeButton(R.string.how_to_restart, colorMainBlue, restart)
    }
}

/**
 * 显示通用的固件传输失败弹框
 */
fun showTransferFailedDialog(activity: FragmentActivity,
                             device: BaseALIoTDevice?,
                             ok: (() -> Unit)?=null,
                             restart: (() -> Unit)?=null) {
    showFailureDialog(
        activity,
        ok ?: {
            activity.finish()
        },
        restart ?: {
            showRestartGuide(device, activity.supportFragmentManager)
        }
    )
}

fun showRestartGuide(device: BaseALIoTDevice?, fragmentManager: FragmentManager) {
    // Without a device no guide is shown, so the restart action then does nothing.
    if (device == null) {
        return
    }
    // The device-type flags are checked in order, and the first true flag decides which guide is
    // shown.
    if (device.isTapoProtocolSwitch) {
        SwitchAvatarUtils.showRestartGuide(fragmentManager, device)
    } else if (device.isTapoSensor) {
        DeviceModelUtils.showRestartGuide(fragmentManager, device)
    } else if (device.isTapoEnergy) {
        // Among energy devices, only an E100 shows a guide; any other energy device shows nothing.
        if (TrvUtils.isEnergyE100Device(device)) {
            TrvUtils.showRestartGuide(fragmentManager)
        }
    } else if (device.isTapoRemodelKasaEnergy) {
        if (KasaTrvHelper.isKe100Device(device)) {
            KasaTrvHelper.showRestartGuide(fragmentManager)
        } else {
            // Remodelled Kasa energy devices other than KE100 fall back to the temperature and
            // humidity sensor guide, built for this device's model.
            TempHmdtSensorRestartGuideFragment.newInstance(device.getDeviceModel()).showSingle(fragmentManager)
        }
    }
}

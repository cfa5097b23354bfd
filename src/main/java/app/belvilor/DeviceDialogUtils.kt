/*
 * Picks and shows device help dialogs, mostly battery replacement or restart guides, either from a
 * loaded device object or from a device id string alone, and also shows two low-battery message
 * dialogs. The id path derives a model from the id and tests it against model lists. The device
 * path uses the device's own category checks. showLowBatteryDialog connects the two: its second
 * button reopens showDeviceTypeDialog for the same device.
 */
package app.belvilor

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import avatar.SwitchAvatarUtils
import app.temperature.TemperatureUtils
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.extension.showResDialog
import com.jaltatia.iot.Utils.extension.showLongDialog
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.iot.devices.sensor.view.TempHmdtReplaceBatteryFragment
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

object DeviceDialogUtils {

    /**
     * Branch order matters because the first true category check decides the dialog, so the plug
     * check shadows all later ones. A device passing isTapoRemodelKasaEnergy but not isKe100Device
     * falls back to the temperature-humidity battery fragment, built from its deviceModel.
     */
    @JvmStatic
    fun showDeviceTypeDialog(device: BaseALIoTDevice?, fm: FragmentManager) {
        device?.run {
            if (isTapoPlug()) {
                IotAvatarUtils.showPlugDialog(fm, this)
            } else if (isTapoProtocolSwitch()) {
                SwitchAvatarUtils.showRestartGuide(fm, this)
            } else if (isTapoSensor()) {
                DeviceModelUtils.showSensorDialog(fm, this)
            } else if (isTapoEnergy()) {
                if (TrvUtils.isEnergyE100Device(this)) {
                    TrvUtils.showReplaceBatteryDialog(fm)
                }
            } else if (isTapoCamera()) {
                CameraUtils.showBatteryReplaceDialog(fm, this)
            } else if (isTapoRemodelKasaEnergy()) {
                if (KasaTrvHelper.isKe100Device(this)) {
                    KasaTrvHelper.showReplaceBatteryDialog(fm)
                } else {
                    //show temphumiditysensor dialog
                    TempHmdtReplaceBatteryFragment.newInstance(deviceModel).showSingle(fm)
                }
            }
        }
    }

    @JvmStatic
    fun showDialogForDeviceId(deviceId: String?, fm: FragmentManager) {
        // A null or empty id returns at once, because deviceId?.isNotEmpty() is null for a null id
        // and null != true.
        if (deviceId?.isNotEmpty() != true) return
        val deviceModel = DeviceUtils.extractModelBase(deviceId)
        if (SwitchAvatarUtils.isSwitchModel(deviceModel)) {
            SwitchAvatarUtils.showSwitchDialogByModel(fm, deviceModel)
        } else if (DeviceModelUtils.isSensorModel(deviceModel) || DeviceModelUtils.isHubModel(deviceModel) || DeviceModelUtils.isLightModel(deviceModel)) {
            DeviceModelUtils.showSensorDialogByModel(fm, deviceModel)
        } else if (TemperatureUtils.isTempHumidityModel(deviceModel)) {
            DeviceModelUtils.showSensorDialogByModel(fm, deviceModel)
        } else if (TrvUtils.isE100Model(deviceModel)) {
            TrvUtils.showReplaceBatteryDialog(fm)
        } else if (CameraUtils.isInQuickSetup(deviceModel)) {
            CameraUtils.showBatteryReplaceDialogByModel(fm, deviceModel)
        } else if (KasaTrvHelper.isKe100Model(deviceModel)) {
            KasaTrvHelper.showReplaceBatteryDialog(fm)
        }
    }

    @JvmStatic
    fun showLowBatteryMessage(activity: FragmentActivity) {
        activity.showMaterialDialogV3 {
            messageResId = R.string.fw_at_low_battery_message
            setPositiveButton(R.string.common_ok, colorMainBlue)
        }
    }

    @JvmStatic
    fun showLowBatteryDialog(activity: FragmentActivity, device: BaseALIoTDevice?) {
        // A null device gets a generic unknown-device dialog instead of the battery message, since
        // the help button below needs a device.
        if (device == null) {
            activity.showResDialog(R.string.common_unknown_device)
            return
        }
        activity.showLongDialog {
            messageResId = R.string.disallow_update_due_to_low_battery
            setPositiveButton(R.string.common_ok, colorLightBlack, null)
            // The negative button serves as the help link. It reopens the device-type dialog
            // through the activity's fragment manager, so what it shows follows
            // showDeviceTypeDialog's branch order.
            setNegativeButton(R.string.trv_how_to_replace_battery, colorMainBlue) {
                activity.supportFragmentManager.let { showDeviceTypeDialog(device, it) }
            }
        }
    }

}

/*
 * Shows a help dialog picked by the device's category checks, tested in a fixed order where the
 * first match wins, so a device passing several checks only gets the earliest branch's dialog. A
 * null device, or an energy device that fails its model check, shows nothing.
 */
package app.belvilor

import androidx.fragment.app.FragmentManager
import avatar.SwitchAvatarUtils
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

object DeviceDialogLiteUtils {

    @JvmStatic
    fun showSimpleDeviceDialog(device: BaseALIoTDevice?, fm: FragmentManager) {
        device?.run {
            if (isTapoProtocolSwitch()) {
                SwitchAvatarUtils.showRestartGuide(fm, this)
            } else if (isTapoSensor()) {
                DeviceModelUtils.showSensorBatteryDialog(fm, this)
            } else if (isTapoEnergy()) {
                if (TrvUtils.isEnergyE100Device(this)) {
                    TrvUtils.showReplaceBatteryDialog(fm)
                }
            } else if (isTapoRemodelKasaEnergy()) {
                if (KasaTrvHelper.isKe100Device(this)) {
                    KasaTrvHelper.showReplaceBatteryDialog(fm)
                }
            }
        }
    }
}

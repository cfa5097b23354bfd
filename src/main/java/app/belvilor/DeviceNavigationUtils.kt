/*
 * Routes a device to its detail screen by category and returns whether a screen was launched.
 * gotoDeviceDetailPageById first resolves the device from its MD5 id through the client manager,
 * then hands off to gotoDeviceDetailPage, which walks a when block of category checks in fixed
 * order. Within a category, the screen often also depends on isKasaUiEnabled, which mirrors
 * whether the build is production. It can also depend on whether the device is a strip child whose
 * local device carries a position. A false result covers null inputs, unmatched categories,
 * unknown energy models and a stop from the upgrade prompt.
 */
package app.belvilor

import androidx.fragment.app.FragmentActivity
import app.iot.avatar.AvatarDialogHelper
import app.logging2.AppLog
import app.trv.util.TrvUtils
import app.temperature.TemperatureUtils
import app.sysaria.GroupLightPresets
import com.jaltatia.iot.Utils.iot.BulbAvatarHelper
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.devices.dorvidor.view.DorviDorDetailActivity
import com.jaltatia.iot.devices.dimmerplug.view.DimmerPlugDetailActivity
import com.jaltatia.iot.devices.iothub.view.HubDetailActivity
import com.jaltatia.iot.devices.powerstrip.view.PowerStripDetailActivity
import com.jaltatia.iot.devices.switches.view.SwitchDetailActivity
import com.jaltatia.iot.devices.ths.view.THSDetailActivity
import com.jaltatia.iot.devices.wifiswitch.view.WiFiSwitchDetailActivity
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubDetailActivity
import com.jaltatia.iot.kasadevices.kasasensor.view.KasaSensorDetailActivity
import com.jaltatia.iot.kasadevices.kasaswitch.view.WifiSwitchDetailActivityKasaUi
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVDetailNewActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110DetailActivity
import com.jaltatia.iot.kasadevices.powerstrip.view.PowerStripDetailActivityKasaUi
import com.jaltatia.iot.kasadevices.switchstrip.view.SwitchStripDetailActivityKasaUi
import com.jaltatia.iot.kasadevices.tapoplug.view.TapoPlugDetailKasaStyleActivity
import com.jaltatia.iot.robot.detail.view.RobotDetailActivity
import com.jaltatia.iot.view.iotplug.PlugDetailActivity
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object DeviceNavigationUtils {

    @JvmStatic
    fun gotoDeviceDetailPage(activity: FragmentActivity?, device: BaseALIoTDevice?): Boolean {
        if (device == null) {
            return false
        }
        if (activity == null) {
            return false
        }
        // This MD5 id is what every launcher receives, while the plain id from getDeviceId is only
        // logged.
        val deviceId = device.getDeviceIdMD5()
        val localDevice = device.getLocalIoTDevice()
        AppLog.logDebugTagged(
                "DeviceNavigationUtils",
                "gotoDeviceDetailPage deviceId: ${device.getDeviceId()} deviceName: ${device.getDeviceName()}"
        )
        // The first matching check wins, so a device that is both camera and bulb opens the video
        // player. Reordering these branches changes which screen opens.
        when {
            device.isCamera() -> {
                CameraUtils.startVideoPlayActivity(activity, deviceId)
            }
            device.isBulb() -> {
                // A strip outlet goes to the strip screen rather than the bulb screen. The type
                // check on localDevice is what makes getPosition callable.
                if (device.isTapoPowerStrip() && localDevice is IoTPowerStripDevice) {
                    val position = localDevice.getPosition() ?: DeviceUtils2.DEFAULT_POSITION
                    val originalDeviceIdMD5 = device.getOriginalDeviceIdMD5()
                    // Prefers the original MD5 id when it is non-null and non-empty, and otherwise
                    // uses the device's own MD5 id. For example, a null original gives
                    // childDeviceId = deviceId. The same rule repeats in the plug and switch-strip
                    // branches.
                    val childDeviceId = if (!originalDeviceIdMD5.isNullOrEmpty()) {
                        originalDeviceIdMD5
                    } else {
                        deviceId
                    }
                    PowerStripDetailActivity.launch(activity, childDeviceId, position)
                } else {
                    BulbAvatarHelper.openBulbDetail(activity, deviceId)
                }
            }
            device.isPlug() -> {
                if (device.isTapoPowerStrip() && localDevice is IoTPowerStripDevice) {
                    val position = localDevice.getPosition() ?: DeviceUtils2.DEFAULT_POSITION
                    val originalDeviceIdMD5 = device.getOriginalDeviceIdMD5()
                    val childDeviceId = if (!originalDeviceIdMD5.isNullOrEmpty()) {
                        originalDeviceIdMD5
                    } else {
                        deviceId
                    }
                    // Plugs on a strip pick their screen by isKasaUiEnabled, the same flag that
                    // picks the single-plug screen below.
                    if (isKasaUiEnabled()) {
                        PowerStripDetailActivityKasaUi.startActivity(activity, childDeviceId, position)
                    } else {
                        PowerStripDetailActivity.launch(activity, childDeviceId, position)
                    }
                } else {
                    // An avatar-model plug takes the dimmer screen only when isKasaUiEnabled is
                    // false. The early return true skips the plug launch below, so only one screen
                    // opens.
                    if (AvatarDialogHelper.hasAvatarModel(device) && !isKasaUiEnabled()) {
                        DimmerPlugDetailActivity.Launcher.launch(activity, deviceId!!)
                        return true
                    }
                    if (isKasaUiEnabled())
                        TapoPlugDetailKasaStyleActivity.launch(activity, deviceId)
                    else
                        PlugDetailActivity.start(activity, deviceId)
                }
            }
            device.isTapoHub() -> {
                if (device.isDorviDor()) {
                    // A true result from showNeedUpgradeAppDialog is treated as a stop: the detail
                    // screen is not launched and the method returns false.
                    val shouldReturn = IoTAppUpgradeUtils.showNeedUpgradeAppDialog(activity, deviceId)
                    if (!shouldReturn) {
                        DorviDorDetailActivity.startActivity2(activity, deviceId!!)
                    } else {
                        return false
                    }
                } else {
                    HubDetailActivity.Launcher.start(activity, deviceId!!)
                }
            }
            device.isTapoRemodelKasaHub() -> {
                KasaHubDetailActivity.start(activity, deviceId!!)
            }
            device.isTapoSensor() -> {
                // Both flag states reach KasaSensorDetailActivity, except for a T310 match when
                // isKasaUiEnabled is false, which gets the THS screen instead.
                if (isKasaUiEnabled()) {
                    KasaSensorDetailActivity.launch(activity, deviceId!!)
                } else {
                    if (TemperatureUtils.isT310Device(device)) {
                        THSDetailActivity.start(activity, deviceId!!)
                    } else {
                        KasaSensorDetailActivity.launch(activity, deviceId!!)
                    }
                }
            }
            device.isTapoProtocolSwitch() -> {
                // With a non-empty model and the flag on, strip children get the strip screen,
                // passed both the child id and the device's own MD5 id. Other switches get a
                // single-switch screen.
                if (GroupLightPresets.hasNonEmptyDeviceModel(device)) {
                    if (isKasaUiEnabled()) {
                        if (device.isTapoSwitchStrip() && localDevice is IoTWiFiSwitchDevice) {
                            val originalDeviceIdMD5 = device.getOriginalDeviceIdMD5()
                            val childDeviceId = if (!originalDeviceIdMD5.isNullOrEmpty()) {
                                originalDeviceIdMD5
                            } else {
                                deviceId
                            }
                            SwitchStripDetailActivityKasaUi.start(activity, childDeviceId, deviceId!!)
                        } else {
                            WifiSwitchDetailActivityKasaUi.start(activity, deviceId!!)
                        }
                    } else {
                        WiFiSwitchDetailActivity.start(activity, deviceId!!)
                    }
                } else {
                    if (!isKasaUiEnabled()) {
                        SwitchDetailActivity.start(activity, deviceId!!)
                    }
                }
            }
            device.isTapoProtocolEnergy() -> {
                // Two model checks share the same TRV screen and a third has its own. Any other
                // energy device returns false without launching anything.
                if (TrvUtils.isEnergyE100Device(device)) {
                    KasaTRVDetailNewActivity.start(activity, deviceId!!)
                } else if (KasaTrvHelper.isKe100Device(device)) {
                    KasaTRVDetailNewActivity.start(activity, deviceId!!)
                } else if (KasaTrvHelper.isKe110Device(device)) {
                    KasaTRVKe110DetailActivity.start(activity, deviceId!!)
                } else {
                    return false
                }
            }
            device.isRobot() -> {
                RobotDetailActivity.Launcher.start(activity, deviceId!!)
            }
            else -> return false
        }
        return true
    }

    @JvmStatic
    fun gotoDeviceDetailPageById(activity: FragmentActivity?, deviceId: String?): Boolean {
        // Both a non-null activity and a non-empty id are required, otherwise no lookup happens
        // and false is returned. If the lookup gives null, gotoDeviceDetailPage also returns
        // false.
        if (activity != null && deviceId?.isNotEmpty() == true) {
            val device = TPIoTClientManager.getDeviceByIdMD5(deviceId)
            return gotoDeviceDetailPage(activity, device)
        }
        return false
    }

    @JvmStatic
    fun isKasaUiEnabled(): Boolean {
        // Because the flag is tied to ServiceKeys.isProduction, production and non-production
        // builds open different detail screens throughout this file.
        return ServiceKeys.isProduction()
    }

}

/*
 * Tracks whether a sub-device's parent hub, when it is a KH100, runs firmware older than a given
 * lowest version. isHubVersionLower does the lookup. checkAndHandleVersionLower reports each
 * result and uses two in-memory flags to fire a change event once, after an outdated hub is later
 * seen as current. The other methods bind a tip card, open the hub's update or cloud-connect
 * screen, and show a one-time prompt guarded by a per-sub-device flag in SP.
 */
package app.devices.hub

import android.content.Context
import android.view.View
import app.logging2.AppLog
import com.jaltatia.iot.Utils.extension.buildLongDialog
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

class SubDeviceHubVersionReminder(
    private val mSubDeviceIdMD5: String,
    private val mLowestHubFwVer: String
) {

    /**
     * Set once the change event has fired and never reset, so the event fires at most once per
     * instance.
     */
    private var isVersionLowerChangeEventConsumed = false
    /**
     * Latches true on the first outdated result and stays true after the hub updates.
     */
    private var hasVersionLowerDetected = false

    private fun isHubVersionLower(): Boolean {
        val subDevice =
            TPIoTClientManager.getDeviceByIdMD5(mSubDeviceIdMD5)
        // Unknown, user-role or non-sub devices count as not outdated, so no reminder appears for
        // them.
        if (subDevice == null || subDevice.isUserRoleTypeDevice || !subDevice.isSubDevice) {
            return false
        }
        val parentDevice: BaseALIoTDevice? =
            TPIoTClientManager.getDeviceByIdMD5(subDevice.parentDeviceIDMD5)
        if (parentDevice == null || !isKH100(parentDevice)) {
            return false
        }

        val hubFwVer = parentDevice.deviceFwVer
        AppLog.logDebugTagged("HubVersionLowerReminder","hub fw ver: $hubFwVer. target fw ver: $mLowestHubFwVer")
        return DeviceUtils.isFirmwareOutdated(hubFwVer,mLowestHubFwVer)
    }

    private fun isKH100(device: BaseALIoTDevice): Boolean {
        return DeviceUtils.extractModelBase(device.deviceModel) == "KH100"
    }

    fun checkAndHandleVersionLower(
        callback: ((Boolean) -> Unit)?,
        versionLowerChangeEvent: (() -> Unit)?
    ) {
        val isVersionLower = isHubVersionLower()

        // The callback receives every result, before the flags change.
        callback?.invoke(isVersionLower)

        if (isVersionLower) {
            hasVersionLowerDetected = true
        }

        // 固件由低版本升级上来后只通知一次
        if (!isVersionLower
            && hasVersionLowerDetected
            && !isVersionLowerChangeEventConsumed
        ) {
            isVersionLowerChangeEventConsumed = true
            versionLowerChangeEvent?.invoke()
            AppLog.logDebugTagged(TAG, "versionLowerChangeEvent.invoke()")
        }

        AppLog.logDebugTagged(TAG, "checkAndHandleKH100FirmwareVersionLowerEvent isLower: $isVersionLower hasVersionLowerDetected: $hasVersionLowerDetected isVersionLowerChangeEventConsumed: $isVersionLowerChangeEventConsumed")
    }

    /** Shows the hub update tip card while the hub is older than the lowest version, else hides it. */
    fun bindTipCard(tipCard: View) {
        // Passing null still runs the flag logic. If this call is the first to see the updated
        // hub, it consumes the one-time event, and a later call with a listener will not receive
        // it.
        checkAndHandleVersionLower({ isLower -> tipCard.visibility = if (isLower) View.VISIBLE else View.GONE }, null)
    }

    fun openHubUpdate(context: Context) {
        val subDevice = TPIoTClientManager.getDeviceByIdMD5(mSubDeviceIdMD5)?: return
        val deviceInfo = TPIoTClientManager.getDeviceByIdMD5(subDevice.parentDeviceIDMD5) ?: return
        // Local-only hubs go to the cloud connect screen instead of the firmware update screen.
        if (deviceInfo.isLocalOnly) {
            CloudConnectGetStateActivity.start(context, deviceInfo.deviceIdMD5)
        } else {
            KasaIoTFirmwareUpdateActivity.launchForDevice(context, deviceInfo.deviceIdMD5)
        }
    }

    fun showUpdateHubPromptIfNeeded(context: Context) {
        val isFlagConsumed = SP.getInstance().isHubUpdateReminderShown(mSubDeviceIdMD5)
        if (isFlagConsumed) {
            return
        }

        val hubVersionLower = isHubVersionLower()
        if (hubVersionLower) {
            // The flag is stored before the dialog shows, so the dialog never appears again for
            // this sub-device, even if dismissed.
            SP.getInstance().setHubUpdateReminderShown(mSubDeviceIdMD5)
            context.buildLongDialog {
                titleResId = R.string.sensor_go_to_update_hub
                messageResId = R.string.sub_device_update_hub_to_enjoy_all_features_hint_V2
                setPositiveButton(R.string.rate_positive_dialog_negative_btn_text, colorLightBlack, null)
                setNegativeButton(R.string.sensor_go_to_update_hub, colorMainBlue) {
                    openHubUpdate(context)
                }
            }.setCancelable(false).show()
        }

    }

    companion object {
        private const val TAG = "HubVersionLowerReminder"
    }
}

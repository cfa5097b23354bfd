/*
 * Checks whether the app supports a device's local encryption type and shows upgrade prompts when
 * it does not. showNeedUpgradeAppDialog resolves the device by its MD5 id. It then switches to the
 * parent device for sub-devices, or to the original device when one is recorded, and tests the
 * encrypt type from the device's discovery record with LocalHttpSupport. needUpgradeApp runs the
 * same test on the given device, with no redirect and no UI.
 */
package com.jaltatia.iot.Utils

import android.content.Context
import app.brand.AppUpgradeHelper
import app.brand.BrandNames
import com.jaltatia.iot.view.quicksetup.common.IoTOnboardingUpdateAppActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.localhttp.LocalHttpSupport
import app.logging2.AppLog

object IoTAppUpgradeUtils {
    @JvmStatic
    fun showNeedUpgradeAppDialog(context: Context?, deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty() || context == null) return false

        var currentDevice: BaseALIoTDevice? = TPIoTClientManager.getDeviceByIdMD5(deviceId) ?: return false
        var desc = ""
        val parentDeviceId = currentDevice?.parentDeviceIDMD5
        val originalDeviceId = currentDevice?.originalDeviceIdMD5
        // A parent id wins over an original id. The message is picked before the redirect, so a
        // sub-device keeps the sub-device text even though its parent is the device checked.
        if (!parentDeviceId.isNullOrEmpty()) {
            desc = context.getString(R.string.tapo_app_need_upgrade_in_sub_device_detail)
            currentDevice = TPIoTClientManager.getDeviceByIdMD5(parentDeviceId)
        } else {
            desc = context.getString(R.string.tapo_app_need_upgrade_in_device_detail)
            if (!originalDeviceId.isNullOrEmpty()) {
                currentDevice = TPIoTClientManager.getDeviceByIdMD5(originalDeviceId)
            }
        }

        if (currentDevice == null) {
            return false
        }
        if (currentDevice !is ALIoTDevice) {
            return false
        }
        // A device with no discovery record, or a record with no IoT entry, is treated as not
        // needing an upgrade.
        val tpDiscoverDevice: TPDiscoverDevice? = currentDevice.tdpDevice ?: return false

        tpDiscoverDevice?.tdpIoTDevice?.let { iotDevice ->
            if (!LocalHttpSupport.isEncryptTypeSupported(iotDevice.tdpEncryptType)) {
                AppLog.logInfo("IoTLocalProtocolUtils.showNeedUpgradeAppDialog, tdpEncryptType = ${iotDevice.tdpEncryptType}")
                showMessage(context, BrandNames.tapoToKasa(desc))
                // True means the dialog was shown. Every other path returns false.
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun needUpgradeApp(currentDevice: BaseALIoTDevice?): Boolean {
        if (currentDevice == null) return false
        if (currentDevice !is ALIoTDevice) {
            return false
        }
        val tpDiscoverDevice: TPDiscoverDevice? = currentDevice.tdpDevice ?: return false

        tpDiscoverDevice?.tdpIoTDevice?.let { iotDevice ->
            AppLog.logDebugTagged("IoTLocalProtocolUtils", "check needUpgradeApp, encryptType = ${iotDevice.tdpEncryptType}")
            // Returns true when the encrypt type is not supported.
            return !LocalHttpSupport.isEncryptTypeSupported(iotDevice.tdpEncryptType)
        }
        return false
    }

    @JvmStatic
    fun showUpgradeGuide(context: Context) {
        AppUpgradeHelper.openGooglePlay(context)
    }

    @JvmStatic
    fun openOnboardingUpdateApp(context: Context?) {
        context?.let { IoTOnboardingUpdateAppActivity.start(it) }
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String) {
        AppUpgradeHelper.showUpgradeDialog(context, message)
    }
}

/*
 * Builds the new-SD-card format prompt and keeps, per device MD5 id, a flag saying whether that
 * prompt was shown. The flag is stored only for devices passing isDorviDor. canUseSdCard reads the
 * flag that setDorviDorFormatDialogShown writes, so card use for such devices stays blocked until
 * the flag is set to true.
 */
package app.detection

import android.content.Context
import app.functions.Action2
import app.common2.AppPreferences
import app.logging2.AppLog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object SdCardUtils {

    @JvmStatic
    fun createFormatSdCardDialog(context: Context, formatAction: Action2): TPMaterialDialogV3 =
        TPMaterialDialogV3.Builder(context)
            .setTitle(R.string.new_sd_card_identified_title)
            .setMessage(R.string.new_sd_card_identified_text)
            .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_light_black, null)
            .setPositiveButtonResStyled(R.string.sd_card_format_now, R.color.common_iot_red, TPMaterialDialogV3.DialogClickListener { formatAction.invoke() })
            .setCancelable(false).create()

    @JvmStatic
    fun canUseSdCard(deviceIdMD5: String): Boolean {
        val device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
        // Unknown ids and other devices are always allowed, because device?.isDorviDor() != true
        // covers both a null lookup and a false check.
        if (device?.isDorviDor() != true) return true
        return AppPreferences.isDorviDorFormatSdcardDialogShown(deviceIdMD5)
    }

    @JvmStatic
    fun isOtherDataExceed1GB(otherDataSpaceNumber: Float?): Boolean {
        AppLog.logDebugTagged(
            "SDCardUtils",
            "isDorviDorSdCardOtherDataExceed1GB otherDataSpaceInMB: $otherDataSpaceNumber"
        )
        // The threshold is 1000 MB, not 1024. For example, 999.9 gives false, 1000.0 gives true,
        // and null gives false.
        return otherDataSpaceNumber != null && otherDataSpaceNumber >= 1000F
    }

    @JvmStatic
    fun setDorviDorFormatDialogShown(deviceIdMD5: String, isShown: Boolean) {
        val device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
        if (device?.isDorviDor() == true) {
            AppLog.logDebugTagged(
                "SDCardUtils",
                "setDorviDorHasShownFormatSDCardForOtherDataDialogTag $isShown"
            )
            AppPreferences.setDorviDorFormatSdcardDialogShown(deviceIdMD5, isShown)
        }
    }

}

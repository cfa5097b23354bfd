/*
 * Shows an app-upgrade prompt. showUpgradeDialogIfNeeded asks DeviceFactory whether a device needs
 * a newer app and, if so, passes a brand-adjusted message to showUpgradeDialog. That dialog cannot
 * be dismissed by back press or an outside touch. Its OK button calls openGooglePlay, which opens
 * the store listing only when the store package is found and its label reads as a String other
 * than "Market".
 */
package app.brand

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.logging2.AppLog
import app.resources.ColorRes2
import app.resources.StringIds
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.devices.DeviceContext

object AppUpgradeHelper {

    @JvmStatic
    fun showUpgradeDialogIfNeeded(
            deviceContext: DeviceContext?,
            androidContext: Context?
    ): Boolean {
        // A null device or Android context returns false without showing anything, so false always
        // means no dialog was shown.
        deviceContext ?: return false
        androidContext ?: return false
        if (DeviceFactory.needShowUpgradeAppDialog(deviceContext)) {
            showUpgradeDialog(
                    androidContext,
                    BrandNames.tapoToKasa(androidContext.getString(
                            StringIds.tapo_app_need_upgrade_in_device_detail
                    ))
            )
            // Returning true tells the caller the dialog is now on screen.
            return true
        }
        return false
    }

    @JvmStatic
    fun showUpgradeDialog(context: Context?, message: String) {
        context ?: return
        val title = BrandNames.tapoToKasa(context.getString(StringIds.tapo_app_update_needed))
        TPMaterialDialogV2.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.common_ok, ColorRes2.common_iot_main_blue) {
                    openGooglePlay(context)
                }
                .setNegativeButton(StringIds.common_cancel, ColorRes2.common_grey) {
                    // NO-OP
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .show()
    }

    @JvmStatic
    fun openGooglePlay(context: Context) {
        // This stays false unless the store's label can be read as a String that differs from
        // "Market".
        var isGPInstall = false
        val packageManager: PackageManager = context.packageManager
        try {
            // getPackageInfo throws when the package is absent; the catch below then logs and no
            // activity is started.
            packageManager.getPackageInfo("com.android.vending", 1).also {
                // loadLabel returns a CharSequence, so a label that is not a String casts to null
                // and leaves isGPInstall false.
                val appName: String? = it?.applicationInfo?.loadLabel(packageManager) as? String
                if (appName != null) {
                    isGPInstall = appName != "Market"
                }
                if (isGPInstall) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.smarthome")
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = uri
                        // Pinning the intent to the store package keeps the listing from opening
                        // in a browser or another app.
                        setPackage("com.android.vending")
                    }
                    context.startActivity(intent)
                }
            }
            AppLog.logDebugTagged("Google", "googlePlay is installed=$isGPInstall")
        } catch (e: Exception) {
            AppLog.logVerboseTagged("Google", "not install googlePlay")
        }
    }
}

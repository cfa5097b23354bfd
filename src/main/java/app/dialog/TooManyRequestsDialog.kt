/*
 * Picks icon and app-name resources according to ServiceKeys.isProduction, puts the localized
 * unknown text in place of missing values, and shows a non-cancelable dialog about too many code
 * requests in 24 hours. Both dialog methods create the dialog from the builder first, then
 * configure the builder and show that dialog. The login variant also opens LoginSecurityActivity
 * from its OK handler.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.mfa.accountsetting.view.LoginSecurityActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys

class TooManyRequestsDialog {
    companion object {
        /**
         * Codes "1" to "4" pick the phone, full-screen iPhone, non-full-screen iPhone and pad
         * icons. Any other code, null included, gets the unknown icon. For example, "2" in
         * production yields iphone_full_screen_kasa.
         */
        fun getPhoneTypeIcon(type: String?): Int = when (type) {
            "1" -> if (ServiceKeys.isProduction()) R.mipmap.android_phone_kasa else R.mipmap.android_phone
            "2" -> if (ServiceKeys.isProduction()) R.mipmap.iphone_full_screen_kasa else R.mipmap.iphone_full_screen
            "3" -> if (ServiceKeys.isProduction()) R.mipmap.iphone_not_full_screen_kasa else R.mipmap.iphone_not_full_screen
            "4" -> if (ServiceKeys.isProduction()) R.mipmap.pad_kasa else R.mipmap.pad
            else -> if (ServiceKeys.isProduction()) R.mipmap.phone_type_unknown_kasa else R.mipmap.phone_type_unknown
        }

        fun getAppNameRes(): Int = if (ServiceKeys.isProduction()) R.string.text_kasa else R.string.text_tapo

        fun getDisplayOrUnknown(context: Context, value: String?): String {
            // Null and empty both give the unknown text, but a string of spaces comes back
            // unchanged.
            return if (value.isNullOrEmpty()) context.getString(R.string.text_unknown) else value
        }

        /**
         * Shows a non-cancelable dialog whose OK button dismisses it and opens the login security screen.
         */
        fun showLoginRedirectDialog(activity: BaseActivity) {
            val builder = TPLongMaterialDialogV2.Builder(activity)
            // The dialog reference must exist before the OK handler is built, because the handler
            // closes over it to dismiss it.
            val dialog: TPLongMaterialDialogV2 = builder.create()
            builder.setMessageString(activity.getString(R.string.two_many_code_request_in_24_hours))
                .setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue) {
                    dialog.dismiss()
                    // The dialog is dismissed before navigating, so it does not stay over the
                    // screen being opened.
                    activity.gotoActivity(LoginSecurityActivity::class.java)
                }
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
            dialog.show()
        }

        /**
         * Shows a non-cancelable dialog with an OK button that dismisses it.
         */
        fun showDismissableDialog(activity: Activity) {
            val builder = TPLongMaterialDialogV2.Builder(activity)
            val dialog: TPLongMaterialDialogV2 = builder.create()
            builder.setMessageString(activity.getString(R.string.two_many_code_request_in_24_hours))
                .setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue) {
                    // OK only closes the dialog here and opens nothing.
                    dialog.dismiss()
                }
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
            dialog.show()
        }
    }
}

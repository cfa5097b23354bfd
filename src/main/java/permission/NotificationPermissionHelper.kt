package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.activity.RequestCodeGenerator
import app.permission.PermissionManager

/**
 * The app's notification permission: Android's POST_NOTIFICATIONS, asked at run time from Android 13 (Tiramisu)
 * on, and the system's switch for the app's notifications; a notification shows only with both.
 */
class NotificationPermissionHelper {

    companion object {
        private val REQUEST_CODE = RequestCodeGenerator.next()

        /** Notifications can show: the permission is held (none is asked before Tiramisu) and the system allows them. */
        @JvmStatic
        fun hasNotificationPermission(context: Context): Boolean {
            return isPermissionGranted(context) && isNotificationEnabled(context)
        }

        @JvmStatic
        fun isNotificationEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * Asks for POST_NOTIFICATIONS while it is not held; with it held (or before Tiramisu) the system's switch
         * is what is off, so the app's notification settings open.
         */
        @JvmStatic
        fun requestNotificationPermission(activity: FragmentActivity) {
            if (!isPermissionGranted(activity)) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
            } else {
                openNotificationSettings(activity)
            }
        }

        /** The system's notification settings of this app. */
        @JvmStatic
        fun openNotificationSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(intent)
        }

        private fun isPermissionGranted(context: Context): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                PermissionManager.hasAllPermissions(context, Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

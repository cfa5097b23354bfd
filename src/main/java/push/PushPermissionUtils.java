package push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.common2.AppPreferences;

/**
 * Whether push messages can reach the user: allowed by the system and switched on in the app.
 */
public class PushPermissionUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isPushEnabled(Context context) {
        return AppPreferences.isSubscribeMsgAllDevicesEnabled();
    }
}

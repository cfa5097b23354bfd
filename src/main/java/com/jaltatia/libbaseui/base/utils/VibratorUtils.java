/*
 * Vibrates the device either unconditionally or only when the vibration preference stored in SP is
 * on, and reads or writes that preference.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.jaltatia.libcloud.utils.SP;

public class VibratorUtils {

    public static void vibrateIfEnabled(Context context, long milliseconds) {
        if (isVibrateEnabled()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // When the setting is off, the system service is never looked up.
            vibrator.vibrate(milliseconds);
        }
    }

    public static boolean isVibrateEnabled() {
        return SP.getInstance().isVibrateEnabled();
    }

    public static void setVibrateEnabled(boolean enabled) {
        SP.getInstance().setVibrateEnabled(enabled);
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Ignores the stored preference, for callers that must vibrate regardless of the setting.
        vibrator.vibrate(milliseconds);
    }
}

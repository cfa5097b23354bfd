package com.jaltatia.hellotp.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Finds the string resource named by a localization key sent by the cloud; 0 when there is none.
 */
public class LocalizationHelper {

    public static int getStringResId(Context context, String locKey) {
        if (context == null || TextUtils.isEmpty(locKey)) {
            return 0;
        }
        return context.getResources().getIdentifier(locKey, "string", context.getPackageName());
    }
}

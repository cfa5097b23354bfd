package com.jaltatia.iot.Utils;

import android.content.Context;

import androidx.annotation.StringRes;

public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** The text of the string resource, as the context's resources give it. */
    public static String getStringResource(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }
}

package com.jaltatia.iot.Utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.jaltatia.common.NameValidator;

public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** The text of the string resource, as the context's resources give it. */
    public static String getStringResource(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Whether the password has an account password's length, 6 to 32 characters
     * (NameValidator.validatePassword); the strength and character rules are the screens' own.
     */
    public static boolean isValidPassword(String password) {
        return NameValidator.validatePassword(password) == 0;
    }
}

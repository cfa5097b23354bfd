package com.jaltatia.iot.Utils;

import android.content.Context;
import android.text.TextUtils;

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
     * The name an e-mail address gives an account that has no nickname: the part before the "@"
     * (the whole address when it has none).
     */
    public static String nameFromEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return email;
        }
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    /**
     * Whether the password has an account password's length, 6 to 32 characters
     * (NameValidator.validatePassword); the strength and character rules are the screens' own.
     */
    public static boolean isValidPassword(String password) {
        return NameValidator.validatePassword(password) == 0;
    }
}

package com.jaltatia.iot.Utils;

import android.content.Context;
import android.content.Intent;

import app.config.AppConfig;
import app.core.AppController;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;

/**
 * Tells cloud auth errors apart and, when the session is gone, signs out and opens the login screen.
 */
public class AuthUtils {

    public static boolean isAuthError(Throwable throwable) {
        return CloudException.isCloudAuthException(throwable);
    }

    public static void handleAuthError() {
        Context context = AppController.getApplication();
        AppConfig.getOrCreateInstance(context).logout();
        Intent intent = CredentialsActivity.createIntent(context, LoginFragment.class, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

package com.jaltatia.hellotp.features.scene;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator;
import com.jaltatia.kasa_android.R;

import app.config.AppConfig;

/**
 * Scenes need an account: tells whether a user is logged in and shows the account required page.
 */
public class LoginChecker {

    private final Context context;

    public LoginChecker(Context context) {
        this.context = context;
    }

    public boolean isLoggedIn() {
        return AppConfig.getOrCreateInstance(context).isLoggedIn();
    }

    public void showLoginRequired(FragmentActivity activity) {
        PreSetupValidator.validate(activity, activity.getSupportFragmentManager(),
                activity.getString(R.string.alert_login_required_create_scene_message));
    }
}

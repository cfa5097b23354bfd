/*
 * Custom layout whose enable-notification button sends the user to the system settings screen for
 * this app. A click first calls PreSetupValidator.validate with the host activity's fragment
 * manager and a login-required message. Only when that returns true does it open the app details
 * settings, and it falls back to the general application list if no activity handles that intent.
 */
package com.jaltatia.hellotp.features.activitycenterold.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator;

public class EnableNotificationView extends LinearLayout {

    public EnableNotificationView(Context context) {
        super(context);
    }

    public EnableNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a "package:" URI from this app's package name so that settings opens this app's
     * details page rather than a list.
     */
    private void launchAppSettings() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        try {
            final Intent start = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            start.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(start);
        } catch (final ActivityNotFoundException e) {
            context.startActivity(
                    new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * Returns false without validating when the view's context is not an AppCompatActivity,
     * because a support fragment manager is needed; a click then does nothing.
     */
    private boolean showLoginPrompt() {
        if (getContext() instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) getContext();
            final String message = getResources().
                    getString(StringIds.enable_notification_login_require_text);

            return PreSetupValidator.validate(
                    getContext(), activity.getSupportFragmentManager(), message);
        }

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview isInEditMode is true, so wiring is skipped there. At run
        // time the layout must contain enable_notification_button, or setOnClickListener is called
        // on null.
        if (isInEditMode()) {
            return;
        }

        final View enableButton = findViewById(ViewIds.enable_notification_button);
        enableButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (showLoginPrompt()) {
                    launchAppSettings();
                }
            }
        });
    }

}

/*
 * A notification prompt whose button leads to the system settings page for this app. The listener
 * is attached in onFinishInflate, and on each click showAccountDialogs runs the account check
 * through ActivityStateUtil.checkAccount with a prebuilt login dialog and a prebuilt
 * verify-account dialog. The app settings open only when that check returns true. The verify
 * dialog's main action shows a non-cancelable info dialog about the verification email. All of
 * this needs the host context to be an AppCompatActivity; with any other context the check fails
 * and no settings page opens.
 */
package com.jaltatia.hellotp.features.activitycenter.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.util.account.ActivityStateUtil;
import com.jaltatia.kasa_android.R;

/**
 * A view that leads to the app settings so that notifications can be enabled.
 */

public class EnableNotificationView extends LinearLayout {

    /**
     * This tag is used both to find and to show the verification-email dialog, so an instance
     * already in the fragment manager is reused.
     */
    private static final String SENT_VERIFICATION_DIALOG_TAG = EnableNotificationView.class.getSimpleName() + "_TAG_SENT_VERIFICATION_DIALOG";

    /**
     * Listener that does nothing.
     */

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     *  Show resend dialog after click.
     */
    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showResendDialog();
        }
    };

    public EnableNotificationView(Context context) {
        super(context);
    }

    public EnableNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EnableNotificationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Open the app details settings, falling back to the generic apps page.
     */
    private void openAppSettings() {
        if (getContext() != null) {
            Context context = getContext();
            try {
                //Open the specific App Info page:
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI points the details screen at this app in particular.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                //Open the generic Apps page:
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                context.startActivity(intent);
            }
        }
    }

    /**
     * @return true if the account checks passed and the app settings may be opened
     */
    private boolean showAccountDialogs() {
        boolean isAccountVerified;
        // The dialogs need the activity's support fragment manager, so any other context type
        // returns false.
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
            Resources res = getResources();

            // dialog asking the user to log in
            AppStyleViewModelBuilder loginDialogBuilder = new AppStyleViewModelBuilder();
            loginDialogBuilder.setMainText(res.getString(R.string.enable_notification_login_require_text));
            // The login dialog gets only a do-nothing click listener.
            loginDialogBuilder.setClickListener(emptyClickListener);
            loginDialogBuilder.setClickListener(emptyClickListener);

            // dialog asking the user to verify the account
            AppStyleViewModelBuilder verifyAccountDialogBuilder = new AppStyleViewModelBuilder();
            verifyAccountDialogBuilder.setMainText(res.getString(R.string.enable_notification_verified_account_required_text));
            // The primary action shows the verification-email dialog; the secondary action does
            // nothing.
            verifyAccountDialogBuilder.setClickListener(resendClickListener);
            verifyAccountDialogBuilder.setSecondaryClickListener(emptyClickListener);

            // checkAccount receives both built dialogs, and its result is returned unchanged as
            // the decision to open settings.
            isAccountVerified = ActivityStateUtil.checkAccount(getContext(), appCompatActivity.getSupportFragmentManager(),
                    loginDialogBuilder.build(), verifyAccountDialogBuilder.build());
        } else {
            isAccountVerified = false;
        }

        return isAccountVerified;
    }

    /**
     * Show the verification email popup.
     */
    private void showResendDialog() {
        if (getContext() != null && getContext() instanceof AppCompatActivity) {
            Resources res = getResources();
            AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
            FragmentManager fragManager = appCompatActivity.getSupportFragmentManager();
            InfoDialogFragment emailInfoDialog = (InfoDialogFragment) fragManager.findFragmentByTag(SENT_VERIFICATION_DIALOG_TAG);
            // Creates a new dialog only when none is already registered under the tag.
            if (emailInfoDialog == null) {
                emailInfoDialog = new InfoDialogFragment();
            }

            Bundle dialogArgs = new Bundle();
            dialogArgs.putString("InfoDialogFragment.ARGS_TITLE", res.getString(R.string.alert_verfication_email_title));
            dialogArgs.putString("InfoDialogFragment.ARGS_MESSAGE",
                    res.getString(R.string.cloud_verification_resend_dialog_message));
            emailInfoDialog.setArguments(dialogArgs);
            // The dialog cannot be cancelled from outside, so the user has to use the dialog's own
            // controls.
            emailInfoDialog.setCancelable(false);

            emailInfoDialog.setArguments(dialogArgs);
            emailInfoDialog.setCancelable(false);

            emailInfoDialog.show(fragManager, SENT_VERIFICATION_DIALOG_TAG);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the button is not wired, so the editor never runs the account or
        // dialog code.
        if (!isInEditMode()) {
            findViewById(R.id.enable_notification_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showAccountDialogs()) {
                        openAppSettings();
                    }
                }
            });
        }
    }
}

/*
 * Shows a styled alert about an unverified email whose behavior depends on which listener the host
 * activity implements. From the home screen, accepting asks the home listener to resend the
 * verification email and cancelling just dismisses. From the credentials flow the message text is
 * replaced and cancelling also finishes the activity. Accepting there opens the home screen during
 * onboarding, or otherwise sends the verification email and finishes.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.kasa_android.R;

public class UnverifiedEmailDialog extends DialogFragment {

    /**
     * Exactly one of these two listeners is set by onAttach, and the handlers below branch on
     * which one is non-null.
     */
    private HomeActivityListener homeListener;
    private CredentialsListener credentialsListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Home takes precedence: an activity implementing both interfaces is treated as the home
        // screen and credentialsListener stays null. Any other activity makes attaching throw.
        if (activity instanceof HomeActivityListener) {
            homeListener = (HomeActivityListener) activity;
        } else if (activity instanceof CredentialsListener) {
            credentialsListener = (CredentialsListener) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement HomeActivityListener or credentialListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final MessageDialog alertDialog =
                new MessageDialog(getActivity(),
                        getString(R.string.alert_change_password_unverified_email_title),
                        getString(R.string.alert_change_password_unverified_email_message));

        alertDialog.setCancelText(getString(R.string.button_cancel));

        // The dialog is shown before styling, with sizes of 20sp for the title, 16sp for the
        // message and 14sp for each button.
        alertDialog.show();

        TextView titleText = alertDialog.getTitleView();
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(getResources().getColor(R.color.dark_gray));
        RobotoTypefaces.applyRobotoMedium(titleText, getActivity());

        TextView messageText = alertDialog.getMessageView();
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageText.setTextColor(getResources().getColor(R.color.brownish_grey));
        RobotoTypefaces.applyRobotoRegular(messageText, getActivity());

        // Only the credentials flow swaps in a different message, and because the default one was
        // already styled, the new text keeps that size, color and typeface.
        if (credentialsListener != null) {
            messageText.setText(getString(R.string.unverified_email_dialog2_message));
        }

        TextView button1Text = alertDialog.getAcceptButton().getTextView();
        button1Text.setAllCaps(false);
        button1Text.setText(R.string.cloud_verification_resend_email);
        button1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button1Text.setTextColor(getResources().getColor(R.color.muted_blue));
        RobotoTypefaces.applyRobotoMedium(button1Text, getActivity());

        TextView button2Text = alertDialog.getCancelButton().getTextView();
        button2Text.setAllCaps(false);
        button2Text.setText(getString(R.string.button_cancel));
        button2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button2Text.setTextColor(getResources().getColor(R.color.muted_blue));
        RobotoTypefaces.applyRobotoMedium(button2Text, getActivity());

        alertDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeListener != null) {
                    dismiss();
                } else if (credentialsListener != null) {
                    // In the credentials flow, cancelling also finishes the host activity, leaving
                    // that screen entirely.
                    dismiss();
                    getActivity().finish();
                }
            }
        });

        alertDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is skipped if the activity is already finishing, but the listener
                // action below runs either way.
                if (!getActivity().isFinishing())
                    dismiss();

                if (homeListener != null) {
                    homeListener.onVerificationEmailResend();
                } else if (credentialsListener != null) {
                    if (credentialsListener.isOnboardingFlow()) {
                        // During onboarding the home screen is started without sending an email
                        // and without finishing the current activity.
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else {
                        credentialsListener.sendVerificationEmailForAccount();
                        getActivity().finish();
                    }
                }
            }
        });

        return alertDialog;
    }
}

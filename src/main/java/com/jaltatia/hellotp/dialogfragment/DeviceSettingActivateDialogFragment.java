/*
 * Shows a styled two-button alert about an unverified email for remote control, where accepting
 * queues a verification email to the stored account address. onAttach keeps the application object
 * so the accept handler can later pass it to the email service and to AppConfig. The fragment
 * lifecycle calls onAttach before onCreateDialog, so the field is set by then. onCreateDialog
 * builds, shows and styles a MessageDialog and returns it as the fragment's dialog.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.service.SendVerificationEmailService;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class DeviceSettingActivateDialogFragment extends DialogFragment {

    /**
     * Cast from the attaching activity's application, so attaching throws a ClassCastException if
     * the application is not a TPApplication.
     */
    protected TPApplication app;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = (TPApplication) activity.getApplication();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final MessageDialog alertDialog =
                new MessageDialog(getActivity(),
                        getString(R.string.alert_unverified_email_remote_control_title),
                        getString(R.string.alert_unverified_email_remote_control_message));

        alertDialog.setCancelText(getString(R.string.button_cancel));

        // The dialog is shown here, before its title, message and button views are styled below
        // and before it is returned to the fragment.
        alertDialog.show();

        TextView titleText = alertDialog.getTitleView();
        // Sizes step down from 20sp for the title to 16sp for the message and 14sp for each
        // button.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(getResources().getColor(R.color.dark_gray));
        RobotoTypefaces.applyRobotoMedium(titleText, getActivity());

        TextView messageText = alertDialog.getMessageView();
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageText.setTextColor(getResources().getColor(R.color.brownish_grey));
        RobotoTypefaces.applyRobotoRegular(messageText, getActivity());

        TextView button1Text = alertDialog.getAcceptButton().getTextView();
        button1Text.setAllCaps(false);
        // The accept label is set here with all-caps turned off first, so it shows exactly as
        // written in the resource.
        button1Text.setText(getString(R.string.button_send_verification));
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
                dismiss();
            }
        });

        alertDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is skipped while the activity is finishing, but the verification email
                // is queued either way.
                if (!getActivity().isFinishing())
                    dismiss();
                SendVerificationEmailService.enqueueVerificationEmail(app, AppConfig.getOrCreateInstance(app).getAccountEmail());
            }
        });

        return alertDialog;
    }
}

/*
 * Shows a styled alert telling the user that remote control needs a sign-in. Accepting closes the
 * current activity and opens the credentials screen on its login page, while cancelling only
 * dismisses the dialog. It keeps no reference to its host, so onAttach adds nothing to the base
 * behavior.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;

public class NeedSignInDialogFragment extends DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MessageDialog alertDialog =
                new MessageDialog(getActivity(),
                        getString(R.string.alert_login_required_remote_control_title),
                        getString(R.string.alert_login_required_remote_control_message));

        alertDialog.setCancelText(getString(R.string.button_cancel));

        // The dialog is shown before its views are styled, with sizes of 20sp for the title, 16sp
        // for the message and 14sp for both buttons.
        alertDialog.show();

        TextView titleText = alertDialog.getTitleView();
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setTextColor(getResources().getColor(R.color.dark_gray));
        RobotoTypefaces.applyRobotoMedium(titleText, getActivity());

        TextView messageText = alertDialog.getMessageView();
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageText.setTextColor(getResources().getColor(R.color.brownish_grey));
        RobotoTypefaces.applyRobotoRegular(messageText, getActivity());

        TextView button1Text = alertDialog.getAcceptButton().getTextView();
        button1Text.setAllCaps(false);
        // The accept label is set by resource ID instead of a fetched string, which resolves to
        // the same text.
        button1Text.setText(R.string.need_to_sign_in_dialog_title);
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
                Logger2.verbose("NeedSignInDialogFragment", "Go to log in");
                // Dismissal is guarded so it is skipped if the activity is already finishing.
                if (!getActivity().isFinishing()) {
                    dismiss();
                }
                // The host activity is finished before the login activity starts, so it is not
                // left on the back stack, and startActivity still uses this fragment's activity as
                // the launch context.
                getActivity().finish();
                // LoginFragment.class selects the page the credentials activity starts on.
                startActivity(CredentialsActivity.createIntent(getActivity(), LoginFragment.class, false));
            }
        });
        return alertDialog;

    }
}

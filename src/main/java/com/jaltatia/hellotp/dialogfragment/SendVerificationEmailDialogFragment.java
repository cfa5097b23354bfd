/*
 * Turns the inherited two-choice dialog into a verify-account prompt. The positive choice queues a
 * verification email to the account address, and the third sub-text acts as a not-now choice. Both
 * choices dismiss first and then hand off to an optional listener, falling back to built-in
 * behavior when none is set.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.service.SendVerificationEmailService;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import app.config.AppConfig;

public class SendVerificationEmailDialogFragment extends DoubleChoiceDialogFragment {

    /**
     * Resolves to "SendVerificationEmailDialogFragment_EXTRA_SUB_TEXT", the argument key a caller
     * uses to pass a custom sub-text.
     */
    private static final String subTextKey = SendVerificationEmailDialogFragment.class.getSimpleName() + "_EXTRA_SUB_TEXT";

    private String subText;
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;


    private void readSubText() {
        if (getArguments() != null && getArguments().containsKey(subTextKey))
            subText = getArguments().getString(subTextKey);
    }

    @Override
    public DoubleChoiceDialogFragment.DoubleChoiceDialog onCreateDialog(Bundle savedInstanceState) {
        // The parent dialog is created before any setter below is called.
        final DoubleChoiceDialog dialog = super.onCreateDialog(savedInstanceState);

        readSubText();

        setTitle(getString(StringIds.smart_router_verify_account_title));
        // A missing key leaves subText null, and an empty string counts the same, so both show the
        // default verify-account message.
        if (TextUtils.isEmpty(subText)) {
            setSubText(getString(StringIds.smart_router_verify_account_message));
        } else {
            setSubText(subText);
        }
        setImageResource(DrawableIds.graphic_verify_email);
        setPositiveText(getString(StringIds.cloud_verification_resend_email).toUpperCase());
        setSubTextThree(getString(StringIds.new_devices_not_now));
        hideSubTextTwo();

        setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppConfig appConfig = AppConfig.getInstanceFromApp(session);
                SendVerificationEmailService.enqueueVerificationEmail(getActivity(), appConfig.getAccountEmail());

                // Without a listener the user gets a toast confirming the resend and the hosting
                // activity is finished; with one, the listener decides what follows.
                if (positiveClickListener == null) {
                    Toast.makeText(getContext(), StringIds.cloud_verification_resend_dialog_message, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else
                    positiveClickListener.onClick(v);
            }
        });

        setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // When no listener is set and the host is not a TPActivity, the dismiss above is
                // the only effect.
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(v);
                } else if (getActivity() instanceof TPActivity) {
                    ((TPActivity) getActivity()).dismissDialog();
                }
            }
        });
        return dialog;
    }
}

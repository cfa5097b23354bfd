/*
 * Reuses the parent's info dialog and replaces its accept action, so confirming finishes the
 * current activity, opens the home screen and dismisses the dialog.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.ui.MessageDialog;

public class VerificationEmailSentDialogFragment extends InfoDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MessageDialog alertDialog = (MessageDialog) super.onCreateDialog(savedInstanceState);

        alertDialog.getAcceptButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first, startActivity still uses it as the launch
                // context, and the dialog is dismissed last.
                getActivity().finish();
                startActivity(new Intent(getActivity(), HomeActivity.class));
                alertDialog.dismiss();
            }
        });

        return alertDialog;
    }

}

/*
 * Reuses the info dialog built by the parent class and repurposes its accept button to send the
 * host back to the login screen through CredentialsListener, recoloring the button text on the
 * way.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

public class ForgotPasswordDialogFragment extends InfoDialogFragment {
    private CredentialsListener credentialsListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CredentialsListener, and any other activity makes
        // attaching throw, so the click handler below can rely on a non-null listener.
        if (activity instanceof CredentialsListener) {
            credentialsListener = (CredentialsListener) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MessageDialog alertDialog = (MessageDialog) super.onCreateDialog(savedInstanceState);
        alertDialog.getAcceptButton().getTextView().setTextColor(getResources().getColor(R.color.button_link_text_primary));
        alertDialog.getAcceptButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                credentialsListener.showLoginWithAnimation();
                // The dialog itself is dismissed only after the login view has been asked to show.
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }
}

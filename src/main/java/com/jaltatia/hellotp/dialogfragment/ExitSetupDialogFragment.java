/*
 * Asks the user to confirm leaving device setup, using a MessageDialog whose cancel button is
 * relabelled as exit. Pressing it notifies the optional ExitSetupListener. closeAndExit then
 * cancels onboarding, dismisses the dialog, finishes the host activity and logs out. The accept
 * button is only restyled and relabelled, so its click behaviour comes from MessageDialog. session
 * is fetched in onAttach, so closeAndExit needs the fragment to be attached.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.hellotp.util.AppLog;

import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class ExitSetupDialogFragment extends DialogFragment {
    protected AppController session;
    /**
     * Optional; when null, exiting still runs closeAndExit.
     */
    private ExitSetupListener exitListener;

    /**
     * Exit Setup callback listener pattern
     */
    public interface ExitSetupListener {
        public void onExit();
    }

    /**
     * Onboarding is cancelled before anything closes. dismissAllowingStateLoss lets the dismiss go
     * through even after the activity has saved its state. The logout comes last, after the host
     * activity has been told to finish.
     */
    public void closeAndExit() {
        AppLog.fatal("ExitDialogFragment", "onClose triggered - redirecting " +
                "to ob info screen");
        session.getOnboardingManager().cancelOnboarding();
        dismissAllowingStateLoss();
        getActivity().finish();
        session.getBrivaLorManager().logout();
    }

    public void setExitListener(ExitSetupListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        session = AppController.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MessageDialog dialog = new MessageDialog(getActivity(),
                getString(StringIds.alert_exit_setup_title),
                getString(StringIds.device_onboarding_exit_dialog_message)
        );

        dialog.setCancelText(getString(StringIds.button_exit));
        dialog.show();

        // Shared styling: title at 20sp medium black, message at 16sp regular grey, and both
        // buttons at 14sp regular.
        TextView titleTextView = dialog.getTitleView();
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleTextView.setTextColor(getResources().getColor(ColorRes2.black));
        RobotoTypefaces.applyRobotoMedium(titleTextView, getActivity());

        TextView messageTextView = dialog.getMessageView();
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageTextView.setTextColor(getResources().getColor(ColorRes2.grey_dialog_message));
        RobotoTypefaces.applyRobotoRegular(messageTextView, getActivity());

        ButtonFlat okTextView = dialog.getAcceptButton();
        TextView okText = okTextView.getTextView();
        // setText with a resource id loads that string, so the accept button reads as a return
        // action.
        okText.setText(StringIds.button_return_uppercase);
        okText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        okText.setTextColor(getResources().getColor(ColorRes2.grey_positive_text));
        RobotoTypefaces.applyRobotoRegular(okText, getActivity());

        ButtonFlat cancelTextView = dialog.getCancelButton();
        TextView cancelText = cancelTextView.getTextView();
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelText.setTextColor(getResources().getColor(ColorRes2.grey_negative_text));
        RobotoTypefaces.applyRobotoRegular(cancelText, getActivity());

        // The listener is notified before closeAndExit, so it sees onboarding still active and the
        // activity not yet finishing.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitListener != null) {
                    exitListener.onExit();
                }
                closeAndExit();
            }
        });

        return dialog;
    }
}

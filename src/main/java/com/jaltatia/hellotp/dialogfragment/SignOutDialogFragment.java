/*
 * Asks the user to confirm signing out in a MessageDialog with fixed text, sizes, colors and
 * Roboto faces, and reports confirmation to a SignOutListener. The listener comes from
 * setSignOutListener when that was called before attach, and otherwise from the hosting activity.
 * Cancel only dismisses; accept dismisses unless the activity is finishing and always calls
 * onSignOut.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;

import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class SignOutDialogFragment extends DialogFragment {

    private SignOutListener signOutListener;

    public void setSignOutListener(SignOutListener signOutListener) {
        this.signOutListener = signOutListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A listener set before attach is kept, and in that case the activity is not required to
        // implement the interface.
        if (this.signOutListener != null) {
            return;
        }

        if (activity instanceof SignOutListener) {
            signOutListener = (SignOutListener) activity;
        } else {
            // With no listener set and an activity that does not implement SignOutListener,
            // attaching fails with this exception.
            throw new IllegalArgumentException("fragment must implement SignoutListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MessageDialog messageDialog = new MessageDialog(getActivity(),
                getString(StringIds.alert_confirm_sign_out_title),
                getString(StringIds.alert_confirm_sign_out_message));
        messageDialog.setCancelText(getString(StringIds.common_cancel));

        messageDialog.show();

        TextView titleView = messageDialog.getTitleView();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        titleView.setTextColor(getResources().getColor(ColorRes2.dark_gray));

        RobotoTypefaces.applyRobotoMedium(titleView, getActivity());

        TextView messageView = messageDialog.getMessageView();
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        messageView.setTextColor(getResources().getColor(ColorRes2.brownish_grey));

        RobotoTypefaces.applyRobotoRegular(messageView, getActivity());

        TextView acceptTextView = messageDialog.getAcceptButton().getTextView();
        acceptTextView.setAllCaps(false);
        // The accept button reuses the sign-out title string resource as its label, passed by
        // resource id.
        acceptTextView.setText(StringIds.alert_confirm_sign_out_title);
        acceptTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        acceptTextView.setTextColor(getResources().getColor(ColorRes2.button_link_text_primary));
        RobotoTypefaces.applyRobotoMedium(acceptTextView, getActivity());

        TextView cancelTextView = messageDialog.getCancelButton().getTextView();
        cancelTextView.setAllCaps(false);
        cancelTextView.setText(getString(StringIds.common_cancel));
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        cancelTextView.setTextColor(getResources().getColor(ColorRes2.button_link_text_primary));
        RobotoTypefaces.applyRobotoMedium(cancelTextView, getActivity());

        // Cancel dismisses the fragment and does not notify the listener.
        messageDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        messageDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips dismiss while the activity is finishing, yet onSignOut still runs in both
                // cases.
                if (!getActivity().isFinishing()) {
                    dismiss();
                }
                signOutListener.onSignOut();
            }
        });

        return messageDialog;
    }


    /**
     * Signout Listener
     */
    public interface SignOutListener {
        void onSignOut();
    }
}

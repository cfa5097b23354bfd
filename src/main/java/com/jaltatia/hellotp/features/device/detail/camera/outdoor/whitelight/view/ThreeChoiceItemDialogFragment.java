/*
 * DialogFragment that builds and styles a ThreeChoiceItemDialog. The title and message come from
 * the fragment arguments, while the accept and reject text and listeners are set through setters
 * before the dialog is created. onCreateDialog shows the dialog so its views exist, styles every
 * text view, applies the default labels and then the caller's overrides. show and dismiss log
 * exceptions instead of throwing them.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.RobotoTypefaces;

import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class ThreeChoiceItemDialogFragment extends DialogFragment {

    private View.OnClickListener cancelListener = null;
    private View.OnClickListener acceptListener = null;
    private View.OnClickListener rejectListener = null;
    /**
     * A null value keeps the default label set in onCreateDialog.
     */
    private String acceptText;
    private String rejectText;

    public void setRejectText(String rejectText) {
        this.rejectText = rejectText;
    }

    public void setRejectListener(View.OnClickListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    public void setAcceptText(String acceptText) {
        this.acceptText = acceptText;
    }

    public void setAcceptListener(View.OnClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // Any exception from dismissal is logged, not rethrown.
            AppLog.error(ActionDialogFragment.class.getSimpleName(), "dismiss ActionDialog failed", e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The arguments must have been set; a missing title yields null, which
        // ThreeChoiceItemDialog.setTitle turns into a hidden title.
        String title = getArguments().getString("InfoDialogFragment.ARGS_TITLE");
        String message = getArguments().getString("InfoDialogFragment.ARGS_MESSAGE");

        ThreeChoiceItemDialog itemDialog = new ThreeChoiceItemDialog(getActivity(), title, message);

        // Showing here runs the dialog's onCreate, so the getters below return views instead of
        // null.
        itemDialog.show();

        TextView titleTextView = itemDialog.getTitleView();
        // Sizes are 20sp for the title, 16sp for the message and 15sp for each button.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleTextView.setTextColor(getResources().getColor(ColorRes2.black));
        RobotoTypefaces.applyRobotoMedium(titleTextView, getActivity());

        TextView messageTextView = itemDialog.getMessageView();
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageTextView.setTextColor(getResources().getColor(ColorRes2.black));
        RobotoTypefaces.applyRobotoRegular(messageTextView, getActivity());

        TextView cancelButton = itemDialog.getCancelButton();
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelButton.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoRegular(cancelButton, getActivity());

        TextView acceptButton = itemDialog.getAcceptButton();
        // Default labels are set first so the non-null overrides further down replace them.
        acceptButton.setText(StringIds.button_ok);
        acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        acceptButton.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoRegular(acceptButton, getActivity());

        TextView rejectButton = itemDialog.getRejectButton();
        rejectButton.setText(StringIds.button_reject);
        rejectButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rejectButton.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoRegular(rejectButton, getActivity());
        // setCancelText writes to the view directly, which is only possible because the dialog is
        // already shown.
        itemDialog.setCancelText(getString(StringIds.button_cancel));

        // Values are copied to the dialog only here, so setters called on this fragment after
        // onCreateDialog have no effect on an existing dialog.
        if (acceptText != null) {
            itemDialog.setAcceptText(acceptText);
        }
        if (acceptListener != null) {
            itemDialog.setAcceptListener(acceptListener);
        }
        if (rejectText != null) {
            itemDialog.setRejectText(rejectText);
        }
        if (rejectListener != null) {
            itemDialog.setRejectListener(rejectListener);
        }

        return itemDialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Any exception from showing is logged, so the caller continues without the dialog.
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            AppLog.error(ActionDialogFragment.class.getSimpleName(), "Show ActionDialog failed", e);
        }
    }

}

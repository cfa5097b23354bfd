/*
 * Builds a leave-setup confirmation on a MessageDialog, reading title and message from arguments
 * under the InfoDialogFragment keys. It restyles every text view with fixed sizes, colors and
 * Roboto faces. Cancel dismisses the fragment, and exit runs the listener given to
 * setExitClickListener when one was set before the dialog is created.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;

import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class SetupExitDialogFragment extends InfoDialogFragment {

    private String title;
    private String message;
    private View.OnClickListener cancelListener = null;
    private View.OnClickListener exitListener = null;

    public void setExitClickListener(View.OnClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must already hold these keys, or getArguments() is null and this throws. The
        // keys carry the InfoDialogFragment prefix rather than this class name, so callers fill
        // them the same way as for that class.
        title = getArguments().getString("InfoDialogFragment.ARGS_TITLE");
        message = getArguments().getString("InfoDialogFragment.ARGS_MESSAGE");

        MessageDialog messageDialog = new MessageDialog(getActivity(), title, message);
        // This literal is replaced below, where the cancel button's text view gets the uppercase
        // cancel string.
        messageDialog.setCancelText("Cancel");

        messageDialog.show();

        TextView titleView = messageDialog.getTitleView();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        titleView.setTextColor(getResources().getColor(ColorRes2.black));
        RobotoTypefaces.applyRobotoMedium(titleView, getActivity());

        TextView messageView = messageDialog.getMessageView();
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        messageView.setTextColor(getResources().getColor(ColorRes2.grey_dialog_message));
        RobotoTypefaces.applyRobotoRegular(messageView, getActivity());

        ButtonFlat cancelButton = messageDialog.getCancelButton();
        TextView cancelButtonTextView = cancelButton.getTextView();
        cancelButtonTextView.setText(getString(StringIds.button_cancel_uppercase));
        cancelButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        cancelButtonTextView.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoMedium(cancelButtonTextView, getActivity());

        // Dismisses through the fragment rather than the MessageDialog, so the fragment is removed
        // along with its dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ButtonFlat exitButton = messageDialog.getAcceptButton();
        TextView exitButtonTextView = exitButton.getTextView();
        exitButtonTextView.setText(getString(StringIds.button_exit));
        exitButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        exitButtonTextView.setTextColor(getResources().getColor(ColorRes2.grey_positive_text));
        RobotoTypefaces.applyRobotoMedium(exitButtonTextView, getActivity());

        // Without a listener the exit button keeps whatever handler MessageDialog gave it; this
        // fragment attaches no dismiss to that button.
        if (exitListener != null) {
            exitButton.setOnClickListener(exitListener);
        }

        return messageDialog;
    }

}

/*
 * Builds a remove-device confirmation from a MessageDialog, taking its title and message from
 * fragment arguments. It restyles the title, message, yes and cancel buttons with fixed sizes,
 * colors, Roboto faces and accessibility roles. Cancel dismisses the fragment, while the yes
 * button runs whatever listener the caller supplied through setYesClickListener.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class RemoveDeviceDialog extends DialogFragment {

    private String title;
    private String message;
    /**
     * Held only in this field and not written to saved state; it must be set before onCreateDialog
     * runs to be attached to the yes button.
     */
    private View.OnClickListener yesClickListener = null;

    public void setYesClickListener(View.OnClickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set with these two keys before the dialog is created. Without
        // arguments, getArguments() returns null and this line throws NullPointerException; a
        // missing key gives a null string.
        title = getArguments().getString("RemoveDeviceDialog.ARGS_TITLE");
        message = getArguments().getString("RemoveDeviceDialog.ARGS_MESSAGE");

        MessageDialog messageDialog = new MessageDialog(getActivity(), title, message);
        int buttonCancel = StringIds.button_cancel;
        messageDialog.setCancelText(this.getString(buttonCancel));

        // The dialog is shown first, so every text size, color and typeface below is applied to
        // the already showing dialog.
        messageDialog.show();

        TextView titleView = messageDialog.getTitleView();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        titleView.setTextColor(getResources().getColor(ColorRes2.dark_gray));
        // Marks the title as a heading for accessibility services; the two button labels below are
        // marked as buttons.
        AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        RobotoTypefaces.applyRobotoMedium(titleView, getActivity());

        TextView messageView = messageDialog.getMessageView();
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        messageView.setTextColor(getResources().getColor(ColorRes2.brownish_grey));
        RobotoTypefaces.applyRobotoRegular(messageView, getActivity());

        ButtonFlat acceptButton = messageDialog.getAcceptButton();
        TextView acceptTextView = acceptButton.getTextView();
        acceptTextView.setAllCaps(false);
        acceptTextView.setText(this.getString(StringIds.button_yes));
        AccessibilityUtilsKt.defaultDelegate(acceptTextView).asButton();
        acceptTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        acceptTextView.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoMedium(acceptTextView, getActivity());

        ButtonFlat cancelButton = messageDialog.getCancelButton();
        TextView cancelTextView = cancelButton.getTextView();
        cancelTextView.setAllCaps(false);
        cancelTextView.setText(this.getString(buttonCancel));
        AccessibilityUtilsKt.defaultDelegate(cancelTextView).asButton();
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        cancelTextView.setTextColor(getResources().getColor(ColorRes2.muted_blue));
        RobotoTypefaces.applyRobotoMedium(cancelTextView, getActivity());

        messageDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Without a listener the accept button keeps whatever handler MessageDialog gave it. With
        // one, the supplied listener is set on the button, and this fragment adds no dismiss for
        // that path.
        if (yesClickListener != null) {
            acceptButton.setOnClickListener(yesClickListener);
        }

        return messageDialog;
    }
}

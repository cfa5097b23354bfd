/*
 * Shows a one-button MessageDialog whose title and message are read from the fragment arguments.
 * It applies fixed text sizes, colours and Roboto faces. For accessibility, the title is marked as
 * a heading and the OK button as a button. An optional click listener is attached to the OK button
 * only if it was set before the dialog was created.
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

import app.accessibility.ThemeColors;
import app.resources4.ColorRes2;
import app.resources4.StringIds;

public class InfoDialogFragment extends DialogFragment {

    /**
     * Keys callers must place in the arguments bundle. onCreateDialog dereferences getArguments()
     * without a null check, so arguments are required.
     */
    public static final String ARGS_TITLE = "InfoDialogFragment.ARGS_TITLE";
    public static final String ARGS_MESSAGE = "InfoDialogFragment.ARGS_MESSAGE";

    private String title;
    private String message;
    private View.OnClickListener buttonClickListener = null;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. On recreation
     * the arguments survive, but buttonClickListener is not restored.
     */
    public InfoDialogFragment() {
    }

    /**
     * This is read only in onCreateDialog, so it must be set before the dialog is created to take
     * effect.
     */
    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString(ARGS_TITLE);
        message = getArguments().getString(ARGS_MESSAGE);
        final MessageDialog dialog = new MessageDialog(getActivity(), title, message);
        dialog.show();

        final TextView titleTextView = dialog.getTitleView();
        // Marks the title as a heading so screen readers can navigate to it.
        AccessibilityUtilsKt.defaultDelegate(titleTextView).asHeading();
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleTextView.setTextColor(getResources().getColor(ColorRes2.black));
        RobotoTypefaces.applyRobotoMedium(titleTextView, getActivity());

        TextView messageTextView = dialog.getMessageView();
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageTextView.setTextColor(getResources().getColor(ColorRes2.grey_dialog_message));
        RobotoTypefaces.applyRobotoRegular(messageTextView, getActivity());

        ButtonFlat okButton = dialog.getAcceptButton();
        // Both the ButtonFlat and its inner text view are marked as buttons for accessibility
        // services.
        AccessibilityUtilsKt.defaultDelegate(okButton).asButton();
        TextView okTextView = okButton.getTextView();
        AccessibilityUtilsKt.defaultDelegate(okTextView).asButton();
        okTextView.setText(StringIds.button_ok_uppercase);
        okTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //Get primary color passing context
        okTextView.setTextColor(ThemeColors.getPrimaryColor(getContext()));
        RobotoTypefaces.applyRobotoRegular(okTextView, getActivity());

        // When no listener is set, the OK button keeps whatever click behaviour MessageDialog
        // gives it.
        if (buttonClickListener != null) {
            okButton.setOnClickListener(buttonClickListener);
        }

        return dialog;
    }
}

/*
 * Builds a confirmation dialog from a title and message passed in the fragment arguments. It wraps
 * a MessageDialog and restyles its title, message and two buttons with fixed sizes, colours,
 * Roboto typefaces and accessibility roles. Callers set the OK label, OK handler and cancel label
 * through setters. These only take effect if called before onCreateDialog runs, because that is
 * where they are applied. Showing and dismissing are wrapped so that failures are logged instead
 * of thrown.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.ColorIds;
import app.resources4.StringIds;

public class ActionDialogFragment extends DialogFragment {
    private String message;
    private String title;
    private View.OnClickListener clickListener = null;
    /**
     * -1 means "not set". With it, the OK button keeps the uppercase OK label, and likewise
     * cancelTextId at -1 keeps the uppercased cancel string.
     */
    private int okTextId = -1;
    private int cancelTextId = -1;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public void setCancelTextId(final int textId) {
        this.cancelTextId = textId;
    }

    public void setOkListener(final View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setOkTextId(final int textId) {
        this.okTextId = textId;
    }

    /**
     * Any exception from the base dismiss is logged under this class's name and swallowed, so the
     * caller carries on.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (final Exception e) {
            AppLog.error(ActionDialogFragment.class.getSimpleName(), "dismiss ActionDialog failed", e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Arguments must be set before the dialog is created, or getArguments() returns null and
        // this line throws. A missing key only yields a null title or message.
        title = getArguments().getString("InfoDialogFragment.ARGS_TITLE");
        message = getArguments().getString("InfoDialogFragment.ARGS_MESSAGE");
        MessageDialog dialog = new MessageDialog(getActivity(), title, message);
        dialog.setCancelText(getString(StringIds.button_cancel).toUpperCase());
        dialog.show();

        TextView titleView = dialog.getTitleView();
        TextView messageView = dialog.getMessageView();
        ButtonFlat cancelButton = dialog.getCancelButton();
        ButtonFlat acceptBtn = dialog.getAcceptButton();

        AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(getResources().getColor(ColorIds.black));
        RobotoTypefaces.applyRobotoMedium(titleView, getActivity());

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(getResources().getColor(ColorIds.black));
        RobotoTypefaces.applyRobotoRegular(messageView, getActivity());

        TextView cancelTextView = cancelButton.getTextView();
        AccessibilityUtilsKt.defaultDelegate(cancelTextView).asButton();
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelTextView.setTextColor(getResources().getColor(ColorIds.muted_blue));
        RobotoTypefaces.applyRobotoRegular(cancelTextView, getActivity());

        // dismissAllowingStateLoss lets a cancel tap close the dialog even after the host's state
        // has been saved, where a plain dismiss could throw.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });


        TextView acceptTextView = acceptBtn.getTextView();
        AccessibilityUtilsKt.defaultDelegate(acceptTextView).asButton();
        acceptTextView.setText(StringIds.button_ok_uppercase);
        acceptTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        acceptTextView.setTextColor(getResources().getColor(ColorIds.muted_blue));
        RobotoTypefaces.applyRobotoRegular(acceptTextView, getActivity());

        // Applied after the default OK text, so a set okTextId replaces it, while -1 keeps the
        // uppercase OK string set above.
        if (okTextId != -1) {
            acceptTextView.setText(okTextId);
        }

        // Only a supplied listener replaces the accept button's click handler; otherwise this
        // method sets none.
        if (okListener != null) {
            acceptBtn.setOnClickListener(okListener);
        }

        if (cancelTextId != -1) {
            cancelTextView.setText(cancelTextId);
        }

        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }

        return dialog;
    }

    /**
     * Exceptions from the base show, such as a fragment commit after the host's state is saved,
     * are logged rather than propagated, so the dialog simply does not appear.
     */
    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            super.show(manager, tag);
        } catch (final Exception e) {
            AppLog.error(ActionDialogFragment.class.getSimpleName(), "Show ActionDialog failed", e);
        }
    }
}

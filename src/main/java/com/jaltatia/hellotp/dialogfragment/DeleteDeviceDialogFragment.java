/*
 * Asks the user to confirm deleting a device, using a restyled MessageDialog whose title is the
 * delete label. The host activity must implement DeleteListener: onAttach casts the host to it,
 * and the accept button forwards the confirmation to it. Cancel dismisses without calling the
 * listener.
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
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.RobotoTypefaces;

import resources.ColorIds;
import app.resources4.StringIds;

public class DeleteDeviceDialogFragment extends DialogFragment {
    private DeleteListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement DeleteListener fails here with a ClassCastException at
        // attach time, not at the later tap.
        listener = (DeleteListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MessageDialog dialog = new MessageDialog(getActivity(),
                getString(StringIds.button_delete),
                getString(StringIds.alert_confirm_delete_device));
        dialog.setCancelText(getString(StringIds.button_cancel));
        dialog.show();

        TextView titleView = dialog.getTitleView();
        TextView messageView = dialog.getMessageView();
        ButtonFlat cancelButton = dialog.getCancelButton();
        ButtonFlat acceptBtn = dialog.getAcceptButton();

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(getResources().getColor(ColorIds.dark_gray));
        RobotoTypefaces.applyRobotoMedium(titleView, getActivity());

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(getResources().getColor(ColorIds.brownish_grey));
        RobotoTypefaces.applyRobotoRegular(messageView, getActivity());

        TextView acceptTextView = acceptBtn.getTextView();
        // setAllCaps(false) keeps both button labels in their resource case, and both are set
        // explicitly here rather than relying on MessageDialog's defaults.
        acceptTextView.setAllCaps(false);
        acceptTextView.setText(getString(StringIds.button_delete));
        acceptTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        acceptTextView.setTextColor(getResources().getColor(ColorIds.muted_blue));
        RobotoTypefaces.applyRobotoMedium(acceptTextView, getActivity());

        TextView cancelTextView = cancelButton.getTextView();
        cancelTextView.setAllCaps(false);
        cancelTextView.setText(getString(StringIds.button_cancel));
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelTextView.setTextColor(getResources().getColor(ColorIds.muted_blue));
        RobotoTypefaces.applyRobotoMedium(cancelTextView, getActivity());

        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.info("DeleteDeviceDialogFragment", "Delete device from device list");
                // The listener runs before the dismiss. If it has started finishing the host
                // activity, the dismiss is skipped and the dialog is left to the finishing
                // activity.
                listener.onDeleteDevice();

                if (!getActivity().isFinishing()) {
                    dismiss();
                }
            }
        });
        return dialog;
    }

    public interface DeleteListener {
        void onDeleteDevice();
    }
}

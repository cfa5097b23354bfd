/*
 * Shows a translucent, title-less dialog once a firmware update has finished. Its done button
 * dismisses the dialog and asks the host FirmwareUpdateActivity to show a fragment by tag, so the
 * fragment only works when hosted by that activity.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.device.firmwareupdate.FirmwareUpdateActivity;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class FirmwareUpdateDoneDialogue extends DialogFragment {
    @Override
    public FirmwareUpdateDoneDialog onCreateDialog(Bundle savedInstanceState) {
        FirmwareUpdateDoneDialog dialog = new FirmwareUpdateDoneDialog(getActivity());
        dialog.show();
        return dialog;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public class FirmwareUpdateDoneDialog extends Dialog {

        Context context;

        public FirmwareUpdateDoneDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must come before setContentView, because window features cannot be requested once
            // content exists.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_update_firmware_done);

            final Button doneButton = (Button) findViewById(ViewIds.firmware_succeed_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() here is the dialog's own, while getActivity() resolves to the
                    // outer fragment. The cast throws ClassCastException if the host is any other
                    // activity.
                    dismiss();
                    ((FirmwareUpdateActivity) getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT", null);
                }
            });
        }
    }
}

/*
 * Shows a full-screen translucent, title-less dialog from the reset layout whose got-it button
 * only dismisses it. The fragment creates, shows and returns the inner dialog with no arguments,
 * saved state or callbacks to the host, so nothing is reported back when the user closes it.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class ResetYourSRDialogFragment extends DialogFragment {

    public class ResetIxlaDexDialog extends Dialog {

        Context context;

        public ResetIxlaDexDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Requesting no title has to happen before content is set, so it comes first in
            // onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_reset_smart_router);

            findViewById(ViewIds.got_it_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public ResetIxlaDexDialog onCreateDialog(Bundle savedInstanceState) {
        ResetIxlaDexDialog unableToSetupDialog = new ResetIxlaDexDialog(getActivity());
        unableToSetupDialog.show();
        return unableToSetupDialog;
    }
}

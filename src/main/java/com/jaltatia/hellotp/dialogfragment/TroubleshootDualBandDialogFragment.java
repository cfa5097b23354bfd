/*
 * Translucent full-screen yes/no prompt, built from the dialog_troubleshoot_dual_band layout,
 * whose answer goes to the host activity. onAttach casts the activity to DualBandListener, and the
 * inner dialog's click handlers read that listener. Each of the three views dismisses the dialog.
 * Yes and no first report the choice.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

public class TroubleshootDualBandDialogFragment extends DialogFragment {

    public interface DualBandListener {
        void onYesClicked();
        void onNoClicked();
    }

    private DualBandListener listener;

    @Override
    public DualBandDialog onCreateDialog(Bundle savedInstanceState) {
        DualBandDialog d = new DualBandDialog(getActivity());
        d.show();
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement DualBandListener makes this cast throw
        // ClassCastException during attach.
        listener = (DualBandListener) activity;
    }

    /**
     * The class is an inner (non-static) class so its click handlers can reach the fragment's
     * listener field.
     */
    public class DualBandDialog extends Dialog {

        Context context;

        public DualBandDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // A window feature must be requested before content is set, which is why this call
            // comes ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_troubleshoot_dual_band);

            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            findViewById(ViewIds.button_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so the host receives the answer while the
                    // dialog is still on screen.
                    listener.onYesClicked();
                    dismiss();
                }
            });

            findViewById(ViewIds.button_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNoClicked();
                    dismiss();
                }
            });
        }

    }
}

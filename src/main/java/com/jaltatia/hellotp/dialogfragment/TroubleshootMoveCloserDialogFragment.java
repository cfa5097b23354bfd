/*
 * Translucent full-screen dialog offering a rescan or leaving setup, with the choice routed to the
 * host activity through MoveCloserListener. When the host is a SmartREReconfigActivity, the dialog
 * shows a different illustration. For exit, it then calls that activity's own exitSetup instead of
 * onExitSetup. The listener is taken from the activity in onAttach, and the dialog's handlers rely
 * on it being set.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.setup.smartre.SmartREReconfigActivity;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

public class TroubleshootMoveCloserDialogFragment extends DialogFragment {

    public interface MoveCloserListener {
        void onRescan();
        void onExitSetup();
    }


    private MoveCloserListener listener;

    @Override
    public MoveCloserDialog onCreateDialog(Bundle savedInstanceState) {
        MoveCloserDialog d = new MoveCloserDialog(getActivity());
        d.show();
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement MoveCloserListener makes this cast throw
        // ClassCastException during attach.
        listener = (MoveCloserListener) activity;
    }

    public class MoveCloserDialog extends Dialog {

        Context context;

        public MoveCloserDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_troubleshoot_move_closer);
            
            // The type test is made on the listener, which is the same object as the host
            // activity. A SmartREReconfigActivity host gets the move_se_closer drawable, and any
            // other host keeps the layout's image.
            if (listener instanceof SmartREReconfigActivity) {
                ((ImageView)findViewById(ViewIds.iv_move_router_closer)).setImageResource(DrawableIds.move_se_closer);
            }

            // The close icon only dismisses and notifies no listener.
            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            findViewById(ViewIds.button_rescan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rescan is reported before the dialog is dismissed.
                    listener.onRescan();
                    dismiss();
                }
            });

            findViewById(ViewIds.button_exit_setup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit reaches exitSetup on a SmartREReconfigActivity host and onExitSetup on
                    // any other host. The dialog is dismissed afterwards in both cases.
                    if (listener instanceof SmartREReconfigActivity) {
                        ((SmartREReconfigActivity) listener).exitSetup();
                    } else {
                        listener.onExitSetup();
                    }
                    dismiss();
                }
            });
        }
    }
}

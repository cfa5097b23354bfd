/*
 * Builds a full-screen translucent dialog from dialog_move_your_device and wires its three
 * controls. The restart button closes the dialog, finishes the host activity and opens
 * SoftAPSetupActivity. The exit button closes the dialog, asks the host TPActivity to dismiss its
 * own dialog and finishes the host. The close image only closes the dialog. The inner dialog class
 * is non-static, so its listeners can call the fragment's getActivity and startActivity.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Asks to move the smart plug or bulb closer to the router, then to start quick setup over or
 * leave it; like WeakSignalDialogFragment it needs no listener from the host.
 */
public class MoveYourSmartPlugDialogFragment extends DialogFragment {

    @Override
    public MoveYourSmartPlugDialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity must not be null here, because the dialog uses it as its context.
        MoveYourSmartPlugDialog d = new MoveYourSmartPlugDialog(getActivity());
        d.show();
        return d;
    }

    public class MoveYourSmartPlugDialog extends Dialog {

        public MoveYourSmartPlugDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // requestWindowFeature must come before setContentView, because the window rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_move_your_device);
            View restartButton = findViewById(ViewIds.move_your_router_restart_button);
            View exitButton = findViewById(ViewIds.move_your_device_exit_button);
            View exitImage = findViewById(ViewIds.dialog_exit_image_view);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.info(MoveYourSmartPlugDialogFragment.class.getSimpleName(), "Go to the quick setup again");
                    dismiss();
                    // The intent is built from the activity before that activity is finished, and
                    // the fragment's startActivity then launches it.
                    Intent intent = new Intent(getActivity(), SoftAPSetupActivity.class);
                    getActivity().finish();
                    startActivity(intent);
                }
            });
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    ((TPActivity) getActivity()).dismissDialog();
                    getActivity().finish();
                }
            });
            exitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves the host activity running, unlike the other two buttons.
                    dismiss();
                }
            });
        }
    }
}

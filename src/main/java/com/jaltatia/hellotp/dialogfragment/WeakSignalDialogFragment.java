/*
 * Translucent full-screen dialog with start-over, close and exit-setup actions that act on the
 * host activity directly rather than through a listener. Start over finishes the host and launches
 * SoftAPSetupActivity. Exit setup treats the host as a TPActivity, asks it to dismiss its own
 * dialog, and then finishes it. onAttach only fetches the AppController singleton into
 * setupManager.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

import app.core.AppController;

public class WeakSignalDialogFragment extends DialogFragment {


    /**
     * Filled in onAttach with the AppController singleton and left protected for subclasses.
     */
    protected AppController setupManager;

    @Override
    public WeakSignalDialog onCreateDialog(Bundle savedInstanceState) {
        WeakSignalDialog d = new WeakSignalDialog(getActivity());
        d.show();
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setupManager = AppController.getInstance();
    }


    public class WeakSignalDialog extends Dialog{
        Context context;

        public WeakSignalDialog(Context context)
        {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_weak_signal);
            // The three views are looked up once and captured by the click handlers below.
            Button startOverButton = (Button)findViewById(ViewIds.start_over_button);
            View exitImageView = findViewById(ViewIds.dialog_exit_image_view);
            View exitSetupView = findViewById(ViewIds.exit_setup);
            startOverButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppLog.info(WeakSignalDialogFragment.class.getSimpleName(), "Go to the quick setup again");
                    dismiss();
                    // The intent is built from the host activity before finish. Because finish
                    // only requests teardown, the next line still starts SoftAPSetupActivity,
                    // which takes the host's place.
                    Intent intent = new Intent(getActivity(), SoftAPSetupActivity.class);
                    getActivity().finish();
                    startActivity(intent);
                }
            });
            // The close icon only dismisses, so the host activity stays open.
            exitImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            exitSetupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.info(WeakSignalDialogFragment.class.getSimpleName()," Go to the quick setup again");
                    dismiss();
                    ((TPActivity)getActivity()).dismissDialog();
                    getActivity().finish();
                }
            });

        }
    }
}

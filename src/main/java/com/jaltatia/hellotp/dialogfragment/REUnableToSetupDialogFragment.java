/*
 * Shows a full-screen translucent, title-less dialog from the unable-to-setup layout with a close
 * image, a try-again button and an exit-setup button. Each control dismisses the dialog and then
 * reports to the hosting activity through PresenterLifecycle. Callers may call requestMessageBand
 * or requestSubtitle before the dialog is built to reveal an extra message band. The inner dialog
 * reads those flags in its onCreate, and they survive recreation through the saved-instance
 * bundle. The flags also change which callback the close image fires.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.presenter.PresenterLifecycle;

public class REUnableToSetupDialogFragment extends DialogFragment {

    /**
     * Both flags are read only in the inner dialog's onCreate, so a request made after that point
     * does not change the visible dialog.
     */
    private boolean messageBandRequested = false;
    private boolean subtitleRequested = false;

    protected AppController deviceSetupManager;
    /**
     * Assigned in onAttach from the hosting activity; every click handler checks it for null
     * before calling it.
     */
    PresenterLifecycle flowListener;

    public class UnableToSetupDialog extends Dialog {

        Context context;

        public UnableToSetupDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        /**
         * Reveals the message band and overwrites its title and text with the second subtitle and
         * description strings. Because the band is made visible here too, subtitleRequested works
         * without messageBandRequested.
         */
        private void showSubtitleMessage() {
            findViewById(ViewIds.message_band).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewIds.message_band_title)).setText(StringIds.re_unable_setup_subtitle2);
            ((TextView) findViewById(ViewIds.message_band_text)).setText(StringIds.re_unable_setup_desc2);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The no-title feature has to be requested before content is set, which is why this
            // call precedes super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_re_unable_to_setup);

            if (messageBandRequested) {
                findViewById(ViewIds.message_band).setVisibility(View.VISIBLE);
            }
            if (subtitleRequested) {
                showSubtitleMessage();
            }

            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  try again");
                    dismiss();
                    if (flowListener != null) {
                        // With no request made, the close image behaves like exit setup. Once
                        // either flag is set it behaves like try again: for example, after
                        // requestSubtitle() a tap calls onExitClicked.
                        if (!isAnyRequested()) {
                            flowListener.onExitSetup();
                        } else {
                            flowListener.onExitClicked();
                        }
                    }
                }
            });

            findViewById(ViewIds.button_try_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  try again");
                    dismiss();
                    if (flowListener != null) {
                        flowListener.onExitClicked();
                    }
                }
            });

            findViewById(ViewIds.button_exit_setup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  exit installation guide");
                    dismiss();
                    if (flowListener != null) {
                        flowListener.onExitSetup();
                    }
                }
            });
        }
    }

    @Override
    public UnableToSetupDialog onCreateDialog(Bundle savedInstanceState) {
        UnableToSetupDialog unableToSetupDialog = new UnableToSetupDialog(getActivity());
        unableToSetupDialog.show();
        return unableToSetupDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        deviceSetupManager = AppController.getInstance();
        // The hosting activity must implement PresenterLifecycle; otherwise this cast throws
        // ClassCastException while attaching.
        flowListener = (PresenterLifecycle) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the request flags when the fragment is recreated. This runs before
        // onCreateDialog, so the inner dialog sees the restored values.
        if (savedInstanceState != null) {
            messageBandRequested = savedInstanceState.getBoolean("messageBandRequested", false);
            subtitleRequested = savedInstanceState.getBoolean("subtitleRequested", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("messageBandRequested", messageBandRequested);
        outState.putBoolean("subtitleRequested", subtitleRequested);
    }

    private boolean isAnyRequested() {
        return messageBandRequested || subtitleRequested;
    }

    public void requestMessageBand() {
        messageBandRequested = true;
    }

    public void requestSubtitle() {
        subtitleRequested = true;
    }
}

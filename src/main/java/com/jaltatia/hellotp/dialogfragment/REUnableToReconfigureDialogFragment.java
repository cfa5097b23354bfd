/*
 * Shows a translucent dialog for a failed reconfiguration, with a close icon, a try-again button
 * and an exit-setup button. Each of the three dismisses the dialog and then notifies the hosting
 * activity through PresenterLifecycle. onAttach caches the AppController and keeps the activity as
 * the presenter, and onCreateDialog builds the dialog and shows it at once. When the dialog's
 * context is a SmartREQuickSetupActivity, the title and description are replaced with the
 * check-network texts.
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

import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.util.AppLog;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.presenter.PresenterLifecycle;

public class REUnableToReconfigureDialogFragment extends DialogFragment {
    protected AppController sessionManager;
    /**
     * The attached activity, cast in onAttach; the button callbacks skip it when it is null.
     */
    PresenterLifecycle presenter;

    /**
     * Uses the plain Dialog show and dismiss, so it opens and closes without card animations.
     */
    public class UnableToReconfigureDialog extends Dialog {
        Context context;

        public UnableToReconfigureDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.dialog_re_unable_to_reconfigure);
            // context comes from getActivity(), so this tests which activity hosts the fragment.
            if(context instanceof  SmartREQuickSetupActivity)
            {
                TextView tvTitle = (TextView) findViewById(ViewIds.tv_check_title);
                tvTitle.setText(getString(StringIds.troubleshoot_check_network_title));
                TextView tvDesc = (TextView) findViewById(ViewIds.tv_check_content);
                tvDesc.setText(getString(StringIds.check_network_band_message));
            }
            // The close icon and try-again both call onExitClicked; only exit-setup calls
            // onExitSetup.
            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  try again");
                            // Dismiss comes before the presenter call, so the dialog is already
                            // closing when the activity reacts.
                            dismiss();

                            if (presenter != null) {
                                presenter.onExitClicked();
                            }
                        }
                    }
            );
            findViewById(ViewIds.button_try_again).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  try again");
                            dismiss();

                            if (presenter != null) {
                                presenter.onExitClicked();
                            }

                        }
                    }
            );
            findViewById(ViewIds.button_exit_setup).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLog.info("REUnableToSetupDialogFragment", "failed to connect to range extender.  exit installation guide");
                            dismiss();

                            if (presenter != null) {
                                presenter.onExitSetup();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public UnableToReconfigureDialog onCreateDialog(Bundle savedInstanceState) {
        // Showing here runs onCreate, which wires all three buttons before the dialog is returned.
        UnableToReconfigureDialog clientDetailsDialog = new UnableToReconfigureDialog(getActivity());
        clientDetailsDialog.show();
        return clientDetailsDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sessionManager = AppController.getInstance();
        // The hosting activity must implement PresenterLifecycle, or this cast throws
        // ClassCastException.
        presenter = (PresenterLifecycle) activity;
    }
}

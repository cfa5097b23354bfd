/*
 * Shows an installation-failure dialog with two description texts taken from the arguments, a
 * start-over button and an exit view. Start over dismisses the dialog and then notifies a
 * StartOverListener, which is the host activity if it implements that interface. Exit notifies the
 * listener given through setExitListener, dismisses the dialog and finishes the host activity. The
 * texts are bound to the views in the dialog's onCreate.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class InstallationFailedDialogFragment extends DialogFragment {

    /**
     * Filled from the arguments in onCreateDialog; when a key is absent the field stays null, and
     * setText shows empty text.
     */
    private String topText;
    private String bottomText;
    /**
     * Comes only from onAttach, and only when the host activity implements StartOverListener.
     */
    private StartOverListener startOverListener;
    /**
     * Comes only from setExitListener; when null, exit still dismisses and finishes the activity.
     */
    private InstallationExitListener exitListener;

    /**
     * Start Over callback listener pattern
     */
    public interface StartOverListener {
        void onStartOver();
    }

    /**
     * Exit Setup callback listener pattern
     */
    public interface InstallationExitListener {
        void onExit();
    }

    public void setExitListener(InstallationExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof StartOverListener) {
            this.startOverListener = (StartOverListener) activity;
        }
    }

    @Override
    public InstallationFailedDialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The containsKey checks mean a missing key leaves the field as it was instead of
            // resetting it.
            if (getArguments().containsKey("InstallationFailedDialogFragment.ARG_TEXT_TOP")) {
                this.topText = getArguments().getString("InstallationFailedDialogFragment.ARG_TEXT_TOP");
            }

            if (getArguments().containsKey("InstallationFailedDialogFragment.ARG_TEXT_BOTTOM")) {
                this.bottomText = getArguments().getString("InstallationFailedDialogFragment.ARG_TEXT_BOTTOM");
            }
        }

        InstallationFailedDialog dialog = new InstallationFailedDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public class InstallationFailedDialog extends Dialog {

        Context context;

        public InstallationFailedDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_installation_failed);

            Button startOverBtn = (Button) findViewById(ViewIds.start_over_button);
            View exitImageView = findViewById(ViewIds.dialog_exit_image_view);
            // Runs after setContentView, because the description views only exist once the layout
            // is inflated.
            bindTexts();

            startOverBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppLog.info("InstallationFailedDialogFragment", "failed to find the smart Plug. Go to the quick setup again");
                    // Dismisses before notifying, so a null listener simply closes the dialog.
                    InstallationFailedDialog.this.dismiss();
                    if (startOverListener != null) {
                        startOverListener.onStartOver();
                    }
                }
            });

            exitImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, and the host activity is finished
                    // whether or not a listener is set.
                    if (exitListener != null) {
                        exitListener.onExit();
                    }
                    InstallationFailedDialog.this.dismiss();
                    getActivity().finish();
                }
            });
        }

        /**
         * Copies topText and bottomText into the two description views; a null value shows as
         * empty text.
         */
        private void bindTexts() {
            TextView topDescriptionTextView = (TextView) this.findViewById(ViewIds.installation_failed_first_desc);
            TextView bottomDescriptionTextView = (TextView) this.findViewById(ViewIds.installation_failed_sec_desc);
            topDescriptionTextView.setText(topText);
            bottomDescriptionTextView.setText(bottomText);
        }
    }

}

/*
 * Reports a failed install in a translucent dialog whose title, two descriptions and button label
 * come from arguments written by newInstance. When attached, the fragment casts the host activity
 * to PresenterLifecycle and, if it implements InstallFailedListener, keeps it as listener. The
 * done button dismisses and notifies the listener when one exists; otherwise it dismisses and
 * calls host.onExitClicked. The exit image dismisses and either notifies the listener or finishes
 * the activity and opens the main screen. Null or empty strings leave the layout's own texts.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.util.AppLog;

import app.presenter.PresenterLifecycle;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import navigation.AppNavigator;

public class InstallFailedDialogFragment extends TPDialogFragment {

    /**
     * Log tag for the navigation messages below.
     */
    private static final String TAG = "InstallFailedDialogFragment";

    /**
     * The keys are private, so instances carrying text are built through newInstance.
     */
    private static final String ARGS_TITLE = "InstallFailedDialogFragment.ARGS_TITLE";
    private static final String ARGS_MESSAGE1 = "InstallFailedDialogFragment.ARGS_MESSAGE1";
    private static final String ARGS_MESSAGE2 = "InstallFailedDialogFragment.ARGS_MESSAGE2";
    private static final String ARGS_BUTTON_TEXT = "InstallFailedDialogFragment.ARGS_BUTTON_TEXT";

    /**
     * Set only when the host activity implements the interface; when null, the fallback paths in
     * the click handlers run.
     */
    InstallFailedListener listener;
    /**
     * First set through setHost in newInstance, then overwritten in onAttach with the host
     * activity.
     */
    PresenterLifecycle host;

    public interface InstallFailedListener {
        void onInstallFailedAction();
    }

    public static InstallFailedDialogFragment newInstance(PresenterLifecycle host, String title, String desc1, String desc2, String buttonText) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_MESSAGE1, desc1);
        args.putString(ARGS_MESSAGE2, desc2);
        args.putString(ARGS_BUTTON_TEXT, buttonText);
        InstallFailedDialogFragment fragment = new InstallFailedDialogFragment();
        fragment.setArguments(args);
        // onAttach later replaces this value with the host activity.
        fragment.setHost(host);
        return fragment;
    }

    private String title;
    private String description1;
    private String description2;
    private String buttonText;

    @Override
    public InstallFailedDialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, all four strings stay null, and the dialog shows the layout's default
        // texts.
        if (null != args) {
            title = args.getString(ARGS_TITLE);
            description1 = args.getString(ARGS_MESSAGE1);
            description2 = args.getString(ARGS_MESSAGE2);
            buttonText = args.getString(ARGS_BUTTON_TEXT);
        }
        InstallFailedDialog dialog = new InstallFailedDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public void setHost(PresenterLifecycle host) {
        this.host = host;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement PresenterLifecycle.
        this.host = (PresenterLifecycle)activity;
        if (activity instanceof InstallFailedListener) {
            listener = (InstallFailedListener) activity;
        }
    }

    public class InstallFailedDialog extends Dialog {

        Context context;

        public InstallFailedDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_install_failed);

            // TextUtils.isEmpty is true for both null and "", so either case keeps the layout's
            // text.
            if (!TextUtils.isEmpty(title)) {
                ((TextView)findViewById(ViewIds.install_failed_title)).setText(title);
            }

            if (!TextUtils.isEmpty(description1)) {
                TextView desc1 = (TextView)findViewById(ViewIds.install_failed_desc1);
                desc1.setText(description1);
            }

            if (!TextUtils.isEmpty(description2)) {
                TextView desc2 = (TextView)findViewById(ViewIds.install_failed_desc2);
                desc2.setText(description2);
            }

            Button button = (Button) findViewById(ViewIds.done_button);

            if (!TextUtils.isEmpty(buttonText)) {
                button.setText(buttonText);
            }

            // A listener takes precedence; without one, the done path goes to goToJoinNetwork
            // through onDoneClicked.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        dismiss();
                        listener.onInstallFailedAction();
                    } else {
                        onDoneClicked(InstallFailedDialog.this);
                    }
                }
            } );

            // The exit view takes the goBackToDeviceList path.
            View v = findViewById(ViewIds.dialog_exit_image_view);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExitImageClicked(InstallFailedDialog.this);
                }
            });
        }

        /**
         * The dialog is dismissed first. Then the listener is notified, or, with no listener, the
         * host activity is finished and the main screen is opened if it is active.
         */
        private void goBackToDeviceList() {
            AppLog.info(TAG, "failed to install re. go back to device list.");
            dismiss();
            if (null != listener) {
                listener.onInstallFailedAction();
            }
            else
            {
                getActivity().finish();
                AppNavigator.openMainIfActive(getActivity());
            }
        }

        /**
         * Dismisses before delegating to the host's onExitClicked, so the dialog is closed before
         * the host reacts.
         */
        private void goToJoinNetwork() {
            AppLog.info(TAG, "failed to install re. go to join network.");

            InstallFailedDialog.this.dismiss();
            host.onExitClicked();
        }

        /**
         * Package-private hooks that route done and exit clicks to the given dialog's navigation
         * methods.
         */
        void onDoneClicked(InstallFailedDialog self) {
            self.goToJoinNetwork();
        }

        void onExitImageClicked(InstallFailedDialog self) {
            self.goBackToDeviceList();
        }
    }

}

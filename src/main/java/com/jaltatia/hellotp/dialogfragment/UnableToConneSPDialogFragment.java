/*
 * Translucent full-screen dialog with try-again, manual-connect and exit actions, forwarded to the
 * host activity's PresenterLifecycle methods. Callers may supply up to four tip strings through
 * the setters before the dialog is created. onCreate copies each non-empty tip into its TextView
 * and leaves the layout's own text for the rest. onAttach refuses any host that is not a
 * PresenterLifecycle, so an attached fragment always has a listener. Every button logs, dismisses,
 * and then calls it.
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

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

import app.core.AppController;

import app.presenter.PresenterLifecycle;

public class UnableToConneSPDialogFragment extends DialogFragment {


    /**
     * Filled with the AppController singleton in onAttach and left protected for subclasses.
     */
    protected AppController setupManager;

    /**
     * The tips start as null, which TextUtils.isEmpty counts as empty, so the layout's text stays
     * until a setter stores a non-empty value.
     */
    String firstTipTitle = null;
    String firstTipDesc = null;
    String secondTipTitle = null;
    String secondTipDesc = null;


    /**
     * Set only in onAttach, from the host activity itself.
     */
    PresenterLifecycle listener;


    @Override
    public UnableToConnectDialog onCreateDialog(Bundle savedInstanceState) {
        final UnableToConnectDialog unableToConnectDialog = new UnableToConnectDialog(getActivity());
        unableToConnectDialog.show();
        return unableToConnectDialog;
    }

    /**
     * The setters only store values. A tip reaches the screen only if it is set before the
     * dialog's onCreate runs, because the text is applied there once and never refreshed.
     */
    public void setFirstTipDesc(String firstTipDesc) {
        this.firstTipDesc = firstTipDesc;
    }

    public void setFirstTipTitle(String firstTipTitle) {
        this.firstTipTitle = firstTipTitle;
    }

    public void setSecondTipDesc(String secondTipDesc) {
        this.secondTipDesc = secondTipDesc;
    }

    public void setSecondTipTitle(String secondTipTitle) {
        this.secondTipTitle = secondTipTitle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setupManager = AppController.getInstance();
        // The type check turns a wrong host into an IllegalArgumentException at attach time,
        // instead of a failure later in a click handler.
        if( activity instanceof PresenterLifecycle){
            listener = (PresenterLifecycle) activity;
        } else{
            throw new IllegalArgumentException("Must implement IDeviceSetupListener");
        }
    }


    public class UnableToConnectDialog extends Dialog{
        Context context;

        public UnableToConnectDialog(Context context)
        {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_unable_connect);
            // The two buttons and the close icon are looked up once here and captured by the
            // handlers below.
            Button tryAgainButton = (Button)findViewById(ViewIds.button_try_again);
            Button manualConnectButton = (Button) findViewById(ViewIds.button_manually_connect);
            View exitImageView = findViewById(ViewIds.dialog_exit_image_view);
            // Example: with firstTipTitle set and the other three left null, only first_tip_title
            // is overwritten. The other three views keep their layout text.
            if(!TextUtils.isEmpty(firstTipTitle)) {
                ((TextView) findViewById(ViewIds.first_tip_title)).setText(firstTipTitle);
            }
            if(!TextUtils.isEmpty(firstTipDesc)) {
                ((TextView) findViewById(ViewIds.first_tip_desc)).setText(firstTipDesc);
            }
            if(!TextUtils.isEmpty(secondTipTitle)) {
                ((TextView) findViewById(ViewIds.second_tip_title)).setText(secondTipTitle);
            }
            if(!TextUtils.isEmpty(secondTipDesc)) {
                ((TextView) findViewById(ViewIds.second_tip_desc)).setText(secondTipDesc);
            }

            // Try again maps to onResume2.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.info(UnableToConneSPDialogFragment.class.getSimpleName(),
                            "failed to find the smart Plug. Try to search again");
                    dismiss();
                    if (listener != null) {
                        listener.onResume2();
                    }
                }
            });
            // Manual connect maps to onPause2. It also dismisses before the callback, so the host
            // acts after the dialog starts closing.
            manualConnectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppLog.info(UnableToConneSPDialogFragment.class.getSimpleName(),
                            "manually connect to device AP");
                    dismiss();
                    if (listener != null) {
                        listener.onPause2();
                    }
                }
            });

            // The close icon maps to onExitClicked rather than a plain dismiss, so the host
            // decides what follows leaving this dialog.
            exitImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AppLog.info(UnableToConneSPDialogFragment.class.getSimpleName(),
                            "failed to find the smart Plug. Go to install guide");
                    dismiss();
                    if (listener!= null) {
                        listener.onExitClicked();
                    }
                }
            });
        }

    }
}

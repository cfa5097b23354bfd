/*
 * Shows a full-screen translucent setup-succeeded dialog whose status text and device image can be
 * overridden through setters before it is created. Its done button dismisses it and then either
 * notifies a SetupSuccessfulListener host or finishes the activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SetupSuccessfulDialogFragment extends DialogFragment {

    private String statusText = null;

    /**
     * A value of -1 means no override, so the image already in the layout stays; any other value
     * is set as the image resource.
     */
    private int deviceImageResId = -1;

    private SetupSuccessfulListener listener = null;

    public class SetupSuccessfulDialog extends Dialog {

        Context context;

        public SetupSuccessfulDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_config_succeed);

            // Null and empty status text both leave the layout's own text in place.
            if (!TextUtils.isEmpty(statusText)) {
                ((TextView) findViewById(ViewIds.sp_config_status)).setText(statusText);
            }

            if (deviceImageResId != -1) {
                ((ImageView) findViewById(ViewIds.device_image)).setImageResource(deviceImageResId);
            }

            ((Button) findViewById(ViewIds.config_succeed_done)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // getActivity here resolves to the enclosing fragment's method, since Dialog
                    // has none. With no listener the host activity is finished; otherwise
                    // onSetupFinished decides what follows.
                    if (listener == null) {
                        getActivity().finish();
                    } else {
                        listener.onSetupFinished();
                    }
                }
            });
        }
    }

    @Override
    public SetupSuccessfulDialog onCreateDialog(Bundle savedInstanceState) {
        SetupSuccessfulDialog dialog = new SetupSuccessfulDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public void setDeviceImageResId(int deviceImageResId) {
        this.deviceImageResId = deviceImageResId;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface is accepted and leaves listener null, which
        // selects the finish path in the done handler.
        if (activity instanceof SetupSuccessfulListener) {
            listener = (SetupSuccessfulListener) activity;
        }
    }

    public interface SetupSuccessfulListener {
        public void onSetupFinished();
    }
}

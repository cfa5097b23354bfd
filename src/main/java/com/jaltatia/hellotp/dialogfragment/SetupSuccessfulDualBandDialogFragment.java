/*
 * Shows a full-screen translucent success dialog for dual-band setup that asks whether to also
 * extend another band. Callers fill band, headline, status texts and device image through setters
 * before the dialog is created. The inner dialog's onCreate reads those values to fill the layout
 * and label its two buttons. The host activity receives the choice through DualBandSetupListener,
 * and onExtend gets the stored band and headline. Each button calls the listener before
 * dismissing.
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

import com.jaltatia.hellotp.model.WirelessBand;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SetupSuccessfulDualBandDialogFragment extends DialogFragment {

    private WirelessBand band = null;
    private String headline = null;
    private String statusText = null;
    private String secondaryStatusText = null;

    /**
     * A value of -1 keeps the image from the layout; any other value replaces it.
     */
    private int deviceImageResId = -1;

    private DualBandSetupListener listener;

    public class SetupSuccessfulDualBandDialog extends Dialog {

        Context context;

        public SetupSuccessfulDualBandDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_config_succeed_dual_band);

            // Each status line is replaced only when its text is non-empty, so a null or empty
            // value keeps the layout's text.
            if (!TextUtils.isEmpty(statusText)) {
                ((TextView) findViewById(ViewIds.config_status)).setText(statusText);
            }

            if (!TextUtils.isEmpty(secondaryStatusText)) {
                ((TextView) findViewById(ViewIds.config_status_2)).setText(secondaryStatusText);
            }

            if (deviceImageResId != -1) {
                ((ImageView) findViewById(ViewIds.device_image)).setImageResource(deviceImageResId);
            }

            final Button extendButton = (Button) findViewById(ViewIds.extend_button);
            extendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss and receives the headline field as its
                    // second argument.
                    listener.onExtend(band, headline);
                    dismiss();
                }
            });
            final Button dontExtendButton = (Button) findViewById(ViewIds.dont_extend_button);
            dontExtendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDontExtend();
                    dismiss();
                }
            });

            // Only BAND_2G selects the 2G labels. Any other value, including a band never set and
            // left null, gets the 5G labels, so setBand(null) shows the 5G wording.
            if (band == WirelessBand.BAND_2G) {
                extendButton.setText(StringIds.setup_success_extend_2g);
                dontExtendButton.setText(StringIds.setup_success_finish_without_2g);
            } else {
                extendButton.setText(StringIds.setup_success_extend_5g);
                dontExtendButton.setText(StringIds.setup_success_finish_without_5g);
            }
        }
    }

    @Override
    public SetupSuccessfulDualBandDialog onCreateDialog(Bundle savedInstanceState) {
        SetupSuccessfulDualBandDialog dialog = new SetupSuccessfulDualBandDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public void setDeviceImageResId(int deviceImageResId) {
        this.deviceImageResId = deviceImageResId;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setSecondaryStatusText(String secondaryStatusText) {
        this.secondaryStatusText = secondaryStatusText;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DualBandSetupListener; otherwise this cast throws
        // ClassCastException during attach. The button handlers rely on listener being set here.
        listener = (DualBandSetupListener) activity;
    }

    public interface DualBandSetupListener {
        public void onExtend(WirelessBand band, String deviceMac);

        public void onDontExtend();
    }
}

/*
 * Shows a screen saying no network was detected on the 2.4 GHz or 5 GHz band and forwards its
 * three buttons to the hosting activity. The band is set through setBand before the view is built,
 * and it is kept across recreation only as a boolean meaning "was 2G". setupViews picks the title
 * and message from the band and wires the rescan, troubleshooting and manual-setup buttons to
 * NoWifiDetectedListener.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.model.WirelessBand;

public class NoWifiDetectedFragment extends TPFragment {
    public interface NoWifiDetectedListener {
        void onRescan();
        void onTroubleshootingClick();
        void onManualSetupClick();
    }

    /**
     * Only a 2G flag is saved, so after recreation any other band comes back as null, and null
     * shows the 5 GHz text.
     */
    private static final String STATE_BAND_2G = "no_wifi_detected_band_2g";

    private NoWifiDetectedListener listener;
    private WirelessBand band;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // NoWifiDetectedListener.
        listener = (NoWifiDetectedListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The band is changed only when a saved 2G flag is true, so a band given through setBand
        // survives a first creation.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_BAND_2G)) {
            band = WirelessBand.BAND_2G;
        }

        rootView = inflater.inflate(LayoutRes2.fragment_no_wifi_detected, container, false);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        TextView title = (TextView)rootView.findViewById(ViewIds.title);
        TextView desc = (TextView)rootView.findViewById(ViewIds.desc);

        // Any value other than BAND_2G, including null, shows the 5 GHz title and message.
        if (band == WirelessBand.BAND_2G) {
            title.setText(StringIds.re_no_2g_detected_title);
            desc.setText(StringIds.re_no_2g_detected_message);
        } else {
            title.setText(StringIds.re_no_5g_detected_title);
            desc.setText(StringIds.re_no_5g_detected_message);
        }

        rootView.findViewById(ViewIds.button_rescan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRescan();
                }
            }
        });

        rootView.findViewById(ViewIds.button_troubleshooting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTroubleshootingClick();
                }
            }
        });

        rootView.findViewById(ViewIds.tv_mannual_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onManualSetupClick();
                }
            }
        });
    }

    /**
     * Changes only the stored band; the text shown changes only when the view is next built.
     */
    public void setBand(WirelessBand band) {
        this.band = band;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_BAND_2G, band == WirelessBand.BAND_2G);
    }
}

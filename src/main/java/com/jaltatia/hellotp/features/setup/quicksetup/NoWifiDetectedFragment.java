/*
 * Shows a "no Wi-Fi detected" screen with a description taken from the fragment arguments and
 * three actions. The host activity must implement NoWifiDetectedListener, and onAttach captures
 * it. The rescan and troubleshooting buttons forward to that listener, and rescan passes back the
 * source tag stored in the arguments. The manual setup link acts only when the host is
 * SmartREQuickSetupActivity: it reads that activity's selected 2g and 5g access points and jumps
 * to its confirmation step.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class NoWifiDetectedFragment extends TPFragment {

    /**
     * These are argument keys: EXTRA_TEXT holds the description shown in tv_desc, and
     * TAG_FRAGMENT_SRC holds the tag handed back when a rescan is requested.
     */
    public static final String EXTRA_TEXT = "NoWifiDetectedFragment.EXTRA_TEXT";
    public static final String TAG_FRAGMENT_SRC = "NoWifiDetectedFragment.TAG_FRAGMENT_SRC";

    public interface NoWifiDetectedListener {
        void onRescanRequested(String sourceFragmentTag);

        void onTroubleshootingRequested();
    }

    private NoWifiDetectedListener listener;
    private Activity hostActivity;

    public NoWifiDetectedFragment() {
    }

    /**
     * Reads from the arguments on every call and returns null when no arguments were set.
     */
    public String getExtraText() {
        return getArguments() != null ? getArguments().getString(EXTRA_TEXT) : null;
    }

    public String getSourceTag() {
        return getArguments() != null ? getArguments().getString(TAG_FRAGMENT_SRC) : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NoWifiDetectedListener) {
            listener = (NoWifiDetectedListener) activity;
            hostActivity = activity;
        } else {
            throw new IllegalArgumentException("Fragment must implement " +
                    "INoWifiDetectedListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutRes2.fragment_no_wifi, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // A null extra text, which comes from missing arguments, leaves the description empty.
        TextView textExtra = (TextView) rootView.findViewById(ViewIds.tv_desc);
        textExtra.setText(getExtraText());

        rootView.findViewById(ViewIds.button_rescan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag passed here is null if the fragment was created without arguments.
                    listener.onRescanRequested(getSourceTag());
                }
            }
        });

        rootView.findViewById(ViewIds.button_troubleshooting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTroubleshootingRequested();
                }
            }
        });

        rootView.findViewById(ViewIds.tv_mannual_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only the SmartRE host offers a direct manual setup path; for any other
                    // listener this link does nothing.
                    if(listener instanceof SmartREQuickSetupActivity) {
                        AccessPoint ap2g = ((SmartREQuickSetupActivity) getActivity()).getSelected2gAccessPoint();
                        AccessPoint ap5g = ((SmartREQuickSetupActivity) getActivity()).getSelected5gAccessPoint();
                        ((SmartREQuickSetupActivity) hostActivity).showConfirmation(ap2g, ap5g, true,false,false);
                    }
                }
            }
        });
    }
}

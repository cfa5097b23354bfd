/*
 * Shows the device alias from the device context passed as JSON. It offers a yes and a no button
 * for a 5 GHz network, which call proceed with true and false. A tap has an effect only when the
 * hosting activity is a SmartREQuickSetupActivity.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;

/**
 * Range-extender quick setup page shown once the extender is reached: the user tells whether the
 * router has a 5 GHz network, and the setup goes on with that band choice
 * (SmartREQuickSetupActivity.proceedWithSetup).
 */
public class QuickSetupSetPasswordFragment extends TPFragment {

    private static final String ARG_DEVICE_CONTEXT = "QuickSetupSetPasswordFragment.ARG_DEVICE_CONTEXT";
    private static final String ARG_DEVICE_TYPE = "QuickSetupSetPasswordFragment.ARG_DEVICE_TYPE";

    /**
     * Both values are stored as strings, the context as JSON and the type as its enum name, so the
     * fragment can be rebuilt from its arguments alone.
     */
    public static QuickSetupSetPasswordFragment newInstance(DeviceContextImpl deviceContext, DeviceType deviceType) {
        QuickSetupSetPasswordFragment fragment = new QuickSetupSetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_CONTEXT, Utils.toJSON(deviceContext));
        args.putString(ARG_DEVICE_TYPE, deviceType.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_setup_set_password, container, false);

        // A null result here leaves the name label with its layout text; the two buttons are wired
        // either way.
        DeviceContextImpl deviceContext = Utils.fromJSON(getArguments().getString(ARG_DEVICE_CONTEXT), DeviceContextImpl.class);
        if (deviceContext != null) {
            ((TextView) rootView.findViewById(R.id.tv_set_password_device)).setText(deviceContext.getDeviceAlias());
        }

        rootView.findViewById(R.id.btn_set_password_5g_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed(true);
            }
        });
        rootView.findViewById(R.id.btn_set_password_5g_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed(false);
            }
        });
        return rootView;
    }

    private void proceed(boolean fiveGhz) {
        // Taps under any other host are ignored, so this page only moves the setup on inside
        // SmartREQuickSetupActivity.
        if (getActivity() instanceof SmartREQuickSetupActivity) {
            ((SmartREQuickSetupActivity) getActivity()).proceedWithSetup(fiveGhz);
        }
    }
}

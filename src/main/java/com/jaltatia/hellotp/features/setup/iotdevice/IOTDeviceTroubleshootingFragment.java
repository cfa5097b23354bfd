/*
 * Shows up to three troubleshooting tips and a reset button, taking each text from the fragment
 * arguments and keeping the layout's own text where an argument is missing or empty. Clicks go to
 * the host activity through IOTDeviceSetupInterface. The close icon leaves troubleshooting. The
 * reset button starts either startZDeviceReset or a plain resetDevice, chosen by a boolean
 * argument. onAttach must run before any click, since it stores the host as setupInterface.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class IOTDeviceTroubleshootingFragment extends TPFragment {
    /**
     * Argument keys, each read once in readArguments; a key with no entry leaves its field null,
     * or false for the boolean.
     */
    private static final String EXTRA_TITLE_1 = "IOTDeviceTroubleshootingFragment.EXTRA_TITLE_1";
    private static final String EXTRA_TITLE_2 = "IOTDeviceTroubleshootingFragment.EXTRA_TITLE_2";
    private static final String EXTRA_TITLE_3 = "IOTDeviceTroubleshootingFragment.EXTRA_TITLE_3";
    private static final String EXTRA_MESSAGE_1 = "IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_1";
    private static final String EXTRA_MESSAGE_2 = "IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_2";
    private static final String EXTRA_MESSAGE_3 = "IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_3";
    private static final String EXTRA_BUTTON_MESSAGE = "IOTDeviceTroubleshootingFragment.EXTRA_BUTTON_MESSAGE";
    private static final String EXTRA_IS_TPLINK_DEVICE = "IOTDeviceTroubleshootingFragment.EXTRA_IS_TPLINK_DEVICE";

    private IOTDeviceSetupInterface setupInterface;

    private String title1;
    private String title2;
    private String title3;
    private String message1;
    private String message2;
    private String message3;
    private String buttonMessage;
    /**
     * Chooses which reset the button starts; it stays false when the argument is absent or the
     * arguments bundle is null.
     */
    private boolean isTplinkDevice;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement IOTDeviceSetupInterface throws, so this
        // fragment can only be shown in such a host.
        if (activity instanceof IOTDeviceSetupInterface) {
            setupInterface = (IOTDeviceSetupInterface) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_iot_device_troubleshooting, container, false);

        // Arguments are read before setupViews because setupViews uses these fields to decide
        // which texts to replace.
        readArguments();
        setupViews();

        return rootView;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title1 = args.getString(EXTRA_TITLE_1);
            title2 = args.getString(EXTRA_TITLE_2);
            title3 = args.getString(EXTRA_TITLE_3);
            message1 = args.getString(EXTRA_MESSAGE_1);
            message2 = args.getString(EXTRA_MESSAGE_2);
            message3 = args.getString(EXTRA_MESSAGE_3);
            buttonMessage = args.getString(EXTRA_BUTTON_MESSAGE);
            isTplinkDevice = args.getBoolean(EXTRA_IS_TPLINK_DEVICE);
        }
    }

    private void setupViews() {
        // Each text is set only when non-empty, so a null or empty argument keeps whatever text
        // the layout defines for that view.
        if (!TextUtils.isEmpty(title1)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_title1)).setText(title1);
        }

        if (!TextUtils.isEmpty(title2)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_title2)).setText(title2);
        }

        if (!TextUtils.isEmpty(title3)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_title3)).setText(title3);
        }

        if (!TextUtils.isEmpty(message1)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_message1)).setText(message1);
        }

        if (!TextUtils.isEmpty(message2)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_message2)).setText(message2);
        }

        if (!TextUtils.isEmpty(message3)) {
            ((TextView) rootView.findViewById(ViewIds.tv_tip_message3)).setText(message3);
        }

        // Only the label is replaceable; the button's action below does not depend on it.
        if (!TextUtils.isEmpty(buttonMessage)) {
            ((TextView) rootView.findViewById(ViewIds.reset_device_button)).setText(buttonMessage);
        }

        rootView.findViewById(ViewIds.iv_exit_troubleshooting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupInterface.exitTroubleshooting();
            }
        });

        rootView.findViewById(ViewIds.reset_device_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setupInterface != null) {
                    // Example: with EXTRA_IS_TPLINK_DEVICE true, a tap calls startZDeviceReset
                    // with TPLINK_Z_DEVICE; with it false or absent, resetDevice is called
                    // instead.
                    if (isTplinkDevice) {
                        setupInterface.startZDeviceReset(IOTDeviceChooseResetTypeFragment.ResetZDeviceType.TPLINK_Z_DEVICE);
                    } else {
                        setupInterface.resetDevice();
                    }
                }
            }
        });
    }
}

/*
 * Shows a status screen for a device that setup cannot continue with, and picks the image, title,
 * text and button behaviour from an UnexpectedType argument. onCreateView inflates the layout,
 * reads the type, brand and device type from the arguments, then fills the views for that type.
 * Every button hands control back to the host activity through IOTDeviceSetupInterface, which
 * onAttach stores. The buttons exit the setup, acknowledge the unsupported device, or restart the
 * installation. Without a type argument the layout is shown unchanged and no button gets a
 * listener.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class IOTDeviceUnexpectedFragment extends TPFragment {
    /**
     * The three outcomes this screen can show; each one selects its own branch of
     * setupViewsForType.
     */
    public enum UnexpectedType {
        INCOMPATIBLE,
        UNSUPPORTED,
        UNKNNOWN
    }

    /**
     * Argument keys: the type is stored as a Serializable enum, and brand and device type are
     * strings used only in the INCOMPATIBLE text.
     */
    private static final String EXTRA_UNEXPECTED_TYPE =
            "IOTDeviceUnexpectedFragment.EXTRA_UNEXPECTED_TYPE";
    private static final String EXTRA_BRAND = "IOTDeviceUnexpectedFragment.EXTRA_BRAND";
    private static final String EXTRA_DEVICE_TYPE = "IOTDeviceUnexpectedFragment.EXTRA_DEVICE_TYPE";

    private IOTDeviceSetupInterface setupInterface;

    private UnexpectedType unexpectedType;
    private String brand;
    private String deviceType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws for a host that does not implement IOTDeviceSetupInterface, since every button
        // callback goes through setupInterface.
        if (activity instanceof IOTDeviceSetupInterface) {
            setupInterface = (IOTDeviceSetupInterface) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info("IOTDeviceUnexpectedFragment", "onCreateView");
        rootView = inflater.inflate(LayoutRes2.fragment_iot_device_unexpected, container, false);

        readArguments();
        // Arguments must be read first, because setupViewsForType branches on unexpectedType.
        setupViewsForType();

        return rootView;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing type key yields null, which setupViewsForType treats as nothing to show.
            unexpectedType = (UnexpectedType) args.getSerializable(EXTRA_UNEXPECTED_TYPE);
            brand = args.getString(EXTRA_BRAND);
            deviceType = args.getString(EXTRA_DEVICE_TYPE);
        }
    }

    private void setupViewsForType() {
        // A null type skips all view setup, so neither button gets a click listener.
        if (unexpectedType != null) {
            switch (unexpectedType) {
                // Incompatible: brand and deviceType are passed to the description format in that
                // order, and the only action exits setup.
                case INCOMPATIBLE:
                    ((ImageView) rootView.findViewById(ViewIds.status_image))
                            .setImageDrawable(getResources().getDrawable(
                                    DrawableIds.incompatible_device));
                    ((TextView) rootView.findViewById(ViewIds.status_title))
                            .setText(getString(StringIds.contact_sensor_device_incompatible_title));
                    ((TextView) rootView.findViewById(ViewIds.status_text)).setText(
                            String.format(getString(StringIds.contact_sensor_device_incompatible_desc),
                                    brand, deviceType));
                    ((Button) rootView.findViewById(ViewIds.button)).setText(
                            StringIds.button_exit_setup);
                    rootView.findViewById(ViewIds.button)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setupInterface.exitSetup();
                                }
                            });
                    break;
                // Unsupported: fixed texts with no brand or type, and the button only reports
                // acknowledgeUnsupported to the host.
                case UNSUPPORTED:
                    ((ImageView) rootView.findViewById(ViewIds.status_image))
                            .setImageDrawable(getResources().getDrawable(
                                    DrawableIds.unsupported_device));
                    ((TextView) rootView.findViewById(ViewIds.status_title))
                            .setText(getString(StringIds.contact_sensor_device_unsupported_title));
                    ((TextView) rootView.findViewById(ViewIds.status_text)).setText(
                            getString(StringIds.contact_sensor_device_unsupported_desc));
                    ((Button) rootView.findViewById(ViewIds.button)).setText(
                            StringIds.button_understand_uppercase);
                    rootView.findViewById(ViewIds.button)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setupInterface.acknowledgeUnsupported();
                                }
                            });
                    break;
                // Reuses the incompatible image, and is the only case that wires up two buttons.
                case UNKNNOWN:
                    ((ImageView)rootView.findViewById(ViewIds.status_image))
                            .setImageDrawable(getResources().getDrawable(
                                    DrawableIds.incompatible_device));
                    ((TextView) rootView.findViewById(ViewIds.status_title))
                            .setText(getString(StringIds.smart_bulb_zigbee_unknown_device));
                    ((TextView) rootView.findViewById(ViewIds.status_text))
                            .setText(getString(StringIds.smart_bulb_zigbee_unknown_device_detail));
                    ((Button) rootView.findViewById(ViewIds.button)).setText(
                            StringIds.installation_start_over_uppercase);
                    // Here the main button restarts the installation instead of leaving setup.
                    rootView.findViewById(ViewIds.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setupInterface.restartInstallation();
                        }
                    });
                    ((Button) rootView.findViewById(ViewIds.button_exit)).setText(
                            StringIds.button_exit_setup);
                    // button_exit is made visible only in this case; the other cases leave it as
                    // the layout defines it.
                    rootView.findViewById(ViewIds.button_exit).setVisibility(View.VISIBLE);
                    rootView.findViewById(ViewIds.button_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setupInterface.exitSetup();
                        }
                    });
                    break;
                // No current enum constant reaches this, since each of the three has its own case.
                default:
                    break;
            }
        }
    }
}

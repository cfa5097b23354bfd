/*
 * Shows the result of a setup or reset step: an icon, a title, a text and up to two buttons, all
 * chosen by a DeviceStatusType. The status, a brand and a device type name come from the argument
 * Bundle. onCreateView inflates the layout, loadArguments reads them, and setupStatusView fills
 * the views. Button presses go to IOTDeviceSetupInterface on the host captured in onAttach, and
 * each handler first checks that the host is set.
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
import app.resources4.ViewIds;
import app.resources4.StringIds;

public class IOTDeviceStatusFragment extends TPFragment {

    /**
     * FOUND and FOUND_UNEXPECTED_DEVICE_TYPE only report and hide both buttons; the two RESET
     * values keep the try-again button and attach handlers to it.
     */
    public enum DeviceStatusType {
        FOUND,
        FOUND_UNEXPECTED_DEVICE_TYPE,
        RESET_SUCCESSFUL,
        RESET_UNSUCCESSFUL
    }

    private static final String EXTRA_DEVICE_STATUS_TYPE = "IOTDeviceStatusFragment.EXTRA_DEVICE_STATUS_TYPE";
    /**
     * Brand and device type name fill the two placeholders of the found and unexpected
     * descriptions; the reset cases ignore them.
     */
    private static final String EXTRA_BRAND = "IOTDeviceStatusFragment.EXTRA_BRAND";
    private static final String EXTRA_DEVICE_TYPE = "IOTDeviceStatusFragment.EXTRA_DEVICE_TYPE";

    private DeviceStatusType statusType;

    private String brand;
    private String deviceTypeName;

    private IOTDeviceSetupInterface setupInterface;

    /**
     * The fields stay null when there are no arguments; String.format then writes a missing brand
     * or type name as the text null.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            statusType = (DeviceStatusType) args.getSerializable(EXTRA_DEVICE_STATUS_TYPE);
            brand = args.getString(EXTRA_BRAND);
            deviceTypeName = args.getString(EXTRA_DEVICE_TYPE);
        }
    }

    private void setupStatusView() {

        // Without a status no view is changed and no button gets a listener, so the layout shows
        // exactly as inflated.
        if (statusType == null)
            return;

        switch (statusType) {
            case FOUND:
                ((ImageView) rootView.findViewById(ViewIds.status_image)).setImageDrawable(getResources().getDrawable(DrawableIds.circle_success));
                ((TextView) rootView.findViewById(ViewIds.status_title)).setText(getString(StringIds.contact_sensor_device_found_title));
                ((TextView) rootView.findViewById(ViewIds.status_text)).setText(String.format(getString(StringIds.contact_sensor_device_found_desc), brand, deviceTypeName));
                rootView.findViewById(ViewIds.try_again_button).setVisibility(View.GONE);
                rootView.findViewById(ViewIds.button_exit).setVisibility(View.GONE);
                break;
            case FOUND_UNEXPECTED_DEVICE_TYPE:
                ((ImageView) rootView.findViewById(ViewIds.status_image)).setImageDrawable(getResources().getDrawable(DrawableIds.circle_alert));
                ((TextView) rootView.findViewById(ViewIds.status_title)).setText(getString(StringIds.contact_sensor_device_unexpected_title));
                ((TextView) rootView.findViewById(ViewIds.status_text)).setText(String.format(getString(StringIds.contact_sensor_device_unexpected_desc), brand, deviceTypeName));
                // GONE removes the buttons from the layout, so the remaining content takes their
                // space.
                rootView.findViewById(ViewIds.try_again_button).setVisibility(View.GONE);
                rootView.findViewById(ViewIds.button_exit).setVisibility(View.GONE);
                break;
            case RESET_SUCCESSFUL:
                ((ImageView) rootView.findViewById(ViewIds.status_image)).setImageDrawable(getResources().getDrawable(DrawableIds.circle_success));
                ((TextView) rootView.findViewById(ViewIds.status_title)).setText(getString(StringIds.contact_sensor_reset_device_successful_title));
                ((TextView) rootView.findViewById(ViewIds.status_text)).setText(StringIds.contact_sensor_reset_device_successful_desc);
                ((Button)rootView.findViewById(ViewIds.try_again_button)).setText(StringIds.button_try_add_again_uppercase);
                // INVISIBLE rather than GONE keeps the exit button's space, so the try-again
                // button stays where the layout puts it, while exit can be neither seen nor
                // pressed.
                rootView.findViewById(ViewIds.button_exit).setVisibility(View.INVISIBLE);
                // Returns the user from troubleshooting through exitTroubleshooting so that adding
                // the device can be tried again.
                rootView.findViewById(ViewIds.try_again_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (setupInterface != null) {
                            setupInterface.exitTroubleshooting();
                        }
                    }
                });
                break;
            case RESET_UNSUCCESSFUL:
                ((ImageView) rootView.findViewById(ViewIds.status_image)).setImageDrawable(getResources().getDrawable(DrawableIds.circle_failure));
                ((TextView) rootView.findViewById(ViewIds.status_title)).setText(getString(StringIds.contact_sensor_reset_device_unsuccessful_title));
                ((TextView) rootView.findViewById(ViewIds.status_text)).setText(StringIds.contact_sensor_reset_device_unsuccessful_desc);
                ((Button)rootView.findViewById(ViewIds.try_again_button)).setText(StringIds.button_try_again);
                // Here try again goes to the host's showError, and exit, which stays visible in
                // this case, goes to goBack.
                rootView.findViewById(ViewIds.try_again_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (setupInterface != null) {
                            setupInterface.showError();
                        }
                    }
                });
                rootView.findViewById(ViewIds.button_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (setupInterface != null) {
                            setupInterface.goBack();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(!(activity instanceof IOTDeviceSetupInterface)){
            throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
        }

        setupInterface = (IOTDeviceSetupInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(IOTDeviceStatusFragment.class.getSimpleName(), "onCreateView");
        rootView = inflater.inflate(LayoutRes2.fragment_iot_device_status, container, false);

        loadArguments();
        setupStatusView();

        return rootView;
    }

}

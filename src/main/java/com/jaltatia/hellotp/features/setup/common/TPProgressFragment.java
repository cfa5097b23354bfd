/*
 * Shows the progress screen of a device pairing or reset search, configured entirely from bundle
 * arguments written by the static factories and read in onCreateView. When a countdown is given, a
 * one-second CountDownTimer updates the countdown text and onDestroyView cancels it. Taps on
 * cancel and troubleshooting are forwarded to the host activity with the progress type. onAttach
 * throws if the host activity does not implement ProgressInterface.
 */
package com.jaltatia.hellotp.features.setup.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;

import iot.removal.SensorModelChecker;

public class TPProgressFragment extends TPFragment {

    /**
     * The keys are prefixed with the class's simple name so they cannot collide with other entries
     * in the same bundle.
     */
    public static final String ARG_PROGRESS_TYPE = TPProgressFragment.class.getSimpleName() + "EXTRA_IOT_DEVICE_PROGRESS_TYPE";
    public static final String ARG_DEVICE_TYPE = TPProgressFragment.class.getSimpleName() + "EXTRA_DEVICE_TYPE";
    public static final String ARG_COUNTDOWN_START = TPProgressFragment.class.getSimpleName() + "EXTRA_COUNTDOWN_START";
    public static final String ARG_MODEL_NUMBER = TPProgressFragment.class.getSimpleName() + "EXTRA_MODEL_NUMBER";

    private TPProgressType progressType;
    private DeviceType deviceType;
    /**
     * Boxed so that null can mean no countdown; in that case setupViews starts no timer.
     */
    private Long countdownStart;
    private String modelNumber;

    private ProgressInterface progressListener;

    private ProgressCountDownTimer countDownTimer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ProgressInterface)) {
            // Failing at attach time surfaces a wrong host immediately rather than as lost clicks
            // later.
            throw new IllegalArgumentException("fragment must implement ProgressInterface");
        }
        progressListener = (ProgressInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from TPFragment and must be inflated first, because setupViews looks up
        // every view through it.
        rootView = inflater.inflate(LayoutRes2.fragment_iot_device_progress, container, false);

        readArguments();
        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            // Cancelling stops ticks from touching a destroyed view; clearing the field lets a
            // re-created view start a fresh timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    private void readArguments() {
        if (getArguments() != null) {
            // A missing type yields null, and setupViews then leaves the texts unchanged and both
            // click handlers do nothing.
            progressType = (TPProgressType) getArguments().getSerializable(ARG_PROGRESS_TYPE);
            deviceType = (DeviceType) getArguments().getSerializable(ARG_DEVICE_TYPE);
            // The key check keeps countdownStart null when absent, instead of getLong's default of
            // 0, which would start a timer that ends at once.
            if (getArguments().containsKey(ARG_COUNTDOWN_START)) {
                countdownStart = getArguments().getLong(ARG_COUNTDOWN_START);
            }
            if (getArguments().containsKey(ARG_MODEL_NUMBER)) {
                modelNumber = getArguments().getString(ARG_MODEL_NUMBER);
            }
        }

    }

    public static TPProgressFragment newInstance(TPProgressType progressType, DeviceType deviceType, long howLong) {

        TPProgressFragment fragment = new TPProgressFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_PROGRESS_TYPE, progressType);
        args.putSerializable(ARG_DEVICE_TYPE, deviceType);
        // howLong is the countdown length in milliseconds, so every fragment built here shows a
        // countdown.
        args.putLong(ARG_COUNTDOWN_START, howLong);
        fragment.setArguments(args);

        return fragment;
    }

    public static TPProgressFragment newInstanceWithModel(TPProgressType progressType, DeviceType deviceType, long howLong, String modelNumber) {

        TPProgressFragment fragment = newInstance(progressType, deviceType, howLong);

        // Reuses the bundle created by newInstance and adds the model number needed by the sensor
        // text check.
        Bundle args = fragment.getArguments();
        args.putString(ARG_MODEL_NUMBER, modelNumber);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViews() {

        if (progressType != null) {
            switch (progressType) {
                case PAIRING:
                    setPairingTexts();
                    break;
                case RESET:
                    TextView resetTitleText = (TextView) rootView.findViewById(ViewIds.connecting_title);
                    resetTitleText.setText(StringIds.contact_sensor_reset_device_search_title);
                    TextView resetDetailText = (TextView) rootView.findViewById(ViewIds.connecting_text);
                    resetDetailText.setText(StringIds.contact_sensor_reset_device_search_desc);
                    View troubleshooting = rootView.findViewById(ViewIds.troubleshooting_text);
                    // INVISIBLE hides the troubleshooting link but keeps its layout space.
                    troubleshooting.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        if (countdownStart != null) {
            // Ticks every 1000 ms, and each tick shows whole seconds, truncated: 12,700 ms left
            // shows 12.
            countDownTimer = new ProgressCountDownTimer(countdownStart, 1000);
            countDownTimer.start();
        }

        View cancelButton = rootView.findViewById(ViewIds.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because the host is set only in onAttach and the type
                // only when the arguments contain one.
                if (progressListener != null && progressType != null) {
                    progressListener.onCancelClicked(progressType);
                }
            }
        });

        View helpButton = rootView.findViewById(ViewIds.troubleshooting_text);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressListener != null && progressType != null) {
                    progressListener.onTroubleshootingClicked(progressType);
                }
            }
        });
    }

    private void setPairingTexts() {
        // The generic sensor texts are set first, and later checks overwrite the description for
        // specific types.
        TextView title = (TextView) rootView.findViewById(ViewIds.connecting_title);
        TextView desc = (TextView) rootView.findViewById(ViewIds.connecting_text);
        title.setText(StringIds.contact_sensor_device_looking_title);
        desc.setText(StringIds.contact_sensor_device_looking_desc);

        if (deviceType != null) {
            // door lock detail
            if (deviceType == DeviceType.DOOR_LOCK) {
                // This is the same view id as desc, so it replaces the generic description.
                TextView description = (TextView) rootView.findViewById(ViewIds.connecting_text);
                description.setText(StringIds.door_lock_looking_desc);
            }
        }

        if (deviceType != null && (deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.CONTACT_SENSOR)) {
            // modelNumber is null unless the fragment came from newInstanceWithModel; the check
            // receives it as it is.
            if (SensorModelChecker.isKnownSensorModel(deviceType, modelNumber)) {
                desc.setText(StringIds.tp_contact_sensor_device_looking_desc);
            }
        }

        if (deviceType != null && deviceType == DeviceType.IOT_ROUTER_SMART_BULB) {
            // The last override, so for this type the bulb detail wins.
            TextView description = (TextView) rootView.findViewById(ViewIds.connecting_text);
            description.setText(StringIds.smart_bulb_zigbee_looking_for_devices_detail);
        }
    }

    public enum TPProgressType {
        PAIRING,
        RESET
    }

    public interface ProgressInterface {
        void onCancelClicked(TPProgressType progressType);

        void onTroubleshootingClicked(TPProgressType progressType);
    }

    /**
     * The inner class is non-static so it can read the fragment's visibility and rootView.
     */
    private class ProgressCountDownTimer extends CountDownTimer {

        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips updates while the fragment is not visible, so text is only written to a
            // showing view.
            if (isVisible()) {
                TextView countdownText = (TextView) rootView.findViewById(ViewIds.countdown_text);
                countdownText.setText(String.valueOf(millisUntilFinished / 1000));
            }

        }

        @Override
        public void onFinish() {
            if (isVisible()) {
                TextView countdownText = (TextView) rootView.findViewById(ViewIds.countdown_text);
                // Forces 0 at the end because truncated ticks may last show 1 or more.
                countdownText.setText(String.valueOf(0));
            }
        }
    }
}

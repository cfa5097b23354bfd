/*
 * Shows a device and a minutes picker for an auto-off duration, and hands the chosen minutes to
 * the host activity. The factory methods store the device id, and optionally the minutes, as
 * arguments. onCreateView finds the views, reads those arguments, then sets up the toolbar and the
 * content in that order. The host must implement AutoOffListener, because onAttach throws
 * otherwise. Each press of save reads the picker and reports its value.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.AutoOffDeviceView;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.TimerMinutesPickerView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.midetec.iot.devices.DeviceContext;

import app.codes.CodeProvider;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * RulesAutoOffFragment
 *
 * Shows an auto-off time picker for a device.
 */
public class RulesAutoOffFragment extends TPFragment implements CodeProvider {

    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_AUTO_OFF_MIN = "EXTRA_AUTO_OFF_MIN";
    AutoOffListener autoOffListener;
    private AutoOffDeviceView deviceView;
    private TimerMinutesPickerView minutesPicker;
    private ButtonWithProgressView saveButton;
    /**
     * This is the starting picker value when no minutes argument was given, as with newInstance.
     */
    private int autoOffMinutes = 1;
    private String deviceId = "";

    /**
     * Only keys present in the bundle overwrite the field defaults. This must run before
     * setupContent, which uses deviceId and autoOffMinutes.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_DEVICE_ID)) {
                deviceId = bundle.getString(EXTRA_DEVICE_ID);
            }

            if (bundle.containsKey(EXTRA_AUTO_OFF_MIN)) {
                autoOffMinutes = bundle.getInt(EXTRA_AUTO_OFF_MIN);
            }
        }
    }

    /**
     * No minutes are stored, so the picker starts at the default of 1.
     */
    public static RulesAutoOffFragment newInstance(String deviceId) {
        RulesAutoOffFragment fragment = new RulesAutoOffFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DEVICE_ID, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RulesAutoOffFragment newInstanceWithMinutes(String deviceId, int autoOffMinutes) {
        RulesAutoOffFragment fragment = new RulesAutoOffFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DEVICE_ID, deviceId);
        bundle.putInt(EXTRA_AUTO_OFF_MIN, autoOffMinutes);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The title and close icon are set only when the layout contains a toolbar, and the title view
     * is assumed to exist alongside it. Close finishes the host activity only while the fragment
     * is attached and inForeground is set.
     */
    private void setupToolbar() {
        Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            TextView toolBarTitle = rootView.findViewById(ViewIds.tool_bar_title);
            toolBarTitle.setText(StringIds.set_auto_off_title);
            toolbar.setNavigationIcon(DrawableIds.close);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null && inForeground) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * The device view is bound only when the device manager has a context for deviceId; otherwise
     * it is left unbound. The picker is preset to the argument value or to the default of 1.
     */
    private void setupContent() {
        if (app.getDeviceManager().getDeviceContext(deviceId) != null) {
            DeviceContext deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
            deviceView.bindDevice(deviceContext);
        }

        minutesPicker.setMins(autoOffMinutes);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is read at click time, not when the view is created, so the listener
                // gets whatever the user last chose.
                autoOffMinutes = minutesPicker.getMins();
                autoOffListener.onAutoOffMinutesChanged(autoOffMinutes);
            }
        });
    }

    /**
     * Supplies the save button's view id as this fragment's CodeProvider value.
     */
    @Override
    public int getValue() {
        return ViewIds.save_button;
    }

    public interface AutoOffListener {
        void onAutoOffMinutesChanged(int minutes);
    }

    /**
     * Any host that does not implement AutoOffListener makes attach throw
     * IllegalArgumentException. This means the save handler always has a listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AutoOffListener) {
            autoOffListener = (AutoOffListener) activity;
        } else {
            throw new IllegalArgumentException("Activity need to implement IRulesAutoOffFragment");
        }
    }

    /**
     * The views must be found and the arguments read before setupContent, which binds the device
     * and presets the picker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_device_auto_off, container, false);
        deviceView = rootView.findViewById(ViewIds.device_view);
        minutesPicker = rootView.findViewById(ViewIds.mins_picker);
        saveButton = rootView.findViewById(ViewIds.save_button);
        readArguments();
        setupToolbar();
        setupContent();
        return rootView;
    }
}

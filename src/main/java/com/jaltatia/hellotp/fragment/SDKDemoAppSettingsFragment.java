/*
 * Settings screen that lists every TimeZone constant in a spinner. When the save button is
 * pressed, it converts the chosen entry to a standard time zone id and passes it to the device
 * settings together with the device manager's saved devices.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.devices.common.TimeZone;

import java.util.Arrays;
import java.util.List;

public class SDKDemoAppSettingsFragment extends TPFragment {

    /**
     * ArrayAdapter shows each constant through its toString, and the same text is later handed to
     * TimeZone.fromValue, so what appears in the list is exactly what gets parsed back.
     */
    private void initLocationSpinner() {

        final Spinner locationSpinner = (Spinner) rootView.findViewById(ViewIds.location_list);
        List<TimeZone> timeZones = Arrays.asList(TimeZone.values());
        ArrayAdapter<TimeZone> adapter = new ArrayAdapter<TimeZone>(
                getActivity(), android.R.layout.simple_spinner_item, timeZones);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(adapter);

        final Button saveButton = (Button) rootView.findViewById(ViewIds.location_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedLocation();
            }
        });
    }

    private void saveSelectedLocation() {
        // Apply the time zone selected in the spinner to all saved devices.
        final Spinner locationSpinner = (Spinner) rootView.findViewById(ViewIds.location_list);
        // String.valueOf gives the selected constant's toString text, the same text the adapter
        // displays, and fromValue maps it back to a constant before it is resolved to a standard
        // id.
        TimeZone timeZone = TimeZone.fromValue((String.valueOf(locationSpinner.getSelectedItem())));
        String timeZoneString = TimeZone.resolveStandardIdFromTimeZone(timeZone);
        try {
            // If any device type is unknown, the exception is printed and the user is told that
            // the time zone was not applied.
            app.getDeviceSettings().setTimeZone(app.getDeviceManager().getSavedDevices(), timeZoneString, null);
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Time zone could not be applied: unknown device type",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before initLocationSpinner, which finds the spinner and the button
        // through it.
        rootView = inflater.inflate(LayoutRes2.fragment_sdk_demo_app_settings, container, false);
        initLocationSpinner();
        return rootView;
    }
}

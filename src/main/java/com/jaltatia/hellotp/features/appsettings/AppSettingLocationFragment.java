/*
 * Lets the user type a latitude and longitude by hand and saves them through a LocationPresenter.
 * The fields are filled from the presenter's current location, with latitude passed through
 * LocationUtils.denormalizeLatitude for display and normalizeLatitude again on save. A save first
 * validates, where a nonzero status shows an error toast, then shows progress and calls
 * updateLocation. The presenter's callbacks then apply the location to all saved devices, and
 * finally hide progress and leave the screen. Error codes are turned into readable text by
 * getErrorText before any toast.
 */
package com.jaltatia.hellotp.features.appsettings;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.authentication.model.Location;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import location.CloudStore;
import location.LocationUtils;

import app.location.LocationPresenter;
import app.location.LocationView;
import app.location.LocationPresenterImpl;

/**
 * This fragment is used to show the location in edit view.
 */
public class AppSettingLocationFragment extends AbstractMvpFragment<LocationView, LocationPresenter>
        implements LocationView {

    /**
     * Shows a progress state from the moment saving starts until onLocationApplied or
     * setLoading(false) clears it.
     */
    private ButtonWithProgressView saveButton;

    private EditText latitudeEdit;
    private EditText longitudeEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_appsetting_location, container, false);
        rootView.findViewById(ViewIds.button_save);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View rootView) {
        // Hides the automatic detection panel, so this screen offers manual entry only.
        rootView.findViewById(ViewIds.auto_detect_panel).setVisibility(View.GONE);

        latitudeEdit = rootView.findViewById(ViewIds.lat_edit);
        longitudeEdit = rootView.findViewById(ViewIds.long_edit);

        // Only the longitude field gets the editor listener, so pressing Done on the last field
        // saves.
        longitudeEdit.setOnEditorActionListener(editorActionListener);

        Location location = presenter.getLocation();
        // Prefills only when both coordinates are present; otherwise both fields stay as the
        // layout left them.
        if (location != null && location.getLatitude() != null && location.getLongitude() != null) {
            Log.i("lat", String.valueOf(location.getLatitude()));
            // Latitude is stored in a normalized form and shown denormalized; the save handler
            // reverses this with normalizeLatitude, so the two must stay inverse operations.
            // Longitude is shown and saved unchanged.
            String latitude = LocationUtils.denormalizeLatitude(String.valueOf(location.getLatitude()));
            latitudeEdit.setText(latitude);

            longitudeEdit.setText(String.valueOf(location.getLongitude()));
        }

        saveButton = rootView.findViewById(ViewIds.button_save);
        saveButton.setButtonText(getString(StringIds.location_save_button_uppercase));
        saveButton.setOnClickListener(saveClickListener);
        AccessibilityUtilsKt.defaultDelegate(saveButton).asButton();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            saveButton.showProgress();
        } else {
            saveButton.hideProgress();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Every message is passed through getErrorText, so a numeric code string becomes its
        // localized text and any other text is shown as is.
        msg = getErrorText(msg);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public LocationPresenter createPresenter() {
        CloudStore cloudStore = app.getDeviceClient().getLocationStore();
        return new LocationPresenterImpl(app.getAppSettingsManager(), cloudStore);
    }

    @Override
    public void onLocationUpdated() {
        Log.i("AppsettingLocationFrag", "OnNext setLocation to saved devices");
        // Runs after the presenter reports a successful update, and applies the location to every
        // device saved in the app manager.
        presenter.applyLocationToAllDevices(getActivity(), app.getAppManager()
                .getSavedDevices());
    }

    /**
     * Only 5000, 5001, 5002 and 1002 produce a toast; any other nonzero validation code is dropped
     * without feedback, and the save is still not sent.
     */
    private void showErrorCode(int code) {
        switch (code) {
            case 5000:
                showMessage(code + "");
                break;
            case 5001:
                showMessage(code + "");
                break;
            case 5002:
                showMessage(code + "");
                break;
            case 1002:
                showMessage(code + "");
                break;
        }
    }

    /**
     * Trims the input and tries to parse it as an integer; on failure the code stays -1 and the
     * trimmed text is returned. For example " 5001 " becomes the coordinate-length error text, and
     * "abc" or "7" come back as "abc" and "7".
     */
    private String getErrorText(String errorCode) {
        errorCode = errorCode.trim();
        Integer code = -1;
        try {
            code = Integer.parseInt(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (code != -1) {
            switch (code) {
                case 1001:
                    errorCode = getString(StringIds.error_location_login_required);
                    break;
                case 1002:
                    errorCode = getString(StringIds.error_location_login_provide_valid_location);
                    break;
                case 5000:
                    errorCode = getString(StringIds.error_location_coordinate_empty);
                    break;
                case 5001:
                    errorCode = getString(StringIds.error_location_coordinate_length);
                    break;
                case 5002:
                    errorCode = getString(StringIds.error_location_coordinate_illegal_char);
                    break;
            }
        }

        return errorCode;
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both values are trimmed before validation, and latitude is normalized, so validation
            // and the update see the stored form rather than the displayed one.
            String latitude = LocationUtils.normalizeLatitude(
                    latitudeEdit.getText().toString().trim());
            String longitude = longitudeEdit.getText().toString().trim();

            // A status of 0 means valid; any other value is an error code for showErrorCode.
            int statusCode = presenter.validateCoordinates(latitude, longitude);
            if (statusCode != 0) {
                showErrorCode(statusCode);
            } else {
                // Hides the keyboard and shows progress before the request, because the button
                // only resets in onLocationApplied or setLoading.
                hideKeyboard(rootView);
                saveButton.showProgress();
                Log.i("lat", latitude);
                presenter.updateLocation(latitude, longitude);
            }
        }
    };

    @Override
    public void onLocationApplied() {
        Log.i("AppsettingLocationFrag", "set All device finished");
        saveButton.hideProgress();
        getActivity().onBackPressed();
    }

    @Override
    public void showDeviceCount(int count) {
        // A count above 1 uses the plural message; 1, 0 or a negative count uses the singular
        // message, with the number filled in either way.
        if (count > 1) {
            String devices = String.valueOf(count);
            Toast.makeText(getActivity(), getString(StringIds.location_devices_update_failed, devices), Toast
                    .LENGTH_SHORT).show();
        } else {
            String devices = String.valueOf(count);
            Toast.makeText(getActivity(), getString(StringIds.location_device_update_failed, devices),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The same validation and save as the save button.
                saveClickListener.onClick(v);
                handled = true;
            }
            // Returning true consumes the Done action; other IME actions fall through to the
            // default handling.
            return handled;
        }
    };


}

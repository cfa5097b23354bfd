/*
 * Shows one switch row for a device's light sensor and routes it through a presenter. The device
 * id and a smart-control flag travel in the fragment arguments. The device context is looked up
 * from that id when the presenter is created, and results return through the
 * LightSensorSettingsView callbacks. On each resume the row shows progress while the presenter
 * refreshes. showSensorParameters hides the progress, and so does showSensorMessage while the
 * fragment is active. In the smart-control flow a back press ends the whole activity and returns
 * the switch state as its result.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.lightsensor.LightSensorPresenter2;
import app.lightsensor.LightSensorSettingsView;
import app.lightsensor.LightSensorToggleView;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

/**
 * Screen for turning a device's light sensor on or off. When opened from smart control, a back
 * press hands the switch state to the calling activity.
 */
public class LightSensorFragment extends AbstractMvpFragment<LightSensorSettingsView, LightSensorToggleView>
        implements LightSensorSettingsView, BackPressHandler {

    public static final String TAG = "LightSensorFragment";

    /**
     * Set in onViewCreated; onResume, the callbacks and onBackPressed use it, so they expect the
     * view to exist.
     */
    private ControlRow switchRow;

    /**
     * Only the id is stored, so the arguments hold a plain string and the device context is looked
     * up again later.
     */
    public static LightSensorFragment newInstance(@NonNull DeviceContext context, boolean isFromSmartControl) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DEVICE_ID", context.getDeviceId());
        bundle.putBoolean("KEY_FROM_SMART_CONTROL", isFromSmartControl);
        LightSensorFragment fragment = new LightSensorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DeviceContext getDeviceContext() {
        // Returns null when there are no arguments or no id; otherwise the device manager's
        // context for that id.
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            return AppController.getInstance().getDeviceManager().getDeviceContext(getArguments().getString("KEY_DEVICE_ID"));
        }
        return null;
    }

    private boolean isFromSmartControl() {
        // Missing arguments or a missing key both read as false.
        return getArguments() != null && getArguments().getBoolean("KEY_FROM_SMART_CONTROL");
    }

    @Override
    public @NonNull LightSensorToggleView createPresenter() {
        // getDeviceContext can be null here, and the presenter receives it as returned.
        return new LightSensorPresenter2(AppConfig.getOrCreateInstance(getContext()), getDeviceContext(), getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_setting_light_sensor, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        switchRow = new ControlRow(rootView.findViewById(ViewIds.view_row_light_sensor));
        // Each switch change passes the new checked state to the presenter's
        // showLightSensorEnabled.
        switchRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_setting_ambient_light_sensor))
                .setCheckedChangeListener((buttonView, isChecked) -> getPresenter().showLightSensorEnabled(isChecked))
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress is shown before the refresh so the row reads as loading until a reply arrives;
        // this runs on every resume, so coming back to the screen reloads the state.
        switchRow.setProgressVisible(true);
        getPresenter().refreshState();
    }

    @Override
    public void showSensorParameters(LightSensorParameters lightSensorParameters) {
        // Progress is hidden even for null parameters, which is what createFrom gives for a reply
        // with no sensor; the switch then keeps its last position.
        switchRow.setProgressVisible(false);
        if (lightSensorParameters != null) {
            // Only an enable value of exactly 1 counts as on.
            switchRow.setSwitchEnableState(lightSensorParameters.getEnable() != null && lightSensorParameters.getEnable() == 1, true);
        }
    }

    @Override
    public void showSensorEnabled(boolean enabled) {
        switchRow.setSwitchEnableState(enabled, true);
    }

    @Override
    public void showSensorMessage(String message) {
        // Messages that arrive while inactive or without a view are dropped, and the progress bar
        // is left as it was.
        if (isActive && getView() != null) {
            switchRow.setProgressVisible(false);
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * In the smart-control flow the activity finishes with code 17 and the current switch state.
     */
    @Override
    public boolean onBackPressed() {
        // Outside smart control, or with no activity, false reports the back press as not handled
        // here.
        if (isFromSmartControl() && getActivity() != null) {
            Intent data = new Intent();
            data.putExtra("KEY_EXTRA_FRAGMENT_CODE", 17);
            // The switch is read as it stands on screen, not fetched from the device.
            data.putExtra("KEY_EXTRA_RETURN_STATE", switchRow.isSwitchEnabled());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return true;
        }
        return false;
    }
}

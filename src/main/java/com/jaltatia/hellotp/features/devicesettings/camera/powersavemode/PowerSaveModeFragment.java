/*
 * Screen where the user picks one device's power save mode; the choice is saved when the user goes
 * back. The device id travels in the fragment arguments, and onCreateView resolves it to a
 * DeviceContext. onViewCreated then asks the presenter for the current mode and shows a progress
 * indicator, which showPowerSaveMode or showError hides again. On back press, the choice is read
 * from PowerSaveModeControlView and sent to the presenter only if a mode is checked and the device
 * was found.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.powersavemode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import app.resources4.ViewIds;
import resources.LayoutIds;

import camera.powersave.PowerSaveModePresenter;
import camera.powersave.PowerSaveModeView;
import camera.powersave.PowerSaveModePresenterImpl;

import app.activity.BackPressHandler;
import app.dialog2.ProgressHelper;
import app.config.AppConfig;

public class PowerSaveModeFragment extends AbstractMvpFragment<PowerSaveModeView, PowerSaveModePresenter>
        implements PowerSaveModeView, BackPressHandler {
    public static final String TAG = "PowerSaveModeFragment";
    /**
     * The key is the class name with a suffix appended, so it reads
     * PowerSaveModeFragmentKEY_DEVICE_ID.
     */
    private static final String ARG_DEVICE_ID = PowerSaveModeFragment.class.getSimpleName() + "KEY_DEVICE_ID";

    private DeviceContext deviceContext;

    PowerSaveModeControlView controlView;

    /**
     * Leaves deviceContext null when there are no arguments or no id under the key.
     */
    private void loadDeviceContext() {
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_DEVICE_ID)) {
                String deviceId = getArguments().getString(ARG_DEVICE_ID);
                deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
            }
        }
    }

    /**
     * Only the device id goes into the arguments, so deviceContext must not be null here; the
     * context itself is looked up again in onCreateView.
     */
    public static PowerSaveModeFragment newInstance(DeviceContext deviceContext) {
        PowerSaveModeFragment fragment = new PowerSaveModeFragment();

        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceContext.getDeviceId());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Does nothing once the fragment is inactive or has no activity; the activity is cast to
     * AppCompatActivity for ProgressHelper.
     */
    private void toggleLoading(boolean loading) {
        if (isFragmentActive() && getActivity() != null) {
            if (loading) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(), ProgressHelper.TAG, true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    /**
     * Passes the current deviceContext, which stays null until loadDeviceContext finds the device.
     */
    @Override
    public PowerSaveModePresenter createPresenter() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        return new PowerSaveModePresenterImpl(appConfig, deviceContext);
    }

    @Override
    public void showPowerSaveMode(PowerSaveModeType type) {
        toggleLoading(false);
        controlView.setPowerSaveModeType(type);
    }

    @Override
    public void showError(String message) {
        if (isFragmentActive() && getView() != null) {
            toggleLoading(false);
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        PowerSaveModeType type = controlView.getPowerSaveModeType();
        if (type != null && deviceContext != null) {
            getPresenter().setPowerSaveMode(type);
        }

        // Returns false whether or not a save was requested.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so deviceContext is already set when onViewCreated checks it.
        loadDeviceContext();
        return inflater.inflate(LayoutIds.fragment_power_save_mode_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a device nothing is fetched, and the progress below is not shown.
        if (deviceContext != null) {
            getPresenter().getPowerSaveMode();
        }

        controlView = view.findViewById(ViewIds.power_save_mode_control);

        setBackPressEnabled(true);
        if (deviceContext != null) {
            toggleLoading(true);
        }
    }
}

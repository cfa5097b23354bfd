/*
 * Hosts a single UPnP on/off switch row for one device, driven by a DeviceControlView presenter
 * (an UpnpPresenter). The device is found through the id that newInstance stores in the arguments.
 * An optional initial status argument decides whether the switch is set at once or loaded from the
 * presenter. Toggling shows the row's progress and sends the new value. setUpnpEnabled ends the
 * progress and sets the switch, showFetchError only ends the progress, and showUpdateError shows a
 * snackbar.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.upnpsettings;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.ui.devicecontrol.DeviceControlView;
import app.ui.devicecontrol.UpnpView;
import app.ui.devicecontrol.UpnpPresenter;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class KCUPnPSettingFragment extends AbstractMvpFragment<UpnpView, DeviceControlView>
        implements UpnpView {

    private ControlRow upnpSettingItem;

    private DeviceContext deviceContext;

    /**
     * Looks up the device in the app-wide device manager by the id from the arguments, and returns
     * null when there are no arguments or the id key is absent.
     */
    private DeviceContext loadDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_DEVICE_ID")) {
            String deviceId = getArguments().getString("EXTRA_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        } else {
            return null;
        }
    }

    /**
     * Null means no status was passed, which onViewCreated treats as the cue to fetch it.
     */
    private Boolean readUpnpStatusArgument() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_UPNP_STATUS")) {
            return getArguments().getBoolean("EXTRA_UPNP_STATUS");
        } else {
            return null;
        }
    }

    private void onUpnpToggled(CompoundButton compoundButton, boolean isEnabled) {
        upnpSettingItem.setProgressVisible(true);
        getPresenter().setDeviceEnabled(deviceContext, isEnabled);
    }

    /**
     * The status key is written only for a non-null status, so passing null makes the fragment
     * load the value itself; deviceContext must be non-null because its id is read here.
     */
    public static KCUPnPSettingFragment newInstance(DeviceContext deviceContext, Boolean upnpStatus) {
        KCUPnPSettingFragment fragment = new KCUPnPSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DEVICE_ID", deviceContext.getDeviceId());
        if (upnpStatus != null) {
            bundle.putBoolean("EXTRA_UPNP_STATUS", upnpStatus);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DeviceControlView createPresenter() {
        return new UpnpPresenter();
    }

    @Override
    public void setUpnpEnabled(boolean isEnabled) {
        upnpSettingItem.setProgressVisible(false);
        upnpSettingItem.setSwitchEnableState(isEnabled, true);
    }

    @Override
    public void showUpdateError() {
        if (getView() != null) {
            // getView() is null once the fragment's view is gone, so the snackbar is skipped then.
            Snackbar.make(getView(), getString(StringIds.error_try_again_later), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFetchError() {
        upnpSettingItem.setProgressVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_upnp_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceContext = loadDeviceContext();
        upnpSettingItem = new ControlRow(view.findViewById(ViewIds.layout_upnp));
        upnpSettingItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.text_upnp))
                .setCheckedChangeListener(this::onUpnpToggled)
                .build());
        // Example: newInstance(device, true) turns the switch on with no request, while
        // newInstance(device, null) shows progress and calls loadUpnpInfo.
        Boolean upnpStatus = readUpnpStatusArgument();
        if (upnpStatus != null) {
            upnpSettingItem.setSwitchEnableState(upnpStatus, true);
        } else {
            upnpSettingItem.setProgressVisible(true);
            getPresenter().loadUpnpInfo(deviceContext);
        }
    }
}

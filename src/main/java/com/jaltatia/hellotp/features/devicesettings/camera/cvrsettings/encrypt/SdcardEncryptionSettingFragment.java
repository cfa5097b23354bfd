/*
 * Screen with one switch that turns SD card encryption on or off for a device named in its
 * arguments. On view creation it loads the device context, binds the switch row, and asks the
 * presenter for the current state while progress shows. Turning the switch on first opens a
 * non-cancelable warning sheet and sends the enable request only after confirmation. Turning it
 * off sends the disable request at once. The presenter callbacks setUpnpEnabled, setLoading and
 * showConfirmDialog all set the switch to a final on or off state.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.config.AppConfig;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import app.ui.settings.CameraSettingsView;

public class SdcardEncryptionSettingFragment extends AbstractMvpFragment<CameraSettingsView, SdcardEncryptionPresenter>
        implements CameraSettingsView, SdcardEncryptionWarningBottomSheet.WarningCallback {
    private SwitchWithProgressView switchView;
    private DeviceContext deviceContext;
    private View containerView;

    private void loadDeviceContext() {
        // Reads the device ID that newInstance stored under the same key.
        String deviceId = getArguments().getString("KEY_DEVICE_ID");
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            deviceId = getArguments().getString("KEY_DEVICE_ID");
        }

        deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
    }

    private void loadEncryptionStatus() {
        // Progress stays until the presenter calls setUpnpEnabled or showConfirmDialog.
        switchView.showProgress();
        getPresenter().fetchSdEncryption(deviceContext);
    }

    @Override
    public void setUpnpEnabled(boolean isEnabled) {
        // Receives the fetched encryption flag and sets the switch to it.
        switchView.setEnableState(isEnabled, true);
    }

    @Override
    public SdcardEncryptionPresenter createPresenter() {
        return new SdcardEncryptionPresenterImpl(AppConfig.getInstanceFromApp(AppController.getInstance()));
    }

    @Override
    public void showConfirmDialog(String errorMessage, boolean enable) {
        // The switch takes the state the presenter passes, which is the opposite of a failed
        // request; an empty message is replaced by generic text before the snackbar shows.
        switchView.setEnableState(enable, true);
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getContext().getString(StringIds.text_something_went_wrong);
        }
        Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_sd_card_encryption, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDeviceContext();

        containerView = view.findViewById(ViewIds.sd_card_encrypt_switch);

        switchView = containerView.findViewById(ViewIds.switch_with_progress_view);
        setupSettingRow();
        loadEncryptionStatus();
    }

    public static SdcardEncryptionSettingFragment newInstance(DeviceContext context) {
        SdcardEncryptionSettingFragment fragment = new SdcardEncryptionSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DEVICE_ID", context.getDeviceId());
        fragment.setArguments(bundle);
        return fragment;
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Checking only shows progress and the warning; the request waits for
            // onWarningConfirmed.
            if (isChecked) {
                switchView.showProgress();
                showWarningSheet();
            } else {
                // Unchecking disables encryption at once, with no warning.
                getPresenter().setSdEncryption(deviceContext, false);
            }
        }
    };

    private void setupSettingRow() {
        ControlRow rowComponent = new ControlRow(containerView);
        ControlRowModel model = new ControlRowModel.Builder().setCheckedChangeListener(checkedChangeListener).setName(getString(StringIds.kd_setting_sd_card_content_encrypt)).build();
        rowComponent.bind(model);
    }

    private void showWarningSheet() {
        SdcardEncryptionWarningBottomSheet bottomSheet = SdcardEncryptionWarningBottomSheet.newInstance();
        bottomSheet.setListener(this);
        bottomSheet.show(getFragmentManager(), SdcardEncryptionWarningBottomSheet.class.getSimpleName());
        // Not cancelable, so the sheet can close only through its confirm or cancel buttons, and
        // each button calls back into this fragment.
        bottomSheet.setCancelable(false);
    }

    @Override
    public void onWarningConfirmed() {
        switchView.showProgress();
        // Only the confirmed path sends enable=true to the device.
        getPresenter().setSdEncryption(deviceContext, true);
    }

    @Override
    public void onWarningCancelled() {
        // Cancel puts the switch back off, because it was checked to open the sheet.
        switchView.setEnableState(false, true);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The presenter passes the requested state on success and its opposite on a rejected
        // response, so this sets the switch to its final position.
        switchView.setEnableState(isLoading, true);
    }


}

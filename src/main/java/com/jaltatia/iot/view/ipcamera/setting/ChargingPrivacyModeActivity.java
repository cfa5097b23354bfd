/*
 * Screen with two camera power settings, a charging privacy switch and an adapter (charging) mode
 * switch, both driven through ChargingPrivacyModeViewModel. onCreate must run initData before
 * initView so the binding receives a non-null view model, and then observeViewModel wires loading,
 * error and notCharging to the UI. The privacy switch logs the new value and calls
 * switchChargingPrivacyAuto. Turning adapter mode off switches at once. Turning it on first calls
 * loadBatteryStatus, and the notCharging result picks one of two dialogs. Only the confirm
 * dialog's button finally calls switchAdapterMode.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog;
import com.jaltatia.iot.databinding.ActivityChargingPrivacyModeBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.ChargingPrivacyModeViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import org.apache.commons.lang.BooleanUtils;

import app.analytics4.CameraSettingHelper;

public class ChargingPrivacyModeActivity extends BaseActivity implements View.OnClickListener {

    private String deviceIdMd5;
    private ActivityChargingPrivacyModeBinding binding;
    private ChargingPrivacyModeViewModel viewModel;

    /**
     * detectionHomeMode is put in the intent but never read back by this screen.
     */
    public static void start(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, ChargingPrivacyModeActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    private void observeViewModel() {
        viewModel.loading.observe(this, this::showLoading);
        viewModel.error.observe(this, this::showFailedTip);
        viewModel.notCharging.observe(this, this::handleSwitchResult);
    }

    private void showLoading(Boolean loading) {
        // BooleanUtils.isTrue treats null as false, so a null loading value hides the loading
        // view.
        if (BooleanUtils.isTrue(loading)) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showFailedTip(Boolean error) {
        if (error) {
            TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
        }
    }

    private void handleSwitchResult(Boolean notCharging) {
        // A null value counts as false here, so it leads to the confirmation dialog rather than
        // the not-charging notice.
        if (BooleanUtils.isTrue(notCharging)) {
            showNotInChargingDialog();
        } else {
            showSecondaryConfirmDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charging_privacy_mode_switch: {
                // Logs the value the setting will have after the toggle: if chargingPrivacyOn is
                // currently true, false is reported.
                CameraSettingHelper.trackChargingPrivacyMode(deviceIdMd5, !viewModel.chargingPrivacyOn.get());
                // Sets the check box back to the stored state, so the box only changes when the
                // view model's value changes.
                binding.detectionCheckBox.setChecked(viewModel.chargingPrivacyOn.get());
                viewModel.switchChargingPrivacyAuto();
                break;
            }
            case R.id.charging_mode_switch: {
                // Same pattern as above: the box keeps the stored adapter mode until a switch
                // actually succeeds.
                binding.chargingModeCheckBox.setChecked(viewModel.adapterModeOn.get());
                // When adapter mode is on, it is turned off directly. Turning it on instead checks
                // the battery first, and handleSwitchResult then shows one of the two dialogs.
                if (viewModel.adapterModeOn.get()) {
                    viewModel.switchAdapterMode();
                } else {
                    viewModel.loadBatteryStatus();
                }
                break;
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showNotInChargingDialog() {
        new TPLongThreeMaterialDialog.Builder(this)
                .setDividerVisibility(View.VISIBLE, View.GONE)
                .setMessageText(getString(R.string.battery_not_in_charging_description))
                .setCustomViewRes(R.layout.layout_get_it_text_view, View.GONE)
                .setContentListener(new TPLongThreeMaterialDialog.ContentAttachListener() {
                    @Override
                    public void attach(final TPLongThreeMaterialDialog dialog, View contentView) {
                        TextView gotItBtn = (TextView) contentView.findViewById(R.id.btn_got_it);
                        // If the custom layout has no got-it button, the dialog closes at once,
                        // because the user would otherwise have no button to tap.
                        if (gotItBtn == null) {
                            dialog.dismiss();
                            return;
                        }
                        gotItBtn.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setCancelable(true)
                .show();
    }

    private void showSecondaryConfirmDialog() {
        new TPLongThreeMaterialDialog.Builder(this)
                .setDividerVisibility(View.VISIBLE, View.GONE)
                .setMessageText(getString(R.string.battery_secondary_confirmation_description))
                .setCustomViewRes(R.layout.layout_get_it_text_view, View.GONE)
                .setContentListener(new TPLongThreeMaterialDialog.ContentAttachListener() {
                    @Override
                    public void attach(final TPLongThreeMaterialDialog dialog, View contentView) {
                        TextView gotItBtn = (TextView) contentView.findViewById(R.id.btn_got_it);
                        if (gotItBtn == null) {
                            dialog.dismiss();
                            return;
                        }
                        // The switch happens only on this button. Cancelling the dialog (it is
                        // cancelable) leaves adapter mode unchanged.
                        gotItBtn.setOnClickListener(v -> {
                            dialog.dismiss();
                            viewModel.switchAdapterMode();
                        });
                    }
                })
                .setCancelable(true)
                .show();
    }

    private void initData() {
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // A missing device id is passed to the factory as an empty string rather than null.
        viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5))
                .get(ChargingPrivacyModeViewModel.class);
        // Asks the view model to refresh the privacy state as soon as it exists, before any view
        // is inflated.
        viewModel.refreshChargingPrivacy();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_privacy_mode);
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }
}

/*
 * Shows a switch that starts on. When the user turns it off, a confirmation dialog opens, and its
 * text depends on the device's role and shared-user count. Confirming leaves the group for a
 * user-role device or deletes the device otherwise, through PlugSettingViewModel. The loading
 * dialog stays up until a cloud or group result arrives. On success the app goes to the main
 * screen, and on failure or cancel the switch is set back on.
 */
package com.jaltatia.iot.view.iotplug.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.iotplug.PlugSettingViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import app.accessibility.ThemeColors;

/**
 * Remote control of a plug (shown for the P105 from PlugSettingsActivity). Turning it off, once
 * confirmed, leaves the shared plug for a user-role account and removes the plug otherwise, as
 * the classic-style settings screen does.
 */
public class PlugRemoteControlActivity extends BaseActivity {
    private PlugSettingViewModel viewModel;
    private String deviceIdMd5;
    /**
     * Stays null until getDeviceList emits a non-null device. Until then, the role check is false
     * and the shared-user count is 0.
     */
    private BaseALIoTDevice device;
    private TPSwitchCompat remoteControlSwitch;
    private TextView infoText;

    /**
     * The layout is built in code. Only an off change reported with fromUser true opens the
     * dialog.
     */
    private void initView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleText = new TextView(this);
        titleText.setText(R.string.pse_remote_control_title);
        remoteControlSwitch = new TPSwitchCompat(this);
        remoteControlSwitch.setText(R.string.pse_remote_control);
        remoteControlSwitch.setChecked(true);
        remoteControlSwitch.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean value, boolean fromUser) {
                if (fromUser && !value) {
                    showRemoteControlDisableDialog();
                }
            }
        });
        infoText = new TextView(this);
        content.addView(titleText);
        content.addView(remoteControlSwitch);
        content.addView(infoText);
        setContentView(content);
        // Runs before any device has arrived, so the owner text shows first. The observer updates
        // it once the device is known.
        updateInfoText();
    }

    private void updateInfoText() {
        infoText.setText(isUserRoleDevice() ? R.string.pse_remote_control_disable_user_tips
                : R.string.pse_disable_remote_control_disable);
    }

    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }

    /** Shared users of the plug: its user list without the owner; 0 or less when none. */
    private int getSharedUserCount() {
        if (device == null
                || device.getDeviceManagerInfo() == null
                || device.getDeviceManagerInfo().getUserInfo() == null) {
            return 0;
        }
        // Subtracts the owner. For example, 3 entries give 2, 1 entry gives 0, and an empty list
        // gives -1, which the dialog treats as no shared users.
        return device.getDeviceManagerInfo().getUserInfo().size() - 1;
    }

    private void showRemoteControlDisableDialog() {
        // Both values are captured when the dialog opens. The positive button then acts on this
        // isUser, even if the device updates while the dialog is showing.
        int userCount = getSharedUserCount();
        boolean isUser = isUserRoleDevice();
        String content;
        // The role is checked first, so a user-role device never sees a count. Otherwise a count
        // of 1 picks the singular text and a count such as 4 picks the plural text with "4".
        if (isUser) {
            content = getString(R.string.pse_disable_remote_control_warn_dialog_content);
        } else if (userCount <= 0) {
            content = getString(R.string.pse_disable_remote_control_dialog_no_user_disable);
        } else if (userCount == 1) {
            content = getString(R.string.pse_disable_remote_control_dialog_disable, userCount + "");
        } else {
            content = getString(R.string.pse_disable_remote_control_dialog_users_disable, userCount + "");
        }
        new TPMaterialDialogV2.Builder(this)
                .setMessage(content)
                .setNegativeButton(R.string.pse_cancel,
                        ThemeColors.getSecondaryTextColorId(this),
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancelling puts the switch back on, because nothing was changed
                                // on the device.
                                remoteControlSwitch.setChecked(true);
                            }
                        })
                .setPositiveButton(R.string.pse_disable,
                        ThemeColors.getPrimaryColorId(this),
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This loading dialog is dismissed only in onOperationResult, when
                                // either result LiveData emits.
                                DialogUtils.showLoading(PlugRemoteControlActivity.this);
                                if (isUser) {
                                    viewModel.removeFromGroup(deviceIdMd5);
                                } else {
                                    viewModel.deleteDevice(deviceIdMd5);
                                }
                            }
                        })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * Only error code 0 counts as success. Any other code, including the -1 used for a null
     * result, turns the switch back on and shows a failure tip.
     */
    private void onOperationResult(int errorCode) {
        DialogUtils.dismissLoadingDialog();
        if (errorCode == 0) {
            gotoMainActivity();
        } else {
            remoteControlSwitch.setChecked(true);
            DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
        }
    }

    private void observeViewModel() {
        viewModel.getDeviceList().observe(this, device -> {
            if (device != null) {
                this.device = device;
                updateInfoText();
            }
        });
        // Deletion and group removal report through different LiveData objects but share one
        // handler.
        viewModel.getCloudOperationResult().observe(this, result -> onOperationResult(result != null ? result.getErrorCode() : -1));
        viewModel.getGroupOperationResult().observe(this, result -> onOperationResult(result != null ? result.getErrorCode() : -1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        // The view model has to exist before the dialog's buttons can use it. initView runs before
        // observeViewModel because the observers' handlers touch infoText and remoteControlSwitch.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(PlugSettingViewModel.class);
        initView();
        observeViewModel();
    }
}

/*
 * Drives a plug's settings screen. It reads the device id hash from the launching intent, builds a
 * view model for it, binds the setting rows to that model's LiveData, and sends row taps on to
 * other screens. onCreate sets up the views, then the observers, then the user-manual check.
 * onResume refreshes running info and config, loads LED and time settings only where the device's
 * capabilities allow, and runs the firmware check only on the first resume of each instance. The
 * device delivered by the device-list observer is cached in a field. That field drives the
 * location and removal branches and group navigation, and decides which rows are enabled or
 * dimmed.
 */
package com.jaltatia.iot.view.iotplug.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.devicefeature.autooff.AutoOffFeature;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity;
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity;
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity;
import com.jaltatia.iot.viewmodel.iotplug.PlugSettingViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import kotlin.Unit;

import app.guide.UserManualLinks;

import app.belvilor.HomeItemRemoveUtils;

import app.iot.capability.DeviceCapabilities;

/**
 * The activity is its own click listener, so the single switch in onClick, keyed on view id,
 * handles each view that initViews registers.
 */
public class PlugSettingsActivity extends BaseActivity implements View.OnClickListener {
    // UI Elements
    private ImageView avatarImage;
    private ItemSettingLayout nameItem;
    private ItemSettingLayout locationItem;
    private ItemSettingLayout firmwareItem;
    private ItemSettingLayout groupItem;
    private ItemInfoLayout userManualItem;
    private ItemSettingLayout ledItem;
    private ItemSettingLayout powerOnAgainItem;
    private View avatarItem;

    // Data
    private BaseALIoTDevice device;
    /**
     * Read once in onCreate and handed to the view model factory, every capability check and most
     * child screens.
     */
    private String deviceIdMd5;
    private PlugSettingViewModel viewModel;
    /**
     * Lets onResume fetch the latest firmware info only on the first resume of this instance, so
     * returning from another screen does not fetch it again.
     */
    private boolean firstResume = true;
    /**
     * Gets no click listener in initViews; the row is handed to AutoOffFeature.create instead.
     */
    private ItemSettingLayout autoOffItem;
    private ItemSettingLayout powerProtectionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_settings);
        
        // If the extra is absent, this is null, and that null is what the factory and the
        // capability checks receive.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        IoTViewModelFactory factory = new IoTViewModelFactory(this, deviceIdMd5);
        viewModel = ViewModelProviders.of(this, factory).get(PlugSettingViewModel.class);
        
        // Order matters: observers write into the row fields that initViews assigns, so views come
        // first. The manual check is last because its callback shows userManualItem.
        initViews();
        observeViewModel();
        loadUserManual();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Load device state when activity resumes
        viewModel.loadDeviceRunningInfo();
        viewModel.loadDeviceConfig();
        
        // These checks use the same capability tests that hide the LED and power protection rows
        // in initViews, so hidden rows are not loaded.
        if(DeviceCapabilities.supportsLed(deviceIdMd5)) {
            viewModel.loadLedInfo();
        }
        if(DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.POWER_PROTECTION)) {
            viewModel.loadTimeSettings();
        }
        
        if (firstResume) {
            viewModel.loadFirmwareLatestInfo();
            firstResume = false;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_avatar:
                gotoActivityByDeviceIdMD5(KasaIoTSettingAvatarActivity.class, deviceIdMd5);
                break;
            case R.id.item_name:
                gotoActivityByDeviceIdMD5(KasaIoTSettingNameActivity.class, deviceIdMd5);
                break;
            case R.id.item_location:
                // Cloud-capable devices open the location picker keyed by device id. Otherwise,
                // including when no device has arrived yet from the observer, the location screen
                // keyed by the id hash opens.
                if (device != null && device.isSupportIoTCloud()) {
                    KasaIoTSettingLocationSelectActivity.start(this, device.getDeviceId());
                } else {
                    gotoActivityByDeviceIdMD5(PlugSettingLocationActivity.class, deviceIdMd5);
                }
                break;
            case R.id.item_fw_version:
                gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity.class, deviceIdMd5);
                break;
            case R.id.item_led:
                gotoLedPage();
                break;
            case R.id.item_power_on_again:
                gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity.class, deviceIdMd5);
                break;
            case R.id.item_user_manual:
                // Uses the model name held by the view model; this row is made visible only by the
                // user-manual callback.
                WebViewerActivity.start(this, viewModel.deviceModel);
                break;
            case R.id.item_device_info:
                gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity.class, deviceIdMd5);
                break;
            case R.id.item_group:
                gotoGroupList();
                break;
            case R.id.btn_remove:
                // isUserRoleDevice is false while no device is cached, so a tap before the first
                // device emission takes the remove branch.
                if (isUserRoleDevice()) {
                    showUnbindDialog();
                } else {
                    showRemoveDeviceDialog();
                }
                break;
            case R.id.item_power_protection:
                gotoActivityByDeviceIdMD5(PowerProtectionActivity.class, deviceIdMd5);
                break;
            case R.id.item_remote_control:
                gotoActivityByDeviceIdMD5(PlugRemoteControlActivity.class, deviceIdMd5);
                break;
        }
    }

    /**
     * Initialize UI elements and set up listeners
     */
    private void initViews() {
        setToolbarTitle(R.string.common_device_settings);
        
        // Find all views
        avatarImage = findViewById(R.id.plug_avatar);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);
        firmwareItem = findViewById(R.id.item_fw_version);
        ledItem = findViewById(R.id.item_led);
        userManualItem = findViewById(R.id.item_user_manual);
        powerOnAgainItem = findViewById(R.id.item_power_on_again);
        autoOffItem = findViewById(R.id.item_auto_off);
        powerProtectionItem = findViewById(R.id.item_power_protection);
        Button btnRemove = findViewById(R.id.btn_remove);
        View remoteControlItem = findViewById(R.id.item_remote_control);
        
        // Load initial values
        ledItem.setItemInfo(getString(R.string.status_on));
        powerOnAgainItem.setItemInfo(getString(R.string.last_on_state));

        avatarItem = findViewById(R.id.item_avatar);

        // Set click listeners
        avatarItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        firmwareItem.setOnClickListener(this);
        ledItem.setOnClickListener(this);
        userManualItem.setOnClickListener(this);
        powerOnAgainItem.setOnClickListener(this);
        powerProtectionItem.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        findViewById(R.id.item_device_info).setOnClickListener(this);
        // Set visibility based on capabilities
        ledItem.setVisibility(DeviceCapabilities.supportsLed(deviceIdMd5) ? View.VISIBLE : View.GONE);
        powerOnAgainItem.setVisibility(DeviceCapabilities.supportsDefaultStates(deviceIdMd5) ? View.VISIBLE : View.GONE);
        powerProtectionItem.setVisibility(DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.POWER_PROTECTION) ? View.VISIBLE : View.GONE);
        // The remote control row shows only when isPlugP105 holds for this id hash.
        remoteControlItem.setVisibility(DeviceCapabilities.isPlugP105(deviceIdMd5)?View.VISIBLE:View.GONE);
        remoteControlItem.setOnClickListener(this);

        // Auto-off wiring lives in AutoOffFeature, which gets this activity, the id hash and the
        // row.
        AutoOffFeature.create(this, deviceIdMd5, autoOffItem);
        groupItem = findViewById(R.id.item_group);
        groupItem.setOnClickListener(this);

    }
    /**
     * Returns false until the device-list observer has cached a device.
     */
    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }
    
    /**
     * Set up observers for ViewModels
     */
    private void observeViewModel() {
        // Observe device data
        viewModel.getDeviceList().observe(this, device -> {
            // Null emissions are ignored, so the cached device and the location, avatar and
            // enabled states keep their last values.
            if(device != null) {
                this.device = device;
                locationItem.setItemInfo(DeviceIconUtils.getDeviceRoomText(this, this.device));
                updateAvatarImageFromDevice(device);
                updateControlsState(this.device);
            }
        });
        
        // Observe plug info
        viewModel.getDeviceConfigData().observe(this, this::updatePowerOnStateText);
        
        // Observe firmware info
        viewModel.getFirmwareLatestInfoData().observe(this, firmwareInfo -> {
            if (firmwareInfo != null) {
                // Shows a notification marker on the firmware row when an upgrade is needed, and
                // clears it otherwise.
                firmwareItem.setNotificationVisible(firmwareInfo.isNeedToUpgrade());
            }
        });
        
        // Observe LED info
        viewModel.getLedInfo().observe(this, this::updateLedInfo);
        
        // Observe cloud operation result
        viewModel.getCloudOperationResult().observe(this, result -> {
            // The loading dialog shown by unbindDevice or removeDevice is dismissed on either
            // outcome. Only error code 0 counts as success; a null result is treated as a failure.
            DialogUtils.dismissLoadingDialog();
            if (result != null && result.getErrorCode() == 0) {
                // Return to main activity after successful operation
                gotoMainActivity();
            } else {
                showOperationFailed();
            }
        });

        // Handled the same way as the cloud result: dismiss loading, then go to the main screen on
        // code 0, or show the failure tip.
        viewModel.getGroupOperationResult().observe(this, result -> {
            DialogUtils.dismissLoadingDialog();
            if (result != null && result.getErrorCode() == 0) {
                gotoMainActivity();
            } else {
                showOperationFailed();
            }
        });

        // Observe power protection
        viewModel.getTimeSettingsData().observe(this, timeConfig -> {
            if (timeConfig != null) {
                // Shows On or Off from the time settings' enabled flag; a null config leaves the
                // previous text.
                powerProtectionItem.setItemInfo(getString(
                        timeConfig.getEnabled() ? R.string.common_on : R.string.common_off
                ));
            }
        });

        viewModel.getGroupList().observe(this, groupList -> {
            // The count is shown as plain text: a device found in 2 groups shows "2", and none
            // shows "0".
            int count = viewModel.countGroupsContaining(groupList, deviceIdMd5);
            groupItem.setItemInfo(count + "");
        });
    }
    
    /**
     * Update UI based on LED info
     * @param lightInfo LED information
     */
    private void updateLedInfo(LedInfoBean lightInfo) {
        if (lightInfo != null) {
            // Maps the LED rule to row text: "never" gives Off, "night_mode" gives night mode, and
            // any other value, null included, gives Auto. TextUtils.equals allows a null rule.
            String ledRule = lightInfo.getLedRule();
            if (TextUtils.equals(ledRule, "never")) {
                ledItem.setItemInfo(getString(R.string.status_off));
            } else if (TextUtils.equals(ledRule, "night_mode")) {
                ledItem.setItemInfo(getString(R.string.led_night_mode));
            } else {
                ledItem.setItemInfo(getString(R.string.setting_auto));
            }
        }
    }
    
    /**
     * Update device avatar image
     * @param device Device data
     */
    private void updateAvatarImageFromDevice(BaseALIoTDevice device) {
        // Get appropriate avatar resource based on device type and model
        int avatarResId = IotAvatarUtils.getIotAvatarRes(
                EnumIoTAvatarType.fromString(device.getDeviceIcon()),
                device.getDeviceModel(),
                device.getSpecs());
        // The resource id comes from the icon string, model and specs together, so a change to any
        // of them can change the picture.
        avatarImage.setImageResource(avatarResId);
    }
    
    /**
     * Update name, firmware and power on state info
     * @param plugInfo Plug data
     */
    private void updatePowerOnStateText(IoTPlugDevice plugInfo) {
        // A null config leaves the name, firmware and power-on texts unchanged.
        if (plugInfo != null) {
            // Update device name
            nameItem.setItemInfo(DeviceIconUtils.getDefaultDeviceName(
                    this,
                    EnumDeviceType.TAPO_PLUG.getDeviceType(),
                    viewModel.getDeviceName5()));
            
            // Update firmware version
            firmwareItem.setItemInfo(plugInfo.getFwVer());
            
            // Update power on state
            DefaultStatesBean powerOnState = plugInfo.getDefaultStates();
            // Power-on text rules: a missing state or the LAST_STATES type shows the last-on-state
            // text. Another type with a light state shows On or Off by isOn. Another type without
            // a light state also falls back to the last-on-state text.
            if (powerOnState == null || EnumPowerOnState.LAST_STATES.getType().equals(powerOnState.getType())) {
                powerOnAgainItem.setItemInfo(getString(R.string.last_on_state));
            } else {
                if (powerOnState.getLightState() != null) {
                    if (powerOnState.getLightState().isOn()) {
                        powerOnAgainItem.setItemInfo(getString(R.string.status_on));
                    } else {
                        powerOnAgainItem.setItemInfo(getString(R.string.status_off));
                    }
                } else {
                    powerOnAgainItem.setItemInfo(getString(R.string.last_on_state));
                }
            }
        }
    }
    
    /**
     * Show error message when operation failed
     */
    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    /**
     * Handle go to LED page
     */
    private void gotoLedPage() {
        TapoLedStatusKasaStyleActivity.start(this, deviceIdMd5);
    }

    /**
     * Load user manual if available
     */
    private void loadUserManual() {
        // The callback runs only when a manual is found; otherwise the row keeps its layout
        // visibility.
        UserManualLinks.checkUserManual(viewModel.deviceModel, this::onUserManualLoaded);
    }
    
    /**
     * Called when user manual is successfully loaded
     * @return always null
     */
    private Unit onUserManualLoaded() {
        // runOnUiThread runs the visibility change at once if already on the main thread, or posts
        // it there otherwise.
        runOnUiThread(this::showUserManualItem);
        return null;
    }
    
    /**
     * Show user manual item
     */
    private void showUserManualItem() {
        userManualItem.setVisibility(View.VISIBLE);
    }

    private void updateControlsState(BaseALIoTDevice device) {
        // Only reached from the device observer, which already filters out nulls.
        if (device == null) {
            return;
        }

        // For devices without the cloud component, only the group row is disabled and dimmed, and
        // the method returns early. The other rows keep their current enabled state and alpha.
        if (!DeviceCapabilities.supportsIoTCloudComponent(device.getDeviceIdMD5())) {
            groupItem.setEnabled(false);
            groupItem.setAlpha(0.5f);
            return;
        }

        // All three conditions must hold. For example, a cloud device whose account has the user
        // role gives false, so the seven rows below are disabled and dimmed to 0.5.
        boolean isCloudSupported = device.isSupportIoTCloud() && device.getCloudIoTDevice() != null && !device.isUserRoleTypeDevice();
        // Enable or disable avatar, name, location, and firmware items
        avatarItem.setEnabled(isCloudSupported);
        nameItem.setEnabled(isCloudSupported);
        locationItem.setEnabled(isCloudSupported);
        firmwareItem.setEnabled(isCloudSupported);
        ledItem.setEnabled(isCloudSupported);
        powerOnAgainItem.setEnabled(isCloudSupported);
        powerProtectionItem.setEnabled(isCloudSupported);
        // Set the opacity for the items
        float alpha = isCloudSupported ? 1.0f : 0.5f;
        avatarItem.setAlpha(alpha);
        nameItem.setAlpha(alpha);
        locationItem.setAlpha(alpha);
        firmwareItem.setAlpha(alpha);
        ledItem.setAlpha(alpha);
        powerOnAgainItem.setAlpha(alpha);
        powerProtectionItem.setAlpha(alpha);

        // Runs after the block above, so it overrides power protection: a device without the user
        // role gets that row enabled at full opacity even when isCloudSupported is false.
        if (device.isUserRoleTypeDevice()) {
            autoOffItem.setEnabled(false);
            autoOffItem.setAlpha(0.5f);
            powerProtectionItem.setEnabled(false);
            powerProtectionItem.setAlpha(0.5f);
        } else {
            autoOffItem.setEnabled(true);
            autoOffItem.setAlpha(1.0f);
            powerProtectionItem.setEnabled(true);
            powerProtectionItem.setAlpha(1.0f);
        }

        // The group row is usable only for devices that support the cloud; this is checked
        // separately from the component check at the top.
        if (!device.isSupportIoTCloud()) {
            groupItem.setEnabled(false);
            groupItem.setAlpha(0.5f);
            return;
        }
        groupItem.setEnabled(true);
        groupItem.setAlpha(1.0f);
    }

    private void showUnbindDialog() {
        // An empty id is passed when no device has been cached yet.
        HomeItemRemoveUtils.showHomeItemRemoveDialog(device != null ? device.getDeviceId() : "",
                getSupportFragmentManager(), this::onUnbindConfirmed);
    }

    private Unit onUnbindConfirmed() {
        unbindDevice();
        // The confirm callback is a Kotlin function returning Unit, hence Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    private void unbindDevice() {
        // The loading dialog stays up until the cloud or group result observer dismisses it.
        DialogUtils.showLoading(this);
        viewModel.deleteDevice(deviceIdMd5);
    }

    private void showRemoveDeviceDialog() {
        HomeItemRemoveUtils.showHomeItemRemoveDialog(device != null ? device.getDeviceId() : "",
                getSupportFragmentManager(), this::onRemoveConfirmed);
    }

    private Unit onRemoveConfirmed() {
        removeDevice();
        return Unit.INSTANCE;
    }

    private void removeDevice() {
        DialogUtils.showLoading(this);
        // Non-user-role removal goes through removeFromGroup with the id hash, not through
        // deleteDevice.
        viewModel.removeFromGroup(deviceIdMd5);
    }

    private void gotoGroupList() {
        // Does nothing when no device is cached or its id is empty, so early taps are ignored.
        if (device != null) {
            String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceShowGroupListActivity.start(this, deviceId);
            }
        }
    }
}

/*
 * Drives a settings screen for one bulb, identified by an MD5 device id read from the launching
 * intent. onCreate builds the view model through a factory keyed by that id, binds the setting
 * rows, registers observers on the view model's LiveData, and asks whether a user manual link
 * exists. The observers push device data into the rows, enable or dim them according to cloud
 * support and user role, and react to delete or group-removal results by calling gotoMainActivity
 * or showing a failure tip. Row clicks open sub-screens with the same id, and onResume requests
 * fresh data from the view model.
 */
package com.jaltatia.iot.view.bulb.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity;
import com.jaltatia.iot.view.iotcommon.IoTDeviceInfoActivity;
import com.jaltatia.iot.view.iotcommon.IoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.iotcommon.IoTSettingAvatarActivity;
import com.jaltatia.iot.view.iotcommon.IoTSettingLocationSelectActivity;
import com.jaltatia.iot.view.iotcommon.IoTSettingNameActivity;
import com.jaltatia.iot.viewmodel.iotbulb.BulbSettingViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.belvilor.HomeItemRemoveUtils;
import app.guide.UserManualLinks;

import java.util.List;

import kotlin.Unit;

import result.ApiResult;

public class BulbSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "device_id_md5" intent extra in onCreate; it is passed to every sub-screen and
     * to the delete and group-removal calls, and stays null if the extra is absent.
     */
    private String deviceIdMd5;
    private BulbSettingViewModel viewModel;
    private ImageView avatarImage, firmwareRedPoint;
    private View avatarItem, brightnessPresetItem, firmwareItem;
    private ItemSettingLayout nameItem, locationItem, defaultStateItem, groupItem;
    /**
     * Holds the latest value from getDevicesLiveData; it is null until the first emission, so
     * every click path that uses it checks for null first.
     */
    private BaseALIoTDevice device;
    /**
     * Makes refreshFirmware run only on this instance's first onResume.
     */
    private boolean isFirstResume = true;
    private ItemInfoLayout userManualItem;

    /**
     * The loading dialog shown here is dismissed by the group-removal result observer, whatever
     * the outcome.
     */
    private void unbindDevice() {
        DialogUtils.showLoading(this);
        viewModel.removeFromGroup(deviceIdMd5);
    }

    /**
     * The callback may be invoked off the main thread, so it goes through postShowUserManualItem,
     * which moves the visibility change onto the UI thread.
     */
    private void checkUserManualVisibility() {
        UserManualLinks.checkUserManual(viewModel.deviceLabel, this::postShowUserManualItem);
    }

    /**
     * Does nothing when the device has not been delivered yet or its id is empty.
     */
    private void openDeviceGroupList() {
        if (device != null) {
            String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceShowGroupListActivity.start(this, deviceId);
            }
        }
    }

    private void initViews() {
        setToolbarTitle(R.string.common_device_settings);
        avatarImage = findViewById(R.id.plug_avatar);
        avatarItem = findViewById(R.id.item_avatar);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);
        groupItem = findViewById(R.id.item_group);
        userManualItem = findViewById(R.id.item_user_manual);
        brightnessPresetItem = findViewById(R.id.item_brightness_preset);
        defaultStateItem = findViewById(R.id.item_default_state);
        firmwareItem = findViewById(R.id.item_firmware);
        firmwareRedPoint = findViewById(R.id.iv_fw_red_point);
        Button removeBtn = findViewById(R.id.btn_remove);

        findViewById(R.id.item_avatar).setOnClickListener(this);
        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        groupItem.setOnClickListener(this);
        userManualItem.setOnClickListener(this);
        brightnessPresetItem.setOnClickListener(this);
        defaultStateItem.setOnClickListener(this);
        findViewById(R.id.item_device_info).setOnClickListener(this);
        firmwareItem.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
    }

    /**
     * Returns false while device is still null, so the remove button then takes the delete path.
     */
    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }

    private void showUserManualItem() {
        userManualItem.setVisibility(View.VISIBLE);
    }

    /**
     * Shaped as a Kotlin function returning Unit so it can be passed as the manual-check callback.
     */
    private Unit postShowUserManualItem() {
        runOnUiThread(this::showUserManualItem);
        return null;
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the Kotlin confirm callback of the remove dialog.
     */
    private Unit onRemoveConfirmed() {
        removeDevice();
        return Unit.INSTANCE;
    }

    private Unit onUnbindConfirmed() {
        unbindDevice();
        return Unit.INSTANCE;
    }

    private void showOperationFailedToast() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    private void confirmRemoveDevice() {
        // An empty id is passed when the device has not been delivered yet.
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::onRemoveConfirmed);
    }

    private void confirmUnbindDevice() {
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::onUnbindConfirmed);
    }

    private void observeViewModel() {
        // Observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getDeviceLiveData().observe(this, bulbDevice -> updateBulbViews(bulbDevice));
        viewModel.getDevicesLiveData().observe(this, baseALIoTDevice -> {
            device = baseALIoTDevice;
            if (device != null) {
                locationItem.setItemInfo(DeviceIconUtils.getRoomName(device));
                // Editable rows are enabled only when the device supports the cloud, has a cloud
                // device and is not a user-role device; in every other case they are disabled and
                // dimmed to half opacity.
                if (device.isSupportIoTCloud() && device.getCloudIoTDevice() != null && !device.isUserRoleTypeDevice()) {
                    avatarItem.setEnabled(true);
                    nameItem.setEnabled(true);
                    locationItem.setEnabled(true);
                    brightnessPresetItem.setEnabled(true);
                    defaultStateItem.setEnabled(true);
                    firmwareItem.setEnabled(true);

                    avatarItem.setAlpha(1.0f);
                    nameItem.setAlpha(1.0f);
                    locationItem.setAlpha(1.0f);
                    brightnessPresetItem.setAlpha(1.0f);
                    defaultStateItem.setAlpha(1.0f);
                    firmwareItem.setAlpha(1.0f);
                } else {
                    avatarItem.setEnabled(false);
                    nameItem.setEnabled(false);
                    locationItem.setEnabled(false);
                    brightnessPresetItem.setEnabled(false);
                    defaultStateItem.setEnabled(false);
                    firmwareItem.setEnabled(false);

                    avatarItem.setAlpha(0.5f);
                    nameItem.setAlpha(0.5f);
                    locationItem.setAlpha(0.5f);
                    brightnessPresetItem.setAlpha(0.5f);
                    defaultStateItem.setAlpha(0.5f);
                    firmwareItem.setAlpha(0.5f);
                }

                // The group row has a looser rule than the rows above: user-role devices can still
                // open it as long as cloud support and the cloud device are present.
                if (device.isSupportIoTCloud() && device.getCloudIoTDevice() != null) {
                    groupItem.setEnabled(true);
                    groupItem.setAlpha(1.0f);
                } else {
                    groupItem.setEnabled(false);
                    groupItem.setAlpha(0.5f);
                }
            }
        });
        viewModel.getRunningInfoLiveData().observe(this, iotDeviceRunningInfoList -> {
        });
        viewModel.getGroupRemoveResultLiveData().observe(this, result -> {
            DialogUtils.dismissLoadingDialog();
            // An error code of 0 counts as success; a null result is treated as a failure.
            if (result != null && result.getErrorCode() == 0) {
                gotoMainActivity();
            } else {
                showOperationFailedToast();
            }
        });
        // Delete results are handled the same way as group-removal results, so both remove paths
        // end in the same place.
        viewModel.getDeleteResultLiveData().observe(this, result -> {
            DialogUtils.dismissLoadingDialog();
            if (result != null && result.getErrorCode() == 0) {
                gotoMainActivity();
            } else {
                showOperationFailedToast();
            }
        });
        viewModel.getFirmwareLatestLiveData().observe(this, firmware -> {
            // The red dot appears only when a firmware object arrives and reports that an upgrade
            // is needed.
            firmwareRedPoint.setVisibility(firmware != null && firmware.isNeedToUpgrade() ? View.VISIBLE : View.GONE);
        });
        viewModel.getGroupListLiveData().observe(this, groupList -> {
            // The row shows the number of groups containing this device, converted to text by
            // string concatenation, for example "2".
            groupItem.setItemInfo("" + viewModel.countGroupsContaining(groupList, deviceIdMd5));
        });
    }

    private void removeDevice() {
        // The loading dialog is dismissed by the delete result observer.
        DialogUtils.showLoading(BulbSettingsActivity.this);
        viewModel.deleteDevice(deviceIdMd5);
    }

    /**
     * Does nothing on a null bulb. The displayed name comes from the view model rather than from
     * the bulb object, with the default bulb name used as the fallback.
     */
    private void updateBulbViews(IoTBulbDevice deviceBean) {
        if (deviceBean != null) {
            EnumBulbAvatarType avatarType = EnumBulbAvatarType.fromString(deviceBean.getAvatar());
            String modelName = deviceBean.getModel();
            avatarImage.setImageResource(BulbAvatarHelper.getAvatarResId(avatarType, modelName));
            nameItem.setItemInfo(DeviceIconUtils.getDefaultDeviceName(this,
                    EnumDeviceType.TAPO_BULB.getDeviceType(), viewModel.getDeviceName()));
            // If the default states, their light state or the brightness is missing, the
            // default-state row keeps its previous text.
            if (deviceBean.getDefaultStates() != null && deviceBean.getDefaultStates().getLightState() != null
                    && deviceBean.getDefaultStates().getLightState().getBrightness() != null) {
                // For the type "custom" the row shows the brightness as a percentage, so a
                // brightness of 80 becomes "80%"; any other type shows the last-on-state label.
                if (TextUtils.equals(deviceBean.getDefaultStates().getType(), "custom")) {
                    String brightness = String.format("%s%%", String.valueOf(deviceBean.getDefaultStates().getLightState().getBrightness()));
                    defaultStateItem.setItemInfo(brightness);
                } else {
                    defaultStateItem.setItemInfo(getString(R.string.last_on_state));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Disabled rows do not normally receive clicks, so
        // the checks in observeViewModel also gate these branches.
        switch(v.getId()) {
            case R.id.item_avatar:
                gotoActivityByDeviceIdMD5(IoTSettingAvatarActivity.class, deviceIdMd5);
                break;
            case R.id.item_name:
                gotoActivityByDeviceIdMD5(IoTSettingNameActivity.class, deviceIdMd5);
                break;
            case R.id.item_location:
                // The location picker opens only when a local device exists, and it is launched
                // with the plain device id rather than the MD5 id.
                if (device != null && device.getLocalIoTDevice() != null) {
                    IoTSettingLocationSelectActivity.launch(this, device.getDeviceId());
                }
                break;
            case R.id.item_group:
                openDeviceGroupList();
                break;
            case R.id.item_user_manual:
                WebViewerActivity.start(this, viewModel.deviceLabel);
                break;
            case R.id.item_brightness_preset:
                gotoActivityByDeviceIdMD5(BulbBrightnessPresetActivity.class, deviceIdMd5);
                break;
            case R.id.item_default_state:
                gotoActivityByDeviceIdMD5(BulbDefaultStateActivity.class, deviceIdMd5);
                break;
            case R.id.item_device_info:
                gotoActivityByDeviceIdMD5(IoTDeviceInfoActivity.class, deviceIdMd5);
                break;
            case R.id.item_firmware:
                gotoActivityByDeviceIdMD5(IoTFirmwareUpdateActivity.class, deviceIdMd5);
                break;
            case R.id.btn_remove:
                // User-role devices are unbound by removing them from the group, while other
                // devices are deleted; both paths first go through the same confirmation dialog.
                if (isUserRoleDevice()) {
                    confirmUnbindDevice();
                } else {
                    confirmRemoveDevice();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulb_settings);
        // The key must match the one used by whoever starts this activity, otherwise every
        // id-based action runs with null.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // The factory receives the id so the view model is bound to this device;
        // ViewModelProviders reuses the same instance across configuration changes.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(BulbSettingViewModel.class);
        // initViews must run before observeViewModel, because the observers write to the row
        // fields it assigns.
        initViews();
        observeViewModel();
        checkUserManualVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running info and cloud state are refreshed on every resume, so changes made in
        // sub-screens appear when the user returns.
        viewModel.refreshRunningInfo();
        viewModel.refreshCloudState();
        // The firmware check is skipped on later resumes and is not repeated after returning from
        // sub-screens.
        if (isFirstResume) {
            viewModel.refreshFirmware();
            isFirstResume = false;
        }
    }
}

/*
 * Drives the settings screen of a color bulb, identified by the "device_id_md5" intent extra.
 * onCreate builds a BulbSettingViewModel for that id, wires the rows and subscribes to its
 * LiveData. onResume asks the model to refresh, and the observers then fill the rows and enable or
 * dim them according to the latest device value. Row clicks open sub-screens keyed by the same id.
 * The remove button shows a confirm dialog, then a loading dialog that the result observers
 * dismiss, and returns to the main screen on result code 0.
 */
package com.jaltatia.iot.view.colorbulb.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.belvilor.HomeItemRemoveUtils;
import app.model6.ApiResult;

import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity;
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity;
import com.jaltatia.iot.viewmodel.iotbulb.BulbSettingViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.OnOffGraduallyBean;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import kotlin.Unit;

/**
 * One onClick handles every clickable row, branching on the view id.
 */
public class ColorBulbSettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarView;
    private View avatarItem;
    private ItemSettingLayout nameItem;
    private ItemSettingLayout locationItem;
    private ItemSettingLayout groupItem;
    private ItemSettingLayout defaultStateItem;
    private View onOffGraduallyItem;
    private TPSwitchCompat gradualSwitch;
    private View firmwareItem;
    private ImageView firmwareRedPoint;

    private BulbSettingViewModel viewModel;
    /**
     * Latest value from getDevicesLiveData; null until the first emission, so every reader checks
     * it before use.
     */
    private BaseALIoTDevice device;
    /**
     * Starts true for each new activity instance, so the firmware check runs once per instance.
     */
    private boolean firstResume = true;

    /**
     * Read once in onCreate; null if the extra is missing. It is passed to the factory, every
     * sub-screen launch and both removal calls.
     */
    private String deviceIdMd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_bulb_settings);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");

        // ViewModelProviders keeps the model scoped to this activity, and the factory receives the
        // id so the model knows which device to load.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5))
                .get(BulbSettingViewModel.class);

        initViews();
        // Runs after initViews because every observer writes into the view fields assigned there.
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from sub-screens opened here, so the rows
        // reflect any changes made there.
        viewModel.refreshRunningInfo();
        viewModel.refreshFamily();
        // Firmware is only checked on the first resume
        if (firstResume) {
            viewModel.refreshFirmware();
            // Cleared after the first call, so later resumes skip the firmware request.
            firstResume = false;
        }
    }

    private void initViews() {
        setToolbarTitle(R.string.common_device_settings);

        avatarView = findViewById(R.id.plug_avatar);
        avatarItem = findViewById(R.id.item_avatar);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);
        groupItem = findViewById(R.id.item_group);
        defaultStateItem = findViewById(R.id.item_default_state);
        onOffGraduallyItem = findViewById(R.id.item_on_off_gradually);
        gradualSwitch = findViewById(R.id.switch_gradually);
        firmwareItem = findViewById(R.id.item_firmware);
        firmwareRedPoint = findViewById(R.id.iv_fw_red_point);
        Button removeButton = findViewById(R.id.btn_remove);

        // The avatar and device-info rows are looked up again here. The device-info row has no
        // field because only its click matters.
        findViewById(R.id.item_avatar).setOnClickListener(this);
        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        groupItem.setOnClickListener(this);
        defaultStateItem.setOnClickListener(this);
        findViewById(R.id.item_device_info).setOnClickListener(this);
        firmwareItem.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        // The listener form with an isTouched flag lets onGradualChanged tell user toggles apart
        // from other changes.
        gradualSwitch.setOnSwitchCheckedChangeListener(this::onGradualChanged);
    }

    /**
     * False while the device is still unknown, so a tap before the device loads takes the delete
     * path.
     */
    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }

    private void onGradualChanged(CompoundButton buttonView, boolean isChecked, boolean isTouched) {
        // Only changes flagged as touched reach setGradualOnOff; all others are ignored.
        if (isTouched) {
            viewModel.setGradualOnOff(isChecked);
        }
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function callback that the dialog
     * helper expects. removeFromGroupAction below follows the same pattern.
     */
    private Unit deleteDeviceAction() {
        deleteDevice();
        return Unit.INSTANCE;
    }

    private Unit removeFromGroupAction() {
        removeFromGroup();
        return Unit.INSTANCE;
    }

    private void removeFromGroup() {
        // The loading dialog stays up until the group-remove result observer dismisses it.
        DialogUtils.showLoading(this);
        viewModel.removeFromGroup(deviceIdMd5);
    }

    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    private void showDeleteConfirm() {
        // Falls back to an empty id when the device has not been delivered yet.
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::deleteDeviceAction);
    }

    private void showRemoveFromGroupConfirm() {
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::removeFromGroupAction);
    }

    private void observeViewModel() {
        viewModel.getDeviceLiveData().observe(this, new Observer<IoTBulbDevice>() {
            @Override
            public void onChanged(IoTBulbDevice bulbDevice) {
                bindDevice(bulbDevice);
            }
        });

        viewModel.getDevicesLiveData().observe(this, new Observer<BaseALIoTDevice>() {
            @Override
            public void onChanged(BaseALIoTDevice baseALIoTDevices) {
                device = baseALIoTDevices;
                if (device != null) {
                    // Nothing is updated when the emitted device is null, so the rows keep their
                    // previous state.
                    locationItem.setItemInfo(DeviceIconUtils.getRoomName(device));
                    // Editing is only allowed for cloud devices owned by the user
                    if (!device.isSupportIoTCloud() || device.getCloudIoTDevice() == null || device.isUserRoleTypeDevice()) {
                        nameItem.setEnabled(false);
                        avatarItem.setEnabled(false);
                        locationItem.setEnabled(false);
                        defaultStateItem.setEnabled(false);
                        firmwareItem.setEnabled(false);
                        onOffGraduallyItem.setEnabled(false);
                        gradualSwitch.setEnabled(false);

                        nameItem.setAlpha(0.5f);
                        avatarItem.setAlpha(0.5f);
                        locationItem.setAlpha(0.5f);
                        defaultStateItem.setAlpha(0.5f);
                        firmwareItem.setAlpha(0.5f);
                        onOffGraduallyItem.setAlpha(0.5f);
                    } else {
                        nameItem.setEnabled(true);
                        avatarItem.setEnabled(true);
                        locationItem.setEnabled(true);
                        defaultStateItem.setEnabled(true);
                        firmwareItem.setEnabled(true);
                        onOffGraduallyItem.setEnabled(true);
                        gradualSwitch.setEnabled(true);

                        nameItem.setAlpha(1.0f);
                        avatarItem.setAlpha(1.0f);
                        locationItem.setAlpha(1.0f);
                        defaultStateItem.setAlpha(1.0f);
                        firmwareItem.setAlpha(1.0f);
                        onOffGraduallyItem.setAlpha(1.0f);
                    }

                    // The group row checks only cloud availability, not the role, so a user-role
                    // device can still open its group list.
                    if (device.isSupportIoTCloud() && device.getCloudIoTDevice() != null){
                        groupItem.setEnabled(true);
                        groupItem.setAlpha(1.0f);
                    } else {
                        groupItem.setEnabled(false);
                        groupItem.setAlpha(0.5f);
                    }
                }
            }
        });

        viewModel.getGroupRemoveResultLiveData().observe(this, response -> {
            // Dismissed before the result is checked, so the loading dialog closes on success and
            // on failure.
            DialogUtils.dismissLoadingDialog();
            // A null response and any non-zero code are both shown as failure. Only code 0
            // navigates to the main activity.
            if (response == null || ((ApiResult) response).getCode() != 0) {
                showOperationFailed();
            } else {
                gotoMainActivity();
            }
        });

        viewModel.getDeleteResultLiveData().observe(this, response -> {
            DialogUtils.dismissLoadingDialog();
            if (response == null || ((ApiResult) response).getCode() != 0) {
                showOperationFailed();
            } else {
                gotoMainActivity();
            }
        });

        // The red point shows only when a non-null firmware result reports that an upgrade is
        // needed. A null result hides it.
        viewModel.getFirmwareLatestLiveData().observe(this, response ->
                firmwareRedPoint.setVisibility((response != null && ((ThingFirmware) response).isNeedToUpgrade()) ? View.VISIBLE : View.GONE));

        viewModel.getFamilyInfoLiveData().observe(this, response -> {
            // A null response leaves the switch as it is.
            if (response != null) {
                gradualSwitch.setChecked(((OnOffGraduallyBean) response).isEnable());
            }
        });

        viewModel.getGroupListLiveData().observe(this, response -> {
            // Shows how many of the received groups contain this device, as plain text. For
            // example, a count of 2 becomes "2".
            groupItem.setItemInfo(String.valueOf(viewModel.countGroupsContaining((List<GroupInfo>) response, deviceIdMd5)));
        });
    }

    private void deleteDevice() {
        DialogUtils.showLoading(this);
        viewModel.deleteDevice(deviceIdMd5);
    }

    private void openGroupList() {
        // Does nothing if the device is not loaded or its id is empty.
        if (device != null) {
            String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceShowGroupListActivity.start(this, deviceId);
            }
        }
    }

    private void bindDevice(IoTBulbDevice bulbBean) {
        // A null emission is ignored, so the previous avatar, name and default state stay on
        // screen.
        if (bulbBean == null) {
            return;
        }

        // The avatar picture depends on both the stored avatar string and the bulb model.
        avatarView.setImageResource(
                BulbAvatarHelper.getAvatarMedium(EnumBulbAvatarType.fromString(bulbBean.getAvatar()), bulbBean.getModel())
        );
        // The name comes from the view model rather than from bulbBean, and DeviceIconUtils
        // supplies the bulb-type default name.
        nameItem.setItemInfo(DeviceIconUtils.getDefaultDeviceName(this, EnumDeviceType.TAPO_BULB.getDeviceType(), viewModel.getDeviceName3()));
        // Only a type equal to "custom" shows the custom label. Any other type, and a null default
        // state, show the last-on-state label.
        if (bulbBean.getDefaultStates() != null) {
            if (TextUtils.equals(bulbBean.getDefaultStates().getType(), "custom")) {
                defaultStateItem.setItemInfo(getString(R.string.common_custom));
            } else {
                defaultStateItem.setItemInfo(getString(R.string.last_on_state));
            }
        } else {
            defaultStateItem.setItemInfo(getString(R.string.last_on_state));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_avatar:
                gotoActivityByDeviceIdMD5(KasaIoTSettingAvatarActivity.class, deviceIdMd5);
                break;
            case R.id.item_name:
                gotoActivityByDeviceIdMD5(KasaIoTSettingNameActivity.class, deviceIdMd5);
                break;
            case R.id.item_location:
                // The location screen opens only when a local device exists. It is keyed by the
                // plain device id, not the MD5 id.
                if (device != null && device.getLocalIoTDevice() != null) {
                    KasaIoTSettingLocationSelectActivity.start(this, device.getDeviceId());
                }
                break;
            case R.id.item_group:
                openGroupList();
                break;
            case R.id.item_default_state:
                gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity.class, deviceIdMd5);
                break;
            case R.id.item_device_info:
                gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity.class, deviceIdMd5);
                break;
            case R.id.item_firmware:
                gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity.class, deviceIdMd5);
                break;
            case R.id.btn_remove:
                // A user-role device goes through the remove-from-group confirm. Every other case,
                // including a device that has not loaded yet, gets the delete confirm.
                if (isUserRoleDevice()) {
                    showRemoveFromGroupConfirm();
                } else {
                    showDeleteConfirm();
                }
                break;
            default:
                break;
        }
    }

}

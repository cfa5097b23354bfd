/*
 * Shows and edits the settings of one plug, identified by an MD5 device id passed in the intent.
 * Two activity-scoped view models are built from the same factory arguments. Their LiveData is
 * drawn into setting rows by the observers set up in observeViewModels, and onResume asks them to
 * reload. The device snapshot from getDeviceList is kept in the device field and decides which
 * rows are enabled, dimmed or hidden, so role checks read false until it first arrives. Row taps
 * go through onClick to detail screens, and the remove button or the remote-control switch ends in
 * a leave or delete request whose result opens the main activity or shows a failure tip.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingAvatarActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingNameActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity;
import com.jaltatia.iot.kasadevices.tapoplug.view.autooff.AutoOffFeatureKasaStyle;
import com.jaltatia.iot.kasadevices.tapoplug.view.evdafen.EvdaFenFeatureKasaStyle;
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity;
import com.jaltatia.iot.view.iotplug.settings.PlugSettingLocationActivity;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.iotplug.PlugDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.PlugSettingViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedNightModeBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.guide.UserManualLinks;

import app.belvilor.HomeItemRemoveUtils;

import feedback.FeedbackUtils;

import java.util.List;

import kotlin.Unit;

import appcontext.AppContextHolder;

import app.iot.capability.DeviceCapabilities;

import result.ApiResult;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;

/**
 * Kasa-style settings page for a Tapo plug.
 */
public class TapoPlugSettingsKasaStyleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Setting rows found in initViews; apart from click wiring, their annotations and enabled or
     * alpha state are rewritten by the observers each time new data arrives.
     */
    private ItemSettingLayout2 avatarItem, nameItem, locationItem, firmwareItem, ledItem;
    private ItemSettingLayout2 powerOnAgainItem, userManualItem, powerProtectionItem;
    /**
     * Key for every view-model, capability and navigation call on this page, read once from the
     * "device_id_md5" intent extra.
     */
    private String deviceIdMd5;

    private PlugSettingViewModel settingViewModel;
    private PlugDetailViewModel detailViewModel;
    /**
     * Latest device snapshot from getDeviceList; it stays null until the first non-null emission,
     * and every helper that reads it checks for null first.
     */
    private BaseALIoTDevice device;

    private ItemSettingLayout2 autoOffItem;
    private ItemSettingLayout2 groupItem;
    private TPSwitchCompat favoriteSwitch;
    private ItemSettingLayout2 deviceShareItem;
    private ItemSettingLayout2 faqFeedbackItem;
    private View commonDeviceView;
    private TPSwitchCompat remoteControlSwitch;
    private View remoteControlRow;
    private TextView infoText;
    /**
     * Lets onResume request firmware info only once per activity instance; the flag is not saved
     * in the bundle, so a recreated activity requests it again.
     */
    private boolean needsInitialRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_settings_kasa_style);

        // The view models must exist before initViews runs, because initViews reads
        // settingViewModel.supportAutoOff; the observers then write into the views that initViews
        // has assigned.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // ViewModelProviders.of(this) scopes both view models to this activity, so the same
        // instances come back after a configuration change and their LiveData keeps its last
        // values.
        settingViewModel = ViewModelProviders.of(this,
                new IoTViewModelFactory(this, deviceIdMd5)).get(PlugSettingViewModel.class);
        detailViewModel = ViewModelProviders.of(this,
                new IoTViewModelFactory(this, deviceIdMd5)).get(PlugDetailViewModel.class);

        initViews();
        observeViewModels();
        initLoadingObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running info and config are reloaded on every resume, so changes made on detail screens
        // opened from here show up when the user comes back.
        settingViewModel.loadDeviceRunningInfo();
        settingViewModel.loadDeviceConfig();
        // LED and power-protection data are requested only for devices with that capability, using
        // the same checks that hide the rows in initViews.
        if (DeviceCapabilities.supportsLed(deviceIdMd5)) {
            settingViewModel.loadLedInfo();
        }
        if (DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.POWER_PROTECTION)) {
            settingViewModel.loadTimeSettings();
        }
        // Firmware info is loaded only on the first resume.
        if (needsInitialRefresh) {
            settingViewModel.loadFirmwareLatestInfo();
            needsInitialRefresh = false;
        }
    }

    private void initViews() {
        setToolbarTitle(R.string.common_device_settings);

        avatarItem = findViewById(R.id.item_avatar);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);
        firmwareItem = findViewById(R.id.item_fw_version);
        ledItem = findViewById(R.id.item_led);
        userManualItem = findViewById(R.id.item_user_manual);
        // Placeholder annotations shown until the LED and config observers supply real values.
        ledItem.setRightAnnotationTv(getString(R.string.kc_vision_mode_auto));

        powerOnAgainItem = findViewById(R.id.item_power_on_again);
        powerOnAgainItem.setRightAnnotationTv(getString(R.string.last_on_state));
        // The divider under the power-on row is shown only when auto-off is supported, because the
        // auto-off row follows it.
        powerOnAgainItem.setBottomLineVisible(settingViewModel.supportAutoOff);

        powerProtectionItem = findViewById(R.id.item_power_protection);

        Button removeBtn = findViewById(R.id.btn_remove);
        remoteControlRow = findViewById(R.id.item_remote_control);
        infoText = findViewById(R.id.item_info);
        // The device field is still null here, so this normally picks the owner text; the
        // getDeviceList observer sets the text again once the role is known.
        if (isUserRoleDevice()) {
            infoText.setText(getString(R.string.pse_remote_control_disable_user_tips));
        } else {
            infoText.setText(getString(R.string.pse_disable_remote_control_disable));
        }
        remoteControlSwitch = findViewById(R.id.switch_remote_control);
        // The switch starts on, and the dialog's cancel button sets it back on.
        remoteControlSwitch.setChecked(true);
        // Only a user turning the switch off opens the dialog; setting it to true on cancel cannot
        // reopen it, since that value is never false.
        remoteControlSwitch.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean value, boolean fromUser) {
                if (fromUser && !value) {
                    showRemoteControlDisableDialog();
                }
            }
        });
        autoOffItem = findViewById(R.id.item_auto_off);

        avatarItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        firmwareItem.setOnClickListener(this);
        ledItem.setOnClickListener(this);
        userManualItem.setOnClickListener(this);
        powerOnAgainItem.setOnClickListener(this);
        powerProtectionItem.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        findViewById(R.id.item_device_info).setOnClickListener(this);

        // Hide items the device does not support.
        ledItem.setVisibility(DeviceCapabilities.supportsLed(deviceIdMd5) ? View.VISIBLE : View.GONE);
        powerOnAgainItem.setVisibility(DeviceCapabilities.supportsDefaultStates(deviceIdMd5) ? View.VISIBLE : View.GONE);
        powerProtectionItem.setVisibility(
                DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.POWER_PROTECTION)
                        ? View.VISIBLE : View.GONE);
        remoteControlRow.setVisibility(DeviceCapabilities.isPlugP105(deviceIdMd5) ? View.VISIBLE : View.GONE);

        // The auto-off and charging-protection rows are wired by their own feature helpers, which
        // take this activity, the device id and the row view.
        AutoOffFeatureKasaStyle.newInstance(this, deviceIdMd5, autoOffItem);
        ItemSettingLayout2 evdaFenItem = findViewById(R.id.item_charging_protection);
        EvdaFenFeatureKasaStyle.create(this, deviceIdMd5, evdaFenItem);

        // Group, favorite, device share, help & feedback
        groupItem = findViewById(R.id.item_group);
        groupItem.setOnClickListener(this);
        favoriteSwitch = findViewById(R.id.switch_favorite);
        // Acts only when fromUser is true. The subscription update and analytics event are sent
        // first; when the switch is turned off, showUnfavoriteConfirm then opens the cloud user
        // profile dialog.
        favoriteSwitch.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean value, boolean fromUser) {
                if (fromUser) {
                    detailViewModel.updateDeviceSubscribe(value);
                    AnalyticsTracker.trackCommonDevice(deviceIdMd5, value);
                    if (!value) {
                        showUnfavoriteConfirm();
                    }
                }
            }
        });
        commonDeviceView = findViewById(R.id.rl_common_device);
        deviceShareItem = findViewById(R.id.item_device_share);
        deviceShareItem.setOnClickListener(this);
        faqFeedbackItem = findViewById(R.id.item_faq_feedback);
        faqFeedbackItem.setOnClickListener(this);

        initClickableToggles();
    }

    /**
     * Sets up accessibility labels and checked state for the remote-control and favorite rows,
     * and forwards row taps to the switches when TalkBack is enabled.
     */
    private void initClickableToggles() {
        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.rl_remote_control))
                .asSwitch()
                .checkedState(this::getRemoteControlLabel)
                .checkedState(this::isRemoteControlChecked);
        // Row taps are passed to the switch only while TalkBack is on; otherwise this listener
        // does nothing and the switch itself takes the touch.
        findViewById(R.id.rl_remote_control).setOnClickListener(v -> onRemoteControlRowClick(v));

        AccessibilityUtilsKt.defaultDelegate(commonDeviceView)
                .asSwitch()
                .checkedState(this::getFavoriteLabel)
                .checkedState(this::isFavoriteChecked);
        commonDeviceView.setOnClickListener(v -> onFavoriteRowClick(v));
    }

    private void observeViewModels() {
        // Config data fills both the name annotation and the power-on-again annotation; see
        // updatePowerOnState.
        settingViewModel.getDeviceConfigData().observe(this, new Observer<IoTPlugDevice>() {
            @Override
            public void onChanged(IoTPlugDevice device) {
                updatePowerOnState(device);
            }
        });

        // Only the update badge on the firmware row changes; a null result leaves the badge as it
        // was.
        settingViewModel.getFirmwareLatestInfoData().observe(this, new Observer<ThingFirmware>() {
            @Override
            public void onChanged(ThingFirmware thingFirmware) {
                if (thingFirmware != null) {
                    firmwareItem.setNotificationVisible(thingFirmware.isNeedToUpgrade());
                }
            }
        });

        settingViewModel.getLedInfo().observe(this, new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean ledInfo) {
                updateLedStatus(ledInfo);
            }
        });

        // The power-protection annotation shows on or off from the config's enabled flag; a null
        // config leaves the last text in place.
        settingViewModel.getTimeSettingsData().observe(this, new Observer<PowerProtectionConfig>() {
            @Override
            public void onChanged(PowerProtectionConfig powerProtectionConfig) {
                if (powerProtectionConfig != null) {
                    powerProtectionItem.setRightAnnotationTv(
                            powerProtectionConfig.getEnabled() ? getString(R.string.common_on) : getString(R.string.common_off));
                }
            }
        });

        // This is the only place the device field is set. The steps that follow all use it to
        // refresh role text, room name, avatar, enabled state, favorite and share rows.
        settingViewModel.getDeviceList().observe(this, new Observer<BaseALIoTDevice>() {
            @Override
            public void onChanged(BaseALIoTDevice baseALIoTDevice) {
                if (baseALIoTDevice != null) {
                    device = baseALIoTDevice;
                    // Repeats the choice made in initViews, now with the loaded device, so a
                    // user-role device gets the user text.
                    infoText.setText(getString(isUserRoleDevice() ? R.string.pse_remote_control_disable_user_tips
                            : R.string.pse_disable_remote_control_disable));
                    locationItem.setRightAnnotationTv(DeviceIconUtils.getDeviceRoomText(TapoPlugSettingsKasaStyleActivity.this, device));
                    updateAvatar(baseALIoTDevice);
                    applyDeviceEnabledState(device);
                    updateFavoriteAndShareState(device);
                    // Must run after updateFavoriteAndShareState, which sets the visibility of the
                    // share and favorite rows; running it earlier would let those rows be shown
                    // again.
                    hideForRemodelPlug(device);
                }
            }
        });

        // Result of leaveDevice: error code 0 calls gotoMainActivity; a null result or any other
        // code shows the failure tip. The loading dialog is dismissed in both cases.
        settingViewModel.getGroupOperationResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                DialogUtils.dismissLoadingDialog();
                if (result != null && result.getErrorCode() == 0) {
                    gotoMainActivity();
                } else {
                    showOperationFailed();
                }
            }
        });

        // Result of removeDevice, handled the same way as the group result.
        settingViewModel.getCloudOperationResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                DialogUtils.dismissLoadingDialog();
                if (result != null && result.getErrorCode() == 0) {
                    gotoMainActivity();
                } else {
                    showOperationFailed();
                }
            }
        });

        settingViewModel.getGroupList().observe(this, new Observer<List>() {
            // Builds the spoken label from the count: 0 uses the "no group" string, 1 the singular
            // form with 1, and for example 3 the plural form with 3, each joined after the
            // "groups" heading.
            private String getGroupDescription(int count) {
                return AccessibilityUtilsKt.joinStrings(getString(R.string.groups),
                        count == 0 ? getString(R.string.setting_group_item_0)
                                : count == 1 ? getString(R.string.desc_added_to_group, 1)
                                : getString(R.string.desc_added_to_groups, count));
            }

            @Override
            public void onChanged(List groupItemList) {
                // The whole group list is delivered, so the view model counts only the groups that
                // contain this device; that count is shown as plain text.
                int groupCount = settingViewModel.countGroupsContaining(groupItemList, deviceIdMd5);
                groupItem.setRightAnnotationTv("" + groupCount);
                AccessibilityUtilsKt.defaultDelegate(groupItem)
                        .setActionLabel(() -> getGroupDescription(groupCount));
            }
        });
    }

    private void initLoadingObservers() {
        // The callback may run off the main thread, so scheduleShowManualItem moves the visibility
        // change onto the UI thread with runOnUiThread.
        UserManualLinks.checkUserManual(settingViewModel.deviceModel, () -> scheduleShowManualItem());
    }

    private Unit scheduleShowManualItem() {
        runOnUiThread(this::showManualItem);
        return null;
    }

    private void showManualItem() {
        userManualItem.setVisibility(View.VISIBLE);
    }

    /**
     * A null LED info leaves the placeholder annotation; otherwise the text comes from
     * getLedStatusText, which may itself be null for an unknown rule.
     */
    private void updateLedStatus(LedInfoBean ledInfo) {
        if (ledInfo != null) {
            String session = getLedStatusText(ledInfo);
            ledItem.setRightAnnotationTv(session);
        }
    }

    /**
     * The icon and its spoken label both come from the device's icon string; the label id is
     * captured in the lambda so the accessibility text follows the latest update.
     */
    private void updateAvatar(BaseALIoTDevice device) {
        int iconId = IotAvatarUtils.getIotAvatarRes(
                EnumIoTAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), device.getSpecs());
        int labelId = IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(device.getDeviceIcon()));
        avatarItem.setRightImage(iconId);
        AccessibilityUtilsKt.defaultDelegate(avatarItem)
                .setActionLabel(() -> getDeviceIconDescription(labelId));
    }

    /**
     * Also refreshes the name annotation from the view model's device name, falling back to a
     * default name for the plug type.
     */
    private void updatePowerOnState(IoTPlugDevice thing) {
        if (thing != null) {
            String defaultName = DeviceIconUtils.getDefaultDeviceName(this,
                    EnumDeviceType.TAPO_PLUG.getDeviceType(), settingViewModel.getDeviceName5());
            nameItem.setRightAnnotationTv(defaultName);
            DefaultStatesBean defaultStates = thing.getDefaultStates();
            // Traced: defaults that are null or of the last-states type show "last on state";
            // otherwise a light state that is on shows on, one that is off shows off, and a
            // missing light state also falls back to "last on state".
            if (defaultStates != null &&
                    !EnumPowerOnState.LAST_STATES.getType().equals(defaultStates.getType())) {
                if (defaultStates.getLightState() != null) {
                    if (defaultStates.getLightState().isOn()) {
                        powerOnAgainItem.setRightAnnotationTv(getString(R.string.status_on));
                    } else {
                        powerOnAgainItem.setRightAnnotationTv(getString(R.string.status_off));
                    }
                } else {
                    powerOnAgainItem.setRightAnnotationTv(getString(R.string.last_on_state));
                }
            } else {
                powerOnAgainItem.setRightAnnotationTv(getString(R.string.last_on_state));
            }
        }
    }

    /**
     * Produces the off text followed by "(start-end)", for example the off string then
     * "(sunset-sunrise)" for the sunrise and sunset mode.
     */
    private String formatNightSchedule(String start, String end) {
        return getString(R.string.status_off) + "(" + start + "-" + end + ")";
    }

    /**
     * Maps the LED rule string: "always" gives the auto text, "never" gives always off, and
     * "night_mode" gives an off schedule. Any other rule, a missing night mode, or an unknown
     * night mode type returns null.
     */
    private String getLedStatusText(LedInfoBean ledInfo) {
        if (TextUtils.equals(ledInfo.getLedRule(), "always")) {
            return getString(R.string.kc_vision_mode_auto);
        } else if (TextUtils.equals(ledInfo.getLedRule(), "never")) {
            return getString(R.string.always_off);
        } else if (TextUtils.equals(ledInfo.getLedRule(), "night_mode")) {
            LedNightModeBean night = ledInfo.getNightMode();
            if (night != null) {
                if (TextUtils.equals(night.getNightModeType(), "custom")) {
                    // Missing times fall back to 20 * 60 = 1200 for the start and 7 * 60 = 420 for
                    // the end; present times are converted to local minutes by the view model
                    // before formatMinutesOfDay formats them.
                    int startTime = night.getStartTime() == null ? 20 * 60 : settingViewModel.formatLocalTime(night.getStartTime());
                    int endTime = night.getEndTime() == null ? 7 * 60 : settingViewModel.formatLocalTime(night.getEndTime());
                    return formatNightSchedule(
                            TimeFormatUtils.formatMinutesOfDay(this, startTime),
                            TimeFormatUtils.formatMinutesOfDay(this, endTime));
                } else if (TextUtils.equals(night.getNightModeType(), "sunrise_sunset")) {
                    return formatNightSchedule(getString(R.string.sunset), getString(R.string.sunrise));
                }
            }
        }
        return null;
    }

    /**
     * Leave and delete both show the loading dialog first; the group or cloud result observer
     * dismisses it when the request finishes.
     */
    private void leaveDevice() {
        DialogUtils.showLoading(this);
        settingViewModel.removeFromGroup(deviceIdMd5);
    }

    private void removeDevice() {
        DialogUtils.showLoading(this);
        settingViewModel.deleteDevice(deviceIdMd5);
    }

    /**
     * Returns false until the device has loaded, so owner behaviour is the default before data
     * arrives.
     */
    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }

    /**
     * The share count and the favorite state come from the cached device. The favorite row is
     * shown only when the device has the IoT cloud component, and the switch is enabled only when
     * the device supports the IoT cloud.
     */
    private void updateFavoriteAndShareState(BaseALIoTDevice device) {
        favoriteSwitch.setChecked(device.isCommonDevice());

        deviceShareItem.setRightAnnotationTv(Integer.toString(getSharedUserCount()));
        // The share row is hidden for a user-role device, and for local-only devices it stays
        // visible but disabled and dimmed.
        deviceShareItem.setVisibility(isCurrentUserShared() ? View.GONE : View.VISIBLE);
        boolean showCommonDeviceRow = DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5);
        commonDeviceView.setVisibility(showCommonDeviceRow ? View.VISIBLE : View.GONE);

        // Without IoT cloud support, the Favorite switch is disabled
        if (!device.isSupportIoTCloud()) {
            favoriteSwitch.setEnabled(false);
            commonDeviceView.setAlpha(0.5f);
        } else {
            favoriteSwitch.setEnabled(true);
            commonDeviceView.setAlpha(1f);
        }

        if (isLocalOnlyDevice(device) || isCurrentUserShared()) {
            deviceShareItem.setEnabled(false);
            deviceShareItem.setAlpha(0.5f);
        } else {
            deviceShareItem.setEnabled(true);
            deviceShareItem.setAlpha(1f);
        }
    }

    /**
     * Hides the share, feedback and favorite rows for this plug type, overriding what
     * updateFavoriteAndShareState set.
     */
    private void hideForRemodelPlug(BaseALIoTDevice device) {
        if (device.isTapoRemodelKasaPlug()) {
            deviceShareItem.setVisibility(View.GONE);
            faqFeedbackItem.setVisibility(View.GONE);
            commonDeviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the role block sets the base state, the local-only block then overrides
     * location and firmware, and the last two blocks set auto-off, power protection and group.
     */
    private void applyDeviceEnabledState(BaseALIoTDevice device) {
        if (device == null) return;

        // Without the IoT cloud component only the group item is updated (disabled).
        if (!DeviceCapabilities.supportsIoTCloudComponent(device.getDeviceIdMD5())) {
            // This early return leaves every other row in whatever state it already had, including
            // the layout default on first load.
            groupItem.setEnabled(false);
            groupItem.setAlpha(0.5f);
            return;
        }

        // Role check: a user-role device disables and dims every editable row, and an owner gets
        // them enabled at full opacity.
        boolean userRole = device.isUserRoleTypeDevice();
        if (userRole) {
            avatarItem.setEnabled(false);
            nameItem.setEnabled(false);
            locationItem.setEnabled(false);
            firmwareItem.setEnabled(false);
            ledItem.setEnabled(false);
            powerOnAgainItem.setEnabled(false);
            powerProtectionItem.setEnabled(false);

            avatarItem.setAlpha(0.5f);
            nameItem.setAlpha(0.5f);
            locationItem.setAlpha(0.5f);
            firmwareItem.setAlpha(0.5f);
            ledItem.setAlpha(0.5f);
            powerOnAgainItem.setAlpha(0.5f);
            powerProtectionItem.setAlpha(0.5f);
        } else {
            avatarItem.setEnabled(true);
            nameItem.setEnabled(true);
            locationItem.setEnabled(true);
            firmwareItem.setEnabled(true);
            ledItem.setEnabled(true);
            powerOnAgainItem.setEnabled(true);
            powerProtectionItem.setEnabled(true);

            avatarItem.setAlpha(1f);
            nameItem.setAlpha(1f);
            locationItem.setAlpha(1f);
            firmwareItem.setAlpha(1f);
            ledItem.setAlpha(1f);
            powerOnAgainItem.setAlpha(1f);
            powerProtectionItem.setAlpha(1f);
        }

        // Local-only devices: disable cloud-dependent items even if user is owner
        if (isLocalOnlyDevice(device)) {
            // For a local-only device, location and firmware are disabled even for an owner.
            locationItem.setEnabled(false);
            locationItem.setAlpha(0.5f);
            firmwareItem.setEnabled(false);
            firmwareItem.setAlpha(0.5f);
        } else if (!userRole) {
            locationItem.setEnabled(true);
            locationItem.setAlpha(1f);
            firmwareItem.setEnabled(true);
            firmwareItem.setAlpha(1f);
        }

        // Repeats the role check for auto-off, which the role block does not touch, and sets power
        // protection again to the same value.
        if (device.isUserRoleTypeDevice()) {
            autoOffItem.setEnabled(false);
            autoOffItem.setAlpha(0.5f);
            powerProtectionItem.setEnabled(false);
            powerProtectionItem.setAlpha(0.5f);
        } else {
            autoOffItem.setEnabled(true);
            autoOffItem.setAlpha(1f);
            powerProtectionItem.setEnabled(true);
            powerProtectionItem.setAlpha(1f);
        }

        // The group row follows isSupportIoTCloud, which is a different check from the component
        // check at the top of this method.
        if (!device.isSupportIoTCloud()) {
            groupItem.setEnabled(false);
            groupItem.setAlpha(0.5f);
        } else {
            groupItem.setEnabled(true);
            groupItem.setAlpha(1f);
        }
    }

    /**
     * For an ALIoTDevice with the IoT cloud component, the device is local-only when it has no
     * thing device. For any other device, both the thing device and the cloud device must be
     * missing.
     */
    private boolean isLocalOnlyDevice(BaseALIoTDevice device) {
        if (device instanceof ALIoTDevice && ((ALIoTDevice) device).isSupportIoTCloudComponent()) {
            return device.getThingDevice() == null;
        }
        return device.getThingDevice() == null && device.getCloudIoTDevice() == null;
    }

    private boolean isCurrentUserShared() {
        return device != null && device.isUserRoleTypeDevice();
    }

    /**
     * Returns 0 while the device or its manager user list is missing. Otherwise it returns the
     * list size minus one, so for example 3 users give 2 shared users.
     */
    private int getSharedUserCount() {
        if (device == null
                || device.getDeviceManagerInfo() == null
                || device.getDeviceManagerInfo().getUserInfo() == null) {
            return 0;
        }
        return device.getDeviceManagerInfo().getUserInfo().size() - 1;
    }

    private void showUnfavoriteConfirm() {
        HomeDeviceDialogs.showCloudUserProfile(this, getCloudUserName());
    }

    /**
     * The message depends on the role and on the shared-user count: users get a warning, and
     * owners get a text for zero or fewer, exactly one, or several shared users.
     */
    private void showRemoteControlDisableDialog() {
        int userCount = getSharedUserCount();
        boolean isUser = isUserRoleDevice();

        String content;
        if (isUser) {
            content = getString(R.string.pse_disable_remote_control_warn_dialog_content);
        } else {
            if (userCount <= 0) {
                content = getString(R.string.pse_disable_remote_control_dialog_no_user_disable);
            } else if (userCount == 1) {
                content = getString(R.string.pse_disable_remote_control_dialog_disable, userCount + "");
            } else {
                content = getString(R.string.pse_disable_remote_control_dialog_users_disable, userCount + "");
            }
        }

        new TPMaterialDialogV2.Builder(this)
                .setMessage(content)
                .setNegativeButton(R.string.pse_cancel,
                        ThemeColors.getSecondaryTextColorId(this),
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel puts the switch back on, because it was turned off before
                                // the dialog opened.
                                remoteControlSwitch.setChecked(true);
                            }
                        })
                .setPositiveButton(R.string.pse_disable,
                        ThemeColors.getPrimaryColorId(this),
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming sends a user-role device through leaveDevice and an
                                // owner's device through removeDevice; the matching result
                                // observer handles what follows.
                                if (isUser) {
                                    leaveDevice();
                                } else {
                                    removeDevice();
                                }
                            }
                        })
                .setPadding(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * Returns an empty string when there is no account context, account or cloud user name.
     */
    private String getCloudUserName() {
        if (AppContextHolder.getAccountContext() != null
                && AppContextHolder.getAccountContext().getAccount() != null) {
            TCAccountBean bean = AppContextHolder.getAccountContext().getAccount();
            if (bean != null && bean.getCloudUserName() != null) {
                return bean.getCloudUserName();
            }
        }
        return "";
    }

    /**
     * Does nothing until the device has loaded; the FAQ address comes from FeedbackUtils, using
     * the plug_param product type string.
     */
    private void openHelpAndFeedback() {
        if (device != null) {
            WebViewerActivity.start(this,
                    FeedbackUtils.getFeedbackFaqWithProductType(getString(R.string.plug_param)));
        }
    }

    private String getRemoteControlLabel() {
        return getString(R.string.remote_control_label);
    }

    /**
     * Called by the accessibility delegate each time it reports the checked state, so it always
     * reads the live switch value.
     */
    private Boolean isRemoteControlChecked() {
        return remoteControlSwitch.isChecked();
    }

    private void onRemoteControlRowClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            remoteControlSwitch.performClick();
        }
    }

    private String getFavoriteLabel() {
        return getString(R.string.common_favorite);
    }

    private Boolean isFavoriteChecked() {
        return favoriteSwitch.isChecked();
    }

    private void onFavoriteRowClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            favoriteSwitch.performClick();
        }
    }

    /**
     * The remove dialog takes a Kotlin function type, so these wrappers return Unit.INSTANCE after
     * starting the request.
     */
    private Unit removeDeviceAction() {
        removeDevice();
        return Unit.INSTANCE;
    }

    private Unit leaveDeviceAction() {
        leaveDevice();
        return Unit.INSTANCE;
    }

    /**
     * Uses an empty device id when the device has not loaded yet; the actual delete still uses
     * deviceIdMd5.
     */
    private void confirmRemoveDevice() {
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::removeDeviceAction);
    }

    private void confirmLeaveDevice() {
        String deviceId = device != null ? device.getDeviceId() : "";
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, getSupportFragmentManager(), this::leaveDeviceAction);
    }

    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    private String getDeviceIconDescription(int labelId) {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.device_settings_device_icon),
                getString(labelId));
    }

    /**
     * Returns without navigating when the device is not loaded or its id is empty.
     */
    private void openGroupList() {
        if (device != null) {
            String deviceId = device.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            DeviceShowGroupListActivity.start(this, deviceId);
        }
    }

    // --- Click ---

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; any id not listed here falls through and does nothing.
        int id = v.getId();
        if (id == R.id.item_avatar) {
            gotoActivityByDeviceIdMD5(TapoIoTSettingAvatarActivity.class, deviceIdMd5);
            AnalyticsEvents.trackNameAvatarClick();
        } else if (id == R.id.item_name) {
            gotoActivityByDeviceIdMD5(TapoIoTSettingNameActivity.class, deviceIdMd5);
        } else if (id == R.id.item_location) {
            // Devices with IoT cloud support open the location picker by device id; all others,
            // including the case where the device is not loaded yet, open the plug location screen
            // by MD5 id.
            if (device != null && device.isSupportIoTCloud()) {
                KasaIoTSettingLocationSelectActivity.start(this, device.getDeviceId());
            } else {
                gotoActivityByDeviceIdMD5(PlugSettingLocationActivity.class, deviceIdMd5);
            }
        } else if (id == R.id.item_fw_version) {
            gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity.class, deviceIdMd5);
        } else if (id == R.id.item_led) {
            TapoLedStatusKasaStyleActivity.start(this, deviceIdMd5);
        } else if (id == R.id.item_user_manual) {
            WebViewerActivity.start(this, settingViewModel.deviceModel);
        } else if (id == R.id.item_group) {
            openGroupList();
        } else if (id == R.id.item_device_share) {
            if (device != null) {
                ShareDeviceUserListActivity.start(this, device.getDeviceIdMD5());
            }
            // The share-click event is recorded even when the device has not loaded and no screen
            // opens.
            AnalyticsTracker.trackShareClick();
        } else if (id == R.id.item_faq_feedback) {
            openHelpAndFeedback();
            AnalyticsTracker.trackFeedbackClick();
        } else if (id == R.id.item_power_protection) {
            gotoActivityByDeviceIdMD5(PowerProtectionKasaStyleActivity.class, deviceIdMd5);
        } else if (id == R.id.btn_remove) {
            // User-role devices get a confirmation to leave and owners get one to delete; both
            // confirmations show the same remove dialog.
            if (isUserRoleDevice()) {
                confirmLeaveDevice();
            } else {
                confirmRemoveDevice();
            }
        } else if (id == R.id.item_device_info) {
            gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity.class, deviceIdMd5);
        } else if (id == R.id.item_power_on_again) {
            gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity.class, deviceIdMd5);
        }
    }

}

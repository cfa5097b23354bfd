/*
 * Builds the camera settings screen. onViewCreated finds each row in the layout and gives it a
 * title and a click action. A click either pushes a sub-setting fragment through the inherited
 * callback or starts an activity, and rows the device can't support are hidden. onBackStackPopped
 * refreshes the rows from deviceContext and branches on the model: KD110 and KC420WS ask the power
 * setting view for bulk doorbell or outdoor settings, which come back through
 * powerSettingMultiListener. The camera's on/off state shows or hides the settings sections. The
 * motion tracking and LED toggles are saved as JSON per device id and read back by loadCloudState.
 */
package com.jaltatia.hellotp.features.devicesettings.camera;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.LocalDeviceDeleter;
import com.jaltatia.hellotp.features.devicesettings.base.NoMvpAbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting.ActivityZoneOverviewSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overviewsinglearea.ActivityZoneOverViewSingleAreaFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overviewsinglearea.setting.ActivityZoneOverViewSingleAreaSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.advanced.CameraAdvancedSettingsFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.extensioncord.ExtensionCordIxvaFenActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.motiontracking.SpotPanTiltMotionTrackingComponentView;
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.KCNightVisionActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.KCNightVisionSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode.SpotlightSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.camera.osd.CameraOSDActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings.KCPatrolModeSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings.SetPresetNameAndDurationFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.power.KCPowerSettingComponentView;
import com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.PowerSaveModeFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.settingsitem.KCPowerSaveModeSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.camera.resolution.KCSetResolutionActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.rotation.KCRotationSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.camera.rotation.KCSetRotationActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.AlertSoundVolume;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.KCSirenConfigFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view.itemview.KCSirenSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.camera.soptlight.SpotlightSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.upnpsettings.KCUPnPSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.upnpsettings.item.KCUpnpSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.led.LEDSettingComponentView;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraCloudState;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.support.GsonUtils;
import app.device.util.DeviceUtils;
import app.camera.settings.DoorbellSettingsResolver;
import app.camera.settings.OutdoorSettingsResolver;
import app.devices.powersave.PowerSaveModeChecker;
import app.ui.state.EnabledState;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import auth.AuthErrors;
import navigation.AppNavigator;
import device.notification.NotificationFragmentFactory;
import device.notification.NotificationKeys;
import prefs.PreferencesStore;

/**
 * Every view field is assigned in onViewCreated, so the other methods and listeners rely on it
 * having run first. deviceContext, callback, deleteButton and app are not declared here; they come
 * from the superclass. Subclasses get the protected rows, the cloud-state fields and the protected
 * helpers, and choose when loadCloudState, setLoadingState and the apply methods are called.
 */
public abstract class AbstractCameraDeviceSettingFragment extends NoMvpAbstractDeviceSettingFragment {
    /**
     * Fragment tag passed to showSafely for the no-account dialog. It is built from the class's
     * simple name, so it stays the same for every instance of this class.
     */
    private static final String UNAUTHORIZED_ERROR_DIALOG_TAG =
            AbstractCameraDeviceSettingFragment.class.getSimpleName() + "_UNAUTHORIZED_ERROR_DIALOG";

    /**
     * Bound only when the layout contains the notifications row, so it can stay null for layouts
     * without one.
     */
    protected ControlRow notificationItem;
    protected ControlRow cameraPowerItem;
    private ControlRow activityZoneItem;
    protected ControlRow settingItem;
    private ControlRow videoQualityItem;
    private ControlRow videoRotationItem;
    private ControlRow nightVisionItem;
    private KCSirenSettingItemView sirenSettingItemView;
    private ControlRow sirenItem;
    private KCUpnpSettingItemView upnpSettingItemView;
    private ControlRow upnpItem;
    private LEDSettingComponentView ledSettingView;
    private ControlRow statusLedItem;
    private ControlRow extensionCableGuideItem;
    private ControlRow wallMountGuideItem;
    private ControlRow deviceInfoItem;
    private ControlRow advancedSettingsItem;
    private ControlRow motorRectifyItem;
    private ControlRow motionTrackingItem;
    private ControlRow patrolModeItem;
    /**
     * Its LinearLayout weight is switched between 0 and 1 by setTopSpacerWeight, following the
     * camera's on/off state.
     */
    private Space topSpacer;
    private ControlRow powerSaveModeItem;
    private KCPowerSaveModeSettingItemView powerSaveModeSettingItemView;

    private View activityZoneView;
    private View wallMountGuideView;
    private View extensionCableGuideView;
    /**
     * These three section views are shown or hidden together by applySwitchState.
     */
    private View cameraSettingsSection;
    private View advanceSubSectionOneView;
    private View advanceSubSectionTwoView;
    private View powerSaveModeSettingView;
    private SpotlightSettingItemView spotlightSettingItemView;

    private KCPowerSettingComponentView powerSettingView;
    private SpotPanTiltMotionTrackingComponentView motionTrackingView;
    private KCRotationSettingItemView rotationSettingItemView;
    private KCNightVisionSettingItemView nightVisionSettingItemView;

    /**
     * Preferences named CAMERA_CLOUD_STATE, keyed by device id, with a CameraCloudState JSON
     * string as the value. It is created in onViewCreated, so it is null before the view exists.
     */
    protected PreferencesStore cloudStateStore;

    /**
     * Raw JSON from the last loadCloudState call, or null when nothing is stored for the device.
     */
    protected String cachedCloudStateJson;
    /**
     * Working copy changed by the two save methods and written back whole after each toggle. It is
     * never null once onViewCreated has run.
     */
    protected CameraCloudState pendingCloudState;
    /**
     * Parsed by loadCloudState. It stays null, or keeps its earlier value, when no JSON is stored.
     */
    protected CameraCloudState cameraCloudState;

    /**
     * Non-null while the no-account dialog is up, which stops a second one from opening. It is
     * cleared only from the OK button.
     */
    private AlertStyleDialogFragment noAccountDialog;
    /**
     * Kept so a second click can check isShowing, and so the dialog's own buttons can dismiss it.
     */
    private TPMaterialDialogV2 motorRectifyDialog;


    private static final String TAG = "AbstractCameraDeviceSettingFragment";

    /**
     * A null state counts as ON. ON shows the settings section and both advanced subsections and
     * sets the spacer weight to 0. Any other value hides all three and sets the weight to 1, so
     * the spacer takes the free height in its LinearLayout. For example, OFF hides everything
     * below the power row.
     */
    protected void applySwitchState(CameraSwitchState switchState) {
        if (switchState == null) {
            // default the switch state to ON
            switchState = CameraSwitchState.ON;
        }
        // The comparison runs from the ON constant, so the non-null state is checked only against
        // ON and every other value goes to the hidden branch.
        if (CameraSwitchState.ON.equals(switchState)) {
            cameraSettingsSection.setVisibility(View.VISIBLE);
            advanceSubSectionOneView.setVisibility(View.VISIBLE);
            advanceSubSectionTwoView.setVisibility(View.VISIBLE);
            setTopSpacerWeight(0);
        } else {
            cameraSettingsSection.setVisibility(View.GONE);
            advanceSubSectionOneView.setVisibility(View.GONE);
            advanceSubSectionTwoView.setVisibility(View.GONE);
            setTopSpacerWeight(1);
        }
    }

    /**
     * When the device has no CameraDeviceState, the sections keep their current visibility. A
     * state whose switch is null reaches applySwitchState(null) and is shown as ON.
     */
    private void applySwitchStateFromDevice(DeviceContext deviceContext) {
        CameraDeviceState deviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (deviceState != null) {
            applySwitchState(deviceState.getSwitchState());
        }
    }

    /**
     * A KD110 model, in any letter case, gets the wire-in guide title; every other model gets the
     * wall mount guide title.
     */
    private String getWallMountGuideText(String model) {
        if ("KD110".equalsIgnoreCase(model)) {
            return getString(StringIds.kd_setting_wire_in_guide);
        }
        return getString(StringIds.kc200_wall_mount_guide);
    }

    /**
     * Returns false when the device has no CameraDeviceState. It returns true when the switch is
     * OFF or null. So a state with a null switch counts as off here, while applySwitchState shows
     * that same case as on.
     */
    private boolean isSwitchOff(DeviceContext deviceContext) {
        CameraDeviceState deviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        return deviceState != null
                && (deviceState.getSwitchState() == null
                || CameraSwitchState.OFF.equals(deviceState.getSwitchState()));
    }

    /**
     * True only when the device is both a class-B device and a child device.
     */
    private boolean isHubChild(DeviceContext deviceContext) {
        return DeviceUtils.isClassBDevice(deviceContext) && DeviceUtils.isChildDevice(deviceContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new store wrapper is built on each view creation, from the application context rather
        // than the activity.
        cloudStateStore = new PreferencesStore(requireActivity().getApplicationContext(), "CAMERA_CLOUD_STATE");

        // Starts from the stored state on each view creation, or empty if none is stored. The save
        // methods fill it in and write it to the store as toggles change.
        String storedCloudStateJson = cloudStateStore.getString(deviceContext.getDeviceId(), null);
        // A missing key gives null and skips parsing. If parsing yields null, the next line falls
        // back to an empty state.
        CameraCloudState storedCloudState = storedCloudStateJson != null
                ? GsonUtils.fromJson(storedCloudStateJson, CameraCloudState.class) : null;
        // Starting from the stored state means a later save of one toggle keeps the other field
        // that was saved before.
        pendingCloudState = storedCloudState != null ? storedCloudState : new CameraCloudState();

        // This row is optional; when the layout lacks it, notificationItem is never bound.
        View notificationsLayout = view.findViewById(ViewIds.view_notifications);
        if (notificationsLayout != null) {
            notificationItem = new ControlRow(notificationsLayout);
            notificationItem.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.enable_notification_titile))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The factory builds the notification fragment for this device, and
                            // NotificationKeys.KEY is passed as its tag.
                            Fragment fragment = NotificationFragmentFactory.createForDevice(deviceContext);
                            callback.onAliasResult(fragment, NotificationKeys.KEY);
                        }
                    }).build());
        }

        // The spacer and the three sections are stored for applySwitchState and
        // setTopSpacerWeight.
        topSpacer = view.findViewById(ViewIds.top_spacer_for_delete);
        cameraSettingsSection = view.findViewById(ViewIds.camera_settings_section_view);
        advanceSubSectionTwoView = view.findViewById(ViewIds.advance_settings_sub_section_two_view);
        advanceSubSectionOneView = view.findViewById(ViewIds.advance_settings_sub_section_one_view);

        View cameraPowerLayout = view.findViewById(ViewIds.view_camera_power);
        // This row has a title but no click listener; the power switch itself lives in
        // powerSettingView.
        cameraPowerItem = new ControlRow(cameraPowerLayout);
        cameraPowerItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_camera_power))
                .build());

        powerSettingView = view.findViewById(ViewIds.component_view_power_setting);
        // Switch changes and errors come back through powerSettingStateListener. Bulk doorbell or
        // outdoor results come back through powerSettingMultiListener.
        powerSettingView.setStateChangeListener(powerSettingStateListener);
        powerSettingView.setGetMultiSettingListener(powerSettingMultiListener);

        activityZoneView = view.findViewById(ViewIds.view_activity_zone);
        activityZoneItem = new ControlRow(activityZoneView);
        // Four screens can open, or a firmware snackbar. With activity-zone support: the
        // PatrolMode trait plus valid firmware opens the overview setting fragment, and invalid
        // firmware shows the snackbar. Without the trait it opens the single-area setting
        // fragment. Without activity-zone support the same trait and firmware checks pick between
        // the overview fragment and the single-area fragment, both created with -1.
        activityZoneItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_activity_zone_setting))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtils.supportsActivityZone(deviceContext)) {
                            if (DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode")) {
                                if (DeviceUtils.isKc110FirmwareValid(deviceContext)) {
                                    // The setting fragment's tag comes from its companion's
                                    // getTag. The fragment opened without activity-zone support
                                    // uses getSimpleClassName instead.
                                    ActivityZoneOverviewSettingFragment.Companion companion = ActivityZoneOverviewSettingFragment.Companion;
                                    ActivityZoneOverviewSettingFragment fragment = companion.newInstance(deviceContext);
                                    callback.onAliasResult(fragment, companion.getTag());
                                } else {
                                    showFirmwareUpdateSnackbar();
                                }
                            } else {
                                callback.onAliasResult(ActivityZoneOverViewSingleAreaSettingFragment.Companion.newInstance(deviceContext), "ActivityZoneOverViewSingleAreaSettingFragment");
                            }
                        } else {
                            if (DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode")) {
                                if (DeviceUtils.isKc110FirmwareValid(deviceContext)) {
                                    ActivityZoneOverviewFragment.Companion companion = ActivityZoneOverviewFragment.Companion;
                                    ActivityZoneOverviewFragment fragment = companion.newInstance(deviceContext, -1);
                                    callback.onAliasResult(fragment, companion.getSimpleClassName());
                                } else {
                                    showFirmwareUpdateSnackbar();
                                }
                            } else {
                                callback.onAliasResult(ActivityZoneOverViewSingleAreaFragment.Companion.newInstance(deviceContext, -1), "ActivityZoneOverViewSingleAreaFragment");
                            }
                        }
                    }
                }).build());
        View patrolModeView = view.findViewById(ViewIds.patrol_mode_view_container);
        // The whole patrol mode container is shown only for devices the availability helper
        // accepts.
        patrolModeView.setVisibility(CameraSettingOptionsAvailabilityHelper.supportsPatrolMode(deviceContext) ? View.VISIBLE : View.GONE);
        View patrolModeLayout = view.findViewById(ViewIds.view_patrol_mode);
        patrolModeItem = new ControlRow(patrolModeLayout);
        patrolModeItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.patrol_mode_text))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // patrolModeListener is handed over so the patrol fragment can push its
                        // preset fragment through this screen's callback.
                        Fragment fragment = KCPatrolModeSettingFragment.newInstance(patrolModeListener, deviceContext.getDeviceId());
                        callback.onAliasResult(fragment, KCPatrolModeSettingFragment.TAG);
                    }
                })
                .build());

        View motionTrackingLayout = view.findViewById(ViewIds.view_motion_tracking);
        // This row is a title only; the toggle is in motionTrackingView below.
        motionTrackingItem = new ControlRow(motionTrackingLayout);
        motionTrackingItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.motion_tracking_text))
                .build());

        motionTrackingView = view.findViewById(ViewIds.component_view_motion_tracking);

        // Each toggle goes to saveMotionTrackEnable, which writes the pending cloud state to the
        // store.
        motionTrackingView.setStateListener(this::saveMotionTrackEnable);
        motionTrackingView.setVisibility(CameraSettingOptionsAvailabilityHelper.supportsMotionTracking(deviceContext) ? View.VISIBLE : View.GONE);

        View videoQualityLayout = view.findViewById(ViewIds.view_video_quality);
        videoQualityItem = new ControlRow(videoQualityLayout);
        videoQualityItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_video_quality_setting))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The resolution screen receives only the device id. The current value is
                        // shown on return by updateVideoResolutionText.
                        KCSetResolutionActivity.launch(getActivity(), deviceContext.getDeviceId());
                    }
                }).build());

        View videoRotationLayout = view.findViewById(ViewIds.view_video_rotation);
        videoRotationItem = new ControlRow(videoRotationLayout);
        videoRotationItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_video_rotation_setting))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The degree is read from rotationSettingItemView when the row is clicked.
                        // That field is assigned a few lines below, before any click can happen.
                        KCSetRotationActivity.start(getActivity(), deviceContext, rotationSettingItemView.getRotationDegree());
                    }
                }).build());

        rotationSettingItemView = view.findViewById(ViewIds.component_view_rotation);
        // Rotation is shown only for models that isNotPatrolExcluded accepts.
        rotationSettingItemView.setVisibility(CameraSettingOptionsAvailabilityHelper.isNotPatrolExcluded(deviceContext.getModel()) ? View.VISIBLE : View.GONE);


        View nightVisionLayout = view.findViewById(ViewIds.view_night_vision);
        nightVisionItem = new ControlRow(nightVisionLayout);
        nightVisionItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_night_vision_setting))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current night vision mode is read from the item view when clicked
                        // and passed to the night vision screen.
                        KCNightVisionActivity.start(getActivity(), deviceContext, nightVisionSettingItemView.getMode());
                    }
                }).build());

        nightVisionSettingItemView = view.findViewById(ViewIds.component_view_night_vision);

        sirenSettingItemView = view.findViewById(ViewIds.component_view_siren);
        // The siren item view is shown only when the helper reports siren support.
        sirenSettingItemView.setVisibility(CameraSettingOptionsAvailabilityHelper.supportsSiren(deviceContext) ? View.VISIBLE : View.GONE);

        upnpSettingItemView = view.findViewById(ViewIds.component_view_upnp);
        // The UPnP item view is shown only for devices with UPnP support.
        upnpSettingItemView.setVisibility(DeviceUtils.supportsUpnp(deviceContext) ? View.VISIBLE : View.GONE);

        // Its visibility is not set here; onBackStackPopped makes it visible for KC420WS devices.
        spotlightSettingItemView = view.findViewById(ViewIds.layout_spotlight_setting);

        View spotlightSettingLayout = view.findViewById(ViewIds.view_spotlight_setting);
        ControlRow spotlightSettingItem = new ControlRow(spotlightSettingLayout);
        spotlightSettingItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc420ws_spotlight_setting))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current spotlight time from the item view is passed with the device
                        // id, and SpotlightSettingFragment is the tag.
                        callback.onAliasResult(SpotlightSettingFragment.Companion.newInstance(deviceContext.getDeviceId(),
                                spotlightSettingItemView.getSpotlightTime()), "SpotlightSettingFragment");
                    }
                }).build());

        View sirenLayout = view.findViewById(ViewIds.view_siren);
        sirenItem = new ControlRow(sirenLayout);
        sirenItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.camera_kc200_setting_siren))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The siren fragment starts from the config the siren item view holds at
                        // click time.
                        KCSirenConfigFragment fragment = KCSirenConfigFragment.newInstance(
                                deviceContext.getDeviceId(),
                                sirenSettingItemView.getCameraSirenConfig());
                        callback.onAliasResult(fragment, KCSirenConfigFragment.TAG);
                    }
                }).build());

        View upnpLayout = view.findViewById(ViewIds.layout_upnp);
        upnpItem = new ControlRow(upnpLayout);
        upnpItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.text_upnp))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The UPnP fragment gets the whole device context plus the config
                        // currently held by the item view.
                        KCUPnPSettingFragment fragment = KCUPnPSettingFragment.newInstance(deviceContext, upnpSettingItemView.getUpnpConfig());
                        callback.onAliasResult(fragment, "KCUPnPSettingFragment");
                    }
                }).build());

        View ledLayout = view.findViewById(ViewIds.view_status_led);
        // This row is a title only; the LED toggle is ledSettingView.
        statusLedItem = new ControlRow(ledLayout);
        statusLedItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_LED_setting))
                .build());

        ledSettingView = view.findViewById(ViewIds.component_view_led);
        // Each LED toggle goes to saveStatusLedEnable and is stored under the device id.
        ledSettingView.setStateListener(this::saveStatusLedEnable);

        wallMountGuideView = view.findViewById(ViewIds.view_wall_mount_guide);
        wallMountGuideItem = new ControlRow(wallMountGuideView);
        // The title depends on the model through getWallMountGuideText.
        wallMountGuideItem.bind(new ControlRowModel.Builder()
                .setName(getWallMountGuideText(deviceContext.getModel()))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KD110 opens the onboarding activity with the doorbell view type. Models
                        // in the helper's supported set open the legacy guide, and all others open
                        // the current guide, both with false as the last argument.
                        if ("KD110".equalsIgnoreCase(deviceContext.getModel())) {
                            IxvaFenActivity.startForDeviceType(getActivity(), AddDeviceViewType.DEVICE_CAMERA_DOORBELL.getValue());
                        } else if (CameraSettingOptionsAvailabilityHelper.isInSupportedSet(deviceContext.getModel())) {
                            LegacyPriroVikActivity.start(getActivity(), deviceContext.getDeviceId(), false);
                        } else {
                            PriroVikActivity.start(getActivity(), deviceContext.getDeviceId(), false);
                        }
                    }
                }).build());

        extensionCableGuideView = view.findViewById(ViewIds.view_extension_cable_install_guide);
        extensionCableGuideItem = new ControlRow(extensionCableGuideView);
        extensionCableGuideItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc200_extension_cable_installation_guide))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExtensionCordIxvaFenActivity.start(getActivity(), deviceContext.getDeviceId());
                    }
                }).build());
        View guideContainer = view.findViewById(ViewIds.extension_cable_install_guide_view_container);
        // The extension cable guide is shown only for models in the helper's supported list.
        guideContainer.setVisibility(CameraSettingOptionsAvailabilityHelper.isInSupportedList(deviceContext.getModel()) ? View.VISIBLE : View.GONE);

        View deviceInfoLayout = view.findViewById(ViewIds.view_device_info);
        deviceInfoItem = new ControlRow(deviceInfoLayout);
        deviceInfoItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_info))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isHubChild(deviceContext)) {
                            callback.onAliasResult(DeviceInfoSettingFragment.newInstance(deviceContext),
                                    DeviceInfoSettingFragment.TAG);
                        } else {
                            callback.onAliasResult(DeviceInfoSettingFragment.newInstance(deviceContext),
                                    DeviceInfoSettingFragment.TAG);
                        }
                    }
                }).build());

        // Advanced settings are pushed only when callback is set; otherwise the click does
        // nothing.
        View advancedLayout = view.findViewById(ViewIds.view_advanced_settings);
        advancedSettingsItem = new ControlRow(advancedLayout);
        advancedSettingsItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_advanced))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            CameraAdvancedSettingsFragment fragment = CameraAdvancedSettingsFragment.newInstance();
                            callback.onAliasResult(fragment, CameraAdvancedSettingsFragment.TAG);
                        }
                    }
                }).build());

        // The motor rectify container is visible only when the device supports motor rectify.
        view.findViewById(ViewIds.ll_motor_rectify).setVisibility(DeviceUtils.supportsMotorRectify(deviceContext) ? View.VISIBLE : View.GONE);
        View motorRectifyLayout = view.findViewById(ViewIds.view_motor_rectify);
        motorRectifyItem = new ControlRow(motorRectifyLayout);
        motorRectifyItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.cloud_terrace_correct))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the camera is off, a confirm dialog opens first. Otherwise it marks
                        // EnabledState as enabled and finishes the activity at once, the same
                        // thing the dialog's exit button does.
                        if (AbstractCameraDeviceSettingFragment.this.isSwitchOff(deviceContext)) {
                            showMotorRectifyDialog();
                        } else {
                            if (getActivity() != null) {
                                EnabledState.getInstance().setEnabled(true);
                                getActivity().finish();
                            }
                        }
                    }
                }).build());
        // This row is an action, not a link, so its arrow is hidden.
        motorRectifyItem.setArrowVisible(false);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // value swaps the row title and enables or disables the row.
        EnabledState.getInstance().getEnabledData().observe(getViewLifecycleOwner(), isEnabled -> {
            updateMotorRectifyState(isEnabled);
        });

        // The delete button is optional in the layout. When present, it opens the bound device
        // removal prompt with the app theme.
        deleteButton = view.findViewById(ViewIds.button_delete_device);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BoundDeviceRemovePromptActivity.startWithTheme(getActivity(), deviceContext, StyleIds.KasaBaseAppTheme);
                }
            });
        }

        powerSaveModeSettingView = view.findViewById(ViewIds.camera_power_save_mode_setting);
        powerSaveModeSettingItemView = view.findViewById(ViewIds.component_view_power_save_mode);

        // The power save row is created and bound only when supported; otherwise powerSaveModeItem
        // stays null and its section is hidden.
        if (PowerSaveModeChecker.supportsPowerSaveMode(deviceContext)) {
            powerSaveModeSettingView.setVisibility(View.VISIBLE);
            View powerSaveModeLayout = view.findViewById(ViewIds.view_power_save_mode);
            powerSaveModeItem = new ControlRow(powerSaveModeLayout);
            powerSaveModeItem.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.power_save_mode_setting_title))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                // PowerSaveModeFragment is pushed only when callback is set.
                                PowerSaveModeFragment fragment = PowerSaveModeFragment.newInstance(deviceContext);
                                callback.onAliasResult(fragment, PowerSaveModeFragment.TAG);
                            }
                        }
                    })
                    .build());
        } else {
            powerSaveModeSettingView.setVisibility(View.GONE);
        }

        // The OSD row is optional. When it is present, layout_osd is expected in the same layout
        // and is hidden for devices without OSD support, though the row is still bound.
        View osdLayout = view.findViewById(ViewIds.view_on_screen_display_info);
        if (osdLayout != null) {
            View osdContainer = view.findViewById(ViewIds.layout_osd);
            if (!isOsdSupported(deviceContext)) {
                osdContainer.setVisibility(View.GONE);
            }
            ControlRow onScreenDisplayItem = new ControlRow(osdLayout);
            onScreenDisplayItem.bind(
                    new ControlRowModel.Builder()
                            .setName(getString(StringIds.camera_osd))
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CameraOSDActivity.Launcher.launch(getActivity(), deviceContext);
                                }
                            }).build()
            );
        }
    }

    /**
     * Returns false when the context or its new-feature info is null; otherwise it returns
     * getSupportOSD.
     */
    private boolean isOsdSupported(DeviceContext deviceContext) {
        return deviceContext != null
                && deviceContext.getDeviceNewFeature() != null
                && deviceContext.getDeviceNewFeature().getSupportOSD();
    }

    /**
     * Refresh order: resolution text, section visibility, then the power switch. KD110 and KC420WS
     * skip the per-view binds and request bulk settings, which arrive through
     * powerSettingMultiListener. Other models bind each view directly, and the siren only when
     * supported. Power save, KC420WS spotlight and night vision, and UPnP follow for every model.
     */
    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        updateVideoResolutionText();
        applySwitchStateFromDevice(deviceContext);
        powerSettingView.syncSwitchState(deviceContext);
        // The constant is the receiver of equalsIgnoreCase, so a null model falls through to the
        // per-view branch.
        if ("KD110".equalsIgnoreCase(deviceContext.getModel())) {
            applyKd110Layout(deviceContext);
        } else if ("KC420WS".equalsIgnoreCase(deviceContext.getModel())) {
            applyKc420wsLayout(deviceContext);
        } else {
            powerSettingView.bindDevice(deviceContext);
            motionTrackingView.setDevice(deviceContext);
            ledSettingView.bindDevice(deviceContext);
            rotationSettingItemView.requestRotation(deviceContext);
            nightVisionSettingItemView.updateDeviceContext(deviceContext);
            if (CameraSettingOptionsAvailabilityHelper.supportsSiren(deviceContext)) {
                sirenSettingItemView.refresh(deviceContext);
            }
        }
        if (PowerSaveModeChecker.supportsPowerSaveMode(deviceContext)) {
            powerSaveModeSettingItemView.loadDeviceSettings(deviceContext);
        }
        // The KC420WS branch above does not update night vision, so for that device the spotlight
        // view and the night vision view are both updated here.
        if (DeviceUtils.isKc420ws(deviceContext)) {
            spotlightSettingItemView.setVisibility(View.VISIBLE);
            spotlightSettingItemView.updateDeviceContext(deviceContext);
            nightVisionSettingItemView.updateDeviceContext(deviceContext);
        }
        if (DeviceUtils.supportsUpnp(deviceContext)) {
            upnpSettingItemView.loadUpnpStatus(deviceContext);
        }
    }

    /**
     * Resolutions 360P, 720P and 1080P show the enum's own value. 2304x1296 and 2560x1440 show
     * localized 2K strings. For example, RESOLUTION_2560x1440 shows kc_resolution_2k_qhd. Any
     * other enum value sets an empty text. With no device state or no resolution, the row text is
     * left unchanged.
     */
    private void updateVideoResolutionText() {
        String resolutionText = "";
        CameraDeviceState deviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (deviceState != null) {
            VideoResolution videoResolution = deviceState.getVideoResolution();
            if (videoResolution != null) {
                switch (videoResolution) {
                    case RESOLUTION_360P:
                        resolutionText = VideoResolution.RESOLUTION_360P.getValue();
                        break;
                    case RESOLUTION_720P:
                        resolutionText = VideoResolution.RESOLUTION_720P.getValue();
                        break;
                    case RESOLUTION_1080P:
                        resolutionText = VideoResolution.RESOLUTION_1080P.getValue();
                        break;
                    case RESOLUTION_2304x1296:
                        resolutionText = getString(StringIds.kc_resolution_2k);
                        break;
                    case RESOLUTION_2560x1440:
                        resolutionText = getString(StringIds.kc_resolution_2k_qhd);
                        break;
                }
                videoQualityItem.setValueText(resolutionText);
            }
        }
    }

    /**
     * Returns early when the view or context is gone, since getString needs a context. While
     * rectifying, the row shows the in-progress hint and is disabled; otherwise it shows the
     * normal title and is enabled.
     */
    private void updateMotorRectifyState(boolean isMotorRectifying) {
        if (getView() == null || getContext() == null) {
            return;
        }
        if (isMotorRectifying) {
            motorRectifyItem.setNameText(getString(StringIds.cloud_terrace_correcting_hint));
        } else {
            motorRectifyItem.setNameText(getString(StringIds.cloud_terrace_correct));
        }
        motorRectifyItem.setRowEnabled(!isMotorRectifying);
    }

    /**
     * Reads the stored JSON again into cachedCloudStateJson and cameraCloudState, without touching
     * pendingCloudState. The LED state is always applied, but motion tracking only when supported.
     * With nothing stored, the views and cameraCloudState keep their earlier values.
     */
    protected void loadCloudState() {
        cachedCloudStateJson = cloudStateStore.getString(deviceContext.getDeviceId(), null);
        AppLog.debug(TAG, cachedCloudStateJson);
        if (cachedCloudStateJson != null) {
            cameraCloudState = GsonUtils.fromJson(cachedCloudStateJson, CameraCloudState.class);
            if (cameraCloudState != null) {
                ledSettingView.updateLedState(cameraCloudState.isStatusLEDEnable());
                if (CameraSettingOptionsAvailabilityHelper.supportsMotionTracking(deviceContext)) {
                    motionTrackingView.setSwitchEnabledState(cameraCloudState.isMotionTrackEnable());
                }
            }
        }
    }

    /**
     * Runs only when the response data is a doorbell settings response. Each field is applied only
     * when the resolver reports it present, so missing fields leave their views as they were.
     * Doorbell settings never set the siren here.
     */
    protected void applyDoorbellSettings(IOTResponse response) {
        if (response != null && response.getData() instanceof GetDoorbellCameraSettingsResponse) {
            GetDoorbellCameraSettingsResponse doorbellResponse = (GetDoorbellCameraSettingsResponse) response.getData();

            if (DoorbellSettingsResolver.hasEnable(doorbellResponse)) {
                powerSettingView.showSwitchState(DoorbellSettingsResolver.getSwitchState(doorbellResponse));
            }

            if (DoorbellSettingsResolver.hasMotionTracking(doorbellResponse)) {
                motionTrackingView.setSwitchEnabledState(DoorbellSettingsResolver.getMotionTrackingEnabled(doorbellResponse));
            }

            if (DoorbellSettingsResolver.hasLed(doorbellResponse)) {
                ledSettingView.updateLedState(DoorbellSettingsResolver.getLedEnable(doorbellResponse));
            }

            if (DoorbellSettingsResolver.hasVideoRotationDegree(doorbellResponse)) {
                rotationSettingItemView.showRotationDegree(DoorbellSettingsResolver.getVideoRotationDegree(doorbellResponse));
            }
            if (DoorbellSettingsResolver.hasDayNightMode(doorbellResponse)) {
                nightVisionSettingItemView.onDayNightModeLoaded(DoorbellSettingsResolver.getNightVisionMode(doorbellResponse));
            }
        }
    }

    /**
     * Only the motion tracking progress and the LED loading state are toggled. Every result and
     * failure callback in powerSettingMultiListener calls this with false.
     */
    protected void setLoadingState(boolean isLoading) {
        motionTrackingView.setProgressVisible(isLoading);
        ledSettingView.setLoading(isLoading);
    }

    /**
     * Same field-by-field rule as the doorbell case, plus the siren. Each siren read is wrapped in
     * Utils.get with a second argument: true for enable, 80 for the volume before
     * resolveSirenSetting, and SirenDuration.SHORT's value for the duration.
     */
    protected void applyOutdoorSettings(IOTResponse response) {
        if (response != null && response.getData() instanceof GetOutdoorCameraSettingsResponse) {
            GetOutdoorCameraSettingsResponse outdoorResponse = (GetOutdoorCameraSettingsResponse) response.getData();
            if (OutdoorSettingsResolver.hasEnable(outdoorResponse)) {
                powerSettingView.showSwitchState(OutdoorSettingsResolver.getSwitchState(outdoorResponse));
            }
            if (OutdoorSettingsResolver.hasMotionTracking(outdoorResponse)) {
                motionTrackingView.setSwitchEnabledState(OutdoorSettingsResolver.getMotionTrackingEnabled(outdoorResponse));
            }
            if (OutdoorSettingsResolver.hasLed(outdoorResponse)) {
                ledSettingView.updateLedState(OutdoorSettingsResolver.getLedEnable(outdoorResponse));
            }
            if (OutdoorSettingsResolver.hasVideoRotationDegree(outdoorResponse)) {
                rotationSettingItemView.showRotationDegree(OutdoorSettingsResolver.getVideoRotationDegree(outdoorResponse));
            }
            if (OutdoorSettingsResolver.hasDayNightMode(outdoorResponse)) {
                nightVisionSettingItemView.onDayNightModeLoaded(OutdoorSettingsResolver.getNightVisionMode(outdoorResponse));
            }
            if (OutdoorSettingsResolver.hasSiren(outdoorResponse)) {
                sirenSettingItemView.showSirenConfig(
                        new CameraSirenConfig(
                                Utils.get(OutdoorSettingsResolver.getSirenEnable(outdoorResponse), true),
                                AlertSoundVolume.resolveSirenSetting(deviceContext, Utils.get(OutdoorSettingsResolver.getSirenVolume(outdoorResponse), 80)),
                                Utils.get(OutdoorSettingsResolver.getSirenDuration(outdoorResponse), SirenDuration.SHORT.getValue())
                        )
                );
            }
        }
    }

    /**
     * The cast fails when the spacer's parent is not a LinearLayout. The exception is only logged
     * and the weight stays unchanged. setLayoutParams is called again so the changed weight is
     * applied.
     */
    private void setTopSpacerWeight(int newWeight) {
        try {
            LinearLayout.LayoutParams topSpacerLayoutParams = (LinearLayout.LayoutParams) topSpacer.getLayoutParams();
            topSpacerLayoutParams.weight = newWeight;
            topSpacer.setLayoutParams(topSpacerLayoutParams);
        } catch (ClassCastException cce) {
            AppLog.trace(TAG, AppLog.getStackTraceString(cce));
        }
    }

    /**
     * Errors other than an invalid session are ignored here. Each switch change is sent on to
     * applySwitchState to show or hide the sections.
     */
    private KCPowerSettingComponentView.StateChangeListener powerSettingStateListener =
            new KCPowerSettingComponentView.StateChangeListener() {
                @Override
                public void onResponseError(IOTResponse errorResponse) {
                    if (isUnauthorizedError(errorResponse)) {
                        showNoAssociatedAccountDialog();
                    }
                }

                @Override
                public void onSwitchStateChanged(CameraSwitchState switchState) {
                    applySwitchState(switchState);
                }
            };

    /**
     * Each success or failure first clears the loading state. Only successes then apply the loaded
     * values.
     */
    private KCPowerSettingComponentView.GetMultiSettingListener powerSettingMultiListener =
            new KCPowerSettingComponentView.GetMultiSettingListener() {
        @Override
        public void onOutdoorSettingsLoaded(IOTResponse response) {
            setLoadingState(false);
            applyOutdoorSettings(response);

        }

        @Override
        public void onDoorbellSettingsLoaded(IOTResponse response) {
            setLoadingState(false);
            applyDoorbellSettings(response);
        }

        @Override
        public void onDoorbellSettingsFailed() {
            setLoadingState(false);
        }

        @Override
        public void onOutdoorSettingsFailed() {
            setLoadingState(false);
        }
    };

    /**
     * Every fragment the patrol screen asks for is pushed under the
     * SetPresetNameAndDurationFragment tag, whatever its class.
     */
    private KCPatrolModeSettingFragment.FragmentSwitcher patrolModeListener =
            new KCPatrolModeSettingFragment.FragmentSwitcher() {
                @Override
                public void showFragment(Fragment fragment) {
                    callback.onAliasResult(fragment, SetPresetNameAndDurationFragment.TAG);
                }
            };

    /**
     * Persists the pending cloud state under the device id after every toggle. pendingCloudState
     * is created from the stored state in onViewCreated, so earlier saved fields are kept.
     */
    private void saveMotionTrackEnable(boolean isMotionTrackEnable) {
        pendingCloudState.setMotionTrackEnable(isMotionTrackEnable);
        cloudStateStore.putString(deviceContext.getDeviceId(), GsonUtils.toJson2(pendingCloudState));
    }

    /**
     * Works like saveMotionTrackEnable. Each save writes the whole pending state, so the stored
     * JSON holds the latest value of both toggles.
     */
    private void saveStatusLedEnable(boolean isStatusLedEnable) {
        pendingCloudState.setStatusLEDEnable(isStatusLedEnable);
        cloudStateStore.putString(deviceContext.getDeviceId(), GsonUtils.toJson2(pendingCloudState));
    }

    /**
     * getActivity() is passed unchanged and may be null once the fragment is detached.
     */
    private void openAccountPage() {
        AppNavigator.openMainIfActive(getActivity());
    }

    /**
     * A dialog already showing is reused, and a dismissed one is rebuilt on the next call. It
     * can't be cancelled by back or an outside touch, so only its two buttons close it. Cancel
     * only dismisses. Exit-correct also sets EnabledState to enabled and finishes the activity.
     */
    private void showMotorRectifyDialog() {
        if (motorRectifyDialog != null && motorRectifyDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the dialog builder receives the view as its custom
        // content.
        View dialogView = inflater.inflate(LayoutRes2.layout_motor_rectify_dialog, null, false);
        dialogView.findViewById(ViewIds.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motorRectifyDialog != null) {
                    motorRectifyDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(ViewIds.btn_exit_correct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motorRectifyDialog != null) {
                    motorRectifyDialog.dismiss();
                }
                if (getActivity() != null) {
                    EnabledState.getInstance().setEnabled(true);
                    getActivity().finish();
                }
            }
        });
        motorRectifyDialog = new TPMaterialDialogV2.Builder(getContext())
                .setCustomView(dialogView)
                .setPadding(8, 8)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .create();
        motorRectifyDialog.show();
    }

    /**
     * A second unauthorized error while the dialog is up is ignored. The dialog can't be
     * cancelled, so OK is the only way out. OK opens the main page, deletes the device locally,
     * dismisses the dialog and clears the field so a later error can show it again.
     */
    private void showNoAssociatedAccountDialog() {
        if (noAccountDialog != null) {
            return;
        }
        String title = getString(StringIds.alert_no_associated_account_title);

        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
        builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The main page is opened before the local delete runs, and the dialog is
                // dismissed after both.
                openAccountPage();
                ((LocalDeviceDeleter) app.getDependencyContainer().get(LocalDeviceDeleter.class)).deleteDeviceLocally(deviceContext);
                dialog.dismiss();
                noAccountDialog = null;
            }
        });
        noAccountDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", title, builder);
        noAccountDialog.setCancelable(false);
        noAccountDialog.showSafely(getActivity(), UNAUTHORIZED_ERROR_DIALOG_TAG);
    }

    /**
     * A null response never counts as unauthorized. Otherwise only its error code is checked
     * against AuthErrors.isSessionInvalid.
     */
    private boolean isUnauthorizedError(IOTResponse errorResponse) {
        if (errorResponse == null) {
            return false;
        }

        return AuthErrors.isSessionInvalid(errorResponse.getErrorCode());
    }

    /**
     * Anchored on the activity zone row. The text view is found by the Material snackbar id and
     * allowed up to four lines. If that view isn't found, the method returns before show, so no
     * snackbar appears.
     */
    private void showFirmwareUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(activityZoneView, getString(StringIds.firmware_update_required), Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (textView == null) return;
        textView.setMaxLines(4);
        snackbar.show();
    }

    /**
     * Clears the loading state, rebinds the power and LED views, then asks for doorbell settings.
     * The result comes back in onDoorbellSettingsLoaded or onDoorbellSettingsFailed.
     */
    private void applyKd110Layout(DeviceContext deviceContext) {
        setLoadingState(false);
        refreshSettingComponents();
        powerSettingView.requestDoorbellSettings(deviceContext);
    }

    /**
     * Same steps as the KD110 path, but it requests outdoor settings, answered by
     * onOutdoorSettingsLoaded or onOutdoorSettingsFailed.
     */
    private void applyKc420wsLayout(DeviceContext deviceContext) {
        setLoadingState(false);
        refreshSettingComponents();
        powerSettingView.requestOutdoorSettings(deviceContext);
    }

    /**
     * Public, so it can be called from outside. It hands the current deviceContext to only the
     * power and LED views.
     */
    public void refreshSettingComponents() {
        powerSettingView.assignDevice(deviceContext);
        ledSettingView.setDevice(deviceContext);
    }
}

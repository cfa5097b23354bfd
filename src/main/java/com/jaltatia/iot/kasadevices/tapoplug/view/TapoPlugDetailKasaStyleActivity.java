/*
 * Shows a smart plug's detail screen: a power switch with a spotlight effect, an auto-off
 * countdown, tip cards for charging and power protection, a local-only cloud card, and buttons
 * that open feature screens. The device id MD5 comes from the launching intent and keys the
 * PlugDetailViewModel, whose LiveData streams drive the UI. Energy-usage updates go through
 * handleDeviceState to choose between the countdown and plain on/off visuals, and current-device
 * updates fill in the name, location and tip cards. onResume starts three pollings that onPause
 * stops, and RxJava subscriptions gather in one CompositeDisposable that onDestroy clears. The
 * spotlight centre is measured once, on the first window focus, and then moved by scroll deltas.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.hellotp.ui.CheckableImageParentView;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsageDetail;
import com.jaltatia.iot.devicefeature.autooff.AutoOffTimeUtils;
import com.jaltatia.iot.kasadevices.common.DeviceBackgroundResolver;
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity;
import com.jaltatia.iot.kasadevices.common.feature.RuntimeKasaStyleActivity;
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity;
import com.jaltatia.iot.kasadevices.common.feature.TimerKasaStyleActivity;
import com.jaltatia.iot.kasadevices.common.feature.UsageKasaStyleActivity;
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.EnergyPowerMonitoringKasaStyleActivity;
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity;
import com.jaltatia.iot.viewmodel.iotplug.PlugDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import app.accessibility.AccessibilityActions;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumPowerProtectionStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import analytics.DeviceAnalytics;
import app.iot.capability.DeviceCapabilities;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import systembar.SystemBarUtils;
import ui.touch.TouchScaleListener;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;

/**
 * Receives clicks from the buttons wired in bindViews and acts as the callback for both countdown
 * widgets, so countdown completion and cancel events arrive here.
 */
public class TapoPlugDetailKasaStyleActivity extends BaseActivity
        implements View.OnClickListener,
        AutoOffCountdownLayout.CountdownCallback,
        CountdownRingView.Callback {

    private static final String TAG = TapoPlugDetailKasaStyleActivity.class.getSimpleName();

    private ImageView backgroundImage;
    private ImageView redPointImage;
    private CardView localOnlyCard;
    private CardView userDeviceCard;
    private CardView powerProtectionCard;
    private CardView evdaFenCard;
    private TextView nameText;
    private TextView locationText;
    private FrameLayout switchLayout;
    private CheckableImageView switchImage;
    private CountdownRingView countdownRing;
    private AutoOffCountdownLayout autoOffCountdownLayout;
    private CheckableImageView ringCircleImage;
    private TextView runtimeText;

    private View deviceTitleView;
    private SpotlightView spotlightView;
    private CheckableImageParentView powerButton;
    private NestedScrollView contentScrollView;

    /**
     * Last known on/off state. handleDeviceState sets it from device data, and a switch tap flips
     * it locally before the device confirms the change.
     */
    private boolean isOn;

    private PlugDetailViewModel viewModel;
    private String deviceIdMd5;
    /**
     * Latest device from the current-device stream, set only by bindDeviceInfo with a non-null
     * value, so it stays null until the first such update; the icon observer and the tap handler
     * read it.
     */
    private BaseALIoTDevice device;
    private DeviceBackgroundResolver backgroundResolver;
    /**
     * Latest device from the energy-usage stream; it may be null, and loadAutoOffConfig passes it
     * straight to the auto-off check.
     */
    private IoTPlugDevice currentDevice;
    /**
     * Time of the last accepted switch tap, in epoch milliseconds, used for the 500 ms debounce in
     * onClick.
     */
    private long lastClickTime = 0;
    /**
     * While true, the next window-focus event measures the switch position; it is cleared after
     * the first measurement.
     */
    private boolean needsLayoutInit = true;
    /**
     * Ensures the firmware info fetch happens only on the first onResume of this activity
     * instance.
     */
    private boolean needsResumeSync = true;

    /**
     * Window coordinates of the switch centre; centerY is later moved by scroll deltas instead of
     * being measured again.
     */
    private float centerX = 0;
    private float centerY = 0;

    /**
     * Holds the auto-off subscriptions so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_detail_kasa_style);
        SystemBarUtils.setupTranslucentStatusBar(this, findViewById(R.id.ll_toolbar));
        // getStringExtra returns null when the extra is absent, and that null then flows into the
        // factory and every capability lookup keyed by this id.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");

        // ViewModelProviders keeps one view model per activity across configuration changes, so
        // pollings and LiveData survive a rotation.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5))
                .get(PlugDetailViewModel.class);

        backgroundResolver = new DeviceBackgroundResolver(this);
        // Views must be bound before observeViewModel registers observers that write to them, and
        // before updateUserDeviceCard changes userDeviceCard.
        bindViews();
        observeViewModel();
        updateUserDeviceCard();
        DeviceAnalytics.startSession();
        needsLayoutInit = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the three pollings started in onResume, so none of them runs while the screen is
        // not in the foreground.
        viewModel.stopHttpTmpPolling();
        viewModel.stopNextEventPolling();
        viewModel.stopEnergyPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Component support is refreshed first because the branch below depends on
        // isSupportEnergyMonitoring and isSupportDeviceUsage.
        viewModel.refreshComponentSupport();
        viewModel.startHttpTmpPolling();
        viewModel.startNextEventPolling();
        viewModel.startEnergyPolling();
        // Energy data takes priority; device usage is fetched only when energy monitoring is
        // unsupported, and neither is fetched if both are unsupported.
        if (viewModel.isSupportEnergyMonitoring()) {
            viewModel.fetchEnergyData();
        } else {
            if (viewModel.isSupportDeviceUsage()) {
                viewModel.fetchDeviceUsage();
            }
        }
        // Re-queries the cloud state only while the local-only card is showing, so a card the user
        // saw can hide once the device reaches the cloud.
        updateLocalOnlyCard();
        loadAutoOffConfig();
        if (needsResumeSync) {
            viewModel.fetchFirmwareLatestInfo();
            needsResumeSync = false;
        }
    }

    private void updateLocalOnlyCard() {
        if (localOnlyCard.getVisibility() == View.VISIBLE) {
            refreshCloudState();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The measurement is done here and not in onCreate because the switch has its final
        // position and size only after layout; later moves come from the scroll listener.
        if (needsLayoutInit) {
            updateSpotlightCenter();
            needsLayoutInit = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables first drops pending auto-off requests, so their callbacks
        // cannot reach views after both countdowns are stopped.
        disposables.clear();
        countdownRing.stopCountdown();
        autoOffCountdownLayout.stopCountdown();
        super.onDestroy();
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.iv_bg);
        redPointImage = findViewById(R.id.iv_red_point);
        localOnlyCard = findViewById(R.id.card_local_only);
        userDeviceCard = findViewById(R.id.card_user_device);
        powerProtectionCard = findViewById(R.id.cv_power_protection_tip);
        evdaFenCard = findViewById(R.id.cv_charging_protection_tip);
        nameText = findViewById(R.id.tv_name);
        locationText = findViewById(R.id.tv_location);
        switchLayout = findViewById(R.id.fl_switch);
        switchImage = findViewById(R.id.iv_switch);

        countdownRing = findViewById(R.id.countdown_ring_view);
        autoOffCountdownLayout = findViewById(R.id.auto_off_countdown_layout);
        deviceTitleView = findViewById(R.id.ll_device_detail_title);

        spotlightView = findViewById(R.id.view_spotlight);
        ringCircleImage = findViewById(R.id.ring_circle);
        powerButton = findViewById(R.id.button_power);
        contentScrollView = findViewById(R.id.content_scroll_view);
        // The listener passes only the vertical change since the last callback, for example 120
        // when the view scrolls from 0 to 120.
        contentScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        shiftSpotlightByScroll(scrollY - oldScrollY));

        powerButton.setOnClickListener(this);
        powerProtectionCard.setOnClickListener(this);
        findViewById(R.id.iv_charging_more).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.fl_setting).setOnClickListener(this);
        findViewById(R.id.button_schedule).setOnClickListener(this);
        findViewById(R.id.button_away).setOnClickListener(this);
        findViewById(R.id.button_timer).setOnClickListener(this);
        findViewById(R.id.button_runtime).setOnClickListener(this);
        localOnlyCard.setOnClickListener(this);
        switchImage.setOnClickListener(this);
        autoOffCountdownLayout.setCallback(this);
        countdownRing.setCallback(this);
        runtimeText = findViewById(R.id.tv_runtime);
        // For plugs with energy monitoring, the runtime button is labelled as usage; onClick
        // routes it to a matching screen.
        if (DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING)) {
            runtimeText.setText(R.string.device_detail_usage);
        }
        configureForAccessibility();
        new TouchScaleListener(switchLayout).attachTo(switchImage);
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, deviceIdMd5);
    }

    private void observeViewModel() {
        // The energy-usage stream is the one that drives the switch, the spotlight and the
        // auto-off countdown.
        viewModel.getEnergyUsageLiveData().observe(this, device -> updatePlugUI(device));

        // Usage is reported from this stream only when device usage is supported; otherwise
        // updatePlugUI reports usage built from the energy data, so only one path reports for a
        // given device.
        viewModel.getDeviceUsageLiveData().observe(this, usage -> {
            if (viewModel.isSupportDeviceUsage()) {
                DeviceAnalytics.reportUsage(deviceIdMd5, usage);
            }
        });

        // bindDeviceInfo stores the device field first, and updateEvdaFenTip must run before
        // updatePowerProtectionTip because the latter reads the charging card's visibility.
        viewModel.getCurrentDeviceLiveData().observe(this, device -> {
            bindDeviceInfo(device);
            updateEvdaFenTip(device);
            updatePowerProtectionTip(device);
        });

        // The emitted avatar value is only logged; the drawable is built from the stored device
        // field. Nothing changes if that field is still null or if no drawable is resolved.
        viewModel.getDeviceIconLiveData().observe(this, avatar -> {
            AppLog.logDebugTagged(TAG, "avatar = " + avatar);

            if (device != null) {
                StateListDrawable drawable = backgroundResolver.getDeviceDrawable(
                        EnumDeviceType.fromType(device.getDeviceType()),
                        EnumIoTAvatarType.fromString(device.getDeviceIcon()),
                        device.getDeviceModel()
                );
                if (drawable != null) {
                    backgroundImage.setImageDrawable(drawable);
                }
            }
        });

        viewModel.getCloudConnectUpdates().observe(this, event -> {
            // A null event or null content is ignored, so the card keeps its current visibility.
            Boolean connected = event != null ? event.getContent() : null;
            if (connected != null) {
                updateLocalOnlyCardVisibility(connected);
            }
        });

        viewModel.getCloudConnectStateLiveData().observe(this, result -> {
            // Only a result with error code 0 is handled; on any other code the card is left
            // unchanged.
            if (result != null && result.getErrorCode() == 0) {
                handleCloudConnectState(result.getData());
            }
        });


        viewModel.getFirmwareUpgradeLiveData().observe(this, showRedPoint -> {
            if (redPointImage != null) {
                // A null value counts as false and hides the red point.
                redPointImage.setVisibility(showRedPoint != null && showRedPoint ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Leaves the card untouched when no device context or device is known. A user-role device
     * shows the card and skips the cloud refresh, and any other device hides it and checks the
     * cloud state.
     */
    private void updateUserDeviceCard() {
        TPBaseDeviceContext tpBaseDeviceContext = TPIoTClientManager.getDeviceContext(deviceIdMd5);
        if (tpBaseDeviceContext == null || tpBaseDeviceContext.getIoTDevice() == null) {
            return;
        }
        if (tpBaseDeviceContext.getIoTDevice().isUserRoleTypeDevice()) {
            userDeviceCard.setVisibility(View.VISIBLE);
        } else {
            userDeviceCard.setVisibility(View.GONE);
            refreshCloudState();
        }
    }

    private void updateEvdaFenTip(BaseALIoTDevice device) {
        if (device != null) {
            // The charging-protection tip is shown only when the plug is off, supports charging
            // protection and has it active. Showing it hides the power-protection card, and when
            // it is hidden that card is left for updatePowerProtectionTip to decide.
            boolean shouldShow = !device.isDeviceOn()
                    && DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.CHARGING_PROTECTION)
                    && IotAvatarUtils.isEvdaFenActive(device);
            evdaFenCard.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            if (shouldShow) {
                powerProtectionCard.setVisibility(View.GONE);
            }
        }
    }

    private void updatePowerProtectionTip(BaseALIoTDevice device) {
        // Charging protection takes precedence. This check relies on updateEvdaFenTip
        // having already run for the same device, which the current-device observer ensures by
        // calling it first.
        if (device == null || evdaFenCard.getVisibility() == View.VISIBLE) {
            return;
        }
        // An overloaded plug that is off shows the warning card, and applyPowerUi(false) forces
        // off visuals even if a tap has just set them to on.
        boolean isOffWithOverload = !device.isDeviceOn()
                && IotAvatarUtils.hasPowerProtectionStatus(device, EnumPowerProtectionStatus.OVERLOADED);
        if (isOffWithOverload) {
            powerProtectionCard.setVisibility(View.VISIBLE);
            applyPowerUi(false);
        } else {
            powerProtectionCard.setVisibility(View.GONE);
        }
    }

    private void updatePlugUI(IoTPlugDevice device) {
        // Stored before the null check, so a null update also clears currentDevice for
        // loadAutoOffConfig.
        currentDevice = device;
        if (device == null) {
            return;
        }
        updateDeviceNameAndIcon();
        // Builds the usage object from the device's today, past-7 and past-30 time-usage fields.
        ThingUsageDetail thingUsageDetail = new ThingUsageDetail();
        thingUsageDetail.setToday(device.getTimeUsageToday());
        thingUsageDetail.setPast7(device.getTimeUsagePast7());
        thingUsageDetail.setPast30(device.getTimeUsagePast30());
        ThingUsage thingUsage = new ThingUsage();
        thingUsage.setTimeUsage(thingUsageDetail);
        // This report is made only when device usage is unsupported; the device-usage observer
        // covers the other case.
        if (!viewModel.isSupportDeviceUsage()) {
            DeviceAnalytics.reportUsage(deviceIdMd5, thingUsage);
        }
        handleDeviceState(device);
    }

    private void updateDeviceNameAndIcon() {
        // The displayed name comes from getDeviceName4, passed through the helper for a default
        // plug name, and the title's accessibility description is refreshed to include it.
        nameText.setText(DeviceIconUtils.getDefaultDeviceName(this,
                EnumDeviceType.TAPO_PLUG.getDeviceType(),
                viewModel.getDeviceName4()));
        AccessibilityActions.setDelegateClassName(
                deviceTitleView,
                getNameAndLocationText());
    }

    private void bindDeviceInfo(BaseALIoTDevice device) {
        if (device == null) {
            return;
        }
        this.device = device;
        String locationName = DeviceIconUtils.getDeviceRoomText(this, device);
        // A null or empty room text hides the location line entirely instead of leaving a blank
        // row.
        if (TextUtils.isEmpty(locationName)) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(locationName);
        }
        AccessibilityActions.setDelegateClassName(
                deviceTitleView,
                getNameAndLocationText());
    }

    private String getNameAndLocationText() {
        return AccessibilityUtilsKt.joinTextViews(nameText, locationText);
    }

    /**
     * A positive delta moves the centre up, following the switch. For example, with centerY 600
     * and a scroll from 0 to 120, centerY becomes 480 and the pivot and centre are both set to it.
     */
    private void shiftSpotlightByScroll(int scrollY) {
        // The stored centre is moved by the scroll change reported by the listener, so the
        // spotlight follows the switch while the content scrolls.
        centerY -= scrollY;
        spotlightView.setPivotY(centerY);
        spotlightView.setCenXY(centerX, centerY);
    }

    /**
     * Takes the switch's top-left corner in window coordinates plus half its size. For example, a
     * 200x200 switch at (100, 500) gives the centre (200, 600), which becomes both the pivot and
     * the spotlight centre.
     */
    private void updateSpotlightCenter() {
        int[] location = new int[2];
        switchImage.getLocationInWindow(location);

        centerX = location[0] + switchImage.getWidth() / 2.0f;
        centerY = location[1] + switchImage.getHeight() / 2.0f;

        spotlightView.setPivotX(centerX);
        spotlightView.setPivotY(centerY);

        spotlightView.setCenXY(centerX, centerY);
    }

    /**
     * Sets the on/off look on four views together; the countdown views are not touched here, so
     * callers handle them.
     */
    private void applyPowerUi(boolean on) {
        spotlightView.setFullScreenLight(on);
        powerButton.setChecked(on);
        switchImage.setChecked(on);
        backgroundImage.setActivated(on);
    }

    /**
     * Three cases: off shows plain off visuals; on with auto-off supported and active starts or
     * fetches the countdown; on without auto-off shows plain on visuals.
     */
    private void handleDeviceState(IoTPlugDevice device) {
        isOn = device.isDeviceOn();
        AppLog.logDebugTagged(TAG, "mIsOn = " + isOn);
        if (isOn) {
            if (viewModel.isSupportAutoOff() && AutoOffTimeUtils.INSTANCE.isPlugAutoOffActive(device)) {
                scheduleAutoOff(device);
            } else {
                applyOnOffState(true);
            }
        } else {
            applyOnOffState(false);
        }
    }

    private void scheduleAutoOff(IoTPlugDevice device) {
        Integer timer;
        // A non-null value from getDeviceStatusCode is used directly as the delay in minutes; a
        // null value leads to fetching the auto-off config instead.
        if ((timer = viewModel.getDeviceStatusCode()) != null) {
            startAutoOffCountdown(AutoOffTimeUtils.INSTANCE.getPlugRemainMillis(device), timer);
        } else {
            // Falls back to the plain on/off state if no auto-off config arrives
            IoTDataWrapper<Boolean> hasSetTimer = new IoTDataWrapper<>(false);
            // A loading dialog shows on subscribe. A failed request is retried once, so there are
            // at most two attempts, and only the first config is used, handled on the main thread.
            // On failure onAutoOffError shows a tip and applies the plain state, and on any
            // termination onAutoOffRequestDone dismisses the dialog.
            disposables.add(viewModel.getAutoOffConfig()
                    .doOnSubscribe(this::onAutoOffStarted)
                    .retry(1L)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(config -> this.onAutoOffConfigReceived(hasSetTimer, device, config))
                    .doFinally(() -> this.onAutoOffRequestDone(hasSetTimer))
                    .doOnError(this::onAutoOffError)
                    .subscribe());
        }
    }

    /**
     * The ring gets both the remaining time and the full period. For example, 90000 ms left with a
     * 5 minute delay passes 90000 and 300000 ms, so the ring can show the fraction left; the
     * layout gets only the remaining time.
     */
    private void startAutoOffCountdown(long remainMillis, int delayMinutes) {
        showCountdownView();
        applyPowerUi(true);
        countdownRing.startCountdown(remainMillis, delayMinutes * 60 * 1000L);
        autoOffCountdownLayout.startCountdown(remainMillis);
    }

    private void applyOnOffState(boolean isOn) {
        // The countdown views are hidden and both timers stopped before the plain state is
        // applied, so an earlier countdown cannot keep running behind the on/off visuals.
        backgroundImage.setActivated(isOn);
        hideCountdownView();
        applyPowerUi(isOn);
    }

    private void updateLocalOnlyCardVisibility(boolean isOnline) {
        // When online, the card shows only for a device with the IoT cloud component and no thing
        // device, and any other online device hides it. When offline, it follows isLocalOnly.
        if (isOnline) {
            if (DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5)) {
                localOnlyCard.setVisibility(isNotThingDevice() ? View.VISIBLE : View.GONE);
            } else {
                localOnlyCard.setVisibility(View.GONE);
            }
        } else {
            localOnlyCard.setVisibility(isLocalOnly() ? View.VISIBLE : View.GONE);
        }
    }

    private void hideCountdownView() {
        // The ring is set invisible rather than gone, so it keeps its space in the layout while
        // the static ring image is shown instead.
        countdownRing.setVisibility(View.INVISIBLE);
        autoOffCountdownLayout.setVisibility(View.GONE);
        ringCircleImage.setVisibility(View.VISIBLE);
        autoOffCountdownLayout.stopCountdown();
        countdownRing.stopCountdown();
    }

    private void showCountdownView() {
        countdownRing.setVisibility(View.VISIBLE);
        autoOffCountdownLayout.setVisibility(View.VISIBLE);
        ringCircleImage.setVisibility(View.GONE);
    }

    /**
     * True only for a known device with no cloud IoT device; an unknown id gives false.
     */
    private boolean isLocalOnlyDevice() {
        BaseALIoTDevice iotDevice = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        return iotDevice != null && iotDevice.getCloudIoTDevice() == null;
    }

    /**
     * Devices with the IoT cloud component count as local-only when they have no thing device;
     * other devices count as local-only when they have no cloud IoT device.
     */
    private boolean isLocalOnly() {
        if (DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5)) {
            return isNotThingDevice();
        }
        return this.isLocalOnlyDevice();
    }

    private boolean isNotThingDevice() {
        BaseALIoTDevice iotDevice = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        return iotDevice != null && iotDevice.getThingDevice() == null;
    }

    private void refreshCloudState() {
        // The cloud state is fetched only for devices that support cloud connect and count as
        // local-only; any other device hides the card right away.
        if (DeviceCapabilities.supportsCloudConnect(deviceIdMd5) && isLocalOnly()) {
            viewModel.fetchCloudConnectState();
        } else {
            localOnlyCard.setVisibility(View.GONE);
        }
    }

    private void handleCloudConnectState(CloudConnectStateResult result) {
        if (result == null) {
            return;
        }

        // Status 0 becomes true and any other status false, and that value is passed to
        // updateLocalOnlyCardVisibility.
        int status = result.getStatus();
        boolean isLocal = (status == 0);
        updateLocalOnlyCardVisibility(isLocal);
    }

    @Override
    public void onCountdownFinished() {
        // Hides the countdown, then after one second fetches the running info so the screen picks
        // up the device's state after the auto-off.
        hideCountdownView();
        Observable.timer(1L, TimeUnit.SECONDS)
                .doOnNext(this::onCountdownTick)
                .subscribe();
    }

    @Override
    public void onCancel() {
        // Refreshing the device lets the data streams redraw the switch from the device's actual
        // state.
        viewModel.refreshDevice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_power:
            case R.id.iv_switch:
                long currentTime = System.currentTimeMillis();
                // Ignore repeated taps within 500 ms
                if (currentTime - lastClickTime < 500L) {
                    return;
                }
                lastClickTime = currentTime;
                VibratorUtils.vibrateIfEnabled(this, 200L);
                // The state is flipped and the switch, button and spotlight are updated right
                // away, before the device confirms; the same new value is then sent through
                // setDeviceOn.
                isOn = !isOn;
                AccessibilityUtilsKt.announceForAccessibilityIfEnabled(
                        switchLayout,
                        AccessibilityUtilsKt.joinStrings(
                                getString(R.string.trv_power),
                                getString(isOn ? R.string.common_on : R.string.common_off)
                        )
                );
                switchImage.setChecked(isOn);
                powerButton.setChecked(isOn);
                spotlightView.animateFullScreenLight(isOn);
                viewModel.setDeviceOn(isOn);

                // Turning the plug on also resets an overload status and clears an active charging
                // protection, using the stored device's current flags.
                if (isOn && IotAvatarUtils.hasPowerProtectionStatus(device, EnumPowerProtectionStatus.OVERLOADED)) {
                    IotAvatarUtils.resetPowerProtection(deviceIdMd5);
                }
                if (isOn && IotAvatarUtils.isEvdaFenActive(device)) {
                    IotAvatarUtils.clearEvdaFen(deviceIdMd5);
                }
                DeviceAnalytics.reportPowerState(deviceIdMd5, isOn);
                break;
            case R.id.fl_setting:
                AppLog.logDebugTagged(TAG, "Go plug setting page");
                gotoActivityByDeviceIdMD5(TapoPlugSettingsKasaStyleActivity.class, deviceIdMd5);
                break;
            case R.id.card_local_only:
                CloudConnectGetStateActivity.start(this, deviceIdMd5);
                break;
            case R.id.cv_power_protection_tip:
                new PowerProtectionHelpKasaStyleFragment().showSingle(getSupportFragmentManager());
                break;
            case R.id.iv_charging_more:
                viewModel.syncDeviceSettings();
                break;
            case R.id.button_schedule:
                ScheduleListKasaStyleActivity.launch(this, deviceIdMd5, false);
                break;
            case R.id.button_away:
                gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity.class, deviceIdMd5);
                break;
            case R.id.button_timer:
                gotoActivityByDeviceIdMD5(TimerKasaStyleActivity.class, deviceIdMd5);
                break;
            case R.id.button_runtime:
                // Plugs with energy monitoring open the power-monitoring screen for version 2 or
                // the usage screen otherwise; all other plugs open the runtime screen.
                if (DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING)) {
                    if (viewModel.isEnergyMonitoringV2()) {
                        gotoActivityByDeviceIdMD5(EnergyPowerMonitoringKasaStyleActivity.class, deviceIdMd5);
                    } else {
                        UsageKasaStyleActivity.launch(this, deviceIdMd5);
                    }
                } else {
                    RuntimeKasaStyleActivity.launch(this, deviceIdMd5);
                }

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void onCountdownTick(Long tick) {
        // The tick value is not used; each emission only triggers a fetch of the running info.
        viewModel.fetchDeviceRunningInfo();
    }

    private void onAutoOffStarted(Disposable d) {
        // Called when the auto-off request is subscribed, so the dialog is up before the request
        // starts.
        DialogUtils.showLoading(this);
    }

    private void onAutoOffConfigReceived(IoTDataWrapper<Boolean> hasSetTimer, IoTPlugDevice device, AutoOffConfig config) {
        // The flag is set before the countdown starts, so onAutoOffRequestDone skips the fallback
        // once a config has arrived.
        hasSetTimer.setData(true);
        startAutoOffCountdown(AutoOffTimeUtils.INSTANCE.getPlugRemainMillis(device), config.getDelayMin());
    }

    private void onAutoOffRequestDone(IoTDataWrapper<Boolean> hasSetTimer) {
        DialogUtils.dismissLoadingDialog();
        // A null flag counts as false here, so the plain on/off state is applied unless a config
        // was received.
        if (!BooleanUtils.isTrue(hasSetTimer.getData())) {
            applyOnOffState(isOn);
        }
    }

    private void onAutoOffError(Throwable error) {
        DialogUtils.showTipRes(this, R.string.common_operation_failed);
        applyOnOffState(isOn);
    }

    private void loadAutoOffConfig() {
        // Runs only while auto-off is active on the last energy-usage device; each emitted config
        // re-applies that device's state through onAutoOffConfigLoaded.
        if (AutoOffTimeUtils.INSTANCE.isPlugAutoOffActive(currentDevice)) {
            disposables.add(viewModel.getAutoOffConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onAutoOffConfigLoaded)
                    .subscribe());
        }
    }

    private void onAutoOffConfigLoaded(AutoOffConfig config) {
        // Re-runs handleDeviceState with the stored device, so the countdown or the plain state is
        // chosen again from current data.
        if (currentDevice != null) {
            handleDeviceState(currentDevice);
        }
    }

    private void configureForAccessibility() {
        // Descriptions are given as method references rather than fixed strings, so they can
        // reflect current state such as isOn, the red point and the name and location.
        AccessibilityUtilsKt.defaultDelegate(deviceTitleView)
                .setHeading(true)
                .description(this::getNameAndLocationText);

        AccessibilityUtilsKt.defaultDelegate(switchLayout)
                .asButton()
                .description(this::getSwitchAccessibilityText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.fl_setting))
                .asButton()
                .description(this::getSettingsAccessibilityText);

        AccessibilityUtilsKt.defaultDelegate(localOnlyCard)
                .asButton()
                .description(this::getLocalOnlyText);

        AccessibilityUtilsKt.defaultDelegate(powerProtectionCard)
                .asButton()
                .description(this::getPowerProtectionText);

        // The charging tip's click handler triggers a settings sync only when TalkBack is enabled;
        // the visible "more" icon handles sighted taps.
        evdaFenCard.setOnClickListener(this::onChargingTipClick);
        AccessibilityUtilsKt.markImportantForAccessibility(evdaFenCard);
        AccessibilityUtilsKt.defaultDelegate(evdaFenCard)
                .asButton()
                .description(this::getEvdaFenText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.button_schedule))
                .asButton()
                .description(this::getScheduleText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.button_timer))
                .asButton()
                .description(this::getTimerText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.button_away))
                .asButton()
                .description(this::getAwayText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.button_runtime))
                .asButton()
                .description(this::getRuntimeText);

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.tv_toolbox))
                .setHeading(true);
    }

    private String getSwitchAccessibilityText() {
        // Uses the status strings, while the tap announcement in onClick uses the common on/off
        // strings.
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.trv_power),
                getString(isOn ? R.string.status_on : R.string.status_off)
        );
    }

    private String getRuntimeText() {
        return getString(R.string.plug_runtime);
    }

    private String getSettingsAccessibilityText() {
        // Appends the new-updates notice only while the red point is visible; otherwise the
        // settings label is joined with an empty string.
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.button_settings),
                redPointImage.getVisibility() == View.VISIBLE
                        ? getString(R.string.desc_new_updates)
                        : ""
        );
    }

    private String getLocalOnlyText() {
        return getString(R.string.cloud_connect_local);
    }

    private String getPowerProtectionText() {
        return getString(R.string.power_protection_warning);
    }

    private void onChargingTipClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            viewModel.syncDeviceSettings();
        }
    }

    private String getEvdaFenText() {
        return getString(R.string.charging_protection_detail_notice);
    }

    private String getScheduleText() {
        return getString(R.string.device_detail_schedule);
    }

    private String getTimerText() {
        return getString(R.string.device_detail_timer);
    }

    private String getAwayText() {
        return getString(R.string.device_detail_away);
    }

    public static void launch(Context context, String deviceIdMd5) {
        // Puts the id under the same extra key that onCreate reads.
        Intent intent = new Intent(context, TapoPlugDetailKasaStyleActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }
}

/*
 * Shows the detail screen of one smart plug, picked by the "device_id_md5" intent extra, and keeps
 * it in sync with a PlugDetailViewModel. onCreate builds the view model, binds views and click
 * handlers, then registers LiveData observers that push device state into the switch, usage,
 * energy, local-only and power-protection views. onResume starts the view model's polling and
 * loads either energy data or device usage, and onPause stops that polling again. Tapping the plug
 * flips the on/off UI at once and then sends the new state through the view model. When auto-off
 * is running on a plug that is on, a countdown ring and countdown layout replace the tap-to-switch
 * area until it expires or is cancelled.
 */
package com.jaltatia.iot.view.iotplug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsageDetail;
import com.jaltatia.iot.devicefeature.autooff.AutoOffTimeUtils;
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity;
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity;
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity;
import com.jaltatia.iot.view.feature.TimerActivity;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.iotplug.energymonitor.EnergyPowerMonitoringActivity;
import com.jaltatia.iot.view.iotplug.energymonitor.PlugPowerStatisticActivity;
import com.jaltatia.iot.view.iotplug.settings.PlugSettingsActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.iotplug.PlugDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.plug.EnergyMonitoringViewV2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import util.DensityUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TransitionUtils;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;
import com.jaltatia.libbaseui.base.widget.DiffuseView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;
import com.jaltatia.libbaseui.base.widget.plug.EnergyMonitoringView;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumPowerProtectionStatus;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.CurrentPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PlugNextEvent;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.yinglan.scrolllayout.ScrollLayout;

import analytics.AnalyticsTracker;
import app.iot.capability.DeviceCapabilities;
import io.reactivex.Observable;
import appcontext.AppContextHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ui.touch.TouchScaleListener;
import feedback.FeedbackUtils;
import event.Event2;
import result.ApiResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Formatter;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.apache.commons.lang.BooleanUtils;

public class PlugDetailActivity extends BaseActivity
        implements View.OnClickListener, AutoOffCountdownLayout.CountdownCallback,
        CountdownRingView.Callback {

    private ImageView backgroundImage;
    private TPSwitchCompat switchButton;
    private ImageView switchImage;
    private ImageView pullUpDownIcon;

    private TextView nameText;
    private ThingUsageView thingUsageView;
    private TextView onOffText;
    private TextView onOffRemindText;
    private ImageView redPointImage;
    private TextView personText;
    private ScrollLayout scrollLayout;
    private ThingNextEventView nextEventView;

    private View rulesLayout;
    private View commonDeviceItem;
    private View shareItem;

    private CardView localOnlyCard;
    private CardView userDeviceCard;
    private CardView powerProtectionCard;
    private CardView moreInfoCard;

    /**
     * Last known on/off state. It is set from device data in handleDeviceOn and flipped locally on
     * each accepted tap. Auto-off failure paths use it to restore the switch UI.
     */
    private boolean deviceOn;

    private DiffuseView diffuseView;
    private EnergyMonitoringView energyMonitoringView;
    private EnergyMonitoringViewV2 energyMonitoringViewV2;
    private CountdownRingView countdownRingView;
    private AutoOffCountdownLayout autoOffCountdownLayout;
    private TextView locationText;
    private LinearLayout tapOnLayout;
    private FrameLayout switchLayout;
    /**
     * Null until the current-device LiveData first emits a non-null device, so every reader checks
     * it for null first.
     */
    private BaseALIoTDevice device;
    private boolean energyTipShown = false;
    /**
     * Time of the last accepted switch tap, in epoch millis, used to drop taps that come less than
     * 500 ms apart.
     */
    private long lastClickTime = 0;
    private String deviceIdMd5;
    private ThingUsage thingUsage;
    /**
     * Latest energy result, kept so menu clicks can report the values in analytics. It stays null
     * until energy data arrives, and readers then report 0.
     */
    private EnergyUsageResult energyUsage;

    // ViewModel
    private PlugDetailViewModel viewModel;

    /**
     * Holds the auto-off config subscription. It is cleared in onDestroy so the loading dialog and
     * switch callbacks do not run on a destroyed activity.
     */
    private final CompositeDisposable autoOffDisposables = new CompositeDisposable();

    /**
     * The extra key written here must match the key read in onCreate, or the screen opens with a
     * null device id.
     */
    public static void start(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, PlugDetailActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_detail_new);
        QuickSetupUtils.fitStatusBar(this, findViewById(R.id.ll_toolbar));

        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");

        // The view model must exist before bindViews, because bindViews calls updateEnergyLayout
        // and installs listeners that call into the view model.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5))
                .get(PlugDetailViewModel.class);

        bindViews();
        observeViewModel();
        // Runs after bindViews because it changes the visibility of cards that are only bound
        // there.
        updateShareCard();

        AnalyticsTracker.trackDetailPageView();
    }

    @Override
    protected void onDestroy() {
        // Stops both countdown views and drops any pending auto-off request, so no timer or Rx
        // callback touches the views after destruction.
        if (nextEventView != null) {
            nextEventView.release();
        }
        countdownRingView.stopCountdown();
        autoOffCountdownLayout.stopCountdown();
        autoOffDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every polling stream started in onResume is stopped here, so polling only runs while the
        // screen is in the foreground.
        diffuseView.stop();
        viewModel.stopHttpTmpPolling();
        viewModel.stopNextEventPolling();
        viewModel.stopEnergyPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Component support is refreshed before polling and before the branch below, which depends
        // on the support flags.
        viewModel.refreshComponentSupport();
        viewModel.startHttpTmpPolling();
        viewModel.startNextEventPolling();
        viewModel.startEnergyPolling();
        // Energy monitoring takes priority. Device usage is fetched only for plugs that lack
        // energy monitoring.
        if (viewModel.isSupportEnergyMonitoring()) {
            viewModel.fetchEnergyData();
        } else if (viewModel.isSupportDeviceUsage()) {
            viewModel.fetchDeviceUsage();
        }
        // Re-checks the local-only card only when it is visible, for example after returning from
        // the cloud-connect screen.
        refreshLocalOnly();
    }

    private void bindViews() {
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        redPointImage = (ImageView) findViewById(R.id.iv_red_point);
        scrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        localOnlyCard = (CardView) findViewById(R.id.card_local_only);
        userDeviceCard = (CardView) findViewById(R.id.card_user_device);
        powerProtectionCard = (CardView) findViewById(R.id.cv_power_protection_tip);
        moreInfoCard = (CardView) findViewById(R.id.cv_more_info);
        diffuseView = (DiffuseView) findViewById(R.id.diffuse_view);
        pullUpDownIcon = (ImageView) findViewById(R.id.iv_pull_up_down);
        rulesLayout = findViewById(R.id.ll_rules);
        nameText = (TextView) findViewById(R.id.tv_name);
        locationText = (TextView) findViewById(R.id.tv_location);
        switchLayout = (FrameLayout) findViewById(R.id.fl_switch);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        thingUsageView = (ThingUsageView) findViewById(R.id.thing_usage_view);
        onOffText = (TextView) findViewById(R.id.tv_on_off);
        onOffRemindText = (TextView) findViewById(R.id.tv_on_off_remind);
        switchButton = (TPSwitchCompat) findViewById(R.id.switch_button);
        nextEventView = (ThingNextEventView) findViewById(R.id.thing_next_event_view);
        energyMonitoringView = (EnergyMonitoringView) findViewById(R.id.energy_monitoring_view);
        energyMonitoringViewV2 = (EnergyMonitoringViewV2) findViewById(R.id.energy_monitoring_view_v2);
        countdownRingView = (CountdownRingView) findViewById(R.id.countdown_ring_view);
        autoOffCountdownLayout = (AutoOffCountdownLayout) findViewById(R.id.auto_off_countdown_layout);
        commonDeviceItem = findViewById(R.id.rl_common_device);
        shareItem = findViewById(R.id.item_device_share);
        personText = (TextView) findViewById(R.id.tv_person);
        tapOnLayout = (LinearLayout) findViewById(R.id.ll_tap_on);

        // Every view registered here is routed through onClick by its id, so a new clickable view
        // also needs a case there.
        tapOnLayout.setOnClickListener(this);
        pullUpDownIcon.setOnClickListener(this);
        powerProtectionCard.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.fl_setting).setOnClickListener(this);
        findViewById(R.id.iv_schedule).setOnClickListener(this);
        findViewById(R.id.iv_away).setOnClickListener(this);
        findViewById(R.id.iv_timer).setOnClickListener(this);
        findViewById(R.id.tv_schedule).setOnClickListener(this);
        findViewById(R.id.tv_timer).setOnClickListener(this);
        findViewById(R.id.tv_away).setOnClickListener(this);
        switchImage.setOnClickListener(this);
        findViewById(R.id.item_device_share).setOnClickListener(this);
        findViewById(R.id.item_faq_feedback).setOnClickListener(this);
        findViewById(R.id.card_local_only).setOnClickListener(this);
        autoOffCountdownLayout.setCallback(this);
        countdownRingView.setCallback(this);
        moreInfoCard.setOnClickListener(this);

        // Sets the initial visibility of the usage and energy views before any data arrives. Each
        // energy-usage emission repeats it later.
        updateEnergyLayout();
        energyMonitoringView.setOnItemClickListener(id -> onEnergyMenuSelected(id));

        diffuseView.setIsAutoStop(true);

        // The collapsed sheet stays at least 50 dp plus the status bar height from the top, so the
        // toolbar remains visible.
        scrollLayout.setMinOffset(DensityUtils.dp2px(this, 50.0F) + QuickSetupUtils.getStatusBarHeight(this));
        // Posted so it runs after the first layout pass. Before that pass the measured heights
        // read in adjustScrollLayout are zero.
        rulesLayout.post(() -> adjustScrollLayout());

        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onChildScroll(int top) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                // Only the settled OPENED and CLOSED states swap the pull icon. States in between
                // leave it unchanged.
                if (status == ScrollLayout.Status.OPENED) {
                    pullUpDownIcon.setImageResource(R.mipmap.ic_pull_up);
                } else if (status == ScrollLayout.Status.CLOSED) {
                    pullUpDownIcon.setImageResource(R.mipmap.ic_pull_down);
                }
            }

            @Override
            public void onScrollProgressChanged(float percent) {
            }
        });

        switchButton.setOnSwitchCheckedChangeListener((compoundButton, isChecked, isByUser) -> {
            // Only user toggles are acted on, so updateDeviceInfo can call setChecked without
            // sending a subscribe update back to the device.
            if (isByUser) {
                viewModel.updateDeviceSubscribe(isChecked);
                AnalyticsTracker.trackCommonDevice(deviceIdMd5, isChecked);
                if (!isChecked) {
                    // Unchecking also opens the cloud user profile dialog for the signed-in
                    // account.
                    gotoCloudAccount();
                }
            }
        });

        nextEventView.setOnNextEventCallback(new ThingNextEventView.OnNextEventCallback() {
            @Override
            public void onNextEventRefresh() {
                viewModel.fetchNextEvent();
            }
        });

        new TouchScaleListener(switchLayout).attachTo(switchImage);
    }

    /**
     * False when the device is unknown. True only when the device exists but has no cloud device
     * attached.
     */
    private boolean isLocalOnlyDevice() {
        BaseALIoTDevice current = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        return current != null && current.getCloudIoTDevice() == null;
    }

    /**
     * Plugs with the IoT cloud component count as local-only when they lack a thing device. Other
     * plugs count as local-only when they lack a cloud device.
     */
    private boolean isLocalOnly() {
        if (DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5)) {
            return hasNoThingDevice();
        }
        return isLocalOnlyDevice();
    }

    /**
     * Returns false for an unknown device, so a missing device never makes the local-only card
     * appear.
     */
    private boolean hasNoThingDevice() {
        BaseALIoTDevice current = DeviceCapabilities.getIoTDevice2(deviceIdMd5);
        return current != null && current.getThingDevice() == null;
    }

    private boolean isUserRoleDevice() {
        return device != null && device.isUserRoleTypeDevice();
    }

    /**
     * Returns Unit (null) to match the Kotlin lambda type the listener expects. The month and
     * today items open the same monitoring screen and differ only in the analytics event. Unknown
     * ids do nothing.
     */
    private Unit onEnergyMenuSelected(Integer id) {
        switch (id) {
            case R.id.pem_item_power_current:
                gotoActivityByDeviceIdMD5(PlugPowerStatisticActivity.class, deviceIdMd5);
                AnalyticsTracker.trackCurrentPowerClick(deviceIdMd5, energyUsage != null ? energyUsage.getCurrentPower() : 0);
                break;
            case R.id.pem_item_electricity_month:
                gotoActivityByDeviceIdMD5(EnergyPowerMonitoringActivity.class, deviceIdMd5);
                AnalyticsTracker.trackMonthEnergyClick(deviceIdMd5, energyUsage != null ? energyUsage.getMonthEnergy() : 0);
                break;
            case R.id.pem_item_electricity_today:
                gotoActivityByDeviceIdMD5(EnergyPowerMonitoringActivity.class, deviceIdMd5);
                AnalyticsTracker.trackTodayEnergyClick(deviceIdMd5, energyUsage != null ? energyUsage.getTodayEnergy() : 0);
                break;
        }

        return null;
    }

    private void adjustScrollLayout() {
        // Root height minus the scroll layout's screen height. For example, a root of 1800 px and
        // a screen height of 1900 px give -100.
        int screenHeightWithoutStatusBar = findViewById(R.id.root).getMeasuredHeight() - scrollLayout.getScreenHeight();
        int rulesHeight = rulesLayout.getMeasuredHeight();
        int pullIconHeight = pullUpDownIcon.getMeasuredHeight();
        int textHeight = findViewById(R.id.ll_text).getMeasuredHeight();
        // The max offset is set only when all three heights are measured. With rules 300, pull
        // icon 40 and text 60 px and the -100 above, the max offset becomes 500 and the sheet
        // opens.
        if (rulesHeight > 0 && pullIconHeight > 0 && textHeight > 0) {
            scrollLayout.setMaxOffset(rulesHeight + pullIconHeight + textHeight - screenHeightWithoutStatusBar);
            scrollLayout.setToOpen();
        }
        // Runs even when the heights are not yet measured. A zero total is harmless because the
        // margin can only grow.
        adjustContainerMarginBottom(rulesHeight + pullIconHeight + textHeight);
    }

    private void adjustContainerMarginBottom(int bottomHeight) {
        View scrollView = findViewById(R.id.content_scroll_view);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        // The bottom margin only grows. With a margin of 200 and bottomHeight 400 it becomes 400,
        // and a later call with 350 leaves it at 400. A relayout is requested only when the margin
        // changes.
        if (layoutParams.bottomMargin < bottomHeight) {
            layoutParams.bottomMargin = bottomHeight;
            scrollView.requestLayout();
        }
    }

    /**
     * The timer value is ignored. Each tick only triggers a running-info fetch.
     */
    private void onTick2(Long number) {
        viewModel.fetchDeviceRunningInfo();
    }

    /**
     * The Disposable argument is unused here. It only fits the doOnSubscribe signature.
     */
    private void showAutoOffLoading(Disposable d) {
        DialogUtils.showLoading(this);
    }

    private void onAutoOffSuccess(IoTDataWrapper<Boolean> aotooff,
                                  IoTPlugDevice ioTPlugDevice,
                                  AutoOffConfig autoOffConfig) {
        // Marks that a config arrived, so onAutoOffFinished knows the countdown is running and
        // leaves the switch UI alone.
        aotooff.setData(Boolean.TRUE);
        long remainMillis = AutoOffTimeUtils.getPlugRemainMillis(ioTPlugDevice);
        startAutoOffCountdown(remainMillis, autoOffConfig.getDelayMin());
    }

    /**
     * Runs when the config stream ends in any way. If no config was received, the plain switch
     * state for the last known power state is shown instead of the countdown.
     */
    private void onAutoOffFinished(IoTDataWrapper<Boolean> aotooff) {
        DialogUtils.dismissLoadingDialog();
        if (!BooleanUtils.isTrue(aotooff.getData())) {
            setSwitchState(deviceOn);
        }
    }

    /**
     * Shows a failure tip and falls back to the plain switch for the last known state.
     */
    private void onAutoOffError(Throwable throwable) {
        DialogUtils.showTipRes(this, R.string.common_operation_failed);
        setSwitchState(deviceOn);
    }

    private void handleCloudConnectResult(CloudConnectStateResult state) {
        if (state == null) return;
        // A status of 0 is treated as connected. Any other value counts as disconnected.
        boolean connected = state.getStatus() == 0;
        updateLocalOnlyCard(connected);
    }

    private void refreshLocalOnly() {
        if (localOnlyCard.getVisibility() == View.VISIBLE) {
            hideOrRefreshLocalOnlyCard();
        }
    }

    private void showCountdown() {
        // The countdown shares space with the tap-to-switch layout, so that layout is hidden while
        // the countdown shows.
        countdownRingView.setVisibility(View.VISIBLE);
        autoOffCountdownLayout.setVisibility(View.VISIBLE);
        tapOnLayout.setVisibility(View.GONE);
    }

    private void gotoCloudAccount() {
        HomeDeviceDialogs.showCloudUserProfile(this, getCloudUserName());
    }

    private String getCloudUserName() {
        // Returns an empty string, never null, when the app context, the account or the cloud user
        // name is missing.
        if (AppContextHolder.getInstance() == null || AppContextHolder.getInstance().getAccount() == null) {
            return "";
        } else {
            TCAccountBean loginDetail = AppContextHolder.getInstance().getAccount();
            if (loginDetail == null || loginDetail.getCloudUserName() == null) {
                return "";
            } else {
                return loginDetail.getCloudUserName();
            }
        }
    }

    private int getShareUserCount() {
        // One entry in the user list is not counted, so a list of 3 yields 2 shared users. Null
        // data or a list of one or fewer yields 0.
        if (device == null || device.getDeviceManagerInfo() == null || device.getDeviceManagerInfo().getUserInfo() == null || device.getDeviceManagerInfo().getUserInfo().size() <= 1) {
            return 0;
        }
        return device.getDeviceManagerInfo().getUserInfo().size() - 1;
    }

    private void openFeedback() {
        // Does nothing until device data has loaded. The FAQ page is chosen by the plug
        // product-type string resource.
        if (device == null) {
            return;
        }
        WebViewerActivity.start(this,
                FeedbackUtils.getFeedbackFaqWithProductType(getString(R.string.plug_param)));
    }

    private void showSwitchView() {
        // The ring is set INVISIBLE rather than GONE, so it keeps its layout space. Both
        // countdowns are stopped so no timer keeps firing while hidden.
        countdownRingView.setVisibility(View.INVISIBLE);
        autoOffCountdownLayout.setVisibility(View.GONE);
        tapOnLayout.setVisibility(View.VISIBLE);
        autoOffCountdownLayout.stopCountdown();
        countdownRingView.stopCountdown();
    }

    /**
     * A cloud-connect-capable local-only plug triggers a state fetch instead of hiding the card.
     * Its result later decides whether the card shows.
     */
    private void hideOrRefreshLocalOnlyCard() {
        if (DeviceCapabilities.supportsCloudConnect(deviceIdMd5) && isLocalOnly()) {
            viewModel.fetchCloudConnectState();
        } else {
            // Devices without cloud-connect support, and cloud-bound devices, always get the card
            // hidden on this path.
            localOnlyCard.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        viewModel.getEnergyUsageLiveData()
                .observe(this, new Observer<IoTPlugDevice>() {
                    @Override
                    public void onChanged(IoTPlugDevice plugDevice) {
                        if (plugDevice != null) {
                            // Builds a usage object from the plug's own time counters (today, past
                            // 7 and past 30). It is shown only when the dedicated device-usage
                            // feed is not supported, so that feed takes precedence.
                            ThingUsage usage = new ThingUsage();
                            ThingUsageDetail detail = new ThingUsageDetail();
                            detail.setToday(plugDevice.getTimeUsageToday());
                            detail.setPast7(plugDevice.getTimeUsagePast7());
                            detail.setPast30(plugDevice.getTimeUsagePast30());
                            usage.setTimeUsage(detail);

                            nameText.setText(DeviceIconUtils.getDefaultDeviceName(PlugDetailActivity.this,
                                    EnumDeviceType.TAPO_PLUG.getDeviceType(),
                                    viewModel.getDeviceName4()));

                            if (!viewModel.isSupportDeviceUsage()) {
                                thingUsageView.setUsage(usage);
                                AnalyticsTracker.trackUsage(deviceIdMd5, usage);
                            }

                            handleDeviceOn(plugDevice);
                            updateEnergyLayout();
                        }
                    }
                });

        viewModel.getNextEventLiveData()
                .observe(this, new Observer<PlugNextEvent>() {
                    @Override
                    public void onChanged(PlugNextEvent nextEvent) {
                        // The region is passed with each event, so the next event is shown
                        // relative to the device's region.
                        nextEventView.setNextEvent(nextEvent, viewModel.getRegion());
                    }
                });

        viewModel.getDeviceUsageLiveData()
                .observe(this, new Observer<ThingUsage>() {
                    @Override
                    public void onChanged(ThingUsage deviceUsage) {
                        // Cached on every emission, but shown only when device usage is supported.
                        // Otherwise the plug-state observer fills the usage view.
                        thingUsage = deviceUsage;
                        if (viewModel.isSupportDeviceUsage()) {
                            thingUsageView.setUsage(thingUsage);
                            AnalyticsTracker.trackUsage(deviceIdMd5, deviceUsage);
                        }
                    }
                });

        viewModel.getEnergyDataLiveData()
                .observe(this, new Observer<EnergyUsageResult>() {
                    @Override
                    public void onChanged(EnergyUsageResult energyData) {
                        // Energy data is ignored entirely for plugs without energy monitoring. The
                        // V2 flag picks which of the two energy views receives it.
                        if (viewModel.isSupportEnergyMonitoring()) {
                            energyUsage = energyData;
                            if (viewModel.isEnergyMonitoringV2()) {
                                energyMonitoringViewV2.updateUsage(energyData);
                            } else {
                                energyMonitoringView.setEnergyUsage(energyData);
                            }
                        }
                    }
                });

        viewModel.getCurrentDeviceLiveData()
                .observe(this, new Observer<BaseALIoTDevice>() {
                    @Override
                    public void onChanged(BaseALIoTDevice currentDevice) {
                        // A null device is ignored by both callees, so the last shown info stays
                        // in place.
                        updateDeviceInfo(currentDevice);
                        updatePowerProtectionCard(currentDevice);
                    }
                });

        viewModel.getCloudConnectUpdates()
                .observe(this, new Observer<Event2<Boolean>>() {
                    @Override
                    public void onChanged(Event2<Boolean> booleanEvent2) {
                        // Null events or null content are skipped, so the card changes only on an
                        // explicit true or false.
                        Boolean connected = booleanEvent2 != null ? booleanEvent2.getContent() : null;
                        if (null != connected) {
                            updateLocalOnlyCard(connected);
                        }
                    }
                });

        viewModel.getCloudConnectStateLiveData()
                .observe(this, new Observer<ApiResult<CloudConnectStateResult>>() {
                    @Override
                    public void onChanged(ApiResult<CloudConnectStateResult> result) {
                        if (result == null) return;
                        // Only successful results (error code 0) update the card. Failed fetches
                        // leave its current visibility.
                        if (result.getErrorCode() == 0) {
                            handleCloudConnectResult(result.getData());
                        }
                    }
                });

        viewModel.getFirmwareUpgradeLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean hasNewFirmware) {
                        if (redPointImage != null) {
                            // A null flag counts as no new firmware and hides the red dot.
                            redPointImage.setVisibility(hasNewFirmware != null && hasNewFirmware ? View.VISIBLE : View.GONE);
                        }
                    }
                });

        viewModel.getDeviceMonitorLiveData()
                .observe(this, new Observer<CurrentPowerResult>() {
                    @Override
                    public void onChanged(CurrentPowerResult currentPowerResult) {
                        energyMonitoringViewV2.updatePower(currentPowerResult.getCurrentPower());
                    }
                });

        viewModel.getDeviceUsageResultLiveData()
                .observe(this, new Observer<Event2<String>>() {
                    @Override
                    public void onChanged(Event2<String> stringEvent2) {
                        // A null event clears the V2 current-power display by passing null.
                        if (stringEvent2 == null) {
                            energyMonitoringViewV2.updatePower(null);
                        }
                    }
                });

        if (TextUtils.isEmpty(viewModel.getDeviceStatusText())) {
            viewModel.getEventResultLiveData()
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String statistics) {
                        }
                    });
        }
    }

    private void updateDeviceInfo(BaseALIoTDevice newDevice) {
        // Null devices are ignored and the previous device is kept.
        if (newDevice == null) return;
        device = newDevice;

        // Sets the check without user input, so the change listener ignores it.
        switchButton.setChecked(device.isCommonDevice());

        // Formats the count of shared users, from getShareUserCount, as a decimal string. The
        // formatter is closed straight after use.
        Formatter formatter = new Formatter();
        formatter.format("%d", getShareUserCount());
        personText.setText(formatter.toString());
        formatter.close();

        String location = DeviceIconUtils.getDeviceRoomText(this, device);
        // The location line is hidden when the room text is null or empty.
        if (TextUtils.isEmpty(location)) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(location);
        }

        // Shared (user-role) devices hide the share entry. The common-device row shows only for
        // devices with the IoT cloud component.
        shareItem.setVisibility(isUserRoleDevice() ? View.GONE : View.VISIBLE);
        commonDeviceItem.setVisibility(DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5) ? View.VISIBLE : View.GONE);

        // Without IoT cloud support, the common-device switch is disabled and its row is dimmed to
        // half opacity.
        if (!device.isSupportIoTCloud()) {
            switchButton.setEnabled(false);
            commonDeviceItem.setAlpha(0.5f);
        } else {
            switchButton.setEnabled(true);
            commonDeviceItem.setAlpha(1.0f);
        }

        // Sharing is enabled only when the device can reach the cloud, through IoT cloud support
        // or an attached cloud device, and the user is not in a user role. In all other cases it
        // is dimmed and disabled.
        if (device.isSupportIoTCloud() || device.getCloudIoTDevice() != null) {
            if (isUserRoleDevice()) {
                shareItem.setEnabled(false);
                shareItem.setAlpha(0.5f);
            } else {
                shareItem.setEnabled(true);
                shareItem.setAlpha(1.0f);
            }
        } else {
            shareItem.setEnabled(false);
            shareItem.setAlpha(0.5f);
        }
    }

    private void updateShareCard() {
        // Reads the device context directly instead of waiting for LiveData, so the share card is
        // set right after views are bound. If no device is known yet, nothing changes.
        TPBaseDeviceContext tpBaseDeviceContext = TPIoTClientManager.getDeviceContext(deviceIdMd5);
        if (tpBaseDeviceContext == null || tpBaseDeviceContext.getIoTDevice() == null) {
            return;
        }

        // User-role devices show the user-device card and skip the local-only check entirely.
        if (tpBaseDeviceContext.getIoTDevice().isUserRoleTypeDevice()) {
            userDeviceCard.setVisibility(View.VISIBLE);
        } else {
            userDeviceCard.setVisibility(View.GONE);
            hideOrRefreshLocalOnlyCard();
        }
    }

    private void updateEnergyLayout() {
        // With energy monitoring, the usage view is hidden and the V2 flag chooses between the V2
        // view (with the more-info card) and the original view. Without it, only the usage view
        // shows.
        if (DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING)) {
            thingUsageView.setVisibility(View.GONE);
            if (viewModel.isEnergyMonitoringV2()) {
                energyMonitoringViewV2.setVisibility(View.VISIBLE);
                moreInfoCard.setVisibility(View.VISIBLE);

                energyMonitoringView.setVisibility(View.GONE);

                energyMonitoringViewV2.setCurrentPowerMode(true);

                if (TextUtils.isEmpty(viewModel.getDeviceStatusText())) {
                    if (!energyTipShown) {
                        energyTipShown = true;
                    }
                }
            } else {
                energyMonitoringViewV2.setVisibility(View.GONE);
                moreInfoCard.setVisibility(View.GONE);

                energyMonitoringView.setVisibility(View.VISIBLE);
            }
        } else {
            thingUsageView.setVisibility(View.VISIBLE);
            energyMonitoringView.setVisibility(View.GONE);
            energyMonitoringViewV2.setVisibility(View.GONE);
            moreInfoCard.setVisibility(View.GONE);
        }
    }

    private void updateLocalOnlyCard(boolean connected) {
        // When connected, only plugs with the IoT cloud component that still lack a thing device
        // keep the card. When not connected, the general local-only test decides.
        if (connected) {
            if (DeviceCapabilities.supportsIoTCloudComponent(deviceIdMd5)) {
                localOnlyCard.setVisibility(hasNoThingDevice() ? View.VISIBLE : View.GONE);
            } else {
                localOnlyCard.setVisibility(View.GONE);
            }
        } else {
            localOnlyCard.setVisibility(isLocalOnly() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the on/off visuals at once, without the crossfade or diffuse animation used by a tap.
     */
    private void updateSwitchUi(boolean isOn) {
        switchImage.setImageResource(isOn ? R.mipmap.ic_plug_big_on : R.mipmap.ic_plug_big_off);
        backgroundImage.setBackground(ContextCompat.getDrawable(this, isOn ? R.mipmap.plug_detail_bg_on : R.mipmap.plug_detail_bg_off));
        onOffText.setText(isOn ? R.string.common_on : R.string.common_off);
        onOffRemindText.setText(isOn ? R.string.tap_turn_off : R.string.tap_turn_on);
    }

    private void handleDeviceOn(IoTPlugDevice plug) {
        // Auto-off is checked only while the plug is on. An off plug, or an on plug without active
        // auto-off, gets the plain switch view.
        deviceOn = plug.isDeviceOn();

        if (deviceOn) {
            // Auto turn off running, start its countdown
            if (viewModel.isSupportAutoOff() && AutoOffTimeUtils.isPlugAutoOffActive(plug)) {
                requestAutoOffConfig(plug);
            } else {
                setSwitchState(true);
            }
        } else {
            setSwitchState(false);
        }
    }

    private void updatePowerProtectionCard(BaseALIoTDevice device) {
        if (device == null) {
            return;
        }
        // The alert card shows only when the device is off and reports the OVERLOADED power
        // protection status.
        boolean isAlert = !device.isDeviceOn() &&
                IotAvatarUtils.hasPowerProtectionStatus(device, EnumPowerProtectionStatus.OVERLOADED);
        if (isAlert) {
            powerProtectionCard.setVisibility(View.VISIBLE);
        } else {
            powerProtectionCard.setVisibility(View.GONE);
        }
    }

    private void startAutoOffCountdown(long remainMillis, int delayMin) {
        showCountdown();
        updateSwitchUi(true);

        // The ring's full span is delayMin converted to millis, so 30 minutes gives 1,800,000 ms.
        // Both views count down from the same remaining time.
        countdownRingView.startCountdown(remainMillis, delayMin * 60000L);
        autoOffCountdownLayout.startCountdown(remainMillis);
    }

    private void requestAutoOffConfig(IoTPlugDevice ioTPlugDevice) {
        // A non-null status code from the view model is used directly as the delay in minutes,
        // which avoids a network request.
        Integer delayMin = viewModel.getDeviceStatusCode();

        if (delayMin != null) {
            long remainMillis = AutoOffTimeUtils.getPlugRemainMillis(ioTPlugDevice);
            startAutoOffCountdown(remainMillis, delayMin);
        } else {
            IoTDataWrapper<Boolean> aotooff = new IoTDataWrapper<>(Boolean.FALSE);

            // Otherwise the config is fetched with one retry. Only the first value is taken, and
            // callbacks are moved to the main thread before they touch views. A loading dialog
            // shows from subscription until the stream ends.
            autoOffDisposables.add(viewModel.getAutoOffConfig()
                    .doOnSubscribe(d -> showAutoOffLoading(d))
                    .retry(1L)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(autoOffConfig -> onAutoOffSuccess(aotooff, ioTPlugDevice, autoOffConfig))
                    .doFinally(() -> onAutoOffFinished(aotooff))
                    .doOnError(throwable -> onAutoOffError(throwable))
                    .subscribe());
        }
    }

    private void setSwitchState(boolean isOn) {
        // Hides and stops any countdown first, so the switch view never shows together with a
        // stale countdown.
        showSwitchView();
        updateSwitchUi(isOn);
    }

    // ---------------------------------------------------------------------------------------------
    // Countdown callbacks
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCountdownFinished() {
        // The switch view returns at once, and the running info is fetched one second later to
        // pick up the plug's new state.
        showSwitchView();
        // Refresh the running info one second later
        Observable.timer(1L, TimeUnit.SECONDS)
                .doOnNext(this::onTick2)
                .subscribe();
    }

    @Override
    public void onCancel() {
        // A cancelled countdown reloads the whole device, so the switch and countdown views follow
        // the new state.
        viewModel.refreshDevice();
    }

    // ---------------------------------------------------------------------------------------------
    // View click implementation
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.fl_setting:
                gotoActivityByDeviceIdMD5(PlugSettingsActivity.class, deviceIdMd5);
                break;

            case R.id.tv_away:
            case R.id.iv_away:
                gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity.class, deviceIdMd5);
                break;
            case R.id.tv_timer:
            case R.id.iv_timer:
                gotoActivityByDeviceIdMD5(TimerActivity.class, deviceIdMd5);
                break;
            case R.id.tv_schedule:
            case R.id.iv_schedule:
                ScheduleListKasaStyleActivity.launch(this, deviceIdMd5, false);
                break;
            case R.id.iv_switch:
            case R.id.ll_tap_on:
                long currentTime = System.currentTimeMillis();

                // Taps less than 500 ms after the last accepted tap are dropped. Taps at 0 ms and
                // 300 ms give one toggle, and a third at 600 ms toggles again.
                if (currentTime - lastClickTime < 500) {
                    return;
                }
                lastClickTime = currentTime;

                VibratorUtils.vibrateIfEnabled(this, 200L);

                // The UI and deviceOn flip at once, before the device confirms. Later plug-state
                // emissions correct them through handleDeviceOn.
                if (deviceOn) {
                    switchImage.setImageResource(R.mipmap.ic_plug_big_off);
                    backgroundImage.setBackground(getResources()
                            .getDrawable(R.mipmap.plug_detail_bg_off));
                    if (diffuseView.isDiffusing()) {
                        diffuseView.stop();
                    }
                    onOffText.setText(R.string.common_off);
                    onOffRemindText.setText(R.string.tap_turn_on);
                    deviceOn = false;
                } else {
                    switchImage.setImageResource(R.mipmap.ic_plug_big_on);
                    // Turning on crossfades the background from off to on over 800 ms and starts
                    // the diffuse animation, while turning off swaps the background immediately.
                    TransitionUtils.crossfadeBackground(this, backgroundImage,
                                                        R.mipmap.plug_detail_bg_off,
                                                        R.mipmap.plug_detail_bg_on, 800);
                    diffuseView.start();
                    onOffText.setText(R.string.common_on);
                    onOffRemindText.setText(R.string.tap_turn_off);
                    deviceOn = true;

                    // Turning the plug back on clears a stored overload protection status for this
                    // device.
                    if (IotAvatarUtils.hasPowerProtectionStatus(device, EnumPowerProtectionStatus.OVERLOADED)) {
                        IotAvatarUtils.resetPowerProtection(deviceIdMd5);
                    }
                }
                // Sends the new state only after the local UI has been updated.
                viewModel.setDeviceOn(deviceOn);
                AnalyticsTracker.trackPower(deviceIdMd5, deviceOn);
                break;
            case R.id.iv_pull_up_down:
                // The sheet toggles only from a settled state. A tap during a scroll does nothing.
                if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    scrollLayout.scrollToOpen();
                } else if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
                    scrollLayout.scrollToClose();
                }
                break;
            case R.id.item_device_share:
                // The share screen opens only once device data has loaded, but the click is
                // tracked either way.
                if (device != null) {
                    ShareDeviceUserListActivity.start(this, device.getDeviceIdMD5());
                }
                AnalyticsTracker.trackShareClick();
                break;

            case R.id.item_faq_feedback:
                openFeedback();
                AnalyticsTracker.trackFeedbackClick();
                break;

            case R.id.card_local_only:
                // Opens the cloud-connect flow. The card is re-checked in onResume when the user
                // comes back.
                CloudConnectGetStateActivity.start(PlugDetailActivity.this, deviceIdMd5);
                break;
            case R.id.cv_power_protection_tip:
                new PowerProtectionHelpFragment().showSingle(getSupportFragmentManager());
                break;
            case R.id.cv_more_info:
                gotoActivityByDeviceIdMD5(EnergyPowerMonitoringActivity.class, deviceIdMd5);
                AnalyticsTracker.trackMoreInfoClick(deviceIdMd5);
                break;
        }
    }
}

/*
 * Drives the Kasa home tab. It builds the toolbar, the home title and selector, the shortcut row,
 * the next-event and account-risk cards and pull-to-refresh, and it hosts a child device-list
 * fragment. It observes a fragment-scoped HomeMainViewModel and an activity-scoped
 * KasaHomeInteractViewModel, which switches the screen into and out of edit mode.
 * handleLaunchActivity copies push-notification and widget extras from MainActivity into pending
 * fields. Those fields are acted on when the home-loaded LiveData fires and are then cleared.
 * Lifecycle callbacks pause and resume the view model's auto refresh, and a network observer
 * reconnects or reloads when connectivity changes.
 */
package com.jaltatia.iot.kasahome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.common.CommonLog;
import com.jaltatia.hellotp.features.appsettings.linkieon.LinkieOnSettingViewModel;
import com.jaltatia.hellotp.features.device.devicelist.CameraOnboardingStatusInteractor;
import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230V2WiringActivity;
import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230WiringActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.jaltatia.iot.Utils.HomeListUtils;
import com.jaltatia.iot.Utils.LoginDialogs;
import com.jaltatia.iot.Utils.NextEventUtils;
import com.jaltatia.iot.Utils.ScreenUtils;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.Utils.ViewAnimUtils;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.Utils.iot.KasaIconResolver;
import com.jaltatia.iot.norlavio.viewmodel.NorlaVioViewModel;
import com.jaltatia.iot.adapter.home.HomeFamilySelectBean;
import com.jaltatia.iot.adapter.home.HomeShortcutItemDecoration;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper;
import com.jaltatia.iot.kasadevices.kasasensor.view.KasaSensorDetailActivity;
import com.jaltatia.iot.kasaapprating.tracking.TransientEvent;
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVDetailNewActivity;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110DetailActivity;
import com.jaltatia.iot.kasahome.adapter.KasaHomeShortcutAdapter;
import com.jaltatia.iot.kasahome.promotions.KasaPromotionViewModel;
import com.jaltatia.iot.kasahome.view.dialog.HomeAddMenuBottomSheet;
import com.jaltatia.iot.kasahome.widget.BridgeScrollView;
import com.jaltatia.iot.mfa.accountsetting.view.LoginSecurityActivity;
import com.jaltatia.iot.mfa.home.SecureAccountWithMFADialog;
import com.jaltatia.iot.mfa.home.VerificationCodeBottomActivity;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.privacypolicy.view.PrivacyPolicyActivity;
import com.jaltatia.iot.tapohome.view.guide.TimezoneRuleChangeGuideFragment;
import com.jaltatia.iot.view.dallelio.FamilyDetailActivity;
import com.jaltatia.iot.view.dallelio.FamilyListActivity;
import com.jaltatia.iot.view.home.alldevice.HomeAllDevicesActivity;
import com.jaltatia.iot.view.home.base.HomeBaseFragment;
import com.jaltatia.iot.view.home.nextevent.NextEventListActivity;
import com.jaltatia.iot.view.ipcamera.play.PlaybackAndMemoriesActivity;
import com.jaltatia.iot.view.ipcamera.play.VideoPlayActivity;
import com.jaltatia.iot.view.ipcamera.setting.CameraSettingsActivity;
import com.jaltatia.iot.view.ipcamera.setting.StoreManageActivity;
import com.jaltatia.iot.view.ipcamera.setting.hubandcamerastoremanage.ChildCamAndHubStoreManageActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.login.CloudRegionChooseActivity;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.view.notification.NotificationClickDestinationActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDeviceListActivity;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.home.HomeMainViewModel;
import com.jaltatia.iot.weeklyreport.view.WeeklyReportWebActivity;
import com.jaltatia.iot.widget.ListContentDialog;
import com.jaltatia.iot.widget.PullToRefreshHeader;
import com.jaltatia.iot.widget.colorbulb.NextEventBulbTintView;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.CloudLoginState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libbaseui.viewmodel.KasaDataMigrationViewModel;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;
import com.jaltatia.libtapocameraapi.firmware.FirmwareUpdateLevel;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.DetectEventState;
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.CanaryUserInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.TimezoneCheckResult;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.enumerate.EnumHomeState;
import com.jaltatia.libtpnetwork.enumerate.EnumNotificationMsgType;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.media.Media;
import com.midetec.iot.context.AccountTokenInstance;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;

import account.AccountContext;

import activitycenter.ActivityCenterClient;

import app.core.AppController;

import apprating.AppRatingTracker;

import background.BackgroundSchedulers;

import app.navigation.CameraRouter;

import cloudclient.CloudClient;

import app.util2.Codec;

import app.config.AppConfig;

import connectivity.Connectivity;
import connectivity.ConnectivityPredicate;
import connectivity.NetworkObserver;

import devices.app.AppDeviceUtils;

import event.Event2;

import firmware.update.FirmwareUpdateInfo;

import geofence.GeofenceManager;

import app.home.accessibility.BottomSheetManager;
import app.home.accessibility.HomeAccessibilityKt;
import app.home.accessibility.SessionManager;

import io.reactivex.disposables.Disposable;

import app.device.util.AppIotUtils;
import iotutils.DeviceContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.support.GsonUtils;

import logging.Logger;

import mainthread.MainThreadSchedulers;

import messaging.AnalyticsTracker;

import app.belvilor.DeviceNavigationUtils;

import navigator.HomeNavigator;

import org.apache.commons.lang.BooleanUtils;

import permission.PermissionPrompt;

import popup.FamilySelectPopupWindow;

import app.common2.AppPreferences;

import reactive.ObservableStream;
import reactive.StreamSource;

import app.route.postcard.RouteBuilder;

import security.AccountSecurityTracker;

import app.setup.SetupCallback;

import app.model2.SmartState;

import app.callback3.StreamManager;

import systembar.SystemBarUtils;

import app.accessibility.ThemeColors;

import touch.TapTouchListener;

import tracker.HomeEventTracker;

import kasa.device.util.DeviceStateHelper;

import navigation.AppNavigator;

import user.UserInfo;

/**
 * onClick serves as the shared listener for the empty card, the title row, the next-event card,
 * the risk-card close button and the edit-bar buttons, and it dispatches on the view id.
 */
public class KasaHomeFragment extends HomeBaseFragment implements View.OnClickListener, SetupCallback {

    private String logTag = KasaHomeFragment.class.getSimpleName();

    /**
     * Request code for module screens. onActivityResult acts only on the forbidden-access result
     * for it, by showing a network-unstable tip.
     */
    private static final int REQUEST_CODE_MODULE             = 2048;
    /**
     * Used when onRegionChangeRequired starts CloudRegionChooseActivity. The result either changes
     * the region or triggers a relogin.
     */
    private static final int REQUEST_CODE_MODIFY_REGION_CODE = 1002;
    /**
     * Passed as the target request code of the MFA dialog, so its result comes back here and
     * refreshes the MFA status.
     */
    private static final int REQUEST_CODE_MFA_VERIFY         = 278;
    /**
     * Result code from the region chooser that makes onActivityResult clear SHOW_DIALOG on the
     * host intent and relogin.
     */
    private static final int RESULT_CODE_RUNSHORTCUT_ERROR   = 101;
    private static final int RESULT_CODE_FORBIDDEN_ACCESS    = 1027;
    /**
     * Extra key shared by plain Intents and route parameters whenever a camera screen is opened
     * for a device id MD5.
     */
    private static final String EXTRA_KEY_DEVICE_ID    = "device_id_md5";
    private long                    lastRefreshTime = 0L;
    /**
     * Pending push-notification state. handleLaunchActivity fills these fields,
     * handleNotificationEvent consumes them and clears them branch by branch, and resetState wipes
     * them.
     */
    private String                  notificationMsgType, fcmDeviceIdMd5, fcmUuid, verificationCode;
    private String                  cloudUserName;

    private Toolbar                       mainToolbar;
    private MenuItem                      addMoreMenuItem;

    private View rootView;
    private TextView topOperationTitle;
    private View topOperationBar;

    private OfflineDeviceActionHelper deviceActionHelper;
    /**
     * Seconds since the epoch, parsed from the launch extras. The code compares it with
     * currentTimeMillis()/1000 and multiplies it by 1000 wherever a millisecond timestamp is
     * passed on.
     */
    private long notificationTimestamp;
    /**
     * While true, handleWidgetCameraClickEvent opens no widget video. It is set back to true after
     * every attempt, so a widget click is acted on at most once.
     */
    private boolean widgetCameraPending;
    private String nickName;
    private String email;
    private String emailMd5;
    private String    activityEventType, activityDeviceRegion;
    private String    activityId;
    private String    widgetCameraDeviceId, widgetCameraRegion, widgetCameraFamilyName;
    private long      widgetCameraTimestamp;
    /**
     * Starts at 0, so the first device list after creation is always reported by trackDeviceList.
     */
    private long      lastDeviceTrackTime;
    private boolean   activityFlagV2;
    private boolean   activityFlagV3;
    /**
     * Set once an affected online device is found, so the timezone guide is requested at most once
     * per fragment instance.
     */
    private boolean              timezoneGuideShown = false;
    private String               clipData, clipFilter;
    /**
     * Latest timezone-issue map from the view model. It is kept so the check can run again when
     * the device list arrives and devices that were unknown before can be resolved.
     */
    private Map timezoneIssues;

    private CardView               emptyView;
    private View                   dataView;
    private BridgeScrollView       scrollView;
    private View                   headerContainer, nextEventCard, removeFavoriteLine, moveLine, shareLine;
    private View                   titleLayout;
    private FrameLayout            fragmentContainer;
    private PullToRefreshContainer refreshContainer;
    private TextView               nextEventText, titleText;
    private RecyclerView                   shortcutList;
    private NextEventBulbTintView          bulbTintView;
    private ImageView                      lightingEffectView, titleArrow;

    /**
     * At most one discovery dialog is kept. Any earlier one is dismissed before a new one is built
     * or when the discovered list empties.
     */
    private ListContentDialog discoveryDialog;
    private Dialog pendingDialog;

    private KasaHomeShortcutAdapter shortcutAdapter;
    /**
     * Both the handler and the runnable are created lazily and reused. Reusing one runnable
     * instance lets stopRefreshTask cancel every pending post with a single removeCallbacks.
     */
    private Handler                 refreshHandler;
    private Runnable                delayedRefreshTask;

    private HomeMainViewModel                        homeViewModel;
    private KasaHomeInteractViewModel                interactViewModel;
    private KasaDataMigrationViewModel               dataMigrationViewModel;
    private NorlaVioViewModel                         norlaVioViewModel;
    private KasaPromotionViewModel                   promotionViewModel;
    private LinkieOnSettingViewModel                 linkieOnViewModel;
    private CameraOnboardingStatusInteractor         onboardingInteractor;

    private FamilySelectPopupWindow        familyPopupWindow;
    private KasaHomeAllDevicesFragment               allDevicesFragment;
    /**
     * Decide whether live view, playback, or both are opened for the pending Tapo camera or
     * cloud-video id taken from the launch extras.
     */
    private boolean openTapoCameraLive = false, openTapoCameraPlayback = false;
    private View noInternetView;
    private View bottomOperationView;
    private TextView removeFavoriteView, deviceShareView;
    private TextView moveLocationView;
    private TextView deleteItemView;
    private View accountAtRiskCard;
    /**
     * Last connectivity seen by observeNetwork. It stays null until the first connected event,
     * which is only recorded.
     */
    private Connectivity networkState;
    private String cloudVideoDeviceId, tapoCameraDeviceIdMd5;
    private String troubleshootingDeviceIdMd5;
    /**
     * Subscription for the camera notification SD-card lookup. It is disposed when a new push
     * device arrives and when the view is destroyed.
     */
    private Disposable                     activityDisposable;
    private Disposable                     networkDisposable;

    // Asks the onboarding interactor to clear cameras that still report an upgrade after onboarding.
    private Runnable devicePollRunnable = new Runnable() {
        @Override
        public void run() {
            // Considers only Kasa cameras whose camera state reports updating while their
            // onboarding status is not CONFIGURED, and hands each such device context to the
            // interactor.
            for (ALKasaDevice device : homeViewModel.getKasaDevices()) {
                if (device.isKasaCamera() && isCameraUpdating(device.getDeviceContext())
                        && !isConfigured(device.getDeviceContext())) {
                    onboardingInteractor.handleInvalidateUpgradingStatusCompact(device.getDeviceContext());
                }
            }
        }
    };

    @Override
    public FamilyInfo getFamilyInfo() {
        return homeViewModel.getCurrentFamily();
    }

    @Override
    public void onTabUnselected() {
        Logger.debug("EDIT", "onTabUnselected");
        // The 150 ms delay lets the tab switch settle before refreshOnEditPost leaves edit mode if
        // it is still on.
        handler.postDelayed(() -> refreshOnEditPost(), 150L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kasa_app_bar_home, container, false);
        mainToolbar = rootView.findViewById(R.id.main_toolbar);
        // At this point homeViewModel is still null on the first creation, so the null guard
        // inside setupToolbar skips the red-point icon. The add-menu observer sets it later.
        setupToolbar();

        final FrameLayout titleContainer = rootView.findViewById(R.id.fl_title_container);
        QuickSetupUtils.fitStatusBar(getActivity(), titleContainer);

        SystemBarUtils.applyNavigationBarMargin(rootView.findViewById(R.id.view_bottom_operation));

        // homeViewModel and norlaVioViewModel are scoped to this fragment, while the others come
        // from the activity's ViewModelProvider, so other fragments of the same activity receive
        // the same instances.
        homeViewModel = ViewModelProviders.of(this).get(HomeMainViewModel.class);
        interactViewModel = new ViewModelProvider(getActivity())
                .get(KasaHomeInteractViewModel.class);
        dataMigrationViewModel = new ViewModelProvider(getActivity())
                .get(KasaDataMigrationViewModel.class);
        // Runs on every view creation, not only the first, because onCreateView is called again
        // after the view is destroyed.
        dataMigrationViewModel.checkMigration();
        norlaVioViewModel = new ViewModelProvider(this).get(NorlaVioViewModel.class);
        promotionViewModel = new ViewModelProvider(getActivity())
                .get(KasaPromotionViewModel.class);
        linkieOnViewModel =
                new ViewModelProvider(getActivity()).get(LinkieOnSettingViewModel.class);

        setupViews(savedInstanceState);
        // Runs after homeViewModel is assigned, because the push fields are captured only when
        // homeViewModel is non-null. With resume set to false, only an account-at-risk message is
        // handled at once; the rest waits for the home-loaded event.
        handleLaunchActivity(getContext(), false);
        // Marks the user as a cloud user and resets the shared user info's email and nickname to
        // empty strings. The real account values are stored separately by the account-info
        // observer.
        updateUserSettings(true, "", "");

        // Observers are attached before loadInitialData starts the first load, and they are bound
        // to the view lifecycle so that the next onCreateView can attach them again.
        observeViewModels();
        observeInteractViewModel();

        loadInitialData();
        observeNetwork();
        // Taken from the app component registry. devicePollRunnable uses it, and onResume first
        // posts that runnable 10 seconds later, after this assignment.
        onboardingInteractor = (CameraOnboardingStatusInteractor) AppController.getInstance().getComponents().get(
                CameraOnboardingStatusInteractor.class);
        // A new coroutine scope with its own job is created on each view creation and handed to
        // the interactor's start.
        final kotlinx.coroutines.i0_2 scope = CoroutinesExtKt.newScope(CoroutinesExtKt.newJob());
        onboardingInteractor.start(scope);
        GeofenceManager.init(getContext());
        AnalyticsTracker.getInstance().attachBanner("kasa_pageid_home",
                (ViewGroup) rootView.findViewById(R.id.fl_banner_container_home));
        return rootView;
    }

    private void checkGeoFencingStatus() {
        // 259200000 ms is 72 hours. For example, a check stored 50 hours ago returns early, and
        // one stored 80 hours ago queries the canary status again.
        if (GeofenceManager.isGeofencingEnabled()
                || System.currentTimeMillis() - AppPreferences.getGeoFencingCheckTime() < 259200000L) {
            return;
        }
        AnalyticsTracker.getInstance().getCanaryUserStatus("KASA_GEO_FENCING_U2Fsd").doOnNext(canaryUserStatus -> {
            if (canaryUserStatus != null && canaryUserStatus.getResult() != null) {
                if (canaryUserStatus.getResult().isEmpty()) {
                    Logger.warn("Geofencing canaryUserStatus result is empty");
                    return;
                }
                CanaryUserInfo canaryUserInfo = (CanaryUserInfo) canaryUserStatus.getResult().get(0);
                if (canaryUserInfo == null) {
                    Logger.warn("Geofencing canaryUserInfo is null");
                    return;
                }
                // The check time is stored only for a usable first result. A null, empty or failed
                // response leaves it unchanged, so the query repeats at the next account load.
                AppPreferences.setGeoFencingCheckTime(System.currentTimeMillis());
                AppPreferences.setGeoFencingCanaryUser(canaryUserInfo.isCanaryUser());
            } else {
                Logger.warn("Geofencing canaryUserStatus is null");
            }
        }).doOnError(throwable -> {
            Logger.warn("get Geofencing CanaryUserStatus error...");
        }).observeOn(MainThreadSchedulers.mainThread()).subscribe();
    }

    private void setupToolbar() {
        mainToolbar.inflateMenu(R.menu.kasa_menu_home_toolbar);
        addMoreMenuItem = mainToolbar.getMenu().findItem(R.id.action_add_more);
        // MenuItem.setContentDescription was added in API 26, hence the version check.
        if (addMoreMenuItem != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addMoreMenuItem.setContentDescription(getString(R.string.desc_home_add_device));
        }
        if (homeViewModel != null) {
            updateMenuIcon(homeViewModel.getAddMenuRedPointLiveData().getValue());
        }
        mainToolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // Any tap on the toolbar goes to onTopViewClick, which toggles the scroll state kept in
        // the interact view model.
        mainToolbar.setOnTouchListener(new TapTouchListener(this::onToolbarTouch));
    }

    private boolean onMenuItemClick(MenuItem item) {
        // In edit mode menu items are not handled and false is returned, so the add sheet cannot
        // open over the edit bars.
        if (isEditingMode()) {
            return false;
        }
        if (item.getItemId() == R.id.action_add_more) {
            HomeAddMenuBottomSheet menuSheet = HomeAddMenuBottomSheet.newInstance();
            menuSheet.show(getActivity().getSupportFragmentManager(), HomeAddMenuBottomSheet.TAG);
            HomeEventTracker.trackAddMenuClick();
            return true;
        }
        return false;
    }

    private void onToolbarTouch(View view) {
        onTopViewClick();
    }

    private void setupViews(Bundle savedInstanceState) {
        deviceActionHelper = new OfflineDeviceActionHelper();
        noInternetView = rootView.findViewById(R.id.view_no_internet);
        dataView = rootView.findViewById(R.id.view_data);
        emptyView = rootView.findViewById(R.id.cl_home_empty_view);
        // Hidden from the start and hidden again by showContentLayout. Tapping it starts the
        // add-device flow.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(this);
        setupTitle();
        setupDeviceContainer(savedInstanceState);
        setupShortcutList();
        bottomOperationView = rootView.findViewById(R.id.view_bottom_operation);
        topOperationTitle = rootView.findViewById(R.id.tv_top_operation_title);
        AccessibilityUtilsKt.accessibilityOf(topOperationTitle).asHeading();
        // The spoken text is taken from the layout's initial title. setTopOperationTitle keeps it
        // in sync with later titles.
        AccessibilityUtilsKt.setSpeakText(topOperationTitle, topOperationTitle.getText().toString());
        topOperationBar = rootView.findViewById(R.id.rl_top_operation);
        setupBottomOperation();
        setupTopOperation();

        nextEventCard = rootView.findViewById(R.id.card_next_event);
        nextEventCard.setOnClickListener(this);
        nextEventCard.setVisibility(View.GONE);
        nextEventText = rootView.findViewById(R.id.tv_next_event);
        bulbTintView = rootView.findViewById(R.id.next_event_bulb_tint_view);
        lightingEffectView = rootView.findViewById(R.id.iv_lighting_effect);
        accountAtRiskCard = rootView.findViewById(R.id.card_account_at_risk);
        // Turns the MFA prompt on the account-risk card into a link in the accent colour that
        // opens the login-security screen.
        SpannableTextUtils.setClickableText((TextView) rootView.findViewById(R.id.tv_go_to_mfa),
                getString(R.string.turn_on_mfa), ThemeColors.getAccentColor(requireContext()),
                () -> openLoginSecurity());
        rootView.findViewById(R.id.iv_account_warm_close).setOnClickListener(this);

        scrollView = rootView.findViewById(R.id.view_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // Any scroll reports the header as scrolled, unless a pull-to-refresh is running
                // at that moment.
                interactViewModel.setHeaderScrolled(!refreshContainer.isRefreshing());
            }
        });
        headerContainer = rootView.findViewById(R.id.ll_header_container);
        // The max scroll can only be read after layout, so this posts the measurement of the
        // header height.
        updatePostScrollLayout();
    }

    private void setupTitle() {
        titleLayout = rootView.findViewById(R.id.ll_title);
        titleText = rootView.findViewById(R.id.title_scale_scroll_view);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The title may take up three fifths of the screen width. For example, 1080 px gives a
        // maximum of 648 px, and longer home names are cut at that width.
        titleText.setMaxWidth(widthPixels * 3 / 5);
        titleArrow = rootView.findViewById(R.id.title_arrow);
        // The arrow stays hidden until updateFamilyTitleView finds a cloud family whose selector
        // can be opened.
        titleArrow.setVisibility(View.GONE);
        titleLayout.setOnClickListener(this);
        HomeAccessibilityKt.markAsButton(titleLayout);
    }

    private void setupDeviceContainer(Bundle savedInstanceState) {
        fragmentContainer = rootView.findViewById(R.id.fl_container);
        // Posted so that it runs after the toolbar's first layout pass. updateContainerHeight
        // catches the IllegalStateException thrown if the fragment has been detached by then.
        mainToolbar.post(() -> updateContainerHeight());
        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation, the child fragment the FragmentManager restored is looked up by tag
        // and reused, and a new one is created only when none is found.
        if (savedInstanceState == null) {
            allDevicesFragment = new KasaHomeAllDevicesFragment();
        } else {
            Fragment fragment = childFragmentManager.findFragmentByTag("KasaHomeAllDevicesFragment");
            if (fragment instanceof KasaHomeAllDevicesFragment) {
                allDevicesFragment = (KasaHomeAllDevicesFragment) fragment;
            } else {
                allDevicesFragment = new KasaHomeAllDevicesFragment();
            }
        }
        // commitAllowingStateLoss avoids the exception a normal commit throws once the state is
        // saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, allDevicesFragment, "KasaHomeAllDevicesFragment")
                .commitAllowingStateLoss();
        refreshContainer = rootView.findViewById(R.id.srv_home_list);
        refreshContainer.setHeader(new PullToRefreshHeader());
        // Only pull-down refresh is used, so the footer is off and onLoadMore does nothing.
        refreshContainer.setEnableFooter(false);
        refreshContainer.setListener(new PullToRefreshContainer.RefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped by finishRefresh in both the refresh-finished and the
                // home-loaded observers.
                homeViewModel.refresh();
            }

            @Override
            public void onLoadMore() {}
        });
    }

    private void setupShortcutList() {
        shortcutAdapter = new KasaHomeShortcutAdapter(getActivity());
        shortcutList = rootView.findViewById(R.id.recycle_view_shortcut);
        HomeShortcutItemDecoration decoration = new HomeShortcutItemDecoration(getActivity());
        // Font scales above 1.4 stack the shortcuts vertically with no item decoration. For
        // example, a scale of 1.5 gives a vertical list and 1.3 gives the horizontal row with
        // spacing.
        if (getResources().getConfiguration().fontScale > 1.4) {
            shortcutList.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            shortcutList.addItemDecoration(decoration);
            shortcutList.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        shortcutList.setItemAnimator(new DefaultItemAnimator());
        shortcutList.setAdapter(shortcutAdapter);
        shortcutList.setVisibility(View.GONE);
        shortcutAdapter.setOnShortcutClickListener(new KasaHomeShortcutAdapter.OnShortcutClickListener() {
            @Override
            public void onRunClick(View view, int position, String smartId) {
                // Shortcut runs are ignored in edit mode. The run's outcome arrives through the
                // run-shortcut result observer.
                if (!isEditingMode()) {
                    homeViewModel.runShortcut(smartId);
                    HomeEventTracker.trackShortcutRun();
                }
            }

            @Override
            public void onMoreClick() {
                // The "more" item switches to the smart tab only when the host is MainActivity.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).switchToSmartTab();
                }
            }
        });
    }

    private void setupBottomOperation() {
        removeFavoriteLine = rootView.findViewById(R.id.view_line_remove_favorite);
        moveLine = rootView.findViewById(R.id.view_line_move);
        shareLine = rootView.findViewById(R.id.view_line_share);
        deleteItemView = rootView.findViewById(R.id.iv_delete_item);
        // All four edit-bar buttons start enabled. The interact view model's enabled LiveData then
        // set alpha and clickability through setViewEnabledState.
        deleteItemView.setAlpha(1.0f);
        deleteItemView.setClickable(true);
        deleteItemView.setOnClickListener(this);
        deviceShareView = rootView.findViewById(R.id.tv_device_share);
        deviceShareView.setAlpha(1.0f);
        deviceShareView.setClickable(true);
        deviceShareView.setOnClickListener(this);
        moveLocationView = rootView.findViewById(R.id.tv_move_location);
        moveLocationView.setAlpha(1.0f);
        moveLocationView.setClickable(true);
        moveLocationView.setOnClickListener(this);
        removeFavoriteView = rootView.findViewById(R.id.tv_remove_favorite);
        removeFavoriteView.setAlpha(1.0f);
        removeFavoriteView.setClickable(true);
        removeFavoriteView.setOnClickListener(this);
        // The lambdas read the current clickability each time, so accessibility services report
        // the buttons as disabled whenever setViewEnabledState turns them off.
        AccessibilityUtilsKt.accessibilityOf(removeFavoriteView).asButton()
                .enabledWhen(() -> isRemoveFavoriteClickable());
        AccessibilityUtilsKt.accessibilityOf(moveLocationView).asButton()
                .enabledWhen(() -> isMoveLocationClickable());
    }

    private Boolean isRemoveFavoriteClickable() {
        return removeFavoriteView.isClickable();
    }

    private Boolean isMoveLocationClickable() {
        return moveLocationView.isClickable();
    }

    private void setupTopOperation() {
        // Close leaves edit mode without saving, so exitEditMode sees no saved edit and asks for
        // refreshAfterEdit.
        rootView.findViewById(R.id.iv_top_operation_close).setOnClickListener(v -> finishEditing());
        View saveView = rootView.findViewById(R.id.tv_top_operation_save);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(v -> saveEdit());
        AccessibilityUtilsKt.setSpeakText(saveView, getString(R.string.common_done));
        AccessibilityUtilsKt.accessibilityOf(saveView).asButton();
        // The cover is resized to the status-bar height so the top edit bar sits below it.
        View statusBarCover = rootView.findViewById(R.id.view_status_bar_cover);
        if (getActivity() != null) {
            ViewGroup.LayoutParams layoutParams = statusBarCover.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
            statusBarCover.setLayoutParams(layoutParams);
        }
    }

    private void observeViewModels() {
        homeViewModel.getHomeStateLiveData().observe(getViewLifecycleOwner(), status -> onHomeStateChanged(status));
        homeViewModel.getCurrentFamilyLiveData().observe(getViewLifecycleOwner(), family -> updateFamilyTitleView());
        homeViewModel.getLocalHomeLiveData().observe(getViewLifecycleOwner(), enabled -> updateFamilyTitleView());
        homeViewModel.getFamilySwitchLiveData().observe(getViewLifecycleOwner(), result -> DialogUtils.dismissLoadingDialog());
        // A null account is ignored. Otherwise the shared cloud client gets the current token and
        // account id before the geofence check and the email hash are computed.
        homeViewModel.getLoginAccountLiveData().observe(getViewLifecycleOwner(), account -> {
            if (account == null) {
                return;
            }
            CloudClient.getInstance().setToken(AccountContext.getToken());
            CloudClient.getInstance().setAccount(AccountContext.getAccountId());
            UserInfo userInfo = AccountContext.getUserInfo();
            AnalyticsTracker.getInstance().setUserInfo(userInfo);
            checkGeoFencingStatus();
            setEmailMd5(account.getEmail());
            HomeEventTracker.trackAccountLoaded();
        });
        homeViewModel.getAccountInfoLiveData().observe(getViewLifecycleOwner(), tcAccount -> {
            if (tcAccount == null) {
                return;
            }
            cloudUserName = tcAccount.getCloudUserName();
            email = tcAccount.getEmail();
            nickName = tcAccount.getNickName();
        });
        homeViewModel.getFamilyListLiveData().observe(getViewLifecycleOwner(), familyList -> {});
        homeViewModel.getDeviceListLiveData().observe(getViewLifecycleOwner(), deviceList -> {
            // While editing, device list updates are skipped entirely, including the content view,
            // the timezone recheck, camera login and tracking.
            if (isEditingMode()) {
                return;
            }
            showContentView();
            // This second trigger for the timezone check exists because issue devices may not be
            // resolvable until the device list has loaded.
            if (!timezoneGuideShown && timezoneIssues != null && !timezoneIssues.isEmpty()) {
                checkTimezoneGuide(timezoneIssues);
            }
            // On each device list update, all local devices are passed to the camera login and to
            // the stream manager.
            LinkieCameraUtils.loginForTpapCameras(AppDeviceUtils.getAllLocalDevices(),
                    AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext())));
            StreamManager.getInstance().onDevicesChanged(AppDeviceUtils.getAllLocalDevices());
            trackDeviceList(deviceList);
        });
        homeViewModel.getShortcutListLiveData().observe(getViewLifecycleOwner(), data -> {
            // The more-button flag is reset first, so an empty list also clears it.
            shortcutAdapter.setShowMore(false);
            if (data != null && !data.isEmpty()) {
                // More than five shortcuts shows the more button. For example, seven shortcuts
                // give showMore true, and buildShortcutList keeps the first five.
                shortcutAdapter.setShowMore(data.size() > 5);
                shortcutAdapter
                        .setData(buildShortcutList(data, shortcutAdapter.getData()));
                showShortcutsList();
                return;
            }
            // A null or empty list clears the adapter, hides the row and measures the header
            // again.
            shortcutAdapter.setData(new ArrayList<>());
            shortcutList.setVisibility(View.GONE);
            updatePostScrollLayout();
        });
        homeViewModel.getNextEventLiveData().observe(getViewLifecycleOwner(), nextEvent -> {
            // The device is looked up by the MD5 of the event's thing name, and its region is used
            // to format the event time. An unknown device leaves the region null.
            String region = null;
            if (nextEvent != null && !TextUtils.isEmpty(nextEvent.getThingName())) {
                BaseALIoTDevice nextDevice = TPIoTClientManager
                        .getDeviceByIdMd5(Codec.md5Hex(nextEvent.getThingName()));
                if (nextDevice != null) {
                    region = nextDevice.getDeviceRegion();
                }
            }
            if (NextEventUtils.isShowable(nextEvent, region)) {
                // A lighting-effect event shows the effect image. Any other event shows the bulb
                // tinted with the event's colour.
                if (NextEventUtils.isLightingEffect(nextEvent.getNextEvent())) {
                    bulbTintView.setVisibility(View.GONE);
                    lightingEffectView.setVisibility(View.VISIBLE);
                } else {
                    lightingEffectView.setVisibility(View.GONE);
                    bulbTintView.setVisibility(View.VISIBLE);
                    bulbTintView.setTintColor(NextEventUtils.getTintColor(nextEvent.getNextEvent()));
                }
                // Shows "nickname: event" with the event formatted for the device's region. The
                // accessibility description uses the longer description form of the same event.
                nextEventText.setText(String.format("%s: %s", nextEvent.getNickname(), NextEventUtils
                        .formatEvent(getContext(), nextEvent
                                .getNextEvent(), region)));
                String contentDes = String
                        .format("%s: %s", nextEvent.getNickname(), NextEventUtils
                                .formatEventDescription(getContext(), nextEvent.getNextEvent(), region, false));
                HomeAccessibilityKt.setCardDescription(nextEventCard, contentDes);
                // Even for a showable event, the card is shown only if the view model has an event
                // and it is not hidden.
                updateNextEventCard();
            } else {
                nextEventCard.setVisibility(View.GONE);
                updatePostScrollLayout();
            }
        });
        homeViewModel.getRefreshFinishedLiveData().observe(getViewLifecycleOwner(), res -> refreshContainer.finishRefresh());
        homeViewModel.getSyncStateLiveData().observe(getViewLifecycleOwner(), res -> {});
        // A null value shows a loading dialog, and any other value resets state and relaunches the
        // activity through resetState.
        homeViewModel.getRelaunchLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                DialogUtils.showLoading(getActivity());
            } else {
                resetState();
            }
        });
        homeViewModel.getRunShortcutResultLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getSmartId() != null) {
                // Code 404 means the shortcut's condition failed. A toast is shown and only the
                // shortcut list is reloaded, without a general refresh or adapter update.
                if (result.getCode() == 404) {
                    DialogUtils.showTipRes(getActivity(), R.string.smart_action_condition_fail_toast);
                    homeViewModel.refreshShortcuts();
                    return;
                }
                if (result.isSuccess()) {
                    // A successful run can still list devices that failed. They are shown in one
                    // dialog, whose message is prefixed with the shortcut name when it is known.
                    final List<String> failedNameList = result.getFailedDeviceNames();
                    if (failedNameList != null && !failedNameList.isEmpty()) {
                        final String title = getString(R.string.smart_action_execute_fail_title);
                        String message = getString(R.string.smart_action_execute_fail_summary);
                        if (result.getSmartName() != null) {
                            message = getString(R.string.smart_action_execute_shortcut, result.getSmartName()) + "\n" + message;
                        }
                        SmartUtils.showFailedDevicesDialog(getContext(), failedNameList, title, message);
                    }
                    // The home refresh runs on every successful result, including partial success,
                    // so device states catch up with the run.
                    homeViewModel.refresh();
                } else {
                    DialogUtils
                            .showTipRes(getActivity(), R.string.operation_failed_try_again);
                }
                // The adapter is told the outcome of every non-404 result that carries a smart id,
                // whether it succeeded or failed.
                shortcutAdapter.onRunResult(result);
            }
        });
        homeViewModel.getSaasEnabledLiveData().observe(getViewLifecycleOwner(), enabled -> {
            if (enabled != null) {
                onEditStateChanged(enabled);
            }
        });
        homeViewModel.getPromotionUpdateLiveData().observe(getViewLifecycleOwner(), shown -> updateTopBarState());
        homeViewModel.getEmailSubscribeLiveData().observe(getViewLifecycleOwner(), success -> onSubscribeStateChanged(success));
        // Once home data has loaded, the refresh spinner stops and the pending launch events are
        // handled: push notification first, then widget camera, troubleshooting and Tapo camera.
        homeViewModel.getHomeLoadedLiveData().observe(getViewLifecycleOwner(), response -> {
            refreshContainer.finishRefresh();
            handleNotificationEvent();
            handleWidgetCameraClickEvent();
            handleWidgetTroubleShootingClickEvent();
            handleWidgetTapoCameraClickEvent();
        });
        // onOpenDevice takes the event's content and shows the offline-device action helper for
        // it.
        homeViewModel.getOpenDeviceLiveData().observe(getViewLifecycleOwner(), event -> onOpenDevice(event));
        homeViewModel.getGuideLiveData().observe(getViewLifecycleOwner(), event -> {});
        homeViewModel.getNotificationPermissionLiveData().observe(getViewLifecycleOwner(), show -> onNotificationPermissionCheck(show));
        homeViewModel.getDiscoveredDevicesLiveData().observe(getViewLifecycleOwner(), list -> onDiscoveredDevices(list));
        homeViewModel.getAddMenuRedPointLiveData().observe(getViewLifecycleOwner(), enabled -> updateMenuIcon(enabled));
        homeViewModel.getPrivacyPolicyUrlLiveData().observe(getViewLifecycleOwner(), url -> handlePrivacyPolicy(url));
        homeViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), loading -> showErrorToast(loading));
        homeViewModel.getMfaRecommendLiveData().observe(getViewLifecycleOwner(), enabled -> onMfaVerificationNeeded(enabled));
        homeViewModel.getRegionRequiredLiveData().observe(getViewLifecycleOwner(), required -> onRegionChangeRequired(required));
        homeViewModel.getAccountAtRiskLiveData().observe(getViewLifecycleOwner(), atRisk -> updateAccountAtRisk(atRisk));
        homeViewModel.getAccountRiskCardLiveData().observe(getViewLifecycleOwner(), visible -> updateNextEventVisibility(visible));
        promotionViewModel.getPromotionLiveData().observe(getViewLifecycleOwner(), visible -> updateTopBarVisibility(visible));
        homeViewModel.getBannerVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {});
        homeViewModel.getTipLiveData().observe(getViewLifecycleOwner(), tip -> {});
        norlaVioViewModel.getAclDevicesLiveData().observe(getViewLifecycleOwner(), devices -> applyDeviceList(devices));
        linkieOnViewModel.getLinkieOnStatusLiveData().observe(getViewLifecycleOwner(), status -> logLinkieOnStatus(status));
        // Names of things that only another app can reach are listed in a dialog that cannot be
        // cancelled. Nothing is shown for an empty list.
        homeViewModel.getOtherAppThingsNameLiveData().observe(getViewLifecycleOwner(), names -> {
            if (!HomeListUtils.isListEmpty(names)) {
                Logger.debug(logTag, "OtherAppThingsNameListLiveData names = " + GsonUtils.toJsonSafe(names));
                showLocalDialog(names);
            }
        });
        // The issues are stored before the check so the device list observer can retry when the
        // devices were not yet known.
        homeViewModel.getTimezoneIssuesLiveData().observe(getViewLifecycleOwner(), issues -> {
            timezoneIssues = issues;
            checkTimezoneGuide(issues);
        });
        // A result from the view model's guide check leads to showTimezoneGuide through
        // handleSubscribeState.
        homeViewModel.getTimezoneGuideLiveData().observe(getViewLifecycleOwner(), success -> handleSubscribeState(success));
    }

    @Override
    protected void refreshDeviceList() {}

    private void updateFamilyTitleView() {
        // INVISIBLE rather than GONE keeps the title's space in the layout, so the header does not
        // shift while editing.
        if (isEditingMode()) {
            titleLayout.setVisibility(View.INVISIBLE);
            return;
        }
        FamilyInfo currentFamily = homeViewModel.getCurrentFamily();
        // A local home or a missing family shows the default home name with no arrow. The title
        // click is also ignored there, because onClick checks isLocalHome.
        if (homeViewModel.isLocalHome() || currentFamily == null) {
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setText(R.string.home_default_family);
            titleText.setContentDescription(getString(R.string.talkback_change_home, getString(R.string.home_default_family)));

            titleArrow.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            String title = currentFamily.getName();

            // A cloud family with an empty name falls back to the default home label, and the
            // arrow shows that the selector can be opened.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.home_default_family);
            }
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setText(title);
            titleText.setContentDescription(getString(R.string.talkback_change_home, title));
            titleArrow.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handleSubscribeState(Boolean result) {
        if (result) {
            showTimezoneGuide();
        }
    }

    private void checkTimezoneGuide(Map issues) {
        CommonLog.log("TPIoTClientManager", "checkAndShowTimezoneGuide issueSize="
                + (issues == null ? "null" : Integer.valueOf(issues.size())));
        // Nothing is done once the guide has been requested, for an empty or null map, or when the
        // fragment is not attached, is hidden, or its activity is finishing.
        if (timezoneGuideShown || issues == null || issues.isEmpty() || !isAdded() || isHidden()
                || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<BaseALIoTDevice> devices = new ArrayList<>();
        List<String> deviceIds = new ArrayList<>();
        for (Object item : issues.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            // An empty key falls back to the device id MD5 stored in the TimezoneCheckResult
            // value.
            if (TextUtils.isEmpty(key) && entry.getValue() != null) {
                key = ((TimezoneCheckResult) entry.getValue()).getDeviceIdMD5();
            }
            // Duplicate ids are skipped, and ids the client manager does not know yet are left out
            // and may be resolved on a later call.
            if (!TextUtils.isEmpty(key) && !deviceIds.contains(key)) {
                BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(key);
                if (device == null) {
                    continue;
                }
                deviceIds.add(key);
                devices.add(device);
            }
        }
        if (!devices.isEmpty()) {
            // Only prompt when at least one affected device is online.
            for (BaseALIoTDevice device : devices) {
                if (device != null && !device.isDeviceOffLine()) {
                    timezoneGuideShown = true;
                    // The request is made at most once, and only when at least one affected device
                    // is online. An all-offline set leaves the flag false so a later call can try
                    // again.
                    homeViewModel.checkTimezoneGuide();
                    return;
                }
            }
        }
    }

    private void showTimezoneGuide() {
        FragmentManager fm = getChildFragmentManager();
        // Showing a dialog fragment after the state is saved would throw, so only a delayed
        // refresh is scheduled in that case.
        if (fm.isStateSaved() || fm.isDestroyed()) {
            scheduleRefreshTask();
            return;
        }
        // Every way the guide closes schedules a delayed device refresh, and update first asks the
        // view model to update device timezones.
        TimezoneRuleChangeGuideFragment.newInstance().setListener(new TimezoneRuleChangeGuideFragment.GuideListener() {
            @Override
            public void onClose() {
                scheduleRefreshTask();
            }

            @Override
            public void onSkip() {
                scheduleRefreshTask();
            }

            @Override
            public void onUpdate() {
                homeViewModel.updateDeviceTimezones();
                scheduleRefreshTask();
            }
        }).showSingle(fm);
        // The view model records that the guide was shown right after it is displayed, whatever
        // the user picks.
        homeViewModel.markTimezoneGuideShown();
    }

    private void openOnboardingFlow() {
        // Starts the add-device flow with an empty string as its second argument.
        KasaIconResolver.startAddDevice(getActivity(), "");
    }

    private void onSubscribeStateChanged(Boolean success) {
        if (success == null) {
            return;
        }
        // A failed subscription stores the reminder time, adds one to the per-user reminder count
        // and shows the reminder dialog. For example, a count of 2 becomes 3.
        if (!success) {
            SP.getInstance().setSubscribeRemindTime(cloudUserName, System.currentTimeMillis());
            SP.getInstance().setSubscribeRemindCount(cloudUserName,
                    SP.getInstance().getSubscribeRemindCount(cloudUserName) + 1);
            showSubscribeRemindDialog();
            return;
        }
        // A successful subscription is remembered for the user under the cloud user name.
        SP.getInstance().setEmailSubscribed(cloudUserName, true);
    }

    private void stopHomeRefresh() {
        if (homeViewModel != null) {
            // stopRefresh is called only when the view model exists. It runs before the
            // all-devices screen or a device detail page is opened.
            homeViewModel.stopRefresh();
        }
    }

    public void refreshHomeData() {
        if (homeViewModel == null) {
            return;
        }
        // Only the weekly-report feature is reloaded here, despite the broader name. A
        // weekly-report new-feature notification reaches it.
        homeViewModel.loadWeeklyReportFeature();
    }

    private void onDiscoveredDevices(List<TPDiscoverDevice> list) {
        // A non-empty list shows the discovery dialog. An empty or null list closes any open
        // dialog and schedules a delayed device refresh.
        if (list != null && !list.isEmpty()) {
            showDiscoveredDialog(list);
        } else {
            if (discoveryDialog != null) {
                discoveryDialog.dismiss();
                discoveryDialog = null;
            }
            scheduleRefreshTask();
        }
    }

    private void onOpenDevice(Event2 event) {
        if (event != null) {
            // Nothing happens when the event yields no content.
            final BaseALIoTDevice device = (BaseALIoTDevice) event.getContentIfNotHandled();
            if (device != null) {
                deviceActionHelper.show(getActivity(), device);
            }
        }
    }

    private void onRegionChangeRequired(Boolean required) {
        // The region chooser starts with the current region code and the modify flag, and its
        // result is handled in onActivityResult.
        if (required) {
            Intent intent = new Intent(getActivity(), CloudRegionChooseActivity.class);
            intent.putExtra("REGION_CODE", HomeNavigator.getRegionCode(getActivity()));
            intent.putExtra("args_is_modify_region_code", true);
            startActivityForResult(intent, REQUEST_CODE_MODIFY_REGION_CODE);
        }
    }

    private void showDiscoveredDialog(List<TPDiscoverDevice> devices) {
        // Any earlier discovery dialog is dismissed first, so at most one is on screen.
        if (discoveryDialog != null) {
            discoveryDialog.dismiss();
            discoveryDialog = null;
        }
        final int devicesSize = devices.size();
        final boolean oneDevice = devicesSize == 1;
        // A single device gets an add-device button and its decorated model name as the only list
        // item. Several devices get a view-all button and only the count in the message.
        final int btnTextRes = oneDevice ? R.string.add_device : R.string.view_all;
        final ListContentDialog.Builder builder = new ListContentDialog.Builder(requireContext())
                .setTitle(getString(R.string.discovery_discovered_device_title))
                .setMessage(getString(R.string.discovery_discovered_device_dialog_hint, devicesSize))
                .setNegativeText(getString(R.string.tapo_care_trial_cancel_not_now))
                .setOnNegativeClick(this::scheduleRefreshTask)
                .setPositiveText(getString(btnTextRes))
                .setOnPositiveClick(this::openDiscoveryList);
        if (oneDevice) {
            final TPDiscoverDevice discoverDevice = devices.get(0);
            final String deviceModel = DeviceModelUtils.decorateModelName(discoverDevice.getDeviceModel());
            builder.setItems(Collections.singletonList(deviceModel));
        }
        discoveryDialog = builder.create();
        // Not cancellable by back or by an outside tap, so the user has to choose "not now", which
        // schedules a refresh, or the positive button, which opens the discovery list.
        discoveryDialog.setCancelable(false);
        discoveryDialog.setCanceledOnTouchOutside(false);
        discoveryDialog.show();
    }

    private void showErrorToast(final Boolean showToast) {
        if (showToast) {
            DialogUtils.showLoading(requireActivity());
        }
    }

    private void showLocalDialog(List<String> localDevices) {
        ListContentDialog localDialog = new ListContentDialog.Builder(requireContext())
                .setMessage(getString(R.string.device_only_accessed_locally_by_kasa))
                .setPositiveText(getString(R.string.common_ok))
                .setItems(localDevices)
                .create();
        localDialog.setCancelable(false);
        localDialog.setCanceledOnTouchOutside(false);
        localDialog.show();
    }

    private void refreshIfResumed() {
        // The refresh runs only when the fragment is at least RESUMED, is not hidden, and has its
        // view model. Otherwise the posted task does nothing.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !isHidden() && homeViewModel != null) {
            homeViewModel.refreshDevices();
        }
    }

    private void scheduleRefreshTask() {
        // The runnable is created once and reused, so that removeCallbacks in stopRefreshTask can
        // match it.
        if (delayedRefreshTask == null) {
            delayedRefreshTask = () -> refreshIfResumed();
        }
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        // Each call posts another run one second later. Two calls in a row refresh twice unless
        // stopRefreshTask removes them.
        refreshHandler.postDelayed(delayedRefreshTask, 1000L);
    }

    private void stopRefreshTask() {
        // Acts only when the view model reports auto refresh as stopped. It then drops pending
        // delayed refreshes and restarts auto refresh.
        if (homeViewModel != null && homeViewModel.isAutoRefreshStopped()) {
            if (refreshHandler != null && delayedRefreshTask != null) {
                refreshHandler.removeCallbacks(delayedRefreshTask);
            }
            homeViewModel.restartAutoRefresh();
        }
    }

    private void onTopViewClick() {
        // Taps during the interact view model's animation are ignored.
        if (interactViewModel.isAnimating()) {
            return;
        }
        Logger.debug(logTag, "click top view");
        // Sends 1 when the scroll-top value is not TRUE, including null, and 0 when it is TRUE.
        // For example, a null value sends 1.
        int state = !Boolean.TRUE.equals(interactViewModel.getScrollTopLiveData().getValue()) ? 1 : 0;
        interactViewModel.setScrollState(state);
    }

    private void observeInteractViewModel() {
        // These observers connect the shared interact view model, which handles selection and edit
        // state, to this fragment's edit bars, title and scroll container.
        interactViewModel.getAllFavoriteLiveData().observe(getViewLifecycleOwner(), this::updateFavoriteText);
        interactViewModel.getTitleLiveData().observe(getViewLifecycleOwner(), this::setTopOperationTitle);
        interactViewModel.getBottomAlphaLiveData().observe(getViewLifecycleOwner(), this::setBottomAlpha);
        interactViewModel.getFavoriteEnabledLiveData().observe(getViewLifecycleOwner(), this::setFavoriteEnabled);
        interactViewModel.getMoveEnabledLiveData().observe(getViewLifecycleOwner(), this::setMoveEnabled);
        interactViewModel.getShareEnabledLiveData().observe(getViewLifecycleOwner(), this::setShareEnabled);
        interactViewModel.getEditModeLiveData().observe(getViewLifecycleOwner(), this::onEditModeChanged);
        interactViewModel.getDeviceDetailOpenedLiveData().observe(getViewLifecycleOwner(), this::onDeviceDetailOpened);
        interactViewModel.getScrollTopLiveData().observe(getViewLifecycleOwner(), this::updateRefreshScroll);
        interactViewModel.getScrollLiveData().observe(getViewLifecycleOwner(), this::scrollToTop);
        interactViewModel.getOpenLocalDeviceLiveData().observe(getViewLifecycleOwner(), deviceIdMd5 -> openLocalDevice(deviceIdMd5));
    }

    private void onEditModeChanged(Boolean enable) {
        Logger.debugObject("EDIT", enable);
        // Edit mode on and off comes only through this LiveData. finishEditing and saveEdit change
        // the LiveData rather than calling exitEditMode directly.
        if (enable) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    private void onDeviceDetailOpened(Boolean opened) {
        if (opened) {
            onDeviceDetailPageVisited();
        }
    }

    private void updateRefreshScroll(Boolean hasViewScroll) {
        // Tells the refresh container whether the inner view is scrolled, using the interact view
        // model's scroll-top value.
        refreshContainer.setHasViewScroll(hasViewScroll);
    }

    private void updateFavoriteText(Boolean isAllInMyHome) {
        // When every selected item is already in the home, the button offers "favorite". Otherwise
        // it offers removal, with the matching icon.
        if (isAllInMyHome) {
            removeFavoriteView.setText(getResources().getString(R.string.common_favorite_low_case));
            removeFavoriteView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                    .getDrawable(R.drawable.home_edit_page_bottom_favorite_normal, null), null, null);
        } else {
            removeFavoriteView.setText(getResources().getString(R.string.tap_remove_favorite));
            removeFavoriteView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                    .getDrawable(R.drawable.home_edit_page_bottom_rm_favorite_normal, null), null, null);
        }
    }

    private boolean isEditingMode() {
        // A null edit-mode value counts as not editing.
        return BooleanUtils.isTrue(interactViewModel.getEditModeLiveData().getValue());
    }

    private void setTopOperationTitle(String title) {
        topOperationTitle.setText(title);
        AccessibilityUtilsKt.setSpeakText(topOperationTitle, title);
    }

    private void setBottomAlpha(Float alpha) {
        bottomOperationView.setAlpha(alpha);
    }

    private void setFavoriteEnabled(Boolean enabled) {
        setViewEnabledState(removeFavoriteView, enabled);
    }

    private void setMoveEnabled(Boolean enabled) {
        setViewEnabledState(moveLocationView, enabled);
    }

    private void setShareEnabled(Boolean enabled) {
        setViewEnabledState(deviceShareView, enabled);
    }

    private void setViewEnabledState(TextView view, boolean enabled) {
        // Disabled buttons are dimmed to 0.6 alpha and made non-clickable, and the accessibility
        // enabledWhen checks read that clickability.
        if (enabled) {
            view.setAlpha(1.0f);
            view.setClickable(true);
        } else {
            view.setAlpha(0.6f);
            view.setClickable(false);
        }
    }

    private void scrollToTop(Integer pageIndex) {
        // Only page index 1 scrolls the header back to the top. Other values leave the scroll
        // position unchanged.
        if (pageIndex == 1) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void openDiscoveryList() {
        openActivity(DiscoveryDeviceListActivity.class);
    }

    private void onHomeStateChanged(EnumHomeState state) {
        if (state == null) {
            return;
        }
        // ONLINE and LOCAL_OFFLINE both show the normal content. Every other state shows the
        // no-internet banner.
        switch (state) {
            case ONLINE:
                showOnlineState();
                return;
            case LOCAL_OFFLINE:
                showOnlineState();
                return;
            default:
                showOfflineState();
                return;
        }
    }

    private void showOfflineState() {
        updateFamilyTitleView();
        // The data stays visible under the no-internet banner, accessibility focus moves to the
        // banner, and the home selector popup is closed.
        dataView.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.VISIBLE);
        HomeAccessibilityKt.requestAccessibilityFocus(noInternetView);
        dismissFamilyPopup();
    }

    private void showOnlineState() {
        updateFamilyTitleView();
        showContentView();
        dataView.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
    }

    private void dismissFamilyPopup() {
        // Dismisses the popup only if it is showing, but always clears the session manager.
        if (familyPopupWindow != null && familyPopupWindow.isShowing()) {
            familyPopupWindow.dismiss();
        }
        SessionManager.getInstance().clear();
    }

    private void trackPageView() {
        // Reports both page-enter and page-shown for the home page id. onResume and
        // onHiddenChanged call it only when the fragment is visible.
        AnalyticsTracker.getInstance().onPageEnter("kasa_pageid_home");
        AnalyticsTracker.getInstance().onPageShown("kasa_pageid_home");
    }

    private void showShortcutsList() {
        shortcutList.setVisibility(View.VISIBLE);
        updatePostScrollLayout();
    }

    @Override
    protected void setDeviceProgress(boolean deviceProgressEnabled, String deviceId) {
        homeViewModel.setDeviceProgress(false, deviceId);
    }

    @Override
    protected void setDeviceSwitch(String deviceIdMD5, boolean disableDeviceSwitch) {
        // Delegates to the view model, which holds the device switch state for the list.
        homeViewModel.setDeviceSwitch(deviceIdMD5, disableDeviceSwitch);
    }

    @Override
    public void updateFavoriteStatus(String deviceIdMD5, boolean isMark) {}

    @Override
    protected void updateDeviceStatus(BaseALIoTDevice baseBean) {
        // Device status updates from the base class are forwarded to the view model, which owns
        // the device list.
        homeViewModel.updateDevice(baseBean);
    }

    @Override
    protected void onDeviceSwitchChanged(BaseALIoTDevice baseBean, boolean disableDeviceSwitch) {
        final String deviceIdMd5 = baseBean.getDeviceIdMD5();
        // Switch changes are tracked only for Tapo-protocol plugs and Tapo bulbs. Other device
        // types are not reported.
        if (baseBean.isTapoProtocolPlug()) {
            HomeEventTracker.trackPlugSwitch(deviceIdMd5, disableDeviceSwitch);
        } else if (baseBean.isTapoBulb()) {
            HomeEventTracker.trackBulbSwitch(deviceIdMd5, disableDeviceSwitch);
        }
    }

    private void stopHomeTask() {
        if (homeViewModel != null) {
            // Pauses the view model's auto refresh. It is called on pause, when hidden, when
            // entering edit mode, and when a push device arrives.
            homeViewModel.pauseRefresh();
        }
    }

    private void checkNotificationPermission() {
        // The view model prompt is requested only when the tab is visible and the permission
        // prompt says it should be shown.
        if (!isHidden() && PermissionPrompt.shouldPrompt(getActivity())) {
            homeViewModel.requestNotificationPermissionPrompt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeViewModel != null) {
            // The view model is told the page is invisible before auto refresh is paused, and the
            // pending device poll is cancelled so it cannot run while paused.
            homeViewModel.onInvisible();
        }
        stopHomeTask();
        handler.removeCallbacks(devicePollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility work runs only when the tab is not hidden, because a hidden fragment is
        // still resumed. onHiddenChanged runs the same steps when it is shown.
        if (!isHidden()) {
            if (homeViewModel != null) {
                homeViewModel.onVisible();
            }
            stopRefreshTask();
            checkNotificationPermission();
            trackPageView();
        }
        // Restores the refresh container's scroll flag from the shared view model, which may have
        // changed while paused.
        refreshContainer.setHasViewScroll(Boolean.TRUE.equals(interactViewModel.getScrollTopLiveData().getValue()));
        promotionViewModel.loadPromotions();
        AppRatingTracker.getInstance().onResume(getActivity());
        // The camera poll runs once, 10 seconds after each resume, and is removed again in onPause
        // if it has not run yet.
        handler.postDelayed(devicePollRunnable, 10000L);
        AccountTokenInstance.getInstance().refreshToken(null);
    }

    private void resetState() {
        DialogUtils.dismissLoadingDialog();

        // Clears every pending push and widget field so that no launch event is replayed before
        // the activity is relaunched.
        this.fcmDeviceIdMd5 = null;
        this.notificationTimestamp = 0L;
        this.notificationMsgType = null;
        this.fcmUuid = null;
        this.activityId = null;
        this.widgetCameraDeviceId = null;
        this.widgetCameraRegion = null;
        this.widgetCameraFamilyName = null;
        // -1 is the same value the timestamp getter returns when there is no MainActivity.
        this.widgetCameraTimestamp = -1L;
        // These flags are set to true so that no widget camera video opens until new launch extras
        // arrive.
        this.widgetCameraPending = true;
        this.activityFlagV2 = true;
        this.activityFlagV3 = true;
        this.troubleshootingDeviceIdMd5 = null;
        this.tapoCameraDeviceIdMd5 = null;
        this.cloudVideoDeviceId = null;
        this.openTapoCameraPlayback = false;
        this.openTapoCameraLive = false;
        this.clipData = null;
        this.clipFilter = null;
        // SHOW_DIALOG defaults to true. onActivityResult sets it to false before a relogin after a
        // region change.
        boolean showDialog = getActivity().getIntent().getBooleanExtra("SHOW_DIALOG", true);
        // The activity is relaunched and then finished, so the current instance and this fragment
        // go away.
        HomeNavigator.relaunch(getActivity(), showDialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returned by the MFA dialog's target request, so the MFA status is reloaded whatever
            // the result code.
            case REQUEST_CODE_MFA_VERIFY:
                homeViewModel.refreshMfaStatus();
                break;
            case REQUEST_CODE_MODIFY_REGION_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String region = data.getStringExtra("REGION_CODE");
                    // The region is changed only when both the returned region and the stored
                    // cloud user name are non-empty.
                    if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(cloudUserName)) {
                        homeViewModel.changeRegion(cloudUserName, region);
                    }
                } else if (resultCode == RESULT_CODE_RUNSHORTCUT_ERROR) {
                    // SHOW_DIALOG is cleared on the host intent before the relogin, and resetState
                    // later reads it when the relaunch arrives.
                    getActivity().getIntent().putExtra("SHOW_DIALOG", false);
                    homeViewModel.reloginAfterRegionChange();
                }
                break;
            case REQUEST_CODE_MODULE:
                // Any other result code for this request is ignored.
                if (resultCode == RESULT_CODE_FORBIDDEN_ACCESS) {
                    DialogUtils.showTipMessage(requireActivity(), getString(R.string.home_network_unstable));
                }
                break;
            default:
                break;
        }
        // The base class receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showFamilyPopup(View parent) {
        // Nothing is rebuilt while the popup is showing. Otherwise a new popup is built from the
        // current family list.
        if (familyPopupWindow == null || !familyPopupWindow.isShowing()) {
            final List<HomeFamilySelectBean> familyListsPopup = new ArrayList<>();

            for (FamilyInfo item : homeViewModel.getFamilyList()) {
                final HomeFamilySelectBean familyInfo = new HomeFamilySelectBean();
                familyInfo.setFamilyId(item.getId());
                // Only the default family with an empty, non-null name gets the default home
                // label. Every other family keeps its own name.
                if (item.isDefault() && item.getName() != null && item.getName().isEmpty()) {
                    familyInfo.setFamilyName(getString(R.string.home_default_family));
                } else {
                    familyInfo.setFamilyName(item.getName());
                }
                // Marks the row of the family that is currently selected.
                familyInfo.setSelected(homeViewModel.isCurrentFamily(item));
                familyListsPopup.add(familyInfo);
            }
            familyPopupWindow = new FamilySelectPopupWindow(getActivity(), familyListsPopup);
            familyPopupWindow.setAnimationStyle(R.style.home_popupAnim);
            familyPopupWindow.setOnFamilyItemClickListener(new FamilySelectPopupWindow.OnFamilyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Out-of-range positions are ignored. A valid one switches family.
                    if (position >= 0 && position < familyListsPopup.size()) {
                        switchFamily(familyListsPopup.get(position));
                    }
                }

                @Override
                public void onManageClick(View view) {
                    // With a single home, manage opens that home's details with the add-home flag.
                    // With several, it opens the home list.
                    if (familyListsPopup.size() == 1) {
                        final Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                        intent.putExtra("args_key_need_add_home", true);
                        startActivity(intent);
                    } else {
                        openActivity(FamilyListActivity.class);
                    }
                    HomeEventTracker.trackManageHomeClick();
                }
            });
            familyPopupWindow.showBelow(parent);
        }
    }

    private void switchFamily(HomeFamilySelectBean family) {
        // The loading dialog is dismissed by the family-switch observer when the view model
        // reports the result.
        DialogUtils.showLoading(getActivity());
        homeViewModel.switchFamily(family.getFamilyId());
    }

    private void updateMenuIcon(Boolean hasMsg) {
        // A null value counts as false. The red-point icon is used only for TRUE.
        boolean enabled = Boolean.TRUE.equals(hasMsg);
        if (addMoreMenuItem != null) {
            addMoreMenuItem.setIcon(enabled ? R.drawable.kasa_home_menu_add_redpoint_new : R.drawable.ic_add);
        }
    }

    private void enterEditMode() {
        // In edit mode the bottom bar shows favorite and move, hides share, and keeps only the
        // move divider.
        homeViewModel.onEditModeEntered();
        removeFavoriteView.setVisibility(View.VISIBLE);
        deviceShareView.setVisibility(View.GONE);
        moveLocationView.setVisibility(View.VISIBLE);
        moveLine.setVisibility(View.VISIBLE);
        shareLine.setVisibility(View.GONE);
        removeFavoriteLine.setVisibility(View.GONE);
        setMainTabsVisible(false);
        // The container is set to the full screen height so the device list can fill the page
        // while the main tabs are hidden.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        fragmentContainer.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight));
        ViewAnimUtils.slideInFromBottom(bottomOperationView);
        // The bar slides in from the bottom at 0.8 alpha. Later bottom-alpha values from the
        // interact view model replace this.
        bottomOperationView.setAlpha(0.8f);
        showTopOperationBar();
        // Pull-to-refresh is disabled and auto refresh paused while editing, so the list does not
        // reload under the selection.
        refreshContainer.setEnableHeader(false);
        titleLayout.setVisibility(View.INVISIBLE);
        // Dim the header items while editing
        shortcutList.setAlpha(0.6f);
        shortcutAdapter.setEditMode(true);
        nextEventCard.setAlpha(0.6f);
        stopHomeTask();
        // Header views are hidden from accessibility services while editing, so focus stays on the
        // edit bars and the list.
        setAccessibilityImportance(true);
        HomeEventTracker.trackEditMode();
    }

    private void exitEditMode() {
        // The restore steps depend on the edit views existing. stopRefreshTask runs after them
        // either way.
        if (topOperationBar != null) {
            ViewAnimUtils.slideOutToTop(topOperationBar);
            bottomOperationView.setAlpha(1.0f);
            bottomOperationView.setVisibility(View.GONE);
            setMainTabsVisible(true);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            fragmentContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight));
            // When the edit was not saved, refreshAfterEdit is requested. A saved edit skips it.
            if (!interactViewModel.isEditSaved()) {
                homeViewModel.refreshAfterEdit();
            }
            refreshContainer.setEnableHeader(true);
            titleLayout.setVisibility(View.VISIBLE);
            shortcutList.setAlpha(1.0f);
            shortcutAdapter.setEditMode(false);
            nextEventCard.setAlpha(1.0f);
            setAccessibilityImportance(false);
        }
        stopRefreshTask();
    }

    private void showTopOperationBar() {
        // Selection mode is reset and the default selected title is set each time the bar slides
        // in.
        interactViewModel.setSelectMode(false);
        ViewAnimUtils.slideInFromTop(topOperationBar);
        topOperationTitle.setText(R.string.home_toolbar_selected);
    }

    private void saveEdit() {
        // The selection mode is set and the save done before edit mode is turned off, so
        // exitEditMode sees the edit as saved and skips refreshAfterEdit.
        interactViewModel.setSelectMode(true);
        interactViewModel.saveEdit();
        finishEditing();
    }

    private void onEditStateChanged(boolean isEditMode) {}

    private void refreshOnEditPost() {
        Logger.debug("EDIT", "postDelayed");
        // Edit mode is left only if it is still on when the delayed task runs.
        if (isEditingMode()) {
            Logger.debug("EDIT", "finish");
            finishEditing();
        }
    }

    private void updateContainerHeight() {
        try {
            // getResources throws IllegalStateException once the fragment is detached, which can
            // happen before the posted call runs. The exception is only logged.
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            fragmentContainer
                    .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight));
        } catch (IllegalStateException e) {
            AppLog.trace(logTag, Log.getStackTraceString(e));
        }
    }

    private void showSubscribeRemindDialog() {
        // The reminder dialog has its own accept and decline buttons. Accept subscribes the stored
        // email and records the subscription. Decline only closes the dialog.
        new TPMaterialDialogV2.Builder(getActivity()).setCustomLayout(R.layout.layout_subscribe_remind)
                .setViewCallback(new TPMaterialDialogV2.ViewCallback() {
                    @Override
                    public void onViewCreated(TPMaterialDialogV2 dialog, View contentView) {
                        TextView subscribeInfoTv = contentView.findViewById(R.id.tv_subscribe_info);
                        subscribeInfoTv.setText(R.string.cloud_account_register_receive_email_tips_new);
                        TextView acceptEmailTv = contentView.getRootView().findViewById(R.id.tv_accept_email);
                        acceptEmailTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                homeViewModel.subscribeEmail(email, true);
                                homeViewModel.setEmailSubscribed(true);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        TextView notAcceptEmailTv = contentView.findViewById(R.id.tv_not_accept_email);
                        notAcceptEmailTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).show();
    }

    private void setEmailMd5(String mailAddress) {
        // The hash is taken only for a non-empty address. Otherwise emailMd5 is set to an empty
        // string, which trackDeviceList then passes along.
        if (!TextUtils.isEmpty(mailAddress)) {
            emailMd5 = Codec.md5Hex(mailAddress);
            return;
        }
        emailMd5 = "";
    }

    private void updateUserSettings(boolean cloudUser, String email, String nickName) {
        // Writes straight into the shared user info object returned by AccountContext.
        AccountContext.getUserInfo().setCloudUser(cloudUser);
        AccountContext.getUserInfo().setEmail(email);
        AccountContext.getUserInfo().setNickName(nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_home_empty_view:
                openOnboardingFlow();
                break;
            case R.id.ll_title:
                // The home selector opens only outside edit mode and only for cloud homes.
                if (!isEditingMode() && !homeViewModel.isLocalHome()) {
                    showFamilyPopup(v);
                }
                break;
            case R.id.iv_account_warm_close:
                // Closing the risk card is recorded in the view model, which hides the card
                // through the risk-card LiveData.
                homeViewModel.setAccountRiskCardClosed(true);
                break;
            case R.id.card_next_event:
                // The next-event list needs the current family id, so the card does nothing
                // without a family, without an id, or while editing.
                if (!isEditingMode() && homeViewModel.getCurrentFamily() != null
                        && homeViewModel.getCurrentFamily().getId() != null) {
                    NextEventListActivity.start(getActivity(), homeViewModel.getCurrentFamily().getId());
                    HomeEventTracker.trackNextEventClick();
                }
                break;
            case R.id.tv_device_share:
                interactViewModel.shareSelected();
                break;
            case R.id.tv_move_location:
                interactViewModel.moveSelected();
                break;
            case R.id.tv_remove_favorite:
                interactViewModel.toggleFavoriteSelected();
                break;
            case R.id.tv_all_device:
                // The home refresh is stopped before the all-devices screen opens.
                if (!isEditingMode()) {
                    stopHomeRefresh();
                    openActivity(HomeAllDevicesActivity.class);
                    HomeEventTracker.trackAllDevicesClick();
                }
                break;
            default:
                break;
        }
    }

    private void updateAccountAtRisk(Boolean atRisk) {
        // The risk dialog is shown only while the home tab is the current tab of MainActivity. The
        // view model records that it is showing until the user confirms or dismisses it.
        if (atRisk && getActivity() instanceof MainActivity && "main_home"
                .equals(((MainActivity) getActivity()).getCurrentTabTag())) {
            homeViewModel.setAccountRiskDialogShowing(true);
            LoginDialogs.showAccountAtRisk(getActivity(), it -> onRiskAccountConfirm(it),
                    it -> onRiskAccountDismiss(it));
        }
    }

    private void openLoginSecurity() {
        // Reached from the link on the risk card. It is tracked the same way as confirming the
        // risk dialog.
        AccountSecurityTracker.trackTurnOnMfa();
        LoginSecurityActivity.Companion.start(getActivity(), true);
    }

    private void onRiskAccountConfirm(View it) {
        // Confirming clears the showing flag and opens login security with MFA turned on.
        homeViewModel.setAccountRiskDialogShowing(false);
        AccountSecurityTracker.trackTurnOnMfa();
        LoginSecurityActivity.Companion.start(getActivity(), true);
    }

    private void onRiskAccountDismiss(View it) {
        // Dismissing clears the showing flag, tells the view model to ignore the risk, and opens
        // the change-password flow.
        homeViewModel.setAccountRiskDialogShowing(false);
        homeViewModel.ignoreAccountRisk();
        LoginDialogs.openChangePassword(getActivity(), null);
    }

    private void updateTopBarVisibility(Boolean visible) {
        // The promotion visibility value is not used. The top bar state is recomputed from the
        // preferences and view models.
        updateTopBarState();
    }

    private void onNotificationPermissionCheck(Boolean show) {
        // The prompt is shown only for a TRUE value when the prompt helper still says it should be
        // shown. Closing it schedules a delayed refresh.
        if (BooleanUtils.isTrue(show) && PermissionPrompt.shouldPrompt(getActivity())) {
            PermissionPrompt.prompt(getActivity(), () -> onPermissionPromptClosed());
        }
    }

    private kotlin.Unit onPermissionPromptClosed() {
        scheduleRefreshTask();
        return null;
    }

    private void onMfaVerificationNeeded(Boolean enabled) {
        // The time and shown flag are stored before the dialog opens. The dialog's result comes
        // back through REQUEST_CODE_MFA_VERIFY.
        if (enabled != null && enabled) {
            SP.getInstance().setMfaDialogShown(true);
            SP.getInstance().setMfaDialogTime(System.currentTimeMillis());
            SecureAccountWithMFADialog dialog = new SecureAccountWithMFADialog();
            dialog.setOnDismissListener(() -> onMfaDialogDismissed());
            dialog.setTargetFragment(this, REQUEST_CODE_MFA_VERIFY);
            dialog.showSingle(getParentFragmentManager());
        }
    }

    private void onMfaDialogDismissed() {
        scheduleRefreshTask();
    }

    private void handlePrivacyPolicy(String privacyPolicyUrl) {
        // The loading dialog from the request is closed, then an empty URL shows a failure tip and
        // a non-empty one opens the privacy policy page.
        if (DialogUtils.isLoadingDialogShowing()) {
            DialogUtils.dismissLoadingDialog();
        }

        if (TextUtils.isEmpty(privacyPolicyUrl)) {
            DialogUtils.showTipRes(requireActivity(), R.string.operation_failed_try_again);
        } else {
            PrivacyPolicyActivity.Companion.start(this, privacyPolicyUrl);
        }

        homeViewModel.getGroupSwitchLiveData().observe(getViewLifecycleOwner(), event -> {
            final Boolean result = (Boolean) event.getContentIfNotHandled();
            if (result == null) {
                return;
            }
            if (result) {
                TSnackbar.make(this, R.string.home_fragment_group_turn_on, -1).show();
            } else {
                TSnackbar.make(this, R.string.home_fragment_group_turn_off, -1).show();
            }
        });
    }

    private void handleNotificationEvent() {
        // Uses the host context. Without one, the pending fields are left for a later call.
        if (getContext() == null) {return;}

        Logger.debug(logTag, "handleNotificationEvent: notificationMsgType=" + notificationMsgType
                + ",fcmDeviceIdMD5=" + fcmDeviceIdMd5
                + ", fcmUUID=" + fcmUuid);

        // Account-level message types are checked first and need no device. Each one clears the
        // message type after acting.
        EnumMsgSubscribeType msgType = EnumMsgSubscribeType.fromString(notificationMsgType);
        if (msgType == EnumMsgSubscribeType.MFA_VERIFICATION) {
            openVerificationCode(verificationCode);
            notificationMsgType = null;
            return;
        }

        if (msgType == EnumMsgSubscribeType.KASA_ACCOUNT_IS_AT_RISK) {
            Intent intent = new Intent(getContext(), NotificationClickDestinationActivity.class);
            startActivity(intent);
            notificationMsgType = null;
            return;
        }

        // KS230 alerts open the first-generation wiring check only for a known first-generation
        // Kasa device. An unknown or missing device opens the V2 check.
        if (msgType == EnumMsgSubscribeType.KASA_KS230_DEVICE_ABNORMAL || msgType == EnumMsgSubscribeType.KASA_KS230_DEVICE_LOAD_ABNORMAL) {
            if (fcmDeviceIdMd5 != null) {
                BaseALIoTDevice ks230 = TPIoTClientManager.getDeviceByIdMd5(fcmDeviceIdMd5);
                if (ks230 instanceof ALKasaDevice && DeviceContextUtils
                        .isKs230FirstGen(((ALKasaDevice) ks230).getDeviceContext())) {
                    openKs230Wiring();
                } else {
                    openKs230V2Wiring();
                }
            } else {
                openKs230V2Wiring();
            }
            notificationMsgType = null;
            return;
        }

        // A weekly-report new-feature message reloads only the weekly report feature.
        if (msgType == EnumMsgSubscribeType.TAPO_CARE_WEEKLY_REPORT_NEW_FEATURE) {
            refreshHomeData();
            notificationMsgType = null;
            return;
        }

        // The host is cast to MainActivity here, and the weekly report opens only when its URL is
        // non-empty.
        String reportUrl = ((MainActivity) getContext()).getWeeklyReportUrl();
        if (msgType == EnumMsgSubscribeType.TAPO_CARE_WEEKLY_REPORT && !TextUtils.isEmpty(reportUrl)) {
            openWeeklyReport(reportUrl);
            notificationMsgType = null;
            return;
        }

        // Every branch below needs a push device id. Without one, the remaining message type stays
        // pending.
        if (fcmDeviceIdMd5 == null || homeViewModel == null) {return;}

        // A copy of the message type is kept because the camera branch clears the field before
        // handleSensorNotification uses it.
        String msgType1 = notificationMsgType;
        BaseALIoTDevice baseALIoTDevice = homeViewModel.getDevice(fcmDeviceIdMd5);
        // A device still LOADING leaves every pending field untouched, so the next call, for
        // example from the home-loaded observer, handles it.
        if (baseALIoTDevice != null && baseALIoTDevice.getDeviceState() == EnumIoTDeviceState.LOADING) {
            return;
        }

        // The branches are tried in order, and each checks both the message type and the device
        // kind. A hub-triggered message opens the hub's detail page only for Tapo or remodelled
        // Kasa hubs.
        if (EnumMsgSubscribeType.TAPO_HUB_TRIGGERED.getName()
                .equals(notificationMsgType)
                && baseALIoTDevice != null
                && (baseALIoTDevice.isTapoHub() || baseALIoTDevice.isTapoRemodelKasaHub())) {
            // The pending fields are cleared before navigating, so a repeated call cannot open the
            // page twice.
            fcmDeviceIdMd5 = null;
            notificationMsgType = null;
            DialogUtils.dismissLoadingDialog();
            FragmentActivity context = getActivity();
            // An offline device gets a toast and auto refresh is restarted. An online one opens
            // its detail page. A device that is neither leaves the page closed.
            if (baseALIoTDevice.isDeviceOffLine()) {
                if (context != null) {
                    DialogUtils
                            .showToastRes(context, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else if (baseALIoTDevice.isOnline() && context != null) {
                DeviceNavigationUtils.gotoDeviceDetailPage(context, baseALIoTDevice);
            }
        } else if (
                (EnumNotificationMsgType.TAPO_SENSOR_FREQUENTLY_TRIGGERED.getName()
                        .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_MOTION_SENSOR_TRIGGERED.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_CONTACT_SENSOR_TRIGGERED.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_SMART_BUTTON_TRIGGERED.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_WARM.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_COOL.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_SENSOR_TOO_HUMID.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_SENSOR_TOO_DRY.getName()
                                .equals(notificationMsgType)) &&
                        baseALIoTDevice != null &&
                        baseALIoTDevice.isTapoSensor()) {
            // The temperature and humidity types are also tested by a later branch. A Tapo sensor
            // takes this branch first and opens the sensor page with the message type.
            DialogUtils.dismissLoadingDialog();
            FragmentActivity context = getActivity();
            if (baseALIoTDevice.isDeviceOffLine()) {
                if (context != null) {
                    DialogUtils
                            .showToastRes(context, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else if (baseALIoTDevice.isOnline() && context != null) {
                KasaSensorDetailActivity.Launcher
                        .launchWithNotificationType(context, baseALIoTDevice.getDeviceIdMD5(),
                                notificationMsgType);
            }
            fcmDeviceIdMd5 = null;
            notificationMsgType = null;
        } else if (EnumNotificationMsgType.TAPO_THERMOSTAT_RADIATOR_VALVE.getName()
                .equals(notificationMsgType) && baseALIoTDevice != null && baseALIoTDevice.isTapoRemodelKasaEnergy()) {
            // A valve message on a remodelled Kasa energy device opens the KE110 page or the newer
            // TRV page, depending on KasaTrvHelper.
            DialogUtils.dismissLoadingDialog();
            FragmentActivity context = getActivity();
            if (baseALIoTDevice.isDeviceOffLine()) {
                if (context != null) {
                    DialogUtils.showToastRes(context, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else if (baseALIoTDevice.isOnline() && context != null) {
                if (KasaTrvHelper.isKe110(baseALIoTDevice)) {
                    KasaTRVKe110DetailActivity.start(context, baseALIoTDevice.getDeviceIdMD5());
                } else {
                    KasaTRVDetailNewActivity.start(context, baseALIoTDevice.getDeviceIdMD5());
                }
            }
            fcmDeviceIdMd5 = null;
            notificationMsgType = null;
        } else if (
                (EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_WARM.getName().equals(notificationMsgType)
                        || EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_COOL.getName().equals(notificationMsgType)
                        || EnumNotificationMsgType.TAPO_SENSOR_TOO_HUMID.getName().equals(notificationMsgType)
                        || EnumNotificationMsgType.TAPO_SENSOR_TOO_DRY.getName().equals(notificationMsgType))
                        && baseALIoTDevice != null && baseALIoTDevice.isTapoRemodelKasaEnergy()) {
            // A temperature or humidity alert on a remodelled Kasa energy device that is not a
            // Tapo sensor always opens the KE110 detail page.
            DialogUtils.dismissLoadingDialog();
            FragmentActivity context = getActivity();
            if (baseALIoTDevice.isDeviceOffLine()) {
                if (context != null) {
                    DialogUtils.showToastRes(context, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else if (baseALIoTDevice.isOnline() && context != null) {
                KasaTRVKe110DetailActivity.start(context, baseALIoTDevice.getDeviceIdMD5());
            }
            fcmDeviceIdMd5 = null;
            notificationMsgType = null;
        } else if (
                (EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT.getName()
                        .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT_RELIEVE.getName()
                                .equals(notificationMsgType) ||
                        EnumNotificationMsgType.TAPO_DEVICE_POWER_PROTECTION.getName()
                                .equals(notificationMsgType)
                )
                        &&
                        baseALIoTDevice != null
        ) {
            // Overheat and power-protection messages open the device detail page for any device
            // type.
            DialogUtils.dismissLoadingDialog();
            FragmentActivity context = getActivity();
            if (baseALIoTDevice.isDeviceOffLine()) {
                if (context != null) {
                    DialogUtils
                            .showToastRes(context, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else if (baseALIoTDevice.isOnline() && context != null) {
                DeviceNavigationUtils
                        .gotoDeviceDetailPage(context, baseALIoTDevice);
            }
            fcmDeviceIdMd5 = null;
            notificationMsgType = null;
        } else if (baseALIoTDevice != null && baseALIoTDevice.isCamera()) {
            // For a camera, a locked or offline device clears only the device id and keeps the
            // message type. An online camera clears both and goes to handleSensorNotification with
            // the saved copy.
            if (baseALIoTDevice instanceof ALCameraDevice && ((ALCameraDevice) baseALIoTDevice)
                    .isCameraLocked()) {
                fcmDeviceIdMd5 = null;
                DialogUtils.dismissLoadingDialog();
                Activity activity = getActivity();
                if (activity != null) {
                    HomeDeviceDialogs.showCameraLocked(activity, ((ALCameraDevice) baseALIoTDevice)
                            .getLockMessage());
                }
            } else if (baseALIoTDevice.isDeviceOffLine()) {
                fcmDeviceIdMd5 = null;
                DialogUtils.dismissLoadingDialog();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    DialogUtils.showToastRes(activity, R.string.tip_device_offline);
                }
                stopRefreshTask();
            } else {
                fcmDeviceIdMd5 = null;
                notificationMsgType = null;
                handleSensorNotification(baseALIoTDevice, msgType1);
            }
        } else {
            // Any other combination drops the device id, restarts auto refresh and closes the
            // loading dialog.
            fcmDeviceIdMd5 = null;
            stopRefreshTask();
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void handleWidgetTroubleShootingClickEvent() {
        Logger.debug("handleWidgetTroubleShootingClickEvent", "deviceidmd5=" + troubleshootingDeviceIdMd5);
        // Acts only on a pending troubleshooting id.
        if (troubleshootingDeviceIdMd5 == null || homeViewModel == null) {return;}

        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDeviceByIdMd5(troubleshootingDeviceIdMd5);
        if (baseALIoTDevice != null) {
            // The troubleshooting route is chosen per device, and hardware version, model and type
            // are passed along.
            RouteBuilder builder = new RouteBuilder(getActivity(), AppNavigator.getTroubleshootingPath(baseALIoTDevice));
            builder.withString("troubleshooting_device_id_md5", this.troubleshootingDeviceIdMd5);
            builder.withString("device_hw_ver", baseALIoTDevice.getDeviceHwVer());
            builder.withString("device_model", baseALIoTDevice.getDeviceModel());
            builder.withString("device_type", baseALIoTDevice.getDeviceType());
            builder.navigate();
            // The id is cleared only when the device was found, so an unknown device is tried
            // again on the next home load.
            troubleshootingDeviceIdMd5 = null;
        }
    }

    private void handleWidgetCameraClickEvent() {
        Logger.debug("handleWidgetCameraClickEvent", "deviceidmd5=" + widgetCameraDeviceId);
        if (homeViewModel == null) {return;}

        // Clip data and filter take precedence over the widget camera and open the clip screen.
        if (clipData != null && clipFilter != null) {
            RouteBuilder routeBuilder = new RouteBuilder(getActivity(), "/kasacamera/clip/cameraClip");
            routeBuilder.withString("EXTRA_CLIP_DATA", clipData);
            routeBuilder.withString("EXTRA_FILTER", clipFilter);
            routeBuilder.navigate();
        } else if (!widgetCameraPending && widgetCameraDeviceId != null) {
            // The widget camera opens a video player that is not in live mode, without forced
            // landscape and without the clip-processing notice.
            RouteBuilder routeBuilder = new RouteBuilder(getActivity(), "/kasacamera/play/videoPlay");
            routeBuilder.withString("EXTRA_KEY_DEVICE_ID", widgetCameraDeviceId);
            routeBuilder.withBoolean("EXTRA_IS_WATCH_LIVE", false);
            routeBuilder.withBoolean("EXTRA_FORCE_LANDSCAPE", false);
            routeBuilder.withBoolean("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
            routeBuilder.navigate();
        }
        // After any attempt the clip fields are cleared and the pending flag is set back to true,
        // so each widget click opens at most once.
        clipData = null;
        clipFilter = null;
        widgetCameraPending = true;
    }

    private void handleWidgetTapoCameraClickEvent() {
        Logger.debug("handleWidgetTapoCameraClickEvent", "deviceidmd5=" + tapoCameraDeviceIdMd5);
        if (homeViewModel == null) {return;}

        if (tapoCameraDeviceIdMd5 != null) {
            // Both flags may be set, in which case live view and then playback are opened one
            // after the other.
            if (openTapoCameraLive) {
                RouteBuilder routeBuilder = new RouteBuilder(getActivity(), "/tapocamera/play/videoPlay");
                routeBuilder.withString(EXTRA_KEY_DEVICE_ID, tapoCameraDeviceIdMd5);
                routeBuilder.navigate();
            }
            if (openTapoCameraPlayback) {
                RouteBuilder routeBuilder = new RouteBuilder(getActivity(), "/tapocamera/play/PlaybackAndMemoriesActivity");
                routeBuilder.withString(EXTRA_KEY_DEVICE_ID, tapoCameraDeviceIdMd5);
                routeBuilder.navigate();
            }

            // Resetting openTapoCameraPlayback here means the cloud-video branch below cannot run
            // in the same call when a Tapo camera id was pending.
            tapoCameraDeviceIdMd5 = null;
            openTapoCameraLive = false;
            openTapoCameraPlayback = false;
        }

        // Cloud video opens only when its id is pending and the playback flag is still true.
        if (cloudVideoDeviceId != null && openTapoCameraPlayback) {
            RouteBuilder routeBuilder = new RouteBuilder(getActivity(), "/tapocamera/cloudVideo/cameraCloudVideo");
            routeBuilder.withString("cloud_video_device_id", cloudVideoDeviceId);
            routeBuilder.navigate();
            cloudVideoDeviceId = null;
            openTapoCameraPlayback = false;
        }
    }

    @Override
    protected void refreshDeviceOffline(String deviceName) {
        HomeEventTracker.trackDeviceOffline(deviceName);
    }

    @Override
    public void removeChildDevices(List list) {}

    @Override
    public void removeItems(List list) {}

    @Override
    public void moveItemsToCloud(List list) {}

    @Override
    public void removeFavorites(List list) {}

    @Override
    public void deleteSelectedItems(List list) {}

    public void openKs230Wiring() {
        CheckKS230WiringActivity.start(getContext());
    }

    public void openKs230V2Wiring() {
        CheckKS230V2WiringActivity.start(getContext());
    }

    public void openVerificationCode(String verificationCode) {
        // An empty code opens nothing. The MFA notification branch still clears the message type.
        if (!TextUtils.isEmpty(verificationCode)) {
            Intent intent = new Intent(getActivity(), VerificationCodeBottomActivity.class);
            intent.putExtra("VERIFICATION_CODE", verificationCode);
            startActivity(intent);
        }
    }

    public void openWeeklyReport(String reportUrl) {
        // Opens the weekly report page only for a non-empty URL.
        if (!TextUtils.isEmpty(reportUrl)) {
            WeeklyReportWebActivity.Companion.start(requireContext(), reportUrl);
        }
    }

    private void setMainTabsVisible(boolean visible) {
        // Assumes the host is MainActivity. The bottom tabs are hidden for edit mode and shown
        // again afterwards.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBottomTabsVisible(visible);
        }
    }

    private void updatePostScrollLayout() {
        if (scrollView != null && headerContainer != null) {
            // Posted so it runs after the next layout, when the header height reflects shown or
            // hidden shortcuts and cards.
            scrollView.post(() -> updateMaxScroll());
        }
    }

    private void updateMaxScroll() {
        // The scroll view may scroll no further than the header, so a 600 px header caps scrolling
        // at 600 px.
        scrollView.setMaxScroll(headerContainer.getHeight());
    }

    // Reuses existing shortcut items so their state survives a refresh; at most five are shown.
    private List<SmartState> buildShortcutList(List<SmartInfo> inputList, List<SmartState> oldList) {
        if (inputList != null && !inputList.isEmpty()) {
            final List<SmartState> result = new ArrayList<>();
            // At most five items are built. For example, an input of 8 gives 5 items, in input
            // order.
            int count = Math.min(inputList.size(), 5);
            for (int i = 0; i < count; i++) {
                SmartInfo info = inputList.get(i);
                SmartState oldItem = findSmartItem(info.getId(), oldList);
                // An existing item with the same id is reused and refreshed with the new info and
                // executing state, so the adapter keeps the same object for that shortcut.
                if (oldItem != null) {
                    oldItem.setSmartInfo(info);
                    oldItem.setExecuting(homeViewModel.isSmartExecuting(info.getId()));
                    result.add(oldItem);
                } else {
                    result.add(new SmartState(0, info, homeViewModel.isSmartExecuting(info.getId())));
                }
            }
            return result;
        }
        return new ArrayList<>();
    }

    private SmartState findSmartItem(String smartId, List<SmartState> list) {
        // Linear lookup by smart id. An empty id, a null or empty list, or no match returns null.
        if (!TextUtils.isEmpty(smartId) && list != null && !list.isEmpty()) {
            for (SmartState item : list) {
                if (item != null && item.getSmartInfo() != null && smartId.equals(item.getSmartInfo().getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    private void handleSensorNotification(BaseALIoTDevice device, String msgType) {
        EnumMsgSubscribeType msg = EnumMsgSubscribeType.fromString(msgType);
        // Daily-summary and battery-empty messages break out without opening anything. SD-card
        // messages go to the SD-card flow, and power messages open live video.
        switch (msg) {
            case TAPO_DAILY_SUMMARY_CAN_CREATE:
            case TAPO_DAILY_SUMMARY_CREATED:
            case CAMERA_BATTERY_EMPTY:
                break;
            case CAMERA_SD_INSUFFICIENT_STORAGE:
            case CAMERA_SD_NEED_INITIALIZATION:
                handleSdCardNotification(device.getDeviceIdMD5(), msgType);
                break;
            case CAMERA_POWER_SAVING_MODE_ENABLED:
            case CAMERA_BATTERY_FULLY_CHARGED:
            case CAMERA_LOW_BATTERY:
                openVideoPlay(device.getDeviceIdMD5());
                return;
            default:
                // Any other message opens the camera event flow for a camera device, or the device
                // detail flow for other devices.
                if (device instanceof ALCameraDevice) {
                    handleCameraNotification(device.getDeviceId(), msgType);
                    return;
                }
                openDeviceDetail(device);
                return;
        }
    }

    private void handleCameraNotification(String deviceId, String msgType) {
        EnumNotificationMsgType msg = EnumNotificationMsgType.fromString(msgType);
        long now = System.currentTimeMillis();
        // Detection events open live video only within 15 seconds of the notification. For
        // example, now 1000020 s against a timestamp of 1000010 s gives 10 and opens it, while 20
        // seconds later opens nothing here.
        if ((msg == EnumNotificationMsgType.MOTION || msg == EnumNotificationMsgType.AREA_INTRUSION_DETECTION
                || msg == EnumNotificationMsgType.LINE_CROSSING_DETECTION
                || msg == EnumNotificationMsgType.CAMERA_TAMPERING || msg == EnumNotificationMsgType.CRYING
                || msg == EnumNotificationMsgType.PERSON_DETECTED || msg == EnumNotificationMsgType.PERSON_ENHANCED
                || msg == EnumNotificationMsgType.GLASS_DETECTION || msg == EnumNotificationMsgType.BARK_DETECTION
                || msg == EnumNotificationMsgType.MEOW_DETECTION
                || msg == EnumNotificationMsgType.SMOKE_ALARM_DETECTION)
                && Math.abs(now / 1000L - notificationTimestamp) < 15L) {
            DialogUtils.dismissLoadingDialog();
            openVideoPlay(Codec.md5Hex(deviceId));
        }
    }

    private void openDeviceDetail(BaseALIoTDevice device) {
        // For a non-Kasa device only the dialog is dismissed, and nothing else happens.
        if (!(device instanceof ALKasaDevice)) {
            DialogUtils.dismissLoadingDialog();
            return;
        }
        ALKasaDevice kasaDevice = (ALKasaDevice) device;
        long now = System.currentTimeMillis();
        // A null activity id becomes empty, and an empty id skips the activity lookup and goes
        // straight to openDeviceOrPlayback.
        String activityId = this.activityId != null ? this.activityId : "";
        if (!TextUtils.isEmpty(activityId)) {
            // The activity is fetched asynchronously. Its result and its error both end in
            // navigation on the main thread.
            ActivityCenterClient.INSTANCE.retrieveActivity(activityId)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(data -> handleRetrievedActivity(now, kasaDevice, activityId, (RetrieveActivityResponse) data),
                            throwable -> onRetrieveActivityError(kasaDevice, throwable));
            return;
        }
        openDeviceOrPlayback(kasaDevice);
    }

    private void handleRetrievedActivity(long now, ALKasaDevice device, String activityId, RetrieveActivityResponse response) {
        if (response != null && response.getActivity() != null && response.getActivity()
                .getEvent() != null) {
            DialogUtils.dismissLoadingDialog();
            // Under 15 seconds opens the device's live view, and over 190 seconds opens the
            // activity detail. For example, a 100-second gap opens the detail only if the event
            // video is ready.
            long nowSeconds = now / 1000L;
            if (Math.abs(nowSeconds - notificationTimestamp) < 15L) {
                openDeviceHome(getActivity(), device);
                return;
            }
            if (Math.abs(nowSeconds - notificationTimestamp) > 190L) {
                openActivityDetail(activityId, notificationTimestamp * 1000L);
                return;
            }
            CameraEventData event = (CameraEventData) response
                    .getActivity().getEvent().getData();
            if (event != null && Media.Status.ready == event.getVideo().getStatus()) {
                openActivityDetail(activityId, notificationTimestamp * 1000L);
                return;
            }
        }
        // A response without an event, or an event whose video is not ready, falls back to the
        // recording check in openDeviceOrPlayback.
        openDeviceOrPlayback(device);
    }

    private void onRetrieveActivityError(ALKasaDevice device, Throwable throwable) {
        // A failed lookup takes the same fallback as a missing event.
        openDeviceOrPlayback(device);
    }

    private void handleSdCardNotification(String deviceIdMD5, String msgType) {
        // The settings repository is looked up once and shared by the detect-event, SD-cache and
        // store-management steps.
        final CameraSettingRepository repo = (CameraSettingRepository) RepositoryLookup.forCameraDeviceId(deviceIdMD5,
                CameraSettingRepository.class);
        EnumNotificationMsgType msg = EnumNotificationMsgType.fromString(msgType);
        if (msg == EnumNotificationMsgType.MOTION ||
                msg == EnumNotificationMsgType.AREA_INTRUSION_DETECTION ||
                msg == EnumNotificationMsgType.LINE_CROSSING_DETECTION ||
                msg == EnumNotificationMsgType.CAMERA_TAMPERING ||
                msg == EnumNotificationMsgType.CRYING ||
                msg == EnumNotificationMsgType.PERSON_DETECTED ||
                msg == EnumNotificationMsgType.PERSON_ENHANCED ||
                msg == EnumNotificationMsgType.MEOW_DETECTION ||
                msg == EnumNotificationMsgType.BARK_DETECTION ||
                msg == EnumNotificationMsgType.GLASS_DETECTION ||
                msg == EnumNotificationMsgType.SMOKE_ALARM_DETECTION
        ) {
            long countDown = 60L;
            long now = System.currentTimeMillis() / 1000L;
            if (now - notificationTimestamp < countDown) {
                DialogUtils.dismissLoadingDialog();
                openVideoPlay(deviceIdMD5);
                return;
            }
        }

        // Reads the camera component, then asks for the detect-event state if the component
        // supports it, or emits TRUE. The outcome is handled on the main thread.
        ObservableStream.just((CommonCameraRepository) RepositoryLookup.forCameraDeviceId(deviceIdMD5, CommonCameraRepository.class))
                .flatMap(commonRepo -> ((CommonCameraRepository) commonRepo).getCameraComponent())
                .flatMap(cameraComponent -> fetchDetectEventStatus(repo, (CameraComponent) cameraComponent))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(o -> handleDetectEventState(deviceIdMD5, repo, msgType, o),
                        throwable -> onPlaybackError(deviceIdMD5, (Throwable) throwable));
    }

    private StreamSource fetchDetectEventStatus(CameraSettingRepository repo, CameraComponent cameraComponent) {
        if (cameraComponent.isSupportCheckDetectEventState()) {
            return repo.getDetectEventState(notificationTimestamp)
                    .map(response -> response.getResult());
        }
        // TRUE is emitted in place of a DetectEventState, which sends handleDetectEventState down
        // the SD-card info path.
        return ObservableStream.just(Boolean.TRUE);
    }

    private void handleDetectEventState(String deviceIdMD5, CameraSettingRepository repo, String msgType, Object o) {
        if (o instanceof DetectEventState) {
            DialogUtils.dismissLoadingDialog();

            DetectEventState detectEventState = (DetectEventState) o;
            // A finished event with a ready video opens playback at the notification time.
            // Anything else opens live video.
            if (detectEventState.isEventFinish() && detectEventState.isVideoReady()) {
                PlaybackAndMemoriesActivity.start(getActivity(), deviceIdMD5, notificationTimestamp);
            } else {
                openVideoPlay(deviceIdMD5);
            }
        } else {
            // The subscription is stored so that a new push or onDestroyView can dispose of it.
            activityDisposable = homeViewModel.loadSdCardInfo(deviceIdMD5)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(res -> handleSdCardState(deviceIdMD5, repo, msgType, (Boolean) res),
                            throwable -> onSdCardStateError((Throwable) throwable));
        }
        // The loading dialog is dismissed on both paths, even while the SD-card lookup is still
        // running.
        DialogUtils.dismissLoadingDialog();
    }

    private void onSdCardStateError(Throwable throwable) {
        throwable.printStackTrace();
        stopRefreshTask();
        DialogUtils.dismissLoadingDialog();
    }

    private void handleSdCardState(String deviceIdMD5, CameraSettingRepository repo, String msgType, Boolean needUpgrade) {
        FirmwareUpdateInfo firmwareUpdateInfo = homeViewModel.getFirmwareUpdateInfo(deviceIdMD5);
        // When firmware info exists and is unchecked or at LEVEL4, only the dialog is closed and
        // no screen opens.
        if (firmwareUpdateInfo != null && (!firmwareUpdateInfo.isChecked() || firmwareUpdateInfo
                .getLevel() == FirmwareUpdateLevel.LEVEL4)) {
            DialogUtils.dismissLoadingDialog();
            return;
        }

        // The SD-card status comes from the repository's camera cache and stays null when no cache
        // exists.
        SdCardInfoCache sdCardInfoCache = repo.getCameraCache().getSdCardInfoCache();
        SdCardStatus sdCardStatus = null;
        if (sdCardInfoCache != null) {
            sdCardStatus = sdCardInfoCache.getStatus();
        }
        EnumMsgSubscribeType msg = EnumMsgSubscribeType.fromString(msgType);
        // A need-initialization message always opens live video, whatever the cached status.
        if (msg == EnumMsgSubscribeType.CAMERA_SD_NEED_INITIALIZATION) {
            openVideoPlay(deviceIdMD5);
        } else if (msg == EnumMsgSubscribeType.CAMERA_SD_INSUFFICIENT_STORAGE) {
            Activity activity = getActivity();
            if (activity != null) {
                // For insufficient storage, the four listed statuses open storage management,
                // using the child-camera/hub variant for sub-devices. Any other status, including
                // null, opens camera settings.
                if (SdCardStatus.NORMAL.equals(sdCardStatus) || SdCardStatus.UNFORMATTED.equals(sdCardStatus)
                        || SdCardStatus.INSUFFICIENT.equals(sdCardStatus)
                        || SdCardStatus.FULL.equals(sdCardStatus)) {
                    Intent intent;
                    if (CameraUtils.isCameraSubDevice(deviceIdMD5)) {
                        intent = new Intent(activity, ChildCamAndHubStoreManageActivity.class);
                    } else {
                        intent = new Intent(activity, StoreManageActivity.class);
                    }
                    intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceIdMD5);
                    activity.startActivity(intent);
                } else {
                    CameraSettingsActivity.start(activity, deviceIdMD5, true);
                }
            }
        } else if (SdCardStatus.NORMAL.equals(sdCardStatus) || SdCardStatus.FULL.equals(sdCardStatus)) {
            long timeoutThreshold = 60L;
            long now = System.currentTimeMillis() / 1000L;
            // For other messages with NORMAL or FULL status, a notification older than 60 seconds
            // opens playback. For example, now 2000 s against 1900 s gives 100 and opens playback,
            // while a timestamp of 0 opens live video.
            if (notificationTimestamp > 0L && now - notificationTimestamp > timeoutThreshold) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PlaybackAndMemoriesActivity.start(activity, deviceIdMD5, notificationTimestamp);
                }
            } else {
                openVideoPlay(deviceIdMD5);
            }
        } else {
            openVideoPlay(deviceIdMD5);
        }
        DialogUtils.dismissLoadingDialog();
    }

    private void openDeviceOrPlayback(ALKasaDevice device) {
        final DeviceContextImpl deviceContext = device.getLocalIoTDevice();
        final SytaNiaRepository repo = (SytaNiaRepository) RepositoryLookup.getProviderRepository(
                device.getDeviceIdMD5(), SytaNiaRepository.class);

        // Only devices with the continuous-recording trait are checked for a recording. All others
        // go straight to the device's live view.
        if (DeviceStateHelper.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
            long nowSeconds = System.currentTimeMillis() / 1000L;
            long timestamp = notificationTimestamp;
            // A notification at least 60 seconds old is checked against the recording. For
            // example, a gap of 45 seconds skips the check and opens the live view.
            if (nowSeconds - timestamp >= 60L) {
                repo.isRecordingAt(timestamp)
                        .observeOn(MainThreadSchedulers.mainThread())
                        .subscribe(isContinuousVideoRecording -> {
                            DialogUtils.dismissLoadingDialog();
                            // If the device was recording at the notification time, memory
                            // playback opens at that time in milliseconds. Otherwise, or on error,
                            // the live view opens.
                            if (isContinuousVideoRecording != null && (Boolean) isContinuousVideoRecording) {
                                CameraRouter.openMemoryPlayback(getActivity(), device.getDeviceId(),
                                        String.valueOf(notificationTimestamp * 1000L));
                                return;
                            }
                            openDeviceHome(getActivity(), device);
                        }, throwable -> {
                            DialogUtils.dismissLoadingDialog();
                            openDeviceHome(getActivity(), device);
                        });
                // This return skips the synchronous dismissal below. In this branch the dialog is
                // dismissed in the success and error callbacks.
                return;
            }
        }
        // Reached for devices without the trait or for notifications less than 60 seconds old.
        DialogUtils.dismissLoadingDialog();
        openDeviceHome(getActivity(), device);
    }

    private void openDeviceHome(Activity activity, ALKasaDevice device) {
        // The live view opens only when the activity exists and is neither finishing nor
        // destroyed, because the async callbacks may arrive late.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            CameraRouter.openVideoPlayByDevice(activity, device);
        }
    }

    private void onPlaybackError(String deviceIdMD5, Throwable throwable) {
        // A failed detect-event or component lookup still opens live video so the notification
        // leads somewhere.
        throwable.printStackTrace();
        openVideoPlay(deviceIdMD5);
        DialogUtils.dismissLoadingDialog();
    }

    private void openLocalDevice(String deviceMd5) {
        if (deviceMd5 != null) {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDeviceByIdMd5(deviceMd5);
            if (baseALIoTDevice != null) {
                // Opens the device through the base class's navigation with a local device wrapper
                // and false as the second argument, only when the client manager knows the id.
                navigateToDevice(new LocalDeviceBean(baseALIoTDevice), false);
            }
        }
    }

    private void openActivityDetail(String activityId, long timestamp) {
        // The activity detail goes through a MainActivity intent carrying the activity id and a
        // millisecond timestamp.
        Intent intent = MainActivity.newIntent(getContext());
        intent.putExtra("EXTRA_ACTIVITY_ID", activityId);
        intent.putExtra("EXTRA_ACTIVITY_TIMESTAMP", timestamp);
        startActivity(intent);
    }

    private void openVideoPlay(String deviceIdMD5) {
        Activity context = getActivity();
        if (context != null) {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceIdMD5);
            // The player is always started with the online extra set to true.
            intent.putExtra("online", true);
            context.startActivity(intent);
        }
    }

    private void updateNextEventCard() {
        // The card is shown only when the view model has an event and it is not hidden, and the
        // header is measured again either way.
        if (homeViewModel.hasNextEvent() && !homeViewModel.isNextEventHidden()) {
            nextEventCard.setVisibility(View.VISIBLE);
        } else {
            nextEventCard.setVisibility(View.GONE);
        }
        updatePostScrollLayout();
    }

    private void updateNextEventVisibility(Boolean visible) {
        // Toggles the account-at-risk card, not the next-event card, and measures the header
        // again.
        accountAtRiskCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        updatePostScrollLayout();
    }

    private void updateTopBarState() {
        if (getActivity() == null) {
            return;
        }
        final MainActivity activity = (MainActivity) getActivity();

        // Without a promotion, the entry is hidden only when it was already shown and is closed or
        // unavailable. For example, no promotion, closed and shown gives saasVisibility false.
        boolean hasPromotion = promotionViewModel.hasPromotion(getActivity());
        boolean saasVisibility = hasPromotion
                || !((AppPreferences.isSaasEntryClosed() || !AppPreferences.isSaasEntryAvailable())
                && AppPreferences.isSaasEntryShown());

        final Boolean saasEnable = homeViewModel.getSaasEnabledLiveData().getValue();
        // A non-null SaaS-enabled value of TRUE forces the entry on. A null value leaves it to
        // saasVisibility alone.
        final boolean visibility = saasEnable != null ? (saasEnable || saasVisibility) : saasVisibility;
        activity.updatePromotionEntry(visibility, Boolean.TRUE.equals(homeViewModel.getSaasEnabledLiveData().getValue()),
                saasVisibility);
    }

    private void showContentView() {
        showContentLayout();
    }

    private void showContentLayout() {
        // The empty card is hidden and the device container shown. No path in this class shows the
        // empty card.
        emptyView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    public void setAccessibilityImportance(boolean isEdited) {
        // While editing, the toolbar, title, next-event card and shortcut row are removed from
        // accessibility together with their children. Leaving edit mode makes them accessible
        // again.
        mainToolbar.setImportantForAccessibility(isEdited ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        titleLayout.setImportantForAccessibility(isEdited ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        nextEventCard.setImportantForAccessibility(isEdited ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        shortcutList.setImportantForAccessibility(isEdited ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab repeats the onResume visibility steps. Hiding it marks the view model
        // invisible and pauses auto refresh.
        if (!hidden) {
            if (homeViewModel != null) {
                homeViewModel.onVisible();
            }
            stopRefreshTask();
            checkNotificationPermission();
            trackPageView();
            return;
        }
        if (homeViewModel != null) {
            homeViewModel.onInvisible();
        }
        stopHomeTask();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status-bar cover is fitted after the view is created, in addition to the height set
        // in setupTopOperation.
        QuickSetupUtils.fitStatusBar(getActivity(), rootView.findViewById(R.id.view_status_bar_cover));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }
        if (isEditingMode()) {
            finishEditing();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void finishEditing() {
        // Only the shared LiveData is changed. The edit-mode observer then calls exitEditMode.
        interactViewModel.setEditMode(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View-bound work is released. The session manager is cleared and all bottom sheets are
        // dismissed so none outlive the view.
        if (homeViewModel != null) {
            homeViewModel.onViewDestroyed();
        }
        if (activityDisposable != null) {
            activityDisposable.dispose();
        }
        if (networkDisposable != null) {
            networkDisposable.dispose();
            networkDisposable = null;
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        SessionManager.getInstance().clear();
        BottomSheetManager.getInstance().dismissAll();
    }

    private String getWidgetCameraRegion(MainActivity mainActivity) {
        // These getters return null, or a fixed default, when MainActivity is absent, so
        // handleLaunchActivity can read each extra without its own checks.
        return mainActivity != null ? mainActivity.getWidgetCameraRegion() : null;
    }

    private String getWidgetCameraFamilyName(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getWidgetCameraFamilyName() : null;
    }

    private String getFcmDeviceIdMd5(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getFcmDeviceIdMd5() : null;
    }

    private String getWidgetCameraDeviceId(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getWidgetCameraDeviceId() : null;
    }

    private String getActivityId(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getActivityId() : null;
    }

    private String getFcmUuid(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getFcmUuid() : null;
    }

    private String getTroubleshootingDeviceId(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getTroubleshootingDeviceId() : null;
    }

    private long getWidgetCameraTimestamp(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getWidgetCameraTimestamp() : -1L;
    }

    private String getNotificationMsgType(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getNotificationMsgType() : null;
    }

    private long getNotificationTime(MainActivity mainActivity) {
        // An unparsable timestamp string is printed and treated as 0. For example, "abc" gives 0,
        // which fails the greater-than-zero check in handleSdCardState.
        if (mainActivity == null) {return 0L;}
        if (mainActivity.getNotificationTimestamp() != null) {
            try {
                return Long.parseLong(mainActivity.getNotificationTimestamp());
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }
        return 0L;
    }

    private boolean isWidgetCameraFlagV3(MainActivity mainActivity) {
        // With no MainActivity these flags default to true, like the values resetState assigns.
        return mainActivity == null || mainActivity.isWidgetCameraFlagV3();
    }

    private boolean isWidgetCameraPending(MainActivity mainActivity) {
        return mainActivity == null || mainActivity.isWidgetCameraPending();
    }

    private boolean isWidgetCameraFlagV2(MainActivity mainActivity) {
        return mainActivity == null || mainActivity.isWidgetCameraFlagV2();
    }

    private String getCloudVideoDeviceId(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getCloudVideoDeviceId() : null;
    }

    private String getTapoCameraDeviceId(MainActivity mainActivity) {
        return mainActivity != null ? mainActivity.getTapoCameraDeviceId() : null;
    }

    public String getActivityFileData(MainActivity mainActivity) {
        if (mainActivity == null) {
            return null;
        }
        return mainActivity.getClipData();
    }

    public String getActivityFilterData(MainActivity mainActivity) {
        if (mainActivity == null) {
            return null;
        }
        return mainActivity.getClipFilter();
    }

    private boolean isOpenTapoPlayback(MainActivity mainActivity) {
        // With no MainActivity, neither Tapo live view nor playback is requested.
        return mainActivity != null && mainActivity.isOpenTapoPlayback();
    }

    private boolean isOpenTapoLive(MainActivity mainActivity) {
        return mainActivity != null && mainActivity.isOpenTapoLive();
    }

    public void handleLaunchActivity(Context context, boolean resume) {
        // Launch extras are read only when the context is MainActivity.
        if (!(context instanceof MainActivity)) {
            return;
        }

        MainActivity mainActivity = (MainActivity) context;
        // The message type is overwritten every time, even with null. The device-specific fields
        // change only when a push device id is present.
        notificationMsgType = getNotificationMsgType(mainActivity);
        String deviceIdFromPush = getFcmDeviceIdMd5(mainActivity);
        // A new push device cancels the previous SD-card lookup, pauses auto refresh and shows a
        // loading dialog. The handlers dismiss it when they finish.
        if (deviceIdFromPush != null && homeViewModel != null) {
            if (activityDisposable != null) {
                activityDisposable.dispose();
            }
            stopHomeTask();
            DialogUtils.showLoading(getActivity());
            notificationTimestamp = getNotificationTime(mainActivity);
            fcmDeviceIdMd5 = deviceIdFromPush;
            fcmUuid = getFcmUuid(mainActivity);
            activityId = getActivityId(mainActivity);
        }
        // Event type, device region and verification code are copied unconditionally, so an extra
        // that is absent clears the earlier value.
        activityEventType = mainActivity.getEventType();
        activityDeviceRegion = mainActivity.getDeviceRegion();
        verificationCode = mainActivity.getVerificationCode();

        String deviceIdMd5 = getWidgetCameraDeviceId(mainActivity);
        // Widget camera fields are all replaced together and only when a widget device id is
        // present.
        if (deviceIdMd5 != null) {
            this.widgetCameraRegion = getWidgetCameraRegion(mainActivity);
            this.widgetCameraFamilyName = getWidgetCameraFamilyName(mainActivity);
            this.widgetCameraDeviceId = deviceIdMd5;
            this.widgetCameraTimestamp = getWidgetCameraTimestamp(mainActivity);
            this.widgetCameraPending = isWidgetCameraPending(mainActivity);
            this.activityFlagV2 = isWidgetCameraFlagV2(mainActivity);
            this.activityFlagV3 = isWidgetCameraFlagV3(mainActivity);
        }
        String troubleshootingDeviceId = getTroubleshootingDeviceId(mainActivity);
        if (troubleshootingDeviceId != null) {
            this.troubleshootingDeviceIdMd5 = troubleshootingDeviceId;
        }

        String tapoCameraId = getTapoCameraDeviceId(mainActivity);
        if (tapoCameraId != null) {
            this.tapoCameraDeviceIdMd5 = tapoCameraId;
            this.openTapoCameraLive = isOpenTapoLive(mainActivity);
            this.openTapoCameraPlayback = isOpenTapoPlayback(mainActivity);
        }

        String cloudVideoId = getCloudVideoDeviceId(mainActivity);
        // A cloud-video id also sets the live and playback flags, overwriting any values the Tapo
        // camera id set just above.
        if (cloudVideoId != null) {
            this.cloudVideoDeviceId = cloudVideoId;
            this.openTapoCameraLive = isOpenTapoLive(mainActivity);
            this.openTapoCameraPlayback = isOpenTapoPlayback(mainActivity);
        }

        String activityFileData = getActivityFileData(mainActivity);
        // Clip data and filter are only replaced by non-null values. Earlier ones stay until
        // handleWidgetCameraClickEvent clears them.
        if (activityFileData != null) {
            this.clipData = activityFileData;
        }

        String activityFilterData = getActivityFilterData(mainActivity);
        if (activityFilterData != null) {
            this.clipFilter = activityFilterData;
        }

        // On resume the notification is handled at once. On first creation only an account-at-risk
        // message is handled now, and the rest waits for the home-loaded event.
        if (resume) {
            handleNotificationEvent();
            return;
        }
        if (EnumMsgSubscribeType.KASA_ACCOUNT_IS_AT_RISK == EnumMsgSubscribeType.fromString(notificationMsgType)) {
            handleNotificationEvent();
        }
    }

    @Override
    protected void onDeviceDetailPageVisited() {
        // Opening a device page stops the home refresh and records a visit event with the
        // app-rating tracker.
        stopHomeRefresh();
        AppRatingTracker.getInstance().setEvent(TransientEvent.DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT, Boolean.TRUE);
    }

    private void logLinkieOnStatus(Boolean isLinkieOn) {
        if (isLinkieOn != null) {
            Logger.info(logTag, "Sync LnkieOnStatus = " + isLinkieOn + " for FirstStartAppToday.");
        }
    }

    private boolean isLinkieOnExpired() {
        long expiredTime = System.currentTimeMillis() - AppPreferences.getLinkieOnSyncTime();
        Logger.debug(logTag, "LinkieOn expiredTime = " + expiredTime);
        // A status of -1, or a last sync more than 24 hours (86400000 ms) ago, counts as expired.
        // For example, a sync 25 hours ago triggers syncLinkieOnStatus in loadInitialData.
        return AppPreferences.getLinkieOnStatus() == -1 || expiredTime > 86400000L;
    }

    private void applyDeviceList(List deviceSources) {
        // The device sources loaded by norlaVioViewModel are handed to the home view model.
        homeViewModel.setAclDevices(deviceSources);
    }

    public static boolean isConfigured(DeviceContext context) {
        // A null onboarding status counts as not configured.
        return context.getOnboardingStatus() != null && context.getOnboardingStatus() == OnboardingStatus.CONFIGURED;
    }

    private boolean isCameraUpdating(DeviceContext context) {
        // No camera state, or a null updating flag, counts as not updating.
        DeviceState state = (CameraDeviceState) DeviceContextUtils.getDeviceState(context, CameraDeviceState.class);
        if (state != null) {
            return BooleanUtils.isTrue(state.getUpdating());
        }
        return false;
    }

    private void trackDeviceList(final List deviceList) {
        // The presence of devices is reported on every update, and the full list at most once per
        // 24 hours.
        HomeEventTracker.trackHomeDevices(!HomeListUtils.isListEmpty(deviceList), emailMd5);
        if (deviceList != null) {
            long now = System.currentTimeMillis();
            // Report the device list at most once a day.
            if (now - lastDeviceTrackTime > 86400000L) {
                HomeEventTracker.trackDevices(deviceList);
                lastDeviceTrackTime = now;
            }
        }
    }

    private void loadInitialData() {
        // Starts the home load and the device-source load, and syncs the LinkieOn status only when
        // isLinkieOnExpired says so.
        homeViewModel.loadHomeData();
        norlaVioViewModel.loadAclDevices();
        if (isLinkieOnExpired()) {
            linkieOnViewModel.syncLinkieOnStatus();
        }
    }

    private void observeNetwork() {
        if (getActivity() == null) {
            return;
        }
        // Only connected events of type 0 or 1 pass the filters, and they are handled on the main
        // thread. The subscription is disposed in onDestroyView.
        networkDisposable = NetworkObserver.observeConnectivity(AppContext.context)
                .subscribeOn(BackgroundSchedulers.background())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(0, 1))
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(value -> {
                    Connectivity connectivity = (Connectivity) value;
                    if (connectivity == null) {
                        return;
                    }
                    // The TLS session cache is cleared on every connected event that passes the
                    // filters, before the first-report and type checks.
                    TPTlsClient.clearSessionCache();
                    // The first report only records the state; mobile-to-mobile changes are ignored.
                    if (networkState == null || networkState.getType() == 0 && connectivity.getType() == 0) {
                        networkState = connectivity;
                        return;
                    }
                    // Later changes update the stored state first. An online home then reconnects
                    // and releases every live media client and stream.
                    networkState = connectivity;
                    if (homeViewModel != null) {
                        if (homeViewModel.isOnline()) {
                            homeViewModel.reconnect();
                            LiveMediaAPI.onNetworkChanged();
                            LiveMediaAPI.destroyAllSolmeRioClient();
                            StreamManager.getInstance().releaseAll();
                            return;
                        }
                        if (homeViewModel.isLocalOnly()) {
                            // Local-only homes rediscover devices only when the new network is
                            // type 1. A switch to type 0 is recorded and nothing else happens.
                            if (connectivity.getType() == 1) {
                                homeViewModel.rediscoverLocal();
                            }
                        } else if (CloudLoginState.isLoggedIn()) {
                            homeViewModel.reloadCloud();
                        }
                    }
                });
    }

}

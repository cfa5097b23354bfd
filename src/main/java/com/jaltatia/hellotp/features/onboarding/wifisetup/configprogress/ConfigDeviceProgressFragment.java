/*
 * Shows a progress screen that blocks touches while a device is configured onto Wi-Fi, and passes
 * the presenter's outcome on to the hosting activity. The access point comes from the fragment
 * arguments. The device context comes from the AddDeviceContract given to attachView, so that call
 * has to come before onCreateView for loadArguments to read it. onStart picks the path: a
 * Google-onboarded device runs the pre-setup tasks and restarts discovery, and any other device
 * hands its access point to the presenter. The presenter then calls a show* method, which relays
 * to the LifecycleCallbacks activity captured in onAttach.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.configprogress;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupDependencies;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.NetworkInfoCache;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;
import devicesetup.LifecycleCallbacks;

import location.CloudStore;
import location.DeviceLocationUpdater;

import onboarding4.OnboardingPresenter;
import onboarding4.OnboardingStatusView;
import onboarding4.OnboardingView;

public class ConfigDeviceProgressFragment extends AbstractMvpFragment<OnboardingStatusView, OnboardingView> implements OnboardingStatusView, AddDevicePresenter {
    public static final String logTag = ConfigDeviceProgressFragment.class.getSimpleName();
    /**
     * Bundle key for the serializable AccessPoint that callers put into the arguments given to
     * newInstance. loadArguments reads it back under the same key.
     */
    public static String extraAccessPointKey = ConfigDeviceProgressFragment.class.getSimpleName() + ".EXTRA_ACCESS_POINT";

    private OnboardingLoadingUIResourceResolver resourceResolver;
    private DeviceContext deviceContext;
    private AddDeviceViewType viewType;
    private AccessPoint accessPoint;
    /**
     * Set only when the host activity implements LifecycleCallbacks. Otherwise it stays null,
     * which is why every show* method checks it before relaying.
     */
    private LifecycleCallbacks flowListener;
    /**
     * Filled by attachView. loadArguments copies its device context into deviceContext.
     */
    private AddDeviceContract deviceContextHolder;

    private KasaLottieAnimationView loadingAnimation;
    private AppSVGImageView backgroundImage;
    private AppSVGImageView foregroundImage;

    /**
     * Built in onCreateView. It is run in onStart only on the Google-onboarded path.
     */
    private PreSetupBackgroundTaskExecutor taskExecutor;

    @Override
    public String getFragmentTag() {
        return this.logTag;
    }

    /**
     * If the key is absent, accessPoint stays null, and onStart passes that null to
     * onAccessPointSelected on the non-Google path. deviceContext is filled only if attachView has
     * already supplied a holder.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(extraAccessPointKey)) {
                accessPoint = (AccessPoint) getArguments().getSerializable(extraAccessPointKey);
            }
        }
        if (deviceContextHolder != null) {
            deviceContext = deviceContextHolder.getDeviceContext();
        }
    }

    /**
     * Collects the account config, time zone, location store and updater, feature registry and
     * three dependency-container lookups into DeviceSetupDependencies. It wraps them in the task
     * set the presenter runs. Each container result is cast to the requested type, so a
     * registration of a different type throws ClassCastException here.
     */
    private DeviceSetupBackgroundTasks buildBackgroundTask() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(AppController.getApplication());
        CloudStore cloudStore = app.getDeviceClient().getLocationStore();
        DeviceLocationUpdater deviceLocationUpdater = new DeviceLocationUpdater(app.getDeviceClient().getLocationManager());
        LanmeTroRepository lanmeTroRepository = (LanmeTroRepository) app.getDependencyContainer().get(LanmeTroRepository.class);
        DeviceSetupDependencies.Builder builder = new DeviceSetupDependencies.Builder()
                .setAccount(appConfig)
                .setTimeZoneInfo(timeZoneInfo)
                .setLocationSettings(cloudStore)
                .setLocationRequester(deviceLocationUpdater)
                .setDeviceManager(app.getFeatureRegistry())
                .setLocationTracker(app.getDeviceClient().getLocationManager())
                .setLanmeTroCache((FreeCloudStorageRepository) app.getDependencyContainer().get(FreeCloudStorageRepository.class))
                .setPseCertificationInteractor((PseCertificationService) app.getDependencyContainer().get(PseCertificationService.class))
                .setLanmeTroInteractor(lanmeTroRepository);

        return new DeviceSetupBackgroundTasks(builder.build());
    }

    private void setupAccessibility(View view) {
        TextView title = (TextView) view.findViewById(ViewIds.text_title);
        // Marks the title as a heading for screen readers. onViewCreated sets the title's text
        // beforehand.
        AccessibilityUtilsKt.defaultDelegate(title).asHeading();
    }

    /**
     * The bundle is expected to hold extraAccessPointKey and the onboarding context that
     * onViewCreated reads with OnboardingContextExtras.
     */
    public static ConfigDeviceProgressFragment newInstance(Bundle bundle) {
        ConfigDeviceProgressFragment fragment = new ConfigDeviceProgressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OnboardingView createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        DeviceSetupBackgroundTasks backgroundTask = buildBackgroundTask();
        // The presenter receives the deviceContext field as it stands when this runs, plus a user
        // context built from the app config.
        return new OnboardingPresenter(app, AppConfig.getOrCreateInstance(getContext()), backgroundTask, deviceContext, userContext);
    }

    @Override
    public void attachView(AddDeviceContract deviceContext) {
        deviceContextHolder = deviceContext;
    }

    @Override
    public void showOnboardingSuccess() {
        NetworkInfoCache cache = new NetworkInfoCache(getContext());
        // The SSID and password go into NetworkInfoCache only when there is an access point with a
        // non-empty SSID. The activity is notified either way.
        if (accessPoint != null && !TextUtils.isEmpty(accessPoint.getSsid())) {
            cache.savePreviousNetwork(accessPoint.getSsid(), accessPoint.getPassword());
        }

        if (flowListener != null) {
            flowListener.onDeviceConfigured();
        }
    }

    @Override
    public void showOnboardingFailed() {
        if (flowListener != null) {
            flowListener.onConfigFailed();
        }
    }

    @Override
    public void showConnectToHomeWifi() {
        if (flowListener != null) {
            flowListener.onConnectToHomeWifi();
        }
    }

    @Override
    public void showUnableToConnect() {
        // Logs the failure to analytics with the current device context and view type before the
        // activity reacts.
        trackDiscoveryFailed();
        if (flowListener != null) {
            flowListener.onUnableToConnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.resourceResolver = ((OnboardingLoadingUIResourceResolver) app.getDependencyContainer().get(OnboardingLoadingUIResourceResolver.class));

        TextView title = (TextView) view.findViewById(ViewIds.text_title);
        TextView subtitle = (TextView) view.findViewById(ViewIds.text_subtitle);

        loadingAnimation = view.findViewById(ViewIds.view_animation);
        // The view type comes from the onboarding context stored in the same arguments bundle. It
        // drives both the title text and the artwork.
        viewType = OnboardingContextExtras.getContextFromBundle(getArguments()).getAddDeviceViewType();
        // Both title variants insert the view type's display string. Only the wording changes for
        // Google-onboarded devices.
        if (DeviceUtils.isGoogleOnboarded(deviceContext)) {
            title.setText(getString(StringIds.adding_your_device, viewType.getDisplayString(getContext())));
        } else {
            title.setText(getString(StringIds.config_device_progress_title, viewType.getDisplayString(getContext())));
        }
        subtitle.setText(StringIds.config_device_progress_message);

        backgroundImage = view.findViewById(ViewIds.image_svg_background);
        // The background artwork is loaded and the looping animation started before the foreground
        // device graphic is set.
        loadBackgroundImage(viewType);
        startAnimation();

        foregroundImage = view.findViewById(ViewIds.image_svg_foreground);
        loadForegroundImage(viewType);

        setupAccessibility(view);
    }

    private void startAnimation() {
        String loadingLottiePath = resourceResolver.getLoadingLottiePath();
        loadingAnimation.setAnimation(loadingLottiePath);
        // Looping is turned on here and nothing in this class stops it.
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();
    }

    private void loadBackgroundImage(AddDeviceViewType viewType) {
        String imagePath = resourceResolver.getBackgroundArtworkPath(viewType);
        // An empty or null path leaves the background view as the layout defines it.
        if (!TextUtils.isEmpty(imagePath)) {
            backgroundImage.setImageAsset(imagePath);
        }
    }

    private void loadForegroundImage(AddDeviceViewType viewType) {
        // Unlike the background, the device graphic also depends on deviceContext, so it can
        // differ between devices of the same view type.
        String imagePath = resourceResolver.getDeviceGraphicPathForContext(viewType, deviceContext);
        if (!TextUtils.isEmpty(imagePath)) {
            foregroundImage.setImageAsset(imagePath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.layout_connecting_progress, container, false);
        // Arguments are read here, so accessPoint and deviceContext are set before onViewCreated
        // and onStart use them.
        loadArguments();

        // Consume touches so they don't reach views underneath
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true marks every touch as handled.
                return true;
            }
        });

        // Created per view, so a recreated view gets a new executor.
        taskExecutor = new PreSetupBackgroundTaskExecutor(AppConfig.getOrCreateInstance(AppController.getApplication()));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
        // Google-onboarded devices run the pre-setup tasks first and then restart discovery. Other
        // devices start configuration from the access point that loadArguments read.
        if (DeviceUtils.isGoogleOnboarded(deviceContext)) {
            taskExecutor.execute(deviceContext);
            getPresenter().restartDiscovery();
        } else {
            getPresenter().onAccessPointSelected(accessPoint);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Reports every back press as handled. AutoJoinNetworkFragment returns false.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity type leaves flowListener null, and the outcome callbacks then do
        // nothing.
        if (activity instanceof LifecycleCallbacks) {
            flowListener = (LifecycleCallbacks) activity;
        }
    }

    private void trackDiscoveryFailed() {
        // The fixed label device_discovery_failed identifies this error in analytics.
        AnalyticsUtil.trackOnboardingError(deviceContext, viewType, "device_discovery_failed");
    }
}

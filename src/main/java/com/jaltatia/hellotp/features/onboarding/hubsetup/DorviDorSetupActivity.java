/*
 * Runs hub registration as a series of fragment pages swapped into one content container, driven
 * by a presenter that reports its results through the view methods. onCreate reads the onboarding
 * context from the launching intent, shows the search page and starts discovery. The presenter
 * then calls back to show a hub list, a no-hub page, a configuring page or a failure page. Those
 * pages call back through the SelectHubPresenter methods to pick a hub, retry, exit or go back. A
 * confirmed hub passes through a firmware check whose outcome goes into the context before that
 * context is returned to the caller. Exit and back instead return a flow control state.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.selecthub.ChildSelectHubFragment;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateListener;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateManager2;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupDependencies;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.core.AppController;
import app.devicealias.DeviceRequestProvider;
import app.device.util.AppIotUtils;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import location.DeviceLocationUpdater;
import location.CloudStore;

import java.util.ArrayList;

/**
 * This activity provides the ability to register a hub.
 *
 */
public class DorviDorSetupActivity extends AbstractMvpActivity<DorviDorSetupView, DorviDorSetupPresenter> implements DorviDorSetupView, FragmentShownListener, SelectHubPresenter {
    /**
     * Tag for warning and debug log lines from this activity.
     */
    private final static String TAG = DorviDorSetupActivity.class.getSimpleName();

    /**
     * Taken from a shared generator when the class loads; start always launches with it, so the
     * caller can match the result in onActivityResult.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    /**
     * Parsed from the intent in onCreate. Whenever data is added, it is replaced with a newly
     * built context. init, showConfigHub and trackEvent call getAddDeviceViewType on it, so it
     * must be non-null from onCreate on.
     */
    private OnboardingContext onboardingContext;
    /**
     * Hub last passed to showConfigHub, reused by onRetryConfig and attached to analytics errors.
     * It is null until a hub is chosen, so an early discovery failure is tracked without a device.
     */
    private DeviceContext deviceContext;

    /**
     * Both callbacks store the hub and whether an update is needed in a new context, then finish
     * through returnDeviceResult. The activity therefore stays open until the checker calls one of
     * them. returnDeviceResult rebuilds from this context and sets the same hub again.
     */
    private void runPostSetupFirmwareUpdate(DeviceContext hub) {
        new FirmwareUpdateManager2(AppConfig.getInstanceFromApp(app)).checkFirmware(hub, new FirmwareUpdateListener() {
            @Override
            public void onFirmwareFound() {
                onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                        .setData2(hub)
                        .setNeedToUpdateFirmware(true)
                        .build();
                returnDeviceResult(hub);
            }

            @Override
            public void onFirmwareUnavailable() {
                onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                        .setData2(hub)
                        .setNeedToUpdateFirmware(false)
                        .build();
                returnDeviceResult(hub);
            }
        });
    }

    /**
     * Returns null only when there is no intent. init dereferences the result at once, so the
     * activity has to be launched with an intent carrying a context, as start does.
     */
    private OnboardingContext parseOnboardingContext() {
        if (getIntent() == null) {
            return null;
        }

        return OnboardingContextExtras.getContextFromIntent(getIntent());
    }

    /**
     * Puts the device into the context, writes that context into a fresh result intent, sets
     * RESULT_OK and finishes. The caller reads it back with OnboardingContextExtras.
     */
    private void returnDeviceResult(DeviceContext deviceContext) {
        Intent data = new Intent();
        onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                .setData2(deviceContext)
                .build();
        OnboardingContextExtras.putContextInIntent(data, onboardingContext);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Gives onBackPressed the page in the content container when that page is a SelectHubView, and
     * null otherwise, so the visible page decides what back does.
     */
    private SelectHubView findCurrentPage() {
            try {
                Fragment content = getSupportFragmentManager().findFragmentById(ViewIds.content);
                if (content instanceof SelectHubView) {
                    return  ((SelectHubView) content);
                }
            } catch (ClassCastException cx) {
                AppLog.warn(TAG, AppLog.getStackTraceString(cx));
                return null;
            }
        return null;
    }

    /**
     * Gathers everything the pre-setup background tasks need from the app object and its
     * dependency container. This includes account config, time zone, location store and updater,
     * feature registry, location manager, app manager, hub request provider and repository. Only
     * createPresenter calls it.
     */
    private DeviceSetupBackgroundTasks createPreSetupTask() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(AppController.getApplication());
        CloudStore locationSettings = app.getDeviceClient().getLocationStore();
        DeviceLocationUpdater locationRequester = new DeviceLocationUpdater(app.getDeviceClient().getLocationManager());
        LanmeTroRepository lanmeTroRepository = (LanmeTroRepository) app.getDependencyContainer().get(LanmeTroRepository.class);
        DeviceSetupDependencies execDependencies = new DeviceSetupDependencies.Builder()
                .setAccount(appConfig)
                .setTimeZoneInfo(timeZoneInfo)
                .setLocationSettings(locationSettings)
                .setLocationRequester(locationRequester)
                .setDeviceManager(app.getFeatureRegistry())
                .setLocationTracker(app.getDeviceClient().getLocationManager())
                .setAppManager(app.getAppManager())
                .setHubManager((DeviceRequestProvider) app.getDependencyContainer().get(DeviceRequestProvider.class))
                .setLanmeTroInteractor(lanmeTroRepository)
                .build();
        return new DeviceSetupBackgroundTasks(execDependencies);
    }

    /**
     * Launch entry point: the context travels in the intent, and the result comes back under
     * REQUEST_CODE.
     */
    public static void start(Activity activity, OnboardingContext onboardingContext) {
        Intent starter = new Intent(activity, DorviDorSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(starter, onboardingContext);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    /**
     * Sends an onboarding error with the current hub, which may be null, and the context's view
     * type. The error name is the only thing that varies.
     */
    private void trackEvent(String error) {
        AnalyticsUtil.trackOnboardingError(
                deviceContext,
                onboardingContext.getAddDeviceViewType(),
                error
        );
    }

    /**
     * Creates the search page with the view type under that fragment's own key and makes this
     * activity its listener. It shows the page first and only then starts discovery. startSearch
     * calls it again for a retry, replacing whatever page is up.
     */
    private void init() {
        Bundle args = new Bundle();
        args.putString(SearchDorviDorFragment.EXTRA_ADD_VIEW_DEVICE_TYPE, onboardingContext.getAddDeviceViewType().getValue());

        Fragment searchFragment = SearchDorviDorFragment.newInstance(args);
        ((SearchDorviDorFragment) searchFragment).setListener(this);
        onFragmentShown(searchFragment, SearchDorviDorFragment.TAG);
        getPresenter().startDeviceDiscovery();
    }

    @Override
    public void showHubList(ArrayList<DeviceContext> hubs) {
        ChildSelectHubFragment hubListFragment = ChildSelectHubFragment.newInstance(hubs);
        hubListFragment.setListener(this);
        onFragmentShown(hubListFragment, hubListFragment.getScreenName());
    }

    @Override
    public DorviDorSetupPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        DeviceSetupBackgroundTasks preSetupTask = createPreSetupTask();
        PreSetupBackgroundTaskExecutor preSetupDialogExecutor = new PreSetupBackgroundTaskExecutor(AppConfig.getOrCreateInstance(AppController.getApplication()));
        return new HubDiscoveryPresenter(AppConfig.getOrCreateInstance(this),
                userContext,
                app.getAppManager().getDiscoveryManager(), preSetupDialogExecutor,
                preSetupTask);
    }

    @Override
    public void showNoHubFound() {
        trackEvent("device_discovery_failed");
        NoHubFoundFragment noHubFoundFragment = NoHubFoundFragment.newInstance(new Bundle());
        noHubFoundFragment.setListener(this);
        onFragmentShown(noHubFoundFragment, noHubFoundFragment.getScreenName());
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .commit();
            }
        } catch (IllegalStateException illegalStateException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(illegalStateException));
        }
    }

    @Override
    public void showConfigHub(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        Bundle args = new Bundle();
        args.putString(ConfigDorviDorFragment.EXTRA_ADD_VIEW_DEVICE_TYPE, onboardingContext.getAddDeviceViewType().getValue());

        onFragmentShown(ConfigDorviDorFragment.newInstance(args), ConfigDorviDorFragment.TAG);
        getPresenter().loadHubDetails(deviceContext);
        getPresenter().loadFirmwareInfo(deviceContext);
    }

    @Override
    public void startSearch() {
        init();
    }

    @Override
    public void onRetryConfig() {
        showConfigHub(deviceContext);
    }

    @Override
    public void onDeviceSelected(DeviceContext deviceContext) {
        showConfigHub(deviceContext);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void showSetupFailure() {
        trackEvent("device_discovery_failed");
        DorviDorSetupFailureFragment dorviDorSetupFailureFragment = DorviDorSetupFailureFragment.newInstance();
        dorviDorSetupFailureFragment.setListener(this);
        onFragmentShown(dorviDorSetupFailureFragment, dorviDorSetupFailureFragment.getScreenName());
    }

    @Override
    public void onBackPressed() {
        SelectHubView currentPage = findCurrentPage();
        if (currentPage != null) {
            boolean blockPress = currentPage.onBackPressed();
            if (blockPress) {
                AppLog.debug(TAG, "block backPress on page" + currentPage.getScreenName());
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before init so the content container exists for the first
        // transaction. The context has to be parsed before init reads its view type.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        onboardingContext = parseOnboardingContext();
        init();
    }

    @Override
    public void exitSetup() {
        Intent data = new Intent();
        data = OnboardingFlowControlState.setFor(data, OnboardingFlowControlState.EXIT);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onHubConfirmed(DeviceContext deviceContext) {
        if (deviceContext != null ) {
            runPostSetupFirmwareUpdate(deviceContext);
        } else {
            returnDeviceResult(deviceContext);
        }
    }

    @Override
    public void navigateToEndOfPrevStep() {
        Intent data = new Intent();
        data = OnboardingFlowControlState.setFor(data, OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.selecthub.ChildSelectHubFragment;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareCallback;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment.PostSetupFirmwareUpdateFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import setupflow.ChildSelectHubPresenter;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import setupflow.PresenterView;

import navigation.AppNavigator;

import java.util.List;

/**
 * Activity that runs child-to-hub setup. It picks a hub, checks that it is reachable and has room,
 * updates firmware, searches for the child, and returns the connected child to the caller.
 */
public class DorviDorChildSetupActivity extends AbstractMvpActivity<HubChildSearchView, HubChildSetupView> implements
        HubChildSearchView, FragmentShownListener, ChildSelectHubPresenter {

    private static final String TAG = DorviDorChildSetupActivity.class.getSimpleName();
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    private OnboardingContext onboardingContext;
    private DeviceContext pendingDevice;

    /**
     * Checks run in order: an unreachable hub shows the offline page, a full hub shows the
     * additional-hub page, and only a usable hub is remembered for retry and sent to firmware
     * update.
     */
    private void routeDevice(DeviceContext device) {
        if (!new ReachabilityChecker(device).isReachable()) {
            showHubOffline();
        } else if (hasMaxChildren(device)) {
            showAdditionalHubNeeded();
        } else {
            pendingDevice = device;
            showFirmwareUpdate(device);
        }
    }

    private OnboardingContext getOnboardingContextFromIntent() {
        OnboardingContext onboardingContextFromIntent = null;
        if (getIntent() != null) {
            onboardingContextFromIntent = OnboardingContextExtras.getContextFromIntent(getIntent());
        }

        return onboardingContextFromIntent;
    }

    private PresenterView getCurrentChildFragment() {
        PresenterView presenterView = null;
        // The instanceof check already prevents a bad cast. The catch only logs and returns null.
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
            if (fragment instanceof PresenterView) {
                presenterView = (PresenterView) fragment;
            }
        } catch (ClassCastException exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(exception));
        }
        return presenterView;
    }

    private DeviceContext connectedChild;

    private boolean hasMaxChildren(DeviceContext device) {
        List children = AppController.getInstance().getDeviceManager().getChildDevices(device);
        // A null child list counts as not full. The limit is 16 children, which matches the number
        // shown on AdditionalHubNeededFragment.
        return children != null && children.size() >= 16;
    }

    private void navigatePrevStep() {
        Intent resultIntent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_PREV_STEP);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private boolean isAtFirstStep() {
        // A count of 2 is taken as the first step. Back from there leaves the activity with a
        // previous-step result instead of popping the stack.
        return (getSupportFragmentManager().getBackStackEntryCount() == 2);
    }

    private void showAdditionalHubNeeded() {
        AdditionalHubNeededFragment fragment = AdditionalHubNeededFragment.newInstance();
        fragment.setPresenter(this);
        onFragmentShown(fragment, fragment.getScreenName());
    }

    private void showFirmwareUpdate(DeviceContext deviceContext) {
        PostSetupFirmwareCallback updateCallback = new PostSetupFirmwareCallback() {
            @Override
            public void onStartOver() {
                onFlowFinished();
            }

            @Override
            public void onUserExit() {
                navigatePrevStep();
            }

            // Searching for the child starts only after the firmware update succeeds.
            @Override
            public void onSucceed() {
                DorviDorChildSetupActivity.this.startHubSearch(deviceContext);
            }
        };
        Fragment postSetupFirmwareUpdateFragment = PostSetupFirmwareUpdateFragment.newInstanceWithStartOver(deviceContext, onboardingContext.getAddDeviceViewType(), updateCallback, Boolean.TRUE);
        onFragmentShown(postSetupFirmwareUpdateFragment, PostSetupFirmwareUpdateFragment.LOG_TAG);
    }

    private void showHubOffline() {
        trackFailure("parent_device_unreachable");
        HubOfflineFragment hubOfflineFragment = HubOfflineFragment.newInstance(onboardingContext.getAddDeviceViewType());
        hubOfflineFragment.setPresenter(this);
        onFragmentShown(hubOfflineFragment, hubOfflineFragment.getScreenName());
    }

    private void showRefreshHubs() {
        RefreshHubsStatusFragment refreshHubsStatusFragment = RefreshHubsStatusFragment.newInstance(onboardingContext.getAddDeviceViewType());
        refreshHubsStatusFragment.setPresenter(this);
        onFragmentShown(refreshHubsStatusFragment, refreshHubsStatusFragment.getScreenName());
        // The fragment is committed before the presenter is told to show no device.
        getPresenter().showNoDevice();
    }

    private void startHubSearch(DeviceContext deviceContext) {
        SearchDorviDorChildFragment searchDorviDorChildFragment = SearchDorviDorChildFragment.newInstance(onboardingContext.getAddDeviceViewType());
        onFragmentShown(searchDorviDorChildFragment, SearchDorviDorChildFragment.TAG);
        getPresenter().showDeviceFound(deviceContext);
    }

    private void showChildSelectHub() {
        ChildSelectHubFragment childSelectHubFragment = ChildSelectHubFragment.newInstance();
        childSelectHubFragment.setPresenter(this);
        onFragmentShown(childSelectHubFragment, childSelectHubFragment.getScreenName());
    }

    public static void start(Activity activity, OnboardingContext onboardingContext) {
        Intent intent = new Intent(activity, DorviDorChildSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    //region analytics
    private void trackPageView() {
        AnalyticsUtil.trackOnboardingEnd(null, false);
    }

    private void trackFailure(String reason) {
        AnalyticsUtil.trackOnboardingError(null, onboardingContext.getAddDeviceViewType(), reason);
    }
    //endregion

    private void init() {
        showRefreshHubs();
    }

    @Override
    public void showRefreshing() {
        trackFailure("device_discovery_failed");
        Bundle args = new Bundle();
        Fragment fragment = NoHubChildFoundFragment.newInstance(args);
        onFragmentShown(fragment, NoHubChildFoundFragment.TAG);
    }

    // region - MvpActivity

    @Override
    public HubChildSetupView createPresenter() {
        LanmeTroRepository lanmeTroRepository = (LanmeTroRepository) AppController.getInstance().getDependencyContainer().get(LanmeTroRepository.class);
        return new HubChildSetupPresenter(AppConfig.getOrCreateInstance(this), AppController.getInstance().getAppManager(), AppController.getInstance().getFeatureRegistry(), lanmeTroRepository);
    }

    @Override
    public void onSetupComplete() {
        Intent intent = new Intent();
        if (connectedChild != null) {
            // The context returned to the caller carries the connected child as data2. If no child
            // was connected, the context is returned unchanged.
            onboardingContext = new OnboardingContextImpl.Builder(onboardingContext).setData2(connectedChild).build();
        }
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment that is already added is only shown again. A new one replaces the content
            // and goes on the back stack. Its commit allows state loss, so it does not throw after
            // the activity saves its state.
            if (fragment.isAdded()) {
                fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        } catch (IllegalStateException illegalStateException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(illegalStateException));
        }
    }

    @Override
    public void showChildList(List childList) {
        // A null or empty list ends the activity with no result set. More than one entry asks the
        // user to pick a hub. Exactly one is routed directly.
        if(childList == null || childList.isEmpty()) {
          finish();
        } else if (childList.size() > 1) {
            showChildSelectHub();
        } else {
            routeDevice((DeviceContext) childList.get(0));
        }
    }

    @Override
    public void onRetry() {
        // Retry resumes the child search for the hub that already passed the checks. Without one,
        // it starts again from the refresh step.
        if (pendingDevice != null) {
            startHubSearch(pendingDevice);
        } else {
            init();
        }
    }

    @Override
    public void onDeviceSelected(DeviceContext deviceContext) {
        routeDevice(deviceContext);
    }

    //endregion

    //region - BaseActivity

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        PresenterView presenterView = getCurrentChildFragment();
        // The page decides first. Only if it does not block back does the activity choose between
        // leaving the flow and popping a step.
        if (presenterView != null && presenterView.onBackPressed()) {
            AppLog.debug(TAG, "block backPress on page" + presenterView.getScreenName());
        } else {
            if (isAtFirstStep()) {
                navigatePrevStep();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        onboardingContext = getOnboardingContextFromIntent();
        if (savedInstanceState != null) {
            // Restored pages lost their presenter or callback and the hub search is not restarted,
            // so they are cleared and the flow starts again on an empty back stack.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        init();
    }

    //endregion

    @Override
    public void onFlowFinished() {
        trackPageView();
        AppNavigator.openMainIfActive(this);
    }

    @Override
    public void showDeviceSelected(DeviceContext deviceContext) {
        connectedChild = deviceContext;
        DorviDorChildConnectedFragment fragment = DorviDorChildConnectedFragment.newInstance(onboardingContext.getAddDeviceViewType());
        fragment.setPresenter(this);
        onFragmentShown(fragment, fragment.getScreenName());
    }
}

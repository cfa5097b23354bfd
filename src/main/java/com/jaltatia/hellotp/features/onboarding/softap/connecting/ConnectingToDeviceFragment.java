/*
 * Shows the connecting-to-device screen and acts as the view for ConnectingPresenter, turning its
 * callbacks into calls on a ConnectingListener. The onboarding context travels in the fragment
 * arguments through newInstance and is read back in onCreateView. onViewCreated binds the text and
 * artwork, then calls showProgress and navigateToNetworkSelection. Each onResume calls
 * navigateToDeviceSetup, and onDestroyView calls hideProgress. Listener calls that navigate run
 * only while isActive is true.
 */
package com.jaltatia.hellotp.features.onboarding.softap.connecting;

import app.core.AppController;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfig;
import com.jaltatia.iot.view.quicksetup.common.IoTOnboardingUpdateAppActivity;
import app.onboarding5.OnboardingInfoFetcher;
import app.onboarding5.OnboardingStepView;
import app.onboarding5.OnboardingView;
import pageview.PageViewDelegate;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiApMatcher;
import app.setup.wifi.WifiScanListener;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

import java.util.concurrent.ExecutorService;

public class ConnectingToDeviceFragment extends AbstractMvpFragment<OnboardingStepView, OnboardingView>
        implements WifiScanListener, OnboardingStepView {

    private static final String TAG = ConnectingToDeviceFragment.class.getSimpleName();
    private OnboardingContext onboardingContext;
    /**
     * Set through handleResult, and until then every listener-based callback is ignored.
     */
    private ConnectingListener listener;
    private PageViewDelegate pageViewDelegate;
    private OnboardingLoadingUIResourceResolver resourceResolver;

    private TextView titleView;
    private AppSVGImageView backgroundSvgView;
    private KasaLottieAnimationView animationView;
    private AppSVGImageView foregroundSvgView;

    /**
     * Switches the title and the foreground artwork to the secure-connection state. showPairing
     * posts this to the main looper.
     */
    private void showEstablishingSecureConnection() {
        titleView.setText(getString(StringIds.establish_secure_connection));
        foregroundSvgView.setImageAsset("svg/onboarding/ob_tpap_login.svg");
    }

    private void openNeedUpdateAppScreen() {
        IoTOnboardingUpdateAppActivity.IoTOnboardingUpdateAppLauncher.start(getContext());
    }

    /**
     * The context goes into the arguments bundle, and onCreateView reads it back from there.
     */
    public static ConnectingToDeviceFragment newInstance(OnboardingContext context) {
        final ConnectingToDeviceFragment fragment = new ConnectingToDeviceFragment();
        final Bundle args = new Bundle();
        OnboardingContextExtras.putContextInBundle(args, context);
        fragment.setArguments(args);
        return fragment;
    }

    private void playLoadingAnimation() {
        String lottiePath = resourceResolver.getLoadingLottiePath();
        animationView.setAnimation(lottiePath);
        animationView.loop(true);
        animationView.playAnimation();
    }

    /**
     * A null or empty path leaves the view's current image in place.
     */
    private void applyBackgroundSvg() {
        String backgroundSvgPath = resourceResolver.getBackgroundArtworkPath(onboardingContext.getAddDeviceViewType());
        if (!TextUtils.isEmpty(backgroundSvgPath)) {
            backgroundSvgView.setImageAsset(backgroundSvgPath);
        }
    }

    /**
     * Draws the background first, then starts the looping animation, then draws the device
     * graphic.
     */
    private void applyLoadingResources() {
        applyBackgroundSvg();
        playLoadingAnimation();
        applyForegroundSvg();
    }

    private void applyForegroundSvg() {
        String deviceGraphicPath = resourceResolver.getDeviceGraphicPath(onboardingContext.getAddDeviceViewType());
        if (!TextUtils.isEmpty(deviceGraphicPath)) {
            foregroundSvgView.setImageAsset(deviceGraphicPath);
        }
    }

    /**
     * A failed scan is reported to the listener as onSelectDevice. The presenter calls this when
     * matching access points were found but no automatic setup happened.
     */
    @Override
    public void showScanFailed() {
        if (listener != null && isActive) {
            listener.onSelectDevice();
        }
    }

    @Override
    public void showPairing() {
        if (isActive) {
            // Posting through a main-looper handler keeps the view change on the UI thread
            // whichever thread called showPairing.
            new Handler(Looper.getMainLooper()).post(this::showEstablishingSecureConnection);
        }
    }

    @Override
    public void handleResult(ConnectingListener connectingListener) {
        // The presenter never calls this, so the listener comes from whoever drives the fragment.
        this.listener = connectingListener;
    }

    /**
     * The context is always handed to the listener, even when inactive, so the latest device data
     * is kept. Navigation through onFinish happens only while active.
     */
    @Override
    public void showDeviceInfo(OnboardingContext context) {
        if (listener != null) {
            listener.onContextChanged(context);
            if (isActive) {
                listener.onFinish();
            }
        }
    }

    @Override
    public OnboardingView createPresenter() {
        // Each presenter gets its own matcher, fetcher and Handler. The no-argument Handler binds
        // to the calling thread's looper, where the timeout and the delayed scan request then run.
        return new ConnectingPresenter(
                AppController.getInstance().getTaskManager(),
                AppController.getInstance().getAppManager(),
                new WifiApMatcher(getContext(), new OnboardingNetworkChecker()),
                new OnboardingInfoFetcher((ExecutorService) AppController.getInstance().getExecutor(), AppConfig.getOrCreateInstance(getContext())),
                new Handler(),
                OnboardingDiscoveryTimeoutPersistence.Companion
                        .getInstance(getContext())
        );
    }

    @Override
    public void onRetry() {
        if (listener != null && isActive) {
            // Every presenter retry, whether from a timeout, a failure or a network switch,
            // reaches the listener as onUnableToConnect.
            listener.onUnableToConnect();
        }
    }

    @Override
    public String getBssid() {
        return TAG;
    }

    @Override
    public void showNeedUpdateApp() {
        // The presenter calls this when the device needs a newer app.
        if (isActive) {
            // Opens the update screen through a main-looper post and only while active.
            new Handler(Looper.getMainLooper()).post(this::openNeedUpdateAppScreen);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context must be read here, because onViewCreated and onResume both use it.
        onboardingContext = OnboardingContextExtras.getContextFromBundle(getArguments());
        return inflater.inflate(LayoutIds.layout_connecting_progress, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops timers and discovery and unsubscribes the presenter, so no Wi-Fi or EventBus event
        // arrives after the view is gone.
        getPresenter().hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onViewCreated. From its state,
        // the presenter either retries, finishes, restarts discovery, or does nothing.
        getPresenter().navigateToDeviceSetup(onboardingContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageViewDelegate = new PageViewDelegate(view);
        resourceResolver = AppController.getInstance().getDependencyContainer().get(OnboardingLoadingUIResourceResolver.class);

        // The device type's display name is inserted into the connecting title.
        String title = getString(
                StringIds.wifi_setup_connecting_to_device_title,
                onboardingContext.getAddDeviceViewType().getDisplayString(getContext())
        );

        PageViewModel content = new PageViewModel.Builder()
                .setTitleText(title)
                .setSubText(getString(StringIds.wifi_setup_connecting_to_device_text))
                .build();
        pageViewDelegate.bind(content);

        titleView = view.findViewById(ViewIds.text_title);

        backgroundSvgView = view.findViewById(ViewIds.image_svg_background);
        animationView = view.findViewById(ViewIds.view_animation);
        foregroundSvgView = view.findViewById(ViewIds.image_svg_foreground);

        // Artwork is drawn before the presenter starts. showProgress comes before
        // navigateToNetworkSelection so listeners are registered before any connect or scan
        // request goes out.
        applyLoadingResources();
        getPresenter().showProgress();
        getPresenter().navigateToNetworkSelection(onboardingContext);
    }

    @Override
    public void showSuccess() {
        if (listener != null && isActive) {
            // Reports a successful connection to the listener.
            listener.onDeviceConnected();
        }
    }

    @Override
    public void showErrorMessage(String text) {
        if (listener != null && isActive) {
            // Passes the hardware version that the presenter supplied as the error text.
            listener.onConnectionError(text);
        }
    }
}

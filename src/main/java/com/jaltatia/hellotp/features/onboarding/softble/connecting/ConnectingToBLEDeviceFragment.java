/*
 * Shows a progress page while the presenter finds and connects to a BLE device, and passes the
 * presenter's outcome on to the onboarding flow. onViewCreated binds the title and subtext, loads
 * the background, animation and device artwork, and starts the presenter. It then checks
 * permissions and asks the presenter to connect with the onboarding context read from the
 * arguments. The presenter reports back through the BleConnectingView methods: each failure
 * becomes onUnableToConnect, completion passes the updated context on and finishes, and the
 * secure-connection step swaps the title and foreground image. Most callbacks act only when a
 * listener was supplied through handleResult and inForeground is set.
 */
package com.jaltatia.hellotp.features.onboarding.softble.connecting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.libbaseui.base.core.AppContext;

import app.config.AppConfig;
import bleconnecting.BleConnectingPresenter;
import bleconnecting.BleConnectingView;
import app.onboarding5.OnboardingInfoFetcher;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import bluetooth.PermissionUtils;

import java.util.concurrent.ExecutorService;

import pageview.PageViewDelegate;

public class ConnectingToBLEDeviceFragment extends AbstractMvpFragment<BleConnectingView, BleConnectingPresenter>
        implements BleConnectingView, WifiScanListener {
    private static final String TAG = ConnectingToBLEDeviceFragment.class.getSimpleName();

    /**
     * Read from the arguments in onCreateView. It must be non-null with a device view type,
     * because the title and both artwork loaders dereference it.
     */
    private OnboardingContext onboardingContext;

    private ConnectingListener listener;
    private PageViewDelegate pageTemplate;
    /**
     * Fetched from the app's dependency container in onViewCreated; supplies the asset paths for
     * the artwork and the animation.
     */
    private OnboardingLoadingUIResourceResolver resourceResolver;

    private TextView titleText;

    private AppSVGImageView backgroundImage;
    private AppSVGImageView foregroundImage;
    private KasaLottieAnimationView animationView;

    /**
     * Switches the page to the secure-connection state: a new title and a fixed SVG asset in place
     * of the device graphic.
     */
    private void showConnectingContent() {
        titleText.setText(getString(StringIds.establish_secure_connection));
        foregroundImage.setImageAsset("svg/onboarding/ob_tpap_login.svg");
    }

    /**
     * Puts the context in the argument bundle; onCreateView reads it back.
     */
    public static ConnectingToBLEDeviceFragment newInstance(OnboardingContext context) {
        ConnectingToBLEDeviceFragment fragment = new ConnectingToBLEDeviceFragment();
        final Bundle bundle = new Bundle();

        OnboardingContextExtras.putContextInBundle(bundle, context);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Sets the animation from the resolver's path, makes it loop and starts it right away.
     */
    private void startLoadingAnimation() {
        String loadingLottiePath = resourceResolver.getLoadingLottiePath();
        animationView.setAnimation(loadingLottiePath);
        animationView.loop(true);
        animationView.playAnimation();
    }

    /**
     * An empty path leaves the background as inflated.
     */
    private void loadBackgroundImage() {
        String backgroundImagePath = resourceResolver.getBackgroundArtworkPath(onboardingContext.getAddDeviceViewType());
        if (!TextUtils.isEmpty(backgroundImagePath)) {
            backgroundImage.setImageAsset(backgroundImagePath);
        }
    }

    /**
     * Runs in this order: background, animation, then device graphic. All three need the resolver
     * and the views set in onViewCreated.
     */
    private void loadResources() {
        loadBackgroundImage();
        startLoadingAnimation();
        loadForegroundImage();
    }

    private void loadForegroundImage() {
        String foregroundImagePath = resourceResolver.getDeviceGraphicPath(onboardingContext.getAddDeviceViewType());
        if (!TextUtils.isEmpty(foregroundImagePath)) {
            foregroundImage.setImageAsset(foregroundImagePath);
        }
    }

    /**
     * Posting to the main looper runs the change on the UI thread, whichever thread calls this.
     * Nothing happens when the fragment is not in the foreground at call time.
     */
    @Override
    public void showSecureConnectionStep() {
        if (inForeground) {
            new Handler(Looper.getMainLooper()).post(this::showConnectingContent);
        }
    }

    @Override
    public void onDestroyView() {
        // Calls the presenter's onStop before the view is torn down; in
        // ConnectingToBLEDevicePresenter that method has an empty body.
        getPresenter().onStop();
        super.onDestroyView();
    }


    @Override
    public void handleResult(ConnectingListener i) {
        listener = i;
    }

    /**
     * Returns true on every back press and does nothing else.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onboardingContext = OnboardingContextExtras.getContextFromBundle(getArguments());
        return inflater.inflate(LayoutRes2.layout_connecting_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageTemplate = new PageViewDelegate(view);

        // Must be set before loadResources, which reads every asset path from it.
        resourceResolver = (OnboardingLoadingUIResourceResolver) app.getDependencyContainer()
                .get(OnboardingLoadingUIResourceResolver.class);

        // The title includes the device type's display string, so the context must be present
        // here.
        final PageViewModel pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.connecting_to_ble_device_title, onboardingContext.getAddDeviceViewType().getDisplayString(getContext())))
                .setSubText(getString(StringIds.wifi_setup_connecting_to_device_text))
                .build();

        pageTemplate.bind(pageModel);

        backgroundImage = (AppSVGImageView) view.findViewById(ViewIds.image_svg_background);
        animationView = (KasaLottieAnimationView) view.findViewById(ViewIds.view_animation);
        foregroundImage = (AppSVGImageView) view.findViewById(ViewIds.image_svg_foreground);
        titleText = (TextView) view.findViewById(ViewIds.text_title);

        // The steps run in a fixed order: artwork and animation, then presenter onStart, then a
        // permission check against the activity. Last comes connect, which starts the scan or the
        // connection with the stored context.
        loadResources();
        getPresenter().onStart();


        Activity activity = getActivity();
        PermissionUtils.ensurePermissions(activity);

        getPresenter().connect(onboardingContext);
    }

    @Override
    public BleConnectingPresenter createPresenter() {
        // Builds the presenter from the application, its app manager, and an OnboardingInfoFetcher
        // that uses the app executor (cast to ExecutorService) and the app config.
        return new ConnectingToBLEDevicePresenter(AppContext.application, application.getAppManager(),
                new OnboardingInfoFetcher((ExecutorService) application.getExecutor(), AppConfig.getOrCreateInstance(getContext())));
    }

    /**
     * Scan, connection and discovery failures all lead to the same onUnableToConnect step, and
     * only with a listener and while in the foreground.
     */
    @Override
    public void onScanFailed() {
        if (listener != null && inForeground) {
            listener.onUnableToConnect();
        }
    }

    @Override
    public void onConnectionFailed() {
        if (listener != null && inForeground) {
            listener.onUnableToConnect();
        }
    }

    /**
     * The updated context is passed on even when the fragment is in the background, so the flow
     * keeps the device data; onFinish is called only in the foreground.
     */
    @Override
    public void onSetupCompleted(OnboardingContext context) {
        if (listener != null) {
            listener.onContextChanged(context);
            if (inForeground) {
                listener.onFinish();
            }
        }
    }

    @Override
    public void onDiscoveryFailed() {
        if (listener != null && inForeground) {
            listener.onUnableToConnect();
        }
    }

    /**
     * Returns the class's simple name.
     */
    @Override
    public String getBssid() {
        return TAG;
    }
}

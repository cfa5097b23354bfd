/*
 * Shows a looping loading screen while the quick-setup components of a device are fetched, then
 * moves to the inherit page, the soft AP page or a failure page. After onCreate reads the intent
 * bundle and creates the view model, initView starts a 120 s timeout and requests the components.
 * The component observer may trigger an inherit-info fetch, and that result picks the next page.
 * The volatile stopped flag lets only one of the three terminal navigations run. The failure page
 * is opened with request code 103; when it returns OK, a new timeout and a delayed TDP scan
 * refetch the components.
 */
package com.jaltatia.iot.view.quicksetup.discovery.kasa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.Utils.ErrorReporter;
import com.jaltatia.iot.view.quicksetup.base.RemodelOnboardingLoadingUIResourceResolver;
import com.jaltatia.iot.view.quicksetup.base.DeviceViewTypeResolver;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.bulb.BulbInheritBeforeSetQsInfoActivity;
import com.jaltatia.iot.view.quicksetup.bulb.kasa.SoftAPBulbConnectAPKasaActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDevicePairingFailedActivity;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.functional.ThrowingConsumer;

import result.ApiResult;

import app.logging2.AppLog;

import app.device.discovery.ThingDeviceHolder;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import onboarding.CollectionUtils2;

import onboarding.QuickDiscoveryNavigator;

public class DiscoveryDeviceConnectKasaActivity extends BaseActivity implements View.OnClickListener {
    private Handler handler;
    private volatile boolean stopped;
    private BulbQuickSetupViewModel bulbQuickSetupViewModel;
    private Disposable searchDisposable;
    private Disposable resetDisposable;
    private QuickSetupInfoBundle quickSetupInfoBundle = new QuickSetupInfoBundle();
    private String deviceIdMD5;
    private boolean render2ndSoftAPTipPage;
    private boolean needDisplayInherit;
    private String deviceModel = "";

    private KasaLottieAnimationView animationView;
    private AppSVGImageView svgBackgroundView;
    private AppSVGImageView svgForegroundView;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    private void parseComponentResult(QuickSetupComponentResult result) {
        // A result with zero or fewer components, or whatever getComponentCount treats that way,
        // ends the flow on the failure page.
        if (QuickSetupUtils.getComponentCount(result) <= 0) {
            AppLog.logWarning("parseComponentResult fail");
            showFailure("parse component fail");
            return;
        }

        if (quickSetupInfoBundle == null) {
            quickSetupInfoBundle = new QuickSetupInfoBundle();
        }

        quickSetupInfoBundle.setComponentResult(result);

        // The model is overwritten only when a non-empty base model is extracted. Otherwise the
        // model that came with the intent bundle is kept.
        String model = DeviceUtils.extractModelBase(QuickSetupUtils.getDeviceModel(result));
        if (!TextUtils.isEmpty(model)) {
            quickSetupInfoBundle.setDeviceModel(model);
        }

        // When true, goToNextStep fetches inherit info before leaving this page. Otherwise it
        // jumps straight to the soft AP page.
        render2ndSoftAPTipPage = QuickDiscoveryNavigator.shouldCheckInherit(quickSetupInfoBundle);
        goToNextStep();
    }

    /**
     * The flag is cleared before the fetch, so a later component result, for example after a TDP
     * rescan, goes straight to the soft AP page.
     */
    private  void goToNextStep() {
        if (render2ndSoftAPTipPage) {
            render2ndSoftAPTipPage = false;
            bulbQuickSetupViewModel.fetchInheritInfo();
        } else {
            goToSoftApPage();
        }
    }

    /**
     * Called only from the inherit-info observer, after needDisplayInherit has been set there.
     */
    private void goToInheritOrSoftApPage() {
        if (needDisplayInherit) {
            goToInheritPage();
        } else {
            goToSoftApPage();
        }
    }

    private void readIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle fromIntent = intent.getExtras();
        if (fromIntent == null) {
            return;
        }

        QuickSetupInfoBundle bundle = (QuickSetupInfoBundle) fromIntent.getSerializable("quick_setup_bundle");
        // A missing extra keeps the default empty bundle.
        if (bundle != null) {
            quickSetupInfoBundle = bundle;
            deviceModel = DeviceUtils.extractModelBase(bundle.getDeviceModel());
        }
    }

    private void goToSoftApPage() {
        // The first terminal navigation sets stopped. Any later call, or a timer firing
        // afterwards, returns here until onResume clears the flag.
        if (stopped) {
            return;
        }
        stopped = true;
        if (quickSetupInfoBundle == null) {
            quickSetupInfoBundle = new QuickSetupInfoBundle();
        }

        // deviceIdMD5 may have been replaced by the id from a TDP scan. The onboarding type is
        // derived from the bundle's type and model.
        quickSetupInfoBundle.setDeviceIdMD5(deviceIdMD5);
        quickSetupInfoBundle.setOnBoardingType(CollectionUtils2.getOnBoardingType(quickSetupInfoBundle.getDeviceType(), quickSetupInfoBundle.getDeviceModel()));
        quickSetupInfoBundle.setNeedDisplayInherit(needDisplayInherit);
        SoftAPBulbConnectAPKasaActivity.launch(this, quickSetupInfoBundle, null);
    }

    private void goToInheritPage() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (quickSetupInfoBundle == null) {
            quickSetupInfoBundle = new QuickSetupInfoBundle();
            quickSetupInfoBundle.setDeviceIdMD5(deviceIdMD5);
        }

        quickSetupInfoBundle.setNeedDisplayInherit(needDisplayInherit);
        BulbInheritBeforeSetQsInfoActivity.start(this, quickSetupInfoBundle, null);
    }

    /**
     * Disposes the overall timeout and pending handler messages, then opens the failure page with
     * request code 103, which onActivityResult matches to restart.
     */
    private void showFailure(String msg) {
        if (stopped) {
            return;
        }
        stopped = true;
        if (resetDisposable != null) {
            resetDisposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DiscoveryDevicePairingFailedActivity.launchFrom(this, quickSetupInfoBundle != null ? quickSetupInfoBundle.getDeviceModel() : null, 103);
        ErrorReporter.report(DiscoveryDeviceConnectKasaActivity.class, DiscoveryDevicePairingFailedActivity.class, msg);
    }

    private void restartFlow() {
        // A fresh 120 s timeout covers the retry, and the scan starts 2 s later.
        startResetTask();
        AppLog.logWarning("searchDevice 2");
        startInterval();
    }

    private void reFetchComponent() {
        bulbQuickSetupViewModel.fetchQsComponent();
    }

    /** Fails the flow if it has not finished within two minutes. */
    private void startResetTask() {
        // The stopped check drops the timeout if a page has already been opened.
        resetDisposable = Observable.timer(120L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            if (stopped) {
                return;
            }
            showFailure("total timeout, exceed 2min");
        });
    }

    private void startInterval() {
        searchDevice2SecondsLater();
    }

    public static void start(Context context, QuickSetupInfoBundle bundle) {
        Intent intent = new Intent(context, DiscoveryDeviceConnectKasaActivity.class);
        Bundle fromIntent = new Bundle();
        // A null bundle leaves the extras empty, so readIntentBundle keeps the default bundle.
        if (bundle != null) {
            fromIntent.putSerializable("quick_setup_bundle", bundle);
        }
        intent.putExtras(fromIntent);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Marks the flow stopped so pending timers or results cannot navigate after finishing.
        stopped = true;
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from the failure page (code 103) restarts the flow. Anything else goes
        // to the superclass.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 103:
                restartFlow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back does not finish the activity by itself. The
        // navigator decides what closing means.
        trackCloseConn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                trackCloseConn();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, the method returns before the layout, view model or timeout
        // is set up.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.layout_connecting_progress);
        readIntentBundle();
        bulbQuickSetupViewModel = ViewModelProviders.of(this).get(BulbQuickSetupViewModel.class);
        bulbQuickSetupViewModel.setDeviceModel(quickSetupInfoBundle.getDeviceModel());
        init();
    }

    @Override
    public void onDestroy() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (resetDisposable != null) {
            resetDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set when the failure page was opened. onActivityResult runs before
        // onResume, so the restarted timers, which fire later, see false and can proceed.
        stopped = false;
    }

    private void init() {
        handler = new Handler();
        initView();
    }

    private void initView() {
        TextView title = findViewById(R.id.text_title);
        title.setText(getString(R.string.quicksetup_looking_for_plug_new));

        TextView subtitle = findViewById(R.id.text_subtitle);
        subtitle.setText(getString(R.string.wifi_setup_connecting_to_device_text));
        subtitle.setVisibility(View.GONE);

        svgBackgroundView = findViewById(R.id.image_svg_background);
        animationView = findViewById(R.id.view_animation);
        svgForegroundView = findViewById(R.id.image_svg_foreground);

        setupLoadingVisuals();
        observeViewModel();

        // Seeds the id that the soft AP page receives unless a TDP scan replaces it.
        deviceIdMD5 = quickSetupInfoBundle.getDeviceIdMD5();
        bulbQuickSetupViewModel.setDeviceIdMD5(quickSetupInfoBundle.getDeviceIdMD5());

        // The timeout is started before the fetch so that a fetch that never answers still ends on
        // the failure page.
        startResetTask();
        reFetchComponent();
    }

    /**
     * Sets up all visual elements (background, animation, and foreground)
     * during the loading state.
     */
    private void setupLoadingVisuals() {
        setBackgroundImage();
        playLoadingAnimation();
        setForegroundImage();
    }

    /** Starts the looping loading animation. */
    private void playLoadingAnimation() {
        String loadingLottiePath = RemodelOnboardingLoadingUIResourceResolver.getLoadingLottiePath();
        animationView.setAnimation(loadingLottiePath);
        animationView.loop(true);
        animationView.playAnimation();
    }

    /** Sets the SVG background based on the device view type. */
    private void setBackgroundImage() {
        // deviceModel is "" unless the intent bundle supplied one. requireNonNull throws if no
        // view type is resolved for it.
        AddDeviceViewType type = DeviceViewTypeResolver.resolveViewType(deviceModel);
        Objects.requireNonNull(type);
        String backgroundPath = RemodelOnboardingLoadingUIResourceResolver.getBackgroundArtwork(type);
        if (!TextUtils.isEmpty(backgroundPath)) {
            svgBackgroundView.setImageAsset(backgroundPath);
        }
    }

    /** Sets the SVG foreground based on the device view type. */
    private void setForegroundImage() {
        AddDeviceViewType type = DeviceViewTypeResolver.resolveViewType(deviceModel);
        Objects.requireNonNull(type);
        String foregroundPath = RemodelOnboardingLoadingUIResourceResolver.getDeviceGraphic(type);
        if (!TextUtils.isEmpty(foregroundPath)) {
            svgForegroundView.setImageAsset(foregroundPath);
        }
    }

    private void trackCloseConn() {
        QuickDiscoveryNavigator.onCloseClicked(this, quickSetupInfoBundle.getDeviceType(), quickSetupInfoBundle.getDeviceModel(), "SearchDevicePage");
    }


    private void observeViewModel() {
        bulbQuickSetupViewModel.getQsComponentResultLiveData().observe(this, (Observer<ApiResult>) apiResult -> {
            // Error code 0 means success. A null result or any other code fails the flow.
            if (apiResult != null && apiResult.getErrorCode() == 0) {
                parseComponentResult((QuickSetupComponentResult) apiResult.getData());
            } else {
                AppLog.logWarning("getQsComponentResultLiveData fail");
                showFailure("get component fail");
            }
        });

        bulbQuickSetupViewModel.getInheritInfoLiveData().observe(this, (Observer<ApiResult>) apiResult -> {
            if (apiResult != null && apiResult.getErrorCode() == 0) {
                InheritInfoResult result = (InheritInfoResult) apiResult.getData();
                // Missing data counts as no inherit. A failed fetch also falls back to the soft AP
                // page rather than failing the flow.
                needDisplayInherit = result != null && result.isInheritStatus();
            } else {
                needDisplayInherit = false;
            }

            goToInheritOrSoftApPage();

        });
    }

    private ThrowingConsumer<ThingDeviceHolder> handleTdpHolder = holder -> {
        // A holder that is not of the default type fails the flow. Otherwise the scanned id is
        // kept and the components are fetched again, which leads back through
        // parseComponentResult.
        if (!holder.isDefaultType()) {
            AppLog.logWarning("sendTDPBroadcast 4");
            showFailure("TDP scan fail");
            return;
        }

        AppLog.logWarning("sendTDPBroadcast 3");
        deviceIdMD5 = holder.getDeviceIdMd5();
        reFetchComponent();
    };

    private void sendTDPBroadcast() {
        AppLog.logWarning("sendTDPBroadcast 2 deviceIdMD5: " + quickSetupInfoBundle.getDeviceIdMD5());
        // The scan uses the bundle's id, not the field. The subscription is kept so onDestroy can
        // dispose it.
        searchDisposable = bulbQuickSetupViewModel.scanTdpDevice(quickSetupInfoBundle.getDeviceIdMD5()).subscribe(handleTdpHolder);
    }

    private void searchDevice2SecondsLater() {
        Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onSearchTick).subscribe();
    }

    private void onSearchTick(Long v) {
        // Skips the scan if a page was opened, or the activity finished, during the 2 s wait.
        if (stopped) {
            return;
        }
        sendTDPBroadcast();
    }
}

/*
 * Shows the model's name and image and lets the user check whether the phone has joined the
 * device's own Wi-Fi network during soft-AP setup. Tapping the link text checks the phone's Wi-Fi.
 * If the current SSID belongs to the device, it opens the connect-AP screen with that SSID. If
 * Wi-Fi is ready but on another network, it shows a spinner and hides it after 2 s. If Wi-Fi is
 * not ready, it shows a spinner and subscribes to the view model's device-network check. The
 * handler, the destroyed flag and the disposable are shared with onDestroy, which cancels pending
 * work.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityKasaSoftapDeviceSsidEmptyBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import io.reactivex.disposables.Disposable;

import app.device.discovery.ThingDeviceHolder;

import app.functional.ThrowingConsumer;

import onboarding.DeviceModelUtils;
import softap.SoftApLayoutResolver;

public class KasaSoftApDeviceSsidEmptyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "quick_setup_bundle" serializable extra. onCreate calls getDeviceModel on it
     * right away, so callers must launch this screen through launch.
     */
    private QuickSetupInfoBundle infoBundle;

    private ActivityKasaSoftapDeviceSsidEmptyBinding binding;
    private BulbQuickSetupViewModel viewModel;

    private TextView networkContentText;
    private ImageView loadingImage;
    private Animation loadingAnimation;

    private Handler handler;
    /**
     * Set in onDestroy so a delayed timeout that is already running does not touch the views.
     */
    private boolean destroyed;
    private Disposable requestDisposable;

    private void readIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
            }
        }
    }

    public static void launch(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, KasaSoftApDeviceSsidEmptyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void checkNetworkAndProceed() {
        if (WiFiEnvironmentChecker.isWifiReady(this)) {
            String ssid = QuickSetupUtils.getCurrentSsid();
            // Worked cases: Wi-Fi ready and SSID matching goes straight to the connect screen with
            // no spinner. Wi-Fi ready but not matching shows the spinner for 2 s and stays here.
            // Wi-Fi not ready shows the spinner until the network check reports.
            if (QuickSetupUtils.isDeviceSsid(ssid, infoBundle.getDeviceModel())) {
                openConnectAp(ssid);
                return;
            }
            showLoading();
            scheduleTimeout();
        } else {
            showLoading();
            subscribeConnectionState();
        }
    }

    private void showLoading() {
        // The spinner replaces the link text while a check is pending. hideLoading restores the
        // text so the user can tap again.
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(loadingAnimation);
        }
        if (networkContentText != null) {
            networkContentText.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
        }
        if (networkContentText != null) {
            networkContentText.setVisibility(View.VISIBLE);
        }
    }

    private void subscribeConnectionState() {
        // The Disposable is kept so onDestroy can dispose it. On success the consumer opens the
        // connect screen with a null SSID; otherwise it restores the link text.
        requestDisposable = viewModel.checkDeviceNetwork(DeviceModelUtils.getDeviceType(infoBundle.getDeviceModel()))
                .N0(new ThrowingConsumer<ThingDeviceHolder>() {
                    @Override
                    public void accept(ThingDeviceHolder holder) {
                        if (holder.isSuccess()) {
                            openConnectAp(null);
                        } else {
                            hideLoading();
                        }
                    }
                });
    }

    private void scheduleTimeout() {
        // The handler exists only after initView, so an earlier call schedules nothing.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                hideLoading();
            }
        }, 2_000L);
    }

    private void openConnectAp(String ssid) {
        // The ssid is null when this is reached from the network-check path rather than the
        // current-SSID path.
        KasaSoftApConnectDeviceApActivity.start(this, ssid, infoBundle);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_nav_back) {
            onBackPressed();
        } else if (id == R.id.button_link_text) {
            checkNetworkAndProceed();
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.titleText).setHeading();
        AccessibilityUtilsKt.setRoleDescription(binding.titleText, R.id.image_nav_back);

        // Places the link text after the device description in traversal order and announces it as
        // a Button.
        AccessibilityUtilsKt.setTraversalAfter(networkContentText, R.id.tv_device_network_content);
        AccessibilityUtilsKt.defaultDelegate(networkContentText).setClassName(Button.class.getName());


        // Makes the spinner focusable by accessibility services so its "loading" description is
        // read.
        binding.loadingImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        AccessibilityUtilsKt.defaultDelegate(binding.loadingImage)
                .description(this::getLoadingText);
        AccessibilityUtilsKt.defaultDelegate(binding.backButton)
                .description(this::getBackText)
                .setClassName(Button.class.getName());
    }

    private String getLoadingText() {
        return getString(R.string.firmware_update_loading);
    }

    private String getBackText() {
        return getString(R.string.common_back);
    }

    private void initView() {
        // Created on the main thread during onCreate, so delayed callbacks run on the UI thread.
        handler = new Handler();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_common_roate);
        binding.setClickListener(this);
        loadingImage = binding.loadingImage;
        networkContentText = binding.buttonLinkText;

        TextView textView = binding.deviceNetworkContent;
        ImageView imageView = binding.deviceImage;

        textView.setText(getString(R.string.qs_connect_device_network_content_common,
                DeviceModelUtils.getDeviceName(infoBundle.getDeviceModel())));
        imageView.setImageResource(SoftApLayoutResolver.getImageRes(infoBundle.getDeviceModel()));
    }

    /**
     * This method is called when the activity is created.
     *
     * @param savedInstanceState Receives the previous task status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads its fields. The intent must be read before
        // the view model receives the model.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_softap_device_ssid_empty);
        readIntentBundle();
        viewModel = ViewModelProviders.of(this).get(BulbQuickSetupViewModel.class);
        viewModel.setDeviceModel(infoBundle.getDeviceModel());

        initView();
        setupAccessibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the flag, disposes any pending network check, and removes every queued callback
        // (the null token matches all of them) before resetting the spinner.
        destroyed = true;
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        hideLoading();
    }
}

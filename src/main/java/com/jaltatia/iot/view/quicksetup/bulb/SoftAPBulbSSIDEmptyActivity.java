/*
 * Guides a user whose phone is not yet on the device's own network by showing the device name and
 * icon, and tapping the bottom tip checks the connection. With Wi-Fi ready it compares the current
 * SSID to the device model and, on a match, hands the SSID and info bundle to
 * SoftAPConnectBulbActivity. Otherwise it asks the view model, and a default-type result opens the
 * same screen with no SSID. While a check runs, the spinner replaces the tip, which returns after
 * a miss or a two-second wait. The handler, the subscription and the destroyed flag are shared
 * with onDestroy, which stops pending work.
 */
package com.jaltatia.iot.view.quicksetup.bulb;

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

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import io.reactivex.disposables.Disposable;

import app.device.discovery.ThingDeviceHolder;

import utils.CollectionUtils2;

public class SoftAPBulbSSIDEmptyActivity extends BaseActivity {
    /**
     * Milliseconds to wait after an SSID mismatch before the spinner gives way to the tip again.
     */
    private static final int CHECK_DELAYED = 2000;
    private static final String EXTRA_BUNDLE = "quick_setup_bundle";
    /**
     * The info bundle travels as a Serializable extra under EXTRA_BUNDLE, the same key
     * readBundleFromIntent uses to read it back.
     */
    public static void start(Context context, QuickSetupInfoBundle infoBundle) {
        Intent intent = new Intent(context, SoftAPBulbSSIDEmptyActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_BUNDLE, infoBundle);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    private QuickSetupInfoBundle infoBundle;
    private TextView bottomTip;
    private ImageView loadingImage;
    private Disposable disposable;
    private Animation rotateAnimation;
    private Handler handler;
    /**
     * Set in onDestroy so that a delayed runnable which still fires does not touch the views.
     */
    private boolean destroyed;
    private BulbQuickSetupViewModel viewModel;

    private void initAccessibility() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        AccessibilityUtilsKt.setRoleDescription(tvTitle, R.id.toolbar);

        // The bottom tip is read after the network instructions and announced as a button, since
        // it is a clickable TextView.
        bottomTip.setAccessibilityTraversalAfter(R.id.tv_device_network_content);
        AccessibilityActions.setDelegateClassName(bottomTip, Button.class.getName());
        AccessibilityActions.markAsHeading(tvTitle, true);

        View switchVersion = findViewById(R.id.tv_action_switch_ob_version);
        if(switchVersion != null) {
            AccessibilityActions.setDelegateClassName(switchVersion, Button.class.getName());
        }
    }

    private void onBottomTipClick(View view) {
        checkConnection();
    }

    private void initView() {
        handler = new Handler();
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_common_roate);
        loadingImage = findViewById(R.id.iv_device_loading);
        bottomTip = findViewById(R.id.tv_bottom_tip);
        bottomTip.setText(getString(R.string.quicksetup_already_connected));
        // Each tap starts a new check, and showLoading sets the tip to GONE until a result brings
        // it back, so a second tap cannot start while one is pending.
        bottomTip.setOnClickListener(this::onBottomTipClick);

        TextView contentText = findViewById(R.id.tv_device_network_content);
        ImageView ssidIcon = findViewById(R.id.iv_device_ssid_connect);
        contentText.setText(getString(R.string.qs_connect_device_network_content_common,
                CollectionUtils2.getDeviceName(infoBundle.getDeviceModel())));
        ssidIcon.setImageResource(CollectionUtils2.getDeviceIconResId(infoBundle.getDeviceModel()));
    }

    private void readBundleFromIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // Leaves infoBundle null when the intent has no extras, but onCreate and initView
                // read it right away, so this screen expects to be opened through start.
                infoBundle = (QuickSetupInfoBundle) bundle.getSerializable(EXTRA_BUNDLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softap_bulb_ssid_empty);
        setToolbarTitle("");

        // Must come first, because both the view model setup and initView read the device model
        // from infoBundle.
        readBundleFromIntent();
        viewModel = ViewModelProviders.of(this)
                .get(BulbQuickSetupViewModel.class);
        viewModel.setDeviceModel(infoBundle.getDeviceModel());

        initView();
        initAccessibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Disposing the subscription and clearing the handler stop a pending check from opening
        // the connect screen or changing views after the screen is gone.
        if(disposable != null) {
            disposable.dispose();
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        showBottomTip();
    }

    private void openConnectActivity(String ssid) {
        SoftAPConnectBulbActivity.start(this, ssid, infoBundle);
    }

    // With Wi-Fi ready, check the current SSID directly; otherwise ask the view model.
    private void checkConnection() {
        if(WiFiEnvironmentChecker.isWifiReady(this)) {
            String ssid = QuickSetupUtils.getCurrentSsid();

            // On a match the phone already sits on the device's network, so that SSID is passed
            // straight to the connect screen.
            if(QuickSetupUtils.isDeviceSsid(ssid, infoBundle.getDeviceModel())) {
                openConnectActivity(ssid);
            } else {
                // On a mismatch the spinner shows briefly, then the tip comes back so the user can
                // retry after switching networks.
                showLoading();
                delayShowTip();
            }
        } else {
            showLoading();
            subscribeConnectionCheck();
        }
    }

    private void subscribeConnectionCheck() {
        // The device model is wrapped in a one-item list. A default-type holder counts as found
        // and opens the connect screen with a null SSID, while any other holder brings the tip
        // back.
        disposable = viewModel.checkDeviceConnection(CollectionUtils2.toList(infoBundle.getDeviceModel()))
                .subscribe((ThingDeviceHolder holder) -> {
                    if (holder.isDefaultType()) {
                        openConnectActivity(null);
                    } else {
                        showBottomTip();
                    }
                });
    }

    private void delayShowTip() {
        if(this.handler == null) {
            return;
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the view update once onDestroy has run.
                if(destroyed) {
                    return;
                }
                showBottomTip();
            }
        }, CHECK_DELAYED);
    }

    private void showLoading() {
        if(loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);
        }
        if(bottomTip != null) {
            bottomTip.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the rotation and hides the spinner before showing the tip, so the two never appear
     * together.
     */
    private void showBottomTip() {
        if(loadingImage != null) {
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
        }
        if(bottomTip != null) {
            bottomTip.setVisibility(View.VISIBLE);
        }
    }
}

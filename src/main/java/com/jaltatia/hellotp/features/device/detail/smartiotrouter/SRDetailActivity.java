/*
 * Hosts three fragments in one content container: the device detail screen, a speed test and a
 * troubleshoot page. On creation it reads the device id from the launching intent and resolves it
 * to a DeviceContext. It stores that context in the RuleManager singleton, which the fragments
 * read later instead of taking arguments. The speed test and troubleshoot pages open through the
 * internet-status listener callbacks. Back navigation from either page returns to the detail
 * fragment rather than closing the activity.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.discovery.DiscoveryOptions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.smartiotrouter.view.internetstatus.SRInternetStatusView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.config.RuleManager;

@Route(path = "/kasarouter/plugDetail")
public class SRDetailActivity extends TPActivity implements SRInternetStatusView.InternetStatusActionListener {

    private static final String logTag = "SRDetailActivity";

    String deviceId;

    /**
     * Stores the id under "EXTRA_KEY_DEVICE_ID", the same key getDeviceIdFromIntent reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SRDetailActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    /**
     * Must run before showDetailFragment in onCreate, because the fragments read the device
     * context from RuleManager rather than from this activity.
     */
    private void init() {
        deviceId = getDeviceIdFromIntent();

        DeviceContext deviceContext = deviceManager.getAppManager().getDeviceById(deviceId);
        RuleManager.getInstance().setDeviceContext(deviceContext);
    }

    /**
     * Returns "" only when there is no intent; an intent without the extra gives null from
     * getStringExtra, so callers can still receive null.
     */
    private String getDeviceIdFromIntent() {
        String deviceId = "";
        if(getIntent() != null) {
            deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
        return deviceId;
    }

    /**
     * Reuses the instance already registered under the tag, if any, so repeated taps do not stack
     * new speed test fragments.
     */
    public void showSpeedTestFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment =  fragmentManager.findFragmentByTag(SRSpeedTestFragment.fragmentTag);
        if (fragment == null) {
            fragment = new SRSpeedTestFragment();
        }
        showFragment(fragment, SRSpeedTestFragment.fragmentTag, null);
    }

    public void showTroubleShootFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment =  fragmentManager.findFragmentByTag(SRTroubleShootFragment.fragmentTag);
        if (fragment == null) {
            fragment = new SRTroubleShootFragment();
        }
        showFragment(fragment, SRTroubleShootFragment.fragmentTag, null);
    }

    @Override
    public void onTroubleshoot() {
        showTroubleShootFragment();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onSpeedTest() {
        showSpeedTestFragment();
    }
    /**
     * The fragment now in the content container decides the result: the speed test or troubleshoot
     * page returns to the detail screen, and anything else, including an empty container where the
     * lookup yields null, finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AppLog.info(logTag, "onBackPressed");
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(ViewIds.content);
        if( fragment instanceof SRSpeedTestFragment) {
            showDetailFragment();
        } else if( fragment instanceof SRTroubleShootFragment) {
            showDetailFragment();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        init();

        showDetailFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Discovery is restarted with default options on every resume, not only on first launch.
        deviceManager.getAppManager().getDiscoveryManager().startDiscovery(new DiscoveryOptions());
    }

    /**
     * Replaces the container only when the detail fragment is not already added, so calling this
     * while it is showing does nothing; the commit is applied asynchronously.
     */
    public void showDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SRDetailFragment.detailFragmentTag);
        if (fragment == null) {
            fragment = new SRDetailFragment();
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content, fragment, SRDetailFragment
                    .detailFragmentTag).commit();
        }
    }
}

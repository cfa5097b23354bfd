/*
 * Hosts the bulb detail screen. It reads the device id from its launch intent, asks
 * DeviceNamePresenter to load that device, and when showDeviceInfo delivers the trait set, adds
 * the matching colour, tunable-white or dimmable fragment to the content container. onCreate
 * starts loading only while the container holds no fragment, so a restored fragment is kept after
 * recreation.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;

import app.dordero.DeviceInfoView;
import app.dordero.DeviceNameContract;
import app.dordero.DeviceNamePresenter;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import navigation.AppNavigator;

public class SmartBulbDetailActivity extends AbstractMvpActivity<DeviceInfoView, DeviceNameContract> implements DeviceInfoView {

    private String getDeviceIdExtra() {
        // Returns "" when there is no intent. An intent without the extra yields null from
        // getStringExtra.
        String deviceId = "";
        if (getIntent() != null)
            deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        return deviceId;
    }

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SmartBulbDetailActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    private void showFragment(Fragment lbFragment, String TAG) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments passed from showDeviceInfo are freshly created, so they go through the add
        // branch under their TAG.
        if (lbFragment.isAdded()) {
            fragmentManager.beginTransaction().show(lbFragment).commit();
        } else {
            fragmentManager.beginTransaction().add(ViewIds.content, lbFragment, TAG).commit();
        }
    }

    private void init() {
        String deviceId = getDeviceIdExtra();
        presenter.loadDevice(deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Skips loading when a fragment is already in the container, for example one restored
        // after recreation.
        if (getSupportFragmentManager().findFragmentById(ViewIds.content) == null)
            init();
    }

    @Override
    public DeviceNameContract createPresenter() {
        return new DeviceNamePresenter(app.getDatabaseManager().getDeviceRepository());
    }

    @Override
    public void showDeviceInfo(TraitResolver.TraitSet deviceTraitSet) {
        String deviceId = getDeviceIdExtra();
        AbstractSmartBulbDetailFragment fragment;
        String fragmentTag;

        // Traits are checked colour first, then colour temperature, then brightness, and the first
        // match wins. Any other trait set falls back to the dimmable fragment.
        if (deviceTraitSet instanceof TraitResolver.ColorTraits) {
            fragment = SmartBulbColorDetailFragment.newInstance(deviceId);
            fragmentTag = SmartBulbColorDetailFragment.TAG;
        } else if (deviceTraitSet instanceof TraitResolver.ColorTemperatureTraits) {
            fragment = SmartBulbTunableWhiteDetailFragment.newInstance(deviceId);
            fragmentTag = SmartBulbTunableWhiteDetailFragment.TAG;
        } else if (deviceTraitSet instanceof TraitResolver.BrightnessTraits) {
            fragment = SmartBulbDimmableDetailFragment.newInstance(deviceId);
            fragmentTag = SmartBulbDimmableDetailFragment.TAG;
        } else {
            fragment = SmartBulbDimmableDetailFragment.newInstance(deviceId);
            fragmentTag = SmartBulbDimmableDetailFragment.TAG;
        }

        showFragment(fragment, fragmentTag);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then may open the main screen, matching the fragment's toolbar back
        // button.
        finish();
        AppNavigator.openMainIfActive(this);
    }
}

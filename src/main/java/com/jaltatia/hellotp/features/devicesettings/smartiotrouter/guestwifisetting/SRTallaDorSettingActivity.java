/*
 * Guest Wi‑Fi settings screen that switches between three fragments by tag: settings, password and
 * password-change frequency. It relays data between those fragments and TallaDorPresenter.
 * createPresenter takes the router state from RuleManager's device context and builds a
 * TallaDorSettingPresenter. onCreate then calls init, which asks the presenter to load the guest
 * wireless settings. Presenter callbacks choose the page: showGuestAccessPoints stores the access
 * points and shows settings, showProgress shows the password form and hideProgress the frequency
 * form. Form callbacks forward edits to the presenter, and a finished update or showError goes
 * back one page through fragmentStack.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import android.os.Bundle;

import app.config.AppConfig;
import app.config.RuleManager;
import app.device.util.AppIotUtils;
import app.tallador.TallaDorFormView;
import app.resources4.LayoutRes2;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

public class SRTallaDorSettingActivity extends AbstractMvpActivity<TallaDorView, TallaDorPresenter>
        implements TallaDorView, TallaDorFormView {
    private static final String TAG = "SRTallaDorSettingActivity";
    /**
     * onBackPressed reads these tags back from fragmentStack and passes them to showFragmentByTag
     * to show a page again.
     */
    private static final String TAG_GUEST_WIFI_SETTING_FRAGMENT =
            "SRTallaDorSettingActivity.TAG_GUEST_WIFI_SETTING_FRAGMENT";
    private static final String TAG_GUEST_WIFI_PASSWORD_FRAGMENT =
            "SRTallaDorSettingActivity.TAG_GUEST_WIFI_PASSWORD_FRAGMENT";
    private static final String TAG_GUEST_WIFI_PW_FREQUENCY_FRAGMENT =
            "SRTallaDorSettingActivity.TAG_GUEST_WIFI_PW_FREQUENCY_FRAGMENT";

    /**
     * Set only in createPresenter, when the device context is an IOT.ROUTER with a
     * RouterDeviceState; init and showGuestAccessPoints read it.
     */
    private RouterDeviceState routerState;

    /**
     * Reuses a fragment already registered under this tag, so returning to the password page keeps
     * that instance; the settings page is built new every time.
     */
    private SRTallaDorPasswordFragment getPasswordFragment() {
        SRTallaDorPasswordFragment fragment = (SRTallaDorPasswordFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_GUEST_WIFI_PASSWORD_FRAGMENT);
        if (fragment == null) {
            fragment = SRTallaDorPasswordFragment.newInstance();
        }

        return fragment;
    }

    private SRTallaDorSettingFragment getSettingFragment() {
        return SRTallaDorSettingFragment.newInstance();
    }

    private SRTallaDorUpdatePeriodFragment getUpdatePeriodFragment() {
        SRTallaDorUpdatePeriodFragment fragment = (SRTallaDorUpdatePeriodFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_GUEST_WIFI_PW_FREQUENCY_FRAGMENT);
        if (fragment == null) {
            fragment = SRTallaDorUpdatePeriodFragment.newInstance();
        }

        return fragment;
    }

    /**
     * A tag that matches no case leaves fragment null, and showFragment is still called with it.
     */
    private void showFragmentByTag(String tag) {
        Logger2.info(TAG, "showing fragment: " + tag);
        TPFragment fragment = null;
        switch (tag) {
            case TAG_GUEST_WIFI_SETTING_FRAGMENT:
                fragment = getSettingFragment();
                break;
            case TAG_GUEST_WIFI_PASSWORD_FRAGMENT:
                fragment = getPasswordFragment();
                break;
            case TAG_GUEST_WIFI_PW_FREQUENCY_FRAGMENT:
                fragment = getUpdatePeriodFragment();
                break;
            default:
                break;
        }

        showFragment(fragment, tag, null);
    }

    private void init() {
        AccessPoint ap2g = routerState.getGuestAccessPoint2g();
        AccessPoint ap5g = routerState.getGuestAccessPoint5g();

        // Both branches start the load; when both guest access points are already known, the
        // settings page is shown from them first instead of waiting for the presenter.
        if (ap2g != null && ap5g != null) {
            showFragmentByTag(TAG_GUEST_WIFI_SETTING_FRAGMENT);
            getPresenter().loadGuestWireless();
        } else {
            getPresenter().loadGuestWireless();
        }
    }

    @Override
    public TallaDorPresenter createPresenter() {
        DeviceContext dc = RuleManager.getInstance().getDeviceContext();
        UserContext uc = AppIotUtils.newUserContext(AppConfig.getInstance());

        // The type string and the state class must both match for routerState to be set; the
        // presenter is built either way, even when dc is null.
        if (dc != null
                && "IOT.ROUTER".equals(dc.getDeviceType())
                && dc.getDeviceState() != null
                && dc.getDeviceState() instanceof RouterDeviceState) {
            routerState = (RouterDeviceState) dc.getDeviceState();
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(dc)
                .setUserContext(uc)
                .setCheckStatus(true)
                .build();
        return new TallaDorSettingPresenter(deviceRequestContext);
    }

    @Override
    public void showProgress() {
        showFragmentByTag(TAG_GUEST_WIFI_PASSWORD_FRAGMENT);
    }

    @Override
    public void showGuestAccessPoints(AccessPoint ap2g, AccessPoint ap5g) {
        // Stores the loaded access points in routerState before the settings page is shown.
        routerState.setGuestAccessPoint2g(ap2g);
        routerState.setGuestAccessPoint5g(ap5g);
        showFragmentByTag(TAG_GUEST_WIFI_SETTING_FRAGMENT);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void hideProgress() {
        showFragmentByTag(TAG_GUEST_WIFI_PW_FREQUENCY_FRAGMENT);
    }

    /**
     * A saved password or update period returns to the page before the form.
     */
    @Override
    public void onGuestWirelessUpdated() {
        // Goes through onBackPressed, so with only one page left the activity finishes.
        onBackPressed();
    }

    @Override
    public void showError() {
        onBackPressed();
    }

    @Override
    public void showPassword(String password) {
        // The password arrives here from SRTallaDorPasswordFragment after that fragment has
        // checked its length.
        getPresenter().updatePassword(password);
    }

    @Override
    public void showPasswordChangeFrequency(PasswordChangeFrequency frequency) {
        getPresenter().updatePasswordChangeFrequency(frequency);
    }

    @Override
    public void onBackPressed() {
        Logger2.info(TAG, "onBackPressed");
        // An empty stack does nothing. Otherwise the current page and the one beneath it are both
        // popped, and the lower one is shown again by its tag. For example, a stack of [settings,
        // password] pops password, then pops settings, and shows settings again.
        if (!fragmentStack.isEmpty()) {
            if (fragmentStack.size() <= 1) {
                Logger2.info(TAG, "finish activity if 1 page left");
                finish(); // finish activity if only the last page left
                return;
            }
            Logger2.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
            fragmentStack.pop();
            showFragmentByTag(fragmentStack.pop().tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before init because init may show a fragment right away.
        setContentView(LayoutRes2.activity_base_layout);

        init();
    }
}

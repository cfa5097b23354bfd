/*
 * Shows and edits a router's guest Wi-Fi settings: one switch per band (2.4 and 5 GHz), an
 * automatic password-change switch, the SSIDs, the password, the update period and the connected
 * guest count. onCreateView finds the views and attaches listeners, then fills them once from the
 * device state held by RuleManager and hides rows based on the switch states. Each switch listener
 * shows progress on its switch and sends the change to the presenter built in createPresenter. The
 * presenter answers through showBandEnabled and showSettingResult, which set the switch and re-run
 * the visibility helpers. Row taps are passed to the hosting activity when it implements
 * TallaDorFormView.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.config.RuleManager;
import app.device.util.AppIotUtils;
import app.tallador.TallaDorFormView;
import app.tallador.TallaDorSettingView;
import app.tallador.TallaDorSettingPresenter;
import app.tallador.TallaDorStatusView;

public class SRTallaDorSettingFragment extends AbstractMvpFragment<TallaDorStatusView, TallaDorSettingView>
        implements TallaDorStatusView, View.OnClickListener {

    private LinearLayout updatePeriodLayout;
    private LinearLayout guestPasswordLayout;
    private SwitchWithProgressView autoPasswordSwitch;
    private SwitchWithProgressView twoGhzSwitch;
    private SwitchWithProgressView fiveGhzSwitch;
    private Toolbar toolbar;
    private LinearLayout networkNameLayout;
    private LinearLayout passwordLayout;
    private RelativeLayout fiveGWifiLayout;
    private ImageView passwordArrow;
    private View rowDivider;

    private TextViewPlus twoGLabel;
    private TextViewPlus twoGWifiName;
    private TextViewPlus fiveGWifiName;
    private TextViewPlus updatePeriodText;
    private TextViewPlus passwordText;
    private TextViewPlus connectedGuestText;

    /**
     * Set only in loadTallaDorState; stays null if the device context there is missing, is not of
     * type IOT.ROUTER, or holds another state type.
     */
    private RouterDeviceState routerDeviceState;

    /**
     * The hosting activity, set in onAttach only when it implements TallaDorFormView; while null,
     * both row taps in onClick do nothing.
     */
    private TallaDorFormView navigator;

    /**
     * Shows progress on the 2.4 GHz switch, then asks the presenter to turn that band's guest
     * network on or off to match the new checked state; with no presenter yet, nothing happens,
     * not even the progress.
     */
    private CompoundButton.OnCheckedChangeListener twoGhzListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                twoGhzSwitch.showProgress();
                if (isChecked) {
                    getPresenter().enableTallaDor(WirelessBand.BAND_2G);
                } else {
                    getPresenter().disableTallaDor(WirelessBand.BAND_2G);
                }
            }
        }
    };

    /**
     * Works like the 2.4 GHz listener, but for BAND_5G and the 5 GHz switch.
     */
    private CompoundButton.OnCheckedChangeListener fiveGhzListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                fiveGhzSwitch.showProgress();
                if (isChecked) {
                    getPresenter().enableTallaDor(WirelessBand.BAND_5G);
                } else {
                    getPresenter().disableTallaDor(WirelessBand.BAND_5G);
                }
            }
        }
    };

    /**
     * Always sends band BAND_2G: checked maps to DAILY and unchecked to NEVER, so switching
     * automatic change back on sends daily even if weekly or monthly was set before.
     */
    private CompoundButton.OnCheckedChangeListener autoPasswordListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                autoPasswordSwitch.showProgress();
                if (isChecked) {
                    getPresenter().applyTallaDor(WirelessBand.BAND_2G, PasswordChangeFrequency.DAILY, isChecked);
                } else {
                    getPresenter().applyTallaDor(WirelessBand.BAND_2G, PasswordChangeFrequency.NEVER, isChecked);
                }
            }
        }
    };

    /**
     * Maps a frequency to its period label; a constant with no case falls back to the daily label,
     * and a null frequency throws NullPointerException from the enum switch.
     */
    private int getUpdatePeriodTextRes(PasswordChangeFrequency frequency) {
        switch (frequency) {
            case DAILY:
                return StringIds.guest_network_update_period_daily;
            case WEEKLY:
                return StringIds.guest_network_update_period_weekly;
            case MONTHLY:
                return StringIds.guest_network_update_period_monthly;
            case NEVER:
                return StringIds.guest_network_update_period_never;
        }
        return StringIds.guest_network_update_period_daily;
    }

    /**
     * Fills the views only when all of these hold: the device is of type IOT.ROUTER with a
     * RouterDeviceState, both guest access points exist, and the guest client count is not
     * negative. Otherwise every view keeps its inflated content. The 2.4 GHz access point supplies
     * the password and change frequency shown for both bands.
     */
    private void loadTallaDorState() {
        DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();

        if (deviceContext != null && "IOT.ROUTER".equals(deviceContext.getDeviceType())
                && deviceContext.getDeviceState() != null
                && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            routerDeviceState = (RouterDeviceState) deviceContext.getDeviceState();
            final AccessPoint guestAccessPoint2g = routerDeviceState.getGuestAccessPoint2g();
            final AccessPoint guestAccessPoint5g = routerDeviceState.getGuestAccessPoint5g();
            final int clientCount = routerDeviceState.getGuestClientsCount();
            if (guestAccessPoint2g != null && guestAccessPoint5g != null && clientCount >= 0) {
                final boolean isGuestNetwork2gEnabled = guestAccessPoint2g.isEnabled();
                final boolean isGuestNetwork5gEnabled = guestAccessPoint5g.isEnabled();
                // The switches are set before the helpers below, because updateNetworkVisibility
                // and updatePasswordSection decide from the switches' isEnabled state.
                twoGhzSwitch.setEnableState(isGuestNetwork2gEnabled, true);
                fiveGhzSwitch.setEnableState(isGuestNetwork5gEnabled, true);
                twoGWifiName.setText(guestAccessPoint2g.getSsid());
                fiveGWifiName.setText(guestAccessPoint5g.getSsid());
                final boolean isAutoPasswordChange = isAutoPasswordChange(guestAccessPoint2g.getPasswordChangeFrequency());
                autoPasswordSwitch.setEnableState(isAutoPasswordChange, true);
                passwordText.setText(guestAccessPoint2g.getPassword());
                connectedGuestText.setText(String.valueOf(clientCount));
                updateNetworkVisibility();
                updatePasswordSection();
                updateNetworkNameLabel(guestAccessPoint2g.getSsid(), guestAccessPoint5g.getSsid());
            }
        }
    }

    /**
     * Anything other than NEVER, including a null frequency, counts as automatic change on.
     */
    private boolean isAutoPasswordChange(PasswordChangeFrequency passwordChangeFrequency ) {
        return passwordChangeFrequency != PasswordChangeFrequency.NEVER;
    }

    /**
     * True only when neither band switch is enabled, which hides the name and password rows.
     */
    private boolean areGuestBandsDisabled() {
        return !twoGhzSwitch.isEnabled() && !fiveGhzSwitch.isEnabled();
    }

    /**
     * Must run before loadTallaDorState and the presenter callbacks, which all write into the
     * fields found here; the listeners are attached here as well.
     */
    private void initView() {
        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        updatePeriodLayout = (LinearLayout) rootView.findViewById(ViewIds.update_period_layout);
        updatePeriodLayout.setOnClickListener(this);
        guestPasswordLayout = (LinearLayout) rootView.findViewById(ViewIds.guest_password_layout);
        guestPasswordLayout.setOnClickListener(this);
        autoPasswordSwitch = (SwitchWithProgressView) rootView.findViewById(ViewIds.auto_switch);
        autoPasswordSwitch.setOnCheckedChangeListener(autoPasswordListener);
        twoGhzSwitch = (SwitchWithProgressView) rootView.findViewById(ViewIds.two_ghz_switch);
        fiveGhzSwitch = (SwitchWithProgressView) rootView.findViewById(ViewIds.five_ghz_switch);
        twoGhzSwitch.setOnCheckedChangeListener(twoGhzListener);
        fiveGhzSwitch.setOnCheckedChangeListener(fiveGhzListener);
        networkNameLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_network_name);
        passwordLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_layout_password);
        fiveGWifiLayout = (RelativeLayout) rootView.findViewById(ViewIds.five_g_wifi_layout);
        passwordArrow = (ImageView) rootView.findViewById(ViewIds.iv_password_arrow);
        rowDivider = rootView.findViewById(ViewIds.v_row_divider);
        twoGLabel = (TextViewPlus) rootView.findViewById(ViewIds.tv_two_g_label);
        twoGWifiName = (TextViewPlus) rootView.findViewById(ViewIds.tv_2g_wifi_name);
        fiveGWifiName = (TextViewPlus) rootView.findViewById(ViewIds.tv_5g_wifi_name);
        connectedGuestText = (TextViewPlus) rootView.findViewById(ViewIds.tv_connected_guest);
        updatePeriodText = (TextViewPlus) rootView.findViewById(ViewIds.tv_update_period);
        passwordText = (TextViewPlus) rootView.findViewById(ViewIds.tv_password);
        setupToolbar();
    }

    public static SRTallaDorSettingFragment newInstance() {
        SRTallaDorSettingFragment fragment = new SRTallaDorSettingFragment();
        return fragment;
    }

    /**
     * Back navigation finishes the hosting activity; if the layout has no toolbar view, nothing is
     * set up.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setTitle(StringIds.guest_network_title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    // Both bands share one SSID: show a single network name row.
    private void updateNetworkNameLabel(String twoGName, String fiveGName) {
        // Compared ignoring case, so "Guest" and "GUEST" count as one name and the 5 GHz row is
        // hidden; a null 2.4 GHz SSID throws NullPointerException.
        if (twoGName.equalsIgnoreCase(fiveGName)) {
            fiveGWifiLayout.setVisibility(View.GONE);
            twoGLabel.setText(getString(StringIds.network_wifi_name));
        } else {
            fiveGWifiLayout.setVisibility(View.VISIBLE);
            twoGLabel.setText(getString(StringIds.guest_network_2G_wifi_name));
        }
    }

    /**
     * Runs after loading and after each band change, so the rows follow the switches: with both
     * bands off, the name and password rows are hidden; with either band on, both rows show.
     */
    private void updateNetworkVisibility() {
        if (areGuestBandsDisabled()) {
            networkNameLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        } else {
            networkNameLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With automatic change on, the period row shows and the password cannot be edited by hand
     * (arrow hidden). Reads routerDeviceState, so it must run after loadTallaDorState has set it.
     */
    private void updatePasswordSection() {
        if (autoPasswordSwitch.isEnabled()) {
            updatePeriodLayout.setVisibility(View.VISIBLE);
            passwordArrow.setVisibility(View.GONE);
            rowDivider.setVisibility(View.VISIBLE);
            // The period label and password are re-read from the 2.4 GHz guest access point in
            // routerDeviceState.
            final PasswordChangeFrequency passwordChangeFrequency = routerDeviceState.getGuestAccessPoint2g().getPasswordChangeFrequency();
            updatePeriodText.setText(getString(getUpdatePeriodTextRes(passwordChangeFrequency)));
            passwordText.setText(routerDeviceState.getGuestAccessPoint2g().getPassword());
        } else {
            updatePeriodLayout.setVisibility(View.GONE);
            passwordArrow.setVisibility(View.VISIBLE);
            rowDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback after an auto-password change: sets the switch to the reported state,
     * then refreshes the period row and the password arrow.
     */
    @Override
    public void showSettingResult(boolean isChecked) {
        autoPasswordSwitch.setEnableState(isChecked, true);
        updatePasswordSection();
    }

    /**
     * Builds the presenter for the device currently held by RuleManager, with a user context made
     * from AppConfig and status checking turned on.
     */
    @Override
    public TallaDorSettingView createPresenter() {
        DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(userContext)
                .setCheckStatus(Boolean.TRUE)
                .build();
        return new TallaDorSettingPresenter(deviceRequestContext);
    }

    /**
     * Presenter callback after a band change; any band other than BAND_2G updates the 5 GHz
     * switch. Row visibility is then recomputed; for example, turning off the last enabled band
     * hides the name and password rows.
     */
    @Override
    public void showBandEnabled(WirelessBand band, boolean isEnable) {
        if (band == WirelessBand.BAND_2G) {
            twoGhzSwitch.setEnableState(isEnable, true);
        } else {
            fiveGhzSwitch.setEnableState(isEnable, true);
        }
        updateNetworkVisibility();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TallaDorFormView) {
            navigator = (TallaDorFormView) activity;
        }
    }

    /**
     * A tap on the period row calls the host's hideProgress. A tap on the password row calls
     * showProgress only while the arrow is visible, which updatePasswordSection allows only with
     * automatic change off.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.update_period_layout) {
            if (navigator != null) {
                navigator.hideProgress();
            }
        } else if (id == ViewIds.guest_password_layout) {
            if (navigator != null && passwordArrow.getVisibility() == View.VISIBLE) {
                navigator.showProgress();
            }
        }
    }

    /**
     * The order matters: inflate, find the views and attach listeners, fill them from device state
     * (which needs the views), then hide the keyboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_guest_wifi_setting, container, false);
        initView();
        loadTallaDorState();
        hideKeyboard(rootView);
        return  rootView;
    }
}

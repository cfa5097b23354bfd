/*
 * Shows a router's Wi-Fi settings screen with a 2.4 GHz switch, a 5 GHz switch, a name row, a
 * password row and a back arrow, and forwards taps to the hosting activity when it implements
 * WirelessSettingActions. Band states can arrive before or after the views exist, so
 * setSwitchEnableStates stores them in nullable fields and refreshSwitchStates applies whatever is
 * present. onCreateView calls refreshSwitchStates again right after the views are built, so states
 * stored earlier are not lost. Each switch shows its progress indicator until a state for its band
 * has arrived.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.wifisetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WirelessBand;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.wireless.WirelessSettingActions;

public class SRWifiSettingFragment extends TPFragment implements View.OnClickListener {

    private SRWifiSwitchWithProgressView twoGhzSwitch;
    private SRWifiSwitchWithProgressView fiveGhzSwitch;

    private LinearLayout wifiNameLayout;
    private LinearLayout wifiPasswordLayout;
    private ImageView backArrow;

    private WirelessSettingActions callback;
    /**
     * Null means no state has been received for that band yet, and refreshSwitchStates skips the
     * band, so its progress indicator stays visible.
     */
    private Boolean twoGhzEnabled;
    private Boolean fiveGhzEnabled;

    public SRWifiSettingFragment() {

    }

    private void initView() {
        wifiNameLayout = rootView.findViewById(ViewIds.wifi_name_layout);
        wifiPasswordLayout = rootView.findViewById(ViewIds.wifi_password_layout);
        twoGhzSwitch = rootView.findViewById(ViewIds.two_ghz_switch);
        fiveGhzSwitch = rootView.findViewById(ViewIds.five_ghz_switch);
        backArrow = rootView.findViewById(ViewIds.iv_back_arrow);

        wifiNameLayout.setOnClickListener(this);
        wifiPasswordLayout.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        twoGhzSwitch.setWirelessBand(WirelessBand.BAND_2G);
        fiveGhzSwitch.setWirelessBand(WirelessBand.BAND_5G);
        twoGhzSwitch.showProgress();
        fiveGhzSwitch.showProgress();
    }

    /**
     * Each band is handled separately: a known value with no view is kept for later, and a view
     * with no value keeps its spinner.
     */
    private void refreshSwitchStates() {
        if (twoGhzSwitch != null && twoGhzEnabled != null) {
            // showUndo is passed as false because these values come from the device rather than
            // from a user toggle.
            twoGhzSwitch.setEnableState(twoGhzEnabled, false);
        }

        if (fiveGhzSwitch != null && fiveGhzEnabled != null) {
            fiveGhzSwitch.setEnableState(fiveGhzEnabled, false);
        }
    }

    /**
     * If this is called before onCreateView, both switches are still null; the values are kept and
     * applied at the refresh in onCreateView.
     */
    public void setSwitchEnableStates(boolean is2GHzEnabled, boolean is5GHzEnabled) {

        twoGhzEnabled = is2GHzEnabled;
        fiveGhzEnabled = is5GHzEnabled;
        refreshSwitchStates();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = AppController.getInstance();

        // If the activity does not implement the interface, callback stays null and every click
        // below is ignored.
        if (activity instanceof WirelessSettingActions) {
            callback = (WirelessSettingActions) activity;
        }
    }


    @Override
    public void onClick(View v) {
        // The name row calls onWifiNameClick, the password row calls onRefresh, and the back arrow
        // calls onReset.
        if (v.getId() == ViewIds.wifi_name_layout) {

            if (callback != null) {
                callback.onWifiNameClick();
            }
        } else if (v.getId() == ViewIds.wifi_password_layout) {

            if (callback != null) {
                callback.onRefresh();
            }
        } else if (v.getId() == ViewIds.iv_back_arrow) {

            if (callback != null) {
                callback.onReset();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes2.fragment_sr_wifi_setting, container, false);
        initView();
        // This must run after initView: initView puts both switches into progress mode, and this
        // call then replaces progress with any states already stored.
        refreshSwitchStates();
        hideKeyboard(rootView);
        return rootView;
    }
}

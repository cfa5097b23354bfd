/*
 * Asks the user to join the home Wi-Fi network carried in the fragment arguments and moves setup
 * forward once that network is joined. The AccessPoint is read from the arguments in onCreateView,
 * and its SSID is shown in onViewCreated. The primary button opens the system Wi-Fi settings. When
 * the fragment resumes while the app is in the foreground and the phone reports that SSID, the
 * access point goes to AddDeviceContract.onAccessPointSelected without a tap. The link button
 * makes the same handoff without checking the network.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.core.WifiNetworkManager;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.AccessPoint;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;
import devicesetup.LifecycleCallbacks;

public class ConnectToHomeWifiFragment extends TPFragment implements AddDevicePresenter {
    public static String TAG = ConnectToHomeWifiFragment.class.getSimpleName();
    /**
     * The value stored under this key is read back as a Serializable AccessPoint.
     */
    public static String EXTRA_KEY_SSID = TAG + ".EXTRA_KEY_SSID";

    private AddDeviceContract addDeviceContract;

    private AccessPoint accessPoint;

    private LifecycleCallbacks lifecycleCallbacks;

    /**
     * Callers put the AccessPoint under EXTRA_KEY_SSID in args. The bundle is only read later, by
     * readArguments in onCreateView.
     */
    public static ConnectToHomeWifiFragment newInstance(Bundle args) {
        ConnectToHomeWifiFragment fragment = new ConnectToHomeWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments or without the key, accessPoint keeps its current value, which is null
        // on a fresh instance.
        if (args != null && args.containsKey(EXTRA_KEY_SSID)) {
            accessPoint = (AccessPoint) args.getSerializable(EXTRA_KEY_SSID);
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_primary))
                .description(this::getOpenSettingsText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_link_text))
                .description(this::getAlreadyConnectedText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_title))
                .description(this::getTitleText)
                .asHeading();
    }

    /**
     * Returns false when app is null or the current SSID is null or empty. Otherwise it needs an
     * exact, case-sensitive String.equals match, so a connected "Home" against a target "home"
     * gives false.
     */
    private boolean isConnectedToTargetSsid() {
        if (app == null) {
            return false;
        }
        String connectedSsid = WifiNetworkManager.getInstance().getSsid(getActivity());
        return !TextUtils.isEmpty(connectedSsid) && connectedSsid.equals(accessPoint.getSsid());
    }

    private String getOpenSettingsText() {
        return getString(StringIds.open_settings);
    }

    private String getAlreadyConnectedText() {
        return getString(StringIds.quicksetup_already_connected);
    }

    private String getTitleText() {
        return getString(StringIds.connect_to_your_wifi_title);
    }

    /**
     * Proceeds with the stored access point without checking which network the phone is on.
     */
    private void onAlreadyConnectedClicked(View view) {
        addDeviceContract.onAccessPointSelected(accessPoint);
    }

    @Override
    public void attachView(AddDeviceContract addDeviceContract) {
        this.addDeviceContract = addDeviceContract;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores whichever of the two host interfaces the activity implements.
        if (activity instanceof LifecycleCallbacks) {
            lifecycleCallbacks = (LifecycleCallbacks) activity;
        }
        if (activity instanceof AddDeviceContract) {
            addDeviceContract = (AddDeviceContract) activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_connect_to_home_wifi, container, false);
        // Arguments are read here, before onViewCreated needs accessPoint for the SSID label.
        readArguments();
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the Wi-Fi settings screen opened by the
        // primary button. Joining the right network there therefore advances setup without another
        // tap.
        if (app.isInForeground() && addDeviceContract != null && isConnectedToTargetSsid()) {
            addDeviceContract.onAccessPointSelected(accessPoint);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView ssid = (TextView) view.findViewById(ViewIds.tv_ssid);
        ssid.setText(accessPoint.getSsid());

        view.findViewById(ViewIds.button_primary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen. No result is requested; the outcome is
                // checked in onResume instead.
                Intent wifiSettings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettings);
            }
        });

        view.findViewById(ViewIds.button_link_text).setOnClickListener((v) -> onAlreadyConnectedClicked(v));

        setupAccessibility();
    }

}

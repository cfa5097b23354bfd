/*
 * Turns Wi-Fi broadcasts from the platform into calls on the WifiNetworkManager singleton, or into
 * an RSSI entry posted on the default EventBus. The static registerReceiver subscribes a receiver
 * to five Wi-Fi actions, and unregisterReceiver detaches it. Both catch IllegalArgumentException
 * and only log its trace. onReceive branches on the action string, and each branch reads its own
 * extras. Network-state changes refresh the client id in AppConfig before they notify BSSID
 * listeners, while supplicant changes can also raise connection-failure notices.
 */
package com.jaltatia.hellotp.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.brand.ContextReceiverKt;

import app.notify.ValueEntry;

import com.midetec.iot.util.IOTUtils;
import com.jaltatia.hellotp.shared.ValueEnum;
import com.jaltatia.hellotp.util.AppLog;

import app.core.WifiNetworkManager;

import app.config.AppConfig;

import de.greenrobot.event.EventBus;

/**
 * Broadcast Receiver to register on wifi state change events.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = WifiBroadcastReceiver.class.getSimpleName();

    /**
     * The five actions added here are the only ones onReceive has a branch for, so a new branch
     * also needs its action added to this filter. A rejected registration is logged and not
     * rethrown, which leaves the receiver getting no events.
     */
    public static void registerReceiver(Context context, WifiBroadcastReceiver wifiBroadcastReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        try {
            ContextReceiverKt.registerReceiverCompat(context, wifiBroadcastReceiver, filter);
            AppLog.debug(TAG, "registerBroadcastReceiver");
        } catch (IllegalArgumentException ex) {
            AppLog.trace(TAG, AppLog.getStackTraceString(ex));
        }
    }

    public static void unregisterReceiver(Context context, WifiBroadcastReceiver wifiBroadcastReceiver) {
        // A null receiver is skipped outright. Unregistering a receiver the context does not hold
        // throws IllegalArgumentException from the framework, and that is caught and traced below.
        if (wifiBroadcastReceiver == null) {
            return;
        }
        try {
            AppLog.debug(TAG, "unregisterBroadcastReceiver");
            context.unregisterReceiver(wifiBroadcastReceiver);
        } catch (IllegalArgumentException ex) {
            AppLog.trace(TAG, AppLog.getStackTraceString(ex));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The client id is refreshed on every network-state broadcast, before the extra is
            // checked and whatever the network type.
            AppConfig.getInstance().setClientId(IOTUtils.getClientId());
            NetworkInfo newWifiNetwork = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != newWifiNetwork) {
                AppLog.debug(TAG, "State: " + newWifiNetwork.getDetailedState());
                // Only Wi-Fi NetworkInfo is forwarded, and an empty string from stateToString is
                // dropped rather than sent to BSSID listeners.
                if (ConnectivityManager.TYPE_WIFI == newWifiNetwork.getType()) {
                    String state = WifiNetworkManager.getInstance().stateToString(newWifiNetwork.getDetailedState());
                    if (!TextUtils.isEmpty(state)) {
                        WifiNetworkManager.getInstance().notifyBssidListeners(state);
                    }
                }
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            int errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
            AppLog.debug(TAG, "state: " + state.name());
            AppLog.debug(TAG, "supplicantError: " + errorCode);

            // WifiInfo.getDetailedStateOf maps the supplicant state to a
            // NetworkInfo.DetailedState. Unlike the network-state branch, this string goes to
            // BSSID listeners with no empty check.
            String detailedState = WifiNetworkManager.getInstance().stateToString(WifiInfo.getDetailedStateOf(state));
            WifiNetworkManager.getInstance().notifyBssidListeners(detailedState);

            // The error-state check and the authentication check below are independent, so one
            // broadcast can send two failure notices.
            if (WifiNetworkManager.getInstance().isErrorState(WifiInfo.getDetailedStateOf(state))) {
                WifiNetworkManager.getInstance().notifyConnectionFailure("Connection " + detailedState);
            }

            // A missing error extra reads as 0 and is ignored. Of the non-zero codes, only
            // ERROR_AUTHENTICATING sends a notice; any other code is only logged.
            if (errorCode != 0) {
                if (errorCode == WifiManager.ERROR_AUTHENTICATING) {
                    WifiNetworkManager.getInstance().notifyConnectionFailure("Authentication Error");
                }
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            AppLog.debug(TAG, "Scan results are available");

            WifiNetworkManager.getInstance().notifyScanListeners();
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields -1, which is passed as is to wifiStateToString.
            String prevState = WifiNetworkManager.getInstance()
                    .wifiStateToString(intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1));
            String currentState = WifiNetworkManager.getInstance()
                    .wifiStateToString(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1));

            AppLog.debug(TAG, "Wifi previous state: " + prevState);
            AppLog.debug(TAG, "Wifi current state: " + currentState);

            WifiNetworkManager.getInstance().notifyStatusListeners(prevState, currentState);
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing RSSI reads as 0. The value is posted as text, so -65 becomes the string
            // "-65" under RSSI_PHONE.
            int rssiInt = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);
            EventBus.getDefault().post(new ValueEntry(ValueEnum.RSSI_PHONE, String.valueOf(rssiInt)));
        }
    }
}

/*
 * Walks a newly onboarded range extender through quick setup: a name page, then an admin password
 * page, then a success dialog whose extend and don't-extend choices decide where to go next. Each
 * page callback shows a progress dialog and starts a task. The CredentialEvent result closes the
 * dialog and, on success, moves to the next step. After the password succeeds, saveDeviceConfig
 * writes the device record and the uplink fields of the manager's config. The location manager
 * started in onCreate supplies the bad signal check that both dialog choices read.
 */
package com.jaltatia.hellotp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notify.CredentialEvent;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.SetupSuccessfulDualBandDialogFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.hellotp.fragment.SetupPasswordFragment;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.model.BraleRixManager;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import navigation.AppNavigator;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class REQuickSetupActivity extends TPActivity
        implements SetupNameFragment.NameListener,
        SetupPasswordFragment.PasswordListener,
        SetupSuccessfulDualBandDialogFragment.DualBandSetupListener {
    private static final String TAG = "REQuickSetupActivity";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = TAG + ".TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String TAG_SETUP_NAME_FRAGMENT = TAG + ".TAG_SETUP_NAME_FRAGMENT";
    public static final String TAG_SETUP_PASSWORD_FRAGMENT = TAG + ".TAG_SETUP_PASSWORD_FRAGMENT";
    public static final String TAG_SUCCESS_DIALOG_FRAGMENT = TAG + ".TAG_SUCCESS_DIALOG_FRAGMENT";
    private static final String TAG_BAD_SIGNAL_DIALOG_FRAGMENT = TAG + ".TAG_BAD_SIGNAL_DIALOG_FRAGMENT";

    private String password;
    private int stepIndex = 0;
    /**
     * Counts FAILED_UNREACHABLE rename results since onCreate; other failures and successes leave
     * it unchanged.
     */
    private int unreachableCount;

    /**
     * Fetched from the manager and started in initLocationManager. onExtend and onDontExtend read
     * its bad signal check, so it must be set before the success dialog reports a choice.
     */
    private BraleRixManager locationManager;

    /**
     * Reuses a fragment found under the tag and reapplies the setup title and description on every
     * call, so a restored page shows the same texts as a new one.
     */
    private SetupNameFragment getSetupNameFragment() {
        SetupNameFragment fragment =
                (SetupNameFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_NAME_FRAGMENT);

        if (fragment == null) {
            fragment = new SetupNameFragment();
        }

        fragment.setTitle3(getString(StringIds.name_device_title));
        fragment.setMessage(getString(StringIds.name_device_desc));
        return fragment;
    }

    private SetupPasswordFragment getSetupPasswordFragment() {
        SetupPasswordFragment fragment =
                (SetupPasswordFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_PASSWORD_FRAGMENT);

        if (fragment == null) {
            fragment = new SetupPasswordFragment();
        }

        fragment.setTitleText(getString(StringIds.set_password_title));
        fragment.setMessageText(getString(StringIds.set_password_desc));

        return fragment;
    }

    /**
     * On success the record is saved, the band step is sent with the pending config and the
     * onboarding band converted through its string form, and the password page is shown. Among
     * failures, only unreachable ones count. The fifth shows the connection failed dialog, and so
     * does each one after it, because the check is at least five and the count is not lowered
     * here.
     */
    private void onSetDeviceNameResult(StatusType status, String message) {
        cancelProgressDialog2(REQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT);

        if (status == StatusType.SUCCESS) {
            saveCurrentDevice();

            deviceManager.getTaskManager().quickSetupBand(deviceManager.getBrivaLorManager().pendingConfig, WirelessBand.getWirelessBand(deviceManager.getOnboardingManager().getObBand().toString()), Boolean.TRUE, 0);
            showFragment(TAG_SETUP_PASSWORD_FRAGMENT, null);

        } else {
            AppLog.fatal(TAG, "on set device name error: " + message);
            if (status == StatusType.FAILED_UNREACHABLE) {
                unreachableCount++;

                if (unreachableCount >= 5) {
                    showConnectionFailedDialog(
                            getString(StringIds.alert_device_unreachable_title),
                            getString(StringIds.alert_device_unreachable_message)
                    );
                }
            }
        }
    }

    /**
     * Only a successful password result moves on; after a failure the dialog closes and the
     * password page stays for another try.
     */
    private void onSetCredentialsResult(StatusType status, String message) {
        cancelProgressDialog2(REQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(TAG, "on set login credentials success");
            saveDeviceConfig();
        } else {
            AppLog.fatal(TAG, "on set login credentials error: " + message);
        }
    }

    /**
     * Builds the stored record for the new extender from the pending downlink config and host
     * info, stores it, marks the matching uplink connected in the manager's config, and shows the
     * success dialog.
     */
    private void saveDeviceConfig() {
        JSONObject currentDevice = deviceManager.getBrivaLorManager().getCurrentDevice();

        // Prepare the device info.
        if (currentDevice == null) {
            // A first save stamps the added time and marks the device online locally; an existing
            // record keeps its own values.
            currentDevice = new JSONObject();

            try {
                currentDevice.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
                currentDevice.put("KEY_DEVICE_IS_LOCAL_ONLINE", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject downlinkDevice = deviceManager.getBrivaLorManager().pendingConfig;
        WirelessBand wirelessBand = WirelessBand.BAND_2G;
        String downlinkSsid = "";
        String uplinkSsid = "";

        HostInfo info = deviceManager.getBrivaLorManager().getPendingDownlinkHostInfo();

        try {
            // A set 2G downlink SSID records its SSID, passphrase and, when the host info has one,
            // the 2G BSSID, and sets BAND_5G with the 2G uplink SSID; the 5G block mirrors this
            // with BAND_2G. The band kept is the one other than the one found. When both SSIDs are
            // set, the 5G block runs last, giving BAND_2G with the 5G uplink and downlink SSIDs.
            if (!TextUtils.isEmpty(downlinkDevice.optString("KEY_DOWNLINK_2G_SSID", ""))) {
                wirelessBand = WirelessBand.BAND_5G;
                uplinkSsid = deviceManager.getBrivaLorManager().config.optString("KEY_UPLINK_2G_SSID", "");
                downlinkSsid = downlinkDevice.optString("KEY_DOWNLINK_2G_SSID", "");

                currentDevice.put("KEY_RE_SSID_2G", downlinkDevice.optString("KEY_DOWNLINK_2G_SSID", ""));
                currentDevice.put("KEY_RE_PASSPHRASE_2G", downlinkDevice.optString("KEY_DOWNLINK_2G_PASSPHRASE", ""));

                if (info.hasWireless24()) {
                    currentDevice.put("KEY_DEVICE_BSSID_2G", info.getWireless24().getBSSID());
                }
            }

            if (!TextUtils.isEmpty(downlinkDevice.optString("KEY_DOWNLINK_5G_SSID", ""))) {
                wirelessBand = WirelessBand.BAND_2G;
                uplinkSsid = deviceManager.getBrivaLorManager().config.optString("KEY_UPLINK_5G_SSID", "");
                downlinkSsid = downlinkDevice.optString("KEY_DOWNLINK_5G_SSID", "");

                currentDevice.put("KEY_RE_SSID_5G", downlinkDevice.optString("KEY_DOWNLINK_5G_SSID", ""));
                currentDevice.put("KEY_RE_PASSPHRASE_5G", downlinkDevice.optString("KEY_DOWNLINK_5G_PASSPHRASE", ""));

                if (info.hasWireless5()) {
                    currentDevice.put("KEY_DEVICE_BSSID_5G", info.getWireless5().getBSSID());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stores admin as username with the password the manager holds, plus the apply time in
        // epoch milliseconds.
        try {
            currentDevice.put("KEY_RE_USERNAME", "admin");
            currentDevice.put("KEY_RE_PASSWORD", deviceManager.getBrivaLorManager().getPassword());

            // the name the extender gave back after the name page (GET_DEVICE_NAME)
            currentDevice.put("KEY_DEVICE_NAME", deviceManager.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", ""));
            currentDevice.put("KEY_APPLY_CONFIG_TIME", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Add on the newly paired device.
        deviceManager.getBrivaLorManager().setDevice(currentDevice);

        // Update the RE information in the Router Info.
        JSONObject routerInfo = deviceManager.getBrivaLorManager().config;
        // routerInfo is the manager's config object itself, so these puts change it in place.
        // BAND_2G, meaning a 5G downlink was found, marks the 5G uplink connected and enabled with
        // its SSID; BAND_5G does the same for 2G.
        try {
            if (wirelessBand == WirelessBand.BAND_2G) {
                routerInfo.put("KEY_UPLINK_5G_IS_CONNECTED", true);
                routerInfo.put("KEY_UPLINK_5G_ENABLED", true);
                routerInfo.put("KEY_UPLINK_5G_SSID", uplinkSsid);
            } else if (wirelessBand == WirelessBand.BAND_5G) {
                routerInfo.put("KEY_UPLINK_2G_IS_CONNECTED", true);
                routerInfo.put("KEY_UPLINK_2G_ENABLED", true);
                routerInfo.put("KEY_UPLINK_2G_SSID", uplinkSsid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SetupSuccessfulDualBandDialogFragment successDialogFragment = (SetupSuccessfulDualBandDialogFragment)
                getSupportFragmentManager().findFragmentByTag(REQuickSetupActivity.TAG_SUCCESS_DIALOG_FRAGMENT);

        // The dialog is built and shown only when none is registered under its tag, so a repeated
        // success event does not stack a second copy. Its status text reads uplink SSID, the
        // extended message, then downlink SSID.
        if (successDialogFragment == null) {
            successDialogFragment = new SetupSuccessfulDualBandDialogFragment();
            successDialogFragment.setBand(wirelessBand);
            successDialogFragment.setHeadline(downlinkDevice.optString("KEY_DOWNLINK_2G_BSSID", ""));
            successDialogFragment.setStatusText(uplinkSsid + " " + getString(StringIds.setup_success_now_extended) + " " + downlinkSsid + ".");
            successDialogFragment.setSecondaryStatusText(getString(StringIds.setup_success_dual_band));
            successDialogFragment.setDeviceImageResId(DrawableIds.re_success);
            successDialogFragment.show(getSupportFragmentManager(), REQuickSetupActivity.TAG_SUCCESS_DIALOG_FRAGMENT);
        }
    }

    /**
     * Without a bad signal the user goes to the main screen. With one, the bad signal dialog is
     * shown and the manager's bad signal flag is cleared.
     */
    @Override
    public void onDontExtend() {
        if (!locationManager.checkBadSignal()) {
            AppNavigator.openMainIfActive(this);
        } else {
            showBadSignalDialog();
            deviceManager.getBrivaLorManager().setInBadSignal(false);
        }
    }

    /**
     * Fetches the manager's location manager only once but calls start on every call; onCreate is
     * the only caller.
     */
    private void initLocationManager() {
        if (locationManager == null) {
            locationManager =  deviceManager.getBrivaLorManager().getLocationManager();
        }
        locationManager.start();
    }

    /**
     * Records the current bad signal result in the manager before leaving, then opens
     * reconfiguration with the band name and MAC address as extras and finishes, so back does not
     * return to setup.
     */
    @Override
    public void onExtend(WirelessBand wirelessBand, String macAddress) {
        deviceManager.getBrivaLorManager().setInBadSignal(locationManager.checkBadSignal());

        Intent intent = new Intent(this, REReconfigActivity.class);
        intent.putExtra("REReconfigActivity.ARGS_WIRELESS_BAND", wirelessBand.toString());
        intent.putExtra("REReconfigActivity.ARGS_MAC_ADDRESS", macAddress);

        startActivity(intent);

        finish();
    }

    /**
     * Helper method to send user to Location Assistant
     */
    static void onBraleRixRequested(REQuickSetupActivity activity) {
        activity.launchBraleRix();
    }

    /**
     * Passes the raw uplink RSSI to the location assistant and finishes, so backing out of the
     * assistant does not land here.
     */
    private void launchBraleRix() {
        int rssi = deviceManager.getBrivaLorManager().getRawUpLinkRssi();

        Intent intent = new Intent(REQuickSetupActivity.this, BraleRixActivity.class);
        intent.putExtra("LOCATION_ASSISTANCE_RSSI_RAW_RSSI", rssi);
        startActivity(intent);
        finish();
    }

    private void saveCurrentDevice() {
        JSONObject jsonObject = null;

        try {
            jsonObject = deviceManager.getBrivaLorManager().getCurrentDevice();
            if (jsonObject == null) {
                jsonObject = new JSONObject();
                jsonObject.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        deviceManager.getBrivaLorManager().setDevice(jsonObject);
    }

    /**
     * Reuses a dialog registered under the tag and shows it only if it is not yet added, so it
     * never appears twice.
     */
    private void showBadSignalDialog() {
        DoubleChoiceDialogFragment fragment = (DoubleChoiceDialogFragment)
                getSupportFragmentManager().findFragmentByTag(REQuickSetupActivity.TAG_BAD_SIGNAL_DIALOG_FRAGMENT);

        if (fragment == null) {
            fragment = new DoubleChoiceDialogFragment();
        }

        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), REQuickSetupActivity.TAG_BAD_SIGNAL_DIALOG_FRAGMENT);
            // Runs the show transaction at once, so the setters below act on a fragment that is
            // already added.
            getSupportFragmentManager().executePendingTransactions();
        }

        fragment.setTitle(getString(StringIds.re_location_assistant_bad_location_title));
        fragment.setSubTextTwo(getString(StringIds.re_location_assistant_bad_location_message));
        fragment.setImageResource(DrawableIds.icon_bad_location);
        fragment.setSubTextThree(getString(StringIds.re_location_assistant_bad_location_button_text2));
        fragment.setPositiveText(getString(StringIds.re_location_assistant_bad_location_button_text));
        fragment.hideSubText();

        // The main button opens the location assistant; the third text line acts as a link to the
        // main screen.
        fragment.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REQuickSetupActivity.onBraleRixRequested(REQuickSetupActivity.this);
            }
        });

        fragment.setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openMainIfActive(REQuickSetupActivity.this);
            }
        });
    }

    /**
     * Called only on a fresh start. The name page becomes the first stack record, which
     * onBackPressed never pops.
     */
    private void showSetupName() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SetupNameFragment setupNameFragment = getSetupNameFragment();

        fragmentStack.push(new FragmentRecord(TAG_SETUP_NAME_FRAGMENT, null));
        fragmentTransaction.add(ViewIds.content,
                setupNameFragment,
                TAG_SETUP_NAME_FRAGMENT).commit();
    }

    @Override
    public void onNameConfirmed(String name) {
        showProgressDialog2(getString(StringIds.toast_waiting), REQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        deviceManager.getTaskManager().changeDeviceName(name);
    }

    /**
     * Maps the two setup tags to their fragments and gives the inherited overload non-null
     * arguments; any other tag passes a null fragment on.
     */
    public void showFragment(String tag, Bundle arguments) {
        AppLog.info(TAG, "showing fragment: " + tag);

        if (arguments == null) {
            arguments = new Bundle();
        }

        Fragment fragment = null;
        if (tag.equals(TAG_SETUP_NAME_FRAGMENT)) {
            fragment = getSetupNameFragment();
        } else if (tag.equals(TAG_SETUP_PASSWORD_FRAGMENT)) {
            fragment = getSetupPasswordFragment();
        }

        showFragment(fragment, tag, arguments);
    }

    /**
     * Sends the credential with the fixed admin username; the result returns as a SET_CREDENTIAL
     * event.
     */
    @Override
    public void onPasswordSubmitted(String password) {
        this.password = password;

        showProgressDialog2(getString(StringIds.toast_waiting), REQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        deviceManager.getTaskManager().setCredential("admin", password);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Back works only with two or more records: the top record is taken off and the one beneath is
     * popped to be shown again, so the password page returns to the name page. With only the name
     * page left, back is ignored rather than leaving setup.
     */
    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");

        if (fragmentStack.size() > 1) {
            AppLog.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
            fragmentStack.remove(fragmentStack.pop());
            FragmentRecord fragmentRecord = fragmentStack.pop();
            showFragment(fragmentRecord.tag, fragmentRecord.arguments);
        } else {
            AppLog.info(TAG, "back button disabled");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // Connection loss tracking is ignored during setup and turned back on in onDestroy, the
        // reverse of the detail activity.
        deviceManager.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(true);

        // Restored fragments are reattached by the fragment manager, so the name page is added
        // only on a first start.
        if (savedInstanceState == null) {
            showSetupName();
        }

        // Runs on every create, including recreation, like the default name and counter reset
        // below.
        deviceManager.getTaskManager().quickSetupBase();

        try {
            deviceManager.getBrivaLorManager().pendingConfig.put("KEY_DEVICE_NAME", "My Extender");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        unreachableCount = 0;

        initLocationManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceManager.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(false);
    }

    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);
        StatusType status = event.status;
        String message = event.message;

        switch (event.subTask) {
            case SET_DEVICE_NAME:
                onSetDeviceNameResult(status, message);
                break;
            case SET_CREDENTIAL:
                onSetCredentialsResult(status, message);
                break;
        }
    }
}

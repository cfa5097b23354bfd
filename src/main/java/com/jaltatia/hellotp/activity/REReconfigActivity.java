/*
 * Rescans Wi-Fi for one band, lets the user pick an access point, sends the chosen settings
 * together with the MAC address from the intent, and reports the outcome in dialogs. onCreate runs
 * init, which resets the pending config, starts a scan and, after a delay, host discovery. The
 * CredentialEvent that follows hides the waiting dialog, and showNetworksForBand then shows either
 * the select-network screen or the no-Wi-Fi screen. Confirming a network fills the pending config
 * and starts quickSetupBand behind the progress screen. The DISCOVER_NEARBY_RE_HOST event then
 * shows success or failure, and the closing dialogs end through handleBadSignal. The fields band,
 * downlinkSsid, selectedAp and apList are shared state that the fragment getters read again each
 * time a screen is shown.
 */
package com.jaltatia.hellotp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.notify.CredentialEvent;
import app.notify.Timeouts;
import app.presenter.PresenterLifecycle;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.REUnableToReconfigureDialogFragment;
import com.jaltatia.hellotp.dialogfragment.SetupSuccessfulDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootDualBandDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootMoveCloserDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootReconfigureDialogFragment;
import com.jaltatia.hellotp.fragment.NoWifiDetectedFragment;
import com.jaltatia.hellotp.fragment.SetupNetworkListFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.SetupSelectNetworkFragment;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class REReconfigActivity extends TPActivity
        implements SetupSelectNetworkFragment.NetworkSelectionListener, NoWifiDetectedFragment.NoWifiDetectedListener, SetupNetworkListFragment.NetworkListListener,
        PresenterLifecycle, TroubleshootDualBandDialogFragment.DualBandListener, TroubleshootReconfigureDialogFragment.ReconfigureListener,
        TroubleshootMoveCloserDialogFragment.MoveCloserListener, SetupSuccessfulDialogFragment.SetupSuccessfulListener, InstallFailedDialogFragment.InstallFailedListener {


    final private static String TAG = "REReconfigActivity";

    final private static String TAG_PROGRESS_DIALOG_FRAGMENT = TAG + ".TAG_PROGRESS_DIALOG_FRAGMENT";
    final private static String TAG_INSTALL_FAILED_DIALOG_FRAGMENT = TAG + ".TAG_SETUP_FAILED_DIALOG_FRAGMENT";
    final private static String TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT = TAG + ".TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT";
    final private static String TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT = TAG + ".TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT";
    final private static String TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT = TAG + ".TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT";
    final private static String TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT = TAG + ".TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT";
    final private static String TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT = TAG + ".TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT";
    final private static String TAG_BAD_SIGNAL_DIALOG_FRAGMENT = TAG + ".TAG_BAD_SIGNAL_DIALOG_FRAGMENT";

    final private static String TAG_NO_WIFI_FRAGMENT = TAG + ".TAG_NO_WIFI_FRAGMENT";
    final private static String TAG_SELECT_NETWORK_FRAGMENT = TAG + ".TAG_SELECT_NETWORK_FRAGMENT";
    final private static String TAG_NETWORK_LIST_FRAGMENT = TAG + ".TAG_NETWORK_LIST_FRAGMENT";
    final private static String TAG_SETUP_PROGRESS_FRAGMENT = TAG + ".TAG_SETUP_PROGRESS_FRAGMENT";

    /**
     * Intent extra keys read in init: the band's string form and the MAC address later written as
     * the downlink BSSID.
     */
    public final static String ARGS_WIRELESS_BAND = TAG + ".ARGS_WIRELESS_BAND";
    public final static String ARGS_MAC_ADDRESS = TAG + ".ARGS_MAC_ADDRESS";

    /**
     * Starts as BAND_2G and is replaced by the ARGS_WIRELESS_BAND extra when the intent has
     * extras; it decides which scan, SSID keys and config setters are used throughout.
     */
    private WirelessBand band = WirelessBand.BAND_2G;

    private String macAddress = null;
    /**
     * SSID the screens treat as current. It comes from the saved config in showNetworksForBand,
     * from the user's pick in the one-argument onNetworkSelected, or from the pending config after
     * setup starts. It drives sort order, preselection and the success message.
     */
    private String downlinkSsid = null;
    private APInfo selectedAp = null;
    private HostInfo hostInfo = null;
    /**
     * Scan results for the current band; may stay null if the manager returns no list, which
     * showNetworksForBand checks before sorting.
     */
    private List<APInfo> apList = null;
    /**
     * Created in onCreate before init runs, because init posts the delayed host discovery on it.
     */
    private Handler handler;

    /**
     * Per-instance flag so the dual-band troubleshooting dialog appears at most once; after that,
     * troubleshooting on 5G goes to the reconfigure dialog.
     */
    private boolean dualBandTroubleshootShown = false;


    /**
     * Attempts to find APInfo by given SSID
     *
     * @param list list of {@link APInfo} to search for name
     * @param ssid the SSID to find
     * @return the APInfo object if SSID was found, null otherwise
     */
    private APInfo findApBySsid(List<APInfo> list, final String ssid) {
        // Linear scan that returns the first match, comparing trimmed SSIDs on both sides, so "
        // Home" matches "Home ".
        for (APInfo ap : list) {
            if (ap.getSSID().trim().equals(ssid.trim())) {
                return ap;
            }
        }
        return null;
    }

    private void handleBadSignal() {
        // The flag is cleared after either branch, so a later call finishes the activity unless
        // the flag has been set again.
        if (deviceManager.getBrivaLorManager().isInBadSignal()) {
            showBadSignalDialog();
        } else {
            finish();
        }
        deviceManager.getBrivaLorManager().setInBadSignal(false);
    }

    private NoWifiDetectedFragment getNoWifiFragment() {
        NoWifiDetectedFragment noWifiDetectedFragment =
                (NoWifiDetectedFragment) getSupportFragmentManager().findFragmentByTag(TAG_NO_WIFI_FRAGMENT);
        if (noWifiDetectedFragment == null) {
            noWifiDetectedFragment = new NoWifiDetectedFragment();
        }
        // Each getter reuses the fragment already registered under its tag when there is one, and
        // pushes the current activity state into it on every call so a reused fragment is not left
        // showing stale values.
        noWifiDetectedFragment.setBand(band);
        return noWifiDetectedFragment;
    }

    private SetupNetworkListFragment getNetworkListFragment() {
        SetupNetworkListFragment networkListFragment =
                (SetupNetworkListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NETWORK_LIST_FRAGMENT);
        if (networkListFragment == null) {
            networkListFragment = new SetupNetworkListFragment();
        }
        // The list receives the current SSID, list and band at display time, so they must be set
        // before TAG_NETWORK_LIST_FRAGMENT is shown.
        networkListFragment.setSelectedSsid(downlinkSsid);
        networkListFragment.setNetworkList(apList);
        networkListFragment.setBand(band);

        return networkListFragment;
    }

    private SetupProgressFragment getSetupProgressFragment() {
        SetupProgressFragment setupProgressFragment =
                (SetupProgressFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_PROGRESS_FRAGMENT);
        if (setupProgressFragment == null) {
            setupProgressFragment = new SetupProgressFragment();
        }

        setupProgressFragment.setConnectingTitle(getString(StringIds.re_reconfig_progress_title));
        setupProgressFragment.setConnectingText(getString(StringIds.re_reconfig_progress_desc));

        return setupProgressFragment;
    }

    private SetupSelectNetworkFragment getSelectNetworkFragment() {
        SetupSelectNetworkFragment selectNetworkFragment =
                (SetupSelectNetworkFragment) getSupportFragmentManager().findFragmentByTag(TAG_SELECT_NETWORK_FRAGMENT);

        fragmentStack.empty();

        if (selectNetworkFragment == null) {
            selectNetworkFragment = new SetupSelectNetworkFragment();
        }

        selectNetworkFragment.setTitleText(getString(StringIds.re_extending_network_title));
        selectNetworkFragment.setDescText(getString(StringIds.re_extending_network_message1));
        selectNetworkFragment.setWarningText(getString(StringIds.re_extending_network_message2));
        // selectedAp may be null here only if showFragment is called with this tag directly;
        // showNetworksForBand shows this screen only when selectedAp has a non-empty SSID.
        selectNetworkFragment.setApInfo(selectedAp);
        selectNetworkFragment.setWirelessBand(band);

        return selectNetworkFragment;
    }

    private void launchBraleRix() {
        // The raw uplink RSSI is read before the new activity starts and is handed over as an int
        // extra; this activity then finishes so back does not return to it.
        int rssi = deviceManager.getBrivaLorManager().getRawUpLinkRssi();

        Intent braleRixIntent = new Intent(this, BraleRixActivity.class);
        braleRixIntent.putExtra("LOCATION_ASSISTANCE_RSSI_RAW_RSSI", rssi);
        startActivity(braleRixIntent);
        finish();
    }

    private void showNetworksForBand(WirelessBand band) {
        // Reads the device's current config (not pendingConfig) to learn which SSID each band is
        // using now.
        JSONObject responseData = deviceManager.getBrivaLorManager().config;

        fragmentStack.empty();
        if (band == WirelessBand.BAND_2G) {
            downlinkSsid = responseData
                    .optString("KEY_DOWNLINK_2G_SSID", "");
            apList = deviceManager.getBrivaLorManager().getWifi2GList();
        } else {
            downlinkSsid = responseData
                    .optString("KEY_DOWNLINK_5G_SSID", "");
            apList = deviceManager.getBrivaLorManager().getWifi5GList();
        }

        // Sorting before selection puts the current SSID first and the rest by signal. Example:
        // downlinkSsid "Home", list [A -60, Home -80, B -50] becomes [Home, B, A], and selectedAp
        // becomes Home.
        if (apList != null) {
            sortApListBySignal();

            if (!TextUtils.isEmpty(downlinkSsid)) {
                selectedAp = findApBySsid(apList, downlinkSsid);
            }
        }

        // if there is still no selected ap, just grab the top on the list
        // if there are none, it's empty
        if (selectedAp == null) {
            if ((apList != null) && (apList.size() > 0)) {
                selectedAp = apList.get(0);
            }
        }

        // An AP with an empty SSID counts as no usable network and leads to the no-Wi-Fi screen.
        if ((selectedAp != null) && !TextUtils.isEmpty(selectedAp.getSSID())) {
            showFragment(TAG_SELECT_NETWORK_FRAGMENT, null);
        } else {
            showFragment(TAG_NO_WIFI_FRAGMENT, null);
        }
    }

    private void showBadSignalDialog() {
        DoubleChoiceDialogFragment fragment =
                (DoubleChoiceDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_BAD_SIGNAL_DIALOG_FRAGMENT);

        if (fragment == null) {
            fragment = new DoubleChoiceDialogFragment();
        }

        // The dialog is shown only once, but the texts and listeners below are set on every call.
        // executePendingTransactions commits the show immediately rather than queuing it, before
        // those setters touch the fragment.
        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), TAG_BAD_SIGNAL_DIALOG_FRAGMENT);
            getSupportFragmentManager().executePendingTransactions();
        }

        fragment.setTitle(getString(StringIds.re_location_assistant_bad_location_title));
        fragment.setSubTextTwo(getString(StringIds.re_location_assistant_bad_location_message));
        fragment.setImageResource(DrawableIds.icon_bad_location);
        fragment.setSubTextThree(getString(StringIds.re_location_assistant_bad_location_button_text2));
        fragment.setPositiveText(getString(StringIds.re_location_assistant_bad_location_button_text));
        fragment.hideSubText();

        fragment.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBraleRix();
            }
        });

        fragment.setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showInstallFailedDialog() {
        InstallFailedDialogFragment installFailedDialogFragment =
                (InstallFailedDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_INSTALL_FAILED_DIALOG_FRAGMENT);
        // Like the other dialog helpers, this creates and shows a dialog only when none is
        // registered under its tag, so repeated triggers do not stack copies. Its texts travel as
        // fragment arguments, and setCancelable(false) means the user must press its button, which
        // reaches onInstallFailedAction.
        if (installFailedDialogFragment == null) {
            installFailedDialogFragment = new InstallFailedDialogFragment();
            Bundle args = new Bundle();
            args.putString("InstallFailedDialogFragment.ARGS_TITLE", getString(StringIds.re_install_setup_fail_title));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE1", getString(StringIds.re_install_fail_desc1));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE2", getString(StringIds.re_install_fail_desc2));
            args.putString("InstallFailedDialogFragment.ARGS_BUTTON_TEXT", getString(StringIds.button_home_uppercase));
            installFailedDialogFragment.setArguments(args);
            installFailedDialogFragment.setCancelable(false);
            installFailedDialogFragment.show(getSupportFragmentManager(), TAG_INSTALL_FAILED_DIALOG_FRAGMENT);
        }
    }

    private void showSetupSuccessDialog() {
        SetupSuccessfulDialogFragment setupSuccessfulDialogFragment =
                (SetupSuccessfulDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT);

        // Uplink SSID is read from pendingConfig, which onNetworkSelected filled before setup
        // started, for the current band.
        String uplinkSsid = "";
        if (band == WirelessBand.BAND_5G) {
            uplinkSsid = deviceManager.getBrivaLorManager().pendingConfig.optString("KEY_UPLINK_5G_SSID", "");
        } else {
            uplinkSsid = deviceManager.getBrivaLorManager().pendingConfig.optString("KEY_UPLINK_2G_SSID", "");
        }

        if (setupSuccessfulDialogFragment == null) {
            setupSuccessfulDialogFragment = new SetupSuccessfulDialogFragment();
            // The message is the uplink SSID, the localized text and downlinkSsid joined by spaces
            // and ending with a period. It is built only when the dialog is first created.
            setupSuccessfulDialogFragment.setStatusText(uplinkSsid + " " +
                    getString(StringIds.setup_success_now_extended) + " " + downlinkSsid + ".");
            setupSuccessfulDialogFragment.setDeviceImageResId(DrawableIds.re_success);
            setupSuccessfulDialogFragment.show(getSupportFragmentManager(), TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootDualBandDialog() {
        TroubleshootDualBandDialogFragment troubleshootDualBandDialogFragment =
                (TroubleshootDualBandDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT);
        if (troubleshootDualBandDialogFragment == null) {
            troubleshootDualBandDialogFragment = new TroubleshootDualBandDialogFragment();
            troubleshootDualBandDialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootMoveCloserDialog() {
        TroubleshootMoveCloserDialogFragment troubleshootMoveCloserDialogFragment =
                (TroubleshootMoveCloserDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT);
        if (troubleshootMoveCloserDialogFragment == null) {
            troubleshootMoveCloserDialogFragment = new TroubleshootMoveCloserDialogFragment();
            troubleshootMoveCloserDialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootReconfigureDialog() {
        TroubleshootReconfigureDialogFragment troubleshootReconfigureDialogFragment =
                (TroubleshootReconfigureDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT);
        if (troubleshootReconfigureDialogFragment == null) {
            troubleshootReconfigureDialogFragment = new TroubleshootReconfigureDialogFragment();
            troubleshootReconfigureDialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT);
        }
    }

    private void showUnableToReconfigureDialog() {
        REUnableToReconfigureDialogFragment reUnableToReconfigureDialogFragment =
                (REUnableToReconfigureDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT);
        if (reUnableToReconfigureDialogFragment == null) {
            reUnableToReconfigureDialogFragment = new REUnableToReconfigureDialogFragment();
            reUnableToReconfigureDialogFragment.setCancelable(false);
            reUnableToReconfigureDialogFragment.show(getSupportFragmentManager(), TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT);
        }
    }

    /**
     * Sorts apList in place; the caller must ensure apList is not null.
     */
    private void sortApListBySignal() {
        // sort apList by signal rssi
        Collections.sort(apList, new Comparator<APInfo>() {
            @Override
            public int compare(final APInfo lhs, final APInfo rhs) {
                // Null entries are placed after all others.
                int compare = -1;
                if ((lhs == null) || (rhs == null)) {
                    // Both null gives 0; only lhs null gives 1, moving it later; only rhs null
                    // gives -1, keeping lhs earlier.
                    compare = (lhs == null) ? ((rhs == null) ? 0 : 1) : -1;
                } else {
                    // ensure that the extender to reconfigure is at the top of the list,
                    // the following two checks ensure that by resetting compare to
                    // ensure that result always swaps (or not), based on the extender that needs to
                    // be at top of list
                    boolean lhsTop = !TextUtils.isEmpty(downlinkSsid) && lhs.getSSID().trim().equals(downlinkSsid.trim());
                    boolean rhsTop = !TextUtils.isEmpty(downlinkSsid) && rhs.getSSID().trim().equals(downlinkSsid.trim());
                    // When exactly one side matches downlinkSsid, that side wins regardless of
                    // signal. When both or neither match, the order falls through to RSSI.
                    if (lhsTop && !rhsTop) {
                        compare = -1;
                    } else if (rhsTop && !lhsTop) {
                        compare = 1;
                    } else {
                        // otherwise, do the comparison properly
                        compare = Integer.compare(rhs.getRSSI(), lhs.getRSSI());
                    }
                }
                return compare;
            }
        });

    }

    /**
     * Runs after a successful discovery to copy the chosen AP into both uplink and downlink of the
     * saved config for the current band. It does nothing when no AP was selected.
     */
    private void applySelectedApConfig() {
        if (selectedAp != null) {
            if (band == WirelessBand.BAND_2G) {
                deviceManager.getBrivaLorManager().setConfigUplink2G(selectedAp);
                deviceManager.getBrivaLorManager().setConfigDownlink2G(selectedAp);
            } else {
                deviceManager.getBrivaLorManager().setConfigUplink5G(selectedAp);
                deviceManager.getBrivaLorManager().setConfigDownlink5G(selectedAp);
            }
        }
    }

    private void init() {
        // Pending changes from an earlier run are cleared first, since onNetworkSelected adds to
        // pendingConfig and quickSetupBand sends it whole.
        deviceManager.getBrivaLorManager().resetPendingConfig();

        if (getIntent().getExtras() != null) {
            // Without extras the band stays BAND_2G and macAddress stays null. With extras but no
            // MAC key, macAddress becomes an empty string.
            band = WirelessBand.getWirelessBand(getIntent().getExtras()
                    .getString(ARGS_WIRELESS_BAND, WirelessBand.BAND_2G.toString()));

            macAddress = getIntent().getExtras().getString(ARGS_MAC_ADDRESS, "");
        }

        // The waiting dialog stays up until a DISCOVER_WIFI event for this band cancels it in
        // onEventMainThread.
        showProgressDialog2(getString(StringIds.toast_waiting), TAG_PROGRESS_DIALOG_FRAGMENT);

        deviceManager.getTaskManager().startWifiScan(band);
        // Host discovery is posted DEFAULT_CONNECT_TIMEOUT after the scan starts rather than
        // called right away; onRescan repeats the same two steps.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceManager.getTaskManager().discoverWifiHosts(band);
            }
        }, Timeouts.DEFAULT_CONNECT_TIMEOUT);
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onInstallFailedAction() {
        handleBadSignal();
    }

    @Override
    public void onResume2() {

    }

    /**
     * Maps a tag to its prepared fragment and hands it to the base showFragment overload. A
     * missing args becomes an empty Bundle, and an unknown tag passes a null fragment.
     */
    public void showFragment(String tag, Bundle args) {
        Fragment fragment = null;

        AppLog.info(TAG, "showing fragment: " + tag);

        if (args == null) {
            args = new Bundle();
        }

        if (tag.equals(TAG_SELECT_NETWORK_FRAGMENT)) {
            fragment = getSelectNetworkFragment();
        } else if (tag.equals(TAG_NETWORK_LIST_FRAGMENT)) {
            fragment = getNetworkListFragment();
        } else if (tag.equals(TAG_NO_WIFI_FRAGMENT)) {
            fragment = getNoWifiFragment();
        } else if (tag.equals(TAG_SETUP_PROGRESS_FRAGMENT)) {
            fragment = getSetupProgressFragment();
        }

        showFragment(fragment, tag, args);
    }

    @Override
    public void onChangeNetworkRequested() {
        showFragment(TAG_NETWORK_LIST_FRAGMENT, null);
    }

    @Override
    public void onNoClicked() {
        showInstallFailedDialog();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onNetworkSelected(APInfo ap, WirelessBand band) {
        showFragment(TAG_SETUP_PROGRESS_FRAGMENT, null);

        if (band == WirelessBand.BAND_2G) {
            deviceManager.getBrivaLorManager().setPendingUplink2G(ap);
            deviceManager.getBrivaLorManager().setPendingDownlink2G(ap);

            try {
                // The MAC address from the intent is stored as the downlink BSSID; a JSONException
                // is only printed, so setup still continues.
                deviceManager.getBrivaLorManager().pendingConfig.put("KEY_DOWNLINK_2G_BSSID", macAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // if the band connecting to is WEP security, change WEP for pending
            if (ap.getEncryption() == EncryptionCrypto.WEP) {
                deviceManager.getBrivaLorManager().setPendingUplink2GWepIndex(1);
                deviceManager.getBrivaLorManager().setPendingDownlink2GWepIndex(1);
            }
        } else {
            deviceManager.getBrivaLorManager().setPendingUplink5G(ap);
            deviceManager.getBrivaLorManager().setPendingDownlink5G(ap);

            try {
                deviceManager.getBrivaLorManager().pendingConfig.put("KEY_DOWNLINK_5G_BSSID", macAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // if the band connecting to is WEP security, change WEP for pending
            if (ap.getEncryption() == EncryptionCrypto.WEP) {
                deviceManager.getBrivaLorManager().setPendingUplink5GWepIndex(1);
                deviceManager.getBrivaLorManager().setPendingDownlink5GWepIndex(1);
            }
        }

        // downlinkSsid is re-read from the pending config so the later success message uses what
        // was actually staged.
        JSONObject setWifiParams = deviceManager.getBrivaLorManager().pendingConfig;
        if (band == WirelessBand.BAND_2G) {
            downlinkSsid = setWifiParams.optString("KEY_DOWNLINK_2G_SSID", "");
        } else {
            downlinkSsid = setWifiParams.optString("KEY_DOWNLINK_5G_SSID", "");
        }

        // Sends the whole pending config for the activity's band; the result arrives later as a
        // DISCOVER_NEARBY_RE_HOST event.
        deviceManager.getTaskManager().quickSetupBand(deviceManager.getBrivaLorManager().pendingConfig, this.band, false, Timeouts.CONNECT_TIMEOUT);
    }

    @Override
    public void onExitClicked() {
        showFragment(TAG_SELECT_NETWORK_FRAGMENT, null);
    }

    @Override
    public void onExitSetup() {
        showInstallFailedDialog();
    }

    @Override
    public void onTroubleshootingClick() {
        // On 2G, or on 5G after the first time, this goes straight to the reconfigure dialog.
        if (!dualBandTroubleshootShown && band == WirelessBand.BAND_5G) {
            showTroubleshootDualBandDialog();
            dualBandTroubleshootShown = true;
        } else {
            showTroubleshootReconfigureDialog();
        }
    }

    @Override
    public void onNetworkSelected(APInfo apInfo) {
        this.selectedAp = apInfo;
        this.downlinkSsid = apInfo.getSSID();

        sortApListBySignal();

        showFragment(TAG_SELECT_NETWORK_FRAGMENT, null);
    }

    @Override
    public void onSetupFinished() {
        handleBadSignal();
    }

    @Override
    public void onMoreHelp() {
        // get more help
        showTroubleshootMoveCloserDialog();
    }

    @Override
    public void onManualSetupClick() {
    }

    @Override
    public void onRescan() {
        // Same waiting dialog, scan and delayed discovery as init, so the resulting event reruns
        // showNetworksForBand unless the list screen is on top.
        showProgressDialog2(getString(StringIds.toast_waiting), TAG_PROGRESS_DIALOG_FRAGMENT);
        deviceManager.getTaskManager().startWifiScan(band);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceManager.getTaskManager().discoverWifiHosts(band);
            }
        }, Timeouts.DEFAULT_CONNECT_TIMEOUT);
    }

    @Override
    public void onYesClicked() {
        showTroubleshootReconfigureDialog();
    }

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");
        // root page, just leave
        if (fragmentStack.size() <= 1) {
            AppLog.info(TAG, "popping last fragment from stack, finishing activity");
            finish();
            return;
        }

        AppLog.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
        // Back is ignored while the progress screen is on top, so the user cannot leave mid-setup
        // through back.
        if (fragmentStack.peek().tag == TAG_SETUP_PROGRESS_FRAGMENT) {
            AppLog.info(TAG, "disable back for setup progress fragment");
            return;
        }

        // The top record is discarded; the one beneath is then popped and shown again with its
        // saved arguments.
        fragmentStack.remove(fragmentStack.pop());

        FragmentRecord pop = fragmentStack.pop();
        showFragment(pop.tag, pop.arguments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_re_reconfig);

        handler = new Handler();

        getSupportActionBar().hide();

        init();
    }


    /**
     * Receives CredentialEvent results on the main thread. Scan results are ignored unless they
     * are for this activity's band.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);
        StatusType status = event.status;

        switch (event.subTask) {
            case DISCOVER_WIFI_2G_HOSTS:
                if (band == WirelessBand.BAND_2G) {
                    cancelProgressDialog2(TAG_PROGRESS_DIALOG_FRAGMENT);
                    // When the network list is on top, a fresh scan result only dismisses the
                    // waiting dialog and does not replace the list with the select screen.
                    if ((fragmentStack.size() == 0)
                            || !fragmentStack.peek().tag.equals(TAG_NETWORK_LIST_FRAGMENT)) {
                        showNetworksForBand(WirelessBand.BAND_2G);
                    }
                }

                break;

            case DISCOVER_WIFI_5G_HOSTS:
                if (band == WirelessBand.BAND_5G) {
                    cancelProgressDialog2(TAG_PROGRESS_DIALOG_FRAGMENT);
                    if ((fragmentStack.size() == 0)
                            || !fragmentStack.peek().tag.equals(TAG_NETWORK_LIST_FRAGMENT)) {
                        showNetworksForBand(WirelessBand.BAND_5G);
                    }
                }
                break;

            case DISCOVER_NEARBY_RE_HOST:
                // result from the intended target discovery
                if (status == StatusType.SUCCESS) {
                    showSetupSuccessDialog();
                    applySelectedApConfig();
                } else {
                    showUnableToReconfigureDialog();
                }

                break;
        }
    }
}

/*
 * Walks a range extender through setup as a stack of fragment pages: an install guide, a location
 * permission and settings gate, a network picker, a power-up screen, a press-config-button screen
 * and a progress screen. Fragments report user actions through the listener callbacks, which store
 * the chosen AP and band and switch pages by tag through showFragment. Leaving the power-up screen
 * builds a JSON onboarding request from that AP, the phone's Wi-Fi IP address and the config file
 * from the intent extras, and hands it to the onboarding manager. The outcome returns as an
 * AppManagerStatus event that either saves the reported addresses and opens REQuickSetupActivity
 * or shows a failure dialog. While the guide or the Wi-Fi disconnected page is on screen,
 * connection changes swap between those two.
 */
package com.jaltatia.hellotp.activity;

import app.core.AppController;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.activity.RequestCodeGenerator;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import app.notify.AppManagerStatus;
import app.notify.Timeouts;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.presenter.PresenterLifecycle;

import com.jaltatia.hellotp.R;
import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.REUnableToSetupDialogFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragmentResolver;
import com.jaltatia.hellotp.fragment.InstallInfoFragment;
import com.jaltatia.hellotp.fragment.REPressConfigButtonFragment;
import com.jaltatia.hellotp.fragment.SetupJoinNetworkFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.WifiDisconnectedFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;

import location.ConsentFlowController;
import location.LocationCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PromiscuousSetupActivity extends TPActivity implements PresenterLifecycle, SetupJoinNetworkFragment.JoinNetworkListener, REPressConfigButtonFragment.IxvaFenListener, InstallInfoFragment.InstallInfoListener, MessageListener {

    //==============================================================================================
    // Members
    //==============================================================================================

    private static final String TAG = "PromiscuousSetupActivity";

    /**
     * These tags serve both as fragment manager tags and as the keys in fragmentStack records;
     * showFragment(String, Bundle) and onBackPressed pick a page by matching them.
     */
    public static final String TAG_INSTALL_GUIDE_FRAGMENT = "PromiscuousSetupActivity.TAG_INSTALL_GUIDE_FRAGMENT";

    public static final String TAG_JOIN_NETWORK_FRAGMENT = "PromiscuousSetupActivity.TAG_JOIN_NETWORK_FRAGMENT";

    public static final String TAG_WAIT_FOR_POWER_UP_FRAGMENT = "PromiscuousSetupActivity.TAG_WAIT_FOR_POWER_UP_FRAGMENT";

    public static final String TAG_PRESS_CONFIG_BUTTON_FRAGMENT = "PromiscuousSetupActivity.TAG_PRESS_CONFIG_BUTTON_FRAGMENT";

    public static final String TAG_SETUP_PROGRESS_FRAGMENT = "PromiscuousSetupActivity.TAG_SETUP_PROGRESS_FRAGMENT";

    /**
     * showFragment(String, Bundle) has no branch for this tag, so only showWifiStateFragment shows
     * this page, passing the fragment itself.
     */
    private static final String TAG_WIFI_DISCONNECTED_FRAGMENT = "PromiscuousSetupActivity.TAG_WIFI_DISCONNECTED_FRAGMENT";

    /**
     * Configuration file for bundle extra
     */
    public static final String ARGS_CONFIG_FILE_TAG = "PromiscuousSetupActivity.ARGS_CONFIG_FILE_TAG";

    /**
     * Configuration file string sent over by the app to the repeater
     */
    private String configFile = null;
    /**
     * AP selected in the join network step, used for the onboarding request
     */
    private APInfo apInfo = null;
    /**
     * Uplink band of the onboarding
     */
    private WirelessBand band = null;

    /**
     * Request code handed to the location settings check and matched again in onActivityResult.
     */
    public static final int requestLocationSettings = RequestCodeGenerator.next();

    /**
     * When location settings already meet the check, setup goes straight to network selection; a
     * started resolution does nothing here, and its outcome is handled in onActivityResult under
     * requestLocationSettings.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onResolutionStarted() {}

        @Override
        public void onSettingsSatisfied() {
            showJoinNetwork();
        }
    };

    //==============================================================================================
    // Public methods
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        // Only on first creation; after recreation the fragment manager restores its fragments,
        // and adding the guide again would stack a second copy.
        if (savedInstanceState == null) {
            showIxvaFen();
        }

        // configFile stays null when the intent has no extras.
        if (getIntent().getExtras() != null) {
            configFile = getIntent().getExtras().getString(ARGS_CONFIG_FILE_TAG);
        }
    }

    @Override
    protected void onResume() {
        AppLog.info(TAG, "on resume");
        super.onResume();
        // Re-checks Wi-Fi on every resume, because the connection may have changed while the
        // activity was paused.
        showWifiStateFragment(WifiNetworkManager.getInstance().isConnected(this));
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with addConnectionListener in showWifiStateFragment, which registers only while
        // Wi-Fi is down.
        WifiNetworkManager.getInstance().removeConnectionListener(this);
        super.onDestroy();
    }

    protected void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            String tag = ((TPActivity.FragmentRecord) fragmentStack.peek()).tag;
            AppLog.info(TAG, "popping page stack: " + tag);
            // The guide gets the first chance to consume back, for example for its own inner
            // pages; if it declines, setup ends.
            if (tag.equals(TAG_INSTALL_GUIDE_FRAGMENT)) {
                IxvaFenFragment fragment = (IxvaFenFragment) getSupportFragmentManager().findFragmentByTag(TAG_INSTALL_GUIDE_FRAGMENT);
                if (!fragment.handleBack()) {
                    finishActivity();
                }
            } else if (tag.equals(TAG_SETUP_PROGRESS_FRAGMENT)) {
                // do nothing
            } else if (tag.equals(TAG_WIFI_DISCONNECTED_FRAGMENT)) {
                // From the disconnected page, back leaves setup instead of returning to an earlier
                // step.
                finishActivity();
            } else {
                // Drops the top record, then pops the one beneath it and shows that page again
                // with its saved arguments.
                fragmentStack.remove(fragmentStack.pop());
                TPActivity.FragmentRecord record = (TPActivity.FragmentRecord) fragmentStack.pop();
                showFragment(record.tag, record.arguments);
            }
        }
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onResume2() {
        // Three cases: without fine location permission the user is asked, and on grant location
        // settings are checked next; with permission but location mode off only the settings step
        // runs; otherwise network selection opens at once.
        ConsentFlowController consentFlowController = AppController.getInstance().getDeviceClient().getLocationManager();
        if (!consentFlowController.hasFineLocationPermission()) {
            String message = getString(R.string.alert_location_allow_permission_configure_message,
                    DeviceType.RANGE_EXTENDER.getDisplayString(this));
            PermissionDialogs.newRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setActivity(this)
                    .setMessage(message)
                    .setTitle(getResources().getString(R.string.alert_location_allow_permission_title))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                            super.onPermissionsGrant(grantedPermissions);
                            requestLocationAfterGrant(PromiscuousSetupActivity.this);
                        }
                    }).execute();
        } else {
            if (!consentFlowController.isLocationModeOn()) {
                requestLocationPermission();
            } else {
                showJoinNetwork();
            }
        }
    }

    @Override
    public void onReceive(String event) {
        AppLog.debug(TAG, "onWifiStatusChanged: " + event);

        // Only connect and disconnect events change the page; any other event is just logged.
        if (event.equals("Connected") || event.equals("Disconnected")) {
            showWifiStateFragment(WifiNetworkManager.getInstance().isConnected(this));
        }

    }

    @Override
    public void onJoinNetwork(APInfo apInfo, WirelessBand band) {
        AppLog.debug(TAG, "onOBInfoReceived: " + apInfo.getSSID() + ", band: " + band);

        // Kept for sendOnboardingRequest, which runs when the user leaves the power-up screen that
        // is shown next.
        this.apInfo = apInfo;
        this.band = band;

        Bundle args = new Bundle();
        // InstallInfoFragment reads its title, message and image from these bundle keys.
        args.putString("InstallInfoFragment.ARGS_TITLE", getString(R.string.re_install_wait_power_up_title));
        args.putString("InstallInfoFragment.ARGS_MESSAGE", getString(R.string.re_install_wait_power_up_desc));
        args.putInt("InstallInfoFragment.ARGS_RES_ID", R.drawable.graphic_powerup);
        showFragment(TAG_WAIT_FOR_POWER_UP_FRAGMENT, args);
    }

    @Override
    public void onNextClicked2() {
        showFragment(TAG_SETUP_PROGRESS_FRAGMENT, null);
        // The progress page is shown first, then the onboarding manager's countdown is started
        // with the seventy-second timeout.
        startOnboardingCountdown();
    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onNextClicked() {
        AppLog.info(TAG, "onNext");
        String tag = ((TPActivity.FragmentRecord) fragmentStack.peek()).tag;
        // Acts only when the power-up page is on top; the press-config page is shown before the
        // request goes out, so it is on screen while the device answers.
        if (tag.equals(TAG_WAIT_FOR_POWER_UP_FRAGMENT)) {
            showFragment(TAG_PRESS_CONFIG_BUTTON_FRAGMENT, null);
            sendOnboardingRequest();
        }
    }

    @Override
    public void onExitSetup() {
        AppLog.info(TAG, "onExit");
        showInstallFailedDialog();
    }

    @Override
    public void onExitClicked() {
        fragmentStack.empty();
        // Records the guide as the page beneath the network picker shown next.
        fragmentStack.push(new TPActivity.FragmentRecord(TAG_INSTALL_GUIDE_FRAGMENT, null));
        showFragment(TAG_JOIN_NETWORK_FRAGMENT, null);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (requestCode == requestLocationSettings) {
            // RESULT_OK continues to network selection; a cancel is only logged and the current
            // page stays.
            if (resultCode == Activity.RESULT_OK) {
                AppLog.debug(TAG, "onActivityResult: Location Settings are now satisfied");
                showJoinNetwork();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppLog.debug(TAG, "onActivityResult: Location Settings were not changed by the user");
            }
        }
    }

    private void requestLocationPermission() {
        ConsentFlowController consentFlowController = AppController.getInstance().getDeviceClient().getLocationManager();

        // With Play services the settings check can offer an in-app resolution reported through
        // locationCallback or onActivityResult; without it a dialog asking the user to turn on
        // location is shown instead.
        if (AppStoreLauncher.isPlayServicesAvailable(this)) {
            consentFlowController.checkLocationSettings2(this, locationCallback, requestLocationSettings);
        } else {
            String dialogTag = "TAG_REQUEST_LOCATION_SETTINGS";
            consentFlowController.createEnableLocationDialog(this, R.style.AppDialogAlert).showSafely(this, dialogTag);
        }
    }

    public void showFragment(String tag, Bundle args) {
        AppLog.info(TAG, "showing fragment: " + tag);
        // Guarantees a non-null Bundle for the overload below.
        if (args == null) {
            args = new Bundle();
        }

        Fragment fragment = null;
        invalidateOptionsMenu();
        if (tag.equals(TAG_INSTALL_GUIDE_FRAGMENT)) {
            fragment = getIxvaFenFragment();
        } else if (tag.equals(TAG_JOIN_NETWORK_FRAGMENT)) {
            fragment = getJoinNetworkFragment();
        } else if (tag.equals(TAG_PRESS_CONFIG_BUTTON_FRAGMENT)) {
            fragment = getPressConfigButtonFragment();
        } else if (tag.equals(TAG_SETUP_PROGRESS_FRAGMENT)) {
            fragment = getSetupProgressFragment();
        } else if (tag.equalsIgnoreCase(TAG_WAIT_FOR_POWER_UP_FRAGMENT)) {
            fragment = getInstallInfoFragment();
        }
        // A tag with no branch here, such as the Wi-Fi disconnected tag, reaches the overload with
        // a null fragment.
        showFragment(fragment, tag, args);
    }

    //==============================================================================================
    // Private methods
    //==============================================================================================
    static void requestLocationAfterGrant(PromiscuousSetupActivity activity) {
        // Lets the anonymous PermissionCallback in onResume2 reach the private
        // requestLocationPermission.
        activity.requestLocationPermission();
    }

    static void showJoinNetworkFragment(PromiscuousSetupActivity activity) {
        activity.showJoinNetwork();
    }

    private void showWifiStateFragment(boolean wifiEnabled) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Only swaps pages while the guide or the disconnected page fills the content area; on
        // later steps Wi-Fi changes are ignored here.
        if (fragment != null && (fragment instanceof IxvaFenFragment || fragment instanceof WifiDisconnectedFragment)) {
            String tag;
            if (!wifiEnabled) {
                tag = TAG_WIFI_DISCONNECTED_FRAGMENT;
                // Listening starts only while disconnected, so onReceive can bring the guide back
                // once Wi-Fi reconnects.
                WifiNetworkManager.getInstance().addConnectionListener(this);
                // Reuses an existing fragment by tag before creating a new one, so the same
                // instance is shown again.
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = WifiDisconnectedFragment.newInstance(DeviceType.RANGE_EXTENDER.ordinal());
                }
            } else {
                tag = TAG_INSTALL_GUIDE_FRAGMENT;
                WifiNetworkManager.getInstance().removeConnectionListener(this);

                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = getIxvaFenFragment();
                }
            }
            showFragment(fragment, tag, null);
        }
    }

    private void showJoinNetwork() {
        showFragment(TAG_JOIN_NETWORK_FRAGMENT, null);
    }

    private AbstractIxvaFenFragment getIxvaFenFragment() {
        // Reuses the guide already held by the fragment manager, otherwise asks the resolver for
        // one for the range extender.
        AbstractIxvaFenFragment fragment = (AbstractIxvaFenFragment) getSupportFragmentManager().findFragmentByTag(TAG_INSTALL_GUIDE_FRAGMENT);

        if (fragment == null) {
            fragment = IxvaFenFragmentResolver.createGuideFragment(DeviceType.RANGE_EXTENDER);
        }

        // The device type is always written into the arguments; setArguments is called only when
        // the fragment had no Bundle yet.
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            bundle.putSerializable("IxvaFenFragment_deviceType", DeviceType.RANGE_EXTENDER);
        } else {
            bundle = new Bundle();
            bundle.putSerializable("IxvaFenFragment_deviceType", DeviceType.RANGE_EXTENDER);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private REPressConfigButtonFragment getPressConfigButtonFragment() {
        REPressConfigButtonFragment fragment = (REPressConfigButtonFragment) getSupportFragmentManager().findFragmentByTag(TAG_PRESS_CONFIG_BUTTON_FRAGMENT);

        if (fragment == null) {
            fragment = new REPressConfigButtonFragment();
        }

        return fragment;
    }

    private SetupJoinNetworkFragment getJoinNetworkFragment() {
        SetupJoinNetworkFragment fragment = (SetupJoinNetworkFragment) getSupportFragmentManager().findFragmentByTag(TAG_JOIN_NETWORK_FRAGMENT);

        if (fragment == null) {
            fragment = new SetupJoinNetworkFragment();
        }

        return fragment;
    }

    private SetupProgressFragment getSetupProgressFragment() {
        SetupProgressFragment fragment = (SetupProgressFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_PROGRESS_FRAGMENT);
        if (fragment == null) {
            fragment = new SetupProgressFragment();
        }

        fragment.setConnectingTitle(getString(R.string.re_install_configuring_title));
        fragment.setConnectingText(getString(R.string.re_reconfig_progress_desc));

        return fragment;
    }

    private Fragment getInstallInfoFragment() {
        InstallInfoFragment fragment = (InstallInfoFragment) getSupportFragmentManager().findFragmentByTag(TAG_WAIT_FOR_POWER_UP_FRAGMENT);

        if (fragment == null) {
            fragment = new InstallInfoFragment();
        }

        return fragment;
    }

    private void sendOnboardingRequest() {
        AppLog.info(TAG, "make onboarding request");
        JSONObject obj = new JSONObject();
        // Takes the phone's current Wi-Fi IP as an int and turns it into dotted text for the
        // request.
        WifiInfo connectionInfo = ((WifiManager) (getApplicationContext().getSystemService(Context.WIFI_SERVICE))).getConnectionInfo();
        String ipAddress = Formatter.formatIpAddress(connectionInfo.getIpAddress());
        try {
            // A null configFile leaves this key out, since org.json drops a key put with a null
            // value.
            obj.put("ONBOARD_CONFIG_FILE", configFile);

            WirelessBand uplinkBand = WirelessBand.BAND_2G;
            // If WifiNetworkManager accepts the AP's channel the uplink is sent as 2.4 GHz,
            // otherwise as 5 GHz.
            if (WifiNetworkManager.getInstance().isValidChannel(apInfo.getChannel())) {
                uplinkBand = WirelessBand.BAND_2G;
                obj.put("ONBOARD_UPLINK_BAND", uplinkBand.toString());
            } else {
                uplinkBand = WirelessBand.BAND_5G;
                obj.put("ONBOARD_UPLINK_BAND", uplinkBand.toString());
            }
            // Replaces the band stored by onJoinNetwork; showUnableToSetupDialog reads this value
            // to choose its wording.
            band = uplinkBand;

            EncryptionCrypto encryptionCrypto = apInfo.getEncryption();
            String securityOnboardingString = apInfo.getSecurityOnboardingString();
            // A missing encryption is sent as NONE, so toString below always has an object.
            if (encryptionCrypto == null)
                encryptionCrypto = EncryptionCrypto.NONE;
            String encryptionOnboardingString = encryptionCrypto.toString();

            obj.put("ssid", apInfo.getSSID());
            obj.put("bssid", apInfo.getBSSID());
            obj.put("passphrase", apInfo.getPassphrase());
            obj.put("security", securityOnboardingString);
            obj.put("encryption", encryptionOnboardingString);
            obj.put("channel", apInfo.getChannel());
            obj.put("port", 9658);
            obj.put("ip_address", ipAddress);
        } catch (JSONException e) {
            // If building the JSON fails, whatever fields were already added are still sent below.
            e.printStackTrace();
        }

        // The payload carries the network passphrase, so it is not logged
        AppLog.info(TAG, "onboarding data prepared");
        // The onboarding manager gets the request as a JSON string; its reply comes back through
        // onEventMainThread.
        AppController.getInstance().getOnboardingManager().startOnboarding(obj.toString());
    }

    public void onEventMainThread(AppManagerStatus appStatus) {
        AppManagerNotification notify = appStatus.notification;
        StatusType status = appStatus.status;
        String obj = appStatus.message;
        AppLog.info(TAG, "onEventMainThread: " + notify.toString());
        // Only the onboarding reply is handled; every other notification is logged and ignored.
        switch (notify) {
            case ONBOARDING_REQ_ACTION: {
                if (status == StatusType.SUCCESS) {
                    AppLog.debug(TAG, "onboarding success");
                    // The saved details must be in place before REQuickSetupActivity starts, and
                    // finish keeps back from returning to this flow.
                    saveOnboardInfo(obj);
                    Intent intent = new Intent(this, REQuickSetupActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AppLog.debug(TAG, "onboarding failed");
                    // Any non-success status ends with the failure dialog rather than a retry.
                    showUnableToSetupDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reads the extender's 2.4 GHz and 5 GHz addresses from the reply and stores the uplink AP the
     * onboarding manager used in the shared config.
     */
    private void saveOnboardInfo(String result) {
        AppLog.info(TAG, "saveOnboardInfo: " + result);
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject cloudPrefs = AppController.getInstance().getBrivaLorManager().config;
            // optString returns an empty string for a missing key, so the isEmpty checks below
            // skip that band.
            String bssid2g = obj.optString("W2.4G Mac");
            String bssid5g = obj.optString("W5G Mac");

            cloudPrefs.put("KEY_DEVICE_NAME", "My Extender");

            // The band here comes from the onboarding manager, not from this activity's band
            // field.
            if (AppController.getInstance().getOnboardingManager().getObBand() == WirelessBand.BAND_5G) {
                APInfo apInfo5G = AppController.getInstance().getOnboardingManager().getOBHostInfo().getWireless5();
                AppController.getInstance().getBrivaLorManager().setPendingDownlink5G(apInfo5G);
                AppController.getInstance().getBrivaLorManager().config.put("KEY_UPLINK_5G_SSID", apInfo5G.getSSID());
            } else {
                APInfo apInfo = AppController.getInstance().getOnboardingManager().getOBHostInfo().getWireless24();
                AppController.getInstance().getBrivaLorManager().setPendingDownlink2G(apInfo);
                AppController.getInstance().getBrivaLorManager().config.put("KEY_UPLINK_2G_SSID", apInfo.getSSID());
            }

            // The quick set-up reads the extender's addresses from the pending downlinks too.
            JSONObject pending = AppController.getInstance().getBrivaLorManager().pendingConfig;
            if (!TextUtils.isEmpty(bssid2g)) {
                cloudPrefs.put("KEY_DOWNLINK_2G_BSSID", bssid2g);
                // Each address goes to both the saved config and the pending config, and only when
                // the reply holds it.
                pending.put("KEY_DOWNLINK_2G_BSSID", bssid2g);
            }
            if (!TextUtils.isEmpty(bssid5g)) {
                cloudPrefs.put("KEY_DOWNLINK_5G_BSSID", bssid5g);
                pending.put("KEY_DOWNLINK_5G_BSSID", bssid5g);
            }
        } catch (JSONException e) {
            // A malformed reply is only printed; the quick setup activity still starts.
            e.printStackTrace();
        }
    }

    private void showInstallFailedDialog() {
        // Looking the dialog up by tag keeps a second copy from being shown while one is already
        // open.
        InstallFailedDialogFragment dialog = (InstallFailedDialogFragment) getSupportFragmentManager().findFragmentByTag("InstallFailedDialogFragment");
        if (dialog == null) {
            dialog = new InstallFailedDialogFragment();
            Bundle args = new Bundle();
            args.putString("InstallFailedDialogFragment.ARGS_TITLE", getString(R.string.re_install_fail_title));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE1", getString(R.string.re_install_fail_desc1));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE2", getString(R.string.re_install_fail_desc2));

            if (getSupportFragmentManager() != null && !dialog.isVisible() && !isFinishing()) {
                dialog.setArguments(args);
                // Not cancelable, so the user has to close it through the dialog's own controls.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "InstallFailedDialogFragment");
            }
        }
    }

    private void showUnableToSetupDialog() {
        REUnableToSetupDialogFragment dialog = (REUnableToSetupDialogFragment) getSupportFragmentManager().findFragmentByTag("REUnableToSetupDialogFragment");
        if (dialog == null) {
            dialog = new REUnableToSetupDialogFragment();
            if (getSupportFragmentManager() != null && !dialog.isVisible() && !isFinishing()) {
                dialog.setCancelable(false);
                // A 2.4 GHz failure asks for the band message; any other band value, including
                // null, asks for the subtitle.
                if (band == WirelessBand.BAND_2G) {
                    dialog.requestMessageBand();
                } else {
                    dialog.requestSubtitle();
                }
                dialog.show(getSupportFragmentManager(), "REUnableToSetupDialogFragment");
            }
        }
    }

    private void startOnboardingCountdown() {
        AppLog.info(TAG, "start onboarding countdown");
        AppController.getInstance().getOnboardingManager().startOnboardingCountdown(Timeouts.SEVENTY_SECONDS);
    }

    private void showIxvaFen() {
        // Adds the guide straight to the content area and pushes its record, so it sits at the
        // bottom of the page stack that onBackPressed reads.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AbstractIxvaFenFragment guideFragment = getIxvaFenFragment();
        fragmentStack.push(new TPActivity.FragmentRecord(TAG_INSTALL_GUIDE_FRAGMENT, null));
        transaction.add(R.id.content, guideFragment, TAG_INSTALL_GUIDE_FRAGMENT).commit();
    }
}

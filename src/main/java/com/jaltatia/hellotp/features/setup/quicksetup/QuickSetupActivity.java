/*
 * Drives quick setup of a device: it reads the saved SSID, device type and JSON device context
 * from its intent, and builds a presenter from them and the app's settings. On a fresh start it
 * asks that presenter to load device info, set the timezone, configure the device and, when logged
 * in, bind it to the cloud. The presenter answers through the view callbacks here, which show the
 * first page once the device is ready, then pick or list Wi-Fi networks from scan results and move
 * to the progress page once a password is entered. Pages are fragments looked up by tag and reused
 * when already present, and they are tracked on the inherited fragmentStack, which back navigation
 * pops. A firmware-update result from another activity is passed to the progress page, and soft AP
 * setup hands off to another activity.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.data.ISession;
import com.jaltatia.hellotp.data.SetupConfig;
import com.jaltatia.hellotp.dialogfragment.CheckYourRouterDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareActivity;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateResult;
import com.jaltatia.hellotp.features.setup.AbstractQuickSetupActivity;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.UnsecuredNetworkFragment;
import com.jaltatia.hellotp.fragment.ConfigProgressFragment;
import com.jaltatia.hellotp.fragment.ConnectToYourWifiFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.OnboardingDefaults;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.DialogHelper;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.CustomizeIconFragment;
import com.jaltatia.smarthome.QuickSetupNoNetworkFragment;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Serves as the view for the presenter and as the listener and host for its child fragments, so
 * most public methods here are callbacks that turn presenter or fragment events into page changes.
 */
public class QuickSetupActivity extends AbstractQuickSetupActivity implements NoWifiDetectedFragment.Listener, QuickSetupChangeAliasFragment.Listener, QuickSetupContract.QuickSetupView, QuickSetupHost {
    private static final String TAG = "QuickSetupActivity";
    public static final String TAG_SCAN_NO_NETWORK_FRAGMENT = "QuickSetupActivity.TAG_SCAN_NO_NETWORK_FRAGMENT";
    public static final String TAG_JOIN_NETWORK_FRAGMENT = "QuickSetupActivity.TAG_JOIN_NETWORK_FRAGMENT";
    public static final String TAG_NETWORK_LIST_FRAGMENT = "QuickSetupActivity.TAG_NETWORK_LIST_FRAGMENT";
    public static final String TAG_PROGRESS_DIALOG_FRAGMENT = "QuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT";
    public static final String TAG_CHANGE_LABEL_FRAGMENT = "QuickSetupActivity.TAG_CHANGE_LABEL_FRAGMENT";
    public static final String TAG_CUSTOM_ICON_FRAGMENT = "QuickSetupActivity.TAG_CUSTOM_ICON_FRAGMENT";
    public static final String TAG_CONFIG_SP_PROGRESS_FRAGMENT = "QuickSetupActivity.TAG_CONFIG_SP_PROGRESS_FRAGMENT";
    public static final String TAG_DEVICE_CONFIGURED_FRAGMENT = "QuickSetupActivity.TAG_DEVICE_CONFIGURED_FRAGMENT";
    public static final String TAG_MANUAL_SET_WIFI_FRAGMENT = "QuickSetupActivity.TAG_MANUAL_SET_WIFI_FRAGMENT";
    public static final String TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT = "QuickSetupActivity.TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT";
    public static final String TAG_UNSECURED_NETWORK_FRAGMENT = "QuickSetupActivity.TAG_UNSECURED_NETWORK_FRAGMENT";
    public static final String TAG_NO_WIFI_DETECTED_FRAGMENT = "QuickSetupActivity.TAG_NO_WIFI_DETECTED_FRAGMENT";

    public static final String EXTRA_SAVED_SSID = "QuickSetupActivity.EXTRA_SAVED_SSID";
    public static final String EXTRA_DEVICE_CONTEXT = "QuickSetupActivity.EXTRA_DEVICE_CONTEXT";

    /**
     * Filled by setScanResults or onScanResults and read by joinBestNetwork and showNetworkList.
     */
    private List<TPScanResult> scanResults;
    /**
     * This field, deviceType and deviceContext stay null until readExtras runs inside
     * buildPresenter, and stay null if the intent lacks them.
     */
    private String savedSsid;
    private DeviceType deviceType;
    protected DeviceContextImpl deviceContext;

    /**
     * Only non-empty or non-null values are written, so readExtras sees null for any value that
     * was skipped here. The device context travels as JSON and is parsed back into a
     * DeviceContextImpl.
     */
    public static Intent createIntent(Context context, String savedSsid, DeviceType deviceType, DeviceContext deviceContext) {
        Intent intent = new Intent(context, QuickSetupActivity.class);
        if (!TextUtils.isEmpty(savedSsid)) {
            intent.putExtra(EXTRA_SAVED_SSID, savedSsid);
        }
        if (deviceType != null) {
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        }
        if (deviceContext != null) {
            intent.putExtra(EXTRA_DEVICE_CONTEXT, JsonUtils.toJson(deviceContext));
        }
        return intent;
    }

    /**
     * The content view and fragment tags are set on every creation, but the progress dialog and
     * setup flow start only on a fresh launch, so a recreated activity does not run the device
     * configuration again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_quick_setup);
        registerFragmentTags();
        if (savedInstanceState == null) {
            showInitialProgress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through onBackPressed so it follows the same stack rules,
        // yet the superclass result is still returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Logger2.info(TAG, "onBackPressed");
        TPFragment f = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // With one page or fewer, or while the progress page is showing, nothing is popped and
        // super is not called, so the press is consumed.
        if (fragmentStack.size() <= 1 || f instanceof ConfigProgressFragment) {
            Logger2.info(TAG, "finish activity if 1 page left");
        } else {
            if (!fragmentStack.isEmpty()) {
                Logger2.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
                // Two records are popped: the current page, then the page below it, which is shown
                // again with its saved arguments. With a stack of A, B, C, record C is dropped and
                // B is shown again.
                fragmentStack.remove(fragmentStack.pop());
                TPActivity.FragmentRecord e = fragmentStack.pop();
                showFragment(e.tag, e.getArguments());
            }
        }
    }


    @Override
    public MvpPresenter createPresenter() {
        // createPresenter and createBasePresenter both build a fresh presenter, and each call also
        // rereads the intent extras.
        return buildPresenter();
    }

    @Override
    public BasePresenter createBasePresenter() {
        return buildPresenter();
    }

    /**
     * The progress dialog appears before startSetupFlow, and onDeviceReady dismisses it.
     */
    protected void showInitialProgress() {
        showProgressDialog(getString(R.string.toast_processing), TAG_PROGRESS_DIALOG_FRAGMENT);
        startSetupFlow();
    }

    protected void registerFragmentTags() {
        // Registers these three page tags with the superclass through addFragmentTags.
        addFragmentTags(new String[]{TAG_DEVICE_CONFIGURED_FRAGMENT, TAG_CHANGE_LABEL_FRAGMENT, TAG_CUSTOM_ICON_FRAGMENT});
    }

    @Override
    protected void onNotConnectedToDeviceWifi() {
        super.onNotConnectedToDeviceWifi();
        trackEvent("not_connected_to_device_wifi");
    }

    public void scanNetworks(boolean autoScan) {
        // Uses the same dialog tag as the other progress steps, so onScanResults or
        // onNetworkScanFailed dismisses it.
        showProgressDialog(getString(R.string.scanning_for_networks), TAG_PROGRESS_DIALOG_FRAGMENT);
        ((QuickSetupContract.QuickSetupPresenter) getPresenter()).scanNetworks(autoScan);
    }


    // Prefers the saved secured network, then any secured one, then the first result.
    private void joinBestNetwork() {
        // Sorting comes first, so the fallback in the last step takes the first entry of the
        // sorted list rather than of the raw scan. A key type of 0 is treated here as an unsecured
        // network.
        TPScanResult.sortTPScanResults(scanResults, savedSsid);
        for (TPScanResult result : scanResults) {
            // When savedSsid is null, equals returns false for every result and the search falls
            // through to the next loop.
            if (result.getSSID().equals(savedSsid) && result.getKeyType() != 0) {
                showJoinNetworkFragment(result);
                return;
            }
        }

        for (TPScanResult result : scanResults) {
            if (result.getKeyType() != 0) {
                showJoinNetworkFragment(result);
                return;
            }
        }
        // Needs at least one result, which onScanResults ensures by calling this only when the
        // list is non-empty.
        showJoinNetworkFragment(scanResults.get(0));
    }


    public void showJoinNetworkFragment(TPScanResult tpScanResult) {
        Bundle bundle = new Bundle();
        // The list fragment sends the chosen network back through onNetworkSelected, which reaches
        // this method too.
        bundle.putSerializable("QuickSetupJoinNetWorkFragment.ARGS_SCAN_RESULT", tpScanResult);
        showFragment(TAG_JOIN_NETWORK_FRAGMENT, bundle);
    }

    @Override
    public void showNetworkList() {
        Bundle data = new Bundle();
        int num = scanResults.size();
        // An empty scan shows the no-network page with no arguments instead of a list.
        if (num <= 0) {
            showFragment(TAG_SCAN_NO_NETWORK_FRAGMENT, null);
        } else {
            data.putInt("num", num);
            // Each result is stored under its index as a string, with the count under "num". Three
            // results give the keys "0", "1" and "2" and num set to 3.
            for (int i = 0; i < num; i++) {
                data.putSerializable(String.valueOf(i), scanResults.get(i));
            }
            data.putString("QuickSetupNetWorkListFragment.TAG_CURRENT_SSID", savedSsid);
            // deviceType.name() requires the device type to have been read from the extras.
            data.putSerializable("QuickSetupNetWorkListFragment.ARG_DEVICE_TYPE", deviceType.name());
            data.putString("QuickSetupNetWorkListFragment.ARG_LIST_TYPE", QuickSetupNetWorkListFragment.ListType.TPSCANRESULT_LIST.name());
            showFragment(TAG_NETWORK_LIST_FRAGMENT, data);
        }
    }


    public void showConfigProgress(TPScanResult tpScanResult, String pwd) {
        Bundle data = new Bundle();
        data.putSerializable("ConfigSPProgressFragment.ARG_SCAN_RESULT", tpScanResult);
        data.putString("ConfigSPProgressFragment.ARG_PASSWORD", pwd);
        // The device context is serialized into a string, so the progress fragment gets its own
        // copy.
        data.putInt("ConfigProgressFragment.ARG_ONBOARDING_TIME_OUT", OnboardingDefaults.ONBOARDING_TIME_OUT);
        data.putString("ConfigSPProgressFragment.ARG_DEVICE_CONTEXT", Utils.serialize(deviceContext));
        showFragment(TAG_CONFIG_SP_PROGRESS_FRAGMENT, data);
    }


    private void showFirstPage() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Defaults to the change-alias page and switches to the configured-device page when
        // isDeviceConfigured returns true.
        String target = TAG_CHANGE_LABEL_FRAGMENT;

        Fragment f = getChangeAliasFragment();
        if (isDeviceConfigured()) {
            target = TAG_DEVICE_CONFIGURED_FRAGMENT;
            f = getDeviceConfiguredFragment();
        }
        // The record is pushed with null arguments, and the fragment is added in a direct
        // transaction instead of through showFragment.
        fragmentStack.push(new TPActivity.FragmentRecord(target, null));
        if (!f.E()) {
            ft.a(R.id.content, f, target).b();
        }
    }


    public void showFragment(String targetFragment, Bundle data) {
        Logger2.info(TAG, "showing fragment: " + targetFragment);
        Fragment f = null;
        // A null bundle is replaced with an empty one, so displayFragment always gets arguments.
        if (data == null)
            data = new Bundle();

        if (targetFragment.equals(TAG_DEVICE_CONFIGURED_FRAGMENT)) {
            f = getDeviceConfiguredFragment();
        } else if (targetFragment.equals(TAG_CHANGE_LABEL_FRAGMENT)) {
            f = getChangeAliasFragment();
        } else if (targetFragment.equals(TAG_CUSTOM_ICON_FRAGMENT)) {
            f = getCustomIconFragment();
        } else if (targetFragment.equals(TAG_SCAN_NO_NETWORK_FRAGMENT)) {
            f = getNoNetworkFragment();
        } else if (targetFragment.equals(TAG_JOIN_NETWORK_FRAGMENT)) {
            f = getJoinNetworkFragment();
        } else if (targetFragment.equals(TAG_NETWORK_LIST_FRAGMENT)) {
            f = getNetworkListFragment();
        } else if (targetFragment.equals(TAG_CONFIG_SP_PROGRESS_FRAGMENT)) {
            f = getConfigProgressFragment();
        } else if (targetFragment.equals(TAG_MANUAL_SET_WIFI_FRAGMENT)) {
            f = getManualSetWifiFragment();
        } else if (targetFragment.equals(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT)) {
            f = getConnectToYourWifiFragment();
        } else if (targetFragment.equals(TAG_UNSECURED_NETWORK_FRAGMENT)) {
            f = getUnsecuredNetworkFragment();
        } else if (targetFragment.equals(TAG_NO_WIFI_DETECTED_FRAGMENT)) {
            f = getNoWifiDetectedFragment();
        }
        // Any tag not matched above leaves f null when it reaches displayFragment.
        displayFragment(f, targetFragment, data);
    }

    private QuickSetupDeviceConfiguredFragment getDeviceConfiguredFragment() {
        // Each getter below first looks for a fragment already registered under its tag and
        // creates one only if none is found, so a restored instance is reused along with its
        // state.
        QuickSetupDeviceConfiguredFragment targetFragment = (QuickSetupDeviceConfiguredFragment) getSupportFragmentManager().findFragmentByTag(TAG_DEVICE_CONFIGURED_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = QuickSetupDeviceConfiguredFragment.newInstance(deviceContext, deviceType);
        }
        return targetFragment;
    }

    private QuickSetupChangeAliasFragment getChangeAliasFragment() {
        QuickSetupChangeAliasFragment targetFragment = (QuickSetupChangeAliasFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_LABEL_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = QuickSetupChangeAliasFragment.newInstance(deviceContext, deviceType);
        }
        return targetFragment;
    }

    private CustomizeIconFragment getCustomIconFragment() {
        CustomizeIconFragment targetFragment = (CustomizeIconFragment) getSupportFragmentManager().findFragmentByTag(TAG_CUSTOM_ICON_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = new CustomizeIconFragment();
        }
        return targetFragment;
    }

    private QuickSetupNoNetworkFragment getNoNetworkFragment() {
        QuickSetupNoNetworkFragment targetFragment = (QuickSetupNoNetworkFragment) getSupportFragmentManager().findFragmentByTag(TAG_SCAN_NO_NETWORK_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = new QuickSetupNoNetworkFragment();
        }
        return targetFragment;
    }

    private QuickSetupJoinNetWorkFragment getJoinNetworkFragment() {
        QuickSetupJoinNetWorkFragment targetFragment = (QuickSetupJoinNetWorkFragment) getSupportFragmentManager().findFragmentByTag(TAG_JOIN_NETWORK_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = new QuickSetupJoinNetWorkFragment();
        }
        return targetFragment;
    }

    private QuickSetupNetWorkListFragment getNetworkListFragment() {
        QuickSetupNetWorkListFragment targetFragment = (QuickSetupNetWorkListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NETWORK_LIST_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = new QuickSetupNetWorkListFragment();
        }
        return targetFragment;
    }

    private ConfigProgressFragment getConfigProgressFragment() {
        ConfigProgressFragment targetFragment = (ConfigProgressFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONFIG_SP_PROGRESS_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = new ConfigProgressFragment();
        }
        return targetFragment;
    }

    private QuickSetupManualSetWifiFragment getManualSetWifiFragment() {
        QuickSetupManualSetWifiFragment targetFragment = (QuickSetupManualSetWifiFragment) getSupportFragmentManager().findFragmentByTag(TAG_MANUAL_SET_WIFI_FRAGMENT);
        if (targetFragment == null) {
            targetFragment = QuickSetupManualSetWifiFragment.newInstance(deviceContext);
        }
        return targetFragment;
    }

    private ConnectToYourWifiFragment getConnectToYourWifiFragment() {
        ConnectToYourWifiFragment fragment = (ConnectToYourWifiFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT);
        if (fragment == null) {
            fragment = new ConnectToYourWifiFragment();
        }
        return fragment;
    }

    private UnsecuredNetworkFragment getUnsecuredNetworkFragment() {
        UnsecuredNetworkFragment fragment = (UnsecuredNetworkFragment) getSupportFragmentManager().findFragmentByTag(TAG_UNSECURED_NETWORK_FRAGMENT);
        if (fragment == null) {
            fragment = new UnsecuredNetworkFragment();
        }
        return fragment;
    }

    private NoWifiDetectedFragment getNoWifiDetectedFragment() {
        NoWifiDetectedFragment fragment = (NoWifiDetectedFragment) getSupportFragmentManager().findFragmentByTag(TAG_NO_WIFI_DETECTED_FRAGMENT);
        if (fragment == null) {
            fragment = new NoWifiDetectedFragment();
        }
        return fragment;
    }


    // A device still carrying its factory default alias has not been configured yet.
    protected boolean isDeviceConfigured() {
        // Because both sides are lowercased first, the prefix check ignores case.
        String devAlias = deviceContext.getDeviceAlias();
        Logger2.info(TAG, "deviceAlias: " + devAlias);
        // A device bound to the cloud counts as configured whatever its alias. An empty alias
        // counts as not configured.
        if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) return true;
        else if (TextUtils.isEmpty(devAlias)) return false;
        else if (deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_PLUG_MINI) {
            // The plug prefix is 19 characters long, so a length of 23 means exactly four
            // characters follow it. A longer or shorter alias with that prefix counts as
            // configured.
            if (devAlias.length() == 23 && devAlias.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase())) {
                return false;
            }
        } else if (deviceType == DeviceType.SMART_SWITCH) {
            // The switch prefix is 21 characters long, so a length of 25 also leaves four
            // characters after it.
            if (devAlias.length() == 25 && devAlias.toLowerCase().startsWith("TP-LINK_Smart Switch_".toLowerCase())) {
                return false;
            }
        } else if (deviceType == DeviceType.SMART_BULB) {
            // The bulb prefix is 19 characters long, so a length of 23 leaves four characters
            // after it.
            if (devAlias.length() == 23 && devAlias.toLowerCase().startsWith("TP-LINK_Smart Bulb_".toLowerCase())) {
                return false;
            }
        }
        // Any other device type, or an alias that does not match its default pattern, counts as
        // configured.
        return true;
    }

    private void readExtras() {
        // With no extras at all, all three fields keep their current values.
        if (getIntent().getExtras() != null) {
            savedSsid = getIntent().getExtras().getString(EXTRA_SAVED_SSID);
            deviceType = (DeviceType) getIntent().getExtras().getSerializable(EXTRA_DEVICE_TYPE);
            String deviceContextJson = getIntent().getStringExtra(EXTRA_DEVICE_CONTEXT);
            // An empty or missing JSON string leaves deviceContext unchanged instead of parsing
            // it.
            if (!TextUtils.isEmpty(deviceContextJson)) {
                deviceContext = JsonUtils.fromJson(deviceContextJson, DeviceContextImpl.class);
            }
        }
    }

    @Override
    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public DeviceType getDeviceType() {
        return deviceType;
    }

    public QuickSetupContract.QuickSetupPresenter buildPresenter() {
        // The extras must be read first, because the device context read here is passed into the
        // presenter.
        readExtras();
        AppConfig appConfig = AppConfig.getOrCreateInstance(appContext);
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(appContext);
        String timezoneId = appContext.getUserSettings().getTimezoneId();
        // The user's saved timezone comes first, and the device timezone is used only when that
        // setting is empty.
        if (TextUtils.isEmpty(timezoneId)) timezoneId = timeZoneInfo.getTimezoneId();
        ISession session = appContext.getSessionComponent().getSession();
        return new QuickSetupPresenterImpl(appContext.getUserSettings(), appConfig, deviceContext, timeZoneInfo, timezoneId, appContext.getSessionComponent().getDeviceRegistry(), new SetupConfig(appContext.getSessionComponent().getDeviceRegistry()), session);
    }

    /**
     * The presenter calls are made in this order: device info, timezone and device configuration,
     * then the cloud binding if the user is logged in, then type-specific steps.
     */
    protected void startSetupFlow() {
        ((QuickSetupContract.QuickSetupPresenter) getPresenter()).loadDeviceInfo();
        ((QuickSetupContract.QuickSetupPresenter) getPresenter()).configureTimezone();
        ((QuickSetupContract.QuickSetupPresenter) getPresenter()).configureDevice();
        if (((AppContext) appContext).isLoggedIn()) {
            ((QuickSetupContract.QuickSetupPresenter) getPresenter()).bindToCloud();
        }
        // Switching on deviceType needs it to be non-null, since a switch on a null enum throws
        // NullPointerException. Bulbs get a scan and bulb configuration, plugs get only a scan,
        // and other types skip both.
        switch (deviceType) {
            case SMART_BULB:
                ((QuickSetupContract.QuickSetupPresenter) getPresenter()).loadScanResults();
                ((QuickSetupContract.QuickSetupPresenter) getPresenter()).configureBulb();
                break;
            case SMART_PLUG:
            case SMART_PLUG_MINI:
                ((QuickSetupContract.QuickSetupPresenter) getPresenter()).loadScanResults();
                break;
        }
    }

    @Override
    public void onDeviceReady() {
        dismissDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        // When the activity is in the background, the dialog dismiss is skipped as well and no
        // first page is shown.
        if (isForeground) {
            showFirstPage();
        }
    }

    @Override
    public void onFinishSetup() {

    }

    @Override
    public void setScanResults(List scanResults) {
        // Stores the list only and does not refresh any page, unlike onScanResults.
        this.scanResults = scanResults;
    }

    @Override
    public void requestScan(boolean updateRouterResult) {
        scanNetworks(updateRouterResult);
    }

    @Override
    public void onNetworkPasswordEntered(TPScanResult tpScanResult, String pwd) {
        showConfigProgress(tpScanResult, pwd);
    }

    @Override
    public void onScanResults(List<TPScanResult> scanResults) {
        dismissDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        this.scanResults = scanResults;
        // An empty scan only dismisses the dialog and shows no page.
        if (scanResults.size() > 0) {
            // If the network list is already on top, it is rebuilt with the new results. Otherwise
            // the best network is joined automatically, and both paths need the activity to be in
            // the foreground.
            if (fragmentStack.empty() || !TAG_NETWORK_LIST_FRAGMENT.equals(fragmentStack.peek().tag)) {
                if (isForeground) {
                    joinBestNetwork();
                }
            } else if (isForeground) {
                showNetworkList();
            }
        }
    }

    @Override
    public void onNetworkSelected(TPScanResult item) {
        showJoinNetworkFragment(item);
    }

    @Override
    public void showChangeAlias() {
        showFragment(QuickSetupActivity.TAG_CHANGE_LABEL_FRAGMENT, null);
    }

    @Override
    public void showManualSetWifi() {
        showFragment(QuickSetupActivity.TAG_MANUAL_SET_WIFI_FRAGMENT, null);
    }

    @Override
    public void showConnectToYourWifi(Bundle bundle) {
        showFragment(QuickSetupActivity.TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT, bundle);
    }

    @Override
    public void showCustomIcon() {
        showFragment(QuickSetupActivity.TAG_CUSTOM_ICON_FRAGMENT, null);
    }

    @Override
    public void onUnsecuredNetwork() {
        trackEvent("open_network_not_supported");
        showFragment(QuickSetupActivity.TAG_UNSECURED_NETWORK_FRAGMENT, null);
    }

    @Override
    public void onNetworkScanFailed() {
        dismissDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        trackEvent("device_network_scan_failed");
        Bundle bundle = new Bundle();
        // The message is formatted with the device type's display string, which needs deviceType
        // to be set.
        bundle.putString("NoWifiDetectedFragment.EXTRA_TEXT",
                getString(R.string.wifi_no_network_message, deviceType.getDisplayString(this)));
        showFragment(QuickSetupActivity.TAG_NO_WIFI_DETECTED_FRAGMENT, bundle);
    }

    @Override
    public void onScanAgain(String password) {
        // Rescans with autoScan set to true. The password argument is not passed on.
        showProgressDialog(getString(R.string.scanning_for_networks), TAG_PROGRESS_DIALOG_FRAGMENT);
        ((QuickSetupContract.QuickSetupPresenter) getPresenter()).scanNetworks(true);
    }

    @Override
    public void showCheckYourRouterDialog() {
        // Try again asks the presenter to rescan directly, so no progress dialog is shown for that
        // rescan, unlike scanNetworks.
        CheckYourRouterDialogFragment.Callback callback = new CheckYourRouterDialogFragment.Callback() {
            @Override
            public void onTryAgain() {
                ((QuickSetupContract.QuickSetupPresenter) QuickSetupActivity.this.getPresenter()).scanNetworks(true);
            }
        };
        CheckYourRouterDialogFragment f = CheckYourRouterDialogFragment.newInstance(deviceType, callback);
        f.a(getSupportFragmentManager(), "CheckYourRouterDialogFragment");
    }

    @Override
    public void startSoftApSetup() {
        Intent i = null;
        // Each listed type gets an intent to SoftAPSetupActivity carrying the device type as a
        // string.
        switch (deviceType) {
            case IP_CAMERA:
            case SMART_PLUG:
            case SMART_PLUG_MINI:
            case EXTENDER_SMART_PLUG:
                i = new Intent(this, SoftAPSetupActivity.class);
                i.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
                break;
            case SMART_BULB:
                // Model LB200 also sends the 200-series add-device view type. The model comparison
                // ignores case.
                if (deviceContext.getModel().equalsIgnoreCase("LB200")) {
                    i = new Intent(this, SoftAPSetupActivity.class);
                    i.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
                    i.putExtra("SoftAPSetupActivity.EXTRA_ADD_DEVICE_VIEW_TYPE", AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue());
                } else {
                    i = new Intent(this, SoftAPSetupActivity.class);
                    i.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
                }
                break;
        }
        // Start-config is set to true for every handoff, and finish removes this activity so back
        // does not return to it.
        i.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        startActivity(i);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled 200 ms later on the current thread's looper rather than inline,
        // and the captured request code, result code and data are passed through.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleFirmwareUpdateResult(requestCode, resultCode, data);
            }
        }, 200L);
    }

    private void handleFirmwareUpdateResult(int requestCode, int resultCode, Intent data) {
        // Only results for the post-setup firmware request that come back with RESULT_OK are
        // handled, and a null extracted result is ignored.
        if (PostSetupFirmwareActivity.REQUEST_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                PostSetupFirmwareUpdateResult result = PostSetupFirmwareActivity.extractResult(data);
                if (result != null) {
                    switch (result) {
                        case SUCCEED:
                            onFirmwareSucceeded();
                            break;
                        // Failure, start-over and user exit all finish the setup on the progress
                        // page.
                        case FAILED:
                        case START_OVER:
                        case USER_EXIT:
                            onFirmwareFailed();
                            break;
                        default:

                    }
                }
            }
        }
    }

    private void onFirmwareSucceeded() {
        // Acts only when the fragment in the content container is the progress page. With no
        // fragment, or any other page, nothing happens.
        TPFragment f = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (f == null) {
            return;
        }
        if (f instanceof ConfigProgressFragment) {
            ((ConfigProgressFragment) f).showSetupSucceeded();
        }
    }

    private void onFirmwareFailed() {
        // Follows the same rule as onFirmwareSucceeded, but finishes setup instead of showing
        // success.
        TPFragment f = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (f == null) {
            return;
        }
        if (f instanceof ConfigProgressFragment) {
            ((ConfigProgressFragment) f).finishSetup();
        }
    }

    @Override
    public void showProgressDialog(String desc, String tag) {
        // Both dialog helpers do nothing while the activity is not in the foreground.
        if (isForeground) {
            DialogHelper.showProgressDialog(this, getSupportFragmentManager(), desc, tag);
        }
    }

    @Override
    public void dismissDialog(String tag) {
        if (isForeground)
            DialogHelper.dismissDialog(getSupportFragmentManager(), tag);
    }

    private void trackEvent(String event) {
        // Each event is tracked with the current device context and a null add-device view type.
        AnalyticsTracker2.track((DeviceContext) deviceContext, (AddDeviceViewType) null, event);
    }
}

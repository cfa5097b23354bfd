/*
 * Runs the camera quick-setup flow inside one activity: the presenter scans for Wi-Fi networks,
 * and this activity, acting as the scan view, answers each result by switching the content to a
 * step fragment such as network choice, password entry, configuration progress, alias naming or
 * firmware update. Every step goes through showFragment, which turns a tag into a fragment and
 * hands it, with its argument bundle, to showPage. The intent extras read in createScanPresenter
 * (saved SSID, device type, serialized device context, wall-mount flag) fill the fields that later
 * steps read, so the presenter must be built before the other callbacks run. Back navigation walks
 * fragmentStack, but it is blocked on progress and post-setup pages.
 */
package com.jaltatia.hellotp.features.setup.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.CheckYourRouterDialogFragment;
import com.jaltatia.hellotp.features.setup.AbstractQuickSetupActivity;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.UnsecuredNetworkFragment;
import com.jaltatia.hellotp.features.setup.camera.wallmountinstructions.WallMountInstructionActivity;
import com.jaltatia.hellotp.features.setup.quicksetup.NoWifiDetectedFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupChangeAliasFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupDeviceConfiguredFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupHost;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupJoinNetWorkFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupManualSetWifiFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupNetWorkListFragment;
import com.jaltatia.hellotp.fragment.ConnectToYourWifiFragment;
import com.jaltatia.hellotp.fragment.MoveDeviceDialogFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.SetupConstants;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Camera quick-setup flow. Each step is a fragment identified by a tag string; showFragment maps
 * the tag to its fragment, and fragmentStack records the order of steps for back navigation.
 */
public class KCQuickSetupActivity extends AbstractQuickSetupActivity implements KCConfigSuccessFragment.OnNextClickListener, KCNotificationPermissionFragment.NotificationPermissionInterface, KCQuickSetupContract.ScanView, NoWifiDetectedFragment.NoWifiDetectedListener, QuickSetupChangeAliasFragment.ChangeAliasListener, QuickSetupHost,
        MoveDeviceDialogFragment.MoveDeviceListener {

    private static final String TAG = KCQuickSetupActivity.class.getSimpleName();
    /**
     * Each tag is both a case label in showFragment and the FragmentManager lookup key, so the
     * values must stay distinct; the alias step uses the literal "ChangeLabelFragment" instead of
     * a constant.
     */
    private static final String TAG_DEVICE_CONFIGURED_FRAGMENT = "KCQuickSetupActivity.TAG_DEVICE_CONFIGURED_FRAGMENT";
    private static final String TAG_NETWORK_LIST_FRAGMENT = "KCQuickSetupActivity.TAG_NETWORK_LIST_FRAGMENT";
    private static final String TAG_MANUAL_SET_WIFI_FRAGMENT = "KCQuickSetupActivity.TAG_MANUAL_SET_WIFI_FRAGMENT";
    private static final String TAG_NO_WIFI_DETECTED_FRAGMENT = "KCQuickSetupActivity.TAG_NO_WIFI_DETECTED_FRAGMENT";
    private static final String TAG_UNSECURED_NETWORK_FRAGMENT = "KCQuickSetupActivity.TAG_UNSECURED_NETWORK_FRAGMENT";
    private static final String TAG_CONFIG_PROGRESS_FRAGMENT = "KCQuickSetupActivity.TAG_CONFIG_PROGRESS_FRAGMENT";
    private static final String TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT =
            "KCQuickSetupActivity.TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT";
    private static final String TAG_NOTIFICATION_PERMISSION_FRAGMENT =
            "KCQuickSetupActivity.TAG_NOTIFICATION_PERMISSION_FRAGMENT";
    private static final String TAG_FIRMWARE_UPDATE_FRAGMENT =
            "KCQuickSetupActivity.TAG_FIRMWARE_UPDATE_FRAGMENT";
    private static final String TAG_JOIN_NETWORK_FRAGMENT =
            "KCQuickSetupActivity.TAG_JOIN_NETWORK_FRAGMENT";
    /**
     * Not a page in showFragment: it is the tag under which the scanning dialog is shown and later
     * dismissed.
     */
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT =
            "KCQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT";

    /**
     * Extra keys written by createIntent and read back in createScanPresenter; EXTRA_IS_WALL_MOUNT
     * is also reused as a key inside the config-progress bundle.
     */
    private static final String EXTRA_SAVED_SSID =
            "KCQuickSetupActivity.EXTRA_SAVED_SSID";
    private static final String EXTRA_IS_WALL_MOUNT =
            "KCQuickSetupActivity.EXTRA_IS_WALL_MOUNT";
    private static final String EXTRA_DEVICE_CONTEXT =
            "KCQuickSetupActivity.EXTRA_DEVICE_CONTEXT";
    /**
     * SSID from the launching intent, or null when createIntent got an empty one;
     * selectDefaultNetwork prefers it and showNetworkList passes it on.
     */
    private String savedSsid;
    /**
     * Filled either by setScanResults or by selectDefaultNetwork from the presenter;
     * showNetworkList reads it without a null check, so a scan must have delivered results first.
     */
    private List<TPScanResult> scanResults;
    private boolean mountingOnWall;
    /**
     * Set in onPermissionResult before scanning starts, then forwarded to the config-progress
     * step.
     */
    private boolean notificationEnabled;
    private DeviceType deviceType;
    /**
     * Decoded from the JSON extra, so it is null when that extra is absent or does not parse;
     * onNextClicked replaces it with the device manager's copy.
     */
    private DeviceContextImpl deviceContext;

    @Override
    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public DeviceContext getDeviceContext(){
        return this.deviceContext;
    }

    /**
     * Reuses the fragment already registered under the tag, so a step revisited through back
     * navigation gets its old instance; otherwise a fresh one is made. Most getters below follow
     * this pattern.
     */
    private QuickSetupNetWorkListFragment getNetworkListFragment() {
        QuickSetupNetWorkListFragment quickSetupNetWorkListFragment = (QuickSetupNetWorkListFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_NETWORK_LIST_FRAGMENT);

        if (quickSetupNetWorkListFragment == null) {
            quickSetupNetWorkListFragment = new QuickSetupNetWorkListFragment();
        }
        return quickSetupNetWorkListFragment;
    }

    private QuickSetupManualSetWifiFragment getManualSetWifiFragment(){
        QuickSetupManualSetWifiFragment quickSetupManualSetWifiFragment = (QuickSetupManualSetWifiFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_MANUAL_SET_WIFI_FRAGMENT);

        if (quickSetupManualSetWifiFragment == null) {
            // The device context is bound when the fragment is first created; a reused instance
            // keeps the context it was built with.
            quickSetupManualSetWifiFragment = QuickSetupManualSetWifiFragment.newInstance(getDeviceContext());
        }
        return  quickSetupManualSetWifiFragment;
    }

    private QuickSetupJoinNetWorkFragment getJoinNetworkFragment(){
        QuickSetupJoinNetWorkFragment quickSetupJoinNetWorkFragment = (QuickSetupJoinNetWorkFragment) getSupportFragmentManager().findFragmentByTag(TAG_JOIN_NETWORK_FRAGMENT);
        if(quickSetupJoinNetWorkFragment == null){
            quickSetupJoinNetWorkFragment = new QuickSetupJoinNetWorkFragment();
        }
        return quickSetupJoinNetWorkFragment;
    }

    /**
     * Unlike the other getters, this never looks up an existing instance: it always builds a new
     * one from the current deviceContext and deviceType. The log line runs only when the context
     * exists and both credentials are non-empty.
     */
    private QuickSetupChangeAliasFragment getChangeAliasFragment(){
        if(!(deviceContext==null || TextUtils.isEmpty(deviceContext.getUsername()) || TextUtils.isEmpty(deviceContext.getPassword()))){
            AppLog.debug(TAG, "Before Set Alias DeviceContext is: username: "+deviceContext.getUsername());
        }

        QuickSetupChangeAliasFragment quickSetupChangeAliasFragment = QuickSetupChangeAliasFragment.newInstance(deviceContext, deviceType);
        if (quickSetupChangeAliasFragment == null)
            quickSetupChangeAliasFragment = new QuickSetupChangeAliasFragment();

        return quickSetupChangeAliasFragment;
    }

    private QuickSetupDeviceConfiguredFragment getDeviceConfiguredFragment(){
        QuickSetupDeviceConfiguredFragment quickSetupDeviceConfiguredFragment = (QuickSetupDeviceConfiguredFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_DEVICE_CONFIGURED_FRAGMENT);
        if(quickSetupDeviceConfiguredFragment==null){
            // Like the manual Wi-Fi step, a reused instance keeps the context and type from its
            // first creation.
            quickSetupDeviceConfiguredFragment = QuickSetupDeviceConfiguredFragment.newInstance(deviceContext, deviceType);
        }
        return quickSetupDeviceConfiguredFragment;
    }

    private NoWifiDetectedFragment getNoWifiDetectedFragment(){
        NoWifiDetectedFragment noWifiDetectedFragment = (NoWifiDetectedFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_NO_WIFI_DETECTED_FRAGMENT);
        if(noWifiDetectedFragment==null){
            noWifiDetectedFragment = new NoWifiDetectedFragment();
        }
        return noWifiDetectedFragment;
    }

    private UnsecuredNetworkFragment getUnsecuredNetworkFragment(){
        UnsecuredNetworkFragment unsecuredNetworkFragment = (UnsecuredNetworkFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_UNSECURED_NETWORK_FRAGMENT);
        if(unsecuredNetworkFragment==null){
            unsecuredNetworkFragment = new UnsecuredNetworkFragment();
        }
        return unsecuredNetworkFragment;
    }

    private KCConfigProgressFragment getConfigProgressFragment(){
        KCConfigProgressFragment progressFragment = (KCConfigProgressFragment)getSupportFragmentManager().findFragmentByTag(TAG_CONFIG_PROGRESS_FRAGMENT);
        if(progressFragment==null){
            progressFragment = new KCConfigProgressFragment();
        }
        return progressFragment;
    }

    private ConnectToYourWifiFragment getConnectToYourWifiFragment(){
        ConnectToYourWifiFragment connectToYourWifiFragment = (ConnectToYourWifiFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT);
        if(connectToYourWifiFragment==null){
            connectToYourWifiFragment = new ConnectToYourWifiFragment();
        }
        return connectToYourWifiFragment;
    }

    private KCNotificationPermissionFragment getNotificationPermissionFragment(){
        KCNotificationPermissionFragment permissionFragment = (KCNotificationPermissionFragment)getSupportFragmentManager()
                .findFragmentByTag(TAG_NOTIFICATION_PERMISSION_FRAGMENT);

        if(permissionFragment==null){
            permissionFragment = KCNotificationPermissionFragment.newInstance();
        }

        return permissionFragment;
    }

    private KCQuickSetupFwUpdateFragment getFwUpdateFragment(){
        KCQuickSetupFwUpdateFragment fragment = (KCQuickSetupFwUpdateFragment)getSupportFragmentManager().findFragmentByTag(TAG_FIRMWARE_UPDATE_FRAGMENT);
        if(fragment==null){
            // getDeviceContext() must be non-null here, since the device ID is read from it.
            fragment = KCQuickSetupFwUpdateFragment.newInstance(getDeviceContext().getDeviceId());
        }
        return fragment;
    }

    /**
     * Builds the intent that starts this activity.
     * @param context Context from which to launch the activity
     * @return intent for starting the activity
     */
    public static Intent createIntent(Context context, String savedSSID, DeviceType deviceType, DeviceContext deviceContext, boolean isWallMount){
        Intent intent = new Intent(context, KCQuickSetupActivity.class);
        // Empty SSIDs and null type or context are left out, so createScanPresenter can find these
        // extras missing.
        if (!TextUtils.isEmpty(savedSSID))
            intent.putExtra(EXTRA_SAVED_SSID, savedSSID);

        if (deviceType != null)
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);

        if (deviceContext != null)
            intent.putExtra(EXTRA_DEVICE_CONTEXT, JsonUtils.toJson(deviceContext));

        // Always written, so the reader gets an explicit true or false.
        intent.putExtra(EXTRA_IS_WALL_MOUNT, isWallMount);

        return intent;
    }


    @Override
    public void onSetupSkipped() {

    }

    @Override
    public void showNoWifiDetected() {
        // The scanning dialog opened in onPermissionResult or onScanRequested is closed first so
        // it does not cover the result page.
        dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
        Bundle bundle = new Bundle();
        // The camera-specific message is passed to the no-Wi-Fi page as an argument.
        bundle.putString("NoWifiDetectedFragment.EXTRA_TEXT",getString(R.string.wifi_no_network_message_camera));
        showFragment(TAG_NO_WIFI_DETECTED_FRAGMENT,bundle);
    }

    @Override
    public void selectDefaultNetwork() {
        // Results are pulled from the presenter here instead of relying on an earlier
        // setScanResults call.
        scanResults = ((KCQuickSetupContract.ScanPresenter) getPresenter()).getScanResults();
        dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);

        // The list is sorted with the saved SSID as a hint before the passes below, so within each
        // pass the first match in that order wins.
        TPScanResult.sortTPScanResults(scanResults, savedSsid);

        // Prefer the saved network if secured, then any secured network, else the first result
        for (TPScanResult scanResult : scanResults) {
            // Worked example: results [open "Home", secured "Office"] with savedSsid "Home". This
            // pass skips "Home" because its key type is 0, and the next pass picks "Office". A
            // null savedSsid never matches here.
            if (scanResult.getSSID().equals(savedSsid) && scanResult.getKeyType() != 0) {
                showJoinNetwork(scanResult);
                return;
            }
        }

        for (TPScanResult scanResult : scanResults) {
            if (scanResult.getKeyType() != 0) {
                showJoinNetwork(scanResult);
                return;
            }
        }

        // Reached only when every network is open; an empty result list throws
        // IndexOutOfBoundsException here.
        showJoinNetwork(scanResults.get(0));
    }

    @Override
    public void showCheckYourRouterDialog() {
        // The dialog's rescan always asks the presenter for a refreshing scan.
        CheckYourRouterDialogFragment.RescanListener iRescanListener = new CheckYourRouterDialogFragment.RescanListener() {
            @Override
            public void onRescan() {
                ((KCQuickSetupContract.ScanPresenter) getPresenter()).scanNetworks(true);
            }
        };

        CheckYourRouterDialogFragment checkYourRouterDialogFragment = CheckYourRouterDialogFragment.newInstance(deviceType, iRescanListener);
        checkYourRouterDialogFragment.a(getSupportFragmentManager(), "CheckYourRouterDialogFragment");
    }

    @Override
    public void openSoftApSetup() {
        // Hands the same device type to the SoftAP flow; deviceType must be non-null because
        // name() is called on it.
        Intent intent = new Intent(this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.name());
        startActivity(intent);

        // Finishing removes this activity, so back from the SoftAP flow does not return here.
        finish();
    }

    @Override
    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Starting Home in a new, cleared task drops the whole setup stack, so back from Home
        // cannot return to setup.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        // Both presenter factories delegate to createScanPresenter, which rereads the intent and
        // builds a new presenter on each call.
        return createScanPresenter();
    }

    @Override
    public void onNetworkSelected(TPScanResult tpScanResult) {
        showJoinNetwork(tpScanResult);
    }

    @Override
    public void onNetworkPasswordEntered(TPScanResult tpScanResult, String pwd) {
        // The password step always configures the activity's own deviceContext, not one supplied
        // by the caller.
        showConfigProgress(deviceContext,tpScanResult,pwd);
    }

    public void showConfigProgress(DeviceContext context,TPScanResult scanResult, String password){
        // The bundle carries everything the progress step needs: the chosen network, the context
        // serialized with Utils.toJson, the password, the onboarding timeout, and the wall-mount
        // and notification flags collected earlier.
        Bundle progressBundle = new Bundle();
        progressBundle.putSerializable("KCConfigProgressFragment.ARG_SCAN_RESULT", scanResult);
        progressBundle.putString("KCConfigProgressFragment.ARG_DEVICE_CONTEXT", Utils.toJson(context));
        progressBundle.putString("KCConfigProgressFragment.ARG_PASSWORD", password);
        progressBundle.putInt("KCConfigProgressFragment.ARG_ONBOARDING_TIME_OUT", SetupConstants.ONBOARDING_TIMEOUT);
        progressBundle.putBoolean(EXTRA_IS_WALL_MOUNT, mountingOnWall);
        progressBundle.putBoolean("KCConfigProgressFragment.ARG_ENABLE_NOTIFICATION", notificationEnabled);
        showFragment(TAG_CONFIG_PROGRESS_FRAGMENT,progressBundle);
    }

    public void showFragment(String tag,Bundle bundle){
        AppLog.debug(TAG, "showing fragment: "+tag);
        // A null bundle becomes an empty one, so showPage always receives arguments; a tag that
        // matches no case leaves fragment null, and it is still passed on.
        if (bundle == null) bundle = new Bundle();
        Fragment fragment = null;
        switch (tag){
            case TAG_DEVICE_CONFIGURED_FRAGMENT:
                fragment = getDeviceConfiguredFragment();
                break;
            case TAG_JOIN_NETWORK_FRAGMENT:
                fragment = getJoinNetworkFragment();
                break;
            case "ChangeLabelFragment":
                fragment = getChangeAliasFragment();
                break;
            case TAG_NETWORK_LIST_FRAGMENT:
                fragment = getNetworkListFragment();
                break;
            case TAG_MANUAL_SET_WIFI_FRAGMENT:
                fragment = getManualSetWifiFragment();
                break;
            case TAG_NO_WIFI_DETECTED_FRAGMENT:
                fragment = getNoWifiDetectedFragment();
                break;
            case TAG_UNSECURED_NETWORK_FRAGMENT:
                fragment = getUnsecuredNetworkFragment();
                break;
            case TAG_CONFIG_PROGRESS_FRAGMENT:
                fragment = getConfigProgressFragment();
                break;
            case TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT:
                fragment = getConnectToYourWifiFragment();
                break;
            case TAG_NOTIFICATION_PERMISSION_FRAGMENT:
                fragment = getNotificationPermissionFragment();
                break;
            case TAG_FIRMWARE_UPDATE_FRAGMENT:
                fragment = getFwUpdateFragment();
                break;
        }
        showPage(fragment, tag, bundle);
    }

    @Override
    public void setScanResults(List scanResults) {
        // Stores the presenter's results for showNetworkList.
        this.scanResults = scanResults;
    }

    @Override
    public void onPermissionResult(boolean enabled) {
        // The choice is stored before scanning so that showConfigProgress later forwards it; the
        // presenter decides whether this scan refreshes.
        notificationEnabled = enabled;
        showProgressDialogFragment(getString(R.string.scanning_for_networks), TAG_PROGRESS_DIALOG_FRAGMENT);
        ((KCQuickSetupContract.ScanPresenter) getPresenter()).scanNetworks(((KCQuickSetupContract.ScanPresenter) getPresenter()).shouldRefresh());
    }

    @Override
    public void onNextClicked(boolean isFwUpdateAvailable, boolean isUpdateTriggered) {
        // When no update was triggered, the device manager's current context replaces the local
        // one before the wall-mount instructions open; deviceContext must be non-null here. The
        // activity finishes in both cases.
        if(!isUpdateTriggered) {
            deviceContext = (DeviceContextImpl) deviceManager.getDeviceManager().getDeviceContext(deviceContext.getDeviceId());
            WallMountInstructionActivity.start(this,deviceContext.getDeviceId(), mountingOnWall,isFwUpdateAvailable);
        }
        finish();
    }


    @Override
    public void openSoftApSetupForType() {
        Intent intent = new Intent(this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        startActivity(intent);
        finish();
    }


    @Override
    public void showConnectToYourWifi(Bundle extra){
        showFragment(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT, extra);
    }

    @Override
    public void showNetworkList(){
        Bundle b = new Bundle();
        // The list is flattened into the bundle: the count goes under "num" and each result under
        // its index as a string, so three results fill keys "0", "1" and "2".
        int num = scanResults.size();
        b.putInt("num", num);
        for(int i = 0; i < num; i++){
            b.putSerializable(String.valueOf(i), scanResults.get(i));
        }
        b.putString("QuickSetupNetWorkListFragment.TAG_CURRENT_SSID", savedSsid);
        // deviceType must be non-null because name() is called on it.
        b.putSerializable("QuickSetupNetWorkListFragment.ARG_DEVICE_TYPE", deviceType.name());
        b.putString("QuickSetupNetWorkListFragment.ARG_LIST_TYPE", QuickSetupNetWorkListFragment.ListType.TPSCANRESULT_LIST.name());
        showFragment(TAG_NETWORK_LIST_FRAGMENT,b);
    }

    @Override
    public void showAliasAfterSetup(){
        ((KCQuickSetupContract.ScanPresenter) getPresenter()).completeSetup();

        if(((AppContext)deviceManager).isLoggedIn()) {
            ((KCQuickSetupContract.ScanPresenter) getPresenter()).registerDevice();
        }

        showFragment("ChangeLabelFragment",null);
    }

    @Override
    public void showManualSetWifi(){
        showFragment(TAG_MANUAL_SET_WIFI_FRAGMENT, null);
    }

    @Override
    public void showUnsecuredNetwork(){
        showFragment(TAG_UNSECURED_NETWORK_FRAGMENT, null);
    }

    @Override
    public void showNotificationPermission() {
        showFragment(TAG_NOTIFICATION_PERMISSION_FRAGMENT,null);
    }

    @Override
    public void rescanNetworks(boolean isRefresh) {
        ((KCQuickSetupContract.ScanPresenter) getPresenter()).scanNetworks(isRefresh);

    }

    public void showJoinNetwork(TPScanResult networkDesByScanResult){
        Bundle b = new Bundle();
        b.putSerializable("QuickSetupJoinNetWorkFragment.ARGS_SCAN_RESULT",networkDesByScanResult);
        showFragment(TAG_JOIN_NETWORK_FRAGMENT,b);
    }

    public void showProgressDialog(String msg){
        super.showProgressDialogFragment(msg,TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void onScanRequested(String tag) {
       // The tag is ignored: every request shows the scanning dialog and forces a refreshing scan.
       showProgressDialog(getString(R.string.scanning_for_networks));
        ((KCQuickSetupContract.ScanPresenter) getPresenter()).scanNetworks(true);
    }

    @Override
    public void onBackPressed() {
        AppLog.debug(TAG, "onBackPressed");
        // The fragment currently in the content container decides whether back is allowed.
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // Back also stays blocked on the alias, device-configured and firmware-update pages, and
        // whenever only one record remains.
        if (fragmentStack.size() > 1 &&
                !(fragment instanceof SetupProgressFragment) &&
                !(fragment instanceof KCConfigProgressFragment) &&
                !(fragment instanceof QuickSetupChangeAliasFragment) &&
                !(fragment instanceof QuickSetupDeviceConfiguredFragment) &&
                !(fragment instanceof KCQuickSetupFwUpdateFragment)) {// When we reach the progress page, we don't allow back
            if (!fragmentStack.isEmpty()) {
                AppLog.debug(TAG, "popping page stack: " + fragmentStack.peek().tag);
                // The current page's record is popped and discarded; the next pop yields the
                // previous step, which is shown again with its saved arguments. With records
                // [network list, join network], both are popped and the network list is shown
                // again.
                fragmentStack.remove(fragmentStack.pop());
                TPActivity.FragmentRecord entry = fragmentStack.pop();
                showFragment(entry.tag, entry.getArguments());
            }
        } else {
            AppLog.debug(TAG, "don't allow back if one page left");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        // The device-configured and alias pages are passed to setNonTrackableFragments.
        String []nonTrackableFragment = new String[]{
                TAG_DEVICE_CONFIGURED_FRAGMENT,
                "ChangeLabelFragment"
        };
        setNonTrackableFragments(nonTrackableFragment);

        // The first page is chosen only after the layout is set, since pages are placed in its
        // content container.
        checkInitialFragment();
    }

    public KCQuickSetupContract.ScanPresenter createScanPresenter(){
        // Without extras no presenter is made, and the fields below stay unset.
        if (getIntent().getExtras()==null)return null;
        KCQuickSetupPresenter presenter;
        mountingOnWall = getIntent().getExtras().getBoolean(EXTRA_IS_WALL_MOUNT);
        savedSsid = getIntent().getExtras().getString(EXTRA_SAVED_SSID);
        deviceType = (DeviceType)getIntent().getExtras().getSerializable(EXTRA_DEVICE_TYPE);
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.get(this.deviceManager.getApplicationContext()));
        String deviceContextJSON = getIntent().getStringExtra(EXTRA_DEVICE_CONTEXT);
        if (!TextUtils.isEmpty(deviceContextJSON)) {
            // A non-empty string that fails to parse leaves deviceContext null, so the presenter
            // is built with a null context.
            deviceContext = JsonUtils.fromJson(deviceContextJSON, DeviceContextImpl.class);
            if(deviceContext!=null) {
                deviceContext.setUsername("admin");
                deviceContext.setPassword("admin");
            }
        }
        presenter = new KCQuickSetupPresenter(deviceContext,userContext);
        return presenter;
    }

    @Override
    public MvpPresenter createUiPresenter() {
        return createScanPresenter();
    }

    public void checkInitialFragment(){
        // When the base class allows an initial page, a device the presenter reports as configured
        // opens the device-configured page; otherwise setup is completed and the alias page is
        // shown.
        if(shouldShowInitialFragment){
            if(((KCQuickSetupContract.ScanPresenter)getPresenter()).isDeviceConfigured()){
                showFragment(TAG_DEVICE_CONFIGURED_FRAGMENT, null);
            }
            else {
                showAliasAfterSetup();
            }
        }
    }
}

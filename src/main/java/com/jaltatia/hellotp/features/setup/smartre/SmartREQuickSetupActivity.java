/*
 * Runs the quick-setup flow for a Wi-Fi extender as one activity that swaps pages (fragments) by
 * string tag. The launch intent carries a saved SSID, a device type and a device context as JSON.
 * createPresenter rebuilds these and hands them to SmartREQuickSetupPresenter, and init stops with
 * a toast if no context came through. The presenter calls back through the SmartRESetupView
 * methods (networks, success, confirmation, result, errors), each of which builds an argument
 * Bundle and routes it through showFragment. showFragment's tag chain reuses the fragment the
 * manager already holds or makes a new one. Fragment listener callbacks run the other way: they
 * forward user choices to the presenter or leave for SoftAPSetupActivity, the reconfig activity or
 * the main screen, while back navigation pops the inherited fragmentStack.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.CheckYourRouterDialogFragment;
import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.features.setup.AbstractQuickSetupActivity;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.UnsecuredNetworkFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.NoWifiDetectedFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupChangeAliasFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupDeviceConfiguredFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupNetWorkListFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupSetPasswordFragment;
import com.jaltatia.hellotp.fragment.ConnectToYourWifiFragment;
import com.jaltatia.hellotp.fragment.MoveDeviceDialogFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DialogHelper;
import com.jaltatia.smarthome.CustomizeIconFragment;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.DeviceState;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.init.BooleanDefaults;
import app.presenter.PresenterLifecycle;
import app.quicksetup2.QuickSetupWifiListener;
import location.ConsentFlowController;
import navigation.AppNavigator;

import java.io.Serializable;
import java.util.List;

public class SmartREQuickSetupActivity
        extends AbstractQuickSetupActivity<SmartRESetupView, SmartREQuickSetupView>
        implements SmartRESetupView, QuickSetupWifiListener,
        NoWifiDetectedFragment.NoWifiDetectedListener, PresenterLifecycle, MoveDeviceDialogFragment.MoveDeviceCloserListener,
        QuickSetupChangeAliasFragment.ChangeAliasNavListener, CustomizeIconFragment.OnNextListener,
        RESetupSuccessFragment.RESetupSuccessListener {

    /**
     * TAG is the log tag. The TAG_* strings below are both fragment-manager tags and the keys
     * showFragment dispatches on, so a new page needs a constant here, a getter and a branch
     * there.
     */
    private static final String TAG = "REQuickSetupActivity";
    /**
     * Intent key for the device context, which is stored as a JSON string from
     * serializeDeviceContext rather than as a Serializable.
     */
    private static final String EXTRA_DEVICE_CONTEXT = "SmartREQuickSetupActivity.EXTRA_DEVICE_CONTEXT";

    private static final String TAG_SUCCESS_FRAGMENT = "SmartREQuickSetupActivity.TAG_SUCCESS_FRAGMENT";
    private static final String TAG_CUSTOMIZE_PLUG_DIALOG = "SmartREQuickSetupActivity.TAG_CUSTOMIZE_PLUG_DIALOG";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "SmartREQuickSetupActivity.TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String TAG_PROGRESS_FRAGMENT = "SmartREQuickSetupActivity.TAG_PROGRESS_FRAGMENT";
    private static final String TAG_SET_PASSWORD_FRAGMENT = "SmartREQuickSetupActivity.TAG_SET_PASSWORD_FRAGMENT";
    private static final String TAG_NO_WIFI_DETECTED_FRAGMENT = "SmartREQuickSetupActivity.TAG_NO_WIFI_DETECTED_FRAGMENT";
    private static final String TAG_UNSECURED_NETWORK_FRAGMENT = "SmartREQuickSetupActivity.TAG_UNSECURED_NETWORK_FRAGMENT";
    private static final String TAG_DEVICE_CONFIGURED_FRAGMENT = "SmartREQuickSetupActivity.TAG_DEVICE_CONFIGURED_FRAGMENT";
    private static final String TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT = "SmartREQuickSetupActivity.TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT";
    private static final String TAG_SETUP_WIFI_INFO_FRAGMENT = "SmartREQuickSetupActivity.TAG_SETUP_WIFI_INFO_FRAGMENT";
    private static final String TAG_NETWORK_LIST = "SmartREQuickSetupActivity.TAG_NETWORK_LIST";
    private static final String EXTRA_SAVED_SSID = "SmartREQuickSetupActivity.EXTRA_SAVED_SSID";
    /**
     * SSID given at launch; forwarded to the presenter and to the network list as its current
     * SSID. It stays null when the intent had none or it was empty.
     */
    private String savedSsid;
    /**
     * Read from the intent in createPresenter; stays null if the caller passed none.
     */
    private DeviceType deviceType;
    /**
     * Set only in createPresenter from the intent JSON. Null means the extra was missing, empty or
     * unparsable, and init then abandons setup.
     */
    private DeviceContext deviceContext;

    private boolean hasDeviceContext()
    {
        return deviceContext != null;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Each extra is put only when present: an empty SSID, a null type or a null context leaves its
     * key out, and createPresenter then reads null for it. If serialization fails the context
     * extra is an empty string, which createPresenter treats like a missing one.
     */
    public static Intent createIntent(Context context, String ssid,
                                      DeviceType deviceType, DeviceContext deviceContext) {

        Intent intent = new Intent(context, SmartREQuickSetupActivity.class);
        if (!TextUtils.isEmpty(ssid)) {
            intent.putExtra(EXTRA_SAVED_SSID, ssid);
        }
        if (deviceType != null) {
            intent.putExtra(EXTRA_DEVICE_TYPE_KEY, deviceType);
        }
        if(deviceContext != null) {
            intent.putExtra(EXTRA_DEVICE_CONTEXT, serializeDeviceContext(deviceContext));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // Hands the tags of the device-configured and set-password pages to the base class's Wi-Fi
        // whitelist; what that list does is decided there.
        setWifiWhitelist(TAG_DEVICE_CONFIGURED_FRAGMENT, TAG_SET_PASSWORD_FRAGMENT);

        // init reads deviceContext, which only createPresenter fills in; with no context it takes
        // the error path.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Discovery is stopped on every pause, not only on finish, and nothing in this class
        // starts it again.
        deviceManager.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    @Override
    public SmartREQuickSetupView createPresenter() {
        // With no extras all three fields stay null, and the presenter is built with a null
        // context and SSID.
        if (getIntent().getExtras() != null) {
            this.savedSsid = getIntent().getExtras().getString(EXTRA_SAVED_SSID);

            this.deviceType = (DeviceType) getIntent().getExtras().getSerializable(EXTRA_DEVICE_TYPE_KEY);
            String deviceContextJson = getIntent().getStringExtra(EXTRA_DEVICE_CONTEXT);

            //Handle JSON
            if(!TextUtils.isEmpty(deviceContextJson)) {
                // Parsed as the concrete DeviceContextImpl, the type getDeviceContext returns. A
                // null parse result leaves deviceContext null.
                deviceContext = JsonUtils.fromJSON(deviceContextJson, DeviceContextImpl.class);
                if(null != deviceContext) {
                    ((DeviceContextImpl)deviceContext).setUsername("admin");
                    ((DeviceContextImpl)deviceContext).setPassword("admin");
                }
            }
        }

        // The presenter gets the parsed context and SSID; later reads go through
        // getPresenter().getDeviceContext() rather than this field.
        return new SmartREQuickSetupPresenter(deviceManager, getApplicationContext(), deviceContext,
                savedSsid);
    }

    private QuickSetupChangeAliasFragment getChangeAliasFragment() {
        // Built fresh on each call from the presenter's current context and deviceType, unlike the
        // getters below, which first look up an existing fragment by tag. The null check only
        // covers the factory returning null.
        QuickSetupChangeAliasFragment fragment = QuickSetupChangeAliasFragment.newInstance(getDeviceContext(), deviceType);
        if (fragment == null) {
            fragment = new QuickSetupChangeAliasFragment();
        }
        return fragment;
    }

    private ConnectToYourWifiFragment getConnectToYourWifiFragment() {
        // Each getter from here on follows one pattern: reuse the fragment the manager already
        // holds under the tag so its state carries over, else make a new one.
        ConnectToYourWifiFragment fragment = (ConnectToYourWifiFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT);
        if (fragment == null) {
            fragment = new ConnectToYourWifiFragment();
        }
        return fragment;
    }

    private CustomizeIconFragment getCustomizeIconFragment() {
        CustomizeIconFragment fragment = (CustomizeIconFragment) getSupportFragmentManager()
                .findFragmentByTag(CustomizeIconFragment.CLASS_NAME);
        if (fragment == null) {
            // A new instance is given deviceType. Lookup uses CustomizeIconFragment.CLASS_NAME,
            // the same tag that showFragment and onAliasSaved use.
            fragment = CustomizeIconFragment.newInstance(deviceType);
        }
        return fragment;
    }

    private QuickSetupDeviceConfiguredFragment getDeviceConfiguredFragment() {
        QuickSetupDeviceConfiguredFragment fragment = (QuickSetupDeviceConfiguredFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_DEVICE_CONFIGURED_FRAGMENT);
        if (fragment == null) {
            fragment = QuickSetupDeviceConfiguredFragment.newInstance(this.getDeviceContext(), deviceType);
        }
        return fragment;

    }

    private NoWifiDetectedFragment getNoWifiDetectedFragment() {
        NoWifiDetectedFragment fragment =
                (NoWifiDetectedFragment) getSupportFragmentManager().findFragmentByTag(TAG_NO_WIFI_DETECTED_FRAGMENT);
        if (fragment == null) {
            fragment = new NoWifiDetectedFragment();
        }
        return fragment;
    }

    private QuickSetupSetPasswordFragment getSetPasswordFragment() {
        QuickSetupSetPasswordFragment fragment = (QuickSetupSetPasswordFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_SET_PASSWORD_FRAGMENT);
        if (fragment == null) {
            // The device type passed here is always EXTENDER_SMART_PLUG, not the deviceType field
            // read from the intent.
            fragment = QuickSetupSetPasswordFragment.newInstance(this.getDeviceContext(), DeviceType.EXTENDER_SMART_PLUG);
        }
        return fragment;
    }

    private QuickSetupNetWorkListFragment getNetworkListFragment() {
        QuickSetupNetWorkListFragment fragment =
                (QuickSetupNetWorkListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NETWORK_LIST);
        if (fragment == null) {
            fragment = new QuickSetupNetWorkListFragment();
        }
        return fragment;
    }

    private SetupProgressFragment getProgressFragment() {
        SetupProgressFragment fragment = (SetupProgressFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_PROGRESS_FRAGMENT);
        if (fragment == null) {
            fragment = new SetupProgressFragment();
        }
        // Titles are set on every call, also for a reused fragment, so the almost-done title and
        // the message with the extender name filled in are reapplied each time.
        fragment.setConnectingTitle(getString(StringIds.almost_done_title));
        fragment.setConnectingText(getString(StringIds.almost_done_config_message, getString(StringIds.wifi_extender)));
        return fragment;
    }

    private RESetupSuccessFragment getSuccessFragment() {
        RESetupSuccessFragment fragment = (RESetupSuccessFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_SUCCESS_FRAGMENT);
        if (fragment == null) {
            fragment = new RESetupSuccessFragment();
        }
        return fragment;
    }

    private SetupWifiInfoFragment getSetupWifiInfoFragment() {
        SetupWifiInfoFragment fragment = (SetupWifiInfoFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_SETUP_WIFI_INFO_FRAGMENT);
        if (null == fragment) {
            fragment = new SetupWifiInfoFragment();
        }
        return fragment;
    }

    private UnsecuredNetworkFragment getUnsecuredNetworkFragment() {
        UnsecuredNetworkFragment fragment = (UnsecuredNetworkFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_UNSECURED_NETWORK_FRAGMENT);
        if (fragment == null) {
            fragment = new UnsecuredNetworkFragment();
        }
        return fragment;
    }


    /**
     * Serializes the context with a Gson that has a custom DeviceState serializer registered. Both
     * reflection failures are logged and yield the empty string, which createIntent still puts but
     * createPresenter skips, so the activity then starts without a context.
     */
    private static String serializeDeviceContext(DeviceContext deviceContext) {
        String serializedDeviceState = "";
        try {
            GsonBuilder builder = new GsonBuilder();
            // The serializer is created by reflection through newInstance, which is why the two
            // checked exceptions below must be caught.
            builder.registerTypeAdapter(DeviceState.class, DeviceState.DeviceStateSerializer.class.newInstance());
            serializedDeviceState = builder.create().toJson(deviceContext);
        } catch (IllegalAccessException e) {
            AppLog.error(TAG, "Failed to serialize DeviceContext",
                    e);
        } catch (InstantiationException e) {
            AppLog.error(TAG, "Failed to serialize DeviceContext",
                    e);
        }
        return serializedDeviceState;
    }

    private void init() {
        // Without a context there is nothing to configure, so the user gets a toast and
        // openMainIfActive is asked to go to the main screen.
        if (!hasDeviceContext()) {
            Toast.makeText(this, "Unexpected Error, Please try again later", Toast.LENGTH_SHORT).show();
            AppNavigator.openMainIfActive(this);
        } else {
            // The processing dialog stays up until dismissProgressDialog is called with the same
            // tag, from hideProgress or showSuccess.
            showProgressDialogWithTag(getString(StringIds.toast_processing), TAG_PROGRESS_DIALOG_FRAGMENT);
            // Five GHz starts from the BooleanDefaults value. scanNetworks(false) then passes
            // false to the presenter's setSavePasswordEnabled.
            getPresenter().setFiveGhz(BooleanDefaults.defaultFalse());
            this.scanNetworks(false);
        }
    }

    public DeviceContextImpl getDeviceContext() {
        // Reads the context held by the presenter, not the deviceContext field.
        return getPresenter().getDeviceContext();
    }

    @Override
    public void showNetworks(List<AccessPoint> networks, WirelessBand wirelessBand) {
        // Arguments use the receiving list fragment's own key strings, so these literals have to
        // match what QuickSetupNetWorkListFragment reads.
        Bundle bundle = new Bundle();
        bundle.putString("QuickSetupNetWorkListFragment.ARG_DEVICE_TYPE", deviceType.name());
        bundle.putString("QuickSetupNetWorkListFragment.TAG_CURRENT_SSID", savedSsid);
        bundle.putString("QuickSetupNetWorkListFragment.ARG_LIST_TYPE",
                QuickSetupNetWorkListFragment.ListType.HOST_AP_LIST.name());
        bundle.putString("QuickSetupNetWorkListFragment.ARG_WIRELESS_BAND", wirelessBand.name());

        // Networks go in as a count plus one entry per index: three access points give num 3 and
        // keys "0", "1" and "2". Each AccessPoint must be Serializable for the cast to succeed.
        bundle.putInt("num", networks.size());
        for (int i = 0; i < networks.size(); i++) {
            bundle.putSerializable(String.valueOf(i), (Serializable) networks.get(i));
        }
        showFragment(TAG_NETWORK_LIST, bundle);
    }

    @Override
    public void onAccessPointSelected(AccessPoint network) {
        selectAccessPoint(network);
    }

    /**
     * This returns the presenter's save-password flag.
     */
    public boolean isSavePasswordChecked() {
        return getPresenter().isSavePasswordChecked();
    }


    /**
     * Returns the presenter's host access point, the one that selectAccessPoint and
     * onAccessPointSelected set.
     */
    public AccessPoint getSelected2gAccessPoint() {
        return getPresenter().getHostAccessPoint();
    }

    public boolean hasPasswordChanged() {
        return getPresenter().hasPasswordChanged();
    }

    /**
     * Returns the presenter's selected access point, a separate value from the host access point
     * above.
     */
    public AccessPoint getSelected5gAccessPoint() {
        return getPresenter().getSelectedAccessPoint();
    }

    @Override
    public void onAliasSaved() {
        // Saving the alias leads on to the icon page, which showFragment finds by
        // CustomizeIconFragment.CLASS_NAME.
        showFragment(CustomizeIconFragment.CLASS_NAME, null);
    }

    @Override
    public void showError(String message) {
        // The message is shown as text in the same tagged progress dialog, so hideProgress or
        // showSuccess also dismisses it.
        showProgressDialogWithTag(message, TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void showProgress() {
        // Shows the install-failed dialog, passing this activity, the re-setup-failed title and a
        // sub-text with the extender name filled in, plus the start-over label.
        InstallFailedDialogFragment.newInstance(this, getString(StringIds.re_setup_failed_title),
                    getString(StringIds.installation_failed_text),
                    getString(StringIds.installation_failed_sub_text,
                                getString(StringIds.wifi_extender)),
                    getString(StringIds.installation_start_over))
                .show(getSupportFragmentManager(), "InstallFailedDialogFragment");
    }

    @Override
    public void showSuccess() {
        // Dismissal comes before the running check; dismissProgressDialog itself does nothing when
        // the activity is not running.
        dismissProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);

        // When the activity is not running no page is shown and the flow stops here.
        if (!activityRunning) {
            return;
        }

        // Manual setup goes to the device-configured page; anything else goes to the set-password
        // page.
        if (getPresenter().isManualSetup()) {
            showFragment(TAG_DEVICE_CONFIGURED_FRAGMENT, null);
        } else {
            showFragment(TAG_SET_PASSWORD_FRAGMENT, null);
        }
    }

    @Override
    public void showConfirmation(AccessPoint ap2g, AccessPoint ap5g, boolean is2GManual, boolean is5GManual,
                                 boolean is5GSelected) {

        // The stack is reset to hold only the set-password record. Earlier pages can no longer be
        // reached by back, and the set-password page is the one that back returns to from the info
        // page.
        fragmentStack.clear();
        fragmentStack.add(new TPActivity.FragmentRecord(TAG_SET_PASSWORD_FRAGMENT, null));

        Bundle bundle = new Bundle();
        bundle.putSerializable("SetupWifiInfoFragment.ARG_SELECTED_2G_NETWORK", ap2g);
        bundle.putSerializable("SetupWifiInfoFragment.ARG_SELECTED_5G_NETWORK", ap5g);
        // These three keys share the SetupWifiInfoFragmentis5G prefix, unlike the two above, and
        // have to match the keys SetupWifiInfoFragment reads.
        bundle.putBoolean("SetupWifiInfoFragmentis5G.ARG_IS_2G_MANUAL", is2GManual);
        bundle.putBoolean("SetupWifiInfoFragmentis5G.ARG_IS_5G_MANUAL", is5GManual);
        bundle.putBoolean("SetupWifiInfoFragmentis5G.ARG_IS_From_5G", is5GSelected);
        showFragment(TAG_SETUP_WIFI_INFO_FRAGMENT, bundle);

    }

    @Override
    public void onNextRequested() {
        AppNavigator.openMainIfActive(this);
    }

    @Override
    public void onAccessPointConnected(AccessPoint accessPoint) {
        setPrimaryAccessPoint(accessPoint);
    }

    @Override
    public void onExitClicked() {
        // Exits into SoftAPSetupActivity with a fixed EXTENDER_SMART_PLUG type rather than
        // deviceType, and finishes so back cannot return here.
        Intent intent = new Intent(this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.EXTENDER_SMART_PLUG.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onExitSetup() {
    }

    public void proceedWithSetup(boolean enabled) {
        // If no password has been saved yet, the toggle value goes to setWifiEnabled. Otherwise
        // the value is ignored and the presenter moves on to the next step.
        if (!getPresenter().isPasswordSaved()) {
            getPresenter().setWifiEnabled(enabled);
        } else {
            getPresenter().goToNextStep();
        }
    }

    @Override
    public void showResult(SmartREQuickSetupPresenter.SuccessType successType, String ssid2g,
                           String ssid5g) {
        // The timezone and location are filled in even when the activity is not running. Only the
        // success page depends on activityRunning.
        ConsentFlowController consentFlowController = deviceManager.getDeviceClient()
                .getLocationManager();
        consentFlowController.updateTimezoneOnServer();
        consentFlowController.retrieveLocation2().enableStoredCheck().execute();

        if (activityRunning) {
            Bundle bundle = new Bundle();
            // Both SSIDs are passed through as received; either may be null.
            bundle.putString("RESetupSuccessDialogFragment.ARG_SUCCESS_TYPE", successType.name());
            bundle.putString("RESetupSuccessDialogFragment.ARG_2G_SSID", ssid2g);
            bundle.putString("RESetupSuccessDialogFragment.ARG_5G_SSID", ssid5g);
            showFragment(TAG_SUCCESS_FRAGMENT, bundle);
        } else {
            AppLog.warn("REQuickSetupActivity",
                    "unable to show re setup success - activity not running");
        }
    }

    public void setWirelessBand(WirelessBand wirelessBand) {
        getPresenter().setWirelessBand(wirelessBand);
    }

    public void scanNetworks(boolean configurable) {
        // This method itself starts no scan: it only forwards configurable to the presenter's
        // setSavePasswordEnabled.
        getPresenter().setSavePasswordEnabled(configurable);
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showSsid(String page) {
        Bundle bundle = new Bundle();
        // The source page goes in as the fragment's source argument, together with the extender
        // variant of the not-detected message.
        bundle.putString("NoWifiDetectedFragment.TAG_FRAGMENT_SRC", page);
        bundle.putString("NoWifiDetectedFragment.EXTRA_TEXT", getString(StringIds.wifi_not_detected_extend_message));
        showFragment(TAG_NO_WIFI_DETECTED_FRAGMENT, bundle);
    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onStartOver() {
        // Starting over relaunches SoftAPSetupActivity with deviceType's toString, where
        // onCancelMove uses name(). Both set EXTRA_START_CONFIG and finish this activity.
        Intent intent = new Intent(this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        startActivity(intent);
        finish();
    }

    public void setPrimaryAccessPoint(AccessPoint accessPoint) {
        getPresenter().saveAccessPoint(accessPoint);
    }

    @Override
    public void onCloseRequested() {
        // Closing the move-device page opens the customize dialog instead of leaving setup.
        showCustomizePlugDialog();
    }

    public void selectAccessPoint(AccessPoint accessPoint) {
        getPresenter().setHostAccessPoint(accessPoint);
    }

    @Override
    public void onTroubleshootingRequested() {

        // A rescan from the router-check dialog does what onRescanRequested does, but without
        // showing the scanning message.
        CheckYourRouterDialogFragment.RescanListener listener = new CheckYourRouterDialogFragment.RescanListener() {
            @Override
            public void onRescan() {
                getPresenter().setSavePasswordEnabled(true);

            }
        };

        CheckYourRouterDialogFragment.newInstance(deviceType, listener).show(getSupportFragmentManager(),
                "CheckYourRouterDialogFragment");
    }

    @Override
    public void onDeviceMoved() {
        AppNavigator.openMainIfActive(this);
    }

    @Override
    public void retryBandSetup(WirelessBand band) {
        // Hands off to SmartREReconfigActivity for one band, using the device id from the
        // presenter's context, then finishes so this flow ends.
        startActivity(SmartREReconfigActivity.createIntent(this, getPresenter().getDeviceContext().getDeviceId(),
                deviceType, band));
        finish();
    }

    public void showCustomizePlugDialog() {
        // Reuses the dialog already in the manager under its tag, so repeat calls do not stack
        // copies.
        DoubleChoiceDialogFragment customizeIconDialog =
                (DoubleChoiceDialogFragment) getSupportFragmentManager().findFragmentByTag(
                TAG_CUSTOMIZE_PLUG_DIALOG);
        if (customizeIconDialog == null) {
            customizeIconDialog = new DoubleChoiceDialogFragment();
        }

        try {
            // The dialog is shown only if not yet added. executePendingTransactions makes the show
            // take effect at once, before the setters below. If show throws, the method returns
            // before the text and listeners are set.
            if (!customizeIconDialog.isAdded()) {
                customizeIconDialog.show(getSupportFragmentManager(), TAG_CUSTOMIZE_PLUG_DIALOG);
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        customizeIconDialog.setImageResource(DrawableIds.icon_socket_64);
        customizeIconDialog.setTitle(getString(StringIds.customize_plug_dialog_title));
        customizeIconDialog.setSubText(" ");
        customizeIconDialog.setSubTextTwo(getString(StringIds.customize_plug_dialog_text));
        customizeIconDialog.setSubTextThree(getString(StringIds.button_exit_setup));
        customizeIconDialog.setPositiveText(getString(StringIds.button_customize_uppercase));

        customizeIconDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the alias page. The literal has to match the ChangeLabelFragment branch
                // in showFragment, and saving there leads on through onAliasSaved.
                showFragment("ChangeLabelFragment", null);
            }
        });
        customizeIconDialog.setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit-setup line sends the user to the main screen.
                AppNavigator.openMainIfActive(SmartREQuickSetupActivity.this);
            }
        });
    }

    public void showFragment(String tag, Bundle bundle) {
        AppLog.info(TAG, "showing fragment: " + tag);

        // A null bundle becomes an empty one, so super.showFragment always gets arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The chain maps each tag to its getter. An unknown tag leaves fragment null, and that
        // null is still passed to super.showFragment.
        Fragment fragment;
        if (tag.equals(TAG_DEVICE_CONFIGURED_FRAGMENT)) {
            fragment = getDeviceConfiguredFragment();

        } else if (tag.equals(TAG_SET_PASSWORD_FRAGMENT)) {
            fragment = getSetPasswordFragment();
        } else if (tag.equals(TAG_SETUP_WIFI_INFO_FRAGMENT)) {
            fragment = getSetupWifiInfoFragment();

        } else if (tag.equals(TAG_NO_WIFI_DETECTED_FRAGMENT)) {
            fragment = getNoWifiDetectedFragment();

        } else if (tag.equals(TAG_NETWORK_LIST)) {
            fragment = getNetworkListFragment();

        } else if (tag.equals("ChangeLabelFragment")) {
            fragment = getChangeAliasFragment();

        } else if (tag.equals(CustomizeIconFragment.CLASS_NAME)) {
            fragment = getCustomizeIconFragment();

        } else if (tag.equals(TAG_PROGRESS_FRAGMENT)) {
            fragment = getProgressFragment();

        } else if (tag.equals(TAG_SUCCESS_FRAGMENT)) {
            fragment = getSuccessFragment();
        } else if (tag.equals(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT)) {
            fragment = getConnectToYourWifiFragment();
        } else if (tag.equals(TAG_UNSECURED_NETWORK_FRAGMENT)) {
            fragment = getUnsecuredNetworkFragment();
        } else {
            fragment = null;
        }
        super.showFragment(fragment, tag, bundle);
    }

    public void showProgressFragment() {
        showFragment(TAG_PROGRESS_FRAGMENT, null);
    }

    @Override
    public void showPasswordError(String ssid) {
        Bundle bundle = new Bundle();
        bundle.putString("ConnectToYourWifiFragment.ARG_SSID", ssid);
        // The device JSON is added only when the presenter has a context; the SSID is always put,
        // even if null.
        if (this.getDeviceContext() != null) {
            bundle.putString("ConnectToYourWifiFragment.ARG_DEVICE", Utils.toJSON(this.getDeviceContext()));
        }
        showFragment(TAG_CONNECT_TO_YOUR_WIFI_FRAGMENT, bundle);
    }

    @Override
    public void onRescanRequested(String source) {
        // A null source does nothing. Otherwise the scanning message is shown in the progress
        // dialog and true is passed to setSavePasswordEnabled.
        if (source != null) {
            showError(getString(StringIds.scanning_for_networks));
            getPresenter().setSavePasswordEnabled(true);
        }
    }

    @Override
    public void onBandSteeringChanged(boolean checked) {
        // The checkbox value is stored as the presenter's save-password setting.
        getPresenter().setSavePassword(checked);

    }

    @Override
    public void dismissProgressDialog(String tag) {
        // When the activity is not running the dismissal is skipped, so a dialog shown earlier
        // stays until a later dismiss call.
        if (activityRunning) {
            DialogHelper.dismissProgressDialog(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onDone() {
        this.showCustomizePlugDialog();
    }

    @Override
    public void onCancelMove() {
        Intent intent = new Intent(this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_START_CONFIG", true);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceType.name());
        startActivity(intent);
        finish();
    }

    @Override
    public void onGuestNetworkChanged(boolean checked) {
        // Forwards the checkbox value to the presenter's setShowPassword.
        getPresenter().setShowPassword(checked);
    }

    @Override
    public void showProgressDialogWithTag(String message, String tag) {
        // Like dismissal, showing is skipped when the activity is not running, and the dialog is
        // not queued for later.
        if (activityRunning) {
            DialogHelper.showProgressDialog(SmartREQuickSetupActivity.this, getSupportFragmentManager(),
                    message, tag);
        }
    }

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");
        // The page in the content container decides whether back is allowed; the progress page can
        // never be left by back.
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(ViewIds.content);
        // Back works only with more than one record: the current record is dropped, and the one
        // beneath is popped and shown again with its saved arguments. With one record, or on the
        // progress page, back does nothing and the activity does not finish.
        if (fragmentStack.size() > 1 && !(fragment instanceof SetupProgressFragment)) {
            if (!fragmentStack.isEmpty()) {
                AppLog.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
                fragmentStack.remove(fragmentStack.pop());
                TPActivity.FragmentRecord record = fragmentStack.pop();
                showFragment(record.tag, record.getArguments());
            }
        } else {
            // don't allow back if one page left
            AppLog.info(TAG, "don't allow back if one page left");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button follows the same rule as the back key; super is still called and its
        // result returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

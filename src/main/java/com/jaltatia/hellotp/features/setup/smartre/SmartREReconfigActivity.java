/*
 * Runs the range extender reconfiguration flow as an MVP view over SmartREReconfigPresenter.
 * createPresenter reads the device id, type and band from the launch intent, and onCreate calls
 * init, which shows a scanning dialog and asks the presenter to start. Presenter callbacks
 * (showSelectedAccessPoint, showNetworks, showError, showPassword, showSuccess) swap fragments
 * through showFragment or raise dialogs, and the dialogs' listener callbacks either rescan, go
 * back to a network screen or end the activity. The fields accessPoint, apInfo, ssid and
 * wirelessBand carry the chosen network between these callbacks, and the two fragment tag fields
 * decide where a rescan or an exit returns to.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.CheckYourRouterDialogFragment;
import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.REUnableToReconfigureDialogFragment;
import com.jaltatia.hellotp.dialogfragment.SetupSuccessfulDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootDualBandDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootMoveCloserDialogFragment;
import com.jaltatia.hellotp.dialogfragment.TroubleshootReconfigureDialogFragment;
import com.jaltatia.hellotp.features.bralerix.IOTBraleRixActivity;
import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.features.bralerix.model.BraleRixModel;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.UnsecuredNetworkFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupManualSetWifiFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupNetWorkListFragment;
import com.jaltatia.hellotp.fragment.MoveDeviceDialogFragment;
import com.jaltatia.hellotp.fragment.NoWifiDetectedFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.SetupSelectNetworkFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.device.util.DeviceUtils;
import app.presenter.PresenterLifecycle;
import app.quicksetup2.SmartREReconfigPresenter;
import app.quicksetup2.WirelessSetupPresenterView;
import app.quicksetup2.WirelessSetupView;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.io.Serializable;
import java.util.List;

/**
 * Range Extender re-configure Activity
 */
public class SmartREReconfigActivity extends AbstractMvpActivity<WirelessSetupPresenterView, WirelessSetupView>
        implements
        WirelessSetupPresenterView,
        NoWifiDetectedFragment.NoWifiDetectedListener,
        SetupSelectNetworkFragment.NetworkSelectionListener,
        SetupSuccessfulDialogFragment.SetupSuccessfulListener,
        PresenterLifecycle,
        InstallFailedDialogFragment.InstallFailedListener,
        TroubleshootDualBandDialogFragment.DualBandListener,
        TroubleshootReconfigureDialogFragment.ReconfigureListener,
        TroubleshootMoveCloserDialogFragment.MoveCloserListener,
        CheckYourRouterDialogFragment.RescanListener,
        MoveDeviceDialogFragment.MoveDeviceCloserListener {

    /**
     * Intent extra keys written by createIntent and read back in createPresenter; the device id is
     * resolved to a DeviceContext there.
     */
    public static final String EXTRA_DEVICE_ID = "SmartREReconfigActivity.EXTRA_DEVICE_ID";

    public static final String EXTRA_DEVICE_TYPE = "SmartREReconfigActivity.EXTRA_DEVICE_TYPE";

    public static final String EXTRA_WIRELESS_BAND = "SmartREReconfigActivity.EXTRA_WIRELESS_BAND";

    /**
     * Also handed to the presenter by init as the screen to resume on, and the default for both
     * currentFragmentTag and backFragmentTag.
     */
    public static final String TAG_SELECT_NETWORK_FRAGMENT = "SmartREReconfigActivity.TAG_SELECT_NETWORK_FRAGMENT";

    public static final String TAG_MANUAL_SET_WIFI_FRAGMENT = "SmartREReconfigActivity.TAG_MANUAL_SET_WIFI_FRAGMENT";

    private static final String TAG = "SmartREReconfigActivity";

    /**
     * Shared by showSsid, which opens the scanning dialog, and hideLoading, which cancels it, so
     * both must use this same tag.
     */
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_PROGRESS_DIALOG_FRAGMENT";

    private static final String TAG_SETUP_PROGRESS_FRAGMENT = "SmartREReconfigActivity.TAG_SETUP_PROGRESS_FRAGMENT";

    private static final String TAG_NETWORK_LIST_FRAGMENT = "SmartREReconfigActivity.TAG_NETWORK_LIST_FRAGMENT";

    private static final String TAG_NO_WIFI_FRAGMENT = "SmartREReconfigActivity.TAG_NO_WIFI_FRAGMENT";

    /**
     * Used both as the FragmentManager lookup tag in getUnsecuredNetworkFragment and as a key in
     * showFragment, so the two uses must stay equal.
     */
    private static final String TAG_UNSECURED_NETWORK_FRAGMENT = "SmartREQuickSetupActivity.TAG_UNSECURED_NETWORK_FRAGMENT";

    private static final String TAG_BAD_SIGNAL_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_BAD_SIGNAL_DIALOG_FRAGMENT";

    private static final String TAG_SETUP_FAILED_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_SETUP_FAILED_DIALOG_FRAGMENT";

    private static final String TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT";

    private static final String TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT";

    private static final String TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT";

    private static final String TAG_CHECK_ROUTER_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_CHECK_ROUTER_DIALOG_FRAGMENT";

    private static final String TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT";

    private static final String TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT = "SmartREReconfigActivity.TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT";

    private DeviceContext deviceContext;

    /**
     * SSID of the chosen network, set in showSelectedAccessPoint and connectToAccessPoint; it is
     * passed to the network list as the current SSID and formatted into the success message in
     * showPassword.
     */
    private String ssid;

    private DeviceType deviceType;

    /**
     * Band being reconfigured; it picks which uplink fields isSignalBad reads and which band value
     * is stamped on the access point, and it is passed to the fragments and to the presenter.
     */
    private WirelessBand wirelessBand = WirelessBand.BAND_2G;

    /**
     * Built from the access point in showSelectedAccessPoint and passed to the select network
     * fragment; it is still null if that fragment is shown before any access point arrives.
     */
    private APInfo apInfo = null;

    /**
     * Access point that later setup calls send to the presenter; onNetworkSelected does nothing
     * past the progress screen while this is null.
     */
    private AccessPoint accessPoint = null;

    /**
     * Set after the first dual band tip on 5G, so later troubleshooting taps on 5G go to the move
     * closer tip; nothing in this class resets it.
     */
    private boolean troubleshootDualBandShown = false;

    /**
     * Screen the presenter should return to after a rescan; set from outside through
     * setCurrentFragmentTag.
     */
    private String currentFragmentTag = TAG_SELECT_NETWORK_FRAGMENT;

    /**
     * Chooses where onExitClicked goes: the select network screen for its default value, the
     * manual Wi-Fi screen for any other tag.
     */
    private String backFragmentTag = TAG_SELECT_NETWORK_FRAGMENT;

    /**
     * Creates an {@link Intent} to launch this Activity with the provided values within the Intent.
     *
     * @param context    The context to launch an Activity from
     * @param deviceId   The Id of the extender to be re-configured
     * @param deviceType The type of the extender
     * @param band       The wireless band to re-configure
     * @return The intent to launch this Activity.
     */
    public static Intent createIntent(Context context, String deviceId, DeviceType deviceType,
                                      WirelessBand band) {
        Intent intent = new Intent(context, SmartREReconfigActivity.class);

        // Empty ids and null values are left out of the intent, so createPresenter then reads null
        // for that key.
        if (!TextUtils.isEmpty(deviceId)) {
            intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        }

        if (deviceType != null) {
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        }

        if (band != null) {
            intent.putExtra(EXTRA_WIRELESS_BAND, band);
        }

        return intent;
    }

    /**
     * Shared ending for onDeviceMoved, onInstallFailedAction and onSetupFinished: a bad uplink
     * location shows the location dialog instead of closing, and that dialog's own buttons close
     * the activity or hand over to the location assistant.
     */
    private void exitOrShowBadSignal() {
        if (isSignalBad()) {
            showBadSignalDialog();
        } else {
            finish();
        }
    }

    /**
     * Get {@link NoWifiDetectedFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return NoWifiDetectedFragment object
     */
    private NoWifiDetectedFragment getNoWifiFragment() {
        NoWifiDetectedFragment fragment = (NoWifiDetectedFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_NO_WIFI_FRAGMENT);
        if (fragment == null) {
            fragment = new NoWifiDetectedFragment();
        }
        // The band is set again on every call, so a reused fragment also tracks the current band.
        fragment.setBand(wirelessBand);
        return fragment;
    }

    /**
     * Get {@link QuickSetupManualSetWifiFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return QuickSetupManualSetWifiFragment object
     */
    private QuickSetupManualSetWifiFragment getManualSetWifiFragment() {
        QuickSetupManualSetWifiFragment fragment = (QuickSetupManualSetWifiFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_MANUAL_SET_WIFI_FRAGMENT);

        if (fragment == null) {
            // Band and device context are only given when the fragment is first created; a
            // fragment found by tag keeps the values it was built with.
            fragment = QuickSetupManualSetWifiFragment.newInstance(wirelessBand, deviceContext);
        }

        return fragment;
    }

    /**
     * Get {@link QuickSetupNetWorkListFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return QuickSetupNetWorkListFragment object
     */
    private QuickSetupNetWorkListFragment getNetworkListFragment() {
        QuickSetupNetWorkListFragment fragment = (QuickSetupNetWorkListFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_NETWORK_LIST_FRAGMENT);
        if (fragment == null) {
            fragment = new QuickSetupNetWorkListFragment();
        }

        return fragment;
    }

    /**
     * Get {@link SetupProgressFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return SetupProgressFragment object
     */
    private SetupProgressFragment getSetupProgressFragment() {
        SetupProgressFragment fragment = (SetupProgressFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_SETUP_PROGRESS_FRAGMENT);
        if (fragment == null) {
            fragment = new SetupProgressFragment();
        }

        // The reconfigure titles are set on every call, including on a fragment found by tag.
        fragment.setConnectingTitle(getString(StringIds.range_extender_reconfigure_progress_title));
        fragment.setConnectingText(getString(StringIds.range_extender_reconfigure_progress_message));

        return fragment;
    }

    /**
     * Get {@link SetupSelectNetworkFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return SetupSelectNetworkFragment object
     */
    private SetupSelectNetworkFragment getSelectNetworkFragment() {
        SetupSelectNetworkFragment fragment =
                (SetupSelectNetworkFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_SELECT_NETWORK_FRAGMENT);
        fragmentStack.empty();
        if (fragment == null) {
            fragment = new SetupSelectNetworkFragment();
        }

        // Texts, apInfo and band are set on every call, so this screen shows the access point most
        // recently chosen in showSelectedAccessPoint.
        fragment.setTitleText(getString(StringIds.re_extending_network_title));
        fragment.setDescText(getString(StringIds.re_extending_network_message1));
        fragment.setWarningText(getString(StringIds.re_extending_network_message2));
        fragment.setApInfo(apInfo);
        fragment.setWirelessBand(wirelessBand);

        return fragment;
    }

    /**
     * Get {@link UnsecuredNetworkFragment} from FragmentManager or create a new instance if it is not present
     *
     * @return UnsecuredNetworkFragment object
     */
    private UnsecuredNetworkFragment getUnsecuredNetworkFragment() {
        UnsecuredNetworkFragment fragment = (UnsecuredNetworkFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_UNSECURED_NETWORK_FRAGMENT);

        if (fragment == null) {
            fragment = new UnsecuredNetworkFragment();
        }


        return fragment;
    }

    /**
     * Opens {@link IOTBraleRixActivity} for the extender and finishes this activity.
     */
    private void openBraleRix() {
        // The location assistant is started for the presenter's device context before this
        // activity finishes.
        startActivity(IOTBraleRixActivity.createIntent(this, getDeviceContext()));
        finish();
    }

    /**
     * Checks whether the uplink signal indicates that the extender is too far from or too close to the router.
     */
    private boolean isSignalBad() {
        // The virtual device state is read from the extender's device context by class and by the
        // given type string.
        BrivaLorDeviceState deviceState =
                (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, BrivaLorDeviceState.class,
                        "IOT.BRIVALOR.SMARTPLUG");

        // All values start as false or 0 and only the selected band's values are filled in; with
        // BAND_5G, for example, the three 2G flags stay false and rssi2G stays 0, so BraleRixModel
        // judges the 5G uplink alone.
        boolean enabledUplink2G = false;
        boolean enabledUplink5G = false;
        boolean ssid2GNotNull = false;
        boolean ssid5GNotNull = false;
        boolean uplink2GConnected = false;
        boolean uplink5GConnected = false;
        int rssi2G = 0;
        int rssi5G = 0;

        if (wirelessBand.equals(WirelessBand.BAND_2G)) {
            enabledUplink2G = deviceState.getEnabledUplink2G();
            ssid2GNotNull = !TextUtils.isEmpty(deviceState.getSsid2g());
            uplink2GConnected = deviceState.getConnectedUplink2G();
            rssi2G = deviceState.getRssi2G();
        } else {
            enabledUplink5G = deviceState.getEnabledUplink5G();
            ssid5GNotNull = !TextUtils.isEmpty(deviceState.getSsid5g());
            uplink5GConnected = deviceState.getConnectedUplink5G();
            rssi5G = deviceState.getRssi5G();
        }

        BraleRixModel braleRixModel = new BraleRixModel(enabledUplink2G, enabledUplink5G,
                ssid2GNotNull, ssid5GNotNull, uplink2GConnected, uplink5GConnected, rssi2G,
                rssi5G);

        BraleRixEnum braleRixEnum =
                braleRixModel.getLocation();

        // Only TOO_FAR and TOO_CLOSE count as bad; every other location lets the caller finish
        // normally.
        return braleRixEnum.equals(BraleRixEnum.TOO_FAR) ||
                braleRixEnum.equals(BraleRixEnum.TOO_CLOSE);
    }

    private void showBadSignalDialog() {
        DoubleChoiceDialogFragment dialogFragment =
                (DoubleChoiceDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_BAD_SIGNAL_DIALOG_FRAGMENT);

        if (dialogFragment == null) {
            dialogFragment = new DoubleChoiceDialogFragment();
        }

        // show() commits asynchronously; running the pending transactions right away attaches the
        // dialog now, and the check skips showing a dialog that is already added.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), TAG_BAD_SIGNAL_DIALOG_FRAGMENT);
            getSupportFragmentManager().executePendingTransactions();
        }

        // Texts and listeners are set on each call, including for a dialog found by tag.
        dialogFragment.setTitle(getString(StringIds.re_location_assistant_bad_location_title));
        dialogFragment.setSubTextTwo(
                getString(StringIds.re_location_assistant_bad_location_message));
        dialogFragment.setImageResource(DrawableIds.icon_bad_location);
        dialogFragment.setSubTextThree(
                getString(StringIds.re_location_assistant_bad_location_button_text2));
        dialogFragment.setPositiveText(
                getString(StringIds.re_location_assistant_bad_location_button_text));
        dialogFragment.hideSubText();
        dialogFragment.setPositiveClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button opens the location assistant; the third sub text
                        // acts as a second choice that just closes the activity.
                        openBraleRix();
                    }
                }
        );

        dialogFragment.setSubTextThreeClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    private void showCheckRouterDialog() {
        // A new dialog is created on each call without a lookup by tag, unlike the other dialogs
        // here; rescans come back through onRescan.
        CheckYourRouterDialogFragment dialog = new CheckYourRouterDialogFragment();
        dialog.setRescanListener(this);
        dialog.show(getSupportFragmentManager(),
                TAG_CHECK_ROUTER_DIALOG_FRAGMENT);
    }

    private void showSetupFailedDialog() {
        InstallFailedDialogFragment dialogFragment = (InstallFailedDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_SETUP_FAILED_DIALOG_FRAGMENT);
        // Arguments are only built when no dialog with this tag exists, so a repeat call leaves
        // the existing one alone; it cannot be cancelled, so the user must use its button, which
        // reaches onInstallFailedAction.
        if (dialogFragment == null) {
            dialogFragment = new InstallFailedDialogFragment();
            Bundle args = new Bundle();
            args.putString("InstallFailedDialogFragment.ARGS_TITLE", getString(StringIds.re_setup_failed_title));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE1", getString(StringIds.re_setup_failed_message1));
            args.putString("InstallFailedDialogFragment.ARGS_MESSAGE2", getString(StringIds.re_setup_failed_message2));
            args.putString("InstallFailedDialogFragment.ARGS_BUTTON_TEXT", getString(StringIds.button_home_uppercase));
            dialogFragment.setArguments(args);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), TAG_SETUP_FAILED_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootDualBandDialog() {
        TroubleshootDualBandDialogFragment dialogFragment = (TroubleshootDualBandDialogFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT);

        // Only shown when no dialog with this tag is present, which stops repeated taps from
        // stacking copies; the two troubleshoot dialogs below use the same check.
        if (dialogFragment == null) {
            dialogFragment = new TroubleshootDualBandDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_DUAL_BAND_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootMoveCloserDialog() {
        TroubleshootMoveCloserDialogFragment dialogFragment = (TroubleshootMoveCloserDialogFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT);

        if (dialogFragment == null) {
            dialogFragment = new TroubleshootMoveCloserDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_MOVE_CLOSER_DIALOG_FRAGMENT);
        }
    }

    private void showTroubleshootReconfigDialog() {
        TroubleshootReconfigureDialogFragment dialogFragment = (TroubleshootReconfigureDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT);

        if (dialogFragment == null) {
            dialogFragment = new TroubleshootReconfigureDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), TAG_TROUBLESHOOT_RECONFIG_DIALOG_FRAGMENT);
        }
    }

    /**
     * Shows the scanning progress dialog and kicks off the flow
     */
    private void init() {
        // The scanning dialog is shown before the presenter starts. hideLoading later cancels it
        // using TAG_PROGRESS_DIALOG_FRAGMENT.
        showSsid(getString(StringIds.scanning_for_networks));
        // Starts the presenter's flow for the current band; results come back through callbacks
        // such as showSelectedAccessPoint, showError and hideLoading.
        getPresenter().showWirelessPassword(wirelessBand, TAG_SELECT_NETWORK_FRAGMENT);
    }

    @Override
    public void onPause2() {
        // No-op
    }

    @Override
    public void onDeviceMoved() {
        // Device move, install failed action and setup finished all share the same signal check
        // before closing.
        exitOrShowBadSignal();
    }

    @Override
    public WirelessSetupView createPresenter() {
        // The default BAND_2G survives only when the intent carries no extras at all; any extras
        // bundle replaces the band with whatever EXTRA_WIRELESS_BAND holds, and the device id is
        // looked up in the app manager to get the DeviceContext.
        if (getIntent().getExtras() != null) {
            String deviceId = getIntent().getExtras().getString(SmartREReconfigActivity.EXTRA_DEVICE_ID);
            deviceContext = deviceManager.getAppManager().findDeviceContext(deviceId);
            deviceType = (DeviceType) getIntent().getExtras().getSerializable(EXTRA_DEVICE_TYPE);
            wirelessBand = (WirelessBand) getIntent().getExtras().getSerializable(EXTRA_WIRELESS_BAND);
        }
        
        // The presenter gets the DeviceContext resolved above, which stays null if the intent had
        // no extras.
        return new SmartREReconfigPresenter(deviceManager, getApplicationContext(), deviceContext);
    }

    @Override
    public void hideLoading() {
        // Hides the scanning progress dialog.
        super.cancelProgressDialog2(SmartREReconfigActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    public DeviceContextImpl getDeviceContext() {
        // Comes from the presenter, not the deviceContext field, and is what openBraleRix passes
        // to the location assistant.
        return getPresenter().getDeviceContext();
    }

    @Override
    public void onInstallFailedAction() {
        // Reached from the button of the setup failed dialog shown by showSetupFailedDialog.
        exitOrShowBadSignal();
    }

    @Override
    public void onResume2() {
        // No-op
    }

    @Override
    public void showNetworks(List networktList, WirelessBand band) {
        // deviceType from the intent and the band argument must be non-null here, since their
        // names are stored in the arguments.
        Bundle args = new Bundle();
        args.putString("QuickSetupNetWorkListFragment.ARG_DEVICE_TYPE", deviceType.name());
        args.putString("QuickSetupNetWorkListFragment.TAG_CURRENT_SSID", ssid);
        args.putString("QuickSetupNetWorkListFragment.ARG_LIST_TYPE", QuickSetupNetWorkListFragment.ListType.HOST_AP_LIST.name());
        args.putString("QuickSetupNetWorkListFragment.ARG_WIRELESS_BAND", band.name());

        // The list is flattened into the bundle as a count plus one entry per index: three
        // networks give num=3 and keys "0", "1" and "2". Each element must be Serializable or the
        // cast throws.
        args.putInt("num", networktList.size());
        for (int i = 0; i < networktList.size(); i++) {
            args.putSerializable(String.valueOf(i), (Serializable) networktList.get(i));
        }
        showFragment(TAG_NETWORK_LIST_FRAGMENT, args);
    }

    @Override
    public void onChangeNetworkRequested() {
        // Sends the current band back to the presenter so it can offer other networks.
        getPresenter().setWirelessBand(wirelessBand);
    }


    public void connectToAccessPoint(AccessPoint accessPoint) {

        // The progress screen is shown first, even when accessPoint is null; in that case nothing
        // else happens and that screen stays up.
        showFragment(TAG_SETUP_PROGRESS_FRAGMENT, null);

        // Save the access point and kick off the setup flow
        if (accessPoint != null) {
            this.accessPoint = accessPoint;
            this.ssid = accessPoint.getSsid();

            // The presenter's setup call runs on a new thread so the UI thread is not blocked
            // while the extender is configured; it reads the field, not the parameter.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPresenter().showAccessPoint(SmartREReconfigActivity.this.accessPoint);
                }
            }).start();
        }
    }

    public void setCurrentFragmentTag(String tag) {
        currentFragmentTag = tag;
    }

    @Override
    public void onNoClicked() {
        // Declining at the dual band troubleshooting tip ends in the setup failed dialog, while
        // onYesClicked opens the reconfigure tip.
        showSetupFailedDialog();
    }

    public void setBackFragmentTag(String tag) {
        backFragmentTag = tag;
    }

    @Override
    public void showSsid(String ssid) {
        // The SSID text is used as the progress dialog message, and init passes the scanning text
        // through this same method.
        super.showProgressDialog2(ssid, TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    /**
     * Shows the fragment for the given tag.
     *
     * @param fragmentTag The tag of the fragment to show.
     * @param args        The arguments for the fragment, or null for none.
     */
    public void showFragment(String fragmentTag, Bundle args) {
        AppLog.info(TAG, "showing fragment: " + fragmentTag);
        // A null bundle becomes an empty one, so the inherited overload always gets arguments.
        if (args == null) {
            args = new Bundle();
        }

        Fragment fragment = null;

        // The tags are distinct, so at most one branch matches; an unknown tag leaves fragment
        // null for the inherited overload.
        if (fragmentTag.equals(TAG_SELECT_NETWORK_FRAGMENT)) {
            fragment = getSelectNetworkFragment();
        }

        if (fragmentTag.equals(TAG_NETWORK_LIST_FRAGMENT)) {
            fragment = getNetworkListFragment();
        }

        if (fragmentTag.equals(TAG_NO_WIFI_FRAGMENT)) {
            fragment = getNoWifiFragment();
        }

        if (fragmentTag.equals(TAG_MANUAL_SET_WIFI_FRAGMENT)) {
            fragment = getManualSetWifiFragment();
        }

        if (fragmentTag.equals(TAG_SETUP_PROGRESS_FRAGMENT)) {
            fragment = getSetupProgressFragment();
        }

        if (fragmentTag.equals(TAG_UNSECURED_NETWORK_FRAGMENT)) {
            fragment = getUnsecuredNetworkFragment();
        }

        showFragment(fragment, fragmentTag, args);
    }

    @Override
    public void onNetworkSelected(APInfo apInfo, WirelessBand wirelessBand) {
        // Like connectToAccessPoint, the progress screen comes first and nothing else runs when no
        // access point was saved by showSelectedAccessPoint.
        showFragment(TAG_SETUP_PROGRESS_FRAGMENT, null);

        if (accessPoint == null) {
            return;
        }

        // Only the passphrase is taken from the chosen APInfo; the saved access point keeps the
        // band set in showSelectedAccessPoint, and the band argument is not read here.
        accessPoint.setPassword(apInfo.getPassphrase());

        new Thread(new Runnable() {
            @Override
            public void run() {
                getPresenter().showAccessPoint(SmartREReconfigActivity.this.accessPoint);
            }
        }).start();
    }

    @Override
    public void onExitClicked() {
        // Exit returns to the select network screen or, for any other back tag, to the manual
        // Wi-Fi screen.
        if (backFragmentTag.equals(TAG_SELECT_NETWORK_FRAGMENT)) {
            showFragment(TAG_SELECT_NETWORK_FRAGMENT, null);
        } else {
            showFragment(TAG_MANUAL_SET_WIFI_FRAGMENT, null);
        }
    }

    @Override
    public void showError(String errorMessage) {
        Bundle args;
        args = new Bundle();
        // The presenter's error text goes in as the no-Wi-Fi screen's source argument, next to the
        // fixed extend message.
        args.putString("NoWifiDetectedFragment.TAG_FRAGMENT_SRC", errorMessage);
        args.putString("NoWifiDetectedFragment.EXTRA_TEXT",
                getString(StringIds.wifi_not_detected_extend_message));
        showFragment(TAG_NO_WIFI_FRAGMENT, args);
    }

    @Override
    public void onExitSetup() {
        // Leaving setup this way shows the non-cancellable setup failed dialog rather than closing
        // straight away.
        showSetupFailedDialog();
    }

    /**
     * Exit from the move-closer tip: leaves the reconfiguration without the setup failed dialog
     * that onExitSetup shows.
     */
    public void exitSetup() {
        finish();
    }

    @Override
    public void onTroubleshootingClick() {
        // On 5G the first tap shows the dual band tip and later taps show the move closer tip; on
        // 2G each tap opens the check router dialog, which can start a rescan.
        if (wirelessBand == WirelessBand.BAND_5G) {
            if (!troubleshootDualBandShown) {
                showTroubleshootDualBandDialog();
                troubleshootDualBandShown = true;
            } else {
                showTroubleshootMoveCloserDialog();
            }
        } else {
            showCheckRouterDialog();
        }
    }

    @Override
    public void showSuccess() {
        // Shown only once per tag and not cancellable, so the user must use the dialog's own
        // controls.
        REUnableToReconfigureDialogFragment dialogFragment = (REUnableToReconfigureDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT);
        if (dialogFragment == null) {
            dialogFragment = new REUnableToReconfigureDialogFragment();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), TAG_SETUP_UNSUCCESSFUL_DIALOG_FRAGMENT);
        }
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onSetupFinished() {
        // Reached when the user finishes the success dialog, so a bad location is still reported
        // before closing.
        exitOrShowBadSignal();
    }

    @Override
    public void onManualSetupClick() {
        showFragment(TAG_MANUAL_SET_WIFI_FRAGMENT, null);
    }

    @Override
    public void showAccessPoints(List accessPoints) {
        // Updates the list only when the list fragment has already been added; results arriving
        // before that are dropped.
        QuickSetupNetWorkListFragment fragment = (QuickSetupNetWorkListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NETWORK_LIST_FRAGMENT);
        if (fragment != null) {
            fragment.setAccessPoints(accessPoints);
        }
    }

    @Override
    public void showSelectedAccessPoint(AccessPoint accessPoint) {
        // A missing access point or one without an SSID sends the user to the no-Wi-Fi screen
        // instead of the select network screen.
        if (accessPoint == null || TextUtils.isEmpty(accessPoint.getSsid())) {
            showFragment(TAG_NO_WIFI_FRAGMENT, null);
        } else {
            this.apInfo = APInfo.getAPInfo(accessPoint);
            this.accessPoint = accessPoint;
            if (wirelessBand.equals(WirelessBand.BAND_2G)) {
                // The app's band enum is turned into the device library's band value, so the
                // access point sent to the presenter carries the band being reconfigured.
                this.accessPoint.setWirelessBand(com.midetec.iot.devices.common.WirelessBand.BAND_2G.getValue());
            } else {
                this.accessPoint.setWirelessBand(com.midetec.iot.devices.common.WirelessBand.BAND_5G.getValue());
            }
            // The SSID is taken from the APInfo built above, and the select network screen then
            // shows this APInfo.
            this.ssid = this.apInfo.getSSID();
            showFragment(TAG_SELECT_NETWORK_FRAGMENT, null);
        }
    }

    @Override
    public void showPassword(String password) {

        // Only one success dialog is shown; its message is formatted from the saved ssid and the
        // given password.
        final SetupSuccessfulDialogFragment dialogFragment = (SetupSuccessfulDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT);

        if (dialogFragment == null) {
            SetupSuccessfulDialogFragment successfulDialogFragment =
                    new SetupSuccessfulDialogFragment();
            successfulDialogFragment
                    .setStatusText(getString(StringIds.popup_re_great_msg_is_extended_auto, ssid,
                            password));
            successfulDialogFragment.setDeviceImageResId(DrawableIds.success_se);
            successfulDialogFragment
                    .show(getSupportFragmentManager(), TAG_SETUP_SUCCESSFUL_DIALOG_FRAGMENT);
        }
    }

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");

        // With one record or none left there is no earlier screen, so back closes the activity.
        if (fragmentStack.size() <= 1) {
            AppLog.info(TAG, "popping last fragment from stack, finishing activity");
            finish();
            return;
        }


        AppLog.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
        // Back does nothing while the setup progress screen is on top, so a running configuration
        // is not left mid-way.
        if (fragmentStack.peek().tag == TAG_SETUP_PROGRESS_FRAGMENT) {
            AppLog.info(TAG, "disable back for setup progress fragment");
            return;
        }

        // The top record is taken off first, and the record under it is then taken off and shown
        // again by tag with its saved arguments.
        fragmentStack.remove(fragmentStack.pop());

        TPActivity.FragmentRecord record = fragmentStack.pop();

        showFragment(record.tag, record.getArguments());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_re_reconfig);
        // The layout must be set before init, since init shows the scanning dialog and starts the
        // presenter.
        init();
    }

    @Override
    public void onMoreHelp() {
        // More help from the move device dialog leads to the move closer tip.
        showTroubleshootMoveCloserDialog();
    }

    @Override
    public void onCancelMove() {
        // Cancelling the move starts the same rescan as the check router dialog.
        onRescan();
    }

    @Override
    public void onRescan() {
        showSsid(getString(StringIds.scanning_for_networks));
        // Rescans use currentFragmentTag, whereas init always starts from the select network
        // screen.
        getPresenter().showWirelessPassword(wirelessBand, currentFragmentTag);
    }

    @Override
    public void onYesClicked() {
        // Agreeing at the dual band troubleshooting tip leads to the reconfigure tip.
        showTroubleshootReconfigDialog();
    }
}

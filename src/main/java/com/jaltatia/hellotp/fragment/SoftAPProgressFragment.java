/*
 * Waits during device setup for the newly set up device to show up on the local network, and shows
 * a failure dialog when it does not. newInstance packs the device type, model and expected access
 * point into arguments, and onCreate reads them back. onResume uses network state, app readiness
 * and the current Wi-Fi SSID to decide whether to start local-only discovery or to fail at once.
 * Discovery arms a 45-second timeout on the shared handler, and that timeout shows the failure
 * dialog only while the fragment is in the foreground. Between onStart and onStop, EventBus
 * delivers credential events, which restart discovery once the phone joins a network, and device
 * list events, where a discovered device of the right type whose address is within range of the
 * current BSSID ends the search, is handed to the activity and finishes it.
 */
package com.jaltatia.hellotp.fragment;

import app.discovery.DiscoveryOptions;
import app.notify.CredentialEvent;
import app.notify.DeviceListEntry;
import app.notify.Timeouts;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.dialogfragment.ExitSetupDialogFragment;
import com.jaltatia.hellotp.dialogfragment.UnableToConneSPDialogFragment;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.features.setup.smartiotrouter.SRCannotFindRouterDialog;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;

import app.core.AppController;
import app.core.WifiNetworkManager;
import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import de.greenrobot.event.EventBus;

public class SoftAPProgressFragment extends TPFragment {

    private static final String TAG = "SoftAPProgressFragment";

    /**
     * Tag of the exit dialog in the child fragment manager.
     */
    private static final String TAG_EXIT_DIALOG_FRAGMENT = "SoftAPProgressFragment.TAG_EXIT_DIALOG_FRAGMENT";

    /**
     * Argument keys written by newInstance and read by readArguments; each key exists only when
     * its value was given.
     */
    private static final String EXTRA_DEVICE_TYPE = "SoftAPProgressFragment.EXTRA_DEVICE_TYPE";

    private static final String EXTRA_DEVICE_MODEL = "SoftAPProgressFragment.EXTRA_DEVICE_MODEL";

    private static final String EXTRA_APINFO = "SoftAPProgressFragment.EXTRA_APINFO";

    /**
     * Chooses the SSID pattern, the dialog texts, the failure dialog and which discovered devices
     * count as a match.
     */
    private DeviceType deviceType;

    private String deviceModel;

    /**
     * The access point the phone should be joined to; isConnectedToApInfo compares its SSID with
     * the current one.
     */
    private APInfo apInfo;

    /**
     * Created in onCreate on the main thread; it holds the only pending post of timeoutTask.
     */
    private Handler handler;

    private Runnable timeoutTask;

    /**
     * Derives the type from the discovered device's context and compares it with the type from the
     * arguments.
     */
    private boolean matchesDeviceType(DeviceContext device) {
        DeviceType inputType = DeviceType.getDeviceTypeFrom(device);
        return inputType.equals(deviceType);
    }

    /**
     * An empty or missing type string leaves deviceType as it was; model and AP info are read only
     * when their keys exist, so a fragment built without them keeps null fields.
     */
    private void readArguments() {
        if (getArguments() != null) {
            String type = getArguments().getString(EXTRA_DEVICE_TYPE, null);
            if (!TextUtils.isEmpty(type)) {
                deviceType = DeviceType.fromValue(type);
            }
            if (getArguments().containsKey(EXTRA_DEVICE_MODEL)) {
                deviceModel = getArguments().getString(EXTRA_DEVICE_MODEL);
            }

            if (getArguments().containsKey(EXTRA_APINFO)) {
                apInfo = (APInfo) getArguments().getSerializable(EXTRA_APINFO);
            }
        }
    }

    /**
     * Asks the app-wide task manager for connectivity and inverts the answer.
     */
    private boolean isNetworkUnavailable() {
        return !AppController.getInstance().getTaskManager().isNetworkAvailable();
    }

    // Checks the current SSID against the soft AP name pattern (prefix and length) of the device type
    private boolean isDeviceSsidMatched() {
        String ssid = WifiNetworkManager.getInstance().getSsid(getActivity());
        // These defaults hold for every type without its own case, and also after the camera and
        // switch cases fall out of their switch without a match.
        String prefix = "TP-LINK_Smart Plug_";
        String assistPrefix = null;
        int ssidLength = 23;
        int assistSsidLength = 0;

        // Camera and switch cases return as soon as one of their prefixes matches, and the
        // required length depends on which prefix it was: for SMART_SWITCH, an SSID with the HS210
        // prefix passes only at length 18, and at length 19 it returns false at once.
        switch (deviceType) {
            case IP_CAMERA:
                if (!TextUtils.isEmpty(ssid)) {
                    if (ssid.toLowerCase().startsWith("Kasa_Camera_".toLowerCase())) {
                        return ssid.length() == 16;
                    }
                    if (ssid.toLowerCase().startsWith("Kasa_Cam_".toLowerCase())) {
                        return ssid.length() == 13;
                    }
                }
                break;
            case SMART_SWITCH:
                if (!TextUtils.isEmpty(ssid)) {
                    if (ssid.toLowerCase().startsWith("TP-LINK_Smart Switch_".toLowerCase())) {
                        return ssid.length() == 25;
                    }
                    if (ssid.toLowerCase().startsWith("TP-LINK_HS210_".toLowerCase())) {
                        return ssid.length() == 18;
                    }
                }
                break;
            case SMART_BULB:
                prefix = "TP-LINK_Smart Bulb_";
                break;
            // The extender accepts either of two band prefixes, each at the same length.
            case EXTENDER_SMART_PLUG:
                prefix = "TP-LINK_2G_EXT";
                assistPrefix = "TP-LINK_5G_EXT";
                ssidLength = 19;
                assistSsidLength = 19;
                break;
            default:
                break;
        }

        // The second prefix is tried first; if it fails, the main prefix below still gets its
        // chance.
        if (!TextUtils.isEmpty(assistPrefix) && assistSsidLength > 0) {
            if (ssid.toLowerCase().startsWith(assistPrefix.toLowerCase())
                    && ssid.length() == assistSsidLength) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(ssid)) {
            // Both prefix and SSID are lowercased, so the prefix test ignores case; the length
            // must match exactly.
            if (ssid.toLowerCase().startsWith(prefix.toLowerCase()) && ssid.length() == ssidLength) {
                return true;
            }
        }

        return false;

    }

    /**
     * Exact, case-sensitive SSID equality; false when there is no current SSID or no apInfo.
     */
    private boolean isConnectedToApInfo() {
        String ssid = WifiNetworkManager.getInstance().getSsid(getActivity());
        if (!TextUtils.isEmpty(ssid)) {
            if (apInfo != null && ssid.equals(apInfo.getSSID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty values are left out of the bundle, so readArguments finds no key for them.
     */
    public static SoftAPProgressFragment newInstance(DeviceType deviceType, String deviceModel, APInfo apInfo) {
        Bundle args = new Bundle();
        if (deviceType != null) {
            args.putString(EXTRA_DEVICE_TYPE, deviceType.getValue());
        }
        if (!TextUtils.isEmpty(deviceModel)) {
            args.putString(EXTRA_DEVICE_MODEL, deviceModel);
        }
        if (apInfo != null) {
            args.putSerializable(EXTRA_APINFO, apInfo);
        }
        SoftAPProgressFragment fragment = new SoftAPProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Types without a case get an empty tip; switch and router reuse the mini plug tip.
     */
    private String getUnableToConnectTip(DeviceType deviceType) {
        String tip = "";
        switch (deviceType) {
            case SMART_PLUG:
                tip = getString(StringIds.smart_plug_unable_to_connect_dialog_tip_message2);
                break;
            case SMART_PLUG_MINI:
                tip = getString(StringIds.smart_plug_mini_unable_to_connect_dialog_tip_message2);
                break;
            case SMART_BULB:
                tip = getString(StringIds.smart_bulb_unable_to_connect_dialog_tip_message2);
                break;
            case EXTENDER_SMART_PLUG:
                tip = getString(StringIds.extender_smart_plug_unable_to_connect_dialog_tip_message2);
                break;
            case IP_CAMERA:
                tip = getString(StringIds.kc_obd_install_troubleshoot_popup_2nd_detail);
                break;
            case SMART_SWITCH:
            case SMART_ROUTER:
                tip = getString(StringIds.smart_plug_mini_unable_to_connect_dialog_tip_message2);
                break;
        }
        return tip;
    }

    /**
     * Only IP_CAMERA gets its own title; every other type shares one title.
     */
    private String getUnableToConnectTitle(DeviceType deviceType) {
        String title = "";
        switch (deviceType) {
            case SMART_PLUG:
            case SMART_PLUG_MINI:
            case SMART_BULB:
            case EXTENDER_SMART_PLUG:
            case SMART_ROUTER:
            default:
                title = getString(StringIds.smart_plug_mini_and_smart_bulb_unable_to_connect_dialog_tip_title2);
                break;
            case IP_CAMERA:
                title = getString(StringIds.kc_obd_install_troubleshoot_popup_2nd_title);
                break;

        }
        return title;
    }

    /**
     * The title is built before the null check below, so a null type falls back to an empty
     * display name.
     */
    private void updateProgressText() {
        String title = getResources().getString(StringIds.connecting_progress_title, deviceType != null ? deviceType.getDisplayString(getContext()) : "");
        String text = getResources().getString(StringIds.connecting_progress_text);
        if (deviceType != null) {
            switch (deviceType) {
                case IP_CAMERA:
                    title = getString(StringIds.connecting_progress_new_title, deviceType.getDisplayString(getContext()));
                    break;

                case SMART_SWITCH:
                    // A switch created without a model keeps the default text.
                    if ("HS210".equalsIgnoreCase(this.deviceModel)) {
                        title = getString(StringIds.connecting_progress_new_title, deviceType.getDisplayString(getContext()));
                        text = getString(StringIds.tws_connecting_progress_message);
                    }
                    break;
            }
        }
        TextView titleTextView = (TextView) rootView.findViewById(ViewIds.connecting_title);
        titleTextView.setText(title);
        TextView textTextView = (TextView) rootView.findViewById(ViewIds.connecting_text);
        textTextView.setText(text);
    }

    /**
     * Non-cancelable, so back or an outside touch cannot dismiss it; only the exit choice is
     * hooked here, to record the end of onboarding in analytics.
     */
    private void showExitDialog() {
        AppLog.info(TAG, "show exit dialog");
        ExitSetupDialogFragment fragment = new ExitSetupDialogFragment();
        fragment.setCancelable(false);
        fragment.setExitListener(new ExitSetupDialogFragment.ExitSetupListener() {
            @Override
            public void onExit() {
                sendExitAnalytics();
            }
        });
        fragment.show(getChildFragmentManager(), TAG_EXIT_DIALOG_FRAGMENT);
    }

    /**
     * A router gets its own dialog; all other types get the two-tip dialog.
     */
    private void showFailureDialog() {
        if (deviceType == DeviceType.SMART_ROUTER) {
            showCannotFindRouterDialog();
        } else {
            showUnableToConnectDialog();
        }
    }

    /**
     * The lookup by tag keeps repeated failures, such as a timeout after onResume already failed,
     * from stacking dialogs; texts are set only when a new dialog is made.
     */
    private void showUnableToConnectDialog() {
        UnableToConneSPDialogFragment fragment = (UnableToConneSPDialogFragment) getChildFragmentManager()
                .findFragmentByTag("UnableToConneSPDialogFragment");
        if (fragment == null) {
            fragment = new UnableToConneSPDialogFragment();
            // The first tip's title names the device type, while its message is the plug message
            // for every type.
            String title1 = getResources().getString(StringIds.unable_to_connect_dialog_tip_title1, deviceType.getDisplayString(getContext()));
            String tip1 = getResources().getString(StringIds.smart_plug_unable_to_connect_dialog_tip_message1);
            String title2 = getUnableToConnectTitle(deviceType);
            String tip2 = getUnableToConnectTip(deviceType);
            fragment.setFirstTipTitle(title1);
            fragment.setFirstTipDesc(tip1);
            fragment.setSecondTipTitle(title2);
            fragment.setSecondTipDesc(tip2);
            fragment.show(getChildFragmentManager(), "UnableToConneSPDialogFragment");
        }
    }

    /**
     * Hosted in the activity's fragment manager rather than the child manager, and also looked up
     * by tag first so only one is shown.
     */
    private void showCannotFindRouterDialog() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        SRCannotFindRouterDialog
                dialog = (SRCannotFindRouterDialog) manager.findFragmentByTag(SRCannotFindRouterDialog.TAG);
        if (dialog != null) {
            return;
        }
        dialog = new SRCannotFindRouterDialog();
        dialog.setCancelable(false);
        // show can throw IllegalStateException once the activity has saved its state; the error is
        // logged instead of crashing.
        try {
            dialog.show(manager, SRCannotFindRouterDialog.TAG);
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "show unable find router failed", e);
        }
    }

    /**
     * startSoftApDiscovery already posts the timeout when discovery is idle, so any pending post
     * is removed before posting again, leaving a single timeout.
     */
    private void startDiscoveryWithTimeout() {
        startSoftApDiscovery();
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, Timeouts.FORTY_FIVE_SECONDS.intValue());
    }

    /**
     * Reports onboarding ended with no result, called from the exit dialog's onExit.
     */
    private void sendExitAnalytics() {
        AnalyticsUtil.trackOnboardingEnd(null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before anything switches on deviceType.
        readArguments();
        hideActionBar();
        setHasOptionsMenu(true);

        handler = new Handler();
        // Runs on the main thread 45 seconds after a post; when the fragment is not in the
        // foreground the failure is dropped without a dialog.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (inForeground) {
                    AppLog.warn(TAG, "onboarding failed");
                    showFailureDialog();
                }
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menu_re_setup, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base rootView field must be set before updateProgressText looks up its views.
        rootView = inflater.inflate(LayoutRes2.fragment_soft_ap_progress, container, false);
        updateProgressText();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.action_exit) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onPause clears inForeground first, so a timeout firing between pause and stop shows
     * nothing; the pending timeout itself is removed in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug(TAG, "onboarding: SoftAP stop discovery");
        app.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.info(TAG, "onResume");
        // A router skips every connectivity check and always searches, with a timeout.
        if (deviceType == DeviceType.SMART_ROUTER) {
            startDiscoveryWithTimeout();
        } else {
            boolean networkUnavailable = isNetworkUnavailable();
            boolean appReady = isAppReady();
            // When the app is ready and the network is up, being on the expected AP starts
            // discovery; any other SSID fails at once. With the network down, it falls through.
            if (appReady) {
                if (!networkUnavailable && isConnectedToApInfo()) {
                    startSoftApDiscovery();
                    return;
                } else if (!networkUnavailable) {
                    showFailureDialog();
                    return;
                }
            }

            // With no network nothing starts; a later CredentialEvent can still start discovery.
            if (isNetworkUnavailable()) {
                return;
            }

            // Only reached when the app is not ready: then the SSID pattern for the device type
            // decides.
            if (!networkUnavailable && isDeviceSsidMatched()) {
                startSoftApDiscovery();
            } else {
                showFailureDialog();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.info(TAG, "on start");
        // Registration enables both onEventMainThread handlers; super.onStart has already set
        // inForeground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        AppLog.info(TAG, "on stop");
        // The match handler may already have unregistered, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing the timeout here keeps it from firing while the fragment is stopped.
        handler.removeCallbacks(timeoutTask);
        super.onStop();
    }

    /**
     * While discovery runs this does nothing, so repeated calls neither restart it nor post a
     * second timeout; the search is limited to the local network.
     */
    public void startSoftApDiscovery() {
        if (!app.getAppManager().getDiscoveryManager().isDiscovering()) {
            handler.postDelayed(timeoutTask, Timeouts.FORTY_FIVE_SECONDS.intValue());
            DiscoveryOptions discoveryOptions = new DiscoveryOptions();
            discoveryOptions.setLocalOnly(true);
            AppLog.debug(TAG, "onboarding: softAP start discovery");
            app.getAppManager().getDiscoveryManager().startDiscovery(discoveryOptions);
        }
    }

    /**
     * Only CONNECT_TO_NEW_HOST is handled: CONNECT_TO_AP starts discovery when the SSID equals
     * apInfo's or the status is SUCCESS, and SLEEP starts it when the phone's Wi-Fi is connected.
     * All other events are ignored.
     */
    public void onEventMainThread(CredentialEvent result) {
        TaskEnum task = result.task;
        SubTaskEnum subTask = result.subTask;
        StatusType status = result.status;
        switch (task) {
            case CONNECT_TO_NEW_HOST:
                if (subTask == SubTaskEnum.CONNECT_TO_AP && (isConnectedToApInfo() || status == StatusType.SUCCESS)) {
                    AppLog.debug(TAG, "connect finished - connected to AP. start discovery");
                    startSoftApDiscovery();
                } else if (subTask == SubTaskEnum.SLEEP && WifiNetworkManager.getInstance().isConnected(getActivity())) {
                    AppLog.debug(TAG, "connected to a network. start discovery");
                    startSoftApDiscovery();
                }
                break;
        }
    }

    public void onEventMainThread(DeviceListEntry deviceListEntry) {
        AppLog.info(TAG, "deviceListChangedEvent: " + deviceListEntry.getEvent() + ", " + deviceListEntry.getContext().getDeviceAddress());

        final DeviceContext context = deviceListEntry.getContext();
        DeviceListEvent event = deviceListEntry.getEvent();

        // Only entries from the discovered-device list are considered.
        if (deviceListEntry.getType() != DeviceListType.DISCOVERED) {
            return;
        }

        switch (event) {
            case DEVICE_ADDED:
            case DEVICE_UPDATED: {
                // BSSID of the network the phone is on; DeviceUtils.areMacsWithinRange decides
                // whether the device's address is close enough to it, and the type must match too.
                String mac = WifiNetworkManager.getInstance().getBssid(getActivity().getApplicationContext());
                if (DeviceUtils.areMacsWithinRange(context.getDeviceAddress(), mac) && matchesDeviceType(context)) {
                    AppLog.debug(TAG, "mac address matches: " + mac);
                    // Unregistering and cancelling the timeout before finishing stops later events
                    // or a failure dialog from following the match.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                    handler.removeCallbacks(timeoutTask);
                    // The activity gets a clone of the context; it finishes even when it does not
                    // implement the listener.
                    if (getActivity() instanceof OnDeviceMatchedListener) {
                        ((OnDeviceMatchedListener) getActivity()).onDeviceMatched(context.clone());
                    }
                    getActivity().finish();
                    return;
                }
                AppLog.debug(TAG, "mac address not match: " + mac + " and " + context.getDeviceAddress());
            }
            break;
        }
    }

    /**
     * Implemented by the host activity to receive the matched device just before it finishes.
     */
    public interface OnDeviceMatchedListener {
        void onDeviceMatched(DeviceContext device);
    }
}

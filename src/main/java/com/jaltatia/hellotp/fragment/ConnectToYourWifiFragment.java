/*
 * Guides the user back onto their home Wi-Fi during device onboarding and watches for the device
 * to reappear on the local network. The fragment arguments supply the expected network and the
 * device being set up. While resumed, a local-only discovery runs. Coming back from Wi-Fi
 * settings, or a "Connected" message, can trigger a rescan once the phone is on the expected SSID.
 * A matching local device in discovery events stops discovery and shows the success dialog. A
 * smart-plug extender's events are handed to the quick-setup presenter instead.
 */
package com.jaltatia.hellotp.fragment;

import app.discovery.DiscoveryOptions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.dialogfragment.ConfigSucceedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallationFailedDialogFragment;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupPresenter;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;
import app.core.MessageListener;
import app.core.WifiNetworkManager;

import app.notify.DeviceListEntry;

import de.greenrobot.event.EventBus;

public class ConnectToYourWifiFragment extends TPFragment implements MessageListener {

    /**
     * Only set when the host is a SmartREQuickSetupActivity; otherwise it stays null, and the
     * smart-plug and rescan paths that depend on that host do not run.
     */
    private Activity hostActivity;

    private TPScanResult scanResult;

    /**
     * Expected home network name, from the ssid argument or else the scan result; compared against
     * the current SSID in rediscoverDevice.
     */
    private String ssid;

    private String password;

    /**
     * Device being onboarded, rebuilt from the JSON argument; discovery entries are matched
     * against it with equals.
     */
    private DeviceContext deviceContext;

    private static final String TAG = "ConnectToYourWifiFragment";

    /**
     * False until the first rediscoverDevice call, so the first onResume only arms it and a later
     * resume or connection message performs the SSID check.
     */
    private boolean rediscoverPending = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The inherited app field must be set before onResume uses it to reach the discovery
        // manager.
        app = AppController.getInstance();

        if (activity instanceof SmartREQuickSetupActivity) {
            this.hostActivity = activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_connect_to_your_wifi, container, false);
        if (getArguments() != null) {
            this.scanResult = (TPScanResult) getArguments().getSerializable("ConnectToYourWifiFragment.ARG_SCAN_RESULT");
            ssid = getArguments().getString("ConnectToYourWifiFragment.ARG_SSID");
            String deviceData = getArguments().getString("ConnectToYourWifiFragment.ARG_DEVICE");
            if (!TextUtils.isEmpty(deviceData)) {
                this.deviceContext = Utils.fromJSON(deviceData, DeviceContextImpl.class);
            }

            // The scan result's SSID is only a fallback when no explicit ssid argument was passed.
            if (TextUtils.isEmpty(ssid) && scanResult != null) {
                ssid = scanResult.getSsid();
            }
            password = getArguments().getString("ConnectToYourWifiFragment.ARG_PASSWORD");
        }

        // Records the not-connected error each time the view is created, even when deviceContext
        // could not be built and is null.
        AnalyticsUtil.trackOnboardingError(deviceContext, null, "not_connected_to_home_wifi");
        setupViews();

        return rootView;
    }

    private void setupViews() {
        // For display, the scan result's SSID takes priority over the ssid argument; if both are
        // empty, the layout's default text remains.
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getSSID())) {
            ((TextView) rootView.findViewById(ViewIds.network_name)).setText(scanResult.getSSID());
        } else if (!TextUtils.isEmpty(ssid)) {
            ((TextView) rootView.findViewById(ViewIds.network_name)).setText(ssid);
        }

        rootView.findViewById(ViewIds.button_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings; returning from there fires onResume, which runs
                // the connectivity check.
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });

        rootView.findViewById(ViewIds.more_help_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A smart-plug extender hosted by the quick-setup activity gets the start-over
                // dialog. Any other known device gets the exit dialog. With no deviceContext the
                // tap does nothing.
                if (deviceContext != null && DeviceType.getDeviceTypeFrom(deviceContext) == DeviceType.EXTENDER_SMART_PLUG &&
                        hostActivity instanceof SmartREQuickSetupActivity) {
                    SmartREQuickSetupActivity activity = (SmartREQuickSetupActivity) hostActivity;
                    String titleText = getString(StringIds.re_install_setup_fail_title);
                    String bottomText = getString(StringIds.installation_failed_text);
                    // The sub-text resource is formatted with the generic Wi-Fi extender string
                    // rather than the device's own display name.
                    String sbBottomText = getString(StringIds.installation_failed_sub_text, getString(StringIds.wifi_extender));
                    String buttonText = getString(StringIds.installation_start_over);

                    InstallFailedDialogFragment.newInstance(activity, titleText, bottomText, sbBottomText, buttonText)
                      .show(getChildFragmentManager(), "InstallFailedDialogFragment");
                } else if (deviceContext != null) {
                    Bundle args = new Bundle();
                    String bullet = getString(StringIds.installation_failed_text);

                    args.putString("InstallationFailedDialogFragment.ARG_TEXT_TOP", bullet);
                    String bottom = getString(StringIds.installation_failed_sub_text);
                    // Fills the sub-text's format placeholder with the display name of the device
                    // type derived from deviceContext.
                    bottom = String.format(bottom, DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getActivity()));

                    args.putString("InstallationFailedDialogFragment.ARG_TEXT_BOTTOM", bottom);

                    InstallationFailedDialogFragment exitDialog = new InstallationFailedDialogFragment();
                    exitDialog.setExitListener(new InstallationFailedDialogFragment.InstallationExitListener() {
                        @Override
                        public void onExit() {
                            // Exiting from this dialog records onboarding as ended without
                            // success.
                            AnalyticsUtil.trackOnboardingEnd(deviceContext, false);
                        }
                    });
                    exitDialog.setArguments(args);

                    exitDialog.show(getChildFragmentManager(), "InstallationFailedDialogFragment");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.debug(TAG, "Here the second time: " + rediscoverPending);

        // Local-only discovery runs for as long as the fragment is resumed; onPause stops it.
        DiscoveryOptions options = new DiscoveryOptions();
        options.setLocalOnly(true);
        app.getAppManager().getDiscoveryManager().startDiscovery(options);

        // The first call only arms rediscoverPending; from the next resume on, it checks the
        // current network.
        rediscoverDevice();
    }

    @Override
    public void onPause() {
        super.onPause();

        app.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop limits discovery events and Wi-Fi
        // messages to the time the fragment is visible.
        EventBus.getDefault().register(this);
        WifiNetworkManager.getInstance().addConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        WifiNetworkManager.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onReceive(String message) {
        // Only the literal "Connected" message triggers a rediscovery check; any other value is
        // ignored.
        if ("Connected".equals(message)) {
            rediscoverDevice();
        }
    }

    @Override
    public void onFailure(String message) {
        
    }

    public void onEventMainThread(DeviceListEntry entry) {
        AppLog.info(TAG, "deviceListChangedEvent: " + entry.getEvent() + ", " + entry.getContext().getDeviceAddress());
        DeviceContext discoveredDevice = entry.getContext();
        DeviceListEvent event = entry.getEvent();

        // Only DISCOVERED entries with an added or updated event are acted on; removals and other
        // list types fall through to the break.
        if (entry.getType() == DeviceListType.DISCOVERED) {
            switch (event) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED:
                    // if it's re then fwd to smart re activity to handle
                    if (deviceContext != null && DeviceType.getDeviceTypeFrom(deviceContext) == DeviceType.EXTENDER_SMART_PLUG) {
                        // Extender setup is handled by the quick-setup presenter, so the entry is
                        // forwarded unchanged and this fragment does nothing more with it.
                        SmartREQuickSetupActivity smartREQuickSetupActivity = (SmartREQuickSetupActivity) hostActivity;
                        SmartREQuickSetupPresenter presenter = ((SmartREQuickSetupPresenter) smartREQuickSetupActivity.getPresenter());
                        presenter.onEventMainThread(entry);
                    } else {
                        if (isCurrentLocalDevice(discoveredDevice)) {
                            // Once the device is back on the local network, connection-unavailable
                            // tracking is switched back on for its state.
                            if (this.deviceContext != null && this.deviceContext.getDeviceState() != null) {
                                this.deviceContext.getDeviceState().setIgnoreConnectionUnavailableTracking(false);
                            }
                            // Discovery and event delivery stop before the dialog is shown, so
                            // later discovery events do not repeat the success handling.
                            stopDiscoveryAndUnregister();
                            Fragment futureFragment = getChildFragmentManager().findFragmentByTag("ConnectToYourWifiFragment.CONFIG_SP_SUCCEED_DIALOG");
                            // The tag lookup keeps a second success dialog from stacking if one is
                            // already attached.
                            if (futureFragment == null) {
                                ConfigSucceedDialogFragment configSucceedDialogFragment = new ConfigSucceedDialogFragment();
                                configSucceedDialogFragment.show(getChildFragmentManager(), "ConnectToYourWifiFragment.CONFIG_SP_SUCCEED_DIALOG");
                            }
                        }
                    }
                default:
                    break;
            }
        }
    }

    private boolean isCurrentLocalDevice(DeviceContext discoveredDevice) {
        if (discoveredDevice == null) {
            return false;
        }

        // A device that is not reported as local is rejected, with false as the fallback passed to
        // Utils.get when the flag is unset.
        if (!Utils.get(discoveredDevice.isLocal(), false)) {
            return false;
        }

        // Identity rests on DeviceContext.equals against the stored device, so the result is false
        // when deviceContext is null.
        if (discoveredDevice.equals(deviceContext)) {
            return true;
        } else {
            return false;
        }
    }

    private void rediscoverDevice() {
        if (rediscoverPending) {
            // We should confirm the network connectivity here.
            String newSSID = WifiNetworkManager.getInstance().getSsid(getActivity());
            // The rescan is skipped when there is no connection or no SSID, or when the SSID
            // matches neither the ssid argument nor the scan result's SSID. On a live connection,
            // either match lets the rescan go ahead.
            boolean couldNotConnect = !WifiNetworkManager.getInstance().isConnected(getActivity()) || TextUtils.isEmpty(newSSID);
            boolean couldNotConnectToDeviceApp = TextUtils.isEmpty(this.ssid) || !newSSID.equals(this.ssid);
            boolean couldNotConnectToOthers = scanResult == null || !newSSID.equals(scanResult.getSSID());
            // Example: ssid "HomeNet", phone connected to "HomeNet" → couldNotConnectToDeviceApp
            // is false and the rescan proceeds. Connected to "Cafe" with a scan-result SSID of
            // "HomeNet" → both mismatch flags are true and the method returns still pending.
            if (couldNotConnect || (couldNotConnectToDeviceApp && couldNotConnectToOthers)) {
                rediscoverPending = true;
                return;
            }

            AppLog.info(TAG, "Rescan the device again");
            if (hostActivity instanceof SmartREQuickSetupActivity) {

                SmartREQuickSetupActivity activity = (SmartREQuickSetupActivity) hostActivity;
                // Shows the progress screen at once. The posted runnable calls showProgress 90 000
                // ms (90 s) later.
                activity.showProgressFragment();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SmartREQuickSetupActivity activity = (SmartREQuickSetupActivity) hostActivity;
                        // Ninety seconds is long enough for the activity to have gone, so the
                        // delayed step exits if it is finishing or destroyed.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        activity.showProgress();
                    }
                }, 90000L);

            } else {
                Activity activity = getActivity();
                AppLog.warn(TAG, "not sure how to handle rediscovery - interface not found");
            }
        }
        // Stays true after a rescan or the first call, so every later resume or "Connected"
        // message repeats the check.
        rediscoverPending = true;
    }

    private void stopDiscoveryAndUnregister() {
        AppLog.debug(TAG, "stopDiscovery");
        app.getAppManager().getDiscoveryManager().stopDiscovery();

        // The isRegistered guard lets this run even if the fragment is no longer registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

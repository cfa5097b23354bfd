/*
 * Shows an extender's dashboard: device name, signal and uplink hints, the 2.4 GHz and 5 GHz
 * downlink panels with their on/off switch, and the connected-client count. Every screen update
 * reads cached state from app.getBrivaLorManager(), mostly its config JSONObject. Requests go out
 * through app.getTaskManager(), and results come back as EventBus events that the
 * onEventMainThread handlers route to the update methods. The switch ImageView's tag holds a
 * Boolean on/off state that the switch, dialog and location paths all read. The EventBus
 * subscription lasts from onStart to onStop, and a Timer refresh runs from onResume until onStop.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.notify.CredentialEvent;
import app.notify.ValueEntry;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import com.jaltatia.hellotp.activity.BraleRixActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.RENetworkDetailsActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.REDisconnectedFromRouterDialogFragment;
import com.jaltatia.hellotp.model.ClientInfo;
import com.jaltatia.hellotp.model.NetworkType;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Depends on fields from TPFragment: rootView, set in onCreateView, and app, used for the
 * managers. Every update method assumes rootView is already inflated.
 */
public class DashboardFragment extends TPFragment {

    /**
     * Created in the constructor, so it posts to the thread that built the fragment. Its only use
     * is the delayed downlink-switch timeout.
     */
    private Handler handler;
    /**
     * Period of the background refresh in milliseconds. The constructor sets it to 60000, which is
     * one minute.
     */
    private int pollIntervalMs;

    /**
     * Owned by setPollingEnabled. It is non-null only while polling runs, and it is rebuilt on
     * every enable because a cancelled Timer cannot be reused.
     */
    private Timer timer;

    /**
     * Kept alongside timer so that disabling can cancel the task itself as well as its Timer.
     */
    private TimerTask timerTask;

    public DashboardFragment() {
        this.handler = new Handler();
        this.pollIntervalMs = 60000;
    }

    /**
     * Calling order matters. The 20 s timeout is armed before the request, so the spinner always
     * comes back to the switch, either when a later downlink refresh runs updateDownlinkPanels or
     * when the timeout fires. The parameter is a Boolean, so a null value would fail at toString
     * before anything is sent.
     */
    private void applyDownlinkState(Boolean enabled) {
        AppLog.info("DashboardFragment", "Set down link" + enabled.toString());
        scheduleDownlinkTimeout();
        showSwitchProgress();
        app.getTaskManager().setDownlinkOnOffBrivaLor(enabled);
    }

    /**
     * Called once from onCreateView right after inflation. Listeners are attached to views found
     * under rootView, and the two fragment-switching handlers cast the host activity to
     * REDetailActivity.
     */
    private void bindListeners() {
        this.rootView.findViewById(ViewIds.down_link_info_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardFragment.this.startActivity(new Intent(DashboardFragment.this.getActivity(), RENetworkDetailsActivity.class));
            }
        });
        this.rootView.findViewById(ViewIds.position_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardFragment.this.onPositionLayoutClick();
            }
        });
        this.rootView.findViewById(ViewIds.client_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((REDetailActivity) DashboardFragment.this.getActivity())
                        .showFragment("REDetailActivity.TAG_RE_CLIENTS_LIST_FRAGMENT", null);
            }
        });
        View view = this.rootView.findViewById(ViewIds.re_device_action_bar);
        view.findViewById(ViewIds.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardFragment.this.getActivity().onBackPressed();
            }
        });
        view.findViewById(ViewIds.oper_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((REDetailActivity) DashboardFragment.this.getActivity())
                        .showFragment("REDetailActivity.TAG_SETTINGS_FRAGMENT", null);
            }
        });
        // The switch decides between confirming, acting directly, or refusing based on its current
        // tag and the manager's config-apply state.
        this.rootView.findViewById(ViewIds.device_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View rootView = DashboardFragment.this.rootView;
                // The tag stays null until updateSwitchState or updateDownlinkPanels writes it, so
                // taps before the first downlink data are ignored.
                if (rootView.findViewById(ViewIds.device_switch).getTag() != null) {
                    boolean isOn = (Boolean) DashboardFragment.this.rootView.findViewById(ViewIds.device_switch).getTag();
                    // Switching is allowed only once isApplyConfigExpired() reports true. Turning
                    // off asks for confirmation first, while turning on (isOn false) sends !isOn,
                    // which is true, at once.
                    if (DashboardFragment.this.app.getBrivaLorManager().isApplyConfigExpired()) {
                        if (isOn) {
                            DashboardFragment.this.onSwitchOffRequested();
                            return;
                        }
                        DashboardFragment.this.applyDownlinkState(!isOn);
                        return;
                    }
                    // The extender is still being configured, so switching is not allowed yet.
                    DashboardFragment.this.showInfoDialog(DashboardFragment.this.getString(StringIds.setup_config_in_progress_title),
                            DashboardFragment.this.getString(StringIds.setup_config_in_progress),
                            "DashboardFragment.TAG_INFO_DIALOG");
                }
            }
        });
    }

    /**
     * Casts the host to REDetailActivity, so this fragment only works inside that activity. A
     * missing support action bar is simply skipped.
     */
    private void hideActionBar2() {
        if (((REDetailActivity) getActivity()).getSupportActionBar() != null) {
            ((REDetailActivity) getActivity()).getSupportActionBar().hide();
            AppLog.info("DashboardFragment", "Hide Action Bar");
        }
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE, so the switch icon takes back the spinner's place.
     * The null check covers calls that come before the view exists.
     */
    private void hideSwitchProgress() {
        if (this.rootView != null) {
            this.rootView.findViewById(ViewIds.switch_progress).setVisibility(8);
            this.rootView.findViewById(ViewIds.device_switch).setVisibility(0);
        }
    }

    /**
     * Only a successful client-list fetch redraws the count. A failure is logged and the previous
     * number stays on screen.
     */
    private void onClientListResult(StatusType type, String error) {
        if (type == StatusType.SUCCESS) {
            AppLog.fatal("DashboardFragment", "get client list success");
            updateClientCount();
            return;
        }
        AppLog.fatal("DashboardFragment", "get client list error: " + error);
    }

    /**
     * On success the name is re-read from the manager's config rather than from the event. On
     * error only a log line is written.
     */
    private void onDeviceNameResult(StatusType type, String error) {
        if (type == StatusType.SUCCESS) {
            AppLog.fatal("DashboardFragment", "get device name success");
            updateDeviceName();
            return;
        }
        AppLog.fatal("DashboardFragment", "get device name error: " + error);
    }

    private void onDisconnectedClick() {
        showDisconnectedDialog();
    }

    /**
     * Panels are redrawn before the BSSID/SSID pairs are saved, and both read the same manager
     * config.
     */
    private void onDownlinkResult(StatusType type, String error) {
        if (type == StatusType.SUCCESS) {
            AppLog.fatal("DashboardFragment", "get downlink success");
            updateDownlinkPanels();
            updateDownlinkBssids();
            return;
        }
        AppLog.fatal("DashboardFragment", "get downlink error: " + error);
    }

    /**
     * Success here does not touch the UI. The switch keeps its spinner until downlink info arrives
     * or the 20 s timeout fires. The Toast duration 0 is Toast.LENGTH_SHORT.
     */
    private void onDownlinkSwitchResult(StatusType type, String error) {
        if (type == StatusType.SUCCESS) {
            AppLog.fatal("DashboardFragment", "set DownLink on/off success");
            return;
        }
        AppLog.fatal("DashboardFragment", "set DownLink on/off error" + error);
        Toast.makeText(getActivity(), "Switch downlink failed." + error, 0).show();
    }

    /**
     * Reached only from the delayed runnable in scheduleDownlinkTimeout.
     */
    private void onDownlinkTimedOut() {
        hideSwitchProgress();
    }

    /**
     * Unboxes the switch tag directly, so it needs updateSwitchState or updateDownlinkPanels to
     * have run first. When the extended network is off, the user is asked to turn it on instead of
     * going straight to the activity.
     */
    private void onBraleRixRequested() {
        View deviceSwitch = this.rootView.findViewById(ViewIds.device_switch);
        if (((Boolean) deviceSwitch.getTag()).booleanValue()) {
            startActivity(new Intent(getActivity(), BraleRixActivity.class));
        } else {
            showTurnOnExtendedDialog();
        }
    }

    private void onPositionLayoutClick() {
        onBraleRixRequested();
    }

    /**
     * Turning off always goes through the confirmation dialog. The flip happens in that dialog's
     * OK handler.
     */
    private void onSwitchOffRequested() {
        showTurnOffDialog();
    }

    /**
     * After 20000 ms (20 s) it asks for fresh info and shows the switch again. It fires whether or
     * not the switch request succeeded, because nothing removes the posted runnable.
     */
    private void scheduleDownlinkTimeout() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLog.info("DashboardFragment", "Set Down link timed out.");
                DashboardFragment.this.app.getTaskManager().refreshBrivaLorInfo();
                DashboardFragment.this.onDownlinkTimedOut();
            }
        }, 20000L);
    }

    /**
     * Enabling first calls itself with false, so repeated onResume calls replace the old Timer
     * instead of stacking a second one.
     */
    private void setPollingEnabled(boolean state) {
        if (state) {
            setPollingEnabled(false);
            this.timer = new Timer();
            TimerTask timerTaskPollingTask = new PollingTask();
            this.timerTask = timerTaskPollingTask;
            // First run waits a full interval because onResume already refreshes once; then one
            // refresh per pollIntervalMs (60000 ms = one minute). Each call cancels any previous
            // Timer before building a new one.
            this.timer.schedule(timerTaskPollingTask, (long) this.pollIntervalMs, (long) this.pollIntervalMs);
            return;
        }
        // purge() drops the cancelled tasks from the queue. Nulling the field lets the next enable
        // build a new Timer.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    /**
     * The dialog's detail button opens the network-details screen and then dismisses itself. It is
     * shown through the child fragment manager under a fixed tag.
     */
    private void showDisconnectedDialog() {
        AppLog.info("DashboardFragment", "show disconnected from router dialog");
        final REDisconnectedFromRouterDialogFragment dialog = new REDisconnectedFromRouterDialogFragment();
        dialog.setDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardFragment.this.startActivity(new Intent(DashboardFragment.this.getActivity(), RENetworkDetailsActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "DashboardFragment.TAG_RE_DISCONNECTED_DIALOG_FRAGMENT");
    }

    private void showSwitchProgress() {
        if (this.rootView != null) {
            this.rootView.findViewById(ViewIds.switch_progress).setVisibility(0);
            this.rootView.findViewById(ViewIds.device_switch).setVisibility(8);
        }
    }

    /**
     * The switch tag is read when OK is tapped, not when the dialog opens, and the new state is
     * its inverse. For example, a tag of true sends false.
     */
    private void showTurnOffDialog() {
        AppLog.info("DashboardFragment", "show turn on/off dialog fragment");
        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.re_device_detail_turn_off_title));
        dialog.setOkTextId(StringIds.re_device_detail_turn_off);
        dialog.setArguments(bundle);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOn = ((Boolean) DashboardFragment.this.rootView.findViewById(ViewIds.device_switch).getTag()).booleanValue();
                DashboardFragment.this.applyDownlinkState(!isOn);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "DashboardFragment.TAG_RE_TURN_ON_OFF_DIALOG_FRAGMENT");
    }

    /**
     * OK enables the downlink only if the switch is off, then always opens BraleRixActivity. When
     * the tag is already true, the activity opens without any downlink request.
     */
    private void showTurnOnExtendedDialog() {
        AppLog.info("DashboardFragment", "show turn on extended network dialog");
        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.re_device_detail_turn_on_title));
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.re_device_detail_turn_on_desc));
        dialog.setOkTextId(StringIds.re_device_detail_turn_on);
        dialog.setArguments(bundle);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOn = ((Boolean) DashboardFragment.this.rootView.findViewById(ViewIds.device_switch).getTag()).booleanValue();
                if (!isOn) {
                    DashboardFragment.this.applyDownlinkState(Boolean.valueOf(!isOn));
                }
                DashboardFragment.this.startActivity(new Intent(DashboardFragment.this.getActivity(), BraleRixActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "DashboardFragment.TAG_RE_TURN_ON_LOCATION_ASSISTANT_DIALOG_FRAGMENT");
    }

    /**
     * A null list shows 0, and a non-null list shows only the 2G and 5G clients. For example, a
     * list of four with two 2G, one 5G and one of another type shows 3.
     */
    private void updateClientCount() {
        List<ClientInfo> clientInfoList = this.app.getBrivaLorManager().getConnectedClients();
        if (clientInfoList == null) {
            this.rootView.findViewById(ViewIds.client_layout).setVisibility(0);
            ((TextView) this.rootView.findViewById(ViewIds.clients_num)).setText(String.valueOf(String.valueOf(0)));
            return;
        }
        this.rootView.findViewById(ViewIds.client_layout).setVisibility(0);
        int count2g = 0;
        int count5g = 0;
        for (int i = 0; i < clientInfoList.size(); i += 1) {
            ClientInfo client = clientInfoList.get(i);
            if (client.getNetworkType() == NetworkType.NETWORK_2G) {
                count2g += 1;
            } else if (client.getNetworkType() == NetworkType.NETWORK_5G) {
                count5g += 1;
            }
        }
        ((TextView) this.rootView.findViewById(ViewIds.clients_num)).setText(String.valueOf(count2g + count5g));
    }

    /**
     * An empty or missing KEY_DEVICE_NAME leaves the text that was already shown in place.
     */
    private void updateDeviceName() {
        String deviceName = this.app.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", "");
        if (TextUtils.isEmpty(deviceName)) {
            AppLog.info("DashboardFragment", "unable to update device name");
            return;
        }
        ((TextView) this.rootView.findViewById(ViewIds.re_name)).setText(deviceName);
    }

    /**
     * Each saveDonlinkSsid call stores one band's BSSID/SSID pair, and missing keys become empty
     * strings. The uplink pairs are saved only for bands whose uplink is enabled, and they reuse
     * that band's downlink BSSID key with the uplink SSID.
     */
    private void updateDownlinkBssids() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(this.app);
        JSONObject raw = this.app.getBrivaLorManager().config;
        appConfig.saveDonlinkSsid(raw.optString("KEY_DOWNLINK_2G_BSSID", ""), raw.optString("KEY_DOWNLINK_2G_SSID", ""));
        appConfig.saveDonlinkSsid(raw.optString("KEY_DOWNLINK_5G_BSSID", ""), raw.optString("KEY_DOWNLINK_5G_SSID", ""));
        if (this.app.getBrivaLorManager().isWifi2GUplinkEnabled()) {
            appConfig.saveUplinkSsid(raw.optString("KEY_DOWNLINK_2G_BSSID", ""), raw.optString("KEY_UPLINK_2G_SSID", ""));
        }
        if (this.app.getBrivaLorManager().isWifi5GUplinkEnabled()) {
            appConfig.saveUplinkSsid(raw.optString("KEY_DOWNLINK_5G_BSSID", ""), raw.optString("KEY_UPLINK_5G_SSID", ""));
        }
    }

    /**
     * With at least one band enabled, the switch state comes from updateSwitchState and each
     * band's enabled or disabled panel is shown. With neither enabled, the switch is forced off.
     */
    private void updateDownlinkPanels() {
        JSONObject raw = this.app.getBrivaLorManager().config;
        boolean downlink2gEnabled = raw.optBoolean("KEY_DOWNLINK_2G_ENABLED", false);
        boolean downlink5gEnabled = raw.optBoolean("KEY_DOWNLINK_5G_ENABLED", false);
        View extensionInfo = this.rootView.findViewById(ViewIds.down_link_info_panel);
        if (downlink2gEnabled || downlink5gEnabled) {
            updateSwitchState();
            hideSwitchProgress();
            // The uplink hint is refreshed per enabled band, so with both bands on,
            // updateUplinkStatus runs twice with the same result.
            if (downlink2gEnabled) {
                extensionInfo.findViewById(ViewIds.down_link_panel_2_g_enable).setVisibility(0);
                extensionInfo.findViewById(ViewIds.down_link_panel_2_g_disable).setVisibility(8);
                ((TextView) extensionInfo.findViewById(ViewIds.down_link_2_g_name)).setText(raw.optString("KEY_DOWNLINK_2G_SSID", ""));
                updateUplinkStatus();
            } else {
                extensionInfo.findViewById(ViewIds.down_link_panel_2_g_enable).setVisibility(8);
                extensionInfo.findViewById(ViewIds.down_link_panel_2_g_disable).setVisibility(0);
            }
            if (downlink5gEnabled) {
                extensionInfo.findViewById(ViewIds.down_link_panel_5_g_enable).setVisibility(0);
                extensionInfo.findViewById(ViewIds.down_link_panel_5_g_disable).setVisibility(8);
                ((TextView) extensionInfo.findViewById(ViewIds.down_link_5_g_name)).setText(raw.optString("KEY_DOWNLINK_5G_SSID", ""));
                updateUplinkStatus();
                return;
            }
            extensionInfo.findViewById(ViewIds.down_link_panel_5_g_enable).setVisibility(8);
            extensionInfo.findViewById(ViewIds.down_link_panel_5_g_disable).setVisibility(0);
            return;
        }
        // Neither band is enabled, so the tag is set to false directly. Later switch taps then
        // take the turn-on path.
        ImageView view = (ImageView) this.rootView.findViewById(ViewIds.device_switch);
        view.setImageResource(DrawableIds.icon_wifi_off);
        view.setTag(Boolean.valueOf(false));
        hideSwitchProgress();
        extensionInfo.findViewById(ViewIds.down_link_panel_2_g_enable).setVisibility(8);
        extensionInfo.findViewById(ViewIds.down_link_panel_2_g_disable).setVisibility(0);
        extensionInfo.findViewById(ViewIds.down_link_panel_5_g_enable).setVisibility(8);
        extensionInfo.findViewById(ViewIds.down_link_panel_5_g_disable).setVisibility(0);
    }

    /**
     * Levels above 100 or below 60 show the location-assistant hint. Levels from 60 to 100 hide it
     * and leave signalText empty. For example, 80 hides the hint and 40 shows it with the weak
     * title.
     */
    private void updateSignalStatus() {
        String signalText;
        int signalLevel = this.app.getBrivaLorManager().getLocationManager().getSignalStrength();
        String lastLocationMessage = this.app.getBrivaLorManager().getLastLocationState();
        // -2 skips signal handling entirely and shows only the uplink-disconnected hint when it
        // applies.
        if (signalLevel == -2) {
            updateUplinkStatus();
            return;
        } else if (signalLevel > 0) {
            if (signalLevel > 100) {
                this.rootView.findViewById(ViewIds.position_layout).setVisibility(0);
                this.rootView.findViewById(ViewIds.network_divider).setVisibility(4);
                ((TextView) this.rootView.findViewById(ViewIds.position_desc)).setText(StringIds.re_device_detail_poor_signal);
                ((ImageView) this.rootView.findViewById(ViewIds.position_image_view)).setImageResource(DrawableIds.icon_location_assistant);
                this.rootView.findViewById(ViewIds.position_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DashboardFragment.this.onPositionLayoutClick();
                    }
                });
                signalText = getString(StringIds.dash_status_strong_title);
            } else if (signalLevel < 60) {
                this.rootView.findViewById(ViewIds.position_layout).setVisibility(0);
                this.rootView.findViewById(ViewIds.network_divider).setVisibility(4);
                ((TextView) this.rootView.findViewById(ViewIds.position_desc)).setText(StringIds.re_device_detail_poor_signal);
                ((ImageView) this.rootView.findViewById(ViewIds.position_image_view)).setImageResource(DrawableIds.icon_location_assistant);
                this.rootView.findViewById(ViewIds.position_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DashboardFragment.this.onPositionLayoutClick();
                    }
                });
                signalText = getString(StringIds.dash_status_weak_title);
            } else {
                this.rootView.findViewById(ViewIds.position_layout).setVisibility(8);
                this.rootView.findViewById(ViewIds.network_divider).setVisibility(0);
                signalText = "";
            }
        } else {
            AppLog.info("DashboardFragment", "Signal not available");
            signalText = "";
        }
        // Hide the hint again when it matches the last location state.
        if (!(TextUtils.isEmpty(lastLocationMessage) || !signalText.equals(lastLocationMessage))) {
            this.rootView.findViewById(ViewIds.position_layout).setVisibility(8);
            this.rootView.findViewById(ViewIds.network_divider).setVisibility(0);
        }
    }

    /**
     * The 2G band is checked first. A band counts as on only when it is enabled and its SSID is
     * neither empty nor its fixed default string. For example, 2G enabled with SSID "" and 5G
     * enabled with a custom SSID gives on through the last branch.
     */
    private void updateSwitchState() {
        JSONObject raw = this.app.getBrivaLorManager().config;
        boolean downlink2gEnabled = raw.optBoolean("KEY_DOWNLINK_2G_ENABLED", false);
        boolean downlink5gEnabled = raw.optBoolean("KEY_DOWNLINK_5G_ENABLED", false);
        String downlinkSSID2G = raw.optString("KEY_DOWNLINK_2G_SSID", "");
        String downlinkSSID5G = raw.optString("KEY_DOWNLINK_5G_SSID", "");
        ImageView view;
        if (downlink2gEnabled && !downlinkSSID2G.equals("TP-LINK_2G_EXT") && !downlinkSSID2G.equals("")) {
            view = (ImageView) this.rootView.findViewById(ViewIds.device_switch);
            view.setImageResource(DrawableIds.icon_wifi_on);
            view.setTag(Boolean.valueOf(true));
        } else if (!downlink5gEnabled || downlinkSSID5G.equals("TP-LINK_5G_EXT") || downlinkSSID5G.equals("")) {
            view = (ImageView) this.rootView.findViewById(ViewIds.device_switch);
            view.setImageResource(DrawableIds.icon_wifi_off);
            view.setTag(Boolean.valueOf(false));
        } else {
            view = (ImageView) this.rootView.findViewById(ViewIds.device_switch);
            view.setImageResource(DrawableIds.icon_wifi_on);
            view.setTag(Boolean.valueOf(true));
        }
    }

    /**
     * Shows the disconnected hint when any uplink band is enabled but neither band reports
     * connected. It never hides the hint, so clearing it is left to updateSignalStatus.
     */
    private void updateUplinkStatus() {
        JSONObject raw = this.app.getBrivaLorManager().config;
        boolean uplink2gConnected = raw.optBoolean("KEY_UPLINK_2G_IS_CONNECTED", false);
        boolean uplink5gConnected = raw.optBoolean("KEY_UPLINK_5G_IS_CONNECTED", false);
        boolean uplinkEnabled2g = this.app.getBrivaLorManager().isWifi2GUplinkEnabled();
        boolean uplinkEnabled5g = this.app.getBrivaLorManager().isWifi5GUplinkEnabled();
        if ((uplinkEnabled2g || uplinkEnabled5g) && (!uplink2gConnected && !uplink5gConnected)) {
            this.rootView.findViewById(ViewIds.position_layout).setVisibility(0);
            this.rootView.findViewById(ViewIds.network_divider).setVisibility(4);
            ((TextView) this.rootView.findViewById(ViewIds.position_desc)).setText(StringIds.dash_status_disconnected);
            ((ImageView) this.rootView.findViewById(ViewIds.position_image_view)).setImageResource(DrawableIds.icon_disconnected_icn);
            this.rootView.findViewById(ViewIds.position_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardFragment.this.onDisconnectedClick();
                }
            });
        }
    }

    /**
     * Inflates without attaching to container (false) and binds listeners at once, before any data
     * is drawn.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_re_device, container, false);
        bindListeners();
        return this.rootView;
    }

    /**
     * EventBus calls onEventMainThread subscribers on the main thread, so the view updates below
     * are made on the UI thread. Both the 2G and 5G switch results share one handler.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info("DashboardFragment", "on event");
        switch (event.subTask) {
            case SET_5G_DOWNLINK_ONOFF:
                onDownlinkSwitchResult(event.status, event.message);
                return;
            case GET_DEVICE_NAME:
                onDeviceNameResult(event.status, event.message);
                return;
            case SET_2G_DOWNLINK_ONOFF:
                onDownlinkSwitchResult(event.status, event.message);
                return;
            case GET_CLIENT_LIST:
                onClientListResult(event.status, event.message);
                return;
            case GET_DOWNLINK_INFO:
                onDownlinkResult(event.status, event.message);
                return;
            default:
                return;
        }
    }

    /**
     * Only SIGNAL_DEVICE values redraw the signal hint. Every other kind is ignored.
     */
    public void onEventMainThread(ValueEntry value) {
        switch (value.kind) {
            case SIGNAL_DEVICE:
                updateSignalStatus();
                return;
            default:
                return;
        }
    }

    /**
     * Draws first from whatever the manager already holds, then requests fresh info, then starts
     * polling. Because of this, the first Timer run waits a full interval.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDeviceName();
        updateSignalStatus();
        updateDownlinkPanels();
        updateClientCount();
        hideActionBar2();
        this.app.getTaskManager().refreshBrivaLorInfo();
        setPollingEnabled(true);
    }

    /**
     * Registration here pairs with the unregister in onStop, so events arrive only while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.app.getTaskManager().getAccessControlInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * Polling is stopped before unregistering, so no refresh is requested while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        setPollingEnabled(false);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the Timer's own background thread. It touches no views and only asks the task
     * manager for a refresh.
     */
    private class PollingTask extends TimerTask {
        @Override
        public void run() {
            DashboardFragment.this.app.getTaskManager().refreshBrivaLorInfo();
        }
    }
}

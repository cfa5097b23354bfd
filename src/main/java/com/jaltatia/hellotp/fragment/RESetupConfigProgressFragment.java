/*
 * Shows the apply-config, restart and connect steps of the RE setup wizard as three rows, and
 * swaps each row's progress spinner for a green checkmark as events arrive on the main thread.
 * ProgressEvent results for APPLY_CONFIG and SLEEP advance the first two rows. A
 * DISCOVER_DIRECT_HOST_ACTION success in AppManagerStatus stops discovery and ticks the last row.
 * The apply-config error, discovery and connect-success paths all end in completeSetup, which
 * fills a device JSON object from the shared setup state, stores it back, builds a MainActivity
 * intent and finishes the host. The g and h overrides pass this fragment to EventBus methods b and
 * e.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.model.HostInfo;
import app.notify.AppManagerStatus;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.ProgressEvent;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment will display the progress and errors related to apply config, then reboot
 * for the RE setup wizard.
 *
 */

public class RESetupConfigProgressFragment extends TPFragment {

    private static final String TAG = "RESetupConfigProgressFragment";

    private String message = "";
    /**
     * Bound to the looper of the thread that constructs the fragment, and showConnectSuccess posts
     * completeSetup through it.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of the cast, the object returned by r must be a TPActivity, or a
        // ClassCastException is thrown.
        ActionBar actionBar = ((TPActivity) r()).i();
        actionBar.b(R.drawable.progress_step_6);
        actionBar.a("Configuring");
        f(true);

        rootView = inflater.inflate(R.layout.fragment_re_setup_config_progress, container, false);

        return rootView;
    }

    private void handleApplyConfigResult(StatusType status, String message) {
        if (status == StatusType.SUCCESS) {
            AppLog.debug(TAG, "apply config success");
            showApplyConfigSuccess();
        } else {
            AppLog.debug(TAG, "on apply config error");
            showApplyConfigError(message);
        }
    }

    private void completeSetup() {

        JSONObject device = TPDeviceManager.getSetupState().getCurrentDevice();
        // If setup state has no current device, a fresh object is started whose only preset field
        // is the time added, in milliseconds since the epoch.
        if (device == null) {
            device = new JSONObject();

            try {
                device.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject configInfo = TPDeviceManager.getSetupState().configInfo;
        HostInfo hostInfo = TPDeviceManager.getSetupState().getPendingDownlinkHostInfo();
        // A JSONException from any put here skips the rest of the band fields but not the
        // credentials block below, which has its own try.
        try {
            // Each band is written only when its downlink SSID is non-empty, and the empty
            // optString default treats a missing key like a blank one. The BSSID is added only if
            // the pending host info reports that radio. For example, a configInfo that sets only
            // KEY_DOWNLINK_5G_SSID yields the 5G SSID, the 5G passphrase and perhaps the 5G BSSID,
            // with no 2G keys.
            if (!TextUtils.isEmpty(configInfo.optString("KEY_DOWNLINK_2G_SSID", ""))) {
                device.put("KEY_RE_SSID_2G", configInfo.optString("KEY_DOWNLINK_2G_SSID", ""));
                device.put("KEY_RE_PASSPHRASE_2G", configInfo.optString("KEY_DOWNLINK_2G_PASSPHRASE", ""));
                if (hostInfo.hasWireless24())
                    device.put("KEY_DEVICE_BSSID_2G", hostInfo.getWireless24().getBSSID());
            }
            if (!TextUtils.isEmpty(configInfo.optString("KEY_DOWNLINK_5G_SSID", ""))) {
                device.put("KEY_RE_SSID_5G", configInfo.optString("KEY_DOWNLINK_5G_SSID", ""));
                device.put("KEY_RE_PASSPHRASE_5G", configInfo.optString("KEY_DOWNLINK_5G_PASSPHRASE", ""));
                if (hostInfo.hasWireless5())
                    device.put("KEY_DEVICE_BSSID_5G", hostInfo.getWireless5().getBSSID());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            device.put("KEY_RE_USERNAME", "admin");
            device.put("KEY_RE_PASSWORD", TPDeviceManager.getSetupState().getPassword());
            device.put("KEY_DEVICE_NAME", TPDeviceManager.getSetupState().configInfo.optString("KEY_DEVICE_NAME", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The filled object is stored in setup state before the MainActivity intent is built and
        // the host is finished.
        TPDeviceManager.getSetupState().setDevice(device);

        Intent intent = new Intent(r(), MainActivity.class);
        a(intent);
        r().finish();
    }

    private void handleSleepResult(StatusType status, String message) {
        if (status == StatusType.SUCCESS) {
            AppLog.debug(TAG, "sleep success");
            showRestartSuccess();
        } else {
            AppLog.debug(TAG, "on sleep error");
            showSleepError(message);
        }

    }

    /**
     * Ticks the sending row and shows the restarting spinner, which showRestartSuccess checks for
     * before it acts.
     */
    public void showApplyConfigSuccess() {
        AppLog.debug(TAG, "handleApplyConfigSuccess");
        rootView.findViewById(R.id.sending_icon_progress).setVisibility(View.GONE);
        ImageView sendingIcon = (ImageView) rootView.findViewById(R.id.sending_icon);
        sendingIcon.setVisibility(View.VISIBLE);
        sendingIcon.setImageResource(R.drawable.checkmark_green_small);
        rootView.findViewById(R.id.restarting_icon_progress).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.restarting_icon).setVisibility(View.GONE);
    }

    public void showApplyConfigError(String message) {
        AppLog.debug(TAG, "handleApplyConfigError " + message);
        // An apply failure is shown briefly, and then the wizard skips the restart and connect
        // rows and goes straight to completeSetup.
        Toast.makeText(r(), "Apply config error: " + message, Toast.LENGTH_SHORT).show();
        completeSetup();
    }

    public void showRestartSuccess() {
        View restartProgressIcon = rootView.findViewById(R.id.restarting_icon_progress);
        View connectProgressIcon = rootView.findViewById(R.id.connecting_icon_progress);
        // This acts only while the restart spinner is visible. A sleep success that arrives before
        // apply-config success, or a second one, changes nothing, and the connect row starts only
        // after the restart row is ticked.
        if (restartProgressIcon.getVisibility() == View.VISIBLE) {
            restartProgressIcon.setVisibility(View.GONE);
            ImageView restartIcon = (ImageView) rootView.findViewById(R.id.restarting_icon);
            restartIcon.setVisibility(View.VISIBLE);
            restartIcon.setImageResource(R.drawable.checkmark_green_small);
            connectProgressIcon.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.connecting_icon).setVisibility(View.GONE);
        }
    }

    public void showSleepError(String message) {
    }

    public void showConnectSuccess() {
        View connectProgressIcon = rootView.findViewById(R.id.connecting_icon_progress);
        // The connect row is ticked and the title switched to the congratulations text only while
        // its spinner shows, but completeSetup is posted either way.
        if (connectProgressIcon.getVisibility() == View.VISIBLE) {
            connectProgressIcon.setVisibility(View.GONE);
            ImageView connectIcon = (ImageView) rootView.findViewById(R.id.connecting_icon);
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setImageResource(R.drawable.checkmark_green_small);

            ((TextView) rootView.findViewById(R.id.title)).setText(R.string.setup_congrats);
            ((TextView) rootView.findViewById(R.id.title_desc)).setText(R.string.setup_apply_success_desc);
        }
        // A zero delay still defers completeSetup to a later message on the handler's queue, so
        // this event handler returns and the view changes are made before navigation starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                completeSetup();
            }
        }, 0);
    }

    @Override
    public void g() {
        super.g();
        EventBus.getDefault().b(this);
    }

    @Override
    public void h() {
        super.h();
        EventBus.getDefault().e(this);
    }

    /**
     * For CONNECT_TO_HOST_RETRY_ACTION, every status only logs and toasts the event message.
     * Discovery outcomes and a host IP change move the wizard forward.
     */
    public void onEventMainThread(AppManagerStatus event) {
        AppLog.info(TAG, "on event");
        AppManagerNotification n = event.notification;
        StatusType status = event.status;
        String message = event.message;
        switch (n) {
            case CONNECT_TO_HOST_RETRY_ACTION:
                switch (status) {
                    case SUCCESS:
                        AppLog.error(TAG, "connect to host action success");
                        Toast.makeText(r(), message, Toast.LENGTH_SHORT).show();
                        break;
                    case ERROR:
                        AppLog.error(TAG, "connect to host action error");
                        Toast.makeText(r(), message, Toast.LENGTH_SHORT).show();
                        break;
                    case FAILED:
                        AppLog.error(TAG, "connect to host action failed");
                        Toast.makeText(r(), message, Toast.LENGTH_SHORT).show();
                        break;
                    case PENDING:
                        AppLog.error(TAG, "connect to host action pending");
                        Toast.makeText(r(), message, Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case DISCOVER_DIRECT_HOST_ACTION:
                switch (status) {
                    case SUCCESS:
                        AppLog.info(TAG, "discover direct host success");
                        // Discovery is stopped once the host is found, before the connect row is
                        // ticked.
                        TPDeviceManager.getConnectionManager().stopDiscovery();
                        showConnectSuccess();
                        break;
                    case FAILED:
                        AppLog.info(TAG, "discover direct host failed");
                        Toast.makeText(r(), "Discover Host Failed", Toast.LENGTH_SHORT).show();
                        completeSetup();
                        break;
                    // Any other discovery status, such as ERROR or PENDING, also ends the wizard
                    // at once, without a toast.
                    default:
                        completeSetup();
                        break;
                }
                break;
            // An IP change of the connected host ends the wizard without ticking the remaining
            // rows.
            case CONNECTED_HOST_IP_CHANGED:
                completeSetup();
                break;
        }
    }

    /**
     * Routes results of the two device-side steps to their handlers and ignores every other
     * progress type.
     */
    public void onEventMainThread(ProgressEvent event) {
        AppLog.info(TAG, "on event");
        StatusType status = event.status;
        String message = event.message;
        switch (event.type) {
            case APPLY_CONFIG:
                handleApplyConfigResult(status, message);
                break;
            case SLEEP:
                handleSleepResult(status, message);
                break;
        }
    }
}

/*
 * Renders the 2G and 5G uplink details kept in the config JSONObject of app.getBrivaLorManager()
 * and starts REReconfigActivity to reconfigure a band. onCreateView inflates the layout, installs
 * default action-icon listeners and draws once. onResume resets the password rows and asks the
 * task manager to refresh network info. The answer comes back as a CredentialEvent on the
 * EventBus, which this fragment receives only between onStart and onStop, and a successful
 * GET_NETWORK_DETAILS_INFO redraws both bands. Every reconfigure path ends in reconfigureBand,
 * which shows an in-progress info dialog instead of starting the activity while the task manager
 * is not done.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.WifiNetworkManager;
import app.notify.CredentialEvent;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.REReconfigActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class RENetworkDetailsFragment extends TPFragment {

    // ----------------------------           DIALOG TAGS            ----------------------------------
    private static final String TAG_RECONFIGURE_BAND_DIALOG = "RENetworkDetailsFragment.TAG_RECONFIGURE_BAND_DIALOG";

    /**
     * Logger tag used to differentiate this as the source of a logged message.
     */
    private static final String TAG = "RENetworkDetailsFragment";

    /**
     * Handles the GET_NETWORK_DETAILS_INFO result. On SUCCESS the views are redrawn from the
     * current config. Any other status only logs the status and message and leaves the views as
     * they were.
     */
    private void onNetworkDetailsResult(StatusType status, String message) {
        if (status == StatusType.SUCCESS) {
            refreshNetworkViews();
        } else {
            AppLog.error(TAG, "Get network details info failed, status: " + status + ", message: " + message);
        }
    }

    /**
     * Redraws both band sections from the config. It returns without touching any view when the
     * config is null or lacks either SSID key, so the layout keeps whatever the previous draw or
     * the XML set. A band counts as active only when its ENABLED value is the string "true" and
     * its SSID is non-empty, which is the same test hasUplink2g and hasUplink5g apply.
     */
    private void refreshNetworkViews() {
        JSONObject details = app.getBrivaLorManager().config;

        if (details == null
                || !details.has("KEY_UPLINK_2G_SSID")
                || !details.has("KEY_UPLINK_5G_SSID")) {
            return;
        }

        ImageView badgeNetwork2g = (ImageView)rootView.findViewById(ViewIds.badge_network_2g);
        ImageView badgeSignal2g = (ImageView)rootView.findViewById(ViewIds.badge_signal_2g);
        ImageView badgeSpeed2g = (ImageView)rootView.findViewById(ViewIds.badge_speed_2g);
        ImageView actionIcon2g = (ImageView)rootView.findViewById(ViewIds.action_icon_2g);
        TextView networkNameText2g = (TextView)rootView.findViewById(ViewIds.network_name_text_2g);
        TextView networkPasswordText2g = (TextView)rootView.findViewById(ViewIds.network_password_2g);
        TextView signalLabel2g = (TextView)rootView.findViewById(ViewIds.signal_label_2g);
        TextView signalText2g = (TextView)rootView.findViewById(ViewIds.signal_text_2g);
        TextView speedLabel2g = (TextView)rootView.findViewById(ViewIds.speed_label_2g);
        TextView speedText2g = (TextView)rootView.findViewById(ViewIds.speed_text_2g);

        String uplink2gEnabled = details.optString("KEY_UPLINK_2G_ENABLED", "false");
        String uplink2gSsid = details.optString("KEY_UPLINK_2G_SSID", "");
        // Active 2G uplink: the name label, password row and signal and speed rows that the
        // inactive branch hides are shown again, and the action icon becomes an edit icon.
        if (uplink2gEnabled.equals("true")
                && !TextUtils.isEmpty(uplink2gSsid)) {
            rootView.findViewById(ViewIds.network_name_label_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.network_password_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.signal_layout_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.speed_layout_2g).setVisibility(View.VISIBLE);

            badgeNetwork2g.setImageResource(DrawableIds.badge_active_2g);

            actionIcon2g.setImageResource(DrawableIds.icon_edit);
            // This replaces any earlier listener on the icon, including the default one from
            // setupActionIcons. If 5G is not configured, 2G is the only uplink, so the dialog
            // warning of possible connection loss comes first; otherwise the band is reconfigured
            // straight away.
            actionIcon2g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (app.getTaskManager().isDone()) {
                        if (!isUplink5gConfigured()) {
                            openBandReconfigureDialog(WirelessBand.BAND_2G);
                        } else {
                            reconfigureBand(WirelessBand.BAND_2G);
                        }
                    } else {
                        showInfoDialog(getString(StringIds.setup_config_in_progress_title),
                                getString(StringIds.setup_config_in_progress), "RENetworkDetailsFragment.TAG_INFO_DIALOG");
                    }
                }
            });

            networkNameText2g.setText(details.optString("KEY_UPLINK_2G_SSID", ""));
            // Keeps a password the user has revealed across refreshes. The prompt is written only
            // when the row already shows the prompt, because isPasswordRevealed treats any other
            // text, or empty text, as revealed.
            if(!isPasswordRevealed(networkPasswordText2g)) {
                networkPasswordText2g.setText(StringIds.network_details_show_password);
            }

            String uplink2gConnected = details.optString("KEY_UPLINK_2G_IS_CONNECTED", "false");
            // Connected: black text with live numbers. Otherwise the text is grey and both value
            // fields show the disconnected string.
            if(uplink2gConnected.equals("true")) {
                badgeSignal2g.setImageResource(DrawableIds.wifi_badge_active);
                badgeSpeed2g.setImageResource(DrawableIds.uplink_badge_active);

                signalLabel2g.setTextColor(getResources().getColor(ColorRes2.black));
                signalText2g.setTextColor(getResources().getColor(ColorRes2.black));
                speedLabel2g.setTextColor(getResources().getColor(ColorRes2.black));
                speedText2g.setTextColor(getResources().getColor(ColorRes2.black));

                // Values are stored as strings. A missing key parses as 0, while non-numeric text
                // makes Integer.parseInt throw NumberFormatException. Integer division truncates,
                // so 866700 Kbps becomes 866 Mbps and anything below 1000 Kbps shows 0 Mbps.
                int uplink2gConnSpeed = Integer.parseInt(details.optString("KEY_UPLINK_2G_CONN_SPEED", "0"));
                //convert Kbps to Mbps
                uplink2gConnSpeed = uplink2gConnSpeed / 1000;
                int uplink2gRssiValue = Integer.parseInt(details.optString("KEY_UPLINK_2G_RSSI", "0"));
                // The raw RSSI becomes whatever level WifiNetworkManager returns with 101 as the
                // second argument, and that level is shown followed by a percent sign.
                int uplink2gRssi = WifiNetworkManager.getInstance().getRssiLevel(uplink2gRssiValue, 101);
                signalText2g.setText(String.valueOf(uplink2gRssi) + "%");
                speedText2g.setText(String.valueOf(uplink2gConnSpeed) + " Mbps");
            } else {
                badgeSignal2g.setImageResource(DrawableIds.wifi_badge_inactive);
                badgeSpeed2g.setImageResource(DrawableIds.uplink_badge_inactive);

                signalLabel2g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                signalText2g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                speedLabel2g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                speedText2g.setTextColor(getResources().getColor(ColorRes2.warm_grey));

                signalText2g.setText(StringIds.network_details_disconnected);
                speedText2g.setText(StringIds.network_details_disconnected);
            }
        } else {
            // Inactive 2G uplink: the name row shows the not-extended text, and the add icon leads
            // straight to reconfiguration with no confirmation.
            networkNameText2g.setText(StringIds.network_details_not_extended);
            badgeNetwork2g.setImageResource(DrawableIds.badge_inactive_2g);

            actionIcon2g.setImageResource(DrawableIds.icon_add_lt_blue);
            actionIcon2g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (app.getTaskManager().isDone()) {
                        reconfigureBand(WirelessBand.BAND_2G);
                    } else {
                        showInfoDialog(getString(StringIds.setup_config_in_progress_title),
                                getString(StringIds.setup_config_in_progress), "RENetworkDetailsFragment.TAG_INFO_DIALOG");
                    }
                }
            });

            // INVISIBLE keeps the space of the name label and password row so the layout does not
            // shift, while GONE collapses the signal and speed rows entirely.
            rootView.findViewById(ViewIds.network_name_label_2g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.network_password_2g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.signal_layout_2g).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.speed_layout_2g).setVisibility(View.GONE);
        }

        ImageView badgeNetwork5g = (ImageView)rootView.findViewById(ViewIds.badge_network_5g);
        ImageView badgeSignal5g = (ImageView)rootView.findViewById(ViewIds.badge_signal_5g);
        ImageView badgeSpeed5g = (ImageView)rootView.findViewById(ViewIds.badge_speed_5g);
        ImageView actionIcon5g = (ImageView)rootView.findViewById(ViewIds.action_icon_5g);
        TextView networkNameText5g = (TextView)rootView.findViewById(ViewIds.network_name_text_5g);
        TextView networkPasswordText5g = (TextView)rootView.findViewById(ViewIds.network_password_5g);
        TextView signalLabel5g = (TextView)rootView.findViewById(ViewIds.signal_label_5g);
        TextView signalText5g = (TextView)rootView.findViewById(ViewIds.signal_text_5g);
        TextView speedLabel5g = (TextView)rootView.findViewById(ViewIds.speed_label_5g);
        TextView speedText5g = (TextView)rootView.findViewById(ViewIds.speed_text_5g);

        String uplink5gEnabled = details.optString("KEY_UPLINK_5G_ENABLED", "false");
        String uplink5gSsid = details.optString("KEY_UPLINK_5G_SSID", "");
        // Same rules as the 2G section with the bands swapped: editing 5G asks for confirmation
        // only when 2G is not configured.
        if(uplink5gEnabled.equals("true")
                && !TextUtils.isEmpty(uplink5gSsid)) {
            rootView.findViewById(ViewIds.network_name_label_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.network_password_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.signal_layout_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.speed_layout_5g).setVisibility(View.VISIBLE);

            badgeNetwork5g.setImageResource(DrawableIds.badge_active_5g);
            actionIcon5g.setImageResource(DrawableIds.icon_edit);
            actionIcon5g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (app.getTaskManager().isDone()) {
                        if (!isUplink2gConfigured()) {
                            openBandReconfigureDialog(WirelessBand.BAND_5G);
                        } else {
                            reconfigureBand(WirelessBand.BAND_5G);
                        }
                    } else {
                        showInfoDialog(getString(StringIds.setup_config_in_progress_title),
                                getString(StringIds.setup_config_in_progress), "RENetworkDetailsFragment.TAG_INFO_DIALOG");
                    }
                }
            });

            networkNameText5g.setText(details.optString("KEY_UPLINK_5G_SSID", ""));
            if(!isPasswordRevealed(networkPasswordText5g)) {
                networkPasswordText5g.setText(StringIds.network_details_show_password);
            }

            String uplink5gConnected = details.optString("KEY_UPLINK_5G_IS_CONNECTED", "false");
            if(uplink5gConnected.equals("true")) {
                badgeSignal5g.setImageResource(DrawableIds.wifi_badge_active);
                badgeSpeed5g.setImageResource(DrawableIds.uplink_badge_active);

                signalLabel5g.setTextColor(getResources().getColor(ColorRes2.black));
                signalText5g.setTextColor(getResources().getColor(ColorRes2.black));
                speedLabel5g.setTextColor(getResources().getColor(ColorRes2.black));
                speedText5g.setTextColor(getResources().getColor(ColorRes2.black));

                // Same string parsing and Kbps-to-Mbps truncation as the 2G speed.
                int uplink5gConnSpeed = Integer.parseInt(details.optString("KEY_UPLINK_5G_CONN_SPEED", "0"));
                //convert Kbps to Mbps
                uplink5gConnSpeed = uplink5gConnSpeed / 1000;
                int uplink5gRssiValue = Integer.parseInt(details.optString("KEY_UPLINK_5G_RSSI", "0"));
                int uplink5gRssi = WifiNetworkManager.getInstance().getRssiLevel(uplink5gRssiValue, 101);
                signalText5g.setText(String.valueOf(uplink5gRssi) + "%");
                speedText5g.setText(String.valueOf(uplink5gConnSpeed) + " Mbps");
            } else{
                badgeSignal5g.setImageResource(DrawableIds.wifi_badge_inactive);
                badgeSpeed5g.setImageResource(DrawableIds.uplink_badge_inactive);

                signalLabel5g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                signalText5g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                speedLabel5g.setTextColor(getResources().getColor(ColorRes2.warm_grey));
                speedText5g.setTextColor(getResources().getColor(ColorRes2.warm_grey));

                signalText5g.setText(StringIds.network_details_disconnected);
                speedText5g.setText(StringIds.network_details_disconnected);
            }
        } else {
            networkNameText5g.setText(StringIds.network_details_not_extended);
            badgeNetwork5g.setImageResource(DrawableIds.badge_inactive_5g);

            actionIcon5g.setImageResource(DrawableIds.icon_add_lt_blue);
            // Unlike the 2G add icon, this listener has no in-progress check of its own;
            // reconfigureBand performs it before starting anything.
            actionIcon5g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reconfigureBand(WirelessBand.BAND_5G);
                }
            });

            rootView.findViewById(ViewIds.network_name_label_5g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.network_password_5g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.signal_layout_5g).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.speed_layout_5g).setVisibility(View.GONE);
        }
    }

    /**
     * Default listeners that open reconfiguration for each band without confirmation. They stay in
     * effect only while refreshNetworkViews returns early, since a full draw sets new listeners on
     * both icons.
     */
    private void setupActionIcons() {
        rootView.findViewById(ViewIds.action_icon_2g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reconfigureBand(WirelessBand.BAND_2G);
            }
        });
        rootView.findViewById(ViewIds.action_icon_5g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reconfigureBand(WirelessBand.BAND_5G);
            }
        });
    }

    /**
     *  Asks for confirmation before reconfiguring the given band,
     *  since the connection may be lost.
     */
    private void showReconfigureBandDialog(final WirelessBand band) {
        AppLog.info(TAG, "show reconfigure band dialog");
        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.network_details_reconfigure));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.alert_may_lose_connection));
        dialog.setOkTextId(StringIds.network_details_reconfigure_edit);
        dialog.setArguments(args);
        // On OK the band is reconfigured before the dialog is dismissed. reconfigureBand repeats
        // the task-manager check, so if a task started while the dialog was open, the in-progress
        // dialog appears instead.
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reconfigureBand(band);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), TAG_RECONFIGURE_BAND_DIALOG);
    }

    /**
     * Starts REReconfigActivity with the band name and one MAC address. The address is the 2G
     * downlink BSSID, or the 5G one when the 2G value is missing or empty; if both are empty, an
     * empty string is passed. When the task manager is not done, nothing starts and the
     * in-progress dialog is shown.
     */
    private void reconfigureBand(WirelessBand band) {
        JSONObject details = app.getBrivaLorManager().config;
        if (app.getTaskManager().isDone()) {
            Intent i = new Intent(getActivity(), REReconfigActivity.class);
            i.putExtra("REReconfigActivity.ARGS_WIRELESS_BAND", band.toString());
            String key2g = details.optString("KEY_DOWNLINK_2G_BSSID", "");
            String key = TextUtils.isEmpty(key2g) ? details.optString("KEY_DOWNLINK_5G_BSSID", "") : key2g;
            i.putExtra("REReconfigActivity.ARGS_MAC_ADDRESS", key);
            startActivity(i);
        } else {
            showInfoDialog(getString(StringIds.setup_config_in_progress_title),
                    getString(StringIds.setup_config_in_progress), "RENetworkDetailsFragment.TAG_INFO_DIALOG");
        }
    }

    /**
     * Delegates to hasUplink2g; the edit-icon handler of the other band calls this form.
     */
    private boolean isUplink2gConfigured() {
        return hasUplink2g();
    }

    private boolean isUplink5gConfigured() {
        return hasUplink5g();
    }

    /**
     * Repeats the active-band test of refreshNetworkViews against the current config: ENABLED must
     * equal the string "true" and the SSID must be non-empty. A missing key therefore counts as
     * not configured.
     */
    private boolean hasUplink2g() {
        boolean hasUplink2g = false;
        JSONObject details = app.getBrivaLorManager().config;
        String uplink2gEnabled = details.optString("KEY_UPLINK_2G_ENABLED", "false");
        String uplink2gSsid = details.optString("KEY_UPLINK_2G_SSID", "");
        if (uplink2gEnabled.equals("true")
                && !TextUtils.isEmpty(uplink2gSsid)) {
            hasUplink2g = true;
        }
        return hasUplink2g;
    }

    /**
     * Same test as hasUplink2g, applied to the 5G keys.
     */
    private boolean hasUplink5g() {
        boolean hasUplink5g = false;
        JSONObject details = app.getBrivaLorManager().config;
        String uplink5gEnabled = details.optString("KEY_UPLINK_5G_ENABLED", "false");
        String uplink5gSsid = details.optString("KEY_UPLINK_5G_SSID", "");
        if(uplink5gEnabled.equals("true")
                && !TextUtils.isEmpty(uplink5gSsid)) {
            hasUplink5g = true;
        }
        return hasUplink5g;
    }


    /**
     * Thin wrapper the edit-icon handlers use to show the confirmation dialog.
     */
    private void openBandReconfigureDialog(WirelessBand band) {
        showReconfigureBandDialog(band);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before setupActionIcons and refreshNetworkViews look up views in
        // it. The default listeners go in first so that a full draw can replace them.
        rootView = inflater.inflate(LayoutRes2.fragment_re_network_details, container, false);

        setupActionIcons();
        refreshNetworkViews();

        return rootView;
    }

    /**
     * EventBus calls this on the main thread for each CredentialEvent posted while the fragment is
     * registered. Only GET_NETWORK_DETAILS_INFO is handled; other tasks fall through the switch
     * and are ignored.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.task);
        StatusType status = event.status;
        String message = event.message;

        switch (event.task) {
            case GET_NETWORK_DETAILS_INFO:
                onNetworkDetailsResult(status, message);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets both password rows to the prompt, which hides any revealed passphrase each time
        // the fragment resumes. It then requests fresh network info, whose result arrives through
        // onEventMainThread.
        setupPasswordToggles();
        app.getTaskManager().refreshNetworkInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limit event delivery to the period while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Treats the row as revealed unless its trimmed text equals the show-password prompt; empty
     * text also counts as revealed.
     */
    private boolean isPasswordRevealed(TextView networkPasswordText) {
        String networkPasswordString = networkPasswordText.getText().toString().trim();
        return TextUtils.isEmpty(networkPasswordString) || !networkPasswordString.equals(getString(StringIds.network_details_show_password));
    }

    /**
     * The config object is read once here and captured by both listeners. A click therefore shows
     * the passphrase from the object that was current at the last onResume, prefixed by the
     * password label and a colon. A missing passphrase key shows just the label and colon.
     */
    private void setupPasswordToggles() {
        final JSONObject details = app.getBrivaLorManager().config;
        TextView networkPassword2gText = (TextView)rootView.findViewById(ViewIds.network_password_2g);
        networkPassword2gText.setText(StringIds.network_details_show_password);
        rootView.findViewById(ViewIds.network_password_2g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView passwordView = (TextView)rootView.findViewById(ViewIds.network_password_2g);
                passwordView.setText(getString(StringIds.network_details_network_password)
                        + ": " + details.optString("KEY_UPLINK_2G_PASSPHRASE", ""));
            }
        });

        TextView networkPassword5gText = (TextView)rootView.findViewById(ViewIds.network_password_5g);
        networkPassword5gText.setText(StringIds.network_details_show_password);
        rootView.findViewById(ViewIds.network_password_5g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView passwordView = (TextView)rootView.findViewById(ViewIds.network_password_5g);
                passwordView.setText(getString(StringIds.network_details_network_password)
                        + ": " + details.optString("KEY_UPLINK_5G_PASSPHRASE", ""));
            }
        });
    }
}

/*
 * Shows a range extender's two uplink bands, 2.4 GHz and 5 GHz. For each band it shows the SSID, a
 * tap-to-reveal password, a signal percentage, the link speed, and an edit or add action. The
 * device id arrives in the fragment arguments, and onCreateView resolves it to a DeviceContext.
 * onResume binds the cached virtual device state at once and asks the presenter for fresh uplink
 * info, which returns through showBrivaLorState and showUplinkSpeed. A band action goes through
 * handleBandEdit, which needs a local connection and warns before reconfiguring when the phone is
 * on the extender's own network. Each bind looks its views up again from rootView and replaces
 * their click listeners.
 */
package com.jaltatia.hellotp.features.networkdetail;

import android.net.wifi.WifiManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.features.setup.smartre.SmartREReconfigActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.config.AppConfig;

import app.core.WifiNetworkManager;

import app.device.util.DeviceUtils;

import app.brivalor.ui.UplinkInfoPresenter;
import app.brivalor.ui.UplinkInfoPresenterImpl;
import app.brivalor.ui.UplinkInfoView;

import resources.ColorIds;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SmartReNetworkDetailsFragment extends AbstractMvpFragment<UplinkInfoView, UplinkInfoPresenter> implements
        UplinkInfoView {

    private static final String TAG = "SmartReNetworkDetailsFragment";
    private static final String RECONFIGURE_BAND_DIALOG_TAG = SmartReNetworkDetailsFragment.class.getSimpleName() +
            "_RECONFIGURE_BAND_DIALOG";
    private static final String CONNECT_TO_HOME_DIALOG_TAG = SmartReNetworkDetailsFragment.class.getSimpleName() +
            "_CONNECT_TO_HOME_DIALOG";
    /**
     * newInstance and readDeviceIdFromArguments both use this key, so the id stored by one is read
     * by the other.
     */
    private static final String EXTRA_DEVICE_ID_KEY = SmartReNetworkDetailsFragment.class.getSimpleName()
            + "_EXTRA_DEVICE_ID";

    /**
     * The reconfigure dialog is rebuilt on every request because its button captures the band; the
     * connect-to-home dialog is built once and reused.
     */
    private AlertStyleDialogFragment reconfigureBandDialog;
    private AlertStyleDialogFragment connectToHomeDialog;
    private String deviceId;
    private DeviceContext deviceContext;

    /**
     * Without arguments deviceContext stays null, and onResume then binds nothing.
     */
    private void readDeviceIdFromArguments() {
        if (getArguments() != null) {
            deviceId = getArguments().getString(EXTRA_DEVICE_ID_KEY);
            deviceContext = app.getAppManager().getDeviceById(deviceId);
        }
    }

    /**
     * Create fragment instance.
     */
    public static SmartReNetworkDetailsFragment newInstance(DeviceContext deviceContext) {
        // Only the id is stored, so a recreated fragment looks the device up again; the argument
        // must not be null.
        SmartReNetworkDetailsFragment fragment = new SmartReNetworkDetailsFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE_ID_KEY, deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * There are three outcomes. A device that is not local gets the connect-to-home notice. A
     * local device while the phone is on one of the extender's networks gets a warning that the
     * connection may drop. Otherwise the reconfigure screen opens directly.
     */
    private void handleBandEdit(WirelessBand band) {
        if (!deviceContext.isLocal()) {
            showConnectToHomeDialog();
            return;
        }
        if (isConnectedToExtender()) {
            showReconfigureBandDialog(band);
        } else {
            openReconfigureScreen(band);
        }
    }

    private boolean isConnectedToExtender() {
        // Returns true when the current Wi-Fi SSID equals the uplink or downlink SSID of either
        // band; with no state it returns false.
        String connectedWifi = WifiNetworkManager.getInstance().getSsid(getContext());

        BrivaLorDeviceState state = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(
                deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (state != null) {
            return connectedWifi.equals(state.getSsid2g()) || connectedWifi.equals(state.getDownlinkSsid2g())
                    || connectedWifi.equals(state.getSsid5g()) || connectedWifi.equals(state.getDownlinkSsid5g());
        }
        return false;
    }

    private boolean isPasswordRevealed(TextView passwordView) {
        String text = passwordView.getText().toString().trim();
        // Counts the field as revealed when it is empty or shows anything other than the
        // show-password prompt. So prompt text gives false and gets rewritten, while empty text
        // gives true and is left as it is.
        return TextUtils.isEmpty(text) || !text.equals(getString(StringIds.network_details_show_password));
    }

    private void showConnectToHomeDialog() {
        // Built once, with an OK button that only dismisses it. It is not cancelable, so the user
        // must press OK.
        if (connectToHomeDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
            String message = getResources().getString(StringIds.alert_connect_to_home_network);
            builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            connectToHomeDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(null, message, builder);
            connectToHomeDialog.setCancelable(false);
        }
        // Shown only if not already visible and the fragment is active. An IllegalStateException
        // thrown while showing is logged, not rethrown.
        if (!connectToHomeDialog.isVisible() && isActive) {
            try {
                connectToHomeDialog.showSafely(getActivity(), CONNECT_TO_HOME_DIALOG_TAG);
            } catch (IllegalStateException e1) {
                AppLog.warn(TAG, Log.getStackTraceString(e1));
            }
        }
    }

    private void showReconfigureBandDialog(final WirelessBand band) {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
        String message = getResources().getString(StringIds.alert_may_lose_connection);
        builder.setNegativeButton(StringIds.button_cancel, null);
        // Cancel only closes the dialog; the positive button opens the reconfigure screen for the
        // captured band and then dismisses.
        builder.setPositiveButton(StringIds.network_details_reconfigure_edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openReconfigureScreen(band);
                dialog.dismiss();
            }
        });
        reconfigureBandDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(null, message, builder);
        if (!reconfigureBandDialog.isVisible() && isActive) {
            try {
                reconfigureBandDialog.showSafely(getActivity(), RECONFIGURE_BAND_DIALOG_TAG);
            } catch (IllegalStateException e1) {
                AppLog.warn(TAG, Log.getStackTraceString(e1));
            }
        }
    }

    private void openReconfigureScreen(WirelessBand band) {
        // Passes the device id, the fixed extender device type and the chosen band.
        startActivity(SmartREReconfigActivity.createIntent(getActivity(),
                deviceContext.getDeviceId(),
                DeviceType.EXTENDER_SMART_PLUG, band));
    }

    /**
     * For each band, the band counts as extended when its enabled flag, read with false as the
     * fallback, is true and its SSID is non-empty. An extended band shows its details and an edit
     * icon, with black text and a signal percentage when connected, and grey text and the
     * disconnected label otherwise. A band that is not extended shows the not-extended label and
     * an add icon. Both cases attach the same handleBandEdit action.
     */
    private void bindUplinkBands(BrivaLorDeviceState state) {
        if (state == null) {
            return;
        }

        // 2.4G
        ImageView badge2g = rootView.findViewById(ViewIds.badge_network_2g);
        ImageView signalBadge2G = rootView.findViewById(ViewIds.badge_signal_2g);
        ImageView speedBadge2G = rootView.findViewById(ViewIds.badge_speed_2g);
        ImageView actionIcon2g = rootView.findViewById(ViewIds.action_icon_2g);
        TextView ssid2g = rootView.findViewById(ViewIds.network_name_text_2g);
        TextView password2g = rootView.findViewById(ViewIds.network_password_2g);
        final TextView signalLabel2g = rootView.findViewById(ViewIds.signal_label_2g);
        final TextView signalText2g = rootView.findViewById(ViewIds.signal_text_2g);
        final TextView speedLabel2g = rootView.findViewById(ViewIds.speed_label_2g);
        final TextView speedText2g = rootView.findViewById(ViewIds.speed_text_2g);

        if (Utils.get(state.getEnabledUplink2G(), false) && !TextUtils.isEmpty(state.getSsid2g())) {
            rootView.findViewById(ViewIds.network_name_label_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.network_password_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.signal_layout_2g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.speed_layout_2g).setVisibility(View.VISIBLE);
            badge2g.setImageResource(DrawableIds.badge_active_2g);

            actionIcon2g.setImageResource(DrawableIds.icon_edit);
            actionIcon2g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBandEdit(WirelessBand.BAND_2G);
                }
            });

            ssid2g.setText(state.getSsid2g());
            if (!isPasswordRevealed(password2g)) {
                password2g.setText(StringIds.network_details_show_password);
            }

            if (state.getConnectedUplink2G()) {
                signalBadge2G.setImageResource(DrawableIds.wifi_badge_active);
                speedBadge2G.setImageResource(DrawableIds.uplink_badge_active);

                signalLabel2g.setTextColor(getResources().getColor(ColorIds.black));
                signalText2g.setTextColor(getResources().getColor(ColorIds.black));
                speedLabel2g.setTextColor(getResources().getColor(ColorIds.black));
                speedText2g.setTextColor(getResources().getColor(ColorIds.black));

                int rssi = state.getRssi2G();
                // With 101 levels, calculateSignalLevel returns 0 to 100, used directly as a
                // percentage: -100 dBm or weaker gives 0, -55 dBm or stronger gives 100, and -70
                // dBm gives 66.
                int percent = WifiManager.calculateSignalLevel(rssi, 101);
                signalText2g.setText(String.valueOf(percent) + "%");
            } else {
                signalBadge2G.setImageResource(DrawableIds.wifi_badge_inactive);
                speedBadge2G.setImageResource(DrawableIds.uplink_badge_inactive);

                signalLabel2g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                signalText2g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                speedLabel2g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                speedText2g.setTextColor(getResources().getColor(ColorIds.warm_grey));

                signalText2g.setText(StringIds.network_details_disconnected);
                // showUplinkSpeed writes both speed fields whatever the band's state, so whichever
                // of the two runs last decides this text.
                speedText2g.setText(StringIds.network_details_disconnected);
            }
        } else {
            ssid2g.setText(StringIds.network_details_not_extended);
            badge2g.setImageResource(DrawableIds.badge_inactive_2g);
            actionIcon2g.setImageResource(DrawableIds.icon_add_lt_blue);
            actionIcon2g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBandEdit(WirelessBand.BAND_2G);
                }
            });

            // INVISIBLE keeps the name and password rows' space, while GONE collapses the signal
            // and speed rows.
            rootView.findViewById(ViewIds.network_name_label_2g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.network_password_2g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.signal_layout_2g).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.speed_layout_2g).setVisibility(View.GONE);
        }

        // 5G
        ImageView badge5g = rootView.findViewById(ViewIds.badge_network_5g);
        ImageView signalBadge5G = rootView.findViewById(ViewIds.badge_signal_5g);
        ImageView speedBadge5G = rootView.findViewById(ViewIds.badge_speed_5g);
        ImageView actionIcon5g = rootView.findViewById(ViewIds.action_icon_5g);
        TextView ssid5g = rootView.findViewById(ViewIds.network_name_text_5g);
        TextView password5g = rootView.findViewById(ViewIds.network_password_5g);
        final TextView signalLabel5g = rootView.findViewById(ViewIds.signal_label_5g);
        final TextView signalText5g = rootView.findViewById(ViewIds.signal_text_5g);
        final TextView speedLabel5g = rootView.findViewById(ViewIds.speed_label_5g);
        final TextView speedText5g = rootView.findViewById(ViewIds.speed_text_5g);

        // The same rules as the 2.4 GHz block, applied to the 5 GHz state fields and views.
        if (Utils.get(state.getEnabledUplink5G(), false) && !TextUtils.isEmpty(state.getSsid5g())) {
            rootView.findViewById(ViewIds.network_name_label_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.network_password_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.signal_layout_5g).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.speed_layout_5g).setVisibility(View.VISIBLE);
            badge5g.setImageResource(DrawableIds.badge_active_5g);

            actionIcon5g.setImageResource(DrawableIds.icon_edit);
            actionIcon5g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBandEdit(WirelessBand.BAND_5G);
                }
            });

            ssid5g.setText(state.getSsid5g());
            if (!isPasswordRevealed(password5g)) {
                password5g.setText(StringIds.network_details_show_password);
            }

            if (state.getConnectedUplink5G()) {
                signalBadge5G.setImageResource(DrawableIds.wifi_badge_active);
                speedBadge5G.setImageResource(DrawableIds.uplink_badge_active);

                signalLabel5g.setTextColor(getResources().getColor(ColorIds.black));
                signalText5g.setTextColor(getResources().getColor(ColorIds.black));
                speedLabel5g.setTextColor(getResources().getColor(ColorIds.black));
                speedText5g.setTextColor(getResources().getColor(ColorIds.black));

                int rssi = state.getRssi5G();
                int percent = WifiManager.calculateSignalLevel(rssi, 101);
                signalText5g.setText(String.valueOf(percent) + "%");
            } else {
                signalBadge5G.setImageResource(DrawableIds.wifi_badge_inactive);
                speedBadge5G.setImageResource(DrawableIds.uplink_badge_inactive);

                signalLabel5g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                signalText5g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                speedLabel5g.setTextColor(getResources().getColor(ColorIds.warm_grey));
                speedText5g.setTextColor(getResources().getColor(ColorIds.warm_grey));

                signalText5g.setText(StringIds.network_details_disconnected);
                speedText5g.setText(StringIds.network_details_disconnected);
            }
        } else {
            ssid5g.setText(StringIds.network_details_not_extended);
            badge5g.setImageResource(DrawableIds.badge_inactive_5g);
            actionIcon5g.setImageResource(DrawableIds.icon_add_lt_blue);
            actionIcon5g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBandEdit(WirelessBand.BAND_5G);
                }
            });

            rootView.findViewById(ViewIds.network_name_label_5g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.network_password_5g).setVisibility(View.INVISIBLE);
            rootView.findViewById(ViewIds.signal_layout_5g).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.speed_layout_5g).setVisibility(View.GONE);
        }
    }

    /**
     * Resets both password fields to the prompt and installs tap listeners that show the label
     * followed by the passphrase from the state captured at this bind. An empty passphrase makes
     * the tap do nothing. Both callers run this after bindUplinkBands, so any revealed text goes
     * back to the prompt on every bind.
     */
    private void bindPasswordViews(final BrivaLorDeviceState state) {
        if (state == null) {
            return;
        }

        final TextView password2g = ((TextView) rootView.findViewById(ViewIds.network_password_2g));
        password2g.setText(StringIds.network_details_show_password);
        // touch to show pwd 2g
        password2g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(state.getPassphrase2g())) {
                    return;
                }
                password2g.setText(getString(StringIds.network_details_network_password) 
                        + ": " + state.getPassphrase2g());
            }
        });

        final TextView password5g = ((TextView) rootView.findViewById(ViewIds.network_password_5g));
        password5g.setText(StringIds.network_details_show_password);
        // touch to show pwd 5g
        password5g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(state.getPassphrase5g())) {
                    return;
                }
                password5g.setText(getString(StringIds.network_details_network_password)
                        + ": " + state.getPassphrase5g());
            }
        });
    }

    @Override
    public void showBrivaLorState(BrivaLorDeviceState state) {
        // Binds the presenter's fresh state in the same order onResume uses: bands first, then
        // passwords.
        bindUplinkBands(state);
        bindPasswordViews(state);
    }

    @Override
    public UplinkInfoPresenter createPresenter() {
        // Built from the device context resolved from the arguments, the app config and the app
        // manager.
        return new UplinkInfoPresenterImpl(deviceContext, AppConfig
                .getInstanceFromApp(app), app.getAppManager());
    }

    @Override
    public void showError(String message) {
        // Only show error toast when fragment is active
        if (isActive) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the field that every later bind searches, and the device is resolved only
        // after inflation.
        rootView = inflater.inflate(LayoutIds.fragment_re_network_details, container, false);

        readDeviceIdFromArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a device, nothing is bound and the presenter is not asked.
        if (deviceContext == null) {
            return;
        }
        // The cached state is looked up under the device's own type string.
        BrivaLorDeviceState state = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext,
                BrivaLorDeviceState.class,
                deviceContext.getDeviceType());
        // Cached state is bound right away; the presenter's result arrives later through
        // showBrivaLorState and showUplinkSpeed.
        getPresenter().loadUplinkInfo();


        // A null cached state makes both binds return early, leaving the layout's defaults until
        // the presenter responds.
        bindUplinkBands(state);
        bindPasswordViews(state);
    }

    /**
     * Integer division truncates, so 86,500 Kbps shows as 86 Mbps and anything under 1000 Kbps
     * shows as 0 Mbps.
     */
    @Override
    public void showUplinkSpeed(int speed2g, int speed5g) {
        // Unit: Kbps, returned value = kvalue/1000 = value Mbps
        ((TextView) rootView.findViewById(ViewIds.speed_text_2g)).setText(String.valueOf((speed2g / 1000)) + 
                " Mbps");
        ((TextView) rootView.findViewById(ViewIds.speed_text_5g)).setText(String.valueOf((speed5g / 1000)) + 
                " Mbps");
    }
}

/*
 * Shows the detail screen for the device whose DeviceContext the host activity stored in
 * RuleManager. It shows the device alias and offers three rows that open the device settings, the
 * wireless client list and the guest network settings in other activities. Each click handler
 * reads the context again at click time instead of caching it. The toolbar back action closes the
 * hosting activity instead of popping fragments.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.clientlist.ixladex.SRWifiClientListActivity;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting.SRTallaDorSettingActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.config.RuleManager;

import navigation.AppNavigator;

public class SRDetailFragment extends TPFragment {

    /**
     * The host activity looks the fragment up by this tag to reuse an existing instance; it is a
     * public static field that is not final.
     */
    public static String detailFragmentTag = "SRDetailFragment";

    private Toolbar toolbar;

    private View deviceSettingView;
    private View clientsView;
    private View guestNetworkView;

    private TextView deviceAliasView;

    public SRDetailFragment() {
    }

    /**
     * Reads the SSID text currently shown in the guest network row. When that text equals the "not
     * available" string, for example when no guest network is reported, the click is ignored. If
     * the row view is null, the settings screen opens without this check.
     */
    private View.OnClickListener guestNetworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (guestNetworkView != null) {
                TextView guestSSIDTextView = (TextView) guestNetworkView.findViewById(ViewIds.guest_network_ssid_view);
                String ssid = guestSSIDTextView.getText().toString();
                String noWifiSsid = getString(StringIds.statistics_not_available);

                // Guest network shows the "not available" text: nothing to open
                if (!TextUtils.isEmpty(noWifiSsid) && noWifiSsid.equals(ssid)) {
                    return;
                }
            }

            Intent intent = new Intent(getActivity(), SRTallaDorSettingActivity.class);
            getActivity().startActivity(intent);
        }
    };

    /**
     * Passes whatever context RuleManager holds at click time, so it follows any later change made
     * by the host activity.
     */
    private View.OnClickListener deviceSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
            DeviceSettingActivity.start(getActivity(), deviceContext);
        }
    };

    /**
     * Only the device id is passed to the client list screen, taken from the context current at
     * click time.
     */
    private View.OnClickListener clientsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
            Intent intent = SRWifiClientListActivity.createIntent(getActivity(), deviceContext.getDeviceId());
            getActivity().startActivity(intent);
        }
    };

    /**
     * With no context stored, the alias view keeps the text from the layout; the alias is read
     * once per view creation, so a rename shows only after the view is rebuilt.
     */
    private void updateDeviceAlias() {
        final DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
        if (deviceContext != null) {
            deviceAliasView.setText(deviceContext.getDeviceAlias());
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is finished first and then handed to the navigator, which
                    // receives the same activity reference.
                    getActivity().finish();
                    AppNavigator.openMainIfActive(getActivity());
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_sr_detail, container, false);
        toolbar = (Toolbar)rootView.findViewById(ViewIds.toolbar);

        deviceSettingView = rootView.findViewById(ViewIds.device_setting);
        clientsView = rootView.findViewById(ViewIds.clients_view);
        guestNetworkView = rootView.findViewById(ViewIds.guest_network_view);
        deviceAliasView = (TextView)rootView.findViewById(ViewIds.device_alias);

        // All three rows are assumed present in the layout; a missing id would make these calls
        // throw.
        deviceSettingView.setOnClickListener(deviceSettingClickListener);
        guestNetworkView.setOnClickListener(guestNetworkClickListener);
        clientsView.setOnClickListener(clientsClickListener);

        updateDeviceAlias();

        setupToolbar();

        return rootView;
    }

}

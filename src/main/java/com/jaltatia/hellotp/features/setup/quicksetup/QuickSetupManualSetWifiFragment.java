/*
 * Builds its presenter in onCreateView from the device context that the arguments carry as JSON.
 * It attaches itself as the presenter's view and detaches in onDestroyView. The join button reads
 * both text fields and picks one of two paths by the band argument and the activity type. The
 * presenter answers through showDeviceNetwork, which forwards to a QuickSetupHost activity, or
 * through showError, which shows a short toast.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltatia.hellotp.features.setup.smartre.SmartREReconfigActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.kasa_android.R;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointKeyType;

import app.config.AppConfig;
import app.quicksetup.QuickSetupNetworkView;
import onboarding.QuickSetupManualSetWifiPresenter;

/**
 * Page where the user types the name and password of a network the scan did not list. For a
 * range extender reconfiguration (created with a band) the typed network goes to the activity as
 * that band's access point; otherwise QuickSetupManualSetWifiPresenter has the device join it and
 * the activity gets the network and password once the device took them.
 */
public class QuickSetupManualSetWifiFragment extends TPFragment implements QuickSetupNetworkView {

    /**
     * Both keys hold strings: the device context serialized with Utils.toJSON, and the band as its
     * enum name.
     */
    private static final String ARG_DEVICE_CONTEXT = "QuickSetupManualSetWifiFragment.ARG_DEVICE_CONTEXT";
    private static final String ARG_WIRELESS_BAND = "QuickSetupManualSetWifiFragment.ARG_WIRELESS_BAND";

    private QuickSetupManualSetWifiPresenter presenter;
    private EditText ssidEdit;
    private EditText passwordEdit;

    public static QuickSetupManualSetWifiFragment newInstance(DeviceContext deviceContext) {
        QuickSetupManualSetWifiFragment fragment = new QuickSetupManualSetWifiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_CONTEXT, Utils.toJSON(deviceContext));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the plain instance first and adds the band to the same arguments Bundle, so a
     * fragment has a band only when made through this overload.
     */
    public static QuickSetupManualSetWifiFragment newInstance(WirelessBand wirelessBand, DeviceContext deviceContext) {
        QuickSetupManualSetWifiFragment fragment = newInstance(deviceContext);
        fragment.getArguments().putString(ARG_WIRELESS_BAND, wirelessBand.name());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_setup_manual_set_wifi, container, false);
        ssidEdit = (EditText) rootView.findViewById(R.id.et_manual_wifi_ssid);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_manual_wifi_password);

        // A new presenter is made on each view creation, with the device context parsed from the
        // arguments each time.
        DeviceContext deviceContext = Utils.fromJSON(getArguments().getString(ARG_DEVICE_CONTEXT), DeviceContextImpl.class);
        presenter = new QuickSetupManualSetWifiPresenter(AppConfig.getOrCreateInstance(getActivity()), deviceContext,
                getResources());
        // Attached here and detached in onDestroyView, so the presenter calls back into this
        // fragment only while a view exists.
        presenter.attachView(this);

        rootView.findViewById(R.id.btn_manual_wifi_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinNetwork();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(false);
        super.onDestroyView();
    }

    private void joinNetwork() {
        String ssid = ssidEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // An empty name does nothing, with no message. An empty password is allowed and stands for
        // an open network.
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        String band = getArguments().getString(ARG_WIRELESS_BAND);
        // Both checks are needed: only the reconfiguration flow has a band, and the cast below
        // needs that activity. With a band under another activity, the presenter path is taken.
        if (band != null && getActivity() instanceof SmartREReconfigActivity) {
            AccessPoint accessPoint = new AccessPoint();
            accessPoint.setSsid(ssid);
            accessPoint.setPassword(password);
            // The key type follows the password. For example, SSID "home" with an empty password
            // gives NONE, while any non-empty password gives WPA2PSK.
            accessPoint.setKeyType(TextUtils.isEmpty(password) ? AccessPointKeyType.NONE : AccessPointKeyType.WPA2PSK);
            // The stored enum name is turned back into a WirelessBand, and its toString form is
            // what the access point holds.
            accessPoint.setWirelessBand(WirelessBand.valueOf(band).toString());
            ((SmartREReconfigActivity) getActivity()).connectToAccessPoint(accessPoint);
        } else {
            // Uses the same open-or-WPA2 rule as above, with TPScanResult's key types; the
            // presenter reports back through showDeviceNetwork or showError.
            presenter.showSelectedNetwork(new TPScanResult(ssid,
                    TextUtils.isEmpty(password) ? TPScanResult.KEYTYPE_NONE : TPScanResult.KEYTYPE_WPA2_PSK), password);
        }
    }

    @Override
    public void showDeviceNetwork(TPScanResult tpScanResult, String password) {
        // Activities that are not a QuickSetupHost drop the result.
        if (getActivity() instanceof QuickSetupHost) {
            ((QuickSetupHost) getActivity()).onNetworkPasswordEntered(tpScanResult, password);
        }
    }

    @Override
    public void showError(String errTxt) {
        // getActivity is null once the fragment is detached, so a late error is dropped instead of
        // shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errTxt, Toast.LENGTH_SHORT).show();
        }
    }
}

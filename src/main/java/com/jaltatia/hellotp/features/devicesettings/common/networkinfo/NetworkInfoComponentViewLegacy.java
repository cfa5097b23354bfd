/*
 * Custom layout that shows a device's Wi-Fi network name and signal strength, filled in by a
 * presenter. After inflation it looks up three text views. The presenter then passes an access
 * point to showAccessPoint, which writes the SSID and a localized quality word followed by the
 * RSSI in dBm. Each setter first checks its view and its input for null, so a view missing from
 * the layout, or a missing access point, leaves the existing text untouched.
 */
package com.jaltatia.hellotp.features.devicesettings.common.networkinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.network.SignalStrength;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.ContextConverter;
import app.config.AppConfig;
import com.midetec.iot.devices.common.AccessPoint;

public class NetworkInfoComponentViewLegacy extends AbstractMvpLinearLayout
        implements NetworkInfoContract.NetworkInfoView {
    private TextView wifiNetworkView;
    private TextView signalStrengthView;
    private TextView macAddressView;

    public NetworkInfoComponentViewLegacy(Context context) {
        super(context);
    }

    public NetworkInfoComponentViewLegacy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkInfoComponentViewLegacy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NetworkInfoComponentViewLegacy(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Creates a new presenter on each call and gives it the app-wide config instance.
     */
    public NetworkInfoContract.NetworkInfoPresenter newPresenter() {
        return new NetworkInfoPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview, the view lookups are skipped, so all three fields stay
        // null and every setter below does nothing.
        if (!isInEditMode()) {
            super.onFinishInflate();

            wifiNetworkView = (TextView) findViewById(R.id.wifi_network_text);
            signalStrengthView = (TextView) findViewById(R.id.signal_strength_text);
            macAddressView = (TextView) findViewById(R.id.mac_address_text);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            super.onAttachedToWindow();
        }
    }

    /**
     * Sorts the RSSI into a quality bucket with SignalStrength and returns the matching localized
     * word. A bucket outside the three cases gives an empty string.
     */
    private String getQualityText(int rssi) {
        String quality = "";
        switch (SignalStrength.getQuality(rssi)) {
            case STRONG:
                quality = getResources().getString(R.string.text_strong);
                break;
            case MODERATE:
                quality = getResources().getString(R.string.text_moderate);
                break;
            case WEAK:
                quality = getResources().getString(R.string.text_weak);
                break;
        }

        return quality;
    }

    private void setMacAddressView(String macAddress) {
        // The address is formatted before the view is checked, so formatting runs even when there
        // is no view to show it.
        String address = ContextConverter.formatMacAddress(macAddress);

        if (macAddressView != null) {
            macAddressView.setText(address);
        }
    }

    private void setSignalStrengthText(AccessPoint accessPoint) {
        // A null RSSI leaves the previous text in place; the not-available text is not shown in
        // that case.
        if (signalStrengthView != null && accessPoint != null && accessPoint.getRssi() != null) {
            String strength = Integer.toString(accessPoint.getRssi());

            if (TextUtils.isEmpty(strength)) {
                signalStrengthView.setText(getResources().getString(R.string.text_not_available));
            } else {
                final String quality = getQualityText(accessPoint.getRssi());
                // For an RSSI of -60, the text is the quality word followed by " (-60 dBm)".
                signalStrengthView.setText(quality + " (" + strength + " dBm)");
            }
        }
    }

    private void setWifiNetworkView(AccessPoint accessPoint) {
        // A null SSID is passed to setText as it is.
        if (wifiNetworkView != null && accessPoint != null) {
            wifiNetworkView.setText(accessPoint.getSsid());
        }
    }

    @Override
    public void showAccessPoint(AccessPoint accessPoint) {
        setWifiNetworkView(accessPoint);
        setSignalStrengthText(accessPoint);
    }
}

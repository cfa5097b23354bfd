/*
 * Shows a device's Wi-Fi network as a single settings row and fills it from a presenter that
 * queries the device. After inflation the row is bound with a label and a click listener, and its
 * end icon starts hidden. A caller starts the query with fetchWifiInfo. The presenter answers with
 * showWifiInfo or showSignalStrength; each one caches the access point and updates the value text
 * or the signal icon. Each tap on the row then switches the value between the SSID and the RSSI in
 * dBm, reading from that cached access point.
 */
package com.jaltatia.hellotp.features.devicesettings.common.networkinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.hellotp.network.SignalStrength;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class NetworkInfoComponentView
        extends AbstractMvpLinearLayout<NetworkInfoView, NetworkInfoPresenter> implements NetworkInfoView {

    /**
     * While true, the next tap writes the dBm value; while false, it writes the SSID. Only
     * toggleWifiDisplay flips it, and the two show callbacks leave it as it is.
     */
    private boolean showingSignalStrength = true;
    /**
     * The last access point the presenter delivered. It stays null until the first callback, and
     * until then a tap writes nothing and only flips the flag.
     */
    private AccessPoint accessPoint;
    private ControlRow networkInfoRow;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleWifiDisplay();
        }
    };

    public NetworkInfoComponentView(Context context) {
        super(context);
    }

    public NetworkInfoComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkInfoComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public NetworkInfoPresenter createPresenter() {
        // The presenter gets the app-wide configuration, which it uses to build the IoT context
        // for each Wi-Fi request.
        return new com.jaltatia.hellotp.features.devicesettings.common.networkinfo.NetworkInfoPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview this returns before the base class runs, so the base attach
        // logic is skipped there.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // In preview no row is bound and networkInfoRow stays null, so the show methods must not
        // be reached in that mode.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        View view = findViewById(ViewIds.layout_wifi_network);
        networkInfoRow = new ControlRow(view);
        // The icon stays hidden until setSignalStrengthImage finds a non-zero icon id for a
        // reading.
        networkInfoRow.setEndImageVisible(false);
        ControlRowModel layoutWifiModel = new ControlRowModel.Builder()
                .setName(getContext().getString(StringIds.device_settings_wifi_network))
                .setClickListener(clickListener)
                .build();
        networkInfoRow.bind(layoutWifiModel);

        // Applies the shared accessibility delegate to the row's root view.
        AccessibilityUtilsKt.defaultDelegate(view);
    }

    // Switches the row's value between the network name and the signal strength in dBm
    private void toggleWifiDisplay() {
        if (showingSignalStrength) {
            setWifiStrengthValue(accessPoint);
        } else {
            setWifiNetworkView(accessPoint);
        }
        // The flag flips even when the setter above wrote nothing, for example when the access
        // point or its RSSI is null.
        showingSignalStrength = !showingSignalStrength;
    }

    private void setSignalStrengthImage(AccessPoint accessPoint) {
        // With no RSSI the icon keeps its current state: still hidden at first, or the previous
        // reading's icon.
        if (accessPoint == null || accessPoint.getRssi() == null) {
            return;
        }

        int signalStrengthImageId = SignalStrength.getQualityIcon(accessPoint.getRssi());
        // A zero id means no icon matches this RSSI, so the icon and its description stay
        // unchanged.
        if (signalStrengthImageId == 0) {
            return;
        }

        // The description is set only when the row exposes an end image view, but the icon
        // resource below is set either way.
        if (networkInfoRow.getEndImageView() != null) {
            networkInfoRow.getEndImageView()
                    .setContentDescription(SignalStrength.getStrengthDescription(accessPoint.getRssi()));
        }
        networkInfoRow.setEndImageResource(signalStrengthImageId);
        networkInfoRow.setEndImageVisible(true);
    }

    private void setWifiNetworkView(AccessPoint accessPoint) {
        if (accessPoint != null) {
            String ssid = accessPoint.getSsid();
            // A null or empty SSID is written as "", so the previous text is cleared instead of
            // kept.
            if (TextUtils.isEmpty(ssid)) {
                ssid = "";
            }

            networkInfoRow.setValueText(ssid);
        }
    }

    private void setWifiStrengthValue(AccessPoint accessPoint) {
        if (accessPoint != null && accessPoint.getRssi() != null) {
            // Integer concatenation, e.g. an RSSI of -67 gives "-67 dBm".
            String rssi = accessPoint.getRssi() + " dBm";
            networkInfoRow.setValueText(rssi);
        }
    }

    public void fetchWifiInfo(DeviceContext deviceContext) {
        // With no device context or no presenter the call is silently dropped and the row keeps
        // its current content.
        if (deviceContext != null && getPresenter() != null) {
            getPresenter().fetchWifiInfo(deviceContext);
        }
    }

    @Override
    public void showWifiInfo(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
        // The value text shows the network name, and the icon comes from the same object's RSSI.
        setWifiNetworkView(accessPoint);
        setSignalStrengthImage(accessPoint);
    }

    @Override
    public void showSignalStrength(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
        // Only the icon changes and the value text keeps what it showed. A later tap toward the
        // name writes whatever SSID this RSSI-only object carries.
        setSignalStrengthImage(accessPoint);
    }

}

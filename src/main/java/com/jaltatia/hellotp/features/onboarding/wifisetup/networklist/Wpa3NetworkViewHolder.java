/*
 * Binds a WPA3 network row: the parent's icon, title and arrow at full opacity, with only the WPA3
 * label dimmed. The accessibility label joins the title, the WPA3 privacy text and the signal
 * strength.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.network.SignalStrength;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import onboarding.wifi.NetworkItem;

public class Wpa3NetworkViewHolder extends OpenNetworkViewHolder {

    private TextView wpa3LabelView;

    public Wpa3NetworkViewHolder(View itemView) {
        super(itemView);

        wpa3LabelView = itemView.findViewById(ViewIds.tv_wpa3);
    }

    /**
     * A null title is replaced by an empty string; the middle part is the WPA3 privacy
     * description.
     */
    private String buildDescription(final NetworkItem item,final String signalStrengthDesc) {

        String title = (item.getTitle() != null) ? (String)item.getTitle() : "";
        String unsecured = itemView.getContext().getString(StringIds.desc_wifi_privacy_wpa3_np);

        return AccessibilityUtilsKt.joinStrings(title, unsecured, signalStrengthDesc);
    }

    private String getConnectHint() {
        return itemView.getContext().getString(StringIds.desc_activate_to_connect_to_wifi);
    }

    @Override
    public void bindPrimary(NetworkItem item) {
        super.bindPrimary(item);

        // Runs after super, which has set the icon and title to full opacity, so only the label
        // appears faded.
        this.wpa3LabelView.setAlpha(0.4f);
    }

    @Override
    void bindSecondary(NetworkItem item) {
        // The delegate is only attached for AccessPoint data.
        if (item.getData() instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) item.getData();
            // A missing RSSI leaves the strength part empty.
            String strength = (ap.getRssi() != null)
                    ? SignalStrength.getStrengthDescription(ap.getRssi())
                    : "";

            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .description(() -> buildDescription(item,strength))
                    .withHint(this::getConnectHint)
                    .withClassName(Button.class.getName());
        }
    }
}

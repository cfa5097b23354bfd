/*
 * Binds one list row for an open network at full opacity: signal icon, title and trailing arrow,
 * plus an accessibility label of title, "unencrypted" and signal strength. OtherNetworkViewHolder,
 * RegularNetworkViewHolder and Wpa3NetworkViewHolder extend it, call this bindPrimary and then
 * change the row.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.network.SignalStrength;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import onboarding.wifi.AccessPointItem;
import onboarding.wifi.NetworkItem;

public class OpenNetworkViewHolder extends AbstractNetworkViewHolder<NetworkItem> {

    protected ImageView iconView;

    protected TextView titleView;

    private ImageView arrowView;

    public OpenNetworkViewHolder(View itemView) {
        super(itemView);

        iconView = (ImageView) itemView.findViewById(ViewIds.iv_primary);
        titleView = (TextView) itemView.findViewById(ViewIds.tv_primary);
        arrowView = itemView.findViewById(ViewIds.iv_arrow);
    }

    private String buildDescription(final NetworkItem item,final String signalStrengthDesc) {

        // A null title becomes an empty string, so the joined description still holds the security
        // and strength parts.
        String title = (item.getTitle() != null) ? (String)item.getTitle() : "";
        String unsecured = itemView.getContext().getString(StringIds.unencrypted);

        return AccessibilityUtilsKt.joinStrings(title, unsecured, signalStrengthDesc);
    }

    private String getConnectHint() {
        return itemView.getContext().getString(StringIds.desc_activate_to_connect_to_wifi);
    }

    @Override
    public void bindPrimary(NetworkItem item) {
        // Icon and trailing arrow are only replaced for non-zero ids; a zero id keeps the current
        // image.
        if (item.getSignalIcon() != 0) {
            this.iconView.setImageResource(item.getSignalIcon());
            // Full opacity here, where the unsupported variant uses 0.4.
            this.iconView.setAlpha(1.0f);
        }

        if (item.getTitle() != null) {
            // Only AccessPointItem titles are cast to String and shown; subclasses set other kinds
            // of title themselves.
            if (item instanceof AccessPointItem) {
                this.titleView.setText((String) item.getTitle());
            }
            this.titleView.setAlpha(1.0f);
        }

        if (item.getTrailingIcon() != 0) {
            this.arrowView.setImageResource(item.getTrailingIcon());
        }
    }

    @Override
    void bindSecondary(NetworkItem item) {
        // The delegate is only attached when the row carries an AccessPoint.
        if (item.getData() instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) item.getData();
            // A missing RSSI gives an empty strength description.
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

/*
 * Binds one list row for a network shown dimmed at 40% opacity, with an accessibility label of
 * title, "unencrypted" and signal strength. bindPrimary sets the visible icon and title, and
 * bindSecondary sets up the accessibility delegate.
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

/**
 * Network list cell for an open wifi network that is shown dimmed. The network signal strength
 * description is used for accessibility.
 *
 */
public class OpenNetworkUnsupportViewHolder extends AbstractNetworkViewHolder<NetworkItem> {

    protected ImageView iconView;

    protected TextView titleView;

    public OpenNetworkUnsupportViewHolder(View itemView) {
        super(itemView);

        iconView = (ImageView) itemView.findViewById(ViewIds.iv_primary);
        titleView = (TextView) itemView.findViewById(ViewIds.tv_primary);
    }

    /**
     * A null title becomes an empty string, so the other two parts are still joined.
     */
    private String buildDescription(final NetworkItem item,final String signalStrengthDesc) {
        String title = (item.getTitle() != null) ? (String)item.getTitle() : "";
        String unsecured = itemView.getContext().getString(StringIds.unencrypted);

        return AccessibilityUtilsKt.joinStrings(title, unsecured, signalStrengthDesc);
    }

    private String getConnectHint() {
        return itemView.getContext().getString(StringIds.desc_activate_to_connect_to_wifi);
    }

    @Override
    public void bindPrimary(NetworkItem item) {
        // A zero icon id leaves whatever image the view already has.
        if (item.getSignalIcon() != 0) {
            this.iconView.setImageResource(item.getSignalIcon());
            this.iconView.setAlpha(0.4f);
        }

        if (item.getTitle() != null) {
            // The title text is set only for AccessPointItem rows, but any row with a non-null
            // title is dimmed.
            if (item instanceof AccessPointItem) {
                this.titleView.setText((String) item.getTitle());
            }
            this.titleView.setAlpha(0.4f);
        }
    }

    @Override
    void bindSecondary(NetworkItem item) {
        // Rows whose data is not an AccessPoint get no accessibility delegate here.
        if (item.getData() instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) item.getData();
            // A missing RSSI gives an empty strength part instead of a description.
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

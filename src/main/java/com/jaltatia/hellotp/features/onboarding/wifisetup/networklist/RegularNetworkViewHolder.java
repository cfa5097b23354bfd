/*
 * Binds a row for a secured network: the parent's icon, title and arrow, plus a lock icon. The
 * accessibility label joins title, "encrypted" and signal strength.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaltatia.hellotp.network.SignalStrength;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import onboarding.wifi.NetworkItem;

/**
 * Network list cell for a closed wifi network view
 *
 */
public class RegularNetworkViewHolder extends OpenNetworkViewHolder {

    private ImageView secondaryIconView;

    private ImageView arrowView3;

    public RegularNetworkViewHolder(View view) {
        super(view);

        secondaryIconView = view.findViewById(ViewIds.iv_secondary);
        // The same iv_arrow view as the parent's arrowView.
        arrowView3 = view.findViewById(ViewIds.iv_arrow);
    }

    /**
     * A null title is replaced by an empty string before joining.
     */
    private String buildDescription(final NetworkItem item,final String signalStrengthDesc) {

        String title = (item.getTitle() != null) ? (String)item.getTitle() : "";
        String unsecured = itemView.getContext().getString(StringIds.encrypted);

        return AccessibilityUtilsKt.joinStrings(title, unsecured, signalStrengthDesc);
    }

    private String getConnectHint() {
        return itemView.getContext().getString(StringIds.desc_activate_to_connect_to_wifi);
    }

    @Override
    public void bindPrimary(NetworkItem item) {
        super.bindPrimary(item);

        // The lock icon goes into the secondary image only for a non-zero id.
        if (item.getLockIcon() != 0) {
            secondaryIconView.setImageResource(item.getLockIcon());
        }

        // The parent has already applied the trailing icon to this same view.
        if (item.getTrailingIcon() != 0) {
            arrowView3.setImageResource(item.getTrailingIcon());
        }
        iconView.setAlpha(1.0f);
        titleView.setAlpha(1.0f);
    }

    @Override
    void bindSecondary(NetworkItem item) {
        // Without AccessPoint data, no accessibility delegate is attached.
        if (item.getData() instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) item.getData();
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

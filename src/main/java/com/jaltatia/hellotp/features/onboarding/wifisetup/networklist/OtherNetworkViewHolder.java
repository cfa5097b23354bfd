/*
 * Binds the "join another network" row, whose title is a string resource id rather than text. It
 * reuses the parent binding and then sets the title, arrow, icon and full opacity itself.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import onboarding.wifi.NetworkItem;

/**
 * Network list cell for showing a network chooser instead of a network
 *
 */
public class OtherNetworkViewHolder extends OpenNetworkViewHolder {

    private ImageView arrowView2;

    public OtherNetworkViewHolder(View view) {
        super(view);

        // Looks up the same iv_arrow view that the parent holds as arrowView.
        arrowView2 = view.findViewById(ViewIds.iv_arrow);
    }

    private String getJoinOtherText() {
        return itemView.getContext().getString(StringIds.choose_network_join_other_network);
    }

    @Override
    public void bindPrimary(NetworkItem item) {
        super.bindPrimary(item);
        if (item.getTitle() != null) {
            // Assumes the title is an Integer resource id; setText(int) resolves it to text.
            titleView.setText((int) item.getTitle());
        }

        if (item.getTrailingIcon() != 0) {
            arrowView2.setImageResource(item.getTrailingIcon());
        }

        // Unlike the parent, the icon is set without a zero check.
        iconView.setImageResource(item.getSignalIcon());
        iconView.setAlpha(1.0f);
        titleView.setAlpha(1.0f);
    }

    @Override
    void bindSecondary(NetworkItem item) {
        /**
         * Accessibility-specific calls
         */
        AccessibilityUtilsKt.defaultDelegate(itemView)
                .description(this::getJoinOtherText)
                .withClassName(Button.class.getName());
    }
}

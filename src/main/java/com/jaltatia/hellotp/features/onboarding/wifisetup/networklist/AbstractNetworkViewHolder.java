/*
 * Base row holder for the network list; the adapter calls `bindPrimary` and then `bindSecondary`
 * with the same item for every bound position.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import onboarding.wifi.NetworkItem;

public abstract class AbstractNetworkViewHolder<VM extends NetworkItem> extends RecyclerView.ViewHolder {

    public AbstractNetworkViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bindPrimary(NetworkItem item);

    abstract void bindSecondary(NetworkItem item);

}

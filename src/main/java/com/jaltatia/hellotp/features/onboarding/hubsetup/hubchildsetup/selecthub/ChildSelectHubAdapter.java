/*
 * Binds each HubItem to a row inflated from the hub item layout, together with the icon the
 * DeviceImageResolver gives for the item's device context. The list is held by reference, and
 * positions here are positions in this list, not in any sectioned adapter that wraps it.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.selecthub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hub.HubItem;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;

import resources.LayoutIds;

import java.util.List;

/**
 * Adapter listing the hubs to choose from.
 */
public class ChildSelectHubAdapter extends RecyclerView.Adapter<ChildSelectHubViewHolder> {

    private List<HubItem> items;
    private DeviceImageResolver imageResolver;

    public ChildSelectHubAdapter(List<HubItem> items, DeviceImageResolver resolver) {
        this.items = items;
        this.imageResolver = resolver;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Expects a position in this list, so callers that wrap the adapter in sections must convert
     * the position first.
     */
    public HubItem getItem(int position) {
        return items.get(position);
    }

    @Override public void onBindViewHolder(ChildSelectHubViewHolder holder, int position) {
        final HubItem hubInfo = items.get(position);
        // The icon is resolved again on every bind, not cached per item.
        holder.bind(hubInfo, imageResolver.getIcon(hubInfo.getDeviceContext()));
    }

    @Override public ChildSelectHubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildSelectHubViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_child_select_hub, parent, false));
    }
}

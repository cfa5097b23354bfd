/*
 * Supplies a RecyclerView with one cell per element of the list given to the constructor. Each
 * cell is inflated from a layout resource, and its root view is cast to AddDevicesItemView so that
 * bind receives the model at that position.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.resources4.LayoutRes2;

import java.util.List;

/**
 * This adapter class displays all supported devices in a grid view.
 */
public class AddDevicesGridViewAdapter extends RecyclerView.Adapter<AddDevicesGridViewAdapter.ViewHolder> {
    private List<? extends AddDevicesViewModel> items;

    public AddDevicesGridViewAdapter(List<? extends AddDevicesViewModel> items) {
        this.items = items;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Fails fast with NullPointerException when the list holds null at this position, before
        // the cast and bind run.
        Objects.requireNonNull(items.get(i));
        ((AddDevicesItemView) viewHolder.itemView).bind(items.get(i));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the view itself. The layout's root
        // must be an AddDevicesItemView, or the cast in onBindViewHolder throws.
        View itemView = inflater.inflate(LayoutRes2.view_add_device_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

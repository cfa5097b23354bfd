/*
 * Shows scenes in the picker with a scene-specific row layout. Inactive scenes have their icon,
 * name and detail dimmed, and the detail text shows how many devices each scene holds. Only a
 * selected row that carries a scene counts as the selection.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import picker.DevicePickerItem;

import app.resources4.LayoutRes2;

import java.util.List;

import rulebuilder.RuleTextFormatter;

public class ScenePickerAdapter extends AbstractDevicePickerAdapter {


    public ScenePickerAdapter(Activity activity, List<DevicePickerItem> items, String selectedItemId) {
        super(activity, items, selectedItemId);
    }

    @Override
    protected DevicePickerItem getSelectedItem() {
        // Returns null when nothing is selected or the selected row has no scene; unlike the group
        // adapter, it never falls back to the base adapter's choice.
        if (selectedPosition >= 0 && items.get(selectedPosition).getScene() != null) {
            return items.get(selectedPosition);
        } else {
            return null;
        }
    }


    @Override
    public void onBindViewHolder(DevicePickerListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DevicePickerItem item = items.get(position);
        holder.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public DevicePickerListViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the scene row layout instead of the base one; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View rowView = inflater.inflate(LayoutRes2.view_scene_picker_item, parent, false);
        return new DevicePickerListViewHolder(rowView);
    }

    @Override
    void bindItemDetails(DevicePickerListViewHolder holder, DevicePickerItem item) {
        boolean shouldSelectItem = item.isActive();

        // Dims the three views one by one, not the whole root view as the device adapters do.
        if (shouldSelectItem) {
            holder.getImageView().setAlpha(1f);
            holder.getNameView().setAlpha(1f);
            holder.getDetailView().setAlpha(1f);
        } else {
            holder.getImageView().setAlpha(0.5f);
            holder.getNameView().setAlpha(0.5f);
            holder.getDetailView().setAlpha(0.5f);
        }

        holder.getImageView().setImageDrawable(item.getIcon());
        // The detail text is the device count formatted by RuleTextFormatter, not the item's own
        // detail string.
        holder.getDetailView().setText(RuleTextFormatter.devicesCountText(activity, item.getDevices()));
        holder.getCheckbox().setChecked(shouldSelectItem);
    }
}

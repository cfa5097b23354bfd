/*
 * Shows one selectable row per ActionCallback and keeps the chosen rows in a string set keyed by
 * a(). The activity fills it with addItems, seeds or clears the selection with
 * replaceSelectedDevices and clearSelection, and reads it back on save with
 * getSelectedDeviceNames. Row clicks toggle membership in the set directly.
 */
package com.jaltatia.iot.view.ipcamera.memories.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaltatia.kasa_android.R;

import device.ActionCallback;

import avatar.CameraAvatarUtils;

import transform.AvatarTransformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemoriesFilterAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ActionCallback> items = new ArrayList<>();

    public MemoriesFilterAdapter() {
        // Stable ids are not claimed, since getItemId is not overridden. RecyclerView's default
        // would give every row the same id.
        setHasStableIds(false);
    }

    /**
     * Replaces the list with the given devices; the selection is kept.
     */
    public void addItems(List<ActionCallback> actionCallbacks) {
        items.clear();
        items.addAll(actionCallbacks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here for the Glide and CameraAvatarUtils calls in onBindViewHolder. RecyclerView
        // creates a holder before binding it, so the field is set before it is used.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memories_filter, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Keys are a() as a string, and the set collapses duplicates. The selection outlives addItems,
     * so names stay selected even when no row matches them.
     */
    private Set<String> selectedDevices = new HashSet<>();

    void replaceSelectedDevices(List<String> selectedDeviceNames) {
        // Null or empty input keeps the existing selection. Only clearSelection empties it.
        if (null == selectedDeviceNames || selectedDeviceNames.isEmpty()) {
            // ignore
        } else {
            selectedDevices.clear();
            selectedDevices.addAll(selectedDeviceNames);
            notifyDataSetChanged();
        }
    }

    void clearSelection() {
        selectedDevices.clear();
        notifyDataSetChanged();
    }

    List<String> getSelectedDeviceNames() {
        // A new list, so callers cannot change the set through it. The order follows HashSet
        // iteration, not row order.
        return new ArrayList<>(selectedDevices);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionCallback actionCallback = items.get(position);
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        viewHolder.itemView.setTag(actionCallback.a());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns a null tag into "null", the same key form that the
                // bind check below builds from a() + "".
                String selectedDeviceName = (v.getTag() + "");
                boolean selected = selectedDevices.contains(selectedDeviceName);
                // Sets the icon for the new state before the set changes: a selected row shows
                // off. Only this row is updated, without any notify call.
                viewHolder.selectIcon.setImageResource(selected ? R.mipmap.home_radio_off : R.mipmap.home_radio_on);
                if (selected) {
                    selectedDevices.remove(selectedDeviceName);
                } else {
                    selectedDevices.add(selectedDeviceName);
                }
            }
        });
        boolean selected = selectedDevices.contains(actionCallback.a() + "");
        viewHolder.selectIcon.setImageResource(selected ? R.mipmap.home_radio_on : R.mipmap.home_radio_off);
        viewHolder.deviceName.setText(actionCallback.a());
        // Cancels any Glide load still pending for a recycled holder, so an earlier row's image
        // cannot land on this row.
        Glide.with(context).clear(viewHolder.deviceIcon);
        // Three cases. If b() is empty, a house icon and the default location text are shown. If
        // b() and c() are both non-empty, c() is loaded through Glide and b() is shown as the
        // text. If only b() is set, CameraAvatarUtils supplies the name and icon.
        if (!TextUtils.isEmpty(actionCallback.b())) {
            if (!TextUtils.isEmpty(actionCallback.c())) {
                String imageUrl = actionCallback.c();
                BaseRequestOptions requestOptions = new RequestOptions();
                requestOptions.o0(new AvatarTransformation());
                Glide.with(context).load(imageUrl).apply(requestOptions).into(viewHolder.deviceIcon);
                viewHolder.locationName.setText(actionCallback.b());
            } else {
                String roomName = CameraAvatarUtils.getLocationName(context, actionCallback.b(), true);
                viewHolder.locationName.setText(roomName);
                @DrawableRes int identifier = CameraAvatarUtils.getLocationIconRes(context, actionCallback.b());
                viewHolder.deviceIcon.setImageResource(identifier);
            }
        } else {
            viewHolder.deviceIcon.setImageResource(R.mipmap.iot_house_36);
            viewHolder.locationName.setText(R.string.onBoarding_set_location_home);
        }
    }

    /**
     * Looks up the four row views once per holder so binding does not search the layout again.
     */
    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        ImageView deviceIcon;
        TextView deviceName;
        TextView locationName;
        ImageView selectIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.device_icon);
            deviceName = itemView.findViewById(R.id.device_name);
            locationName = itemView.findViewById(R.id.device_location_name);
            selectIcon = itemView.findViewById(R.id.item_select);
        }
    }
}

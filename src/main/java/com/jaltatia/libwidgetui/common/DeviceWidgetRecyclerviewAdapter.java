/*
 * Shows a widget's candidate devices as rows with a name and a checkbox. A tap stores the row's
 * position as the one selection, refreshes the old and new rows so that only the new checkbox
 * shows as ticked, and then calls whichever listener type the adapter was built with. The list is
 * held as given and read at bind time, so its items must be BaseALIoTDevice instances.
 */
package com.jaltatia.libwidgetui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.List;

/**
 * Device list of a widget's configure screen: one device can be chosen, and the listener hears
 * of each choice.
 */
public class DeviceWidgetRecyclerviewAdapter extends RecyclerView.Adapter<DeviceWidgetRecyclerviewAdapter.DeviceViewHolder> {

    private final Context context;
    private final List<?> devices;
    /**
     * Stored untyped so the three public constructors can share one field; select tells the
     * listener type apart with instanceof.
     */
    private final Object listener;
    /**
     * NO_POSITION means nothing is chosen yet, so every checkbox starts unticked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Each public constructor fixes which callback select will call; passing null means taps still
     * select but nothing is told.
     */
    public DeviceWidgetRecyclerviewAdapter(Context context, List<?> devices, OnDeviceSelectedListener listener) {
        this(context, devices, (Object) listener);
    }

    public DeviceWidgetRecyclerviewAdapter(Context context, List<?> devices, OnItemCheckListener listener) {
        this(context, devices, (Object) listener);
    }

    public DeviceWidgetRecyclerviewAdapter(Context context, List<?> devices, OnItemClickListener listener) {
        this(context, devices, (Object) listener);
    }

    private DeviceWidgetRecyclerviewAdapter(Context context, List<?> devices, Object listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(context).inflate(LayoutRes2.widget_device_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Throws ClassCastException if an item is not a BaseALIoTDevice.
        BaseALIoTDevice device = (BaseALIoTDevice) devices.get(position);
        // The views are looked up by id in the holder and may be null if the layout lacks them, so
        // each one is guarded.
        if (holder.name != null) {
            holder.name.setText(device.getDeviceName());
        }
        if (holder.checkBox != null) {
            holder.checkBox.setChecked(position == selectedPosition);
        }
        // the list sits in a sectioned adapter: the position given here is the device's, not the row's
        holder.itemView.setOnClickListener(v -> select(v, position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return devices == null ? 0 : devices.size();
    }

    /**
     * Changes the selection and tells the listener; tapping the row already chosen refreshes it
     * again and still calls the listener.
     */
    private void select(View view, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // Refreshing the old row rebinds it with its checkbox cleared; on the first choice there
        // is no old row to refresh.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        // The last argument is always true, since a tap only selects a row and never clears one.
        if (listener instanceof OnDeviceSelectedListener) {
            ((OnDeviceSelectedListener) listener).onDeviceSelected(view, position, true);
        } else if (listener instanceof OnItemCheckListener) {
            ((OnItemCheckListener) listener).onItemCheck(view, position, true);
        } else if (listener instanceof OnItemClickListener) {
            ((OnItemClickListener) listener).onItemClick(view, position, true);
        }
    }

    /**
     * Caches the name and checkbox views once for each row view, so rebinding does not search the
     * view tree again.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        DeviceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ResourceIds.tapo_device_widget_choose_name);
            checkBox = itemView.findViewById(ResourceIds.tapo_device_widget_choose_checkbox);
        }
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(View view, int position, boolean hasSelectedDevice);
    }

    public interface OnItemCheckListener {
        void onItemCheck(View view, int position, boolean isChecked);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean actived);
    }
}

/*
 * Shows a list of power-strip devices, each row with an avatar, a display name and a type label,
 * and opens PowerStripNameIconActivity for the tapped device. Callers push data through
 * setDevices, which replaces the list and sets one clickable flag shared by all rows, then
 * refreshes everything. onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills
 * it through the holder's bind and wires the click.
 */
package com.jaltatia.iot.adapter.iotplug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsItemBinding;
import com.jaltatia.iot.devices.powerstrip.view.PowerStripNameIconActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

public class PowerStripSettingsAdapter extends RecyclerView.Adapter<PowerStripSettingsAdapter.PowerStripViewHolder> {

    /**
     * Raw list: onBindViewHolder casts each entry to BaseALIoTDevice, so only such devices may be
     * passed to setDevices.
     */
    private final List devices = new ArrayList();
    private boolean clickable = true;

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(PowerStripViewHolder holder, int position) {
        final BaseALIoTDevice d = (BaseALIoTDevice) devices.get(position);
        holder.bind(d);
        // The listener captures d, so a tap opens the name and icon screen for the device bound to
        // this row at that moment, identified by its MD5 device id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerStripNameIconActivity.start(holder.itemView.getContext(), d.getDeviceIdMD5());
            }
        });
        // This must run after setOnClickListener, which itself marks the view clickable. In the
        // other order a false flag would be overridden and disabled rows would still respond.
        holder.itemView.setClickable(clickable);
    }

    @Override
    public PowerStripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutPowerStripSettingsItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_power_strip_settings_item,
                parent,
                false
        );
        return new PowerStripViewHolder(binding);
    }

    public void setDevices(List devices, boolean clickable) {
        this.devices.clear();
        this.devices.addAll(devices);
        // One flag covers all rows, and it takes effect on the full rebind that
        // notifyDataSetChanged triggers.
        this.clickable = clickable;

        notifyDataSetChanged();
    }

    class PowerStripViewHolder extends RecyclerView.ViewHolder {

        private LayoutPowerStripSettingsItemBinding binding;

        public PowerStripViewHolder(LayoutPowerStripSettingsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BaseALIoTDevice d) {
            binding.ivIcon.setImageResource(DeviceUtils2.getDeviceAvatarResWithSwitch(d));
            binding.tvName.setText(DeviceIconUtils.getDeviceDisplayName(itemView.getContext(), d));
            // The type label is derived from both the device type and the device's position on the
            // strip.
            int position = DeviceUtils2.getPowerStripPosition(d);
            String type = DeviceUtils2.getDeviceDisplayName(d.getDeviceType(), position);
            binding.tvType.setText(type);
            // Bulbs hide the type line entirely; every other device shows it.
            binding.tvType.setVisibility(d.isBulb() ? View.GONE : View.VISIBLE);
        }
    }
}

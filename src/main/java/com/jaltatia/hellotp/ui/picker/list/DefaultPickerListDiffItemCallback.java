package com.jaltatia.hellotp.ui.picker.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.iot.device.IoTDevice;

/**
 * Diff callback of the picker lists: items match by id, contents by id, name, enabled and online state.
 */
public class DefaultPickerListDiffItemCallback<VM extends IoTDevice> extends DiffUtil.ItemCallback<VM> {

    @Override
    public boolean areItemsTheSame(@NonNull VM oldItem, @NonNull VM newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull VM oldItem, @NonNull VM newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId())
                && Objects.equals(oldItem.getName(), newItem.getName())
                && oldItem.isEnabled() == newItem.isEnabled()
                && oldItem.isOnline() == newItem.isOnline();
    }
}

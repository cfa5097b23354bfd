/*
 * Base RecyclerView adapter whose subclasses supply the items list; the item count is that list's
 * size, and each bind casts the holder to the subclass holder type and passes it the item at that
 * position.
 */
package com.jaltatia.hellotp.ui.datepicker.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dates.DatePickerItemBinder;
import dates.DatePickerItem;

import java.util.List;

public abstract class AbstractDatePickerAdapter<VM extends DatePickerItem, VH extends RecyclerView.ViewHolder & DatePickerItemBinder>
        extends RecyclerView.Adapter<VH>{

    protected List<VM> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VM item = items.get(position);
        VH viewHolder = (VH) holder;
        viewHolder.bind(item);
    }
}

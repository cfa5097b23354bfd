/*
 * Backs the location grid with a list of IntPair items and draws each cell with its icon, its
 * label and a highlight background on the one selected position. Selection is a single int that
 * the caller sets; the caller must call notifyDataSetChanged afterwards for visible cells to
 * update. Cells are reused through a holder kept in each view's tag.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.List;

public class DeviceLocationAdapter extends BaseAdapter {


    List items;
    /**
     * -1 matches no position, so no cell is highlighted at first.
     */
    private int selectedPosition = -1;

    /**
     * Keeps the caller's list reference. Every element must be an IntPair, or the cast in getView
     * throws ClassCastException.
     */
    public DeviceLocationAdapter(List items) {
        super();
        this.items = items;
    }

    private Boolean isSelected(int position) {
        return selectedPosition == position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DeviceLocationViewHolder viewHolder = null;

        // A new cell is inflated only when no recycled view is passed in. Its holder is stored in
        // the tag so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutRes2.view_device_location_item, viewGroup, false);
            viewHolder = new DeviceLocationViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DeviceLocationViewHolder) view.getTag();
        }

        IntPair pair = (IntPair) items.get(position);

        viewHolder.label.setText(pair.getSecond());
        viewHolder.icon.setImageResource(pair.getFirst());

        // Both branches set a background because a recycled view still carries the previous cell's
        // background.
        if (selectedPosition == position) {
            viewHolder.icon.setBackgroundResource(
                    DrawableIds.selected_circle_background);
        } else {
            viewHolder.icon.setBackgroundResource(
                    ColorRes2.white);
        }

        // The selected state is given as a lambda, so it reads selectedPosition when accessibility
        // asks, not when the cell was bound.
        AccessibilityUtilsKt.defaultDelegate(viewHolder.itemView)
                .asButton()
                .selected(() -> {
                    return isSelected(position);
                });

        return view;
    }

    /**
     * Extends RecyclerView.ViewHolder only to reuse its itemView field; here it is stored in a
     * BaseAdapter view tag.
     */
    public class DeviceLocationViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public DeviceLocationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.iv_device_location);
            label = itemView.findViewById(ViewIds.tv_device_location);
        }
    }
}

/*
 * Shows a list of DeviceCategory2 entries, each as an avatar image and a category name, and
 * reports the tapped entry to an optional listener. The constructor and setItems copy the given
 * entries into a list the adapter owns. Each bind installs a debounced click handler. That handler
 * looks the listener up when it fires, so a listener set after binding still receives taps.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.DeviceCategory2;

import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Owned copy of the entries, filled with addAll, so the caller's list can change without
     * affecting what is shown.
     */
    private List<DeviceCategory2> items = new ArrayList<>();

    private OnCategoryClickListener listener;

    public SelectCategoryV2Adapter(Context context, List<DeviceCategory2> items) {
        this.context = context;
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the owned list, then redraws all rows; the caller's list is not kept.
     */
    public void setItems(List<DeviceCategory2> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceCategory2 item = items.get(position);
        CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
        viewHolder.imageView.setImageResource(item.getAvatarResId());
        viewHolder.nameView.setText(item.getCategoryName());

        // The debounced handler captures this row's item, so the callback receives the entry
        // itself rather than a position.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onCategorySelected(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single view type is used, so every holder is a CategoryItemViewHolder and the cast in
        // bind holds.
        return new CategoryItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_select_category_v2, parent, false));
    }

    class CategoryItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final TextView nameView;

        public CategoryItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_device);
            this.nameView = itemView.findViewById(R.id.tv_device);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(DeviceCategory2 category);
    }
}

/*
 * Reuses the category selection adapter for choosing a hub child device type. It swaps in a
 * hub-specific item layout and hides the divider line on category header rows after the parent has
 * done the binding.
 */
package com.jaltatia.iot.adapter.iothub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.quicksetup.DeviceCategoryBean;
import com.jaltatia.iot.adapter.quicksetup.SelectCategoryNewAdapter;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class HubAddChildSelectAdapter extends SelectCategoryNewAdapter {

    public HubAddChildSelectAdapter(Context context, List cats) {
        super(context, cats);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a category header
        if (viewType == 0) {
            return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_select_category_name, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_hub_add_child_select_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent binds first; the cast below relies on category positions having been given a
        // CategoryViewHolder, which onCreateViewHolder creates for view type 0.
        super.onBindViewHolder(holder, position);
        if (((DeviceCategoryBean) lstdata.get(position)).isCategory()) {
            ((CategoryViewHolder) holder).viewLine.setVisibility(View.GONE);
        }
    }
}

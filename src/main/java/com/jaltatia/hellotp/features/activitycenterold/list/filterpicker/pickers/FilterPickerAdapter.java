/*
 * Adapts a list of FilterPicker objects to a RecyclerView. Each row's view type is the layout
 * resource mapped to that picker's class, and onCreateViewHolder inflates that layout directly.
 * onBindViewHolder casts the inflated view to ActivityFilterPickerView and gives it the PickerHost
 * before the picker.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityItemViewTypeResolver;
import com.jaltatia.hellotp.features.activitycenterold.list.ActivityListAdapter;
import com.jaltatia.hellotp.util.AppLog;

import app.activitycenter.filter.PickerHost;

import java.util.List;

public class FilterPickerAdapter extends RecyclerView.Adapter<FilterPickerAdapter.FilterPickerViewHolder> {
    /**
     * Stored as given, so the adapter reads the caller's list directly.
     */
    private List<FilterPicker> items;
    private PickerHost delegate;

    class FilterPickerViewHolder extends RecyclerView.ViewHolder {

        public FilterPickerViewHolder(View view) {
            super(view);
        }
    }

    public FilterPickerAdapter(List<FilterPicker> items, PickerHost host) {
        this.items = items;
        this.delegate = host;
    }

    private View inflateItemView(ViewGroup parent, int viewResId) {
        return LayoutInflater.from(parent.getContext()).inflate(viewResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return FilterPickerHelper.getLayoutResId(items.get(position).getClass());
        } catch (IndexOutOfBoundsException e) {
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
            return ActivityItemViewTypeResolver.getViewType(items.get(0).getClass());
        }
    }

    @Override
    public void onBindViewHolder(FilterPickerViewHolder holder, int position) {
        // The root view of each item layout must implement ActivityFilterPickerView. Otherwise the
        // cast fails, the error is logged and the row stays unbound.
        try {
            FilterPicker filter = (FilterPicker) items.get(position);
            ((ActivityFilterPickerView)holder.itemView).setActivityFilterDelegate(delegate);
            ((ActivityFilterPickerView)holder.itemView).bindFilter(filter);
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
        }
    }

    @Override
    public FilterPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource ID from getItemViewType, so it is inflated as is.
        View view = inflateItemView(parent, viewType);
        FilterPickerViewHolder holder = new FilterPickerViewHolder(view);
        return holder;
    }

}

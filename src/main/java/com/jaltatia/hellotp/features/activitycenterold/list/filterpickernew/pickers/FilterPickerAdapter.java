/*
 * Shows a list of filter items in a RecyclerView, one row per item, choosing each row's layout
 * from the item's concrete class. getItemViewType returns a layout resource id from
 * FilterPickerHelper, and onCreateViewHolder inflates that same id, so view type and layout are
 * one value. On bind, each row's view is cast to FilterPickerView and given the delegate before
 * the item.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityListAdapter;
import com.jaltatia.hellotp.util.AppLog;

import activityfilter.ActivityFilterDelegate;

import java.util.List;

public class FilterPickerAdapter extends RecyclerView.Adapter<FilterPickerAdapter.FilterViewHolder> {
    /**
     * Untyped list; each element is cast to FilterItem when it is read.
     */
    private List items;
    private ActivityFilterDelegate filterDelegate;

    public FilterPickerAdapter(List items, ActivityFilterDelegate delegate){
        this.items = items;
        this.filterDelegate = delegate;
    }

    private View inflateView(ViewGroup viewGroup, int resourceId){
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(resourceId, viewGroup, false);
        return view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type is a layout id, not an index; for a position past the end, the error
        // is logged and the first item's layout is used instead.
        try{
            FilterItem object = (FilterItem) items.get(position);
            Class cls = object.getClass();
            return FilterPickerHelper.getViewIdForClass(cls);
        } catch (IndexOutOfBoundsException e){
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
            FilterItem object = (FilterItem) items.get(0);
            Class cls = object.getClass();
            return FilterPickerHelper.getViewIdForClass(cls);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        try{
            FilterItem filterItem = (FilterItem) items.get(position);
            ((FilterPickerView)holder.itemView).setActivityFilterDelegate(filterDelegate);
            ((FilterPickerView) holder.itemView).bindFilter(filterItem);
        } catch (IndexOutOfBoundsException | ClassCastException e){
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
        }
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflateView(viewGroup, viewType);
        return new FilterViewHolder(view);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setItems(List list){
        items = list;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder{

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

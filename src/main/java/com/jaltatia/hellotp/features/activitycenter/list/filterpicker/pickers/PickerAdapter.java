/*
 * Shows the picker rows in a RecyclerView, one row per view model in the given list. A row's
 * layout resource id also serves as its view type: getItemViewType looks the id up from the view
 * model's class, and onCreateViewHolder inflates whatever id it receives. On bind, the inflated
 * root view is cast to FilterPicker and given the shared delegate, then its view model.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.cliptypepicker.ClipTypeViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.DeviceFilterPickerViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker.TimeRangeFilterViewModel;
import com.jaltatia.kasa_android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per picker view model. The view type is the row's layout, chosen by the view model's class;
 * the row's root view is the {@link FilterPicker}.
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.PickerViewHolder> {
    /**
     * Keyed by exact runtime class, because getItemViewType looks up getClass(). A view model
     * class not listed here has no layout.
     */
    private static final Map<Class, Integer> LAYOUTS = new HashMap<Class, Integer>() {{
        put(TimeRangeFilterViewModel.class, R.layout.view_time_range_filter_picker);
        put(DeviceFilterPickerViewModel.class, R.layout.view_device_filter_picker);
        put(ClipTypeViewModel.class, R.layout.view_clip_type_picker);
    }};

    private final List<FilterPickerViewModel> viewModels;
    private final ActivityFilterDelegate filterDelegate;

    public PickerAdapter(List<FilterPickerViewModel> viewModels, ActivityFilterDelegate filterDelegate) {
        this.viewModels = viewModels;
        this.filterDelegate = filterDelegate;
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {
        PickerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return LAYOUTS.get(viewModels.get(position).getClass());
    }

    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new PickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(PickerViewHolder holder, int position) {
        FilterPicker picker = (FilterPicker) holder.itemView;
        // The delegate goes in before the view model, the order that FilterPicker requires. A row
        // that fills itself from its view model can then already reach the shared builder.
        picker.setActivityFilterDelegate(filterDelegate);
        picker.setViewModel(viewModels.get(position));
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }
}

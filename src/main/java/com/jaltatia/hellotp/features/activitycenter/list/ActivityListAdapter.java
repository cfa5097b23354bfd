/*
 * Shows activity rows in a RecyclerView. getItemViewType maps each view model's runtime class to a
 * layout resource id and uses that id as the view type, so onCreateViewHolder can inflate it
 * directly. Binding casts the row's root view to ActivityItemView, gives it the shared callback
 * and then binds the model. setItems replaces the whole list and redraws every row.
 */
package com.jaltatia.hellotp.features.activitycenter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListCallback;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemView;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.CameraClipItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.noeventplaceholder.NoEventPlaceHolderViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.onlineofflineitem.OnlineOfflineEventViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.sensoractivityitems.SensorActivityItemViewModel;
import com.jaltatia.kasa_android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the activity list, newest first. The view type is the row's layout, chosen by the view model's
 * class; the row's root view is an {@link ActivityItemView} and gets the list's callback.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ItemViewHolder> {
    /**
     * Looked up by exact runtime class, so a subclass of one of these models is not found and
     * falls back to the no-event layout.
     */
    private static final Map<Class, Integer> LAYOUTS = new HashMap<Class, Integer>() {{
        put(NoEventPlaceHolderViewModel.class, R.layout.view_item_notificaion_no_event);
        put(CameraClipItemViewModel.class, R.layout.view_item_notification_camera_clip);
        put(OnlineOfflineEventViewModel.class, R.layout.view_item_notification_online_offline_activities);
        put(SensorActivityItemViewModel.class, R.layout.view_item_notification_sensor_activities);
    }};

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Held by reference and not copied; the adapter only learns of changes through setItems.
     */
    private List<ActivityItemViewModel> items;
    private final ActivityListCallback delegate;

    public ActivityListAdapter(List<ActivityItemViewModel> items, ActivityListCallback delegate) {
        this.items = items;
        this.delegate = delegate;
    }

    public void setItems(List<ActivityItemViewModel> items) {
        this.items = items;
        // Redraws every row without item animations.
        notifyDataSetChanged();
    }

    /**
     * Both ends return null for an empty list instead of throwing.
     */
    public ActivityItemViewModel getFirstItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    public ActivityItemViewModel getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any unmapped view model class is drawn with the placeholder layout.
        Integer layout = LAYOUTS.get(items.get(position).getClass());
        return layout != null ? layout : R.layout.view_item_notificaion_no_event;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Every layout in LAYOUTS must have an ActivityItemView root, or this cast throws
        // ClassCastException.
        ActivityItemView itemView = (ActivityItemView) holder.itemView;
        // Set on each bind, so a recycled view always carries this adapter's callback.
        itemView.setDelegate(delegate);
        itemView.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

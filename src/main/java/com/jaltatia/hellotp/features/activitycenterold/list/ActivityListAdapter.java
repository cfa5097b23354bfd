/*
 * Adapts a list of activity events to a RecyclerView and supports a multi-select mode. Each row's
 * view type is the layout id from ActivityItemViewTypeResolver, and onCreateViewHolder inflates
 * that id directly. Selection is tracked in two places that must stay in step: each item's handled
 * flag and the selectedIds list of system info ids. toggleSelectAll, setItems, setSelectionMode
 * and the row click handler update both and report through the ActivitySelectionListener.
 * Select-all, isAllSelected and getCheckedIds consider only items for which
 * CameraActivityHelper.isNotLocalEvent is true. Camera clip rows can remove their own item once an
 * operation reports its system info id.
 */
package com.jaltatia.hellotp.features.activitycenterold.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.event2.ActivityEventItem;
import app.resources4.LayoutRes2;
import app.util6.CameraActivityHelper;

import com.jaltatia.hellotp.features.activitycenterold.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activitycenterold.list.items.base.NotificationItemView;
import com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem.CameraClipItemView;
import com.jaltatia.hellotp.features.activitycenterold.list.items.noeventplaceholder.NoEventPlaceHolderItemView;
import com.jaltatia.hellotp.util.AppLog;

import listener.ActivityActionListener;
import listener.ActivitySelectionListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ItemViewHolder> {

    /**
     * Handed to every bound row view through setDelegate.
     */
    private ActivityActionListener delegate;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is passed straight to the
        // inflater.
        View view = inflateItemView(parent, viewType);
        return new ItemViewHolder(view);
    }

    /**
     * While true, a click on a row toggles that item's handled flag and updates selectedIds; while
     * false, clicks do nothing.
     */
    private boolean selectionMode;

    /**
     * Holds the caller's list reference itself, so removals made by the camera clip callback
     * change the caller's list too.
     */
    private List<ActivityEventItem> items;

    private ActivitySelectionListener listener;

    /**
     * System info ids of checked items. The list survives setItems, which lets a refreshed list
     * restore the checks.
     */
    private List<String> selectedIds = new ArrayList<>();

    public ActivityListAdapter(List<ActivityEventItem> items, ActivityActionListener delegate) {
        this.selectionMode = false;
        this.items = items;
        this.delegate = delegate;
    }

    /**
     * Clears the selection when every non-local item is already handled; otherwise it selects them
     * all.
     */
    public void toggleSelectAll() {
        if (isAllSelected()) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    private void selectAll() {
        for (ActivityEventItem item : items) {
            // Local events are skipped, so select-all never checks them.
            if (CameraActivityHelper.isNotLocalEvent(item)) {
                item.setHandled(true);
                // The contains check keeps ids unique when some items were already selected.
                if (!selectedIds.contains(item.getSystemInfoId())) {
                    selectedIds.add(item.getSystemInfoId());
                }
            }
        }
        if (listener != null) {
            listener.onSelectionChanged(true, selectedIds);
        }
        // Redraws every row so each check mark reflects its new handled flag.
        notifyDataSetChanged();
    }

    private void deselectAll() {
        // Clears every id, including ids of items that are no longer in the list.
        selectedIds.clear();
        for (ActivityEventItem item : items) {
            if (CameraActivityHelper.isNotLocalEvent(item)) {
                item.setHandled(false);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged(false, selectedIds);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the old items are kept. In selection mode, incoming non-local items are
     * marked dismissed and their check state is restored from selectedIds, so a refresh keeps the
     * user's picks.
     */
    public void setItems(List<ActivityEventItem> items) {
        if (items != null) {
            if (selectionMode) {
                for (ActivityEventItem item : items) {
                    if (CameraActivityHelper.isNotLocalEvent(item)) {
                        item.setDismissed(true);
                    }

                    // The restore applies to any item whose id is in selectedIds, whether it is
                    // local or not.
                    if (selectedIds.contains(item.getSystemInfoId())) {
                        item.setHandled(true);
                    }
                }
            }
            // No notify call happens here, so the caller must refresh the view after replacing the
            // list.
            this.items = items;

            // Recomputes the flag because the new list may hold an unchecked item; for example, a
            // newly arrived event turns an all-selected state into false.
            if (selectionMode && listener != null) {
                listener.onSelectionChanged(isAllSelected(), selectedIds);
            }
        }
    }

    public void setSelectionListener(ActivitySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * items must be non-null here. Entering the mode marks non-local items dismissed. Leaving it
     * un-dismisses them, clears handled on every item and empties selectedIds.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;

        for (ActivityEventItem item : items) {
            if (CameraActivityHelper.isNotLocalEvent(item)) {
                item.setDismissed(selectionMode);
            }

            // reset isHandled when exiting the selection mode
            if (!selectionMode) {
                item.setHandled(false);
            }
        }

        // clear selected ids when exiting selection mode
        if (!selectionMode) {
            this.selectedIds.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Resolves the view type from the item's exact class. If the position is out of range,
            // the error is logged and the no-event layout is used instead.
            return ActivityItemViewTypeResolver.getViewType(items.get(position).getClass());
        } catch (IndexOutOfBoundsException e) {
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
            return LayoutRes2.view_item_notificaion_no_event;
        }
    }

    /**
     * Matches on the event id, not the system info id, and returns the first match or -1. The id
     * must be non-null because equals is called on it.
     */
    public int indexOfId(String id) {
        for(int i = 0; i < items.size(); i++) {
            if(id.equals(items.get(i).getEventId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Built from the handled flags rather than from selectedIds, so it holds only items in the
     * current list, in list order.
     */
    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (ActivityEventItem item : items) {
                if (CameraActivityHelper.isNotLocalEvent(item)) {
                    if (item.isHandled()) {
                        ids.add(item.getSystemInfoId());
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ActivityEventItem> getItems() {
        return items;
    }

    /**
     * Returns null for an empty list.
     */
    public ActivityEventItem getFirstItem() {
        if (!items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

    /**
     * Returns null for an empty list.
     */
    public ActivityEventItem getLastItem() {
        if (!items.isEmpty()) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    /**
     * Returns the live list, so later selection changes show through it.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * A list with no non-local items, including an empty list, counts as all selected. For
     * example, [local, non-local handled] gives true.
     */
    public boolean isAllSelected() {
        if (items == null) return false;
        for (ActivityEventItem item : items) {
            if (CameraActivityHelper.isNotLocalEvent(item)) {
                if (!item.isHandled()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder,
                                 final int position) {
        // Both exceptions are logged and swallowed, so a row whose view is not a
        // NotificationItemView is simply left unbound.
        try {
            // Data
            ActivityEventItem item = items.get(position);

            // Apply data to view
            ((NotificationItemView) holder.itemView).bind(item);
            ((NotificationItemView) holder.itemView).setDelegate(delegate);

            // DO NOT bind listener to no event placeholder
            if (holder.itemView instanceof NoEventPlaceHolderItemView) {
                // Placeholder rows return before any click listener is attached.
                return;
            }

            // Common functions
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectionMode) {
                        item.setHandled(!item.isHandled());
                        ((AbstractEventNotificationItemView) holder.itemView).updateCheckState();
                        if (!item.isHandled()) {
                            // Reports false without recomputing.
                            selectedIds.remove(item.getSystemInfoId());
                            if (listener != null) {
                                listener.onSelectionChanged(false, selectedIds);
                            }
                        } else {
                            if (!selectedIds.contains(item.getSystemInfoId())) {
                                selectedIds.add(item.getSystemInfoId());
                            }
                            if (listener != null) {
                                // Checking an item recomputes the flag, because this item may have
                                // been the last unchecked one.
                                listener.onSelectionChanged(isAllSelected(), selectedIds);
                            }
                        }
                    }
                }
            });

            // Specific functions
            if (holder.itemView instanceof CameraClipItemView) {
                ((CameraClipItemView) holder.itemView).setOnNotificationOperatedListener(
                        new CameraClipItemView.OnNotificationOperatedListener() {
                    @Override
                    public void onOperated(String systemInfoId, String clipId) {
                        // A null id is ignored.
                        if (systemInfoId != null) {
                            // The fast path uses the holder's current position. If that position
                            // is invalid or now holds a different item because the list shifted, a
                            // linear scan removes the first item with a matching id.
                            // notifyItemRemoved animates only that one row.
                            int index = holder.getAdapterPosition();
                            if (index >= 0 && index < getItemCount() &&
                                    items.get(index).getSystemInfoId().equals(systemInfoId)) {
                                items.remove(index);
                                notifyItemRemoved(index);
                                return;
                            }
                            for (int i = 0; i < items.size(); i++) {
                                if (systemInfoId.equals(items.get(i).getSystemInfoId())) {
                                    items.remove(i);
                                    notifyItemRemoved(i);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            AppLog.error(ActivityListAdapter.class.getSimpleName(), "bind view failed, ", e);
        }
    }

    /**
     * attachToRoot is false so RecyclerView attaches the view itself; the parent still supplies
     * layout params.
     */
    private View inflateItemView(ViewGroup parent,
                                 int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
    }

    /**
     * The holder carries no state of its own; all row state lives in itemView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}

/*
 * Shows PendingStatus items as device rows built by DeviceInfoHolder, and serves as that holder's
 * action listener. Taps, power toggles, removals and moves are passed on to an outer
 * DeviceActionListener, while edit mode and the selection are kept here. The selection map is
 * keyed by each item's description: onDeviceOff adds an entry, onDeviceSelected removes one, and
 * selectDevices and removeSelections match outside strings by their md5 hex digest. Drag
 * reordering goes through the ItemTouchHelper: onSelectionChanged starts a drag, and onItemMove
 * reorders the list and notifies both the RecyclerView and the listener. Of the calls that redraw
 * all rows, only replaceItems and leaving edit mode clear the selection.
 */
package com.jaltatia.iot.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.HomeListUtils;
import com.jaltatia.iot.model.home.DeviceInfoHolder;
import com.jaltatia.kasa_android.R;

import app.util2.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.PendingStatus;

import com.jaltatia.iot.model.home.DeviceActionListener;

public class HomeMainAdapter extends RecyclerView.Adapter implements DeviceInfoHolder.DeviceActionListener {
    private Context context;
    private List<PendingStatus> items;
    private DeviceActionListener listener;
    private Animation rotateAnimation;
    private boolean showInfo = true;
    private boolean showSecondary = true;
    private ItemTouchHelper touchHelper;
    private boolean editMode = false;
    /**
     * Maps each item's description to its status; adding a second status with the same description
     * replaces the first.
     */
    private Map<String, PendingStatus> selectedDevices = new HashMap();

    /**
     * Invalid moves do nothing: a null list, fewer than two items, equal positions, or either
     * index out of range. Otherwise the item is removed and then inserted; for example, [A,B,C]
     * moved from 0 to 2 becomes [B,C] and then [B,C,A].
     */
    private void moveItem(List list, int oldPos, int newPos) {
        if (list == null || list.size() < 2 || oldPos == newPos || oldPos < 0 || oldPos >= list.size() || newPos < 0 || newPos >= list.size()) {
            return;
        }
        list.add(newPos, (PendingStatus) list.remove(oldPos));
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onDeviceOn(PendingStatus status) {
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onDeviceOn(status);
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onDeviceOff(PendingStatus status) {
        // Despite the name, this adds the status to the selection, keyed by its description.
        this.selectedDevices.put(status.getDescription(), status);
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onSelectionChanged(boolean hasChecked, RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper itemTouchHelper;
        // A drag starts only when hasChecked is true and both a touch helper and a view holder are
        // present.
        if (hasChecked && (itemTouchHelper = this.touchHelper) != null && viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onRemoveClick(PendingStatus status) {
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onRemoveClick(status);
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onEditModeChanged(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops every selection, while entering it keeps the current ones;
        // either way all rows are rebound so holders see the new mode.
        if (!editMode) {
            this.selectedDevices.clear();
        }
        notifyDataSetChanged();
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onDeviceSelected(PendingStatus status) {
        this.selectedDevices.remove(status.getDescription());
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public boolean isDeviceChecked(PendingStatus status) {
        // containsValue compares statuses with equals and walks every entry in the map.
        return this.selectedDevices.containsValue(status);
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onPowerToggle(int offset, PendingStatus status, boolean isSwitchOn) {
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onPowerToggle(offset, status, isSwitchOn);
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onDeviceTapped(PendingStatus status) {
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onDeviceTapped(status);
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public void onSelectionFinished() {
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onSelectionCountChanged(this.selectedDevices.size());
        }
    }

    @Override // com.jaltatia.iot.model.home.DeviceInfoHolder.DeviceActionListener
    public boolean isEditMode() {
        return this.editMode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<PendingStatus> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // The stable id is the hash of the item's title; an out-of-range position or an empty
        // title gives 0, so such rows share the id 0.
        if (position >= 0 && position < this.items.size()) {
            String id = this.items.get(position).getTitle();
            if (TextUtils.isEmpty(id)) {
                return 0L;
            }
            return id.hashCode();
        }
        return 0L;
    }

    public void removeSelections(List<String> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        for (String device : devices) {
            // Removes the entry whose description key equals the md5 hex of each given string;
            // strings with no matching key are skipped.
            this.selectedDevices.remove(Codec.md5Hex(device));
        }
        notifyDataSetChanged();
    }

    public List<PendingStatus> getItems() {
        return this.items;
    }

    public List<PendingStatus> getSelectedDevices() {
        // Returns a new list of the selected statuses, so changing it does not change the
        // selection.
        return new ArrayList(this.selectedDevices.values());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeviceInfoHolder) holder).bind(this.items.get(position), position, this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info, parent, false);
        // Every holder gets the same rotate animation instance and the show flags set when the
        // adapter was created.
        return new DeviceInfoHolder(this.context, itemView, this.rotateAnimation, this.showInfo, this.showSecondary);
    }

    public boolean isItemListEmpty() {
        return HomeListUtils.isListEmpty(this.items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void onItemDismissed(int position) {
    }

    /**
     * Reorders the data before notifyItemMoved so the rebound rows match the list; it returns true
     * even when moveItem ignored the move.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveItem(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        DeviceActionListener homeItemListener = this.listener;
        if (homeItemListener != null) {
            homeItemListener.onItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    public void selectDevices(List<String> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        for (String device : devices) {
            for (PendingStatus item : this.items) {
                // Compares each item's description with the md5 hex of each given string and
                // selects the matches through onDeviceOff; the cost is strings times items.
                if (item.getDescription().equals(Codec.md5Hex(device))) {
                    onDeviceOff(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<PendingStatus> list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        // Copies the entries into the adapter's own list and leaves the current selection as it
        // was.
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void replaceItems(List<PendingStatus> items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        // Unlike setItems, this also clears the selection, so selected keys from the old items do
        // not remain.
        this.items.addAll(items);
        this.selectedDevices.clear();
        notifyDataSetChanged();
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public void setItemTouchHelper(ItemTouchHelper itemHelper) {
        this.touchHelper = itemHelper;
    }

    public HomeMainAdapter(Context context) {
        this(context, true);
    }

    public HomeMainAdapter(Context context, boolean showInfo) {
        this(context, showInfo, true);
    }

    public HomeMainAdapter(Context context, boolean showInfo, boolean showSecondary) {
        this.context = context;
        // The rotation is loaded once and given a linear interpolator so it turns at a constant
        // speed.
        this.rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_common_roate);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.showInfo = showInfo;
        this.showSecondary = showSecondary;
    }
}

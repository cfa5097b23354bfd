/*
 * Shows rooms as rows with a name and a device count, and passes the tapped row's ListItemInfo to
 * an OnRoomSelectedListener. setItems copies the given entries into a list the adapter owns and
 * redraws the rows. Binding then reads each item's subtitle and count. The listener field is read
 * at click time, so a listener set after binding still receives taps.
 */
package com.jaltatia.iot.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.model2.ListItemInfo;

public class DeviceMoveAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stays null until the first setItems call; getItemCount reports 0 until then.
     */
    private List<ListItemInfo> items;
    private OnRoomSelectedListener listener;

    public DeviceMoveAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<ListItemInfo> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so later changes to the caller's list are not shown; a null or empty argument leaves the
     * list empty.
     */
    public void setItems(List<ListItemInfo> list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ListItemInfo item = this.items.get(position);
        RoomViewHolder holder = (RoomViewHolder) viewHolder;
        // The room name shown comes from the item's subtitle.
        holder.roomNameView.setText(item.getSubtitle());
        int deviceCount = item.getCount();
        // A count of zero uses a fixed string instead of the plural resource; a count of 3 picks
        // the plural form for 3 and passes 3 as the format argument.
        if (deviceCount == 0) {
            holder.roomCountView.setText(this.context.getResources().getString(R.string.no_devices));
        } else {
            holder.roomCountView.setText(this.context.getResources().getQuantityString(R.plurals.devices_num, deviceCount, Integer.valueOf(deviceCount)));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (DeviceMoveAdapter.this.listener != null) {
                    DeviceMoveAdapter.this.listener.onRoomSelected(item);
                }
            }
        });
        // The accessibility description joins the name and count text as they read when it is
        // requested.
        AccessibilityUtilsKt.defaultDelegate(viewHolder.itemView).asButton().description(() -> AccessibilityUtilsKt.joinStrings(holder.roomNameView.getText().toString(), holder.roomCountView.getText().toString()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_device_move_list, viewGroup, false));
    }

    public void setListener(OnRoomSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRoomSelectedListener {
        void onRoomSelected(ListItemInfo item);
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView roomCountView;
        TextView roomNameView;

        public RoomViewHolder(View itemView) {
            super(itemView);
            this.roomNameView = (TextView) itemView.findViewById(R.id.tv_room_name);
            this.roomCountView = (TextView) itemView.findViewById(R.id.tv_room_numbers);
        }
    }
}

/*
 * Shows rooms as rows with a name and a device count. setMode switches between mode 0, where rows
 * respond to clicks, and mode 1, where a drag handle shows and touching it starts a drag through
 * the listener. The ItemDragListener callbacks reorder the internal rooms list during a drag and
 * announce start and end positions for accessibility. onItemDragEnd stores the drop position, and
 * onBindViewHolder moves focus back to it. getRoomNames reads the titles in the current order.
 */
package com.jaltatia.iot.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.AccessibilityUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model2.ItemInfo;

import homecallback.ItemDragListener;

public class RoomNavigationAdapter extends RecyclerView.Adapter<RoomNavigationAdapter.ItemViewHolder> implements ItemDragListener {
    // 0 = view mode, 1 = edit (reorder) mode
    private int mode = 0;
    /**
     * Owned copy of the rooms. setRooms replaces its contents instead of keeping the caller's
     * list.
     */
    private List<ItemInfo> rooms = new ArrayList<>();
    /**
     * Position that receives focus when it is next bound. -1 matches no row until a drag ends.
     */
    private int focusPosition = -1;

    public interface OnRoomActionListener {
        void onRoomClick(int position, ItemInfo item);

        void onStartDrag(ItemViewHolder holder);
    }

    private OnRoomActionListener listener;
    private Activity activity;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView countView;
        ImageView dragHandle;

        public ItemViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tv_room_name);
            countView = view.findViewById(R.id.tv_room_numbers);
            dragHandle = view.findViewById(butterknife.R.id.right_icon);
        }
    }

    public RoomNavigationAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Picks the label by count: 0 or below gives no_device, 1 gives the singular string, and any
     * other count gives the plural. For example, 3 passes "3" to smart_devices.
     */
    private static String getDeviceCountText(Context context, int deviceCount) {
        if (deviceCount <= 0) {
            return context.getResources().getString(R.string.no_device);
        }
        if (deviceCount == 1) {
            return context.getResources().getString(R.string.smart_device, "" + deviceCount);
        } else {
            return context.getResources().getString(R.string.smart_devices, "" + deviceCount);
        }
    }

    /**
     * Ignores lists with fewer than two rooms, equal positions and out-of-range indexes.
     * Collections.swap exchanges the two entries, which for neighbours such as 1 and 2 in [A, B,
     * C] gives [A, C, B], the same as a one-step move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (rooms == null || rooms.size() <= 1 || fromPosition == toPosition || fromPosition < 0 || fromPosition >= rooms.size() || toPosition < 0 || toPosition >= rooms.size()) {
            return;
        }
        Collections.swap(rooms, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            // The spoken position is 1-based, so adapter position 0 is announced as 1.
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(viewHolder.itemView, activity.getString(R.string.talkback_move_start_position, String.valueOf(viewHolder.getAdapterPosition() + 1)));
        }
    }

    /**
     * Records where the row landed so the next bind can return focus to it. With touch exploration
     * on, every row is rebound so each content description shows its new position.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            int position = viewHolder.getAdapterPosition();
            focusPosition = viewHolder.getAdapterPosition();
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(viewHolder.itemView, activity.getString(R.string.talkback_move_end_position, String.valueOf(position + 1)));
        }

        if (AccessibilityUtils.isTouchExplorationOn(activity)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public boolean isDragEnabled() {
        return mode == 1;
    }

    public List<String> getRoomNames() {
        List<String> roomNames = new ArrayList<>();

        for (ItemInfo item : rooms) {
            roomNames.add(item.getTitle());
        }
        return roomNames;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemInfo room = rooms.get(position);
        holder.nameView.setText(room.getSubtitle());
        holder.countView.setText(RoomNavigationAdapter.getDeviceCountText(activity, room.getCount()));
        // The description joins name and count as "name, count" and adds the 1-based position and
        // total, so position 0 of 4 rooms passes "1" and "4".
        String contentDescription = activity.getString(R.string.talkback_device_type_reorder, String.format("%s, %s", holder.nameView.getText().toString(), holder.countView.getText().toString()));
        contentDescription += activity.getString(R.string.talkback_in_list_position, String.valueOf(position + 1), String.valueOf(rooms.size()));

        holder.itemView.setContentDescription(contentDescription);

        // restore accessibility focus on the item that was just moved
        if (position == focusPosition) {
            // Posting the focus request makes it run after the current pass instead of inside
            // onBindViewHolder.
            holder.itemView.post(() -> {
                holder.itemView.setFocusable(true);
                holder.itemView.setFocusableInTouchMode(true);
                holder.itemView.requestFocus();
            });
        }

        // In mode 0 the handle is INVISIBLE rather than GONE, so the row layout keeps its space.
        if (mode == 0) {
            holder.dragHandle.setImageResource(2131233065);
            holder.dragHandle.setVisibility(View.INVISIBLE);
        } else {
            holder.dragHandle.setImageResource(R.mipmap.icon_sort_drag_handle);
            holder.dragHandle.setVisibility(View.VISIBLE);
        }

        // The listener captures the position from bind time and only acts in mode 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0 && listener != null) {
                    listener.onRoomClick(position, room);
                }
            }
        });

        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In mode 1, a touch-down on the handle starts the drag and consumes the event.
                // Any other touch is left to the view.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mode == 1 && listener != null) {
                    listener.onStartDrag(holder);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_room_navigation_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * A null or empty list leaves the adapter empty. Every row is rebound afterwards.
     */
    public void setRooms(List<ItemInfo> rooms) {
        this.rooms.clear();
        if (rooms != null && !rooms.isEmpty()) {
            this.rooms.addAll(rooms);
        }

        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the handles and click behaviour match the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(OnRoomActionListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists room names in a RecyclerView, followed by one extra row at the end for a custom location,
 * and keeps a single check mark among the room rows. onCreateViewHolder inflates one of two row
 * layouts depending on ServiceKeys.isProduction(). onBindViewHolder fills in the name, shows
 * either the check icon or the arrow, sets accessibility state and attaches the click handler. The
 * shared selectedPosition field decides which row is checked and which rows stay clickable. A
 * click on a room row moves the selection in place, and every click that reaches the handler is
 * also passed to the ItemClickListener; selectPosition lets outside code change the selection and
 * redraw the list.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

import app.category.ItemClickListener;

public class GroupRoomLocationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List rooms;
    /**
     * Index of the checked row, taken from the constructor without a range check and compared
     * against positions in bind, click and selectPosition.
     */
    private int selectedPosition;
    private ItemClickListener listener;

    public GroupRoomLocationAdapter(Activity context, List rooms, int selectedPosition) {
        this.context = context;
        this.rooms = rooms;
        this.selectedPosition = selectedPosition;
    }

    private int getItemLayoutId() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_group_room_location_kasaui;
        }
        return R.layout.item_group_room_location;
    }

    /**
     * Used as a lambda target for the accessibility checked state, so it reads selectedPosition
     * when asked rather than the value at bind time.
     */
    private Boolean isPositionSelected(int position) {
        return Boolean.valueOf(position == this.selectedPosition);
    }

    // One extra row at the end for the custom location entry
    @Override
    public int getItemCount() {
        // A null room list still yields one row, the custom entry; for example, 3 rooms give 4
        // rows and the custom row sits at index 3.
        List list = this.rooms;
        if (list == null) {
            return 1;
        }
        return list.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RoomViewHolder roomHolder = (RoomViewHolder) viewHolder;
        // Positions below the room count show the room's name, and the one position past them
        // shows the custom-location string; with 3 rooms, positions 0 to 2 are names and position
        // 3 is the custom label.
        String string = position < getRoomCount() ? ((RoomInfo) this.rooms.get(position)).getName() : ResourceUtils.getString(R.string.location_custom);
        roomHolder.nameView.setText(string);
        boolean z = false;
        // Room rows show the check icon (0 is View.VISIBLE) and hide the arrow (8 is View.GONE);
        // the last row does the reverse and gets no checked state for accessibility.
        if (position != getItemCount() - 1) {
            roomHolder.checkView.setVisibility(0);
            roomHolder.arrowView.setVisibility(8);
            AccessibilityUtilsKt.defaultDelegate(roomHolder.itemView).asButton().checkedState(() -> isPositionSelected(position));
        } else {
            roomHolder.checkView.setVisibility(8);
            roomHolder.arrowView.setVisibility(0);
            AccessibilityUtilsKt.defaultDelegate(roomHolder.itemView).asButton();
        }
        AccessibilityUtilsKt.defaultDelegate(roomHolder.itemView).description(() -> roomHolder.nameView.getText().toString());
        roomHolder.checkView.setSelected(position == this.selectedPosition);
        roomHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Only a click on an unselected room row changes the selection; the old row is
                // refreshed with notifyItemChanged so its check clears, while this row is updated
                // directly instead of being rebound.
                if (position != GroupRoomLocationAdapter.this.selectedPosition && position != GroupRoomLocationAdapter.this.getItemCount() - 1) {
                    int lastSelectedPostion = GroupRoomLocationAdapter.this.selectedPosition;
                    GroupRoomLocationAdapter.this.selectedPosition = position;
                    GroupRoomLocationAdapter.this.notifyItemChanged(lastSelectedPostion);
                    roomHolder.checkView.setSelected(position == GroupRoomLocationAdapter.this.selectedPosition);
                    // Once a row is selected it becomes unclickable, so tapping it again fires
                    // neither the selection logic nor the listener.
                    roomHolder.itemView.setClickable(position != GroupRoomLocationAdapter.this.selectedPosition);
                }
                if (GroupRoomLocationAdapter.this.listener != null) {
                    GroupRoomLocationAdapter.this.listener.onItemClick(v, position);
                }
            }
        });
        View view = roomHolder.itemView;
        // Only the row at selectedPosition is made unclickable; every other row, including the
        // custom one, stays clickable.
        if (position != this.selectedPosition) {
            z = true;
        }
        view.setClickable(z);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(getItemLayoutId(), viewGroup, false);
        return new RoomViewHolder(itemView);
    }

    public int getRoomCount() {
        List list = this.rooms;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void selectPosition(int position) {
        // Requests for the current position, and for any index at or past the room count, are
        // ignored, so the custom row cannot be selected this way; an accepted change redraws all
        // rows.
        if (position != this.selectedPosition && position < getRoomCount()) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the name, check and arrow views, looked up once by id when the row is inflated.
     */
    private class RoomViewHolder extends RecyclerView.ViewHolder {
        ImageView arrowView;
        ImageView checkView;
        TextView nameView;

        RoomViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_device_place);
            this.checkView = (ImageView) itemView.findViewById(R.id.image_check);
            this.arrowView = (ImageView) itemView.findViewById(R.id.img_right_arrow);
        }
    }
}

/*
 * Shows a list of rooms, each item cast to RoomInfo, as rows with the room name and a check mark
 * on the one selected row. The selected index lives in selectedPosition. A row tap or a call to
 * selectPosition changes it and redraws every row, and a tap also reports the row to an optional
 * ItemClickListener. Each row is exposed to accessibility services as a button described by its
 * name, with its selected state read from selectedPosition.
 */
package com.jaltatia.iot.kasadevices.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.category.ItemClickListener;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

public class RoomLocationKasaStyleAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of RoomInfo items, which may be null; both count methods treat null as empty.
     */
    private List rooms;
    /**
     * Index of the checked row, taken from the constructor without being checked against the list
     * size.
     */
    private int selectedPosition;
    private Context context;
    private ItemClickListener clickListener;

    public RoomLocationKasaStyleAdapter(Activity context, List rooms, int selectedPosition) {
        this.context = context;
        this.rooms = rooms;
        this.selectedPosition = selectedPosition;
    }

    /**
     * The accessibility delegate reads this when a service asks, so it reports the current
     * selection rather than the one at bind time.
     */
    private Boolean isPositionSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so onBindViewHolder never reads rooms.get on a null list.
        if (rooms == null) {
            return 0;
        }
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder holder1 = (RoomViewHolder) holder;
        holder1.nameView.setText(((RoomInfo) rooms.get(position)).getName());
        // Every row hides the arrow in this style, so only the check mark shows the choice.
        holder1.arrowView.setVisibility(View.GONE);
        holder1.checkView.setSelected(position == selectedPosition);
        holder1.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row skips the redraw but still reaches the
                // listener. The full rebind moves the check and renews the position each click
                // handler captured. Example: with row 2 selected, tapping row 0 sets
                // selectedPosition to 0 and redraws all rows.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if (clickListener != null) clickListener.onItemClick(v, position);
            }
        });

        // Accessibility
        AccessibilityUtilsKt.defaultDelegate(holder1.itemView).asButton().description(
                () -> holder1.nameView.getText().toString())
                .selected(() -> isPositionSelected(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_qs_room_location_kasa_style, parent, false);
        return new RoomViewHolder(itemView);
    }

    private class RoomViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkView;
        ImageView arrowView;

        RoomViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_device_place);
            checkView = itemView.findViewById(R.id.image_check);
            arrowView = itemView.findViewById(R.id.img_right_arrow);
        }
    }

    /**
     * Like getItemCount, a null list counts as zero here, which keeps selectPosition from
     * accepting any index.
     */
    public int getRoomCount() {
        if (rooms == null) {
            return 0;
        }
        return rooms.size();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void selectPosition(int position) {
        if (position == selectedPosition) return;
        // Drops indexes at or past the count. With three rooms, index 3 is ignored, and with a
        // null list every index is.
        if (position >= getRoomCount()) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }
}

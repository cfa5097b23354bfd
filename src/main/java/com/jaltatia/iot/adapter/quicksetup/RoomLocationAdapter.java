/*
 * Backs a list of room choices plus one trailing "custom location" row, tracking a single selected
 * room by index. The index starts from the constructor and changes on a row click or through
 * setSelectedPosition. A click repaints the old row through notifyItemChanged and checks the new
 * row directly. Every row click is also passed to an optional ItemClickListener with its position.
 * Room rows expose their name and checked state to accessibility. The custom row exposes a label
 * and an activation hint instead.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

import java.util.List;

import app.category.ItemClickListener;

public class RoomLocationAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemClickListener listener;
    private List rooms;
    /**
     * Index into rooms of the checked row; it is compared against positions, so it never points at
     * the custom row through the shown setters.
     */
    private int selectedIndex;

    public RoomLocationAdapter(Activity activity, List list, int i) {
        this.context = activity;
        this.rooms = list;
        this.selectedIndex = i;
    }

    /**
     * Read by the accessibility description lambda when it runs, so it uses whatever rooms list is
     * current at that moment.
     */
    private String getRoomName(int i) {
        return ((RoomInfo) this.rooms.get(i)).getName();
    }

    /**
     * Compares against the live selectedIndex, so the accessibility checked state follows later
     * selection changes without a rebind.
     */
    private Boolean isPositionSelected(int i) {
        return Boolean.valueOf(this.selectedIndex == i);
    }

    // The last row is the custom location entry.
    public int getItemCount() {
        List list = this.rooms;
        // With no room list the adapter still shows one row, the custom entry, so getItemCount is
        // never zero.
        if (list == null) {
            return 1;
        }
        return list.size() + 1;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RoomLocationViewHolder viewHolder1 = (RoomLocationViewHolder) viewHolder;
        // Positions below getRoomCount() take the room name; the one position past them gets the
        // custom label, e.g. 3 rooms give rows 0–2 as names and row 3 as custom.
        viewHolder1.nameView.setText(position < getRoomCount() ? ((RoomInfo) this.rooms.get(position)).getName() : ResourceUtils.getString(R.string.location_custom));
        // Only the last row swaps the checkbox for an arrow, since it opens custom entry rather
        // than selecting.
        if (position != getItemCount() - 1) {
            viewHolder1.checkBox.setVisibility(View.VISIBLE);
            viewHolder1.arrowView.setVisibility(View.GONE);
            AccessibilityUtilsKt
                    .defaultDelegate(viewHolder1.itemView)
                    .asButton()
                    .description(() -> getRoomName(position))
                    .checkedState(() -> isPositionSelected(position));
        } else {
            viewHolder1.checkBox.setVisibility(View.GONE);
            viewHolder1.arrowView.setVisibility(View.VISIBLE);
            AccessibilityUtilsKt
                    .defaultDelegate(viewHolder1.itemView)
                    .asButton()
                    .description(() -> ResourceUtils.getString(R.string.custom_location))
                    .withEnabledState(() -> ResourceUtils.getString(R.string.desc_activate_to_enter_your_location));
        }
        viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection only moves when a different room row is tapped; tapping the custom row
                // or the already selected row leaves selectedIndex unchanged.
                if (position != selectedIndex && position != getItemCount() - 1) {
                    int old = selectedIndex;
                    selectedIndex = position;
                    // Only the previous row is rebound to clear its check; this row is updated in
                    // place so it keeps its holder and can take accessibility focus.
                    notifyItemChanged(old);
                    viewHolder1.checkBox.setChecked(true);
                    // selectedIndex now equals position, so this makes the newly selected row
                    // non-clickable, matching the rule applied at bind time.
                    viewHolder1.itemView.setClickable(position != selectedIndex);
                    // Posted so focus is requested after the current click and the pending rebind
                    // of the old row have been handled.
                    viewHolder1.itemView.post(() -> AccessibilityUtilsKt.requestAccessibilityFocus(viewHolder1.itemView));
                }

                // The listener hears every click that reaches here, including the custom row, so
                // callers decide what the custom row opens.
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        // The checkbox routes its tap through the row handler, then forces its checked state back
        // to match the selection, undoing any toggle it made on its own.
        viewHolder1.checkBox.setOnClickListener(view -> {
            viewHolder1.itemView.performClick();
            viewHolder1.checkBox.setChecked(position == selectedIndex);
        });
        viewHolder1.checkBox.setChecked(position == selectedIndex);
        // The selected row is made non-clickable (the custom row never is), so a recycled holder
        // must reset this on every bind.
        viewHolder1.itemView.setClickable(position != selectedIndex || position == getItemCount() - 1);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one layout is used; room rows and the custom row differ by visibility set in bind.
        return new RoomLocationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qs_room_location, viewGroup, false));
    }

    public int getRoomCount() {
        return this.rooms == null ? 0 : this.rooms.size();
    }

    public void setRooms(List list) {
        this.rooms = list;
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    /**
     * Ignores an unchanged index and any index at or past the room count, so the custom row cannot
     * be selected this way; the whole list is redrawn because the old row is not tracked here.
     */
    public void setSelectedPosition(int i) {
        if (i != this.selectedIndex && i < getRoomCount()) {
            this.selectedIndex = i;
            notifyDataSetChanged();
        }
    }

    private class RoomLocationViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TPCheckboxCompat checkBox;
        ImageView arrowView;
        RoomLocationViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_device_place);
            checkBox = view.findViewById(R.id.image_check);
            arrowView = view.findViewById(R.id.img_right_arrow);
            AccessibilityUtilsKt.markImportantForAccessibility(view);
        }

    }
}

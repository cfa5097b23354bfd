/*
 * Shows a RecyclerView of device icons backed by ToggleItem objects, where the item with isEnabled
 * set is the selected icon. selectedPosition holds that choice and is updated by binding, clicks,
 * selectItem and getSelectedIconName. Clicking an unselected icon clears every item's flag,
 * redraws the previous row through notifyItemChanged, and updates the clicked row in place.
 * Accessibility descriptions come from the avatar label resource for the device type, label and
 * model.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.adapter.iot.IoTSettingAvatarAdapter;
import com.jaltatia.iot.kasadevicescommon.iotcommon.adapter.KasaIoTSettingAvatarAdapter;
import com.jaltatia.kasa_android.R;
import util.DensityUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import app.category.ToggleItem;

public class KasaIoTIconAdapter extends RecyclerView.Adapter<KasaIoTIconAdapter.ItemViewHolder> {

    private final EnumDeviceType deviceType;

    private final String deviceModel;

    private List<ToggleItem> items;

    /**
     * Read only in the ItemViewHolder constructor, so setPadded affects only holders created after
     * the call.
     */
    private boolean padded = false;

    private int selectedPosition = 0;

    private String getIconDescription(ItemViewHolder holder, ToggleItem item) {
        Context context = holder.itemView.getContext();
        // Resolves the spoken description from the device type, the item label and the model.
        return context.getString(KasaIoTSettingAvatarAdapter.getAvatarLabelResource(deviceType, item.getLabel(), deviceModel));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public String getSelectedIconName() {
        // The last enabled item wins. For example, if items 1 and 3 are enabled, the result is 3.
        // With none enabled, selectedPosition keeps its previous value.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEnabled()) {
                selectedPosition = i;
            }
        }
        // The range check covers an empty list: selectedPosition 0 is then out of range, and
        // PLUG's name is returned.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition).getLabel();
        }
        return EnumIoTAvatarType.PLUG.getName();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        ImageView checkView;

        ItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(butterknife.R.id.icon);
            checkView = (ImageView) view.findViewById(R.id.select);
            if (padded) {
                // Converts 8dp to pixels and applies it on all four sides.
                int iconPadding = DensityUtils.dpToPx(iconView.getContext(), 8f);
                iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }
            checkView.setImageTintList(ColorStateList.valueOf(-1705481));
        }
    }

    public KasaIoTIconAdapter(List<ToggleItem> list, EnumDeviceType enumDeviceType, String deviceModel) {
        this.items = list;
        this.deviceType = enumDeviceType;
        this.deviceModel = deviceModel;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_plug_icon_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ToggleItem item = items.get(position);
        final int adapterPos = position;
        boolean isEnabled = item.isEnabled();

        if (isEnabled) {
            // Binding an enabled item also records it as selected, so selectedPosition follows the
            // data as rows rebind.
            selectedPosition = position;
            // 选中图标
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // 未选中图标
            holder.checkView.setVisibility(View.GONE);
        }
        holder.iconView.setImageResource(IoTSettingAvatarAdapter.resolveAvatarImageRes(deviceType, item.getLabel(), deviceModel, null, item.isEnabled()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the already-selected item do nothing.
                if (!item.isEnabled()) {
                    int previous = selectedPosition;
                    selectedPosition = adapterPos;
                    // Every item is disabled before notifying the previous row, so that row
                    // rebinds unchecked. The clicked item is enabled afterwards and redrawn
                    // directly rather than through a notify.
                    for (ToggleItem item1 : items) {
                        item1.setEnabled(false);
                    }
                    notifyItemChanged(previous);
                    item.setEnabled(true);
                    holder.iconView.setImageResource(IoTSettingAvatarAdapter.resolveAvatarImageRes(deviceType, item.getLabel(), deviceModel, null, true));
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.itemView.setClickable(false);
                    // Posted so focus is requested after the current click handling and view
                    // updates finish.
                    holder.itemView.post(() -> AccessibilityUtilsKt.requestAccessibilityFocus(holder.itemView));
                }
            }
        });
        final int finalPosition = position;
        // The selected row is not clickable, so it cannot be chosen again.
        holder.itemView.setClickable(!isEnabled);
        // The suppliers are evaluated when accessibility queries the row, so the description and
        // checked state reflect the item's current flag.
        AccessibilityActions.setAccessibilityActionsWithHint(holder.itemView, () ->
                getIconDescription(holder, item), null, Button.class.getName(), () -> item.isEnabled());
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    /**
     * Ignores the current selection and out-of-range positions. Unlike a click, it disables only
     * the item at selectedPosition rather than every item.
     */
    public void selectItem(int position) {
        if (position != this.selectedPosition && position >= 0 && position < getItemCount()) {
            int previous = this.selectedPosition;
            items.get(previous).setEnabled(false);
            this.items.get(position).setEnabled(true);
            notifyItemChanged(previous);
            notifyItemChanged(position);
            this.selectedPosition = position;
        }
    }
}

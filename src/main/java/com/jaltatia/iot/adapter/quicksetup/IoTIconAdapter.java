/*
 * Shows selectable avatar icons for one device type and model, where a ToggleItem's enabled flag
 * marks it as the chosen one. Binding records the enabled item's position in selectedPosition, a
 * tap on an unselected row clears every flag, enables that row and redraws all rows, and
 * selectItem does the same from code while refreshing only the two affected rows. After
 * selectItem, the newly selected row sends one accessibility focus event once it is attached.
 * getSelectedAvatarName reads the label at selectedPosition.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.category.ToggleItem;

import com.jaltatia.iot.adapter.iot.IoTSettingAvatarAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import util.DensityUtils;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import utils.CollectionUtils2;

public class IoTIconAdapter extends RecyclerView.Adapter<IoTIconAdapter.ItemViewHolder> {
    private List<ToggleItem> items;
    /**
     * Updated both while binding an enabled item and on selection; it starts at 0, so selectItem
     * treats row 0 as the previous selection until a bind says otherwise.
     */
    private int selectedPosition = 0;
    /**
     * Read in the holder constructor, so it must be set before holders are created to take effect.
     */
    private boolean paddingEnabled = false;
    /**
     * Set by selectItem and cleared when the one focus event it requests is posted.
     */
    private boolean needsFocusEvent = false;
    private EnumDeviceType deviceType;
    private String deviceModel;

    public IoTIconAdapter(List<ToggleItem> items, String deviceType, String deviceModel) {
        this.items = items;
        // Resolves the device type from the type string and model through CollectionUtils2.
        this.deviceType = CollectionUtils2.getDeviceType(deviceType, deviceModel);
        this.deviceModel = deviceModel;
    }

    public IoTIconAdapter(List<ToggleItem> items, EnumDeviceType deviceType, String deviceModel) {
        this.items = items;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private String getAvatarName(ItemViewHolder vh, ToggleItem item) {
        return vh.itemView.getContext().getString(
                IoTSettingAvatarAdapter.getAvatarNameRes(
                        deviceType, item.getLabel(), deviceModel));
    }

    public String getSelectedAvatarName() {
        // An out-of-range position falls back to the plug avatar name.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return EnumIoTAvatarType.PLUG.getName();
        }
        return items.get(selectedPosition).getLabel();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ToggleItem item = items.get(position);
        if (item.isEnabled()) {
            // Binding an enabled item moves selectedPosition to it; if several items are enabled,
            // the last one bound wins.
            selectedPosition = position;
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        // Production and other builds tint the check icon with different fixed colors.
        if (ServiceKeys.isProduction()) {
            holder.selectIcon.setImageTintList(ColorStateList.valueOf(0xFFFAFAFA));
        } else {
            holder.selectIcon.setImageTintList(ColorStateList.valueOf(0xFFE5F9F7));
        }
        holder.icon.setImageResource(IoTSettingAvatarAdapter.getAvatarImageRes(deviceType, item.getLabel(), deviceModel, null));
        holder.icon.setSelected(item.isEnabled());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected item does nothing; otherwise every flag is cleared,
                // this item is enabled and all rows are redrawn, using the position captured at
                // bind time.
                if (!item.isEnabled()) {
                    selectedPosition = position;
                    for (ToggleItem option : items) {
                        option.setEnabled(false);
                    }
                    item.setEnabled(true);
                    notifyDataSetChanged();
                }
            }
        });
        // The spoken name comes from the avatar's string resource, the row is reported as a
        // Button, and the last supplier reports the item's enabled flag.
        AccessibilityActions.setAccessibilityActionsWithHint(holder.itemView,
                () -> getAvatarName(holder, item),
                null,
                Button.class.getName(),
                () -> item.isEnabled());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_plug_icon_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView selectIcon;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(butterknife.R.id.icon);
            selectIcon = itemView.findViewById(R.id.select);
            if (paddingEnabled) {
                int padding = DensityUtils.dpToPx(icon.getContext(), 8f);
                icon.setPadding(padding, padding, padding, padding);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fires only for the row at selectedPosition after selectItem; the flag is cleared first
        // so the event is sent once, and posting defers it to a later pass of the main loop.
        if (needsFocusEvent
                && selectedPosition >= 0
                && holder.getBindingAdapterPosition() == selectedPosition) {
            needsFocusEvent = false;
            holder.itemView.post(() -> holder.itemView.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED));
        }
    }

    public void setPaddingEnabled(boolean enabled) {
        this.paddingEnabled = enabled;
    }

    public void selectItem(int position) {
        // Ignores the current selection and out-of-range positions. Example: with row 0 selected,
        // selectItem(2) disables item 0, enables item 2, rebinds rows 0 and 2, and leaves a focus
        // event pending for row 2.
        if (position == selectedPosition || position < 0 || position >= getItemCount()) {
            return;
        }
        int previousPosition = selectedPosition;
        items.get(previousPosition).setEnabled(false);
        items.get(position).setEnabled(true);
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
        selectedPosition = position;
        needsFocusEvent = true;
    }
}

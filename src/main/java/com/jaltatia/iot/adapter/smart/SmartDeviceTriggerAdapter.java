/*
 * Builds a sectioned RecyclerView list of devices to choose as a trigger, with one section per
 * smart classify type and a title row heading each one. updateItems groups the devices, orders the
 * sections by a list that depends on ServiceKeys.isProduction(), and refreshes the list.
 * onBindViewHolder binds each row and then chooses a rounded or plain background from its
 * neighbours so that each section looks like one card. Tapping a row's settings view passes the
 * device's ThingInfo to the TriggerListener.
 */
package com.jaltatia.iot.adapter.smart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.model.smart.SmartListItem;
import com.jaltatia.iot.view.smart.model.EnumDeviceSmartClassifyType;
import com.jaltatia.iot.view.smart.utils.SmartDeviceGroups;
import com.jaltatia.iot.view.smart.utils.SmartDisplayUtils;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SmartDeviceTriggerAdapter extends RecyclerView.Adapter {

    /**
     * Flat list of rows in display order: each title row (type 1) comes before the device rows
     * (type 0) of its section.
     */
    private List<SmartListItem> items = new ArrayList<SmartListItem>();

    private Context context;

    // click listeners
    private TriggerListener listener;

    public SmartDeviceTriggerAdapter(Context context) {
        this.context = context;
    }


    /**
     * A single callback, fired from a device row's settings view when the device has a thing
     * device.
     */
    public interface TriggerListener {

        void onDeviceSelected(ThingInfo info);
    }


    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    // view type 0 is a device, anything else a sub title
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets a device holder; every other type, including 1, is drawn as a title.
        if (viewType == 0) {
            return new TriggerDeviceHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_smart_layout, parent, false));
        } else {
            return new TriggerTitleHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_list_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TriggerBaseHolder) holder).bind(position);
        if (holder instanceof TriggerDeviceHolder) {
            // A row right after a title gets a rounded top, and the last row of a section (end of
            // list or a title next) gets a rounded bottom; a section of one device is rounded on
            // both ends.
            if (position > 0 && items.get((position - 1)).isTitle()) {
                if (position == items.size() - 1) {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView);
                } else if (position + 1 >= items.size() || items.get(position + 1).isTitle()) {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView);
                } else {
                    ButtonBackgroundUtils.setButtonTopRoundedBackground(holder.itemView);
                }
            } else {
                if (position == items.size() - 1) {
                    ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView);
                } else if (position + 1 >= items.size() || items.get(position + 1).isTitle()) {
                    ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView);
                } else {
                    ButtonBackgroundUtils.setButtonWhiteBackground(holder.itemView);
                }
            }
            // Device rows are announced to accessibility services as buttons, and title rows as
            // headings.
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton();
        } else {
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asHeading();
        }
    }

    /**
     * Rebuilds items from the given devices, grouped by classify type, and refreshes the whole
     * list.
     */
    public void updateItems(List<BaseALIoTDevice> devices) {
        items.clear();

        Map<EnumDeviceSmartClassifyType, List<SmartListItem>> deviceMap = new HashMap<>();
        // With no devices the list is still cleared and refreshed, so rows from an earlier call go
        // away.
        if (devices == null || devices.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // add items
        List<SmartListItem> temp;
        for (BaseALIoTDevice device : devices) {
            String category = device.getCategory();
            EnumIoTCategory category1 = EnumIoTCategory.fromString(category);
            // Devices whose category is null or that EnumIoTCategory.fromString does not map are
            // left out.
            if (category == null || category1 == null) continue;
            EnumDeviceSmartClassifyType smartClassifyType = SmartUtils.toSmartClassifyType(category1, device.getDeviceModel());
            temp = deviceMap.get(smartClassifyType);
            // The first device of each classify type opens its section with a title row named for
            // that type.
            if (temp == null) {
                temp = new ArrayList<SmartListItem>();
                temp.add(new SmartListItem(
                        SmartDisplayUtils.getClassifyTypeName(context, smartClassifyType), 1));
                deviceMap.put(smartClassifyType, temp);
            }
            temp.add(new SmartListItem(device, 0));
        }
        Set<EnumDeviceSmartClassifyType> set;
        // Outside production the sensor classify types set the section order; in production
        // classifyTypesAll does.
        List<EnumDeviceSmartClassifyType> classifyTypes = SmartDeviceGroups.classifyTypesSensors;
        if (ServiceKeys.isProduction()) {
            classifyTypes = SmartDeviceGroups.classifyTypesAll;
        }
        // Sections in the chosen order come first, and each is removed from the map as it is
        // added.
        for (EnumDeviceSmartClassifyType classifyType : classifyTypes) {
            temp = deviceMap.remove(classifyType);
            if (temp != null) {
                // A section's title and devices are sorted together, so where the title ends up
                // depends on SmartListItem.comparator.
                Collections.sort(temp, SmartListItem.comparator);
                items.addAll(temp);
            }
        }
        set = deviceMap.keySet();
        // Types outside the chosen order follow in HashMap key order; the keys are copied so the
        // map can be changed while looping.
        for (EnumDeviceSmartClassifyType classifyType : new ArrayList<>(set)) {
            temp = deviceMap.remove(classifyType);
            if (temp != null) {
                Collections.sort(temp, SmartListItem.comparator);
                items.addAll(temp);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(TriggerListener listener) {
        this.listener = listener;
    }

    private abstract class TriggerBaseHolder extends RecyclerView.ViewHolder {

        TriggerBaseHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(int position);
    }

    private class TriggerTitleHolder extends TriggerBaseHolder {

        private TextView titleView;

        TriggerTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_smart_list_type_name);
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getTitle());
            // The background colour is set again on every bind, not once when the holder is built.
            titleView.setBackgroundColor(ContextCompat.getColor(titleView.getContext(), R.color.kasa_common_background));
        }
    }

    private class TriggerDeviceHolder extends TriggerBaseHolder {

        private View settingsView;
        private ImageView iconView;
        private TextView titleView;
        private View dividerView;
        private TextView infoView;

        TriggerDeviceHolder(View itemView) {
            super(itemView);
            settingsView = itemView.findViewById(R.id.rl_smart_settings);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            titleView = itemView.findViewById(R.id.item_title_hint);
            infoView = itemView.findViewById(R.id.item_info);
            dividerView = itemView.findViewById(R.id.bottom_divider);
        }

        @Override
        public void bind(int position) {
            BaseALIoTDevice device = items.get(position).getDevice();
            // A null device keeps whatever the recycled views last showed, but the divider and
            // click listener are still reset below.
            if (device != null) {
                // set title
                titleView.setText(DeviceIconUtils.getDeviceTypeName(context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));

                // set icon
                DeviceIconUtils.setDeviceIconImage(context, device, iconView);
                iconView.setActivated(true);

                // set info
                setInfoText(DeviceIconUtils.getDeviceRoomText(context, device));
            }

            // resolve divider
            int dividerVisibility = View.VISIBLE;
            int index = position + 1;
            if (index < items.size() && items.get(index).getViewType() == 1) {
                dividerVisibility = View.GONE;
            } else if (position == items.size() - 1) {
                dividerVisibility = View.GONE;
            }
            dividerView.setVisibility(dividerVisibility);

            // set setting view clickable
            settingsView.setOnClickListener(view -> {
                onDeviceClick(device, view);
            });
        }

        private void onDeviceClick(BaseALIoTDevice device, View view) {
            // A tap is ignored when no listener is set, or when the device or its thing device is
            // null.
            if (listener != null && device != null && device.getThingDevice() != null) {
                listener.onDeviceSelected(device.getThingDevice().getThingInfo());
            }
        }

        /**
         * A null or empty string hides the info view with GONE, so the row closes up.
         */
        private void setInfoText(String info) {
            if (!TextUtils.isEmpty(info)) {
                infoView.setText(info);
                infoView.setVisibility(View.VISIBLE);
            } else {
                infoView.setText("");
                infoView.setVisibility(View.GONE);
            }
        }
    }

}

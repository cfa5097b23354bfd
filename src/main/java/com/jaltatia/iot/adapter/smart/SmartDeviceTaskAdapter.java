/*
 * Turns a flat list of devices and groups into a sectioned RecyclerView list for picking the
 * target of a task. updateItems groups devices into sections by smart classify type, each headed
 * by a title row, orders the sections, and appends a groups section. onBindViewHolder binds each
 * row and then picks a rounded or plain background from its neighbours, so each section looks like
 * one card. Tapping a row's settings view passes the chosen device's ThingInfo or the GroupInfo to
 * the registered TaskListener.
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
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.model.smart.SmartListItem;
import com.jaltatia.iot.view.smart.model.EnumDeviceSmartClassifyType;
import com.jaltatia.iot.view.smart.utils.SmartDeviceGroups;
import com.jaltatia.iot.view.smart.utils.SmartDisplayUtils;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.iot.viewmodel.smart.DeviceChooseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SmartDeviceTaskAdapter extends RecyclerView.Adapter {

    /**
     * Flat list of rows in display order, with a title row (type 1) ahead of each section's device
     * (0) or group (2) rows; updateItems rebuilds it and the holders read it by position.
     */
    private List<SmartListItem> items = new ArrayList<SmartListItem>();

    private Context context;
    private DeviceChooseViewModel viewModel;

    // click listeners
    private TaskListener listener;

    public SmartDeviceTaskAdapter(Context context, DeviceChooseViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }


    /**
     * Callbacks fired from a row's settings view; device rows report their ThingInfo and group
     * rows their GroupInfo.
     */
    public interface TaskListener {

        void onDeviceSelected(ThingInfo info);

        void onGroupSelected(GroupInfo groupInfo);
    }


    private String getGroupTitle() {
        return context.getString(R.string.groups);
    }


    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is stored on each item when updateItems builds it, so the same codes drive
        // holder creation and binding.
        return items.get(position).getViewType();
    }

    // view types: 0 device, 1 sub title, 2 group
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Device and group rows share one row layout and holder class, and TaskDeviceHolder.bind
        // tells them apart by the item's type; any other type gets a title holder.
        if (viewType == 0 || viewType == 2) {
            return new TaskDeviceHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_smart_layout, parent, false));
        } else {
            return new TaskTitleHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_list_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskBaseHolder) holder).bind(position);
        if (holder instanceof TaskDeviceHolder) {
            // The first row after a title gets a rounded top, and the last row of a section (end
            // of list, or a title next) gets a rounded bottom; for [title, A, B, title, C], A is
            // top-rounded, B bottom-rounded and C rounded on both ends.
            if (position > 0 && items.get((position - 1)).isTitle()) {
                if (position == items.size() - 1) {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView);
                } else if (position + 1 >= items.size() || items.get(position + 1).isTitle()) {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView);
                } else {
                    ButtonBackgroundUtils.setButtonTopRoundedBackground(holder.itemView);
                }
            } else {
                // A row with no title directly above is either in the middle of its section
                // (plain) or the last row of it (bottom rounded).
                if (position == items.size() - 1) {
                    ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView);
                } else if (position + 1 >= items.size() || items.get(position + 1).isTitle()) {
                    ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView);
                } else {
                    ButtonBackgroundUtils.setButtonWhiteBackground(holder.itemView);
                }
            }
            // Rows are announced to accessibility services as buttons and title rows as headings.
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton();
        } else {
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asHeading();
        }
    }

    /**
     * Rebuilds items from scratch with device sections first and the groups section last, then
     * refreshes the whole list; null or empty inputs just leave that part out.
     */
    public void updateItems(List<BaseALIoTDevice> devices, List<GroupInfo> groups) {
        items.clear();

        // add devices
        Map<EnumDeviceSmartClassifyType, List<SmartListItem>> deviceMap = new HashMap<>();
        if (devices != null && !devices.isEmpty()) {
            List<SmartListItem> temp;
            for (BaseALIoTDevice device : devices) {
                String category = device.getCategory();
                EnumIoTCategory category1 = EnumIoTCategory.fromString(category);
                // Devices whose category is null or that EnumIoTCategory.fromString does not map
                // are left out of the list.
                if (category == null || category1 == null) continue;
                EnumDeviceSmartClassifyType smartClassifyType = SmartUtils.toSmartClassifyType(category1, device.getDeviceModel());
                temp = deviceMap.get(smartClassifyType);
                // The first device seen for a classify type opens that type's section with a title
                // row named for the type.
                if (temp == null) {
                    temp = new ArrayList<SmartListItem>();
                    temp.add(new SmartListItem(SmartDisplayUtils.getClassifyTypeName(context, smartClassifyType), 1));
                    deviceMap.put(smartClassifyType, temp);
                }
                temp.add(new SmartListItem(device, 0));
            }
            // Sections come in the order of selectableClassifyTypes; each one is removed from the
            // map as it is added, so only types not in that list are left for the next loop.
            for (EnumDeviceSmartClassifyType classifyType : (List<EnumDeviceSmartClassifyType>) SmartDeviceGroups.selectableClassifyTypes) {
                temp = deviceMap.remove(classifyType);
                if (temp != null) {
                    // The title and devices of a section are sorted together, so where the title
                    // ends up depends on SmartListItem.comparator.
                    Collections.sort(temp, SmartListItem.comparator);
                    items.addAll(temp);
                }
            }
            Set<EnumDeviceSmartClassifyType> set = deviceMap.keySet();
            // Leftover sections follow in HashMap key order, which is not specified; the keys are
            // copied first because removing from the map while iterating its live key set would
            // throw ConcurrentModificationException.
            for (EnumDeviceSmartClassifyType classifyType : new ArrayList<>(set)) {
                temp = deviceMap.remove(classifyType);
                if (temp != null) {
                    Collections.sort(temp, SmartListItem.comparator);
                    items.addAll(temp);
                }
            }
        }

        // Groups form one final section under the localized groups title, with each group as a
        // type 2 row.
        if (groups != null && !groups.isEmpty()) {
            List<SmartListItem> temp = new ArrayList<SmartListItem>();
            temp.add(new SmartListItem(getGroupTitle(), 1));
            for (GroupInfo group : groups) {
                temp.add(new SmartListItem(group, 2));
            }
            Collections.sort(temp, SmartListItem.comparator);
            items.addAll(temp);
        }

        notifyDataSetChanged();
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    private abstract class TaskBaseHolder extends RecyclerView.ViewHolder {

        TaskBaseHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(int position);
    }

    private class TaskTitleHolder extends TaskBaseHolder {

        private TextView titleView;

        TaskTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_smart_list_type_name);
            // The background colour is set once, when the holder is built, because it is the same
            // for every title.
            titleView.setBackgroundColor(ContextCompat.getColor(titleView.getContext(), R.color.kasa_common_background));
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getTitle());
        }
    }

    private class TaskDeviceHolder extends TaskBaseHolder {

        private View settingsView;
        private ImageView iconView;
        private TextView titleView;
        private View dividerView;
        private TextView infoView;

        TaskDeviceHolder(View itemView) {
            super(itemView);
            settingsView = itemView.findViewById(R.id.rl_smart_settings);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            titleView = itemView.findViewById(R.id.item_title_hint);
            infoView = itemView.findViewById(R.id.item_info);
            dividerView = itemView.findViewById(R.id.bottom_divider);
        }

        /**
         * A null device returns with the views unchanged; bind has already cleared the click
         * listener, so such a row does nothing when tapped.
         */
        private void bindDevice(BaseALIoTDevice device) {
            if (device == null) return;

            // set title
            titleView.setText(DeviceIconUtils.getDeviceTypeName(context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));

            // set icon
            DeviceIconUtils.setDeviceIconImage(context, device, iconView);
            // Marks the icon as activated, so any state-list drawable on it shows its activated
            // state.
            iconView.setActivated(true);

            // set info
            setInfoText(DeviceIconUtils.getDeviceRoomText(context, device));

            // set setting view clickable
            settingsView.setOnClickListener(view -> {
                onDeviceClick(device, view);
            });
        }

        private void bindGroup(GroupInfo groupInfo) {
            if (groupInfo == null) return;

            // set title
            titleView.setText(GroupUtils.getGroupNameOrDefault(context, groupInfo.getName()));

            // set icon
            SmartIconUtilsKt.setGroupIcon(groupInfo, iconView);
            iconView.setActivated(true);

            // set info
            setInfoText(GroupUtils.getGroupNameFromInfo(groupInfo));

            // set setting view clickable
            settingsView.setOnClickListener(view -> {
                onGroupClick(groupInfo, view);
            });
        }

        private void onDeviceClick(BaseALIoTDevice device, View view) {
            if (listener != null) {
                // The device's thing device is read directly here, so it must be set for any
                // device shown in a row.
                listener.onDeviceSelected(device.getThingDevice().getThingInfo());
            }
        }

        private void onGroupClick(GroupInfo group, View view) {
            if (listener != null) {
                listener.onGroupSelected(group);
            }
        }

        /**
         * A null or empty string hides the info view with GONE, so the row closes up instead of
         * leaving a blank line.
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

        @Override
        public void bind(int position) {
            // The old listener is removed first, so a recycled holder cannot send a tap for the
            // item it showed before.
            settingsView.setOnClickListener(null);

            if (items.get(position).getViewType() == 2) {
                bindGroup(items.get(position).getGroupInfo());
            } else {
                bindDevice(items.get(position).getDevice());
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
        }
    }

}

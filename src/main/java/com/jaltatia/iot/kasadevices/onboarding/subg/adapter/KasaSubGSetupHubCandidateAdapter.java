/*
 * Lists candidate hubs as HubDeviceState2 entries, each row showing the hub's icon, name, room,
 * IoT load level and an arrow that changes when a firmware upgrade is needed. setDevices sorts the
 * incoming hubs least-loaded first, replaces the contents and refreshes the whole list. Offline
 * hubs are dimmed, disabled and show no load status. Row clicks go to the ItemClickListener with
 * the adapter position, and getItem maps that position back to a hub.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.hub2.HubDeviceState2;

import app.category.ItemClickListener;

public class KasaSubGSetupHubCandidateAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Owned by the adapter and refilled in place by setDevices, never replaced.
     */
    private final List<HubDeviceState2> devices;
    private ItemClickListener listener;

    public KasaSubGSetupHubCandidateAdapter(Context context) {
        this.context = context;
        this.devices = new ArrayList<>();
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;

        TextView nameView;

        TextView locationView;

        TextView loadStatusView;

        ImageView arrowView;

        DeviceViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(R.id.device_avatar);
            this.nameView = (TextView) view.findViewById(R.id.device_name);
            this.locationView = (TextView) view.findViewById(R.id.device_location);
            this.loadStatusView = (TextView) view.findViewById(R.id.device_load_status);
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            // Marks the whole row as a button for accessibility services.
            AccessibilityUtilsKt.defaultDelegate(this.itemView).asButton();
        }

        /**
         * colorRes is a color resource id used for both the text and the icon tint. An iconRes of
         * -1 means no icon, and the null drawable then also clears any icon left on a recycled
         * row.
         */
        void setLoadStatus(String text, int colorRes, int iconRes) {
            this.loadStatusView.setText(text);
            this.loadStatusView.setTextColor(context.getResources().getColor(colorRes));
            Drawable drawable = null;
            if (iconRes != -1) {
                drawable = ContextCompat.getDrawable(context, iconRes);
            }
            if (drawable != null) {
                // wrap and mutate give this row its own drawable, so the tint does not spread to
                // other users of the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
            }
            this.loadStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private Comparator<HubDeviceState2> createLoadComparator() {
        // Ascending by load level, so the least loaded hubs come first. Hubs with no load level go
        // last, and two hubs with no load level compare as equal.
        return (deviceA, deviceB) -> {
            String loadLevel1 = deviceA.getLoadLevel(DeviceLoadInfo.LoadType.IOT);
            String loadLevel2 = deviceB.getLoadLevel(DeviceLoadInfo.LoadType.IOT);
            
            // For example, if A has no level and B has one, the comparison returns 1 and A sorts
            // after B.
            if (loadLevel1 == null && loadLevel2 == null) {
                return 0;
            }
            if (loadLevel2 == null) {
                return -1;
            }
            if (loadLevel1 == null) {
                return 1;
            }
            // Compare load levels
            return LoadInfoBean.getLoadLevelInt(loadLevel1) - LoadInfoBean.getLoadLevelInt(loadLevel2);
        };
    }

    private void onItemClick(RecyclerView.ViewHolder viewHolder, final View view) {
        if (listener != null) {
            // The position is read at click time, so it reflects later moves. It can be
            // RecyclerView.NO_POSITION (-1), for which getItem returns null.
            listener.onItemClick(view, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
        HubDeviceState2 hubDevice = devices.get(position);
        BaseALIoTDevice device = hubDevice.getHub();
        
        DeviceIconUtils.setDeviceIconResource(context, device, deviceViewHolder.avatarView);
        deviceViewHolder.nameView.setText(DeviceIconUtils.getDeviceTypeName(
            context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));
        
        String roomText = DeviceIconUtils.getDeviceRoomText(context, device);
        // The text is cleared as well as hidden, so a recycled row does not keep an old room name.
        if (!TextUtils.isEmpty(roomText)) {
            deviceViewHolder.locationView.setText(roomText);
            deviceViewHolder.locationView.setVisibility(View.VISIBLE);
        } else {
            deviceViewHolder.locationView.setText("");
            deviceViewHolder.locationView.setVisibility(View.GONE);
        }
        
        // Offline hubs are drawn at half alpha and disabled, but the click listener is still
        // attached.
        deviceViewHolder.itemView.setAlpha(device.isOnline() ? 1f : 0.5f);
        deviceViewHolder.itemView.setEnabled(device.isOnline());
        deviceViewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, view));
        
        String loadLevel = hubDevice.getLoadLevel(DeviceLoadInfo.LoadType.IOT);
        // The load line is hidden when there is no IoT level or the hub is offline.
        if (loadLevel == null || !device.isOnline()) {
            deviceViewHolder.loadStatusView.setVisibility(View.GONE);
        } else {
            deviceViewHolder.loadStatusView.setVisibility(View.VISIBLE);
            int loadLevelInt = LoadInfoBean.getLoadLevelInt(loadLevel);
            // Level 2 shows "middle" with a yellow warning icon, and level 3 shows "high" in the
            // error color with a warning icon. Any other value shows "light" with no icon.
            if (loadLevelInt == 2) {
                deviceViewHolder.setLoadStatus(context.getString(R.string.hub_setting_load_level) + ": " + context.getString(R.string.setting_load_level_middle), 
                        ThemeColors.getLabelSecondaryColorId(context), R.mipmap.icon_warning_yellow);
            } else if (loadLevelInt == 3) {
                deviceViewHolder.setLoadStatus(context.getString(R.string.hub_setting_load_level) + ": " + context.getString(R.string.setting_load_level_high), 
                        ThemeColors.getErrorColorId(context), R.mipmap.smart_warning_icon);
            } else {
                deviceViewHolder.setLoadStatus(context.getString(R.string.hub_setting_load_level) + ": " + context.getString(R.string.hub_load_level_light), 
                        ThemeColors.getSecondaryTextColorId(context), -1);
            }
        }
        
        // The hint arrow appears only when an upgrade is needed and the hub is online.
        if (hubDevice.needsFirmwareUpgrade() && device.isOnline()) {
            deviceViewHolder.arrowView.setImageResource(R.drawable.icon_arrow_right_with_hint);
        } else {
            deviceViewHolder.arrowView.setImageResource(R.drawable.icon_arrow_right);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_kasa_subg_hub_layout, viewGroup, false));
    }

    public HubDeviceState2 getItem(int position) {
        // Returns null for out-of-range positions, including -1 from a row that is no longer
        // bound.
        if (position >= 0 && position < getItemCount()) {
            return devices.get(position);
        }
        return null;
    }

    public void setDevices(List<HubDeviceState2> list) {
        // A null or empty list is ignored, so the previously shown hubs stay on screen.
        if (list != null && !list.isEmpty()) {
            devices.clear();
            // Collections.sort reorders the caller's list in place and is stable, so hubs with
            // equal load keep their incoming order.
            Collections.sort(list, createLoadComparator());
            devices.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}

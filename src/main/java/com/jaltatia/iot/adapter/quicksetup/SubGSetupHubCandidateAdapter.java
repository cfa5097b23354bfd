package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ItemClickListener;
import app.hub2.HubDeviceState2;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists hubs that can take a new sub-device, sorted so the least loaded come first, and shows each
 * one's name, room, load state and firmware hint. setItems sorts the incoming list in place using
 * the load type fixed at construction. Camera loads sort by paired count; other loads sort by load
 * level. Bind greys out and disables offline hubs, and hides their load and update indicators.
 * Clicks report the holder's current adapter position to an optional ItemClickListener.
 */
public class SubGSetupHubCandidateAdapter extends RecyclerView.Adapter {
    private final Context context;
    private ItemClickListener listener;
    private final List<HubDeviceState2> items;
    /**
     * Fixed for the adapter's lifetime; it picks both the sort order and whether load text shows a
     * level or a paired-camera count.
     */
    private final DeviceLoadInfo.LoadType loadType;

    public SubGSetupHubCandidateAdapter(Context context, DeviceLoadInfo.LoadType loadType) {
        this.context = context;
        this.items = new ArrayList<>();
        this.loadType = loadType;
    }

    // Orders by load level, lightest first; hubs without a load level go last.
    private Comparator<HubDeviceState2> loadLevelComparator() {
        return (o1, o2) -> {
            String loadLevel1 = o1.getLoadLevel(this.loadType);
            String loadLevel2 = o2.getLoadLevel(this.loadType);
            if (loadLevel2 == null) {
                return -1;
            }
            if (loadLevel1 == null) {
                return 1;
            }
            return LoadInfoBean.getLoadLevelInt(loadLevel1) - LoadInfoBean.getLoadLevelInt(loadLevel2);
        };
    }

    private Comparator<HubDeviceState2> countComparator() {
        // Ascending by paired count for this load type, e.g. hubs with 3, 0 and 1 sort as 0, 1, 3.
        return (o1, o2) -> o1.getLoadNum(this.loadType) - o2.getLoadNum(this.loadType);
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        if (this.listener != null) {
            // getAdapterPosition is read at click time, so the reported position matches the
            // current data even if rows moved since binding.
            this.listener.onItemClick(view, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderItem, int position) {
        final SubGHubViewHolder holder = (SubGHubViewHolder) holderItem;
        final HubDeviceState2 hubState = this.items.get(position);
        BaseALIoTDevice hubDevice = hubState.getHub();
        DeviceIconUtils.setDeviceIconResource(this.context, hubDevice, holder.avatarView);
        holder.nameView.setText(DeviceIconUtils.getDeviceTypeName(this.context, hubDevice.getDeviceType(), hubDevice.getDeviceName(), hubDevice.getDeviceModel()));
        String location = DeviceIconUtils.getDeviceRoomText(this.context, hubDevice);
        // The location view is cleared and hidden when empty, so a recycled holder never keeps a
        // previous hub's room text.
        if (!TextUtils.isEmpty(location)) {
            holder.locationView.setText(location);
            holder.locationView.setVisibility(View.VISIBLE);
        } else {
            holder.locationView.setText("");
            holder.locationView.setVisibility(View.GONE);
        }
        // Offline hubs are drawn at half alpha and disabled, so they look unavailable and do not
        // take clicks.
        holder.itemView.setAlpha(hubDevice.isOnline() ? 1.0f : 0.5f);
        holder.itemView.setEnabled(hubDevice.isOnline());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(holder, view);
            }
        });
        String loadLevel = hubState.getLoadLevel(this.loadType);
        if (loadLevel != null && hubDevice.isOnline()) {
            holder.loadStatusView.setVisibility(View.VISIBLE);
            // Level 2 shows orange with a yellow warning icon, level 3 red with a warning icon,
            // and any other value plain text with no icon.
            int level = LoadInfoBean.getLoadLevelInt(loadLevel);
            // For camera loads the status text is this paired-count string; other load types show
            // the load level label instead.
            String cameraStatus = this.context.getString(R.string.hub_paired_cameras, hubState.getLoadNum(this.loadType));
            if (level == 2) {
                holder.setLoadStatus(this.loadType != DeviceLoadInfo.LoadType.CAMERA ? this.context.getString(R.string.hub_setting_load_level) + ": " + this.context.getString(R.string.setting_load_level_middle) : cameraStatus, R.color.common_iot_orange, R.mipmap.icon_warning_yellow);
            } else if (level == 3) {
                holder.setLoadStatus(this.loadType != DeviceLoadInfo.LoadType.CAMERA ? this.context.getString(R.string.hub_setting_load_level) + ": " + this.context.getString(R.string.setting_load_level_high) : cameraStatus, R.color.common_iot_red, R.mipmap.smart_warning_icon);
            } else {
                holder.setLoadStatus(this.loadType != DeviceLoadInfo.LoadType.CAMERA ? this.context.getString(R.string.hub_setting_load_level) + ": " + this.context.getString(R.string.hub_load_level_light) : cameraStatus, R.color.common_iot_light_black, -1);
            }
        } else {
            holder.loadStatusView.setVisibility(View.GONE);
        }
        // The update hint is shown only for online hubs, matching how load status is hidden when
        // offline.
        if (hubState.needsFirmwareUpgrade() && hubDevice.isOnline()) {
            holder.updateHintView.setVisibility(View.VISIBLE);
        } else {
            holder.updateHintView.setVisibility(View.GONE);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_subg_hub_layout, parent, false);
        return new SubGHubViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public HubDeviceState2 getItem(int position) {
        // Returns null rather than throwing for any position outside 0 to getItemCount() - 1.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return this.items.get(position);
    }

    public void setItems(List<HubDeviceState2> items) {
        // A null or empty list is ignored and the current items stay shown.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        if (this.loadType == DeviceLoadInfo.LoadType.CAMERA) {
            // Collections.sort reorders the caller's list itself before its entries are copied
            // into the adapter's list.
            Collections.sort(items, countComparator());
        } else {
            Collections.sort(items, loadLevelComparator());
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class SubGHubViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView locationView;
        TextView loadStatusView;
        TextView nameView;
        ImageView updateHintView;

        SubGHubViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(R.id.device_avatar);
            this.nameView = (TextView) view.findViewById(R.id.device_name);
            this.locationView = (TextView) view.findViewById(R.id.device_location);
            this.loadStatusView = (TextView) view.findViewById(R.id.device_load_status);
            this.updateHintView = (ImageView) view.findViewById(R.id.iv_update_hint);
        }

        /**
         * A drawable id of -1 means no icon; passing null then clears any icon left on a recycled
         * holder by an earlier bind.
         */
        void setLoadStatus(String text, int textColor, int leftDrawableId) {
            this.loadStatusView.setText(text);
            this.loadStatusView.setTextColor(SubGSetupHubCandidateAdapter.this.context.getResources().getColor(textColor));
            Drawable drawable = null;
            if (leftDrawableId != -1) {
                drawable = ContextCompat.getDrawable(SubGSetupHubCandidateAdapter.this.context, leftDrawableId);
            }
            this.loadStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}

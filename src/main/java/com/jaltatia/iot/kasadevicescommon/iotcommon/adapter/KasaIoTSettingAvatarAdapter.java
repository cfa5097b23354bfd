/*
 * Shows a list of avatar choices for a device's settings screen and tracks which one is selected.
 * The two static methods turn a device type plus an avatar string into a drawable or label
 * resource by handing the string to the helper for that device family. Binding draws each row and
 * records selectedPosition from the item's own selected flag. A click clears every flag, sets the
 * clicked one, rebinds the previous row and notifies the listener. getSelectedAvatar then reads
 * the item at selectedPosition, so the flags and that field must stay in step.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.hub2.AvatarItem;
import app.trv.util.TrvUtils;

import avatar.SwitchAvatarUtils;

import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaTRVAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumVeldeRixAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import avatar.CameraAvatarUtils;

import java.util.List;

import bulb.BulbModelChecker;

import remodelhub.HubRemodelImageUtils;

public class KasaIoTSettingAvatarAdapter extends RecyclerView.Adapter<KasaIoTSettingAvatarAdapter.AvatarViewHolder> {
    /**
     * Raw list whose elements are cast to AvatarItem on every access; a null list is treated as
     * having zero items.
     */
    private List items;
    private EnumDeviceType deviceType;
    private String deviceModel;
    private String deviceRegion;
    /**
     * Starts at 0 and is updated when a selected item is bound or clicked, so until then
     * getSelectedAvatar reports the first item.
     */
    private int selectedPosition;
    private OnAvatarSelectedListener listener;

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(int position);
    }

    public KasaIoTSettingAvatarAdapter(List items, EnumDeviceType deviceType, String deviceModel, String deviceRegion) {
        this.items = items;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.deviceRegion = deviceRegion;
    }

    public void setListener(OnAvatarSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each case parses avatarType with its family's enum and passes it on; fromSetting is
     * forwarded only for the remodel hub and remodel energy cases. A null deviceType, or a type
     * with no case, falls through to the plug lookup after the switch.
     */
    public static int getAvatarResource(EnumDeviceType deviceType, String avatarType, String deviceModel, String region, boolean fromSetting) {
        if (deviceType != null) {
            switch (deviceType) {
                case TAPO_HUB:
                    return HubLoadHelper.getAvatarIcon48(EnumHubAvatarType.fromString(avatarType), deviceModel);
                case TAPO_REMODEL_KASA_HUB:
                    return HubRemodelImageUtils.getRemodelHubIconRes(EnumKasaHubAvatarType.fromString(avatarType), fromSetting);
                case TAPO_PLUG:
                case TAPO_REMODEL_KASA_PLUG:
                    return IotAvatarUtils.getIotAvatarImageRes(EnumIoTAvatarType.fromString(avatarType), deviceModel, region);
                case TAPO_SWITCH:
                case TAPO_REMODEL_KASA_SWITCH:
                    return SwitchAvatarUtils.getAvatarImage(EnumSwitchAvatarType.fromString(avatarType), deviceModel);
                case TAPO_BULB:
                    // Bulbs branch again on model. When isVeldeRix is true the string is parsed as
                    // a VeldeRix avatar; otherwise the generic bulb helper is used.
                    if (BulbModelChecker.isVeldeRix(deviceModel)) {
                        return BulbModelChecker.getVeldeRixImageRes(EnumVeldeRixAvatarType.fromString(avatarType));
                    }
                    return BulbAvatarHelper.getAvatarMedium(EnumBulbAvatarType.fromString(avatarType), deviceModel);
                case TAPO_ENERGY:
                    return TrvUtils.getTrvAvatarMedium(EnumSubGCommonAvatarType.fromString(avatarType));
                case TAPO_REMODEL_KASA_ENERGY:
                    return KasaTrvHelper.getAvatarIcon(EnumKasaTRVAvatarType.fromString(avatarType), deviceModel, fromSetting);
                case TAPO_SENSOR:
                    return DeviceModelUtils.getSensorImageRes(avatarType, deviceModel, region);
                case TAPO_CAMERA:
                    return CameraAvatarUtils.getLocationIconRes(AppContext.context, avatarType);
            }
        }
        return IotAvatarUtils.getIotAvatarImageRes(EnumIoTAvatarType.fromString(avatarType), deviceModel, region);
    }

    /**
     * Only the four remodel types have their own labels; any other type, including null, yields
     * the plug string.
     */
    public static int getAvatarLabelResource(EnumDeviceType deviceType, String avatarType, String deviceModel) {
        if (deviceType != null) {
            switch (deviceType) {
                case TAPO_REMODEL_KASA_HUB:
                    return HubRemodelImageUtils.getAvatarName(EnumKasaHubAvatarType.fromString(avatarType));
                case TAPO_REMODEL_KASA_PLUG:
                    return IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(avatarType));
                case TAPO_REMODEL_KASA_SWITCH:
                    return SwitchAvatarUtils.getAvatarName(EnumSwitchAvatarType.fromString(avatarType));
                case TAPO_REMODEL_KASA_ENERGY:
                    return KasaTrvHelper.getAvatarDescription(EnumKasaTRVAvatarType.fromString(avatarType), deviceModel);
            }
        }
        return R.string.plug;
    }

    private String getItemLabel(AvatarViewHolder holder, AvatarItem item) {
        // The label resource is resolved through the row's own context at the moment the
        // description is requested.
        return holder.itemView.getContext().getString(getAvatarLabelResource(deviceType, item.getAvatarType(), deviceModel));
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_setting_avatar, viewGroup, false);
        return new AvatarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        AvatarItem item = (AvatarItem) items.get(position);
        // V2 style swaps in a dedicated selection drawable, while the older style tints the
        // existing flag image with a fixed color.
        if (ServiceKeys.isV2Style()) {
            holder.selectedFlagView.setImageResource(R.drawable.bg_circle_selected_avatar_v2);
        } else {
            holder.selectedFlagView.setImageTintList(ColorStateList.valueOf(0xFFE5F9F7));
        }
        holder.avatarView.setImageResource(getAvatarResource(deviceType, item.getAvatarType(), deviceModel, deviceRegion, true));

        // Binding a selected item also moves selectedPosition to it, which keeps the field correct
        // after the list is first shown.
        if (item.isSelected()) {
            holder.selectedFlagView.setVisibility(View.VISIBLE);
            holder.avatarView.setSelected(true);
            selectedPosition = position;
        } else {
            holder.selectedFlagView.setVisibility(View.GONE);
            holder.avatarView.setSelected(false);
        }

        // The click position is the one captured at bind time. The flags are cleared before
        // notifyItemChanged, so the old row rebinds as unselected. For example, with 2 selected
        // and 5 tapped, 2 is saved as lastPosition, selectedPosition becomes 5 and row 2 is
        // redrawn without its flag. The tapped row is updated in place rather than rebound.
        holder.itemView.setOnClickListener(view -> {
            selectAvatar(position);
            int lastPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastPosition);
            holder.selectedFlagView.setVisibility(View.VISIBLE);
            holder.avatarView.setSelected(true);
            item.setSelected(true);
            holder.itemView.setClickable(false);
            if (listener != null) {
                listener.onAvatarSelected(position);
            }
            // Posting defers accessibility focus until after the pending rebind and layout have
            // run.
            holder.itemView.post(() -> {
                AccessibilityUtilsKt.requestAccessibilityFocus(holder.itemView);
            });
        });

        holder.itemView.setClickable(!item.isSelected());
        // The description and selected state are supplied as lambdas, so accessibility services
        // read the current label and flag rather than values copied at bind time.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton().description(() -> {
            return getItemLabel(holder, item);
        }).selected(() -> {
            return item.isSelected();
        });
    }

    /**
     * The parameter shadows the field, which this method leaves unchanged. Every item is cleared
     * first, so exactly one flag is set afterwards.
     */
    private void selectAvatar(int selectedPosition) {
        for (int count = 0; count < getItemCount(); count++) {
            ((AvatarItem) items.get(count)).setSelected(false);
        }
        ((AvatarItem) items.get(selectedPosition)).setSelected(true);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Needs a non-null list whose size is greater than selectedPosition; otherwise the get call
     * fails.
     */
    public String getSelectedAvatar() {
        return ((AvatarItem) items.get(selectedPosition)).getAvatarType();
    }

    /**
     * Looks up the avatar image and its selection flag once per inflated row, so binding does not
     * repeat findViewById.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView selectedFlagView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            selectedFlagView = itemView.findViewById(R.id.iv_selected_flag);
        }
    }
}

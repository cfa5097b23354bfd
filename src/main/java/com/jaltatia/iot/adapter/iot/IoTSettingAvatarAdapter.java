/*
 * Shows one device's avatar choices as a list, with a flag on the selected item. Each row's image
 * comes from the static helpers, which pick a per-device-type lookup from the device type, avatar
 * name, model and region. Selection is kept in two places: the isSelected flag on the caller's
 * AvatarItem objects and the selectedPosition index. The constructor sets the index, binding and
 * clicks keep it current, and getSelectedAvatarName reads it. A click clears every flag, marks the
 * clicked item, redraws all rows and then tells the optional listener.
 */
package com.jaltatia.iot.adapter.iot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaTRVAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumVeldeRixAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.robot.ui.RobotUiUtils;
import app.hub2.AvatarItem;
import app.trv.util.TrvUtils;
import avatar.CameraAvatarUtils;
import bulb.BulbModelChecker;
import remodelhub.HubRemodelImageUtils;
import avatar.SwitchAvatarUtils;

import java.util.List;

public class IoTSettingAvatarAdapter extends RecyclerView.Adapter<IoTSettingAvatarAdapter.AvatarViewHolder> {
    /**
     * Only the reference is stored, so selection changes are written into the caller's AvatarItem
     * objects.
     */
    private List<AvatarItem> items;
    /**
     * Stays 0 when no item starts selected, so getSelectedAvatarName then returns the first item's
     * name.
     */
    private int selectedPosition;
    private EnumDeviceType deviceType;
    private String deviceModel;
    private String deviceRegion;
    private OnAvatarClickListener listener;

    public IoTSettingAvatarAdapter(List<AvatarItem> items, EnumDeviceType deviceType, String deviceModel, String deviceRegion){
        this.items = items;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.deviceRegion = deviceRegion;
        // Takes the first selected item only. A null list throws here even though getItemCount
        // treats null as empty.
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).isSelected()){
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * get avatar image res
     * @param deviceType deviceType
     * @param avatar avatar
     * @return image res
     */
    public static int getAvatarImageRes(EnumDeviceType deviceType, String avatar, String deviceModel, String deviceRegion) {
        // Delegates with the final flag set to true.
        return resolveAvatarImageRes(deviceType, avatar, deviceModel, deviceRegion, true);
    }

    /**
     * resolve avatar image res
     * @param deviceType deviceType
     * @param avatar avatar
     * @return image res id
     */
    public static int resolveAvatarImageRes(EnumDeviceType deviceType, String avatar, String deviceModel, String deviceRegion, boolean isOffline) {
        // A null deviceType, or a type with no case below, falls through to the plug lookup after
        // the switch.
        if (deviceType != null){
            switch (deviceType){
                // Most cases turn the avatar string into that type's own enum with fromString
                // before calling its helper. Cameras and doorbells instead pass the raw string
                // together with the application context.
                case TAPO_PLUG:return IotAvatarUtils.getIotAvatarRes(EnumIoTAvatarType.fromString(avatar), deviceModel, deviceRegion);
                case TAPO_HUB:
                    return HubLoadHelper.getAvatarIcon48(EnumHubAvatarType.fromString(avatar), deviceModel);
                case TAPO_BULB:
                    // VeldeRix bulb models use their own enum and icon set, so this check must
                    // come before the generic bulb helper.
                    if (BulbModelChecker.isVeldeRix(deviceModel)) {
                        return BulbModelChecker.getVeldeRixIconRes(EnumVeldeRixAvatarType.fromString(avatar));
                    }
                    return BulbAvatarHelper.getAvatarMedium(EnumBulbAvatarType.fromString(avatar), deviceModel);
                case TAPO_SENSOR:
                    return DeviceModelUtils.getSensorImageRes(avatar,deviceModel, deviceRegion);
                case TAPO_CAMERA:
                case TAPO_DOORBELL:
                    return CameraAvatarUtils.getLocationIconRes(AppContext.context, avatar);
                case TAPO_SWITCH:
                case TAPO_REMODEL_KASA_SWITCH:
                    return SwitchAvatarUtils.getAvatarRes(EnumSwitchAvatarType.fromString(avatar), deviceModel);
                case TAPO_ENERGY:
                    return TrvUtils.getTrvAvatarMedium(EnumSubGCommonAvatarType.fromString(avatar));
                case ROBOVAC:
                    return RobotUiUtils.getAvatarRes(EnumIoTAvatarType.fromString(avatar), deviceModel, deviceRegion);
                case TAPO_REMODEL_KASA_ENERGY:
                    return KasaTrvHelper.getAvatarIcon(EnumKasaTRVAvatarType.fromString(avatar), deviceModel, true);
                case TAPO_REMODEL_KASA_HUB:
                    return HubRemodelImageUtils.getRemodelHubIconRes(EnumKasaHubAvatarType.fromString(avatar), true);
            }
        }
        return IotAvatarUtils.getIotAvatarRes(EnumIoTAvatarType.fromString(avatar), deviceModel, deviceRegion);
    }

    /**
     * get avatar name res
     * @param deviceType deviceType
     * @param avatar avatar
     * @return name res
     */
    public static int getAvatarNameRes(EnumDeviceType deviceType, String avatar, String deviceModel) {
        if (deviceType != null){
            // matched by the ordinal of EnumDeviceType
            switch (deviceType.ordinal()){
                case 2:
                    return IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(avatar));
                case 5:
                    return DeviceModelUtils.getAvatarNameRes(avatar,deviceModel);
                case 3:
                case 9:
                    return IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(avatar));
                case 6:
                case 20:
                    return SwitchAvatarUtils.getAvatarName(EnumSwitchAvatarType.fromString(avatar));
                case 8:
                    return IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(avatar));
                case 19:
                    return IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(avatar));
                case 17:
                    return HubRemodelImageUtils.getAvatarName(EnumKasaHubAvatarType.fromString(avatar));
            }
        }
        return R.string.plug;
    }

    /**
     * 更新选中状态
     * @param position 选中的位置
     */
    private void updateSelection(int position) {
        // Clears the flag on every item before setting the clicked one. notifyDataSetChanged then
        // rebinds all rows, so the row that was selected before hides its flag.
        for (int i = 0; i < getItemCount(); i++) {
            items.get(i).setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * getSelectedAvatar name
     * @return name
     */
    public String getSelectedAvatarName(){
        // For example, with items [a, b selected, c], selectedPosition is 1 and b's name is
        // returned. An empty list makes this get call throw IndexOutOfBoundsException.
        return items.get(selectedPosition).getName();
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        AvatarItem item = items.get(position);
        // The image is resolved again on every bind because holders are reused for different
        // items.
        holder.avatarView.setImageResource(getAvatarImageRes(deviceType, item.getName(), deviceModel, deviceRegion));

        // Both branches set the visibility, because a recycled holder still shows the previous
        // item's state. Binding a selected item also moves selectedPosition onto it.
        if (item.isSelected()) {
            holder.selectedFlagView.setVisibility(View.VISIBLE);
            selectedPosition = position;
        } else {
            holder.selectedFlagView.setVisibility(View.GONE);
        }

        // Each bind installs a new click listener, replacing the one left on a recycled view. The
        // listener captures the position this bind was given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新选中状态
                updateSelection(position);
                // Set right away because the rebind triggered by notifyDataSetChanged runs later.
                // This lets the listener call below read the new selection through
                // getSelectedAvatarName.
                selectedPosition = position;

                if (listener != null) {
                    listener.onAvatarClick(position);
                }
            }
        });
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, since clicks check for
     * null first.
     */
    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView selectedFlagView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            // These IDs must exist in the item_setting_avatar layout, or the views stay null and
            // binding fails.
            avatarView = itemView.findViewById(R.id.iv_avatar);
            selectedFlagView = itemView.findViewById(R.id.iv_selected_flag);
        }
    }

    /**
     * Called with the clicked position after the adapter's selection state has been updated.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }
}

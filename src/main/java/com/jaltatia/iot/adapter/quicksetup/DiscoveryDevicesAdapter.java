/*
 * Lists devices found during discovery, mixing section titles with device rows whose view type
 * comes from each item's status: status 1 builds a device row, any other status builds a title row
 * marked as an accessibility heading. updateItems replaces the whole list and redraws it. A device
 * row picks a device wrapper to choose its icon, shows the model and MAC, and forwards taps on its
 * add icon to the DeviceSelectListener set through setListener. When TalkBack is on, tapping
 * anywhere on the row acts like tapping the add icon.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;
import app.category.DiscoveredDeviceInfo;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtdp.bean.TDPCameraDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and final; its contents change only through updateItems.
     */
    private final List<DiscoveredDeviceInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The status doubles as the view type, so it must match the check in onCreateViewHolder: 1
        // for devices, anything else for titles.
        return items.get(position).getStatus();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, so each holder binds whatever item sits at its position.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.bind(items.get(position));
        } else if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder itemViewHolder = (DeviceViewHolder) holder;
            itemViewHolder.bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device, parent, false);
            return new DeviceViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_title, parent, false);
            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .asHeading();
            return new TitleViewHolder(itemView);
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView deviceImage;
        private final TextView categoryText;
        private final TextView roomText;
        private final ImageView selectImage;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            deviceImage = itemView.findViewById(R.id.iv_device_image);
            categoryText = itemView.findViewById(R.id.tv_device_category);
            roomText = itemView.findViewById(R.id.tv_device_of_room);
            selectImage = itemView.findViewById(R.id.iv_device_select);
            // Production builds use the gray add icon and others the blue one; both are then
            // tinted with the theme's secondary text color.
            selectImage.setImageResource(ServiceKeys.isProduction()
                    ? R.mipmap.ic_add_gray
                    : R.mipmap.ic_blue_add);
            selectImage.setImageTintList(ColorStateList.valueOf(ThemeColors.getSecondaryTextColor(itemView.getContext())));
        }

        private void onSelectClicked(DiscoveredDeviceInfo item, View view) {
            // Reports the discovered device itself; with no listener set, the tap is dropped.
            if (listener != null) {
                listener.onDeviceSelected(item.getDiscoverDevice());
            }
        }

        /**
         * Spoken label for the row: the add word, then the model text already shown in
         * categoryText, then the formatted MAC, in that order.
         */
        private String buildAddLabel(String safeMac) {
            return AccessibilityUtilsKt.joinStrings(
                    itemView.getContext().getString(R.string.common_add),
                    categoryText.getText().toString(),
                    safeMac
            );
        }

        private void onItemClicked(DiscoveredDeviceInfo item, View view) {
            // Only with TalkBack on does a row tap do anything: it replays a click on the add icon
            // so a screen reader user can add the device by activating the whole row.
            if (AccessibilityUtilsKt.isTalkBackEnabled(itemView.getContext())
                    && item.getDiscoverDevice() != null) {
                selectImage.performClick();
            }
        }

        public void bind(DiscoveredDeviceInfo item) {
            BaseALIoTDevice baseDevice = null;
            // Chooses the wrapper used for the icon: a TDP camera becomes ALCameraDevice, any
            // other TDP device ALIoTDevice, and only when no TDP device exists is the Kasa UDP
            // device wrapped as ALKasaDevice; the cast requires that device to be a
            // DeviceContextImpl or null. With no discovered device, null is passed to the icon
            // helper.
            if (item.getDiscoverDevice() != null) {
                TDPIoTDevice tdpIoTDevice = item.getDiscoverDevice().getTdpIoTDevice();
                DeviceContextImpl kasaDevice = (DeviceContextImpl) item.getDiscoverDevice().getKasaUdpDevice();
                if (tdpIoTDevice instanceof TDPCameraDevice) {
                    baseDevice = new ALCameraDevice((TDPCameraDevice) tdpIoTDevice);
                } else if (tdpIoTDevice != null) {
                    baseDevice = new ALIoTDevice(tdpIoTDevice);
                } else if (kasaDevice != null) {
                    baseDevice = new ALKasaDevice(kasaDevice);
                }
            }
            DeviceIconUtils.setDeviceImage(deviceImage.getContext(), baseDevice, deviceImage);

            // Stays empty when there is no device, so the spoken label then carries no MAC.
            String displayMac = "";
            TPDiscoverDevice discoverDevice = item.getDiscoverDevice();
            if (discoverDevice != null) {
                String modelText = DeviceUtils.decorateModelName(discoverDevice.getDeviceModel());
                categoryText.setText(modelText);
                // The visible text shows the MAC through the mac_prefix format, while the spoken
                // label uses the ScheduleTimeFormat version built with ':'.
                roomText.setText(categoryText.getContext().getString(R.string.mac_prefix, discoverDevice.getMac()));
                displayMac = ScheduleTimeFormat.formatMacAddress(itemView.getContext(), discoverDevice.getMac(), ":");
            } else {
                // Cleared so a recycled holder does not keep an earlier device's text.
                categoryText.setText("");
                roomText.setText("");
            }
            // The click listener is only set when a device exists; otherwise any earlier
            // listener on a recycled holder is cleared.
            if (item.getDiscoverDevice() != null) {
                selectImage.setOnClickListener(view -> onSelectClicked(item, view));
            } else {
                selectImage.setOnClickListener(null);
            }
            // Copied into an effectively final local because the lambda below cannot capture
            // displayMac, which is reassigned above.
            String finalDisplayMac = displayMac;
            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .asButton()
                    .description(() -> buildAddLabel(finalDisplayMac));
            // Set on every bind, even for rows without a device, since onItemClicked checks for
            // one itself.
            itemView.setOnClickListener(view -> onItemClicked(item, view));
        }

    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }

        /**
         * Title rows use the item's device name as the header text.
         */
        public void bind(DiscoveredDeviceInfo it) {
            titleText.setText(it.getDeviceName());
        }
    }


    /**
     * Read at tap time, so it may be set after rows are bound.
     */
    private DeviceSelectListener listener;

    /**
     * 设置选项的监听
     */
    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择中的设备
     */
    public interface DeviceSelectListener {
        /**
         * @param info 设备的信息
         */
        void onDeviceSelected(@NonNull TPDiscoverDevice info);
    }

    /**
     * Copies the references from newItems into the owned list and redraws every row; passing null
     * makes addAll throw after the list has already been cleared.
     */
    public void updateItems(List<DiscoveredDeviceInfo> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}

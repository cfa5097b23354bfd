/*
 * Builds a grid of devices and groups, with a category title before each run, and tracks which
 * entries are selected in edit mode. setData maps device types to shared categories and inserts
 * NamedStatus titles into items. getItemViewType returns each entry's getValue(); 0 inflates a
 * TitleHolder and any other value a DeviceInfoHolder that uses this adapter as its callback.
 * Holder events come back through the DeviceInfoHolder.DeviceActionListener methods. Some are
 * passed on to the outer listener, while onDeviceOff and onDeviceSelected add to and remove from
 * selectedDevices. That map is keyed by each entry's description, which selectDevices and
 * removeDevices compare with Codec.md5Hex of the ids they receive.
 */
package com.jaltatia.iot.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.model.home.DeviceInfoHolder;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.model.home.TitleHolder;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.util2.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.PendingStatus;
import app.model2.Status;
import app.model2.NamedStatus;

import com.jaltatia.iot.model.home.DeviceActionListener;

public class RoomDeviceListAdapter extends RecyclerView.Adapter implements DeviceInfoHolder.DeviceActionListener {

    /**
     * Mixed rows in display order: NamedStatus titles followed by the PendingStatus entries of
     * their category. setData rebuilds it from scratch.
     */
    protected final List<Status> items;
    protected Context context;
    /**
     * Loaded once and handed to every DeviceInfoHolder, so all device cards share one rotation
     * animation with a constant-speed interpolator.
     */
    private final Animation animation;
    private DeviceActionListener listener;
    /**
     * Selection keyed by PendingStatus.getDescription(). A second put under the same description
     * replaces the earlier entry, so each key holds at most one item.
     */
    private final Map<String, PendingStatus> selectedDevices = new HashMap<>();
    private boolean editMode = false;
    private boolean checkboxVisible = true;
    private boolean switchVisible = true;
    protected boolean hideSingleTitle = false;

    public RoomDeviceListAdapter(Activity context) {
        this.context = context;
        items = new ArrayList<>();
        animation = AnimationUtils.loadAnimation(this.context, R.anim.anim_common_roate);
        animation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Maps a normalized type string to its category label. Any type not matched here, including
     * null or unknown strings, falls through to the plugs label. The camera and sensor branches
     * call methods on localDevice, so it must be non-null for those types.
     */
    protected static String getDeviceTypeName(Context context, String deviceType, BaseALIoTDevice localDevice) {
        EnumDeviceType enumDeviceType = EnumDeviceType.fromType(deviceType);
        if (EnumDeviceType.TAPO_BULB == enumDeviceType) {
            return context.getResources().getString(R.string.iot_bulbs);
        } else if (EnumDeviceType.TAPO_CAMERA == enumDeviceType) {
            // Cameras that isCameraWithModel accepts for this model are filed under doorbells
            // rather than cameras.
            if (DeviceTypeMatchersKt.isCameraWithModel(enumDeviceType, localDevice.getDeviceModel())) {
                return context.getResources().getString(R.string.iot_doorbells);
            } else {
                return context.getResources().getString(R.string.iot_cameras);
            }
        } else if (EnumDeviceType.TAPO_DOORBELL == enumDeviceType) {
            return context.getResources().getString(R.string.iot_doorbells);
        } else if (EnumDeviceType.TAPO_HUB == enumDeviceType) {
            return context.getResources().getString(R.string.iot_hubs);
        } else if (EnumDeviceType.TAPO_SENSOR == enumDeviceType) {
            // Sensors that DeviceModelUtils reports as single-tap switches are labelled as
            // switches.
            if (DeviceModelUtils.isSingleTapSwitch(localDevice)) {
                return context.getResources().getString(R.string.iot_switches);
            } else {
                return context.getResources().getString(R.string.iot_sensors);
            }
        } else if (EnumDeviceType.TAPO_SWITCH == enumDeviceType || EnumDeviceType.TAPO_REMODEL_KASA_SWITCH == enumDeviceType) {
            return context.getResources().getString(R.string.iot_switches);
        } else if (EnumDeviceType.TAPO_ENERGY == enumDeviceType) {
            return context.getResources().getString(R.string.iot_thermostats);
        } else if (EnumDeviceType.ROBOVAC == enumDeviceType) {
            return context.getResources().getString(R.string.iot_robot_vacuums);
        }
        return context.getResources().getString(R.string.iot_plugs);
    }

    @Override
    public void onDeviceOn(PendingStatus item) {
        if (this.listener != null) {
            this.listener.onDeviceOn(item);
        }
    }

    /**
     * Despite the name, this is the path by which a holder adds an item to the selection.
     * onDeviceSelected is the matching removal.
     */
    @Override
    public void onDeviceOff(PendingStatus item) {
        selectedDevices.put(item.getDescription(), item);
    }

    @Override
    public void onRemoveClick(PendingStatus item) {
        if (this.listener != null) {
            this.listener.onRemoveClick(item);
        }
    }

    /**
     * Leaving edit mode drops the whole selection. Either way, every row is rebound so holders can
     * show or hide their edit controls.
     */
    @Override
    public void onEditModeChanged(boolean isEditMode) {
        this.editMode = isEditMode;
        if (!editMode) {
            selectedDevices.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item whose description matches. Nothing happens if it was not selected.
     */
    @Override
    public void onDeviceSelected(PendingStatus data) {
        selectedDevices.remove(data.getDescription());
    }

    /**
     * Compares by value with containsValue, so it scans every selected entry and relies on
     * PendingStatus equality, not on the description key.
     */
    @Override
    public boolean isDeviceChecked(PendingStatus data) {
        return selectedDevices.containsValue(data);
    }

    @Override
    public void onPowerToggle(int pos, PendingStatus item, boolean toggle) {
        if (this.listener != null) {
            this.listener.onPowerToggle(pos, item, toggle);
        }
    }

    @Override
    public void onDeviceTapped(PendingStatus data) {
        if (this.listener != null) {
            this.listener.onDeviceTapped(data);
        }
    }

    /**
     * Reports only the count of selected entries to the outer listener, not the entries
     * themselves.
     */
    @Override
    public void onSelectionFinished() {
        if (this.listener != null) {
            this.listener.onSelectionCountChanged(selectedDevices.size());
        }
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Uses the hash of the label, group id or device id as a row id. Out-of-range positions, other
     * Status types and empty ids all give 0, so those rows share one id.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return 0;
        }

        String deviceId = "";
        Status item = items.get(position);
        if (item instanceof NamedStatus) {
            deviceId = ((NamedStatus) item).getLabel();
        } else if (item instanceof HomeGroupBean) {
            deviceId = ((HomeGroupBean) item).getGroupId();
        } else if (item instanceof LocalDeviceBean) {
            deviceId = ((LocalDeviceBean) item).getDeviceId();
        }
        return TextUtils.isEmpty(deviceId) ? 0 : deviceId.hashCode();
    }

    /**
     * The empty-list check keeps items.get from being called on an empty list. Otherwise the
     * entry's own getValue() is the view type, and onCreateViewHolder treats 0 as a title.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return 1;
        }
        return items.get(position).getValue();
    }

    /**
     * Each raw id is hashed with Codec.md5Hex to match the description keys. Ids that are not
     * selected are ignored, and a null or empty list returns without rebinding.
     */
    public void removeDevices(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (String deviceId : list) {
            selectedDevices.remove(Codec.md5Hex(deviceId));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh list, so callers can change it without touching the selection. Order follows
     * HashMap iteration and is not the display order.
     */
    public List<PendingStatus> getSelectedDevices() {
        return new ArrayList<>(selectedDevices.values());
    }

    /**
     * Casts the layout manager, so the RecyclerView must use a GridLayoutManager. An entry whose
     * isDefault() is true takes 2 spans, and any other entry takes 1.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).isDefault() ? 2 : 1;
            }
        });
    }

    /**
     * Binds only when the holder type and the entry type agree. A DeviceInfoHolder receives a
     * PendingStatus with this adapter as its callback, and a TitleHolder receives a NamedStatus.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceInfoHolder) {
            Status item = items.get(position);
            if (item instanceof PendingStatus) {
                PendingStatus info = (PendingStatus) item;
                ((DeviceInfoHolder) holder).bind(info, position, this);
            }
        } else if (holder instanceof TitleHolder) {
            Status item = items.get(position);
            if (item instanceof NamedStatus) {
                NamedStatus pendingStatus = (NamedStatus) item;
                ((TitleHolder) holder).bind(pendingStatus);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a category title, anything else a device card
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_devices_category_iot_typet_layout, parent, false);
            return new TitleHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info, parent, false);
            // checkboxVisible and switchVisible are read only here, so their setters affect
            // holders created afterwards.
            return new DeviceInfoHolder(context, view, animation, checkboxVisible, switchVisible);
        }
    }

    /**
     * True when any selected LocalDeviceBean or HomeGroupBean reports isAdded() as false. Other
     * PendingStatus types never count, and an empty selection gives false.
     */
    public boolean hasPendingDevice() {
        List<PendingStatus> list = new ArrayList<>(selectedDevices.values());
        if (list.isEmpty()) {
            return false;
        }
        for (PendingStatus status : list) {
            boolean needAddToDevice = false;
            if (status instanceof LocalDeviceBean) {
                LocalDeviceBean localDevice = (LocalDeviceBean) status;
                needAddToDevice = !localDevice.isAdded();
            } else if (status instanceof HomeGroupBean) {
                HomeGroupBean groupHomeBean = (HomeGroupBean) status;
                needAddToDevice = !groupHomeBean.isAdded();
            }

            if (needAddToDevice) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rebuilds items in the caller's order and adds a title the first time each category appears.
     * For example, [plug A, bulb B, plug C] becomes [Plugs, A, Bulbs, B, C], so later plugs are
     * not regrouped. Devices with a null getDevice() and groups with a null getGroupBean() are
     * skipped.
     */
    public void setData(List<PendingStatus> devices) {
        items.clear();

        // Records which categories already have a title. Device types and the "group" key share
        // this one map.
        Map<String, Boolean> categoryMap = new HashMap<>();
        if (devices != null && !devices.isEmpty()) {
            for (PendingStatus status : devices) {
                if (status instanceof LocalDeviceBean) {
                    LocalDeviceBean deviceInfo = (LocalDeviceBean) status;
                    if (deviceInfo.getDevice() != null) {
                        String deviceType = deviceInfo.getDevice().getDeviceType();

                        // Kasa and remodelled device types are grouped under the matching Tapo category
                        if (EnumDeviceType.KASA_CAMERA.getDeviceType().equals(deviceType)) {
                            deviceType = EnumDeviceType.TAPO_CAMERA.getDeviceType();
                        } else if (EnumDeviceType.KASA_BULB.getDeviceType().equals(deviceType)) {
                            deviceType = EnumDeviceType.TAPO_BULB.getDeviceType();
                        } else if (EnumDeviceType.KASA_HUB.getDeviceType().equals(deviceType) || EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType().equals(deviceType)) {
                            deviceType = EnumDeviceType.TAPO_HUB.getDeviceType();
                        } else if (EnumDeviceType.KASA_PLUG.getDeviceType().equals(deviceType) || EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType().equals(deviceType)) {
                            // Kasa plugs that DeviceTypeChecker reports as switches go under the
                            // switch category. Any other plug goes under plugs.
                            if (deviceInfo.getDevice() instanceof ALKasaDevice && devicetype.DeviceTypeChecker.isSwitch((ALKasaDevice) deviceInfo.getDevice())) {
                                deviceType = EnumDeviceType.TAPO_SWITCH.getDeviceType();
                            } else {
                                deviceType = EnumDeviceType.TAPO_PLUG.getDeviceType();
                            }
                        } else if (EnumDeviceType.TAPO_ENERGY.getDeviceType().equals(deviceType) || EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType().equals(deviceType)) {
                            deviceType = EnumDeviceType.TAPO_ENERGY.getDeviceType();
                        }

                        // The category label comes from the first device seen in that category,
                        // which matters for cameras and sensors whose label depends on the device
                        // model.
                        if (categoryMap.get(deviceType) == null) {
                            categoryMap.put(deviceType, true);
                            items.add(new NamedStatus(getDeviceTypeName(context, deviceType, deviceInfo.getDevice())));
                        }
                        items.add(status);
                    }
                } else if (status instanceof HomeGroupBean) {
                    if (((HomeGroupBean) status).getGroupBean() != null) {
                        if (categoryMap.get("group") == null) {
                            categoryMap.put("group", true);
                            items.add(new NamedStatus(context.getString(R.string.groups)));
                        }
                        items.add(status);
                    }
                }
            }
        }

        // With exactly one category, the only title is at index 0 and is removed unless
        // hideSingleTitle is set. With no devices the map is empty, so nothing is removed.
        if (categoryMap.size() == 1 && !hideSingleTitle) {
            items.remove(0);
        }

        notifyDataSetChanged();
    }

    /**
     * Adds entries whose description equals Codec.md5Hex of a given id. Ids already selected are
     * skipped, and ids with no matching row add nothing. Every row is then rebound.
     */
    public void selectDevices(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (String deviceId : list) {
            if (selectedDevices.containsKey(Codec.md5Hex(deviceId))) {
                continue;
            }

            for (Status status : items) {
                if (status instanceof PendingStatus) {
                    PendingStatus pendingStatus = (PendingStatus) status;
                    if (pendingStatus.getDescription().equals(Codec.md5Hex(deviceId))) {
                        selectedDevices.put(pendingStatus.getDescription(), pendingStatus);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect only for holders created after the call. It does not trigger a rebind.
     */
    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public void setHideSingleTitle(boolean hideSingleTitle) {
        this.hideSingleTitle = hideSingleTitle;
    }


    public void setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
    }
}

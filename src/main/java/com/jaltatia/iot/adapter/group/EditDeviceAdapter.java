/*
 * Lists devices with checkboxes so the user can pick devices to add to a group, keeping the picks
 * in a map keyed by device id. updateData (or setDevices) replaces the list, clears the picks and
 * works out how much room is left in the group. Each bound row decides whether its device can be
 * picked from the energy/trv mode rule and that remaining room. A tick and a row tap go through
 * the same checks. A refused pick is unticked and answered with a snackbar or a limit callback.
 * Every change reports the new selection size to SelectionListener, and getSelectedList hands the
 * picks back.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;
import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.widget.RippleCardView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Upper bounds on group size. updateData subtracts the devices already in the group from one
     * of these to get maxCount.
     */
    private static final int MAX_GENERIC_DEVICES_IN_GROUP = 32;

    private static final int MAX_TRV_DEVICES_IN_GROUP = 10;

    private Activity activity;

    private List<BaseALIoTDevice> devices = new ArrayList<>();

    /**
     * Picks keyed by device id, so picking the same device twice keeps one entry. Picks survive
     * scrolling because each bind restores the checkbox from this map.
     */
    private Map<String, BaseALIoTDevice> selectedDevices = new HashMap<>();

    /**
     * When false, maxCount is never checked and any number of devices may be picked.
     */
    private boolean limited = false;

    /**
     * Remaining room in the group, enforced only while limited is true.
     */
    private int maxCount = 0;

    /**
     * When true, isDisabledByRules lets every device through whatever its type.
     */
    private boolean bypassRules = false;

    private boolean trvMode;

    private SelectionListener selectionListener;

    public EditDeviceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Production builds inflate the alternative row layout. The holder looks up the same ids in
     * either layout, and bind allows the card to be missing.
     */
    private int getItemLayoutId() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_group_edit_device_kasa_style;
        } else {
            return R.layout.item_group_edit_device;
        }
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditDeviceViewHolder itemHolder = (EditDeviceViewHolder) holder;
        BaseALIoTDevice device = devices.get(position);
        itemHolder.bind(device, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        return new EditDeviceViewHolder(itemView);
    }

    public List<BaseALIoTDevice> getSelectedList() {
        // Returns a new list, in HashMap order rather than display order.
        return new ArrayList<>(selectedDevices.values());
    }

    public void updateData(List<BaseALIoTDevice> data, boolean limited, int inGroupDevicesCount,
                           boolean trvMode, boolean bypassRules) {
        this.bypassRules = bypassRules;
        this.trvMode = trvMode;
        devices.clear();
        if (data != null) {
            devices.addAll(data);
        }
        // The selection is reset on every reload, so picks from an earlier list never carry into
        // the new one.
        selectedDevices.clear();
        this.limited = limited;
        // Example: in trv mode with 3 devices already in the group, maxCount is 10 - 3 = 7; in
        // generic mode with 30, it is 32 - 30 = 2. A count below 0 or above the bound leaves
        // maxCount at its previous value.
        int defaultMaxCount = MAX_GENERIC_DEVICES_IN_GROUP;
        if (this.trvMode) {
            defaultMaxCount = MAX_TRV_DEVICES_IN_GROUP;
        }
        if (inGroupDevicesCount >= 0 && inGroupDevicesCount <= defaultMaxCount) {
            maxCount = defaultMaxCount - inGroupDevicesCount;
        }
        notifyDataSetChanged();
    }

    public void setDevices(List<BaseALIoTDevice> data, boolean trvMode, boolean bypassRules) {
        // Unlimited variant. Because limited is false, the 0 passed as the existing count only
        // sets maxCount to the full bound, which is then not checked.
        updateData(data, false, 0, trvMode, bypassRules);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Unticks the box and shows a message for 2000 ms. Which of the two messages is shown depends
     * on trvMode.
     */
    private void rejectSelection(TPCheckboxCompat checkbox) {
        checkbox.setChecked(false);
        if (trvMode) {
            TSnackbar.make(activity, R.string.group_device_cannot_be_added_with_trv, 2000)
                    .show();
        } else {
            TSnackbar.make(activity, R.string.group_trv_device_cannot_be_added_with_other_devices, 2000)
                    .show();
        }
    }

    /**
     * onSelectionCountChanged receives the map size after each checkbox change.
     * onSelectionLimitReached fires when a device that matches the mode is refused because
     * maxCount is used up.
     */
    public interface SelectionListener {
        void onSelectionCountChanged(int selectedCount);

        void onSelectionLimitReached();
    }

    private class EditDeviceViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameView;
        TextView locationView;
        ImageView plugIcon;
        TPCheckboxCompat checkbox;
        RippleCardView card;
        ImageView showIcon;

        EditDeviceViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.tv_device_name);
            locationView = view.findViewById(R.id.tv_home_location);
            plugIcon = view.findViewById(R.id.iv_home_plug_icon);
            checkbox = view.findViewById(R.id.cb_home_item);
            card = view.findViewById(R.id.cv_home_item_card);
            showIcon = view.findViewById(R.id.iv_device_show_icon);
        }

        // 当设备类型和已有设备不符合当前规则时，不允许勾选
        private boolean isDisabledByRules(BaseALIoTDevice device) {
            if (bypassRules) {
                return false;
            }
            // XOR rule: unless bypassRules is set, an energy device can be picked only in trv
            // mode, and a non-energy device only outside it. For example, isEnergy true with
            // trvMode false gives true, so the row is disabled.
            return device.isEnergy() ^ trvMode;
        }

        /**
         * 无障碍服务相关
         */
        private void setupAccessibility() {
            // TalkBack 打开时，不允许点击复选框
            if (AccessibilityUtilsKt.isTalkBackEnabled(activity)) {
                // 不允许点击
                checkbox.setClickable(false);
            }

            AccessibilityUtilsKt.markImportantForAccessibility(rootView);

            // The whole row is announced as one button. Its checked state and description are read
            // on demand from the checkbox and the text views.
            AccessibilityUtilsKt.defaultDelegate(rootView)
                    .asButton()
                    .checkedState(this::getCheckedState)
                    .description(this::getAccessibilityText);
        }

        @NonNull
        private Boolean getCheckedState() {
            return checkbox.isChecked();
        }

        @NonNull
        private String getAccessibilityText() {
            return AccessibilityUtilsKt.joinTextViews(nameView, locationView);
        }

        public void bind(BaseALIoTDevice device, int position) {
            nameView.setText(DeviceIconUtils.getDeviceTypeName(activity,
                    device.getDeviceType(),
                    device.getDeviceName(),
                    device.getDeviceModel()));
            DeviceIconUtils.setDeviceImage(activity, device, plugIcon);
            locationView.setText(DeviceIconUtils.getDeviceRoomText(activity, device));
            showIcon.setImageResource(R.mipmap.home_item_share_device);
            showIcon.setVisibility(device.isUserRoleTypeDevice() ? View.VISIBLE : View.INVISIBLE);

            // The card is optional. When present, it gets a 2dp elevation and a white background
            // on each bind.
            if (card != null) {
                card.setCardElevation(DensityUtils.dpToPx(activity, 2f));
                card.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }

            //不满足添加条件的设备无法选择
            if (isDisabledByRules(device)) {
                // Disabled rows are dimmed to 40% alpha and use the secondary text colour, but
                // they can still be tapped. The checks in the two listeners are what refuse the
                // pick.
                plugIcon.setAlpha(0.4f);
                checkbox.setAlpha(0.4f);
                nameView.setTextColor(ThemeColors.getSecondaryTextColor(activity));
                locationView.setTextColor(ThemeColors.getSecondaryTextColor(activity));
            } else {
                plugIcon.setAlpha(1f);
                checkbox.setAlpha(1f);
                nameView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                locationView.setTextColor(ThemeColors.getSecondaryTextColor(activity));
            }

            // Set before the restoring setChecked below, so that call goes through this row's
            // listener and not one still tied to the device this holder showed earlier.
            checkbox.setOnCheckedChangeListener(new TPCheckboxCompat.OnUserCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean isUserSet) {
                    if (isUserSet) {
                        if (isChecked) {
                            // The limit is checked before the type rule. With the group full, a
                            // device of the wrong type still gets the type message, while a
                            // matching device triggers onSelectionLimitReached.
                            if (limited && selectedDevices.size() >= maxCount) {
                                checkbox.setChecked(false);
                                if (device.isEnergy() != trvMode) {
                                    EditDeviceAdapter.this.rejectSelection(checkbox);

                                } else if (selectionListener != null) {
                                    selectionListener.onSelectionLimitReached();
                                }
                            } else if (isDisabledByRules(device)) {
                                //不满足添加条件的设备无法选择
                                checkbox.setChecked(false);
                                EditDeviceAdapter.this.rejectSelection(checkbox);
                            } else {
                                selectedDevices.put(device.getDeviceId(), device);
                            }
                        } else {
                            selectedDevices.remove(device.getDeviceId());
                        }
                    }
                    // Reported on every change, whether or not isUserSet is true.
                    if (selectionListener != null) {
                        selectionListener.onSelectionCountChanged(selectedDevices.size());
                    }
                }
            });
            // Restores the tick from the selection map, since a recycled holder would otherwise
            // keep the previous row's state.
            checkbox.setChecked(selectedDevices.containsKey(device.getDeviceId()));

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles first and then reads the new state. The same limit and rule checks
                    // as the checkbox listener run here, so a row tap and a direct tick end the
                    // same way.
                    checkbox.setChecked(!checkbox.isChecked());
                    if (checkbox.isChecked()) {
                        if (limited && selectedDevices.size() >= maxCount) {
                            checkbox.setChecked(false);
                            if (device.isEnergy() != trvMode) {
                                EditDeviceAdapter.this.rejectSelection(checkbox);

                            } else if (selectionListener != null) {
                                selectionListener.onSelectionLimitReached();
                            }
                        } else if (isDisabledByRules(device)) {
                            //不满足添加条件的设备无法选择
                            checkbox.setChecked(false);
                            EditDeviceAdapter.this.rejectSelection(checkbox);
                        } else {
                            selectedDevices.put(device.getDeviceId(), device);
                        }
                    } else {
                        selectedDevices.remove(device.getDeviceId());
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionCountChanged(selectedDevices.size());
                    }
                }
            });

            setupAccessibility();
        }
    }

}

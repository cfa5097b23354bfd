/*
 * Shows groupable devices in a RecyclerView as titled category sections and lets the user select
 * several of them for a group. setDevices sorts the input into ordered buckets, each after a title
 * row, and the adapter renders three row kinds: device (type 1), title (type 0) and description
 * (type 2). The selection lives in selectedDevices together with energyMode, which the first
 * selected device fixes. While anything is selected, rows whose energy flag differs from that mode
 * are dimmed and reject checks with a snackbar. The checkbox listener and the row click both
 * enforce the capacity and mode rules and report the count through SelectionListener; a full
 * refresh runs when the selection goes from empty to non-empty or back, so every row rebinds under
 * the new mode.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.model.DeviceType;
import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.widget.RippleCardView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateEditDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Flat display list in which title, device and description rows are interleaved; setDevices
     * rebuilds it.
     */
    private List<devicelist.DeviceListItem> items = new ArrayList<>();
    /**
     * Selection keyed by device ID, so selecting the same device again overwrites its entry and
     * never raises the count; setDevices does not clear it, so a selection survives a reload.
     */
    private Map<String, BaseALIoTDevice> selectedDevices = new HashMap<>();
    private Activity activity;
    /**
     * Bound to the main looper in the constructor, so posted refreshes run on the UI thread after
     * the current callback returns.
     */
    private Handler handler;
    private String preselectedDeviceId;
    /**
     * Whether the current selection is energy devices; it is only consulted as a mode while
     * selectedDevices is non-empty and is reset by the next first selection.
     */
    private boolean energyMode;
    private SelectionListener listener;

    /**
     * Production builds use their own layout variant for each row kind; this one is the
     * description row.
     */
    private int getDescriptionLayout() {
        if (ServiceKeys.isProduction()) {
            return R.layout.group_item_description_kasa;
        }
        return R.layout.group_item_description;
    }

    private int getDeviceLayout() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_group_edit_device_kasaui;
        }
        return R.layout.item_group_edit_device;
    }

    private int getTitleLayout() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_group_list_title_kasa;
        }
        return R.layout.item_list_title;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public CreateEditDeviceAdapter(Activity activity) {
        this.activity = activity;
        // Refreshes posted here run after the current checkbox callback returns.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row with a device is type 1; otherwise a non-null description makes it type 2 and
        // anything else is a type 0 title.
        if (items.get(position).getDevice() != null) {
            return 1;
        } else if (items.get(position).getDescription() != null) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Production layouts return before the span lookup is installed, so their layout manager
        // keeps its default spans.
        if (ServiceKeys.isProduction()) {
            return;
        }
        // In non-production builds this cast requires the RecyclerView to already have a
        // GridLayoutManager; any other manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Device cells take one span while titles and descriptions take two, which is a
                // full row when the grid has two columns.
                if (getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((DeviceViewHolder) holder).bind(items.get(position).getDevice(), position);
        } else if (getItemViewType(position) == 0) {
            ((TitleViewHolder) holder).setTitle(items.get(position).getTitle());
            // Only section titles are marked as accessibility headings; description rows share the
            // holder but are not.
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asHeading();
        } else {
            ((TitleViewHolder) holder).setTitle(items.get(position).getDescription());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(getDeviceLayout(), parent, false));
        } else if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(getTitleLayout(), parent, false));
        } else {
            // Description rows reuse TitleViewHolder, so the description layout must also contain
            // tv_title.
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(getDescriptionLayout(), parent, false));
        }
    }

    /**
     * Returns a copy, so callers can change it without touching the selection; order follows the
     * HashMap and is not the display order.
     */
    public List<BaseALIoTDevice> getSelectedDeviceList() {
        return new ArrayList<>(selectedDevices.values());
    }

    public void setDevices(List<BaseALIoTDevice> devices) {
        // The old rows are dropped first, so a null argument leaves the list empty and still
        // notifies.
        items.clear();
        if (devices != null) {
            List<devicelist.DeviceListItem> plugList = new ArrayList<>();
            List<devicelist.DeviceListItem> bulbList = new ArrayList<>();
            List<devicelist.DeviceListItem> veldeRixList = new ArrayList<>();
            List<devicelist.DeviceListItem> switchList = new ArrayList<>();
            List<devicelist.DeviceListItem> energyList = new ArrayList<>();
            List<devicelist.DeviceListItem> otherList = new ArrayList<>();
            List<devicelist.DeviceListItem> extenderList = new ArrayList<>();
            List<devicelist.DeviceListItem> comingSoonList = new ArrayList<>();
            String KEY_TITLE_PLUGS = activity.getString(R.string.iot_plugs);
            String KEY_TITLE_BULBS = activity.getString(R.string.iot_bulbs);
            String KEY_TITLE_SWITCHS = activity.getString(R.string.iot_switches);
            String KEY_TITLE_LIGHT_STRIPS = activity.getString(R.string.iot_light_strips);
            String KEY_TITLE_ENERGY_DEVICE = activity.getString(R.string.iot_thermostats);
            String KEY_TITLE_EXTENDER = activity.getString(R.string.wifi_extender);
            String KEY_TITLE_OTHER = activity.getString(R.string.group_local_devices);
            String KEY_TITLE_COMING_SOON = activity.getString(R.string.group_devices_coming);

            // The checks below run in a fixed order and each match ends with continue, so a device
            // joins at most one bucket. Example: a plug and a bulb yield four rows: plugs title,
            // the plug, bulbs title, the bulb.
            for (Iterator<BaseALIoTDevice> iterator = devices.iterator(); iterator.hasNext(); ) {
                final BaseALIoTDevice device = iterator.next();
                // Null entries and devices that cannot join a group are skipped entirely.
                if (device == null || !device.isSupportGroup()) {
                    continue;
                }
                // Devices without cloud support never reach the category checks; unavailable ones
                // go to the local section, the rest to the coming-soon section.
                if (!device.isSupportIoTCloud()) {
                    if (GroupUtils.isDeviceUnavailable(device)) {
                        otherList.add(new devicelist.DeviceListItem(device, KEY_TITLE_OTHER, null));
                    } else {
                        comingSoonList.add(new devicelist.DeviceListItem(device, KEY_TITLE_OTHER, null));
                    }
                    continue;
                }
                // Kasa plugs reporting a switch or dimmer type are sorted by the checks below
                if (device.isTapoProtocolPlug() || (device.isKasaPlug()
                        && !(DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) == DeviceType.SMART_SWITCH
                        || DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) == DeviceType.SMART_DIMMER))) {
                    // The casts in this condition and the switch check rely on devices passing
                    // those type checks being ALKasaDevice instances.
                    plugList.add(new devicelist.DeviceListItem(device, KEY_TITLE_PLUGS, null));
                    continue;
                }
                if (device.isTapoBulb() || device.isKasaBulb()) {
                    // Light strips are a subset of bulbs and are split out before the plain bulb
                    // bucket.
                    if (device.isTapoVeldeRix() || device.isKasaVeldeRix()) {
                        veldeRixList.add(new devicelist.DeviceListItem(device, KEY_TITLE_LIGHT_STRIPS, null));
                    } else {
                        bulbList.add(new devicelist.DeviceListItem(device, KEY_TITLE_BULBS, null));
                    }
                    continue;
                }
                // Switch and dimmer context types excluded from the plug bucket land here.
                if (device.isTapoProtocolSwitch() || ((device.isKasa() && (DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) == DeviceType.SMART_SWITCH
                        || DeviceType.getDeviceTypeFrom(((ALKasaDevice) device).getDeviceContext()) == DeviceType.SMART_DIMMER)))) {
                    switchList.add(new devicelist.DeviceListItem(device, KEY_TITLE_SWITCHS, null));
                    continue;
                }
                if (device.isKasaREPlug()) {
                    extenderList.add(new devicelist.DeviceListItem(device, KEY_TITLE_EXTENDER, null));
                    continue;
                }
                // A device that matches none of these checks and is not an energy device is
                // dropped from the list.
                if (device.isEnergy()) {
                    energyList.add(new devicelist.DeviceListItem(device, KEY_TITLE_ENERGY_DEVICE, null));
                }
            }
            // Sections are emitted in this fixed order, and an empty bucket gets no title row.
            if (!plugList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_PLUGS, null));
                items.addAll(plugList);
            }
            if (!bulbList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_BULBS, null));
                items.addAll(bulbList);
            }
            if (!veldeRixList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_LIGHT_STRIPS, null));
                items.addAll(veldeRixList);
            }
            if (!switchList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_SWITCHS, null));
                items.addAll(switchList);
            }
            if (!energyList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_ENERGY_DEVICE, null));
                items.addAll(energyList);
            }
            if (!extenderList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_EXTENDER, null));
                items.addAll(extenderList);
            }
            if (!otherList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_OTHER, null));
                items.addAll(otherList);
                // Adds an explanatory row after the local-only devices; its non-null description
                // makes it render as type 2.
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_OTHER, activity.getString(R.string.group_local_devices_content)));
            }
            if (!comingSoonList.isEmpty()) {
                items.add(new devicelist.DeviceListItem(null, KEY_TITLE_COMING_SOON, null));
                items.addAll(comingSoonList);
            }
        }
        // Rebinds every row even when nothing changed.
        notifyDataSetChanged();
    }

    public void setPreselectedDeviceId(String preselectedDeviceId) {
        this.preselectedDeviceId = preselectedDeviceId;
    }

    /**
     * Binds one device row; the three branches of bind decide whether the row is unavailable, in
     * conflict with the current mode, or selectable.
     */
    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;
        TextView locationView;
        ImageView iconView;
        TPCheckboxCompat checkBox;
        RippleCardView cardView;
        ImageView shareIconView;

        DeviceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameView = itemView.findViewById(R.id.tv_device_name);
            this.locationView = itemView.findViewById(R.id.tv_home_location);
            this.iconView = itemView.findViewById(R.id.iv_home_plug_icon);
            this.checkBox = itemView.findViewById(R.id.cb_home_item);
            this.cardView = itemView.findViewById(R.id.cv_home_item_card);
            this.shareIconView = itemView.findViewById(R.id.iv_device_show_icon);
        }

        /**
         * Called after bind has set the name, location and checked state, so the spoken text
         * matches the bound row.
         */
        private String getAccessibilityDescription() {
            return AccessibilityUtilsKt.joinStrings(nameView.getText().toString(), locationView.getText().toString(), ResourceUtils.getString(checkBox.isChecked() ? R.string.hint_selected : R.string.hint_not_selected));
        }

        public void bind(BaseALIoTDevice device, int position) {
            nameView.setText(DeviceIconUtils.getDeviceTypeName(activity, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));
            DeviceIconUtils.setDeviceImage(activity, device, iconView);
            locationView.setText(DeviceIconUtils.getDeviceRoomText(activity, device));

            // The share icon is optional because not every device layout has it; INVISIBLE keeps
            // its space so the row does not shift.
            if (shareIconView != null) {
                shareIconView.setImageResource(R.mipmap.home_item_share_device);
                shareIconView.setVisibility(device.isUserRoleTypeDevice() ? View.VISIBLE : View.INVISIBLE);
            }

            // Unavailable or cloud-less devices are greyed out and lose their checkbox, so the row
            // click below does nothing for them.
            if (GroupUtils.isDeviceUnavailable(device) || !device.isSupportIoTCloud()) {
                if (!ServiceKeys.isProduction()) {
                    cardView.setCardElevation(0);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.color_F9F9F9));
                }
                nameView.setTextColor(activity.getResources().getColor(R.color.color_home_offline));
                locationView.setTextColor(activity.getResources().getColor(R.color.color_home_offline));
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);
            } else if (selectedDevices.size() != 0 && device.isEnergy() ^ energyMode) {
                if (!ServiceKeys.isProduction()) {
                    cardView.setCardElevation(0);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.color_F9F9F9));
                }
                iconView.setAlpha(0.4f);
                checkBox.setAlpha(0.4f);
                nameView.setTextColor(activity.getResources().getColor(R.color.color_home_offline));
                locationView.setTextColor(activity.getResources().getColor(R.color.color_home_offline));
                checkBox.setVisibility(View.VISIBLE);
                // Installed before setChecked so a recycled holder's previous listener, bound to
                // another device, cannot react to the reset below.
                checkBox.setOnCheckedChangeListener(new TPCheckboxCompat.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
                        if (fromUser && isChecked) {
                            showConflictWarning(checkBox);
                        }
                    }
                });
                // Conflict rows are always shown unchecked, even if the device is in the
                // selection.
                checkBox.setChecked(false);
                checkBox.setEnabled(true);
                itemView.setEnabled(true);
            } else {
                // Resets alpha and visibility that a previous conflict or unavailable binding may
                // have left on this recycled view.
                checkBox.setAlpha(1f);
                checkBox.setVisibility(View.VISIBLE);
                // Activated state reflects on/off and alpha reflects online status only in this
                // branch.
                iconView.setActivated(device.isDeviceOn());
                if (device.isOnline()) {
                    iconView.setAlpha(1f);
                } else {
                    iconView.setAlpha(0.4f);
                }
                if (!ServiceKeys.isProduction()) {
                    cardView.setCardElevation(DensityUtils.dp2px(activity, 2f));
                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.selector_home_long_click_off, null), null, null, null);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
                    nameView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                    locationView.setTextColor(activity.getResources().getColor(R.color.color_home_location_off));
                } else {
                    nameView.setTextColor(activity.getResources().getColor(R.color.kasa_home_device_name_color));
                    locationView.setTextColor(ThemeColors.getSecondaryTextColor(activity));
                    checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.selector_kasa_home_long_click_off, null), null, null, null);
                }
                // Replaces any previous listener before setChecked further down, for the same
                // recycled-holder reason as above.
                checkBox.setOnCheckedChangeListener(new TPCheckboxCompat.OnCheckedChangeListener() {
                    private void refreshOnAdd() {
                        notifyDataSetChanged();
                    }

                    private void refreshOnRemove() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
                        // Programmatic changes skip the selection update but still reach the count
                        // callback at the end.
                        if (fromUser) {
                            if (isChecked) {
                                // group size limit: 10 for energy devices, 32 otherwise
                                int maxCapacity = energyMode ? 10 : 32;
                                // At the limit the check is undone; a mode mismatch shows the
                                // conflict warning, otherwise the listener is told the limit was
                                // reached. Example: 32 non-energy devices selected, checking a
                                // 33rd calls onSelectionLimitReached(false).
                                if (selectedDevices.size() >= maxCapacity) {
                                    checkBox.setChecked(false);
                                    if (device.isEnergy() != energyMode) {
                                        showConflictWarning(checkBox);
                                    } else if (listener != null) {
                                        listener.onSelectionLimitReached(energyMode);
                                    }
                                } else {
                                    // The first selection fixes energyMode, which changes which
                                    // other rows are in conflict, so all rows must rebind.
                                    if (selectedDevices.size() == 0) {
                                        energyMode = device.isEnergy();
                                        selectedDevices.put(device.getDeviceId(), device);
                                        // refresh after the current check change has been handled
                                        handler.post(() -> refreshOnAdd());
                                    } else {
                                        // Later selections must match the mode fixed by the first
                                        // one.
                                        if (device.isEnergy() ^ energyMode) {
                                            showConflictWarning(checkBox);
                                        } else {
                                            selectedDevices.put(device.getDeviceId(), device);
                                        }
                                    }
                                }
                            } else {
                                // Removing the last device lifts the mode restriction, so every
                                // row is refreshed back to selectable.
                                selectedDevices.remove(device.getDeviceId());
                                if (selectedDevices.size() == 0) {
                                    // refresh after the current check change has been handled
                                    handler.post(() -> refreshOnRemove());
                                }
                            }
                        }
                        // Reports the count after every change, including ones where nothing was
                        // added.
                        if (listener != null) {
                            listener.onSelectionCountChanged(selectedDevices.size());
                        }
                    }
                });
                // The preselected device is forced into the selection on each bind, fixes
                // energyMode, and is disabled so the user cannot remove it.
                if (preselectedDeviceId != null && preselectedDeviceId.equals(device.getDeviceId())) {
                    selectedDevices.put(device.getDeviceId(), device);
                    energyMode = device.isEnergy();
                    checkBox.setEnabled(false);
                    itemView.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                    itemView.setEnabled(true);
                }
                // Shows the stored selection state, so a recycled row displays its own device's
                // state rather than the previous one.
                checkBox.setChecked(selectedDevices.containsKey(device.getDeviceId()));
            }

            // Runs for all three branches, after the checkbox state is final.
            AccessibilityUtilsKt.defaultDelegate(itemView).withClassName(getAccessibilityDescription());

            // The checkbox is hidden from accessibility so the row is the single focus and click
            // target.
            checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Row clicks flip the checkbox and repeat the capacity and mode rules of the checkbox
            // listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.getVisibility() != View.GONE) {
                        // The toggle happens first, so isChecked below is already the new state.
                        checkBox.setChecked(!checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            // Same limit as the checkbox path: 10 in energy mode, 32 otherwise.
                            int maxCapacity = energyMode ? 10 : 32;
                            if (selectedDevices.size() >= maxCapacity) {
                                checkBox.setChecked(false);
                                if (device.isEnergy() != energyMode) {
                                    showConflictWarning(checkBox);
                                } else if (listener != null) {
                                    listener.onSelectionLimitReached(energyMode);
                                }
                            } else {
                                if (selectedDevices.size() == 0) {
                                    energyMode = device.isEnergy();
                                    selectedDevices.put(device.getDeviceId(), device);
                                    // Unlike the checkbox path, this refresh runs immediately
                                    // instead of being posted.
                                    notifyDataSetChanged();
                                } else {
                                    if (device.isEnergy() ^ energyMode) {
                                        checkBox.setChecked(false);
                                        showConflictWarning(checkBox);
                                    } else {
                                        selectedDevices.put(device.getDeviceId(), device);
                                    }
                                }
                            }
                        } else {
                            selectedDevices.remove(device.getDeviceId());
                            if (selectedDevices.size() == 0) {
                                notifyDataSetChanged();
                            }
                        }
                        // Announces the new count, picking the plural string when more than one
                        // device is selected.
                        AccessibilityUtilsKt.announceAccessibilityEvent(itemView,
                                selectedDevices.size() > 1 ? activity.getResources().getString(R.string.home_toolbar_selected_with_number, selectedDevices.size())
                                        : activity.getResources().getString(R.string.home_toolbar_selected_with_number_one, selectedDevices.size()));

                        if (listener != null) {
                            listener.onSelectionCountChanged(selectedDevices.size());
                        }
                    }
                }
            });
        }
    }

    /**
     * Unchecks the box first, then picks the message from the current mode, shown with a duration
     * of 2000.
     */
    private void showConflictWarning(TPCheckboxCompat checkBox) {
        checkBox.setChecked(false);
        // In energy mode the rejected device is a non-energy one; otherwise it is an energy device
        // being mixed with other devices.
        if (energyMode) {
            TSnackbar.make(activity, R.string.group_device_cannot_be_added_with_trv, 2000).show();
        } else {
            TSnackbar.make(activity, R.string.group_trv_device_cannot_be_added_with_other_devices, 2000).show();
        }
    }

    /**
     * Shared by title and description rows; both only set the text of tv_title.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.tv_title);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    /**
     * Callbacks to the host screen, delivered from the checkbox listener and the row click.
     */
    public interface SelectionListener {
        /**
         * Called when a matching device is rejected because the selection is full; the flag tells
         * whether the 10 or the 32 limit applied.
         */
        void onSelectionLimitReached(boolean isEnergyMode);
        /**
         * Receives the selection size after each change, including programmatic checkbox changes
         * during bind.
         */
        void onSelectionCountChanged(int count);
    }
}

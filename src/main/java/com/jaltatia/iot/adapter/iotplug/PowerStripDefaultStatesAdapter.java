/*
 * Lists the outlets of a power strip, labels each row with its default power-on state, and opens
 * the default-states screen for the tapped device. bind reads the states from the device's local
 * IoTPowerStripDevice when it is one. setStateLabel then turns those states into text by a rule
 * that depends on the device type. The adapter keeps its own copy of the device list, which
 * setItems fills.
 */
package com.jaltatia.iot.adapter.iotplug;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.LayoutPowerStripDefaultStatesItemBinding;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity;
import com.jaltatia.iot.widget.trv.ItemSettingLayout3;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.logging2.AppLog;
import app.util2.Codec;

import java.util.ArrayList;
import java.util.List;

public class PowerStripDefaultStatesAdapter extends RecyclerView.Adapter<PowerStripDefaultStatesAdapter.DefaultStateViewHolder> {
    /**
     * Own copy of the devices; setItems replaces its contents.
     */
    private final List<BaseALIoTDevice> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DefaultStateViewHolder holder, final int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the lookup finds the device now at this
                // row; if the row has no position the lookup throws, and the exception is logged
                // instead of crashing the app.
                int adapterPosition = holder.getBindingAdapterPosition();
                try {
                    BaseALIoTDevice device = items.get(adapterPosition);
                    startSettingsActivity(holder.itemView, device);
                } catch (Exception e) {
                    AppLog.logErrorWithThrowable("PowerStrip", e, "PowerStripDefaultStates no device");
                }

            }
        });
        // Marks the row as a button for accessibility services.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton();
    }

    @Override
    public PowerStripDefaultStatesAdapter.DefaultStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_power_strip_default_states_item, parent, false);
        return new DefaultStateViewHolder(view);
    }

    public void setItems(List devices) {
        items.clear();
        // devices must not be null, since ArrayList.addAll throws on null.
        items.addAll(devices);
        notifyDataSetChanged();
    }

    // One default-states screen serves both: plugs get the power-on setting, bulbs the default state
    private void startSettingsActivity(View itemView, BaseALIoTDevice device) {
        Intent intent = new Intent(itemView.getContext(), TapoIoTDefaultStatesActivity.class);
        // The screen receives the MD5 hex of the device id under "device_id_md5", not the raw id.
        intent.putExtra("device_id_md5", Codec.md5Hex(device.getDeviceId()));
        itemView.getContext().startActivity(intent);
    }

    private static void setStateLabel(ItemSettingLayout3 itemView, String deviceType, DefaultStatesBean statesBean) {
        // Both plug types follow one rule. No states, or states of the LAST_STATES type, show the
        // last-on-state text. Otherwise the light state's on flag picks on or off, and a missing
        // light state again gives the last-on-state text.
        if (TextUtils.equals(deviceType, EnumDeviceType.TAPO_PLUG.getDeviceType()) || TextUtils.equals(deviceType, EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType())) {
            if (statesBean != null && !EnumPowerOnState.LAST_STATES.getType().equals(statesBean.getType())) {
                if (statesBean.getLightState() != null) {
                    if (statesBean.getLightState().isOn()) {
                        itemView.setItemLeftInfoTv(itemView.getContext().getString(R.string.status_on));
                    } else {
                        itemView.setItemLeftInfoTv(itemView.getContext().getString(R.string.status_off));
                    }
                } else {
                    itemView.setItemLeftInfoTv(itemView.getContext().getString(R.string.last_on_state));
                }
            } else {
                itemView.setItemLeftInfoTv(itemView.getContext().getString(R.string.last_on_state));
            }
        } else if (TextUtils.equals(deviceType, EnumDeviceType.TAPO_BULB.getDeviceType()) && statesBean != null && statesBean.getLightState() != null && statesBean.getLightState().getBrightness() != null) {
            if (TextUtils.equals(statesBean.getType(), "custom")) {
                // With type "custom" and brightness 80, the label reads "80%".
                itemView.setItemLeftInfoTv(String.format("%s%%", new Object[]{statesBean.getLightState().getBrightness()}));
            } else {
                itemView.setItemLeftInfoTv(ResourceUtils.getString(R.string.last_on_state));
            }
        }
    }

    class DefaultStateViewHolder extends RecyclerView.ViewHolder {
        private final LayoutPowerStripDefaultStatesItemBinding binding;

        public DefaultStateViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(BaseALIoTDevice device) {
            DefaultStatesBean statesBean = null;
            // Only IoTPowerStripDevice supplies default states here; for any other local device
            // statesBean stays null, which plugs show as the last-on-state text and bulbs as no
            // label.
            if (device.getLocalIoTDevice() instanceof IoTPowerStripDevice) {
                statesBean = ((IoTPowerStripDevice) device.getLocalIoTDevice()).getDefaultStates();
            }
            PowerStripDefaultStatesAdapter.setStateLabel(binding.defaultStatesItem, device.getDeviceType(), statesBean);
            // The title hint is the device's display name, resolved with the row's context.
            binding.defaultStatesItem.setItemTitleHint(DeviceIconUtils.getDeviceDisplayName(binding.getRoot().getContext(), device));
        }
    }
}

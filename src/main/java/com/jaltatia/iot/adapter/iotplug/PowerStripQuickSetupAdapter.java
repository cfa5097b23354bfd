/*
 * Lists the child devices of a power strip during quick setup and reports row taps to an item
 * click listener. Each row shows an avatar, a name and, except for bulbs, a type label. Each row
 * also gets an accessibility description built from the name and, for devices other than bulbs,
 * the same type label.
 */
package com.jaltatia.iot.adapter.iotplug;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.databinding.LayoutPowerStripQsItemBinding;
import com.jaltatia.iot.viewmodel.quicksetup.powerstrip.PowerStripQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import listener.OnItemClickListener;

import java.util.List;

public class PowerStripQuickSetupAdapter extends  RecyclerView.Adapter<PowerStripQuickSetupAdapter.QuickSetupViewHolder> {

    private List items;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    OnItemClickListener itemClickListener;

    public PowerStripQuickSetupAdapter(List items) {
        // Keeps the caller's list itself; items must not be null, since getItemCount calls size on
        // it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(QuickSetupViewHolder holder, int position) {
        holder.bind((PowerStripQuickSetupViewModel.ChildDeviceInfo) items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the holder's position at tap time, which can differ from the bound
                    // position after the list changes.
                    itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

        PowerStripQuickSetupViewModel.ChildDeviceInfo childDeviceInfo = (PowerStripQuickSetupViewModel.ChildDeviceInfo)items.get(position);
        if (childDeviceInfo != null) {
            // Bulbs are announced by name only, other devices also by their type
            boolean isBulb = TextUtils.equals(childDeviceInfo.getType(), EnumDeviceType.TAPO_BULB.getDeviceType());
            // The description is given as a lambda, so the text is built when accessibility asks
            // for it; for a bulb the type part is an empty string.
            AccessibilityActions.setDescriptionAndHint(holder.itemView, () -> {
                return AccessibilityUtilsKt.joinStrings(childDeviceInfo.getName(), isBulb ? "" : DeviceUtils2.getDeviceDisplayName(childDeviceInfo.getType(), childDeviceInfo.getPosition()));
            }, null, Button.class.getName());
        }


    }

    @Override
    public QuickSetupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutPowerStripQsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_power_strip_qs_item, parent, false);
        return new QuickSetupViewHolder(binding);
    }

    public void setListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    class QuickSetupViewHolder extends RecyclerView.ViewHolder {
        private LayoutPowerStripQsItemBinding binding;

        public QuickSetupViewHolder(LayoutPowerStripQsItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(PowerStripQuickSetupViewModel.ChildDeviceInfo item) {
            boolean isBulb = TextUtils.equals(item.getType(), EnumDeviceType.TAPO_BULB.getDeviceType());
            // Both switch device types count as plugs when the avatar is picked.
            boolean isPlug = TextUtils.equals(item.getType(), EnumDeviceType.TAPO_SWITCH.getDeviceType()) || TextUtils.equals(item.getType(), EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType());
            final int resId = DeviceUtils2.resolveAvatarResWithSwitch(item.getAvatar(), item.getModel(), item.getSpecs(), isBulb, isPlug);
            binding.iconImage.setImageResource(resId);
            binding.nameText.setText(item.getName());
            // For bulbs the type text is still set below and only hidden.
            binding.typeText.setVisibility(isBulb ? View.GONE : View.VISIBLE);
            String deviceTypeName = DeviceUtils2.getDeviceDisplayName(item.getType(), item.getPosition());
            binding.typeText.setText(deviceTypeName);
        }
    }
}

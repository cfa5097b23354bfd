/*
 * Lets the user exchange the hardware slots of two outlets of a power strip. onViewCreated binds
 * the swap page, draws the strip's top and bottom, and adds one clickable slot view per child
 * device. Taps go to onSlotClicked, which updates pickedSlots and redraws each slot's icon and
 * highlight from slotInfos. The swap button's path ends in submitSwap, which exchanges the two
 * picked SlotInfos' indexes and hands both to the presenter. pickedSlots is the state shared
 * between taps and the swap.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.powerstrip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.BaseSwapSlotsFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.slot.impl.SlotInfo;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Swap screen of a power strip ("HS300", "KP303"): its outlets drawn top to bottom on the strip;
 * the user taps the two outlets to exchange, then swaps them.
 */
public class SmartPlugPowerStripSwapFragment extends BaseSwapSlotsFragment {

    /**
     * Hardware slot indexes of the outlets picked, in tap order; at most two.
     */
    private final List<Integer> pickedSlots = new ArrayList<>();

    public static SmartPlugPowerStripSwapFragment newInstance(DeviceContext deviceContext) {
        SmartPlugPowerStripSwapFragment fragment = new SmartPlugPowerStripSwapFragment();
        Bundle extras = new Bundle();
        // Only the parent device id travels in the arguments, under the base fragment's key.
        extras.putString(KEY_PARENT_DEVICE_ID, deviceContext.getDeviceId());
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.device_settings_swap))
                .setSubText(getString(StringIds.device_settings_swap_message))
                .setContentViewRes(R.layout.view_swapping_slots_power_strip)
                .setPrimaryButtonText(getString(StringIds.device_settings_swap))
                .setPrimaryButtonClickListener(swapClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        // The page is bound before the device check, so the title and button show even when the
        // device is null. In that case no slot views are added and slotViews is not set here.
        pageView.bind(pageViewModel);
        if (device == null) {
            return;
        }
        ((ImageView) view.findViewById(R.id.image_top_power_strip))
                .setImageDrawable(PowerStripDrawables.getTopDrawable(getContext(), device));
        ((ImageView) view.findViewById(R.id.image_bottom_power_strip))
                .setImageDrawable(PowerStripDrawables.getBottomDrawable(getContext(), device));
        KasaUserFormFactors formFactors = app.getDependencyContainer().get(KasaUserFormFactors.class);
        // Without form factors in the container, the slot views get no background drawable.
        PowerStripDrawables drawables = formFactors != null ? new PowerStripDrawables(formFactors) : null;

        // One outlet per child plug; the view's position is the outlet's hardware slot index.
        LinearLayout slotsLayout = view.findViewById(R.id.layout_power_strip_slots);
        List<DeviceContext> children = app.getDeviceManager().getChildDevices(device);
        int count = children != null ? children.size() : 0;
        List<DevicePortraitAliasView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DevicePortraitAliasView slotView = new DevicePortraitAliasView(getContext());
            if (drawables != null) {
                slotView.setBackground(drawables.getImageDrawable(getContext(), device));
            }
            final int slot = i;
            slotView.setOnClickListener(v -> onSlotClicked(slot));
            slotsLayout.addView(slotView);
            views.add(slotView);
        }
        slotViews = views;
    }

    /**
     * A tap picks the outlet or drops it; a third pick replaces the oldest one.
     */
    private void onSlotClicked(int slot) {
        if (pickedSlots.contains(slot)) {
            // Removing by Integer.valueOf drops that value; remove(int) would drop the element at
            // that position instead.
            pickedSlots.remove(Integer.valueOf(slot));
        } else {
            if (pickedSlots.size() == 2) {
                // Example: with picks [1, 3], a tap on 0 drops 1 and gives [3, 0]; a tap on 3 then
                // gives [0].
                pickedSlots.remove(0);
            }
            pickedSlots.add(slot);
        }
        // Each slot info's view, found by its hardware index, is redrawn with its device icon and
        // highlighted when picked. Infos with no index, an index past the views, or an unknown
        // device are skipped.
        for (SlotInfo info : slotInfos) {
            Integer index = info.getHwSlotIndex();
            DeviceContext dc = app.getDeviceManager().getDeviceContext(info.getDeviceId());
            if (index != null && index < slotViews.size() && dc != null) {
                slotViews.get(index).setDeviceIconAlias(dc, pickedSlots.contains(index));
            }
        }
    }

    /**
     * Exchanges the hardware slots of the two picked outlets and sends them; with fewer than two
     * picked nothing is sent.
     */
    @Override
    public void submitSwap() {
        // findSlot(null) returns null, so with fewer than two picks both look-ups give null and
        // the swap stops after clearing the loading state.
        SlotInfo first = findSlot(pickedSlots.size() == 2 ? pickedSlots.get(0) : null);
        SlotInfo second = findSlot(pickedSlots.size() == 2 ? pickedSlots.get(1) : null);
        if (first == null || second == null) {
            setLoading(false);
            return;
        }
        // The first index is saved before it is overwritten. Example: outlets at 0 and 3 end with
        // first at 3 and second at 0.
        Integer firstIndex = first.getHwSlotIndex();
        first.setHwSlotIndex(second.getHwSlotIndex());
        second.setHwSlotIndex(firstIndex);
        pickedSlots.clear();
        // Only the two changed slot infos are sent. The picks are cleared first, so a later tap
        // starts a fresh pair.
        getPresenter().setSlotsInfo(Arrays.asList(first, second), app.getAppManager());
    }

    private SlotInfo findSlot(Integer hwSlotIndex) {
        if (hwSlotIndex == null || slotInfos == null) {
            return null;
        }
        for (SlotInfo info : slotInfos) {
            // Returns the first info in slotInfos order with that index. equals compares values,
            // so boxed Integers outside the cache range still match.
            if (hwSlotIndex.equals(info.getHwSlotIndex())) {
                return info;
            }
        }
        return null;
    }
}

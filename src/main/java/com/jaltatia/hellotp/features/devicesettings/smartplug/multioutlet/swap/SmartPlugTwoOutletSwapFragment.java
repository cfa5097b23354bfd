/*
 * Builds the swap screen for two-outlet models not routed to a more specific screen, on the same
 * plain page template as the base class. The swap button and back arrow reuse the base class
 * listeners. The two portrait views form slotViews in hardware slot order, set in onViewCreated
 * before onStart's slot load updates them. Each plug container describes itself with its plug
 * label and current alias, while the icons themselves stay silent to accessibility.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import resources.LayoutRes;
import app.resources4.StringIds;

import java.util.Arrays;

/**
 * The default implementation of the two slot swap feature.
 */
public class SmartPlugTwoOutletSwapFragment extends BaseSwapSlotsFragment {

    /**
     * Puts the parent device id in the arguments under KEY_PARENT_DEVICE_ID; createPresenter looks
     * the device up by this id.
     */
    public static SmartPlugTwoOutletSwapFragment newInstance(DeviceContext deviceContext) {
        SmartPlugTwoOutletSwapFragment fragment = new SmartPlugTwoOutletSwapFragment();
        Bundle extras = new Bundle();
        extras.putString(KEY_PARENT_DEVICE_ID, deviceContext.getDeviceId());
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Same template as BaseSwapSlotsFragment, with no SVG background.
        return LayoutRes.fragment_common_page_template;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.device_settings_swap))
                .setSubText(getString(StringIds.device_settings_swap_message))
                .setContentViewRes(LayoutRes.view_swapping_slots_smart_plug_two_outlet)
                .setPrimaryButtonText(getString(StringIds.device_settings_swap))
                .setPrimaryButtonClickListener(swapClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        // The content layout is inflated by this bind, so the plug views can only be looked up
        // afterwards.
        pageView.bind(pageViewModel);
        DevicePortraitAliasView plug1Icon = view.findViewById(ViewIds.view_plug_1_img_icon);
        DevicePortraitAliasView plug2Icon = view.findViewById(ViewIds.view_plug_2_img_icon);
        // Position is the hardware slot index used by updateSlotIcons, so the first view shows
        // slot 0 and the second slot 1.
        slotViews = Arrays.asList(plug1Icon, plug2Icon);
        // Only the containers carry spoken labels, so the icons are excluded to avoid announcing
        // each plug twice.
        plug1Icon.setAccessibilityImportance(false);
        plug2Icon.setAccessibilityImportance(false);
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.iv_swap))
                .withClassName(ImageView.class.getName())
                .description(this::getSwapTitle);
        // The description is given as a function and is built from the icon's alias when the
        // delegate asks for it.
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.cl_plug_1))
                .description(() -> getPlug1Label(plug1Icon));
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.cl_plug_2))
                .description(() -> getPlug2Label(plug2Icon));
    }

    private String getSwapTitle() {
        return getString(StringIds.device_settings_swap);
    }

    private String getPlug1Label(DevicePortraitAliasView icon) {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.device_settings_plug1), icon.getDeviceAlias());
    }

    /**
     * Combines the second plug's label with the alias the icon shows at that moment.
     */
    private String getPlug2Label(DevicePortraitAliasView icon) {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.device_settings_plug2), icon.getDeviceAlias());
    }
}

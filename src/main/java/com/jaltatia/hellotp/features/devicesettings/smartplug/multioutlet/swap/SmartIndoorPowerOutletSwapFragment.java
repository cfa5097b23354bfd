/*
 * Shows the two-outlet swap screen chosen in settings for the "KP200" model. It draws an SVG
 * full-bleed page whose swap button and back arrow use the click listeners from
 * BaseSwapSlotsFragment. Its two portrait views become slotViews, where the hardware slot index
 * picks the view that shows each device. The views are built in onViewCreated, which runs before
 * onStart loads the slots. The plug icons are hidden from accessibility, and their containers read
 * out the plug label with the alias currently shown.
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

public class SmartIndoorPowerOutletSwapFragment extends BaseSwapSlotsFragment {

    /**
     * The parent device id is stored under KEY_PARENT_DEVICE_ID, the key createPresenter reads to
     * find the device.
     */
    public static SmartIndoorPowerOutletSwapFragment newInstance(DeviceContext deviceContext) {
        SmartIndoorPowerOutletSwapFragment fragment = new SmartIndoorPowerOutletSwapFragment();
        Bundle extras = new Bundle();
        extras.putString(KEY_PARENT_DEVICE_ID, deviceContext.getDeviceId());
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // A template with a full-bleed SVG background, unlike the plain page used by the base
        // class.
        return LayoutRes.fragment_common_page_with_svg_full_bleed_button_template;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setSvgFileName("svg/swapslot/background_smart_indoor_power_outlet.svg")
                .setTitleText(getString(StringIds.device_settings_swap))
                .setSubText(getString(StringIds.device_settings_swap_message))
                .setContentViewRes(LayoutRes.view_swapping_slots_smart_indoor_power_outlet)
                .setPrimaryButtonText(getString(StringIds.device_settings_swap))
                .setPrimaryButtonClickListener(swapClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        // Binding the page model inserts the swapping content layout, which the icon lookups below
        // depend on.
        pageView.bind(pageViewModel);
        DevicePortraitAliasView plug1Icon = view.findViewById(ViewIds.view_plug_1_img_icon);
        DevicePortraitAliasView plug2Icon = view.findViewById(ViewIds.view_plug_2_img_icon);
        // The order matters: hardware slot 0 is drawn in plug1Icon and slot 1 in plug2Icon, so
        // after a swap the device with index 1 moves to the second icon.
        slotViews = Arrays.asList(plug1Icon, plug2Icon);
        // The icons are kept out of accessibility so each plug is announced once, through its
        // container's description.
        plug1Icon.setAccessibilityImportance(false);
        plug2Icon.setAccessibilityImportance(false);
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.iv_swap))
                .withClassName(ImageView.class.getName())
                .description(this::getSwapTitle);
        // The label is passed as a function, so it is built from the icon's alias when the
        // delegate asks, not once here.
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.cl_plug_1))
                .description(() -> getPlug1Label(plug1Icon));
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.cl_plug_2))
                .description(() -> getPlug2Label(plug2Icon));
    }

    private String getSwapTitle() {
        return getString(StringIds.device_settings_swap);
    }

    /**
     * Joins the first plug's label with the alias currently on its icon, so the announcement
     * follows the last swap.
     */
    private String getPlug1Label(DevicePortraitAliasView icon) {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.device_settings_plug1), icon.getDeviceAlias());
    }

    private String getPlug2Label(DevicePortraitAliasView icon) {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.device_settings_plug2), icon.getDeviceAlias());
    }
}

/*
 * Holds fixed tables of device types, IoT category values and smart classify types, all filled
 * once by the static initializer when the class loads. No method computes anything; the public
 * static lists are read directly, so their membership and order are what callers depend on. The
 * tables overlap: some hold the same members in another order and others are subsets of one
 * another.
 */
package com.jaltatia.iot.view.smart.utils;

import com.jaltatia.iot.view.smart.model.EnumDeviceSmartClassifyType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Instantiated once through INSTANCE; all data lives in static fields, so callers need neither the
 * instance nor any setup call.
 */
public final class SmartDeviceGroups {

    private SmartDeviceGroups() {
    }

    public static final SmartDeviceGroups INSTANCE = new SmartDeviceGroups();

    /**
     * This list, supportedCategories, allowedDeviceTypes and controllableCategories are built with
     * mutableListOf; final fixes only the reference, so any code can still add or remove entries,
     * and every reader sees the change.
     */
    public static final List supportedDeviceTypes;
    public static final List supportedCategories;
    /**
     * Lists built with listOf are fixed-size and cannot grow, unlike the mutableListOf ones.
     */
    public static final List categoryValues;
    public static final List classifyTypesSensors;
    public static final List classifyTypesAll;
    public static final List plugDeviceTypes;
    public static final List allowedDeviceTypes;
    public static final List controllableCategories;
    public static final List supportedCategoryValues;
    public static final List selectableClassifyTypes;

    static {
        // Starts with 11 device types; the two addAll calls below append KASA_BULB and then four
        // more, giving 16 entries in this order.
        supportedDeviceTypes = CollectionsKt.mutableListOf(EnumDeviceType.TAPO_CAMERA, EnumDeviceType.TAPO_DOORBELL, EnumDeviceType.KASA_CAMERA, EnumDeviceType.KASA_PLUG, EnumDeviceType.TAPO_REMODEL_KASA_HUB, EnumDeviceType.TAPO_REMODEL_KASA_ENERGY, EnumDeviceType.TAPO_HUB, EnumDeviceType.TAPO_SENSOR, EnumDeviceType.TAPO_SWITCH, EnumDeviceType.TAPO_REMODEL_KASA_SWITCH, EnumDeviceType.ROBOVAC);
        List deviceTypeList = supportedDeviceTypes;
        deviceTypeList.addAll(CollectionsKt.listOf(EnumDeviceType.KASA_BULB));
        deviceTypeList.addAll(CollectionsKt.listOf(EnumDeviceType.TAPO_PLUG, EnumDeviceType.TAPO_REMODEL_KASA_PLUG, EnumDeviceType.TAPO_BULB, EnumDeviceType.TAPO_REMODEL_KASA_PLUG));

        // Category lists hold the value() of each EnumIoTCategory rather than the constants, so a
        // membership check must compare against value() too.
        supportedCategories = CollectionsKt.mutableListOf(EnumIoTCategory.CAMERA.value(), EnumIoTCategory.TAPODOORBELL.value(), EnumIoTCategory.SWITCH.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN.value(), EnumIoTCategory.HUB.value(), EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_BUTTON.value(), EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH.value(), EnumIoTCategory.SUBG_TRV.value(), EnumIoTCategory.ROBOT_VAC.value());
        List catList = supportedCategories;
        // After both addAll calls the list has 20 entries and covers every category in
        // controllableCategories except PLUG_POWER_STRIP_SUB_BULB, plus the five SUBG_TRIGGER
        // categories.
        catList.addAll(CollectionsKt.listOf(EnumIoTCategory.PLUG.value()));
        catList.addAll(CollectionsKt.listOf(EnumIoTCategory.PLUG.value(), EnumIoTCategory.LIGHT.value(), EnumIoTCategory.LIGHT_STRIP.value(), EnumIoTCategory.PLUG_POWER_STRIP.value(), EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG.value()));

        // Lists the trigger, camera, doorbell, hub, TRV, light, plug, switch and robot categories
        // in the order classifyTypesAll uses, but with both SUBG_PLUGSWITCH_SWITCH and SWITCH
        // where classifyTypesAll has only SWITCH, so pairing the two lists by index lines up only
        // through PLUG.
        categoryValues = CollectionsKt.listOf(EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR.value(), EnumIoTCategory.SUBG_TRIGGER_BUTTON.value(), EnumIoTCategory.CAMERA.value(), EnumIoTCategory.TAPODOORBELL.value(), EnumIoTCategory.HUB.value(), EnumIoTCategory.SUBG_TRV.value(), EnumIoTCategory.LIGHT.value(), EnumIoTCategory.LIGHT_STRIP.value(), EnumIoTCategory.PLUG.value(), EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH.value(), EnumIoTCategory.SWITCH.value(), EnumIoTCategory.ROBOT_VAC.value());

        // Holds 14 classify types; classifyTypesAll below has the same 14, with CAMERA and
        // DOORBELL moved up right after BUTTON.
        classifyTypesSensors = CollectionsKt.listOf(EnumDeviceSmartClassifyType.CONTACT_SENSOR, EnumDeviceSmartClassifyType.MOTION_SENSOR, EnumDeviceSmartClassifyType.WATER_LEAK_SENSOR, EnumDeviceSmartClassifyType.TEMP_HMDT_SENSOR, EnumDeviceSmartClassifyType.BUTTON, EnumDeviceSmartClassifyType.HUB, EnumDeviceSmartClassifyType.TRV, EnumDeviceSmartClassifyType.LIGHT, EnumDeviceSmartClassifyType.LIGHT_STRIP, EnumDeviceSmartClassifyType.PLUG, EnumDeviceSmartClassifyType.SWITCH, EnumDeviceSmartClassifyType.CAMERA, EnumDeviceSmartClassifyType.DOORBELL, EnumDeviceSmartClassifyType.ROBOT_VAC);

        classifyTypesAll = CollectionsKt.listOf(EnumDeviceSmartClassifyType.CONTACT_SENSOR, EnumDeviceSmartClassifyType.MOTION_SENSOR, EnumDeviceSmartClassifyType.WATER_LEAK_SENSOR, EnumDeviceSmartClassifyType.TEMP_HMDT_SENSOR, EnumDeviceSmartClassifyType.BUTTON, EnumDeviceSmartClassifyType.CAMERA, EnumDeviceSmartClassifyType.DOORBELL, EnumDeviceSmartClassifyType.HUB, EnumDeviceSmartClassifyType.TRV, EnumDeviceSmartClassifyType.LIGHT, EnumDeviceSmartClassifyType.LIGHT_STRIP, EnumDeviceSmartClassifyType.PLUG, EnumDeviceSmartClassifyType.SWITCH, EnumDeviceSmartClassifyType.ROBOT_VAC);

        // Only three device types, and unlike allowedDeviceTypes it is a fixed-size list.
        plugDeviceTypes = CollectionsKt.listOf(EnumDeviceType.KASA_PLUG, EnumDeviceType.TAPO_REMODEL_KASA_PLUG, EnumDeviceType.KASA_BULB);

        // Holds 13 entries: every type in supportedDeviceTypes except KASA_CAMERA and TAPO_SENSOR,
        // in a different order.
        allowedDeviceTypes = CollectionsKt.mutableListOf(EnumDeviceType.TAPO_PLUG, EnumDeviceType.TAPO_REMODEL_KASA_PLUG, EnumDeviceType.TAPO_BULB, EnumDeviceType.TAPO_CAMERA, EnumDeviceType.TAPO_DOORBELL, EnumDeviceType.TAPO_HUB, EnumDeviceType.TAPO_SWITCH, EnumDeviceType.TAPO_REMODEL_KASA_SWITCH, EnumDeviceType.ROBOVAC, EnumDeviceType.TAPO_REMODEL_KASA_HUB, EnumDeviceType.TAPO_REMODEL_KASA_ENERGY, EnumDeviceType.KASA_PLUG, EnumDeviceType.KASA_BULB);

        // Has the same 15 categories as supportedCategoryValues in another order; this one is
        // mutable, that one fixed-size.
        controllableCategories = CollectionsKt.mutableListOf(EnumIoTCategory.PLUG.value(), EnumIoTCategory.PLUG_POWER_STRIP.value(), EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG.value(), EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB.value(), EnumIoTCategory.LIGHT.value(), EnumIoTCategory.LIGHT_STRIP.value(), EnumIoTCategory.CAMERA.value(), EnumIoTCategory.TAPODOORBELL.value(), EnumIoTCategory.SWITCH.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN.value(), EnumIoTCategory.HUB.value(), EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH.value(), EnumIoTCategory.ROBOT_VAC.value(), EnumIoTCategory.SUBG_TRV.value());

        supportedCategoryValues = CollectionsKt.listOf(EnumIoTCategory.LIGHT.value(), EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB.value(), EnumIoTCategory.LIGHT_STRIP.value(), EnumIoTCategory.PLUG.value(), EnumIoTCategory.PLUG_POWER_STRIP.value(), EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG.value(), EnumIoTCategory.HUB.value(), EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH.value(), EnumIoTCategory.SWITCH.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER.value(), EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN.value(), EnumIoTCategory.SUBG_TRV.value(), EnumIoTCategory.CAMERA.value(), EnumIoTCategory.TAPODOORBELL.value(), EnumIoTCategory.ROBOT_VAC.value());

        // The nine types left after removing the five trigger types CONTACT_SENSOR, MOTION_SENSOR,
        // WATER_LEAK_SENSOR, TEMP_HMDT_SENSOR and BUTTON from classifyTypesAll.
        selectableClassifyTypes = CollectionsKt.listOf(EnumDeviceSmartClassifyType.LIGHT, EnumDeviceSmartClassifyType.LIGHT_STRIP, EnumDeviceSmartClassifyType.PLUG, EnumDeviceSmartClassifyType.HUB, EnumDeviceSmartClassifyType.SWITCH, EnumDeviceSmartClassifyType.TRV, EnumDeviceSmartClassifyType.CAMERA, EnumDeviceSmartClassifyType.DOORBELL, EnumDeviceSmartClassifyType.ROBOT_VAC);
    }
}

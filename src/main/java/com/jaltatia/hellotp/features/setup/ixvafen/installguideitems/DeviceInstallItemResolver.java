/*
 * Maps a device type, and for some types an add-device view type or a model name, to the ordered
 * list of view models that makes up its install guide. It also maps each view model to the page
 * layout that shows it. Lookups by type build a new list on every call, while the MS100 and CS100
 * model lists are built once when the class loads and then shared by every caller. Device types
 * without a case yield null, and getLayoutResId picks a layout from the view model's class alone.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.DeviceType;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import resources.LayoutRes;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use this class to create fragment items lists
 */
public class DeviceInstallItemResolver {

    /**
     * Built once in an initializer block with a single "MS100" key; getInstallItemsForModel
     * returns this same list object each time, so a caller that changes it changes it for every
     * later caller.
     */
    private static final Map<String, List<BaseIxvaFenViewModel>> ms100ItemsByModel = new HashMap<String, List<BaseIxvaFenViewModel>>() {
        {
            put("MS100", createMs100Items());
        }
    };

    /**
     * Same pattern as the MS100 map, with a single exact-match "CS100" key.
     */
    private static final Map<String, List<BaseIxvaFenViewModel>> cs100ItemsByModel = new HashMap<String, List<BaseIxvaFenViewModel>>() {
        {
            put("CS100", createCs100Items());
        }
    };


    /**
     * Each create method returns a fresh raw ArrayList of pages in display order; the raw List is
     * converted unchecked to List<BaseIxvaFenViewModel> where it is returned.
     */
    private static List createCs100Items() {
        List<BaseIxvaFenViewModel> cs100InstallItems = new ArrayList<>();
        cs100InstallItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_start_onboarding_title, StringIds.contact_sensor_start_onboarding_desc, StringIds.button_next, DrawableIds.graphic_cs_qig_1));
        // The four-argument constructor sets button text, so this second page relabels the next
        // button; its drawable loops if it is an AnimationDrawable.
        cs100InstallItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_pairing_title, StringIds.tp_contact_sensor_pairing_desc, StringIds.button_look_for_devices_uppercase, DrawableIds.cs100_animated_drawable));
        return cs100InstallItems;
    }

    private static List createContactSensorItems() {
        List<BaseIxvaFenViewModel> contactSensorInstallationItems = new ArrayList<>();
        contactSensorInstallationItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_start_onboarding_title, StringIds.contact_sensor_start_onboarding_desc, StringIds.button_next, DrawableIds.contact_sensor_placement));
        // A title-note model, so getLayoutResId gives this page the note-with-title layout.
        contactSensorInstallationItems.add(new IxvaFenTitleNoteViewModel(StringIds.contact_sensor_pairing_title, StringIds.contact_sensor_pairing_desc, StringIds.button_look_for_devices_uppercase, DrawableIds.contact_sensor_pairing_instructions, StringIds.contact_sensor_pairing_tips_text, StringIds.smart_router_tips_title));
        return contactSensorInstallationItems;
    }

    private static List createDoorLockItems() {
        List<BaseIxvaFenViewModel> installItems = new ArrayList<>();
        // The two-button model makes the first door lock page use the two-button layout.
        installItems.add(new IxvaFenTwoButtonViewModel(StringIds.before_we_start_title, StringIds.before_we_start_detail, StringIds.smart_switch_install_guide_not_yet, DrawableIds.installed_door_lock, StringIds.smart_switch_install_guide_yes_i_have));
        // The three-argument constructor leaves button text at 0, so this page keeps the layout's
        // default label.
        installItems.add(new BaseIxvaFenViewModel(StringIds.install_lock, StringIds.install_lock_detail, DrawableIds.install_door_lock));
        installItems.add(new IxvaFenTitleNoteViewModel(StringIds.contact_sensor_pairing_title, StringIds.door_lock_pairing_detail, StringIds.button_look_for_devices_uppercase, DrawableIds.door_lock_paring, StringIds.smart_bulb_zigbee_turn_on_your_light_fixture_tips_detail, StringIds.smart_router_tips_title));
        return installItems;
    }

    private static List createIotRouterSmartBulbItems() {
        List<BaseIxvaFenViewModel> installItems = new ArrayList<>();
        installItems.add(new BaseIxvaFenViewModel(StringIds.smart_bulb_install_guide_title_1, StringIds.smart_bulb_zigbee_install_guide, StringIds.button_next, DrawableIds.install_bulb));
        installItems.add(new IxvaFenTitleNoteViewModel(StringIds.smart_bulb_zigbee_turn_on_your_light_fixture, StringIds.smart_bulb_zigbee_turn_on_your_light_fixture_detail, StringIds.button_next, DrawableIds.power_on_bulb, StringIds.smart_bulb_zigbee_turn_on_your_light_fixture_tips_detail, StringIds.smart_router_tips_title));
        return installItems;
    }

    private static List createMs100Items() {
        List<BaseIxvaFenViewModel> ms100InstallItems = new ArrayList<>();
        // Three pages, against two in the CS100 list.
        ms100InstallItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_start_onboarding_title, StringIds.tp_ms_motion_get_started_desc, StringIds.button_next, DrawableIds.ms100_animated_drawable));
        ms100InstallItems.add(new BaseIxvaFenViewModel(StringIds.tp_ms_sensor_placement_title, StringIds.tp_ms_sensor_placement_desc, StringIds.button_next, DrawableIds.graphic_ms_qig_2));
        ms100InstallItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_pairing_title, StringIds.tp_ms_pairing_mode_desc, StringIds.button_look_for_devices_uppercase, DrawableIds.ms_100_animated_drawable_2));
        return ms100InstallItems;
    }

    private static List createMotionSensorItems() {
        List<BaseIxvaFenViewModel> motionSensorInstallationItems = new ArrayList<>();
        motionSensorInstallationItems.add(new BaseIxvaFenViewModel(StringIds.contact_sensor_start_onboarding_title, StringIds.motion_sensor_get_started_detail, StringIds.button_next, DrawableIds.motion_sensor_placement));
        motionSensorInstallationItems.add(new BaseIxvaFenViewModel(StringIds.motion_sensor_placement, StringIds.motion_sensor_placement_detail, StringIds.button_next, DrawableIds.motion_sensor_placement_2));
        motionSensorInstallationItems.add(new IxvaFenTitleNoteViewModel(StringIds.contact_sensor_pairing_title, StringIds.contact_sensor_pairing_desc, StringIds.button_look_for_devices_uppercase, DrawableIds.motion_sensor_pairing_instructions, StringIds.contact_sensor_pairing_tips_text, StringIds.smart_router_tips_title));
        return motionSensorInstallationItems;
    }

    /**
     * Both pages use the three-argument constructor, so neither relabels the next button.
     */
    private static List createBrivaLorItems() {
        List<BaseIxvaFenViewModel> brivaLorIxvaFenItems = new ArrayList<>();
        brivaLorIxvaFenItems.add(new BaseIxvaFenViewModel(StringIds.range_extender_install_guide_title_1, StringIds.range_extender_install_guide_desc_1, DrawableIds.range_extender_install_guide_img_1));
        brivaLorIxvaFenItems.add(new BaseIxvaFenViewModel(StringIds.range_extender_install_guide_title_2, StringIds.range_extender_install_guide_desc_2, DrawableIds.range_extender_install_guide_img_2));
        return brivaLorIxvaFenItems;
    }

    private static List createSmartBulb200SeriesItems() {
        List<BaseIxvaFenViewModel> smartBulbInstallationGuideItems = new ArrayList<>();
        // These three pages resolve, in order, to the note, sub-text and base layouts.
        smartBulbInstallationGuideItems.add(new IxvaFenNoteViewModel(StringIds.smart_bulb_install_guide_title_1, StringIds.smart_bulb_install_guide_desc_1, DrawableIds.smart_bulb_200_series_install_guide_img_1, StringIds.smart_bulb_install_guide_note));
        smartBulbInstallationGuideItems.add(new IxvaFenSubTextViewModel(StringIds.smart_bulb_install_guide_title_2, StringIds.smart_bulb_install_guide_desc_2, DrawableIds.smart_bulb_200_series_animated_drawable_1, StringIds.smart_bulb_blink_text));
        smartBulbInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.smart_bulb_install_guide_title_3, StringIds.smart_bulb_install_guide_desc_3, DrawableIds.smart_bulb_animated_drawable_2));

        return smartBulbInstallationGuideItems;
    }

    private static List createSmartBulbItems() {
        List<BaseIxvaFenViewModel> smartBulbInstallationGuideItems = new ArrayList<>();
        // Unlike the 200-series list, this first page is a sub-text page rather than a note page.
        smartBulbInstallationGuideItems.add(new IxvaFenSubTextViewModel(StringIds.smart_bulb_install_guide_title_1, StringIds.smart_bulb_install_guide_desc_1, DrawableIds.smart_bulb_install_guide_img_1, StringIds.smart_bulb_install_guide_helpful_tips));
        smartBulbInstallationGuideItems.add(new IxvaFenSubTextViewModel(StringIds.smart_bulb_install_guide_title_2, StringIds.smart_bulb_install_guide_desc_2, DrawableIds.smart_bulb_animated_drawable_1, StringIds.smart_bulb_blink_text));
        smartBulbInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.smart_bulb_install_guide_title_3, StringIds.smart_bulb_install_guide_desc_3, DrawableIds.smart_bulb_animated_drawable_2));

        return smartBulbInstallationGuideItems;
    }


    private static List createExtenderSmartPlugItems() {
        List<BaseIxvaFenViewModel> smartPlugInstallationGuideItems = new ArrayList<>();
        // This page carries a view id instead of a drawable, so BaseIxvaFenView reveals that view
        // and sets no image.
        smartPlugInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.extender_smart_plug_install_guide_title_1, StringIds.extender_smart_plug_install_guide_desc_1, BaseIxvaFenViewModel.CustomResourceType.CUSTOM_IMAGE, ViewIds.custom_find_suitable_location_image));
        smartPlugInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.extender_smart_plug_install_guide_title_2, StringIds.extender_smart_plug_install_guide_desc_2, DrawableIds.extender_smart_plug_install_guide_img_2));
        smartPlugInstallationGuideItems.add(new IxvaFenSubTextViewModel(StringIds.extender_smart_plug_install_guide_title_3, StringIds.extender_smart_plug_install_guide_desc_3, DrawableIds.extender_smart_plug_animated_drawable_1, StringIds.extender_smart_plug_install_text_not_blinking));
        smartPlugInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.extender_smart_plug_install_guide_title_4, StringIds.extender_smart_plug_install_guide_desc_4, DrawableIds.extender_smart_plug_animated_drawable_2));

        return smartPlugInstallationGuideItems;
    }

    private static List createIxlaDexItems() {
        List<BaseIxvaFenViewModel> ixlaDexInstallationGuideItems = new ArrayList<>();
        // The four-images model gives this first page the four-image layout, which reads the extra
        // images, their captions and the sub text from this model.
        ixlaDexInstallationGuideItems.add(new IxvaFenFourImagesViewModel(StringIds.smart_router_start_onboarding_title, StringIds.smart_router_start_onboarding_desc, DrawableIds.icon_install_router, DrawableIds.icon_install_power_cord, DrawableIds.icon_install_ethernet_cable, DrawableIds.icon_install_modem, StringIds.button_start_uppercase, StringIds.smart_router_start_onboarding_image_desc_router, StringIds.smart_router_start_onboarding_image_desc_power, StringIds.smart_router_start_onboarding_image_desc_ethernet, StringIds.smart_router_start_onboarding_image_desc_modem, StringIds.smart_router_skip_install_guide));
        ixlaDexInstallationGuideItems.add(new IxvaFenTitleNoteViewModel(StringIds.smart_router_choose_location_title, StringIds.smart_router_choose_location_desc, DrawableIds.smart_router_install_guide_img_2, StringIds.smart_router_choose_location_tips_text, StringIds.smart_router_tips_title));
        ixlaDexInstallationGuideItems.add(new IxvaFenTitleNoteViewModel(StringIds.smart_router_remove_old_router_title, StringIds.smart_router_remove_old_router_desc, DrawableIds.smart_router_install_guide_img_3, StringIds.smart_router_remove_old_router_tips_text, StringIds.smart_router_tips_title));
        ixlaDexInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.smart_router_connect_to_modem_title, StringIds.smart_router_connect_to_modem_desc, DrawableIds.smart_router_install_guide_img_4));
        ixlaDexInstallationGuideItems.add(new BaseIxvaFenViewModel(StringIds.smart_router_power_up_title, StringIds.smart_router_power_up_desc, DrawableIds.smart_router_install_guide_img_5));
        ixlaDexInstallationGuideItems.add(new IxvaFenSubTextViewModel(StringIds.smart_router_wait_for_setup_title, StringIds.smart_router_wait_for_setting_desc, DrawableIds.smart_router_install_guide_img_6, StringIds.smart_router_dont_see_this_screen));

        return ixlaDexInstallationGuideItems;
    }

    public static List<BaseIxvaFenViewModel> getInstallItems(DeviceType deviceType) {
        // With no add-device view type, SMART_BULB always gets the standard list rather than the
        // 200-series one.
        return getInstallItemsForType(deviceType, null);
    }

    public static List<BaseIxvaFenViewModel> getInstallItemsForType(DeviceType deviceType, AddDeviceViewType addDeviceViewType) {
        // Switching on a null deviceType throws NullPointerException.
        switch (deviceType) {
            case IOT_ROUTER_SMART_BULB:
                return createIotRouterSmartBulbItems();

            case EXTENDER_SMART_PLUG:
                return createExtenderSmartPlugItems();

            case SMART_ROUTER:
                return createIxlaDexItems();
            case SMART_BULB:
                // Calling equals on the constant lets addDeviceViewType be null.
                if (AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.equals(addDeviceViewType)) {
                    return createSmartBulb200SeriesItems();
                }
                return createSmartBulbItems();
            case MOTION_SENSOR:
                return createMotionSensorItems();

            case CONTACT_SENSOR:
                return createContactSensorItems();

            case RANGE_EXTENDER:
                return createBrivaLorItems();

            case DOOR_LOCK:
                return createDoorLockItems();

            default:
                // Any other device type has no guide, and callers receive null.
                return null;
        }
    }

    /**
     * Model names matter only for MOTION_SENSOR and CONTACT_SENSOR. For example, MOTION_SENSOR
     * with "MS100" gives the shared three-page MS100 list, while any other name, null included,
     * falls back to the generic motion list.
     */
    public static List<BaseIxvaFenViewModel> getInstallItemsForModel(DeviceType deviceType, String modelName) {
        switch (deviceType) {
            case MOTION_SENSOR:
                if (ms100ItemsByModel.containsKey(modelName)) {
                    return ms100ItemsByModel.get(modelName);
                } else {
                    return getInstallItems(deviceType);
                }
            case CONTACT_SENSOR:
                if (cs100ItemsByModel.containsKey(modelName)) {
                    return cs100ItemsByModel.get(modelName);
                } else {
                    return getInstallItems(deviceType);
                }
            default:
                return getInstallItems(deviceType);
        }
    }

    /**
     * The first matching instanceof wins, so if one view model class extends another, the more
     * specific check must come first; a plain BaseIxvaFenViewModel, or null, gets the base layout.
     */
    public static int getLayoutResId(BaseIxvaFenViewModel ixvaFenViewModel) {
        int resourceId;
        if (ixvaFenViewModel instanceof IxvaFenNoteViewModel) {
            resourceId = LayoutRes.view_install_guide_item_with_note;
        } else if (ixvaFenViewModel instanceof IxvaFenSubTextViewModel) {
            resourceId = LayoutRes.view_sub_text_install_guide;
        } else if (ixvaFenViewModel instanceof IxvaFenTwoButtonViewModel) {
            resourceId = LayoutRes.view_two_button_install_guide;
        } else if (ixvaFenViewModel instanceof IxvaFenTitleNoteViewModel) {
            resourceId = LayoutRes.view_install_guide_item_with_note_title;
        } else if (ixvaFenViewModel instanceof IxvaFenFourImagesViewModel) {
            resourceId = LayoutRes.view_install_guide_item_with_four_images;
        } else {
            resourceId = LayoutRes.view_base_install_guide;
        }
        return resourceId;
    }

}

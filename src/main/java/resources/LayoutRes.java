/*
 * Gathers the layout resource ids the app's code inflates or sets as content through this class,
 * every one a reference to the app's generated R values. The names fall into groups by prefix:
 * activity screens, dialogs, fragments, schedule list items, home screen widgets and smaller views
 * and install guide rows. Because none of them is a literal number, each keeps pointing at the
 * right layout when resource ids are generated again.
 */
package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class LayoutRes {
    /**
     * The same R value is also held by the Layouts class, so either constant names the same
     * layout.
     */
    public static final int activity_base_layout = R.layout.activity_base_layout;
    /**
     * The activity_ entries are whole-screen layouts for activities.
     */
    public static final int activity_night_vision_mode_setting = R.layout.activity_night_vision_mode_setting;
    public static final int activity_night_vision_setting = R.layout.activity_night_vision_setting;
    public static final int activity_resolution_setting = R.layout.activity_resolution_setting;
    /**
     * The dialog_ entries are the bodies of dialogs.
     */
    public static final int dialog_preconfig_device_info = R.layout.dialog_preconfig_device_info;
    public static final int dialog_re_block_client = R.layout.dialog_re_block_client;
    public static final int dialog_re_disconnect_from_router = R.layout.dialog_re_disconnect_from_router;
    public static final int dialog_re_unable_to_reconfigure = R.layout.dialog_re_unable_to_reconfigure;
    public static final int dialog_sr_client_info = R.layout.dialog_sr_client_info;
    /**
     * The fragment_ entries run from here down to the wifi scan list; the common_page templates
     * are a family of variants, plain, empty, with animation, with svg, with svg and a full bleed
     * button, and with svg and a menu, so a new page picks the template whose name matches what it
     * needs.
     */
    public static final int fragment_add_device_categories = R.layout.fragment_add_device_categories;
    public static final int fragment_bottom_action_bar = R.layout.fragment_bottom_action_bar;
    public static final int fragment_camera_list = R.layout.fragment_camera_list;
    public static final int fragment_common_page_empty_template = R.layout.fragment_common_page_empty_template;
    public static final int fragment_common_page_template = R.layout.fragment_common_page_template;
    public static final int fragment_common_page_with_animation_template = R.layout.fragment_common_page_with_animation_template;
    public static final int fragment_common_page_with_svg_full_bleed_button_template = R.layout.fragment_common_page_with_svg_full_bleed_button_template;
    public static final int fragment_common_page_with_svg_template = R.layout.fragment_common_page_with_svg_template;
    public static final int fragment_common_page_with_svg_template_menu = R.layout.fragment_common_page_with_svg_template_menu;
    public static final int fragment_edit_locale_setting = R.layout.fragment_edit_locale_setting;
    public static final int fragment_google_deep_link = R.layout.fragment_google_deep_link;
    public static final int fragment_google_deep_linked = R.layout.fragment_google_deep_linked;
    public static final int fragment_multi_outlet_device_setting = R.layout.fragment_multi_outlet_device_setting;
    public static final int fragment_post_setup_firmware_update = R.layout.fragment_post_setup_firmware_update;
    public static final int fragment_rule_edit_auto_off_timer = R.layout.fragment_rule_edit_auto_off_timer;
    public static final int fragment_rule_edit_scene = R.layout.fragment_rule_edit_scene;
    public static final int fragment_rule_edit_sensor = R.layout.fragment_rule_edit_sensor;
    public static final int fragment_smart_actions_rule_building_choose_create_type = R.layout.fragment_smart_actions_rule_building_choose_create_type;
    public static final int fragment_smart_bulb_detail = R.layout.fragment_smart_bulb_detail;
    public static final int fragment_smart_light_strip_detail = R.layout.fragment_smart_light_strip_detail;
    public static final int fragment_smartre_settings = R.layout.fragment_smartre_settings;
    public static final int fragment_wifi_disabled = R.layout.fragment_wifi_disabled;
    public static final int fragment_wifi_disconnected = R.layout.fragment_wifi_disconnected;
    public static final int fragment_wifi_scan_list = R.layout.fragment_wifi_scan_list;
    /**
     * The schedule item layouts come in pairs, each with a big_font twin, so code that chooses
     * between regular and sunset or sunrise rows also has to choose the font size.
     */
    public static final int item_schedule_regular_time = R.layout.item_schedule_regular_time;
    public static final int item_schedule_regular_time_big_font = R.layout.item_schedule_regular_time_big_font;
    public static final int item_schedule_sunset_sunrise = R.layout.item_schedule_sunset_sunrise;
    public static final int item_schedule_sunset_sunrise_big_font = R.layout.item_schedule_sunset_sunrise_big_font;
    /**
     * The widget layouts here are placed on the home screen, which is why there are separate
     * shortcut widget layouts under different name prefixes.
     */
    public static final int kasa_widget_fan = R.layout.kasa_widget_fan;
    public static final int kasa_widget_plug_bulb_devices_invalid = R.layout.kasa_widget_plug_bulb_devices_invalid;
    /**
     * Named with a new suffix, which sets it apart from any other date time picker layout the app
     * may hold.
     */
    public static final int layout_date_time_picker_new = R.layout.layout_date_time_picker_new;
    public static final int layout_kasa_single_shortcut_appwidget = R.layout.layout_kasa_single_shortcut_appwidget;
    public static final int layout_setting_control_row_view_template = R.layout.layout_setting_control_row_view_template;
    public static final int layout_tapo_single_shortcut_appwidget = R.layout.layout_tapo_single_shortcut_appwidget;
    public static final int material_dialog_feedback = R.layout.material_dialog_feedback;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int video_summary_clip_item_view = R.layout.video_summary_clip_item_view;
    /**
     * The install guide views make up a set of row shapes, a base guide, a row with four images,
     * with a note, with a note title, with sub text and with two buttons, that a guide screen
     * combines.
     */
    public static final int view_base_install_guide = R.layout.view_base_install_guide;
    public static final int view_camera_list_item = R.layout.view_camera_list_item;
    public static final int view_device_scan_row = R.layout.view_device_scan_row;
    public static final int view_install_guide_item_with_four_images = R.layout.view_install_guide_item_with_four_images;
    public static final int view_install_guide_item_with_note = R.layout.view_install_guide_item_with_note;
    public static final int view_install_guide_item_with_note_title = R.layout.view_install_guide_item_with_note_title;
    /**
     * The ks230 traveler wires layout has a v2 twin; both stay in this class, so callers pick
     * which one to inflate.
     */
    public static final int view_ks230_switch_traveler_wires = R.layout.view_ks230_switch_traveler_wires;
    public static final int view_ks230_switch_traveler_wires_v2 = R.layout.view_ks230_switch_traveler_wires_v2;
    public static final int view_setting_divider = R.layout.view_setting_divider;
    public static final int view_settings_cell_with_radio_button = R.layout.view_settings_cell_with_radio_button;
    public static final int view_sub_text_install_guide = R.layout.view_sub_text_install_guide;
    /**
     * The swapping slots layouts are one per outlet device kind, so each device kind inflates its
     * own.
     */
    public static final int view_swapping_slots_smart_indoor_power_outlet = R.layout.view_swapping_slots_smart_indoor_power_outlet;
    public static final int view_swapping_slots_smart_plug_two_outlet = R.layout.view_swapping_slots_smart_plug_two_outlet;
    public static final int view_two_button_install_guide = R.layout.view_two_button_install_guide;
    /**
     * Shares its name ending with kasa_widget_plug_bulb_devices_invalid but is a separate R entry
     * and a separate layout.
     */
    public static final int widget_plug_bulb_devices_invalid = R.layout.widget_plug_bulb_devices_invalid;
}

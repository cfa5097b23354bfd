package resources;

// String resource identifiers for device setup guides, hubs, IFTTT and widgets.
public abstract class string {
    /**
     * Fields are listed alphabetically by name, and every assigned value is larger than the one
     * before it. The values therefore rise in declaration order, so a new entry placed out of
     * order would break that pattern.
     */
    public static final int hs220_ftt_advanced_settings_title;

    public static final int hs220_ftt_double_tap_message;

    public static final int hs220_ftt_double_tap_title;

    /**
     * Assigned values go up by one per declared field. This field is 2132021463, and
     * hs220_qig_back_to_setup, ten fields later, is 2132021473.
     */
    public static final int hs220_ftt_long_press_message = 2132021463;

    public static final int hs220_ftt_long_press_title;

    public static final int hs220_ftt_scenes_and_actions_message;

    public static final int hs220_ftt_scenes_and_actions_title;

    public static final int hs220_ftt_tap_to_toggle_message;

    public static final int hs220_ftt_tap_to_toggle_title;

    public static final int hs220_ftt_welcome_message;

    public static final int hs220_ftt_welcome_title;

    public static final int hs220_qig_attach_wallplate;

    public static final int hs220_qig_attach_wallplate_detail;

    /**
     * Ten fields after hs220_ftt_long_press_message, and 2132021473 − 2132021463 = 10, which
     * matches the one-per-field step.
     */
    public static final int hs220_qig_back_to_setup = 2132021473;

    public static final int hs220_qig_before_we_start;

    public static final int hs220_qig_calibrate_later = 2132021475;

    public static final int hs220_qig_check_wifi_light;

    public static final int hs220_qig_complibration_complete_message;

    public static final int hs220_qig_complibration_complete_message2;

    public static final int hs220_qig_complibration_complete_title;

    public static final int hs220_qig_complibration_incomplete_message = 2132021480;

    public static final int hs220_qig_complibration_incomplete_title = 2132021481;

    public static final int hs220_qig_connect_later;

    public static final int hs220_qig_connect_to_wifi;

    public static final int hs220_qig_connect_wires;

    public static final int hs220_qig_connect_wires_detail;

    public static final int hs220_qig_dead_end = 2132021486;

    public static final int hs220_qig_dead_end_detail;

    public static final int hs220_qig_did_you_see_flickering_message;

    public static final int hs220_qig_did_you_see_flickering_title;

    public static final int hs220_qig_dimming_test_failure_message = 2132021490;

    public static final int hs220_qig_dimming_test_failure_title = 2132021491;

    public static final int hs220_qig_dimming_test_message;

    public static final int hs220_qig_dimming_test_title;

    public static final int hs220_qig_disconnect_wires;

    public static final int hs220_qig_disconnect_wires_detail;

    public static final int hs220_qig_do_you_have_ground_wire;

    public static final int hs220_qig_do_you_have_ground_wire_detail;

    public static final int hs220_qig_do_you_have_neutral_wires;

    public static final int hs220_qig_do_you_have_neutral_wires_detail;

    public static final int hs220_qig_double_check_power;

    public static final int hs220_qig_double_check_power_detail;

    public static final int hs220_qig_double_check_wires;

    public static final int hs220_qig_double_check_wires_detail;

    public static final int hs220_qig_expose_your_switch_wiring;

    public static final int hs220_qig_expose_your_switch_wiring_detail;

    public static final int hs220_qig_flickering_help;

    public static final int hs220_qig_gather_your_tool;

    public static final int hs220_qig_gather_your_tool_detail;

    public static final int hs220_qig_get_started;

    public static final int hs220_qig_get_started_detail;

    public static final int hs220_qig_have_you_wired_up_dimmer;

    public static final int hs220_qig_i_need_help_message;

    public static final int hs220_qig_identity_line_load;

    public static final int hs220_qig_identity_line_load_detail;

    /**
     * This and hs220_qig_led are separate identifiers with different values from the shared
     * incandescent entry. Changing the hs220 text does not change the generic text.
     */
    public static final int hs220_qig_incandescent = 2132021515;

    public static final int hs220_qig_install_smart_dimmer;

    public static final int hs220_qig_install_smart_dimmer_detail;

    public static final int hs220_qig_its_all_good;

    public static final int hs220_qig_label_ground_wire;

    public static final int hs220_qig_label_ground_wire_detail;

    public static final int hs220_qig_label_neutral_wires;

    public static final int hs220_qig_label_neutral_wires_detail;

    public static final int hs220_qig_label_wires;

    public static final int hs220_qig_label_wires_detail;

    public static final int hs220_qig_led = 2132021525;

    public static final int hs220_qig_line_wires_highlighted;

    public static final int hs220_qig_load_wires_highlighted;

    /**
     * The message1 and message2 values are consecutive, 2132021528 and 2132021529, followed by the
     * title at 2132021530. Each part of the message is looked up on its own.
     */
    public static final int hs220_qig_max_wattage_message1 = 2132021528;

    public static final int hs220_qig_max_wattage_message2 = 2132021529;

    public static final int hs220_qig_max_wattage_title = 2132021530;

    public static final int hs220_qig_min_brightness_message = 2132021531;

    public static final int hs220_qig_min_brightness_title;

    public static final int hs220_qig_min_light_level = 2132021533;

    public static final int hs220_qig_my_power_is_off;

    public static final int hs220_qig_neutral_required;

    public static final int hs220_qig_not_yet;

    public static final int hs220_qig_remove_wallplate;

    public static final int hs220_qig_remove_wallplate_detail;

    public static final int hs220_qig_reset_dimmer;

    public static final int hs220_qig_reset_dimmer_detail;

    public static final int hs220_qig_set_dimmer_range_message = 2132021541;

    public static final int hs220_qig_set_dimmer_range_title = 2132021542;

    public static final int hs220_qig_test = 2132021543;

    public static final int hs220_qig_turn_off_highlighted;

    public static final int hs220_qig_turn_off_power;

    public static final int hs220_qig_turn_off_power_detail;

    /**
     * This value is 2132021547, which sits between its neighbours in name order. The longer name
     * sorts after hs220_qig_turn_off_power_detail, so it is declared here.
     */
    public static final int hs220_qig_turn_off_power_detail_1_turn_it_off = 2132021547;

    public static final int hs220_qig_turn_on_circuit_breaker_highlighted;

    public static final int hs220_qig_turn_on_circuit_highlighted;

    public static final int hs220_qig_turn_on_power;

    public static final int hs220_qig_turn_on_power_detail;

    public static final int hs220_qig_turn_power_off_details;

    public static final int hs220_qig_turn_power_off_highlighted;

    public static final int hs220_qig_visiting_support;

    public static final int hs220_qig_what_is_this = 2132021555;

    public static final int hs220_qig_what_should_i_know;

    public static final int hs220_qig_why_flickering_message = 2132021557;

    public static final int hs220_qig_why_flickering_title = 2132021558;

    public static final int hs220_qig_wifi_light_blinking = 2132021559;

    public static final int hs220_qig_wires_identified;

    public static final int hs300_check_wifi_light_title = 2132021561;

    public static final int hs300_device_name;

    public static final int hs300_enable_setup_mode_message;

    public static final int hs300_enable_setup_mode_title;

    public static final int hs300_not_orange_green;

    public static final int hs300_power_up_message;

    public static final int hs300_power_up_title;

    public static final int hs300_v2_led_sub_text;

    /**
     * Names starting with http_ come right after hs300_. The values continue without a gap:
     * 2132021569 and 2132021570 follow 2132021561 plus the seven fields in between.
     */
    public static final int http_exception_error = 2132021569;

    public static final int http_status_code_error = 2132021570;

    public static final int hub = 2132021571;

    public static final int hub_add_a_hub;

    public static final int hub_alarming = 2132021573;

    public static final int hub_alert_sound_all_sirens_description;

    public static final int hub_alert_sound_duration_message;

    public static final int hub_alert_sound_duration_title;

    public static final int hub_alert_sound_settings_msg;

    public static final int hub_alert_sound_settings_title;

    public static final int hub_alert_sound_volume_title;

    public static final int hub_connect_type = 2132021580;

    public static final int hub_connection_type = 2132021581;

    public static final int hub_desc_1 = 2132021582;

    public static final int hub_desc_2 = 2132021583;

    public static final int hub_detail_choose_sound_text = 2132021584;

    public static final int hub_detail_dog_bark;

    public static final int hub_detail_intruder;

    public static final int hub_detail_siren;

    public static final int hub_detail_slider_text = 2132021588;

    public static final int hub_detail_turn_off_text = 2132021589;

    public static final int hub_detail_tv;

    public static final int hub_device_limit_reached = 2132021591;

    public static final int hub_disarmed_desc = 2132021592;

    /**
     * The two firmware hint values are 2132021593 and 2132021594. The next field,
     * hub_load_high_level_tip, is 2132021597, so two values in between have no field in this
     * class.
     */
    public static final int hub_firmware_not_up_to_date_and_some_features_limited_hint = 2132021593;

    public static final int hub_firmware_not_up_to_date_and_some_settings_unavailable_hint = 2132021594;

    public static final int hub_load_high_level_tip = 2132021597;

    public static final int hub_load_level_light = 2132021598;

    public static final int hub_load_level_tip = 2132021599;

    public static final int hub_manual_title = 2132021600;

    public static final int hub_no_child_device = 2132021601;

    public static final int hub_paired_cameras = 2132021602;

    public static final int hub_paired_devices = 2132021603;

    public static final int hub_param = 2132021604;

    public static final int hub_qs_led_not_blink_orange_and_blue = 2132021605;

    public static final int hub_ringtone = 2132021606;

    public static final int hub_setting_load_des = 2132021607;

    public static final int hub_setting_load_level = 2132021608;

    public static final int hub_setting_load_title = 2132021609;

    public static final int hub_smart_action_desc = 2132021610;

    public static final int hub_tap_add_button_to_add_a_device = 2132021611;

    public static final int hub_tap_siren_on_tip = 2132021612;

    public static final int hub_tap_to_ring = 2132021613;

    /**
     * The uppercase form has its own identifier, 2132021614, one above hub_tap_to_ring. Case is
     * not derived from the other entry, and each is translated separately.
     */
    public static final int hub_tap_to_ring_uppercase = 2132021614;

    public static final int hub_up_to_x_cameras_can_be_added = 2132021615;

    public static final int hubs_and_routers_uppercase;

    public static final int humidity = 2132021617;

    public static final int humidity_max_cannot_be_lower_than_min = 2132021618;

    public static final int humidity_min_cannot_be_higher_than_max = 2132021619;

    public static final int humidity_outside_comfort_zone = 2132021620;

    public static final int humidity_reminder = 2132021621;

    /**
     * Each device name has a matching _possessive entry with the next value up, for example
     * 2132021622 and 2132021623. Code that needs the possessive form must use that field, not
     * append to the plain name.
     */
    public static final int iPad = 2132021622;

    public static final int iPad_possessive = 2132021623;

    public static final int iPhone = 2132021624;

    public static final int iPhone_possessive = 2132021625;

    public static final int iPod = 2132021626;

    public static final int iPod_possessive = 2132021627;

    public static final int i_accept_terms_of_use;

    public static final int i_agree_terms_of_use = 2132021629;

    public static final int i_comfirm_privacy_policy;

    public static final int i_have_read_privacy_policy = 2132021631;

    public static final int i_need_help = 2132021632;

    public static final int iac_ada_common_close = 2132021633;

    public static final int iac_banner_ada_close_current_number = 2132021634;

    public static final int iac_banner_ada_current_page = 2132021635;

    public static final int iac_banner_ada_page_control = 2132021636;

    /**
     * Here the sequence jumps from 2132021637 to 2132021645, leaving seven values with no field in
     * this class. Values here cannot be counted from a field's position alone.
     */
    public static final int ic = 2132021637;

    /**
     * 2132021645 is followed by identify_fan_light_load_wires at 2132021647, another one-value
     * gap.
     */
    public static final int icon_content_description = 2132021645;

    public static final int identify_fan_light_load_wires = 2132021647;

    public static final int identify_fan_light_load_wires_detail = 2132021648;

    public static final int idle;

    public static final int if_led_blink_blue = 2132021650;

    public static final int if_led_blink_blue_or_orange_and_blue = 2132021651;

    public static final int if_led_blinking_red_or_red_and_green = 2132021652;

    public static final int if_led_blinks_green = 2132021653;

    public static final int if_led_solid_blue_orange = 2132021654;

    public static final int if_problem_persists_do_following = 2132021655;

    public static final int if_still_have_problem_please_contact = 2132021656;

    public static final int if_the_lights_change_brightness_relatively = 2132021657;

    public static final int if_the_problem_persists_please_contact = 2132021658;

    public static final int ifttt;

    public static final int ifttt_account_required_message = 2132021660;

    public static final int ifttt_before_start_message;

    public static final int ifttt_connect_kasa_message;

    public static final int ifttt_connect_kasa_title;

    public static final int ifttt_create_applet_message;

    public static final int ifttt_create_applet_title;

    public static final int ifttt_detail;

    public static final int ifttt_guide_tip = 2132021667;

    public static final int ifttt_low_identification = 2132021668;

    public static final int ifttt_open_app_message;

    public static final int ifttt_open_app_title;

    public static final int ifttt_pick_applets_message;

    public static final int ifttt_pick_applets_title;

    public static final int ifttt_same_name = 2132021673;

    /**
     * This value is an identifier for a text resource, not a date. The date itself is not held in
     * this class.
     */
    public static final int ifttt_services_suspend_date = 2132021674;

    public static final int ifttt_services_suspended_context = 2132021675;

    public static final int ifttt_services_suspended_hint_1 = 2132021676;

    public static final int ifttt_services_suspended_hint_2 = 2132021677;

    public static final int ifttt_setup_1 = 2132021678;

    public static final int ifttt_setup_2 = 2132021679;

    public static final int ifttt_setup_3 = 2132021680;

    public static final int ifttt_setup_4 = 2132021681;

    public static final int ifttt_use_unique_names_message;

    public static final int ifttt_use_unique_names_title;

    public static final int ifttt_verify_account_message = 2132021684;

    public static final int image_detection = 2132021685;

    public static final int important_notes = 2132021686;

    public static final int incandescent = 2132021687;

    public static final int incorrect_code_msg = 2132021688;

    public static final int incorrect_password_forgot_password = 2132021689;

    public static final int incorrect_wifi_password = 2132021690;

    public static final int increase_speed = 2132021691;

    public static final int increase_temp_by_one_degree = 2132021692;

    public static final int indicator_color_error = 2132021693;

    public static final int indicator_null_error = 2132021694;

    public static final int indoor_plug;

    /**
     * The info_plist_ names hold permission explanation texts. Each permission has its own
     * identifier from 2132021696 to 2132021700, one per field.
     */
    public static final int info_plist_photo_library_usage_description = 2132021696;

    public static final int info_plist_privacy_camera_usage_description = 2132021697;

    public static final int info_plist_privacy_location_always_usage_description = 2132021698;

    public static final int info_plist_privacy_location_when_in_use_usage_description = 2132021699;

    public static final int info_plist_privacy_microphone_usage_description = 2132021700;

    public static final int infrared_night_vision_mode_text = 2132021701;

    public static final int infrared_night_vision_mode_title;

    public static final int infrared_night_vision_subtitle;

    public static final int initial_bill_type = 2132021704;

    public static final int initial_set_price = 2132021705;

    public static final int initialize = 2132021706;

    public static final int input_notice_space_sensitive = 2132021707;

    public static final int install_already_installed = 2132021708;

    public static final int install_batteries_installed = 2132021709;

    public static final int install_guide_avoid_direct_sunlight_msg;

    public static final int install_guide_be_mindful_of_Wi_Fi_strength_msg;

    public static final int install_guide_ble_power_up_your_msg;

    /**
     * This value sits between install_guide_ble_power_up_your_msg and
     * install_guide_physical_security_msg in name order. The rising-value rule puts it here.
     */
    public static final int install_guide_option_num = 2132021713;

    public static final int install_guide_physical_security_msg;

    public static final int install_guide_power_up_your_msg;

    public static final int install_guide_rain_snow_and_ice_msg;

    /**
     * The s200b, s200d, t100 and t110 guide steps each get a run of consecutive values, from
     * 2132021717 to 2132021745. Each step's title and body text are separate entries.
     */
    public static final int install_guide_s200b_step_1 = 2132021717;

    public static final int install_guide_s200b_step_1_title = 2132021718;

    public static final int install_guide_s200b_step_2_option_1 = 2132021719;

    public static final int install_guide_s200b_step_2_option_1_title = 2132021720;

    public static final int install_guide_s200b_step_2_option_2 = 2132021721;

    public static final int install_guide_s200b_step_2_option_2_title = 2132021722;

    public static final int install_guide_s200b_step_2_option_3 = 2132021723;

    public static final int install_guide_s200b_step_2_option_3_title = 2132021724;

    public static final int install_guide_s200d_step_1_option_1_content = 2132021725;

    public static final int install_guide_s200d_step_1_option_1_title = 2132021726;

    /**
     * Option 2 body text is split into _content_a at 2132021727 and _content_b at 2132021728. Both
     * belong to the step whose title is 2132021729.
     */
    public static final int install_guide_s200d_step_1_option_2_content_a = 2132021727;

    public static final int install_guide_s200d_step_1_option_2_content_b = 2132021728;

    public static final int install_guide_s200d_step_1_option_2_title = 2132021729;

    public static final int install_guide_s200d_step_1_title = 2132021730;

    public static final int install_guide_s200d_step_2_content_a = 2132021731;

    public static final int install_guide_s200d_step_2_content_b = 2132021732;

    public static final int install_guide_s200d_step_2_title = 2132021733;

    public static final int install_guide_s200d_step_3_title = 2132021734;

    public static final int install_guide_sensor_include_wallplates_way = 2132021735;

    public static final int install_guide_sensor_no_wallplates_way = 2132021736;

    public static final int install_guide_sensor_select_way_hint = 2132021737;

    public static final int install_guide_t100_option_1 = 2132021738;

    public static final int install_guide_t100_option_2 = 2132021739;

    public static final int install_guide_t100_option_3 = 2132021740;

    public static final int install_guide_t110_step_1 = 2132021741;

    public static final int install_guide_t110_step_2 = 2132021742;

    public static final int install_guide_t110_step_3 = 2132021743;

    public static final int install_guide_t110_step_3_note = 2132021744;

    public static final int install_guide_t110_step_4 = 2132021745;

    public static final int install_guide_weatherproof_your_power_msg;

    public static final int install_lock;

    public static final int install_lock_detail;

    public static final int install_lock_ready_button_text;

    public static final int install_start_install = 2132021750;

    public static final int installation_failed_sub_text;

    public static final int installation_failed_text;

    public static final int installation_failed_title = 2132021753;

    public static final int installation_start_over;

    public static final int installation_start_over_uppercase;

    /**
     * This value 2132021756 names a text entry, not a number of seconds. Any count is supplied
     * when the text is used.
     */
    public static final int int_x_seconds = 2132021756;

    public static final int internet_setting_clone_mac_address = 2132021757;

    public static final int internet_setting_dhcp = 2132021758;

    public static final int internet_setting_dhcp_message1 = 2132021759;

    /**
     * The _no_bracket variant is a separate entry, one above internet_setting_dhcp_message1. The
     * two texts can be chosen independently.
     */
    public static final int internet_setting_dhcp_message1_no_bracket = 2132021760;

    public static final int internet_setting_invalid_password = 2132021761;

    public static final int internet_setting_invalid_username = 2132021762;

    public static final int internet_setting_l2tp = 2132021763;

    public static final int internet_setting_message1 = 2132021764;

    public static final int internet_setting_pppoe = 2132021765;

    public static final int internet_setting_pppoe_message1 = 2132021766;

    public static final int internet_setting_pptp = 2132021767;

    public static final int internet_setting_static_ip = 2132021768;

    public static final int inverse = 2132021769;

    public static final int inverse_mode = 2132021770;

    public static final int io_exception_error = 2132021771;

    /**
     * The ios_widget_ entries run without a gap from 2132021772 to 2132021787. Each has one value,
     * even where only the header suffix differs.
     */
    public static final int ios_widget_setting_available = 2132021772;

    public static final int ios_widget_setting_description_cameras = 2132021773;

    public static final int ios_widget_setting_description_devices = 2132021774;

    public static final int ios_widget_setting_description_no_cameras = 2132021775;

    public static final int ios_widget_setting_description_no_devices = 2132021776;

    public static final int ios_widget_setting_description_no_scenes = 2132021777;

    public static final int ios_widget_setting_description_scenes = 2132021778;

    public static final int ios_widget_setting_includes = 2132021779;

    public static final int ios_widget_setting_scene_empty_error = 2132021780;

    public static final int ios_widget_setting_scene_local_error = 2132021781;

    public static final int ios_widget_setting_scene_local_warning = 2132021782;

    public static final int ios_widget_setting_selected = 2132021783;

    public static final int ios_widget_setting_table_default_header_cameras = 2132021784;

    public static final int ios_widget_setting_table_default_header_devices = 2132021785;

    public static final int ios_widget_setting_table_default_header_scenes = 2132021786;

    /**
     * The field name joins "setting" and "description" with no separator, and it sorts after the
     * _table_ entries. Code must use the name exactly as declared.
     */
    public static final int ios_widget_settingdescription_widget_settings = 2132021787;

    public static final int iot_bulb;

    /**
     * Singular and plural device types are separate entries. For example, iot_camera is 2132021791
     * and iot_cameras is 2132021792, so plural text is looked up by its own field.
     */
    public static final int iot_bulbs = 2132021789;

    public static final int iot_buttons = 2132021790;

    public static final int iot_camera = 2132021791;

    public static final int iot_cameras = 2132021792;

    public static final int iot_contact_sensor = 2132021793;

    public static final int iot_contact_sensors = 2132021794;

    public static final int iot_door_window_sensor = 2132021795;

    public static final int iot_doorbell = 2132021796;

    public static final int iot_doorbells = 2132021797;

    public static final int iot_hub;

    public static final int iot_hubs;

    public static final int iot_light_strips = 2132021800;

    public static final int iot_lights = 2132021801;

    public static final int iot_location_title = 2132021802;

    public static final int iot_motion_sensor = 2132021803;

    public static final int iot_motion_sensors = 2132021804;

    public static final int iot_night_light = 2132021805;

    public static final int iot_philips_hue_bridge_try_again = 2132021806;

    public static final int iot_plug;

    public static final int iot_plugs;

    public static final int iot_robot_vacuums = 2132021809;

    public static final int iot_sensors = 2132021810;

    public static final int iot_setup_sr_required_detail;

    public static final int iot_setup_sr_required_door_window_sensor;

    public static final int iot_setup_sr_required_doorlock;

    public static final int iot_setup_sr_required_motion_sensor;

    /**
     * The setup-required entries share a title at 2132021815. The detail and the per-device texts
     * are separate fields declared just before it.
     */
    public static final int iot_setup_sr_required_title = 2132021815;

    public static final int iot_switch_x = 2132021816;

    public static final int iot_switches;

    public static final int iot_temperature_humidity_sensor = 2132021818;

    public static final int iot_temperature_humidity_sensors = 2132021819;

    public static final int iot_thermostats;

    public static final int iot_water_leak_sensor = 2132021821;

    public static final int iot_water_leak_sensors = 2132021822;

    public static final int ip_camera;

    public static final int ip_camera_possessive;

    public static final int ip_camera_uppercase = 2132021825;

    public static final int ip_cameras;

    public static final int ip_cameras_uppercase;

    public static final int ip_type_dynamic;

    public static final int ip_type_static;

    public static final int ir_fan;

    public static final int item_disabled = 2132021831;

    public static final int item_view_role_description = 2132021832;

    public static final int january_abbr;

    public static final int join_network_I_would_like_to_use_a;

    public static final int join_network_different_network;

    public static final int join_network_message1 = 2132021836;

    public static final int join_network_message2 = 2132021837;

    public static final int join_network_open_network = 2132021838;

    public static final int join_network_save_password = 2132021839;

    public static final int join_network_title = 2132021840;

    public static final int join_network_use_different_network = 2132021841;

    public static final int join_user_experience_description = 2132021842;

    public static final int join_user_experience_description_sub_str = 2132021843;

    public static final int join_user_experience_dialog_remind = 2132021844;

    public static final int join_user_experience_switch = 2132021845;

    public static final int jp_device_in_use_message = 2132021846;

    public static final int jp_device_in_use_status = 2132021847;

    public static final int jp_device_in_use_title = 2132021848;

    public static final int json_parser_failed = 2132021849;

    public static final int judge_dimming_compatibility = 2132021850;

    public static final int july_abbr;

    public static final int june_abbr;

    public static final int kasa_2_0_password_field_hide;

    public static final int kasa_2_0_password_field_show;

    public static final int kasa_account_required_detail_text = 2132021855;

    public static final int kasa_account_verification_code = 2132021856;

    public static final int kasa_app_name;

    public static final int kasa_camera;

    public static final int kasa_camera_outdoor;

    public static final int kasa_camera_preview_display_offline_btn = 2132021860;

    public static final int kasa_camera_preview_display_offline_msg = 2132021861;

    public static final int kasa_camera_smart_spot;

    public static final int kasa_camera_smart_spot_short_name;

    public static final int kasa_care_account_required_message = 2132021864;

    public static final int kasa_care_cloud_video_history = 2132021865;

    public static final int kasa_care_coming_soon_description;

    /**
     * The singular and plural day-count texts are separate identifiers, 2132021867 and 2132021868.
     * Choosing between them for a count is left to the caller.
     */
    public static final int kasa_care_day_left = 2132021867;

    public static final int kasa_care_days_left = 2132021868;

    public static final int kasa_care_empty_button_uppercase = 2132021869;

    public static final int kasa_care_empty_message = 2132021870;

    public static final int kasa_care_empty_title = 2132021871;

    public static final int kasa_care_exclusive_features;

    public static final int kasa_care_free_offering = 2132021873;

    public static final int kasa_care_free_offering_expires_on;

    /**
     * The four popup text parts are consecutive, 2132021875 to 2132021878, and the title is next
     * at 2132021879. The parts are looked up one by one.
     */
    public static final int kasa_care_free_offering_popup_text1 = 2132021875;

    public static final int kasa_care_free_offering_popup_text2 = 2132021876;

    public static final int kasa_care_free_offering_popup_text3 = 2132021877;

    public static final int kasa_care_free_offering_popup_text4 = 2132021878;

    public static final int kasa_care_free_offering_popup_title = 2132021879;

    public static final int kasa_care_free_service_expires_ends_on;

    public static final int kasa_care_free_trial_check_plans = 2132021881;

    public static final int kasa_care_free_trial_description;

    public static final int kasa_care_free_trial_ends_on;

    public static final int kasa_care_free_trial_message = 2132021884;
}

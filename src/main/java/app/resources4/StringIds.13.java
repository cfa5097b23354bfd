package app.resources4;

// String resource identifiers for device setup and related screens.
public abstract class StringIds {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it.
     * Changing a number here only takes effect after every user is rebuilt. Values run upward with
     * the names in alphabetical order, one step per field: ke110_ob_hub_load_max_title is
     * 2132022599 and the next field is 2132022600. No two fields share a value, so each id
     * resolves to exactly one string.
     */
    public static final int ke110_ob_hub_load_max_title = 2132022599;
    public static final int ke110_ob_message_bind_trvs = 2132022600;
    public static final int ke110_ob_no_blinking_tip1 = 2132022601;
    public static final int ke110_ob_no_blinking_tip2 = 2132022602;
    public static final int ke110_ob_no_blinking_tip3_content = 2132022603;
    public static final int ke110_ob_no_blinking_tip3_title = 2132022604;
    public static final int ke110_ob_place_device_op2 = 2132022605;
    public static final int ke110_ob_place_device_op3 = 2132022606;
    public static final int ke110_ob_place_device_title = 2132022607;
    public static final int ke110_ob_select_ke110_bind_hint = 2132022608;
    public static final int ke110_ob_select_ke110_bind_title = 2132022609;
    public static final int ke110_ob_setup_and_bind_done = 2132022610;
    public static final int ke110_ob_setup_done_title = 2132022611;
    public static final int ke110_ob_test_device_button = 2132022612;
    public static final int ke110_ob_test_device_button_bottom = 2132022613;
    public static final int ke110_ob_test_device_help_tip1 = 2132022614;
    public static final int ke110_ob_test_device_help_tip2 = 2132022615;
    public static final int ke110_ob_test_device_help_tip3 = 2132022616;
    public static final int ke110_ob_test_device_help_title = 2132022617;
    public static final int ke110_ob_test_device_tip = 2132022618;
    public static final int ke110_ob_test_device_title = 2132022619;
    public static final int ke110_ob_title_bind_other_trvs = 2132022620;
    public static final int ke110_ob_title_use_with_trvs = 2132022621;
    public static final int ke110_ob_trv_bind_failed_toast = 2132022622;
    public static final int ke110_ob_trv_guide_bind_hint = 2132022623;
    public static final int ke110_ob_trv_guide_bind_title = 2132022624;
    public static final int ke110_ob_unavailable_devices = 2132022625;
    public static final int ke110_offline_troubleshooting_hint_1 = 2132022626;
    public static final int ke110_offline_troubleshooting_hint_2 = 2132022627;
    public static final int ke110_retry_faild_devices = 2132022628;
    public static final int ke110_shutdown_mode_anti_blocking = 2132022629;
    public static final int ke110_shutdown_mode_hint = 2132022630;
    public static final int ke110_shutdown_mode_thimble_close_hint = 2132022631;
    public static final int ke110_shutdown_mode_thimble_open_hint = 2132022632;
    public static final int ke110_status_binding = 2132022633;
    public static final int ke110_status_binding_process = 2132022634;
    public static final int ke110_temperature_offset_hint = 2132022635;
    public static final int ke110_title_add_and_bind_new_trv = 2132022636;
    public static final int ke110_title_bind_devices = 2132022637;
    public static final int ke110_title_bind_exist_trv = 2132022638;
    public static final int ke110_unbind_confirm_dialog = 2132022639;
    public static final int ke110_window_open_hint_1 = 2132022640;
    public static final int ke110_window_open_tips_1 = 2132022641;
    public static final int keep_editing;
    public static final int kh100_auto_update_note = 2132022643;
    public static final int kh300_config_hub_msg;
    public static final int kh300_config_hub_title;
    public static final int kh300_connect_msg;
    public static final int kh300_connect_pair_cam_later_button;
    public static final int kh300_connect_title;
    public static final int kh300_install_guide_check_light_msg;
    public static final int kh300_install_guide_check_light_title;
    public static final int kh300_install_guide_enable_setup_msg;
    public static final int kh300_install_guide_enable_setup_title;
    public static final int kh300_install_guide_power_up_msg;
    public static final int kh300_install_guide_power_up_title;
    public static final int kh300_multi_hubs_msg;
    public static final int kh300_multi_hubs_title;
    public static final int kh300_no_hub_found_sub_msg_1;
    public static final int kh300_no_hub_found_sub_msg_2;
    public static final int kh300_no_hub_found_sub_msg_3;
    public static final int kh300_no_hub_found_sub_title_1;
    public static final int kh300_no_hub_found_sub_title_2;
    public static final int kh300_no_hub_found_sub_title_3;
    public static final int kh300_no_hub_found_title;
    public static final int kh300_search_hub_msg;
    public static final int kh300_search_hub_title;
    public static final int kh300_set_device_name_msg;
    /**
     * Ids keep rising in step with name order across groups. Here kh300_set_device_name_title is
     * 2132022667, and kh100_auto_update_note above is 2132022643.
     */
    public static final int kh300_set_device_name_title = 2132022667;
    public static final int kh300_setup_fail_internet_connection_msg;
    public static final int kh300_setup_fail_internet_connection_title;
    public static final int kh300_setup_fail_title;
    public static final int kl400_check_wifi_message;
    public static final int kl400_easy_control_message;
    public static final int kl400_enable_setup_mode_message;
    public static final int kl400_kl420_connect_all_part_message;
    public static final int kl430_all_done;
    public static final int kl430_check_wifi_message;
    public static final int kl430_check_wifi_title;
    public static final int kl430_connect_all_part_message;
    public static final int kl430_connect_all_part_title;
    public static final int kl430_connect_all_segment_messsage;
    public static final int kl430_connect_all_segment_title;
    /**
     * The kl430 values go up by one for each field, so this one is 2132022682 and the title after
     * it is 2132022683. Inserting or removing a name would shift the position of every later
     * field.
     */
    public static final int kl430_customizing_effects_message = 2132022682;
    public static final int kl430_customizing_effects_title = 2132022683;
    public static final int kl430_easy_control_message;
    public static final int kl430_easy_control_title;
    public static final int kl430_enable_setup_mode_message;
    public static final int kl430_enable_setup_mode_title;
    public static final int kl430_finish_up_messsage;
    public static final int kl430_finish_up_title;
    public static final int kl430_installation_tip;
    public static final int kl430_lightning_effect_message;
    public static final int kl430_lightning_effect_title;
    public static final int kl430_mount_your_light_strip_messsage;
    public static final int kl430_mount_your_light_strip_title;
    public static final int kl430_not_orange_green;
    public static final int kl430_one_tap_presets_message;
    public static final int kl430_one_tap_presets_title;
    public static final int kl430_peel_and_stick_messsage;
    public static final int kl430_peel_and_stick_title;
    public static final int kl430_power_up_message = 2132022700;
    public static final int kl430_power_up_title = 2132022701;
    public static final int kl430_quick_button_message = 2132022702;
    public static final int kl430_quick_button_title = 2132022703;
    public static final int kl430_setting_placement_guide;
    public static final int kl430_sharp_corners_messsage;
    public static final int kl430_sharp_corners_title;
    public static final int kl430_sharp_turns_clover_messsage;
    public static final int kl430_sharp_turns_clover_title;
    public static final int kl430_sharp_turns_hill_messsage;
    public static final int kl430_sharp_turns_hill_title;
    public static final int kl430_shortening_light_strip_messsage;
    public static final int kl430_shortening_light_strip_title;
    public static final int kl430_tools_you_might_need_messsage;
    public static final int kl430_tools_you_might_need_title;
    public static final int kl430_unplug_light_stip_in_red;
    public static final int kl430_welcome_to_device_message;
    public static final int kl430_welcome_to_device_title;
    public static final int kp200_qig_attach_the_wallplate;
    public static final int kp200_qig_choose_smart_outlet_type;
    public static final int kp200_qig_choose_smart_outlet_type_msg;
    public static final int kp200_qig_connect_the_wires_msg;
    public static final int kp200_qig_connect_the_wires_type_two_msg;
    public static final int kp200_qig_disconnect_the_wires_msg;
    public static final int kp200_qig_do_you_have_a_ground_wire;
    public static final int kp200_qig_do_you_have_a_ground_wire_msg;
    public static final int kp200_qig_double_check_wires_detail;
    public static final int kp200_qig_enable_setup_mode_msg;
    public static final int kp200_qig_expose_your_outlet_wiring;
    public static final int kp200_qig_expose_your_outlet_wiring_msg;
    public static final int kp200_qig_ground_wire_required;
    public static final int kp200_qig_ground_wire_required_msg;
    public static final int kp200_qig_have_you_already_wired_up;
    public static final int kp200_qig_identify_line_and_neutral_wires;
    public static final int kp200_qig_identify_line_and_neutral_wires_msg;
    public static final int kp200_qig_install_smart_outlet;
    public static final int kp200_qig_install_smart_outlet_msg;
    public static final int kp200_qig_label_the_wires_msg;
    public static final int kp200_qig_label_the_wires_msg_highlight;
    public static final int kp200_qig_outlet_type_one;
    public static final int kp200_qig_outlet_type_two;
    public static final int kp200_qig_switched_outlets;
    public static final int kp200_qig_switched_outlets_msg;
    public static final int kp200_qig_turn_off_power_msg;
    public static final int kp200_qig_turn_on_power_msg;
    public static final int kp200_qig_turn_on_power_msg_highlight;
    public static final int kp405_enable_setup_mode_message;
    public static final int ks200_welcome_to_device_title;
    public static final int ks220_ftt_smart_mode_message;
    public static final int ks220_install_guide_before_we_start_message;
    /**
     * Paired on/off descriptions sit next to each other, at 2132022750 and 2132022751. Code should
     * reference each pair by name, not by adding one to the other.
     */
    public static final int ks220_switch_off_des = 2132022750;
    public static final int ks220_switch_on_des = 2132022751;
    public static final int ks220_switch_on_manual_des;
    public static final int ks220_switch_on_motion_dark_des;
    public static final int ks220_switch_on_motion_des;
    /**
     * The ks220m fields sort after every ks220 field, because the letter "m" comes after "_" in
     * ASCII order. That is why they follow ks220_switch_on_motion_des.
     */
    public static final int ks220m_des_hold_on = 2132022755;
    public static final int ks220m_hold_on_time = 2132022756;
    public static final int ks220m_title_hold_on;
    public static final int ks230_check_wiring_state;
    public static final int ks230_check_wiring_subtitle;
    public static final int ks230_check_wiring_subtitle_press_reset = 2132022760;
    public static final int ks230_check_wiring_subtitle_seek_assistance;
    public static final int ks230_check_wiring_subtitle_seek_assistance_v2;
    /**
     * The numbered swap_wires variants are separate ids. Their numeric suffix belongs only to the
     * name and does not map to an offset from the base subtitle.
     */
    public static final int ks230_check_wiring_subtitle_swap_wires = 2132022763;
    public static final int ks230_check_wiring_subtitle_swap_wires_1 = 2132022764;
    public static final int ks230_check_wiring_subtitle_swap_wires_2;
    public static final int ks230_check_wiring_subtitle_swap_wires_3 = 2132022766;
    public static final int ks230_check_wiring_subtitle_swap_wires_4 = 2132022767;
    public static final int ks230_check_wiring_subtitle_v2 = 2132022768;
    public static final int ks230_check_wiring_subtitle_v2_new;
    public static final int ks230_connect_wires_msg;
    public static final int ks230_connect_wires_msg_note;
    public static final int ks230_disconnect_line_load_wires_msg;
    public static final int ks230_disconnect_line_load_wires_title;
    public static final int ks230_ftt_long_press_message;
    public static final int ks230_install_guide_before_we_start_message;
    public static final int ks230_install_guide_blinking_red_msg;
    public static final int ks230_install_guide_blinking_red_title;
    public static final int ks230_install_guide_led_blinking_red_msg;
    public static final int ks230_install_guide_swap_travelers_subtitle = 2132022779;
    public static final int ks230_install_guide_swap_travelers_title = 2132022780;
    public static final int ks230_label_load_wire_msg;
    public static final int ks230_label_traveler_wires_msg;
    public static final int ks230_label_traveler_wires_msg_v2;
    public static final int ks230_qig_attach_wall_plate;
    public static final int ks230_qig_connect_wires_msg = 2132022785;
    public static final int ks230_qig_disconnect_wires_msg = 2132022786;
    public static final int ks230_qig_dont_cross_wires_highlight = 2132022787;
    public static final int ks230_qig_double_check_wires_msg;
    public static final int ks230_qig_gather_your_tools_msg;
    public static final int ks230_qig_have_neutral_wires_msg;
    public static final int ks230_qig_identify_line_wire;
    public static final int ks230_qig_identify_line_wire_msg;
    public static final int ks230_qig_install_msg;
    public static final int ks230_qig_label_ground_wire;
    public static final int ks230_qig_label_ground_wire_msg;
    public static final int ks230_qig_label_line_wire;
    public static final int ks230_qig_label_line_wire_msg;
    public static final int ks230_qig_label_load_wire;
    public static final int ks230_qig_label_load_wire_msg = 2132022799;
    public static final int ks230_qig_label_traveler_wire_msg = 2132022800;
    public static final int ks230_qig_line_wires_identified;
    public static final int ks230_qig_neutral_wire_required;
    public static final int ks230_qig_neutral_wire_required_msg;
    public static final int ks230_qig_remove_switch_wiring_msg;
    public static final int ks230_qig_reset_dimmer_detail;
    public static final int ks230_qig_reset_dimmer_detail_v2;
    public static final int ks230_qig_snap_a_picture_msg;
    public static final int ks230_qig_three_way_wiring;
    public static final int ks230_qig_three_way_wiring_msg = 2132022809;
    public static final int ks230_qig_three_way_wiring_msg_new;
    public static final int ks230_qig_turn_off_power_2_msg;
    public static final int ks230_qig_turn_on_power_detail;
    public static final int ks230_qig_turn_on_power_msg;
    public static final int ks230_qig_wifi_light_blinking = 2132022814;
    public static final int ks230_safety_msg_1 = 2132022815;
    public static final int ks230_safety_msg_2 = 2132022816;
    public static final int ks230_turn_off_circuit_breaker;
    public static final int ks230_wiring_issues;
    public static final int ks230_wiring_state_abnormal_alert_msg = 2132022819;
    public static final int ks240_ceiling_fan_when_power_cuts_off_tips = 2132022820;
    public static final int ks240_dimmer_switch_when_power_cuts_off_tips = 2132022821;
    public static final int ks240_double_check_power_detail = 2132022822;
    public static final int ks240_identify_line_wire_detail = 2132022823;
    public static final int ks240_label_ground_wires_extra_detial = 2132022824;
    public static final int ks240_label_line_wire_detail = 2132022825;
    public static final int ks240_label_load_wire = 2132022826;
    public static final int ks240_label_load_wire_detail = 2132022827;
    public static final int ks240_offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132022828;
    public static final int ks240_qig_label_load_wire = 2132022829;
    public static final int ks240_qig_snap_a_picture_msg = 2132022830;
    public static final int ks240_safety_information_title1 = 2132022831;
    public static final int ks240_safety_information_title2 = 2132022832;
    public static final int ks240_safety_information_title3 = 2132022833;
    public static final int ks240_turn_on_power_detail = 2132022834;
    public static final int lab_location_and_time = 2132022835;
    public static final int lab_location_and_time_hint = 2132022836;
    public static final int label_home_no_devices_in_this_group = 2132022837;
    public static final int label_home_refreshing = 2132022838;
    public static final int label_home_remaining_battery_percent;
    public static final int label_home_something_error;
    public static final int landscape_mode = 2132022841;
    public static final int laptop_config = 2132022842;
    public static final int last_activity_on;
    public static final int last_login_time = 2132022844;
    public static final int last_on_state = 2132022845;
    public static final int last_sync_time = 2132022846;
    public static final int later_migration_guide_msg = 2132022847;
    public static final int latitude_invalid_warning = 2132022848;
    public static final int layover_text = 2132022849;
    public static final int layover_text_uppercase = 2132022850;
    public static final int lb_get_default_state_fail;
    public static final int lb_set_preset_fail;
    /**
     * The le_color fields are alphabetical, not grouped by hue. Anything that shows them as a
     * palette has to set its own order.
     */
    public static final int le_color_black = 2132022853;
    public static final int le_color_blue = 2132022854;
    public static final int le_color_cyan = 2132022855;
    public static final int le_color_dark = 2132022856;
    public static final int le_color_gray = 2132022857;
    public static final int le_color_green = 2132022858;
    public static final int le_color_light = 2132022859;
    public static final int le_color_orange = 2132022860;
    public static final int le_color_red = 2132022861;
    public static final int le_color_white = 2132022862;
    public static final int le_color_yellow = 2132022863;
    public static final int learn_more_about_matter_tap = 2132022864;
    public static final int leave_password_blank_label = 2132022865;
    public static final int led = 2132022866;
    public static final int led_already_red_and_green = 2132022867;
    public static final int led_amber = 2132022868;
    public static final int led_auto_explain = 2132022869;
    public static final int led_blinking_green_slowly = 2132022870;
    public static final int led_blue = 2132022871;
    public static final int led_check_led_status = 2132022872;
    public static final int led_green = 2132022873;
    public static final int led_if_the_led_is_blinking = 2132022874;
    public static final int led_if_the_led_is_not_blinking = 2132022875;
    public static final int led_is_off = 2132022876;
    public static final int led_night_mode = 2132022877;
    public static final int led_night_mode_explain = 2132022878;
    public static final int led_off_time = 2132022879;
    public static final int led_off_time_interval_desc = 2132022880;
    public static final int led_offset_settings = 2132022881;
    public static final int led_orange_and_blue = 2132022882;
    public static final int led_orange_and_green = 2132022883;
    public static final int led_pink_and_blue = 2132022884;
    public static final int led_red = 2132022885;
    public static final int led_red_and_green = 2132022886;
    public static final int led_solid_amber_or_red = 2132022887;
    public static final int led_solid_not_amber_or_red = 2132022888;
    public static final int led_status_title = 2132022889;
    public static final int led_still_off = 2132022890;
    public static final int led_white = 2132022891;
    public static final int led_white_and_orange = 2132022892;
    public static final int let_me_think = 2132022893;
    public static final int lets_get_started = 2132022894;
    /**
     * These fields belong to the roundedimageview library and carry its attribution text for an
     * acknowledgements screen. They sort here by name, among the app's own strings.
     */
    public static final int library_roundedimageview_author = 2132022895;
    public static final int library_roundedimageview_authorWebsite = 2132022896;
    public static final int library_roundedimageview_isOpenSource = 2132022897;
    public static final int library_roundedimageview_libraryDescription = 2132022898;
    public static final int library_roundedimageview_libraryName = 2132022899;
    public static final int library_roundedimageview_libraryVersion = 2132022900;
    public static final int library_roundedimageview_libraryWebsite = 2132022901;
    public static final int library_roundedimageview_licenseId = 2132022902;
    public static final int library_roundedimageview_repositoryLink = 2132022903;
    public static final int light = 2132022904;
    public static final int light_circadian;
    public static final int light_compensate = 2132022906;
    public static final int light_compensate_desc = 2132022907;
    public static final int light_compensate_tips = 2132022908;
    public static final int light_frequency_hint = 2132022909;
    public static final int light_frequency_hint_no_auto_mode = 2132022910;
    public static final int light_mode = 2132022911;
    public static final int light_not_on_and_off;
    public static final int light_off_gradually = 2132022913;
    public static final int light_on_gradually = 2132022914;
    public static final int light_on_off_gradually = 2132022915;
    public static final int light_on_off_gradually_desc = 2132022916;
    public static final int light_sensor_disable_alert_dialog_msg = 2132022917;
    public static final int light_setting = 2132022918;
    public static final int light_strip;
    public static final int light_strip_color_painting = 2132022920;
    public static final int light_strip_color_painting_hint = 2132022921;
    public static final int light_strip_connect_parts_ensure_arrow_point_hint = 2132022922;
    public static final int light_strip_connect_parts_hint = 2132022923;
    public static final int light_strip_connect_parts_title = 2132022924;
    public static final int light_strip_control_button_explanation_press_three_time = 2132022925;
    public static final int light_strip_control_button_explanation_title = 2132022926;
    public static final int light_strip_control_button_message;
    public static final int light_strip_control_button_title;
    public static final int light_strip_create_new_effect = 2132022929;
    public static final int light_strip_custom_effect = 2132022930;
    public static final int light_strip_custom_effect_hint = 2132022931;
    public static final int light_strip_customized_effects = 2132022932;
    public static final int light_strip_default_states_hint = 2132022933;
    public static final int light_strip_edit_effect = 2132022934;
    public static final int light_strip_effect_aurora = 2132022935;
    public static final int light_strip_effect_bubbling_cauldron = 2132022936;
    public static final int light_strip_effect_candy_cane = 2132022937;
    public static final int light_strip_effect_christmas = 2132022938;
    public static final int light_strip_effect_flicker = 2132022939;
    public static final int light_strip_effect_grandma_christmas_lights = 2132022940;
    public static final int light_strip_effect_hanukkah = 2132022941;
    public static final int light_strip_effect_haunted_mansion = 2132022942;
    public static final int light_strip_effect_icicle = 2132022943;
    public static final int light_strip_effect_lightning = 2132022944;
    public static final int light_strip_effect_name = 2132022945;
    public static final int light_strip_effect_ocean = 2132022946;
    public static final int light_strip_effect_rainbow = 2132022947;
    public static final int light_strip_effect_raindrop = 2132022948;
    public static final int light_strip_effect_spring = 2132022949;
    public static final int light_strip_effect_valentines = 2132022950;
    public static final int light_strip_effects = 2132022951;
    public static final int light_strip_feature_tutorial = 2132022952;
    /**
     * The value jumps here, from 2132022952 on light_strip_feature_tutorial to 2132022956.
     * Adjacent fields are not always one apart, so an id must never be derived from a neighbour
     * plus an offset.
     */
    public static final int light_strip_length = 2132022956;
    public static final int light_strip_length_hint = 2132022957;
    /**
     * The _V2 suffix uses a capital V, and it still sorts right after light_strip_length_hint.
     * Renaming it to lowercase would change where it falls in the ordering.
     */
    public static final int light_strip_length_hint_V2 = 2132022958;
    public static final int light_strip_max_length_hint = 2132022959;
    public static final int light_strip_name_effect_title = 2132022960;
    /**
     * The l900 and l920 descriptions are separate entries. Code that chooses between them must
     * pick the field for the specific model.
     */
    public static final int light_strip_obd_guide_desc_l900 = 2132022961;
    public static final int light_strip_obd_guide_desc_l920 = 2132022962;
    public static final int light_strip_obd_guide_title = 2132022963;
    public static final int light_strip_obd_keep_phone_close = 2132022964;
    public static final int light_strip_obd_not_orange_and_green = 2132022965;
    public static final int light_strip_obd_reset_hint_l900 = 2132022966;
    public static final int light_strip_obd_reset_hint_l920 = 2132022967;
    public static final int light_strip_obd_reset_title = 2132022968;
    public static final int light_strip_on_off_gradually_desc = 2132022969;
    public static final int light_strip_onboarding_guide1 = 2132022970;
    public static final int light_strip_onboarding_guide2 = 2132022971;
    public static final int light_strip_onboarding_guide3 = 2132022972;
    public static final int light_strip_onboarding_guide4 = 2132022973;
    public static final int light_strip_onboarding_guide_title = 2132022974;
    public static final int light_strip_placement_guide = 2132022975;
    /**
     * The l930 and not_l930 placement notes are alternatives for different models, and not_l930_V2
     * is a third, separate entry. Each one resolves to its own string.
     */
    public static final int light_strip_placement_guide_note_l930 = 2132022976;
    public static final int light_strip_placement_guide_note_not_l930 = 2132022977;
    public static final int light_strip_placement_guide_note_not_l930_V2 = 2132022978;
    public static final int light_strip_placement_guide_step1 = 2132022979;
    public static final int light_strip_placement_guide_step2 = 2132022980;
    public static final int light_strip_placement_guide_step3 = 2132022981;
    public static final int light_strip_placement_guide_step4 = 2132022982;
    public static final int light_strip_placement_guide_step5 = 2132022983;
    public static final int light_strip_placement_guide_step6 = 2132022984;
    public static final int light_strip_predefined_effects = 2132022985;
    public static final int light_strip_reset_ensure_parts_connected = 2132022986;
    public static final int light_strip_reset_if_lights_are_off = 2132022987;
    public static final int light_strip_reset_if_lights_not_orange_and_green = 2132022988;
    public static final int light_switches = 2132022989;
    public static final int light_track = 2132022990;
    public static final int light_track_desc = 2132022991;
    public static final int lighting_effects_color_painting_default_name;
    public static final int lighting_effects_color_painting_longer_strip_error_message;
    /**
     * The id values rise with name order, so this field's number sits between those of the fields
     * around it.
     */
    public static final int lighting_effects_color_painting_unsaved_effect_text = 2132022994;
    public static final int lighting_effects_confirm_delete_text;
    public static final int lighting_effects_confirm_delete_title;
}

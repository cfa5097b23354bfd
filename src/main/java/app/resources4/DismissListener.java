package app.resources4;

// Public static final integer constants that give resource identifiers for smart device and
// smart bulb string resources.
public abstract class DismissListener {
	/**
	 * The assigned values rise by exactly one per declaration, in the order the names are listed.
	 * For example, this line holds 2132026841 and line 11 holds 2132026845, four declarations
	 * later. Inserting, removing or reordering a declaration would shift every value after it by
	 * one.
	 */
	public static final int smart_bulb_helpful_tip_dimmer_switches_title = 2132026841;
	public static final int smart_bulb_helpful_tip_keep_light_switch_on_desc = 2132026842;
	public static final int smart_bulb_helpful_tip_keep_light_switch_on_title = 2132026843;
	public static final int smart_bulb_helpful_tip_metal_lamp_shade_desc = 2132026844;
	public static final int smart_bulb_helpful_tip_metal_lamp_shade_title = 2132026845;
	public static final int smart_bulb_install_guide_desc_1;
	public static final int smart_bulb_install_guide_desc_2;
	public static final int smart_bulb_install_guide_desc_2_button_2;
	public static final int smart_bulb_install_guide_desc_3;
	public static final int smart_bulb_install_guide_desc_3_attributed;
	public static final int smart_bulb_install_guide_desc_3_attributed_params_off;
	/**
	 * The ordering rule also covers fields without a written value: this is 2132026852, and line
	 * 29 holds 2132026863. The eleven-declaration gap matches the eleven-step difference, so each
	 * declaration between them holds one slot in the sequence.
	 */
	public static final int smart_bulb_install_guide_desc_3_no_line = 2132026852;
	public static final int smart_bulb_install_guide_desc_5_attributed;
	public static final int smart_bulb_install_guide_helpful_tips;
	public static final int smart_bulb_install_guide_note;
	public static final int smart_bulb_install_guide_title_1;
	public static final int smart_bulb_install_guide_title_2;
	public static final int smart_bulb_install_guide_title_3;
	public static final int smart_bulb_possessive;
	public static final int smart_bulb_snitall_guide_desc_3_attributed_params_on;
	public static final int smart_bulb_unable_to_connect_dialog_tip_message2;
	public static final int smart_bulb_uppercase;
	/**
	 * This is 2132026863 and line 32 is 2132026866, three declarations later. When a value has to
	 * be found by hand, count declarations from the nearest line that has a written value.
	 */
	public static final int smart_bulb_zigbee_almost_done_detail = 2132026863;
	public static final int smart_bulb_zigbee_install_guide;
	public static final int smart_bulb_zigbee_install_guide_give_a_name;
	public static final int smart_bulb_zigbee_install_guide_great_detail = 2132026866;
	public static final int smart_bulb_zigbee_looking_for_devices_detail;
	public static final int smart_bulb_zigbee_reset_devices_detail;
	public static final int smart_bulb_zigbee_reset_devices_tips;
	public static final int smart_bulb_zigbee_turn_on_your_light_fixture;
	public static final int smart_bulb_zigbee_turn_on_your_light_fixture_detail;
	/**
	 * 2132026872 here and 2132026878 at line 44 are six declarations apart, so the
	 * one-per-declaration step holds across this block too.
	 */
	public static final int smart_bulb_zigbee_turn_on_your_light_fixture_tips = 2132026872;
	public static final int smart_bulb_zigbee_turn_on_your_light_fixture_tips_detail;
	public static final int smart_bulb_zigbee_unknown_device;
	public static final int smart_bulb_zigbee_unknown_device_detail;
	public static final int smart_bulbs;
	public static final int smart_bulbs_detail;
	/**
	 * Both the lowercase and uppercase forms of a label get their own constant, each with its own
	 * value. Callers pick one by name; neither is derived from the other at runtime.
	 */
	public static final int smart_bulbs_uppercase = 2132026878;
	/**
	 * From this line to line 59, every declaration has a written value, and each is one more than
	 * the one before it. These are the easiest places to check the sequence.
	 */
	public static final int smart_button = 2132026879;
	public static final int smart_buttons = 2132026880;
	public static final int smart_camera = 2132026881;
	public static final int smart_camera_detect = 2132026882;
	public static final int smart_camera_disable_alerts = 2132026883;
	public static final int smart_camera_disable_motion = 2132026884;
	public static final int smart_camera_disable_privacy = 2132026885;
	public static final int smart_camera_enable_alerts = 2132026886;
	public static final int smart_camera_enable_motion = 2132026887;
	public static final int smart_camera_enable_privacy = 2132026888;
	public static final int smart_camera_exit_privacy_mode = 2132026889;
	public static final int smart_camera_not_detect = 2132026890;
	/**
	 * The ordering follows the character order of the full name, not groupings by meaning. That is
	 * why "smart_complete_running_shortcut" sits between the camera and condition entries and not
	 * near "smart_running_shortcut".
	 */
	public static final int smart_complete_running_shortcut = 2132026891;
	public static final int smart_condition_already_met = 2132026892;
	public static final int smart_condition_met_trigger_ask_exec_action_now = 2132026893;
	public static final int smart_control;
	public static final int smart_control_choose_location_subtitle = 2132026895;
	public static final int smart_control_conflict;
	public static final int smart_control_conflict_msg;
	public static final int smart_control_des = 2132026898;
	public static final int smart_control_disabled = 2132026899;
	public static final int smart_control_effective_time_note = 2132026900;
	public static final int smart_control_empty_msg = 2132026901;
	public static final int smart_control_operation_card_msg = 2132026902;
	public static final int smart_control_preview = 2132026903;
	public static final int smart_control_rule_already_exsit = 2132026904;
	public static final int smart_create_smart_action = 2132026905;
	public static final int smart_dark_light_hint = 2132026906;
	public static final int smart_dark_light_message = 2132026907;
	public static final int smart_dark_light_night_vision = 2132026908;
	public static final int smart_dark_light_title = 2132026909;
	public static final int smart_detection_section_title = 2132026910;
	/**
	 * Singular and plural labels are separate constants. Here "smart_device" is 2132026911 and
	 * "smart_devices" at line 85 is 2132026919, eight declarations later, so neither value can be
	 * computed from the other.
	 */
	public static final int smart_device = 2132026911;
	public static final int smart_device_ftt_beyond_kasa_message;
	public static final int smart_device_ftt_beyond_kasa_message_when_add_device = 2132026913;
	public static final int smart_device_remove_desc;
	public static final int smart_device_remove_detail_1;
	public static final int smart_device_remove_detail_2;
	public static final int smart_device_remove_detail_3;
	public static final int smart_device_remove_title;
	public static final int smart_devices = 2132026919;
	public static final int smart_dimmer;
	public static final int smart_dimmer_ble = 2132026921;
	public static final int smart_dimmer_configuration_gentle_on;
	public static final int smart_dimmer_configuration_gentle_on_description;
	public static final int smart_dimmer_configuration_head_text = 2132026924;
	public static final int smart_dimmer_configuration_title;
	/**
	 * Variant names such as model or connection suffixes are declared next to their base name,
	 * because they share its prefix and sort right after it.
	 */
	public static final int smart_dimmer_ks220;
	public static final int smart_dimmer_possessive;
	public static final int smart_dimmer_sub_title;
	public static final int smart_dimmer_title = 2132026929;
	public static final int smart_dimmer_uppercase = 2132026930;
	public static final int smart_dimmer_wifi;
	public static final int smart_doorbell;
	public static final int smart_doorbells = 2132026933;
	public static final int smart_edit_in_batch = 2132026934;
	public static final int smart_effect_time_tip = 2132026935;
	public static final int smart_effective_time_tip = 2132026936;
	public static final int smart_enable_auto_mode = 2132026937;
	public static final int smart_enable_auto_mode_of = 2132026938;
	public static final int smart_error_action_limit_reached = 2132026939;
	public static final int smart_error_conflicts_with_other_tasks = 2132026940;
	public static final int smart_error_include_deleted_devices = 2132026941;
	public static final int smart_error_include_invalid_parameters = 2132026942;
	public static final int smart_error_include_unauthorized_kasa_devices = 2132026943;
	public static final int smart_error_smart_actions_limit_reached = 2132026944;
	public static final int smart_error_trigger_limit_reached = 2132026945;
	public static final int smart_execute_now = 2132026946;
	public static final int smart_extender;
	public static final int smart_extender_possessive;
	public static final int smart_extender_uppercase = 2132026949;
	public static final int smart_extenders;
	/**
	 * "smart_history" (2132026951), "smart_history_clear" (2132026952) and "smart_history_empty"
	 * (2132026953) show a prefix group taking consecutive values.
	 */
	public static final int smart_history = 2132026951;
	public static final int smart_history_clear = 2132026952;
	public static final int smart_history_empty = 2132026953;
	public static final int smart_hub;
	public static final int smart_hubs = 2132026955;
	public static final int smart_light = 2132026956;
	public static final int smart_light_default_states_on_from_app_desc;
	public static final int smart_light_default_states_on_from_power_desc;
	public static final int smart_light_default_states_re_power_title;
	public static final int smart_light_empty_preset;
	public static final int smart_light_strip;
	public static final int smart_light_strip_extension;
	public static final int smart_light_strip_possessive;
	public static final int smart_light_strips = 2132026964;
	public static final int smart_lighting;
	public static final int smart_lighting_mode = 2132026966;
	public static final int smart_lighting_mode_detail_tips = 2132026967;
	public static final int smart_lighting_mode_enabled = 2132026968;
	public static final int smart_lighting_mode_message = 2132026969;
	public static final int smart_lighting_mode_note = 2132026970;
	public static final int smart_lighting_mode_turn_on_switch_confirm_message = 2132026971;
	public static final int smart_lighting_uppercase;
	public static final int smart_lighting_uppercase_v2;
	public static final int smart_lights;
	public static final int smart_list_tab_title = 2132026975;
	public static final int smart_local_sa_apply_settings_failed = 2132026976;
	public static final int smart_local_sa_detail_device_offline_hint = 2132026977;
	public static final int smart_local_sa_work_without_internet_access = 2132026978;
	public static final int smart_local_sa_work_without_wifi = 2132026979;
	public static final int smart_mode;
	public static final int smart_mode_in_conflict_remind_msg = 2132026981;
	public static final int smart_mode_in_conflict_remind_title;
	public static final int smart_mode_list_empty_msg;
	public static final int smart_mode_operation_card_msg = 2132026984;
	public static final int smart_mode_time_picker_operation_msg = 2132026985;
	public static final int smart_motion_detection_section_title = 2132026986;
	public static final int smart_my_action_empty = 2132026987;
	public static final int smart_night_vision_deactivated;
	public static final int smart_night_vision_deactivated_msg;
	public static final int smart_night_vision_mode_text = 2132026990;
	public static final int smart_night_vision_mode_title;
	public static final int smart_night_vison_motion_detection_disabled_indicator = 2132026992;
	public static final int smart_no_available_presets_please_add_one = 2132026993;
	public static final int smart_not_enabled = 2132026994;
	public static final int smart_outlet;
	public static final int smart_outlet_beyond_kasa_title;
	public static final int smart_outlet_individual_control_msg;
	public static final int smart_outlet_individual_control_title;
	public static final int smart_outlet_remove_desc = 2132026999;
	/**
	 * From this line on the values pass 2132027000. Any code that stores these identifiers must
	 * use an int-sized field or larger. Every value shown stays below Integer.MAX_VALUE
	 * (2147483647), so none of them is negative.
	 */
	public static final int smart_outlet_remove_detail_1 = 2132027000;
	public static final int smart_outlet_remove_detail_2 = 2132027001;
	public static final int smart_outlet_remove_detail_3 = 2132027002;
	public static final int smart_outlet_remove_title = 2132027003;
	public static final int smart_outlet_welcome_to_smart_outlet_msg;
	public static final int smart_outlet_welcome_to_smart_outlet_title;
	public static final int smart_outlet_works_with_alexa_msg;
	public static final int smart_outlet_works_with_alexa_title;
	public static final int smart_plug;
	/**
	 * The numbered install-guide entries sort with "message" before "title" because that is the
	 * name order. Their values run 2132027009 to 2132027013, then 2132027015 at line 181 after one
	 * declaration without a written value.
	 */
	public static final int smart_plug_install_guide_message1 = 2132027009;
	public static final int smart_plug_install_guide_message2 = 2132027010;
	public static final int smart_plug_install_guide_message3 = 2132027011;
	public static final int smart_plug_install_guide_title1 = 2132027012;
	public static final int smart_plug_install_guide_title2 = 2132027013;
	public static final int smart_plug_install_guide_title2_2;
	public static final int smart_plug_install_guide_title3 = 2132027015;
	public static final int smart_plug_kp125_remove_detail_3;
	public static final int smart_plug_matter;
	public static final int smart_plug_matter_2_outlet;
	public static final int smart_plug_mini;
	public static final int smart_plug_mini_and_smart_bulb_unable_to_connect_dialog_tip_title2;
	public static final int smart_plug_mini_check_wifi_light_msg;
	public static final int smart_plug_mini_check_wifi_light_title;
	public static final int smart_plug_mini_enable_setup_mode_msg;
	public static final int smart_plug_mini_enable_setup_mode_title = 2132027024;
	public static final int smart_plug_mini_install_guide_desc_1 = 2132027025;
	public static final int smart_plug_mini_install_guide_desc_2 = 2132027026;
	public static final int smart_plug_mini_install_guide_desc_3 = 2132027027;
	public static final int smart_plug_mini_install_guide_title_1 = 2132027028;
	public static final int smart_plug_mini_install_guide_title_2 = 2132027029;
	public static final int smart_plug_mini_install_guide_title_3 = 2132027030;
	public static final int smart_plug_mini_lite;
	/**
	 * Regional and connection variants each get their own identifier: aus 2132027032, ble
	 * 2132027033, ble_selrelix 2132027034, eu 2132027035, uk 2132027036. A new variant needs a new
	 * constant, and that constant moves everything after it.
	 */
	public static final int smart_plug_mini_lite_aus = 2132027032;
	public static final int smart_plug_mini_lite_ble = 2132027033;
	public static final int smart_plug_mini_lite_ble_selrelix = 2132027034;
	public static final int smart_plug_mini_lite_eu = 2132027035;
	public static final int smart_plug_mini_lite_uk = 2132027036;
	public static final int smart_plug_mini_lite_wifi;
	public static final int smart_plug_mini_lite_wifi_selrelix = 2132027038;
	public static final int smart_plug_mini_outdoor = 2132027039;
	public static final int smart_plug_mini_possessive;
	public static final int smart_plug_mini_power_up_msg;
	public static final int smart_plug_mini_power_up_title;
	public static final int smart_plug_mini_two_outlet;
	public static final int smart_plug_mini_unable_to_connect_dialog_tip_message2;
	public static final int smart_plug_mini_uppercase = 2132027045;
	public static final int smart_plug_mini_wifi_light_label = 2132027046;
	public static final int smart_plug_minis;
	public static final int smart_plug_minis_uppercase;
	public static final int smart_plug_outdoor = 2132027049;
	public static final int smart_plug_outdoor_smart_plug;
	public static final int smart_plug_outdoor_smart_plug_two_outlet;
	public static final int smart_plug_possessive;
	/**
	 * "smart_plug_prefix" is 2132027053, one more than the blank declaration above it and one less
	 * than "smart_plug_remove_desc" at 2132027054.
	 */
	public static final int smart_plug_prefix = 2132027053;
	public static final int smart_plug_remove_desc = 2132027054;
	public static final int smart_plug_remove_detail_1 = 2132027055;
	public static final int smart_plug_remove_detail_2 = 2132027056;
	public static final int smart_plug_remove_detail_3 = 2132027057;
	public static final int smart_plug_remove_title = 2132027058;
	/**
	 * The two-outlet removal strings copy the single-plug set's layout (desc, detail_1 to
	 * detail_3, title). Each set takes five consecutive values: 2132027054 to 2132027058 here,
	 * then 2132027059 to 2132027063.
	 */
	public static final int smart_plug_two_outlet_remove_desc = 2132027059;
	public static final int smart_plug_two_outlet_remove_detail_1 = 2132027060;
	public static final int smart_plug_two_outlet_remove_detail_2 = 2132027061;
	public static final int smart_plug_two_outlet_remove_detail_3 = 2132027062;
	public static final int smart_plug_two_outlet_remove_title = 2132027063;
	public static final int smart_plug_unable_to_connect_dialog_tip_message1;
	public static final int smart_plug_unable_to_connect_dialog_tip_message2;
	public static final int smart_plug_unable_to_connect_dialog_tip_title2 = 2132027066;
	public static final int smart_plug_uppercase = 2132027067;
	public static final int smart_plug_wifi_light_label = 2132027068;
	public static final int smart_plugs;
	public static final int smart_plugs_uppercase;
	public static final int smart_power_strip;
	/**
	 * The power-strip removal set also uses five consecutive values, 2132027072 to 2132027076, in
	 * the same desc, details, title order.
	 */
	public static final int smart_power_strip_remove_desc = 2132027072;
	public static final int smart_power_strip_remove_detail_1 = 2132027073;
	public static final int smart_power_strip_remove_detail_2 = 2132027074;
	public static final int smart_power_strip_remove_detail_3 = 2132027075;
	public static final int smart_power_strip_remove_title = 2132027076;
	public static final int smart_room_thermostat;
	public static final int smart_router;
	public static final int smart_router_account_required_message = 2132027079;
	public static final int smart_router_account_required_message_2 = 2132027080;
	public static final int smart_router_account_required_title = 2132027081;
	public static final int smart_router_cannot_find_router_message = 2132027082;
	public static final int smart_router_cannot_find_router_tip_one_message = 2132027083;
	public static final int smart_router_cannot_find_router_tip_one_title = 2132027084;
	public static final int smart_router_cannot_find_router_tip_two_message = 2132027085;
	public static final int smart_router_cannot_find_router_tip_two_title = 2132027086;
	public static final int smart_router_cannot_find_router_title = 2132027087;
	public static final int smart_router_changed_screen_access_pin = 2132027088;
	public static final int smart_router_choose_location_desc;
	public static final int smart_router_choose_location_tips_text;
	public static final int smart_router_choose_location_title;
	public static final int smart_router_client_cannot_block_pause_kasa_device;
	public static final int smart_router_client_cant_block_yourself;
	public static final int smart_router_client_details_client_nickname;
	public static final int smart_router_client_details_connected_network;
	public static final int smart_router_client_details_connection_speed = 2132027096;
	public static final int smart_router_client_details_ip_address;
	public static final int smart_router_client_details_mac_address;
	public static final int smart_router_client_details_name;
	public static final int smart_router_client_details_resume_in;
	public static final int smart_router_client_details_title = 2132027101;
	public static final int smart_router_client_details_up_time = 2132027102;
	public static final int smart_router_client_list_no_blocked_clients = 2132027103;
	public static final int smart_router_client_list_no_connected_clients = 2132027104;
	public static final int smart_router_client_list_title;
	public static final int smart_router_client_nickname = 2132027106;
	public static final int smart_router_confirm_screen_access_pin;
	public static final int smart_router_connect_to_modem_desc;
	public static final int smart_router_connect_to_modem_title;
	public static final int smart_router_create_screen_access_pin = 2132027110;
	public static final int smart_router_detail_speed_test_uppercase = 2132027111;
	public static final int smart_router_detail_troubleshoot_uppercase;
	public static final int smart_router_device_detail_active_text = 2132027113;
	public static final int smart_router_device_detail_blocked_text = 2132027114;
	public static final int smart_router_device_detail_connect_err = 2132027115;
	public static final int smart_router_device_detail_connect_err_detail = 2132027116;
	public static final int smart_router_device_detail_guest_network_text = 2132027117;
	public static final int smart_router_device_detail_home_text = 2132027118;
	public static final int smart_router_device_detail_internet_text = 2132027119;
	public static final int smart_router_device_detail_no_guest_network_text = 2132027120;
	public static final int smart_router_device_detail_offline_tip = 2132027121;
	public static final int smart_router_device_detail_online_tip = 2132027122;
	public static final int smart_router_device_detail_paused_text = 2132027123;
	public static final int smart_router_device_detail_speed_test_result;
	public static final int smart_router_device_detail_speed_test_support = 2132027125;
	public static final int smart_router_device_detail_speed_test_text;
	public static final int smart_router_device_detail_speed_test_try_again = 2132027127;
	public static final int smart_router_device_detail_title = 2132027128;
	public static final int smart_router_device_detail_troubleshoot_subtext1 = 2132027129;
	public static final int smart_router_device_detail_troubleshoot_subtext2 = 2132027130;
	public static final int smart_router_device_detail_troubleshoot_subtext3 = 2132027131;
	public static final int smart_router_device_detail_troubleshoot_subtitle1 = 2132027132;
	public static final int smart_router_device_detail_troubleshoot_subtitle2 = 2132027133;
	public static final int smart_router_device_detail_troubleshoot_subtitle3 = 2132027134;
	public static final int smart_router_device_detail_troubleshoot_text = 2132027135;
	public static final int smart_router_device_detail_troubleshoot_title;
	public static final int smart_router_device_detail_wifi_client_text = 2132027137;
	public static final int smart_router_dont_see_this_screen;
	public static final int smart_router_message_guest_network = 2132027139;
	public static final int smart_router_message_home_uppercase = 2132027140;
	public static final int smart_router_message_internet_uppercase = 2132027141;
	public static final int smart_router_message_no_guest_network;
	public static final int smart_router_message_wifi_clients = 2132027143;
	/**
	 * The pause-duration labels sort by their text and not by length of time. "1_hour" comes
	 * before "30_mins", and "3_hours" comes before "8_hours". Code that shows them in time order
	 * has to order them itself and cannot rely on the values.
	 */
	public static final int smart_router_pause_internet_1_hour = 2132027144;
	public static final int smart_router_pause_internet_30_mins = 2132027145;
	public static final int smart_router_pause_internet_3_hours = 2132027146;
	public static final int smart_router_pause_internet_8_hours = 2132027147;
	public static final int smart_router_pause_internet_block_forever = 2132027148;
	public static final int smart_router_pause_internet_title;
	public static final int smart_router_power_up_desc;
	public static final int smart_router_power_up_title;
	public static final int smart_router_remove_affected_devices_title = 2132027152;
	public static final int smart_router_remove_dialog_confirm_message = 2132027153;
	public static final int smart_router_remove_dialog_desc = 2132027154;
	public static final int smart_router_remove_dialog_tip_1 = 2132027155;
	public static final int smart_router_remove_dialog_tip_2 = 2132027156;
	public static final int smart_router_remove_dialog_tip_2_desc;
	public static final int smart_router_remove_dialog_tip_3 = 2132027158;
	public static final int smart_router_remove_dialog_tip_4 = 2132027159;
	public static final int smart_router_remove_dialog_tip_5 = 2132027160;
	public static final int smart_router_remove_dialog_title = 2132027161;
	public static final int smart_router_remove_old_router_desc;
	public static final int smart_router_remove_old_router_tips_text;
	public static final int smart_router_remove_old_router_title;
	public static final int smart_router_reset_router_text = 2132027165;
	public static final int smart_router_reset_router_title = 2132027166;
	public static final int smart_router_resume_internet = 2132027167;
	public static final int smart_router_skip_install_guide;
	public static final int smart_router_start_onboarding_desc;
	public static final int smart_router_start_onboarding_image_desc_ethernet;
	public static final int smart_router_start_onboarding_image_desc_modem;
	public static final int smart_router_start_onboarding_image_desc_power;
	public static final int smart_router_start_onboarding_image_desc_router;
	public static final int smart_router_start_onboarding_title;
	public static final int smart_router_status_message;
	public static final int smart_router_tips_title;
	public static final int smart_router_uppercase = 2132027177;
	public static final int smart_router_verify_account_message;
	public static final int smart_router_verify_account_message_2;
	public static final int smart_router_verify_account_title;
	public static final int smart_router_wait_for_setting_desc;
	public static final int smart_router_wait_for_setup_title;
	/**
	 * The active, blocked and paused client labels take 2132027183 to 2132027185 in name order.
	 */
	public static final int smart_router_wifi_clients_active = 2132027183;
	public static final int smart_router_wifi_clients_blocked = 2132027184;
	public static final int smart_router_wifi_clients_paused = 2132027185;
	public static final int smart_routers;
	public static final int smart_running_shortcut = 2132027187;
	public static final int smart_scene_recommend = 2132027188;
	public static final int smart_sensor;
	public static final int smart_sensor_battery = 2132027190;
	public static final int smart_sensor_choose_device_type_detail = 2132027191;
	public static final int smart_sensor_choose_device_type_many_sensors_and_most_smart_bulbs = 2132027192;
	/**
	 * The capital letter in "Zigbee" is part of the identifier, so the name must be written
	 * exactly as it appears. Lookups by name are case-sensitive.
	 */
	public static final int smart_sensor_choose_device_type_reset_my_Zigbee_device = 2132027193;
	public static final int smart_sensor_choose_device_type_zigbee_desc = 2132027194;
	public static final int smart_sensor_choose_device_type_zwave_desc = 2132027195;
	public static final int smart_sensor_current_status = 2132027196;
	public static final int smart_sensor_reset_device_choose_device_type = 2132027197;
	public static final int smart_sensor_reset_device_reset_my_z_wave_device = 2132027198;
	public static final int smart_sensor_reset_device_reset_your_zigbee_device;
	public static final int smart_sensor_reset_device_what_type_of_device_would_you_like_to_reset = 2132027200;
	public static final int smart_sensor_reset_z_wave_door_lock_detail = 2132027201;
	public static final int smart_sensor_reset_z_wave_sensor_detail = 2132027202;
	public static final int smart_sensor_reset_z_wave_smart_bulb_detail = 2132027203;
	public static final int smart_sensor_reset_zigbee_smart_bulb_choose_device_type;
	public static final int smart_sensor_set_icon_detail_text;
	public static final int smart_sensor_succeed_popup_btn = 2132027206;
	public static final int smart_sensor_succeed_popup_detail;
	public static final int smart_sensor_succeed_popup_title = 2132027208;
	public static final int smart_sensor_tapo = 2132027209;
	public static final int smart_sensor_uppercase = 2132027210;
	public static final int smart_sensors;
	public static final int smart_sensors_tapo = 2132027212;
	public static final int smart_sensors_uppercase;
	public static final int smart_shortcut = 2132027214;
	public static final int smart_shortcut_action_title = 2132027215;
	public static final int smart_shortcut_delete_button = 2132027216;
	public static final int smart_shortcut_empty_add_button = 2132027217;
	public static final int smart_shortcut_empty_tips = 2132027218;
	/**
	 * This is the last entry, at 2132027219. A name that sorts after it could be appended without
	 * shifting any existing value. A name that sorts earlier would move every value below its
	 * position.
	 */
	public static final int smart_shortcut_icon = 2132027219;
}

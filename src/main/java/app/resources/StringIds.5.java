package app.resources;

// String resource IDs.
public abstract class StringIds {

    public static final int delete_account;
    /**
     * Values rise strictly in declaration order, so no two shown IDs are equal. Look an ID up by
     * its name, never by its position or distance from a neighbour.
     */
    public static final int delete_all_data = 2132019882;
    public static final int delete_all_data_warning = 2132019883;
    public static final int delete_cloud_videos = 2132019884;
    /**
     * This is a gap: delete_all_data_warning is 2132019883, and the next value used is 2132019886,
     * skipping 2132019884's successor 2132019885. Adding 1 to one ID does not reliably give the
     * next field.
     */
    public static final int delete_home = 2132019886;
    public static final int delete_power_strip_from_room_msg = 2132019890;
    public static final int delete_preset_x = 2132019891;
    public static final int delete_recode_tips = 2132019892;
    public static final int delete_room = 2132019893;
    public static final int delete_switch_from_room_msg = 2132019897;
    public static final int delete_the_selected = 2132019898;
    public static final int delete_this_cloud_video = 2132019899;
    public static final int delete_viewpoint = 2132019900;
    public static final int delivery_package_detection = 2132019901;
    /**
     * The order follows the field names, not letter case. desc_TabBar comes before the lowercase
     * desc_activate_* entries, and all of them rise.
     */
    public static final int desc_TabBar = 2132019904;
    public static final int desc_activate_to_collapse_the_sheet = 2132019905;
    public static final int desc_activate_to_connect_to_wifi = 2132019906;
    public static final int desc_activate_to_edit_device_icon = 2132019907;
    public static final int desc_activate_to_edit_segment = 2132019908;
    public static final int desc_activate_to_edit_segment_color = 2132019909;
    public static final int desc_activate_to_enter_your_location = 2132019910;
    public static final int desc_activate_to_enter_your_network = 2132019911;
    public static final int desc_activate_to_learn_why_open_network_not_supported = 2132019912;
    public static final int desc_activate_to_learn_why_wpa3_not_supported = 2132019913;
    public static final int desc_activate_to_pick_color;
    public static final int desc_activate_to_select_update_time = 2132019915;
    public static final int desc_activate_to_use_color_palette;
    public static final int desc_activate_to_use_this_name;
    public static final int desc_add_scenes = 2132019918;
    public static final int desc_add_smart_actions = 2132019919;
    public static final int desc_added_to_group = 2132019920;
    public static final int desc_added_to_groups = 2132019921;
    public static final int desc_adjust_step_size;
    /**
     * The step-size variants differ only by unit suffix, and each gets its own ID. Pick the field
     * whose unit matches the value shown, rather than reusing the bare form.
     */
    public static final int desc_adjust_step_size_degree_celsius = 2132019923;
    public static final int desc_adjust_step_size_k;
    public static final int desc_adjust_step_size_meter = 2132019925;
    public static final int desc_adjust_step_size_meters = 2132019926;
    public static final int desc_allows_direct_interaction = 2132019927;
    public static final int desc_arrive_or_leave = 2132019928;
    public static final int desc_beta_feature = 2132019929;
    public static final int desc_brightness_current_step_size_percent;
    public static final int desc_cb_for_tou = 2132019931;
    public static final int desc_cb_for_ueip = 2132019932;
    public static final int desc_change_selected_color_to_edit = 2132019933;
    public static final int desc_color_palette;
    public static final int desc_color_picker_hint;
    public static final int desc_current_step_size_degree_celsius = 2132019936;
    public static final int desc_current_step_size_degree_meter = 2132019937;
    public static final int desc_current_step_size_degree_meters = 2132019938;
    public static final int desc_decrease_brightness = 2132019939;
    public static final int desc_decrease_num_of_wires;
    public static final int desc_device_color_picker;
    public static final int desc_device_desk_lamp_1 = 2132019942;
    public static final int desc_device_desk_lamp_2 = 2132019943;
    public static final int desc_device_floor_lamp_1 = 2132019944;
    public static final int desc_device_floor_lamp_2 = 2132019945;
    public static final int desc_device_floor_lamp_3 = 2132019946;
    public static final int desc_device_light_bulb = 2132019947;
    public static final int desc_device_pendant_light = 2132019948;
    public static final int desc_device_spotlight_bulbs_1 = 2132019949;
    public static final int desc_device_spotlight_bulbs_2 = 2132019950;
    public static final int desc_device_table_lamp_1 = 2132019951;
    public static final int desc_device_table_lamp_2 = 2132019952;
    public static final int desc_device_table_lamp_3 = 2132019953;
    public static final int desc_estimated_annual_savings = 2132019954;
    public static final int desc_home_add_device = 2132019955;
    public static final int desc_home_notification = 2132019956;
    public static final int desc_icon_Mini_Bar = 2132019957;
    public static final int desc_icon_christmas_tree = 2132019958;
    public static final int desc_icon_couch = 2132019959;
    public static final int desc_icon_digital_alarm_clock = 2132019960;
    public static final int desc_icon_doorbell_chime = 2132019961;
    public static final int desc_icon_egg_boiler = 2132019962;
    public static final int desc_icon_house = 2132019963;
    public static final int desc_icon_humidifier = 2132019964;
    public static final int desc_icon_juicer = 2132019965;
    public static final int desc_icon_kettle = 2132019966;
    public static final int desc_icon_lamp = 2132019967;
    public static final int desc_icon_pendant_light_triplet = 2132019968;
    public static final int desc_icon_personalized_icon = 2132019969;
    public static final int desc_icon_radio = 2132019970;
    public static final int desc_icon_staircase = 2132019971;
    public static final int desc_icon_steps = 2132019972;
    public static final int desc_icon_table_lamp = 2132019973;
    public static final int desc_icon_traditional_alarm_clock = 2132019974;
    public static final int desc_icon_wall_cabinet = 2132019975;
    public static final int desc_icon_wall_mirror = 2132019976;
    public static final int desc_increase_brightness = 2132019977;
    public static final int desc_increase_num_of_wires;
    /**
     * Singular and plural forms, such as kilowatt_hour and kilowatt_hours, are separate IDs,
     * 2132019979 and 2132019980. Choosing between them is the caller's job.
     */
    public static final int desc_kilowatt_hour = 2132019979;
    public static final int desc_kilowatt_hours = 2132019980;
    public static final int desc_maximum_brightness = 2132019981;
    public static final int desc_me_firmware_update_available = 2132019982;
    public static final int desc_me_new_features = 2132019983;
    public static final int desc_new_updates = 2132019984;
    public static final int desc_number_of_color_wires;
    public static final int desc_percent;
    public static final int desc_point_text_item_of_total;
    public static final int desc_point_text_of_total;
    public static final int desc_preset = 2132019989;
    public static final int desc_recommend_name;
    public static final int desc_recommended_min_brightness_for_incandescent_light = 2132019991;
    public static final int desc_recommended_min_brightness_for_led = 2132019992;
    public static final int desc_relative_brightness_percent = 2132019993;
    public static final int desc_router = 2132019994;
    public static final int desc_secure_network = 2132019995;
    public static final int desc_strip_segment = 2132019996;
    public static final int desc_switch_number = 2132019997;
    public static final int desc_switch_to_grid_layout = 2132019998;
    public static final int desc_switch_to_spectrum_layout = 2132019999;
    public static final int desc_tab_camera_title = 2132020000;
    /**
     * Names such as x_of_x and time_of_time suggest the text takes inserted values. The arguments
     * must match what that resource expects.
     */
    public static final int desc_tab_x_of_x = 2132020001;
    public static final int desc_time_of_time = 2132020002;
    public static final int desc_time_offset_after;
    public static final int desc_time_offset_before;
    public static final int desc_time_picker = 2132020005;
    public static final int desc_unmute = 2132020006;
    public static final int desc_unsecure_network = 2132020007;
    public static final int desc_watt = 2132020008;
    public static final int desc_watt_maximum = 2132020009;
    public static final int desc_watt_minimum = 2132020010;
    public static final int desc_watts = 2132020011;
    public static final int desc_white_light_k;
    public static final int desc_whiteness_current_step_size_k;
    public static final int desc_wifi_privacy_wep = 2132020014;
    public static final int desc_wifi_privacy_wpa3_np = 2132020015;
    public static final int desc_wifi_signal_strength_medium = 2132020016;
    public static final int desc_wifi_signal_strength_n_of_4bars = 2132020017;
    public static final int desc_wifi_signal_strength_strong = 2132020018;
    public static final int desc_wifi_signal_strength_very_strong = 2132020019;
    public static final int desc_wifi_signal_strength_weak = 2132020020;
    public static final int description_ask_sync_to_other_plugs = 2132020021;
    public static final int description_of_anti_theft = 2132020022;
    public static final int detail_page_guide_preset_tips1 = 2132020023;
    public static final int detail_page_guide_preset_tips2 = 2132020024;
    public static final int details = 2132020025;
    public static final int detect_sensor_not_set = 2132020027;
    public static final int detect_zones_description = 2132020028;
    public static final int detection_area_activated_when_enable = 2132020029;
    public static final int detection_config_fail_tips = 2132020030;
    public static final int detection_disabled_has_areas = 2132020031;
    public static final int detection_disabled_no_areas = 2132020032;
    public static final int detection_distance = 2132020033;
    public static final int detection_note = 2132020034;
    public static final int detection_rect_description = 2132020035;
    public static final int detection_rect_help_tip1 = 2132020036;
    public static final int detection_rect_help_tip2 = 2132020037;
    public static final int detection_rect_help_tip2_1 = 2132020038;
    public static final int detection_rect_help_tip3 = 2132020039;
    public static final int detection_rect_text = 2132020040;
    public static final int detection_rect_title = 2132020041;
    public static final int device = 2132020042;
    public static final int device_activity = 2132020057;
    public static final int device_already_removed = 2132020058;
    public static final int device_check_led_light_msg = 2132020060;
    public static final int device_enable = 2132020084;
    public static final int device_ep25_bluetooth_setup = 2132020086;
    public static final int device_ep40m = 2132020087;
    public static final int device_group_list = 2132020089;
    public static final int device_group_list_add_a_group = 2132020090;
    public static final int device_group_list_add_to_group = 2132020091;
    public static final int device_group_list_empty = 2132020092;
    public static final int device_home_cannot_move = 2132020093;
    public static final int device_home_cannot_unfavorite = 2132020094;
    public static final int device_home_unfavorite_in_all = 2132020095;
    public static final int device_home_unfavorite_in_all_groups = 2132020096;
    public static final int device_home_unfavorite_in_all_groups_device = 2132020097;
    public static final int device_hs200_bluetooth_setup = 2132020099;
    public static final int device_hs220_bluetooth_setup = 2132020100;
    public static final int device_info = 2132020101;
    public static final int device_kp125m = 2132020116;
    public static final int device_ks205 = 2132020119;
    public static final int device_ks225 = 2132020120;
    public static final int device_ks240 = 2132020121;
    public static final int device_list_cannot_move = 2132020127;
    public static final int device_list_cannot_unfavorite = 2132020128;
    public static final int device_move_family_no_rooms = 2132020169;
    public static final int device_notifications = 2132020197;
    public static final int device_offline_desc = 2132020201;
    public static final int device_offline_unable_to_edit = 2132020203;
    public static final int device_onboarding_type_bluetooth_setup = 2132020207;
    public static final int device_only_accessed_locally_by_kasa = 2132020209;
    public static final int device_open_detection = 2132020211;
    public static final int device_open_detection_msg = 2132020212;
    /**
     * The _v2 and _v3 names sit next to the base name as separate IDs, 2132020212 to 2132020214.
     * Each one stays valid on its own, and choosing among them happens elsewhere.
     */
    public static final int device_open_detection_msg_v2 = 2132020213;
    public static final int device_open_detection_msg_v3 = 2132020214;
    public static final int device_performance_during_alarm = 2132020218;
    public static final int device_pwd_incorrect = 2132020222;
    public static final int device_record_schedule_empty = 2132020229;
    public static final int device_reset_record_schedule = 2132020230;
    public static final int device_select_album = 2132020231;
    public static final int device_setting_SD_card = 2132020232;
    public static final int device_setting_camera_name_len_error = 2132020237;
    public static final int device_setting_camera_name_tips = 2132020238;
    /**
     * Field names are used exactly as spelled, including "detetion". Renaming one breaks every
     * reference that uses it.
     */
    public static final int device_setting_detetion_close_msg = 2132020243;
    public static final int device_setting_detetion_close_msg_v2 = 2132020244;
    public static final int device_setting_format = 2132020248;
    public static final int device_setting_format_failed = 2132020249;
    public static final int device_setting_formatting = 2132020250;
    public static final int device_setting_good = 2132020251;
    public static final int device_setting_led = 2132020252;
    public static final int device_setting_led_status = 2132020253;
    public static final int device_setting_location = 2132020254;
    public static final int device_setting_name = 2132020259;
    public static final int device_setting_reboot = 2132020263;
    public static final int device_setting_reboot_tips = 2132020264;
    public static final int device_setting_remove_device_tips = 2132020265;
    public static final int device_setting_to_setting = 2132020269;
    public static final int device_settings_name_icon_location = 2132020315;
    public static final int device_share_camera_cannot_share = 2132020362;
    public static final int device_share_camera_list_cannot_share = 2132020363;
    public static final int device_share_is_current_account_tips_dialog_content = 2132020364;
    public static final int device_share_success_invitation_dialog_content = 2132020365;
    public static final int device_share_success_invitation_dialog_title = 2132020366;
    public static final int device_sharing = 2132020367;
    public static final int device_string_invalid = 2132020379;
    public static final int device_take_photo = 2132020380;
    public static final int device_triggered = 2132020381;
    public static final int device_unreachable = 2132020383;
    public static final int device_wifi_light_blinking = 2132020384;
    public static final int devices = 2132020385;
    public static final int devices_of_group = 2132020386;
    public static final int devices_off = 2132020387;
    public static final int devices_on = 2132020388;
    public static final int devices_unknown = 2132020389;
    public static final int diagnostics_hint1 = 2132020390;
    public static final int diagnostics_hint1_hub = 2132020391;
    public static final int diagnostics_hint2 = 2132020392;
    public static final int diagnostics_setting = 2132020393;
    public static final int dimmer = 2132020394;
    public static final int dimmer_set_maximum_light_level_message = 2132020410;
    public static final int dimmer_set_minimum_light_level_message = 2132020411;
    public static final int dimmer_switch = 2132020448;
    public static final int dimmer_switch_when_power_cuts_off_tips = 2132020449;
    public static final int dimming_calibration = 2132020450;
    public static final int dimming_calibration_step_x = 2132020451;
    public static final int dimming_test = 2132020452;
    public static final int dimming_test_progress = 2132020453;
    public static final int dimming_test_success = 2132020454;
    public static final int disable_enhanced_location_message = 2132020455;
    public static final int disallow_calibrate_due_to_low_battery = 2132020459;
    public static final int disallow_update_due_to_low_battery = 2132020460;
    public static final int discard_changes_tip = 2132020461;
    public static final int discovery_device_pairing_failed_hint = 2132020463;
    public static final int discovery_device_pairing_failed_tip_same_network = 2132020464;
    public static final int discovery_device_pairing_failed_tip_strong_wifi = 2132020465;
    public static final int discovery_discovered_device_dialog_hint = 2132020466;
    public static final int discovery_discovered_device_hint = 2132020467;
    public static final int discovery_discovered_device_title = 2132020468;
    public static final int discovery_have_preconfigured_devices_hint = 2132020469;
    public static final int distortion_correction_hint = 2132020471;
    public static final int distortion_correction_setting = 2132020472;
    public static final int do_not_change_brightness_smoothly_and_turn_off1 = 2132020485;
    public static final int do_not_change_brightness_smoothly_and_turn_off2 = 2132020486;
    public static final int do_not_change_brightness_smoothly_and_turn_off3 = 2132020487;
    public static final int do_not_disturb = 2132020488;
    public static final int do_not_disturb_exclude_device = 2132020489;
    public static final int do_not_disturb_exclude_device_add_instr = 2132020490;
    public static final int do_not_disturb_instr = 2132020491;
    public static final int do_not_disturb_note = 2132020492;
    public static final int do_not_receive_code = 2132020493;
    public static final int dog_bark_detection_description = 2132020496;
    public static final int door = 2132020497;
    public static final int door_bell_alarm_when_stolen_tip = 2132020499;
    public static final int doorbell = 2132020517;
    public static final int doorbell_answered_ring = 2132020518;
    public static final int doorbell_anti_theft_function_title = 2132020519;
    public static final int doorbell_anti_theft_introduce = 2132020520;
    public static final int doorbell_anti_theft_introduce1 = 2132020521;
    public static final int doorbell_anti_theft_performance1 = 2132020522;
    public static final int doorbell_anti_theft_performance2 = 2132020523;
    public static final int doorbell_anti_theft_performance3 = 2132020524;
    public static final int doorbell_anti_theft_performance4 = 2132020525;
    public static final int doorbell_call = 2132020526;
    public static final int doorbell_call_tip = 2132020527;
    public static final int doorbell_hub_ring_description = 2132020529;
    public static final int doorbell_hub_ring_note = 2132020530;
    public static final int doorbell_hub_ring_note_description = 2132020531;
    public static final int doorbell_hub_ring_setting = 2132020532;
    public static final int doorbell_hub_ring_title = 2132020533;
    public static final int doorbell_is_ringing_title = 2132020534;
    public static final int doorbell_mic_disabled = 2132020535;
    public static final int doorbell_mic_enabled = 2132020536;
    public static final int doorbell_missed_ring = 2132020537;
    public static final int doorbell_moved = 2132020538;
    public static final int doorbell_pressed_wakeup_description = 2132020541;
    public static final int doorbell_receive_new_ring_call = 2132020542;
    public static final int doorbell_schedule_always_desc = 2132020543;
    public static final int doorbell_speaker_disabled = 2132020544;
    public static final int doorbell_speaker_enabled = 2132020545;
    public static final int doorbell_stop_call_tip = 2132020546;
    public static final int doorbell_talk_connected = 2132020547;
    public static final int doorbell_talk_mic = 2132020548;
    public static final int doorbell_tapo_notification_desc = 2132020549;
    public static final int doorbell_theft_detection = 2132020550;
    public static final int doorbell_wake_setting_description = 2132020551;
    public static final int doorbell_wake_up_setting = 2132020552;
    public static final int doorbell_wake_up_time = 2132020553;
    public static final int doorbell_wakeup_sensitivity_descption = 2132020554;
    public static final int doorbell_wakeup_when_detect_events = 2132020555;
    public static final int doorbell_wakeup_when_detect_events_description = 2132020556;
    public static final int doorbell_wakeup_when_pressed_title = 2132020557;
    public static final int double_click_disable_remind = 2132020558;
    public static final int double_click_enable_remind = 2132020559;
    public static final int double_click_introduce_hint = 2132020560;
    public static final int download_failed = 2132020561;
    public static final int download_memory_success = 2132020562;
    public static final int download_video_failed = 2132020566;
    public static final int downloading = 2132020567;
    public static final int drawer_about = 2132020568;
    public static final int drawer_account = 2132020569;
    public static final int drawer_camera_memory = 2132020570;
    public static final int drawer_camera_preference = 2132020571;
    public static final int drawer_firmware_update = 2132020572;
    public static final int drawer_help = 2132020573;
    public static final int drawer_lab_func = 2132020574;
    public static final int drawer_notification = 2132020575;
    public static final int drawer_promotion_code = 2132020576;
    public static final int drawer_tapo_lab = 2132020577;
    public static final int drawer_vibrate_feedback = 2132020578;
    public static final int drawer_voice = 2132020579;
    public static final int drawer_voice_v2 = 2132020580;
    public static final int drawer_widget = 2132020581;
    /**
     * drawer_widget_V2 differs from drawer_widget only by suffix, and the capital V is part of the
     * name.
     */
    public static final int drawer_widget_V2 = 2132020582;
    public static final int during_the_day = 2132020583;
    public static final int during_the_night = 2132020584;
    public static final int during_the_test_watch_the_lights_and_check_whether_dimming_is_smooth = 2132020585;
    public static final int edit_auto_tips = 2132020587;
    public static final int edit_auto_title = 2132020588;
    public static final int edit_classify = 2132020589;
    public static final int edit_highest_comfort_hum = 2132020590;
    public static final int edit_highest_comfort_temp = 2132020591;
    public static final int edit_home_name = 2132020592;
    public static final int edit_lowest_comfort_hum = 2132020593;
    public static final int edit_lowest_comfort_temp = 2132020594;
    public static final int edit_offset_time = 2132020596;
    public static final int edit_preset = 2132020597;
    public static final int edit_preset_x = 2132020598;
    public static final int edit_record_plan = 2132020599;
    public static final int edit_room_name = 2132020600;
    public static final int edit_threshold_value = 2132020602;
    public static final int effective_range_test = 2132020604;
    public static final int effective_range_test_note_water_leak_sensor = 2132020605;
    public static final int eight_six_box = 2132020606;
    public static final int electricity_bill_calculated_tip = 2132020607;
    public static final int email_address = 2132020608;
    public static final int email_code_dialog_subtitle = 2132020609;
    public static final int email_has_registered = 2132020610;
    public static final int email_not_activated = 2132020611;
    public static final int email_verification_subtitle = 2132020623;
    public static final int emoji_inside_or_outside_comfort_zone = 2132020624;
    public static final int empty = 2132020625;
    public static final int enable_geofencing_trigger = 2132020631;
    public static final int enable_geofencing_trigger_detail = 2132020632;
    public static final int enable_remote_control = 2132020643;
    public static final int enable_remote_control_failed = 2132020644;
    public static final int enable_spotlight_exit_privacy_mode = 2132020645;
    public static final int encrypted = 2132020646;
    public static final int end_date = 2132020647;
    public static final int energy_calendar = 2132020648;
    public static final int energy_monitor = 2132020649;
    public static final int energy_monitoring = 2132020650;
    public static final int enhanced_location_description = 2132020651;
    public static final int enhanced_location_note_message = 2132020652;
    public static final int enhanced_location_notification_message = 2132020653;
    public static final int enter_current_pwd_hint = 2132020654;
    public static final int enter_electricity_rate_hint = 2132020655;
    public static final int enter_new_email = 2132020656;
    public static final int enter_new_email_subtitle = 2132020657;
    public static final int enter_new_pwd_hint = 2132020658;
    public static final int enter_price = 2132020661;
    public static final int enter_verification_code = 2132020662;
    public static final int enter_your_email = 2132020664;
    /**
     * The "entet" spelling is part of the field name and must be kept for references to resolve.
     */
    public static final int entet_email_address = 2132020665;
    public static final int entire_view_covered = 2132020666;
    public static final int ep25_failed_to_add_to_home_detail7 = 2132020667;
    public static final int ep25_failed_to_add_to_home_tip7 = 2132020668;
    public static final int error_a11y_label = 2132020671;
    public static final int error_icon_content_description = 2132020709;
    public static final int error_incorrect_code = 2132020712;
    /**
     * The spelling "attampt" is part of the identifier, so keep it as it stands.
     */
    public static final int error_too_many_attampt_with_one_code = 2132020755;
    public static final int establish_secure_connection = 2132020769;
    public static final int event_conflict = 2132020771;
    public static final int event_log_closed_and_triggered_smart = 2132020787;
    public static final int event_log_conj_and = 2132020788;
    public static final int event_log_double_tapped = 2132020789;
    public static final int event_log_double_tapped_and_triggered_smart = 2132020790;
    public static final int event_log_event_triggered = 2132020791;
}

package app.resources4;

/**
 * Holds integer identifiers for text entries, one per field, and has no behaviour of its own.
 * Being abstract, it cannot be instantiated directly. The assigned values rise in the same order
 * as the field names, so sorting by name and sorting by value give the same sequence.
 */
public abstract class StringIds {

    public static final int device_name_message_smart_plug_hint_text;

    public static final int device_name_message_smart_switch;

    /**
     * A static final int with a constant initializer is a compile-time constant, so Java copies
     * the number into every class that reads it. If a value here changes, every class that uses it
     * must be recompiled, or it will keep the old number. The numbers usually step by one:
     * 2132020192 here is followed by 2132020193 on the next assigned field.
     */
    public static final int device_name_title = 2132020192;

    public static final int device_name_title_nickname = 2132020193;

    public static final int device_no_motion;

    public static final int device_no_motion_since = 2132020195;

    public static final int device_no_motion_twoline = 2132020196;

    public static final int device_notifications = 2132020197;

    public static final int device_off;

    public static final int device_off_uppercase;

    public static final int device_offline;

    public static final int device_offline_desc = 2132020201;

    public static final int device_offline_since = 2132020202;

    public static final int device_offline_unable_to_edit = 2132020203;

    public static final int device_on;

    public static final int device_on_uppercase;

    public static final int device_onboarding_exit_dialog_message;

    public static final int device_onboarding_type_bluetooth_setup = 2132020207;

    public static final int device_online;

    public static final int device_only_accessed_locally_by_kasa = 2132020209;

    public static final int device_open;

    public static final int device_open_detection = 2132020211;

    public static final int device_open_detection_msg = 2132020212;

    public static final int device_open_detection_msg_v2 = 2132020213;

    public static final int device_open_detection_msg_v3 = 2132020214;

    public static final int device_opened_at = 2132020215;

    public static final int device_overheat_dialog_text;

    public static final int device_overheat_dialog_title;

    public static final int device_performance_during_alarm = 2132020218;

    public static final int device_phone_timezone_conflict_msg = 2132020219;

    public static final int device_picker_title;

    public static final int device_power_strip;

    public static final int device_pwd_incorrect = 2132020222;

    public static final int device_qig_led_blinking = 2132020223;

    public static final int device_qig_reset_your_smart_plug_msg;

    public static final int device_qig_reset_your_smart_plug_title;

    public static final int device_qig_wifi_light_blinking;

    public static final int device_qig_wifi_light_blinking_2;

    public static final int device_re350k;

    public static final int device_record_schedule_empty = 2132020229;

    public static final int device_reset_record_schedule = 2132020230;

    public static final int device_select_album = 2132020231;

    public static final int device_setting_SD_card = 2132020232;

    public static final int device_setting_ambient_light_sensor;

    public static final int device_setting_basics_upper = 2132020234;

    public static final int device_setting_battery_setting = 2132020235;

    public static final int device_setting_brightness_description = 2132020236;

    public static final int device_setting_camera_name_len_error = 2132020237;

    public static final int device_setting_camera_name_tips = 2132020238;

    public static final int device_setting_change_admin_password;

    public static final int device_setting_change_name_message;

    public static final int device_setting_change_re_password = 2132020241;

    public static final int device_setting_change_re_pwd_less_15 = 2132020242;

    public static final int device_setting_detetion_close_msg = 2132020243;

    public static final int device_setting_detetion_close_msg_v2 = 2132020244;

    public static final int device_setting_fade_off_description;

    public static final int device_setting_fade_on_description;

    public static final int device_setting_fade_on_off_by_second;

    public static final int device_setting_format = 2132020248;

    public static final int device_setting_format_failed = 2132020249;

    public static final int device_setting_formatting = 2132020250;

    public static final int device_setting_good = 2132020251;

    public static final int device_setting_led = 2132020252;

    public static final int device_setting_led_status;

    public static final int device_setting_location = 2132020254;

    public static final int device_setting_manual_controls = 2132020255;

    public static final int device_setting_manual_controls_subtitle = 2132020256;

    public static final int device_setting_manual_off_sections = 2132020257;

    public static final int device_setting_manual_on_sections = 2132020258;

    public static final int device_setting_name = 2132020259;

    public static final int device_setting_old_pwd_and_new_pwd_same;

    public static final int device_setting_password_changed_login_again;

    public static final int device_setting_pwd_empty;

    public static final int device_setting_reboot = 2132020263;

    public static final int device_setting_reboot_tips = 2132020264;

    public static final int device_setting_remove_device_tips = 2132020265;

    public static final int device_setting_save_button;

    public static final int device_setting_signal_strength = 2132020267;

    public static final int device_setting_sleep_description;

    public static final int device_setting_to_setting = 2132020269;

    public static final int device_settings_LED_light = 2132020270;

    public static final int device_settings_admin_password = 2132020271;

    public static final int device_settings_advanced;

    public static final int device_settings_advanced_section = 2132020273;

    public static final int device_settings_advanced_upper = 2132020274;

    public static final int device_settings_america_region;

    public static final int device_settings_battery_life = 2132020276;

    public static final int device_settings_brand = 2132020277;

    public static final int device_settings_camera_settings = 2132020278;

    public static final int device_settings_change_name;

    public static final int device_settings_change_timezone_learn_more;

    public static final int device_settings_connected_cameras_uppercase = 2132020281;

    public static final int device_settings_connected_hub_uppercase = 2132020282;

    public static final int device_settings_customize = 2132020283;

    public static final int device_settings_delete_device = 2132020284;

    public static final int device_settings_device_compatibility_uppercase = 2132020285;

    public static final int device_settings_device_controls_section = 2132020286;

    public static final int device_settings_device_controls_section_uppercase = 2132020287;

    public static final int device_settings_device_icon = 2132020288;

    public static final int device_settings_device_id = 2132020289;

    public static final int device_settings_device_info;

    public static final int device_settings_device_info_uppercase = 2132020291;

    public static final int device_settings_device_model;

    public static final int device_settings_device_name;

    public static final int device_settings_device_time;

    public static final int device_settings_device_time_text = 2132020295;

    public static final int device_settings_device_time_uppercase = 2132020296;

    public static final int device_settings_dimming_calibration;

    public static final int device_settings_double_tap;

    public static final int device_settings_fade_off_speed;

    public static final int device_settings_fade_on_speed;

    public static final int device_settings_feature_tutorial;

    public static final int device_settings_firmware_version;

    public static final int device_settings_gentle_off;

    public static final int device_settings_hardware_version;

    public static final int device_settings_hide_a_plug = 2132020305;

    public static final int device_settings_hub_settings = 2132020306;

    public static final int device_settings_internet_setting = 2132020307;

    public static final int device_settings_light_presets;

    public static final int device_settings_location;

    public static final int device_settings_location_assistant = 2132020310;

    public static final int device_settings_long_press;

    public static final int device_settings_mac_address;

    public static final int device_settings_model_number = 2132020313;

    public static final int device_settings_name_icon = 2132020314;

    public static final int device_settings_name_icon_location = 2132020315;

    public static final int device_settings_network_info_uppercase = 2132020316;

    public static final int device_settings_network_uppercase = 2132020317;

    public static final int device_settings_other_region;

    public static final int device_settings_outlet1 = 2132020319;

    public static final int device_settings_outlet2 = 2132020320;

    public static final int device_settings_outlet3 = 2132020321;

    public static final int device_settings_outlet4 = 2132020322;

    public static final int device_settings_outlet5 = 2132020323;

    public static final int device_settings_outlet6 = 2132020324;

    public static final int device_settings_plug1;

    public static final int device_settings_plug2;

    public static final int device_settings_plug3;

    public static final int device_settings_plug4;

    public static final int device_settings_plug5;

    public static final int device_settings_plug6;

    public static final int device_settings_plug_n;

    public static final int device_settings_powerline_frequency_uppercase = 2132020332;

    public static final int device_settings_protocol = 2132020333;

    public static final int device_settings_remote_control;

    public static final int device_settings_remote_control_disabled = 2132020335;

    public static final int device_settings_remote_control_message;

    public static final int device_settings_remove_device = 2132020337;

    public static final int device_settings_reorder;

    public static final int device_settings_reorder_message;

    public static final int device_settings_reorder_title;

    public static final int device_settings_router_settings = 2132020341;

    public static final int device_settings_router_settings_uppercase = 2132020342;

    public static final int device_settings_screen_access_pin;

    public static final int device_settings_signal_strength = 2132020344;

    public static final int device_settings_smart_dimmer_configuration_section = 2132020345;

    public static final int device_settings_swap;

    public static final int device_settings_swap_message;

    public static final int device_settings_third_party_integration = 2132020348;

    public static final int device_settings_third_party_integration_uppercase = 2132020349;

    public static final int device_settings_third_party_not_available = 2132020350;

    public static final int device_settings_third_party_service = 2132020351;

    public static final int device_settings_time_zone;

    public static final int device_settings_title;

    public static final int device_settings_vision_mode = 2132020354;

    public static final int device_settings_wifi_network;

    public static final int device_settings_wifi_setting = 2132020356;

    public static final int device_settings_works_with_kasa;

    public static final int device_settings_works_with_kasa_supported;

    public static final int device_settings_works_with_kasa_supported_detail;

    public static final int device_settings_works_with_kasa_unsupported;

    public static final int device_settings_works_with_kasa_unsupported_detail;

    public static final int device_share_camera_cannot_share = 2132020362;

    public static final int device_share_camera_list_cannot_share = 2132020363;

    public static final int device_share_is_current_account_tips_dialog_content = 2132020364;

    public static final int device_share_success_invitation_dialog_content = 2132020365;

    public static final int device_share_success_invitation_dialog_title = 2132020366;

    public static final int device_sharing = 2132020367;

    public static final int device_short_name_kp401 = 2132020368;

    public static final int device_short_name_kp405;

    public static final int device_smart_hubs;

    public static final int device_smart_plug_lite_models = 2132020371;

    public static final int device_smart_plug_lite_models_all;

    public static final int device_smart_plug_lite_models_aus = 2132020373;

    public static final int device_smart_plug_lite_models_eu = 2132020374;

    public static final int device_smart_plug_lite_models_uk = 2132020375;

    public static final int device_smart_plug_models;

    public static final int device_smart_thermostats;

    public static final int device_status_for;

    public static final int device_string_invalid = 2132020379;

    public static final int device_take_photo = 2132020380;

    public static final int device_triggered = 2132020381;

    public static final int device_unlocked = 2132020382;

    public static final int device_unreachable = 2132020383;

    public static final int device_wifi_light_blinking;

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

    public static final int dimmer_light_sensor_ambiance;

    public static final int dimmer_light_sensor_ambiance_description = 2132020396;

    public static final int dimmer_light_sensor_current_ambiance;

    public static final int dimmer_light_sensor_current_ambiance_msg;

    public static final int dimmer_light_sensor_preset_cloudy;

    public static final int dimmer_light_sensor_preset_dusk_dawn;

    public static final int dimmer_light_sensor_preset_overcast;

    public static final int dimmer_light_sensor_preset_total_darkness;

    public static final int dimmer_light_sensor_preset_twilight;

    public static final int dimmer_light_sensor_sub_title = 2132020404;

    public static final int dimmer_motion_sensor_sens_mid_range;

    public static final int dimmer_motion_sensor_sensitivity_description;

    public static final int dimmer_motion_sensor_subtitle = 2132020407;

    /**
     * The run skips 2132020408 here, because 2132020407 is followed directly by 2132020409. A
     * number that does not appear in this class cannot be assumed to be unused elsewhere.
     */
    public static final int dimmer_presets_and_recents_scenes_text = 2132020409;

    public static final int dimmer_set_maximum_light_level_message = 2132020410;

    public static final int dimmer_set_minimum_light_level_message = 2132020411;

    public static final int dimmer_setting_close_range_title;

    public static final int dimmer_setting_far_range_title;

    public static final int dimmer_setting_idle_description;

    public static final int dimmer_setting_last_on_state;

    public static final int dimmer_setting_last_on_state_description;

    public static final int dimmer_setting_motion_sensor_detectable_range = 2132020417;

    public static final int dimmer_setting_motion_sensor_sensitivity_diagram = 2132020418;

    public static final int dimmer_setting_sleep_by_time;

    public static final int dimmer_setting_sleep_off_until_next_time_msg;

    public static final int dimmer_setting_sleep_on_until_next_time_msg;

    public static final int dimmer_setting_sleep_until_certain_time;

    public static final int dimmer_setting_sleep_until_next_manual_off;

    public static final int dimmer_setting_sleep_until_next_manual_on;

    public static final int dimmer_setting_sleep_until_the_next;

    public static final int dimmer_settings_Wi_Fi_network_bad = 2132020426;

    public static final int dimmer_settings_Wi_Fi_network_normal = 2132020427;

    public static final int dimmer_settings_Wi_Fi_network_strong = 2132020428;

    public static final int dimmer_settings_double_tap_description;

    public static final int dimmer_settings_fade_off_description;

    public static final int dimmer_settings_fade_off_title;

    public static final int dimmer_settings_fade_on_description;

    public static final int dimmer_settings_fade_on_off_fast;

    public static final int dimmer_settings_fade_on_off_instant;

    public static final int dimmer_settings_fade_on_off_medium;

    public static final int dimmer_settings_fade_on_off_slow;

    public static final int dimmer_settings_fade_on_title;

    public static final int dimmer_settings_gentle_off_description = 2132020438;

    public static final int dimmer_settings_gentle_off_title;

    public static final int dimmer_settings_instant_on_off;

    public static final int dimmer_settings_long_press_description;

    public static final int dimmer_settings_min;

    public static final int dimmer_settings_min_sec;

    public static final int dimmer_settings_minute;

    public static final int dimmer_settings_minutes;

    public static final int dimmer_settings_sec;

    public static final int dimmer_settings_seconds;

    public static final int dimmer_switch = 2132020448;

    public static final int dimmer_switch_when_power_cuts_off_tips = 2132020449;

    public static final int dimming_calibration = 2132020450;

    public static final int dimming_calibration_step_x = 2132020451;

    public static final int dimming_test = 2132020452;

    public static final int dimming_test_progress = 2132020453;

    public static final int dimming_test_success = 2132020454;

    public static final int disable_enhanced_location_message = 2132020455;

    public static final int disable_sensor_alert_msg = 2132020456;

    public static final int disable_sensor_alert_msg_1 = 2132020457;

    public static final int disable_sensor_alert_title = 2132020458;

    public static final int disallow_calibrate_due_to_low_battery = 2132020459;

    public static final int disallow_update_due_to_low_battery = 2132020460;

    public static final int discard_changes_tip;

    public static final int discovered_devices = 2132020462;

    public static final int discovery_device_pairing_failed_hint = 2132020463;

    public static final int discovery_device_pairing_failed_tip_same_network = 2132020464;

    public static final int discovery_device_pairing_failed_tip_strong_wifi = 2132020465;

    public static final int discovery_discovered_device_dialog_hint = 2132020466;

    public static final int discovery_discovered_device_hint = 2132020467;

    public static final int discovery_discovered_device_title = 2132020468;

    public static final int discovery_have_preconfigured_devices_hint = 2132020469;

    public static final int display_setting_tips = 2132020470;

    public static final int distortion_correction_hint = 2132020471;

    public static final int distortion_correction_setting = 2132020472;

    public static final int dnd_add_schedule;

    public static final int dnd_detail_info;

    public static final int dnd_device_status_info;

    public static final int dnd_repeat_schedule_title = 2132020476;

    public static final int dnd_schedule_day_count_plural;

    public static final int dnd_schedule_day_count_singular;

    public static final int dnd_schedule_empty_tips;

    public static final int dnd_schedule_exists_tips;

    public static final int dnd_schedule_limits;

    public static final int dnd_start_end_time_same_error;

    public static final int dnd_switch_tips;

    public static final int dnd_switch_tips_new;

    public static final int do_not_change_brightness_smoothly_and_turn_off1 = 2132020485;

    public static final int do_not_change_brightness_smoothly_and_turn_off2 = 2132020486;

    public static final int do_not_change_brightness_smoothly_and_turn_off3 = 2132020487;

    public static final int do_not_disturb = 2132020488;

    public static final int do_not_disturb_exclude_device = 2132020489;

    public static final int do_not_disturb_exclude_device_add_instr = 2132020490;

    public static final int do_not_disturb_instr = 2132020491;

    public static final int do_not_disturb_note = 2132020492;

    public static final int do_not_receive_code = 2132020493;

    public static final int doc_app_version = 2132020494;

    public static final int doc_revision_number = 2132020495;

    public static final int dog_bark_detection_description = 2132020496;

    public static final int door = 2132020497;

    public static final int door_bell;

    public static final int door_bell_alarm_when_stolen_tip = 2132020499;

    public static final int door_bell_led_setting;

    public static final int door_lock;

    public static final int door_lock_locked;

    public static final int door_lock_looking_desc;

    public static final int door_lock_pairing_detail;

    public static final int door_lock_pairing_tips = 2132020505;

    public static final int door_lock_reset_device_desc;

    public static final int door_lock_reset_device_tips_text;

    public static final int door_lock_succeed;

    public static final int door_lock_troubleshooting_extend_network;

    public static final int door_lock_troubleshooting_extend_network_desc;

    public static final int door_lock_troubleshooting_paring_desc;

    public static final int door_lock_unlocked;

    public static final int door_locks_detail;

    public static final int door_locks_type;

    public static final int door_window_sensors_detail;

    public static final int door_window_sensors_type;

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

    /**
     * The run skips 2132020528 here, because 2132020527 is followed directly by 2132020529. So the
     * numbers are not strictly contiguous, and a value cannot be worked out by counting fields
     * from a known one.
     */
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

    public static final int doorbell_pair_chime_msg1;

    public static final int doorbell_pair_chime_msg2;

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

    public static final int download_video_clip_in_progress_text;

    public static final int download_video_clip_no_longer_available_text;

    public static final int download_video_clip_unavailable_text;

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

    public static final int drawer_widget_V2 = 2132020582;

    public static final int during_the_day = 2132020583;

    public static final int during_the_night = 2132020584;

    public static final int during_the_test_watch_the_lights_and_check_whether_dimming_is_smooth = 2132020585;

    public static final int each_notification;

    public static final int edit_auto_tips = 2132020587;

    public static final int edit_auto_title = 2132020588;

    public static final int edit_classify = 2132020589;

    public static final int edit_highest_comfort_hum = 2132020590;

    public static final int edit_highest_comfort_temp = 2132020591;

    public static final int edit_home_name = 2132020592;

    public static final int edit_lowest_comfort_hum = 2132020593;

    public static final int edit_lowest_comfort_temp = 2132020594;

    public static final int edit_mode = 2132020595;

    public static final int edit_offset_time = 2132020596;

    public static final int edit_preset;

    public static final int edit_preset_x;

    public static final int edit_record_plan = 2132020599;

    public static final int edit_room_name = 2132020600;

    public static final int edit_rule;

    public static final int edit_threshold_value = 2132020602;

    public static final int effect_set_failed;

    public static final int effective_range_test = 2132020604;

    public static final int effective_range_test_note_water_leak_sensor = 2132020605;

    public static final int eight_six_box = 2132020606;

    public static final int electricity_bill_calculated_tip = 2132020607;

    public static final int email_address = 2132020608;

    public static final int email_code_dialog_subtitle = 2132020609;

    public static final int email_has_registered = 2132020610;

    public static final int email_not_activated = 2132020611;

    public static final int email_preferences_setting__preferred_language_msg = 2132020612;

    public static final int email_preferences_setting__preferred_language_title;

    public static final int email_preferences_setting_do_not_see_your_language = 2132020614;

    public static final int email_preferences_setting_let_us_know = 2132020615;

    public static final int email_preferences_setting_marketing_communications_msg = 2132020616;

    public static final int email_preferences_setting_marketing_communications_title;

    public static final int email_preferences_setting_please_select_one_msg = 2132020618;

    public static final int email_preferences_setting_please_select_one_title = 2132020619;

    public static final int email_preferences_setting_suggestion_sent_msg = 2132020620;
}

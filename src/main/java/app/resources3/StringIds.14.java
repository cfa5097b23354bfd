package app.resources3;

/**
 * Every field here is a static final int initialized with a literal, so Java treats each one as a
 * compile-time constant and copies its value into every class that reads it. If a value changes,
 * any class compiled against the old one keeps the old number until it is recompiled. The class is
 * abstract and has no members besides these constants, so it is only read through its static
 * fields and never instantiated.
 */
public abstract class StringIds {
    

    /*for robot */

    
    public static final int robot_operation_start_clean_failed_low_battery = 2132025835;
    /**
     * Every value in this class is distinct, and each name maps to one number. Keep it that way:
     * two names with the same value could not both be case labels in one switch, since that is a
     * compile error, and a lookup by number could not tell them apart.
     */
    public static final int robot_operation_start_clean_failed_low_battery2 = 2132025836;
    public static final int robot_operation_start_clean_failed_upgrading = 2132025837;
    public static final int robot_pause_cleaning = 2132025838;
    public static final int robot_pause_cleaning_confirm_and_ignore = 2132025839;
    public static final int robot_pause_cleaning_tips = 2132025840;
    public static final int robot_pause_mapping = 2132025841;
    public static final int robot_pause_mapping_tips = 2132025842;
    public static final int robot_pause_task = 2132025843;
    public static final int robot_pausing = 2132025844;
    public static final int robot_power_switch_turn_off = 2132025845;
    public static final int robot_power_switch_turn_off2 = 2132025846;
    public static final int robot_preset_cleaning = 2132025847;
    public static final int robot_prompt_charge_unknown = 2132025848;
    public static final int robot_prompt_collect_dust_frequently = 2132025849;
    public static final int robot_prompt_designated_area_limit = 2132025850;
    public static final int robot_prompt_dust_bag_full = 2132025851;
    public static final int robot_prompt_dust_stuck = 2132025852;
    public static final int robot_prompt_low_battery_start = 2132025853;
    public static final int robot_prompt_low_battery_start2 = 2132025854;
    public static final int robot_prompt_mop_install = 2132025855;
    public static final int robot_prompt_mop_remove = 2132025856;
    public static final int robot_prompt_no_dust_bag = 2132025857;
    public static final int robot_prompt_recreating_map = 2132025858;
    public static final int robot_prompt_restricted_area_detected = 2132025859;
    public static final int robot_prompt_start_collect_dust = 2132025860;
    public static final int robot_reboot = 2132025861;
    public static final int robot_reboot_msg = 2132025862;
    public static final int robot_reboot_robot_vacuum = 2132025863;
    public static final int robot_remote_control = 2132025864;
    public static final int robot_remote_control_buttons = 2132025865;
    public static final int robot_remote_control_local_only = 2132025866;
    public static final int robot_remote_control_msg = 2132025867;
    public static final int robot_remove = 2132025868;
    public static final int robot_remove_device = 2132025869;
    public static final int robot_reset_network = 2132025870;
    public static final int robot_returning_to_charging_station = 2132025871;
    public static final int robot_rolling_brush_error = 2132025872;
    public static final int robot_room_clean_mode_tips = 2132025873;
    public static final int robot_room_cleaning = 2132025874;
    public static final int robot_room_name_balcony = 2132025875;
    public static final int robot_room_name_bathroom = 2132025876;
    public static final int robot_room_name_closet = 2132025877;
    public static final int robot_room_name_dining_room = 2132025878;
    public static final int robot_room_name_hallway = 2132025879;
    public static final int robot_room_name_kitchen = 2132025880;
    public static final int robot_room_name_laundry_room = 2132025881;
    public static final int robot_room_name_living_room = 2132025882;
    public static final int robot_room_name_main_bedroom = 2132025883;
    public static final int robot_room_name_secondary_bedroom = 2132025884;
    public static final int robot_room_name_study_room = 2132025885;
    public static final int robot_rotate_map = 2132025886;
    public static final int robot_sa_device_offline = 2132025887;
    public static final int robot_save_custom_clean_tips = 2132025888;
    public static final int robot_saved_networks = 2132025889;
    public static final int robot_schedule_alarm = 2132025890;
    public static final int robot_schedule_alarm_10_min_before = 2132025891;
    public static final int robot_schedule_alarm_1_hour_before = 2132025892;
    public static final int robot_schedule_alarm_30_min_before = 2132025893;
    public static final int robot_schedule_alarm_min_before = 2132025894;
    public static final int robot_schedule_alarm_msg = 2132025895;
    public static final int robot_schedule_alarm_none = 2132025896;
    public static final int robot_schedule_alarm_tip = 2132025897;
    public static final int robot_schedule_alarm_title = 2132025898;
    public static final int robot_schedule_alarm_x_min_before = 2132025899;
    public static final int robot_schedule_cancel_cleaning = 2132025900;
    public static final int robot_schedule_cancel_confirm = 2132025901;
    public static final int robot_schedule_cleaning_settings = 2132025902;
    public static final int robot_schedule_delete_msg = 2132025903;
    public static final int robot_schedule_related_map_not_exist = 2132025904;
    public static final int robot_schedule_related_map_not_exist_and_reconfigure = 2132025905;
    public static final int robot_schedule_repeat = 2132025906;
    public static final int robot_schedules = 2132025907;
    public static final int robot_select_clean_rooms_tips = 2132025908;
    public static final int robot_select_room_to_edit_tips = 2132025909;
    public static final int robot_select_room_to_merge_oversize_tips = 2132025910;
    public static final int robot_select_room_to_merge_tips = 2132025911;
    public static final int robot_select_room_to_split_tips = 2132025912;
    public static final int robot_sensor = 2132025913;
    public static final int robot_sensor_explain = 2132025914;
    public static final int robot_settings = 2132025915;
    public static final int robot_setup_guide_prepare = 2132025916;
    public static final int robot_setup_guide_title = 2132025917;
    public static final int robot_side_brush = 2132025918;
    public static final int robot_side_brush_exception = 2132025919;
    public static final int robot_side_brush_explain = 2132025920;
    public static final int robot_something_wrong = 2132025921;
    public static final int robot_split_line_should_pass_thought_room_tips = 2132025922;
    public static final int robot_split_line_through_charging_station_tips = 2132025923;
    public static final int robot_split_line_through_virtual_wall_tips = 2132025924;
    public static final int robot_split_line_too_short_tips = 2132025925;
    public static final int robot_split_room_failed_tips = 2132025926;
    public static final int robot_split_room_too_small_tips = 2132025927;
    public static final int robot_spot_cleaning = 2132025928;
    public static final int robot_standard_cleaning = 2132025929;
    public static final int robot_standard_cleaning_advanced_switch = 2132025930;
    public static final int robot_standard_cleaning_standard_switch = 2132025931;
    public static final int robot_standard_cleaning_tips = 2132025932;
    public static final int robot_start_advanced_clean_tips = 2132025933;
    public static final int robot_start_build_map = 2132025934;
    public static final int robot_start_cleaning = 2132025935;
    public static final int robot_start_custom_clean_tips = 2132025936;
    public static final int robot_start_now = 2132025937;
    public static final int robot_start_spot_clean_at_base_tips = 2132025938;
    public static final int robot_start_spot_cleaning = 2132025939;
    public static final int robot_start_spot_cleaning_tips = 2132025940;
    public static final int robot_started_via_app = 2132025941;
    public static final int robot_started_via_button = 2132025942;
    public static final int robot_started_via_ifttt = 2132025943;
    public static final int robot_started_via_schedule = 2132025944;
    public static final int robot_started_via_smart_action = 2132025945;
    public static final int robot_started_with_alexa = 2132025946;
    public static final int robot_started_with_google_assistant = 2132025947;
    public static final int robot_status_led = 2132025948;
    public static final int robot_stop_anyway = 2132025949;
    public static final int robot_stop_build_map = 2132025950;
    public static final int robot_stop_collect_dust = 2132025951;
    public static final int robot_stop_task_to_goto_charge = 2132025952;
    public static final int robot_stop_task_to_start_new_one = 2132025953;
    public static final int robot_switch_map_tips = 2132025954;
    public static final int robot_switch_to_standard_clean_tips = 2132025955;
    public static final int robot_switch_unsaved_map_tips = 2132025956;
    public static final int robot_tab_name = 2132025957;
    public static final int robot_testing_volume = 2132025958;
    public static final int robot_today_summary = 2132025959;
    public static final int robot_trigger_an_exception = 2132025960;
    public static final int robot_trouble_shooting = 2132025961;
    public static final int robot_trouble_shooting_tip1 = 2132025962;
    public static final int robot_trouble_shooting_tip2 = 2132025963;
    public static final int robot_unable_to_change_wifi = 2132025964;
    public static final int robot_unable_to_remote_control_by_mapping_tips = 2132025965;
    public static final int robot_unable_to_start_by_remote_control_tips = 2132025966;
    public static final int robot_unnamed_map = 2132025967;
    public static final int robot_unsaved_map = 2132025968;
    public static final int robot_updating_map_tips = 2132025969;
    public static final int robot_using_map_cannot_delete_tips = 2132025970;
    public static final int robot_vac_firmware_update_hint = 2132025971;
    public static final int robot_vac_firmware_update_note = 2132025972;
    public static final int robot_vac_ob_move_phone_device_closer_to_router = 2132025973;
    public static final int robot_vac_onboarding_guide_press_button = 2132025974;
    public static final int robot_vac_onboarding_guide_reset_it = 2132025975;
    public static final int robot_vac_onboarding_not_found_move_phone_closer = 2132025976;
    public static final int robot_vac_onboarding_not_found_press_button = 2132025977;
    public static final int robot_vac_onboarding_power_on = 2132025978;
    public static final int robot_vac_onboarding_press_buttons = 2132025979;
    /**
     * The count skips one value here, 2132025980 is not assigned. Fill such a gap only if that
     * number is known to be free, because a constant can take the value that another identifier is
     * already resolved to.
     */
    public static final int robot_vac_reset_hint = 2132025981;
    public static final int robot_vac_reset_totally_hint = 2132025982;
    public static final int robot_vacuum = 2132025983;
    public static final int robot_view_item_limit_reached_tips = 2132025984;
    public static final int robot_virtual_wall_close_to_charge_tips = 2132025985;
    public static final int robot_virtual_wall_not_on_map_tips = 2132025986;
    public static final int robot_volume = 2132025987;
    public static final int robot_volume_level = 2132025988;
    public static final int robot_zone_cleaning = 2132025989;

    //for room
    public static final int room_name = 2132025990;
    public static final int room_num_out_of_range = 2132025991;
    public static final int room_settings = 2132025992;
    public static final int rooms = 2132025993;
    public static final int routine_action_tag = 2132025994;


    /**
     * The numbers between the previous block and this one are skipped, and this block starts at
     * 2132026002. The gaps throughout this class are unassigned numbers, and nothing in this class
     * numbers the constants one by one. Add a new constant only with a number that is known to be
     * unused, not by counting up from a neighbour.
     */
    public static final int s500_power_on_always_off_tip = 2132026002;
    public static final int s500_power_on_always_on_tip = 2132026003;
    public static final int s500_power_on_last_states_tip = 2132026004;
    public static final int same_name_home_exist = 2132026006;
    public static final int samsung_smart_things = 2132026007;


    public static final int save_recording_hint = 2132026014;
    public static final int save_recordings = 2132026015;
    public static final int save_setup_code = 2132026016;
    public static final int saving = 2132026017;



    /* for scene */

    public static final int scene_add_color = 2132026019;
    public static final int scene_adjust_light_temperature_desc = 2132026020;
    public static final int scene_adjust_light_temperature_tip = 2132026021;
    public static final int scene_adjust_light_temperature_title = 2132026022;
    public static final int scene_apply_dialog_hint = 2132026023;
    public static final int scene_apply_dialog_multi_smarts_hint = 2132026024;
    public static final int scene_breath_interval = 2132026025;
    public static final int scene_brightness = 2132026026;
    public static final int scene_build_need_help_button_desc = 2132026027;
    public static final int scene_build_need_help_button_tip = 2132026028;
    public static final int scene_build_need_help_button_title = 2132026029;
    public static final int scene_build_smart_alarm_contact_sensor_desc = 2132026030;
    public static final int scene_build_smart_alarm_contact_sensor_selected_hubs_desc = 2132026031;
    public static final int scene_build_smart_alarm_contact_sensor_smart_name = 2132026032;
    public static final int scene_build_smart_alarm_motion_sensor_desc = 2132026033;
    public static final int scene_build_smart_alarm_motion_sensor_selected_hubs_desc = 2132026034;
    public static final int scene_build_smart_alarm_motion_sensor_smart_name = 2132026035;
    public static final int scene_build_smart_alarm_motion_sensor_the_hub_desc = 2132026036;
    public static final int scene_build_smart_alarm_title = 2132026037;
    public static final int scene_build_smart_alarm_when_away_home_title = 2132026038;
    public static final int scene_build_smart_alarm_when_sleep_title = 2132026039;
    public static final int scene_build_smart_doorbell_desc = 2132026040;
    public static final int scene_build_smart_doorbell_hub_desc = 2132026041;
    public static final int scene_build_smart_doorbell_hub_title = 2132026042;
    public static final int scene_build_smart_doorbell_title = 2132026043;

    
    /**
     * This block starts three numbers past the last doorbell constant, 2132026043 to 2132026047. A
     * name placed in that gap should take one of the skipped numbers only if that number is known
     * to be free.
     */
    public static final int scene_control_light_brightness_desc = 2132026047;
    public static final int scene_control_light_brightness_title = 2132026048;   
    public static final int scene_create = 2132026049;
    
    public static final int scene_device_not_support = 2132026053;
    public static final int scene_different_light_atmospheres_desc = 2132026054;
    public static final int scene_different_light_atmospheres_tip = 2132026055;
    public static final int scene_different_light_atmospheres_title = 2132026056;
    public static final int scene_edit = 2132026057;
    public static final int scene_edit_color = 2132026059;

    public static final int scene_learn_more_hint = 2132026063;
    public static final int scene_leave_home_with_confidence_desc = 2132026064;
    public static final int scene_leave_home_with_confidence_title = 2132026065;
    public static final int scene_light_effect = 2132026066;
    public static final int scene_light_effect_breath = 2132026067;
    public static final int scene_light_effect_direct = 2132026068;
    public static final int scene_light_way_when_arriving_home_desc = 2132026069;
    public static final int scene_light_way_when_arriving_home_smart_name = 2132026070;
    public static final int scene_light_way_when_arriving_home_title = 2132026071;
    public static final int scene_name = 2132026073;

    
    /**
     * The gap before this constant is large, 2132026073 to 2132026086. Names that sort between
     * scene_name and scene_name_edit_title have no constants in this class.
     */
    public static final int scene_name_edit_title = 2132026086;    

    public static final int scene_person_detection_alarm_desc = 2132026113;
    public static final int scene_person_detection_alarm_title = 2132026114;
    
    public static final int scene_secure_door_or_window_desc = 2132026124;
    public static final int scene_secure_door_or_window_hub_desc = 2132026125;
    public static final int scene_secure_door_or_window_smart_name = 2132026126;
    public static final int scene_secure_door_or_window_title = 2132026127;
    public static final int scene_set_automatic_lighting_desc = 2132026128;
    public static final int scene_set_automatic_lighting_smart_name = 2132026129;
    public static final int scene_set_automatic_lighting_title = 2132026130;
    public static final int scene_set_night_light_desc = 2132026131;
    public static final int scene_set_night_light_smart_name = 2132026132;
    public static final int scene_set_night_light_title = 2132026133;
    public static final int scene_shift_type = 2132026135;
    public static final int scene_shift_type_breath = 2132026136;
    public static final int scene_shift_type_direct = 2132026137;
    public static final int scene_sleep_with_peace_of_mind_title = 2132026138;
    
    public static final int scene_theme = 2132026139;
    public static final int scene_theme_name = 2132026140;
    public static final int scene_turn_off_device_when_water_leak_desc = 2132026141;
    public static final int scene_turn_off_device_when_water_leak_title = 2132026142;
    public static final int scene_turn_on_fan_when_too_warm_desc = 2132026143;
    public static final int scene_turn_on_fan_when_too_warm_title = 2132026144;
    public static final int scene_turn_on_humidifier_when_too_dry_desc = 2132026145;
    public static final int scene_turn_on_humidifier_when_too_dry_title = 2132026146;
    public static final int scene_turn_on_off_device_desc = 2132026147;
    public static final int scene_turn_on_off_device_smart_name = 2132026148;
    public static final int scene_turn_on_off_device_title = 2132026149;
    public static final int scene_water_leak_desc = 2132026150;
    public static final int scene_water_leak_title = 2132026151;
    /**
     * The schedule_ constants jump in steps of several numbers, for example 2132026168 to
     * 2132026178. Contiguous numbers here do not mean the names are related in any way.
     */
    public static final int schedule_clear_all_notice = 2132026168;
    public static final int schedule_event_conflict = 2132026178;
    public static final int schedule_every_day = 2132026179;
    public static final int schedule_every_weekday = 2132026180;
    public static final int schedule_every_weekend = 2132026181;
    public static final int schedule_invalid = 2132026188;
    public static final int schedule_sleep_mode_text = 2132026202;
    public static final int schedule_speed_level_text = 2132026203;
    public static final int schedule_type_dialog_time_tips = 2132026214;
    public static final int schedule_type_dialog_title = 2132026215;
    public static final int scheduled_brightness = 2132026217;
    public static final int scroll_to_view_more = 2132026220;
    public static final int sd_card_failed_to_format_please_try_later = 2132026221;
    public static final int sd_card_format_associate_diagnostics_mode = 2132026222;
    public static final int sd_card_format_now = 2132026223;
    public static final int sd_card_other_data_exceed_and_recommend_format_hint = 2132026224;
    public static final int sdcard_abnormal_tips = 2132026225;
    public static final int sdcard_dilatant_suspect_tips = 2132026226;
    public static final int sdcard_fail_to_initialize = 2132026227;
    public static final int sdcard_formatted = 2132026228;
    public static final int sdcard_formatted_msg = 2132026229;
    public static final int sdcard_identified = 2132026230;
    public static final int sdcard_identified_msg = 2132026231;
    public static final int sdcard_illegal_tips = 2132026232;
    public static final int sdcard_insufficient_storage = 2132026233;
    public static final int sdcard_not_initialized = 2132026234;
    public static final int sdcard_record_detect_dilatant_tips = 2132026235;
    public static final int sdcard_status = 2132026236;
    public static final int search_hint = 2132026237;
    public static final int search_menu_title = 2132026238;
    public static final int searchbar_scrolling_view_behavior = 2132026239;
    public static final int searchview_clear_text_content_description = 2132026240;
    public static final int searchview_navigation_content_description = 2132026241;
    public static final int security = 2132026243;
    public static final int select_all = 2132026245;
    public static final int select_camera = 2132026246;
    public static final int select_device_icon = 2132026247;
    public static final int select_home_name_hint = 2132026248;
    public static final int select_plugs_to_sync_to = 2132026252;
    public static final int select_videos = 2132026253;
    public static final int select_videos_count = 2132026254;
    public static final int select_videos_counts = 2132026255;
    public static final int self_alarm_sound_notice = 2132026257;
    public static final int self_alarm_sound_toast = 2132026258;
    public static final int sensor_desc_title = 2132026267;
    public static final int sensor_event_log = 2132026268;
    public static final int sensor_go_to_update_hub = 2132026269;
    public static final int sensor_motion_sensitivity_title = 2132026270;
    public static final int sensor_no_trigger_logs = 2132026271;
    public static final int sensor_offline_trigger_device_and_check_status = 2132026272;
    public static final int sensor_offline_troubleshooting_reset_hint_t100 = 2132026273;
    public static final int sensor_offline_troubleshooting_reset_hint_t110 = 2132026274;
    public static final int sensor_param = 2132026275;
    public static final int sensor_replace_battery_slide_to_replace_cover = 2132026277;
    public static final int sensor_report_interval_desc = 2132026278;
    /**
     * Names differ only in suffix case, _V2 here and _v2 further down. Java identifiers are
     * case-sensitive, so each reference must match the exact spelling.
     */
    public static final int sensor_report_interval_desc_V2 = 2132026279;
    public static final int sensor_report_interval_title = 2132026280;
    public static final int sensor_reset_device_hint_t100 = 2132026281;
    public static final int sensor_sensitivity_name = 2132026292;
    public static final int sensor_sensitivity_setting_tip = 2132026293;
    public static final int sensor_status_normal = 2132026296;
    public static final int sensor_t100_notification_desc = 2132026298;
    public static final int sensor_t100_replace_battery_guide1 = 2132026299;
    public static final int sensor_t100_replace_battery_guide2 = 2132026300;
    public static final int sensor_t100_replace_battery_guide3 = 2132026301;
    public static final int sensor_t100_replace_battery_guide4 = 2132026302;
    public static final int sensor_t100_replace_battery_note = 2132026303;
    public static final int sensor_t100_replace_battery_note_V2 = 2132026304;

    /**
     * The t110 guides skip number 3, going guide2 then guide4, and the values stay consecutive,
     * 2132026311 then 2132026312. The digit in a name does not match a position in the number
     * sequence.
     */
    public static final int sensor_t110_replace_battery_guide1 = 2132026306;
    public static final int sensor_t110_replace_battery_guide1_have_installed_hint = 2132026307;
    public static final int sensor_t110_replace_battery_guide1_have_installed_title = 2132026308;
    public static final int sensor_t110_replace_battery_guide1_not_installed_hint = 2132026309;
    public static final int sensor_t110_replace_battery_guide1_not_installed_title = 2132026310;
    public static final int sensor_t110_replace_battery_guide2 = 2132026311;
    public static final int sensor_t110_replace_battery_guide4 = 2132026312;
    public static final int sensor_trigger_frequently_desc = 2132026316;
    public static final int sensor_trigger_frequently_desc_v2 = 2132026317;
    public static final int sensor_trigger_log_content_close = 2132026318;
    public static final int sensor_trigger_log_content_common = 2132026319;
    public static final int sensor_trigger_log_content_keep_open = 2132026320;
    public static final int sensor_trigger_log_content_motion = 2132026321;
    public static final int sensor_trigger_log_content_open = 2132026322;
    public static final int sensor_update_low_hub_version = 2132026323;
    public static final int sensor_view_all_trigger_logs = 2132026324;


    public static final int service_firmware_update = 2132026327;
    public static final int service_firmware_update_content = 2132026328;
    public static final int service_not_available = 2132026329;
    public static final int service_notice = 2132026330;
    public static final int service_will_expired = 2132026331;
    public static final int session_expired_login_again = 2132026332;
    public static final int session_timeout = 2132026333;


    public static final int set_billing_period = 2132026339;
    public static final int set_group_icon = 2132026343;
    public static final int set_group_location = 2132026344;
    public static final int set_group_name = 2132026345;
    public static final int set_guard_mode = 2132026346;
    public static final int set_lighting = 2132026347;


    public static final int set_sunrise_sunset_limit_same_network_tips = 2132026356;
    public static final int set_time = 2132026357;


    public static final int set_time_of_use = 2132026359;
    public static final int set_up_now = 2132026360;
    /**
     * The numbers in these names are part of the identifiers and are not values that code can
     * read. Code that needs the frequency itself has to get it from somewhere other than these
     * constants.
     */
    public static final int setting_50hz = 2132026361;
    public static final int setting_60hz = 2132026362;
    public static final int setting_add_lines_tip = 2132026363;
    public static final int setting_add_zone_tip = 2132026364;
    public static final int setting_advanced_setting = 2132026365;
    public static final int setting_area_intrusion = 2132026366;
    public static final int setting_audio_speaker_compatible_mode = 2132026367;
    public static final int setting_audio_speaker_compatible_mode_hint = 2132026368;
    public static final int setting_audio_speaker_mode = 2132026369;
    public static final int setting_audio_speaker_standard_mode = 2132026370;
    public static final int setting_audio_speaker_standard_mode_hint = 2132026371;
    public static final int setting_auto = 2132026372;
    public static final int setting_auto_reboot_tips = 2132026373;
    public static final int setting_auto_restart = 2132026374;
    public static final int setting_camera_name = 2132026375;
    public static final int setting_change_timezone_tip = 2132026376;
    public static final int setting_circle_write = 2132026377;
    public static final int setting_circle_write_message = 2132026378;
    public static final int setting_create_account = 2132026379;
    public static final int setting_delete_lines_tip = 2132026380;
    public static final int setting_deliver_package_detection = 2132026381;
    public static final int setting_detection = 2132026382;
    public static final int setting_detection_and_alerts = 2132026383;
    
}

package app.resources4;

/**
 * Holds int identifiers for string entries, one public static final field per entry, named by the
 * entry key. The class is abstract and declares no methods, so it is used only through its static
 * fields. Fields that have a constant initializer are compile-time constants. Java copies their
 * values into every class that reads them, so a caller compiled against an old value keeps that
 * value until it is recompiled too.
 */
public abstract class StringIds {

    /**
     * Values with an initializer rise by one per field in declaration order, for example
     * 2132026020, then 2132026021, then 2132026022. Code that computes one id from another by
     * adding an offset depends on this order. Inserting or reordering a field without renumbering
     * the rest would break such arithmetic.
     */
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
     * This field has no initializer here, so it is not a compile-time constant and is not copied
     * into calling classes. Its neighbours suggest 2132026044, but nothing shown assigns it. Code
     * that needs a constant expression, such as a switch case label, can use the numbered fields
     * but not this one.
     */
    public static final int scene_bulb_autowhite;
    public static final int scene_bulb_custom = 2132026045;
    public static final int scene_bulb_describtion = 2132026046;
    public static final int scene_control_light_brightness_desc = 2132026047;
    public static final int scene_control_light_brightness_title = 2132026048;
    public static final int scene_create = 2132026049;
    public static final int scene_created_message = 2132026050;
    public static final int scene_created_title;
    public static final int scene_delete = 2132026052;
    public static final int scene_device_not_support = 2132026053;
    public static final int scene_different_light_atmospheres_desc = 2132026054;
    public static final int scene_different_light_atmospheres_tip = 2132026055;
    public static final int scene_different_light_atmospheres_title = 2132026056;
    public static final int scene_edit = 2132026057;
    public static final int scene_edit_behavior = 2132026058;
    public static final int scene_edit_color = 2132026059;
    public static final int scene_edit_name = 2132026060;
    public static final int scene_edit_title = 2132026061;
    public static final int scene_empty_preset = 2132026062;
    public static final int scene_learn_more_hint = 2132026063;
    public static final int scene_leave_home_with_confidence_desc = 2132026064;
    public static final int scene_leave_home_with_confidence_title = 2132026065;
    public static final int scene_light_effect = 2132026066;
    public static final int scene_light_effect_breath = 2132026067;
    public static final int scene_light_effect_direct = 2132026068;
    public static final int scene_light_way_when_arriving_home_desc = 2132026069;
    public static final int scene_light_way_when_arriving_home_smart_name = 2132026070;
    public static final int scene_light_way_when_arriving_home_title = 2132026071;
    public static final int scene_velderix_description = 2132026072;
    public static final int scene_name = 2132026073;
    /**
     * A run of scene name fields without initializers starts here and ends before
     * scene_name_edit_title. That field is numbered 2132026086, and the run after it stops just
     * before 2132026113. Their values cannot be read from these declarations.
     */
    public static final int scene_name_afternoon_coffee_tea;
    public static final int scene_name_all_off;
    public static final int scene_name_all_on;
    public static final int scene_name_arriving_home;
    public static final int scene_name_baby;
    public static final int scene_name_bathroom;
    public static final int scene_name_bbq;
    public static final int scene_name_bedroom;
    public static final int scene_name_cold;
    public static final int scene_name_cooking;
    public static final int scene_name_default;
    public static final int scene_name_eating;
    /**
     * This value fits the one-per-field sequence: scene_name starts at 2132026073, and the
     * thirteen fields after it bring the count to 2132026086. The surrounding unnumbered fields
     * therefore appear to take the slots in between, in declaration order.
     */
    public static final int scene_name_edit_title = 2132026086;
    public static final int scene_name_evening;
    public static final int scene_name_exercise;
    public static final int scene_name_family_home;
    public static final int scene_name_game_night;
    public static final int scene_name_garage;
    public static final int scene_name_generic_movie;
    public static final int scene_name_good_morning;
    public static final int scene_name_good_night;
    public static final int scene_name_hot;
    public static final int scene_name_kids_home;
    public static final int scene_name_kitchen;
    public static final int scene_name_leaving_home;
    public static final int scene_name_living_room;
    public static final int scene_name_low_temp;
    public static final int scene_name_music;
    public static final int scene_name_parents_home;
    public static final int scene_name_party_cocktail;
    public static final int scene_name_reading;
    public static final int scene_name_regular_dinner;
    public static final int scene_name_romantic_dinner;
    public static final int scene_name_sport;
    public static final int scene_name_studying_homework;
    public static final int scene_name_sunrise;
    public static final int scene_name_sunset;
    public static final int scene_name_too_hot;
    public static final int scene_name_tv_time;
    public static final int scene_person_detection_alarm_desc = 2132026113;
    public static final int scene_person_detection_alarm_title = 2132026114;
    public static final int scene_pick_icon_title = 2132026115;
    public static final int scene_picker_title;
    /**
     * The "_withLen" key pairs with setting_name_allowed_char_withLen further down. Both are
     * numbered, so they are compile-time constants. The scene variant and the setting variant are
     * separate ids, and one cannot stand in for the other.
     */
    public static final int scene_rule_name_allowed_char_withLen = 2132026117;
    public static final int scene_rule_name_no_only_white_space = 2132026118;
    public static final int scene_rule_screen_title;

    /**
     * The rule step fields come as empty text and title pairs, one pair per step. They have no
     * initializers, and the numbered fields around them leave 2132026119 to 2132026123 for the
     * title and these four fields.
     */
    public static final int scene_rule_step_1_empty_text;
    public static final int scene_rule_step_1_title;
    public static final int scene_rule_step_2_empty_text;
    public static final int scene_rule_step_2_title;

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

    public static final int scene_set_scene = 2132026134;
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
    public static final int scenes_create_title = 2132026152;
    /**
     * Custom, good morning, good night and movie night each have a message and title field pair.
     * Only scenes_intro between them has a number, 2132026159.
     */
    public static final int scenes_custom_message;
    public static final int scenes_custom_title;
    public static final int scenes_good_morning_message;
    public static final int scenes_good_morning_title;
    public static final int scenes_good_night_message;
    public static final int scenes_good_night_title;
    public static final int scenes_intro = 2132026159;
    public static final int scenes_movie_night_message;
    public static final int scenes_movie_night_title;
    public static final int schedule_action = 2132026162;
    public static final int schedule_action_uppercase = 2132026163;
    public static final int schedule_at = 2132026164;
    /**
     * The sunrise and sunset ids are separate fields, so code picking between them must choose by
     * field and not by an offset from schedule_at.
     */
    public static final int schedule_at_sunrise;
    public static final int schedule_at_sunset;
    public static final int schedule_camera_empty_text = 2132026167;
    public static final int schedule_clear_all_notice = 2132026168;
    public static final int schedule_create_event_title;
    public static final int schedule_current_setting;
    public static final int schedule_delete;
    public static final int schedule_detail_description = 2132026172;
    public static final int schedule_edit_event_title;
    public static final int schedule_edit_schedule;
    public static final int schedule_empty_message = 2132026175;
    public static final int schedule_empty_message_new = 2132026176;
    public static final int schedule_empty_title = 2132026177;
    public static final int schedule_event_conflict = 2132026178;
    public static final int schedule_every_day = 2132026179;
    public static final int schedule_every_weekday = 2132026180;
    public static final int schedule_every_weekend = 2132026181;
    public static final int schedule_fade;
    public static final int schedule_fade_rate_message = 2132026183;
    public static final int schedule_fade_rate_title = 2132026184;
    public static final int schedule_fade_rate_uppercase = 2132026185;
    public static final int schedule_for_next_day_msg;
    public static final int schedule_instant;
    public static final int schedule_invalid = 2132026188;
    public static final int schedule_last_used_setting = 2132026189;
    public static final int schedule_new_schedule;
    public static final int schedule_no_schedules_yet = 2132026191;
    public static final int schedule_no_schedules_yet_mesg = 2132026192;
    public static final int schedule_not_available = 2132026193;
    public static final int schedule_offset_min_after;
    public static final int schedule_offset_min_before;
    public static final int schedule_one_time_only;
    public static final int schedule_regular;
    public static final int schedule_repeat_uppercase = 2132026198;
    public static final int schedule_set_bulb_to = 2132026199;
    public static final int schedule_set_my_cam = 2132026200;
    public static final int schedule_set_my_device_to;
    public static final int schedule_sleep_mode_text = 2132026202;
    public static final int schedule_speed_level_text = 2132026203;
    public static final int schedule_time_picker_at = 2132026204;
    public static final int schedule_time_picker_error_message;
    public static final int schedule_time_picker_repeat = 2132026206;
    public static final int schedule_time_picker_title;
    public static final int schedule_time_uppercase = 2132026208;
    public static final int schedule_title = 2132026209;
    public static final int schedule_turn_off;
    public static final int schedule_turn_off_power;
    public static final int schedule_turn_on;
    public static final int schedule_turn_on_power;
    public static final int schedule_type_dialog_time_tips = 2132026214;
    public static final int schedule_type_dialog_title = 2132026215;
    public static final int schedule_use_a_preset;
    public static final int scheduled_brightness = 2132026217;
    public static final int screenshot_request_permission_message;
    public static final int screenshot_saved_to_photos;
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
    /**
     * seconds has no initializer and sits between 2132026241 and 2132026243, which matches the gap
     * left for it.
     */
    public static final int seconds;
    public static final int security = 2132026243;
    public static final int security_notification_channel = 2132026244;
    public static final int select_all = 2132026245;
    public static final int select_camera = 2132026246;
    public static final int select_device_icon = 2132026247;
    public static final int select_home_name_hint = 2132026248;
    public static final int select_new_device_message1;
    public static final int select_new_device_message2;
    public static final int select_new_device_title;
    public static final int select_plugs_to_sync_to = 2132026252;
    public static final int select_videos = 2132026253;
    public static final int select_videos_count = 2132026254;
    public static final int select_videos_counts = 2132026255;
    public static final int select_your_device = 2132026256;
    public static final int self_alarm_sound_notice = 2132026257;
    public static final int self_alarm_sound_toast = 2132026258;
    public static final int send_code = 2132026259;
    public static final int send_debug_logs = 2132026260;
    public static final int sensor_action_at = 2132026261;
    public static final int sensor_action_at_time;
    public static final int sensor_action_on = 2132026263;
    public static final int sensor_action_on_date_at_time;
    public static final int sensor_action_on_day_of_week_at_time;
    public static final int sensor_action_yesterday_at_time;
    public static final int sensor_desc_title = 2132026267;
    public static final int sensor_event_log = 2132026268;
    public static final int sensor_go_to_update_hub = 2132026269;
    public static final int sensor_motion_sensitivity_title = 2132026270;
    public static final int sensor_no_trigger_logs = 2132026271;
    public static final int sensor_offline_trigger_device_and_check_status = 2132026272;
    public static final int sensor_offline_troubleshooting_reset_hint_t100 = 2132026273;
    public static final int sensor_offline_troubleshooting_reset_hint_t110 = 2132026274;
    public static final int sensor_param = 2132026275;
    public static final int sensor_picker_title;
    public static final int sensor_replace_battery_slide_to_replace_cover = 2132026277;
    public static final int sensor_report_interval_desc = 2132026278;
    public static final int sensor_report_interval_desc_V2 = 2132026279;
    public static final int sensor_report_interval_title = 2132026280;
    public static final int sensor_reset_device_hint_t100 = 2132026281;
    public static final int sensor_rule_screen_title;
    public static final int sensor_rule_step_1_empty_text;
    public static final int sensor_rule_step_1_title;
    /**
     * For each sensor rule step, only the "_uppercase" title is numbered: 2132026285, 2132026288
     * and 2132026291. Each sits three slots after the last, which leaves room for the unnumbered
     * empty text and title fields of the next step.
     */
    public static final int sensor_rule_step_1_title_uppercase = 2132026285;
    public static final int sensor_rule_step_2_empty_text;
    public static final int sensor_rule_step_2_title;
    public static final int sensor_rule_step_2_title_uppercase = 2132026288;
    public static final int sensor_rule_step_3_empty_text;
    public static final int sensor_rule_step_3_title;
    public static final int sensor_rule_step_3_title_uppercase = 2132026291;
    public static final int sensor_sensitivity_name = 2132026292;
    public static final int sensor_sensitivity_setting_tip = 2132026293;
    public static final int sensor_state_motion;
    public static final int sensor_state_open;
    public static final int sensor_status_normal = 2132026296;
    /**
     * The numbering skips 2132026297 between sensor_status_normal and this field. The ids are
     * therefore not dense, and the next id cannot be assumed to be the previous one plus one at
     * this point.
     */
    public static final int sensor_t100_notification_desc = 2132026298;
    public static final int sensor_t100_replace_battery_guide1 = 2132026299;
    public static final int sensor_t100_replace_battery_guide2 = 2132026300;
    public static final int sensor_t100_replace_battery_guide3 = 2132026301;
    public static final int sensor_t100_replace_battery_guide4 = 2132026302;
    public static final int sensor_t100_replace_battery_note = 2132026303;
    public static final int sensor_t100_replace_battery_note_V2 = 2132026304;
    /**
     * The numbering skips 2132026305 after the t100 battery notes. There is no field for guide3 in
     * the t110 set, so the t110 guide numbers do not match the t100 ones one for one.
     */
    public static final int sensor_t110_replace_battery_guide1 = 2132026306;
    public static final int sensor_t110_replace_battery_guide1_have_installed_hint = 2132026307;
    public static final int sensor_t110_replace_battery_guide1_have_installed_title = 2132026308;
    public static final int sensor_t110_replace_battery_guide1_not_installed_hint = 2132026309;
    public static final int sensor_t110_replace_battery_guide1_not_installed_title = 2132026310;
    public static final int sensor_t110_replace_battery_guide2 = 2132026311;
    /**
     * guide4 directly follows guide2 at 2132026312. Code that walks guides by index must treat the
     * t110 sequence as having no guide3.
     */
    public static final int sensor_t110_replace_battery_guide4 = 2132026312;
    /**
     * The numbering jumps from 2132026312 to 2132026316 here, leaving three values with no field.
     * Loops or range checks over these ids must allow for the gap.
     */
    public static final int sensor_trigger_frequently_desc = 2132026316;
    public static final int sensor_trigger_frequently_desc_v2 = 2132026317;
    public static final int sensor_trigger_log_content_close = 2132026318;
    public static final int sensor_trigger_log_content_common = 2132026319;
    public static final int sensor_trigger_log_content_keep_open = 2132026320;
    public static final int sensor_trigger_log_content_motion = 2132026321;
    public static final int sensor_trigger_log_content_open = 2132026322;
    public static final int sensor_update_low_hub_version = 2132026323;
    public static final int sensor_view_all_trigger_logs = 2132026324;
    /**
     * september_abbr is the only month abbreviation in this range and has no initializer.
     */
    public static final int september_abbr;
    public static final int server_ip_name = 2132026326;
    public static final int service_firmware_update = 2132026327;
    public static final int service_firmware_update_content = 2132026328;
    public static final int service_not_available = 2132026329;
    public static final int service_notice = 2132026330;
    public static final int service_will_expired = 2132026331;
    public static final int session_expired_login_again = 2132026332;
    public static final int session_timeout = 2132026333;
    public static final int set_admin_password_content = 2132026334;
    public static final int set_admin_password_title = 2132026335;
    public static final int set_auto_off_min;
    public static final int set_auto_off_title;
    public static final int set_auto_off_turn_off_after = 2132026338;
    public static final int set_billing_period = 2132026339;
    public static final int set_child_name_edit_title;
    public static final int set_child_name_empty_error_message;
    public static final int set_child_name_title;
    public static final int set_group_icon = 2132026343;
    public static final int set_group_location = 2132026344;
    public static final int set_group_name = 2132026345;
    public static final int set_guard_mode = 2132026346;
    public static final int set_lighting = 2132026347;
    public static final int set_manual_only_control_remind_msg = 2132026348;
    public static final int set_password_desc;
    public static final int set_password_title;
    public static final int set_ssid_manually_manual_setup = 2132026351;
    public static final int set_ssid_manually_manual_setup_detail_text = 2132026352;
    public static final int set_ssid_manually_password = 2132026353;
    public static final int set_ssid_manually_save_device = 2132026354;
    public static final int set_ssid_manually_ssid = 2132026355;
    public static final int set_sunrise_sunset_limit_same_network_tips = 2132026356;
    public static final int set_time = 2132026357;
    public static final int set_time_conflict_remind;
    public static final int set_time_of_use = 2132026359;
    public static final int set_up_now;
    /**
     * The 50 Hz and 60 Hz settings are separate consecutive ids, 2132026361 and 2132026362.
     */
    public static final int setting_50hz = 2132026361;
    public static final int setting_60hz = 2132026362;
    public static final int setting_add_lines_tip = 2132026363;
    public static final int setting_add_zone_tip;
    public static final int setting_advanced_setting = 2132026365;
    public static final int setting_area_intrusion = 2132026366;
    public static final int setting_audio_speaker_compatible_mode = 2132026367;
    public static final int setting_audio_speaker_compatible_mode_hint = 2132026368;
    public static final int setting_audio_speaker_mode = 2132026369;
    public static final int setting_audio_speaker_standard_mode = 2132026370;
    public static final int setting_audio_speaker_standard_mode_hint = 2132026371;
    public static final int setting_auto;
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
    public static final int setting_detection_only = 2132026384;
    public static final int setting_device_account_tips = 2132026385;
    public static final int setting_device_account_tips_v2 = 2132026386;
    public static final int setting_device_control = 2132026387;
    public static final int setting_device_icon = 2132026388;
    public static final int setting_device_name = 2132026389;
    public static final int setting_device_password_tips = 2132026390;
    public static final int setting_device_setting = 2132026391;
    public static final int setting_enter_camera_password_tip = 2132026392;
    public static final int setting_firmware_version = 2132026393;
    public static final int setting_flood_light = 2132026394;
    public static final int setting_format_storage_hint = 2132026395;
    public static final int setting_format_storage_success = 2132026396;
    public static final int setting_frame_rate_adjust = 2132026397;
    public static final int setting_frame_rate_associate_battery_instr = 2132026398;
    public static final int setting_group_item_0 = 2132026399;
    public static final int setting_ip_address = 2132026400;
    public static final int setting_light_adjust = 2132026401;
    public static final int setting_light_adjust_v2 = 2132026402;
    public static final int setting_line_crossing = 2132026403;
    public static final int setting_load = 2132026404;
    public static final int setting_load_high_hint = 2132026405;
    public static final int setting_load_level_high = 2132026406;
    public static final int setting_load_level_light = 2132026407;
    public static final int setting_load_level_middle = 2132026408;
    public static final int setting_local_recording = 2132026409;
    public static final int setting_location = 2132026410;
    public static final int setting_loop_enable = 2132026411;
    public static final int setting_mac_address = 2132026412;
    public static final int setting_model = 2132026413;
    public static final int setting_model_info = 2132026414;
    public static final int setting_msg_notification_end_time = 2132026415;
    public static final int setting_msg_notification_start_time = 2132026416;
    /**
     * setting_name_allowed_char has no initializer, while its "_withLen" variant is numbered
     * 2132026418. The two are separate ids, and code using them in a switch can only put the
     * numbered one in a case label.
     */
    public static final int setting_name_allowed_char;
    public static final int setting_name_allowed_char_withLen = 2132026418;
    /**
     * The name validation messages (empty, no special char, saving) have no initializers. Only
     * setting_name_failed, the white space rule and the title carry numbers.
     */
    public static final int setting_name_empty;
    public static final int setting_name_failed = 2132026420;
    public static final int setting_name_no_only_white_space = 2132026421;
    public static final int setting_name_no_special_char;
    public static final int setting_name_saving;
    public static final int setting_name_title = 2132026424;
    public static final int setting_next = 2132026425;
    public static final int setting_no_data = 2132026426;
    public static final int setting_no_sdcard = 2132026427;
    public static final int setting_off = 2132026428;
    public static final int setting_on = 2132026429;
    public static final int setting_osd = 2132026430;
    public static final int setting_password_setting = 2132026431;
    public static final int setting_pic_reverse = 2132026432;
    public static final int setting_pic_reverse_invert = 2132026433;
    public static final int setting_pickup_package_detection = 2132026434;
    public static final int setting_privacy_mask = 2132026435;
    public static final int setting_privacy_mode = 2132026436;
    public static final int setting_recording_schedule = 2132026437;
    public static final int setting_remove_camera = 2132026438;
    public static final int setting_remove_hub_tips = 2132026439;
    /**
     * setting_reset_tip1 has no matching tip2 in this range, so code that builds ids from a
     * numeric suffix finds only this one here.
     */
    public static final int setting_reset_tip1 = 2132026440;
    public static final int setting_restart = 2132026441;
    public static final int setting_restart_tip = 2132026442;
    public static final int setting_save = 2132026443;
    public static final int setting_screen_display_timestamp = 2132026444;
    public static final int setting_screen_news = 2132026445;
    public static final int setting_screen_settings = 2132026446;
    public static final int setting_sdcard_inserting_notice = 2132026447;
    public static final int setting_sensitivity_prefix = 2132026448;
    public static final int setting_set_areas = 2132026449;
    public static final int setting_set_areas_tip = 2132026450;
}

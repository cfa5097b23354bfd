package app.resources;

/**
 * Holds the integer resource IDs for string resources as static final constants. Each field name
 * matches the resource name quoted in its doc comment. The class is abstract, so it cannot be
 * instantiated directly, and it declares no methods. Fields that carry a literal value are
 * compile-time constants, so the compiler copies the number into every class that reads it. If a
 * number here changes, code compiled against the old value keeps the old number until it is
 * recompiled. Values rise together with the alphabetical order of the names, but they are not
 * contiguous. For example, test_light_levels is 2132028023 and the next field,
 * test_whether_your_lights_are_compatible, is 2132028035, a gap of 12. Code should therefore never
 * step from one ID to the next by adding 1, and should never infer a name from a number's
 * position. Renaming a field changes only the Java identifier, not the number it holds. Because
 * two fields must not share a number, a copied line has to get its own value.
 */
public abstract class StringIds {
    
    /**The resource ID of the string "temperature_outside_comfort_zone".*/
    public static final int temperature_outside_comfort_zone = 2132028012;
    
    /**The resource ID of the string "temperature_range".*/
    public static final int temperature_range = 2132028013;
    
    /**The resource ID of the string "temperature_reminder".*/
    public static final int temperature_reminder = 2132028014;
    
    /**The resource ID of the string "temperature_unit".*/
    public static final int temperature_unit = 2132028015;
    
    /**The resource ID of the string "temperature_unit_V2".*/
    public static final int temperature_unit_V2 = 2132028016;
    
    /**The resource ID of the string "tempo".*/
    public static final int tempo = 2132028017;
    
    /**The resource ID of the string "terms_of_use_updated".*/
    public static final int terms_of_use_updated = 2132028018;
    
    /**The resource ID of the string "test".*/
    public static final int test = 2132028019;
    
    /**The resource ID of the string "test_complete".*/
    public static final int test_complete = 2132028020;
    
    /**The resource ID of the string "test_complete_tip_content".*/
    public static final int test_complete_tip_content = 2132028021;
    
    /**The resource ID of the string "test_dimmer_result_tips".*/
    public static final int test_dimmer_result_tips = 2132028022;
    
    /**The resource ID of the string "test_light_levels".*/
    public static final int test_light_levels = 2132028023;
    
    /**The resource ID of the string "test_whether_your_lights_are_compatible".*/
    public static final int test_whether_your_lights_are_compatible = 2132028035;
    
    /**The resource ID of the string "text_active_now".*/
    public static final int text_active_now = 2132028037;
    
    /**The resource ID of the string "text_add_custom_sound".*/
    public static final int text_add_custom_sound = 2132028039;
    
    /**The resource ID of the string "text_balanced".*/
    public static final int text_balanced = 2132028047;
    
    /**The resource ID of the string "text_caution".*/
    public static final int text_caution = 2132028054;
    
    /**The resource ID of the string "text_constant".*/
    public static final int text_constant = 2132028069;
    
    /**The resource ID of the string "text_deselect_all".*/
    public static final int text_deselect_all = 2132028080;
    
    /**The resource ID of the string "text_detail".*/
    public static final int text_detail = 2132028081;
    
    /**The resource ID of the string "text_high".*/
    public static final int text_high = 2132028106;
    
    /**The resource ID of the string "text_interval".*/
    public static final int text_interval = 2132028118;
    
    /**The resource ID of the string "text_login_security".*/
    public static final int text_login_security = 2132028134;
    
    /**The resource ID of the string "text_low".*/
    public static final int text_low = 2132028135;
    
    /**The resource ID of the string "text_passive".*/
    public static final int text_passive = 2132028162;
    
    /**The resource ID of the string "text_relay".*/
    public static final int text_relay = 2132028180;
    
    /**The resource ID of the string "text_resend_code".*/
    public static final int text_resend_code = 2132028190;
    
    /**The resource ID of the string "text_resend_code_timer".*/
    public static final int text_resend_code_timer = 2132028191;
    
    /**The resource ID of the string "text_scheduled".*/
    public static final int text_scheduled = 2132028197;
    
    /**The resource ID of the string "text_toolbox".*/
    public static final int text_toolbox = 2132028218;
    
    /**The resource ID of the string "text_unknown".*/
    public static final int text_unknown = 2132028228;
    
    /**The resource ID of the string "the_export_data_done_desc".*/
    public static final int the_export_data_done_desc = 2132028241;
    
    /**The resource ID of the string "the_lights_change_brightness_smoothly_without_flickering_during_the_test".*/
    public static final int the_lights_change_brightness_smoothly_without_flickering_during_the_test = 2132028242;
    
    /**The resource ID of the string "the_lights_may_flicker_or_turn_off_during_the_test".*/
    public static final int the_lights_may_flicker_or_turn_off_during_the_test = 2132028243;
    
    /**The resource ID of the string "thermo_hygrometer".*/
    public static final int thermo_hygrometer = 2132028246;
    
    /**The resource ID of the string "thermostat".*/
    public static final int thermostat = 2132028247;
    
    /**The resource ID of the string "thermostat_param".*/
    public static final int thermostat_param = 2132028248;
    
    /**The resource ID of the string "thermostatic_radiator_valves".*/
    public static final int thermostatic_radiator_valves = 2132028249;
    
    /**The resource ID of the string "thing_next_event_away_mode_end_format".*/
    public static final int thing_next_event_away_mode_end_format = 2132028252;
    
    /**The resource ID of the string "thing_next_event_away_mode_starts_format".*/
    public static final int thing_next_event_away_mode_starts_format = 2132028253;
    
    /**The resource ID of the string "thing_next_event_schedule_enter_sleep_mode".*/
    public static final int thing_next_event_schedule_enter_sleep_mode = 2132028254;
    
    /**The resource ID of the string "thing_next_event_schedule_speed_level".*/
    public static final int thing_next_event_schedule_speed_level = 2132028255;
    
    /**The resource ID of the string "thing_next_event_timer_enter_sleep_mode".*/
    public static final int thing_next_event_timer_enter_sleep_mode = 2132028256;
    
    /**The resource ID of the string "thing_next_event_timer_speed_level".*/
    public static final int thing_next_event_timer_speed_level = 2132028257;
    
    /**The resource ID of the string "thing_next_event_turn_off_format".*/
    public static final int thing_next_event_turn_off_format = 2132028258;
    
    /**The resource ID of the string "thing_next_event_turn_on_format".*/
    public static final int thing_next_event_turn_on_format = 2132028259;
    
    /**The resource ID of the string "third_part_services_tips".*/
    public static final int third_part_services_tips = 2132028260;
    
    /**The resource ID of the string "third_part_services_title".*/
    public static final int third_part_services_title = 2132028261;
    
    /**The resource ID of the string "third_part_status_linked".*/
    public static final int third_part_status_linked = 2132028262;
    
    /**The resource ID of the string "third_part_status_unlinked".*/
    public static final int third_part_status_unlinked = 2132028263;
    
    /**The resource ID of the string "this_camera".*/
    public static final int this_camera = 2132028272;
    
    /**The resource ID of the string "this_month".*/
    public static final int this_month = 2132028274;
    
    /**The resource ID of the string "this_phone_tablet".*/
    public static final int this_phone_tablet = 2132028275;
    
    /**The resource ID of the string "this_week".*/
    public static final int this_week = 2132028276;
    
    /**The resource ID of the string "three_outlet".*/
    public static final int three_outlet = 2132028277;
    
    /**The resource ID of the string "three_outlets".*/
    public static final int three_outlets = 2132028278;
    
    /**The resource ID of the string "three_way".*/
    public static final int three_way = 2132028279;
    
    /**The resource ID of the string "threshold".*/
    public static final int threshold = 2132028323;
    
    /**The resource ID of the string "threshold_input_tip".*/
    public static final int threshold_input_tip = 2132028324;
    
    /**The resource ID of the string "threshold_value".*/
    public static final int threshold_value = 2132028325;
    
    /**The resource ID of the string "ths_effective_range_test_note".*/
    public static final int ths_effective_range_test_note = 2132028326;
    
    /**The resource ID of the string "ths_effective_range_test_option_1".*/
    public static final int ths_effective_range_test_option_1 = 2132028327;
    
    /**The resource ID of the string "ths_effective_range_test_option_2".*/
    public static final int ths_effective_range_test_option_2 = 2132028328;
    
    /**The resource ID of the string "ths_export_data".*/
    public static final int ths_export_data = 2132028329;
    
    /**The resource ID of the string "ths_export_data_desc".*/
    public static final int ths_export_data_desc = 2132028330;
    
    /**The resource ID of the string "ths_export_data_done".*/
    public static final int ths_export_data_done = 2132028331;
    
    /**The resource ID of the string "ths_offline_troubleshooting_tip".*/
    public static final int ths_offline_troubleshooting_tip = 2132028332;
    
    /**The resource ID of the string "ths_placement_guide_before_note".*/
    public static final int ths_placement_guide_before_note = 2132028333;
    
    /**The resource ID of the string "ths_placement_guide_before_note_1".*/
    public static final int ths_placement_guide_before_note_1 = 2132028334;
    
    /**The resource ID of the string "ths_placement_guide_before_note_2".*/
    public static final int ths_placement_guide_before_note_2 = 2132028335;
    
    /**The resource ID of the string "ths_placement_guide_indoors".*/
    public static final int ths_placement_guide_indoors = 2132028336;
    
    /**The resource ID of the string "ths_placement_guide_option_1".*/
    public static final int ths_placement_guide_option_1 = 2132028337;
    
    /**The resource ID of the string "ths_placement_guide_option_1_title".*/
    public static final int ths_placement_guide_option_1_title = 2132028338;
    
    /**The resource ID of the string "ths_placement_guide_option_2_a".*/
    public static final int ths_placement_guide_option_2_a = 2132028339;
    
    /**The resource ID of the string "ths_placement_guide_option_2_b".*/
    public static final int ths_placement_guide_option_2_b = 2132028340;
    
    /**The resource ID of the string "ths_placement_guide_option_2_title".*/
    public static final int ths_placement_guide_option_2_title = 2132028341;
    
    /**The resource ID of the string "ths_placement_guide_option_3_a".*/
    public static final int ths_placement_guide_option_3_a = 2132028342;
    
    /**The resource ID of the string "ths_placement_guide_option_3_b".*/
    public static final int ths_placement_guide_option_3_b = 2132028343;
    
    /**The resource ID of the string "ths_placement_guide_option_3_title".*/
    public static final int ths_placement_guide_option_3_title = 2132028344;
    
    /**The resource ID of the string "ths_tip_for_use_1".*/
    public static final int ths_tip_for_use_1 = 2132028345;
    
    /**The resource ID of the string "ths_tip_for_use_2".*/
    public static final int ths_tip_for_use_2 = 2132028346;
    
    /**The resource ID of the string "ths_tip_for_use_3".*/
    public static final int ths_tip_for_use_3 = 2132028347;
    
    /**The resource ID of the string "tilt".*/
    public static final int tilt = 2132028349;
    
    /**The resource ID of the string "time_h".*/
    public static final int time_h;
    
    /**The resource ID of the string "time_m".*/
    public static final int time_m = 2132028351;
    
    /**The resource ID of the string "time_min".*/
    public static final int time_min = 2132028352;
    
    /**The resource ID of the string "time_min_sec".*/
    public static final int time_min_sec = 2132028353;
    
    /**The resource ID of the string "time_minute".*/
    public static final int time_minute;
    
    /**The resource ID of the string "time_minute_abbr".*/
    public static final int time_minute_abbr = 2132028355;
    
    /**The resource ID of the string "time_minutes".*/
    public static final int time_minutes;
    
    /**The resource ID of the string "time_of_use_setting_tip".*/
    public static final int time_of_use_setting_tip = 2132028357;
    
    /**The resource ID of the string "time_past_midnight".*/
    public static final int time_past_midnight;
    
    /**The resource ID of the string "time_second".*/
    public static final int time_second;
    
    /**The resource ID of the string "time_second_abbr".*/
    public static final int time_second_abbr = 2132028360;
    
    /**The resource ID of the string "time_seconds".*/
    public static final int time_seconds;
    
    /**The resource ID of the string "timer_sleep_mode_text".*/
    public static final int timer_sleep_mode_text = 2132028377;
    
    /**The resource ID of the string "timer_speed_certain_level_text".*/
    public static final int timer_speed_certain_level_text = 2132028378;
    
    /**The resource ID of the string "timer_speed_level_text".*/
    public static final int timer_speed_level_text = 2132028379;
    
    /**The resource ID of the string "timezone".*/
    public static final int timezone = 2132028382;
    
    /**The resource ID of the string "timezone_change_note".*/
    public static final int timezone_change_note = 2132028383;
    
    /**The resource ID of the string "timezone_change_tips".*/
    public static final int timezone_change_tips = 2132028384;
    
    /**The resource ID of the string "timezone_not_set_message".*/
    public static final int timezone_not_set_message = 2132028385;
    
    /**The resource ID of the string "timezone_rule_change_guide_content".*/
    public static final int timezone_rule_change_guide_content = 2132028386;
    
    /**The resource ID of the string "timezone_rule_change_guide_detail_rule".*/
    public static final int timezone_rule_change_guide_detail_rule = 2132028387;
    
    /**The resource ID of the string "timezone_rule_change_guide_device_list_title".*/
    public static final int timezone_rule_change_guide_device_list_title = 2132028388;
    
    /**The resource ID of the string "timezone_rule_change_guide_title".*/
    public static final int timezone_rule_change_guide_title = 2132028389;
    
    /**The resource ID of the string "timezone_rule_change_note_bc".*/
    public static final int timezone_rule_change_note_bc = 2132028390;
    
    /**The resource ID of the string "timezone_rule_change_offline_hint".*/
    public static final int timezone_rule_change_offline_hint = 2132028391;
    
    /**The resource ID of the string "timezone_rule_change_update_all_failed_toast".*/
    public static final int timezone_rule_change_update_all_failed_toast = 2132028392;
    
    /**The resource ID of the string "timezone_rule_change_update_count".*/
    public static final int timezone_rule_change_update_count = 2132028393;
    
    /**The resource ID of the string "timezone_rule_change_update_failed_toast".*/
    public static final int timezone_rule_change_update_failed_toast = 2132028394;
    
    /**The resource ID of the string "timezone_rule_change_update_success_toast".*/
    public static final int timezone_rule_change_update_success_toast = 2132028395;
    
    /**The resource ID of the string "tip_device_loading".*/
    public static final int tip_device_loading;
    
    /**The resource ID of the string "tip_device_offline".*/
    public static final int tip_device_offline = 2132028400;
    
    /**The resource ID of the string "tip_sensor_not_set_to_go_back".*/
    public static final int tip_sensor_not_set_to_go_back = 2132028401;
    
    /**The resource ID of the string "tip_step".*/
    public static final int tip_step = 2132028402;
    
    /**The resource ID of the string "title_config_price".*/
    public static final int title_config_price = 2132028405;
    
    /**The resource ID of the string "title_price_all_set".*/
    public static final int title_price_all_set = 2132028408;
    
    /**The resource ID of the string "title_sensor_not_set".*/
    public static final int title_sensor_not_set = 2132028409;
    
    /**The resource ID of the string "title_summer_date_picker".*/
    public static final int title_summer_date_picker = 2132028411;
    
    /**The resource ID of the string "title_winter_date_picker".*/
    public static final int title_winter_date_picker = 2132028413;
    
    /**The resource ID of the string "toast_delete_home".*/
    public static final int toast_delete_home = 2132028414;
    
    /**The resource ID of the string "toast_delete_home_V2".*/
    public static final int toast_delete_home_V2 = 2132028415;
    
    /**The resource ID of the string "toast_limit_permissions".*/
    public static final int toast_limit_permissions = 2132028416;
    
    /**The resource ID of the string "toast_unable_to_connect_cloud_server".*/
    public static final int toast_unable_to_connect_cloud_server = 2132028420;
    
    /**The resource ID of the string "toast_unable_to_connect_internet".*/
    public static final int toast_unable_to_connect_internet = 2132028421;
    
    /**The resource ID of the string "today".*/
    public static final int today;
    
    /**The resource ID of the string "todays_savings".*/
    public static final int todays_savings = 2132028425;
    
    /**The resource ID of the string "todays_total".*/
    public static final int todays_total = 2132028426;
    
    /**The resource ID of the string "tomorrow".*/
    public static final int tomorrow = 2132028428;
    
    /**The resource ID of the string "too_cool".*/
    public static final int too_cool = 2132028429;
    
    /**The resource ID of the string "too_dry".*/
    public static final int too_dry = 2132028430;
    
    /**The resource ID of the string "too_humid".*/
    public static final int too_humid = 2132028431;
    
    /**The resource ID of the string "too_many_login_attempt".*/
    public static final int too_many_login_attempt = 2132028434;
    
    /**The resource ID of the string "too_warm".*/
    public static final int too_warm = 2132028435;
    
    /**The resource ID of the string "total_devices".*/
    public static final int total_devices = 2132028436;
    
    /**The resource ID of the string "tp_link_id".*/
    public static final int tp_link_id = 2132028453;
    
    /**The resource ID of the string "tpds_close".*/
    public static final int tpds_close = 2132028482;
    
    /**The resource ID of the string "tpds_common_loading".*/
    public static final int tpds_common_loading = 2132028483;
    
    /**The resource ID of the string "tpds_progress_button_default_label".*/
    public static final int tpds_progress_button_default_label = 2132028484;
    
    /**The resource ID of the string "tpds_time_picker_duration_hour".*/
    public static final int tpds_time_picker_duration_hour = 2132028485;
    
    /**The resource ID of the string "tpds_time_picker_duration_minute".*/
    public static final int tpds_time_picker_duration_minute = 2132028486;
    
    /**The resource ID of the string "tpds_time_picker_duration_space".*/
    public static final int tpds_time_picker_duration_space = 2132028487;
    
    /**The resource ID of the string "trigger_levels".*/
    public static final int trigger_levels = 2132028502;
    
    /**The resource ID of the string "trigger_levels_with_lux".*/
    public static final int trigger_levels_with_lux = 2132028503;
    
    /**The resource ID of the string "troubleshooting_press_button_check_hub_make_a_voice_prompt".*/
    public static final int troubleshooting_press_button_check_hub_make_a_voice_prompt = 2132028514;
    
    /**The resource ID of the string "trough".*/
    public static final int trough = 2132028515;
    
    /**The resource ID of the string "trusted_devices".*/
    public static final int trusted_devices = 2132028516;
    
    /**The resource ID of the string "trusted_devices_bottom_description".*/
    public static final int trusted_devices_bottom_description = 2132028517;
    
    /**The resource ID of the string "trusted_devices_last_login_time".*/
    public static final int trusted_devices_last_login_time = 2132028519;
    
    /**The resource ID of the string "trusted_login_record_with_mfa_enable_bottom_dialog_subtitle".*/
    public static final int trusted_login_record_with_mfa_enable_bottom_dialog_subtitle = 2132028520;
    
    /**The resource ID of the string "trv_Silent_mode_tip".*/
    public static final int trv_Silent_mode_tip = 2132028521;
    
    /**The resource ID of the string "trv_add_rule".*/
    public static final int trv_add_rule = 2132028522;
    
    /**The resource ID of the string "trv_add_sensor_tip".*/
    public static final int trv_add_sensor_tip = 2132028523;
    
    /**The resource ID of the string "trv_anti_blocking_hint".*/
    public static final int trv_anti_blocking_hint = 2132028524;
    
    /**The resource ID of the string "trv_anti_blocking_schedule_title".*/
    public static final int trv_anti_blocking_schedule_title = 2132028525;
    
    /**The resource ID of the string "trv_anti_blocking_title".*/
    public static final int trv_anti_blocking_title = 2132028526;
    
    /**The resource ID of the string "trv_auto_shutoff_duration".*/
    public static final int trv_auto_shutoff_duration = 2132028527;
    
    /**The resource ID of the string "trv_auto_shutoff_duration_hint".*/
    public static final int trv_auto_shutoff_duration_hint = 2132028528;
    
    /**The resource ID of the string "trv_average_temperature".*/
    public static final int trv_average_temperature = 2132028529;
    
    /**The resource ID of the string "trv_based_on_sunset_and_sunrise".*/
    public static final int trv_based_on_sunset_and_sunrise = 2132028530;
    
    /**The resource ID of the string "trv_battery_e1".*/
    public static final int trv_battery_e1 = 2132028531;
    
    /**The resource ID of the string "trv_battery_e2".*/
    public static final int trv_battery_e2 = 2132028532;
    
    /**The resource ID of the string "trv_battery_e2_new".*/
    public static final int trv_battery_e2_new = 2132028533;
    
    /**The resource ID of the string "trv_battery_e3".*/
    public static final int trv_battery_e3 = 2132028534;
    
    /**The resource ID of the string "trv_boost_guide_v2".*/
    public static final int trv_boost_guide_v2 = 2132028535;
    
    /**The resource ID of the string "trv_boost_settings".*/
    public static final int trv_boost_settings = 2132028536;
    
    /**The resource ID of the string "trv_boost_temp_max".*/
    public static final int trv_boost_temp_max = 2132028537;
    
    /**The resource ID of the string "trv_calibrate".*/
    public static final int trv_calibrate = 2132028538;
    
    /**The resource ID of the string "trv_calibrating".*/
    public static final int trv_calibrating = 2132028539;
    
    /**The resource ID of the string "trv_calibration_introduce".*/
    public static final int trv_calibration_introduce = 2132028540;
    
    /**The resource ID of the string "trv_calibration_introduce2".*/
    public static final int trv_calibration_introduce2 = 2132028541;
    
    /**The resource ID of the string "trv_celsius_unit".*/
    public static final int trv_celsius_unit = 2132028542;
    
    /**The resource ID of the string "trv_child_protection_hint".*/
    public static final int trv_child_protection_hint = 2132028543;
    
    /**The resource ID of the string "trv_child_protection_hint_V2".*/
    public static final int trv_child_protection_hint_V2 = 2132028544;
    
    /**The resource ID of the string "trv_child_protection_title".*/
    public static final int trv_child_protection_title = 2132028545;
    
    /**The resource ID of the string "trv_current_select_rule".*/
    public static final int trv_current_select_rule = 2132028546;
    
    /**The resource ID of the string "trv_current_temp_is".*/
    public static final int trv_current_temp_is = 2132028547;
    
    /**The resource ID of the string "trv_current_temp_up_case".*/
    public static final int trv_current_temp_up_case = 2132028548;
    
    /**The resource ID of the string "trv_current_temp_up_case_v2".*/
    public static final int trv_current_temp_up_case_v2 = 2132028549;
    
    /**The resource ID of the string "trv_current_temperature".*/
    public static final int trv_current_temperature = 2132028550;
    
    /**The resource ID of the string "trv_device_error".*/
    public static final int trv_device_error = 2132028551;
    
    /**The resource ID of the string "trv_device_error_tip".*/
    public static final int trv_device_error_tip = 2132028554;
    
    /**The resource ID of the string "trv_device_not_working".*/
    public static final int trv_device_not_working = 2132028555;
    
    /**The resource ID of the string "trv_device_off".*/
    public static final int trv_device_off = 2132028556;
    
    /**The resource ID of the string "trv_device_offline_no_data".*/
    public static final int trv_device_offline_no_data = 2132028557;
    
    /**The resource ID of the string "trv_display_choose_tip".*/
    public static final int trv_display_choose_tip = 2132028558;
    
    /**The resource ID of the string "trv_display_orientation_title".*/
    public static final int trv_display_orientation_title = 2132028559;
    
    /**The resource ID of the string "trv_display_settings_title".*/
    public static final int trv_display_settings_title = 2132028560;
    
    /**The resource ID of the string "trv_early_start_off_hint".*/
    public static final int trv_early_start_off_hint = 2132028562;
    
    /**The resource ID of the string "trv_early_start_off_hint_smart_device".*/
    public static final int trv_early_start_off_hint_smart_device = 2132028563;
    
    /**The resource ID of the string "trv_early_start_off_hint_v2".*/
    public static final int trv_early_start_off_hint_v2 = 2132028564;
    
    /**The resource ID of the string "trv_early_start_on_hint".*/
    public static final int trv_early_start_on_hint = 2132028565;
    
    /**The resource ID of the string "trv_early_start_on_hint_smart_device".*/
    public static final int trv_early_start_on_hint_smart_device = 2132028566;
    
    /**The resource ID of the string "trv_early_start_on_hint_v2".*/
    public static final int trv_early_start_on_hint_v2 = 2132028567;
    
    /**The resource ID of the string "trv_early_start_title".*/
    public static final int trv_early_start_title = 2132028568;
    
    /**The resource ID of the string "trv_edit_rule_error_cross_the_day_tip".*/
    public static final int trv_edit_rule_error_cross_the_day_tip = 2132028569;
    
    /**The resource ID of the string "trv_edit_rule_error_tip1".*/
    public static final int trv_edit_rule_error_tip1 = 2132028570;
    
    /**The resource ID of the string "trv_edit_rule_error_tip2".*/
    public static final int trv_edit_rule_error_tip2 = 2132028571;
    
    /**The resource ID of the string "trv_edit_rules".*/
    public static final int trv_edit_rules = 2132028572;
    
    /**The resource ID of the string "trv_effective_time".*/
    public static final int trv_effective_time = 2132028573;
    
    /**The resource ID of the string "trv_everyday_v2".*/
    public static final int trv_everyday_v2 = 2132028574;
    
    /**The resource ID of the string "trv_fahrenheit_unit".*/
    public static final int trv_fahrenheit_unit = 2132028575;
    
    /**The resource ID of the string "trv_finish_progress_calibration".*/
    public static final int trv_finish_progress_calibration = 2132028576;
    
    /**The resource ID of the string "trv_frost_protection".*/
    public static final int trv_frost_protection = 2132028577;
    
    /**The resource ID of the string "trv_frost_protection_hint".*/
    public static final int trv_frost_protection_hint = 2132028578;
    
    /**The resource ID of the string "trv_frost_protection_hint_intro".*/
    public static final int trv_frost_protection_hint_intro = 2132028579;
    
    /**The resource ID of the string "trv_frost_protection_hint_note".*/
    public static final int trv_frost_protection_hint_note = 2132028580;
    
    /**The resource ID of the string "trv_frost_protection_item_title".*/
    public static final int trv_frost_protection_item_title = 2132028581;
    
    /**The resource ID of the string "trv_group_devices_limit".*/
    public static final int trv_group_devices_limit = 2132028582;
    
    /**The resource ID of the string "trv_heating".*/
    public static final int trv_heating = 2132028583;
    
    /**The resource ID of the string "trv_heating_off".*/
    public static final int trv_heating_off = 2132028584;
    
    /**The resource ID of the string "trv_heating_paused".*/
    public static final int trv_heating_paused = 2132028585;
    
    /**The resource ID of the string "trv_heating_to".*/
    public static final int trv_heating_to = 2132028586;
    
    /**The resource ID of the string "trv_heating_to_v2".*/
    public static final int trv_heating_to_v2 = 2132028587;
    
    /**The resource ID of the string "trv_how_to_replace_batteries".*/
    public static final int trv_how_to_replace_batteries = 2132028588;
    
    /**The resource ID of the string "trv_how_to_replace_battery".*/
    public static final int trv_how_to_replace_battery = 2132028589;
    
    /**The resource ID of the string "trv_humidity_offset".*/
    public static final int trv_humidity_offset = 2132028591;
    
    /**The resource ID of the string "trv_inside_temperature".*/
    public static final int trv_inside_temperature = 2132028592;
    
    /**The resource ID of the string "trv_install_activate_new_valve_hint".*/
    public static final int trv_install_activate_new_valve_hint = 2132028593;
    
    /**The resource ID of the string "trv_install_activate_new_valve_title".*/
    public static final int trv_install_activate_new_valve_title = 2132028594;
    
    /**The resource ID of the string "trv_install_before_you_start_hint".*/
    public static final int trv_install_before_you_start_hint = 2132028595;
    
    /**The resource ID of the string "trv_install_choose_proper_adapter".*/
    public static final int trv_install_choose_proper_adapter = 2132028596;
    
    /**The resource ID of the string "trv_install_choose_proper_adapter_tip_1".*/
    public static final int trv_install_choose_proper_adapter_tip_1 = 2132028597;
    
    /**The resource ID of the string "trv_install_horizontal".*/
    public static final int trv_install_horizontal = 2132028598;
    
    /**The resource ID of the string "trv_install_new_valve_for_connector".*/
    public static final int trv_install_new_valve_for_connector = 2132028599;
    
    /**The resource ID of the string "trv_install_new_valve_for_connector_description".*/
    public static final int trv_install_new_valve_for_connector_description = 2132028600;
    
    /**The resource ID of the string "trv_install_new_valve_for_non_connector".*/
    public static final int trv_install_new_valve_for_non_connector = 2132028601;
    
    /**The resource ID of the string "trv_install_new_valve_for_non_connector_description".*/
    public static final int trv_install_new_valve_for_non_connector_description = 2132028602;
    
    /**The resource ID of the string "trv_install_new_valve_for_remove_valve".*/
    public static final int trv_install_new_valve_for_remove_valve = 2132028603;
    
    /**The resource ID of the string "trv_install_new_valve_for_remove_valve_description".*/
    public static final int trv_install_new_valve_for_remove_valve_description = 2132028604;
    
    /**The resource ID of the string "trv_install_new_valve_title".*/
    public static final int trv_install_new_valve_title = 2132028605;
    
    /**The resource ID of the string "trv_install_power_on_valve_step_1".*/
    public static final int trv_install_power_on_valve_step_1 = 2132028606;
    
    /**The resource ID of the string "trv_install_power_on_valve_title".*/
    public static final int trv_install_power_on_valve_title = 2132028607;
    
    /**The resource ID of the string "trv_install_vertical".*/
    public static final int trv_install_vertical = 2132028608;
    
    /**The resource ID of the string "trv_install_wireless_led_blinking".*/
    public static final int trv_install_wireless_led_blinking = 2132028609;
    
    /**The resource ID of the string "trv_install_wireless_led_not_blinking".*/
    public static final int trv_install_wireless_led_not_blinking = 2132028610;
    
    /**The resource ID of the string "trv_install_wireless_led_not_blinking_tip_1".*/
    public static final int trv_install_wireless_led_not_blinking_tip_1 = 2132028611;
    
    /**The resource ID of the string "trv_install_wireless_led_not_blinking_tip_2".*/
    public static final int trv_install_wireless_led_not_blinking_tip_2 = 2132028612;
    
    /**The resource ID of the string "trv_installation_orientation_title".*/
    public static final int trv_installation_orientation_title = 2132028613;
    
    /**The resource ID of the string "trv_leave".*/
    public static final int trv_leave = 2132028616;
    
    /**The resource ID of the string "trv_low_battery_not_work_tip".*/
    public static final int trv_low_battery_not_work_tip = 2132028617;
    
    /**The resource ID of the string "trv_low_battery_tip".*/
    public static final int trv_low_battery_tip = 2132028618;
    
    /**The resource ID of the string "trv_mon_fri".*/
    public static final int trv_mon_fri = 2132028619;
    
    /**The resource ID of the string "trv_mon_tue_wed_thu_fri".*/
    public static final int trv_mon_tue_wed_thu_fri = 2132028620;
    
    /**The resource ID of the string "trv_night_mode_custom".*/
    public static final int trv_night_mode_custom = 2132028621;
    
    /**The resource ID of the string "trv_night_mode_from".*/
    public static final int trv_night_mode_from = 2132028622;
    
    /**The resource ID of the string "trv_night_mode_switch_tips_tv".*/
    public static final int trv_night_mode_switch_tips_tv = 2132028623;
    
    /**The resource ID of the string "trv_night_mode_title".*/
    public static final int trv_night_mode_title = 2132028624;
    
    /**The resource ID of the string "trv_night_mode_to".*/
    public static final int trv_night_mode_to = 2132028625;
    
    /**The resource ID of the string "trv_not_full_schedule_tips".*/
    public static final int trv_not_full_schedule_tips = 2132028626;
    
    /**The resource ID of the string "trv_not_support_anti_blocking_dialog_title".*/
    public static final int trv_not_support_anti_blocking_dialog_title = 2132028627;
    
    /**The resource ID of the string "trv_not_support_anti_blocking_hint".*/
    public static final int trv_not_support_anti_blocking_hint = 2132028628;
    
    /**The resource ID of the string "trv_notify_me".*/
    public static final int trv_notify_me = 2132028629;
    
    /**The resource ID of the string "trv_notify_me_and_turn_off".*/
    public static final int trv_notify_me_and_turn_off = 2132028630;
    
    /**The resource ID of the string "trv_notify_me_and_turn_off_heating".*/
    public static final int trv_notify_me_and_turn_off_heating = 2132028631;
    
    /**The resource ID of the string "trv_notify_turn_off_hint".*/
    public static final int trv_notify_turn_off_hint = 2132028632;
    
    /**The resource ID of the string "trv_notify_turn_off_hint_note".*/
    public static final int trv_notify_turn_off_hint_note = 2132028633;
    
    /**The resource ID of the string "trv_offline_reset_hint".*/
    public static final int trv_offline_reset_hint = 2132028636;
    
    /**The resource ID of the string "trv_offline_trigger_device_by_adjust_temp".*/
    public static final int trv_offline_trigger_device_by_adjust_temp = 2132028637;
    
    /**The resource ID of the string "trv_offset_tip1".*/
    public static final int trv_offset_tip1 = 2132028638;
    
    /**The resource ID of the string "trv_offset_tip2".*/
    public static final int trv_offset_tip2 = 2132028639;
    
    /**The resource ID of the string "trv_onboarding_make_sure_led_blinking".*/
    public static final int trv_onboarding_make_sure_led_blinking = 2132028640;
    
    /**The resource ID of the string "trv_onboarding_pair_failed_reset_hint".*/
    public static final int trv_onboarding_pair_failed_reset_hint = 2132028641;
    
    /**The resource ID of the string "trv_only_notify_me".*/
    public static final int trv_only_notify_me = 2132028642;
    
    /**The resource ID of the string "trv_open_window_detected".*/
    public static final int trv_open_window_detected = 2132028643;
    
    /**The resource ID of the string "trv_paused".*/
    public static final int trv_paused = 2132028644;
    
    /**The resource ID of the string "trv_power".*/
    public static final int trv_power = 2132028645;
    
    /**The resource ID of the string "trv_previous".*/
    public static final int trv_previous = 2132028646;
    
    /**The resource ID of the string "trv_progress_calibration_on_tip".*/
    public static final int trv_progress_calibration_on_tip = 2132028647;
    
    /**The resource ID of the string "trv_progress_calibration_title".*/
    public static final int trv_progress_calibration_title = 2132028648;
    
    /**The resource ID of the string "trv_regular".*/
    public static final int trv_regular = 2132028649;
    
    /**The resource ID of the string "trv_remove_scale_hint".*/
    public static final int trv_remove_scale_hint = 2132028650;
    
    /**The resource ID of the string "trv_remove_scale_now".*/
    public static final int trv_remove_scale_now = 2132028651;
    
    /**The resource ID of the string "trv_remove_scale_title".*/
    public static final int trv_remove_scale_title = 2132028652;
    
    /**The resource ID of the string "trv_removing_scale".*/
    public static final int trv_removing_scale = 2132028653;
    
    /**The resource ID of the string "trv_replace_battery_new_battery_hint".*/
    public static final int trv_replace_battery_new_battery_hint = 2132028654;
    
    /**The resource ID of the string "trv_replace_the_cover".*/
    public static final int trv_replace_the_cover = 2132028655;
    
    /**The resource ID of the string "trv_report".*/
    public static final int trv_report = 2132028656;
    
    /**The resource ID of the string "trv_report_current_temp".*/
    public static final int trv_report_current_temp = 2132028657;
    
    /**The resource ID of the string "trv_report_frost_protection".*/
    public static final int trv_report_frost_protection = 2132028658;
    
    /**The resource ID of the string "trv_report_month_desc".*/
    public static final int trv_report_month_desc = 2132028659;
    
    /**The resource ID of the string "trv_restart_remove_cover".*/
    public static final int trv_restart_remove_cover = 2132028660;
    
    /**The resource ID of the string "trv_restart_take_out_batteries_and_put_back".*/
    public static final int trv_restart_take_out_batteries_and_put_back = 2132028661;
    
    /**The resource ID of the string "trv_schedule_day".*/
    public static final int trv_schedule_day = 2132028662;
    
    /**The resource ID of the string "trv_schedule_heat_to_temp_from_time".*/
    public static final int trv_schedule_heat_to_temp_from_time = 2132028663;
    
    /**The resource ID of the string "trv_schedule_heating_off_at".*/
    public static final int trv_schedule_heating_off_at = 2132028664;
    
    /**The resource ID of the string "trv_schedule_set_temperature_to_from_time".*/
    public static final int trv_schedule_set_temperature_to_from_time = 2132028665;
    
    /**The resource ID of the string "trv_select_profile".*/
    public static final int trv_select_profile = 2132028666;
    
    /**The resource ID of the string "trv_select_schedule_mode_tips1".*/
    public static final int trv_select_schedule_mode_tips1 = 2132028667;
    
    /**The resource ID of the string "trv_select_schedule_mode_tips2".*/
    public static final int trv_select_schedule_mode_tips2 = 2132028668;
    
    /**The resource ID of the string "trv_select_schedule_mode_tips3".*/
    public static final int trv_select_schedule_mode_tips3 = 2132028669;
    
    /**The resource ID of the string "trv_sensor_offline_tip".*/
    public static final int trv_sensor_offline_tip = 2132028670;
    
    /**The resource ID of the string "trv_sensors_offline_tip".*/
    public static final int trv_sensors_offline_tip = 2132028671;
    
    /**The resource ID of the string "trv_setting_to_temp".*/
    public static final int trv_setting_to_temp = 2132028672;
    
    /**The resource ID of the string "trv_shutdown_mode_hint".*/
    public static final int trv_shutdown_mode_hint = 2132028673;
    
    /**The resource ID of the string "trv_shutdown_mode_thimble_close_hint".*/
    public static final int trv_shutdown_mode_thimble_close_hint = 2132028674;
    
    /**The resource ID of the string "trv_shutdown_mode_thimble_open_hint".*/
    public static final int trv_shutdown_mode_thimble_open_hint = 2132028675;
    
    /**The resource ID of the string "trv_shutdown_mode_title".*/
    public static final int trv_shutdown_mode_title = 2132028676;
    
    /**The resource ID of the string "trv_shutdown_mode_valve_full_closed".*/
    public static final int trv_shutdown_mode_valve_full_closed = 2132028677;
    
    /**The resource ID of the string "trv_shutdown_mode_valve_full_open".*/
    public static final int trv_shutdown_mode_valve_full_open = 2132028678;
    
    /**The resource ID of the string "trv_shutdown_summer_mode_title".*/
    public static final int trv_shutdown_summer_mode_title = 2132028679;
    
    /**The resource ID of the string "trv_shutoff_duration".*/
    public static final int trv_shutoff_duration = 2132028680;
    
    /**The resource ID of the string "trv_silent_mode".*/
    public static final int trv_silent_mode = 2132028681;
    
    /**The resource ID of the string "trv_single_day_v2".*/
    public static final int trv_single_day_v2 = 2132028682;
    
    /**The resource ID of the string "trv_sleep_mode_on".*/
    public static final int trv_sleep_mode_on = 2132028683;
    
    /**The resource ID of the string "trv_smart_control".*/
    public static final int trv_smart_control = 2132028684;
    
    /**The resource ID of the string "trv_smart_control_on_tips".*/
    public static final int trv_smart_control_on_tips = 2132028685;
    
    /**The resource ID of the string "trv_smart_trigger_input_temperature_hint_float".*/
    public static final int trv_smart_trigger_input_temperature_hint_float = 2132028686;
    
    /**The resource ID of the string "trv_standard_mode_tip".*/
    public static final int trv_standard_mode_tip = 2132028687;
    
    /**The resource ID of the string "trv_summer_mode_on".*/
    public static final int trv_summer_mode_on = 2132028688;
    
    /**The resource ID of the string "trv_sunrise".*/
    public static final int trv_sunrise = 2132028691;
    
    /**The resource ID of the string "trv_sunset".*/
    public static final int trv_sunset = 2132028692;
    
    /**The resource ID of the string "trv_sync_rule_to".*/
    public static final int trv_sync_rule_to = 2132028693;
    
    /**The resource ID of the string "trv_sync_rules".*/
    public static final int trv_sync_rules = 2132028694;
    
    /**The resource ID of the string "trv_sync_smart_control_top_tips1".*/
    public static final int trv_sync_smart_control_top_tips1 = 2132028695;
    
    /**The resource ID of the string "trv_sync_smart_control_top_tips2".*/
    public static final int trv_sync_smart_control_top_tips2 = 2132028696;
    
    /**The resource ID of the string "trv_sync_to".*/
    public static final int trv_sync_to = 2132028697;
    
    /**The resource ID of the string "trv_synchronization".*/
    public static final int trv_synchronization = 2132028698;
    
    /**The resource ID of the string "trv_temp_record".*/
    public static final int trv_temp_record = 2132028701;
    
    /**The resource ID of the string "trv_temperature_offset_hint".*/
    public static final int trv_temperature_offset_hint = 2132028702;
    
    /**The resource ID of the string "trv_temperature_range_hint".*/
    public static final int trv_temperature_range_hint = 2132028703;
    
    /**The resource ID of the string "trv_temperature_range_tip".*/
    public static final int trv_temperature_range_tip = 2132028704;
    
    /**The resource ID of the string "trv_temperature_unit_banner".*/
    public static final int trv_temperature_unit_banner = 2132028705;
    
    /**The resource ID of the string "trv_thimble_full_close_hint".*/
    public static final int trv_thimble_full_close_hint = 2132028706;
    
    /**The resource ID of the string "trv_thimble_full_open_hint".*/
    public static final int trv_thimble_full_open_hint = 2132028707;
    
    /**The resource ID of the string "trv_thimble_state_banner".*/
    public static final int trv_thimble_state_banner = 2132028708;
    
    /**The resource ID of the string "trv_time_divider".*/
    public static final int trv_time_divider = 2132028709;
    
    /**The resource ID of the string "trv_timer_start_heating_to".*/
    public static final int trv_timer_start_heating_to = 2132028710;
    
    /**The resource ID of the string "trv_trouble_shooting_e1_1_tips".*/
    public static final int trv_trouble_shooting_e1_1_tips = 2132028711;
    
    /**The resource ID of the string "trv_trouble_shooting_e1_2_tips".*/
    public static final int trv_trouble_shooting_e1_2_tips = 2132028712;
    
    /**The resource ID of the string "trv_trouble_shooting_e1_3_tips".*/
    public static final int trv_trouble_shooting_e1_3_tips = 2132028713;
    
    /**The resource ID of the string "trv_trouble_shooting_e1_title".*/
    public static final int trv_trouble_shooting_e1_title = 2132028714;
    
    /**The resource ID of the string "trv_trouble_shooting_e2_1_tips".*/
    public static final int trv_trouble_shooting_e2_1_tips = 2132028715;
    
    /**The resource ID of the string "trv_trouble_shooting_e2_2_tips".*/
    public static final int trv_trouble_shooting_e2_2_tips = 2132028716;
    
    /**The resource ID of the string "trv_trouble_shooting_e2_3_tips".*/
    public static final int trv_trouble_shooting_e2_3_tips = 2132028717;
    
    /**The resource ID of the string "trv_trouble_shooting_e2_4_tips".*/
    public static final int trv_trouble_shooting_e2_4_tips = 2132028718;
    
    /**The resource ID of the string "trv_trouble_shooting_e2_title".*/
    public static final int trv_trouble_shooting_e2_title = 2132028719;
    
    /**The resource ID of the string "trv_turbo_mode".*/
    public static final int trv_turbo_mode = 2132028720;
    
    /**The resource ID of the string "trv_turbo_mode_tip".*/
    public static final int trv_turbo_mode_tip = 2132028721;
    
    /**The resource ID of the string "trv_turn_off_heating".*/
    public static final int trv_turn_off_heating = 2132028722;
    
    /**The resource ID of the string "trv_two_string".*/
    public static final int trv_two_string = 2132028723;
    
    /**The resource ID of the string "trv_valve_control".*/
    public static final int trv_valve_control = 2132028725;
    
    /**The resource ID of the string "trv_weekday_sat_sun_v2".*/
    public static final int trv_weekday_sat_sun_v2 = 2132028726;
    
    /**The resource ID of the string "trv_when_open_window_detected".*/
    public static final int trv_when_open_window_detected = 2132028727;
    
    /**The resource ID of the string "trv_when_window_detected_open".*/
    public static final int trv_when_window_detected_open = 2132028728;
    
    /**The resource ID of the string "trv_window_open_hint".*/
    public static final int trv_window_open_hint = 2132028729;
    
    /**The resource ID of the string "trv_window_open_hint_1".*/
    public static final int trv_window_open_hint_1 = 2132028730;
    
    /**The resource ID of the string "trv_window_open_hint_V2".*/
    public static final int trv_window_open_hint_V2 = 2132028731;
    
    /**The resource ID of the string "trv_window_open_hint_V3".*/
    public static final int trv_window_open_hint_V3 = 2132028732;
    
    /**The resource ID of the string "trv_window_open_shutoff_duration_tips".*/
    public static final int trv_window_open_shutoff_duration_tips = 2132028733;
    
    /**The resource ID of the string "trv_window_open_tip".*/
    public static final int trv_window_open_tip = 2132028734;
    
    /**The resource ID of the string "trv_window_open_tip2".*/
    public static final int trv_window_open_tip2 = 2132028735;
    
    /**The resource ID of the string "trv_window_open_tips_1".*/
    public static final int trv_window_open_tips_1 = 2132028736;
    
    /**The resource ID of the string "trv_window_open_tips_1_note".*/
    public static final int trv_window_open_tips_1_note = 2132028737;
    
    /**The resource ID of the string "trv_window_open_title".*/
    public static final int trv_window_open_title = 2132028740;
    
    /**The resource ID of the string "try_again".*/
    public static final int try_again = 2132028741;
    
    /**The resource ID of the string "tss_add_now".*/
    public static final int tss_add_now = 2132028743;
    
    /**The resource ID of the string "tss_choose_a_network".*/
    public static final int tss_choose_a_network = 2132028744;
    
    /**The resource ID of the string "tss_device_already_added_hint".*/
    public static final int tss_device_already_added_hint = 2132028745;
    
    /**The resource ID of the string "tss_found_a_device_hint".*/
    public static final int tss_found_a_device_hint = 2132028746;
    
    /**The resource ID of the string "tss_found_a_device_title".*/
    public static final int tss_found_a_device_title = 2132028747;
    
    /**The resource ID of the string "tss_scanning_for_nearby_devices".*/
    public static final int tss_scanning_for_nearby_devices = 2132028748;
    
    /**The resource ID of the string "tss_select_wifi_network_to_connect".*/
    public static final int tss_select_wifi_network_to_connect = 2132028749;
    
    /**The resource ID of the string "tunable".*/
    public static final int tunable = 2132028751;
    
    /**The resource ID of the string "turn_device_off".*/
    public static final int turn_device_off;
    
    /**The resource ID of the string "turn_device_off_lowercase".*/
    public static final int turn_device_off_lowercase = 2132028753;
    
    /**The resource ID of the string "turn_device_on".*/
    public static final int turn_device_on;
    
    /**The resource ID of the string "turn_device_on_lowercase".*/
    public static final int turn_device_on_lowercase = 2132028755;
    
    /**The resource ID of the string "turn_off_alarm".*/
    public static final int turn_off_alarm = 2132028756;
    
    /**The resource ID of the string "turn_off_anyway".*/
    public static final int turn_off_anyway = 2132028757;
    
    /**The resource ID of the string "turn_off_mfa".*/
    public static final int turn_off_mfa = 2132028762;
    
    /**The resource ID of the string "turn_off_notifications_tips".*/
    public static final int turn_off_notifications_tips = 2132028765;
    
    /**The resource ID of the string "turn_off_subtitle".*/
    public static final int turn_off_subtitle = 2132028766;
    
    /**The resource ID of the string "turn_off_vpn_hint".*/
    public static final int turn_off_vpn_hint = 2132028769;
    
    /**The resource ID of the string "turn_on".*/
    public static final int turn_on = 2132028770;
    
    /**The resource ID of the string "turn_on_ai_detection".*/
    public static final int turn_on_ai_detection = 2132028771;
    
    /**The resource ID of the string "turn_on_anyway".*/
    public static final int turn_on_anyway = 2132028772;
    
    /**The resource ID of the string "turn_on_mfa".*/
    public static final int turn_on_mfa = 2132028775;
    
    /**The resource ID of the string "turn_on_mfa_guide_title".*/
    public static final int turn_on_mfa_guide_title = 2132028776;
    
    /**The resource ID of the string "turn_on_mfa_subtitle_1".*/
    public static final int turn_on_mfa_subtitle_1 = 2132028777;
    
    /**The resource ID of the string "turn_on_mfa_subtitle_2".*/
    public static final int turn_on_mfa_subtitle_2 = 2132028778;

}

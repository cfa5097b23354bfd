package app.resources4;

/**
 * String resource identifier constants.
 * Fields declared without a value here are assigned elsewhere in the class.
 */
public abstract class StringIds {

  /**
   * Each initialized field is a compile-time constant, so javac copies its value into every class
   * that reads it. Changing a value here has no effect on those classes until they are recompiled
   * as well. The values rise by exactly one per field in declaration order, for example
   * 2132028011, 2132028012, 2132028013. Inserting or reordering a name therefore shifts every
   * value after it.
   */
  public static final int temperature_offset = 2132028011;
  
  public static final int temperature_outside_comfort_zone = 2132028012;
  
  public static final int temperature_range = 2132028013;
  
  public static final int temperature_reminder = 2132028014;
  
  public static final int temperature_unit = 2132028015;
  
  /**
   * The _V2 field is a separate identifier with its own value, 2132028016, one above
   * temperature_unit. Choosing one over the other selects a different resource.
   */
  public static final int temperature_unit_V2 = 2132028016;
  
  public static final int tempo = 2132028017;
  
  public static final int terms_of_use_updated = 2132028018;
  
  public static final int test = 2132028019;
  
  public static final int test_complete = 2132028020;
  
  public static final int test_complete_tip_content = 2132028021;
  
  public static final int test_dimmer_result_tips = 2132028022;
  
  public static final int test_light_levels = 2132028023;
  
  /**
   * This field has no initializer, so it is a blank final and must be assigned exactly once in a
   * static initializer. It is not a compile-time constant. Code that reads it fetches the value at
   * run time, and it cannot be used as a switch case label. The values on either side (2132028023
   * and 2132028025) leave 2132028024 as the only number in that gap.
   */
  public static final int test_network_speed_congratulations;
  
  public static final int test_network_speed_congratulations_tip = 2132028025;
  
  public static final int test_network_speed_connect_new_wifi = 2132028026;
  
  public static final int test_network_speed_connect_wifi_tip = 2132028027;
  
  public static final int test_network_speed_connect_wifi_title = 2132028028;
  
  public static final int test_network_speed_download = 2132028029;
  
  public static final int test_network_speed_ping = 2132028030;
  
  public static final int test_network_speed_power_support = 2132028031;
  
  /**
   * Like the other blank finals, this field is only assigned during class initialization. Its
   * neighbours, 2132028031 and 2132028033, leave 2132028032 as the only number in that gap.
   */
  public static final int test_network_speed_running_test;
  
  public static final int test_network_speed_test_fail_tip = 2132028033;
  
  public static final int test_network_speed_upload = 2132028034;
  
  public static final int test_whether_your_lights_are_compatible = 2132028035;
  
  public static final int text_Add = 2132028036;
  
  public static final int text_active_now = 2132028037;
  
  public static final int text_activity = 2132028038;
  
  public static final int text_add_custom_sound = 2132028039;
  
  /**
   * This starts a run of blank finals mixed with initialized fields. The numbering still advances
   * by one per declared field: text_add_custom_sound is 2132028039 and text_already_verified is
   * 2132028042, leaving two numbers for text_after and text_all_set.
   */
  public static final int text_after;
  
  public static final int text_all_set;
  
  public static final int text_already_verified = 2132028042;
  
  public static final int text_and = 2132028043;
  
  public static final int text_android_device;
  
  public static final int text_available_storage;
  
  public static final int text_away = 2132028046;
  
  public static final int text_balanced = 2132028047;
  
  public static final int text_basic = 2132028048;
  
  public static final int text_basic_uppercase = 2132028049;
  
  public static final int text_before;
  
  public static final int text_beta = 2132028051;
  
  public static final int text_blocked_upper_case = 2132028052;
  
  public static final int text_camera_num;
  
  public static final int text_caution = 2132028054;
  
  public static final int text_change_email = 2132028055;
  
  public static final int text_checking_location;
  
  public static final int text_clear_all = 2132028057;
  
  public static final int text_close;
  
  public static final int text_cloud_stored_activity = 2132028059;
  
  public static final int text_color;
  
  public static final int text_color_painting = 2132028061;
  
  public static final int text_color_painting_uppercase;
  
  public static final int text_color_uppercase = 2132028063;
  
  public static final int text_colors = 2132028064;
  
  public static final int text_colors_uppercase;
  
  public static final int text_congrats = 2132028066;
  
  public static final int text_congratulations;
  
  public static final int text_connected_upper_case = 2132028068;
  
  public static final int text_constant = 2132028069;
  
  public static final int text_create_new;
  
  public static final int text_current = 2132028071;
  
  public static final int text_current_password = 2132028072;
  
  public static final int text_current_uppercase = 2132028073;
  
  public static final int text_customized_effects = 2132028074;
  
  public static final int text_customized_effects_uppercase;
  
  /**
   * The singular and plural forms are separate identifiers, 2132028076 and 2132028077. Callers
   * pick the one that matches the count, because nothing here chooses between them.
   */
  public static final int text_day_ago_plural = 2132028076;
  
  public static final int text_day_ago_singular = 2132028077;
  
  public static final int text_days = 2132028078;
  
  public static final int text_dbm = 2132028079;
  
  public static final int text_deselect_all;
  
  public static final int text_detail = 2132028081;
  
  public static final int text_device;
  
  public static final int text_devices;
  
  public static final int text_devices_upper;
  
  public static final int text_disable;
  
  public static final int text_disconnected_from_router = 2132028086;
  
  public static final int text_dont_save = 2132028087;
  
  public static final int text_duration;
  
  public static final int text_edit;
  
  public static final int text_effects;
  
  public static final int text_enable;
  
  public static final int text_end_uppercase = 2132028092;
  
  /**
   * Names that embed model codes, such as this one and text_hs200 or text_ks220m further down, are
   * identifiers only. The code never derives the value from the name.
   */
  public static final int text_ep40a;
  
  public static final int text_exit;
  
  public static final int text_failed_placeholder;
  
  public static final int text_fast = 2132028096;
  
  public static final int text_features_uppercase = 2132028097;
  
  public static final int text_five_g_label;
  
  public static final int text_for;
  
  public static final int text_forgot_your_password = 2132028100;
  
  public static final int text_format_sd_card;
  
  public static final int text_from_uppercase = 2132028102;
  
  public static final int text_front;
  
  public static final int text_front_trans_rear = 2132028104;
  
  public static final int text_front_upper;
  
  public static final int text_high = 2132028106;
  
  public static final int text_home = 2132028107;
  
  public static final int text_home_devices = 2132028108;
  
  /**
   * The plural and singular "ago" identifiers are separate values, 2132028109 and 2132028110. The
   * caller decides which one applies.
   */
  public static final int text_hour_ago_plural = 2132028109;
  
  public static final int text_hour_ago_singular = 2132028110;
  
  public static final int text_hours;
  
  public static final int text_hours_lower;
  
  /**
   * The three hs2xx fields are consecutive blank finals. Their values come only from the static
   * assignments, not from the name suffixes.
   */
  public static final int text_hs200;
  
  public static final int text_hs210;
  
  public static final int text_hs220;
  
  public static final int text_increase;
  
  public static final int text_installation_guide;
  
  public static final int text_interval = 2132028118;
  
  public static final int text_kasa = 2132028119;
  
  public static final int text_kasa_care;
  
  public static final int text_kasa_device;
  
  public static final int text_kasa_device_possessive;
  
  public static final int text_kasa_scene = 2132028123;
  
  public static final int text_kasa_scene_plural = 2132028124;
  
  public static final int text_kasa_uppercase = 2132028125;
  
  /**
   * The five ks2xx fields are consecutive blank finals, assigned only in the static initializer.
   */
  public static final int text_ks200;
  
  public static final int text_ks200m;
  
  public static final int text_ks220;
  
  public static final int text_ks220m;
  
  public static final int text_ks230;
  
  public static final int text_later = 2132028131;
  
  public static final int text_less_than_1_min_ago;
  
  public static final int text_line = 2132028133;
  
  public static final int text_login_security = 2132028134;
  
  public static final int text_low = 2132028135;
  
  public static final int text_mbps = 2132028136;
  
  public static final int text_min;
  
  public static final int text_minute;
  
  /**
   * The minute plural and singular identifiers are 2132028139 and 2132028140. As with the day and
   * hour pairs, the count-based choice belongs to the caller.
   */
  public static final int text_minute_ago_plural = 2132028139;
  
  public static final int text_minute_ago_singular = 2132028140;
  
  public static final int text_minutes;
  
  public static final int text_mobile_device;
  
  public static final int text_mobile_device_possessive = 2132028143;
  
  public static final int text_moderate = 2132028144;
  
  public static final int text_ms = 2132028145;
  
  public static final int text_name = 2132028146;
  
  public static final int text_need_login_first = 2132028147;
  
  public static final int text_network = 2132028148;
  
  public static final int text_network_name = 2132028149;
  
  public static final int text_new;
  
  public static final int text_new_password = 2132028151;
  
  public static final int text_no_internet_connection = 2132028152;
  
  public static final int text_no_refresh_30_days;
  
  public static final int text_no_thanks;
  
  public static final int text_no_unsaved_device = 2132028155;
  
  public static final int text_none;
  
  public static final int text_not_available;
  
  public static final int text_note = 2132028158;
  
  public static final int text_now;
  
  public static final int text_on_date;
  
  public static final int text_outlet = 2132028161;
  
  public static final int text_passive = 2132028162;
  
  public static final int text_password = 2132028163;
  
  public static final int text_plug;
  
  public static final int text_plus = 2132028165;
  
  public static final int text_predefined_effects = 2132028166;
  
  public static final int text_predefined_effects_uppercase;
  
  public static final int text_premium = 2132028168;
  
  public static final int text_preset;
  
  public static final int text_press_once;
  
  public static final int text_press_twice;
  
  public static final int text_presss_hold_10s;
  
  public static final int text_presss_hold_5s;
  
  public static final int text_privacy_mode;
  
  public static final int text_quit = 2132028175;
  
  public static final int text_rear;
  
  public static final int text_rear_upper;
  
  public static final int text_recommended;
  
  public static final int text_reduce;
  
  public static final int text_relay = 2132028180;
  
  /**
   * This group of long generated-style names is fully initialized. Its values run 2132028181 to
   * 2132028188 in declaration order.
   */
  public static final int text_reply_info_msg_qig_setup_is_not_complete_detail_lb_auto = 2132028181;
  
  public static final int text_reply_info_msg_qig_setup_is_not_complete_detail_ls_auto = 2132028182;
  
  public static final int text_reply_info_msg_qig_setup_is_not_complete_detail_sp_auto = 2132028183;
  
  public static final int text_reply_info_msg_qig_setup_revisit_instruction_auto = 2132028184;
  
  public static final int text_reply_info_re270_install_guide_set_up_not_complete_detail_auto = 2132028185;
  
  public static final int text_reply_info_re270_install_guide_unable_find_device_title_auto = 2132028186;
  
  public static final int text_reply_info_smart_plug_mini_move_closer_auto = 2132028187;
  
  public static final int text_reply_info_smart_plug_mini_setup_not_complete_detail_auto = 2132028188;
  
  public static final int text_resend = 2132028189;
  
  public static final int text_resend_code = 2132028190;
  
  /**
   * The identifier ends in "_timer", but this class only holds its number, 2132028191. Any value
   * substituted into the text is supplied by the caller.
   */
  public static final int text_resend_code_timer = 2132028191;
  
  public static final int text_reset = 2132028192;
  
  public static final int text_satellite = 2132028193;
  
  public static final int text_satellite_upper;
  
  public static final int text_saving_your_changes;
  
  public static final int text_scenes = 2132028196;
  
  public static final int text_scheduled = 2132028197;
  
  public static final int text_sd_card_uppercase = 2132028198;
  
  public static final int text_sec;
  
  public static final int text_seconds;
  
  public static final int text_select_all;
  
  public static final int text_selected;
  
  public static final int text_settings;
  
  public static final int text_short_for_minute = 2132028204;
  
  public static final int text_short_for_second;
  
  public static final int text_slow = 2132028206;
  
  public static final int text_smart = 2132028207;
  
  public static final int text_something_went_wrong;
  
  public static final int text_strong = 2132028209;
  
  public static final int text_synced_on = 2132028210;
  
  public static final int text_tap_upper = 2132028211;
  
  /**
   * Nothing is declared between text_tap_upper (2132028211) and this field, yet the value jumps by
   * two. No field in this class uses 2132028212.
   */
  public static final int text_tapo_app = 2132028213;
  
  public static final int text_tbd;
  
  public static final int text_to = 2132028215;
  
  public static final int text_to_uppercase = 2132028216;
  
  public static final int text_today;
  
  public static final int text_toolbox = 2132028218;
  
  public static final int text_total_storage;
  
  public static final int text_trans;
  
  public static final int text_troubleshooting = 2132028221;
  
  public static final int text_turn_on_lowercase;
  
  public static final int text_turn_on_off;
  
  public static final int text_turns_on_off;
  
  public static final int text_two_g_label;
  
  public static final int text_unavailable = 2132028226;
  
  public static final int text_unavailable_upper_case = 2132028227;
  
  public static final int text_unknown = 2132028228;
  
  public static final int text_unknown_uppercase;
  
  public static final int text_unsaved_effect = 2132028230;
  
  public static final int text_update = 2132028231;
  
  public static final int text_updating_firmware;
  
  public static final int text_upnp;
  
  public static final int text_username = 2132028234;
  
  public static final int text_version;
  
  public static final int text_view = 2132028236;
  
  public static final int text_viewpoint = 2132028237;
  
  public static final int text_weak = 2132028238;
  
  public static final int text_yesterday;
  
  public static final int text_zero;
  
  public static final int the_export_data_done_desc = 2132028241;
  
  public static final int the_lights_change_brightness_smoothly_without_flickering_during_the_test = 2132028242;
  
  public static final int the_lights_may_flicker_or_turn_off_during_the_test = 2132028243;
  
  public static final int the_next_schedule = 2132028244;
  
  public static final int the_set_time_reaches = 2132028245;
  
  public static final int thermo_hygrometer = 2132028246;
  
  public static final int thermostat = 2132028247;
  
  public static final int thermostat_param = 2132028248;
  
  public static final int thermostatic_radiator_valves = 2132028249;
  
  public static final int thermostats_detail = 2132028250;
  
  public static final int thermostats_type = 2132028251;
  
  public static final int thing_next_event_away_mode_end_format = 2132028252;
  
  public static final int thing_next_event_away_mode_starts_format = 2132028253;
  
  public static final int thing_next_event_schedule_enter_sleep_mode = 2132028254;
  
  public static final int thing_next_event_schedule_speed_level = 2132028255;
  
  public static final int thing_next_event_timer_enter_sleep_mode = 2132028256;
  
  public static final int thing_next_event_timer_speed_level = 2132028257;
  
  public static final int thing_next_event_turn_off_format = 2132028258;
  
  public static final int thing_next_event_turn_on_format = 2132028259;
  
  public static final int third_part_services_tips = 2132028260;
  
  public static final int third_part_services_title = 2132028261;
  
  public static final int third_part_status_linked = 2132028262;
  
  public static final int third_part_status_unlinked = 2132028263;
  
  public static final int third_party_device_name = 2132028264;
  
  public static final int third_party_integration_auth_title;
  
  public static final int third_party_integration_daemon_not_running = 2132028266;
  
  public static final int third_party_integration_dialog_text = 2132028267;
  
  public static final int third_party_integration_dialog_title = 2132028268;
  
  public static final int third_party_integration_disabled = 2132028269;
  
  public static final int third_party_integrations_kasa_account_required_msg;
  
  public static final int third_party_integrations_title;
  
  public static final int this_camera = 2132028272;
  
  public static final int this_device = 2132028273;
  
  public static final int this_month = 2132028274;
  
  public static final int this_phone_tablet = 2132028275;
  
  public static final int this_week = 2132028276;
  
  public static final int three_outlet = 2132028277;
  
  public static final int three_outlets = 2132028278;
  
  public static final int three_way = 2132028279;
  
  public static final int three_way_dimmer;
  
  public static final int three_way_switch;
  
  public static final int three_way_switch_do_you_have_neutral_wires_button_1 = 2132028282;
  
  public static final int three_way_switch_do_you_have_neutral_wires_button_2 = 2132028283;
  
  public static final int three_way_switch_do_you_have_neutral_wires_detail = 2132028284;
  
  public static final int three_way_switch_do_you_have_neutral_wires_title = 2132028285;
  
  public static final int three_way_switch_double_check_power_detail;
  
  public static final int three_way_switch_double_check_power_title = 2132028287;
  
  public static final int three_way_switch_first_switch_wiring_detail;
  
  public static final int three_way_switch_first_switch_wiring_sub_button;
  
  public static final int three_way_switch_first_switch_wiring_title;
  
  public static final int three_way_switch_how_many_switches_button_one;
  
  public static final int three_way_switch_how_many_switches_button_two;
  
  public static final int three_way_switch_how_many_switches_detail;
  
  public static final int three_way_switch_how_many_switches_title;
  
  /**
   * The misspelling "swtiches" belongs to the field names themselves. Any code that references
   * these fields must use the names exactly as declared.
   */
  public static final int three_way_switch_how_many_swtiches_with_neutral_button_both;
  
  public static final int three_way_switch_how_many_swtiches_with_neutral_button_one;
  
  public static final int three_way_switch_how_many_swtiches_with_neutral_detail;
  
  public static final int three_way_switch_how_many_swtiches_with_neutral_title;
  
  public static final int three_way_switch_incompatible_voltage_detail;
  
  public static final int three_way_switch_incompatible_voltage_title;
  
  public static final int three_way_switch_not_a_three_way_detail;
  
  public static final int three_way_switch_not_a_three_way_subbutton = 2132028302;
  
  public static final int three_way_switch_not_a_three_way_title;
  
  public static final int three_way_switch_remove_the_wallplates_detail;
  
  public static final int three_way_switch_remove_the_wallplates_title = 2132028305;
  
  public static final int three_way_switch_remove_your_switches_detail_1;
  
  public static final int three_way_switch_remove_your_switches_detail_2;
  
  public static final int three_way_switch_remove_your_switches_detail_3 = 2132028308;
  
  public static final int three_way_switch_remove_your_switches_title = 2132028309;
  
  public static final int three_way_switch_second_switch_wiring_detail;
  
  public static final int three_way_switch_second_switch_wiring_title;
  
  public static final int three_way_switch_single_switch_information_button = 2132028312;
  
  public static final int three_way_switch_single_switch_title;
  
  public static final int three_way_switch_three_way_wiring_detail = 2132028314;
  
  public static final int three_way_switch_three_way_wiring_title;
  
  public static final int three_way_switch_tools_you_might_need_detail = 2132028316;
  
  public static final int three_way_switch_turn_off_power_detail = 2132028317;
  
  public static final int three_way_switch_turn_off_power_title = 2132028318;
  
  public static final int three_way_switch_unexpected_wires_detail_1;
  
  public static final int three_way_switch_unexpected_wires_detail_2;
  
  public static final int three_way_switch_unexpected_wires_detail_3;
  
  public static final int three_way_switch_unexpected_wires_title;
  
  public static final int threshold = 2132028323;
  
  public static final int threshold_input_tip = 2132028324;
  
  public static final int threshold_value = 2132028325;
  
  public static final int ths_effective_range_test_note = 2132028326;
  
  public static final int ths_effective_range_test_option_1 = 2132028327;
  
  public static final int ths_effective_range_test_option_2 = 2132028328;
  
  public static final int ths_export_data = 2132028329;
  
  public static final int ths_export_data_desc = 2132028330;
  
  public static final int ths_export_data_done = 2132028331;
  
  public static final int ths_offline_troubleshooting_tip = 2132028332;
  
  public static final int ths_placement_guide_before_note = 2132028333;
  
  public static final int ths_placement_guide_before_note_1 = 2132028334;
  
  public static final int ths_placement_guide_before_note_2 = 2132028335;
  
  public static final int ths_placement_guide_indoors = 2132028336;
  
  public static final int ths_placement_guide_option_1 = 2132028337;
  
  public static final int ths_placement_guide_option_1_title = 2132028338;
  
  public static final int ths_placement_guide_option_2_a = 2132028339;
  
  public static final int ths_placement_guide_option_2_b = 2132028340;
  
  public static final int ths_placement_guide_option_2_title = 2132028341;
  
  public static final int ths_placement_guide_option_3_a = 2132028342;
  
  public static final int ths_placement_guide_option_3_b = 2132028343;
  
  public static final int ths_placement_guide_option_3_title = 2132028344;
  
  public static final int ths_tip_for_use_1 = 2132028345;
  
  public static final int ths_tip_for_use_2 = 2132028346;
  
  public static final int ths_tip_for_use_3 = 2132028347;
  
  /**
   * The value jumps by two after ths_tip_for_use_3 (2132028347) with no field in between. No field
   * in this class uses 2132028348.
   */
  public static final int tilt = 2132028349;
  
  public static final int time_h = 2132028350;
  
  public static final int time_m = 2132028351;
  
  public static final int time_min = 2132028352;
  
  public static final int time_min_sec = 2132028353;
  
  public static final int time_minute;
  
  public static final int time_minute_abbr = 2132028355;
  
  public static final int time_minutes;
  
  public static final int time_of_use_setting_tip = 2132028357;
  
  public static final int time_past_midnight = 2132028358;
  
  public static final int time_second;
  
  public static final int time_second_abbr = 2132028360;
  
  public static final int time_seconds;
  
  public static final int time_stamp_row_text;
  
  public static final int timer_active_title = 2132028363;
  
  public static final int timer_after = 2132028364;
  
  public static final int timer_after_uppercase = 2132028365;
  
  public static final int timer_auto_off;
  
  public static final int timer_cannot_be_zero;
  
  public static final int timer_rule_after_minute;
  
  public static final int timer_rule_after_minutes;
  
  public static final int timer_rule_screen_title;
  
  public static final int timer_rule_step_1_empty_text;
  
  public static final int timer_rule_step_1_title;
  
  public static final int timer_rule_step_1_title_uppercase = 2132028373;
  
  public static final int timer_rule_step_2_empty_text;
  
  public static final int timer_rule_step_2_title;
  
  public static final int timer_rule_step_2_title_uppercase = 2132028376;
  
  public static final int timer_sleep_mode_text = 2132028377;
  
  public static final int timer_speed_certain_level_text = 2132028378;
  
  public static final int timer_speed_level_text = 2132028379;
  
  public static final int timer_title = 2132028380;
  
  public static final int timer_your_device_will_turn;
  
  public static final int timezone = 2132028382;
  
  public static final int timezone_change_note = 2132028383;
  
  public static final int timezone_change_tips = 2132028384;
  
  public static final int timezone_not_set_message;
  
  public static final int timezone_rule_change_guide_content = 2132028386;
  
  public static final int timezone_rule_change_guide_detail_rule = 2132028387;
  
  public static final int timezone_rule_change_guide_device_list_title = 2132028388;
  
  public static final int timezone_rule_change_guide_title = 2132028389;
  
  public static final int timezone_rule_change_note_bc = 2132028390;
  
  public static final int timezone_rule_change_offline_hint = 2132028391;
  
  public static final int timezone_rule_change_update_all_failed_toast = 2132028392;
  
  public static final int timezone_rule_change_update_count = 2132028393;
  
  public static final int timezone_rule_change_update_failed_toast = 2132028394;
  
  public static final int timezone_rule_change_update_success_toast = 2132028395;
  
  public static final int tip1_link_tapo_with_kasa = 2132028396;
  
  public static final int tip2_link_tapo_with_kasa;
  
  public static final int tip2_link_tapo_with_kasa_highlight;
  
  public static final int tip_device_loading;
  
  public static final int tip_device_offline = 2132028400;
  
  public static final int tip_sensor_not_set_to_go_back = 2132028401;
  
  public static final int tip_step = 2132028402;
  
  /**
   * "titile" is part of the declared names of this field and the next. References must match that
   * spelling.
   */
  public static final int titile_linkie_on_disable;
  
  public static final int titile_linkie_on_enable;
  
  public static final int title_config_price = 2132028405;
  
  public static final int title_link_tapo_with_kasa;
  
  public static final int title_linkie_on;
  
  public static final int title_price_all_set = 2132028408;
  
  public static final int title_sensor_not_set = 2132028409;
  
  public static final int title_settings_dialog = 2132028410;
  
  public static final int title_summer_date_picker = 2132028411;
  
  public static final int title_tips = 2132028412;
  
  public static final int title_winter_date_picker = 2132028413;
  
  public static final int toast_delete_home = 2132028414;
  
  /**
   * Like temperature_unit_V2, this is a distinct identifier (2132028415) rather than an alias of
   * toast_delete_home (2132028414).
   */
  public static final int toast_delete_home_V2 = 2132028415;
  
  public static final int toast_limit_permissions = 2132028416;
  
  public static final int toast_processing;
  
  public static final int toast_registering = 2132028418;
  
  public static final int toast_success;
  
  public static final int toast_unable_to_connect_cloud_server = 2132028420;
  
  public static final int toast_unable_to_connect_internet = 2132028421;
  
  public static final int toast_upgrading = 2132028422;
  
  public static final int toast_waiting;
  
  public static final int today;
  
  public static final int todays_savings = 2132028425;
  
  public static final int todays_total = 2132028426;
  
  public static final int token_expired = 2132028427;
  
  public static final int tomorrow;
  
  public static final int too_cool = 2132028429;
  
  public static final int too_dry = 2132028430;
  
  public static final int too_humid = 2132028431;
  
  public static final int too_many_devices_message;
  
  public static final int too_many_devices_title;
  
  public static final int too_many_login_attempt = 2132028434;
  
  public static final int too_warm = 2132028435;
  
  public static final int total_devices = 2132028436;
  
  public static final int tp_contact_sensor_affix_desc;
  
  public static final int tp_contact_sensor_affix_title;
  
  public static final int tp_contact_sensor_apply_adhesive_desc;
  
  public static final int tp_contact_sensor_apply_adhesive_title;
  
  public static final int tp_contact_sensor_device_found_desc = 2132028441;
  
  public static final int tp_contact_sensor_device_looking_desc;
  
  public static final int tp_contact_sensor_multiple_device_found_desc = 2132028443;
  
  public static final int tp_contact_sensor_multiple_device_found_title = 2132028444;
  
  public static final int tp_contact_sensor_pairing_desc;
  
  public static final int tp_contact_sensor_reset_device_desc;
  
  public static final int tp_contact_sensor_reset_device_title;
  
  public static final int tp_contact_sensor_troubleshooting_button_text_all_caps;
  
  public static final int tp_contact_sensor_troubleshooting_location_desc;
  
  public static final int tp_contact_sensor_troubleshooting_paring_desc;
  
  public static final int tp_contact_sensor_troubleshooting_reset_desc;
  
  public static final int tp_contact_sensor_troubleshooting_reset_title;
  
  public static final int tp_link_id = 2132028453;
  
  public static final int tp_ms_affix_sensor;
  
  public static final int tp_ms_affix_sensor_desc;
  
  public static final int tp_ms_all_set;
  
  public static final int tp_ms_fewer_notifications = 2132028457;
  
  public static final int tp_ms_finishing_sensor_configuration = 2132028458;
  
  public static final int tp_ms_less_sensitive;
  
  public static final int tp_ms_look_for_device = 2132028460;
  
  public static final int tp_ms_look_for_devices_desc = 2132028461;
  
  public static final int tp_ms_more_notifications = 2132028462;
  
  public static final int tp_ms_more_sensitive;
  
  public static final int tp_ms_motion_get_started_desc;
  
  public static final int tp_ms_motion_sensitivity = 2132028465;
  
  public static final int tp_ms_motion_sensitivity_description = 2132028466;
  
  public static final int tp_ms_ms100_found = 2132028467;
  
  public static final int tp_ms_normal_sensitive;
  
  public static final int tp_ms_pairing_mode_desc;
  
  public static final int tp_ms_pairing_mode_title = 2132028470;
  
  public static final int tp_ms_reset_motion_sensor = 2132028471;
  
  public static final int tp_ms_reset_your_device_desc;
  
  public static final int tp_ms_secure_sensor_desc;
  
  public static final int tp_ms_secure_sensor_title;
  
  public static final int tp_ms_sensor_placement_desc;
  
}

package app.resources3;

/**
 * String resource identifiers for threshold, timer, timezone, TRV and other UI text keys.
 */
public abstract class StringIds {
  /**
   * Each value here is a compile-time constant, so Java copies it into every class that reads it.
   * If a value changes, every class that uses it must be recompiled, or it will keep the old
   * number.
   */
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
   * The numbers are not contiguous: 2132028347 is followed by 2132028349. Never find a
   * neighbouring key by adding or subtracting from another one.
   */
  public static final int tilt = 2132028349;

  public static final int time_h = 2132028350;

  public static final int time_m = 2132028351;

  public static final int time_min = 2132028352;

  public static final int time_min_sec = 2132028353;

  public static final int time_minute = 2132028354;

  public static final int time_minute_abbr = 2132028355;

  public static final int time_minutes = 2132028356;

  public static final int time_of_use_setting_tip = 2132028357;

  public static final int time_past_midnight = 2132028358;

  public static final int time_second = 2132028359;

  public static final int time_second_abbr = 2132028360;

  public static final int time_seconds = 2132028361;

  /**
   * The gap from 2132028361 to 2132028377 is another break in the sequence. Nearby names do not
   * mean nearby values.
   */
  public static final int timer_sleep_mode_text = 2132028377;

  public static final int timer_speed_certain_level_text = 2132028378;

  public static final int timer_speed_level_text = 2132028379;

  public static final int timezone = 2132028382;

  public static final int timezone_change_note = 2132028383;

  public static final int timezone_change_tips = 2132028384;

  public static final int timezone_not_set_message = 2132028385;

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

  public static final int tip_device_loading = 2132028399;

  public static final int tip_device_offline = 2132028400;

  public static final int tip_sensor_not_set_to_go_back = 2132028401;

  public static final int tip_step = 2132028402;

  public static final int title_config_price = 2132028405;

  public static final int title_price_all_set = 2132028408;

  public static final int title_sensor_not_set = 2132028409;

  public static final int title_summer_date_picker = 2132028411;

  public static final int title_winter_date_picker = 2132028413;

  public static final int toast_delete_home = 2132028414;

  /**
   * toast_delete_home_V2 is a separate ID from toast_delete_home (2132028415 vs 2132028414).
   * Changing one key has no effect on text shown through the other.
   */
  public static final int toast_delete_home_V2 = 2132028415;

  public static final int toast_limit_permissions = 2132028416;

  public static final int toast_unable_to_connect_cloud_server = 2132028420;

  public static final int toast_unable_to_connect_internet = 2132028421;

  public static final int today = 2132028424;

  public static final int todays_savings = 2132028425;

  public static final int todays_total = 2132028426;

  public static final int tomorrow = 2132028428;

  public static final int too_cool = 2132028429;

  public static final int too_dry = 2132028430;

  public static final int too_humid = 2132028431;

  public static final int too_many_login_attempt = 2132028434;

  public static final int too_warm = 2132028435;

  public static final int total_devices = 2132028436;

  public static final int tp_link_id = 2132028453;

  public static final int tpds_close = 2132028482;

  public static final int tpds_common_loading = 2132028483;

  public static final int tpds_progress_button_default_label = 2132028484;

  /**
   * The hour, minute and space keys are consecutive here (2132028485 to 2132028487). Still, refer
   * to them by name, as other groups in this class have gaps.
   */
  public static final int tpds_time_picker_duration_hour = 2132028485;

  public static final int tpds_time_picker_duration_minute = 2132028486;

  public static final int tpds_time_picker_duration_space = 2132028487;

  public static final int trigger_levels = 2132028502;

  public static final int trigger_levels_with_lux = 2132028503;

  public static final int troubleshooting_press_button_check_hub_make_a_voice_prompt = 2132028514;

  public static final int trough = 2132028515;

  public static final int trusted_devices = 2132028516;

  public static final int trusted_devices_bottom_description = 2132028517;

  public static final int trusted_devices_last_login_time = 2132028519;

  public static final int trusted_login_record_with_mfa_enable_bottom_dialog_subtitle = 2132028520;

  public static final int trv_Silent_mode_tip = 2132028521;

  public static final int trv_add_rule = 2132028522;

  public static final int trv_add_sensor_tip = 2132028523;

  public static final int trv_anti_blocking_hint = 2132028524;

  public static final int trv_anti_blocking_schedule_title = 2132028525;

  public static final int trv_anti_blocking_title = 2132028526;

  public static final int trv_auto_shutoff_duration = 2132028527;

  public static final int trv_auto_shutoff_duration_hint = 2132028528;

  public static final int trv_average_temperature = 2132028529;

  public static final int trv_based_on_sunset_and_sunrise = 2132028530;

  /**
   * Offset arithmetic on the battery keys gives the wrong key. trv_battery_e1 + 1 is
   * trv_battery_e2 (2132028532), but e1 + 2 is trv_battery_e2_new (2132028533), not
   * trv_battery_e3, which is e1 + 3 (2132028534). Select each key by its own name.
   */
  public static final int trv_battery_e1 = 2132028531;

  public static final int trv_battery_e2 = 2132028532;

  /**
   * trv_battery_e2_new has its own ID, separate from trv_battery_e2. Choosing one over the other
   * picks a different resource, not an alias.
   */
  public static final int trv_battery_e2_new = 2132028533;

  public static final int trv_battery_e3 = 2132028534;

  public static final int trv_boost_guide_v2 = 2132028535;

  public static final int trv_boost_settings = 2132028536;

  public static final int trv_boost_temp_max = 2132028537;

  public static final int trv_calibrate = 2132028538;

  public static final int trv_calibrating = 2132028539;

  public static final int trv_calibration_introduce = 2132028540;

  public static final int trv_calibration_introduce2 = 2132028541;

  public static final int trv_celsius_unit = 2132028542;

  public static final int trv_child_protection_hint = 2132028543;

  /**
   * Like the other _V2, _v2 and _V3 keys in this class, this has its own value. Callers choose a
   * variant by which constant they pass.
   */
  public static final int trv_child_protection_hint_V2 = 2132028544;

  public static final int trv_child_protection_title = 2132028545;

  public static final int trv_current_select_rule = 2132028546;

  public static final int trv_current_temp_is = 2132028547;

  public static final int trv_current_temp_up_case = 2132028548;

  public static final int trv_current_temp_up_case_v2 = 2132028549;

  public static final int trv_current_temperature = 2132028550;

  public static final int trv_device_error = 2132028551;

  public static final int trv_device_error_tip = 2132028554;

  public static final int trv_device_not_working = 2132028555;

  public static final int trv_device_off = 2132028556;

  public static final int trv_device_offline_no_data = 2132028557;

  public static final int trv_display_choose_tip = 2132028558;

  public static final int trv_display_orientation_title = 2132028559;

  public static final int trv_display_settings_title = 2132028560;

  public static final int trv_early_start_off_hint = 2132028562;

  public static final int trv_early_start_off_hint_smart_device = 2132028563;

  public static final int trv_early_start_off_hint_v2 = 2132028564;

  public static final int trv_early_start_on_hint = 2132028565;

  public static final int trv_early_start_on_hint_smart_device = 2132028566;

  public static final int trv_early_start_on_hint_v2 = 2132028567;

  public static final int trv_early_start_title = 2132028568;

  public static final int trv_edit_rule_error_cross_the_day_tip = 2132028569;

  public static final int trv_edit_rule_error_tip1 = 2132028570;

  public static final int trv_edit_rule_error_tip2 = 2132028571;

  public static final int trv_edit_rules = 2132028572;

  public static final int trv_effective_time = 2132028573;

  public static final int trv_everyday_v2 = 2132028574;

  public static final int trv_fahrenheit_unit = 2132028575;

  public static final int trv_finish_progress_calibration = 2132028576;

  public static final int trv_frost_protection = 2132028577;

  public static final int trv_frost_protection_hint = 2132028578;

  public static final int trv_frost_protection_hint_intro = 2132028579;

  public static final int trv_frost_protection_hint_note = 2132028580;

  public static final int trv_frost_protection_item_title = 2132028581;

  public static final int trv_group_devices_limit = 2132028582;

  public static final int trv_heating = 2132028583;

  public static final int trv_heating_off = 2132028584;

  public static final int trv_heating_paused = 2132028585;

  public static final int trv_heating_to = 2132028586;

  public static final int trv_heating_to_v2;

  public static final int trv_how_to_replace_batteries = 2132028588;

  public static final int trv_how_to_replace_battery = 2132028589;

  public static final int trv_humidity_offset = 2132028591;

  public static final int trv_inside_temperature = 2132028592;

  public static final int trv_install_activate_new_valve_hint = 2132028593;

  public static final int trv_install_activate_new_valve_title = 2132028594;

  public static final int trv_install_before_you_start_hint = 2132028595;

  public static final int trv_install_choose_proper_adapter = 2132028596;

  public static final int trv_install_choose_proper_adapter_tip_1 = 2132028597;

  public static final int trv_install_horizontal = 2132028598;

  public static final int trv_install_new_valve_for_connector = 2132028599;

  public static final int trv_install_new_valve_for_connector_description = 2132028600;

  public static final int trv_install_new_valve_for_non_connector = 2132028601;

  public static final int trv_install_new_valve_for_non_connector_description = 2132028602;

  public static final int trv_install_new_valve_for_remove_valve = 2132028603;

  public static final int trv_install_new_valve_for_remove_valve_description = 2132028604;

  public static final int trv_install_new_valve_title = 2132028605;

  public static final int trv_install_power_on_valve_step_1 = 2132028606;

  public static final int trv_install_power_on_valve_title = 2132028607;

  public static final int trv_install_vertical = 2132028608;

  public static final int trv_install_wireless_led_blinking = 2132028609;

  public static final int trv_install_wireless_led_not_blinking = 2132028610;

  public static final int trv_install_wireless_led_not_blinking_tip_1 = 2132028611;

  public static final int trv_install_wireless_led_not_blinking_tip_2 = 2132028612;

  public static final int trv_installation_orientation_title = 2132028613;

  public static final int trv_leave = 2132028616;

  public static final int trv_low_battery_not_work_tip = 2132028617;

  public static final int trv_low_battery_tip = 2132028618;

  public static final int trv_mon_fri = 2132028619;

  public static final int trv_mon_tue_wed_thu_fri = 2132028620;

  public static final int trv_night_mode_custom = 2132028621;

  public static final int trv_night_mode_from = 2132028622;

  public static final int trv_night_mode_switch_tips_tv = 2132028623;

  public static final int trv_night_mode_title = 2132028624;

  public static final int trv_night_mode_to = 2132028625;

  public static final int trv_not_full_schedule_tips = 2132028626;

  public static final int trv_not_support_anti_blocking_dialog_title = 2132028627;

  public static final int trv_not_support_anti_blocking_hint = 2132028628;

  public static final int trv_notify_me = 2132028629;

  public static final int trv_notify_me_and_turn_off = 2132028630;

  public static final int trv_notify_me_and_turn_off_heating = 2132028631;

  public static final int trv_notify_turn_off_hint = 2132028632;

  public static final int trv_notify_turn_off_hint_note = 2132028633;

  public static final int trv_offline_reset_hint = 2132028636;

  public static final int trv_offline_trigger_device_by_adjust_temp = 2132028637;

  public static final int trv_offset_tip1 = 2132028638;

  public static final int trv_offset_tip2 = 2132028639;

  public static final int trv_onboarding_make_sure_led_blinking = 2132028640;

  public static final int trv_onboarding_pair_failed_reset_hint = 2132028641;

  public static final int trv_only_notify_me = 2132028642;

  public static final int trv_open_window_detected = 2132028643;

  public static final int trv_paused = 2132028644;

  public static final int trv_power = 2132028645;

  public static final int trv_previous = 2132028646;

  public static final int trv_progress_calibration_on_tip = 2132028647;

  public static final int trv_progress_calibration_title = 2132028648;

  public static final int trv_regular = 2132028649;

  public static final int trv_remove_scale_hint = 2132028650;

  public static final int trv_remove_scale_now = 2132028651;

  public static final int trv_remove_scale_title = 2132028652;

  public static final int trv_removing_scale = 2132028653;

  public static final int trv_replace_battery_new_battery_hint = 2132028654;

  public static final int trv_replace_the_cover = 2132028655;

  public static final int trv_report = 2132028656;

  public static final int trv_report_current_temp = 2132028657;

  public static final int trv_report_frost_protection = 2132028658;

  public static final int trv_report_month_desc = 2132028659;

  public static final int trv_restart_remove_cover = 2132028660;

  public static final int trv_restart_take_out_batteries_and_put_back = 2132028661;

  public static final int trv_schedule_day = 2132028662;

  public static final int trv_schedule_heat_to_temp_from_time = 2132028663;

  public static final int trv_schedule_heating_off_at = 2132028664;

  public static final int trv_schedule_set_temperature_to_from_time = 2132028665;

  public static final int trv_select_profile = 2132028666;

  public static final int trv_select_schedule_mode_tips1 = 2132028667;

  public static final int trv_select_schedule_mode_tips2 = 2132028668;

  public static final int trv_select_schedule_mode_tips3 = 2132028669;

  public static final int trv_sensor_offline_tip = 2132028670;

  public static final int trv_sensors_offline_tip = 2132028671;

  public static final int trv_setting_to_temp = 2132028672;

  public static final int trv_shutdown_mode_hint = 2132028673;

  public static final int trv_shutdown_mode_thimble_close_hint = 2132028674;

  public static final int trv_shutdown_mode_thimble_open_hint = 2132028675;

  public static final int trv_shutdown_mode_title = 2132028676;

  public static final int trv_shutdown_mode_valve_full_closed = 2132028677;

  public static final int trv_shutdown_mode_valve_full_open = 2132028678;

  public static final int trv_shutdown_summer_mode_title = 2132028679;

  public static final int trv_shutoff_duration = 2132028680;

  public static final int trv_silent_mode = 2132028681;

  public static final int trv_single_day_v2 = 2132028682;

  public static final int trv_sleep_mode_on = 2132028683;

  public static final int trv_smart_control = 2132028684;

  public static final int trv_smart_control_on_tips = 2132028685;

  public static final int trv_smart_trigger_input_temperature_hint_float = 2132028686;

  public static final int trv_standard_mode_tip = 2132028687;

  public static final int trv_summer_mode_on = 2132028688;

  public static final int trv_sunrise = 2132028691;

  public static final int trv_sunset = 2132028692;

  public static final int trv_sync_rule_to = 2132028693;

  public static final int trv_sync_rules = 2132028694;

  public static final int trv_sync_smart_control_top_tips1 = 2132028695;

  public static final int trv_sync_smart_control_top_tips2 = 2132028696;

  public static final int trv_sync_to = 2132028697;

  public static final int trv_synchronization = 2132028698;

  public static final int trv_temp_record = 2132028701;

  public static final int trv_temperature_offset_hint = 2132028702;

  public static final int trv_temperature_range_hint = 2132028703;

  public static final int trv_temperature_range_tip = 2132028704;

  public static final int trv_temperature_unit_banner = 2132028705;

  public static final int trv_thimble_full_close_hint = 2132028706;

  public static final int trv_thimble_full_open_hint = 2132028707;

  public static final int trv_thimble_state_banner = 2132028708;

  public static final int trv_time_divider = 2132028709;

  public static final int trv_timer_start_heating_to = 2132028710;

  /**
   * In each troubleshooting group the numbered tips come before the title: the e1 tips are
   * 2132028711 to 2132028713 and the title is 2132028714. Do not assume the title has the lowest
   * value in its group.
   */
  public static final int trv_trouble_shooting_e1_1_tips = 2132028711;

  public static final int trv_trouble_shooting_e1_2_tips = 2132028712;

  public static final int trv_trouble_shooting_e1_3_tips = 2132028713;

  public static final int trv_trouble_shooting_e1_title = 2132028714;

  /**
   * The e2 group has four tips (2132028715 to 2132028718) where e1 has three. Code that loops over
   * tips by count needs a separate count for each group.
   */
  public static final int trv_trouble_shooting_e2_1_tips = 2132028715;

  public static final int trv_trouble_shooting_e2_2_tips = 2132028716;

  public static final int trv_trouble_shooting_e2_3_tips = 2132028717;

  public static final int trv_trouble_shooting_e2_4_tips = 2132028718;

  public static final int trv_trouble_shooting_e2_title = 2132028719;

  public static final int trv_turbo_mode = 2132028720;

  public static final int trv_turbo_mode_tip = 2132028721;

  public static final int trv_turn_off_heating = 2132028722;

  public static final int trv_two_string = 2132028723;

  public static final int trv_valve_control = 2132028725;

  public static final int trv_weekday_sat_sun_v2 = 2132028726;

  public static final int trv_when_open_window_detected = 2132028727;

  public static final int trv_when_window_detected_open = 2132028728;

  public static final int trv_window_open_hint = 2132028729;

  public static final int trv_window_open_hint_1 = 2132028730;

  public static final int trv_window_open_hint_V2 = 2132028731;

  public static final int trv_window_open_hint_V3 = 2132028732;

  public static final int trv_window_open_shutoff_duration_tips = 2132028733;

  public static final int trv_window_open_tip = 2132028734;

  public static final int trv_window_open_tip2 = 2132028735;

  public static final int trv_window_open_tips_1 = 2132028736;

  public static final int trv_window_open_tips_1_note = 2132028737;

  /**
   * trv_window_open_title (2132028740) comes three values after trv_window_open_tips_1_note
   * (2132028737). Related keys in this class can be several values apart.
   */
  public static final int trv_window_open_title = 2132028740;

  public static final int try_again = 2132028741;

  public static final int tss_add_now = 2132028743;

  public static final int tss_choose_a_network = 2132028744;

  public static final int tss_device_already_added_hint = 2132028745;

  public static final int tss_found_a_device_hint = 2132028746;

  public static final int tss_found_a_device_title = 2132028747;

  public static final int tss_scanning_for_nearby_devices = 2132028748;

  public static final int tss_select_wifi_network_to_connect = 2132028749;

  public static final int tunable = 2132028751;

  public static final int turn_device_off = 2132028752;

  public static final int turn_device_off_lowercase = 2132028753;

  public static final int turn_device_on = 2132028754;

  public static final int turn_device_on_lowercase = 2132028755;

  public static final int turn_off_alarm = 2132028756;

  public static final int turn_off_anyway = 2132028757;

  public static final int turn_off_mfa = 2132028762;

  public static final int turn_off_notifications_tips = 2132028765;

  public static final int turn_off_subtitle = 2132028766;

  public static final int turn_off_vpn_hint = 2132028769;

  public static final int turn_on = 2132028770;

  public static final int turn_on_ai_detection = 2132028771;

  public static final int turn_on_anyway = 2132028772;

  public static final int turn_on_mfa = 2132028775;

  public static final int turn_on_mfa_guide_title = 2132028776;

  public static final int turn_on_mfa_subtitle_1 = 2132028777;

  public static final int turn_on_mfa_subtitle_2 = 2132028778;

  public static final int turn_on_to_receive_notifications_about_your_tapo_devices = 2132028781;

  public static final int turn_smart_plug = 2132028784;

  public static final int tv_activity_zone_hint = 2132028785;

  public static final int tv_ifttt = 2132028786;

  public static final int tv_person_detection_hint = 2132028787;

  public static final int tv_person_detection_seekbar_hint = 2132028788;

  public static final int tv_person_detection_seekbar_title = 2132028789;

  public static final int two_gang = 2132028791;

  public static final int two_many_code_request_in_24_hours = 2132028792;

  public static final int two_outlet = 2132028793;

  public static final int two_outlets = 2132028794;

  public static final int two_step_update_app = 2132028795;

  public static final int two_step_update_app_hint = 2132028796;

  public static final int two_step_verification = 2132028797;

  /**
   * two_step_verification_description is 2132028799, which skips 2132028798 after
   * two_step_verification. Do not derive the description key from the title key.
   */
  public static final int two_step_verification_description = 2132028799;

  /**
   * The sequence jumps from 2132028799 to 2132028923 here, the largest break in this class.
   */
  public static final int unbind_connected_service_message = 2132028923;

  public static final int unbind_connected_service_title = 2132028924;

  public static final int unbound = 2132028925;

  public static final int unencrypted = 2132028926;

  public static final int unit_fps = 2132028928;

  public static final int unit_hours = 2132028929;

  /**
   * unit_minutes and unit_minutes2 are separate IDs, 2132028932 and 2132028933. Swapping them
   * changes which resource is looked up.
   */
  public static final int unit_minutes = 2132028932;

  public static final int unit_minutes2 = 2132028933;

  public static final int unit_square_feet = 2132028934;

  public static final int unit_square_meter = 2132028935;

  public static final int unlimited_cloud_storage = 2132028937;

  public static final int unlimited_cloud_storage_tip = 2132028938;

  public static final int unlimited_cloud_storage_tip_v2 = 2132028939;

  public static final int unlink_third_party_tips = 2132028940;

  public static final int unselect_candidate_terminal_title = 2132028947;

  public static final int unsubscribed = 2132028948;

  public static final int untrust_terminal_title = 2132028952;

  public static final int untrust_this_device = 2132028953;

  public static final int unusual_sign_in_activity_desc = 2132028955;

  public static final int unusual_sign_in_activity_title = 2132028956;

  public static final int up_to_date = 2132028958;

  public static final int up_to_time_can_set_a_day = 2132028959;

  public static final int update = 2132028960;

  public static final int update_again = 2132028961;

  public static final int update_part_battery_disallow = 2132028964;

  public static final int update_part_download_failure = 2132028965;

  public static final int update_part_downloaded_but_not_transferred = 2132028966;

  public static final int update_part_failed = 2132028967;

  /**
   * update_part_failed_for1 is a different key from update_part_failed, one value apart. Some
   * update_part keys have suffixes and some don't, so match them exactly by name.
   */
  public static final int update_part_failed_for1 = 2132028968;

  public static final int update_part_transfer_failed = 2132028969;

  public static final int update_part_update_failure = 2132028970;

  public static final int update_required = 2132028973;

  public static final int update_smart_plug = 2132028974;

  public static final int update_tapo_app = 2132028975;

  public static final int upgrade_tapo_app_re_add_device = 2132028976;

  public static final int upgrade_tapo_care = 2132028977;

  public static final int upgrade_tapo_care_to_unlock = 2132028978;

  public static final int upgraded_energy_monitoring_intro = 2132028979;

  public static final int upgraded_energy_monitoring_title = 2132028980;

  public static final int upnp = 2132028981;

  public static final int upnp_setting_hint = 2132028983;

  public static final int usage = 2132028984;

  public static final int use_overheat_device_again_100_explanation = 2132029001;

  public static final int use_overheat_device_again_explanation = 2132029002;

  public static final int use_with_confidence = 2132029003;

  public static final int use_with_confidence_message = 2132029004;

  public static final int vaccum = 2132029021;

  public static final int value_home_and_light_color = 2132029022;
}

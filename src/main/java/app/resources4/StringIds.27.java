package app.resources4;

// String resource ID constants: trusted devices, TRV (thermostatic radiator valve) screens,
// troubleshooting, turn-on and turn-off prompts, and the TWS (wall switch) wiring guide.
public abstract class StringIds {
    /**
     * Fields run in name order and their assigned IDs rise by one per field, so a new entry
     * changes the IDs of everything after it. Constants that have a value here are compile-time
     * constants, so callers hold a copy of the number and must be rebuilt when it changes.
     */
    public static final int tp_ms_sensor_placement_title;
    /**
     * 2132028477 is the lowest ID assigned in this file. The next field, tp_ms_success_popup_desc,
     * is 2132028478, one higher.
     */
    public static final int tp_ms_set_device_name_desc = 2132028477;
    public static final int tp_ms_success_popup_desc = 2132028478;
    public static final int tp_ms_tools_you_need;
    public static final int tp_ms_tools_you_need_desc;
    public static final int tp_smart_sensor_succeed_popup_detail;
    /**
     * IDs keep rising one step per field across prefix groups.
     * tp_smart_sensor_succeed_popup_detail sits between 2132028478 and this value, 2132028482,
     * without an assigned value of its own.
     */
    public static final int tpds_close = 2132028482;
    public static final int tpds_common_loading = 2132028483;
    public static final int tpds_progress_button_default_label = 2132028484;
    public static final int tpds_time_picker_duration_hour = 2132028485;
    public static final int tpds_time_picker_duration_minute = 2132028486;
    public static final int tpds_time_picker_duration_space = 2132028487;
    /**
     * The tplink_id_secure entries cover account lock, password checks, resend limits and token
     * expiry. They form one unbroken run, 2132028488 to 2132028500.
     */
    public static final int tplink_id_secure_account_locked = 2132028488;
    public static final int tplink_id_secure_already_reset = 2132028489;
    public static final int tplink_id_secure_change_password_not_match = 2132028490;
    public static final int tplink_id_secure_check_password_incorrect = 2132028491;
    public static final int tplink_id_secure_forgot_password_verify = 2132028492;
    public static final int tplink_id_secure_password_check_remain_once = 2132028493;
    public static final int tplink_id_secure_password_confirm = 2132028494;
    public static final int tplink_id_secure_password_contains_invalid_character = 2132028495;
    public static final int tplink_id_secure_password_invalid = 2132028496;
    public static final int tplink_id_secure_resend_email_exceed_limit = 2132028497;
    public static final int tplink_id_secure_resend_email_with_time = 2132028498;
    public static final int tplink_id_secure_reset_password_title = 2132028499;
    public static final int tplink_id_secure_token_expired_msg = 2132028500;
    /**
     * trigger has no assigned value. It falls between tplink_id_secure_token_expired_msg
     * (2132028500) and trigger_levels (2132028502).
     */
    public static final int trigger;
    /**
     * trigger_levels and trigger_levels_with_lux are separate IDs, so each screen picks the text
     * with or without lux explicitly.
     */
    public static final int trigger_levels = 2132028502;
    public static final int trigger_levels_with_lux = 2132028503;
    public static final int trigger_uppercase = 2132028504;
    public static final int trigger_when_dark = 2132028505;
    /**
     * Each troubleshoot topic has a paired desc and title entry. Keep both halves when adding or
     * removing a topic.
     */
    public static final int troubleshoot_check_network_desc = 2132028506;
    public static final int troubleshoot_check_network_title;
    public static final int troubleshoot_deactivate_dfs_desc = 2132028508;
    public static final int troubleshoot_deactivate_dfs_title = 2132028509;
    public static final int troubleshoot_hidden_ssid_desc = 2132028510;
    public static final int troubleshoot_hidden_ssid_title = 2132028511;
    public static final int troubleshoot_move_closer_desc = 2132028512;
    public static final int troubleshoot_move_closer_title = 2132028513;
    public static final int troubleshooting_press_button_check_hub_make_a_voice_prompt = 2132028514;
    public static final int trough = 2132028515;
    public static final int trusted_devices = 2132028516;
    public static final int trusted_devices_bottom_description = 2132028517;
    public static final int trusted_devices_des = 2132028518;
    public static final int trusted_devices_last_login_time = 2132028519;
    public static final int trusted_login_record_with_mfa_enable_bottom_dialog_subtitle = 2132028520;
    /**
     * The name keeps its capital S as it stands. Resource names are case-sensitive, so
     * trv_Silent_mode_tip and trv_silent_mode further down are distinct entries.
     */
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
     * The e1, e2 and e3 battery strings line up with the trv_trouble_shooting_e1 and e2 groups
     * further down. e2 also has a _new variant with its own ID.
     */
    public static final int trv_battery_e1 = 2132028531;
    public static final int trv_battery_e2 = 2132028532;
    public static final int trv_battery_e2_new = 2132028533;
    public static final int trv_battery_e3 = 2132028534;
    public static final int trv_boost_guide_v2 = 2132028535;
    public static final int trv_boost_settings = 2132028536;
    public static final int trv_boost_temp_max = 2132028537;
    public static final int trv_calibrate = 2132028538;
    public static final int trv_calibrating;
    public static final int trv_calibration_introduce = 2132028540;
    public static final int trv_calibration_introduce2 = 2132028541;
    public static final int trv_celsius_unit = 2132028542;
    public static final int trv_child_protection_hint = 2132028543;
    /**
     * The _V2 suffix is uppercase here, unlike the lowercase _v2 used elsewhere in this file.
     * References must match the case exactly.
     */
    public static final int trv_child_protection_hint_V2 = 2132028544;
    public static final int trv_child_protection_title = 2132028545;
    public static final int trv_current_select_rule = 2132028546;
    public static final int trv_current_temp_is = 2132028547;
    public static final int trv_current_temp_up_case = 2132028548;
    public static final int trv_current_temp_up_case_v2 = 2132028549;
    public static final int trv_current_temperature = 2132028550;
    public static final int trv_device_error;
    public static final int trv_device_error_message_all = 2132028552;
    public static final int trv_device_error_message_multiple = 2132028553;
    public static final int trv_device_error_tip = 2132028554;
    public static final int trv_device_not_working = 2132028555;
    public static final int trv_device_off = 2132028556;
    public static final int trv_device_offline_no_data = 2132028557;
    public static final int trv_display_choose_tip = 2132028558;
    public static final int trv_display_orientation_title = 2132028559;
    public static final int trv_display_settings_title = 2132028560;
    /**
     * The sequence skips 2132028561, going from trv_display_settings_title (2132028560) to
     * 2132028562. Not every ID in the range belongs to a field in this class.
     */
    public static final int trv_early_start_off_hint = 2132028562;
    public static final int trv_early_start_off_hint_smart_device = 2132028563;
    public static final int trv_early_start_off_hint_v2 = 2132028564;
    public static final int trv_early_start_on_hint = 2132028565;
    public static final int trv_early_start_on_hint_smart_device = 2132028566;
    public static final int trv_early_start_on_hint_v2 = 2132028567;
    public static final int trv_early_start_title = 2132028568;
    /**
     * trv_edit_rule_error_cross_the_day_tip, tip1 and tip2 are separate messages with consecutive
     * IDs, 2132028569 to 2132028571.
     */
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
    public static final int trv_heating;
    public static final int trv_heating_off = 2132028584;
    public static final int trv_heating_paused = 2132028585;
    public static final int trv_heating_to = 2132028586;
    public static final int trv_heating_to_v2;
    public static final int trv_how_to_replace_batteries = 2132028588;
    public static final int trv_how_to_replace_battery = 2132028589;
    public static final int trv_humidity_abnormal = 2132028590;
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
    /**
     * Two IDs are skipped here, 2132028614 and 2132028615, between
     * trv_installation_orientation_title (2132028613) and trv_leave (2132028616).
     */
    public static final int trv_leave = 2132028616;
    public static final int trv_low_battery_not_work_tip = 2132028617;
    public static final int trv_low_battery_tip;
    /**
     * trv_mon_fri and trv_mon_tue_wed_thu_fri are distinct entries, 2132028619 and 2132028620.
     * Code chooses the day-range wording by picking the ID.
     */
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
    public static final int trv_offline_message_all = 2132028634;
    public static final int trv_offline_message_multiple = 2132028635;
    public static final int trv_offline_reset_hint = 2132028636;
    public static final int trv_offline_trigger_device_by_adjust_temp = 2132028637;
    public static final int trv_offset_tip1 = 2132028638;
    public static final int trv_offset_tip2 = 2132028639;
    public static final int trv_onboarding_make_sure_led_blinking = 2132028640;
    public static final int trv_onboarding_pair_failed_reset_hint = 2132028641;
    /**
     * The fields from trv_open_window_detected through trv_power have no assigned values. They
     * occupy the slots between 2132028642 and 2132028646.
     */
    public static final int trv_only_notify_me = 2132028642;
    public static final int trv_open_window_detected;
    public static final int trv_paused;
    public static final int trv_power;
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
    /**
     * The schedule strings, such as heat-to-temp-from-time and heating-off-at, are separate
     * resources. Each one is referenced by its own ID.
     */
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
    public static final int trv_shutdown_mode_title;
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
    public static final int trv_summer_mode_on;
    public static final int trv_summer_mode_on_message_multiple = 2132028689;
    public static final int trv_summer_mode_on_message_single = 2132028690;
    public static final int trv_sunrise = 2132028691;
    public static final int trv_sunset = 2132028692;
    public static final int trv_sync_rule_to = 2132028693;
    public static final int trv_sync_rules = 2132028694;
    public static final int trv_sync_smart_control_top_tips1 = 2132028695;
    public static final int trv_sync_smart_control_top_tips2 = 2132028696;
    public static final int trv_sync_to = 2132028697;
    public static final int trv_synchronization = 2132028698;
    public static final int trv_temp_abnormal = 2132028699;
    public static final int trv_temp_and_humidity_abnormal = 2132028700;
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
     * Troubleshooting tips are numbered per error code: e1 has three tips and e2 has four, each
     * followed by its title. Adding a tip shifts the IDs of the entries after it.
     */
    public static final int trv_trouble_shooting_e1_1_tips = 2132028711;
    public static final int trv_trouble_shooting_e1_2_tips = 2132028712;
    public static final int trv_trouble_shooting_e1_3_tips = 2132028713;
    public static final int trv_trouble_shooting_e1_title = 2132028714;
    public static final int trv_trouble_shooting_e2_1_tips = 2132028715;
    public static final int trv_trouble_shooting_e2_2_tips = 2132028716;
    public static final int trv_trouble_shooting_e2_3_tips = 2132028717;
    public static final int trv_trouble_shooting_e2_4_tips = 2132028718;
    public static final int trv_trouble_shooting_e2_title = 2132028719;
    public static final int trv_turbo_mode = 2132028720;
    public static final int trv_turbo_mode_tip = 2132028721;
    public static final int trv_turn_off_heating = 2132028722;
    /**
     * trv_two_string is one ID, 2132028723, like every other field here. Its name alone does not
     * show how many values it takes.
     */
    public static final int trv_two_string = 2132028723;
    public static final int trv_unworkable_message_single = 2132028724;
    public static final int trv_valve_control = 2132028725;
    public static final int trv_weekday_sat_sun_v2 = 2132028726;
    public static final int trv_when_open_window_detected = 2132028727;
    public static final int trv_when_window_detected_open = 2132028728;
    public static final int trv_window_open_hint = 2132028729;
    public static final int trv_window_open_hint_1 = 2132028730;
    /**
     * The window-open hint has four variants: the base entry, _1, _V2 and _V3. Each variant is a
     * separate resource.
     */
    public static final int trv_window_open_hint_V2 = 2132028731;
    public static final int trv_window_open_hint_V3 = 2132028732;
    public static final int trv_window_open_shutoff_duration_tips = 2132028733;
    public static final int trv_window_open_tip = 2132028734;
    public static final int trv_window_open_tip2 = 2132028735;
    public static final int trv_window_open_tips_1 = 2132028736;
    public static final int trv_window_open_tips_1_note = 2132028737;
    public static final int trv_window_open_tips_2 = 2132028738;
    public static final int trv_window_open_tips_3 = 2132028739;
    public static final int trv_window_open_title = 2132028740;
    public static final int try_again = 2132028741;
    public static final int try_different_location_description_ble;
    /**
     * The tss entries cover the scan-and-add flow: scanning, found device, already added and
     * network choice. They run from 2132028743 to 2132028749.
     */
    public static final int tss_add_now = 2132028743;
    public static final int tss_choose_a_network = 2132028744;
    public static final int tss_device_already_added_hint = 2132028745;
    public static final int tss_found_a_device_hint = 2132028746;
    public static final int tss_found_a_device_title = 2132028747;
    public static final int tss_scanning_for_nearby_devices = 2132028748;
    public static final int tss_select_wifi_network_to_connect = 2132028749;
    /**
     * 2132028750 is skipped between tss_select_wifi_network_to_connect (2132028749) and tunable
     * (2132028751).
     */
    public static final int tunable = 2132028751;
    /**
     * On and off prompts come as plain and _lowercase pairs. Each casing is its own resource
     * rather than a runtime transform.
     */
    public static final int turn_device_off = 2132028752;
    public static final int turn_device_off_lowercase = 2132028753;
    public static final int turn_device_on = 2132028754;
    public static final int turn_device_on_lowercase = 2132028755;
    public static final int turn_off_alarm = 2132028756;
    public static final int turn_off_anyway = 2132028757;
    public static final int turn_off_led = 2132028758;
    public static final int turn_off_led_msg = 2132028759;
    public static final int turn_off_light_sensor_msg;
    public static final int turn_off_light_sensor_title;
    public static final int turn_off_mfa = 2132028762;
    public static final int turn_off_motion_sensor_msg;
    public static final int turn_off_motion_sensor_title;
    public static final int turn_off_notifications_tips = 2132028765;
    public static final int turn_off_subtitle = 2132028766;
    public static final int turn_off_two_step_verification = 2132028767;
    /**
     * subtile is spelled as it stands. The field is distinct from
     * turn_on_two_step_verification_subtitle, 2132028783.
     */
    public static final int turn_off_two_step_verification_subtile = 2132028768;
    public static final int turn_off_vpn_hint = 2132028769;
    public static final int turn_on;
    public static final int turn_on_ai_detection = 2132028771;
    public static final int turn_on_anyway = 2132028772;
    public static final int turn_on_detect_person_msg;
    public static final int turn_on_light_sensor_to_attractive_alert;
    public static final int turn_on_mfa = 2132028775;
    public static final int turn_on_mfa_guide_title = 2132028776;
    public static final int turn_on_mfa_subtitle_1 = 2132028777;
    public static final int turn_on_mfa_subtitle_2 = 2132028778;
    public static final int turn_on_motion_light_sensor_to_attractive_alert;
    public static final int turn_on_motion_sensor_to_attractive_alert;
    public static final int turn_on_to_receive_notifications_about_your_tapo_devices = 2132028781;
    public static final int turn_on_two_step_verification = 2132028782;
    public static final int turn_on_two_step_verification_subtitle = 2132028783;
    public static final int turn_smart_plug = 2132028784;
    public static final int tv_activity_zone_hint = 2132028785;
    public static final int tv_ifttt = 2132028786;
    public static final int tv_person_detection_hint = 2132028787;
    public static final int tv_person_detection_seekbar_hint = 2132028788;
    public static final int tv_person_detection_seekbar_title = 2132028789;
    public static final int two_g_manual_setup_label;
    public static final int two_gang = 2132028791;
    /**
     * two_many_code_request_in_24_hours is the name as it stands. Renaming it changes every
     * reference to it.
     */
    public static final int two_many_code_request_in_24_hours = 2132028792;
    public static final int two_outlet = 2132028793;
    public static final int two_outlets = 2132028794;
    public static final int two_step_update_app = 2132028795;
    public static final int two_step_update_app_hint = 2132028796;
    public static final int two_step_verification = 2132028797;
    public static final int two_step_verification_des = 2132028798;
    public static final int two_step_verification_description = 2132028799;
    /**
     * The tws entries form the wall-switch wiring guide. Most steps come as title and desc or
     * detail pairs, and several have no assigned value in this class.
     */
    public static final int tws_account_required_message = 2132028800;
    public static final int tws_attach_the_wallplate_detail = 2132028801;
    public static final int tws_attach_wallplates_desc;
    public static final int tws_attach_wallplates_detail = 2132028803;
    public static final int tws_attach_wallplates_title = 2132028804;
    public static final int tws_before_start_message = 2132028805;
    public static final int tws_before_start_title = 2132028806;
    public static final int tws_both_switches_uppercase = 2132028807;
    public static final int tws_check_light_message = 2132028808;
    public static final int tws_check_light_message_1 = 2132028809;
    public static final int tws_check_light_title = 2132028810;
    /**
     * Wi_Fi keeps its capital letters inside the name. Resource lookups by this name are
     * case-sensitive.
     */
    public static final int tws_checkyour_Wi_Fi_network_detail = 2132028811;
    public static final int tws_checkyour_Wi_Fi_network_title = 2132028812;
    public static final int tws_common_wire_found = 2132028813;
    public static final int tws_congratulations_detail = 2132028814;
    public static final int tws_connect_manually_message = 2132028815;
    public static final int tws_connect_manually_title = 2132028816;
    public static final int tws_connect_neutral_wire_with_nuts;
    public static final int tws_connect_to_wifi;
    public static final int tws_connect_wires_desc = 2132028819;
    public static final int tws_connect_wires_title;
    public static final int tws_connect_wires_with_nuts;
    public static final int tws_connect_wires_with_screws;
    public static final int tws_connected_message = 2132028823;
    public static final int tws_connected_title = 2132028824;
    public static final int tws_connecting_progress_message;
    public static final int tws_deadend_desc;
    public static final int tws_deadend_title = 2132028827;
    public static final int tws_disconnect_wire_desc = 2132028828;
    public static final int tws_disconnect_wire_title;
    public static final int tws_do_you_have_neutral_wires_desc = 2132028830;
    public static final int tws_do_you_have_neutral_wires_title = 2132028831;
    public static final int tws_double_check_wires_desc = 2132028832;
    public static final int tws_double_check_wires_title = 2132028833;
    public static final int tws_goodidea = 2132028834;
    public static final int tws_i_need_help;
    /**
     * tws_i_need_help and tws_i_need_help_uppercase are separate resources. Only the uppercase one
     * has an assigned value here, 2132028836.
     */
    public static final int tws_i_need_help_uppercase = 2132028836;
    public static final int tws_identify_switch_message = 2132028837;
    public static final int tws_identify_switch_title = 2132028838;
    public static final int tws_install_switch_desc = 2132028839;
    public static final int tws_install_switch_title = 2132028840;
    public static final int tws_label_common_wire_desc;
    public static final int tws_label_common_wire_title;
    public static final int tws_label_ground_wire_desc = 2132028843;
    public static final int tws_label_neutral_wire_desc = 2132028844;
    public static final int tws_label_neutral_wire_title = 2132028845;
    public static final int tws_label_the_common_wire_detail = 2132028846;
    public static final int tws_label_the_traveler_wires_detail = 2132028847;
    public static final int tws_label_traveler_wire_desc;
    public static final int tws_label_traveler_wire_title;
    public static final int tws_lets_finish_message = 2132028850;
    public static final int tws_lets_finish_title = 2132028851;
    public static final int tws_lets_start_message = 2132028852;
    public static final int tws_lets_start_subtext;
    public static final int tws_lets_start_title = 2132028854;
    public static final int tws_neither_have_neutrals;
    public static final int tws_not_blinking_amber_green = 2132028856;
    public static final int tws_one_down_one_to_go_detail;
    public static final int tws_one_down_one_to_go_title;
    public static final int tws_one_start_grouping_detail = 2132028859;
    public static final int tws_one_start_grouping_title = 2132028860;
    public static final int tws_one_switch_uppercase = 2132028861;
    public static final int tws_preconfigured_message1;
    public static final int tws_preconfigured_message2;
    /**
     * The safety info messages are numbered 1 to 4 with consecutive IDs, 2132028864 to 2132028867.
     * The screen title and title1 that follow have no assigned values.
     */
    public static final int tws_safety_info_message1 = 2132028864;
    public static final int tws_safety_info_message2 = 2132028865;
    public static final int tws_safety_info_message3 = 2132028866;
    public static final int tws_safety_info_message4 = 2132028867;
    public static final int tws_safety_info_screen_title;
    public static final int tws_safety_info_title1;
}

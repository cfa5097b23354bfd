package app.resources3;

// String resource IDs.
public abstract class StringIds {
    /**
     * Each initialized field here is a compile-time constant, so code that reads it gets the
     * number copied in when it is compiled. Changing a value here has no effect on such callers
     * until they are compiled again.
     */
    public static final int smart_plug_prefix = 2132027053;
    public static final int smart_room_thermostat = 2132027077;
    public static final int smart_running_shortcut = 2132027187;
    public static final int smart_scene_recommend = 2132027188;
    public static final int smart_sensor = 2132027189;
    public static final int smart_sensors = 2132027211;
    public static final int smart_shortcut;
    /**
     * The steps between neighbours differ. From 2132027211 to this value the step is 4, while each
     * of the next several fields is exactly one above the previous. Any arithmetic over the
     * sequence would only hold within some stretches.
     */
    public static final int smart_shortcut_action_title = 2132027215;
    public static final int smart_shortcut_delete_button = 2132027216;
    public static final int smart_shortcut_empty_add_button = 2132027217;
    public static final int smart_shortcut_empty_tips = 2132027218;
    public static final int smart_shortcut_icon = 2132027219;
    public static final int smart_shortcut_name = 2132027220;
    public static final int smart_sort = 2132027221;
    public static final int smart_sort_cloud_video_classify_intro = 2132027222;
    public static final int smart_switch = 2132027224;
    public static final int smart_switch_ble = 2132027225;
    public static final int smart_switch_wifi = 2132027248;
    public static final int smart_switches = 2132027250;
    public static final int smart_template_apply = 2132027252;
    /**
     * The numbered and suffixed names are separate entries with their own values, for example
     * 2132027253 and 2132027254 for the "_1" and "_1_V2" pair. Picking one name or the other
     * selects a different resource, not a variant of the same one.
     */
    public static final int smart_template_descrip_1 = 2132027253;
    public static final int smart_template_descrip_1_V2 = 2132027254;
    public static final int smart_template_descrip_2 = 2132027255;
    public static final int smart_template_descrip_3 = 2132027256;
    public static final int smart_template_descrip_4 = 2132027257;
    public static final int smart_template_descrip_5 = 2132027258;
    public static final int smart_template_name_1 = 2132027259;
    public static final int smart_template_name_2 = 2132027260;
    public static final int smart_template_name_3 = 2132027261;
    public static final int smart_template_name_4 = 2132027262;
    public static final int smart_template_name_5 = 2132027263;
    public static final int smart_template_tab_title = 2132027264;
    public static final int smart_template_title_1 = 2132027265;
    public static final int smart_template_title_2 = 2132027266;
    public static final int smart_template_title_3 = 2132027267;
    public static final int smart_thermostat = 2132027268;
    public static final int smart_thermostats = 2132027269;
    public static final int smart_trigger_alarm_triggered = 2132027270;
    public static final int smart_trigger_all_conditions_met_impossible_hint = 2132027271;
    public static final int smart_trigger_camera_area_intrusion_detected = 2132027272;
    public static final int smart_trigger_camera_baby_crying_detected = 2132027273;
    public static final int smart_trigger_camera_camera_alarm_detected = 2132027274;
    public static final int smart_trigger_camera_camera_bark_detected = 2132027275;
    public static final int smart_trigger_camera_camera_glass_detected = 2132027276;
    public static final int smart_trigger_camera_camera_meow_detected = 2132027277;
    public static final int smart_trigger_camera_camera_pet_detected = 2132027278;
    public static final int smart_trigger_camera_camera_tampering_detected = 2132027279;
    public static final int smart_trigger_camera_camera_vehicle_detected = 2132027280;
    public static final int smart_trigger_camera_line_crossing_detected = 2132027281;
    public static final int smart_trigger_close = 2132027282;
    public static final int smart_trigger_closes = 2132027283;
    public static final int smart_trigger_deliver_package_detected = 2132027284;
    public static final int smart_trigger_detects = 2132027285;
    public static final int smart_trigger_double_press = 2132027286;
    public static final int smart_trigger_double_tap = 2132027287;
    public static final int smart_trigger_double_tap_switch = 2132027288;
    public static final int smart_trigger_humidity_below = 2132027289;
    public static final int smart_trigger_humidity_below_desc = 2132027290;
    public static final int smart_trigger_humidity_over = 2132027291;
    public static final int smart_trigger_humidity_over_desc = 2132027292;
    public static final int smart_trigger_input_temperature_hint = 2132027293;
    public static final int smart_trigger_inside_temperature_above = 2132027294;
    public static final int smart_trigger_inside_temperature_above_desc = 2132027295;
    public static final int smart_trigger_inside_temperature_below = 2132027296;
    public static final int smart_trigger_inside_temperature_below_desc = 2132027297;
    public static final int smart_trigger_keep_open_one_minute = 2132027298;
    public static final int smart_trigger_keep_open_one_minute_v2 = 2132027299;
    public static final int smart_trigger_motion_detected = 2132027300;
    public static final int smart_trigger_open = 2132027301;
    public static final int smart_trigger_open_window_detected = 2132027302;
    public static final int smart_trigger_opens = 2132027303;
    public static final int smart_trigger_press_and_hold = 2132027304;
    public static final int smart_trigger_ring_triggered = 2132027305;
    public static final int smart_trigger_rotate_anticlockwise = 2132027306;
    public static final int smart_trigger_rotate_anticlockwise_full_title = 2132027307;
    public static final int smart_trigger_rotate_clockwise = 2132027308;
    public static final int smart_trigger_rotate_clockwise_full_title = 2132027309;
    public static final int smart_trigger_single_press = 2132027310;
    public static final int smart_trigger_single_tap = 2132027311;
    public static final int smart_trigger_single_tap_switch = 2132027312;
    public static final int smart_trigger_tasks_delay_none_tips = 2132027313;
    public static final int smart_trigger_tasks_delay_tips = 2132027314;
    public static final int smart_trigger_temperature_below = 2132027315;
    public static final int smart_trigger_temperature_below_desc = 2132027316;
    public static final int smart_trigger_temperature_over = 2132027317;
    public static final int smart_trigger_temperature_over_desc = 2132027318;
    public static final int smart_trigger_when_it_detects_title = 2132027319;
    public static final int smart_view_automation = 2132027323;
    public static final int smart_view_shortcut = 2132027324;
    public static final int smart_white_light = 2132027326;
    public static final int smartwatch_or_headphone_config = 2132027327;
    public static final int smoke_alarm_detection_description = 2132027328;
    public static final int smooth_transition = 2132027329;
    public static final int soft_white = 2132027331;
    public static final int some_cameras_fail_to_set = 2132027332;
    public static final int some_cameras_set_away_mode = 2132027333;
    public static final int some_cameras_set_home_mode = 2132027334;
    public static final int space_add_room = 2132027336;
    public static final int space_add_room_mipmap_icon = 2132027337;
    public static final int space_custom_mipmap_icon = 2132027338;
    public static final int speaker_recommend_hint = 2132027339;
    public static final int special_feature = 2132027340;
    public static final int speed_level = 2132027341;
    public static final int spot = 2132027342;
    public static final int spot_activity_zone_description = 2132027343;
    public static final int spotlight = 2132027344;
    public static final int spotlight_brightness_tips = 2132027345;
    public static final int spotlight_brightness_title = 2132027346;
    /**
     * The step before this entry is 28, from 2132027346 to 2132027374. A neighbouring name is not
     * a reliable guide to a value, so read each value from its own field.
     */
    public static final int srl_component_falsify = 2132027374;
    public static final int srl_content_empty = 2132027375;
    public static final int standard_mode = 2132027376;
    public static final int star_light_night_vision_mode_description = 2132027377;
    public static final int starlight_infrared_mode = 2132027378;
    public static final int starlight_mode_description = 2132027379;
    public static final int start = 2132027380;
    public static final int start_a_plan = 2132027381;
    public static final int start_date = 2132027383;
    public static final int state_connection_mark = 2132027384;
    /**
     * Here the step is 16, from 2132027384 to 2132027400. Gaps of different sizes appear
     * throughout the file.
     */
    public static final int status_bar_notification_info_overflow = 2132027400;
    public static final int status_off = 2132027401;
    public static final int status_on = 2132027402;
    public static final int sth_used = 2132027403;
    public static final int stop = 2132027404;
    public static final int storage_used = 2132027406;
    public static final int str_flood_light_auto_light_hint = 2132027407;
    public static final int str_time_conflict = 2132027408;
    public static final int str_time_conflict_message = 2132027409;
    public static final int strip = 2132027410;
    public static final int sub_camera_doorbell_sd_card_via_hub_hint = 2132027411;
    public static final int sub_camera_sd_card_via_hub_hint = 2132027412;
    public static final int sub_camera_switch_hub_description = 2132027413;
    public static final int sub_device_update_hub_to_enjoy_all_features_hint = 2132027415;
    public static final int sub_device_update_hub_to_enjoy_all_features_hint_V2 = 2132027416;
    public static final int sub_page_iot_detail_connect_type_bluetooth = 2132027417;
    public static final int subg_button_enable_pair_mode_hint = 2132027418;
    public static final int subg_button_enable_pair_mode_hint_V2 = 2132027419;
    public static final int subg_button_no_found_reset_hint = 2132027420;
    public static final int subg_button_no_found_reset_hint_V2 = 2132027421;
    public static final int subg_jamming_signal_strength = 2132027422;
    public static final int subg_obd_update_failed_remind_restart_hint = 2132027423;
    public static final int subg_onboarding_make_sure_battery_power_enough = 2132027424;
    public static final int subg_onboarding_make_sure_hub_closer_to_device = 2132027425;
    public static final int subg_onboarding_make_sure_hub_led_or_sync = 2132027426;
    public static final int subg_qs_check_batteries_installed_btn = 2132027427;
    public static final int subg_qs_check_connection_icon_blinking = 2132027428;
    public static final int subg_qs_check_led_first_time_tip = 2132027429;
    public static final int subg_qs_check_led_sub_title = 2132027430;
    public static final int subg_qs_check_led_title = 2132027431;
    public static final int subg_qs_check_pairing_btn_next = 2132027432;
    public static final int subg_qs_check_status_btn_next = 2132027433;
    public static final int subg_qs_check_status_led = 2132027434;
    public static final int subg_qs_check_status_led_V2 = 2132027435;
    public static final int subg_qs_check_status_led_V3 = 2132027436;
    public static final int subg_qs_choose_hub = 2132027437;
    public static final int subg_qs_confirm_led_status = 2132027438;
    public static final int subg_qs_connect_fail = 2132027439;
    public static final int subg_qs_connect_to_hub = 2132027440;
    public static final int subg_qs_connected_success = 2132027441;
    public static final int subg_qs_continue_add_device = 2132027442;
    public static final int subg_qs_enable_pairing_mode = 2132027443;
    public static final int subg_qs_enable_pairing_mode_hint_switch = 2132027444;
    public static final int subg_qs_enter_pairing_mode = 2132027445;
    public static final int subg_qs_firmware_continue_use_and_update_later = 2132027446;
    public static final int subg_qs_firmware_firmware_installed_later_hint = 2132027447;
    public static final int subg_qs_firmware_low_battery_hint = 2132027448;
    public static final int subg_qs_firmware_ready_to_go = 2132027449;
    public static final int subg_qs_guide_first_hint = 2132027450;
    public static final int subg_qs_hub_empty_hint = 2132027451;
    public static final int subg_qs_hub_empty_title = 2132027452;
    public static final int subg_qs_hub_not_support_hint = 2132027453;
    public static final int subg_qs_hub_reach_max_devices = 2132027454;
    public static final int subg_qs_inherit_info_hint = 2132027455;
    public static final int subg_qs_install_battery_hint_t315 = 2132027456;
    public static final int subg_qs_led_is_not_blinking = 2132027457;
    public static final int subg_qs_led_is_off = 2132027458;
    public static final int subg_qs_led_is_still_off = 2132027459;
    public static final int subg_qs_led_off_note_1 = 2132027460;
    public static final int subg_qs_led_off_note_2 = 2132027461;
    public static final int subg_qs_led_off_note_insert_battery_back = 2132027462;
    public static final int subg_qs_need_help_tip_battery_charged = 2132027463;
    public static final int subg_qs_need_help_tip_one_battery_charged = 2132027464;
    public static final int subg_qs_no_found_battery_and_tab = 2132027465;
    public static final int subg_qs_no_found_ensure_hub_led_blink_blue = 2132027466;
    public static final int subg_qs_no_found_ensure_hub_online = 2132027467;
    public static final int subg_qs_no_found_move_closer_to_hub = 2132027468;
    public static final int subg_qs_no_found_reset_and_try = 2132027469;
    public static final int subg_qs_no_found_reset_hint = 2132027470;
    public static final int subg_qs_no_found_reset_hint_V2 = 2132027471;
    public static final int subg_qs_offline_device;
    /**
     * Because every initialized value is a distinct constant expression, these fields may serve as
     * case labels in a switch. Two fields with the same value would make such a switch fail to
     * compile, so each value must stay unique.
     */
    public static final int subg_qs_pairing_mode_guide_title = 2132027473;
    public static final int subg_qs_power_up_device_hint_s200b = 2132027474;
    public static final int subg_qs_power_up_device_hint_switch = 2132027475;
    public static final int subg_qs_power_up_device_hint_t100 = 2132027476;
    public static final int subg_qs_power_up_device_hint_t110 = 2132027477;
    public static final int subg_qs_power_up_device_hint_t110_V2 = 2132027478;
    public static final int subg_qs_press_reset_button_hint = 2132027479;
    public static final int subg_qs_remove_cover = 2132027480;
    public static final int subg_qs_remove_cover_hint_s200b = 2132027481;
    public static final int subg_qs_remove_cover_hint_switch = 2132027482;
    public static final int subg_qs_remove_cover_hint_t100 = 2132027483;
    public static final int subg_qs_remove_cover_hint_t110 = 2132027484;
    public static final int subg_qs_remove_cover_t100_a = 2132027485;
    public static final int subg_qs_remove_cover_t100_b = 2132027486;
    public static final int subg_qs_remove_cover_t100_c = 2132027487;
    public static final int subg_qs_remove_cover_t110 = 2132027488;
    public static final int subg_qs_remove_cover_the_cover = 2132027489;
    public static final int subg_qs_remove_cover_the_faceplate = 2132027490;
    public static final int subg_qs_remove_cover_the_lid = 2132027491;
    public static final int subg_qs_reset_device = 2132027492;
    public static final int subg_qs_reset_s200b_a = 2132027493;
    public static final int subg_qs_reset_s200b_b = 2132027494;
    public static final int subg_qs_reset_s200b_b_V2 = 2132027495;
    public static final int subg_qs_reset_s200b_c = 2132027496;
    public static final int subg_qs_reset_t100 = 2132027497;
    public static final int subg_qs_reset_t110 = 2132027498;
    public static final int subg_qs_reset_t300 = 2132027499;
    public static final int subg_qs_shared_hubs_no_permission_hint = 2132027500;
    public static final int subg_qs_update_hub_before_setup = 2132027501;
    public static final int subg_restart_guide_insert_button_battery_back = 2132027502;
    public static final int subg_restart_guide_insert_two_batteries_back = 2132027503;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off = 2132027504;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_switch = 2132027505;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t110 = 2132027506;
    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t300 = 2132027507;
    public static final int subg_restart_guide_replace_cover_back_t300 = 2132027508;
    public static final int subg_signal_strength_none_hint = 2132027509;
    /**
     * Fields are ordered by name, and the values follow the same ascending order. Keeping both
     * orders in step lets a reader tell at once whether a name and value pair looks misplaced.
     */
    public static final int submit = 2132027510;
    public static final int subscribe_description = 2132027511;
    public static final int subscription_has_expired = 2132027512;
    public static final int subscription_will_expired = 2132027513;
    public static final int suggest_adjust_the_dimming_first = 2132027514;
    public static final int summer = 2132027525;
    public static final int summer_winter_divide = 2132027526;
    public static final int sunrise = 2132027528;
    public static final int sunrise_offset = 2132027529;
    public static final int sunrise_sunset_base_on = 2132027530;
    public static final int sunset = 2132027531;
    public static final int sunset_offset = 2132027532;
    public static final int switch_check_battery_charged = 2132027534;
    public static final int switch_check_battery_end = 2132027535;
    public static final int switch_delay_off_desc = 2132027536;
    public static final int switch_delay_off_desc_v2 = 2132027537;
    public static final int switch_delay_off_title = 2132027538;
    public static final int switch_delay_off_title_v2 = 2132027539;
    public static final int switch_double_click_disable_remind = 2132027540;
    public static final int switch_double_click_hint = 2132027541;
    public static final int switch_double_click_hint_V2 = 2132027542;
    public static final int switch_how_to_replace_battery = 2132027543;
    public static final int switch_hub = 2132027545;
    public static final int switch_install_guide_before_start_tip_1 = 2132027546;
    public static final int switch_install_guide_before_start_tip_2 = 2132027547;
    public static final int switch_install_guide_before_start_tip_3 = 2132027548;
    public static final int switch_install_guide_hot_line = 2132027549;
    public static final int switch_install_guide_tip1 = 2132027550;
    public static final int switch_install_guide_tip2 = 2132027551;
    public static final int switch_install_guide_tip3 = 2132027552;
    public static final int switch_install_guide_tip4_S210 = 2132027553;
    public static final int switch_install_guide_tip4_S220 = 2132027554;
    public static final int switch_install_guide_tip5 = 2132027555;
    public static final int switch_install_guide_tip6 = 2132027556;
    public static final int switch_install_guide_tip7 = 2132027557;
    public static final int switch_install_guide_title = 2132027558;
    public static final int switch_install_guide_turn_off_power_red_part = 2132027559;
    public static final int switch_led_auto_off_text = 2132027562;
    public static final int switch_low_battery = 2132027563;
    public static final int switch_offline_make_sure_battery_insert_correctly = 2132027572;
    public static final int switch_offline_trigger_device_by_single_tap = 2132027573;
    public static final int switch_param = 2132027586;
    public static final int switch_power_up = 2132027587;
    public static final int switch_power_up_device_hint = 2132027588;
    public static final int switch_qs_avatar_title = 2132027589;
    public static final int switch_qs_guide_desc_left = 2132027590;
    public static final int switch_qs_guide_desc_right = 2132027591;
    public static final int switch_qs_guide_desc_right_v2 = 2132027592;
    public static final int switch_qs_guide_title = 2132027593;
    public static final int switch_qs_left_button = 2132027594;
    public static final int switch_qs_name_title = 2132027595;
    public static final int switch_qs_right_button = 2132027596;
    public static final int switch_remind_replace_battery = 2132027597;
    public static final int switch_remove_button_no_longer_tip = 2132027598;
    public static final int switch_remove_cover_and_press_reset = 2132027599;
    public static final int switch_remove_cover_and_press_reset_V2 = 2132027600;
    public static final int switch_replace_battery_guide1 = 2132027601;
    public static final int switch_replace_battery_guide1_V2 = 2132027602;
    public static final int switch_replace_battery_guide2 = 2132027603;
    public static final int switch_replace_battery_guide3 = 2132027604;
    public static final int switch_replace_battery_guide4 = 2132027605;
    public static final int switch_reset_and_set_up_again = 2132027606;
    public static final int switch_temperature_unit_tips = 2132027613;
    public static final int sync_bill_settings_to_all_plugs = 2132027616;
    public static final int sync_complete = 2132027617;
    public static final int sync_failed = 2132027618;
    public static final int sync_failed_operation_detail = 2132027619;
    public static final int sync_location_button_text = 2132027620;
    public static final int sync_location_dialog_text = 2132027621;
    public static final int sync_location_dialog_title = 2132027622;
    public static final int sync_location_subtext = 2132027623;
    public static final int sync_smart_control = 2132027624;
    public static final int sync_smart_control_subtitle = 2132027625;
    public static final int sync_smart_control_subtitle_note = 2132027626;
    public static final int sync_to_plugs_already_configured = 2132027628;
    public static final int sync_to_sound_adjustable_tempo_intro = 2132027629;
    public static final int synchronous = 2132027630;
    public static final int synchronous_mode = 2132027631;
    public static final int syncing = 2132027632;
    public static final int syncing_process = 2132027633;
    public static final int system = 2132027634;
    public static final int system_notifications = 2132027635;
    /**
     * Names may begin with a letter followed by digits, as this one does. Such a name is used as
     * it stands and says nothing here about what it refers to.
     */
    public static final int t310_offline_troubleshooting_reset_hint_1 = 2132027636;
    public static final int t315_placement_guide_before_start = 2132027637;
    public static final int t315_placement_guide_option_1 = 2132027638;
    public static final int t315_placement_guide_option_2 = 2132027639;
    public static final int t315_placement_guide_option_3_b = 2132027640;
    public static final int t315_replace_battery_step_1 = 2132027641;
    public static final int t315_reset = 2132027642;
    public static final int t315_restart_step_1 = 2132027643;
    public static final int t315_restart_step_2 = 2132027644;
    public static final int tag_current_device = 2132027645;
    public static final int talk_back_play_sound = 2132027646;
    public static final int talk_back_sound_playing = 2132027647;
    /**
     * Digits inside a name are part of the identifier only. This field's value is 2132027648, and
     * nothing in that value is derived from the digits in its name.
     */
    public static final int talkback_1080_resolution = 2132027648;
    public static final int talkback_2k_resolution = 2132027649;
    public static final int talkback_702_resolution = 2132027650;
    public static final int talkback_action_adjust_step_size = 2132027651;
    public static final int talkback_action_schedule_detail = 2132027652;
    public static final int talkback_action_view_last_event = 2132027653;
    public static final int talkback_action_view_next_event = 2132027654;
    public static final int talkback_action_zoom_in_timeline = 2132027655;
    public static final int talkback_action_zoom_out_timeline = 2132027656;
    public static final int talkback_activate_to_collapse = 2132027657;
    public static final int talkback_activate_to_delete_matter = 2132027658;
    public static final int talkback_activate_to_edit = 2132027659;
    public static final int talkback_activate_to_expand = 2132027660;
    public static final int talkback_activate_to_play_sound_through_device = 2132027661;
    public static final int talkback_activate_to_save_qr_code = 2132027662;
    public static final int talkback_active_hide_month = 2132027663;
    public static final int talkback_active_show_month = 2132027664;
    public static final int talkback_add_device_group = 2132027665;
    public static final int talkback_add_home = 2132027666;
    public static final int talkback_add_schedule = 2132027667;
    public static final int talkback_add_smart_action = 2132027668;
    public static final int talkback_announce_current_step_size = 2132027669;
    public static final int talkback_announce_current_timeline_scale = 2132027670;
    public static final int talkback_announce_dragging_to_adjust_the_playback_time = 2132027671;
    public static final int talkback_announce_zoomed_in_to = 2132027672;
    public static final int talkback_announce_zoomed_out_to = 2132027673;
    public static final int talkback_away_mode_sunrise = 2132027674;
    public static final int talkback_away_mode_sunset = 2132027675;
    public static final int talkback_axis_description = 2132027676;
    public static final int talkback_back_previous_page = 2132027677;
    public static final int talkback_back_previous_page_save = 2132027678;
    public static final int talkback_brightness = 2132027679;
    public static final int talkback_brightness_quick_edit = 2132027680;
    public static final int talkback_brightness_quick_setting = 2132027681;
    public static final int talkback_brightness_value = 2132027682;
    public static final int talkback_change_home = 2132027683;
    public static final int talkback_check_runtime = 2132027684;
    public static final int talkback_check_usage = 2132027685;
    public static final int talkback_clear_history = 2132027686;
    public static final int talkback_clear_input = 2132027687;
    public static final int talkback_collapsed = 2132027688;
    /**
     * This is the last and highest value shown, 2132027689. Its offset from the first field is
     * 636, since 2132027689 minus 2132027053 equals 636.
     */
    public static final int talkback_current_row_index = 2132027689;
}

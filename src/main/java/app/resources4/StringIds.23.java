package app.resources4;

/**
 * Holds integer identifiers for string resources, one constant per string name, sorted
 * alphabetically by name. Each constant is only a lookup key for a resource table, never text or a
 * count, so arithmetic or ordering on the values means nothing. The class is abstract and has only
 * static members, so it is used only through its constants. Renaming a constant breaks every
 * caller that names it, while the number is what the resource lookup relies on.
 */
public abstract class StringIds {
    /**
     * Fields with a literal initializer are compile-time constants under Java rules. Code that
     * reads them gets the number copied in when it is compiled, so changing a value here affects
     * other classes only after they are recompiled. Within this block the literals rise by exactly
     * one per line in name order. For example, 2132026451 is followed by 2132026452 and then
     * 2132026453. A new or moved entry therefore changes which number a name maps to.
     */
    public static final int setting_set_crossing_line = 2132026451;
    public static final int setting_set_crossing_line_tip = 2132026452;
    public static final int setting_set_schedules_tip = 2132026453;
    public static final int setting_setup_set_device_name_title = 2132026454;
    public static final int setting_signal_strength = 2132026455;
    public static final int setting_ssid = 2132026456;
    public static final int setting_storage_lack = 2132026457;
    public static final int setting_storage_lack_message = 2132026458;
    public static final int setting_storage_not_enough_storage = 2132026459;
    public static final int setting_storage_unformatted = 2132026460;
    public static final int setting_storage_unformatted_tips = 2132026461;
    public static final int setting_storage_unidentified = 2132026462;
    public static final int setting_storage_unidentified_message = 2132026463;
    public static final int setting_switch = 2132026464;
    public static final int setting_username = 2132026465;
    public static final int setting_video_pet = 2132026466;
    public static final int setting_video_tampering = 2132026467;
    public static final int setting_video_tampering_tip = 2132026468;
    public static final int setting_video_tampering_tip2 = 2132026469;
    public static final int setting_video_vehicle = 2132026470;
    /**
     * This field has no initializer, so it is a blank static final and not a compile-time
     * constant. Java requires it to be assigned exactly once while the class is initialized.
     * Callers read the field at run time instead of having a number copied in, and it cannot
     * appear where a constant expression is required, such as a switch case label.
     */
    public static final int setting_your_network;
    public static final int settings_sync_location_popup_navigationbar_settings_sync_location_uppercase_auto = 2132026472;
    public static final int settings_sync_to_group_device_success = 2132026473;
    public static final int settings_text_all_caps = 2132026474;
    public static final int setup_apply_settings_desc = 2132026475;
    public static final int setup_apply_success_desc = 2132026476;
    public static final int setup_change_pass_desc = 2132026477;
    public static final int setup_change_password;
    public static final int setup_check_led_blinking_white = 2132026479;
    public static final int setup_check_led_not_blinking_white = 2132026480;
    public static final int setup_code_countdown_pair_before_expire_hint = 2132026481;
    public static final int setup_code_failed_to_load = 2132026482;
    public static final int setup_code_is_updated_hint = 2132026483;
    /**
     * Here two neighbouring entries are both blank finals. The same rules apply to each one
     * separately: each is assigned exactly once during class initialization and read at run time.
     */
    public static final int setup_config_in_progress;
    public static final int setup_config_in_progress_title;
    public static final int setup_congrats = 2132026486;
    public static final int setup_connecting_device = 2132026487;
    public static final int setup_restarting_device = 2132026488;
    public static final int setup_robot_build_map_hint = 2132026489;
    public static final int setup_robot_install_guide_hint = 2132026490;
    public static final int setup_robot_install_guide_title = 2132026491;
    public static final int setup_robot_remove_strips_hint = 2132026492;
    public static final int setup_robot_remove_strips_title = 2132026493;
    public static final int setup_sending_info = 2132026494;
    /**
     * This starts a run of six blank finals that ends just before share_device_accept. The literal
     * numbering resumes at 2132026501 after a gap, so the literals alone still rise in name order.
     */
    public static final int setup_success_dual_band;
    public static final int setup_success_extend_2g;
    public static final int setup_success_extend_5g;
    public static final int setup_success_finish_without_2g;
    public static final int setup_success_finish_without_5g;
    public static final int setup_success_now_extended;
    /**
     * The literal numbering picks up again here after the blank entries above. 2132026494 on
     * setup_sending_info jumps to 2132026501, which leaves room for the six names in between.
     */
    public static final int share_device_accept = 2132026501;
    public static final int share_device_accepted_devices = 2132026502;
    public static final int share_device_available_devices = 2132026503;
    public static final int share_device_blacklist = 2132026504;
    public static final int share_device_blacklist_empty_content = 2132026505;
    public static final int share_device_blacklist_enter_receive_from = 2132026506;
    public static final int share_device_blacklist_enter_receive_from_v2 = 2132026507;
    public static final int share_device_blacklist_recent_inviter = 2132026508;
    public static final int share_device_decline = 2132026509;
    public static final int share_device_notification_multi = 2132026510;
    public static final int share_device_notification_single = 2132026511;
    public static final int share_device_share = 2132026512;
    public static final int share_device_share_add = 2132026513;
    public static final int share_device_share_cameras_follow_limit = 2132026514;
    public static final int share_device_share_device = 2132026515;
    public static final int share_device_share_device_clear = 2132026516;
    public static final int share_device_share_device_clear_all = 2132026517;
    public static final int share_device_share_device_delete = 2132026518;
    public static final int share_device_share_device_follow_limit = 2132026519;
    public static final int share_device_share_device_from = 2132026520;
    /**
     * This entry and the one above differ only in the suffix _V2. They are separate keys with
     * separate numbers, and choosing one over the other picks a different resource.
     */
    public static final int share_device_share_device_from_V2 = 2132026521;
    public static final int share_device_share_device_got_it = 2132026522;
    public static final int share_device_share_device_limit = 2132026523;
    public static final int share_device_share_device_limit_camera = 2132026524;
    public static final int share_device_share_device_limit_new = 2132026525;
    public static final int share_device_share_device_manage_share = 2132026526;
    public static final int share_device_share_device_my = 2132026527;
    public static final int share_device_share_device_need_help = 2132026528;
    public static final int share_device_share_device_no_cloud = 2132026529;
    public static final int share_device_share_device_no_longer = 2132026530;
    public static final int share_device_share_device_no_longer_hub = 2132026531;
    public static final int share_device_share_device_no_title = 2132026532;
    public static final int share_device_share_device_other = 2132026533;
    public static final int share_device_share_device_others = 2132026534;
    public static final int share_device_share_device_others_users = 2132026535;
    public static final int share_device_share_device_others_yet = 2132026536;
    public static final int share_device_share_device_share_fail = 2132026537;
    public static final int share_device_share_device_share_failed = 2132026538;
    public static final int share_device_share_device_stop = 2132026539;
    public static final int share_device_share_device_tap = 2132026540;
    public static final int share_device_share_device_title = 2132026541;
    public static final int share_device_share_device_title_deletes = 2132026542;
    public static final int share_device_share_device_title_deletes_with_3rd_party_services = 2132026543;
    public static final int share_device_share_device_title_user = 2132026544;
    public static final int share_device_share_device_title_user_with_3rd_party_services = 2132026545;
    public static final int share_device_share_device_unable_share = 2132026546;
    public static final int share_device_share_device_unable_share_check = 2132026547;
    public static final int share_device_share_device_user = 2132026548;
    public static final int share_device_share_device_users = 2132026549;
    public static final int share_device_share_device_with = 2132026550;
    public static final int share_device_share_devices = 2132026551;
    public static final int share_device_share_devices_cameras_follow_limit = 2132026552;
    public static final int share_device_share_devices_follow_limit = 2132026553;
    public static final int share_device_share_enter = 2132026554;
    /**
     * The _v2 suffix here is lowercase, unlike _V2 earlier in this group. Names are case-sensitive
     * in Java, so callers must match each spelling exactly.
     */
    public static final int share_device_share_enter_v2 = 2132026555;
    public static final int share_device_share_from = 2132026556;
    public static final int share_device_share_with = 2132026557;
    public static final int share_device_troubleshooting = 2132026558;
    public static final int share_device_troubleshooting_guide_reset_device_tips = 2132026559;
    /**
     * This starts two adjacent blank finals. Their numbers come from class initialization rather
     * than from a literal, so they cannot be used as constant expressions.
     */
    public static final int share_sheet_title;
    public static final int share_video_clip_no_longer_available_text;
    public static final int shared = 2132026562;
    public static final int shortcuts_tag = 2132026563;
    public static final int show_last_3_month_data = 2132026564;
    public static final int show_more = 2132026565;
    public static final int show_pratrolling_text = 2132026566;
    public static final int show_target_temperature = 2132026567;
    public static final int side_sheet_accessibility_pane_title = 2132026568;
    public static final int side_sheet_behavior = 2132026569;
    public static final int signal_strong = 2132026570;
    public static final int signal_weak = 2132026571;
    public static final int signed_in_user = 2132026572;
    public static final int signup_use_email_already_reg = 2132026573;
    public static final int single_pole = 2132026574;
    public static final int singular_billing = 2132026575;
    public static final int singular_billing_tip = 2132026576;
    public static final int six_outlet = 2132026577;
    public static final int six_outlets = 2132026578;
    /**
     * This is a blank final whose name is a single common word. Any caller that needs it in a
     * switch label or an annotation value cannot use it, because it is not a compile-time
     * constant.
     */
    public static final int sleep;
    public static final int sleep_mode_subtitle = 2132026580;
    public static final int slf4android_email_extra_text = 2132026581;
    public static final int slf4android_email_subject = 2132026582;
    public static final int slowly_increase_the_lights_brightness_tips1 = 2132026583;
    public static final int slowly_increase_the_lights_brightness_tips2 = 2132026584;
    public static final int slowly_reduce_the_lights_brightness_tips1 = 2132026585;
    public static final int slowly_reduce_the_lights_brightness_tips2 = 2132026586;
    public static final int slowly_turn_the_light_on_off_to_reduce_the_strain_on_your_eyes = 2132026587;
    public static final int smart_action_add_action = 2132026588;
    public static final int smart_action_add_action_button = 2132026589;
    public static final int smart_action_add_action_text = 2132026590;
    public static final int smart_action_add_action_tips = 2132026591;
    public static final int smart_action_add_condition = 2132026592;
    public static final int smart_action_add_condition_example = 2132026593;
    public static final int smart_action_add_condition_limit_tip = 2132026594;
    public static final int smart_action_add_condition_met_all_tip = 2132026595;
    public static final int smart_action_add_device_button = 2132026596;
    /**
     * This blank final sits between literal entries numbered 2132026596 and 2132026598. The
     * literals on either side still keep the one-step, name-ordered sequence.
     */
    public static final int smart_action_add_limit_tip;
    public static final int smart_action_add_tasks = 2132026598;
    public static final int smart_action_add_tasks_choose_automation = 2132026599;
    public static final int smart_action_add_tasks_choose_shortcut = 2132026600;
    public static final int smart_action_add_tasks_control_devices = 2132026601;
    public static final int smart_action_add_tasks_control_devices_choose = 2132026602;
    public static final int smart_action_add_tasks_example = 2132026603;
    public static final int smart_action_add_tasks_no_automations = 2132026604;
    public static final int smart_action_add_tasks_no_devices = 2132026605;
    public static final int smart_action_add_tasks_no_shortcuts = 2132026606;
    public static final int smart_action_add_tasks_not_iot_device = 2132026607;
    public static final int smart_action_add_tasks_not_iot_device_coming_soon = 2132026608;
    public static final int smart_action_add_trigger = 2132026609;
    public static final int smart_action_alert_cam_needed_text = 2132026610;
    public static final int smart_action_alert_cam_needed_title = 2132026611;
    public static final int smart_action_alert_device_needed_text = 2132026612;
    public static final int smart_action_alert_device_needed_title = 2132026613;
    public static final int smart_action_alert_later = 2132026614;
    public static final int smart_action_alert_scene_needed_text = 2132026615;
    public static final int smart_action_alert_scene_needed_title = 2132026616;
    public static final int smart_action_alert_switch_needed_text = 2132026617;
    public static final int smart_action_alert_switch_needed_title = 2132026618;
    public static final int smart_action_all_devices_offline = 2132026619;
    /**
     * This blank final is followed by smart_action_auto_off_timer, which has a literal. Only the
     * blank one is resolved at run time, and the two names are independent keys.
     */
    public static final int smart_action_auto_off;
    public static final int smart_action_auto_off_timer = 2132026621;
    public static final int smart_action_auto_off_timer_uppercase = 2132026622;
    public static final int smart_action_camera_lighting_control_title = 2132026623;
    public static final int smart_action_choose_type_text = 2132026624;
    public static final int smart_action_coming_soon_text = 2132026625;
    public static final int smart_action_condition_fail_toast = 2132026626;
    public static final int smart_action_congrats_detail;
    public static final int smart_action_control_with_camera;
    public static final int smart_action_control_with_sensor;
    public static final int smart_action_control_with_switch = 2132026630;
    public static final int smart_action_corresponding_device;
    public static final int smart_action_create_a_smart_action = 2132026632;
    public static final int smart_action_create_account_button = 2132026633;
    public static final int smart_action_create_dialog_text = 2132026634;
    public static final int smart_action_custom_brightness = 2132026635;
    public static final int smart_action_custom_lighting = 2132026636;
    public static final int smart_action_decrease_brightness = 2132026637;
    public static final int smart_action_decrease_color_temp = 2132026638;
    public static final int smart_action_decrease_light_brightness = 2132026639;
    public static final int smart_action_delete_action = 2132026640;
    public static final int smart_action_delete_alert_content;
    public static final int smart_action_delete_automation = 2132026642;
    public static final int smart_action_delete_shortcut = 2132026643;
    public static final int smart_action_device_brightness;
    public static final int smart_action_device_brightness_task = 2132026645;
    public static final int smart_action_device_offline_and_unable_to_edit = 2132026646;
    public static final int smart_action_device_offline_and_unable_to_set = 2132026647;
    public static final int smart_action_device_turn_off;
    public static final int smart_action_device_turn_on;
    public static final int smart_action_device_turn_on_duration = 2132026650;
    public static final int smart_action_device_turn_on_off = 2132026651;
    public static final int smart_action_device_turn_on_off_device = 2132026652;
    public static final int smart_action_device_turn_on_off_hint = 2132026653;
    public static final int smart_action_diagram_camera = 2132026654;
    public static final int smart_action_disable = 2132026655;
    public static final int smart_action_disable_automation = 2132026656;
    public static final int smart_action_disable_protection_mode = 2132026657;
    public static final int smart_action_disable_target_track = 2132026658;
    public static final int smart_action_double_click_disabled = 2132026659;
    public static final int smart_action_edit_action = 2132026660;
    public static final int smart_action_edit_automation = 2132026661;
    public static final int smart_action_edit_shortcut = 2132026662;
    public static final int smart_action_effective_time = 2132026663;
    public static final int smart_action_empty_list_text = 2132026664;
    public static final int smart_action_empty_list_title = 2132026665;
    public static final int smart_action_enable = 2132026666;
    public static final int smart_action_enable_automation = 2132026667;
    public static final int smart_action_enable_automation2 = 2132026668;
    public static final int smart_action_enable_target_track = 2132026669;
    public static final int smart_action_error_enable = 2132026670;
    /**
     * This starts a run of nine consecutive blank finals that ends at smart_action_every_weekends.
     * None of them may appear in a constant expression, and each must be assigned exactly once
     * during class initialization.
     */
    public static final int smart_action_error_start_static_end_sunrise;
    public static final int smart_action_error_start_static_end_sunset;
    public static final int smart_action_error_start_sunrise_end_static;
    public static final int smart_action_error_start_sunset_end_static;
    public static final int smart_action_error_trigger_and_action_conflict_msg;
    public static final int smart_action_error_trigger_and_action_conflict_title;
    public static final int smart_action_every_day;
    public static final int smart_action_every_weekdays;
    public static final int smart_action_every_weekends;
    public static final int smart_action_execute = 2132026680;
    public static final int smart_action_execute_fail_summary = 2132026681;
    public static final int smart_action_execute_fail_title = 2132026682;
    public static final int smart_action_execute_shortcut = 2132026683;
    public static final int smart_action_group_no_devices = 2132026684;
    public static final int smart_action_group_not_exist = 2132026685;
    public static final int smart_action_has_been_deleted = 2132026686;
    public static final int smart_action_heating_to = 2132026687;
    public static final int smart_action_heating_to_v2 = 2132026688;
    public static final int smart_action_icon = 2132026689;
    public static final int smart_action_increase_brightness = 2132026690;
    public static final int smart_action_increase_color_temp = 2132026691;
    public static final int smart_action_increase_light_brightness = 2132026692;
    public static final int smart_action_invalid_actions = 2132026693;
    /**
     * These three blank finals are assigned during class initialization. The literal entries
     * around them continue from 2132026693 to 2132026697.
     */
    public static final int smart_action_label_name;
    public static final int smart_action_label_scene;
    public static final int smart_action_label_time;
    public static final int smart_action_lighting_control_title = 2132026697;
    public static final int smart_action_lighting_effect_update_hint = 2132026698;
    public static final int smart_action_log_in_button = 2132026699;
    public static final int smart_action_mins;
    public static final int smart_action_motion_sensing = 2132026701;
    public static final int smart_action_motion_sensing_create_auto_off = 2132026702;
    public static final int smart_action_motion_sensing_create_plus_one_day;
    public static final int smart_action_motion_sensing_create_time_window = 2132026704;
    public static final int smart_action_motion_sensing_edit_time_window_uppercase = 2132026705;
    public static final int smart_action_motion_sensing_time_picker_error_message;
    public static final int smart_action_mute_ring = 2132026707;
    public static final int smart_action_name_and_icon_title = 2132026708;
    public static final int smart_action_name_title_text = 2132026709;
    public static final int smart_action_need_log_in_text = 2132026710;
    public static final int smart_action_no_action_available = 2132026711;
    /**
     * This begins a group of alert title and content pairs that mixes literal entries with blank
     * finals. Callers that use the title and content of one pair together should take both from
     * the same name stem, because nothing here links the two numbers.
     */
    public static final int smart_action_no_cameras_alert_content;
    public static final int smart_action_no_cameras_alert_title;
    public static final int smart_action_no_device_available = 2132026714;
    public static final int smart_action_no_device_text = 2132026715;
    public static final int smart_action_no_devices_alert_content;
    public static final int smart_action_no_devices_alert_title;
    public static final int smart_action_no_scenes_alert_content;
    public static final int smart_action_no_scenes_alert_title;
    public static final int smart_action_no_sensors_alert_content;
    public static final int smart_action_no_sensors_alert_title;
    /**
     * Several names in this group contain the odd token sr20. It is part of each identifier as
     * written, and callers must spell it exactly.
     */
    public static final int smart_action_no_sr20_add_smart_home = 2132026722;
    public static final int smart_action_no_sr20_auto_off = 2132026723;
    public static final int smart_action_no_sr20_scene = 2132026724;
    public static final int smart_action_no_sr20_sensor = 2132026725;
    public static final int smart_action_no_sr20_text_msg = 2132026726;
    public static final int smart_action_none;
    public static final int smart_action_nothing_selected_empty_text;
    public static final int smart_action_off_after_minutes;
    public static final int smart_action_on_duration = 2132026730;
    public static final int smart_action_on_duration_v2 = 2132026731;
    public static final int smart_action_pan_and_tile_control_hint = 2132026732;
    public static final int smart_action_pan_and_tilt_control_title = 2132026733;
    public static final int smart_action_patrol_mode_not_set = 2132026734;
    public static final int smart_action_patrol_mode_setup_hint = 2132026735;
    public static final int smart_action_patrol_mode_unavailable = 2132026736;
    public static final int smart_action_quit_edit = 2132026737;
    public static final int smart_action_random_color = 2132026738;
    public static final int smart_action_reverse_floodlight = 2132026739;
    public static final int smart_action_reverse_on_off_status_hint = 2132026740;
    public static final int smart_action_reverse_patrol_mode = 2132026741;
    public static final int smart_action_reverse_patrol_mode_hint = 2132026742;
    public static final int smart_action_reverse_privacy_mode = 2132026743;
    public static final int smart_action_reverse_privacy_mode_hint = 2132026744;
    public static final int smart_action_reverse_target_track = 2132026745;
    public static final int smart_action_reverse_target_track_hint = 2132026746;
    public static final int smart_action_ring_sound_duration = 2132026747;
    public static final int smart_action_run = 2132026748;
    public static final int smart_action_run_automation = 2132026749;
    public static final int smart_action_run_shortcut = 2132026750;
    public static final int smart_action_schedule_scene = 2132026751;
    public static final int smart_action_schedule_scene_text;
    public static final int smart_action_select_device_or_group_title;
    public static final int smart_action_select_device_or_group_title_uppercase = 2132026754;
    public static final int smart_action_select_icon = 2132026755;
    public static final int smart_action_set_device_to_speed = 2132026756;
    public static final int smart_action_set_effect = 2132026757;
    /**
     * This starts a run of five blank finals covering the set_name entries. Each one is a separate
     * key, and their order in the source does not affect their values.
     */
    public static final int smart_action_set_name_rule;
    public static final int smart_action_set_name_sensor;
    public static final int smart_action_set_name_text1;
    public static final int smart_action_set_name_timer;
    public static final int smart_action_set_name_title;
    public static final int smart_action_set_temperature_to = 2132026763;
    public static final int smart_action_set_temperature_to_temp = 2132026764;
    public static final int smart_action_settings = 2132026765;
    public static final int smart_action_settings_auto_off_after;
    public static final int smart_action_settings_auto_off_after_uppercase = 2132026767;
    public static final int smart_action_settings_auto_off_delay;
    public static final int smart_action_settings_auto_off_detail = 2132026769;
    public static final int smart_action_settings_auto_off_timer = 2132026770;
    public static final int smart_action_settings_detail = 2132026771;
    /**
     * These three blank finals sit between literal entries 2132026771 and 2132026775. Each is
     * still assigned exactly once when the class is initialized.
     */
    public static final int smart_action_settings_minutes;
    public static final int smart_action_settings_select_device;
    public static final int smart_action_settings_sensor;
    public static final int smart_action_settings_sensor_detail = 2132026775;
    public static final int smart_action_settings_trigger_device_corresponding_device_detail = 2132026776;
    public static final int smart_action_settings_uppercase = 2132026777;
    public static final int smart_action_some_action_available = 2132026778;
    public static final int smart_action_some_actions_invalid = 2132026779;
    public static final int smart_action_some_device_available = 2132026780;
    public static final int smart_action_sound_an_alarm = 2132026781;
    public static final int smart_action_start_and_end_time = 2132026782;
    public static final int smart_action_stop_automation = 2132026783;
    public static final int smart_action_tapo_care_exclusive_hint = 2132026784;
    public static final int smart_action_tapo_care_not_applied_to_device_hint = 2132026785;
    public static final int smart_action_tapo_care_subscription_expired_hint = 2132026786;
    public static final int smart_action_tasks_delay_none_tips = 2132026787;
    public static final int smart_action_tasks_delay_tips = 2132026788;
    public static final int smart_action_then = 2132026789;
    public static final int smart_action_then_delay = 2132026790;
    public static final int smart_action_then_delay_minutes = 2132026791;
    public static final int smart_action_then_delay_minutes_v2 = 2132026792;
    public static final int smart_action_title_text = 2132026793;
    /**
     * The _uppercase variant on the next line has a literal while this base name does not. Only
     * the variant is a compile-time constant, so callers that need a constant expression can use
     * only that one.
     */
    public static final int smart_action_title_text_plural;
    public static final int smart_action_title_text_plural_uppercase = 2132026795;
    public static final int smart_action_too_many_actions_alert_content;
    public static final int smart_action_too_many_actions_alert_title;
    public static final int smart_action_too_many_scenes_alert_content = 2132026798;
    public static final int smart_action_too_many_scenes_alert_title = 2132026799;
    public static final int smart_action_trigger_an_alarm = 2132026800;
    public static final int smart_action_trigger_device = 2132026801;
    public static final int smart_action_trigger_device_description = 2132026802;
    public static final int smart_action_trigger_time = 2132026803;
    public static final int smart_action_trigger_time_description = 2132026804;
    public static final int smart_action_turn_off_device = 2132026805;
    public static final int smart_action_turn_off_light = 2132026806;
    public static final int smart_action_turn_off_patrol_mode = 2132026807;
    public static final int smart_action_turn_on_away_mode = 2132026808;
    public static final int smart_action_turn_on_device = 2132026809;
    public static final int smart_action_turn_on_hint = 2132026810;
    public static final int smart_action_turn_on_hint_v2 = 2132026811;
    public static final int smart_action_turn_on_home_mode = 2132026812;
    public static final int smart_action_turn_on_light = 2132026813;
    public static final int smart_action_turn_on_light_for_duration = 2132026814;
    public static final int smart_action_turn_on_off_light = 2132026815;
    public static final int smart_action_turn_on_patrol_mode = 2132026816;
    public static final int smart_action_turn_on_sleep_mode = 2132026817;
    public static final int smart_action_when = 2132026818;
    public static final int smart_action_when_all = 2132026819;
    public static final int smart_action_when_all_spinner = 2132026820;
    public static final int smart_action_when_any = 2132026821;
    public static final int smart_action_when_any_spinner = 2132026822;
    public static final int smart_action_with_tap = 2132026823;
    public static final int smart_action_with_tap_description = 2132026824;
    public static final int smart_apply_settings = 2132026825;
    public static final int smart_automation = 2132026826;
    public static final int smart_automation_delete_button = 2132026827;
    public static final int smart_automation_empty_add_button = 2132026828;
    public static final int smart_automation_empty_tips = 2132026829;
    public static final int smart_automation_name = 2132026830;
    /**
     * From here the list ends with a long run of blank finals, apart from the final entry. That
     * final entry has the literal 2132026840, which continues the literal sequence from 2132026830
     * with room for the nine names in between.
     */
    public static final int smart_ble_switch_qig_reset_smart_switch_msg;
    public static final int smart_bulb;
    public static final int smart_bulb_blink_text;
    public static final int smart_bulb_ftt_auto_white_message;
    public static final int smart_bulb_ftt_auto_white_title;
    public static final int smart_bulb_ftt_edit_shortcuts_message;
    public static final int smart_bulb_ftt_edit_shortcuts_title;
    public static final int smart_bulb_ftt_introducing_shortcuts_message;
    public static final int smart_bulb_ftt_introducing_shortcuts_title;
    public static final int smart_bulb_helpful_tip_dimmer_switches_desc = 2132026840;
}

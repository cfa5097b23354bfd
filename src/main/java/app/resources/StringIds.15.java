package app.resources;

/** String resource identifiers. */
public abstract class StringIds {
    /**
     * Each initialized field here is a compile-time constant, so Java copies its value into every
     * class that reads it. Changing a number takes effect in those classes only after they are
     * recompiled too. The values rise strictly in the same order as the names, with gaps between
     * some neighbours, so no two initialized fields in this block share a value.
     */
    public static final int set_group_location = 2132026344;
    public static final int set_group_name = 2132026345;
    public static final int set_guard_mode = 2132026346;
    public static final int set_lighting = 2132026347;
    public static final int set_sunrise_sunset_limit_same_network_tips = 2132026356;
    public static final int set_time = 2132026357;
    public static final int set_time_of_use = 2132026359;
    public static final int set_up_now = 2132026360;
    /**
     * The 50 Hz and 60 Hz ids sit next to each other, 2132026361 and 2132026362. Code that picks
     * one by offset from the first depends on that spacing staying at exactly one.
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
    public static final int setting_detection_only = 2132026384;
    public static final int setting_device_account_tips = 2132026385;
    /**
     * The _v2 ids are separate constants, not replacements. The older id, 2132026385, keeps its
     * own value, so switching a caller over means changing the reference it uses.
     */
    public static final int setting_device_account_tips_v2 = 2132026386;
    public static final int setting_device_control = 2132026387;
    public static final int setting_device_icon = 2132026388;
    public static final int setting_device_name = 2132026389;
    public static final int setting_device_password_tips = 2132026390;
    public static final int setting_device_setting = 2132026391;
    public static final int setting_enter_camera_password_tip = 2132026392;
    public static final int setting_firmware_version;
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
    /**
     * The three load-level ids run high, light, middle, from 2132026406 to 2132026408. That is
     * name order, not severity order, so they should not be treated as a graded range by offset.
     */
    public static final int setting_load_level_high = 2132026406;
    public static final int setting_load_level_light = 2132026407;
    public static final int setting_load_level_middle = 2132026408;
    public static final int setting_local_recording = 2132026409;
    public static final int setting_location = 2132026410;
    public static final int setting_loop_enable = 2132026411;
    public static final int setting_mac_address;
    public static final int setting_model = 2132026413;
    public static final int setting_model_info = 2132026414;
    public static final int setting_msg_notification_end_time = 2132026415;
    public static final int setting_msg_notification_start_time = 2132026416;
    /**
     * Between setting_msg_notification_start_time (2132026416) and setting_next (2132026425) the
     * values jump by 9. Arithmetic across neighbouring fields cannot assume consecutive numbers.
     */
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
    public static final int setting_set_crossing_line = 2132026451;
    public static final int setting_set_crossing_line_tip = 2132026452;
    public static final int setting_set_schedules_tip = 2132026453;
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
     * This id is 2132026473, while the entry before it is 2132026470. Gaps like this mean
     * neighbouring names are not always neighbouring numbers.
     */
    public static final int settings_sync_to_group_device_success = 2132026473;
    public static final int setup_check_led_blinking_white = 2132026479;
    public static final int setup_check_led_not_blinking_white = 2132026480;
    public static final int setup_code_countdown_pair_before_expire_hint = 2132026481;
    public static final int setup_code_failed_to_load = 2132026482;
    public static final int setup_code_is_updated_hint = 2132026483;
    public static final int setup_robot_build_map_hint = 2132026489;
    public static final int setup_robot_install_guide_hint = 2132026490;
    public static final int setup_robot_install_guide_title = 2132026491;
    public static final int setup_robot_remove_strips_hint = 2132026492;
    public static final int setup_robot_remove_strips_title = 2132026493;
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
     * The suffix here is an upper-case V, unlike the lower-case _v2 elsewhere. Java names are
     * case-sensitive, so callers must spell it exactly this way.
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
    /**
     * The plain variant and the _with_3rd_party_services variant are distinct ids, 2132026542 and
     * 2132026543. Choosing between them is a separate lookup, not a formatting flag.
     */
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
    public static final int share_device_share_enter_v2 = 2132026555;
    public static final int share_device_share_from = 2132026556;
    public static final int share_device_share_with = 2132026557;
    public static final int share_device_troubleshooting = 2132026558;
    public static final int share_device_troubleshooting_guide_reset_device_tips = 2132026559;
    public static final int shared = 2132026562;
    public static final int shortcuts_tag = 2132026563;
    public static final int show_last_3_month_data = 2132026564;
    public static final int show_more = 2132026565;
    public static final int show_pratrolling_text = 2132026566;
    public static final int side_sheet_accessibility_pane_title = 2132026568;
    public static final int side_sheet_behavior = 2132026569;
    public static final int signal_strong = 2132026570;
    public static final int signal_weak = 2132026571;
    public static final int signup_use_email_already_reg = 2132026573;
    public static final int single_pole = 2132026574;
    public static final int singular_billing = 2132026575;
    public static final int singular_billing_tip = 2132026576;
    /**
     * six_outlet and six_outlets are separate singular and plural entries (2132026577 and
     * 2132026578), not one quantity string. Any choice by count has to be made by the caller.
     */
    public static final int six_outlet = 2132026577;
    public static final int six_outlets = 2132026578;
    public static final int sleep_mode_subtitle = 2132026580;
    public static final int slowly_increase_the_lights_brightness_tips1 = 2132026583;
    public static final int slowly_increase_the_lights_brightness_tips2 = 2132026584;
    public static final int slowly_reduce_the_lights_brightness_tips1 = 2132026585;
    public static final int slowly_reduce_the_lights_brightness_tips2 = 2132026586;
    public static final int slowly_turn_the_light_on_off_to_reduce_the_strain_on_your_eyes = 2132026587;
    public static final int smart_action_add_action = 2132026588;
    public static final int smart_action_add_action_tips = 2132026591;
    public static final int smart_action_add_condition = 2132026592;
    public static final int smart_action_add_condition_example = 2132026593;
    public static final int smart_action_add_condition_limit_tip = 2132026594;
    public static final int smart_action_add_condition_met_all_tip = 2132026595;
    public static final int smart_action_add_limit_tip = 2132026597;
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
    public static final int smart_action_all_devices_offline = 2132026619;
    public static final int smart_action_camera_lighting_control_title = 2132026623;
    public static final int smart_action_condition_fail_toast = 2132026626;
    public static final int smart_action_custom_brightness = 2132026635;
    public static final int smart_action_custom_lighting = 2132026636;
    public static final int smart_action_decrease_brightness = 2132026637;
    public static final int smart_action_decrease_color_temp = 2132026638;
    public static final int smart_action_decrease_light_brightness = 2132026639;
    public static final int smart_action_delete_automation = 2132026642;
    public static final int smart_action_delete_shortcut = 2132026643;
    public static final int smart_action_device_brightness;
    public static final int smart_action_device_brightness_task = 2132026645;
    public static final int smart_action_device_offline_and_unable_to_edit = 2132026646;
    public static final int smart_action_device_offline_and_unable_to_set = 2132026647;
    public static final int smart_action_device_turn_off;
    public static final int smart_action_device_turn_on = 2132026649;
    public static final int smart_action_device_turn_on_duration = 2132026650;
    public static final int smart_action_device_turn_on_off = 2132026651;
    public static final int smart_action_device_turn_on_off_device = 2132026652;
    public static final int smart_action_device_turn_on_off_hint = 2132026653;
    public static final int smart_action_disable = 2132026655;
    public static final int smart_action_disable_automation = 2132026656;
    public static final int smart_action_disable_protection_mode = 2132026657;
    public static final int smart_action_disable_target_track = 2132026658;
    public static final int smart_action_double_click_disabled = 2132026659;
    public static final int smart_action_edit_automation = 2132026661;
    public static final int smart_action_edit_shortcut = 2132026662;
    public static final int smart_action_effective_time = 2132026663;
    public static final int smart_action_enable = 2132026666;
    public static final int smart_action_enable_automation = 2132026667;
    public static final int smart_action_enable_automation2 = 2132026668;
    public static final int smart_action_enable_target_track = 2132026669;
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
    public static final int smart_action_lighting_control_title = 2132026697;
    public static final int smart_action_lighting_effect_update_hint = 2132026698;
    public static final int smart_action_mute_ring = 2132026707;
    public static final int smart_action_name_and_icon_title = 2132026708;
    public static final int smart_action_no_action_available = 2132026711;
    public static final int smart_action_no_device_available = 2132026714;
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
    public static final int smart_action_select_icon = 2132026755;
    public static final int smart_action_set_device_to_speed = 2132026756;
    public static final int smart_action_set_effect = 2132026757;
    public static final int smart_action_set_temperature_to = 2132026763;
    public static final int smart_action_set_temperature_to_temp;
    public static final int smart_action_some_action_available = 2132026778;
    public static final int smart_action_some_actions_invalid = 2132026779;
    public static final int smart_action_some_device_available = 2132026780;
    public static final int smart_action_sound_an_alarm = 2132026781;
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
    /**
     * The all and any entries come in plain and _spinner forms, from 2132026819 to 2132026822. A
     * spinner label and its matching text are different ids and have to be kept in step by hand.
     */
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
    public static final int smart_bulb = 2132026832;
    /**
     * smart_button is 2132026879, 47 above smart_bulb at 2132026832. The ids in this block do not
     * grow in fixed steps.
     */
    public static final int smart_button = 2132026879;
    public static final int smart_buttons = 2132026880;
    public static final int smart_camera = 2132026881;
    public static final int smart_camera_detect = 2132026882;
    public static final int smart_camera_disable_alerts = 2132026883;
    public static final int smart_camera_disable_motion = 2132026884;
    public static final int smart_camera_disable_privacy = 2132026885;
    public static final int smart_camera_enable_alerts = 2132026886;
    public static final int smart_camera_enable_motion = 2132026887;
    public static final int smart_camera_enable_privacy = 2132026888;
    public static final int smart_camera_exit_privacy_mode = 2132026889;
    public static final int smart_camera_not_detect = 2132026890;
    public static final int smart_complete_running_shortcut = 2132026891;
    public static final int smart_condition_already_met = 2132026892;
    public static final int smart_condition_met_trigger_ask_exec_action_now = 2132026893;
    public static final int smart_control_effective_time_note = 2132026900;
    public static final int smart_create_smart_action = 2132026905;
    public static final int smart_dark_light_hint = 2132026906;
    public static final int smart_dark_light_message = 2132026907;
    public static final int smart_dark_light_night_vision = 2132026908;
    public static final int smart_dark_light_title = 2132026909;
    public static final int smart_device = 2132026911;
    public static final int smart_devices = 2132026919;
    public static final int smart_dimmer_ble = 2132026921;
    public static final int smart_dimmer_wifi = 2132026931;
    public static final int smart_doorbell = 2132026932;
    public static final int smart_doorbells = 2132026933;
    public static final int smart_edit_in_batch = 2132026934;
    public static final int smart_effect_time_tip = 2132026935;
    public static final int smart_effective_time_tip = 2132026936;
    public static final int smart_enable_auto_mode = 2132026937;
    public static final int smart_enable_auto_mode_of = 2132026938;
    public static final int smart_error_action_limit_reached = 2132026939;
}

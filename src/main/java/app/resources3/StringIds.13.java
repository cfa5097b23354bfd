package app.resources3;

/**
 * Holds int constants only and is never meant to be instantiated; abstract blocks direct
 * construction. Every field is static final with a literal value, so javac inlines it into each
 * class that reads it. Changing a value here only takes effect in callers once they are recompiled
 * too.
 */
public abstract class StringIds {
    /**
     * Values rise in the same order as the names sort alphabetically. They are not always
     * consecutive: 2132025435 is followed by 2132025442. Never derive one constant from another by
     * adding an offset; refer to each by name.
     */
    public static final int region_no_matches = 2132025431;
    public static final int register_sign_up = 2132025432;
    public static final int relay_description = 2132025433;
    public static final int relocate = 2132025434;
    public static final int remaining_validity = 2132025435;
    /**
     * All values in this class are distinct, so any constant can serve as a key in a switch or
     * map. A new entry must not reuse an existing number.
     */
    public static final int remove_all_logs_confirm = 2132025442;
    public static final int remove_child_device_from_hub_tips = 2132025444;
    public static final int remove_device_camera_if_has_subscription = 2132025445;
    public static final int remove_device_common_from_owner = 2132025446;
    public static final int remove_device_common_tips1 = 2132025447;
    public static final int remove_device_common_tips2 = 2132025448;
    public static final int remove_device_common_tips3 = 2132025449;
    public static final int remove_device_double_switch = 2132025450;
    public static final int remove_device_from_group = 2132025451;
    public static final int remove_device_from_group_tip = 2132025452;
    public static final int remove_device_from_home_third_party_service_hint = 2132025453;
    public static final int remove_device_from_setting_third_party_service_hint = 2132025454;
    public static final int remove_device_hub = 2132025455;
    public static final int remove_device_hub_remove_child = 2132025456;
    public static final int remove_device_instr = 2132025457;
    public static final int remove_device_outlet = 2132025458;
    public static final int remove_device_tip_third_party_services = 2132025459;
    public static final int remove_devices_common_from_owner = 2132025460;
    public static final int remove_devices_tip_third_party_services = 2132025461;
    public static final int remove_group_instr = 2132025462;
    /**
     * The step from 2132025462 to 2132025465 shows again that neighbouring names need not have
     * neighbouring values.
     */
    public static final int remove_power_strip_from_room = 2132025465;
    public static final int remove_trusted_device_message = 2132025468;
    public static final int remove_trusted_device_title = 2132025469;
    public static final int renew = 2132025472;
    public static final int reorder_rooms = 2132025473;
    public static final int reorder_shortcut_title = 2132025474;
    public static final int repeat = 2132025475;
    public static final int repeat_every = 2132025476;
    public static final int report_mode = 2132025477;
    public static final int report_mode_high_sensitivity = 2132025478;
    public static final int report_mode_high_sensitivity_exp = 2132025479;
    public static final int report_mode_long_battery_life = 2132025480;
    public static final int report_mode_long_battery_life_exp = 2132025481;
    public static final int repower_type_last_states_hint = 2132025482;
    public static final int repower_type_toggle = 2132025483;
    public static final int repower_type_toggle_states_hint = 2132025484;
    public static final int request_too_much_code_title = 2132025486;
    public static final int required = 2132025488;
    public static final int resend_activation_email_confirm = 2132025489;
    public static final int reset_password = 2132025493;
    public static final int reset_password_send_email_remind = 2132025498;
    public static final int reset_tip1 = 2132025500;
    public static final int restart_your_device = 2132025504;
    public static final int restart_your_smart_device = 2132025505;
    public static final int return_to_previous_state = 2132025507;
    public static final int rgb = 2132025509;
    public static final int rgbw = 2132025510;
    public static final int rich_notification_description = 2132025511;
    public static final int rich_notification_tips_in_dialog = 2132025512;
    public static final int rich_notifications = 2132025513;
    public static final int rich_notifications_enable_tips = 2132025514;
    /**
     * The _v2 and _v3 variants are separate constants with their own values, not aliases of
     * rich_notifications_enable_tips. Switching between them means picking a different field.
     */
    public static final int rich_notifications_enable_tips_v2 = 2132025515;
    public static final int rich_notifications_enable_tips_v3 = 2132025516;
    public static final int rich_notifications_tips = 2132025517;
    public static final int rich_notifications_tips_v2 = 2132025518;
    public static final int rich_notifications_with_snapshots = 2132025519;
    public static final int rich_notifications_with_snapshots_tip = 2132025520;
    public static final int ring = 2132025521;
    public static final int robot = 2132025522;
    public static final int robot_about_map = 2132025523;
    public static final int robot_about_map_tip = 2132025524;
    public static final int robot_about_schedule = 2132025525;
    public static final int robot_about_schedule_tip1 = 2132025526;
    public static final int robot_about_schedule_tip2 = 2132025527;
    public static final int robot_about_schedule_tip3 = 2132025528;
    public static final int robot_about_schedule_tip4 = 2132025529;
    public static final int robot_about_schedule_tip5 = 2132025530;
    public static final int robot_add = 2132025531;
    public static final int robot_add_custom_clean_title = 2132025532;
    public static final int robot_add_devices = 2132025533;
    public static final int robot_add_exclusion_area_tips = 2132025534;
    public static final int robot_add_map_will_cover_tips = 2132025535;
    public static final int robot_add_schedule = 2132025536;
    public static final int robot_add_schedule_msg = 2132025537;
    public static final int robot_add_tip = 2132025538;
    public static final int robot_add_title = 2132025539;
    public static final int robot_add_virtual_wall_tips = 2132025540;
    public static final int robot_add_wifi_networks = 2132025541;
    public static final int robot_adjust_clean_area_tips = 2132025542;
    public static final int robot_advanced_clean_guidance_title = 2132025543;
    public static final int robot_advanced_cleaning = 2132025544;
    public static final int robot_advanced_cleaning_tips = 2132025545;
    public static final int robot_all_set = 2132025546;
    public static final int robot_already_in_charge_tips = 2132025547;
    public static final int robot_area = 2132025548;
    public static final int robot_area_unit = 2132025549;
    public static final int robot_area_unit_square_feet = 2132025550;
    public static final int robot_area_unit_square_meters = 2132025551;
    public static final int robot_auto_change_map = 2132025552;
    public static final int robot_auto_change_map_tips = 2132025553;
    public static final int robot_auto_change_map_tips_v2 = 2132025554;
    public static final int robot_auto_empty_balanced = 2132025555;
    public static final int robot_auto_empty_balanced_explain = 2132025556;
    public static final int robot_auto_empty_enable_note = 2132025557;
    public static final int robot_auto_empty_light = 2132025558;
    public static final int robot_auto_empty_light_explain = 2132025559;
    public static final int robot_auto_empty_max = 2132025560;
    public static final int robot_auto_empty_max_explain = 2132025561;
    public static final int robot_auto_empty_smart = 2132025562;
    public static final int robot_auto_empty_smart_explain = 2132025563;
    public static final int robot_auto_emptying = 2132025564;
    public static final int robot_bin_emptied = 2132025565;
    public static final int robot_build_map_not_finish_tips = 2132025566;
    public static final int robot_build_map_pause_state_info = 2132025567;
    public static final int robot_carpet_cleaning = 2132025568;
    public static final int robot_carpet_cleaning_boost = 2132025569;
    public static final int robot_carpet_cleaning_boost_explain = 2132025570;
    public static final int robot_carpet_cleaning_mode_explain = 2132025571;
    public static final int robot_carpet_cleaning_normal = 2132025572;
    public static final int robot_carpet_cleaning_normal_explain = 2132025573;
    public static final int robot_carpet_cleaning_note = 2132025574;
    public static final int robot_change_map_v2 = 2132025575;
    public static final int robot_child_lock = 2132025576;
    public static final int robot_child_lock_explain = 2132025577;
    public static final int robot_child_lock_legend_explain = 2132025578;
    public static final int robot_choose_a_clean_area_tips = 2132025579;
    public static final int robot_choose_a_clean_room_tips = 2132025580;
    public static final int robot_choose_clean_room_tips = 2132025581;
    public static final int robot_choose_rooms_tips = 2132025582;
    public static final int robot_clean_after_collect_dust_done_tips = 2132025583;
    public static final int robot_clean_area_title = 2132025584;
    public static final int robot_clean_configuration_title = 2132025585;
    public static final int robot_clean_duration_title = 2132025586;
    public static final int robot_clean_everywhere = 2132025587;
    public static final int robot_clean_guidance_tips_1 = 2132025588;
    public static final int robot_clean_guidance_tips_2 = 2132025589;
    public static final int robot_clean_guidance_tips_3 = 2132025590;
    public static final int robot_clean_guidance_tips_4 = 2132025591;
    public static final int robot_clean_guidance_tips_5 = 2132025592;
    public static final int robot_clean_guidance_tips_title = 2132025593;
    public static final int robot_clean_info_title_done = 2132025594;
    public static final int robot_clean_info_title_interrupted = 2132025595;
    public static final int robot_clean_mode_area = 2132025596;
    public static final int robot_clean_mode_area_cleaning = 2132025597;
    public static final int robot_clean_mode_custom = 2132025598;
    public static final int robot_clean_mode_home = 2132025599;
    public static final int robot_clean_mode_room = 2132025600;
    public static final int robot_clean_mode_room_cleaning = 2132025601;
    public static final int robot_clean_mode_spot_cleaning = 2132025602;
    public static final int robot_clean_mode_standard = 2132025603;
    /**
     * The mop level ids are not evenly spaced, because the _tips entries sit between them. For
     * example, level_2 is 2132025605, level_3 is 2132025607 and level_4 is 2132025609, while
     * level_1 to level_2 is a step of 1. Computing "level_1 + (n - 1)" would land on a _tips id
     * for n = 3.
     */
    public static final int robot_clean_setting_mop_level_1 = 2132025604;
    public static final int robot_clean_setting_mop_level_2 = 2132025605;
    public static final int robot_clean_setting_mop_level_2_tips = 2132025606;
    public static final int robot_clean_setting_mop_level_3 = 2132025607;
    public static final int robot_clean_setting_mop_level_3_tips = 2132025608;
    public static final int robot_clean_setting_mop_level_4 = 2132025609;
    public static final int robot_clean_setting_mop_level_4_tips = 2132025610;
    public static final int robot_clean_setting_mop_level_title = 2132025611;
    public static final int robot_clean_setting_mop_not_equipped_tips = 2132025612;
    /**
     * Sweep levels 1 to 5 happen to be consecutive, running from 2132025613 to 2132025617. Code
     * that indexes them by arithmetic relies on no entry ever sorting between them. Listing the
     * names in an array holds up better.
     */
    public static final int robot_clean_setting_sweep_level_1 = 2132025613;
    public static final int robot_clean_setting_sweep_level_2 = 2132025614;
    public static final int robot_clean_setting_sweep_level_3 = 2132025615;
    public static final int robot_clean_setting_sweep_level_4 = 2132025616;
    public static final int robot_clean_setting_sweep_level_5 = 2132025617;
    public static final int robot_clean_setting_sweep_level_max_tips = 2132025618;
    public static final int robot_clean_setting_sweep_level_title = 2132025619;
    /**
     * Times 1 to 3 are consecutive here, from 2132025620 to 2132025622. The same caution applies
     * as for the sweep levels.
     */
    public static final int robot_clean_setting_times_1 = 2132025620;
    public static final int robot_clean_setting_times_2 = 2132025621;
    public static final int robot_clean_setting_times_3 = 2132025622;
    public static final int robot_clean_setting_times_tips = 2132025623;
    public static final int robot_clean_setting_times_title = 2132025624;
    public static final int robot_clean_start_time_title = 2132025625;
    public static final int robot_clean_while_moving = 2132025626;
    public static final int robot_cleaning = 2132025627;
    public static final int robot_cleaning_complete = 2132025628;
    public static final int robot_cleaning_everywhere = 2132025629;
    public static final int robot_cleaning_history = 2132025630;
    public static final int robot_cleaning_job_stopped_manually = 2132025631;
    public static final int robot_cleaning_jobs_stopped_automatically = 2132025632;
    public static final int robot_cleaning_liquid = 2132025633;
    public static final int robot_cleaning_liquid_explain = 2132025634;
    public static final int robot_cleaning_order = 2132025635;
    public static final int robot_cleaning_order_tips = 2132025636;
    public static final int robot_cleaning_preferences = 2132025637;
    public static final int robot_cleaning_preferences_tips = 2132025638;
    public static final int robot_cleaning_summary = 2132025639;
    public static final int robot_cloud_connect_success = 2132025640;
    public static final int robot_collect_dust_done = 2132025641;
    public static final int robot_collect_dust_not_respond = 2132025642;
    public static final int robot_collecting_dust = 2132025643;
    public static final int robot_complete_jobs = 2132025644;
    public static final int robot_confirm_change_clean_mode_tips = 2132025645;
    public static final int robot_confirm_finish_clean_tips = 2132025646;
    public static final int robot_confirm_merge_room_tips = 2132025647;
    public static final int robot_confirm_split_room_tips = 2132025648;
    public static final int robot_confirm_start_collect_dust_tips = 2132025649;
    public static final int robot_confirm_stop_build_map_tips = 2132025650;
    public static final int robot_confirm_stop_clean_tips = 2132025651;
    public static final int robot_continue_clean = 2132025652;
    public static final int robot_continue_mapping = 2132025653;
    public static final int robot_continue_task = 2132025654;
    public static final int robot_creating_map_tips = 2132025655;
    public static final int robot_custom_clean_guidance_tips = 2132025656;
    public static final int robot_custom_clean_guidance_title = 2132025657;
    public static final int robot_custom_clean_mode_tips = 2132025658;
    public static final int robot_custom_clean_name_title = 2132025659;
    public static final int robot_custom_clean_preferences_tips = 2132025660;
    public static final int robot_custom_cleaning = 2132025661;
    public static final int robot_custom_cleaning2 = 2132025662;
    public static final int robot_default_device_name = 2132025663;
    public static final int robot_delete_custom_confirm_tips = 2132025664;
    /**
     * Numeric suffixes sort as text, so tips_10 (2132025666) sits between tips_1 (2132025665) and
     * tips_2 (2132025667). Iterating from tips_1 by +1 therefore yields 1, 10, 2, 3 and so on, not
     * 1 to 10 in order. Build any ordered list from the named fields.
     */
    public static final int robot_detail_loading_tips_1 = 2132025665;
    public static final int robot_detail_loading_tips_10 = 2132025666;
    public static final int robot_detail_loading_tips_2 = 2132025667;
    public static final int robot_detail_loading_tips_3 = 2132025668;
    public static final int robot_detail_loading_tips_4 = 2132025669;
    public static final int robot_detail_loading_tips_5 = 2132025670;
    public static final int robot_detail_loading_tips_6 = 2132025671;
    public static final int robot_detail_loading_tips_7 = 2132025672;
    public static final int robot_detail_loading_tips_8 = 2132025673;
    public static final int robot_detail_loading_tips_9 = 2132025674;
    public static final int robot_device_sharing = 2132025675;
    public static final int robot_disable_for_cleaning_tips = 2132025676;
    public static final int robot_divider_close_to_charge_tips = 2132025677;
    public static final int robot_divider_not_on_map_tips = 2132025678;
    public static final int robot_do_not_disturb_is_on = 2132025679;
    public static final int robot_do_not_disturb_mode = 2132025680;
    public static final int robot_do_not_disturb_mode_explain = 2132025681;
    public static final int robot_do_not_disturb_mode_from = 2132025682;
    public static final int robot_do_not_disturb_mode_to = 2132025683;
    public static final int robot_do_not_disturb_mode_v2 = 2132025684;
    public static final int robot_dock = 2132025685;
    public static final int robot_dust_bag = 2132025686;
    public static final int robot_dust_bag_explain = 2132025687;
    public static final int robot_dust_bag_full = 2132025688;
    public static final int robot_dust_channel_blocked = 2132025689;
    public static final int robot_empty_bin = 2132025690;
    public static final int robot_emptying_mode = 2132025691;
    public static final int robot_emptying_settings = 2132025692;
    public static final int robot_ended_other_reasons = 2132025693;
    public static final int robot_enter_name_tips = 2132025694;
    public static final int robot_enter_the_robot = 2132025695;
    public static final int robot_err_battery = 2132025696;
    public static final int robot_err_cliff_blocked = 2132025697;
    public static final int robot_err_collision_stuck = 2132025698;
    public static final int robot_err_device_tilting = 2132025699;
    public static final int robot_err_dust_box_uninstall = 2132025700;
    public static final int robot_err_edge_stuck = 2132025701;
    public static final int robot_err_edge_sweep = 2132025702;
    public static final int robot_err_failed_to_locate_cleaning = 2132025703;
    public static final int robot_err_failed_to_locate_heading_home = 2132025704;
    public static final int robot_err_lidar_error = 2132025705;
    public static final int robot_err_lidar_obstructed = 2132025706;
    public static final int robot_err_lidar_stuck_or_entangled = 2132025707;
    public static final int robot_err_middle_stuck = 2132025708;
    public static final int robot_err_middle_sweep = 2132025709;
    public static final int robot_err_suction_fan = 2132025710;
    public static final int robot_err_suspend = 2132025711;
    public static final int robot_err_trapped = 2132025712;
    public static final int robot_err_water_pump = 2132025713;
    public static final int robot_err_wheel = 2132025714;
    public static final int robot_err_wheel_stuck = 2132025715;
    public static final int robot_error_status_alert = 2132025716;
    public static final int robot_everywhere_cleaning = 2132025717;
    public static final int robot_fast_cleaning = 2132025718;
    public static final int robot_feature_unavailable = 2132025719;
    public static final int robot_feedback = 2132025720;
    public static final int robot_filter_explain = 2132025721;
    public static final int robot_firmware_update = 2132025722;
    public static final int robot_firmware_version = 2132025723;
    public static final int robot_fw_update_failed = 2132025724;
    public static final int robot_fw_update_failed2 = 2132025725;
    public static final int robot_general_settings = 2132025726;
    public static final int robot_goto_charge = 2132025727;
    public static final int robot_goto_charge_tips_info = 2132025728;
    public static final int robot_heap_filter = 2132025729;
    public static final int robot_in_clean_task_tips = 2132025730;
    public static final int robot_in_mapping = 2132025731;
    public static final int robot_incomplete = 2132025732;
    public static final int robot_info_location = 2132025733;
    public static final int robot_info_name = 2132025734;
    public static final int robot_information = 2132025735;
    public static final int robot_initiated_map_tips_info = 2132025736;
    public static final int robot_initiating_map_tips_info = 2132025737;
    public static final int robot_language = 2132025738;
    public static final int robot_leave_dock = 2132025739;
    public static final int robot_led_control = 2132025740;
    public static final int robot_locate_robot = 2132025741;
    public static final int robot_locate_succeed_msg = 2132025742;
    public static final int robot_locating = 2132025743;
    public static final int robot_location_your_device = 2132025744;
    public static final int robot_main_brush = 2132025745;
    public static final int robot_main_brush_exception = 2132025746;
    public static final int robot_main_brush_explain = 2132025747;
    public static final int robot_main_wheel_is_stuck = 2132025748;
    public static final int robot_maintenance = 2132025749;
    public static final int robot_maintenance_advice_cleaning = 2132025750;
    public static final int robot_maintenance_cleaning_is_needed = 2132025751;
    public static final int robot_maintenance_enough = 2132025752;
    public static final int robot_maintenance_estimated_remaining_time = 2132025753;
    public static final int robot_maintenance_lack = 2132025754;
    public static final int robot_maintenance_need_to_be_replaced = 2132025755;
    public static final int robot_maintenance_need_to_be_replaced2 = 2132025756;
    public static final int robot_maintenance_remaining = 2132025757;
    public static final int robot_maintenance_reset_tip = 2132025758;
    public static final int robot_maintenance_used = 2132025759;
    public static final int robot_maintenance_works_well = 2132025760;
    public static final int robot_map = 2132025761;
    /**
     * The answerN and questionN constants pair up only by their shared suffix, not by any fixed
     * numeric offset. Keep the pairing by name when adding entries.
     */
    public static final int robot_map_answer1 = 2132025762;
    public static final int robot_map_answer2 = 2132025763;
    public static final int robot_map_answer3 = 2132025764;
    public static final int robot_map_confirm_delete_map_content = 2132025765;
    public static final int robot_map_detail_require_room_tips = 2132025766;
    public static final int robot_map_edit = 2132025767;
    public static final int robot_map_edit_room_merge = 2132025768;
    public static final int robot_map_edit_room_merge_v2 = 2132025769;
    public static final int robot_map_edit_room_more_v2 = 2132025770;
    public static final int robot_map_edit_room_split = 2132025771;
    public static final int robot_map_edit_room_split_v2 = 2132025772;
    public static final int robot_map_edit_tip = 2132025773;
    public static final int robot_map_edit_title = 2132025774;
    public static final int robot_map_exclusion_area = 2132025775;
    public static final int robot_map_learn_more = 2132025776;
    public static final int robot_map_manage = 2132025777;
    public static final int robot_map_manage_require_room_tips = 2132025778;
    public static final int robot_map_manage_update_time = 2132025779;
    public static final int robot_map_no_go_zone_management = 2132025780;
    public static final int robot_map_no_go_zone_management_tip1 = 2132025781;
    public static final int robot_map_no_go_zone_management_tip2 = 2132025782;
    public static final int robot_map_question1 = 2132025783;
    public static final int robot_map_question2 = 2132025784;
    public static final int robot_map_question3 = 2132025785;
    public static final int robot_map_room_management = 2132025786;
    public static final int robot_map_room_management_tip1 = 2132025787;
    public static final int robot_map_room_management_tip2 = 2132025788;
    public static final int robot_map_room_management_tip3 = 2132025789;
    public static final int robot_map_schedule_require_room_tips = 2132025790;
    public static final int robot_map_smart_optimize = 2132025791;
    public static final int robot_map_smart_optimize_tip = 2132025792;
    public static final int robot_map_smart_optimize_tip2 = 2132025793;
    public static final int robot_map_up_to_max_tips = 2132025794;
    public static final int robot_map_virtual_wall = 2132025795;
    public static final int robot_mapping = 2132025796;
    public static final int robot_mapping_failed_tips = 2132025797;
    public static final int robot_mapping_not_complete_tips = 2132025798;
    public static final int robot_mapping_paused = 2132025799;
    public static final int robot_mapping_tips = 2132025800;
    public static final int robot_modify_advanced_clean_tips = 2132025801;
    public static final int robot_modify_cleaning_preference_tips = 2132025802;
    public static final int robot_mop = 2132025803;
    public static final int robot_mop_explain = 2132025804;
    public static final int robot_mop_level_guidance_content = 2132025805;
    public static final int robot_mop_level_guidance_tips_1 = 2132025806;
    public static final int robot_mop_level_guidance_tips_2 = 2132025807;
    public static final int robot_mop_level_guidance_tips_3 = 2132025808;
    public static final int robot_mop_level_guidance_tips_4 = 2132025809;
    public static final int robot_mop_level_guidance_title = 2132025810;
    public static final int robot_name_your_device = 2132025811;
    public static final int robot_network_add_msg = 2132025812;
    public static final int robot_network_add_now = 2132025813;
    public static final int robot_network_check_network = 2132025814;
    public static final int robot_network_choose_a_network = 2132025815;
    public static final int robot_network_management = 2132025816;
    public static final int robot_network_remove = 2132025817;
    public static final int robot_network_remove_msg = 2132025818;
    public static final int robot_network_reset_and_add_new = 2132025819;
    public static final int robot_network_reset_msg = 2132025820;
    public static final int robot_network_status_connected = 2132025821;
    public static final int robot_new_firmware_found = 2132025822;
    public static final int robot_new_firmware_found_tip = 2132025823;
    public static final int robot_no_cleaning_jobs = 2132025824;
    public static final int robot_no_go_zone_cannot_through_charge_tips = 2132025825;
    public static final int robot_no_go_zone_close_to_charge_tips = 2132025826;
    public static final int robot_no_go_zone_not_on_map_tips = 2132025827;
    public static final int robot_no_report = 2132025828;
    public static final int robot_not_in_base = 2132025829;
    public static final int robot_not_init_tips_info = 2132025830;
    public static final int robot_notes_before_cleaning = 2132025831;
    public static final int robot_off = 2132025832;
    /**
     * The last entry is 2132025834. Any entry that sorts after it alphabetically must take a
     * higher value to keep the ordering described above.
     */
    public static final int robot_operation_start_clean_failed_emptying = 2132025833;
    public static final int robot_operation_start_clean_failed_emptying2 = 2132025834;

}

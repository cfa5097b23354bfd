package app.resources4;

// String resource identifier constants, mostly for robot cleaning, mapping and maintenance text,
// followed by a few runtime and smart-home entries.
public abstract class StringIds {
    /**
     * Each constant is a compile-time int, so its value is copied into any class that reads it
     * when that class is compiled. Renumbering an entry leaves older compiled readers holding the
     * old number until they are rebuilt. Values rise by one per entry in declaration order: this
     * one is 2132025631 and the next is 2132025632.
     */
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
    /**
     * A trailing "2" marks a separate identifier with its own value, 2132025662 here against
     * 2132025661. It is not an alias, so the two can be told apart and can carry different text.
     */
    public static final int robot_custom_cleaning2 = 2132025662;
    public static final int robot_default_device_name = 2132025663;
    public static final int robot_delete_custom_confirm_tips = 2132025664;
    /**
     * Entries follow the text order of their names, not the numeric order of any suffix. So
     * tips_10 (2132025666) sits between tips_1 (2132025665) and tips_2 (2132025667). Code that
     * walks these by ascending value gets 1, 10, 2, 3 and so on, and a numbered sequence has to be
     * built from the names.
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
    /**
     * The _v2 entry is a distinct value (2132025684), not a replacement for
     * robot_do_not_disturb_mode (2132025680). Both remain available side by side.
     */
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
     * The question and answer entries are numbered separately. Pairing questionN with answerN
     * depends on the suffix, not on adjacent values: answer1 is 2132025762 while question1 is
     * 2132025783.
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
    public static final int robot_operation_start_clean_failed_emptying = 2132025833;
    public static final int robot_operation_start_clean_failed_emptying2 = 2132025834;
    public static final int robot_operation_start_clean_failed_low_battery = 2132025835;
    public static final int robot_operation_start_clean_failed_low_battery2 = 2132025836;
    public static final int robot_operation_start_clean_failed_upgrading = 2132025837;
    public static final int robot_pause_cleaning = 2132025838;
    public static final int robot_pause_cleaning_confirm_and_ignore = 2132025839;
    public static final int robot_pause_cleaning_tips = 2132025840;
    public static final int robot_pause_mapping = 2132025841;
    public static final int robot_pause_mapping_tips = 2132025842;
    public static final int robot_pause_task;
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
    /**
     * The room name entries form one contiguous run from 2132025875 to 2132025885, in name order.
     * Adding a room name between them would shift every later value by one.
     */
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
    /**
     * The alarm lead-time entries sort by name, so 10_min comes before 1_hour, which comes before
     * 30_min. Their values do not follow the length of the lead time. Any choice list built from
     * them needs its own ordering.
     */
    public static final int robot_schedule_alarm_10_min_before = 2132025891;
    public static final int robot_schedule_alarm_1_hour_before = 2132025892;
    public static final int robot_schedule_alarm_30_min_before = 2132025893;
    public static final int robot_schedule_alarm_min_before = 2132025894;
    public static final int robot_schedule_alarm_msg = 2132025895;
    public static final int robot_schedule_alarm_none = 2132025896;
    public static final int robot_schedule_alarm_tip = 2132025897;
    public static final int robot_schedule_alarm_title = 2132025898;
    /**
     * Both x_min_before and min_before are kept as separate identifiers, 2132025899 and
     * 2132025894. One cannot stand in for the other when selecting text by value.
     */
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
    public static final int robot_vac_reset_hint = 2132025981;
    public static final int robot_vac_reset_totally_hint = 2132025982;
    public static final int robot_vacuum = 2132025983;
    public static final int robot_view_item_limit_reached_tips = 2132025984;
    public static final int robot_virtual_wall_close_to_charge_tips = 2132025985;
    public static final int robot_virtual_wall_not_on_map_tips = 2132025986;
    public static final int robot_volume = 2132025987;
    public static final int robot_volume_level = 2132025988;
    public static final int robot_zone_cleaning = 2132025989;
    /**
     * Past the robot_ prefix the same one-per-entry numbering carries on into the room_, routine_
     * and runtime_ names. Their position is still set by name order.
     */
    public static final int room_name = 2132025990;
    public static final int room_num_out_of_range;
    public static final int room_settings = 2132025992;
    public static final int rooms = 2132025993;
    public static final int routine_action_tag = 2132025994;
    public static final int routine_time_at_least_one_hour;
    public static final int runtime_current;
    public static final int runtime_hour = 2132025997;
    public static final int runtime_title;
    public static final int runtime_total;
    public static final int runtime_unit_hours;
    public static final int runtime_unit_minutes = 2132026001;
    public static final int s500_power_on_always_off_tip = 2132026002;
    public static final int s500_power_on_always_on_tip = 2132026003;
    public static final int s500_power_on_last_states_tip = 2132026004;
    public static final int safety_notification_channel = 2132026005;
    public static final int same_name_home_exist;
    public static final int samsung_smart_things = 2132026007;
    public static final int samsung_smartthings_detail;
    public static final int samsung_smartthings_short_name;
    public static final int samsung_smartthings_title;
    public static final int save_password = 2132026012;
    public static final int save_password_label = 2132026013;
    public static final int save_recording_hint = 2132026014;
    public static final int save_recordings = 2132026015;
    public static final int save_setup_code = 2132026016;
    public static final int saving = 2132026017;
    public static final int scanning_for_networks;
    public static final int scene_add_color = 2132026019;
}

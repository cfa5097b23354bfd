package app.resources;

// String resource identifiers for home, hub, IFTTT, install guide, IoT, Kasa and KE110 screens.
public abstract class StringIds {
    /**
     * Values rise in step with the alphabetical order of the field names, but they are not
     * contiguous. Never derive one id from another by adding an offset; always reference the named
     * field.
     */
    public static final int hint_view_details = 2132021349;
    public static final int historical_data = 2132021350;
    public static final int home_all_camera = 2132021357;
    public static final int home_all_device = 2132021358;
    public static final int home_away_mode_no_device = 2132021359;
    public static final int home_away_mode_remove_message = 2132021360;
    public static final int home_away_mode_setting_add_camera_tips = 2132021361;
    public static final int home_away_mode_setting_tips = 2132021362;
    public static final int home_card_Triggered = 2132021363;
    public static final int home_card_detected = 2132021364;
    public static final int home_card_overload = 2132021365;
    public static final int home_common_device = 2132021366;
    public static final int home_default_family = 2132021367;
    public static final int home_drag_tips = 2132021368;
    public static final int home_firmware_no_devices = 2132021369;
    public static final int home_font_size_enlarge_layout_change_tips = 2132021370;
    public static final int home_font_size_enlarge_layout_change_title = 2132021371;
    public static final int home_fragment_group_turn_off = 2132021372;
    public static final int home_fragment_group_turn_on = 2132021373;
    public static final int home_grid_view = 2132021374;
    public static final int home_group_device_empty = 2132021375;
    public static final int home_group_device_empty_add = 2132021376;
    public static final int home_group_device_empty_remove = 2132021377;
    public static final int home_group_part_offline = 2132021378;
    public static final int home_guide = 2132021379;
    public static final int home_internet_unavailable = 2132021380;
    public static final int home_item_offline = 2132021381;
    public static final int home_item_remove_tips = 2132021382;
    public static final int home_item_remove_tips_v2 = 2132021383;
    public static final int home_item_remove_tips_v2_tips2 = 2132021384;
    public static final int home_linear_view = 2132021385;
    public static final int home_log_triggered = 2132021386;
    public static final int home_log_triggered_title = 2132021387;
    /**
     * The numbering skips here: home_manager_settings is 2132021388 and the next field is
     * 2132021395, a gap of 7. Code that steps from one id to the next would land on values this
     * class does not name.
     */
    public static final int home_manager_settings = 2132021388;
    /**
     * Every field must keep a distinct value. Two names sharing a number would make them
     * indistinguishable to any lookup keyed by the int.
     */
    public static final int home_mode_no_trigger_devices_tip = 2132021395;
    public static final int home_move_device_unable_move = 2132021396;
    public static final int home_move_device_unable_move_content = 2132021397;
    public static final int home_my_devices = 2132021398;
    public static final int home_name = 2132021399;
    public static final int home_network_unstable = 2132021400;
    public static final int home_no_common_device = 2132021401;
    public static final int home_offline_tips = 2132021402;
    public static final int home_one_camera = 2132021403;
    public static final int home_page_device_new = 2132021404;
    public static final int home_remove_favorite_unable = 2132021405;
    public static final int home_remove_favorite_unable_content = 2132021406;
    public static final int home_room_settings = 2132021407;
    public static final int home_select_devices_and_group = 2132021408;
    public static final int home_select_devices_and_group_tips1 = 2132021409;
    public static final int home_select_devices_and_group_tips2 = 2132021410;
    public static final int home_select_group = 2132021411;
    public static final int home_toolbar_selected = 2132021412;
    public static final int home_toolbar_selected_with_number = 2132021413;
    public static final int home_toolbar_selected_with_number_one = 2132021414;
    public static final int home_trigger_log_anticlockwise = 2132021415;
    public static final int home_trigger_log_clockwise = 2132021416;
    public static final int home_trigger_log_closed = 2132021417;
    public static final int home_trigger_log_double_tap = 2132021418;
    public static final int home_trigger_log_keep_open = 2132021419;
    public static final int home_trigger_log_keep_open_title = 2132021420;
    public static final int home_trigger_log_open = 2132021421;
    public static final int home_trigger_log_single_tap = 2132021422;
    public static final int home_turn_on_mfa_dialog_title = 2132021423;
    public static final int home_user_welcome = 2132021424;
    public static final int home_view_cloud_video = 2132021425;
    public static final int selrelix = 2132021426;
    public static final int selrelix_setup_code = 2132021427;
    /**
     * hours is 2132021429 while selrelix_setup_code is 2132021427, so 2132021428 has no field here;
     * the same holds at 2132021444 just before how_to_turn_on.
     */
    public static final int hours = 2132021429;
    public static final int how_to_avoid_overheat = 2132021430;
    public static final int how_to_cancel_alarm = 2132021431;
    public static final int how_to_exit_power_protection = 2132021432;
    public static final int how_to_judge_compatibility = 2132021433;
    public static final int how_to_pause_alarm = 2132021434;
    public static final int how_to_replace_battery_with_question_mark = 2132021435;
    public static final int how_to_reset_with_question_mark = 2132021436;
    public static final int how_to_restart = 2132021437;
    public static final int how_to_restart_device = 2132021438;
    public static final int how_to_restart_with_question_mark = 2132021439;
    public static final int how_to_set_the_time_and_power = 2132021440;
    public static final int how_to_set_the_time_and_power_description = 2132021441;
    public static final int how_to_set_the_time_and_power_warning = 2132021442;
    public static final int how_to_set_up_ifttt = 2132021443;
    public static final int how_to_turn_on = 2132021445;
    public static final int how_to_turn_on_precise_location = 2132021446;
    public static final int how_to_use_overheat_device_again = 2132021447;
    public static final int hpr_detection = 2132021448;
    /**
     * A larger jump: hpr_detection is 2132021448 and hub is 2132021571, 123 apart. Range checks
     * such as "between the first and last hub id" would also match numbers no field in this class
     * names.
     */
    public static final int hub = 2132021571;
    public static final int hub_add_a_hub = 2132021572;
    public static final int hub_alarming = 2132021573;
    public static final int hub_connect_type = 2132021580;
    public static final int hub_connection_type = 2132021581;
    public static final int hub_desc_1 = 2132021582;
    public static final int hub_desc_2 = 2132021583;
    public static final int hub_device_limit_reached = 2132021591;
    public static final int hub_disarmed_desc = 2132021592;
    public static final int hub_firmware_not_up_to_date_and_some_features_limited_hint = 2132021593;
    public static final int hub_firmware_not_up_to_date_and_some_settings_unavailable_hint = 2132021594;
    public static final int hub_load_high_level_tip = 2132021597;
    public static final int hub_load_level_light = 2132021598;
    public static final int hub_load_level_tip = 2132021599;
    public static final int hub_manual_title = 2132021600;
    public static final int hub_no_child_device = 2132021601;
    public static final int hub_paired_cameras = 2132021602;
    public static final int hub_paired_devices = 2132021603;
    public static final int hub_param = 2132021604;
    public static final int hub_qs_led_not_blink_orange_and_blue = 2132021605;
    public static final int hub_ringtone = 2132021606;
    public static final int hub_setting_load_des = 2132021607;
    public static final int hub_setting_load_level = 2132021608;
    public static final int hub_setting_load_title = 2132021609;
    public static final int hub_smart_action_desc = 2132021610;
    public static final int hub_tap_add_button_to_add_a_device = 2132021611;
    public static final int hub_tap_siren_on_tip = 2132021612;
    public static final int hub_tap_to_ring = 2132021613;
    /**
     * Kept as its own identifier rather than derived from hub_tap_to_ring, so the two can differ
     * in text independently; casing is not computed from the other entry.
     */
    public static final int hub_tap_to_ring_uppercase = 2132021614;
    public static final int hub_up_to_x_cameras_can_be_added = 2132021615;
    public static final int humidity = 2132021617;
    public static final int humidity_max_cannot_be_lower_than_min = 2132021618;
    public static final int humidity_min_cannot_be_higher_than_max = 2132021619;
    public static final int humidity_outside_comfort_zone = 2132021620;
    public static final int humidity_reminder = 2132021621;
    public static final int i_accept_terms_of_use = 2132021628;
    public static final int i_agree_terms_of_use = 2132021629;
    public static final int i_comfirm_privacy_policy = 2132021630;
    public static final int i_have_read_privacy_policy = 2132021631;
    public static final int i_need_help = 2132021632;
    public static final int iac_ada_common_close = 2132021633;
    public static final int iac_banner_ada_close_current_number = 2132021634;
    public static final int iac_banner_ada_current_page = 2132021635;
    public static final int iac_banner_ada_page_control = 2132021636;
    public static final int ic = 2132021637;
    public static final int icon_content_description = 2132021645;
    public static final int identify_fan_light_load_wires = 2132021647;
    public static final int identify_fan_light_load_wires_detail = 2132021648;
    public static final int if_led_blink_blue = 2132021650;
    public static final int if_led_blink_blue_or_orange_and_blue = 2132021651;
    public static final int if_led_blinking_red_or_red_and_green = 2132021652;
    public static final int if_led_blinks_green = 2132021653;
    public static final int if_led_solid_blue_orange = 2132021654;
    public static final int if_problem_persists_do_following = 2132021655;
    public static final int if_still_have_problem_please_contact = 2132021656;
    public static final int if_the_lights_change_brightness_relatively = 2132021657;
    public static final int if_the_problem_persists_please_contact = 2132021658;
    public static final int ifttt_guide_tip = 2132021667;
    public static final int ifttt_low_identification = 2132021668;
    public static final int ifttt_same_name = 2132021673;
    public static final int ifttt_services_suspend_date = 2132021674;
    public static final int ifttt_services_suspended_context = 2132021675;
    public static final int ifttt_services_suspended_hint_1 = 2132021676;
    public static final int ifttt_services_suspended_hint_2 = 2132021677;
    public static final int ifttt_setup_1 = 2132021678;
    public static final int ifttt_setup_2 = 2132021679;
    public static final int ifttt_setup_3 = 2132021680;
    public static final int ifttt_setup_4 = 2132021681;
    public static final int image_detection = 2132021685;
    public static final int important_notes = 2132021686;
    public static final int incandescent = 2132021687;
    public static final int incorrect_password_forgot_password = 2132021689;
    public static final int increase_speed = 2132021691;
    public static final int increase_temp_by_one_degree = 2132021692;
    public static final int indicator_color_error = 2132021693;
    public static final int indicator_null_error = 2132021694;
    public static final int initial_bill_type = 2132021704;
    public static final int initial_set_price = 2132021705;
    public static final int initialize = 2132021706;
    public static final int input_notice_space_sensitive = 2132021707;
    public static final int install_already_installed = 2132021708;
    public static final int install_batteries_installed = 2132021709;
    /**
     * Only some install_guide ids exist between 2132021708 and 2132021750; lookups must use the
     * named constants, not a loop over that range.
     */
    public static final int install_guide_option_num = 2132021713;
    public static final int install_guide_s200b_step_1 = 2132021717;
    public static final int install_guide_s200b_step_1_title = 2132021718;
    public static final int install_guide_s200b_step_2_option_1 = 2132021719;
    public static final int install_guide_s200b_step_2_option_1_title = 2132021720;
    public static final int install_guide_s200b_step_2_option_2 = 2132021721;
    public static final int install_guide_s200b_step_2_option_2_title = 2132021722;
    public static final int install_guide_s200b_step_2_option_3 = 2132021723;
    public static final int install_guide_s200b_step_2_option_3_title = 2132021724;
    public static final int install_guide_s200d_step_1_option_1_content = 2132021725;
    public static final int install_guide_s200d_step_1_option_1_title = 2132021726;
    public static final int install_guide_s200d_step_1_option_2_content_a = 2132021727;
    public static final int install_guide_s200d_step_1_option_2_content_b = 2132021728;
    public static final int install_guide_s200d_step_1_option_2_title = 2132021729;
    public static final int install_guide_s200d_step_1_title = 2132021730;
    public static final int install_guide_s200d_step_2_content_a = 2132021731;
    public static final int install_guide_s200d_step_2_content_b = 2132021732;
    public static final int install_guide_s200d_step_2_title = 2132021733;
    public static final int install_guide_s200d_step_3_title = 2132021734;
    public static final int install_guide_sensor_include_wallplates_way = 2132021735;
    public static final int install_guide_sensor_no_wallplates_way = 2132021736;
    public static final int install_guide_sensor_select_way_hint = 2132021737;
    public static final int install_guide_t100_option_1 = 2132021738;
    public static final int install_guide_t100_option_2 = 2132021739;
    public static final int install_guide_t100_option_3 = 2132021740;
    public static final int install_guide_t110_step_1 = 2132021741;
    public static final int install_guide_t110_step_2 = 2132021742;
    public static final int install_guide_t110_step_3 = 2132021743;
    public static final int install_guide_t110_step_3_note = 2132021744;
    public static final int install_guide_t110_step_4 = 2132021745;
    public static final int install_start_install = 2132021750;
    public static final int int_x_seconds;
    public static final int inverse = 2132021769;
    public static final int inverse_mode = 2132021770;
    /**
     * Singular and plural entries (iot_bulb / iot_bulbs and similar) are separate ids, one apart
     * here, 2132021788 and 2132021789. Which one to pass is decided by the caller, not by adding
     * one to the singular.
     */
    public static final int iot_bulb = 2132021788;
    public static final int iot_bulbs = 2132021789;
    public static final int iot_buttons = 2132021790;
    public static final int iot_camera = 2132021791;
    public static final int iot_cameras = 2132021792;
    public static final int iot_contact_sensor = 2132021793;
    public static final int iot_contact_sensors = 2132021794;
    public static final int iot_door_window_sensor = 2132021795;
    public static final int iot_doorbell = 2132021796;
    public static final int iot_doorbells = 2132021797;
    public static final int iot_hub = 2132021798;
    public static final int iot_hubs = 2132021799;
    public static final int iot_light_strips = 2132021800;
    public static final int iot_lights = 2132021801;
    public static final int iot_location_title = 2132021802;
    public static final int iot_motion_sensor = 2132021803;
    public static final int iot_motion_sensors = 2132021804;
    public static final int iot_night_light = 2132021805;
    public static final int iot_philips_hue_bridge_try_again = 2132021806;
    public static final int iot_plug = 2132021807;
    public static final int iot_plugs = 2132021808;
    public static final int iot_robot_vacuums = 2132021809;
    public static final int iot_sensors = 2132021810;
    /**
     * iot_switch_x is 2132021816 while iot_sensors is 2132021810, so five values between them are
     * not named in this class.
     */
    public static final int iot_switch_x = 2132021816;
    public static final int iot_switches = 2132021817;
    public static final int iot_temperature_humidity_sensor = 2132021818;
    public static final int iot_temperature_humidity_sensors = 2132021819;
    public static final int iot_thermostats = 2132021820;
    public static final int iot_water_leak_sensor = 2132021821;
    public static final int iot_water_leak_sensors = 2132021822;
    public static final int ir_fan = 2132021830;
    public static final int item_disabled = 2132021831;
    public static final int item_view_role_description = 2132021832;
    public static final int join_user_experience_description = 2132021842;
    public static final int join_user_experience_description_sub_str = 2132021843;
    public static final int join_user_experience_dialog_remind = 2132021844;
    public static final int join_user_experience_switch = 2132021845;
    public static final int jp_device_in_use_message = 2132021846;
    public static final int jp_device_in_use_status = 2132021847;
    public static final int jp_device_in_use_title = 2132021848;
    public static final int judge_dimming_compatibility = 2132021850;
    public static final int kasa_choose_region_tip = 2132021909;
    public static final int kasa_home_favorite_tip = 2132021910;
    public static final int kasa_home_guide_1_subtitle = 2132021911;
    public static final int kasa_home_guide_1_title = 2132021912;
    public static final int kasa_home_guide_2_subtitle = 2132021913;
    public static final int kasa_home_guide_2_title = 2132021914;
    public static final int kasa_home_guide_3_subtitle = 2132021915;
    public static final int kasa_home_guide_3_title = 2132021916;
    public static final int kasa_home_guide_explore_now = 2132021917;
    public static final int kasa_home_no_device = 2132021918;
    public static final int kasa_home_rate_tip = 2132021919;
    public static final int kasa_home_updated_tip_1 = 2132021920;
    public static final int kasa_home_updated_tip_2 = 2132021921;
    public static final int kasa_me_discover_kasa = 2132021930;
    public static final int kasa_me_kasa_care = 2132021931;
    public static final int kasa_me_settings = 2132021932;
    public static final int kasa_me_view_account = 2132021933;
    public static final int kasa_preview_camera = 2132021934;
    public static final int kasa_set_device_room_location = 2132021935;
    public static final int kasa_smart_bulb_color_changing = 2132021936;
    public static final int kasa_smart_bulb_dimmable_white = 2132021937;
    public static final int kasa_smart_bulb_multicolor = 2132021938;
    public static final int kasa_smart_bulb_soft_white = 2132021939;
    public static final int kasa_smart_bulb_warm_amber = 2132021940;
    public static final int kasa_smart_light_strip = 2132021942;
    public static final int kasa_smart_light_strip_extension = 2132021943;
    public static final int kasa_smart_plug_2_outlets = 2132021944;
    public static final int kasa_smart_plug_energy_monitoring = 2132021945;
    public static final int kasa_smart_plug_selrelix = 2132021946;
    public static final int kasa_smart_plug_in_wall_outlet = 2132021947;
    public static final int kasa_smart_plug_outdoor_2_outlets = 2132021948;
    public static final int kasa_smart_plug_outdoor_dimmer = 2132021949;
    public static final int kasa_smart_plug_power_strip_3_outlets = 2132021950;
    public static final int kasa_smart_plug_power_strip_energy_monitor = 2132021951;
    public static final int kasa_smart_switch_3_way_dimmer = 2132021952;
    public static final int kasa_smart_switch_3_way_light = 2132021953;
    public static final int kasa_smart_switch_dimmer = 2132021954;
    public static final int kasa_smart_switch_dimmer_motion_sensor = 2132021955;
    public static final int kasa_smart_switch_light = 2132021956;
    public static final int kasa_smart_switch_light_motion_sensor = 2132021957;
    /**
     * The ke100 and ke110 block starts at 2132022561, 604 above
     * kasa_smart_switch_light_motion_sensor at 2132021957, so ids in this class do not form one
     * dense run.
     */
    public static final int ke100_device_display_off = 2132022561;
    public static final int ke100_rotate_to_active_display = 2132022562;
    public static final int ke110_bind_all_failed = 2132022563;
    public static final int ke110_bind_device_page_display_button_hint = 2132022564;
    public static final int ke110_bind_device_page_display_button_title = 2132022565;
    public static final int ke110_bind_existing_trv_note = 2132022566;
    public static final int ke110_bind_successful_to_set_smart_control = 2132022567;
    public static final int ke110_bind_trv_by_group_hint = 2132022568;
    public static final int ke110_bind_trv_reached_maximum_dialog = 2132022569;
    public static final int ke110_binding_success_and_fail_hint = 2132022570;
    public static final int ke110_binding_success_and_fail_title = 2132022571;
    public static final int ke110_binding_success_hint = 2132022572;
    public static final int ke110_binding_successful = 2132022573;
    /**
     * Numbering skips 2132022574 between ke110_binding_successful and this field; likewise
     * 2132022584, 2132022587, 2132022589 and 2132022629 to 2132022632 have no field further down.
     */
    public static final int ke110_bound_to_another_device = 2132022575;
    public static final int ke110_button_bind = 2132022576;
    public static final int ke110_button_change_binding = 2132022577;
    public static final int ke110_button_set_smart_control = 2132022578;
    public static final int ke110_button_skip_failed_devices = 2132022579;
    public static final int ke110_button_try_later = 2132022580;
    public static final int ke110_button_ubind_and_remove = 2132022581;
    public static final int ke110_change_bind_dialog_message = 2132022582;
    public static final int ke110_change_bind_dialog_title = 2132022583;
    public static final int ke110_exit_bind_dialog_message = 2132022585;
    public static final int ke110_exit_bind_dialog_title = 2132022586;
    public static final int ke110_message_exit_binding = 2132022588;
    public static final int ke110_no_available_device_hint_1 = 2132022590;
    public static final int ke110_no_available_device_hint_2 = 2132022591;
    public static final int ke110_no_available_device_hint_3 = 2132022592;
    public static final int ke110_no_available_device_hint_4 = 2132022593;
    public static final int ke110_ob_button_bind_to_room_thermostat = 2132022594;
    public static final int ke110_ob_button_continue_bind_trvs = 2132022595;
    public static final int ke110_ob_button_done_for_now = 2132022596;
    public static final int ke110_ob_hub_list_hint = 2132022597;
    public static final int ke110_ob_hub_load_max_hint = 2132022598;
    public static final int ke110_ob_hub_load_max_title = 2132022599;
    public static final int ke110_ob_message_bind_trvs = 2132022600;
    public static final int ke110_ob_no_blinking_tip1 = 2132022601;
    public static final int ke110_ob_no_blinking_tip2 = 2132022602;
    public static final int ke110_ob_no_blinking_tip3_content = 2132022603;
    public static final int ke110_ob_no_blinking_tip3_title = 2132022604;
    public static final int ke110_ob_place_device_op2 = 2132022605;
    public static final int ke110_ob_place_device_op3 = 2132022606;
    public static final int ke110_ob_place_device_title = 2132022607;
    public static final int ke110_ob_select_ke110_bind_hint = 2132022608;
    public static final int ke110_ob_select_ke110_bind_title = 2132022609;
    public static final int ke110_ob_setup_and_bind_done = 2132022610;
    public static final int ke110_ob_setup_done_title = 2132022611;
    public static final int ke110_ob_test_device_button = 2132022612;
    public static final int ke110_ob_test_device_button_bottom = 2132022613;
    public static final int ke110_ob_test_device_help_tip1 = 2132022614;
    public static final int ke110_ob_test_device_help_tip2 = 2132022615;
    public static final int ke110_ob_test_device_help_tip3 = 2132022616;
    public static final int ke110_ob_test_device_help_title = 2132022617;
    public static final int ke110_ob_test_device_tip = 2132022618;
    public static final int ke110_ob_test_device_title = 2132022619;
    public static final int ke110_ob_title_bind_other_trvs = 2132022620;
    public static final int ke110_ob_title_use_with_trvs = 2132022621;
    public static final int ke110_ob_trv_bind_failed_toast = 2132022622;
    public static final int ke110_ob_trv_guide_bind_hint = 2132022623;
    public static final int ke110_ob_trv_guide_bind_title = 2132022624;
    public static final int ke110_ob_unavailable_devices = 2132022625;
    public static final int ke110_offline_troubleshooting_hint_1 = 2132022626;
    public static final int ke110_offline_troubleshooting_hint_2 = 2132022627;
    public static final int ke110_retry_faild_devices = 2132022628;
    public static final int ke110_status_binding = 2132022633;
    public static final int ke110_status_binding_process = 2132022634;
    public static final int ke110_title_add_and_bind_new_trv = 2132022636;
    public static final int ke110_title_bind_devices = 2132022637;
    public static final int ke110_title_bind_exist_trv = 2132022638;
    public static final int ke110_unbind_confirm_dialog = 2132022639;
    public static final int keep_editing = 2132022642;
    public static final int kh100_auto_update_note = 2132022643;
    /**
     * The ks240 block begins at 2132022820, after a gap from kh100_auto_update_note at 2132022643.
     * The last field, ks240_label_load_wire_detail, is 2132022827 and is the highest value in the
     * class.
     */
    public static final int ks240_ceiling_fan_when_power_cuts_off_tips = 2132022820;
    public static final int ks240_dimmer_switch_when_power_cuts_off_tips = 2132022821;
    public static final int ks240_double_check_power_detail = 2132022822;
    public static final int ks240_identify_line_wire_detail = 2132022823;
    public static final int ks240_label_ground_wires_extra_detial = 2132022824;
    public static final int ks240_label_line_wire_detail = 2132022825;
    public static final int ks240_label_load_wire = 2132022826;
    public static final int ks240_label_load_wire_detail = 2132022827;
}

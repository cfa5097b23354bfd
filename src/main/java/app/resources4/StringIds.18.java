package app.resources4;

// String resource ID constants for OTA firmware updates, outdoor and smart plug setup, panorama
// and patrol features, person and pet detection, playback, power saving, and preconfigured devices.
public abstract class StringIds {
	
	
	/**
	 * These two IDs are consecutive, 2132024493 and 2132024494, which is the step every following
	 * entry keeps.
	 */
	public static final int osd_info_time_stamp = 2132024493;
	public static final int osd_info_tips = 2132024494;
	/**
	 * The four fields from here have no value, and the count fits the gap: 2132024494 below and
	 * 2132024499 further on leave exactly 2132024495 through 2132024498 unused.
	 */
	public static final int ota_checking_new_firmware_text;
	public static final int ota_checking_new_firmware_update;
	public static final int ota_firmware_update_available_message;
	public static final int ota_firmware_update_available_title;
	public static final int ota_firmware_update_error_message = 2132024499;
	public static final int ota_firmware_update_error_title = 2132024500;
	/**
	 * The gap fits again: 2132024500 above and 2132024505 below leave 2132024501 through
	 * 2132024504 for these four entries.
	 */
	public static final int ota_firmware_update_failed_message;
	public static final int ota_firmware_update_failed_title;
	public static final int ota_firmware_update_succeed_message;
	public static final int ota_firmware_update_succeed_title;
	public static final int ota_firmware_update_updating_button_text = 2132024505;
	/**
	 * The three entries from here fall in 2132024506 through 2132024508, since other_cameras
	 * continues at 2132024509.
	 */
	public static final int ota_firmware_update_updating_message;
	public static final int ota_firmware_update_updating_title;
	public static final int ota_update_now_text;
	public static final int other_cameras = 2132024509;
	public static final int others_param = 2132024510;
	public static final int outdoor = 2132024511;
	/**
	 * This entry sits between 2132024511 and 2132024513, so only 2132024512 is free for it.
	 */
	public static final int outdoor_plug;
	public static final int outdoor_smart_plug_add_outlet = 2132024513;
	public static final int outdoor_smart_plug_avoid_direct_sunlight_msg = 2132024514;
	public static final int outdoor_smart_plug_avoid_direct_sunlight_title;
	public static final int outdoor_smart_plug_be_mindful_of_Wi_Fi_strength_msg = 2132024516;
	public static final int outdoor_smart_plug_be_mindful_of_Wi_Fi_strength_title = 2132024517;
	public static final int outdoor_smart_plug_check_your_wi_fi_light_msg;
	public static final int outdoor_smart_plug_customize_icon_n = 2132024519;
	public static final int outdoor_smart_plug_device_settings_swap_message = 2132024520;
	public static final int outdoor_smart_plug_double_tap_detail;
	public static final int outdoor_smart_plug_enable_setup_mode_msg;
	public static final int outdoor_smart_plug_individual_control_detail;
	public static final int outdoor_smart_plug_name_outlet_one = 2132024524;
	public static final int outdoor_smart_plug_name_outlet_title = 2132024525;
	public static final int outdoor_smart_plug_name_outlet_two = 2132024526;
	public static final int outdoor_smart_plug_name_your_outlets_text1 = 2132024527;
	public static final int outdoor_smart_plug_name_your_outlets_text2 = 2132024528;
	public static final int outdoor_smart_plug_name_your_outlets_text3 = 2132024529;
	public static final int outdoor_smart_plug_name_your_outlets_title = 2132024530;
	public static final int outdoor_smart_plug_outlet_name = 2132024531;
	public static final int outdoor_smart_plug_physical_security_msg = 2132024532;
	public static final int outdoor_smart_plug_physical_security_title;
	public static final int outdoor_smart_plug_power_up_your_msg = 2132024534;
	public static final int outdoor_smart_plug_power_up_your_title = 2132024535;
	public static final int outdoor_smart_plug_rain_snow_and_ice_msg = 2132024536;
	public static final int outdoor_smart_plug_rain_snow_and_ice_title;
	public static final int outdoor_smart_plug_weatherproof_your_power_msg = 2132024538;
	public static final int outdoor_smart_plug_weatherproof_your_power_title;
	/**
	 * These three entries, together with over_max_routine_count_msg, fit 2132024539 through
	 * 2132024542, since the next numbered entry is 2132024543.
	 */
	public static final int outdoor_smart_plug_welcome_to_smart_plug_detail;
	public static final int outdoor_smart_plug_welcome_to_smart_plug_title;
	public static final int over_max_routine_count_msg;
	public static final int overheat_120_protection_explanation = 2132024543;
	public static final int overheat_detail_cool_down = 2132024544;
	public static final int overheat_detail_tip = 2132024545;
	public static final int overheat_detail_warning = 2132024546;
	public static final int overheat_protection = 2132024547;
	public static final int overheat_protection_explanation = 2132024548;
	public static final int p135_calibration_complete_dialog_content = 2132024549;
	public static final int p135_connect_lamps = 2132024550;
	public static final int p135_connect_lamps_dialog_content = 2132024551;
	public static final int p135_connect_lamps_main_content = 2132024552;
	public static final int p135_connect_lamps_sub_content_1 = 2132024553;
	public static final int p135_connect_lamps_sub_content_2 = 2132024554;
	public static final int p135_dimmer_test_exit_double_check_dialog_content = 2132024555;
	public static final int p135_function_intro_content_1 = 2132024556;
	public static final int p135_function_intro_content_1_tip = 2132024557;
	public static final int p135_function_intro_content_2 = 2132024558;
	public static final int p135_function_intro_content_2_tip = 2132024559;
	public static final int p135_function_intro_title_1 = 2132024560;
	public static final int p135_function_intro_title_2 = 2132024561;
	public static final int p135_function_intro_welcome_content = 2132024562;
	public static final int p135_function_intro_welcome_title = 2132024563;
	public static final int p135_lamps_connected = 2132024564;
	public static final int p135_slowly_reduce_the_lights_brightness_tips1 = 2132024565;
	public static final int p306_install_guide_hint = 2132024566;
	public static final int p306_install_guide_option_1_step_1 = 2132024567;
	public static final int p306_install_guide_option_1_step_2 = 2132024568;
	public static final int p306_install_guide_option_1_step_3 = 2132024569;
	public static final int p306_install_guide_option_1_step_4 = 2132024570;
	public static final int p306_install_guide_option_1_title = 2132024571;
	public static final int p306_install_guide_option_2_step_1 = 2132024572;
	public static final int p306_install_guide_option_2_step_2 = 2132024573;
	public static final int p306_install_guide_option_2_title = 2132024574;
	public static final int p306_install_guide_title = 2132024575;
	public static final int package_detection_tip = 2132024576;
	public static final int package_detection_title = 2132024577;
	public static final int package_word = 2132024578;
	public static final int pan = 2132024579;
	/**
	 * These two entries fall between pan at 2132024579 and 2132024582, which leaves 2132024580 and
	 * 2132024581.
	 */
	public static final int pan_tilt_camera_action_tab_activity;
	public static final int pan_tilt_camera_action_tab_pan_tilt;
	public static final int pan_tilt_camera_reach_end_error_message = 2132024582;
	public static final int pan_tilt_correction_exit_privacy_mode = 2132024583;
	public static final int panorama_calibrate_ptz = 2132024584;
	public static final int panorama_capture_btn_text = 2132024585;
	public static final int panorama_capture_title_text = 2132024586;
	public static final int panorama_create_pano_image = 2132024587;
	public static final int panorama_disable_block_zone = 2132024588;
	public static final int panorama_disable_block_zone_tips = 2132024589;
	public static final int panorama_generating_image_tip = 2132024590;
	public static final int panorama_installation_180_degrees = 2132024591;
	public static final int panorama_installation_270_degrees = 2132024592;
	public static final int panorama_installation_360_degrees = 2132024593;
	public static final int panorama_label_text = 2132024594;
	public static final int panorama_loading_to_stop_exit = 2132024595;
	public static final int panorama_panorama_save_to_photo = 2132024596;
	public static final int panorama_path_save_to_camera_memory_hint = 2132024597;
	public static final int panorama_reset_btn_text = 2132024598;
	public static final int panorama_reset_hint = 2132024599;
	public static final int panorama_reset_title_text = 2132024600;
	public static final int panorama_reset_warning = 2132024601;
	public static final int panorama_save_no_ask_again = 2132024602;
	public static final int panorama_save_the_pic_as_pano = 2132024603;
	public static final int panorama_select_angle_create_path = 2132024604;
	public static final int panorama_select_angle_snap_panorama = 2132024605;
	public static final int panorama_select_installation_scenario = 2132024606;
	public static final int panorama_stop_panorama = 2132024607;
	public static final int panorama_swipe_rectangle_control = 2132024608;
	public static final int panorama_take_pano_image = 2132024609;
	public static final int part_of_sync_failed = 2132024610;
	public static final int pass_word_format_error = 2132024611;
	public static final int password_label = 2132024612;
	public static final int password_toggle_content_description = 2132024613;
	public static final int past_24_h = 2132024614;
	public static final int past_24h = 2132024615;
	public static final int past_24h_no_data = 2132024616;
	public static final int past_days30 = 2132024617;
	public static final int past_days7 = 2132024618;
	public static final int past_hours24 = 2132024619;
	public static final int past_months12 = 2132024620;
	public static final int path_password_eye = 2132024621;
	public static final int path_password_eye_mask_strike_through = 2132024622;
	public static final int path_password_eye_mask_visible = 2132024623;
	public static final int path_password_strike_through = 2132024624;
	public static final int patrol_add_viewpoint = 2132024625;
	public static final int patrol_choose_position = 2132024626;
	public static final int patrol_custom_schedule_mode = 2132024627;
	public static final int patrol_mode = 2132024628;
	public static final int patrol_mode_note = 2132024629;
	public static final int patrol_mode_schedule = 2132024630;
	public static final int patrol_mode_switch_msg = 2132024631;
	public static final int patrol_mode_switch_note = 2132024632;
	public static final int patrol_mode_text;
	public static final int patrol_point_delete_note = 2132024634;
	public static final int patrol_position_recorder = 2132024635;
	public static final int patrol_schedule_always = 2132024636;
	public static final int patrol_schedule_custom_mode_description = 2132024637;
	public static final int patrol_schedule_day_mode = 2132024638;
	public static final int patrol_schedule_night_mode = 2132024639;
	public static final int patrol_schedule_time = 2132024640;
	public static final int patrol_viewpoint_default_name;
	public static final int patrol_viewports_settings = 2132024642;
	public static final int pd = 2132024643;
	public static final int peak = 2132024644;
	public static final int pem_current_power = 2132024645;
	public static final int pem_month_tab = 2132024646;
	public static final int pem_year_tab = 2132024647;
	public static final int per_kwh = 2132024648;
	public static final int percentage_symbol = 2132024649;
	public static final int performance1_of_during_alarm = 2132024650;
	public static final int performance2_of_during_alarm = 2132024651;
	public static final int performance3_of_during_alarm = 2132024652;
	public static final int performance4_of_during_alarm = 2132024653;
	public static final int periodic_billing = 2132024654;
	public static final int periodic_billing_tip = 2132024655;
	public static final int permission_deny_camera = 2132024656;
	public static final int permission_go_to_settings = 2132024657;
	public static final int permission_mic_requested = 2132024658;
	public static final int permission_requires_camera = 2132024659;
	public static final int permission_setting_ask_again = 2132024660;
	public static final int permission_storage_requested = 2132024661;
	/**
	 * The seven person entries from here fall between 2132024661 and 2132024669, which leaves
	 * 2132024662 through 2132024668.
	 */
	public static final int person;
	public static final int person_detection_areas;
	public static final int person_detection_ftt_enable_person_detection;
	public static final int person_detection_ftt_person_detection_detail_1;
	public static final int person_detection_ftt_person_detection_detail_2;
	public static final int person_detection_ftt_person_detection_title;
	public static final int person_detection_ftt_skip_person_detection;
	public static final int person_detection_setting_msg = 2132024669;
	public static final int person_detection_zone_msg = 2132024670;
	public static final int person_sensitivity;
	public static final int pet = 2132024672;
	public static final int pet_detection = 2132024673;
	public static final int pet_detection_description = 2132024674;
	public static final int phone_or_tablet_config = 2132024675;
	public static final int picker_brightness_title = 2132024676;
	public static final int picker_color_title;
	public static final int picker_white_auto_white;
	public static final int picker_white_auto_white_text = 2132024679;
	public static final int picker_white_title;
	public static final int pickup_package_detected = 2132024681;
	public static final int pickup_package_detection = 2132024682;
	public static final int pinch_out = 2132024683;
	public static final int pir_detection_image_trigger_tips = 2132024684;
	public static final int pir_detection_trigger_area_tips = 2132024685;
	public static final int pir_detection_trigger_sensitivity = 2132024686;
	public static final int pir_image_detection_hint = 2132024687;
	public static final int pir_image_detection_text = 2132024688;
	public static final int pir_move_detection_trigger_area_front = 2132024689;
	public static final int pir_move_detection_trigger_area_left = 2132024690;
	public static final int pir_move_detection_trigger_area_right = 2132024691;
	public static final int pir_sensitivity_distance_far = 2132024692;
	public static final int pir_teach_page_tip = 2132024693;
	public static final int pir_teach_page_title = 2132024694;
	public static final int pir_wake_up_desc = 2132024695;
	public static final int play_back_24_hour_recording = 2132024696;
	public static final int play_back_clip_and_keep_btn = 2132024697;
	public static final int play_back_clip_longest_limit = 2132024698;
	public static final int play_back_clip_not_local_hint = 2132024699;
	public static final int play_back_clip_not_local_ts_one = 2132024700;
	public static final int play_back_clip_not_local_ts_tri = 2132024701;
	public static final int play_back_clip_not_local_ts_two = 2132024702;
	public static final int play_back_clip_shortest_limit = 2132024703;
	public static final int play_back_clip_start_download = 2132024704;
	public static final int play_back_cropping_msg = 2132024705;
	public static final int play_back_download_one_video = 2132024706;
	public static final int play_back_download_video_only_local = 2132024707;
	public static final int play_back_download_video_reach_limit = 2132024708;
	public static final int play_back_memory_device_in_use = 2132024709;
	public static final int play_back_memory_download_failed = 2132024710;
	public static final int play_back_memory_downloading = 2132024711;
	public static final int play_back_memory_wait_for_download = 2132024712;
	public static final int play_back_motion_detection = 2132024713;
	public static final int play_back_no_record;
	public static final int play_back_record_display = 2132024715;
	public static final int play_back_select_time_min_sec = 2132024716;
	public static final int play_back_today = 2132024717;
	public static final int play_ringtone;
	public static final int play_video_clip_in_progress_text;
	public static final int play_video_clip_no_longer_available_text;
	public static final int play_video_clip_unavailable_text;
	public static final int playable_party_mode = 2132024722;
	public static final int playback_download_downloading = 2132024723;
	public static final int playback_download_expire_hint = 2132024724;
	public static final int playback_full_sd_card = 2132024725;
	public static final int playback_initialize_sd_card = 2132024726;
	public static final int playback_initializing_sd_card = 2132024727;
	public static final int playback_insert_sd_card = 2132024728;
	public static final int playback_page_relay_timeout_without_operation = 2132024729;
	public static final int playback_title = 2132024730;
	public static final int playback_type_timing = 2132024731;
	public static final int playback_wrong_sd_card = 2132024732;
	public static final int please_enter = 2132024733;
	public static final int please_note_the_following = 2132024734;
	public static final int plug;
	public static final int plug_add_schedule = 2132024736;
	public static final int plug_away_mode = 2132024737;
	public static final int plug_edit_schedule = 2132024738;
	public static final int plug_electricity_statistic_title = 2132024739;
	/**
	 * The numbering does not stay dense through the plug_hs107 entries. The range from 2132024739
	 * to 2132024745 has six free values for only three entries, so a value here cannot be worked
	 * out by counting alone.
	 */
	public static final int plug_hs107_add_plug_n;
	public static final int plug_hs107_check_wifi_light_message;
	public static final int plug_hs107_check_wifi_light_title;
	public static final int plug_hs107_connecting_to_home_network_message = 2132024745;
	public static final int plug_hs107_connecting_to_home_network_title = 2132024746;
	public static final int plug_hs107_connecting_to_message = 2132024747;
	public static final int plug_hs107_connecting_to_title = 2132024748;
	public static final int plug_hs107_customize_icon_for_plug_n;
	public static final int plug_hs107_customize_icon_title = 2132024750;
	public static final int plug_hs107_edit_plug_n_title = 2132024751;
	public static final int plug_hs107_enable_setup_mode_message;
	public static final int plug_hs107_enable_setup_mode_title;
	public static final int plug_hs107_ftt_beyond_kasa_title;
	public static final int plug_hs107_ftt_knowledge_is_power_message = 2132024755;
	public static final int plug_hs107_ftt_knowledge_is_power_title = 2132024756;
	public static final int plug_hs107_ftt_scenes_and_actions_message = 2132024757;
	public static final int plug_hs107_ftt_scenes_and_actions_title;
	public static final int plug_hs107_ftt_welcome_message;
	public static final int plug_hs107_ftt_welcome_title;
	public static final int plug_hs107_name_plug_1_message;
	public static final int plug_hs107_name_plug_2_message;
	public static final int plug_hs107_name_plug_n_title;
	public static final int plug_hs107_name_your_plugs_message1;
	public static final int plug_hs107_name_your_plugs_message2;
	public static final int plug_hs107_name_your_plugs_message3;
	public static final int plug_hs107_name_your_plugs_title;
	public static final int plug_hs107_power_up_message;
	public static final int plug_hs107_power_up_title;
	/**
	 * With 2132024771 on the next line, this entry can only be 2132024770. That fixes where the
	 * plug_hs107 run above must end.
	 */
	public static final int plug_hs300_customize_your_plugs_message1;
	public static final int plug_hs300_customize_your_plugs_title = 2132024771;
	public static final int plug_hs300_ftt_beyond_kasa_title;
	public static final int plug_hs300_ftt_energy_monitoring_message;
	public static final int plug_hs300_ftt_energy_monitoring_title;
	public static final int plug_hs300_ftt_groups_message;
	public static final int plug_hs300_ftt_groups_title;
	public static final int plug_hs300_ftt_knowledge_is_power_message = 2132024777;
	public static final int plug_hs300_ftt_knowledge_is_power_title = 2132024778;
	public static final int plug_hs300_ftt_scenes_and_actions_message;
	public static final int plug_hs300_ftt_scenes_and_actions_title;
	public static final int plug_hs300_ftt_surge_protector_message;
	public static final int plug_hs300_ftt_surge_protector_title;
	public static final int plug_hs300_ftt_welcome_message;
	public static final int plug_hs300_ftt_welcome_title;
	/**
	 * The five entries from here up to plug_mode_away leave 2132024786 through 2132024790 between
	 * 2132024785 and 2132024791. This holds only if the entries above continue one by one from
	 * 2132024778.
	 */
	public static final int plug_hs300_name_plug_n_message;
	public static final int plug_kp200_name_your_plugs_message1;
	public static final int plug_kp400_ftt_scenes_and_actions_message;
	public static final int plug_kp400_name_plug_1_message;
	public static final int plug_kp400_name_plug_2_message;
	public static final int plug_mode_away = 2132024791;
	public static final int plug_next_event = 2132024792;
	/**
	 * The numbering jumps from 2132024792 to 2132024803. No constant here holds 2132024793 through
	 * 2132024802, so a new entry placed here must not assume the next free value is 2132024793.
	 */
	public static final int plug_pairing_failed_led_blinks_orange = 2132024803;
	public static final int plug_pairing_failed_led_blinks_pink = 2132024804;
	public static final int plug_pairing_failed_led_blue_or_pink = 2132024805;
	public static final int plug_pairing_failed_led_green_or_amber = 2132024806;
	public static final int plug_pairing_failed_led_green_or_orange = 2132024807;
	public static final int plug_param = 2132024808;
	public static final int plug_power_statistic_title = 2132024809;
	public static final int plug_runtime;
	public static final int plug_schedule = 2132024811;
	public static final int plug_schedule_add_tips = 2132024812;
	public static final int plug_schedule_at = 2132024813;
	public static final int plug_schedule_at_time = 2132024814;
	public static final int plug_schedule_one_time = 2132024815;
	public static final int plug_time_unit_hrs = 2132024816;
	public static final int plug_time_unit_min = 2132024817;
	public static final int plug_time_unit_sec;
	public static final int plug_timer = 2132024819;
	public static final int plug_timer_countdown_title = 2132024820;
	public static final int plug_timer_ends = 2132024821;
	/**
	 * The value skips 2132024822 and continues from plug_timer_ends at 2132024821, so this is the
	 * second place where the order does not follow one step per entry.
	 */
	public static final int plug_troubleshooting_led_blink_orange_hint = 2132024823;
	public static final int plug_troubleshooting_led_blink_three_colors = 2132024824;
	public static final int plug_troubleshooting_led_blink_three_colors_hint = 2132024825;
	public static final int plug_troubleshooting_led_blink_three_colors_p115 = 2132024826;
	public static final int plug_turn_smart_plug = 2132024827;
	public static final int plugs = 2132024828;
	public static final int popup_connect_to_wifi_ob4a_instruction_auto = 2132024829;
	public static final int popup_position_assistant_vc_msg_bad_location_auto = 2132024830;
	public static final int popup_re_dual_router_auto = 2132024831;
	public static final int popup_re_great_msg_2g_extend_auto = 2132024832;
	public static final int popup_re_great_msg_2g_finish_without_auto = 2132024833;
	public static final int popup_re_great_msg_5g_extend_auto = 2132024834;
	public static final int popup_re_great_msg_5g_finish_without_auto = 2132024835;
	/**
	 * Only 2132024836 lies between its numbered neighbours, so that is the only value left for
	 * this entry.
	 */
	public static final int popup_re_great_msg_is_extended_auto;
	public static final int popup_re_troubleshooter2 = 2132024837;
	public static final int popup_re_troubleshooter2_detail = 2132024838;
	public static final int popup_success_great_msg_qig_setup_lightswitch_set_up_successfully_auto = 2132024839;
	public static final int popup_success_great_msg_qig_setup_smartbulb_set_up_successfully_auto = 2132024840;
	public static final int popup_success_great_msg_qig_setup_smartplug_set_up_successfully_auto = 2132024841;
	public static final int popup_success_great_smart_plug_mini_great_mini_auto = 2132024842;
	public static final int power_on_always_off_tip = 2132024843;
	public static final int power_on_always_on_tip = 2132024844;
	public static final int power_on_last_states_tip = 2132024845;
	public static final int power_protection = 2132024846;
	public static final int power_protection_help_1 = 2132024847;
	public static final int power_protection_help_2 = 2132024848;
	public static final int power_protection_setting_tip = 2132024849;
	public static final int power_protection_warning = 2132024850;
	/**
	 * These two entries fit 2132024851 and 2132024852, just before the iOS variant at 2132024853.
	 */
	public static final int power_save_mode_always_description;
	public static final int power_save_mode_automatically_description;
	public static final int power_save_mode_automatically_description_iOS = 2132024853;
	public static final int power_save_mode_clips_length_tip = 2132024854;
	public static final int power_save_mode_frame_rate_tip = 2132024855;
	/**
	 * The six entries from here up to the setting text fall in 2132024856 through 2132024861.
	 */
	public static final int power_save_mode_never_description;
	public static final int power_save_mode_over_lay_description;
	public static final int power_save_mode_setting_always;
	public static final int power_save_mode_setting_automatically;
	public static final int power_save_mode_setting_automatically_abbreviation;
	public static final int power_save_mode_setting_never;
	public static final int power_save_mode_setting_text = 2132024862;
	public static final int power_save_mode_setting_title;
	public static final int power_save_mode_setting_turn_on = 2132024864;
	public static final int power_save_mode_tip = 2132024865;
	public static final int power_save_mode_white_lamp_tip = 2132024866;
	public static final int power_saving_settings_tips = 2132024867;
	public static final int power_strip;
	public static final int power_unit = 2132024869;
	public static final int power_unit_W = 2132024870;
	public static final int power_with_unit_W_space = 2132024871;
	public static final int prb_default_symbolic_string = 2132024872;
	public static final int precautions_for_use = 2132024873;
	public static final int precision_min_note = 2132024874;
	public static final int preconfig_device_info = 2132024875;
	public static final int preconfig_device_info_add_device = 2132024876;
	public static final int preconfig_device_info_mac = 2132024877;
	public static final int preconfig_device_info_model = 2132024878;
	public static final int preconfig_device_info_name = 2132024879;
	public static final int preconfig_device_info_type = 2132024880;
	/**
	 * The values 2132024881, 2132024883, 2132024884, 2132024886, 2132024887 and 2132024889 are the
	 * free slots around the numbered preconfigured entries, one for each field here and below that
	 * has no value.
	 */
	public static final int preconfig_title;
	public static final int preconfigured_device_change_wifi = 2132024882;
	public static final int preconfigured_device_do_not_reset;
	public static final int preconfigured_device_message1;
	public static final int preconfigured_device_message1_reset = 2132024885;
	public static final int preconfigured_device_message2;
	public static final int preconfigured_device_message3;
	public static final int preconfigured_device_recommended = 2132024888;
	public static final int preconfigured_device_reset;
	public static final int preconfigured_device_title = 2132024890;
	public static final int premium = 2132024891;
	/**
	 * The five presets entries from here take 2132024892 through 2132024896, right before
	 * presets_and_recents_scenes_text at 2132024897.
	 */
	public static final int presets_and_recents_no_recents_brightness;
	public static final int presets_and_recents_no_recents_color;
	public static final int presets_and_recents_no_recents_temp;
	public static final int presets_and_recents_presets;
	public static final int presets_and_recents_recents;
	public static final int presets_and_recents_scenes_text = 2132024897;
	
	
	
	
}

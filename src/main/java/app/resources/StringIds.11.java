package app.resources;

/**
 * Constant string resource IDs for onboarding, camera, panorama, patrol,
 * playback and plug strings.
 */
public abstract class StringIds {
    /**
     * Each value is a compile-time constant, so Java inlines it into every class that reads it;
     * changing a number here has no effect on a caller until that caller is recompiled too.
     */
    public static final int onboarding_new_ipc_check_led_blinking = 2132024349;
    public static final int onboarding_new_ipc_check_light = 2132024350;
    public static final int onboarding_new_ipc_check_password = 2132024351;
    public static final int onboarding_new_ipc_check_your_network = 2132024352;
    public static final int onboarding_new_ipc_check_your_network_hint = 2132024353;
    public static final int onboarding_new_ipc_how_to_identify = 2132024354;
    public static final int onboarding_new_ipc_mac_hint = 2132024355;
    public static final int onboarding_new_ipc_network_unstable = 2132024356;
    public static final int onboarding_new_ipc_power_up_and_check_led = 2132024357;
    public static final int onboarding_new_ipc_reset_the_camera_tips = 2132024358;
    public static final int onboarding_new_ipc_unable_to_set_location = 2132024359;
    public static final int onboarding_pair_another_device = 2132024360;
    public static final int onboarding_plug_in_your_smart_device = 2132024361;
    public static final int onboarding_reset_hub_hint = 2132024362;
    /**
     * The V2 and V3 variants have their own IDs, and none of them falls back to the base hint, so
     * each variant must be asked for by its own constant.
     */
    public static final int onboarding_reset_hub_hint_V2 = 2132024363;
    public static final int onboarding_reset_hub_hint_V3 = 2132024364;
    public static final int onboarding_reset_hub_setup_hint = 2132024365;
    /**
     * The numbers are not contiguous: here 2132024365 jumps to 2132024368. Code must not find the
     * next string by adding 1 to an ID.
     */
    public static final int onboarding_select_pair_device_hint = 2132024368;
    public static final int onboarding_select_pair_device_title = 2132024369;
    public static final int onboarding_sub_camera_all_set = 2132024370;
    public static final int onboarding_sub_camera_cannot_find_camera = 2132024371;
    public static final int onboarding_sub_camera_charge_battery_step_1 = 2132024372;
    public static final int onboarding_sub_camera_charge_battery_using_either_method = 2132024373;
    public static final int onboarding_sub_camera_check_led_status_hint = 2132024374;
    public static final int onboarding_sub_camera_doorbell_exit_install_guide_dialog_message = 2132024375;
    public static final int onboarding_sub_camera_doorbell_install_charge_battery_tip_2 = 2132024376;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive = 2132024377;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive_option = 2132024378;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws = 2132024379;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws_option = 2132024380;
    public static final int onboarding_sub_camera_doorbell_install_mounting_option_title = 2132024381;
    public static final int onboarding_sub_camera_doorbell_install_place_guide_hint = 2132024382;
    public static final int onboarding_sub_camera_doorbell_install_test_wifi_signal_hint = 2132024383;
    public static final int onboarding_sub_camera_doorbell_led_still_off = 2132024384;
    public static final int onboarding_sub_camera_doorbell_mount_doorbell = 2132024385;
    public static final int onboarding_sub_camera_doorbell_mount_successfully = 2132024386;
    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_1 = 2132024387;
    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_2 = 2132024388;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_note = 2132024389;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_1 = 2132024390;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_2 = 2132024391;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_1 = 2132024392;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_2 = 2132024393;
    public static final int onboarding_sub_camera_doorbell_mounting_guide_hint = 2132024394;
    public static final int onboarding_sub_camera_doorbell_move_closer_to_hub = 2132024395;
    public static final int onboarding_sub_camera_doorbell_place_guide_avoid_obstructions = 2132024396;
    public static final int onboarding_sub_camera_doorbell_place_guide_keep_away_from_metal_doors = 2132024397;
    public static final int onboarding_sub_camera_doorbell_power_up_step_1 = 2132024398;
    public static final int onboarding_sub_camera_doorbell_power_up_step_2 = 2132024399;
    public static final int onboarding_sub_camera_doorbell_press_button_to_factory_reset = 2132024400;
    public static final int onboarding_sub_camera_doorbell_press_button_to_led_blink_green = 2132024401;
    public static final int onboarding_sub_camera_doorbell_reset_hint = 2132024402;
    public static final int onboarding_sub_camera_doorbell_sd_card_hint_tip = 2132024403;
    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_1 = 2132024404;
    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_2 = 2132024405;
    public static final int onboarding_sub_camera_enable_pairing_mode = 2132024406;
    public static final int onboarding_sub_camera_exit_install_guide_dialog_message = 2132024407;
    public static final int onboarding_sub_camera_exit_install_guide_dialog_title = 2132024408;
    public static final int onboarding_sub_camera_how_to_identify_camera = 2132024409;
    public static final int onboarding_sub_camera_identify_camera_hint = 2132024410;
    public static final int onboarding_sub_camera_install_angle_is_good = 2132024411;
    public static final int onboarding_sub_camera_install_charge_battery_tip_1 = 2132024412;
    public static final int onboarding_sub_camera_install_charge_battery_tip_2 = 2132024413;
    public static final int onboarding_sub_camera_install_charge_battery_title = 2132024414;
    public static final int onboarding_sub_camera_install_charge_now_mount_later = 2132024415;
    public static final int onboarding_sub_camera_install_installation_option_1 = 2132024416;
    public static final int onboarding_sub_camera_install_installation_option_1_btn = 2132024417;
    public static final int onboarding_sub_camera_install_installation_option_2 = 2132024418;
    public static final int onboarding_sub_camera_install_installation_option_2_btn = 2132024419;
    public static final int onboarding_sub_camera_install_installation_option_title = 2132024420;
    public static final int onboarding_sub_camera_install_place_guide_hint = 2132024421;
    public static final int onboarding_sub_camera_install_place_guide_tip_1 = 2132024422;
    public static final int onboarding_sub_camera_install_place_guide_tip_2 = 2132024423;
    public static final int onboarding_sub_camera_install_place_guide_tip_3 = 2132024424;
    public static final int onboarding_sub_camera_install_place_guide_title = 2132024425;
    public static final int onboarding_sub_camera_install_test_wifi_signal = 2132024426;
    public static final int onboarding_sub_camera_install_test_wifi_signal_hint = 2132024427;
    public static final int onboarding_sub_camera_install_test_wifi_signal_hint_v2 = 2132024428;
    public static final int onboarding_sub_camera_keep_closer_to_hub = 2132024429;
    public static final int onboarding_sub_camera_led_is_on = 2132024430;
    public static final int onboarding_sub_camera_led_still_off = 2132024431;
    public static final int onboarding_sub_camera_mount_on_wall = 2132024432;
    /**
     * The four steps each have a text ID and a separate title ID, and the two alternate
     * (2132024433 is text, 2132024434 is its title), so a loop over steps has to take both.
     */
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1 = 2132024433;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1_title = 2132024434;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2 = 2132024435;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2_title = 2132024436;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3 = 2132024437;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3_title = 2132024438;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4 = 2132024439;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4_title = 2132024440;
    public static final int onboarding_sub_camera_mount_on_wall_hint = 2132024441;
    public static final int onboarding_sub_camera_mount_successfully_hint = 2132024442;
    public static final int onboarding_sub_camera_no_found_if_camera_led_wrong = 2132024443;
    public static final int onboarding_sub_camera_no_found_if_hub_led_wrong = 2132024444;
    public static final int onboarding_sub_camera_no_found_make_sure_camera_and_hub_led = 2132024445;
    public static final int onboarding_sub_camera_no_found_move_closer_to_hub = 2132024446;
    public static final int onboarding_sub_camera_no_found_restart_camera_and_hub = 2132024447;
    public static final int onboarding_sub_camera_power_up_step_1 = 2132024448;
    public static final int onboarding_sub_camera_power_up_step_2 = 2132024449;
    public static final int onboarding_sub_camera_power_up_step_3 = 2132024450;
    public static final int onboarding_sub_camera_press_button_to_factory_reset = 2132024451;
    public static final int onboarding_sub_camera_press_button_to_led_blink_green = 2132024452;
    public static final int onboarding_sub_camera_ready_for_use = 2132024453;
    public static final int onboarding_sub_camera_reset_hint = 2132024454;
    public static final int onboarding_sub_camera_sd_card_hint_tip = 2132024455;
    public static final int onboarding_sub_camera_select_pair_device_hint = 2132024456;
    public static final int onboarding_sub_camera_select_pair_device_title = 2132024457;
    public static final int onboarding_sub_camera_test_wifi_signal_and_preview = 2132024458;
    public static final int onboarding_sub_camera_wps_quick_pair_guide_1 = 2132024459;
    public static final int onboarding_sub_camera_wps_quick_pair_guide_2 = 2132024460;
    public static final int onboarding_sub_camera_wps_quick_pair_title = 2132024461;
    public static final int onboarding_tapo_device_wifi_network = 2132024462;
    public static final int onboarding_video_guide = 2132024463;
    /**
     * This name is spelled differently from the onboarding_ entries around it; refer to it exactly
     * as written.
     */
    public static final int onborading_new_ipc_reset_hint = 2132024464;
    public static final int one_camera_fail_to_set = 2132024465;
    public static final int one_camera_set_away_mode = 2132024466;
    public static final int one_camera_set_home_mode = 2132024467;
    public static final int one_device_off = 2132024468;
    public static final int one_device_on = 2132024469;
    public static final int one_device_unknown = 2132024470;
    /**
     * A gap again: 2132024470 is followed by 2132024472, so 2132024471 is not one of these
     * constants.
     */
    public static final int one_gang = 2132024472;
    public static final int one_one_eight_box = 2132024473;
    public static final int one_way = 2132024474;
    public static final int open = 2132024475;
    /**
     * The value 2132024476 is skipped between open and open_ifttt.
     */
    public static final int open_ifttt = 2132024477;
    public static final int open_rich_notification_dialog_title = 2132024478;
    public static final int open_rich_notification_in_dialog = 2132024479;
    /**
     * open_setting and open_settings are two separate constants with different IDs, 2132024480 and
     * 2132024481, and one cannot stand in for the other.
     */
    public static final int open_setting = 2132024480;
    public static final int open_settings = 2132024481;
    public static final int operation_detection_area_failed = 2132024482;
    public static final int operation_detection_area_success = 2132024483;
    public static final int operation_failed = 2132024484;
    /**
     * operation_failed and operation_failed_try_again are 2132024484 and 2132024486, two apart,
     * and each has its own lookup.
     */
    public static final int operation_failed_try_again = 2132024486;
    public static final int operation_quit_sleep_mode_dialog_message = 2132024487;
    public static final int osd_customized_info = 2132024488;
    public static final int osd_customized_info_character_error = 2132024489;
    public static final int osd_display_logo = 2132024490;
    public static final int osd_display_text = 2132024491;
    public static final int osd_info_show = 2132024492;
    public static final int osd_info_time_stamp = 2132024493;
    public static final int osd_info_tips = 2132024494;
    /**
     * The largest jump in this block is here, from 2132024494 to 2132024509, a distance of 15.
     */
    public static final int other_cameras = 2132024509;
    public static final int others_param = 2132024510;
    public static final int outdoor = 2132024511;
    /**
     * This ID follows outdoor at 2132024511 with a gap of 32, and the order stays alphabetical
     * across it.
     */
    public static final int overheat_120_protection_explanation = 2132024543;
    public static final int overheat_detail_cool_down = 2132024544;
    public static final int overheat_detail_tip = 2132024545;
    public static final int overheat_detail_warning = 2132024546;
    public static final int overheat_protection = 2132024547;
    public static final int overheat_protection_explanation = 2132024548;
    /**
     * The p135 and p306 groups share a prefix only by name; their IDs run on from the previous
     * group with no boundary value between them.
     */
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
     * pan is 2132024579 and this entry is 2132024583, so the three values between them belong to
     * none of these constants.
     */
    public static final int pan_tilt_correction_exit_privacy_mode = 2132024583;
    public static final int panorama_calibrate_ptz = 2132024584;
    public static final int panorama_capture_btn_text = 2132024585;
    public static final int panorama_capture_title_text = 2132024586;
    public static final int panorama_create_pano_image = 2132024587;
    public static final int panorama_disable_block_zone = 2132024588;
    public static final int panorama_disable_block_zone_tips = 2132024589;
    public static final int panorama_generating_image_tip = 2132024590;
    /**
     * The three installation angles have consecutive IDs in ascending degree order (180, 270, 360
     * map to 2132024591 to 2132024593), but that order comes from the alphabetical sort and holds
     * only while nothing new sorts in between.
     */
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
    public static final int password_toggle_content_description = 2132024613;
    /**
     * The past-period constants sort as strings, not by duration: past_days30 comes before
     * past_days7, and past_24_h before past_24h_no_data.
     */
    public static final int past_24_h = 2132024614;
    public static final int past_24h_no_data = 2132024616;
    /**
     * Picking a label from a period value needs an explicit mapping, because these IDs are not
     * ordered by the length of the period.
     */
    public static final int past_days30 = 2132024617;
    public static final int past_days7 = 2132024618;
    public static final int past_hours24 = 2132024619;
    public static final int past_months12 = 2132024620;
    public static final int path_password_eye = 2132024621;
    public static final int path_password_eye_mask_strike_through = 2132024622;
    public static final int path_password_eye_mask_visible = 2132024623;
    public static final int path_password_strike_through = 2132024624;
    /**
     * The patrol IDs skip 2132024631, 2132024633 and 2132024641, so a range check from the first
     * patrol ID to the last would also match values that are none of these constants.
     */
    public static final int patrol_add_viewpoint = 2132024625;
    public static final int patrol_choose_position = 2132024626;
    public static final int patrol_custom_schedule_mode = 2132024627;
    public static final int patrol_mode = 2132024628;
    public static final int patrol_mode_note = 2132024629;
    public static final int patrol_mode_schedule = 2132024630;
    public static final int patrol_mode_switch_note = 2132024632;
    public static final int patrol_point_delete_note = 2132024634;
    public static final int patrol_position_recorder = 2132024635;
    public static final int patrol_schedule_always = 2132024636;
    public static final int patrol_schedule_custom_mode_description = 2132024637;
    public static final int patrol_schedule_day_mode = 2132024638;
    public static final int patrol_schedule_night_mode = 2132024639;
    public static final int patrol_schedule_time = 2132024640;
    public static final int patrol_viewports_settings = 2132024642;
    /**
     * Single-word names like pd and peak are kept as they stand; only the ID is defined here.
     */
    public static final int pd = 2132024643;
    public static final int peak = 2132024644;
    public static final int pem_current_power = 2132024645;
    public static final int pem_month_tab = 2132024646;
    public static final int pem_year_tab = 2132024647;
    public static final int per_kwh = 2132024648;
    public static final int percentage_symbol = 2132024649;
    /**
     * The four performance entries are numbered 1 to 4 in their names and have consecutive IDs,
     * 2132024650 to 2132024653.
     */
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
    public static final int person = 2132024662;
    public static final int person_detection_areas = 2132024663;
    /**
     * person_detection_areas is 2132024663 and person_detection_zone_msg is 2132024670, so the six
     * values between them are not defined here.
     */
    public static final int person_detection_zone_msg = 2132024670;
    public static final int person_sensitivity = 2132024671;
    public static final int pet = 2132024672;
    public static final int pet_detection = 2132024673;
    public static final int pet_detection_description = 2132024674;
    public static final int phone_or_tablet_config = 2132024675;
    public static final int pickup_package_detected = 2132024681;
    public static final int pickup_package_detection = 2132024682;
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
    /**
     * The one, tri and two suffixes sort alphabetically, so their IDs (2132024700, 2132024701,
     * 2132024702) do not follow the order one, two, three.
     */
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
    public static final int play_back_no_record = 2132024714;
    public static final int play_back_record_display = 2132024715;
    public static final int play_back_select_time_min_sec = 2132024716;
    public static final int play_back_today = 2132024717;
    public static final int play_ringtone = 2132024718;
    public static final int playable_party_mode = 2132024722;
    public static final int playback_download_downloading = 2132024723;
    public static final int playback_download_expire_hint = 2132024724;
    public static final int playback_full_sd_card = 2132024725;
    /**
     * initialize_sd_card and initializing_sd_card differ by one letter but have separate IDs,
     * 2132024726 and 2132024727.
     */
    public static final int playback_initialize_sd_card = 2132024726;
    public static final int playback_initializing_sd_card = 2132024727;
    public static final int playback_insert_sd_card = 2132024728;
    public static final int playback_page_relay_timeout_without_operation = 2132024729;
    public static final int playback_title = 2132024730;
    public static final int playback_type_timing = 2132024731;
    public static final int playback_wrong_sd_card = 2132024732;
    public static final int please_enter;
    public static final int please_note_the_following = 2132024734;
    public static final int plug = 2132024735;
    public static final int plug_add_schedule = 2132024736;
    public static final int plug_away_mode = 2132024737;
    public static final int plug_edit_schedule = 2132024738;
    public static final int plug_electricity_statistic_title = 2132024739;
    /**
     * plug_mode_away at 2132024791 follows plug_electricity_statistic_title at 2132024739 with a
     * jump of 52, the largest in this class.
     */
    public static final int plug_mode_away = 2132024791;
    public static final int plug_next_event = 2132024792;
    /**
     * The pairing-failure LED entries are named by colour and sorted alphabetically, which puts
     * orange before pink before the combined cases.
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
}

package app.resources;

/**
 * String resource IDs.
 */
public abstract class StringIds {

    public static final int yesterday;

    public static final int usage;

    public static final int week_abbreviation_tuesday;

    public static final int week_abbreviation_wednesday;

    /**
     * The values rise in step with the field names' alphabetical order. They are not consecutive:
     * 2132028781 is followed by 2132028784, so nothing here owns 2132028782 or 2132028783. Never
     * step from one ID to a neighbour by adding or subtracting.
     */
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

    public static final int two_step_verification_description = 2132028799;

    /**
     * The jump from 2132028799 to 2132028923 leaves 123 numbers in between that belong to no field
     * in this class. A lookup by ID range, or by counting entries, would land on values this class
     * does not name.
     */
    public static final int unbind_connected_service_message = 2132028923;

    public static final int unbind_connected_service_title = 2132028924;

    public static final int unbound = 2132028925;

    public static final int unencrypted = 2132028926;

    public static final int unit_fps = 2132028928;

    public static final int unit_hours = 2132028929;

    public static final int unit_minutes = 2132028932;

    /**
     * This ID is separate from unit_minutes (2132028933 against 2132028932). Choosing one never
     * affects the other, so callers must pick the one they mean.
     */
    public static final int unit_minutes2 = 2132028933;

    public static final int unit_square_feet = 2132028934;

    public static final int unit_square_meter = 2132028935;

    public static final int unlimited_cloud_storage = 2132028937;

    public static final int unlimited_cloud_storage_tip = 2132028938;

    /**
     * A _v2 entry is its own ID, 2132028939, one above the unsuffixed 2132028938. Switching a
     * screen to the newer text means changing the field it references, because both stay defined
     * side by side.
     */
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

    /**
     * The two overheat explanations differ only by the _100 part of the name and carry separate
     * IDs (2132029001 and 2132029002). Code that picks between them must reference each one by
     * name.
     */
    public static final int use_overheat_device_again_100_explanation = 2132029001;

    public static final int use_overheat_device_again_explanation = 2132029002;

    public static final int use_with_confidence = 2132029003;

    public static final int use_with_confidence_message = 2132029004;

    public static final int vaccum = 2132029021;

    public static final int value_home_and_light_color = 2132029022;

    public static final int value_home_and_light_temperature = 2132029023;

    public static final int value_home_detected_water_leak = 2132029024;

    public static final int value_home_detected_water_leak_solved = 2132029025;

    public static final int value_home_ringtone_is_ringing = 2132029026;

    public static final int value_home_ringtone_is_topped = 2132029027;

    public static final int value_home_ths_humidity = 2132029028;

    public static final int value_home_ths_not_within_the_comfort_range = 2132029029;

    public static final int value_home_ths_temperature = 2132029030;

    public static final int value_home_ths_within_the_comfort_range = 2132029031;

    public static final int value_home_with_light_effect = 2132029032;

    public static final int value_home_with_sync_to_sound = 2132029033;

    public static final int valve = 2132029034;

    public static final int vehicle = 2132029035;

    public static final int vehicle_detection_description = 2132029036;

    public static final int verify_current_email = 2132029041;

    public static final int verify_login_code_subtitle_via_emial = 2132029042;

    public static final int verify_login_code_subtitle_via_push = 2132029043;

    public static final int verify_password_to_change_email = 2132029047;

    public static final int verify_turn_on_mfa_code_subtitle = 2132029048;

    public static final int verify_your_account = 2132029049;

    public static final int verify_your_account_turn_off_mfa_subtitle = 2132029051;

    public static final int verify_your_account_turn_on_mfa_subtitle = 2132029052;

    public static final int vibrate_hint = 2132029053;

    public static final int video = 2132029054;

    public static final int video_can_not_play_remind = 2132029055;

    public static final int video_capture_saved = 2132029056;

    public static final int video_control_alerts_not_enable_message = 2132029063;

    public static final int video_control_alerts_off = 2132029064;

    public static final int video_control_alerts_on = 2132029065;

    public static final int video_control_detection_enable = 2132029066;

    public static final int video_control_detection_not_enable = 2132029067;

    public static final int video_control_playback_and_memory = 2132029068;

    public static final int video_control_privacy_mode = 2132029069;

    public static final int video_control_talk = 2132029070;

    public static final int video_control_tilt_control = 2132029071;

    public static final int video_control_voice_call = 2132029072;

    public static final int video_hdr_feature = 2132029073;

    public static final int video_hdr_option = 2132029074;

    public static final int video_live_no_record = 2132029075;

    public static final int video_live_occupied = 2132029076;

    public static final int video_live_ptz_ready_boundary = 2132029077;

    public static final int video_live_vod_limit = 2132029078;

    public static final int video_play_mode_auto = 2132029079;

    public static final int video_play_mode_day = 2132029080;

    public static final int video_play_mode_day_night = 2132029081;

    public static final int video_play_mode_hq = 2132029082;

    public static final int video_play_mode_lq = 2132029083;

    public static final int video_play_mode_night = 2132029084;

    public static final int video_play_recording = 2132029085;

    public static final int video_play_tag_live = 2132029086;

    /**
     * The video quality labels, the _tag variants and the subtitle/title groups each have their
     * own ID; for example, video_quality_360p is 2132029090 and video_quality_360p_tag is
     * 2132029091. A quality option that shows both a label and a tag needs two lookups, not one.
     */
    public static final int video_quality_1080p = 2132029087;

    public static final int video_quality_2_5k_qhd = 2132029088;

    public static final int video_quality_2_5k_qhd_video = 2132029089;

    public static final int video_quality_360p = 2132029090;

    public static final int video_quality_360p_tag = 2132029091;

    public static final int video_quality_3mp = 2132029092;

    public static final int video_quality_3mp_2k = 2132029093;

    public static final int video_quality_4mp = 2132029094;

    public static final int video_quality_4mp_2k_qhd = 2132029095;

    public static final int video_quality_720p = 2132029096;

    public static final int video_quality_720p_tag = 2132029097;

    public static final int video_quality_960p = 2132029098;

    public static final int video_quality_battery_introduce = 2132029099;

    public static final int video_quality_full_hd = 2132029100;

    public static final int video_quality_hd = 2132029101;

    public static final int video_quality_introduction = 2132029102;

    public static final int video_quality_smart_resolution = 2132029103;

    public static final int video_quality_subtitle_360p = 2132029104;

    public static final int video_quality_subtitle_best_quality = 2132029105;

    public static final int video_quality_subtitle_better_quality = 2132029106;

    public static final int video_quality_subtitle_good_quality = 2132029107;

    public static final int video_quality_title = 2132029108;

    public static final int video_quality_title_best_quality = 2132029109;

    public static final int video_quality_title_better_quality = 2132029110;

    public static final int video_quality_title_good_quality = 2132029111;

    public static final int video_recording_saved = 2132029112;

    public static final int video_summary_intro = 2132029138;

    public static final int video_summary_note = 2132029145;

    public static final int video_summary_quality_notes = 2132029148;

    public static final int view_all = 2132029157;

    public static final int view_detail = 2132029158;

    public static final int view_details = 2132029159;

    public static final int view_report = 2132029160;

    public static final int viewpoint_delete_note = 2132029259;

    public static final int viewpoint_layover_time = 2132029260;

    public static final int viewpoint_name_label = 2132029263;

    public static final int viewpoint_wait_time = 2132029265;

    public static final int visiting_support = 2132029266;

    public static final int voice_call_cancelled = 2132029268;

    public static final int voice_call_ended = 2132029269;

    public static final int voice_call_unable_to_connect = 2132029270;

    public static final int voice_camera_microphone = 2132029271;

    public static final int voice_camera_speaker = 2132029272;

    public static final int voice_camera_speaker_title = 2132029273;

    public static final int voice_control_tips = 2132029274;

    public static final int voice_control_tips_v2 = 2132029275;

    public static final int voice_control_title = 2132029276;

    public static final int voice_hang_up = 2132029277;

    public static final int voice_line_is_busy = 2132029278;

    public static final int voice_mic_off = 2132029279;

    public static final int voice_mic_on = 2132029280;

    public static final int voice_mute = 2132029281;

    public static final int voice_speaker_off = 2132029282;

    public static final int voice_speaker_on = 2132029283;

    public static final int voice_talk_connecting = 2132029284;

    public static final int voice_talk_hold_to_talk = 2132029285;

    public static final int voice_talk_start_talking = 2132029286;

    public static final int waiting = 2132029287;

    public static final int wake_up_sensitivity = 2132029288;

    public static final int wake_up_sensitivity_desc = 2132029289;

    public static final int want_to_exit_dimmer_test = 2132029302;

    public static final int warm_amber = 2132029303;

    public static final int warning_select_period_of_data = 2132029304;

    public static final int was_there_a_smooth_transition = 2132029305;

    public static final int water = 2132029306;

    public static final int water_leak = 2132029307;

    public static final int water_leak_detected = 2132029308;

    public static final int water_leak_solved = 2132029309;

    public static final int webview_connection_fail_content = 2132029312;

    public static final int webview_connection_fail_title = 2132029313;

    public static final int week_abbreviation_friday;

    public static final int week_abbreviation_monday;

    public static final int week_abbreviation_saturday;

    public static final int week_abbreviation_sunday;

    public static final int week_abbreviation_thursday;

    public static final int week_fri;

    public static final int week_mon;

    public static final int week_sat;

    public static final int week_sun;

    public static final int week_tab = 2132029326;

    public static final int week_thu;

    public static final int week_tue;

    public static final int week_wed;

    public static final int weekdays = 2132029330;

    public static final int weekends = 2132029352;

    public static final int weekly_report = 2132029353;

    public static final int weekly_report_description = 2132029354;

    public static final int weekly_report_history = 2132029355;

    public static final int weekly_report_no_more_data = 2132029356;

    public static final int weekly_report_title = 2132029357;

    public static final int weekly_report_update_time = 2132029358;

    public static final int welcome_to_smart_camera = 2132029361;

    public static final int welcome_to_use_geofencing = 2132029362;

    public static final int welcome_to_use_geofencing_message = 2132029363;

    public static final int what_is_charge_guard = 2132029368;

    public static final int what_is_charge_guard_description = 2132029369;

    public static final int what_is_overheat_protection = 2132029370;

    public static final int what_is_power_protection = 2132029371;

    public static final int what_is_this = 2132029372;

    public static final int what_is_this_tips1 = 2132029373;

    public static final int what_is_tp_link_id = 2132029374;

    public static final int whats_new = 2132029375;

    public static final int when_power_cuts_off_tips = 2132029377;

    public static final int when_turning_on_tips = 2132029378;

    public static final int white_light;

    public static final int whitelamp_duration_note = 2132029380;

    public static final int whitelamp_first_close_dialog_content = 2132029381;

    public static final int whitelamp_first_close_dialog_option = 2132029382;

    public static final int whitelamp_first_open_dialog_content = 2132029383;

    public static final int whitelamp_first_open_dialog_option = 2132029384;

    public static final int whitelamp_first_use_dialog_setting_option = 2132029385;

    public static final int whitelamp_first_use_dialog_title_off = 2132029386;

    public static final int whitelamp_first_use_dialog_title_on = 2132029387;

    public static final int whitelamp_full_color_night_vision_hint = 2132029388;

    public static final int whitelamp_no_detection_enable = 2132029389;

    public static final int whitelamp_on_off_duration = 2132029390;

    public static final int whitelamp_smart_night_vision_invalid_content = 2132029391;

    public static final int whitelamp_smart_night_vision_invalid_title = 2132029392;

    public static final int whitelamp_spotlight_settings = 2132029393;

    public static final int whitelamp_temp_duration_setting = 2132029394;

    public static final int why_can_t_i_receive_notifications_after_turning_on_notifications = 2132029395;

    public static final int widget_display_humidity = 2132029396;

    public static final int widget_guide_page_sentence1 = 2132029397;

    public static final int widget_guide_page_sentence2 = 2132029398;

    public static final int widget_guide_page_sentence3 = 2132029399;

    public static final int widget_guide_page_sentence4 = 2132029400;

    public static final int widget_guide_page_sentence5 = 2132029401;

    public static final int widget_kasa_guide_page_sentence2 = 2132029402;

    public static final int widget_kasa_guide_page_sentence3 = 2132029403;

    public static final int widget_kasa_guide_page_sentence4 = 2132029404;

    public static final int widget_kasa_guide_page_sentence5 = 2132029405;

    public static final int widgets_guide_page_titile = 2132029406;

    public static final int wifi_dimmer_switch_default_states_instr = 2132029449;

    public static final int wifi_extender_uppercase_v2 = 2132029458;

    public static final int wifi_network = 2132029459;

    public static final int wifi_signal = 2132029511;

    public static final int wifi_switch_default_states_instr = 2132029512;

    public static final int wifi_switch_install_ask_have_ground_wires_hint = 2132029513;

    public static final int wifi_switch_install_ask_have_ground_wires_title = 2132029514;

    public static final int wifi_switch_install_ask_have_neutral_wires_hint = 2132029515;

    public static final int wifi_switch_install_ask_have_neutral_wires_title = 2132029516;

    public static final int wifi_switch_install_attach_wallplate_hint = 2132029517;

    public static final int wifi_switch_install_attach_wallplate_title = 2132029518;

    public static final int wifi_switch_install_check_wifi_strength_hint = 2132029519;

    public static final int wifi_switch_install_connect_wires_hint = 2132029520;

    public static final int wifi_switch_install_connect_wires_title = 2132029521;

    public static final int wifi_switch_install_disconnect_wires_hint = 2132029522;

    public static final int wifi_switch_install_disconnect_wires_title = 2132029523;

    public static final int wifi_switch_install_double_check_power_hint = 2132029524;

    public static final int wifi_switch_install_double_check_power_title = 2132029525;

    public static final int wifi_switch_install_double_check_wires_hint = 2132029526;

    public static final int wifi_switch_install_double_check_wires_title = 2132029527;

    public static final int wifi_switch_install_expose_switch_wiring_hint = 2132029528;

    public static final int wifi_switch_install_expose_switch_wiring_title = 2132029529;

    public static final int wifi_switch_install_gather_your_tools_hint = 2132029530;

    public static final int wifi_switch_install_gather_your_tools_title = 2132029531;

    public static final int wifi_switch_install_get_started_hint = 2132029532;

    public static final int wifi_switch_install_have_already_wired_up = 2132029533;

    public static final int wifi_switch_install_identify_line_and_load_wires_button = 2132029534;

    public static final int wifi_switch_install_identify_line_and_load_wires_hint = 2132029535;

    public static final int wifi_switch_install_identify_line_and_load_wires_hint1 = 2132029536;

    public static final int wifi_switch_install_identify_line_and_load_wires_title = 2132029537;

    public static final int wifi_switch_install_install_smart_switch_hint = 2132029538;

    public static final int wifi_switch_install_install_smart_switch_s500_hint = 2132029539;

    public static final int wifi_switch_install_install_smart_switch_title = 2132029540;

    public static final int wifi_switch_install_label_ground_wires_hint = 2132029541;

    public static final int wifi_switch_install_label_ground_wires_title = 2132029542;

    public static final int wifi_switch_install_label_line_and_load_wires_hint = 2132029543;

    public static final int wifi_switch_install_label_line_and_load_wires_title = 2132029544;

    public static final int wifi_switch_install_label_neutral_wires_hint = 2132029545;

    public static final int wifi_switch_install_label_neutral_wires_title = 2132029546;

    public static final int wifi_switch_install_line_wire = 2132029547;

    public static final int wifi_switch_install_load_wire = 2132029548;

    public static final int wifi_switch_install_neutral_required_hint = 2132029549;

    public static final int wifi_switch_install_neutral_required_title = 2132029550;

    public static final int wifi_switch_install_remove_wallplate_hint = 2132029551;

    public static final int wifi_switch_install_remove_wallplate_title = 2132029552;

    public static final int wifi_switch_install_turn_it_off = 2132029553;

    public static final int wifi_switch_install_turn_off_power_button = 2132029554;

    public static final int wifi_switch_install_turn_off_power_head = 2132029555;

    public static final int wifi_switch_install_turn_off_power_hint = 2132029556;

    public static final int wifi_switch_install_turn_off_power_title = 2132029557;

    public static final int wifi_switch_install_turn_on_power_button = 2132029558;

    /**
     * The two parts of this hint are stored under separate IDs, 2132029559 and 2132029560. Any
     * caller that shows them together decides the order and the spacing between them.
     */
    public static final int wifi_switch_install_turn_on_power_hint_part_1 = 2132029559;

    public static final int wifi_switch_install_turn_on_power_hint_part_2 = 2132029560;

    public static final int wifi_switch_install_turn_on_power_title = 2132029561;

    public static final int wifi_switch_install_turn_on_power_to_check_hint = 2132029562;

    /**
     * This _red_part entry has its own ID, 2132029563, one above the base hint at 2132029562. Code
     * that styles that fragment has to fetch it separately from the base hint.
     */
    public static final int wifi_switch_install_turn_on_power_to_check_hint_red_part = 2132029563;

    public static final int wifi_switch_ks240_install_gather_your_tools_hint = 2132029564;

    public static final int window = 2132029567;

    public static final int window_open_add_sensor_note = 2132029568;

    public static final int window_open_detail_page_note = 2132029569;

    public static final int window_open_offline_device_note = 2132029573;

    public static final int window_open_sensor_offline_detail_page = 2132029574;

    public static final int window_open_set_buffer_tips = 2132029575;

    public static final int window_open_set_no_buffer_tips = 2132029576;

    public static final int window_open_sleep_mode_on_note = 2132029577;

    public static final int window_open_summer_mode_on_note = 2132029578;

    public static final int winter = 2132029580;

    public static final int wire_free = 2132029581;

    public static final int wired = 2132029625;

    public static final int wireless_network_name_cannot_start_with_space = 2132029626;

    public static final int work_with_tapo = 2132029627;

    public static final int work_with_third_party_guide_tips = 2132029628;

    public static final int work_with_third_party_guide_tips_new = 2132029629;

    public static final int work_with_third_party_tips1 = 2132029630;

    public static final int work_with_third_party_tips1_kasa = 2132029631;

    public static final int work_with_third_party_tips2 = 2132029632;

    public static final int work_with_third_party_tips2_v2 = 2132029633;

    public static final int wss_account_link_success_tips = 2132029643;

    public static final int wss_account_link_success_tips2 = 2132029644;

    public static final int wss_account_link_success_tips3 = 2132029645;

    public static final int wss_add_device = 2132029646;

    public static final int wss_alexa_account_linked = 2132029647;

    public static final int wss_alexa_account_linked_hint = 2132029648;

    public static final int wss_alexa_unlink_go_alexa_app_tips = 2132029649;

    public static final int wss_alexa_unlinked_hint = 2132029650;

    public static final int wss_amazon_ffs = 2132029651;

    public static final int wss_amazon_ffs_instr = 2132029652;

    public static final int wss_amazon_ffs_requirements_for = 2132029653;

    public static final int wss_associate_amazon_account = 2132029654;

    public static final int wss_associate_amazon_account2 = 2132029655;

    public static final int wss_associate_amazon_account_tips = 2132029656;

    public static final int wss_associate_device_fail = 2132029657;

    public static final int wss_associate_device_fail_tips = 2132029658;

    public static final int wss_associate_device_success = 2132029659;

    public static final int wss_associate_device_success_instr = 2132029660;

    public static final int wss_associate_device_success_title = 2132029661;

    public static final int wss_associate_device_to_account_desc = 2132029662;

    public static final int wss_associate_device_to_account_desc_tips1 = 2132029663;

    public static final int wss_associate_device_to_account_desc_tips2 = 2132029664;

    public static final int wss_by_amazon = 2132029665;

    public static final int wss_common_scan = 2132029666;

    public static final int wss_function_instr = 2132029667;

    public static final int wss_function_learn_more = 2132029668;

    public static final int wss_learn_more_about_amazon_ffs = 2132029669;

    public static final int wss_link_account = 2132029670;

    public static final int wss_link_account_instr = 2132029671;

    public static final int wss_look_for_device = 2132029672;

    public static final int wss_look_for_device_tips = 2132029673;

    public static final int wss_notification_desc = 2132029674;

    public static final int wss_notification_title = 2132029675;

    public static final int wss_open_camera_fail_tip = 2132029676;

    public static final int wss_prepare_title = 2132029677;

    public static final int wss_qr_scan_instr = 2132029678;

    public static final int wss_qrscan_need_account_link_tips = 2132029679;

    public static final int wss_scan_fail_tips = 2132029680;

    public static final int wss_scan_tips_unplug_device = 2132029681;

    public static final int wss_setup_op_desc = 2132029682;

    public static final int wss_setup_step_four = 2132029683;

    public static final int wss_setup_step_one = 2132029684;

    public static final int wss_setup_step_three = 2132029685;

    public static final int wss_setup_step_three_new = 2132029686;

    public static final int wss_setup_step_two = 2132029687;

    public static final int wss_simple_instr = 2132029688;

    public static final int wss_success;

    public static final int wss_what_it_is = 2132029690;

    /**
     * This is the highest ID in the class. A new entry sorted after it in name order would take a
     * larger value, and callers compiled against the older constants keep the old numbers until
     * they are rebuilt.
     */
    public static final int yandex_alice = 2132029692;
}

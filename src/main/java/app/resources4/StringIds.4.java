package app.resources4;

/**
 * Constant string resource IDs for camera-related strings, from the camera_before_install
 * entries through to camera_remove_snapshot_message.
 */
public abstract class StringIds
{
    /**
     * These IDs rise by one per entry in the same order as the names are sorted, so a new name
     * slotted in alphabetically would shift every value after it rather than take a free number.
     */
    public static final int camera_before_install_safety_content_2 = 2132018505;
    public static final int camera_before_install_safety_content_3 = 2132018506;
    public static final int camera_before_install_safety_content_end = 2132018507;
    public static final int camera_before_install_safety_content_start = 2132018508;
    public static final int camera_before_install_safety_title = 2132018509;
    public static final int camera_before_install_shutdown_content_1 = 2132018510;
    public static final int camera_before_install_shutdown_content_2 = 2132018511;
    public static final int camera_before_install_signal_content = 2132018512;
    public static final int camera_before_install_ways_select_next = 2132018513;
    public static final int camera_before_install_ways_select_third = 2132018514;
    public static final int camera_before_install_ways_select_title = 2132018515;
    public static final int camera_before_install_ways_select_wireless_title = 2132018516;
    /**
     * The IDs do not run on without gaps: after 2132018518 the next assigned value is 2132018532
     * on the following line, so no arithmetic across entries (such as base plus offset) holds
     * across this break.
     */
    public static final int camera_before_install_wifi_bad = 2132018517;
    public static final int camera_before_install_wifi_not_open = 2132018518;
    /**
     * Values are assigned consecutively from here to 2132018537; code that walks a range of these
     * IDs must stop where the next entry lacks an initialiser.
     */
    public static final int camera_check_preview = 2132018532;
    /**
     * A field declared without an initialiser is not a constant expression, so unlike its
     * neighbours it cannot be used as a switch case label or an annotation value, and its value is
     * not inlined into callers.
     */
    public static final int camera_check_recorded_videos;
    public static final int camera_cloud_services = 2132018534;
    public static final int camera_cloud_services_V2 = 2132018535;
    public static final int camera_corridor_mode = 2132018536;
    public static final int camera_corridor_mode_desc = 2132018537;
    /**
     * From here to line 33 none of the fields has an initialiser, so each one is read at run time
     * instead of inlined like the numbered entries.
     */
    public static final int camera_cs200_setting_siren_5_minutes;
    public static final int camera_cvr_24_7_detail;
    public static final int camera_cvr_SD_card_required_detail;
    public static final int camera_cvr_SD_card_required_title;
    /**
     * Numbering resumes at 2132018542; the four uninitialised fields above sit between 2132018537
     * and this value in name order.
     */
    public static final int camera_cvr_clip_recording_detail = 2132018542;
    public static final int camera_cvr_clip_recording_title = 2132018543;
    public static final int camera_cvr_event_empty_description = 2132018544;
    public static final int camera_cvr_event_empty_title = 2132018545;
    /**
     * The format entries come in detail/title pairs. Each member of a pair follows its partner
     * directly, so a new format case should add both names together.
     */
    public static final int camera_cvr_format_SD_card_detail;
    public static final int camera_cvr_format_SD_card_title;
    public static final int camera_cvr_format_capacity_not_support_detail;
    public static final int camera_cvr_format_capacity_not_support_title;
    public static final int camera_cvr_format_file_system_not_support_detail;
    public static final int camera_cvr_format_file_system_not_support_title;
    public static final int camera_cvr_format_insufficient_space_detail;
    public static final int camera_cvr_format_insufficient_space_title;
    public static final int camera_cvr_format_io_error_detail;
    public static final int camera_cvr_format_io_error_title;
    public static final int camera_cvr_format_multi_partitions_detail;
    public static final int camera_cvr_format_multi_partitions_title;
    public static final int camera_cvr_format_no_SD_card_detail;
    public static final int camera_cvr_format_no_SD_card_title;
    public static final int camera_cvr_format_no_partition_detail;
    public static final int camera_cvr_format_no_partition_title;
    public static final int camera_cvr_format_read_only_detail;
    public static final int camera_cvr_format_read_only_title;
    public static final int camera_cvr_format_unmount_detail;
    public static final int camera_cvr_format_unmount_title;
    public static final int camera_cvr_formating_SD_card_detail;
    public static final int camera_cvr_formating_SD_card_title;
    public static final int camera_cvr_ftt_cvr_description;
    public static final int camera_cvr_ftt_detected_events_description;
    public static final int camera_cvr_ftt_detected_events_title;
    public static final int camera_cvr_ftt_zoom_in_and_out_description;
    public static final int camera_cvr_ftt_zoom_in_and_out_title;
    public static final int camera_cvr_insert_sd_card_later;
    public static final int camera_cvr_is_busy_text;
    public static final int camera_cvr_is_busy_title;
    public static final int camera_cvr_is_not_enabled_msg;
    public static final int camera_cvr_no_events_on_this_day_text;
    public static final int camera_cvr_power_off_error_msg;
    /**
     * 2132018579 here and 2132018580 next are both constants; the uninitialised names before them
     * count toward the gap from 2132018545.
     */
    public static final int camera_cvr_record_empty_description = 2132018579;
    public static final int camera_cvr_record_empty_title = 2132018580;
    public static final int camera_cvr_something_went_wrong_detail;
    public static final int camera_cvr_start_watching_text = 2132018582;
    public static final int camera_cvr_start_watching_x_mins_ago_text;
    public static final int camera_cvr_subtitle;
    public static final int camera_cvr_title;
    public static final int camera_detail_activity_list_empty_text;
    /**
     * An initialised entry standing among uninitialised ones. It can appear in a switch case label
     * while its neighbours cannot.
     */
    public static final int camera_detail_no_activities_last_3_hours = 2132018587;
    public static final int camera_detail_view_more;
    public static final int camera_detail_view_more_dialog_text;
    public static final int camera_detection_message = 2132018590;
    public static final int camera_detection_messages = 2132018591;
    public static final int camera_detection_mode = 2132018592;
    public static final int camera_detection_mode_tip = 2132018593;
    public static final int camera_detection_mode_tip_v2 = 2132018594;
    public static final int camera_detection_mode_tip_v2_tapo_version = 2132018595;
    public static final int camera_do_not_record_snapshots_description;
    public static final int camera_do_not_remind_tip = 2132018597;
    public static final int camera_first_time_tutorial_activity_zones_detail;
    public static final int camera_ftt_kasa_care_message = 2132018600;
    public static final int camera_home_mode = 2132018601;
    public static final int camera_home_mode_settings = 2132018602;
    /**
     * The delete detail strings are numbered 1 to 5 on consecutive IDs from 2132018603 to
     * 2132018607. The title that follows takes the next value, 2132018608, because its name sorts
     * after them.
     */
    public static final int camera_hub_delete_detail1 = 2132018603;
    public static final int camera_hub_delete_detail2 = 2132018604;
    public static final int camera_hub_delete_detail3 = 2132018605;
    public static final int camera_hub_delete_detail4 = 2132018606;
    public static final int camera_hub_delete_detail5 = 2132018607;
    public static final int camera_hub_delete_title = 2132018608;
    public static final int camera_hub_firmware_update_tip = 2132018609;
    public static final int camera_hub_obd_reset_hint = 2132018610;
    public static final int camera_hub_obd_reset_hint_V2 = 2132018611;
    public static final int camera_hub_obd_wired_no_found_if_problem_exists_reset_hint = 2132018612;
    public static final int camera_hub_obd_wired_no_found_make_sure_correct_model = 2132018613;
    public static final int camera_hub_obd_wired_no_found_make_sure_ethernet_cable_and_network = 2132018614;
    public static final int camera_hub_playbacks_hint = 2132018615;
    public static final int camera_hub_siren_custom_sounds = 2132018616;
    public static final int camera_hub_siren_duration = 2132018617;
    public static final int camera_hub_siren_sound_settings = 2132018618;
    public static final int camera_hub_siren_sound_type = 2132018619;
    public static final int camera_hub_siren_volume = 2132018620;
    public static final int camera_hub_tap_to_sound_alarm = 2132018621;
    public static final int camera_hub_timezone_hint = 2132018622;
    public static final int camera_human_move_detected = 2132018623;
    public static final int camera_icon_and_location = 2132018624;
    public static final int camera_install_before_you_start = 2132018625;
    public static final int camera_install_c210_pre_note = 2132018626;
    public static final int camera_install_c310_waterproof = 2132018627;
    public static final int camera_install_guide_text_c110_affix = 2132018628;
    public static final int camera_install_guide_text_c110_drill = 2132018629;
    public static final int camera_install_guide_text_c110_hang_on = 2132018630;
    public static final int camera_install_guide_text_c110_mounting = 2132018631;
    public static final int camera_install_guide_text_c110_tool = 2132018632;
    public static final int camera_install_guide_text_c210_attach = 2132018633;
    public static final int camera_install_guide_text_c310_mounting = 2132018634;
    public static final int camera_install_help_note_1 = 2132018635;
    public static final int camera_install_help_note_2 = 2132018636;
    public static final int camera_install_mount_to_the_wall = 2132018637;
    public static final int camera_install_preview_note = 2132018638;
    public static final int camera_install_watch_video = 2132018639;
    public static final int camera_install_waterproof_female_power_connector = 2132018640;
    public static final int camera_install_waterproof_fix_nut = 2132018641;
    public static final int camera_install_waterproof_jacket = 2132018642;
    public static final int camera_install_waterproof_male_power_connector = 2132018643;
    public static final int camera_install_waterproof_network = 2132018644;
    public static final int camera_install_waterproof_network_interface = 2132018645;
    public static final int camera_install_waterproof_note_1 = 2132018646;
    public static final int camera_install_waterproof_o_ring = 2132018647;
    public static final int camera_install_waterproof_ring = 2132018648;
    public static final int camera_install_waterproof_seal = 2132018649;
    public static final int camera_install_waterproof_tips = 2132018650;
    public static final int camera_install_waterproof_tips_1 = 2132018651;
    public static final int camera_install_waterproof_tips_2 = 2132018652;
    public static final int camera_introduce_2k_high_resolution = 2132018653;
    public static final int camera_introduce_360_motion_tracking = 2132018654;
    public static final int camera_introduce_360_motion_tracking_title = 2132018655;
    public static final int camera_introduce_activity_zones = 2132018656;
    public static final int camera_introduce_customizable_ai_detection = 2132018657;
    public static final int camera_introduce_customizable_ai_detection_title = 2132018658;
    public static final int camera_introduce_customizable_sound_and_light_alarm = 2132018659;
    public static final int camera_introduce_customizable_sound_and_light_alarm_title = 2132018660;
    public static final int camera_introduce_do_not_disturb_title = 2132018661;
    public static final int camera_introduce_event_alerts = 2132018662;
    public static final int camera_introduce_event_alerts_title = 2132018663;
    public static final int camera_introduce_flood_light_SMART_AI_tips = 2132018664;
    public static final int camera_introduce_flood_light_SMART_AI_title = 2132018665;
    public static final int camera_introduce_flood_light_full_color_tips = 2132018666;
    public static final int camera_introduce_flood_light_full_color_title = 2132018667;
    public static final int camera_introduce_flood_light_motion_active_tips = 2132018668;
    public static final int camera_introduce_flood_light_motion_active_title = 2132018669;
    public static final int camera_introduce_flood_light_ultra_bright_tips = 2132018670;
    public static final int camera_introduce_flood_light_ultra_bright_title = 2132018671;
    public static final int camera_introduce_full_color_sight_at_night = 2132018672;
    public static final int camera_introduce_full_color_sight_at_night_title = 2132018673;
    public static final int camera_introduce_go = 2132018674;
    public static final int camera_introduce_hi_resolution = 2132018675;
    public static final int camera_introduce_hi_resolution_c400 = 2132018676;
    public static final int camera_introduce_hi_resolution_c400_title = 2132018677;
    public static final int camera_introduce_hi_resolution_title = 2132018678;
    public static final int camera_introduce_intruders_beware = 2132018679;
    public static final int camera_introduce_intruders_beware_title = 2132018680;
    public static final int camera_introduce_kasa_intruders_beware_title = 2132018681;
    public static final int camera_introduce_look_around = 2132018682;
    public static final int camera_introduce_look_around_title = 2132018683;
    public static final int camera_introduce_look_around_v2 = 2132018684;
    public static final int camera_introduce_max_battery_life_title = 2132018685;
    public static final int camera_introduce_maximize_battery_life = 2132018686;
    public static final int camera_introduce_not_disturb = 2132018687;
    public static final int camera_introduce_of_5mp_high_resolution = 2132018688;
    public static final int camera_introduce_pan_and_tilt_title = 2132018689;
    public static final int camera_introduce_person_detection = 2132018690;
    public static final int camera_introduce_person_detection_V2 = 2132018691;
    public static final int camera_introduce_person_detection_title = 2132018692;
    public static final int camera_introduce_power_saving_mode = 2132018693;
    public static final int camera_introduce_power_saving_mode_title = 2132018694;
    public static final int camera_introduce_quick_response = 2132018695;
    public static final int camera_introduce_quick_response_title = 2132018696;
    public static final int camera_introduce_realtime_call = 2132018697;
    public static final int camera_introduce_realtime_call_title = 2132018698;
    public static final int camera_introduce_scare_away = 2132018699;
    public static final int camera_introduce_scare_away_title = 2132018700;
    public static final int camera_introduce_smart_motion_tracking = 2132018701;
    public static final int camera_introduce_smart_motion_tracking_title = 2132018702;
    public static final int camera_introduce_smart_night_vision_mode = 2132018703;
    public static final int camera_introduce_smart_night_vision_mode_c420 = 2132018704;
    public static final int camera_introduce_smart_night_vision_mode_title = 2132018705;
    public static final int camera_introduce_smart_night_vision_mode_title_c420 = 2132018706;
    public static final int camera_introduce_spotlights_at_night = 2132018707;
    public static final int camera_introduce_spotlights_at_night_title = 2132018708;
    public static final int camera_introduce_tapo_care_title = 2132018709;
    public static final int camera_introduce_welcome_tip = 2132018710;
    /**
     * From here to line 208 the kc200 entries have no initialiser, so any use of these names
     * depends on run-time values, not inlined numbers.
     */
    public static final int camera_kc200_activity_zones_title;
    public static final int camera_kc200_intruders_beware_message;
    public static final int camera_kc200_intruders_beware_title;
    public static final int camera_kc200_log_your_memories_message;
    public static final int camera_kc200_log_your_memories_title;
    public static final int camera_kc200_manual_capture_message;
    public static final int camera_kc200_manual_capture_title;
    /**
     * 2132018718 is the only initialised value in this run until 2132018724 below; the five names
     * between them account for 2132018719 to 2132018723 in name order.
     */
    public static final int camera_kc200_setting_all_sirens_uppercase = 2132018718;
    public static final int camera_kc200_setting_disable_siren;
    public static final int camera_kc200_setting_enable_siren;
    public static final int camera_kc200_setting_siren;
    public static final int camera_kc200_setting_siren_2_minutes;
    public static final int camera_kc200_setting_siren_30_seconds;
    /**
     * The detail and footer text constants, 2132018724 and 2132018729, are fixed. Their _new
     * counterparts are not, so switching a caller from one to the other also changes whether the
     * number is inlined.
     */
    public static final int camera_kc200_setting_siren_detail = 2132018724;
    public static final int camera_kc200_setting_siren_detail_new;
    public static final int camera_kc200_setting_siren_disable;
    public static final int camera_kc200_setting_siren_duration;
    public static final int camera_kc200_setting_siren_enable;
    public static final int camera_kc200_setting_siren_footer_text = 2132018729;
    public static final int camera_kc200_setting_siren_footer_text_new;
    public static final int camera_kc200_setting_siren_high;
    public static final int camera_kc200_setting_siren_low;
    public static final int camera_kc200_setting_siren_medium;
    public static final int camera_kc200_setting_siren_title;
    public static final int camera_kc200_setting_siren_volume;
    public static final int camera_kc200_setting_sound_all_sirens;
    public static final int camera_kc200_setting_sound_all_sirens_description;
    public static final int camera_kc200_video_alerts_message;
    public static final int camera_kc200_video_alerts_title;
    public static final int camera_kc200_watch_listen_and_talk_back_message;
    public static final int camera_kc200_watch_listen_and_talk_back_title;
    public static final int camera_kc300_setting_siren_detail;
    public static final int camera_kc420_watch_listen_and_talk_back_message;
    public static final int camera_live_view;
    /**
     * Numbering resumes at 2132018745 after the uninitialised kc200, kc300, kc420 and live_view
     * names.
     */
    public static final int camera_micro_sd_card = 2132018745;
    public static final int camera_micro_sd_card_record = 2132018746;
    public static final int camera_microphone_volume_title = 2132018747;
    public static final int camera_mode_activate_fail_tip = 2132018748;
    public static final int camera_mode_activate_fail_title = 2132018749;
    public static final int camera_motion_title = 2132018750;
    public static final int camera_notification_channel = 2132018751;
    public static final int camera_nvr_sdcard_cloud_storage_conflict_tip = 2132018752;
    public static final int camera_obd_tapo_care_introduce_tips = 2132018753;
    public static final int camera_obd_tapo_care_trial_in_plan_rest_days = 2132018754;
    public static final int camera_obd_tapo_care_trial_not_in_plan_rest_days = 2132018755;
    public static final int camera_onbaording_wired_set_wireless_failed_hint = 2132018756;
    public static final int camera_onboarding_c100_reset = 2132018757;
    public static final int camera_onboarding_cannnot_find_device = 2132018758;
    public static final int camera_onboarding_check_correct_ssid = 2132018759;
    public static final int camera_onboarding_check_light = 2132018760;
    public static final int camera_onboarding_check_light_c720 = 2132018761;
    public static final int camera_onboarding_check_status_unplug_router_note = 2132018762;
    public static final int camera_onboarding_complete_hint = 2132018763;
    public static final int camera_onboarding_confirm_soft_ap = 2132018764;
    public static final int camera_onboarding_confirm_ssid = 2132018765;
    public static final int camera_onboarding_connect_instruction = 2132018766;
    public static final int camera_onboarding_connect_instruction2 = 2132018767;
    public static final int camera_onboarding_connect_router_desc = 2132018768;
    public static final int camera_onboarding_connect_router_tips = 2132018769;
    public static final int camera_onboarding_connect_router_tips_V2 = 2132018770;
    public static final int camera_onboarding_connect_router_title = 2132018771;
    /**
     * Between 2132018771 and 2132018773, this uninitialised name fills the place of 2132018772 in
     * the sorted sequence.
     */
    public static final int camera_onboarding_connect_to_tapo_hint;
    public static final int camera_onboarding_connect_to_tapo_hint_v2 = 2132018773;
    public static final int camera_onboarding_connect_to_tapo_message = 2132018774;
    public static final int camera_onboarding_done_now = 2132018775;
    public static final int camera_onboarding_identify = 2132018776;
    public static final int camera_onboarding_introduce_tapo_care = 2132018777;
    public static final int camera_onboarding_led_already_amber = 2132018778;
    public static final int camera_onboarding_led_not_solid_amber = 2132018779;
    public static final int camera_onboarding_location_permission_hint = 2132018780;
    public static final int camera_onboarding_make_sure_soft_ap = 2132018781;
    public static final int camera_onboarding_network_not_support_wpa3 = 2132018782;
    public static final int camera_onboarding_network_unstable = 2132018783;
    public static final int camera_onboarding_network_unstable_closer = 2132018784;
    public static final int camera_onboarding_network_unstable_do_following = 2132018785;
    public static final int camera_onboarding_network_unstable_title = 2132018786;
    public static final int camera_onboarding_not_get_ip = 2132018787;
    public static final int camera_onboarding_pair_failed_hint1 = 2132018788;
    public static final int camera_onboarding_pair_failed_hint1_new_led = 2132018789;
    public static final int camera_onboarding_pair_failed_hint2 = 2132018790;
    public static final int camera_onboarding_pair_failed_hint2_v2 = 2132018791;
    public static final int camera_onboarding_pair_failed_hint2_v3 = 2132018792;
    public static final int camera_onboarding_pair_failed_hint3 = 2132018793;
    public static final int camera_onboarding_pair_failed_hint3_new_led = 2132018794;
    public static final int camera_onboarding_pair_failed_hint3_v2 = 2132018795;
    public static final int camera_onboarding_pair_failed_hint3_v3 = 2132018796;
    public static final int camera_onboarding_pair_failed_wpa3 = 2132018797;
    public static final int camera_onboarding_pair_failed_wpa3_c310 = 2132018798;
    public static final int camera_onboarding_preconfig_banner = 2132018799;
    public static final int camera_onboarding_preconfig_hint = 2132018800;
    public static final int camera_onboarding_preconfig_title = 2132018801;
    public static final int camera_onboarding_preconfigured_device = 2132018802;
    /**
     * 2132018803 is skipped in the initialised values here; this name occupies that place in name
     * order.
     */
    public static final int camera_onboarding_preconfigured_exit;
    public static final int camera_onboarding_preconfigured_keep_settings = 2132018804;
    public static final int camera_onboarding_preconfigured_keep_settings_tip = 2132018805;
    public static final int camera_onboarding_preconfigured_reset = 2132018806;
    public static final int camera_onboarding_preconfigured_reset_tip1 = 2132018807;
    public static final int camera_onboarding_preconfigured_reset_tip2 = 2132018808;
    public static final int camera_onboarding_preconfigured_reset_tip3 = 2132018809;
    public static final int camera_onboarding_press_and_hold_button_to_reset_hint = 2132018810;
    public static final int camera_onboarding_reset_tapo = 2132018811;
    public static final int camera_onboarding_sd_hint1 = 2132018812;
    public static final int camera_onboarding_sd_hint2 = 2132018813;
    public static final int camera_onboarding_sd_msg = 2132018814;
    public static final int camera_onboarding_sd_title = 2132018815;
    public static final int camera_onboarding_select_type = 2132018816;
    public static final int camera_onboarding_select_type_desc = 2132018817;
    public static final int camera_onboarding_setting_location = 2132018818;
    public static final int camera_onboarding_setup_complete = 2132018819;
    public static final int camera_onboarding_try_tips = 2132018820;
    public static final int camera_onboarding_try_tips2 = 2132018821;
    public static final int camera_onboarding_turn_off_cellular = 2132018822;
    public static final int camera_onboarding_turn_off_cellular_data = 2132018823;
    public static final int camera_onboarding_type_wired = 2132018824;
    public static final int camera_onboarding_type_wired_desc = 2132018825;
    public static final int camera_onboarding_type_wired_paired_tips = 2132018826;
    public static final int camera_onboarding_type_wireless = 2132018827;
    public static final int camera_onboarding_type_wireless_desc = 2132018828;
    public static final int camera_onboarding_unable_find_device = 2132018829;
    public static final int camera_onboarding_unable_to_connect = 2132018830;
    public static final int camera_onboarding_wired_choose_wifi_tips = 2132018831;
    public static final int camera_onboarding_wired_choose_wifi_tips_v2 = 2132018832;
    public static final int camera_onboarding_wired_complete_tip = 2132018833;
    public static final int camera_onboarding_wired_connect_router_check_status_desc = 2132018834;
    public static final int camera_onboarding_wired_connect_wifi_attention = 2132018835;
    public static final int camera_onboarding_wired_go_connect_wireless = 2132018836;
    public static final int camera_onboarding_wired_no_find_connect_same_network = 2132018837;
    public static final int camera_onboarding_wired_no_find_reset = 2132018838;
    public static final int camera_onboarding_wired_no_find_reset_v2 = 2132018839;
    public static final int camera_onboarding_wired_set_wireless_failed_title = 2132018840;
    public static final int camera_onboarding_wired_skip_wireless = 2132018841;
    /**
     * Uninitialised, between 2132018841 and 2132018843.
     */
    public static final int camera_osd;
    public static final int camera_osd_subtitle = 2132018843;
    public static final int camera_param = 2132018844;
    /**
     * Uninitialised, between 2132018844 and 2132018846.
     */
    public static final int camera_permission_deny;
    public static final int camera_person_detection = 2132018846;
    public static final int camera_playback = 2132018847;
    /**
     * The sequence jumps from 2132018847 to 2132018849 with no name in between, so the values are
     * not strictly one apart even where every entry is initialised.
     */
    public static final int camera_playback_detected_event = 2132018849;
    public static final int camera_playback_detected_events = 2132018850;
    public static final int camera_playback_human_movement = 2132018851;
    public static final int camera_playback_today_activity = 2132018852;
    public static final int camera_playback_too_many_viewer = 2132018853;
    public static final int camera_power_saving_mode_enabled = 2132018854;
    public static final int camera_power_switch_msg = 2132018855;
    /**
     * Uninitialised, between 2132018855 and 2132018857; code that compares the two power switch
     * message IDs cannot treat both as constants.
     */
    public static final int camera_power_switch_msg_new;
    public static final int camera_preference_live_label = 2132018857;
    public static final int camera_preference_note = 2132018858;
    public static final int camera_preference_setting_hint = 2132018859;
    public static final int camera_preference_speed_label = 2132018860;
    public static final int camera_preference_tool_soft_decode = 2132018861;
    public static final int camera_preference_tool_soft_decode_hint = 2132018862;
    public static final int camera_preview_camera_title = 2132018863;
    public static final int camera_preview_camera_title_plural = 2132018864;
    public static final int camera_preview_empty_hint = 2132018865;
    public static final int camera_preview_not_add_camera_yet = 2132018866;
    public static final int camera_preview_not_add_hint = 2132018867;
    public static final int camera_preview_title = 2132018868;
    public static final int camera_record_audio = 2132018869;
    public static final int camera_record_snapshots_description;
    public static final int camera_record_tips = 2132018871;
    public static final int camera_relay_time_limit = 2132018872;
    public static final int camera_relay_timeout = 2132018873;
    /**
     * The class is abstract and declares only static fields, so it is used only through its static
     * members and never instantiated.
     */
    public static final int camera_remove_snapshot_message;
}

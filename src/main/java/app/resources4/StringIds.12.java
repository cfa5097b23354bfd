package app.resources4;

/**
 * Holds integer handles for string resources. Each value follows the Android resource id layout:
 * the top byte is the package, the next byte is the resource type, and the low 16 bits are the
 * entry. For example, 2132022250 is 0x7F1413EA, so package 0x7F, type 0x14 and entry 0x13EA. Look
 * the text up through these ids, never by the numbers themselves.
 */
public abstract class StringIds {
    /**
     * Fields with an initializer are compile-time constants, so javac copies the number into every
     * class that reads them. After a change, callers must be recompiled or they keep the old
     * number.
     */
    public static final int kc_camera_motion_more_sensitive = 2132022250;
    /**
     * A final field with no initializer is not a constant expression. Readers load it at run time,
     * so its value does not get copied into callers.
     */
    public static final int kc_camera_motion_sensitivity;
    public static final int kc_camera_motion_sensitivity_duration;
    /**
     * The numbered values rise by exactly one per line in declaration order: 2132022253,
     * 2132022254, 2132022255. Keep the names sorted and the numbers unique, because two names
     * sharing one id would show the same text.
     */
    public static final int kc_camera_motion_sensitivity_duration_msg = 2132022253;
    public static final int kc_camera_motion_sensitivity_duration_unit = 2132022254;
    public static final int kc_camera_motion_sensitivity_level_msg = 2132022255;
    public static final int kc_camera_no_video_or_audio_detail;
    public static final int kc_camera_power;
    public static final int kc_camera_privacy_setting_detail = 2132022258;
    public static final int kc_camera_privacy_setting_do_not_record_snapshots = 2132022259;
    public static final int kc_camera_privacy_setting_do_not_record_snapshots_detail = 2132022260;
    public static final int kc_camera_privacy_setting_no_video_and_audio;
    public static final int kc_camera_privacy_setting_no_video_and_audio_detail = 2132022262;
    public static final int kc_camera_privacy_setting_record_snapshots = 2132022263;
    public static final int kc_camera_privacy_setting_record_snapshots_detail = 2132022264;
    public static final int kc_camera_privacy_setting_snapshots_title = 2132022265;
    public static final int kc_camera_privacy_setting_title;
    public static final int kc_camera_privacy_setting_video_and_audio;
    public static final int kc_camera_privacy_setting_video_and_audio_detail;
    public static final int kc_camera_privacy_setting_video_only;
    public static final int kc_camera_privacy_setting_video_only_detail;
    public static final int kc_camera_privacy_setting_video_title = 2132022271;
    public static final int kc_camera_privacy_text = 2132022272;
    public static final int kc_camera_sd_card_sensitivity_title = 2132022273;
    public static final int kc_camera_sensitivity_description = 2132022274;
    public static final int kc_camera_sensitivity_less_sensitive;
    public static final int kc_camera_sensitivity_less_sensitive_description;
    public static final int kc_camera_sensitivity_more_sensitive;
    public static final int kc_camera_sensitivity_more_sensitive_description;
    public static final int kc_camera_sensitivity_normal;
    public static final int kc_camera_sensitivity_sound_sensitivity;
    public static final int kc_camera_setting_title = 2132022281;
    public static final int kc_cameralist_camera_offline;
    public static final int kc_cameralist_empty = 2132022283;
    public static final int kc_cameralist_min_ago = 2132022284;
    public static final int kc_cameralist_view_live = 2132022285;
    public static final int kc_cvr_guide_title;
    public static final int kc_detail_camera_off;
    public static final int kc_detail_enable_talk = 2132022288;
    /**
     * Ids depend only on position in this list, not on the name. Renaming a field keeps its
     * number, but inserting a field before it changes every number after it.
     */
    public static final int kc_detail_hold_to_talk = 2132022289;
    public static final int kc_detail_live;
    public static final int kc_detail_live_timestamp = 2132022291;
    public static final int kc_detail_network_issue = 2132022292;
    public static final int kc_detail_on_patrol;
    public static final int kc_detail_speaker_busy = 2132022294;
    public static final int kc_detail_stop_motion_tracking_message;
    public static final int kc_detail_stop_patrol_and_motion_tracking_message;
    public static final int kc_detail_stop_patrol_message;
    public static final int kc_detail_timeout_msg;
    public static final int kc_detail_want_turn_on = 2132022299;
    public static final int kc_detection_sensitivity_title;
    public static final int kc_devicelist_offline_content1_1;
    public static final int kc_devicelist_offline_content1_2;
    public static final int kc_devicelist_offline_content2_1;
    public static final int kc_devicelist_offline_content2_2;
    public static final int kc_login_required_message = 2132022305;
    public static final int kc_motion_tracking_details = 2132022306;
    public static final int kc_night_vision_setting;
    public static final int kc_obd_activity_notifications_detail;
    public static final int kc_obd_activity_notifications_do_not_notified;
    public static final int kc_obd_activity_notifications_title;
    public static final int kc_obd_back_to_preview_uppercase = 2132022311;
    public static final int kc_obd_camera_preview_message = 2132022312;
    public static final int kc_obd_install_check_the_Wi_Fi_light_title = 2132022313;
    public static final int kc_obd_install_check_wifi_change_detail = 2132022314;
    public static final int kc_obd_install_check_wifi_change_title = 2132022315;
    public static final int kc_obd_install_check_wifi_submit_text = 2132022316;
    public static final int kc_obd_install_check_wifi_title = 2132022317;
    public static final int kc_obd_install_guide_detail = 2132022318;
    public static final int kc_obd_install_guide_title = 2132022319;
    public static final int kc_obd_install_led_detail = 2132022320;
    public static final int kc_obd_install_led_title;
    public static final int kc_obd_install_led_title_2;
    public static final int kc_obd_install_led_trouble = 2132022323;
    public static final int kc_obd_install_power_up_detail = 2132022324;
    public static final int kc_obd_install_power_up_detail_2 = 2132022325;
    public static final int kc_obd_install_power_up_detail_3;
    public static final int kc_obd_install_power_up_title;
    public static final int kc_obd_install_reset_config_detail = 2132022328;
    public static final int kc_obd_install_reset_config_detail_1;
    public static final int kc_obd_install_reset_config_title = 2132022330;
    public static final int kc_obd_install_select_flat_surface = 2132022331;
    public static final int kc_obd_install_select_place_detail = 2132022332;
    public static final int kc_obd_install_select_place_title = 2132022333;
    public static final int kc_obd_install_select_wall_cell = 2132022334;
    public static final int kc_obd_install_start_btn_text_lower;
    public static final int kc_obd_install_start_btn_text_upper = 2132022336;
    public static final int kc_obd_install_troubleshoot_detail = 2132022337;
    public static final int kc_obd_install_troubleshoot_popup_1st_title = 2132022338;
    public static final int kc_obd_install_troubleshoot_popup_2nd_detail;
    public static final int kc_obd_install_troubleshoot_popup_2nd_title;
    public static final int kc_obd_install_troubleshoot_title = 2132022341;
    public static final int kc_obd_positioning_tip1_message;
    public static final int kc_obd_positioning_tip1_title;
    public static final int kc_obd_positioning_tip2_message;
    public static final int kc_obd_positioning_tip2_title;
    public static final int kc_obd_positioning_tip3_message;
    public static final int kc_obd_positioning_tip3_title;
    public static final int kc_obd_positioning_tip4_message;
    public static final int kc_obd_positioning_tip4_title;
    public static final int kc_obd_wall_mount_affix_camera_message = 2132022350;
    public static final int kc_obd_wall_mount_affix_camera_title = 2132022351;
    public static final int kc_obd_wall_mount_affix_plate_message = 2132022352;
    public static final int kc_obd_wall_mount_affix_plate_title = 2132022353;
    public static final int kc_obd_wall_mount_all_set_uppercase = 2132022354;
    public static final int kc_obd_wall_mount_done_adjusting_uppercase = 2132022355;
    public static final int kc_obd_wall_mount_help_adjust = 2132022356;
    public static final int kc_obd_wall_mount_one_more_thing_message = 2132022357;
    public static final int kc_obd_wall_mount_one_more_thing_title = 2132022358;
    public static final int kc_obd_wall_mount_place_camera_alert_message = 2132022359;
    public static final int kc_obd_wall_mount_place_camera_alert_title = 2132022360;
    public static final int kc_obd_wall_mount_place_camera_message = 2132022361;
    public static final int kc_obd_wall_mount_place_camera_title = 2132022362;
    public static final int kc_obd_wall_mount_place_camera_unplug = 2132022363;
    public static final int kc_obd_wall_mount_place_your_camera_title;
    public static final int kc_obd_wall_mount_preview_message = 2132022365;
    public static final int kc_obd_wall_mount_preview_title = 2132022366;
    public static final int kc_obd_wall_mount_tools_message = 2132022367;
    public static final int kc_obd_wall_mount_tools_title;
    public static final int kc_post_setup_almost_done_detail = 2132022369;
    public static final int kc_post_setup_firmware_update_detail = 2132022370;
    public static final int kc_privacy_mode_details = 2132022371;
    public static final int kc_quick_setup_unsecured_network_content1 = 2132022372;
    public static final int kc_quick_setup_unsecured_network_content2_1 = 2132022373;
    public static final int kc_quick_setup_unsecured_network_content2_2 = 2132022374;
    public static final int kc_quick_setup_unsecured_network_subtitle1 = 2132022375;
    public static final int kc_quick_setup_unsecured_network_subtitle2 = 2132022376;
    public static final int kc_quick_setup_unsecured_network_title = 2132022377;
    public static final int kc_record_audio_desc;
    public static final int kc_record_audio_title;
    public static final int kc_region_description = 2132022380;
    public static final int kc_remove_detail_1 = 2132022381;
    public static final int kc_remove_detail_2 = 2132022382;
    public static final int kc_remove_detail_3 = 2132022383;
    public static final int kc_remove_detail_4 = 2132022384;
    public static final int kc_remove_detail_5 = 2132022385;
    public static final int kc_remove_detail_6 = 2132022386;
    public static final int kc_remove_detail_recordings = 2132022387;
    public static final int kc_remove_title = 2132022388;
    /**
     * These names differ from the later lowercase fields only in case. Java treats them as
     * separate fields with separate ids, so pick the one whose text you actually want.
     */
    public static final int kc_resolution_1080P = 2132022389;
    public static final int kc_resolution_1080P_description = 2132022390;
    /**
     * This field is distinct from kc_resolution_1080P above, even though the names match when case
     * is ignored.
     */
    public static final int kc_resolution_1080p;
    public static final int kc_resolution_1080p_desc;
    public static final int kc_resolution_2304x1296 = 2132022393;
    public static final int kc_resolution_2560x1440 = 2132022394;
    public static final int kc_resolution_2k;
    public static final int kc_resolution_2k_qhd;
    public static final int kc_resolution_2k_value;
    public static final int kc_resolution_360P = 2132022398;
    public static final int kc_resolution_360P_description = 2132022399;
    /**
     * This field is distinct from kc_resolution_360P above, even though the names match when case
     * is ignored.
     */
    public static final int kc_resolution_360p;
    public static final int kc_resolution_360p_tag;
    public static final int kc_resolution_3mp = 2132022402;
    public static final int kc_resolution_3mp_value;
    public static final int kc_resolution_720P = 2132022404;
    public static final int kc_resolution_720P_description = 2132022405;
    /**
     * This field is distinct from kc_resolution_720P above, even though the names match when case
     * is ignored.
     */
    public static final int kc_resolution_720p;
    public static final int kc_resolution_720p_desc;
    public static final int kc_resolution_720p_tag;
    public static final int kc_resolution_best = 2132022409;
    public static final int kc_resolution_better = 2132022410;
    public static final int kc_resolution_good = 2132022411;
    public static final int kc_resolution_subtitle = 2132022412;
    public static final int kc_resolution_title = 2132022413;
    public static final int kc_sensitivity_title;
    public static final int kc_verify_account_message = 2132022415;
    public static final int kc_video_quality_setting;
    public static final int kc_video_rotation_normal;
    public static final int kc_video_rotation_setting;
    public static final int kc_video_rotation_upside_down;
    public static final int kc_video_settings = 2132022420;
    public static final int kc_video_settings_uppercase = 2132022421;
    public static final int kc_vision_mode_auto;
    public static final int kc_vision_mode_day;
    public static final int kc_vision_mode_night;
    public static final int kc_welcome_guide_title;
    public static final int kd110_ftt_do_not_disturb_message;
    public static final int kd110_ftt_do_not_disturb_title;
    public static final int kd110_ftt_quick_response_message;
    public static final int kd110_ftt_quick_response_title;
    public static final int kd110_ftt_taking_a_call_message = 2132022430;
    public static final int kd110_ftt_taking_a_call_title = 2132022431;
    public static final int kd110_ftt_welcome_to_kasa_smart_doorbell_message;
    public static final int kd110_ftt_welcome_to_kasa_smart_doorbell_title;
    public static final int kd110_qig_get_started_detail;
    public static final int kd_check_doorbell_and_chime;
    public static final int kd_check_doorbell_and_chime_message;
    public static final int kd_install_guide_before_we_start_message;
    public static final int kd_install_guide_remove_doorbell_message;
    public static final int kd_install_guide_remove_doorbell_title;
    public static final int kd_install_guide_reset_doorbell_message;
    public static final int kd_install_guide_reset_doorbell_title;
    public static final int kd_lets_get_started_install_guide;
    public static final int kd_setting_chime_pair;
    public static final int kd_setting_chime_pair_not_ring;
    /**
     * The numeric suffixes run 1 to 5 for messages, but the titles below exist only for 1 and 4.
     * Code that builds a name from an index will not find a title for 2, 3 or 5.
     */
    public static final int kd_setting_chime_pair_selection_message_1 = 2132022445;
    public static final int kd_setting_chime_pair_selection_message_2 = 2132022446;
    public static final int kd_setting_chime_pair_selection_message_3 = 2132022447;
    public static final int kd_setting_chime_pair_selection_message_4 = 2132022448;
    public static final int kd_setting_chime_pair_selection_message_5 = 2132022449;
    public static final int kd_setting_chime_pair_selection_title_1 = 2132022450;
    /**
     * This title follows _1 directly in id order (2132022450, 2132022451), because there are no
     * titles for 2 and 3.
     */
    public static final int kd_setting_chime_pair_selection_title_4 = 2132022451;
    public static final int kd_setting_sd_card_content_encrypt;
    public static final int kd_setting_sd_card_content_encrypt_remind = 2132022453;
    public static final int kd_setting_sd_card_encryption;
    public static final int kd_setting_sd_card_encryption_dialog_message = 2132022455;
    public static final int kd_setting_sd_card_encryption_dialog_title = 2132022456;
    public static final int kd_setting_sd_card_encryption_now = 2132022457;
    public static final int kd_setting_setup_activity_notifications_message = 2132022458;
    public static final int kd_setting_setup_cvr_message = 2132022459;
    public static final int kd_setting_setup_insert_sdcard_message;
    public static final int kd_setting_setup_insert_sdcard_title;
    public static final int kd_setting_wire_in_guide;
    public static final int kd_settings_sd_card_required_button_1;
    public static final int kd_settings_sd_card_required_button_2;
    public static final int kd_settings_setup_24_7_recording_message = 2132022465;
    public static final int kd_settings_setup_activity_notifications_message = 2132022466;
    public static final int kd_settings_setup_pair_your_chime_button_1;
    public static final int kd_settings_setup_pair_your_chime_button_2;
    public static final int kd_settings_setup_pair_your_chime_message;
    public static final int kd_settings_setup_pair_your_chime_message_1 = 2132022470;
    public static final int kd_settings_setup_pair_your_chime_title;
    public static final int kd_settings_setup_successfully_paired_message;
    public static final int kd_settings_setup_successfully_paired_title;
    public static final int kd_wire_guide_additional_mounting_help_section_message_1 = 2132022474;
    public static final int kd_wire_guide_additional_mounting_help_section_message_2 = 2132022475;
    public static final int kd_wire_guide_additional_mounting_help_section_message_3 = 2132022476;
    public static final int kd_wire_guide_additional_mounting_help_section_title_1 = 2132022477;
    public static final int kd_wire_guide_additional_mounting_help_section_title_2 = 2132022478;
    public static final int kd_wire_guide_additional_mounting_help_section_title_3 = 2132022479;
    public static final int kd_wire_guide_additional_mounting_help_title;
    public static final int kd_wire_guide_affix_the_doorbell_message;
    public static final int kd_wire_guide_affix_the_doorbell_title;
    public static final int kd_wire_guide_angled_wedge_button_1;
    public static final int kd_wire_guide_angled_wedge_button_2;
    public static final int kd_wire_guide_angled_wedge_message;
    public static final int kd_wire_guide_angled_wedge_title;
    public static final int kd_wire_guide_check_wifi_strength_message = 2132022487;
    public static final int kd_wire_guide_check_your_existing_doorbell_button_2;
    public static final int kd_wire_guide_check_your_existing_doorbell_message = 2132022489;
    public static final int kd_wire_guide_check_your_existing_doorbell_title = 2132022490;
    public static final int kd_wire_guide_connect_the_wires_button_2 = 2132022491;
    public static final int kd_wire_guide_connect_the_wires_message;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_message_1 = 2132022493;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_message_2 = 2132022494;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_message_3 = 2132022495;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_message_4 = 2132022496;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_title_1 = 2132022497;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_title_2 = 2132022498;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_title_3 = 2132022499;
    public static final int kd_wire_guide_doorbell_compatibility_2_section_title_4 = 2132022500;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_1 = 2132022501;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_1_note;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_2;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_3 = 2132022504;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_color_voltage_value;
    public static final int kd_wire_guide_doorbell_compatibility_section_message_voltage_note = 2132022506;
    public static final int kd_wire_guide_doorbell_compatibility_section_title_1 = 2132022507;
    public static final int kd_wire_guide_doorbell_compatibility_section_title_2 = 2132022508;
    public static final int kd_wire_guide_doorbell_compatibility_section_title_3 = 2132022509;
    public static final int kd_wire_guide_doorbell_compatibility_title;
    public static final int kd_wire_guide_drill_pilot_holes_message;
    public static final int kd_wire_guide_drill_pilot_holes_title;
    public static final int kd_wire_guide_electronic_chime_message;
    public static final int kd_wire_guide_electronic_chime_message_1 = 2132022514;
    public static final int kd_wire_guide_electronic_chime_message_front = 2132022515;
    public static final int kd_wire_guide_electronic_chime_message_rear = 2132022516;
    public static final int kd_wire_guide_electronic_chime_message_rear_new;
    public static final int kd_wire_guide_electronic_chime_title;
    public static final int kd_wire_guide_install_the_jumper_wire_message;
    public static final int kd_wire_guide_install_the_jumper_wire_message_1 = 2132022520;
    public static final int kd_wire_guide_install_the_jumper_wire_message_three;
    public static final int kd_wire_guide_install_the_jumper_wire_message_two = 2132022522;
    public static final int kd_wire_guide_install_the_jumper_wire_title;
    public static final int kd_wire_guide_install_the_wall_plate_message_1;
    public static final int kd_wire_guide_install_the_wall_plate_message_2;
    public static final int kd_wire_guide_intercom_button_message = 2132022526;
    public static final int kd_wire_guide_intercom_button_title = 2132022527;
    public static final int kd_wire_guide_locate_your_chime_button_1 = 2132022528;
    public static final int kd_wire_guide_locate_your_chime_message = 2132022529;
    public static final int kd_wire_guide_locate_your_chime_title = 2132022530;
    public static final int kd_wire_guide_match_your_button_message = 2132022531;
    public static final int kd_wire_guide_match_your_button_section_title_1 = 2132022532;
    public static final int kd_wire_guide_match_your_button_section_title_2 = 2132022533;
    public static final int kd_wire_guide_match_your_button_section_title_3 = 2132022534;
    public static final int kd_wire_guide_match_your_chime_message = 2132022535;
    public static final int kd_wire_guide_match_your_chime_section_title_1 = 2132022536;
    public static final int kd_wire_guide_match_your_chime_section_title_2 = 2132022537;
    public static final int kd_wire_guide_match_your_chime_section_title_3 = 2132022538;
    public static final int kd_wire_guide_no_sd_card_button_2 = 2132022539;
    public static final int kd_wire_guide_no_sd_card_message = 2132022540;
    public static final int kd_wire_guide_remove_button_message_1;
    public static final int kd_wire_guide_remove_button_message_2 = 2132022542;
    public static final int kd_wire_guide_remove_button_title;
    public static final int kd_wire_guide_remove_doorbell = 2132022544;
    public static final int kd_wire_guide_remove_doorbell_message;
    public static final int kd_wire_guide_sd_card_button_1;
    public static final int kd_wire_guide_sd_card_message;
    public static final int kd_wire_guide_sd_card_title;
    public static final int kd_wire_guide_select_doorbell_to_replace_message;
    public static final int kd_wire_guide_select_doorbell_to_replace_title;
    public static final int kd_wire_guide_take_a_picture_message;
    public static final int kd_wire_guide_take_a_picture_title;
    public static final int kd_wire_guide_tools_might_need;
    public static final int kd_wire_guide_turn_off_power_message;
    public static final int kd_wire_guide_turn_off_power_need_help_title;
    public static final int kd_wire_guide_turn_on_power_message;
    public static final int kd_wire_guide_use_the_pigtails_message = 2132022557;
    public static final int kd_wire_guide_use_the_pigtails_title = 2132022558;
    public static final int kd_wire_match_your_button_title;
    public static final int kd_wire_match_your_chime_title;
    /**
     * These values continue the same sequence as the entries above. The whole class uses one type
     * byte, 0x14, so all these fields refer to the same resource type.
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
    public static final int ke110_boosting = 2132022574;
    public static final int ke110_bound_to_another_device = 2132022575;
    public static final int ke110_button_bind = 2132022576;
    public static final int ke110_button_change_binding = 2132022577;
    public static final int ke110_button_set_smart_control = 2132022578;
    public static final int ke110_button_skip_failed_devices = 2132022579;
    public static final int ke110_button_try_later = 2132022580;
    public static final int ke110_button_ubind_and_remove = 2132022581;
    public static final int ke110_change_bind_dialog_message = 2132022582;
    public static final int ke110_change_bind_dialog_title = 2132022583;
    public static final int ke110_child_protection_hint = 2132022584;
    public static final int ke110_exit_bind_dialog_message = 2132022585;
    public static final int ke110_exit_bind_dialog_title = 2132022586;
    public static final int ke110_frost_protection_hint_note = 2132022587;
    public static final int ke110_message_exit_binding = 2132022588;
    public static final int ke110_night_mode_switch_tips = 2132022589;
    public static final int ke110_no_available_device_hint_1 = 2132022590;
    public static final int ke110_no_available_device_hint_2 = 2132022591;
    public static final int ke110_no_available_device_hint_3 = 2132022592;
    public static final int ke110_no_available_device_hint_4 = 2132022593;
    public static final int ke110_ob_button_bind_to_room_thermostat = 2132022594;
    public static final int ke110_ob_button_continue_bind_trvs = 2132022595;
    public static final int ke110_ob_button_done_for_now = 2132022596;
    public static final int ke110_ob_hub_list_hint = 2132022597;
    /**
     * This is the highest id listed, 2132022598, which is 0x7F141546. Entries span 0x13EA to
     * 0x1546, which fits well inside the 16-bit entry range.
     */
    public static final int ke110_ob_hub_load_max_hint = 2132022598;
}

package app.resources4;

// String resource ID constants.
public abstract class StringIds {
    public static final int email_preferences_setting_title;

    /**
     * The initialized values go up by one in declaration order, and the fields are listed in name
     * order. So a field's name shows where its number sits in the run. For example, empty is
     * 2132020625 and enable_fail_dialog_content is 2132020629. That leaves 626 to 628 for the
     * three fields declared between them, if the run holds.
     */
    public static final int email_preferences_setting_suggestion_sent_title =
            2132020621;

    public static final int email_verification_subtitle = 2132020623;

    public static final int emoji_inside_or_outside_comfort_zone =
            2132020624;

    /**
     * A resource named empty is only an ID for a string entry. Nothing in this class states what
     * text that entry holds.
     */
    public static final int empty = 2132020625;

    public static final int empty_word;

    public static final int enable_bluetooth;

    public static final int enable_bluetooth_message;

    public static final int enable_fail_dialog_content = 2132020629;

    public static final int enable_fail_dialog_title = 2132020630;

    public static final int enable_geofencing_trigger = 2132020631;

    public static final int enable_geofencing_trigger_detail =
            2132020632;

    public static final int enable_notification_button_text =
            2132020633;

    public static final int enable_notification_enable_notification_in_settings =
            2132020634;

    public static final int enable_notification_login_require_text;

    public static final int enable_notification_lowercase_text;

    public static final int enable_notification_notification_disabled =
            2132020637;

    public static final int enable_notification_succeed_screen =
            2132020638;

    public static final int enable_notification_text = 2132020639;

    public static final int enable_notification_titile;

    public static final int enable_notification_verified_account_required_text =
            2132020641;

    public static final int enable_notification_welcome_msg =
            2132020642;

    public static final int enable_remote_control = 2132020643;

    public static final int enable_remote_control_failed = 2132020644;

    public static final int enable_spotlight_exit_privacy_mode =
            2132020645;

    public static final int encrypted;

    public static final int end_date = 2132020647;

    public static final int energy_calendar = 2132020648;

    public static final int energy_monitor = 2132020649;

    public static final int energy_monitoring = 2132020650;

    public static final int enhanced_location_description = 2132020651;

    public static final int enhanced_location_note_message =
            2132020652;

    public static final int enhanced_location_notification_message =
            2132020653;

    public static final int enter_current_pwd_hint = 2132020654;

    public static final int enter_electricity_rate_hint = 2132020655;

    public static final int enter_new_email = 2132020656;

    public static final int enter_new_email_subtitle = 2132020657;

    public static final int enter_new_pwd_hint = 2132020658;

    public static final int enter_password_desc = 2132020659;

    public static final int enter_password_title = 2132020660;

    public static final int enter_price = 2132020661;

    public static final int enter_verification_code = 2132020662;

    public static final int enter_wifi_password_label = 2132020663;

    public static final int enter_your_email = 2132020664;

    /**
     * Field names are kept exactly as spelled, because callers refer to them by these exact
     * identifiers. Renaming one breaks every reference to it.
     */
    public static final int entet_email_address = 2132020665;

    public static final int entire_view_covered = 2132020666;

    public static final int ep25_failed_to_add_to_home_detail7 =
            2132020667;

    public static final int ep25_failed_to_add_to_home_tip7 =
            2132020668;

    public static final int err_msg_empty_netowrk_name;

    public static final int err_msg_invalid_netowrk_name = 2132020670;

    public static final int error_a11y_label = 2132020671;

    /**
     * Suffixes such as _1_6_obc21b are part of the identifier. They set these entries apart from
     * similar names like error_email_exist. Keep them unchanged, because they are not parsed
     * anywhere in this class.
     */
    public static final int error_account_already_exits_1_6_obc21b =
            2132020672;

    public static final int error_account_empty;

    public static final int error_account_locked = 2132020674;

    public static final int error_account_not_exist = 2132020675;

    public static final int error_admin_password_incorrect_7_4_na32;

    public static final int error_allowed_password;

    public static final int error_away_mode_must_in_same_day_6_1_sdp61;

    public static final int error_change_password_failed = 2132020679;

    public static final int error_change_password_successful_7_2_spds51b =
            2132020680;

    public static final int error_cloud_login_account_not_active =
            2132020681;

    public static final int error_cloud_login_account_not_found =
            2132020682;

    public static final int error_cloud_offline = 2132020683;

    public static final int error_connection = 2132020684;

    public static final int error_connection_server_validation =
            2132020685;

    public static final int error_device_binded = 2132020686;

    public static final int error_device_busy;

    public static final int error_device_does_not_exist = 2132020688;

    public static final int error_device_name_contains_special_character_4_1_and_4_2_qs1 =
            2132020689;

    public static final int error_device_offline;

    public static final int error_email_exist = 2132020691;

    public static final int error_email_password_do_not_match_1_3_obc1b =
            2132020692;

    public static final int error_empty_password = 2132020693;

    public static final int error_empty_ssid_4_7_qse211;

    public static final int error_empty_username = 2132020695;

    public static final int error_energy_info_fail = 2132020696;

    public static final int error_event_conflict = 2132020697;

    public static final int error_event_conflict_with_another_one_6_2_sdp52;

    public static final int error_event_exceed_maximum_number =
            2132020699;

    /**
     * These fields share the error_event_exceed_maximum_number prefix but are separate constants.
     * Code picking one must name the exact field, since nothing here maps between them.
     */
    public static final int error_event_exceed_maximum_number_16;

    public static final int error_event_exceed_maximum_number_6_3_6_7_sdp51c;

    public static final int error_event_exceed_maximum_number_reached;

    public static final int error_event_exceed_maximum_number_scenes =
            2132020703;

    public static final int error_event_incorrect_start_end_time_6_4_sdp61;

    public static final int error_event_invalid_lat_lon_6_5_spds51b =
            2132020705;

    public static final int error_event_invalid_timer_rule_6_6_sdp71 =
            2132020706;

    public static final int error_fail_to_control;

    public static final int error_fail_to_control_error = 2132020708;

    public static final int error_icon_content_description =
            2132020709;

    public static final int error_illegal_character = 2132020710;

    public static final int error_inavlid_email_address = 2132020711;

    public static final int error_incorrect_code = 2132020712;

    public static final int error_incorrect_email_or_password =
            2132020713;

    public static final int error_incorrect_password = 2132020714;

    public static final int error_incorrect_password_7_1_ua2 =
            2132020715;

    public static final int error_incorrect_wep_password_length_4_5_ob3;

    public static final int error_incorrect_wep_password_type_4_6_ob3;

    public static final int error_incorrect_wifi_password_length_3_1_IRE2 =
            2132020718;

    public static final int error_incorrect_wpa_password_length_4_4_ob3;

    public static final int error_internet_connection_failed =
            2132020720;

    public static final int error_invalid_email_1_1_obc1b = 2132020721;

    public static final int error_invalid_ip_format_6_8_lbds72 =
            2132020722;

    public static final int error_invalid_password = 2132020723;

    public static final int error_invalid_wep_password_length =
            2132020724;

    public static final int error_invalid_wpa_password_length =
            2132020725;

    public static final int error_location_coordinate_empty;

    public static final int error_location_coordinate_illegal_char;

    public static final int error_location_coordinate_length;

    public static final int error_location_login_provide_valid_location;

    public static final int error_location_login_required;

    public static final int error_login_too_many_times_1_4_obc1c =
            2132020731;

    public static final int error_message_format_sd_card_failed;

    public static final int error_network_name_length = 2132020733;

    public static final int error_no_account_exists_for_that_email =
            2132020734;

    public static final int error_no_internet_connection_1_5_and_5_1_obc1b;

    public static final int error_not_connect_to_device;

    public static final int error_not_registered_1_2_obc1b =
            2132020737;

    public static final int error_password_admin;

    public static final int error_password_cannot_contain_special_character_1_9_obc21b =
            2132020739;

    public static final int error_password_less_than_6_characters =
            2132020740;

    public static final int error_password_maximal_length_1_8_obc21b =
            2132020741;

    public static final int error_password_minimal_length_1_7_obc21b =
            2132020742;

    public static final int error_password_mismatch = 2132020743;

    public static final int error_password_more_than_30_characters;

    public static final int error_password_too_short_long = 2132020745;

    public static final int error_performing_request;

    public static final int error_register_fail = 2132020747;

    public static final int error_register_network_error = 2132020748;

    public static final int error_register_timeout = 2132020749;

    public static final int error_save_pic_sdcard_not_mount;

    public static final int error_scene_name_contain_special_characters_5_2_and_5_3_sc24 =
            2132020751;

    public static final int error_server_connection_failed;

    public static final int error_time_info_fail = 2132020753;

    public static final int error_time_range_setting_must_start_and_end_in_the_same_day =
            2132020754;

    public static final int error_too_many_attampt_with_one_code =
            2132020755;

    public static final int error_try_again_later;

    public static final int error_unknown_error = 2132020757;

    public static final int error_unverified_email = 2132020758;

    public static final int error_usename_not_exist = 2132020759;

    public static final int error_username_exist = 2132020760;

    public static final int error_valid_email_address;

    public static final int error_wpa_password_maximal_length =
            2132020762;

    public static final int establish_network_progress_build_wifi;

    public static final int establish_network_progress_build_zigbee;

    public static final int establish_network_progress_build_zwave;

    public static final int establish_network_progress_connect_cloud;

    public static final int establish_network_progress_start_intelligence;

    public static final int establish_network_progress_title =
            2132020768;

    public static final int establish_secure_connection;

    public static final int event_battery_level = 2132020770;

    public static final int event_conflict = 2132020771;

    public static final int event_conflict_away;

    public static final int event_conflict_schedule = 2132020773;

    public static final int event_conflict_timer = 2132020774;

    public static final int event_delete_fail;

    public static final int event_delete_schedule;

    public static final int event_delete_schedule_content =
            2132020777;

    public static final int event_device_closed = 2132020778;

    public static final int event_device_motion_detected = 2132020779;

    public static final int event_device_offline;

    public static final int event_device_online;

    public static final int event_device_opened = 2132020782;

    public static final int event_door_locked = 2132020783;

    public static final int event_door_unlocked = 2132020784;

    public static final int event_firmware_update_available =
            2132020785;

    public static final int event_friday;

    public static final int event_log_closed_and_triggered_smart =
            2132020787;

    public static final int event_log_conj_and = 2132020788;

    public static final int event_log_double_tapped = 2132020789;

    public static final int event_log_double_tapped_and_triggered_smart =
            2132020790;

    public static final int event_log_event_triggered = 2132020791;

    public static final int event_log_event_triggered_smart =
            2132020792;

    public static final int event_log_kept_open = 2132020793;

    public static final int event_log_kept_open_and_triggered_smart =
            2132020794;

    public static final int event_log_motion_triggered_smart =
            2132020795;

    public static final int event_log_no_motion_detected_triggered_smart =
            2132020796;

    public static final int event_log_opened;

    public static final int event_log_opened_and_triggered_smart =
            2132020798;

    public static final int event_log_rang = 2132020799;

    public static final int event_log_rang_and_triggered_smart =
            2132020800;

    public static final int event_log_rotated_anticlockwise =
            2132020801;

    public static final int event_log_rotated_anticlockwise_and_triggered_smart =
            2132020802;

    public static final int event_log_rotated_clockwise = 2132020803;

    public static final int event_log_rotated_clockwise_and_triggered_smart =
            2132020804;

    public static final int event_log_single_tapped = 2132020805;

    public static final int event_log_single_tapped_and_triggered_smart =
            2132020806;

    public static final int event_log_smart_triggered_event =
            2132020807;

    public static final int event_log_smart_triggered_ring =
            2132020808;

    public static final int event_log_tapped_to_ring = 2132020809;

    public static final int event_log_water_leak_and_triggered_smart =
            2132020810;

    public static final int event_log_water_leak_solved_and_triggered_smart =
            2132020811;

    public static final int event_monday;

    public static final int event_no_schedule = 2132020813;

    public static final int event_repeating_every = 2132020814;

    public static final int event_saturday;

    public static final int event_sunday;

    public static final int event_sunrise;

    public static final int event_sunrise_uppercase;

    public static final int event_sunset;

    public static final int event_sunset_uppercase;

    public static final int event_thursday;

    public static final int event_tuesday;

    public static final int event_turn_my;

    public static final int event_update_fail_message;

    public static final int event_update_fail_sub;

    public static final int event_wednesday;

    public static final int exceeded_on = 2132020827;

    public static final int exclusive_ai_detection = 2132020828;

    public static final int exclusive_ai_detection_tip = 2132020829;

    public static final int exclusive_ai_detection_tip_note_1 =
            2132020830;

    public static final int exclusive_ai_detection_tip_note_2 =
            2132020831;

    public static final int exclusive_ai_detection_tip_v2 =
            2132020832;

    public static final int exclusive_offers_vip_giveaways_new_products =
            2132020833;

    public static final int exit_app_dialog_message = 2132020834;

    public static final int exit_app_promot = 2132020835;

    public static final int exit_landscape_mode = 2132020836;

    public static final int exit_mfa_flow_msg = 2132020837;

    public static final int exit_recheck_title = 2132020838;

    /**
     * The exo_ entries continue the same ascending run as the app's own strings. This class does
     * not separate them by where the strings come from.
     */
    public static final int exo_controls_cc_disabled_description =
            2132020839;

    public static final int exo_controls_cc_enabled_description =
            2132020840;

    public static final int exo_controls_custom_playback_speed =
            2132020841;

    public static final int exo_controls_fastforward_description =
            2132020842;

    public static final int exo_controls_fullscreen_enter_description =
            2132020843;

    public static final int exo_controls_fullscreen_exit_description =
            2132020844;

    public static final int exo_controls_hide = 2132020845;

    public static final int exo_controls_next_description = 2132020846;

    public static final int exo_controls_overflow_hide_description =
            2132020847;

    public static final int exo_controls_overflow_show_description =
            2132020848;

    public static final int exo_controls_pause_description =
            2132020849;

    public static final int exo_controls_play_description = 2132020850;

    public static final int exo_controls_playback_speed = 2132020851;

    public static final int exo_controls_playback_speed_normal =
            2132020852;

    public static final int exo_controls_previous_description =
            2132020853;

    public static final int exo_controls_repeat_all_description;

    public static final int exo_controls_repeat_off_description;

    public static final int exo_controls_repeat_one_description;

    public static final int exo_controls_rewind_description =
            2132020857;

    public static final int exo_controls_seek_bar_description =
            2132020858;

    public static final int exo_controls_settings_description =
            2132020859;

    public static final int exo_controls_show = 2132020860;

    public static final int exo_controls_shuffle_off_description =
            2132020861;

    public static final int exo_controls_shuffle_on_description =
            2132020862;

    public static final int exo_controls_stop_description = 2132020863;

    public static final int exo_controls_time_placeholder = 2132020864;

    public static final int exo_controls_vr_description = 2132020865;

    public static final int exo_download_completed = 2132020866;

    public static final int exo_download_description = 2132020867;

    public static final int exo_download_downloading = 2132020868;

    public static final int exo_download_failed = 2132020869;

    public static final int exo_download_notification_channel_name =
            2132020870;

    public static final int exo_download_removing = 2132020871;

    public static final int exo_item_list = 2132020872;

    public static final int exo_track_bitrate = 2132020873;

    public static final int exo_track_mono = 2132020874;

    public static final int exo_track_resolution = 2132020875;

    public static final int exo_track_role_alternate = 2132020876;

    public static final int exo_track_role_closed_captions =
            2132020877;

    public static final int exo_track_role_commentary = 2132020878;

    public static final int exo_track_role_supplementary = 2132020879;

    public static final int exo_track_selection_auto = 2132020880;

    public static final int exo_track_selection_none = 2132020881;

    public static final int exo_track_selection_title_audio =
            2132020882;

    public static final int exo_track_selection_title_text =
            2132020883;

    public static final int exo_track_selection_title_video =
            2132020884;

    public static final int exo_track_stereo = 2132020885;

    public static final int exo_track_surround = 2132020886;

    public static final int exo_track_surround_5_point_1 = 2132020887;

    public static final int exo_track_surround_7_point_1 = 2132020888;

    public static final int exo_track_unknown = 2132020889;

    public static final int expand_all = 2132020890;

    public static final int expanded;

    public static final int expire_video_dialog_text = 2132020892;

    public static final int expire_video_dialog_title = 2132020893;

    public static final int expires_at_time = 2132020894;

    public static final int expires_in_time = 2132020895;

    public static final int export_all_data = 2132020896;

    public static final int export_data_success_tips = 2132020897;

    public static final int export_data_tips = 2132020898;

    public static final int exposed_dropdown_menu_content_description =
            2132020899;

    public static final int expression_detection = 2132020900;

    public static final int extender = 2132020901;

    public static final int extender_smart_plug_btn_still_not_working;

    public static final int extender_smart_plug_install_guide_desc_1;

    public static final int extender_smart_plug_install_guide_desc_2;

    public static final int extender_smart_plug_install_guide_desc_3;

    public static final int extender_smart_plug_install_guide_desc_4;

    public static final int extender_smart_plug_install_guide_title_1;

    public static final int extender_smart_plug_install_guide_title_2;

    public static final int extender_smart_plug_install_guide_title_3;

    public static final int extender_smart_plug_install_guide_title_4;

    public static final int extender_smart_plug_install_text_not_blinking;

    public static final int extender_smart_plug_unable_to_connect_dialog_tip_message2;

    public static final int extender_smart_plug_wifi_off_desc_1;

    public static final int extender_smart_plug_wifi_off_desc_2;

    public static final int extender_smart_plug_wifi_off_title;

    public static final int extender_smart_plug_wifi_off_title_1;

    public static final int extender_smart_plug_wifi_off_title_2;

    public static final int fab_transformation_scrim_behavior =
            2132020918;

    public static final int fab_transformation_sheet_behavior =
            2132020919;

    public static final int fade_off;

    public static final int fade_on;

    public static final int fade_on_and_off;

    public static final int fade_on_off;

    public static final int fade_on_off_subtitle = 2132020924;

    public static final int fail_to_load_data_and_retry = 2132020925;

    public static final int family_num_out_of_range = 2132020926;

    public static final int fan_control_and_dimmer_switch;

    public static final int faq = 2132020928;

    public static final int faq_feedback = 2132020929;

    public static final int favorite_cancel = 2132020930;

    public static final int fcm_fallback_notification_channel_label =
            2132020931;

    public static final int february_abbr;

    public static final int feed_back = 2132020933;

    public static final int feed_back_choose_devices = 2132020934;

    public static final int feed_back_choose_devices_remind =
            2132020935;

    public static final int feed_back_hotline_call;

    public static final int feed_back_load_error_hint = 2132020937;

    public static final int feedback_device_select_limit = 2132020938;

    public static final int ffs_amazon_ffs_in_progress_and_wait_to_finish =
            2132020939;

    public static final int ffs_check_led_status_or_troubleshooting =
            2132020940;

    public static final int ffs_check_led_status_or_troubleshooting_camera =
            2132020941;

    public static final int ffs_device_connect_to_alexa_title;

    public static final int ffs_device_power_up_description;

    public static final int ffs_device_power_up_title;

    public static final int ffs_link_with_alexa_description;

    public static final int ffs_link_with_alexa_title;

    public static final int ffs_preset_reset_button_once_to_exit_fss_and_led_blink =
            2132020947;

    public static final int ffs_press_power_button_to_exit_fss_and_led_blink =
            2132020948;

    public static final int ffs_set_it_up_again = 2132020949;

    public static final int filament = 2132020950;

    public static final int filament_bulb;

    public static final int filter_logs_on_tip = 2132020952;

    public static final int find_maximum_light_level;

    public static final int find_minimum_light_level;

    /**
     * The run skips a number here: finishing_configuration is 2132020955 and the next field holds
     * 2132020957. Do not compute an ID from a neighbour's value plus an offset. Read the named
     * field instead.
     */
    public static final int finishing_configuration = 2132020955;

    public static final int firmware_auto_update = 2132020957;

    public static final int firmware_auto_update_guide = 2132020958;

    public static final int firmware_auto_update_hint = 2132020959;

    public static final int firmware_auto_update_note = 2132020960;

    public static final int firmware_auto_update_note_hub = 2132020961;

    public static final int firmware_auto_update_select_time_hint =
            2132020962;

    public static final int firmware_auto_update_time = 2132020963;

    public static final int firmware_check = 2132020964;

    public static final int firmware_checking = 2132020965;

    public static final int firmware_howto_upgrade = 2132020966;

    public static final int firmware_howto_upgrade_content_1 =
            2132020967;

    public static final int firmware_howto_upgrade_content_2 =
            2132020968;

    public static final int firmware_new_version = 2132020969;

    public static final int firmware_recheck = 2132020970;

    public static final int firmware_series_update_text_format =
            2132020971;

    public static final int firmware_series_update_text_format_2 =
            2132020972;

    public static final int firmware_slide_update_title = 2132020973;

    public static final int firmware_smart_bulbs = 2132020974;

    public static final int firmware_smart_cameras = 2132020975;

    public static final int firmware_smart_plug = 2132020976;

    public static final int firmware_smart_plugs = 2132020977;

    public static final int firmware_tips = 2132020978;

    public static final int firmware_up_to_date = 2132020979;

    public static final int firmware_up_to_date_tips = 2132020980;

    public static final int firmware_up_to_date_tips_v2 = 2132020981;

    public static final int firmware_update = 2132020982;

    public static final int firmware_update_all = 2132020983;

    public static final int firmware_update_attention_not_power_off =
            2132020984;

    public static final int firmware_update_available_updates =
            2132020985;

    public static final int firmware_update_complete = 2132020986;

    public static final int firmware_update_confirm_update_message;

    public static final int firmware_update_confirm_update_title;

    public static final int firmware_update_current_version =
            2132020989;

    public static final int firmware_update_date = 2132020990;

    public static final int firmware_update_detail_part_battery_disallow =
            2132020991;

    public static final int firmware_update_detail_part_failed =
            2132020992;

    public static final int firmware_update_detail_part_transfer_failed =
            2132020993;

    public static final int firmware_update_device_type = 2132020994;

    public static final int firmware_update_downloaded_but_not_transferred_desc =
            2132020995;

    public static final int firmware_update_downloading = 2132020996;

    public static final int firmware_update_error_list_message =
            2132020997;

    public static final int firmware_update_error_list_title =
            2132020998;

    public static final int firmware_update_fail = 2132020999;

    public static final int firmware_update_fail_desc = 2132021000;

    public static final int firmware_update_failed = 2132021001;

    public static final int firmware_update_failed_restart_now_hint =
            2132021002;

    public static final int firmware_update_flashing = 2132021003;

    public static final int firmware_update_fw_available = 2132021004;

    public static final int firmware_update_interrupted_message;

    public static final int firmware_update_interrupted_title;

    public static final int firmware_update_latest_version = 2132021007;

    public static final int firmware_update_loading;

    public static final int firmware_update_lost_connection_message;

    public static final int firmware_update_lost_connection_title;

    public static final int firmware_update_manual_setup_upgrade;

    public static final int firmware_update_message1;

    public static final int firmware_update_message2;

    public static final int firmware_update_message_plug_note =
            2132021014;

    public static final int firmware_update_new_updates_available;

    public static final int firmware_update_no_updates_available;

    public static final int firmware_update_not_complete_message;

    public static final int firmware_update_not_complete_title;

    public static final int firmware_update_not_power_off_and_restart =
            2132021019;

    public static final int firmware_update_not_power_off_and_restart_kasa =
            2132021020;

    public static final int firmware_update_one_device_failed;

    public static final int firmware_update_progress_message1 =
            2132021022;

    public static final int firmware_update_progress_message2 =
            2132021023;

    public static final int firmware_update_progress_title = 2132021024;

    public static final int firmware_update_rebooting = 2132021025;

    public static final int firmware_update_required;

    public static final int firmware_update_sub_device_wait_install_hint =
            2132021027;

    public static final int firmware_update_success = 2132021028;

    public static final int firmware_update_success_message =
            2132021029;

    public static final int firmware_update_success_title = 2132021030;

    public static final int firmware_update_tip = 2132021031;

    public static final int firmware_update_title = 2132021032;

    public static final int firmware_update_whats_new = 2132021033;

    public static final int firmware_updates = 2132021034;

    public static final int firmware_upgrade_confirm = 2132021035;

    public static final int firmware_upgrade_finished = 2132021036;

    public static final int firmware_upgrading = 2132021037;

    /**
     * firmware_version holds the highest value in this class, 2132021038.
     */
    public static final int firmware_version = 2132021038;

}

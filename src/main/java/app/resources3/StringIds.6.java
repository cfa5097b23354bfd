package app.resources3;

/*
 * String resource identifiers that map UI text keys to resource IDs, covering email, events,
 * firmware, geofencing, Google Assistant, groups and guard mode.
 */
public abstract class StringIds {
    /**
     * Every field is a compile-time constant, so the Java compiler copies each value into the
     * classes that read it. If a value here changes, every user must be recompiled, or it will
     * keep the old number. Values rise in name order with gaps, so a new entry cannot be slotted
     * in by picking an unused number. No two fields may share a value, or two keys would resolve
     * to the same text.
     */
    public static final int email_has_registered = 2132020610;
    public static final int email_not_activated = 2132020611;
    public static final int email_verification_subtitle = 2132020623;
    public static final int emoji_inside_or_outside_comfort_zone = 2132020624;
    /**
     * Only the identifier is fixed here. The text it resolves to is held in the resource tables,
     * so no assumption about its content belongs in code that uses this constant.
     */
    public static final int empty = 2132020625;
    public static final int enable_geofencing_trigger = 2132020631;
    public static final int enable_geofencing_trigger_detail = 2132020632;
    public static final int enable_remote_control = 2132020643;
    public static final int enable_remote_control_failed = 2132020644;
    public static final int enable_spotlight_exit_privacy_mode = 2132020645;
    public static final int encrypted = 2132020646;
    public static final int end_date = 2132020647;
    public static final int energy_calendar = 2132020648;
    public static final int energy_monitor = 2132020649;
    public static final int energy_monitoring = 2132020650;
    public static final int enhanced_location_description = 2132020651;
    public static final int enhanced_location_note_message = 2132020652;
    public static final int enhanced_location_notification_message = 2132020653;
    public static final int enter_current_pwd_hint = 2132020654;
    public static final int enter_electricity_rate_hint = 2132020655;
    public static final int enter_new_email = 2132020656;
    public static final int enter_new_email_subtitle = 2132020657;
    public static final int enter_new_pwd_hint = 2132020658;
    public static final int enter_price = 2132020661;
    public static final int enter_verification_code = 2132020662;
    public static final int enter_your_email = 2132020664;
    /**
     * The key is spelled this way, and callers must use that exact spelling. Renaming the field
     * breaks every reference to it, and the name must keep matching its resource key.
     */
    public static final int entet_email_address = 2132020665;
    public static final int entire_view_covered = 2132020666;
    /**
     * The trailing digit is part of the key and pairs with the entry below. Both names must stay
     * in step with their resource keys.
     */
    public static final int ep25_failed_to_add_to_home_detail7 = 2132020667;
    public static final int ep25_failed_to_add_to_home_tip7 = 2132020668;
    public static final int error_a11y_label = 2132020671;
    public static final int error_icon_content_description = 2132020709;
    public static final int error_incorrect_code = 2132020712;
    /**
     * The spelling of this key must stay as it is for callers to compile, just as for the email
     * key above.
     */
    public static final int error_too_many_attampt_with_one_code = 2132020755;
    public static final int establish_secure_connection = 2132020769;
    public static final int event_conflict = 2132020771;
    public static final int event_log_closed_and_triggered_smart = 2132020787;
    public static final int event_log_conj_and = 2132020788;
    public static final int event_log_double_tapped = 2132020789;
    public static final int event_log_double_tapped_and_triggered_smart = 2132020790;
    public static final int event_log_event_triggered = 2132020791;
    public static final int event_log_event_triggered_smart = 2132020792;
    public static final int event_log_kept_open = 2132020793;
    public static final int event_log_kept_open_and_triggered_smart = 2132020794;
    public static final int event_log_motion_triggered_smart = 2132020795;
    public static final int event_log_no_motion_detected_triggered_smart = 2132020796;
    public static final int event_log_opened = 2132020797;
    public static final int event_log_opened_and_triggered_smart = 2132020798;
    public static final int event_log_rang = 2132020799;
    public static final int event_log_rang_and_triggered_smart = 2132020800;
    public static final int event_log_rotated_anticlockwise = 2132020801;
    public static final int event_log_rotated_anticlockwise_and_triggered_smart = 2132020802;
    public static final int event_log_rotated_clockwise = 2132020803;
    public static final int event_log_rotated_clockwise_and_triggered_smart = 2132020804;
    public static final int event_log_single_tapped = 2132020805;
    public static final int event_log_single_tapped_and_triggered_smart = 2132020806;
    public static final int event_log_smart_triggered_event = 2132020807;
    public static final int event_log_smart_triggered_ring = 2132020808;
    public static final int event_log_tapped_to_ring = 2132020809;
    public static final int event_log_water_leak_and_triggered_smart = 2132020810;
    public static final int event_log_water_leak_solved_and_triggered_smart = 2132020811;
    public static final int exceeded_on = 2132020827;
    public static final int exclusive_ai_detection = 2132020828;
    public static final int exclusive_ai_detection_tip = 2132020829;
    public static final int exclusive_ai_detection_tip_note_1 = 2132020830;
    public static final int exclusive_ai_detection_tip_note_2 = 2132020831;
    public static final int exclusive_ai_detection_tip_v2 = 2132020832;
    public static final int exclusive_offers_vip_giveaways_new_products = 2132020833;
    /**
     * The name is kept exactly as spelled. Existing references depend on it, and it must go on
     * matching its resource key.
     */
    public static final int exit_app_promot = 2132020835;
    public static final int exit_landscape_mode = 2132020836;
    public static final int exit_mfa_flow_msg = 2132020837;
    public static final int exit_recheck_title = 2132020838;
    /**
     * The exo_controls_ entries follow the naming of the ExoPlayer UI library. That library looks
     * up its text by these names, so renaming or removing one breaks its player controls rather
     * than only this app's screens.
     */
    public static final int exo_controls_cc_disabled_description = 2132020839;
    public static final int exo_controls_cc_enabled_description = 2132020840;
    public static final int exo_controls_custom_playback_speed = 2132020841;
    public static final int exo_controls_fastforward_description = 2132020842;
    public static final int exo_controls_fullscreen_enter_description = 2132020843;
    public static final int exo_controls_fullscreen_exit_description = 2132020844;
    public static final int exo_controls_hide = 2132020845;
    public static final int exo_controls_next_description = 2132020846;
    public static final int exo_controls_overflow_hide_description = 2132020847;
    public static final int exo_controls_overflow_show_description = 2132020848;
    public static final int exo_controls_pause_description = 2132020849;
    public static final int exo_controls_play_description = 2132020850;
    public static final int exo_controls_playback_speed = 2132020851;
    public static final int exo_controls_playback_speed_normal = 2132020852;
    public static final int exo_controls_previous_description = 2132020853;
    public static final int exo_controls_repeat_all_description = 2132020854;
    public static final int exo_controls_repeat_off_description = 2132020855;
    public static final int exo_controls_repeat_one_description = 2132020856;
    public static final int exo_controls_rewind_description = 2132020857;
    public static final int exo_controls_seek_bar_description = 2132020858;
    public static final int exo_controls_settings_description = 2132020859;
    public static final int exo_controls_show = 2132020860;
    public static final int exo_controls_shuffle_off_description = 2132020861;
    public static final int exo_controls_shuffle_on_description = 2132020862;
    public static final int exo_controls_stop_description = 2132020863;
    /**
     * This placeholder is shown before a playback position is known. Changing its id has the same
     * effect as for the other ExoPlayer entries.
     */
    public static final int exo_controls_time_placeholder = 2132020864;
    public static final int exo_controls_vr_description = 2132020865;
    /**
     * The exo_download_ entries are the text for the ExoPlayer download service and its
     * notifications. The channel name below labels a notification channel, which users see in
     * system settings.
     */
    public static final int exo_download_completed = 2132020866;
    public static final int exo_download_description = 2132020867;
    public static final int exo_download_downloading = 2132020868;
    public static final int exo_download_failed = 2132020869;
    public static final int exo_download_notification_channel_name = 2132020870;
    public static final int exo_download_removing = 2132020871;
    public static final int exo_item_list = 2132020872;
    /**
     * Track labels for the ExoPlayer track selector. Some of them take formatted arguments, so the
     * text must keep matching the format the library passes in.
     */
    public static final int exo_track_bitrate = 2132020873;
    public static final int exo_track_mono = 2132020874;
    public static final int exo_track_resolution = 2132020875;
    public static final int exo_track_role_alternate = 2132020876;
    public static final int exo_track_role_closed_captions = 2132020877;
    public static final int exo_track_role_commentary = 2132020878;
    public static final int exo_track_role_supplementary = 2132020879;
    public static final int exo_track_selection_auto = 2132020880;
    public static final int exo_track_selection_none = 2132020881;
    public static final int exo_track_selection_title_audio = 2132020882;
    public static final int exo_track_selection_title_text = 2132020883;
    public static final int exo_track_selection_title_video = 2132020884;
    public static final int exo_track_stereo = 2132020885;
    public static final int exo_track_surround = 2132020886;
    public static final int exo_track_surround_5_point_1 = 2132020887;
    public static final int exo_track_surround_7_point_1 = 2132020888;
    public static final int exo_track_unknown = 2132020889;
    public static final int expand_all = 2132020890;
    public static final int expanded = 2132020891;
    public static final int expires_at_time = 2132020894;
    public static final int expires_in_time = 2132020895;
    public static final int export_all_data = 2132020896;
    public static final int exposed_dropdown_menu_content_description = 2132020899;
    public static final int expression_detection = 2132020900;
    public static final int extender = 2132020901;
    /**
     * These two names match resources in the Material Components library, whose values name
     * behavior classes rather than text shown to users. Their values must not be edited like
     * ordinary copy.
     */
    public static final int fab_transformation_scrim_behavior = 2132020918;
    public static final int fab_transformation_sheet_behavior = 2132020919;
    public static final int fail_to_load_data_and_retry = 2132020925;
    public static final int family_num_out_of_range = 2132020926;
    public static final int fan_control_and_dimmer_switch = 2132020927;
    public static final int faq = 2132020928;
    public static final int faq_feedback = 2132020929;
    public static final int favorite_cancel = 2132020930;
    /**
     * Firebase Cloud Messaging labels its fallback notification channel with this entry. It is
     * used when no channel is given, so the name must be kept.
     */
    public static final int fcm_fallback_notification_channel_label = 2132020931;
    public static final int feed_back = 2132020933;
    public static final int feed_back_choose_devices = 2132020934;
    public static final int feed_back_choose_devices_remind = 2132020935;
    public static final int feed_back_hotline_call = 2132020936;
    public static final int feed_back_load_error_hint = 2132020937;
    public static final int feedback_device_select_limit = 2132020938;
    public static final int ffs_amazon_ffs_in_progress_and_wait_to_finish = 2132020939;
    public static final int ffs_check_led_status_or_troubleshooting = 2132020940;
    public static final int ffs_check_led_status_or_troubleshooting_camera = 2132020941;
    public static final int ffs_preset_reset_button_once_to_exit_fss_and_led_blink = 2132020947;
    public static final int ffs_press_power_button_to_exit_fss_and_led_blink = 2132020948;
    public static final int ffs_set_it_up_again = 2132020949;
    public static final int filament = 2132020950;
    public static final int filter_logs_on_tip = 2132020952;
    public static final int find_minimum_light_level = 2132020954;
    public static final int firmware_auto_update = 2132020957;
    public static final int firmware_auto_update_guide = 2132020958;
    public static final int firmware_auto_update_hint = 2132020959;
    public static final int firmware_auto_update_note = 2132020960;
    public static final int firmware_auto_update_note_hub = 2132020961;
    public static final int firmware_auto_update_select_time_hint = 2132020962;
    public static final int firmware_auto_update_time = 2132020963;
    public static final int firmware_check = 2132020964;
    public static final int firmware_checking = 2132020965;
    public static final int firmware_new_version = 2132020969;
    public static final int firmware_recheck = 2132020970;
    /**
     * The _format entries are format strings. The arguments a caller supplies must match the
     * placeholders in the text, in number and in type, or formatting fails at run time.
     */
    public static final int firmware_series_update_text_format = 2132020971;
    /**
     * This is the second variant of the format above. It has its own id, so callers choose between
     * the two explicitly.
     */
    public static final int firmware_series_update_text_format_2 = 2132020972;
    public static final int firmware_slide_update_title = 2132020973;
    public static final int firmware_smart_bulbs = 2132020974;
    public static final int firmware_smart_cameras = 2132020975;
    public static final int firmware_smart_plug = 2132020976;
    public static final int firmware_smart_plugs = 2132020977;
    public static final int firmware_tips = 2132020978;
    public static final int firmware_up_to_date = 2132020979;
    public static final int firmware_up_to_date_tips = 2132020980;
    /**
     * A _v2 entry sits beside the original rather than replacing it. Both stay reachable, and each
     * caller picks one.
     */
    public static final int firmware_up_to_date_tips_v2 = 2132020981;
    public static final int firmware_update = 2132020982;
    public static final int firmware_update_all = 2132020983;
    public static final int firmware_update_attention_not_power_off = 2132020984;
    public static final int firmware_update_complete = 2132020986;
    public static final int firmware_update_detail_part_battery_disallow = 2132020991;
    public static final int firmware_update_detail_part_failed = 2132020992;
    public static final int firmware_update_detail_part_transfer_failed = 2132020993;
    public static final int firmware_update_downloaded_but_not_transferred_desc = 2132020995;
    public static final int firmware_update_fail = 2132020999;
    public static final int firmware_update_fail_desc = 2132021000;
    public static final int firmware_update_failed = 2132021001;
    public static final int firmware_update_failed_restart_now_hint = 2132021002;
    public static final int firmware_update_not_power_off_and_restart = 2132021019;
    /**
     * The _kasa and _tapo suffixes mark copy for each product line. Code that picks a variant must
     * switch on the product itself, since the ids carry no shared prefix that could be computed.
     */
    public static final int firmware_update_not_power_off_and_restart_kasa = 2132021020;
    public static final int firmware_update_sub_device_wait_install_hint = 2132021027;
    public static final int firmware_update_success = 2132021028;
    public static final int firmware_update_tip = 2132021031;
    public static final int firmware_update_title = 2132021032;
    public static final int firmware_updates = 2132021034;
    public static final int firmware_upgrading = 2132021037;
    public static final int firmware_version = 2132021038;
    public static final int flat = 2132021042;
    public static final int flood_automatic_control = 2132021043;
    public static final int flood_light_auto_off = 2132021044;
    public static final int flood_light_auto_off_tip = 2132021045;
    public static final int flood_light_schedule = 2132021046;
    public static final int flood_light_schedule_explain = 2132021047;
    public static final int flood_light_trigger_duration = 2132021048;
    public static final int flood_manual_control = 2132021049;
    public static final int floodlight = 2132021050;
    public static final int floodlight_auto_light_duration = 2132021051;
    public static final int floodlight_auto_off_time_tip = 2132021052;
    public static final int floodlight_auto_off_title = 2132021053;
    public static final int floodlight_detection_image_area = 2132021054;
    public static final int floodlight_detection_move_area = 2132021055;
    public static final int floodlight_detection_scope_title_text = 2132021056;
    public static final int floodlight_on_time = 2132021057;
    public static final int fold = 2132021058;
    public static final int forget_password = 2132021060;
    public static final int forget_password_question_mark = 2132021061;
    public static final int forget_password_tips1 = 2132021062;
    public static final int forget_password_tips2 = 2132021063;
    public static final int forgot_password_upper_first = 2132021064;
    public static final int format_microsd_card = 2132021065;
    public static final int format_sd_card = 2132021066;
    public static final int format_sdcard_child_camera_dialog_content = 2132021070;
    public static final int frequency = 2132021076;
    public static final int frequency_description = 2132021077;
    public static final int ftt_ks240_adjust_brightness_message = 2132021085;
    public static final int ftt_ks240_adjust_fan_speed_message = 2132021086;
    public static final int ftt_ks240_adjust_fan_speed_title = 2132021087;
    public static final int func_geofencing = 2132021093;
    public static final int fw_at_low_battery_message = 2132021094;
    public static final int fw_check_success_title = 2132021095;
    public static final int fw_checking = 2132021096;
    public static final int fw_download_fail_toast_tips = 2132021097;
    public static final int fw_downloading_background_hint = 2132021098;
    public static final int fw_downloading_prefix = 2132021099;
    public static final int fw_home_update_failed_please_restart_hint = 2132021100;
    public static final int fw_install_fail_title = 2132021101;
    public static final int fw_install_success_title = 2132021102;
    public static final int fw_installing = 2132021103;
    public static final int fw_location = 2132021104;
    public static final int fw_new_firmware_version = 2132021105;
    /**
     * This variant embeds the version in its text, while the entry above does not. Callers must
     * supply the version argument only for this one.
     */
    public static final int fw_new_firmware_version_with_version = 2132021106;
    public static final int fw_transfer_failed = 2132021107;
    public static final int fw_update_fail_download = 2132021108;
    public static final int fw_update_now = 2132021109;
    public static final int fw_what_new = 2132021110;
    public static final int garage = 2132021111;
    public static final int garage_controller = 2132021112;
    public static final int general_failed = 2132021123;
    public static final int geofencing_add_smart_action_subtitle = 2132021125;
    public static final int geofencing_add_smart_action_title = 2132021126;
    public static final int geofencing_allow_permission = 2132021127;
    public static final int geofencing_always_location_subtitle = 2132021128;
    public static final int geofencing_always_location_subtitle_note = 2132021129;
    public static final int geofencing_change_place = 2132021130;
    public static final int geofencing_disable_smart_list_subtitle = 2132021131;
    public static final int geofencing_disable_smart_list_title = 2132021132;
    public static final int geofencing_disable_text = 2132021133;
    public static final int geofencing_disabled_this_device_switch_description = 2132021134;
    public static final int geofencing_enable_empty_smart_tips = 2132021135;
    public static final int geofencing_enable_smart_list_title = 2132021136;
    public static final int geofencing_enable_text = 2132021137;
    public static final int geofencing_enable_this_device_empty_smart_tips = 2132021138;
    public static final int geofencing_enhanced_location = 2132021139;
    public static final int geofencing_func_des_msg_1 = 2132021140;
    public static final int geofencing_func_des_msg_2 = 2132021141;
    public static final int geofencing_func_des_msg_3 = 2132021142;
    public static final int geofencing_func_des_msg_4 = 2132021143;
    public static final int geofencing_func_des_title = 2132021144;
    public static final int geofencing_func_des_title_1 = 2132021145;
    public static final int geofencing_func_des_title_2 = 2132021146;
    public static final int geofencing_func_des_title_3 = 2132021147;
    public static final int geofencing_func_des_title_4 = 2132021148;
    public static final int geofencing_gms_not_supported = 2132021149;
    public static final int geofencing_location_enable_subtitle = 2132021150;
    public static final int geofencing_location_reject_dialog_message = 2132021151;
    public static final int geofencing_not_enabled = 2132021152;
    public static final int geofencing_places_choose_location_title = 2132021153;
    public static final int geofencing_places_location_radius_title = 2132021154;
    public static final int geofencing_places_location_search_bar_title = 2132021155;
    public static final int geofencing_precise_location_required_message = 2132021156;
    /**
     * There is one radius unit label per unit. Code that maps a unit setting to a label must cover
     * all five, or a unit falls back to no label.
     */
    public static final int geofencing_radius_foot = 2132021157;
    public static final int geofencing_radius_kilometer = 2132021158;
    public static final int geofencing_radius_meter = 2132021159;
    public static final int geofencing_radius_mile = 2132021160;
    public static final int geofencing_radius_yard = 2132021161;
    public static final int geofencing_setting_trigger_switch_description = 2132021162;
    public static final int geofencing_setting_trigger_switch_header = 2132021163;
    public static final int geofencing_setting_trigger_switch_message = 2132021164;
    public static final int geofencing_smart_trigger_arrive_message = 2132021165;
    public static final int geofencing_smart_trigger_arrive_title = 2132021166;
    public static final int geofencing_smart_trigger_leave_message = 2132021167;
    public static final int geofencing_smart_trigger_leave_title = 2132021168;
    public static final int geofencing_smart_trigger_message = 2132021169;
    public static final int geofencing_smart_trigger_title = 2132021170;
    public static final int geofencing_this_device_switch_description = 2132021171;
    public static final int geofencing_trigger_item_tips = 2132021172;
    /**
     * The _limit and _limit_reach entries are messages only. The numeric limits they describe are
     * enforced elsewhere, not in this class.
     */
    public static final int geofencing_trigger_limit_reach = 2132021173;
    public static final int geofencing_turn_on_location_services_message = 2132021174;
    public static final int geofencing_turn_on_location_services_title = 2132021175;
    public static final int geofencing_turn_on_text = 2132021176;
    public static final int geofencing_what_are_geofencing_smart_actions = 2132021177;
    public static final int get_location_info_failed_tips = 2132021178;
    public static final int get_started = 2132021179;
    public static final int glass_break_detection_description = 2132021180;
    public static final int gm_alarm_time_always = 2132021181;
    public static final int gm_alarm_type = 2132021182;
    public static final int gm_config_alarm_time = 2132021183;
    public static final int gm_config_alarm_volume = 2132021184;
    public static final int gm_config_trigger_devices = 2132021185;
    public static final int gm_config_trigger_devices_hint = 2132021186;
    public static final int go_to_diagnostics = 2132021187;
    public static final int go_to_homepage = 2132021188;
    public static final int go_to_live_action = 2132021189;
    public static final int go_to_reset = 2132021190;
    public static final int google_assistant = 2132021193;
    public static final int google_assistant_link = 2132021195;
    public static final int google_assistant_link_tips = 2132021196;
    public static final int google_assistant_linked_function_following = 2132021197;
    public static final int google_assistant_linked_instr = 2132021198;
    public static final int google_assistant_linked_instr_kasa = 2132021199;
    public static final int google_assistant_linked_success_title = 2132021200;
    /**
     * The numbered test entries are separate keys. Showing them in sequence relies on the caller
     * listing each id, not on the values being consecutive.
     */
    public static final int google_assistant_linked_test1 = 2132021201;
    public static final int google_assistant_linked_test2 = 2132021202;
    public static final int google_assistant_linked_test3 = 2132021203;
    public static final int google_assistant_provide = 2132021204;
    /**
     * The numbered tips here are separate keys. A caller that walks them in sequence lists each id
     * explicitly, because nothing here ties the numbers together.
     */
    public static final int google_auth_able_tips1 = 2132021205;
    public static final int google_auth_able_tips2 = 2132021206;
    public static final int google_auth_able_tips3 = 2132021207;
    public static final int google_auth_able_tips4 = 2132021208;
    public static final int google_auth_agree_auth = 2132021209;
    public static final int google_auth_privacy_policy = 2132021210;
    public static final int google_auth_unlink = 2132021211;
    public static final int google_auth_user_is = 2132021212;
    public static final int google_auth_will_be_able = 2132021213;
    public static final int google_auth_with_title = 2132021214;
    public static final int google_home_cannot_link_tips = 2132021216;
    /**
     * These entries are paired for each product line, like the _kasa and _tapo variants above.
     */
    public static final int google_link_kasa_action = 2132021217;
    public static final int google_link_tapo_action = 2132021218;
    public static final int google_link_want_kasa = 2132021219;
    public static final int google_link_want_tapo = 2132021220;
    public static final int goto_bind_device = 2132021224;
    public static final int gradually_duration = 2132021226;
    public static final int group = 2132021227;
    public static final int group_device_all_offline = 2132021237;
    public static final int group_device_cannot_be_added_with_trv = 2132021238;
    public static final int group_device_part_offline = 2132021239;
    public static final int group_device_part_offline_part_wiring_issues = 2132021240;
    public static final int group_device_part_wiring_issues = 2132021241;
    public static final int group_devices = 2132021242;
    public static final int group_devices_coming = 2132021243;
    public static final int group_devices_limit = 2132021244;
    public static final int group_icon = 2132021247;
    public static final int group_local_devices = 2132021248;
    public static final int group_local_devices_content = 2132021249;
    public static final int group_location = 2132021250;
    public static final int group_name = 2132021251;
    public static final int group_remove_tip = 2132021257;
    public static final int group_setting_page = 2132021258;
    public static final int group_settings = 2132021259;
    public static final int group_trv_device_all_in_sleep_mode = 2132021266;
    public static final int group_trv_device_all_in_summer_mode = 2132021267;
    public static final int group_trv_device_cannot_be_added_with_other_devices = 2132021268;
    /**
     * The key is spelled this way, and callers must use that exact spelling for it to match.
     */
    public static final int group_trv_device_hearting_to = 2132021269;
    public static final int group_view_report_message_1 = 2132021270;
    public static final int groups = 2132021271;
    public static final int groups_limit = 2132021272;
    /**
     * The guard_mode entries end the range this class covers. Further keys belong to other
     * resource classes, not to this one.
     */
    public static final int guard_mode = 2132021275;
    public static final int guard_mode_add_device_sub_title = 2132021276;
    public static final int guard_mode_away_desc = 2132021277;
    public static final int guard_mode_away_manual_desc = 2132021278;
    public static final int guard_mode_connect_device_tip = 2132021279;
    public static final int guard_mode_disarmed = 2132021280;
    public static final int guard_mode_disarmed_tips = 2132021281;
    public static final int guard_mode_first_time_guide_desc = 2132021282;
    public static final int guard_mode_first_time_guide_title = 2132021283;
    public static final int guard_mode_home_desc = 2132021284;
    public static final int guard_mode_hub_alerting = 2132021285;
    public static final int guard_mode_hub_ringing = 2132021286;
    public static final int guard_mode_manual = 2132021287;
    public static final int guard_mode_new_child_device_desc = 2132021288;
    public static final int guard_mode_no_trigger_devices_tip = 2132021289;
    public static final int guard_mode_overview = 2132021290;
    public static final int guard_mode_remind_tap_to_disarm = 2132021291;
    public static final int guard_mode_remind_tap_to_protect = 2132021292;
    public static final int guard_mode_settings = 2132021293;
}

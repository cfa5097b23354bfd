package app.resources4;

// Android string resource ids as static constants.
public abstract class StringIds {
    /**
     * Entry index 0 of this type. Entries are numbered in name order, so adding or renaming a
     * string shifts the ids of every later entry.
     */
    public static final int Day = 2132017152;
    public static final int KC120_first_time_tutorial_welcome_to_kasa_cam_detail;
    public static final int KC120_first_time_tutorial_welcome_to_kasa_cam_title;
    /**
     * The run jumps from 2132017152 to 2132017161 over only a few declared names. Ids are not one
     * per line, and code must not compute a neighbouring string's id by adding an offset to a
     * known one.
     */
    public static final int Mode_edit_end_time_tip = 2132017161;
    public static final int Mode_edit_start_time_tip = 2132017162;
    public static final int Mode_edit_time_pick_equal = 2132017163;
    public static final int Mode_edit_time_pick_later = 2132017164;
    public static final int Mode_edit_week_day_tip = 2132017165;
    public static final int Month = 2132017166;
    public static final int Off_peak = 2132017167;
    public static final int VideoRotation_NormalDesc;
    public static final int VideoRotation_UpsideDownDesc;
    public static final int Year = 2132017175;
    public static final int _device_share_invite = 2132017176;
    public static final int _device_share_invite_accept = 2132017177;
    public static final int a11y_boost_count_down_prefix = 2132017178;
    public static final int a11y_boost_heating = 2132017179;
    public static final int a11y_edit_count_down_time_hint = 2132017180;
    public static final int a11y_enable_boost_heating = 2132017181;
    public static final int a11y_hold_on_count_down_prefix = 2132017182;
    public static final int a11y_stop_boost_heating = 2132017183;
    public static final int a11y_unit_degrees_celsius_one = 2132017184;
    public static final int a11y_unit_degrees_celsius_other = 2132017185;
    public static final int a11y_unit_percent = 2132017186;
    public static final int abc_action_bar_home_description = 2132017187;
    public static final int abc_action_bar_up_description = 2132017188;
    public static final int abc_action_menu_overflow_description = 2132017189;
    public static final int abc_action_mode_done = 2132017190;
    public static final int abc_activity_chooser_view_see_all = 2132017191;
    public static final int abc_activitychooserview_choose_application = 2132017192;
    public static final int abc_capital_off = 2132017193;
    public static final int abc_capital_on = 2132017194;
    public static final int abc_menu_alt_shortcut_label = 2132017195;
    public static final int abc_menu_ctrl_shortcut_label = 2132017196;
    public static final int abc_menu_delete_shortcut_label = 2132017197;
    public static final int abc_menu_enter_shortcut_label = 2132017198;
    public static final int abc_menu_function_shortcut_label = 2132017199;
    public static final int abc_menu_meta_shortcut_label = 2132017200;
    public static final int abc_menu_shift_shortcut_label = 2132017201;
    public static final int abc_menu_space_shortcut_label = 2132017202;
    public static final int abc_menu_sym_shortcut_label = 2132017203;
    public static final int abc_prepend_shortcut_label = 2132017204;
    public static final int abc_search_hint = 2132017205;
    public static final int abc_searchview_description_clear = 2132017206;
    public static final int abc_searchview_description_query = 2132017207;
    public static final int abc_searchview_description_search = 2132017208;
    public static final int abc_searchview_description_submit = 2132017209;
    public static final int abc_searchview_description_voice = 2132017210;
    public static final int abc_shareactionprovider_share_with = 2132017211;
    public static final int abc_shareactionprovider_share_with_application = 2132017212;
    public static final int abc_toolbar_collapse_description = 2132017213;
    /**
     * Ids from here rise by one per entry. The fields between them that have no value still occupy
     * slots, so 2132017214 followed by 2132017216 implies the slot 2132017215 belongs to the field
     * declared in between.
     */
    public static final int about_app_version = 2132017214;
    public static final int about_build;
    public static final int about_cloud_storage = 2132017216;
    public static final int about_copyright;
    public static final int about_device_time_message1 = 2132017218;
    public static final int about_device_time_message2 = 2132017219;
    public static final int about_device_time_message3 = 2132017220;
    public static final int about_device_time_message4 = 2132017221;
    public static final int about_device_time_message5 = 2132017222;
    public static final int about_device_time_message6 = 2132017223;
    public static final int about_device_time_message7 = 2132017224;
    public static final int about_device_time_message8 = 2132017225;
    public static final int about_device_time_title = 2132017226;
    public static final int about_feedback = 2132017227;
    public static final int about_geofencing_message_0 = 2132017228;
    public static final int about_geofencing_message_1 = 2132017229;
    public static final int about_geofencing_message_2 = 2132017230;
    public static final int about_geofencing_message_3 = 2132017231;
    public static final int about_geofencing_message_3_sub_1 = 2132017232;
    public static final int about_geofencing_message_3_sub_2 = 2132017233;
    public static final int about_geofencing_message_3_sub_3 = 2132017234;
    public static final int about_item_title_license = 2132017235;
    public static final int about_item_title_privacy;
    /**
     * After 2132017237 the next value is 2132017281, a gap of 44 entries. Relying on contiguity,
     * for example by iterating a range of ids to collect the about_* strings, would pick up
     * unrelated strings from that gap.
     */
    public static final int about_item_title_privacy_setting = 2132017237;
    public static final int about_item_title_terms;
    /**
     * The notification strings resume at 2132017281, which is 0x7F140081, entry index 0x81 within
     * the same type.
     */
    public static final int about_notifications = 2132017281;
    public static final int about_notifications_tips = 2132017282;
    public static final int about_privacy_policy;
    public static final int about_privacy_setting_item4 = 2132017284;
    public static final int about_privacy_setting_title2 = 2132017285;
    public static final int about_terms_of_use;
    public static final int about_version;
    public static final int account_already_exists_tip = 2132017288;
    public static final int account_at_risk_note_1 = 2132017289;
    public static final int account_at_risk_note_2 = 2132017290;
    public static final int account_at_risk_note_3 = 2132017291;
    public static final int account_at_risk_tips = 2132017292;
    public static final int account_at_risk_title = 2132017293;
    public static final int account_avatar_camera_permission_deny_tip = 2132017294;
    public static final int account_avatar_camera_permission_tip = 2132017295;
    public static final int account_avatar_permission_tip = 2132017296;
    public static final int account_avatar_storage_permission_deny_tip = 2132017297;
    public static final int account_avatar_storage_permission_tip = 2132017298;
    /**
     * Names with a shared prefix sit next to each other only because entries are sorted by name. A
     * name that sorts into the middle of this group in a later build moves everything after it.
     */
    public static final int account_check_email_common_failed_tip = 2132017299;
    public static final int account_check_mailbox_no_email_tip = 2132017300;
    public static final int account_check_pwd_incorrect_psw = 2132017301;
    public static final int account_check_pwd_invalid_psw = 2132017302;
    public static final int account_check_pwd_passwords_not_match = 2132017303;
    public static final int account_contains_invalid_characters = 2132017304;
    public static final int account_current_verification_code = 2132017305;
    public static final int account_current_verification_code_description_1 = 2132017306;
    public static final int account_current_verification_code_description_2 = 2132017307;
    public static final int account_email_activate_action = 2132017308;
    public static final int account_email_activate_tip = 2132017309;
    public static final int account_email_activate_title = 2132017310;
    public static final int account_email_activation_title = 2132017311;
    public static final int account_email_inactivate_tip = 2132017312;
    public static final int account_email_resend_countdown = 2132017313;
    public static final int account_email_resend_success_tip = 2132017314;
    public static final int account_has_subscribed_kasa_care = 2132017315;
    public static final int account_invalid_email_address = 2132017316;
    public static final int account_linked = 2132017317;
    public static final int account_linked_successfully = 2132017318;
    public static final int account_locked_email_address = 2132017319;
    public static final int account_locked_email_address_many_attempts = 2132017320;
    public static final int account_login_common_failed_tip = 2132017321;
    public static final int account_login_error_lock_tips = 2132017322;
    /**
     * Names ending in _count or _tips, like this one, are plain string ids here. Any format
     * arguments they take must be supplied by the caller through getString(id, args). The constant
     * itself carries no knowledge of placeholders.
     */
    public static final int account_login_error_remaining_count = 2132017323;
    public static final int account_login_error_remaining_lock_tips = 2132017324;
    public static final int account_login_expired = 2132017325;
    public static final int account_login_incorrect_email_or_psw_tip = 2132017326;
    /**
     * A _v2 suffix denotes a separate entry with its own id. Switching from the unsuffixed name to
     * this one changes which text is shown. It is not an alias.
     */
    public static final int account_login_incorrect_email_or_psw_tip_v2 = 2132017327;
    public static final int account_login_locked_tip = 2132017328;
    public static final int account_logout_tip = 2132017329;
    public static final int account_new_password_input = 2132017330;
    public static final int account_new_password_input_tip = 2132017331;
    public static final int account_not_exist_tip = 2132017332;
    public static final int account_old_password_input_tip = 2132017333;
    public static final int account_password_changed_tip = 2132017334;
    public static final int account_password_changed_title = 2132017335;
    public static final int account_password_format_tip = 2132017336;
    public static final int account_password_illegal_character = 2132017337;
    public static final int account_password_length_and_letter_limit = 2132017338;
    public static final int account_password_reset_action = 2132017339;
    public static final int account_password_reset_title = 2132017340;
    public static final int account_pp_tou_ueip_update_title_1;
    public static final int account_pp_tou_update_desc_1;
    public static final int account_pp_tou_update_title_1;
    public static final int account_privacy_update_sub_title_1;
    public static final int account_privacy_update_sub_title_2;
    public static final int account_privacy_update_title;
    public static final int account_privacy_update_title_2;
    public static final int account_register_title = 2132017348;
    public static final int account_remember_me = 2132017349;
    public static final int account_required_amazon_alexa_text = 2132017350;
    public static final int account_required_amazon_alexa_title = 2132017351;
    public static final int account_required_button_create_account = 2132017352;
    public static final int account_required_google_home_text = 2132017353;
    public static final int account_required_google_home_title = 2132017354;
    public static final int account_required_not_now;
    public static final int account_required_remote_control_text = 2132017356;
    public static final int account_required_remote_control_title = 2132017357;
    public static final int account_required_scenes_text = 2132017358;
    public static final int account_required_scenes_title = 2132017359;
    public static final int account_required_title = 2132017360;
    public static final int account_reset_password_tip = 2132017361;
    public static final int account_send_email_reach_limit = 2132017362;
    public static final int account_setting_country_message = 2132017363;
    public static final int account_setting_country_text = 2132017364;
    public static final int account_setting_label = 2132017365;
    public static final int account_setting_title;
    public static final int account_tech_support = 2132017367;
    public static final int account_verification_code = 2132017368;
    public static final int account_verify_email_tip = 2132017369;
    public static final int accuracy = 2132017370;
    public static final int accuracy_description = 2132017371;
    /**
     * 2132017371 to 2132017379 skips seven slots between accuracy_description and action_alert.
     * Those entries are not exposed as fields in this class.
     */
    public static final int action_alert = 2132017379;
    public static final int action_cancel = 2132017380;
    public static final int action_confirm = 2132017381;
    public static final int action_copy = 2132017382;
    public static final int action_copy_and_share = 2132017383;
    public static final int action_delete = 2132017384;
    public static final int action_disable_now = 2132017385;
    public static final int action_exit = 2132017386;
    public static final int action_go_to_change = 2132017387;
    public static final int action_got_it;
    public static final int action_ignore = 2132017389;
    public static final int action_no = 2132017390;
    public static final int action_save = 2132017391;
    public static final int action_settings;
    public static final int action_test_again = 2132017393;
    public static final int action_testing = 2132017394;
    public static final int action_unbind = 2132017395;
    public static final int action_unlink;
    public static final int action_yes = 2132017397;
    public static final int activate_email_remind = 2132017398;
    public static final int activate_to_close = 2132017399;
    public static final int activate_to_collapsed = 2132017400;
    public static final int activate_to_delete_device;
    public static final int activate_to_expanded = 2132017402;
    public static final int activated_and_login = 2132017403;
    public static final int active_now = 2132017404;
    public static final int activities_filter_show_all = 2132017405;
    public static final int activities_filter_show_all_activities = 2132017406;
    public static final int activities_filter_show_only = 2132017407;
    public static final int activities_filter_showing = 2132017408;
    public static final int activity_baby_cry_detected;
    public static final int activity_center_activity_title = 2132017410;
    public static final int activity_center_activity_type_all_other_motion;
    public static final int activity_center_activity_type_all_other_sound;
    public static final int activity_center_activity_type_baby_crying;
    public static final int activity_center_activity_type_person;
    public static final int activity_center_activity_type_sound = 2132017415;
    public static final int activity_center_clip_type_filter = 2132017416;
    public static final int activity_center_device_offline;
    public static final int activity_center_device_online;
    public static final int activity_center_device_overheat_detected_text = 2132017419;
    public static final int activity_center_device_overheat_detected_text_v2;
    public static final int activity_center_device_overheat_normal_text;
    public static final int activity_center_device_picker_all;
    public static final int activity_center_device_picker_title = 2132017423;
    public static final int activity_center_filter_clip_type_available;
    public static final int activity_center_filter_devices;
    public static final int activity_center_filter_error_start_end_needed = 2132017426;
    public static final int activity_center_filter_motion_detection;
    public static final int activity_center_filter_msg_camera = 2132017428;
    public static final int activity_center_filter_msg_device_alert = 2132017429;
    public static final int activity_center_filter_msg_system = 2132017430;
    public static final int activity_center_filter_sound_detection;
    public static final int activity_center_filter_time_past_14_days;
    public static final int activity_center_filter_time_past_2_days;
    public static final int activity_center_filter_time_past_30_days;
    public static final int activity_center_filter_title = 2132017435;
    public static final int activity_center_filters_applied;
    public static final int activity_center_show_expired_filter;
    public static final int activity_center_show_playable_filter;
    public static final int activity_center_time_picker_end_time;
    public static final int activity_center_time_picker_set_time;
    public static final int activity_center_time_picker_start_time;
    public static final int activity_center_time_picker_title = 2132017442;
    public static final int activity_center_time_travel_paradox_msg;
    public static final int activity_center_time_travel_paradox_title = 2132017444;
    /**
     * The x_day_ago and x_days_ago pairs are separate ids, not a plural resource. Callers choose
     * between them by count, so a count of exactly 1 must select the singular entry or the text
     * reads wrong.
     */
    public static final int activity_detected_less_than_1_min_ago;
    public static final int activity_detected_x_day_ago;
    public static final int activity_detected_x_days_ago;
    public static final int activity_detected_x_hour_ago;
    public static final int activity_detected_x_hours_ago;
    public static final int activity_detected_x_min_ago;
    public static final int activity_doorbell_press_detected;
    public static final int activity_download;
    public static final int activity_expired;
    public static final int activity_log = 2132017454;
    public static final int activity_manual_recording_subtext;
    public static final int activity_manual_recording_text;
    public static final int activity_manually_removed;
    public static final int activity_more_button = 2132017458;
    public static final int activity_motion_detected = 2132017459;
    public static final int activity_no_events_today = 2132017460;
    public static final int activity_notification = 2132017461;
    public static final int activity_notifications = 2132017462;
    public static final int activity_notifications_hint = 2132017463;
    public static final int activity_person_detected;
    public static final int activity_remove_video_message;
    public static final int activity_remove_video_title;
    public static final int activity_share;
    public static final int activity_sound_detected = 2132017468;
    public static final int activity_watch_live;
    public static final int activity_zone_add = 2132017470;
    public static final int activity_zone_apply_to_motion_detection_title_note;
    public static final int activity_zone_apply_to_person_detection_title_note;
    public static final int activity_zone_empty_preset_text;
    public static final int activity_zone_no_zones_desc = 2132017474;
    public static final int activity_zone_not_added;
    public static final int activity_zone_overview_text;
    public static final int activity_zone_remove_confirmation_text = 2132017477;
    public static final int activity_zone_remove_confirmation_title = 2132017478;
    public static final int activity_zone_tap_to_edit_title = 2132017479;
    /**
     * The ada_ prefix groups accessibility descriptions. They are read by screen readers rather
     * than drawn, so a wrong id here is easy to miss visually.
     */
    public static final int ada_activate_2fa_verification_code_entry = 2132017480;
    public static final int ada_activate_2fa_verification_code_value_entered = 2132017481;
    /**
     * The singular and plural second variants are two ids next to each other. The caller picks one
     * by the remaining count, and a count of 0 falls to whichever branch that caller uses.
     */
    public static final int ada_activate_email_available_in_several_second = 2132017482;
    public static final int ada_activate_email_available_in_several_seconds = 2132017483;
    public static final int ada_activate_email_resend_email = 2132017484;
    public static final int ada_battery_percent = 2132017485;
    public static final int ada_camera_tab_activate_pause = 2132017486;
    public static final int ada_camera_tab_activate_play = 2132017487;
    public static final int ada_camera_tab_playing = 2132017488;
    /**
     * The adjust_step_size strings come in three unit variants: second, seconds and watts. The
     * unit is encoded in the choice of id, not passed as an argument.
     */
    public static final int ada_custom_action_adjust_step_size_second = 2132017489;
    public static final int ada_custom_action_adjust_step_size_seconds = 2132017490;
    public static final int ada_custom_action_adjust_step_size_watts = 2132017491;
    public static final int ada_custom_action_current_step_size_second;
    public static final int ada_custom_action_current_step_size_seconds;
    public static final int ada_custom_action_current_step_size_watts = 2132017494;
    public static final int ada_desc_page_of;
    public static final int ada_pptou_continue_uneable_hint;
    public static final int ada_trv_heating_to;
    /**
     * The xx_ names mark strings that expect numeric format arguments. ada_xx_to_xx at 2132017499
     * takes two values, so formatting it with one argument fails at runtime.
     */
    public static final int ada_xx_dbm = 2132017498;
    public static final int ada_xx_to_xx = 2132017499;
    public static final int add_camera = 2132017500;
    public static final int add_device = 2132017501;
    public static final int add_device_add_a_something;
    public static final int add_device_already_have_sr20 = 2132017503;
    public static final int add_device_already_have_sr20_detail = 2132017504;
    public static final int add_device_bulb = 2132017505;
    public static final int add_device_camera;
    public static final int add_device_choose_preconfigured = 2132017507;
    public static final int add_device_installed;
    public static final int add_device_installed_lowercase;
    public static final int add_device_light;
    public static final int add_device_light_strip = 2132017511;
    public static final int add_device_plug = 2132017512;
    public static final int add_device_preconfigured_alexa_message = 2132017513;
    public static final int add_device_preconfigured_alexa_title = 2132017514;
    public static final int add_device_preconfigured_devices = 2132017515;
    public static final int add_device_preconfigured_unlinked_alexa = 2132017516;
    public static final int add_device_preconfigured_you_have = 2132017517;
    public static final int add_device_range_extender;
    public static final int add_device_see_all = 2132017519;
    public static final int add_device_sensor;
    public static final int add_device_switch;
    public static final int add_device_title = 2132017522;
    public static final int add_device_to_free_trial_text;
    public static final int add_device_to_free_trial_title;
    public static final int add_device_to_hub = 2132017525;
    public static final int add_device_tp_link = 2132017526;
    public static final int add_device_works_with_kasa = 2132017527;
    public static final int add_devices = 2132017528;
    public static final int add_devices_to_room = 2132017529;
    /**
     * 2132017529 to 2132017531 skips one entry between add_devices_to_room and add_group.
     */
    public static final int add_group = 2132017531;
    public static final int add_home = 2132017532;
    public static final int add_home_confirm_dialog_text = 2132017533;
    public static final int add_home_confirm_dialog_title = 2132017534;
    public static final int add_home_item = 2132017535;
    public static final int add_preset = 2132017536;
    public static final int add_preset_tip = 2132017537;
    public static final int add_preset_x;
    public static final int add_rooms = 2132017539;
    public static final int add_smart_automation_tips = 2132017540;
    public static final int add_smart_automation_title = 2132017541;
    public static final int add_smart_shortcut_tips = 2132017542;
    public static final int add_smart_shortcut_title = 2132017543;
    public static final int add_time;
    public static final int add_time_for_smart_control_msg = 2132017545;
    public static final int add_time_for_smart_mode_msg = 2132017546;
    public static final int add_viewport;
    public static final int add_viewport_first;
    public static final int add_zone = 2132017549;
    public static final int added_successfully = 2132017550;
    public static final int added_successfully_des = 2132017551;
    public static final int adding_your_device;
    public static final int additional_information_can_be_found_by_visiting_support = 2132017553;
    public static final int adjust_the_speed_of_your_lighting_effects = 2132017554;
    public static final int admin_hint;
    public static final int admin_password_label = 2132017556;
    public static final int advanced_settings = 2132017557;
    public static final int after = 2132017558;
    public static final int after_migration_msg = 2132017559;
    public static final int after_migration_sub_msg1 = 2132017560;
    public static final int after_migration_sub_msg2 = 2132017561;
    public static final int after_migration_sub_msg3 = 2132017562;
    public static final int after_migration_sub_msg4 = 2132017563;
    public static final int after_migration_title = 2132017564;
    public static final int ai = 2132017565;
    public static final int ai_bark_detection = 2132017566;
    public static final int ai_detection_animal_detection = 2132017567;
    public static final int ai_detection_baby_crying_detection = 2132017568;
    public static final int ai_detection_baby_crying_sensitivity = 2132017569;
    public static final int ai_detection_human_recognition = 2132017570;
    public static final int ai_detection_pet_detection = 2132017571;
    public static final int ai_detection_tip_disable_all = 2132017572;
    public static final int ai_detection_title = 2132017573;
    public static final int ai_detection_vehicle_detection = 2132017574;
    public static final int ai_glass_detection = 2132017575;
    public static final int ai_meow_detection = 2132017576;
    public static final int ai_smoke_alarm_detection = 2132017577;
    public static final int ai_vehicle_detection = 2132017578;
    public static final int alarm_alarm = 2132017579;
    public static final int alarm_connection = 2132017580;
    public static final int alarm_detection = 2132017581;
    public static final int alarm_doorbell_ring = 2132017582;
    public static final int alarm_dripping_tap = 2132017583;
    public static final int alarm_event_type_tips = 2132017584;
    public static final int alarm_log = 2132017585;
    public static final int alarm_log_content = 2132017586;
    public static final int alarm_log_list_empty = 2132017587;
    public static final int alarm_log_title = 2132017588;
    public static final int alarm_phone_ring = 2132017589;
    public static final int alarm_plan = 2132017590;
    public static final int alarm_plan_24_hours = 2132017591;
    public static final int alarm_plan_24_hours_description = 2132017592;
    public static final int alarm_plan_user_defined = 2132017593;
    public static final int alarm_ring_tips = 2132017594;
    public static final int alarm_ringtone_title = 2132017595;
    public static final int alarm_sound_alert = 2132017596;
    public static final int alarm_sound_notice = 2132017597;
    public static final int alarm_sound_type = 2132017598;
    public static final int alarm_type = 2132017599;
    public static final int alarm_type_light = 2132017600;
    public static final int alarm_type_sound = 2132017601;
    public static final int alarm_type_sound_light = 2132017602;
    /**
     * The WiFi_Reminder names keep mixed case. Resource names are case-sensitive, so the field
     * name must match exactly what the resource compiler produced.
     */
    public static final int alert_WiFi_Reminder_message = 2132017603;
    public static final int alert_WiFi_Reminder_title = 2132017604;
    public static final int alert_apply_failed_message = 2132017605;
    public static final int alert_apply_failed_title = 2132017606;
    public static final int alert_block_client_title;
    public static final int alert_change_admin_password_not_home_network;
    public static final int alert_change_password_unverified_email_message = 2132017609;
    public static final int alert_change_password_unverified_email_title = 2132017610;
    public static final int alert_check_wifi_setting_tips = 2132017611;
    /**
     * The _for_ios variants are ordinary Android string entries with their own ids. Selecting them
     * on this platform is the caller's decision.
     */
    public static final int alert_check_wifi_setting_tips2_for_ios = 2132017612;
    public static final int alert_check_wifi_setting_tips_for_ios = 2132017613;
    public static final int alert_check_wifi_setting_title = 2132017614;
    public static final int alert_communication_lost_message;
    public static final int alert_communication_lost_title;
    public static final int alert_confirm_block_client = 2132017617;
    public static final int alert_confirm_change_setup_message = 2132017618;
    public static final int alert_confirm_change_setup_title = 2132017619;
    public static final int alert_confirm_delete_device;
    public static final int alert_confirm_disable_extended_networks = 2132017621;
    public static final int alert_confirm_disable_remote_control_message = 2132017622;
    public static final int alert_confirm_disable_remote_control_title = 2132017623;
    public static final int alert_confirm_firmware_update_message = 2132017624;
    public static final int alert_confirm_firmware_update_title = 2132017625;
    public static final int alert_confirm_sign_out_message;
    public static final int alert_confirm_sign_out_title;
    public static final int alert_connect_kasa_later_message = 2132017628;
    public static final int alert_connect_kasa_later_title = 2132017629;
    public static final int alert_connect_to_home_network;
    public static final int alert_create_failed_message = 2132017631;
    public static final int alert_create_failed_title = 2132017632;
    public static final int alert_delete_scene_title = 2132017633;
    public static final int alert_delete_smart_action_title;
    public static final int alert_desc_router_already_configured = 2132017635;
    public static final int alert_device_info = 2132017636;
    public static final int alert_device_no_internet_message;
    public static final int alert_device_no_internet_title;
    public static final int alert_device_unreachable_message;
    /**
     * alert_device_unreachable_message2 has its own value, 2132017640, directly before the title
     * field. The message and title fields around it are declared without a value here.
     */
    public static final int alert_device_unreachable_message2 = 2132017640;
    public static final int alert_device_unreachable_title;
}

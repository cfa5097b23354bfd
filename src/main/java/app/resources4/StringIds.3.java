package app.resources4;

/**
 * Holds int identifiers for string texts, one per field, listed in alphabetical order of field
 * name. The class is abstract and declares only static fields, so it serves as a namespace and is
 * never instantiated. Where a field is assigned in its declaration, the value is a compile-time
 * constant, so Java copies it into every class that reads it. Changing such a value therefore only
 * takes effect after those classes are recompiled as well.
 */
public abstract class StringIds {
    /**
     * Values rise along with the alphabetical order of the names, but a neighbouring field does
     * not always hold the next integer. Look up each id by its field name rather than computing it
     * from another id.
     */
    public static final int away_mode_no_trigger_devices_tip = 2132018037;
    public static final int away_mode_starts = 2132018038;
    /**
     * This field has no value in its declaration. Unlike the assigned fields, it is not a
     * compile-time constant, so readers fetch it at run time instead of keeping a copied value.
     */
    public static final int away_start_time;
    public static final int away_start_time_uppercase = 2132018040;
    public static final int away_sunset_sunrise_holder;
    public static final int away_title = 2132018042;
    public static final int baby_cry_detection = 2132018043;
    public static final int baby_cry_detection_feature_off_error_msg;
    public static final int baby_cry_detection_setting_title;
    public static final int back_to_adjust = 2132018046;
    public static final int banner_adapter_null_error = 2132018047;
    public static final int banner_adapter_use_error = 2132018048;
    public static final int banners = 2132018049;
    /**
     * A short name such as this one is an ordinary key like the longer ones. It implies no
     * grouping with other fields that share its prefix.
     */
    public static final int base = 2132018050;
    public static final int base_ui_each_notification = 2132018051;
    /**
     * The vendor word in this name is part of the key. Renaming the field means changing every
     * reference that uses it.
     */
    public static final int base_ui_kasa_home_away_limit_notification_tip = 2132018052;
    public static final int bat_cam_alarm_type_note = 2132018053;
    public static final int bat_cam_alarm_type_tip = 2132018054;
    public static final int bat_cam_auto_low_power_mode_tip = 2132018055;
    public static final int bat_cam_battery_show_on_live_view_tip = 2132018056;
    public static final int bat_cam_battery_status = 2132018057;
    public static final int bat_cam_charging = 2132018058;
    public static final int bat_cam_clips_length = 2132018059;
    public static final int bat_cam_clips_length_tip = 2132018060;
    public static final int bat_cam_clips_setting_tip = 2132018061;
    public static final int bat_cam_clips_settings = 2132018062;
    public static final int bat_cam_dog_bark = 2132018063;
    public static final int bat_cam_extend_battery_life_description = 2132018064;
    public static final int bat_cam_low_power_mode_tip = 2132018065;
    public static final int bat_cam_low_power_mode_tip_common = 2132018066;
    public static final int bat_cam_low_power_mode_tip_no_spotlight = 2132018067;
    public static final int bat_cam_maximum_clip_length = 2132018068;
    public static final int bat_cam_power_saving_mode = 2132018069;
    public static final int bat_cam_record_buffer = 2132018070;
    public static final int bat_cam_record_buffer_tip = 2132018071;
    public static final int bat_cam_retrigger_time = 2132018072;
    public static final int bat_cam_retrigger_time_tip = 2132018073;
    public static final int bat_cam_show_on_live_view = 2132018074;
    public static final int battery_already_charged = 2132018075;
    public static final int battery_always_off_tip = 2132018076;
    public static final int battery_always_on_tip = 2132018077;
    public static final int battery_auto_tip = 2132018078;
    public static final int battery_battery_trigger_hub_alarm_desc = 2132018079;
    public static final int battery_camera_detect_event_count_from_last_charging = 2132018080;
    public static final int battery_camera_hub_alarm_sound = 2132018081;
    public static final int battery_camera_power_save_mode_button;
    public static final int battery_camera_power_save_mode_text;
    public static final int battery_camera_power_save_mode_title;
    public static final int battery_camera_trigger_hub_alarm = 2132018085;
    public static final int battery_camera_trigger_hub_alarm_title = 2132018086;
    public static final int battery_camera_use_time_from_last_charging = 2132018087;
    public static final int battery_charge_the_battery = 2132018088;
    public static final int battery_charged = 2132018089;
    public static final int battery_charging_use_setting = 2132018090;
    public static final int battery_check_battery_installed_properly = 2132018091;
    public static final int battery_fully_charged = 2132018092;
    public static final int battery_insert_the_battery = 2132018093;
    public static final int battery_level_drops_fast = 2132018094;
    public static final int battery_more_battery_information = 2132018095;
    public static final int battery_not_in_charging_description = 2132018096;
    public static final int battery_percent = 2132018097;
    public static final int battery_please_replace_battery = 2132018098;
    public static final int battery_powered_by_power_adapter = 2132018099;
    public static final int battery_powered_by_power_adapter_introduce = 2132018100;
    public static final int battery_quit_power_save_content = 2132018101;
    public static final int battery_quit_power_save_title = 2132018102;
    public static final int battery_secondary_confirmation_description = 2132018103;
    public static final int battery_setting_since_last_charging = 2132018104;
    public static final int battery_trigger_hub_alarm_desc1 = 2132018105;
    public static final int before = 2132018106;
    public static final int before_we_start = 2132018107;
    public static final int before_we_start_detail;
    public static final int before_we_start_title;
    public static final int bill_of_past_30_days = 2132018110;
    public static final int bill_of_this_month = 2132018111;
    public static final int bill_settings = 2132018112;
    public static final int bill_type = 2132018113;
    public static final int bind_google_advantage_1 = 2132018114;
    public static final int bind_google_advantage_2 = 2132018115;
    public static final int bind_google_advantage_3 = 2132018116;
    public static final int bind_google_advantage_4 = 2132018117;
    public static final int bind_with_google_ability = 2132018118;
    public static final int ble = 2132018119;
    public static final int ble_check_if_add_device_to_another_ecosystem = 2132018120;
    public static final int ble_device_bluetooth_disable_after_several_minutes = 2132018121;
    public static final int ble_outdoor_smart_plug_check_your_wi_fi_light_msg;
    public static final int ble_outdoor_smart_plug_enable_setup_mode_msg;
    public static final int ble_unpair_device_bluetooth_before_setup = 2132018124;
    public static final int bluetooth = 2132018125;
    public static final int boost = 2132018126;
    public static final int boost_duration = 2132018127;
    public static final int boost_guide_content = 2132018128;
    public static final int boost_heating = 2132018129;
    public static final int bottom_sheet_behavior = 2132018130;
    public static final int bottomsheet_action_collapse = 2132018131;
    public static final int bottomsheet_action_expand = 2132018132;
    public static final int bottomsheet_action_expand_halfway = 2132018133;
    public static final int bottomsheet_drag_handle_clicked = 2132018134;
    public static final int bottomsheet_drag_handle_content_description = 2132018135;
    /**
     * From here to the next field the value jumps by twelve. Fields that are not declared in this
     * class use the ids in between, so no id here may be reused for a new string without checking
     * the whole range.
     */
    public static final int bound = 2132018136;
    public static final int brand_new_notification_center_intro = 2132018148;
    public static final int brand_new_notification_center_title = 2132018149;
    /**
     * Another jump: two values are skipped between this field and the one above it.
     */
    public static final int brightness = 2132018152;
    public static final int brightness_picker_title = 2132018153;
    public static final int brightness_setting = 2132018154;
    public static final int brightness_settings = 2132018155;
    /**
     * A further gap of several values; this field does not follow directly after the one above it.
     */
    public static final int bubble_link_tapo_with_kasa = 2132018160;
    public static final int bulb_brightness_uppercase = 2132018161;
    public static final int bulb_candlelight;
    public static final int bulb_circadian;
    public static final int bulb_circadian_currently = 2132018164;
    public static final int bulb_circadian_default_states_desc;
    public static final int bulb_circadian_mode;
    public static final int bulb_circadian_mode_message;
    public static final int bulb_circadian_mode_uppercase = 2132018168;
    public static final int bulb_circadian_on_state_uppercase = 2132018169;
    public static final int bulb_circadian_uppercase = 2132018170;
    public static final int bulb_color_aqua;
    public static final int bulb_color_blue;
    public static final int bulb_color_blue_violet;
    public static final int bulb_color_deep_blue;
    public static final int bulb_color_green;
    public static final int bulb_color_orange;
    public static final int bulb_color_pink;
    public static final int bulb_color_purple;
    public static final int bulb_color_red;
    public static final int bulb_color_sky_blue;
    public static final int bulb_color_temp_blue_sky;
    public static final int bulb_color_temp_bright_daylight;
    public static final int bulb_color_temp_cool_white;
    public static final int bulb_color_temp_natural_daylight;
    public static final int bulb_color_temp_neutral_white;
    public static final int bulb_color_temp_overcast_sky;
    public static final int bulb_color_temp_warm_white;
    public static final int bulb_color_unknown;
    public static final int bulb_color_uppercase;
    public static final int bulb_color_yellow;
    public static final int bulb_color_yellow_green;
    public static final int bulb_custom;
    /**
     * The uppercase and plain versions of a label are separate fields with their own ids. Changing
     * one does not affect the other, so both may need updating together.
     */
    public static final int bulb_custom_uppercase = 2132018193;
    public static final int bulb_customize_brightness = 2132018194;
    public static final int bulb_customize_color = 2132018195;
    public static final int bulb_default_states_instr = 2132018196;
    public static final int bulb_default_states_on_from_app = 2132018197;
    public static final int bulb_default_states_on_from_app_desc = 2132018198;
    public static final int bulb_default_states_on_from_app_message = 2132018199;
    public static final int bulb_default_states_on_from_power = 2132018200;
    public static final int bulb_default_states_on_from_power_desc = 2132018201;
    public static final int bulb_default_states_on_from_power_message = 2132018202;
    public static final int bulb_default_states_picker_title_on_from_app;
    public static final int bulb_default_states_picker_title_on_from_pwr;
    public static final int bulb_default_states_title;
    /**
     * Fields ending in "_uppercase" keep a distinct id from the matching field without the suffix.
     * Callers choose the casing by picking the field, not by transforming the text.
     */
    public static final int bulb_default_states_uppercase = 2132018206;
    public static final int bulb_edit_preset = 2132018207;
    public static final int bulb_last_on_state;
    public static final int bulb_last_on_state_message;
    /**
     * The value skips ahead from the last assigned field above. The unassigned fields in between
     * must not be assumed to fill those numbers in order.
     */
    public static final int bulb_more_colors_uppercase = 2132018215;
    public static final int bulb_off = 2132018216;
    public static final int bulb_param = 2132018217;
    public static final int bulb_preset;
    public static final int bulb_settings_brightness_preset = 2132018219;
    public static final int bulb_settings_default_state = 2132018220;
    public static final int bulb_warm_amber;
    public static final int bulb_white_uppercase;
    public static final int bulbs = 2132018225;
    public static final int button = 2132018226;
    public static final int button_I_will_do_it_later;
    public static final int button__insert_SD_card_later = 2132018228;
    public static final int button_active_uppercase = 2132018229;
    public static final int button_add;
    public static final int button_add_device_uppercase = 2132018231;
    public static final int button_add_to_plan = 2132018232;
    public static final int button_allow;
    public static final int button_allset_uppercase = 2132018234;
    public static final int button_already_connected = 2132018235;
    public static final int button_apply;
    public static final int button_authorize_now = 2132018237;
    public static final int button_back_to_preview_uppercase = 2132018238;
    public static final int button_back_uppercase = 2132018239;
    public static final int button_block = 2132018240;
    public static final int button_blocked_uppercase = 2132018241;
    public static final int button_cancel;
    public static final int button_cancel_and_retry_uppercase;
    public static final int button_cancel_uppercase;
    public static final int button_check_details = 2132018245;
    public static final int button_choose = 2132018246;
    public static final int button_clear;
    public static final int button_close_uppercase = 2132018248;
    public static final int button_complete_uppercase = 2132018249;
    public static final int button_connect;
    public static final int button_connect_again = 2132018251;
    public static final int button_connect_again_uppercase = 2132018252;
    public static final int button_continue;
    public static final int button_continue_anyway_uppercase;
    public static final int button_continue_setup_uppercase;
    public static final int button_continue_uppercase;
    public static final int button_continue_without_an_account = 2132018257;
    public static final int button_continue_without_sd_card = 2132018258;
    public static final int button_customize_uppercase;
    public static final int button_delete;
    public static final int button_delete_uppercase;
    public static final int button_detail = 2132018262;
    public static final int button_disable_clip_recording = 2132018263;
    public static final int button_disable_recording;
    public static final int button_dismiss;
    public static final int button_done;
    public static final int button_done_uppercase;
    public static final int button_dont_allow;
    public static final int button_enable_clip_recording = 2132018269;
    public static final int button_enable_location;
    public static final int button_enable_recording;
    public static final int button_exit;
    public static final int button_exit_setup;
    public static final int button_exit_setup_uppercase = 2132018274;
    public static final int button_exit_uppercase;
    public static final int button_format_card;
    public static final int button_gentle_off;
    public static final int button_get_started;
    public static final int button_go_to_kasa = 2132018279;
    public static final int button_go_to_settings_uppercase;
    public static final int button_good_idea;
    public static final int button_got_it;
    /**
     * Two similar labels differ only by the "exclamation" part of the name, and each has its own
     * id. Use the exact field the screen needs.
     */
    public static final int button_got_it_exclamation_uppercase = 2132018283;
    public static final int button_got_it_uppercase = 2132018284;
    public static final int button_help;
    public static final int button_home_uppercase;
    public static final int button_i_have_corrected_wiring = 2132018287;
    public static final int button_i_need_help;
    public static final int button_installation_instructions;
    public static final int button_join;
    public static final int button_join_hidden_network;
    public static final int button_learn_more;
    public static final int button_learn_more_about_tapo;
    public static final int button_learn_more_uppercase = 2132018294;
    public static final int button_leave;
    public static final int button_link_now;
    public static final int button_log_in = 2132018297;
    public static final int button_login = 2132018298;
    public static final int button_login_uppercase = 2132018299;
    public static final int button_look_for_devices_uppercase;
    public static final int button_more_colors;
    public static final int button_more_colors_uppercase = 2132018302;
    public static final int button_more_help_uppercase = 2132018303;
    public static final int button_my_power_is_off;
    public static final int button_my_power_is_off_uppercase = 2132018305;
    public static final int button_my_power_is_on;
    public static final int button_next;
    public static final int button_next_uppercase;
    public static final int button_no;
    public static final int button_no_help;
    public static final int button_no_thanks = 2132018311;
    public static final int button_no_thanks_uppercase = 2132018312;
    public static final int button_no_uppercase = 2132018313;
    public static final int button_not_now;
    public static final int button_off_short = 2132018315;
    public static final int button_off_uppercase = 2132018316;
    public static final int button_ok;
    public static final int button_ok_uppercase;
    public static final int button_okay = 2132018319;
    public static final int button_okay_uppercase = 2132018320;
    public static final int button_on_short = 2132018321;
    public static final int button_on_uppercase = 2132018322;
    public static final int button_open_ifttt_uppercase;
    public static final int button_open_settings;
    public static final int button_open_settings_uppercase;
    public static final int button_orange_and_blue = 2132018326;
    public static final int button_orange_and_green;
    public static final int button_outdoor_placement;
    public static final int button_pair;
    public static final int button_param = 2132018330;
    public static final int button_placement_tips;
    public static final int button_preview;
    public static final int button_preview_uppercase = 2132018333;
    public static final int button_quit = 2132018334;
    public static final int button_ready;
    public static final int button_ready_uppercase = 2132018336;
    public static final int button_reinstall_uppercase = 2132018337;
    public static final int button_reject;
    public static final int button_remove;
    public static final int button_remove_device;
    public static final int button_remove_device_uppercase = 2132018341;
    public static final int button_replace = 2132018342;
    public static final int button_rescan;
    public static final int button_rescan_uppercase = 2132018344;
    public static final int button_resend_email_uppercase;
    /**
     * The misspelling in this name is part of the identifier. Code that references it must use the
     * same spelling, or it will fail to compile.
     */
    public static final int button_reset_device_uppsercase = 2132018346;
    public static final int button_reset_password = 2132018347;
    public static final int button_reset_uppercase = 2132018348;
    /**
     * The single letter in this name stays as written; it is part of the key.
     */
    public static final int button_reset_z_device_uppercase = 2132018349;
    public static final int button_restart = 2132018350;
    public static final int button_restart_setup;
    public static final int button_restart_uppercase = 2132018352;
    public static final int button_retry = 2132018353;
    public static final int button_retry_uppercase;
    public static final int button_return_uppercase;
    public static final int button_revisit_instructions = 2132018356;
    /**
     * One value is skipped just before this field, so it is not the previous field's id plus one.
     */
    public static final int button_s200b_replace_battery_guide1 = 2132018358;
    public static final int button_save;
    public static final int button_save_device;
    public static final int button_save_device_uppercase = 2132018362;
    public static final int button_save_uppercase;
    public static final int button_select = 2132018364;
    public static final int button_send_feedback = 2132018365;
    public static final int button_send_feedback_uppercase = 2132018366;
    public static final int button_send_verification = 2132018367;
    public static final int button_send_verify_email = 2132018368;
    public static final int button_settings = 2132018369;
    public static final int button_setup_ifttt_uppercase;
    public static final int button_setup_later;
    public static final int button_sign_in = 2132018372;
    public static final int button_sign_up;
    public static final int button_skip;
    public static final int button_skip_linking;
    public static final int button_sounds_good;
    public static final int button_start;
    public static final int button_start_instruction_uppercase = 2132018378;
    public static final int button_start_uppercase;
    public static final int button_still_disable;
    public static final int button_still_enable;
    public static final int button_stop;
    public static final int button_stop_uppercase = 2132018383;
    public static final int button_submit = 2132018384;
    public static final int button_sync = 2132018385;
    public static final int button_sync_to_other_plugs = 2132018386;
    public static final int button_test_again_uppercase = 2132018387;
    public static final int button_trigger_log_anticlockwise = 2132018388;
    public static final int button_trigger_log_clockwise = 2132018389;
    public static final int button_trigger_log_double_tap = 2132018390;
    public static final int button_trigger_log_single_tap = 2132018391;
    public static final int button_troubleshooting;
    public static final int button_troubleshooting_uppercase = 2132018393;
    public static final int button_try_add_again_uppercase;
    public static final int button_try_again;
    public static final int button_try_again_uppercase = 2132018396;
    public static final int button_try_for_free;
    public static final int button_turn_off_min;
    public static final int button_turn_off_uppercase = 2132018399;
    public static final int button_turn_on;
    public static final int button_turn_on_min;
    public static final int button_turn_on_uppercase = 2132018402;
    public static final int button_unblock = 2132018403;
    public static final int button_understand;
    public static final int button_understand_uppercase;
    public static final int button_update;
    public static final int button_update_uppercase;
    public static final int button_yes;
    public static final int button_yes_uppercase = 2132018409;
    /**
     * From here on, names start with a model-style prefix. The prefix only groups related texts;
     * it has no numeric meaning in the id.
     */
    public static final int c420_auto_mode_intro_content = 2132018410;
    public static final int c420_day_mode_intro_content = 2132018411;
    public static final int c420_day_night_mode_intro_content = 2132018412;
    public static final int c420_day_night_mode_intro_title = 2132018413;
    public static final int c420_night_mode_intro_content = 2132018414;
    public static final int c500_connect_to_power = 2132018415;
    public static final int c500_connect_to_power_hint = 2132018416;
    public static final int c500_install_camera = 2132018417;
    public static final int c500_install_camera_hint = 2132018418;
    public static final int c500_mount_camera_bracket = 2132018419;
    public static final int c500_mount_camera_bracket_hint_1 = 2132018420;
    public static final int c500_mount_camera_bracket_hint_2 = 2132018421;
    public static final int c500_mount_camera_bracket_pole_mount_hint_1 = 2132018422;
    public static final int c500_mount_camera_bracket_pole_mount_hint_2 = 2132018423;
    public static final int c500_mounting_drill_holes = 2132018424;
    public static final int c500_mounting_option_1 = 2132018425;
    public static final int c500_mounting_option_2 = 2132018426;
    public static final int c500_mounting_option_3 = 2132018427;
    public static final int c500_mounting_option_title_1 = 2132018428;
    public static final int c500_mounting_option_title_2 = 2132018429;
    public static final int calibration_complete = 2132018430;
    public static final int calibration_complete_tips = 2132018431;
    public static final int camera_alarm = 2132018432;
    public static final int camera_alarm_desc = 2132018433;
    public static final int camera_alarm_event_type = 2132018434;
    public static final int camera_alarm_leave = 2132018435;
    public static final int camera_alarm_leave_message = 2132018436;
    public static final int camera_alarm_new = 2132018437;
    public static final int camera_alarm_off = 2132018438;
    public static final int camera_alarm_on = 2132018439;
    public static final int camera_alarm_on_event = 2132018440;
    public static final int camera_alarm_only_sound_desc = 2132018441;
    public static final int camera_alarm_only_sound_when_motion_detected = 2132018442;
    public static final int camera_alarm_schedule = 2132018443;
    public static final int camera_alarm_sound = 2132018444;
    public static final int camera_alarm_sound_siren;
    public static final int camera_alarm_stay = 2132018446;
    public static final int camera_alarm_type = 2132018447;
    public static final int camera_alarm_type_emergency = 2132018448;
    public static final int camera_alarm_type_red_alert = 2132018449;
    public static final int camera_alarm_when_motion_detected = 2132018450;
    public static final int camera_away_mode = 2132018451;
    public static final int camera_away_mode_settings = 2132018452;
    public static final int camera_baby_crying = 2132018453;
    public static final int camera_battery_empty = 2132018454;
    public static final int camera_battery_empty_content = 2132018455;
    public static final int camera_battery_full_charged = 2132018456;
    public static final int camera_before_install_advice_content_1 = 2132018457;
    public static final int camera_before_install_check_line_box_content_1 = 2132018458;
    public static final int camera_before_install_check_line_box_content_2 = 2132018459;
    public static final int camera_before_install_check_line_box_third_tv = 2132018460;
    public static final int camera_before_install_check_line_box_title_1 = 2132018461;
    public static final int camera_before_install_check_line_box_title_2 = 2132018462;
    public static final int camera_before_install_complete_content = 2132018463;
    public static final int camera_before_install_complete_next = 2132018464;
    public static final int camera_before_install_complete_third = 2132018465;
    public static final int camera_before_install_complete_title = 2132018466;
    public static final int camera_before_install_content = 2132018467;
    public static final int camera_before_install_double_check_shutdown_content = 2132018468;
    public static final int camera_before_install_double_check_shutdown_wireless_content = 2132018469;
    public static final int camera_before_install_guide_list_content_1 = 2132018470;
    /**
     * Numbered suffixes sort as text, so "_10" to "_12" come before "_2". Ids follow this text
     * order, not numeric order. Do not derive the id of step N from step 1 plus an offset.
     */
    public static final int camera_before_install_guide_list_content_10 = 2132018471;
    public static final int camera_before_install_guide_list_content_11 = 2132018472;
    public static final int camera_before_install_guide_list_content_12 = 2132018473;
    public static final int camera_before_install_guide_list_content_2 = 2132018474;
    public static final int camera_before_install_guide_list_content_3 = 2132018475;
    public static final int camera_before_install_guide_list_content_4 = 2132018476;
    public static final int camera_before_install_guide_list_content_5 = 2132018477;
    /**
     * Variants of step 5 ("_new_add", "_v2") are separate entries next to the base one. Each has
     * its own id, and choosing among them is up to the caller.
     */
    public static final int camera_before_install_guide_list_content_5_new_add = 2132018478;
    public static final int camera_before_install_guide_list_content_5_v2 = 2132018479;
    public static final int camera_before_install_guide_list_content_6 = 2132018480;
    public static final int camera_before_install_guide_list_content_7 = 2132018481;
    public static final int camera_before_install_line_up_list_content_1 = 2132018482;
    public static final int camera_before_install_line_up_list_content_2 = 2132018483;
    public static final int camera_before_install_line_up_sub = 2132018484;
    public static final int camera_before_install_line_up_title = 2132018485;
    public static final int camera_before_install_miss_safety_content = 2132018486;
    public static final int camera_before_install_miss_safety_next = 2132018487;
    public static final int camera_before_install_miss_safety_sub = 2132018488;
    public static final int camera_before_install_miss_safety_title = 2132018489;
    /**
     * The name ends in "_url", but like every field here it stores an int id. Whatever text it
     * refers to is looked up through that id.
     */
    public static final int camera_before_install_miss_safety_url = 2132018490;
    public static final int camera_before_install_mount_has_line_box_content_1 = 2132018491;
    public static final int camera_before_install_mount_has_line_box_content_2 = 2132018492;
    public static final int camera_before_install_mount_has_line_box_title_bracket = 2132018493;
    public static final int camera_before_install_mount_no_line_box_content_1 = 2132018494;
    public static final int camera_before_install_mount_no_line_box_title_bracket = 2132018495;
    public static final int camera_before_install_note = 2132018496;
    public static final int camera_before_install_position_content = 2132018497;
    public static final int camera_before_install_power_on_content = 2132018498;
    public static final int camera_before_install_power_on_next = 2132018499;
    public static final int camera_before_install_power_on_third = 2132018500;
    public static final int camera_before_install_power_on_title = 2132018501;
    public static final int camera_before_install_prepare_line_box_content = 2132018502;
    public static final int camera_before_install_prepare_line_box_title = 2132018503;
    /**
     * The last field in this class. Ids for names that sort later are not defined here.
     */
    public static final int camera_before_install_safety_content_1 = 2132018504;
}

package app.resources;

/**
 * String resource ID constants.
 */
public abstract class StringIds {
    /**
     * The values rise in declaration order but are not contiguous. Never derive one ID from
     * another by adding an offset or by position in this list.
     */
    public static final int ks240_offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132022828;
    public static final int ks240_qig_label_load_wire = 2132022829;
    public static final int ks240_qig_snap_a_picture_msg = 2132022830;
    public static final int ks240_safety_information_title1 = 2132022831;
    public static final int ks240_safety_information_title2 = 2132022832;
    public static final int ks240_safety_information_title3 = 2132022833;
    public static final int ks240_turn_on_power_detail = 2132022834;
    /**
     * The same rule applies here: a hint string has its own ID and is not found by offset from its
     * base string, even when they are neighbours, as with 2132022835 and 2132022836.
     */
    public static final int lab_location_and_time = 2132022835;
    public static final int lab_location_and_time_hint = 2132022836;
    public static final int label_home_no_devices_in_this_group = 2132022837;
    public static final int label_home_refreshing;
    public static final int label_home_remaining_battery_percent = 2132022839;
    public static final int label_home_something_error = 2132022840;
    public static final int landscape_mode = 2132022841;
    public static final int laptop_config = 2132022842;
    /**
     * There is a gap here: laptop_config is 2132022842 and last_on_state is 2132022845. The jump
     * of 3 shows that neighbouring names say nothing about the numeric distance between their IDs.
     */
    public static final int last_on_state = 2132022845;
    public static final int last_sync_time = 2132022846;
    public static final int later_migration_guide_msg = 2132022847;
    public static final int latitude_invalid_warning = 2132022848;
    public static final int le_color_black;
    public static final int le_color_blue;
    public static final int le_color_cyan;
    public static final int le_color_dark;
    public static final int le_color_gray;
    public static final int le_color_green;
    public static final int le_color_light;
    public static final int le_color_orange;
    public static final int le_color_red;
    public static final int le_color_white;
    public static final int le_color_yellow;
    /**
     * Another gap: the ID jumps from 2132022864 to 2132022866. Code that loops over a numeric
     * range of IDs would hit numbers that have no constant here.
     */
    public static final int learn_more_about_matter_tap = 2132022864;
    public static final int led = 2132022866;
    public static final int led_already_red_and_green = 2132022867;
    public static final int led_amber = 2132022868;
    public static final int led_auto_explain = 2132022869;
    public static final int led_blinking_green_slowly = 2132022870;
    public static final int led_blue = 2132022871;
    public static final int led_check_led_status = 2132022872;
    public static final int led_green = 2132022873;
    public static final int led_if_the_led_is_blinking = 2132022874;
    public static final int led_if_the_led_is_not_blinking = 2132022875;
    public static final int led_is_off = 2132022876;
    public static final int led_night_mode = 2132022877;
    public static final int led_night_mode_explain = 2132022878;
    public static final int led_off_time = 2132022879;
    public static final int led_off_time_interval_desc = 2132022880;
    public static final int led_offset_settings = 2132022881;
    public static final int led_orange_and_blue = 2132022882;
    public static final int led_orange_and_green = 2132022883;
    public static final int led_pink_and_blue = 2132022884;
    public static final int led_red = 2132022885;
    public static final int led_red_and_green = 2132022886;
    public static final int led_solid_amber_or_red = 2132022887;
    public static final int led_solid_not_amber_or_red = 2132022888;
    public static final int led_status_title = 2132022889;
    public static final int led_still_off = 2132022890;
    public static final int led_white = 2132022891;
    public static final int led_white_and_orange = 2132022892;
    public static final int let_me_think = 2132022893;
    public static final int lets_get_started = 2132022894;
    /**
     * These library_roundedimageview entries form one block of metadata strings. Each field is a
     * separate ID, so code that shows this block must read each key by name.
     */
    public static final int library_roundedimageview_author = 2132022895;
    public static final int library_roundedimageview_authorWebsite = 2132022896;
    public static final int library_roundedimageview_isOpenSource = 2132022897;
    public static final int library_roundedimageview_libraryDescription = 2132022898;
    public static final int library_roundedimageview_libraryName = 2132022899;
    public static final int library_roundedimageview_libraryVersion = 2132022900;
    public static final int library_roundedimageview_libraryWebsite = 2132022901;
    public static final int library_roundedimageview_licenseId = 2132022902;
    public static final int library_roundedimageview_repositoryLink = 2132022903;
    public static final int light = 2132022904;
    public static final int light_circadian;
    public static final int light_compensate;
    public static final int light_compensate_desc = 2132022907;
    public static final int light_compensate_tips = 2132022908;
    public static final int light_frequency_hint = 2132022909;
    public static final int light_frequency_hint_no_auto_mode = 2132022910;
    public static final int light_mode = 2132022911;
    public static final int light_off_gradually = 2132022913;
    public static final int light_on_gradually = 2132022914;
    public static final int light_on_off_gradually = 2132022915;
    public static final int light_on_off_gradually_desc = 2132022916;
    public static final int light_setting;
    public static final int light_strip_color_painting = 2132022920;
    public static final int light_strip_color_painting_hint = 2132022921;
    public static final int light_strip_connect_parts_ensure_arrow_point_hint = 2132022922;
    public static final int light_strip_connect_parts_hint = 2132022923;
    public static final int light_strip_connect_parts_title = 2132022924;
    public static final int light_strip_control_button_explanation_press_three_time = 2132022925;
    public static final int light_strip_control_button_explanation_title = 2132022926;
    /**
     * This ID is 2132022929, three past the previous 2132022926. Effect strings are looked up by
     * constant, never by counting from the first effect.
     */
    public static final int light_strip_create_new_effect = 2132022929;
    public static final int light_strip_custom_effect = 2132022930;
    public static final int light_strip_custom_effect_hint = 2132022931;
    public static final int light_strip_customized_effects = 2132022932;
    public static final int light_strip_default_states_hint = 2132022933;
    public static final int light_strip_edit_effect = 2132022934;
    public static final int light_strip_effect_aurora = 2132022935;
    public static final int light_strip_effect_bubbling_cauldron = 2132022936;
    public static final int light_strip_effect_candy_cane = 2132022937;
    public static final int light_strip_effect_christmas = 2132022938;
    public static final int light_strip_effect_flicker = 2132022939;
    public static final int light_strip_effect_grandma_christmas_lights = 2132022940;
    public static final int light_strip_effect_hanukkah = 2132022941;
    public static final int light_strip_effect_haunted_mansion = 2132022942;
    public static final int light_strip_effect_icicle = 2132022943;
    public static final int light_strip_effect_lightning = 2132022944;
    public static final int light_strip_effect_name = 2132022945;
    public static final int light_strip_effect_ocean = 2132022946;
    public static final int light_strip_effect_rainbow = 2132022947;
    public static final int light_strip_effect_raindrop = 2132022948;
    public static final int light_strip_effect_spring = 2132022949;
    public static final int light_strip_effect_valentines = 2132022950;
    public static final int light_strip_effects = 2132022951;
    public static final int light_strip_feature_tutorial = 2132022952;
    public static final int light_strip_length = 2132022956;
    public static final int light_strip_length_hint = 2132022957;
    /**
     * A _V2 name is a separate ID, 2132022958, not a variant of 2132022957. Moving from the old
     * text to the new one means switching the constant at each call site.
     */
    public static final int light_strip_length_hint_V2 = 2132022958;
    public static final int light_strip_max_length_hint = 2132022959;
    public static final int light_strip_name_effect_title = 2132022960;
    /**
     * Model-specific variants such as _l900 and _l920 each get their own ID. The caller chooses
     * which constant to use, and nothing here maps a model to a string.
     */
    public static final int light_strip_obd_guide_desc_l900 = 2132022961;
    public static final int light_strip_obd_guide_desc_l920 = 2132022962;
    public static final int light_strip_obd_guide_title = 2132022963;
    public static final int light_strip_obd_keep_phone_close = 2132022964;
    public static final int light_strip_obd_not_orange_and_green = 2132022965;
    public static final int light_strip_obd_reset_hint_l900 = 2132022966;
    public static final int light_strip_obd_reset_hint_l920 = 2132022967;
    public static final int light_strip_obd_reset_title = 2132022968;
    public static final int light_strip_on_off_gradually_desc = 2132022969;
    public static final int light_strip_onboarding_guide1 = 2132022970;
    public static final int light_strip_onboarding_guide2 = 2132022971;
    public static final int light_strip_onboarding_guide3 = 2132022972;
    public static final int light_strip_onboarding_guide4 = 2132022973;
    public static final int light_strip_onboarding_guide_title = 2132022974;
    public static final int light_strip_placement_guide = 2132022975;
    public static final int light_strip_placement_guide_note_l930 = 2132022976;
    public static final int light_strip_placement_guide_note_not_l930 = 2132022977;
    /**
     * This is a _V2 variant of line 142's string, with ID 2132022978 following 2132022977. Both
     * stay valid, so callers pick one explicitly.
     */
    public static final int light_strip_placement_guide_note_not_l930_V2 = 2132022978;
    public static final int light_strip_placement_guide_step1 = 2132022979;
    public static final int light_strip_placement_guide_step2 = 2132022980;
    public static final int light_strip_placement_guide_step3 = 2132022981;
    public static final int light_strip_placement_guide_step4 = 2132022982;
    public static final int light_strip_placement_guide_step5 = 2132022983;
    public static final int light_strip_placement_guide_step6 = 2132022984;
    public static final int light_strip_predefined_effects = 2132022985;
    public static final int light_strip_reset_ensure_parts_connected = 2132022986;
    public static final int light_strip_reset_if_lights_are_off = 2132022987;
    public static final int light_strip_reset_if_lights_not_orange_and_green = 2132022988;
    public static final int light_track;
    public static final int light_track_desc = 2132022991;
    /**
     * This ID is 2132023003, twelve past light_track_desc at 2132022991. Large gaps are normal in
     * this list.
     */
    public static final int velderix_detail_music_rhythm_note = 2132023003;
    public static final int line_crossing = 2132023004;
    public static final int link_google_message = 2132023006;
    public static final int live_detection_rect_close = 2132023008;
    public static final int live_detection_rect_open = 2132023009;
    public static final int live_display_error_hint = 2132023010;
    public static final int live_display_updating = 2132023011;
    public static final int live_list_camera_state_local = 2132023012;
    public static final int live_list_detected_message_date = 2132023013;
    public static final int live_list_detected_message_day = 2132023014;
    public static final int live_list_detected_message_hour = 2132023015;
    public static final int live_list_detected_message_min = 2132023016;
    public static final int live_list_no_detected_30_days = 2132023017;
    public static final int live_list_offline = 2132023018;
    public static final int live_page_relay_timeout_minutes_without_operation = 2132023019;
    public static final int live_page_relay_timeout_seconds_without_operation = 2132023020;
    public static final int live_stream_alert_relay_msg = 2132023021;
    public static final int live_video_change_resolutions_tips = 2132023022;
    public static final int live_video_network_is_unstable = 2132023023;
    public static final int live_video_network_unstable_suggest = 2132023024;
    public static final int live_video_record_insufficient_space = 2132023025;
    public static final int live_video_record_insufficient_space_saved = 2132023026;
    public static final int live_video_record_too_short = 2132023027;
    /**
     * The jump from 2132023027 to 2132023106 is the widest nearby. Range checks over these IDs
     * would take in many numbers that no field here declares.
     */
    public static final int loading_setup_code = 2132023106;
    public static final int local_only = 2132023130;
    public static final int local_only_bind_failed_msg_1 = 2132023131;
    public static final int local_only_bind_failed_msg_2 = 2132023132;
    public static final int local_only_device = 2132023133;
    public static final int local_only_device_desc_1 = 2132023134;
    public static final int local_only_device_desc_2 = 2132023135;
    public static final int local_only_device_enable_remote = 2132023136;
    public static final int local_only_device_tip = 2132023137;
    public static final int local_only_device_tip2 = 2132023138;
    public static final int local_only_device_tips = 2132023139;
    public static final int local_only_device_title = 2132023140;
    public static final int local_smart = 2132023141;
    public static final int location_bedroom = 2132023147;
    public static final int location_custom = 2132023148;
    public static final int location_hallway = 2132023152;
    public static final int location_kitchen = 2132023153;
    public static final int location_latitude = 2132023154;
    public static final int location_living_room = 2132023155;
    public static final int location_longitude = 2132023156;
    public static final int location_master_bedroom = 2132023157;
    public static final int location_name = 2132023158;
    public static final int location_office = 2132023160;
    public static final int location_permission_required = 2132023162;
    public static final int location_study = 2132023170;
    public static final int lock_screen = 2132023177;
    public static final int login_activity = 2132023178;
    public static final int login_deny_storage_permission_message = 2132023183;
    public static final int login_deny_storage_permission_title = 2132023184;
    public static final int login_forget_psw_notice = 2132023185;
    public static final int login_record_bottom_dialog_title = 2132023186;
    public static final int login_record_subtitle = 2132023187;
    public static final int login_record_with_mfa_disable_bottom_dialog_subtitle = 2132023188;
    public static final int login_record_with_mfa_enable_bottom_dialog_subtitle = 2132023189;
    public static final int login_region = 2132023190;
    public static final int login_welcome = 2132023192;
    public static final int longitude_invalid_warning = 2132023194;
    public static final int low_battery_between_ten_and_twenty = 2132023196;
    public static final int low_battery_between_zero_and_ten_auto = 2132023197;
    public static final int low_battery_between_zero_and_ten_off = 2132023198;
    public static final int low_battery_between_zero_and_ten_on = 2132023199;
    public static final int low_voltage_to_high_tip = 2132023204;
    public static final int lower_comfort_hum = 2132023205;
    public static final int lower_temp_by_one_degree = 2132023206;
    public static final int lowest_comfort_hum = 2132023207;
    public static final int lowest_comfort_temp = 2132023208;
    /**
     * The m3_, material_ and mtrl_ names follow the naming of the Material Components library.
     * Their IDs sit in the same numeric space as the app's own strings.
     */
    public static final int m3_ref_typeface_brand_medium = 2132023214;
    public static final int m3_ref_typeface_brand_regular = 2132023215;
    public static final int m3_ref_typeface_plain_medium = 2132023216;
    public static final int m3_ref_typeface_plain_regular = 2132023217;
    public static final int m3_sys_motion_easing_emphasized = 2132023218;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132023219;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132023220;
    /**
     * A _path_data entry holds a string resource like any other here. This class only gives its
     * ID, and how the text is used is up to the reader of the resource.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132023221;
    public static final int m3_sys_motion_easing_legacy = 2132023222;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132023223;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132023224;
    public static final int m3_sys_motion_easing_linear = 2132023225;
    public static final int m3_sys_motion_easing_standard = 2132023226;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132023227;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132023228;
    public static final int m6_automation_add_new_task_action_duration_space = 2132023229;
    public static final int mac_prefix = 2132023231;
    public static final int mail_ru = 2132023232;
    public static final int main_activity = 2132023233;
    public static final int main_dimmer_switch = 2132023234;
    public static final int main_home = 2132023235;
    public static final int main_me = 2132023236;
    public static final int main_smart = 2132023237;
    public static final int main_tab_live = 2132023238;
    public static final int make_sure_battery_charged = 2132023239;
    public static final int make_sure_restart_device = 2132023240;
    public static final int manage_login = 2132023241;
    public static final int manage_trusted_devices = 2132023245;
    public static final int manage_trusted_devices_subtitle = 2132023246;
    public static final int management = 2132023247;
    /**
     * The ID jumps from 2132023247 to 2132023309 here. Do not assume sorted-by-name fields have
     * closely packed IDs.
     */
    public static final int mark_position_btn = 2132023309;
    public static final int marks_settings = 2132023310;
    public static final int material_clock_display_divider = 2132023311;
    public static final int material_clock_toggle_content_description = 2132023312;
    public static final int material_hour_24h_suffix = 2132023313;
    public static final int material_hour_selection = 2132023314;
    public static final int material_hour_suffix = 2132023315;
    public static final int material_minute_selection = 2132023316;
    public static final int material_minute_suffix = 2132023317;
    public static final int material_motion_easing_accelerated = 2132023318;
    public static final int material_motion_easing_decelerated = 2132023319;
    public static final int material_motion_easing_emphasized = 2132023320;
    public static final int material_motion_easing_linear = 2132023321;
    public static final int material_motion_easing_standard = 2132023322;
    public static final int material_slider_range_end = 2132023323;
    public static final int material_slider_range_start = 2132023324;
    public static final int material_slider_value = 2132023325;
    public static final int material_timepicker_am = 2132023326;
    public static final int material_timepicker_clock_mode_description = 2132023327;
    public static final int material_timepicker_hour = 2132023328;
    public static final int material_timepicker_minute = 2132023329;
    public static final int material_timepicker_pm = 2132023330;
    public static final int material_timepicker_select_time = 2132023331;
    public static final int material_timepicker_text_input_mode_description = 2132023332;
    public static final int matter = 2132023333;
    public static final int matter_add_device_to_matter_via_code = 2132023334;
    public static final int matter_app_hub_and_its_connected_devices = 2132023335;
    public static final int matter_bind_services = 2132023336;
    public static final int matter_bind_to_matter = 2132023337;
    public static final int matter_bind_to_matter_step1 = 2132023338;
    public static final int matter_bind_to_matter_step2 = 2132023339;
    public static final int matter_bound_services = 2132023340;
    public static final int matter_learn_more_hint = 2132023341;
    public static final int matter_pair_failed_remind_msg_1 = 2132023342;
    public static final int matter_pair_failed_remind_msg_2 = 2132023343;
    public static final int matter_setup_code = 2132023344;
    public static final int matter_smart_dimmer = 2132023345;
    public static final int matter_smart_switch = 2132023346;
    public static final int maximum_and_minimum_brightness = 2132023347;
    public static final int maximum_temperature = 2132023349;
    /**
     * The ID jumps from 2132023349 to 2132023390. Lookups must always go through the named
     * constant.
     */
    public static final int me_accessibility_settings_title = 2132023390;
    public static final int me_dynamic_font_content = 2132023391;
    public static final int me_dynamic_font_size_custom_hint = 2132023392;
    public static final int me_dynamic_font_size_follow_system_hint = 2132023393;
    public static final int me_dynamic_font_size_function_guide = 2132023394;
    public static final int me_dynamic_font_size_function_guide_content1 = 2132023395;
    public static final int me_dynamic_font_size_function_guide_content2 = 2132023396;
    public static final int me_dynamic_font_size_function_guide_note = 2132023397;
    public static final int me_dynamic_font_size_function_guide_subtitle1 = 2132023398;
    public static final int me_dynamic_font_size_function_guide_subtitle2 = 2132023399;
    public static final int me_dynamic_font_size_title = 2132023400;
    public static final int me_high_contrast_hint = 2132023401;
    public static final int me_high_contrast_title = 2132023402;
    public static final int me_notification_switch_close_tips = 2132023403;
    public static final int me_screen_orientation_switch_hint = 2132023404;
    public static final int me_screen_orientation_switch_title = 2132023405;
    public static final int me_screen_orientation_title = 2132023406;
    public static final int memories_delete_records_hint = 2132023407;
    public static final int memories_no_records_hint = 2132023408;
    public static final int memories_title = 2132023409;
    public static final int memories_yesterday = 2132023410;
    public static final int memory_delete = 2132023411;
    public static final int memory_download = 2132023412;
    public static final int memory_filter = 2132023413;
    public static final int memory_filter_apply = 2132023414;
    public static final int memory_filter_favorite = 2132023415;
    public static final int memory_filter_photo = 2132023416;
    public static final int memory_filter_preference = 2132023417;
    public static final int memory_filter_select = 2132023418;
    public static final int memory_filter_selects = 2132023419;
    public static final int memory_filter_type = 2132023420;
    public static final int memory_filter_unfavorite = 2132023421;
    public static final int memory_filter_video = 2132023422;
    public static final int memory_record_save_success = 2132023423;
    public static final int memory_share = 2132023424;
    public static final int memory_title = 2132023425;
    public static final int messages = 2132023429;
    public static final int method1_of_dismiss_alarm = 2132023430;
    public static final int method3_of_dismiss_alarm = 2132023431;
    public static final int method4_of_dismiss_alarm = 2132023432;
    public static final int method_num_prefix = 2132023433;
    public static final int method_of_pause_alarm = 2132023434;
    public static final int mfa_notification_content = 2132023435;
    public static final int mfa_updating_msg = 2132023436;
    public static final int microsd_card_recording_cameras = 2132023437;
    public static final int microsd_card_recording_disabled = 2132023438;
    public static final int mid_peak = 2132023439;
    public static final int midnight;
    public static final int migrate_kasa_to_tapo = 2132023441;
    public static final int mini = 2132023442;
    public static final int minimum_light_level = 2132023446;
    public static final int minimum_light_level_suggestion = 2132023447;
    public static final int minimum_temperature = 2132023448;
    public static final int mode_active_fail_init = 2132023451;
    public static final int mode_active_fail_title = 2132023452;
    public static final int mode_active_success_detail = 2132023453;
    public static final int mode_active_success_detail_tapo_version = 2132023454;
    public static final int mode_active_success_title = 2132023455;
    public static final int mode_edit_add_schedule_title = 2132023456;
    public static final int mode_edit_end_time = 2132023457;
    public static final int mode_edit_every;
    public static final int mode_edit_every_weekday = 2132023459;
    public static final int mode_edit_every_weekends = 2132023460;
    public static final int mode_edit_next_day = 2132023461;
    public static final int mode_edit_schedule_entry_title = 2132023462;
    public static final int mode_edit_start_time = 2132023463;
    public static final int mode_motion_detection = 2132023464;
    public static final int mode_motion_sensitivity = 2132023465;
    public static final int mode_motion_zone_setting_hint = 2132023466;
    public static final int mode_prefix_is_off = 2132023469;
    public static final int mode_prefix_is_on = 2132023470;
    public static final int mode_sound_sensitive_high = 2132023471;
    public static final int mode_sound_sensitive_low = 2132023472;
    public static final int mode_sound_sensitive_normal = 2132023473;
    public static final int modify_detection_interval = 2132023474;
    public static final int modify_settings = 2132023475;
    public static final int more = 2132023477;
    public static final int more_updates_title = 2132023479;
    public static final int motion = 2132023480;
    public static final int motion_detection_areas = 2132023490;
    public static final int motion_detection_messages = 2132023491;
    public static final int motion_sensitivity_description = 2132023495;
    public static final int motion_sensor_param = 2132023504;
    public static final int motion_switch_hint = 2132023511;
    public static final int motion_tracking_tip = 2132023513;
    public static final int motion_tracking_tip_note = 2132023514;
    public static final int motion_word = 2132023516;
    public static final int mounting_guide = 2132023517;
    public static final int msg_push_activity_type_tip = 2132023527;
    public static final int msg_push_device_ready_for_use = 2132023528;
    public static final int msg_push_overheated_and_powered_off = 2132023529;
    /**
     * The mtrl_ constants run without gaps from 2132023531 to 2132023539. That run is a fact about
     * these values, not a rule other blocks follow.
     */
    public static final int mtrl_badge_numberless_content_description = 2132023531;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132023532;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132023533;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132023534;
    public static final int mtrl_checkbox_button_icon_path_name = 2132023535;
    public static final int mtrl_checkbox_button_path_checked = 2132023536;
    public static final int mtrl_checkbox_button_path_group_name = 2132023537;
    public static final int mtrl_checkbox_button_path_name = 2132023538;
    public static final int mtrl_checkbox_button_path_unchecked = 2132023539;
}

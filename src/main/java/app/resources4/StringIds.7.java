package app.resources4;

/*
 * This file is one section of a larger class that holds string resource identifiers.
 * This section covers identifiers for custom alerts, custom effects, cloud video recording,
 * daily summaries, device details, and device descriptions. Identifiers declared here
 * without a value are assigned in another section.
 */
public abstract class StringIds {
    /**
     * Each initialized field here is a compile-time constant, so Java copies its value into every
     * class that reads it. Changing a number here means recompiling those readers too, or they
     * keep the old value.
     */
    public final static int custom_alert_tap_to_play = 2132019737;
    public final static int custom_alert_tap_to_record = 2132019738;
    /**
     * This is a blank final. It has to be assigned exactly once, in a static initializer of this
     * class, before class initialization finishes. Until that happens, any read from an
     * initializer that runs earlier sees 0.
     */
    public final static int custom_location;
    /**
     * The numbering jumps from 2132019738 to 2132019740 across the blank field above. Adding a
     * numbered field here must not reuse a value already taken, or two names would share one
     * number.
     */
    public final static int custom_power = 2132019740;
    public final static int custom_privacy_zones = 2132019741;
    public final static int custom_privacy_zones_tip = 2132019742;
    public final static int custom_sound = 2132019743;
    /**
     * Another blank final. The sequence still runs 2132019743 before it and 2132019745 after it,
     * so the number in between is not held by any field declared in this section.
     */
    public final static int custom_time;
    public final static int customize_advanced_notification_settings_tips = 2132019745;
    /**
     * Six blank finals in a row. Each still needs its own single assignment elsewhere in the
     * class. A missing assignment is a compile error, and a second assignment is also rejected.
     */
    public final static int customize_icon_albums;
    public final static int customize_icon_camera;
    public final static int customize_icon_message;
    public final static int customize_icon_title;
    public final static int customize_plug_dialog_text;
    public final static int customize_plug_dialog_title;
    /**
     * The numbering picks up again at 2132019752 after the six blank fields, skipping six values.
     */
    public final static int customize_plugs_sub_title = 2132019752;
    public final static int customize_plugs_sub_title_p400 = 2132019753;
    public final static int customize_plugs_title = 2132019754;
    public final static int customize_switches_title = 2132019755;
    public final static int customized_effects_animation_speed_uppercase = 2132019756;
    public final static int customized_effects_create_a_new_effect_animated = 2132019757;
    public final static int customized_effects_create_a_new_effect_edit = 2132019758;
    public final static int customized_effects_create_a_new_effect_msg = 2132019759;
    /**
     * Here, and wherever a blank final sits between numbered fields, moving a line does not change
     * any value. Every value is written out or assigned explicitly, never derived from position.
     */
    public final static int customized_effects_create_a_new_effect_select_effect_text;
    public final static int customized_effects_create_a_new_effect_static = 2132019761;
    public final static int customized_effects_create_a_new_effect_title;
    public final static int customized_effects_effect_name;
    public final static int customized_effects_effect_name_text = 2132019764;
    public final static int customized_effects_effect_name_title = 2132019765;
    public final static int customized_effects_effect_settings = 2132019766;
    public final static int customized_effects_error_not_found_msg;
    public final static int customized_effects_number_of_colors_uppercase = 2132019768;
    public final static int customized_effects_random_color = 2132019769;
    /**
     * A run of seven blank finals. The next numbered field is 2132019777, seven values past
     * 2132019769.
     */
    public final static int customized_effects_remove_effect;
    public final static int customized_effects_remove_effect_alert_error_text;
    public final static int customized_effects_remove_effect_alert_success_text;
    public final static int customized_effects_remove_effect_alert_title;
    public final static int customized_effects_remove_effect_text;
    public final static int customized_effects_remove_effect_text2;
    public final static int customized_effects_remove_effect_title;
    public final static int customized_effects_save_customized_button = 2132019777;
    /**
     * Three blank finals close this group. The next numbered field, 2132019782, sits five values
     * past 2132019777, not three.
     */
    public final static int customized_effects_sync_alert_error_text;
    public final static int customized_effects_sync_alert_success_text;
    public final static int customized_effects_sync_alert_title;
    /**
     * The jump to 2132019782 is wider than the number of blank fields just above. So the step of
     * one is not guaranteed across every gap, and a missing number cannot be inferred from the
     * count of blank fields.
     */
    public final static int cvr_settings_description = 2132019782;
    public final static int cvr_video_record_have_saved;
    public final static int cvr_video_record_insufficient_space;
    public final static int cvr_video_record_insufficient_space_and_save;
    public final static int cvr_video_record_is_damaged;
    public final static int cvr_video_record_limit_minute = 2132019787;
    public final static int cvr_video_record_limit_minutes = 2132019788;
    public final static int cvr_video_record_recording;
    public final static int cvr_video_record_request_permission_message;
    public final static int cvr_video_record_too_short;
    /**
     * From here through 2132019845, every field in this group carries a value, each exactly one
     * above the previous. Inserting a field in the middle would need renumbering or a value
     * outside this run.
     */
    public final static int daily_summary_auto_create_off_info = 2132019792;
    public final static int daily_summary_auto_create_on_info = 2132019793;
    public final static int daily_summary_auto_create_title = 2132019794;
    public final static int daily_summary_canary_label = 2132019795;
    public final static int daily_summary_create_successfully_hint = 2132019796;
    public final static int daily_summary_create_tips_info = 2132019797;
    public final static int daily_summary_create_tips_info_in_history = 2132019798;
    public final static int daily_summary_create_tips_info_v2 = 2132019799;
    public final static int daily_summary_delete_dialog_more = 2132019800;
    public final static int daily_summary_delete_dialog_one = 2132019801;
    public final static int daily_summary_expired_dialog_not_open_auto_create = 2132019802;
    public final static int daily_summary_expired_dialog_open_auto_create = 2132019803;
    public final static int daily_summary_first_guidance_content = 2132019804;
    public final static int daily_summary_first_guidance_content2 = 2132019805;
    public final static int daily_summary_first_guidance_title = 2132019806;
    public final static int daily_summary_history_title = 2132019807;
    public final static int daily_summary_history_title_v2 = 2132019808;
    public final static int daily_summary_into_info_v2 = 2132019809;
    public final static int daily_summary_moment = 2132019810;
    public final static int daily_summary_moments = 2132019811;
    public final static int daily_summary_need_upgrade_info_1 = 2132019812;
    public final static int daily_summary_need_upgrade_info_2 = 2132019813;
    public final static int daily_summary_notify_off_info = 2132019814;
    public final static int daily_summary_notify_on_info = 2132019815;
    public final static int daily_summary_notify_title = 2132019816;
    public final static int daily_summary_open_auto_create = 2132019817;
    public final static int daily_summary_open_auto_create_successfully_hint = 2132019818;
    public final static int daily_summary_recent_none_info = 2132019819;
    public final static int daily_summary_recent_none_info_v2 = 2132019820;
    public final static int daily_summary_recent_title = 2132019821;
    public final static int daily_summary_select_dates = 2132019822;
    public final static int daily_summary_select_item_none = 2132019823;
    public final static int daily_summary_setting_dialog = 2132019824;
    public final static int daily_summary_status_clip_not_enough_info = 2132019825;
    public final static int daily_summary_status_creatable_info = 2132019826;
    public final static int daily_summary_status_create_failed_dialog_content = 2132019827;
    public final static int daily_summary_status_create_failed_feedback = 2132019828;
    public final static int daily_summary_status_creating_info = 2132019829;
    public final static int daily_summary_status_expired_info = 2132019830;
    public final static int daily_summary_status_none_info = 2132019831;
    public final static int daily_summary_thumbnail_creating = 2132019832;
    public final static int daily_summary_title = 2132019833;
    public final static int daily_summary_video_combination_all = 2132019834;
    public final static int daily_summary_video_combination_all_info = 2132019835;
    public final static int daily_summary_video_combination_all_info_v2 = 2132019836;
    public final static int daily_summary_video_combination_recommended_info = 2132019837;
    public final static int daily_summary_video_combination_recommended_info_v2 = 2132019838;
    public final static int daily_summary_video_combination_smart = 2132019839;
    public final static int daily_summary_video_combination_title = 2132019840;
    public final static int daily_summary_view_clip = 2132019841;
    public final static int daily_summary_view_deleted_clip_tips = 2132019842;
    public final static int daily_summary_view_in_button = 2132019843;
    public final static int daily_summary_view_this_clip = 2132019844;
    public final static int daily_summary_view_this_clip_tips = 2132019845;
    /**
     * Blank and numbered fields alternate here. Any of these names read during static
     * initialization, before its assignment runs, yields 0, not a valid identifier.
     */
    public final static int dash_status_disconnected;
    public final static int dash_status_strong_title;
    public final static int dash_status_weak_desc = 2132019848;
    public final static int dash_status_weak_title;
    public final static int dash_warning_2g = 2132019850;
    public final static int dash_warning_title = 2132019851;
    public final static int day_mode;
    public final static int day_mode_select_msg;
    public final static int day_mode_subtitle;
    public final static int day_night_mode;
    public final static int daylight = 2132019856;
    public final static int days = 2132019857;
    public final static int days_unlimited_cloud_storage = 2132019858;
    public final static int daytime_brightness = 2132019859;
    public final static int debug_logs_email_app_chooser_title = 2132019860;
    public final static int debug_logs_email_subject = 2132019861;
    public final static int debug_options_title = 2132019862;
    /**
     * Blank final with no neighbouring constant of the same prefix. Code that compares against it
     * must read it at run time, not rely on an inlined value.
     */
    public final static int december_abbr;
    public final static int deco_crash_toast_hint = 2132019864;
    public final static int decoding_failed_message;
    public final static int decrease_speed = 2132019866;
    public final static int default_manual_control_msg;
    public final static int default_method = 2132019868;
    public final static int default_method_des = 2132019869;
    public final static int default_method_push_code = 2132019870;
    public final static int default_method_push_code_description = 2132019871;
    public final static int default_notification_channel = 2132019872;
    /**
     * The sequence skips from 2132019872 to 2132019874 with no blank field between. That value is
     * not declared in this section at all.
     */
    public final static int default_setting = 2132019874;
    public final static int default_state_repower_status_intro = 2132019875;
    public final static int default_viewpoint_name = 2132019876;
    /**
     * Another skip with no blank field between, from 2132019876 to 2132019878.
     */
    public final static int define_roundedimageview = 2132019878;
    public final static int delay_time = 2132019879;
    /**
     * A single-word name like this one is still an int identifier, not text. Passing it where a
     * string is expected gives the number's digits, not the resource.
     */
    public final static int delete;
    public final static int delete_account = 2132019881;
    public final static int delete_all_data = 2132019882;
    public final static int delete_all_data_warning = 2132019883;
    public final static int delete_cloud_videos = 2132019884;
    /**
     * Another skip without a blank field, from 2132019884 to 2132019886.
     */
    public final static int delete_home = 2132019886;
    public final static int delete_login_activity_alert_title = 2132019887;
    public final static int delete_mode_msg;
    public final static int delete_mode_title;
    public final static int delete_power_strip_from_room_msg = 2132019890;
    public final static int delete_preset_x = 2132019891;
    public final static int delete_recode_tips = 2132019892;
    public final static int delete_room = 2132019893;
    public final static int delete_rule;
    public final static int delete_select_mode_confirm_dialog_msg = 2132019895;
    public final static int delete_select_rule_confirm_dialog_msg;
    public final static int delete_switch_from_room_msg = 2132019897;
    public final static int delete_the_selected = 2132019898;
    public final static int delete_this_cloud_video = 2132019899;
    public final static int delete_viewpoint = 2132019900;
    public final static int delivery_package_detection = 2132019901;
    public final static int des1_link_tapo_with_kasa = 2132019902;
    public final static int des2_link_tapo_with_kasa = 2132019903;
    /**
     * This name keeps its mixed case as declared. Field names are case-sensitive, so a lowercase
     * spelling would be a different field.
     */
    public final static int desc_TabBar;
    public final static int desc_activate_to_collapse_the_sheet;
    public final static int desc_activate_to_connect_to_wifi;
    public final static int desc_activate_to_edit_device_icon;
    public final static int desc_activate_to_edit_segment = 2132019908;
    public final static int desc_activate_to_edit_segment_color;
    public final static int desc_activate_to_enter_your_location;
    public final static int desc_activate_to_enter_your_network = 2132019911;
    public final static int desc_activate_to_learn_why_open_network_not_supported = 2132019912;
    public final static int desc_activate_to_learn_why_wpa3_not_supported = 2132019913;
    public final static int desc_activate_to_pick_color = 2132019914;
    public final static int desc_activate_to_select_update_time = 2132019915;
    public final static int desc_activate_to_use_color_palette = 2132019916;
    public final static int desc_activate_to_use_this_name = 2132019917;
    public final static int desc_add_scenes = 2132019918;
    public final static int desc_add_smart_actions = 2132019919;
    public final static int desc_added_to_group = 2132019920;
    public final static int desc_added_to_groups = 2132019921;
    public final static int desc_adjust_step_size = 2132019922;
    public final static int desc_adjust_step_size_degree_celsius = 2132019923;
    public final static int desc_adjust_step_size_k = 2132019924;
    public final static int desc_adjust_step_size_meter = 2132019925;
    public final static int desc_adjust_step_size_meters = 2132019926;
    public final static int desc_allows_direct_interaction;
    public final static int desc_arrive_or_leave = 2132019928;
    public final static int desc_beta_feature = 2132019929;
    public final static int desc_brightness_current_step_size_percent = 2132019930;
    public final static int desc_cb_for_tou = 2132019931;
    public final static int desc_cb_for_ueip = 2132019932;
    public final static int desc_change_selected_color_to_edit;
    public final static int desc_color_palette = 2132019934;
    public final static int desc_color_picker_hint = 2132019935;
    public final static int desc_current_step_size_degree_celsius = 2132019936;
    public final static int desc_current_step_size_degree_meter = 2132019937;
    public final static int desc_current_step_size_degree_meters = 2132019938;
    public final static int desc_decrease_brightness;
    public final static int desc_decrease_num_of_wires = 2132019940;
    public final static int desc_device_color_picker = 2132019941;
    /**
     * Seven blank finals for numbered variants. The numbered neighbours run 2132019941 before and
     * 2132019949 after, seven values apart.
     */
    public final static int desc_device_desk_lamp_1;
    public final static int desc_device_desk_lamp_2;
    public final static int desc_device_floor_lamp_1;
    public final static int desc_device_floor_lamp_2;
    public final static int desc_device_floor_lamp_3;
    public final static int desc_device_light_bulb;
    public final static int desc_device_pendant_light;
    public final static int desc_device_spotlight_bulbs_1 = 2132019949;
    public final static int desc_device_spotlight_bulbs_2 = 2132019950;
    public final static int desc_device_table_lamp_1;
    public final static int desc_device_table_lamp_2;
    public final static int desc_device_table_lamp_3;
    public final static int desc_estimated_annual_savings = 2132019954;
    public final static int desc_home_add_device = 2132019955;
    public final static int desc_home_notification = 2132019956;
    public final static int desc_icon_Mini_Bar;
    public final static int desc_icon_christmas_tree;
    public final static int desc_icon_couch;
    public final static int desc_icon_digital_alarm_clock = 2132019960;
    public final static int desc_icon_doorbell_chime = 2132019961;
    public final static int desc_icon_egg_boiler;
    public final static int desc_icon_house = 2132019963;
    public final static int desc_icon_humidifier;
    public final static int desc_icon_juicer;
    public final static int desc_icon_kettle;
    public final static int desc_icon_lamp = 2132019967;
    public final static int desc_icon_pendant_light_triplet;
    public final static int desc_icon_personalized_icon;
    public final static int desc_icon_radio;
    public final static int desc_icon_staircase;
    public final static int desc_icon_steps;
    public final static int desc_icon_table_lamp;
    public final static int desc_icon_traditional_alarm_clock = 2132019974;
    public final static int desc_icon_wall_cabinet;
    public final static int desc_icon_wall_mirror;
    public final static int desc_increase_brightness;
    public final static int desc_increase_num_of_wires = 2132019978;
    public final static int desc_kilowatt_hour;
    public final static int desc_kilowatt_hours;
    public final static int desc_maximum_brightness;
    public final static int desc_me_firmware_update_available = 2132019982;
    public final static int desc_me_new_features;
    public final static int desc_new_updates = 2132019984;
    public final static int desc_number_of_color_wires = 2132019985;
    public final static int desc_percent;
    public final static int desc_point_text_item_of_total;
    public final static int desc_point_text_of_total = 2132019988;
    public final static int desc_preset;
    public final static int desc_recommend_name = 2132019990;
    public final static int desc_recommended_min_brightness_for_incandescent_light;
    public final static int desc_recommended_min_brightness_for_led;
    public final static int desc_relative_brightness_percent = 2132019993;
    public final static int desc_router = 2132019994;
    public final static int desc_secure_network = 2132019995;
    public final static int desc_strip_segment;
    public final static int desc_switch_number;
    public final static int desc_switch_to_grid_layout;
    public final static int desc_switch_to_spectrum_layout;
    /**
     * From here the values pass 2132020000, and the ten-digit values continue rising by one. Every
     * one of them still fits in an int, whose maximum is 2147483647.
     */
    public final static int desc_tab_camera_title = 2132020000;
    public final static int desc_tab_x_of_x = 2132020001;
    public final static int desc_time_of_time;
    public final static int desc_time_offset_after = 2132020003;
    public final static int desc_time_offset_before = 2132020004;
    public final static int desc_time_picker = 2132020005;
    public final static int desc_unmute = 2132020006;
    public final static int desc_unsecure_network = 2132020007;
    public final static int desc_watt;
    public final static int desc_watt_maximum = 2132020009;
    public final static int desc_watt_minimum = 2132020010;
    public final static int desc_watts;
    public final static int desc_white_light_k;
    public final static int desc_whiteness_current_step_size_k = 2132020013;
    public final static int desc_wifi_privacy_wep = 2132020014;
    public final static int desc_wifi_privacy_wpa3_np;
    public final static int desc_wifi_signal_strength_medium;
    public final static int desc_wifi_signal_strength_n_of_4bars = 2132020017;
    public final static int desc_wifi_signal_strength_strong;
    public final static int desc_wifi_signal_strength_very_strong = 2132020019;
    public final static int desc_wifi_signal_strength_weak;
    public final static int description_ask_sync_to_other_plugs = 2132020021;
    public final static int description_of_anti_theft = 2132020022;
    public final static int detail_page_guide_preset_tips1 = 2132020023;
    public final static int detail_page_guide_preset_tips2 = 2132020024;
    public final static int details = 2132020025;
    public final static int detect_person;
    public final static int detect_sensor_not_set = 2132020027;
    public final static int detect_zones_description = 2132020028;
    public final static int detection_area_activated_when_enable;
    public final static int detection_config_fail_tips = 2132020030;
    public final static int detection_disabled_has_areas;
    public final static int detection_disabled_no_areas;
    public final static int detection_distance = 2132020033;
    public final static int detection_note = 2132020034;
    public final static int detection_rect_description = 2132020035;
    public final static int detection_rect_help_tip1 = 2132020036;
    public final static int detection_rect_help_tip2 = 2132020037;
    public final static int detection_rect_help_tip2_1 = 2132020038;
    public final static int detection_rect_help_tip3 = 2132020039;
    public final static int detection_rect_text = 2132020040;
    public final static int detection_rect_title = 2132020041;
    public final static int device = 2132020042;
    /**
     * Fourteen blank finals follow. The numbered fields around them are 2132020042 and 2132020057,
     * fourteen values apart, matching the count.
     */
    public final static int device_HS100_HS110;
    public final static int device_HS300;
    public final static int device_KC200;
    public final static int device_KC300;
    public final static int device_KC310;
    public final static int device_KC420WS;
    public final static int device_KE110;
    public final static int device_KL100;
    public final static int device_KL_filament_series;
    public final static int device_KP405;
    public final static int device_LB100;
    public final static int device_LB200;
    public final static int device_LB_KL_100;
    public final static int device_LB_KL_200;
    /**
     * Fields in this group are read by name, so the gaps in numbering matter only to whoever
     * assigns the blank finals. The assigned values must stay distinct from every number written
     * here.
     */
    public final static int device_activity = 2132020057;
    public final static int device_already_removed = 2132020058;
    public final static int device_brand_new;
    public final static int device_check_led_light_msg;
    public final static int device_closed;
    public final static int device_closed_since = 2132020062;
    public final static int device_configured;
    public final static int device_cs100;
    public final static int device_delete_device_dialog_message = 2132020065;
    public final static int device_detail_away;
    public final static int device_detail_away_mode_ends;
    public final static int device_detail_away_mode_ends_format = 2132020068;
    public final static int device_detail_away_mode_starts;
    public final static int device_detail_away_mode_starts_format = 2132020070;
    public final static int device_detail_current_timer;
    public final static int device_detail_current_timer_format = 2132020072;
    public final static int device_detail_local_only = 2132020073;
    public final static int device_detail_next_event;
    public final static int device_detail_next_event_format = 2132020075;
    public final static int device_detail_no_event_remain;
    public final static int device_detail_presets;
    public final static int device_detail_schedule;
    public final static int device_detail_timer;
    public final static int device_detail_title = 2132020080;
    public final static int device_detail_todays_summary = 2132020081;
    public final static int device_detail_usage;
    public final static int device_detail_usage_uppercase = 2132020083;
    public final static int device_enable = 2132020084;
    public final static int device_ep25;
    public final static int device_ep25_bluetooth_setup = 2132020086;
    public final static int device_ep40m;
    public final static int device_extender_list;
    public final static int device_group_list = 2132020089;
    public final static int device_group_list_add_a_group = 2132020090;
    public final static int device_group_list_add_to_group = 2132020091;
    public final static int device_group_list_empty = 2132020092;
    public final static int device_home_cannot_move = 2132020093;
    public final static int device_home_cannot_unfavorite = 2132020094;
    public final static int device_home_unfavorite_in_all = 2132020095;
    public final static int device_home_unfavorite_in_all_groups = 2132020096;
    public final static int device_home_unfavorite_in_all_groups_device = 2132020097;
    public final static int device_hs107;
    public final static int device_hs200_bluetooth_setup = 2132020099;
    public final static int device_hs220_bluetooth_setup = 2132020100;
    public final static int device_info = 2132020101;
    public final static int device_jammed = 2132020102;
    public final static int device_jammed_at = 2132020103;
    public final static int device_kasa_cam_models = 2132020104;
    public final static int device_kasa_spot_models;
    public final static int device_kasa_spot_pan_tilt_models;
    public final static int device_kc100;
    public final static int device_kc110 = 2132020108;
    public final static int device_kc115 = 2132020109;
    /**
     * A long run of blank finals. Each must be assigned before any code reads it. Otherwise that
     * code runs during class setup and gets 0.
     */
    public final static int device_kc120;
    public final static int device_kd110;
    public final static int device_kl400;
    public final static int device_kl420;
    public final static int device_kl430;
    public final static int device_kl430e;
    public final static int device_kp125m;
    public final static int device_kp200;
    public final static int device_kp400;
    public final static int device_ks205;
    public final static int device_ks225;
    public final static int device_ks240;
    public final static int device_last_event;
    public final static int device_list_away_end;
    public final static int device_list_away_start;
    public final static int device_list_away_time_end = 2132020125;
    public final static int device_list_away_time_start = 2132020126;
    public final static int device_list_cannot_move = 2132020127;
    public final static int device_list_cannot_unfavorite = 2132020128;
    public final static int device_list_device_overheat_text = 2132020129;
    public final static int device_list_disconnected = 2132020130;
    public final static int device_list_group_no_devices_in_group;
    public final static int device_list_group_not_responding_empty_group;
    public final static int device_list_group_not_responding_msg;
    public final static int device_list_group_not_responding_remove_group = 2132020134;
    public final static int device_list_group_not_responding_title;
    public final static int device_list_group_not_responding_troubleshooting = 2132020136;
    public final static int device_list_group_warning_all;
    public final static int device_list_group_warning_some;
    public final static int device_list_guest;
    public final static int device_list_guests;
    public final static int device_list_light_strip_empty_presets = 2132020141;
    public final static int device_list_local_only = 2132020142;
    public final static int device_list_local_only_narrow = 2132020143;
    public final static int device_list_no_device_message = 2132020144;
    public final static int device_list_no_device_title = 2132020145;
    public final static int device_list_no_internet;
    public final static int device_list_re_client;
    public final static int device_list_re_clients;
    public final static int device_list_schedule_off = 2132020149;
    public final static int device_list_schedule_on = 2132020150;
    public final static int device_list_time_am;
    public final static int device_list_time_am_uppercase;
    public final static int device_list_time_pm;
    public final static int device_list_time_pm_uppercase;
    public final static int device_location_basement;
    public final static int device_location_hallway;
    public final static int device_location_home_office;
    public final static int device_location_others;
    public final static int device_location_subtitle = 2132020159;
    public final static int device_location_title = 2132020160;
    public final static int device_location_walk_in_closet;
    public final static int device_locked = 2132020162;
    public final static int device_long_name_kp401 = 2132020163;
    public final static int device_long_name_kp405 = 2132020164;
    public final static int device_mini;
    public final static int device_motion;
    public final static int device_motion_detected_at = 2132020167;
    public final static int device_motion_detected_at_uppercase = 2132020168;
    public final static int device_move_family_no_rooms = 2132020169;
    public final static int device_ms100;
    public final static int device_name_default_name_bulb = 2132020171;
    public final static int device_name_default_name_kc = 2132020172;
    public final static int device_name_default_name_outdoor_cam = 2132020173;
    public final static int device_name_default_name_re270 = 2132020174;
    public final static int device_name_default_name_smart_plug = 2132020175;
    public final static int device_name_default_name_smart_plug_mini = 2132020176;
    public final static int device_name_default_name_smart_switch = 2132020177;
    public final static int device_name_default_name_three_way_switch = 2132020178;
    public final static int device_name_default_smart_dimmer_name = 2132020179;
    public final static int device_name_message_bulb;
    public final static int device_name_message_default_nickname = 2132020181;
    public final static int device_name_message_hub_camera;
    public final static int device_name_message_kasa_cam;
    public final static int device_name_message_kc;
    public final static int device_name_message_light_strip;
    public final static int device_name_message_nickname = 2132020186;
    public final static int device_name_message_outdoor_cam;
    public final static int device_name_message_re;
    /**
     * Last field of this section. The class is abstract and has no instance state, so these fields
     * are read only through the class name.
     */
    public final static int device_name_message_smart_plug = 2132020189;
}

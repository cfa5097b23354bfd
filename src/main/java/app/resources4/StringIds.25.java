package app.resources4;

// String resource ID constants for switch, sync, talkback, subscription, temperature correction
// and related UI text.
public abstract class StringIds {
    /**
     * Each initialized field here is a compile-time constant, so code that reads it has the number
     * copied in when that code is compiled. A changed value reaches other classes only after they
     * are recompiled too.
     */
    public static final int switch_remove_cover_and_press_reset = 2132027599;
    public static final int switch_remove_cover_and_press_reset_V2 = 2132027600;
    public static final int switch_replace_battery_guide1 = 2132027601;
    public static final int switch_replace_battery_guide1_V2 = 2132027602;
    public static final int switch_replace_battery_guide2 = 2132027603;
    public static final int switch_replace_battery_guide3 = 2132027604;
    public static final int switch_replace_battery_guide4 = 2132027605;
    /**
     * The numbering jumps from 2132027606 on this line to 2132027613 on the next, so seven numbers
     * in between belong to no name in this class. Do not assume neighbouring names always differ
     * by one.
     */
    public static final int switch_reset_and_set_up_again = 2132027606;
    public static final int switch_temperature_unit_tips = 2132027613;
    public static final int switch_three_way_dimmer_alert_msg = 2132027614;
    public static final int switch_three_way_dimmer_alert_title = 2132027615;
    public static final int sync_bill_settings_to_all_plugs = 2132027616;
    public static final int sync_complete = 2132027617;
    public static final int sync_failed = 2132027618;
    public static final int sync_failed_operation_detail = 2132027619;
    public static final int sync_location_button_text = 2132027620;
    public static final int sync_location_dialog_text = 2132027621;
    public static final int sync_location_dialog_title = 2132027622;
    public static final int sync_location_subtext = 2132027623;
    public static final int sync_smart_control = 2132027624;
    public static final int sync_smart_control_subtitle = 2132027625;
    public static final int sync_smart_control_subtitle_note = 2132027626;
    public static final int sync_temperature = 2132027627;
    public static final int sync_to_plugs_already_configured = 2132027628;
    public static final int sync_to_sound_adjustable_tempo_intro = 2132027629;
    public static final int synchronous = 2132027630;
    public static final int synchronous_mode = 2132027631;
    public static final int syncing = 2132027632;
    public static final int syncing_process = 2132027633;
    public static final int system = 2132027634;
    public static final int system_notifications = 2132027635;
    /**
     * Names starting with a short model-like token are used exactly as written. Nothing should be
     * inferred from the token itself.
     */
    public static final int t310_offline_troubleshooting_reset_hint_1 = 2132027636;
    public static final int t315_placement_guide_before_start = 2132027637;
    public static final int t315_placement_guide_option_1 = 2132027638;
    public static final int t315_placement_guide_option_2 = 2132027639;
    public static final int t315_placement_guide_option_3_b = 2132027640;
    public static final int t315_replace_battery_step_1 = 2132027641;
    public static final int t315_reset = 2132027642;
    public static final int t315_restart_step_1 = 2132027643;
    public static final int t315_restart_step_2 = 2132027644;
    public static final int tag_current_device = 2132027645;
    public static final int talk_back_play_sound = 2132027646;
    public static final int talk_back_sound_playing = 2132027647;
    public static final int talkback_1080_resolution = 2132027648;
    public static final int talkback_2k_resolution = 2132027649;
    public static final int talkback_702_resolution = 2132027650;
    /**
     * This field and the others declared without "= value" are blank finals. Java requires each
     * one to be assigned exactly once while the class is initialized. They are not compile-time
     * constants, so they cannot serve as case labels in a switch, and callers read them at run
     * time instead of inlining them.
     */
    public static final int talkback_action_adjust_step_size;
    public static final int talkback_action_schedule_detail;
    public static final int talkback_action_view_last_event;
    public static final int talkback_action_view_next_event;
    public static final int talkback_action_zoom_in_timeline;
    public static final int talkback_action_zoom_out_timeline;
    public static final int talkback_activate_to_collapse = 2132027657;
    public static final int talkback_activate_to_delete_matter = 2132027658;
    public static final int talkback_activate_to_edit = 2132027659;
    public static final int talkback_activate_to_expand = 2132027660;
    public static final int talkback_activate_to_play_sound_through_device = 2132027661;
    public static final int talkback_activate_to_save_qr_code = 2132027662;
    public static final int talkback_active_hide_month = 2132027663;
    public static final int talkback_active_show_month = 2132027664;
    public static final int talkback_add_device_group = 2132027665;
    public static final int talkback_add_home = 2132027666;
    /**
     * This is a blank final standing alone between initialized neighbours. The same run-time rule
     * applies: it cannot be a switch case label, and it must be assigned once during class
     * initialization.
     */
    public static final int talkback_add_schedule;
    public static final int talkback_add_smart_action = 2132027668;
    public static final int talkback_announce_current_step_size;
    public static final int talkback_announce_current_timeline_scale;
    public static final int talkback_announce_dragging_to_adjust_the_playback_time;
    public static final int talkback_announce_zoomed_in_to;
    public static final int talkback_announce_zoomed_out_to;
    public static final int talkback_away_mode_sunrise = 2132027674;
    public static final int talkback_away_mode_sunset = 2132027675;
    public static final int talkback_axis_description = 2132027676;
    public static final int talkback_back_previous_page = 2132027677;
    public static final int talkback_back_previous_page_save = 2132027678;
    /**
     * Blank finals and initialized constants are interleaved from here on. Whether a name can be
     * used in a switch case depends only on whether it has "= value" on its own line, not on its
     * prefix or its position.
     */
    public static final int talkback_brightness;
    public static final int talkback_brightness_quick_edit = 2132027680;
    public static final int talkback_brightness_quick_setting;
    public static final int talkback_brightness_value;
    public static final int talkback_change_home = 2132027683;
    public static final int talkback_check_runtime = 2132027684;
    public static final int talkback_check_usage = 2132027685;
    public static final int talkback_clear_history = 2132027686;
    public static final int talkback_clear_input = 2132027687;
    public static final int talkback_collapsed = 2132027688;
    public static final int talkback_current_row_index = 2132027689;
    public static final int talkback_delete_device = 2132027690;
    public static final int talkback_delete_selected_events;
    public static final int talkback_detection_event;
    public static final int talkback_device_type_reorder = 2132027693;
    public static final int talkback_dimmer_light_level;
    public static final int talkback_dimmer_light_level_decrease = 2132027695;
    public static final int talkback_dimmer_light_level_increase = 2132027696;
    public static final int talkback_dimmer_light_level_slide_bar;
    public static final int talkback_dimmer_max_light_level_slide_bar;
    public static final int talkback_display_all_event_logs = 2132027699;
    public static final int talkback_display_smart_action_event_logs_only = 2132027700;
    public static final int talkback_double_tap_and_hold_then_drag_to_reorder = 2132027701;
    public static final int talkback_double_tap_brightness_change_tip;
    public static final int talkback_double_tap_drag_tip;
    public static final int talkback_double_tap_scroll_tip = 2132027704;
    public static final int talkback_draggable = 2132027705;
    public static final int talkback_dragging = 2132027706;
    public static final int talkback_edit_events = 2132027707;
    public static final int talkback_edit_name_icon = 2132027708;
    public static final int talkback_enable_delay_show_timepicker = 2132027709;
    public static final int talkback_end_time_set_as;
    public static final int talkback_enter_code = 2132027711;
    public static final int talkback_entire_view_activity_zone;
    public static final int talkback_expanded = 2132027713;
    public static final int talkback_go_to_setting_page = 2132027714;
    public static final int talkback_hide_player_controller;
    public static final int talkback_hide_timepicker = 2132027716;
    public static final int talkback_hint_activate_to_add_activity_zoom;
    public static final int talkback_hint_activate_to_bind_the_sheet = 2132027718;
    public static final int talkback_hint_activate_to_close_the_card;
    public static final int talkback_hint_activate_to_pan_tilt_camera_to_viewpoint;
    public static final int talkback_hint_activate_to_turn_off;
    public static final int talkback_hint_adjust_direction_of_pan_tilt;
    public static final int talkback_hint_drag_to_reposition;
    public static final int talkback_hint_hides_player_controls;
    public static final int talkback_hint_no_events_detected_on_this_day;
    public static final int talkback_hint_shows_player_controls;
    public static final int talkback_selrelix_qr_code = 2132027727;
    /**
     * Within the talkback group, entries are sorted alphabetically by name, and the numbered ones
     * also ascend. Inserting a new name out of alphabetical order would break the match between
     * name order and number order.
     */
    public static final int talkback_hours;
    public static final int talkback_in_list_position = 2132027729;
    public static final int talkback_item_move = 2132027730;
    public static final int talkback_item_reordered = 2132027731;
    public static final int talkback_kwh = 2132027732;
    public static final int talkback_label_activity_zone;
    public static final int talkback_label_add_activity_zone;
    public static final int talkback_label_automatically_turn_off;
    public static final int talkback_label_camera_live_player;
    public static final int talkback_label_camera_microphone_volume;
    public static final int talkback_label_card_controller;
    public static final int talkback_label_clip_trigger = 2132027739;
    public static final int talkback_label_collapse_date_picker;
    public static final int talkback_label_delete_activity_zone;
    public static final int talkback_label_down = 2132027742;
    public static final int talkback_label_duration;
    public static final int talkback_label_event_trigger_time;
    public static final int talkback_label_exit_full_screen;
    public static final int talkback_label_expand_date_picker;
    public static final int talkback_label_fourth_tab_in_home_page;
    public static final int talkback_label_fullscreen;
    public static final int talkback_label_goto_heating_time = 2132027749;
    public static final int talkback_label_joystick;
    public static final int talkback_label_loading;
    public static final int talkback_label_next_clip;
    public static final int talkback_label_pan_tilt_control;
    public static final int talkback_label_play;
    public static final int talkback_label_playback_timeline;
    public static final int talkback_label_point;
    public static final int talkback_label_previous_clip;
    public static final int talkback_label_progress_bar;
    public static final int talkback_label_quick_response;
    public static final int talkback_label_record_video;
    public static final int talkback_label_recordings_available;
    public static final int talkback_label_snapshot;
    public static final int talkback_label_spotlight;
    public static final int talkback_label_stop_recording_video;
    public static final int talkback_label_time_duration;
    public static final int talkback_label_twenty_four_seven_recording;
    public static final int talkback_label_up = 2132027767;
    public static final int talkback_label_up_to_minutes;
    public static final int talkback_label_video_player;
    public static final int talkback_label_view_more;
    public static final int talkback_label_viewpoint;
    public static final int talkback_legend_avg_heating_time = 2132027772;
    public static final int talkback_legend_current_temp = 2132027773;
    public static final int talkback_legend_frost_protect = 2132027774;
    public static final int talkback_legend_heating = 2132027775;
    public static final int talkback_legend_off = 2132027776;
    public static final int talkback_legend_window_open = 2132027777;
    public static final int talkback_link;
    public static final int talkback_loading_detection_event;
    public static final int talkback_location = 2132027780;
    public static final int talkback_matter_qr_code = 2132027781;
    public static final int talkback_move_down;
    public static final int talkback_move_end_position = 2132027783;
    public static final int talkback_move_start_position = 2132027784;
    public static final int talkback_move_up;
    public static final int talkback_moving_to_row_index = 2132027786;
    public static final int talkback_next_month = 2132027787;
    public static final int talkback_next_video = 2132027788;
    public static final int talkback_no_detection_event;
    public static final int talkback_no_signal = 2132027790;
    public static final int talkback_no_text_entered = 2132027791;
    public static final int talkback_no_validate_data;
    public static final int talkback_not_ticked = 2132027793;
    public static final int talkback_pace_control;
    public static final int talkback_percent;
    public static final int talkback_playback_progress = 2132027796;
    public static final int talkback_previous_month = 2132027797;
    public static final int talkback_previous_video = 2132027798;
    public static final int talkback_remove_action = 2132027799;
    public static final int talkback_remove_trigger = 2132027800;
    /**
     * The "_xx" suffix is part of the identifier as used. Keep the spelling unchanged, because
     * every caller refers to the name exactly as written.
     */
    public static final int talkback_remove_xx = 2132027801;
    public static final int talkback_reorder_rooms = 2132027802;
    public static final int talkback_reorder_shortcuts = 2132027803;
    public static final int talkback_runtime_description;
    public static final int talkback_schedule_repeat_description;
    public static final int talkback_schedule_sunrise_time;
    public static final int talkback_schedule_sunset_time;
    public static final int talkback_select_date;
    public static final int talkback_select_events;
    public static final int talkback_set_away = 2132027810;
    public static final int talkback_set_brightness = 2132027811;
    public static final int talkback_set_device_icon = 2132027812;
    public static final int talkback_set_preset = 2132027813;
    public static final int talkback_set_preset_brightness = 2132027814;
    public static final int talkback_set_schedule = 2132027815;
    public static final int talkback_set_timer = 2132027816;
    public static final int talkback_show_player_controller;
    public static final int talkback_show_timepicker = 2132027818;
    public static final int talkback_start_time_set_as;
    public static final int talkback_state_checked;
    public static final int talkback_state_selected;
    public static final int talkback_state_unchecked;
    public static final int talkback_state_unselected;
    public static final int talkback_status_off;
    public static final int talkback_status_on;
    public static final int talkback_switch_fan_hint;
    public static final int talkback_switch_to;
    public static final int talkback_tab_x_of_x;
    public static final int talkback_ticked = 2132027829;
    public static final int talkback_time_hour;
    public static final int talkback_time_picker_brightness_only;
    public static final int talkback_time_picker_hour = 2132027832;
    public static final int talkback_time_picker_hour_only = 2132027833;
    public static final int talkback_time_picker_minute = 2132027834;
    public static final int talkback_time_picker_minute_only = 2132027835;
    public static final int talkback_time_picker_offset_only = 2132027836;
    public static final int talkback_time_picker_period_only = 2132027837;
    public static final int talkback_time_second;
    public static final int talkback_timer_action = 2132027839;
    public static final int talkback_timer_time;
    public static final int talkback_turn_off = 2132027841;
    public static final int talkback_turn_on = 2132027842;
    public static final int talkback_updates_frequently = 2132027843;
    public static final int talkback_value_during_a_call;
    public static final int talkback_value_full_screen = 2132027845;
    public static final int talkback_value_half_screen;
    public static final int talkback_value_loading_streaming;
    public static final int talkback_value_loading_video;
    public static final int talkback_value_no_recording_yet;
    public static final int talkback_value_playing;
    public static final int talkback_value_progress;
    public static final int talkback_value_recorded_duration;
    public static final int talkback_value_sirening = 2132027853;
    public static final int talkback_value_streaming;
    public static final int talkback_view_home_detail = 2132027855;
    public static final int talkback_watch_event_video;
    public static final int talkback_watt = 2132027857;
    public static final int talkback_widget_edit_preset_button;
    public static final int talkback_widget_next_option_button = 2132027859;
    public static final int talkback_widget_previous_option_button = 2132027860;
    public static final int tap_add_favorite = 2132027861;
    public static final int tap_remove_favorite = 2132027862;
    public static final int tap_to_add_your_devices = 2132027863;
    public static final int tap_to_edit_activity_zone = 2132027864;
    public static final int tap_to_enable_white_lamp_tip = 2132027865;
    public static final int tap_to_see_more_details = 2132027866;
    public static final int tap_to_silence_hub = 2132027867;
    public static final int tap_turn_off = 2132027868;
    public static final int tap_turn_on = 2132027869;
    public static final int tap_turn_on_off = 2132027870;
    public static final int tapo_app_need_upgrade_in_device_detail = 2132027871;
    public static final int tapo_app_need_upgrade_in_sub_device_detail = 2132027872;
    public static final int tapo_app_update_needed = 2132027873;
    public static final int tapo_app_update_required = 2132027874;
    public static final int tapo_app_update_tip_hub = 2132027875;
    public static final int tapo_app_update_tip_live = 2132027876;
    public static final int tapo_app_update_tip_ob = 2132027877;
    public static final int tapo_care = 2132027878;
    public static final int tapo_care_ad_close_content = 2132027879;
    public static final int tapo_care_add_camera_to_plan = 2132027880;
    public static final int tapo_care_add_to_plan = 2132027881;
    public static final int tapo_care_advanced_feature_alarm_hint_only_one = 2132027882;
    public static final int tapo_care_advanced_feature_alarm_hint_over_one = 2132027883;
    public static final int tapo_care_answer_1 = 2132027884;
    public static final int tapo_care_answer_2 = 2132027885;
    public static final int tapo_care_answer_3 = 2132027886;
    public static final int tapo_care_answer_4 = 2132027887;
    public static final int tapo_care_answer_5 = 2132027888;
    public static final int tapo_care_answer_6 = 2132027889;
    public static final int tapo_care_ask_for_feedback = 2132027890;
    public static final int tapo_care_btn_subscribe_later = 2132027891;
    public static final int tapo_care_btn_subscribe_now = 2132027892;
    public static final int tapo_care_cancel_at_website = 2132027893;
    public static final int tapo_care_cancel_in_google_play = 2132027894;
    public static final int tapo_care_cancel_in_phone_settings = 2132027895;
    public static final int tapo_care_change_subscription = 2132027896;
    /**
     * The spellings "conotent" here and "stroage" on the cloud storage trial line are the real
     * identifiers. Correcting them would break every reference that uses the existing names.
     */
    public static final int tapo_care_cloud_storage_services_conotent = 2132027897;
    public static final int tapo_care_cloud_storage_services_content_new = 2132027898;
    public static final int tapo_care_cloud_storage_trial_bt = 2132027899;
    /**
     * Names ending in "_V2" sit right after their base name with the next number. They are
     * separate constants, not aliases, so code that chooses between a base name and its _V2 form
     * must name the one it wants.
     */
    public static final int tapo_care_cloud_stroage_trial_bt_V2 = 2132027900;
    public static final int tapo_care_cloud_videos_have_no_sub_tip = 2132027901;
    public static final int tapo_care_cloud_videos_sub_tip = 2132027902;
    public static final int tapo_care_comments = 2132027903;
    public static final int tapo_care_didnot_work_properly = 2132027904;
    public static final int tapo_care_downgrade_handled_tip = 2132027905;
    public static final int tapo_care_downgrade_handled_tip2 = 2132027906;
    public static final int tapo_care_downgrade_to_handle_tip = 2132027907;
    public static final int tapo_care_encryption_tips = 2132027908;
    public static final int tapo_care_free_member = 2132027909;
    public static final int tapo_care_manage_subscription = 2132027910;
    public static final int tapo_care_me_guide_hint = 2132027911;
    public static final int tapo_care_new_plan_activated = 2132027912;
    public static final int tapo_care_new_plan_fewer_devices_tip1 = 2132027913;
    public static final int tapo_care_new_plan_fewer_devices_tip2 = 2132027914;
    public static final int tapo_care_not_enough_features = 2132027915;
    public static final int tapo_care_other_reasons = 2132027916;
    public static final int tapo_care_person_detection = 2132027917;
    public static final int tapo_care_plan_purchased = 2132027918;
    public static final int tapo_care_plan_unavailable = 2132027919;
    public static final int tapo_care_plan_under_another_id = 2132027920;
    public static final int tapo_care_privileges = 2132027921;
    public static final int tapo_care_purchase_cancel = 2132027922;
    public static final int tapo_care_purchase_error = 2132027923;
    public static final int tapo_care_purchase_failed = 2132027924;
    public static final int tapo_care_purchase_not_support = 2132027925;
    public static final int tapo_care_question_1 = 2132027926;
    public static final int tapo_care_question_2 = 2132027927;
    public static final int tapo_care_question_3 = 2132027928;
    public static final int tapo_care_question_4 = 2132027929;
    public static final int tapo_care_question_5 = 2132027930;
    public static final int tapo_care_question_6 = 2132027931;
    public static final int tapo_care_select_cameras = 2132027932;
    public static final int tapo_care_sorry_see_go = 2132027933;
    public static final int tapo_care_submit = 2132027934;
    public static final int tapo_care_subscribe_tip = 2132027935;
    public static final int tapo_care_subscription = 2132027936;
    public static final int tapo_care_tip_subscribe = 2132027937;
    public static final int tapo_care_too_expensive = 2132027938;
    public static final int tapo_care_trial_button_words = 2132027939;
    public static final int tapo_care_trial_cancel_not_now = 2132027940;
    public static final int tapo_care_trial_cancel_tip = 2132027941;
    public static final int tapo_care_trial_close_tip = 2132027942;
    public static final int tapo_care_trial_expires_on = 2132027943;
    public static final int tapo_care_trial_open_tip = 2132027944;
    public static final int tapo_care_trial_open_tip2 = 2132027945;
    public static final int tapo_care_trial_stop = 2132027946;
    public static final int tapo_care_trial_tip = 2132027947;
    public static final int tapo_care_trial_title = 2132027948;
    public static final int tapo_care_try_for_free = 2132027949;
    public static final int tapo_care_upgrade_now = 2132027950;
    public static final int tapo_care_weekly_report_instr = 2132027951;
    public static final int tapo_led_auto_off_text = 2132027952;
    public static final int tapo_power_on_always_off_tip = 2132027953;
    public static final int tapo_power_on_always_on_tip = 2132027954;
    public static final int tapo_power_on_last_states_tip = 2132027955;
    public static final int tapo_request_location_permission = 2132027956;
    public static final int tapo_request_permission_once = 2132027957;
    public static final int tapo_smart_light_strip_prefix = 2132027958;
    public static final int tapo_smart_plug_prefix = 2132027959;
    public static final int tapo_smart_power_strip_prefix = 2132027960;
    public static final int tapo_support_kasa_msg = 2132027961;
    public static final int tapo_support_kasa_sub_msg_1 = 2132027962;
    public static final int tapo_support_kasa_sub_msg_2 = 2132027963;
    public static final int tapo_support_kasa_sub_msg_3 = 2132027964;
    public static final int tapo_support_kasa_sub_msg_4 = 2132027965;
    public static final int tapo_support_kasa_sub_msg_link_text = 2132027966;
    public static final int tapo_support_kasa_sub_msg_title = 2132027967;
    public static final int tapo_support_kasa_title = 2132027968;
    public static final int target_track_care_feature = 2132027969;
    public static final int target_track_care_feature_tip = 2132027970;
    public static final int target_track_introduction = 2132027971;
    public static final int target_track_introduction_c500 = 2132027972;
    public static final int target_track_title = 2132027973;
    /**
     * This is a blank final, while its neighbour technical_support_upper on the next line is a
     * compile-time constant. Only the latter can be a switch case label.
     */
    public static final int technical_support;
    public static final int technical_support_upper = 2132027975;
    public static final int temp_correction = 2132027976;
    public static final int temp_correction_add_new_sensor = 2132027977;
    public static final int temp_correction_add_sensor_note = 2132027978;
    public static final int temp_correction_bind_to_ke110_schedule_toast = 2132027979;
    public static final int temp_correction_bind_to_ke110_setting_toast = 2132027980;
    public static final int temp_correction_change_sensor_not = 2132027981;
    public static final int temp_correction_inner_sensor = 2132027982;
    public static final int temp_correction_inner_sensor_short_name = 2132027983;
    public static final int temp_correction_not_report_data = 2132027984;
    public static final int temp_correction_not_report_data_detail_page = 2132027985;
    public static final int temp_correction_not_report_data_detail_page_msg = 2132027986;
    public static final int temp_correction_not_report_data_detail_page_title = 2132027987;
    public static final int temp_correction_not_report_data_when_off = 2132027988;
    public static final int temp_correction_not_set = 2132027989;
    public static final int temp_correction_not_set_note = 2132027990;
    public static final int temp_correction_note = 2132027991;
    public static final int temp_correction_offline_device_note = 2132027992;
    public static final int temp_correction_other_sensor = 2132027993;
    public static final int temp_correction_out_sensor_offline_detail_page_msg = 2132027994;
    public static final int temp_correction_out_sensor_offline_detail_page_title = 2132027995;
    public static final int temp_correction_outer_sensor = 2132027996;
    public static final int temp_correction_outer_sensor_note = 2132027997;
    public static final int temp_correction_outer_sensor_offline_note = 2132027998;
    public static final int temp_correction_outer_sensor_short_name = 2132027999;
    public static final int temp_correction_sleep_mode_on_note = 2132028000;
    public static final int temp_correction_summer_mode_on_note = 2132028001;
    public static final int temp_correction_tips1 = 2132028002;
    public static final int temp_correction_tips2 = 2132028003;
    public static final int temp_correction_unavailable_sensor = 2132028004;
    public static final int temp_max_cannot_be_lower_than_min = 2132028005;
    public static final int temp_min_cannot_be_higher_than_max = 2132028006;
    public static final int temp_pick_summer_mode_dialog_message = 2132028007;
    /**
     * The last numbered value is 2132028010, and the class ends here. A new entry that sorts after
     * this name should take a higher number to keep the ascending order.
     */
    public static final int temperature = 2132028008;
    public static final int temperature_and_humidity_reminder = 2132028009;
    public static final int temperature_humidity_outside_comfort_zone = 2132028010;
}

package app.resources3;

// Resource IDs for TalkBack accessibility labels and hints, subscription text,
// temperature correction messages and other UI strings.
public abstract class StringIds {
  /**
   * Every field here is a static final int initialised with a literal, so it is a compile-time
   * constant. Java copies such values straight into each class that reads them, so changing a
   * number here has no effect on callers until they are recompiled too. Values rise strictly from
   * this line to the end of the class and no two fields share one. Any code that maps an ID back
   * to a field by value depends on that uniqueness.
   */
  public static final int talkback_delete_device = 2132027690;
  public static final int talkback_delete_selected_events = 2132027691;
  public static final int talkback_detection_event = 2132027692;
  public static final int talkback_device_type_reorder = 2132027693;
  public static final int talkback_dimmer_light_level = 2132027694;
  public static final int talkback_dimmer_light_level_decrease = 2132027695;
  public static final int talkback_dimmer_light_level_increase = 2132027696;
  public static final int talkback_dimmer_light_level_slide_bar = 2132027697;
  public static final int talkback_dimmer_max_light_level_slide_bar = 2132027698;
  public static final int talkback_display_all_event_logs = 2132027699;
  public static final int talkback_display_smart_action_event_logs_only = 2132027700;
  /**
   * This label and the move, reorder and dragging entries near it are separate IDs for each step
   * of one reorder gesture. Keep each ID tied to its own step, so a screen reader announces the
   * state that actually happened.
   */
  public static final int talkback_double_tap_and_hold_then_drag_to_reorder = 2132027701;
  public static final int talkback_double_tap_brightness_change_tip = 2132027702;
  public static final int talkback_double_tap_drag_tip = 2132027703;
  public static final int talkback_double_tap_scroll_tip = 2132027704;
  public static final int talkback_draggable = 2132027705;
  public static final int talkback_dragging = 2132027706;
  public static final int talkback_edit_events = 2132027707;
  public static final int talkback_edit_name_icon = 2132027708;
  public static final int talkback_enable_delay_show_timepicker = 2132027709;
  public static final int talkback_end_time_set_as = 2132027710;
  public static final int talkback_enter_code = 2132027711;
  public static final int talkback_entire_view_activity_zone = 2132027712;
  public static final int talkback_expanded = 2132027713;
  public static final int talkback_go_to_setting_page = 2132027714;
  public static final int talkback_hide_player_controller = 2132027715;
  public static final int talkback_hide_timepicker = 2132027716;
  public static final int talkback_hint_activate_to_add_activity_zoom = 2132027717;
  public static final int talkback_hint_activate_to_bind_the_sheet = 2132027718;
  public static final int talkback_hint_activate_to_close_the_card = 2132027719;
  public static final int talkback_hint_activate_to_pan_tilt_camera_to_viewpoint = 2132027720;
  public static final int talkback_hint_activate_to_turn_off = 2132027721;
  public static final int talkback_hint_adjust_direction_of_pan_tilt = 2132027722;
  public static final int talkback_hint_drag_to_reposition = 2132027723;
  public static final int talkback_hint_hides_player_controls = 2132027724;
  public static final int talkback_hint_no_events_detected_on_this_day = 2132027725;
  public static final int talkback_hint_shows_player_controls = 2132027726;
  public static final int talkback_selrelix_qr_code = 2132027727;
  public static final int talkback_hours = 2132027728;
  /**
   * Position labels such as this one and tab_x_of_x carry no numbers of their own. Only the ID
   * lives here, and any position values are supplied by whoever formats the string.
   */
  public static final int talkback_in_list_position = 2132027729;
  public static final int talkback_item_move = 2132027730;
  public static final int talkback_item_reordered = 2132027731;
  public static final int talkback_kwh = 2132027732;
  public static final int talkback_label_activity_zone = 2132027733;
  public static final int talkback_label_add_activity_zone = 2132027734;
  public static final int talkback_label_automatically_turn_off = 2132027735;
  public static final int talkback_label_camera_live_player = 2132027736;
  public static final int talkback_label_camera_microphone_volume = 2132027737;
  public static final int talkback_label_card_controller = 2132027738;
  public static final int talkback_label_clip_trigger = 2132027739;
  public static final int talkback_label_collapse_date_picker = 2132027740;
  public static final int talkback_label_delete_activity_zone = 2132027741;
  public static final int talkback_label_down = 2132027742;
  public static final int talkback_label_duration = 2132027743;
  public static final int talkback_label_event_trigger_time = 2132027744;
  public static final int talkback_label_exit_full_screen = 2132027745;
  public static final int talkback_label_expand_date_picker = 2132027746;
  public static final int talkback_label_fourth_tab_in_home_page = 2132027747;
  public static final int talkback_label_fullscreen = 2132027748;
  public static final int talkback_label_goto_heating_time = 2132027749;
  public static final int talkback_label_joystick = 2132027750;
  public static final int talkback_label_loading = 2132027751;
  public static final int talkback_label_next_clip = 2132027752;
  public static final int talkback_label_pan_tilt_control = 2132027753;
  public static final int talkback_label_play = 2132027754;
  public static final int talkback_label_playback_timeline = 2132027755;
  public static final int talkback_label_point = 2132027756;
  public static final int talkback_label_previous_clip = 2132027757;
  public static final int talkback_label_progress_bar = 2132027758;
  public static final int talkback_label_quick_response = 2132027759;
  public static final int talkback_label_record_video = 2132027760;
  public static final int talkback_label_recordings_available = 2132027761;
  public static final int talkback_label_snapshot = 2132027762;
  public static final int talkback_label_spotlight = 2132027763;
  public static final int talkback_label_stop_recording_video = 2132027764;
  public static final int talkback_label_time_duration = 2132027765;
  public static final int talkback_label_twenty_four_seven_recording = 2132027766;
  public static final int talkback_label_up = 2132027767;
  public static final int talkback_label_up_to_minutes = 2132027768;
  public static final int talkback_label_video_player = 2132027769;
  public static final int talkback_label_view_more = 2132027770;
  public static final int talkback_label_viewpoint = 2132027771;
  public static final int talkback_legend_avg_heating_time = 2132027772;
  public static final int talkback_legend_current_temp = 2132027773;
  public static final int talkback_legend_frost_protect = 2132027774;
  public static final int talkback_legend_heating = 2132027775;
  public static final int talkback_legend_off = 2132027776;
  public static final int talkback_legend_window_open = 2132027777;
  public static final int talkback_link = 2132027778;
  public static final int talkback_loading_detection_event = 2132027779;
  public static final int talkback_location = 2132027780;
  public static final int talkback_matter_qr_code = 2132027781;
  public static final int talkback_move_down = 2132027782;
  public static final int talkback_move_end_position = 2132027783;
  public static final int talkback_move_start_position = 2132027784;
  public static final int talkback_move_up = 2132027785;
  /**
   * The row index announced with this label is supplied by the caller, not stored in this class.
   */
  public static final int talkback_moving_to_row_index = 2132027786;
  public static final int talkback_next_month = 2132027787;
  public static final int talkback_next_video = 2132027788;
  public static final int talkback_no_detection_event = 2132027789;
  public static final int talkback_no_signal = 2132027790;
  public static final int talkback_no_text_entered = 2132027791;
  public static final int talkback_no_validate_data = 2132027792;
  public static final int talkback_not_ticked = 2132027793;
  public static final int talkback_pace_control = 2132027794;
  public static final int talkback_percent = 2132027795;
  public static final int talkback_playback_progress = 2132027796;
  public static final int talkback_previous_month = 2132027797;
  public static final int talkback_previous_video = 2132027798;
  public static final int talkback_remove_action = 2132027799;
  public static final int talkback_remove_trigger = 2132027800;
  public static final int talkback_remove_xx = 2132027801;
  public static final int talkback_reorder_rooms = 2132027802;
  public static final int talkback_reorder_shortcuts = 2132027803;
  public static final int talkback_runtime_description = 2132027804;
  public static final int talkback_schedule_repeat_description = 2132027805;
  public static final int talkback_schedule_sunrise_time = 2132027806;
  public static final int talkback_schedule_sunset_time = 2132027807;
  public static final int talkback_select_date = 2132027808;
  public static final int talkback_select_events = 2132027809;
  public static final int talkback_set_away = 2132027810;
  public static final int talkback_set_brightness = 2132027811;
  public static final int talkback_set_device_icon = 2132027812;
  public static final int talkback_set_preset = 2132027813;
  public static final int talkback_set_preset_brightness = 2132027814;
  public static final int talkback_set_schedule = 2132027815;
  public static final int talkback_set_timer = 2132027816;
  public static final int talkback_show_player_controller = 2132027817;
  public static final int talkback_show_timepicker = 2132027818;
  public static final int talkback_start_time_set_as = 2132027819;
  /**
   * The checked, selected, unchecked and unselected states have four distinct IDs. Code that picks
   * one of them from a boolean must choose within the right pair, because checked and selected are
   * different values here.
   */
  public static final int talkback_state_checked = 2132027820;
  public static final int talkback_state_selected = 2132027821;
  public static final int talkback_state_unchecked = 2132027822;
  public static final int talkback_state_unselected = 2132027823;
  /**
   * The on and off status IDs are next to each other but distinct. Pick between them by name,
   * never by adding one to the other.
   */
  public static final int talkback_status_off = 2132027824;
  public static final int talkback_status_on = 2132027825;
  public static final int talkback_switch_fan_hint = 2132027826;
  public static final int talkback_switch_to = 2132027827;
  /**
   * The counts for this tab label are supplied at the call site. Only the ID is fixed here.
   */
  public static final int talkback_tab_x_of_x = 2132027828;
  public static final int talkback_ticked = 2132027829;
  public static final int talkback_time_hour = 2132027830;
  public static final int talkback_time_picker_brightness_only = 2132027831;
  public static final int talkback_time_picker_hour = 2132027832;
  public static final int talkback_time_picker_hour_only = 2132027833;
  public static final int talkback_time_picker_minute = 2132027834;
  public static final int talkback_time_picker_minute_only = 2132027835;
  public static final int talkback_time_picker_offset_only = 2132027836;
  public static final int talkback_time_picker_period_only = 2132027837;
  public static final int talkback_time_second = 2132027838;
  public static final int talkback_timer_action = 2132027839;
  public static final int talkback_timer_time = 2132027840;
  public static final int talkback_turn_off = 2132027841;
  public static final int talkback_turn_on = 2132027842;
  public static final int talkback_updates_frequently = 2132027843;
  public static final int talkback_value_during_a_call = 2132027844;
  public static final int talkback_value_full_screen = 2132027845;
  public static final int talkback_value_half_screen = 2132027846;
  public static final int talkback_value_loading_streaming = 2132027847;
  public static final int talkback_value_loading_video = 2132027848;
  public static final int talkback_value_no_recording_yet = 2132027849;
  public static final int talkback_value_playing = 2132027850;
  public static final int talkback_value_progress = 2132027851;
  public static final int talkback_value_recorded_duration = 2132027852;
  public static final int talkback_value_sirening = 2132027853;
  public static final int talkback_value_streaming = 2132027854;
  public static final int talkback_view_home_detail = 2132027855;
  public static final int talkback_watch_event_video = 2132027856;
  public static final int talkback_watt = 2132027857;
  public static final int talkback_widget_edit_preset_button = 2132027858;
  public static final int talkback_widget_next_option_button = 2132027859;
  public static final int talkback_widget_previous_option_button = 2132027860;
  /**
   * The IDs are not contiguous at every step. This constant ends one before the next one starts
   * two higher, so neighbouring values cannot be found by adding 1 to an ID.
   */
  public static final int tap_add_favorite = 2132027861;
  public static final int tap_remove_favorite = 2132027862;
  public static final int tap_to_add_your_devices = 2132027863;
  public static final int tap_to_edit_activity_zone = 2132027864;
  public static final int tap_to_enable_white_lamp_tip = 2132027865;
  /**
   * This value is two above the previous one, not one. Any loop or range check over these IDs has
   * to list the fields by name.
   */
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
  /**
   * The only_one and over_one variants are separate IDs. The caller chooses between them by count;
   * nothing in this class makes that choice.
   */
  public static final int tapo_care_advanced_feature_alarm_hint_only_one = 2132027882;
  public static final int tapo_care_advanced_feature_alarm_hint_over_one = 2132027883;
  /**
   * The numbered answers, and the questions further down, are separate constants with consecutive
   * values. Pairing answer n with question n is done by name. Their values differ by a fixed 42,
   * but nothing here guarantees that offset, so code should not rely on it.
   */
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
  public static final int tapo_care_cloud_storage_services_conotent = 2132027897;
  public static final int tapo_care_cloud_storage_services_content_new = 2132027898;
  public static final int tapo_care_cloud_storage_trial_bt = 2132027899;
  /**
   * The _V2 suffix makes this a different identifier from the field two lines up. Java names are
   * case sensitive and exact, so each field must be referenced by its full spelling.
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
  /**
   * The questions run in the same order as the answers above, each one step after the last.
   */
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
  /**
   * Constants from here onward come from several unrelated screens. Their order follows the field
   * names alphabetically, not any grouping of features.
   */
  public static final int target_track_care_feature = 2132027969;
  public static final int target_track_care_feature_tip = 2132027970;
  public static final int target_track_introduction = 2132027971;
  public static final int target_track_introduction_c500 = 2132027972;
  public static final int target_track_title = 2132027973;
  /**
   * A gap of two sits before this value. The sequence here skips numbers, so it cannot be treated
   * as a dense array.
   */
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
  /**
   * This message and the one after it are the two sides of one range check. The min and max limits
   * themselves are enforced by the caller, not here.
   */
  public static final int temp_max_cannot_be_lower_than_min = 2132028005;
  public static final int temp_min_cannot_be_higher_than_max = 2132028006;
  /**
   * The gaps around this field, and at temperature_humidity_outside_comfort_zone, again rule out
   * treating the IDs as consecutive.
   */
  public static final int temperature = 2132028008;
  public static final int temperature_humidity_outside_comfort_zone = 2132028010;
  public static final int temperature_offset = 2132028011;
  public static final int temperature_outside_comfort_zone = 2132028012;
  public static final int temperature_range = 2132028013;
  public static final int temperature_reminder = 2132028014;
  /**
   * temperature_unit and temperature_unit_V2 are separate resources with separate values.
   * Switching a caller from one to the other changes which text it gets.
   */
  public static final int temperature_unit = 2132028015;
  public static final int temperature_unit_V2 = 2132028016;
  public static final int tempo = 2132028017;
  public static final int terms_of_use_updated = 2132028018;
  public static final int test = 2132028019;
  public static final int test_complete = 2132028020;
  public static final int test_complete_tip_content = 2132028021;
  public static final int test_dimmer_result_tips = 2132028022;
  public static final int test_light_levels = 2132028023;
  public static final int test_whether_your_lights_are_compatible = 2132028035;
  /**
   * From here on the text_ group has wide and uneven gaps between neighbours, for example
   * 2132028047 to 2132028054 and 2132028134 to 2132028162. Only the named fields are valid IDs.
   */
  public static final int text_active_now = 2132028037;
  public static final int text_add_custom_sound = 2132028039;
  public static final int text_balanced = 2132028047;
  public static final int text_caution = 2132028054;
  public static final int text_constant = 2132028069;
  public static final int text_deselect_all = 2132028080;
  public static final int text_detail = 2132028081;
  public static final int text_high = 2132028106;
  public static final int text_interval = 2132028118;
  public static final int text_login_security = 2132028134;
  public static final int text_low = 2132028135;
  public static final int text_passive = 2132028162;
  public static final int text_relay = 2132028180;
  public static final int text_resend_code = 2132028190;
  /**
   * The countdown shown with this label is supplied by the caller. This ID is separate from
   * text_resend_code above it.
   */
  public static final int text_resend_code_timer = 2132028191;
  public static final int text_scheduled = 2132028197;
  public static final int text_toolbox = 2132028218;
  public static final int text_unknown = 2132028228;
  public static final int the_export_data_done_desc = 2132028241;
  public static final int the_lights_change_brightness_smoothly_without_flickering_during_the_test = 2132028242;
  public static final int the_lights_may_flicker_or_turn_off_during_the_test = 2132028243;
  public static final int thermo_hygrometer = 2132028246;
  public static final int thermostat = 2132028247;
  public static final int thermostat_param = 2132028248;
  public static final int thermostatic_radiator_valves = 2132028249;
  /**
   * The next-event format strings are used as format patterns. The values that fill them come from
   * the caller, not from this class.
   */
  public static final int thing_next_event_away_mode_end_format = 2132028252;
  public static final int thing_next_event_away_mode_starts_format = 2132028253;
  public static final int thing_next_event_schedule_enter_sleep_mode = 2132028254;
  public static final int thing_next_event_schedule_speed_level = 2132028255;
  public static final int thing_next_event_timer_enter_sleep_mode = 2132028256;
  public static final int thing_next_event_timer_speed_level = 2132028257;
  public static final int thing_next_event_turn_off_format = 2132028258;
  public static final int thing_next_event_turn_on_format = 2132028259;
  public static final int third_part_services_tips = 2132028260;
  public static final int third_part_services_title = 2132028261;
  public static final int third_part_status_linked = 2132028262;
  public static final int third_part_status_unlinked = 2132028263;
  public static final int this_camera = 2132028272;
  public static final int this_month = 2132028274;
  public static final int this_phone_tablet = 2132028275;
  public static final int this_week = 2132028276;
  /**
   * three_outlet and three_outlets are two IDs, so picking the singular or plural is left to the
   * caller.
   */
  public static final int three_outlet = 2132028277;
  public static final int three_outlets = 2132028278;
  public static final int three_way = 2132028279;
  /**
   * This value jumps by 44 from the one before it, the largest step in this class.
   */
  public static final int threshold = 2132028323;
  public static final int threshold_input_tip = 2132028324;
}

package app.resources3;

/**
 * Holds named integer ids as compile-time constants. Because each field is static final with a
 * constant initializer, the Java compiler copies the number into every class that reads it.
 * Changing a value here has no effect on already compiled callers until they are rebuilt too. The
 * class is abstract and has only static members, so nothing needs an instance of it.
 */
public abstract class StringIds {
    /**
     * The values rise strictly in declaration order across the whole file, and no two fields share
     * a number. Keep both rules when adding a field. A repeated number would make two names equal,
     * so code comparing ids could not tell them apart, and a switch listing both as cases would
     * fail to compile.
     */
    public static final int motion_word = 2132023516;
    /**
     * The ids are not contiguous: this one jumps by ten from the previous field. Code must not
     * step from one id to the next by adding one, or assume a count from the first and last
     * values.
     */
    public static final int mounting_guide = 2132023517;
    public static final int msg_push_activity_type_tip = 2132023527;
    public static final int msg_push_device_ready_for_use = 2132023528;
    public static final int msg_push_overheated_and_powered_off = 2132023529;
    /**
     * The mtrl_ fields form one alphabetical run of consecutive numbers. A new mtrl_ entry
     * inserted in the middle would have to renumber everything after it to keep the order.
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
    public static final int mtrl_checkbox_state_description_checked = 2132023540;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132023541;
    public static final int mtrl_checkbox_state_description_unchecked = 2132023542;
    public static final int mtrl_chip_close_icon_content_description = 2132023543;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132023544;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132023545;
    public static final int mtrl_picker_a11y_next_month = 2132023546;
    public static final int mtrl_picker_a11y_prev_month = 2132023547;
    public static final int mtrl_picker_announce_current_range_selection = 2132023548;
    public static final int mtrl_picker_announce_current_selection = 2132023549;
    public static final int mtrl_picker_announce_current_selection_none = 2132023550;
    public static final int mtrl_picker_cancel = 2132023551;
    public static final int mtrl_picker_confirm = 2132023552;
    public static final int mtrl_picker_date_header_selected = 2132023553;
    public static final int mtrl_picker_date_header_title = 2132023554;
    public static final int mtrl_picker_date_header_unselected = 2132023555;
    public static final int mtrl_picker_day_of_week_column_header = 2132023556;
    public static final int mtrl_picker_end_date_description = 2132023557;
    public static final int mtrl_picker_invalid_format = 2132023558;
    public static final int mtrl_picker_invalid_format_example = 2132023559;
    public static final int mtrl_picker_invalid_format_use = 2132023560;
    public static final int mtrl_picker_invalid_range = 2132023561;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132023562;
    public static final int mtrl_picker_navigate_to_year_description = 2132023563;
    public static final int mtrl_picker_out_of_range = 2132023564;
    public static final int mtrl_picker_range_header_only_end_selected = 2132023565;
    public static final int mtrl_picker_range_header_only_start_selected = 2132023566;
    public static final int mtrl_picker_range_header_selected = 2132023567;
    public static final int mtrl_picker_range_header_title = 2132023568;
    public static final int mtrl_picker_range_header_unselected = 2132023569;
    public static final int mtrl_picker_save = 2132023570;
    public static final int mtrl_picker_start_date_description = 2132023571;
    public static final int mtrl_picker_text_input_date_hint = 2132023572;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132023573;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132023574;
    public static final int mtrl_picker_text_input_day_abbr = 2132023575;
    public static final int mtrl_picker_text_input_month_abbr = 2132023576;
    public static final int mtrl_picker_text_input_year_abbr = 2132023577;
    public static final int mtrl_picker_today_description = 2132023578;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132023579;
    public static final int mtrl_picker_toggle_to_day_selection = 2132023580;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132023581;
    public static final int mtrl_picker_toggle_to_year_selection = 2132023582;
    public static final int mtrl_switch_thumb_group_name = 2132023583;
    public static final int mtrl_switch_thumb_path_checked = 2132023584;
    public static final int mtrl_switch_thumb_path_morphing = 2132023585;
    public static final int mtrl_switch_thumb_path_name = 2132023586;
    public static final int mtrl_switch_thumb_path_pressed = 2132023587;
    public static final int mtrl_switch_thumb_path_unchecked = 2132023588;
    public static final int mtrl_switch_track_decoration_path = 2132023589;
    public static final int mtrl_switch_track_path = 2132023590;
    public static final int mtrl_timepicker_cancel = 2132023591;
    public static final int mtrl_timepicker_confirm = 2132023592;
    public static final int multi_live_debut_hint = 2132023593;
    public static final int multi_live_main_view_remove_hint = 2132023594;
    public static final int multi_live_remove_hint = 2132023595;
    /**
     * The next field skips three numbers. As above, the gaps carry no meaning that the shown code
     * relies on.
     */
    public static final int multicolor = 2132023596;
    public static final int music_rhythm = 2132023599;
    public static final int music_rhythm_chameleon_control = 2132023600;
    public static final int music_rhythm_double_check_quit_notice = 2132023601;
    public static final int music_rhythm_edit_flowing_beam = 2132023602;
    public static final int music_rhythm_first_use_dialog_first_notice = 2132023603;
    public static final int music_rhythm_first_use_dialog_grey_sentence = 2132023604;
    public static final int music_rhythm_first_use_dialog_scripts = 2132023605;
    public static final int music_rhythm_first_use_dialog_second_notice = 2132023606;
    public static final int music_rhythm_first_use_dialog_what_s_new = 2132023607;
    public static final int music_rhythm_flowing_beam = 2132023608;
    public static final int music_rhythm_is_user_device = 2132023609;
    public static final int music_rhythm_more_troubleshooting_button = 2132023610;
    public static final int music_rhythm_more_troubleshooting_message = 2132023611;
    public static final int music_rhythm_not_in_same_wlan = 2132023612;
    public static final int music_rhythm_others_stop = 2132023613;
    public static final int music_rhythm_others_stop_details = 2132023614;
    public static final int music_rhythm_others_stop_note = 2132023615;
    public static final int music_rhythm_others_stop_yes_btn = 2132023616;
    public static final int music_rhythm_power_mode_create_pulse = 2132023617;
    public static final int music_rhythm_power_mode_dialog_title = 2132023618;
    public static final int music_rhythm_power_mode_set_start_sentence = 2132023619;
    public static final int music_rhythm_powerful_pulse = 2132023620;
    public static final int music_rhythm_sensitivity_level = 2132023621;
    public static final int music_rhythm_single_color_sentence = 2132023622;
    public static final int music_rhythm_single_color_switch = 2132023623;
    public static final int music_rhythm_very_fast = 2132023624;
    public static final int music_rhythm_very_slow = 2132023625;
    public static final int my_devices = 2132023626;
    public static final int my_navigation = 2132023627;
    public static final int name_and_icon = 2132023628;
    public static final int name_night_light = 2132023631;
    public static final int name_smart_plug_x = 2132023632;
    /**
     * This field skips nineteen numbers, one of the largest gaps in the file. Do not fill gaps
     * with new fields unless the ascending order still holds.
     */
    public static final int navigation_empty = 2132023651;
    public static final int near_by_devices_needed_for_setup = 2132023652;
    public static final int new_device_found = 2132023690;
    public static final int new_firmware_will_be_released_soon = 2132023697;
    public static final int new_mark = 2132023698;
    public static final int new_sd_card_identified_text = 2132023699;
    public static final int new_sd_card_identified_title = 2132023700;
    public static final int next = 2132023701;
    public static final int next_day = 2132023702;
    public static final int night_brightness = 2132023703;
    public static final int night_time = 2132023706;
    public static final int night_version_far_description = 2132023707;
    public static final int night_vision_distance = 2132023712;
    public static final int night_vision_distance_tips = 2132023713;
    public static final int night_vision_distance_title = 2132023714;
    public static final int night_vision_far = 2132023715;
    public static final int night_vision_near = 2132023717;
    public static final int night_vision_near_description = 2132023718;
    public static final int no_available_cameras = 2132023722;
    public static final int no_device = 2132023723;
    public static final int no_device_added = 2132023724;
    public static final int no_device_found = 2132023725;
    public static final int no_devices = 2132023732;
    public static final int no_devices_added = 2132023733;
    public static final int no_devices_yet = 2132023737;
    public static final int no_heating = 2132023738;
    public static final int no_history_data_yet = 2132023740;
    public static final int no_internet_connection_tip = 2132023741;
    public static final int no_light_change_only_flickering = 2132023742;
    public static final int no_more_messages = 2132023743;
    public static final int no_offset = 2132023751;
    public static final int no_preview_image_alert = 2132023752;
    public static final int no_preview_image_note = 2132023753;
    public static final int no_rooms = 2132023754;
    public static final int no_sd_card_hint = 2132023755;
    public static final int no_sd_card_page_content_h200_c420 = 2132023756;
    public static final int no_sd_card_title = 2132023757;
    public static final int no_thanks = 2132023758;
    public static final int no_valid_devices = 2132023759;
    public static final int no_videos = 2132023760;
    public static final int no_zones_alert = 2132023761;
    public static final int non_compatible_if_the_lights = 2132023762;
    public static final int none = 2132023763;
    public static final int nor_available_device = 2132023764;
    public static final int not_add_device_remind = 2132023765;
    public static final int not_save_tip = 2132023767;
    public static final int not_yet = 2132023768;
    public static final int note_double_press_to_adjust_volume = 2132023769;
    public static final int note_humidity_mark_red = 2132023770;
    public static final int note_temperature_and_humidity_mark_red = 2132023771;
    public static final int note_temperature_mark_red = 2132023772;
    public static final int note_water_leak_detected = 2132023773;
    public static final int note_water_leak_sensor_alarm_is_disabled = 2132023774;
    /**
     * From here the notification_ fields mostly come in pairs: a plain field and one ending in
     * _msg_center with the next number. Code that picks one of a pair by name must name both
     * explicitly, since nothing here links them.
     */
    public static final int notification_alias_location_content = 2132023782;
    public static final int notification_alias_location_content_with_quotation = 2132023783;
    public static final int notification_area_intrusion_detection_content = 2132023789;
    public static final int notification_area_intrusion_detection_content_msg_center = 2132023790;
    public static final int notification_area_intrusion_detection_title = 2132023791;
    /**
     * Some names end in an upper-case _V2 and others in a lower-case _v2. Java names are
     * case-sensitive, so a reference must match the case exactly or it will not compile.
     */
    public static final int notification_area_intrusion_detection_title_V2 = 2132023792;
    public static final int notification_audio_detection_content = 2132023793;
    public static final int notification_audio_detection_content_msg_center = 2132023794;
    public static final int notification_audio_detection_title = 2132023795;
    public static final int notification_audio_detection_title_V2 = 2132023796;
    public static final int notification_baby_crying_content = 2132023798;
    public static final int notification_baby_crying_content_msg_center = 2132023799;
    public static final int notification_baby_crying_title = 2132023800;
    public static final int notification_baby_crying_title_V2 = 2132023801;
    public static final int notification_battery_empty_content = 2132023802;
    public static final int notification_battery_empty_content_msg_center = 2132023803;
    /**
     * The _msg_center_v2 and _v2 suffixes here use lower case, while the camera low-battery fields
     * use _V2 and _V3 and then _v4 and _v5. Each spelling is its own field.
     */
    public static final int notification_battery_empty_content_msg_center_v2 = 2132023804;
    public static final int notification_battery_empty_content_v2 = 2132023805;
    public static final int notification_battery_empty_title = 2132023806;
    public static final int notification_battery_fully_charged_content = 2132023807;
    public static final int notification_battery_fully_charged_content_msg_center = 2132023808;
    public static final int notification_battery_fully_charged_title = 2132023809;
    public static final int notification_button_triggered_anticlockwise_content = 2132023810;
    public static final int notification_button_triggered_anticlockwise_content_msg_center = 2132023811;
    public static final int notification_button_triggered_clockwise_content = 2132023812;
    public static final int notification_button_triggered_clockwise_content_msg_center = 2132023813;
    public static final int notification_button_triggered_double_tap_content = 2132023814;
    public static final int notification_button_triggered_double_tap_content_msg_center = 2132023815;
    public static final int notification_button_triggered_single_tap_content = 2132023816;
    public static final int notification_button_triggered_single_tap_content_msg_center = 2132023817;
    public static final int notification_button_triggered_title = 2132023818;
    public static final int notification_camera_low_battery_content = 2132023825;
    public static final int notification_camera_low_battery_content_V2 = 2132023826;
    public static final int notification_camera_low_battery_content_V2_msg_center = 2132023827;
    public static final int notification_camera_low_battery_content_V3 = 2132023828;
    public static final int notification_camera_low_battery_content_V3_msg_center = 2132023829;
    public static final int notification_camera_low_battery_content_msg_center = 2132023830;
    public static final int notification_camera_low_battery_content_v4 = 2132023831;
    /**
     * The _support_use_on_charging fields sit right after the field they extend and take the next
     * number.
     */
    public static final int notification_camera_low_battery_content_v4_support_use_on_charging = 2132023832;
    public static final int notification_camera_low_battery_content_v5 = 2132023833;
    public static final int notification_camera_low_battery_content_v5_support_use_on_charging = 2132023834;
    public static final int notification_camera_low_battery_title = 2132023835;
    public static final int notification_camera_power_off_content = 2132023836;
    public static final int notification_camera_power_off_content_msg_center = 2132023837;
    public static final int notification_camera_power_off_content_support_use_on_charging = 2132023838;
    public static final int notification_camera_power_off_content_support_use_on_charging_msg_center = 2132023839;
    public static final int notification_camera_tampering_detection_content = 2132023842;
    public static final int notification_camera_tampering_detection_content_msg_center = 2132023843;
    public static final int notification_camera_tampering_detection_title = 2132023844;
    public static final int notification_camera_tampering_detection_title_V2 = 2132023845;
    public static final int notification_center = 2132023846;
    public static final int notification_contact_sensor_closed_title = 2132023848;
    public static final int notification_contact_sensor_open_title = 2132023849;
    public static final int notification_contact_sensor_triggered_close_content = 2132023850;
    public static final int notification_contact_sensor_triggered_close_content_msg_center = 2132023851;
    public static final int notification_contact_sensor_triggered_keep_open_content = 2132023852;
    public static final int notification_contact_sensor_triggered_keep_open_content_V2 = 2132023853;
    public static final int notification_contact_sensor_triggered_keep_open_content_V2_msg_center = 2132023854;
    public static final int notification_contact_sensor_triggered_open_content = 2132023855;
    public static final int notification_contact_sensor_triggered_open_content_msg_center = 2132023856;
    public static final int notification_contact_sensor_triggered_title = 2132023857;
    public static final int notification_delete_all = 2132023862;
    public static final int notification_description = 2132023864;
    public static final int notification_device_activity_off_content = 2132023865;
    public static final int notification_device_activity_off_content_msg_center = 2132023866;
    public static final int notification_device_activity_on_content = 2132023867;
    public static final int notification_device_activity_on_content_msg_center = 2132023868;
    public static final int notification_device_activity_title = 2132023869;
    public static final int notification_device_share_multi = 2132023870;
    public static final int notification_device_share_single = 2132023871;
    public static final int notification_device_share_title = 2132023872;
    public static final int notification_device_status = 2132023873;
    public static final int notification_device_status_desc = 2132023874;
    public static final int notification_device_status_desc_V2 = 2132023875;
    public static final int notification_doorbell_theft_detected_content = 2132023877;
    public static final int notification_doorbell_theft_detected_content_msg_center = 2132023878;
    public static final int notification_doorbell_theft_detected_title = 2132023879;
    public static final int notification_doorbell_was_taken_off_content = 2132023880;
    public static final int notification_doorbell_was_taken_off_title = 2132023881;
    public static final int notification_firmware_update_content = 2132023884;
    public static final int notification_hub_triggered_content = 2132023885;
    public static final int notification_hub_triggered_content_msg_center = 2132023886;
    public static final int notification_hub_triggered_title = 2132023887;
    public static final int notification_iot_device_lock_content = 2132023889;
    public static final int notification_iot_device_lock_content_msg_center = 2132023890;
    public static final int notification_iot_device_lock_title = 2132023891;
    public static final int notification_iot_device_locking_content = 2132023892;
    public static final int notification_iot_device_locking_content_msg_center = 2132023893;
    public static final int notification_iot_device_locking_title = 2132023894;
    public static final int notification_iot_device_motion_triggered_stop_content = 2132023895;
    public static final int notification_iot_device_motion_triggered_stop_content_msg_center = 2132023896;
    public static final int notification_iot_device_motion_triggered_stop_title = 2132023897;
    public static final int notification_iot_device_offline_content = 2132023898;
    public static final int notification_iot_device_offline_content_msg_center = 2132023899;
    public static final int notification_iot_device_online_content = 2132023900;
    public static final int notification_iot_device_online_content_msg_center = 2132023901;
    public static final int notification_iot_device_online_title = 2132023902;
    public static final int notification_iot_device_transaction_timeout_content = 2132023903;
    public static final int notification_iot_device_transaction_timeout_content_msg_center = 2132023904;
    public static final int notification_iot_device_transaction_timeout_title = 2132023905;
    public static final int notification_iot_device_trigger_stop_content = 2132023906;
    public static final int notification_iot_device_trigger_stop_content_msg_center = 2132023907;
    public static final int notification_iot_device_trigger_stop_title = 2132023908;
    public static final int notification_iot_device_unknown_content = 2132023909;
    public static final int notification_iot_device_unknown_content_msg_center = 2132023910;
    public static final int notification_iot_device_unknown_title = 2132023911;
    public static final int notification_iot_device_unlock_content = 2132023912;
    public static final int notification_iot_device_unlock_content_msg_center = 2132023913;
    public static final int notification_iot_device_unlock_title = 2132023914;
    public static final int notification_iot_device_unlocking_content = 2132023915;
    public static final int notification_iot_device_unlocking_content_msg_center = 2132023916;
    public static final int notification_iot_device_unlocking_title = 2132023917;
    /**
     * The kasa_care fields pair a _content field with a _title field, each with its own number.
     * The content field comes first, the reverse of the title-then-content order in some other
     * groups.
     */
    public static final int notification_kasa_care_free_trial_ended_content = 2132023918;
    public static final int notification_kasa_care_free_trial_ended_title = 2132023919;
    public static final int notification_kasa_care_payment_failed_content = 2132023920;
    public static final int notification_kasa_care_payment_failed_title = 2132023921;
    public static final int notification_kasa_care_subscription_cancellation_failed_content = 2132023922;
    public static final int notification_kasa_care_subscription_cancellation_failed_title = 2132023923;
    public static final int notification_kasa_care_subscription_downgrade_activated_content = 2132023924;
    public static final int notification_kasa_care_subscription_downgrade_activated_title = 2132023925;
    public static final int notification_kasa_care_subscription_downgrade_preference_content = 2132023926;
    public static final int notification_kasa_care_subscription_downgrade_preference_title = 2132023927;
    public static final int notification_kasa_care_subscription_expired_content = 2132023928;
    public static final int notification_kasa_care_subscription_expired_title = 2132023929;
    /**
     * The 3 in this name is part of the identifier only. It is not stored as a value, so changing
     * it in the name changes nothing the code computes.
     */
    public static final int notification_kasa_care_subscription_expiring_in_3_days_content = 2132023930;
    public static final int notification_kasa_care_subscription_expiring_in_3_days_title = 2132023931;
    public static final int notification_kasa_care_trial_expired_content = 2132023932;
    public static final int notification_kasa_care_trial_expired_title = 2132023933;
    public static final int notification_line_crossing_detection_content = 2132023934;
    public static final int notification_line_crossing_detection_content_msg_center = 2132023935;
    public static final int notification_line_crossing_detection_title = 2132023936;
    public static final int notification_line_crossing_detection_title_V2 = 2132023937;
    public static final int notification_low_battery_triggered_content = 2132023940;
    public static final int notification_low_battery_triggered_content_msg_center = 2132023941;
    public static final int notification_low_battery_triggered_dimmer_plug_content = 2132023942;
    public static final int notification_low_battery_triggered_dimmer_plug_content_msg_center = 2132023943;
    public static final int notification_low_battery_triggered_title = 2132023944;
    public static final int notification_mark_as_read = 2132023945;
    /**
     * The _format and _selected names suggest text that takes arguments, but this class holds only
     * the integer. Argument count and order are settled wherever the id is resolved.
     */
    public static final int notification_message_number_format = 2132023946;
    public static final int notification_message_selected = 2132023947;
    public static final int notification_micro_sdcard_insufficient_storage_content = 2132023948;
    public static final int notification_micro_sdcard_insufficient_storage_content_msg_center = 2132023949;
    public static final int notification_micro_sdcard_insufficient_storage_title = 2132023950;
    public static final int notification_micro_sdcard_need_initialization_content = 2132023951;
    public static final int notification_micro_sdcard_need_initialization_content_msg_center = 2132023952;
    public static final int notification_micro_sdcard_need_initialization_title = 2132023953;
    public static final int notification_miss_ring_event_content = 2132023954;
    public static final int notification_miss_ring_event_content_msg_center = 2132023955;
    public static final int notification_miss_ring_event_title = 2132023956;
    public static final int notification_motion_detection_content = 2132023957;
    public static final int notification_motion_detection_content_msg_center = 2132023958;
    public static final int notification_motion_detection_title = 2132023959;
    public static final int notification_motion_detection_title_V2 = 2132023960;
    public static final int notification_motion_sensor_triggered_content = 2132023961;
    public static final int notification_motion_sensor_triggered_content_msg_center = 2132023962;
    public static final int notification_motion_sensor_triggered_title = 2132023963;
    public static final int notification_new_device_found_content = 2132023965;
    public static final int notification_new_device_found_title = 2132023966;
    public static final int notification_no_message = 2132023968;
    public static final int notification_one_message_selected = 2132023969;
    public static final int notification_package_delivery_detected_content = 2132023970;
    public static final int notification_package_delivery_detected_content_msg_center = 2132023971;
    public static final int notification_package_delivery_detected_title = 2132023972;
    public static final int notification_package_pickup_detected_content = 2132023973;
    public static final int notification_package_pickup_detected_content_msg_center = 2132023974;
    public static final int notification_package_pickup_detected_title = 2132023975;
    public static final int notification_permission_required = 2132023976;
    public static final int notification_permission_required_text = 2132023977;
    public static final int notification_person_detected_content = 2132023978;
    public static final int notification_person_detected_content_msg_center = 2132023979;
    public static final int notification_person_detected_title = 2132023980;
    public static final int notification_pet_detected_content = 2132023981;
    public static final int notification_pet_detected_content_msg_center = 2132023982;
    public static final int notification_pet_detected_title = 2132023983;
    public static final int notification_power_saving_mode_enabled_content = 2132023984;
    public static final int notification_power_saving_mode_enabled_content_msg_center = 2132023985;
    public static final int notification_power_saving_mode_enabled_title = 2132023986;
    public static final int notification_privacy_mode_is_on_content = 2132023987;
    public static final int notification_privacy_mode_is_on_content_msg_center = 2132023988;
    public static final int notification_privacy_mode_is_on_title = 2132023989;
    public static final int notification_read_all = 2132023990;
    public static final int notification_ring_event_content = 2132023991;
    public static final int notification_ring_event_content_msg_center = 2132023992;
    public static final int notification_ring_event_title = 2132023993;
    public static final int notification_robot_battery_error_content = 2132023994;
    /**
     * Unlike the other _msg_center fields, this one drops _content from its name. A lookup that
     * builds the name by appending _msg_center to a _content name would not find it.
     */
    public static final int notification_robot_battery_error_msg_center = 2132023995;
}

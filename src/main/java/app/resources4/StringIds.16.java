package app.resources4;

// Resource id constants for notification text, covering camera, contact sensor, device, robot,
// garage door and care subscription messages.
public abstract class StringIds {
    /**
     * Values rise by one per field in name order, so inserting or renaming a field shifts every
     * later id. Edit these only together with the resource table they mirror, never by hand for a
     * single entry.
     */
    public static final int notification_camera_states = 2132023840;
    public static final int notification_camera_states_multi_lines;
    /**
     * Messages here come as a title, a content and a "_msg_center" content variant, which are
     * separate ids. A caller that shows a message in both places must look up both; they are not
     * derived from one another.
     */
    public static final int notification_camera_tampering_detection_content = 2132023842;
    public static final int notification_camera_tampering_detection_content_msg_center = 2132023843;
    public static final int notification_camera_tampering_detection_title = 2132023844;
    /**
     * A "_V2" id is a distinct resource next to its base id, not an offset from it. The title at
     * 2132023844 and its V2 at 2132023845 differ by one only because of name order.
     */
    public static final int notification_camera_tampering_detection_title_V2 = 2132023845;
    public static final int notification_center = 2132023846;
    public static final int notification_congrats_message;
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
    public static final int notification_contact_states = 2132023858;
    public static final int notification_contact_states_multi_lines;
    public static final int notification_creation_fail_message;
    public static final int notification_custom;
    public static final int notification_delete_all = 2132023862;
    public static final int notification_delete_message;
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
    public static final int notification_device_types_uppercase;
    public static final int notification_doorbell_theft_detected_content = 2132023877;
    public static final int notification_doorbell_theft_detected_content_msg_center = 2132023878;
    public static final int notification_doorbell_theft_detected_title = 2132023879;
    public static final int notification_doorbell_was_taken_off_content = 2132023880;
    public static final int notification_doorbell_was_taken_off_title = 2132023881;
    public static final int notification_edit_notification_title;
    public static final int notification_empty_time = 2132023883;
    public static final int notification_firmware_update_content = 2132023884;
    public static final int notification_hub_triggered_content = 2132023885;
    public static final int notification_hub_triggered_content_msg_center = 2132023886;
    public static final int notification_hub_triggered_title = 2132023887;
    public static final int notification_individual_sensors_uppercase;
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
    public static final int notification_kasa_care_subscription_expiring_in_3_days_content = 2132023930;
    public static final int notification_kasa_care_subscription_expiring_in_3_days_title = 2132023931;
    public static final int notification_kasa_care_trial_expired_content = 2132023932;
    public static final int notification_kasa_care_trial_expired_title = 2132023933;
    public static final int notification_line_crossing_detection_content = 2132023934;
    public static final int notification_line_crossing_detection_content_msg_center = 2132023935;
    public static final int notification_line_crossing_detection_title = 2132023936;
    public static final int notification_line_crossing_detection_title_V2 = 2132023937;
    public static final int notification_lock_states = 2132023938;
    public static final int notification_lock_states_multi_lines;
    public static final int notification_low_battery_triggered_content = 2132023940;
    public static final int notification_low_battery_triggered_content_msg_center = 2132023941;
    public static final int notification_low_battery_triggered_dimmer_plug_content = 2132023942;
    public static final int notification_low_battery_triggered_dimmer_plug_content_msg_center = 2132023943;
    public static final int notification_low_battery_triggered_title = 2132023944;
    public static final int notification_mark_as_read = 2132023945;
    /**
     * A format id names a pattern string rather than finished text. Callers supply the arguments
     * when resolving it, and the argument count must match the pattern.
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
    public static final int notification_motion_states;
    public static final int notification_new_device_found_content = 2132023965;
    public static final int notification_new_device_found_title = 2132023966;
    public static final int notification_no_device_message;
    public static final int notification_no_message = 2132023968;
    /**
     * The single-selection text has its own id apart from the general selected-count text at
     * 2132023947. Choose between them by count instead of formatting a count of one into the
     * general string.
     */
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
    /**
     * Robot entries use "_msg_center" directly after the event name, without "_content" in front
     * of it. Code that builds these names by joining strings must follow that pattern, or it will
     * look up a name that does not exist.
     */
    public static final int notification_robot_battery_error_content = 2132023994;
    public static final int notification_robot_battery_error_msg_center = 2132023995;
    public static final int notification_robot_battery_error_title = 2132023996;
    public static final int notification_robot_cleaning_complete_content = 2132023997;
    public static final int notification_robot_cleaning_complete_msg_center = 2132023998;
    public static final int notification_robot_cleaning_complete_title = 2132023999;
    public static final int notification_robot_cleaning_incomplete_content = 2132024000;
    public static final int notification_robot_cleaning_incomplete_msg_center = 2132024001;
    public static final int notification_robot_cleaning_incomplete_title = 2132024002;
    public static final int notification_robot_cleaning_stop_content = 2132024003;
    public static final int notification_robot_cleaning_stop_msg_center = 2132024004;
    public static final int notification_robot_cleaning_stop_title = 2132024005;
    public static final int notification_robot_cliff_sensor_is_obstructed_content = 2132024006;
    public static final int notification_robot_cliff_sensor_is_obstructed_msg_center = 2132024007;
    public static final int notification_robot_cliff_sensor_is_obstructed_title = 2132024008;
    public static final int notification_robot_device_is_tilting_content = 2132024009;
    public static final int notification_robot_device_is_tilting_msg_center = 2132024010;
    public static final int notification_robot_device_is_tilting_title = 2132024011;
    public static final int notification_robot_device_is_trapped_content = 2132024012;
    public static final int notification_robot_device_is_trapped_msg_center = 2132024013;
    public static final int notification_robot_device_is_trapped_title = 2132024014;
    public static final int notification_robot_dust_bag_is_full_content = 2132024015;
    public static final int notification_robot_dust_bag_is_full_msg_center = 2132024016;
    public static final int notification_robot_dust_bag_is_full_title = 2132024017;
    public static final int notification_robot_dust_channel_is_blocked_content = 2132024018;
    public static final int notification_robot_dust_channel_is_blocked_msg_center = 2132024019;
    public static final int notification_robot_dust_channel_is_blocked_title = 2132024020;
    public static final int notification_robot_empty_battery_content = 2132024021;
    public static final int notification_robot_empty_battery_msg_center = 2132024022;
    public static final int notification_robot_empty_battery_title = 2132024023;
    public static final int notification_robot_front_bumper_is_stuck_content = 2132024024;
    public static final int notification_robot_front_bumper_is_stuck_msg_center = 2132024025;
    public static final int notification_robot_front_bumper_is_stuck_title = 2132024026;
    public static final int notification_robot_heading_home_stop_content = 2132024027;
    public static final int notification_robot_heading_home_stop_msg_center = 2132024028;
    public static final int notification_robot_heading_home_stop_title = 2132024029;
    public static final int notification_robot_lidar_error_content = 2132024030;
    public static final int notification_robot_lidar_error_msg_center = 2132024031;
    public static final int notification_robot_lidar_error_title = 2132024032;
    public static final int notification_robot_lidar_is_obstructed_content = 2132024033;
    public static final int notification_robot_lidar_is_obstructed_msg_center = 2132024034;
    public static final int notification_robot_lidar_is_obstructed_title = 2132024035;
    public static final int notification_robot_lidar_is_stuck_content = 2132024036;
    public static final int notification_robot_lidar_is_stuck_msg_center = 2132024037;
    public static final int notification_robot_lidar_is_stuck_title = 2132024038;
    /**
     * The battery1 and battery2 groups are separate triples in consecutive ranges, 2132024039 to
     * 2132024041 and 2132024042 to 2132024044. A numeric suffix in the name does not make the ids
     * computable from one another.
     */
    public static final int notification_robot_low_battery1_content = 2132024039;
    public static final int notification_robot_low_battery1_msg_center = 2132024040;
    public static final int notification_robot_low_battery1_title = 2132024041;
    public static final int notification_robot_low_battery2_content = 2132024042;
    public static final int notification_robot_low_battery2_msg_center = 2132024043;
    public static final int notification_robot_low_battery2_title = 2132024044;
    public static final int notification_robot_main_brush_error_content = 2132024045;
    public static final int notification_robot_main_brush_error_msg_center = 2132024046;
    public static final int notification_robot_main_brush_error_title = 2132024047;
    public static final int notification_robot_main_brush_is_stuck_content = 2132024048;
    public static final int notification_robot_main_brush_is_stuck_msg_center = 2132024049;
    public static final int notification_robot_main_brush_is_stuck_title = 2132024050;
    public static final int notification_robot_new_map_created_content = 2132024051;
    public static final int notification_robot_new_map_created_msg_center = 2132024052;
    public static final int notification_robot_new_map_created_title = 2132024053;
    public static final int notification_robot_recreating_map_content = 2132024054;
    public static final int notification_robot_recreating_map_msg_center = 2132024055;
    public static final int notification_robot_recreating_map_title = 2132024056;
    public static final int notification_robot_reminder_content = 2132024057;
    public static final int notification_robot_reminder_msg_center = 2132024058;
    public static final int notification_robot_reminder_title = 2132024059;
    public static final int notification_robot_restricted_area_detected_content = 2132024060;
    public static final int notification_robot_restricted_area_detected_msg_center = 2132024061;
    public static final int notification_robot_restricted_area_detected_title = 2132024062;
    public static final int notification_robot_schedule_start_failed_content = 2132024063;
    public static final int notification_robot_schedule_start_failed_msg_center = 2132024064;
    public static final int notification_robot_schedule_start_failed_title = 2132024065;
    public static final int notification_robot_side_brush_error_content = 2132024066;
    public static final int notification_robot_side_brush_error_msg_center = 2132024067;
    public static final int notification_robot_side_brush_error_title = 2132024068;
    public static final int notification_robot_side_brush_is_stuck_content = 2132024069;
    public static final int notification_robot_side_brush_is_stuck_msg_center = 2132024070;
    public static final int notification_robot_side_brush_is_stuck_title = 2132024071;
    public static final int notification_robot_suction_fan_error_content = 2132024072;
    public static final int notification_robot_suction_fan_error_msg_center = 2132024073;
    public static final int notification_robot_suction_fan_error_title = 2132024074;
    public static final int notification_robot_unable_find_charging_dock_content = 2132024075;
    public static final int notification_robot_unable_find_charging_dock_msg_center = 2132024076;
    public static final int notification_robot_unable_find_charging_dock_title = 2132024077;
    public static final int notification_robot_uninstall_dust_bug_content = 2132024078;
    public static final int notification_robot_uninstall_dust_bug_msg_center = 2132024079;
    public static final int notification_robot_uninstall_dust_bug_title = 2132024080;
    public static final int notification_robot_uninstall_water_tank_content = 2132024081;
    public static final int notification_robot_uninstall_water_tank_msg_center = 2132024082;
    public static final int notification_robot_uninstall_water_tank_title = 2132024083;
    public static final int notification_robot_water_pump_error_content = 2132024084;
    public static final int notification_robot_water_pump_error_msg_center = 2132024085;
    public static final int notification_robot_water_pump_error_title = 2132024086;
    public static final int notification_robot_wheel_is_stuck_content = 2132024087;
    public static final int notification_robot_wheel_is_stuck_msg_center = 2132024088;
    public static final int notification_robot_wheel_is_stuck_title = 2132024089;
    public static final int notification_robot_wheel_is_suspended_content = 2132024090;
    public static final int notification_robot_wheel_is_suspended_msg_center = 2132024091;
    public static final int notification_robot_wheel_is_suspended_title = 2132024092;
    public static final int notification_robot_wheel_module_error_content = 2132024093;
    public static final int notification_robot_wheel_module_error_msg_center = 2132024094;
    public static final int notification_robot_wheel_module_error_title = 2132024095;
    public static final int notification_select_time_and_date;
    public static final int notification_send_all;
    public static final int notification_sensor_frequently_triggered_content = 2132024098;
    public static final int notification_sensor_frequently_triggered_content_msg_center = 2132024099;
    public static final int notification_sensor_frequently_triggered_title = 2132024100;
    public static final int notification_set_name_message;
    public static final int notification_set_name_title;
    public static final int notification_set_name_title_uppercase;
    public static final int notification_setting_add_a_notification_detail = 2132024104;
    public static final int notification_setting_add_a_notification_title = 2132024105;
    public static final int notification_setting_detail;
    public static final int notification_setting_detail2 = 2132024107;
    public static final int notification_setting_device_notifications;
    public static final int notification_setting_device_offline;
    public static final int notification_setting_firmware_update;
    public static final int notification_setting_low_battery;
    public static final int notification_setting_tamper;
    /**
     * Spellings such as "formate" and "titile" are part of the field names as they stand. Any
     * reference must use them exactly, or it will not resolve.
     */
    public static final int notification_setting_time_date_range_formate = 2132024113;
    public static final int notification_setting_time_formate = 2132024114;
    public static final int notification_setting_time_range_formate = 2132024115;
    public static final int notification_setting_titile = 2132024116;
    public static final int notification_setting_universal_notifications;
    public static final int notification_smart_garage_door_close_abnormally_content = 2132024118;
    public static final int notification_smart_garage_door_close_abnormally_content_msg_center = 2132024119;
    public static final int notification_smart_garage_door_close_abnormally_title = 2132024120;
    public static final int notification_smart_garage_door_close_content = 2132024121;
    public static final int notification_smart_garage_door_close_content_msg_center = 2132024122;
    public static final int notification_smart_garage_door_close_title = 2132024123;
    public static final int notification_smart_garage_door_kept_open_content = 2132024124;
    public static final int notification_smart_garage_door_kept_open_content_msg_center = 2132024125;
    public static final int notification_smart_garage_door_kept_open_title = 2132024126;
    public static final int notification_smart_garage_door_open_abnormally_content = 2132024127;
    public static final int notification_smart_garage_door_open_abnormally_content_msg_center = 2132024128;
    public static final int notification_smart_garage_door_open_abnormally_title = 2132024129;
    public static final int notification_smart_garage_door_open_content = 2132024130;
    public static final int notification_smart_garage_door_open_content_msg_center = 2132024131;
    public static final int notification_smart_garage_door_open_title = 2132024132;
    public static final int notification_switch_triggered_double_tap_title = 2132024133;
    public static final int notification_switch_triggered_double_tap_title_msg_center = 2132024134;
    public static final int notification_switch_triggered_single_tap_title = 2132024135;
    public static final int notification_switch_triggered_single_tap_title_msg_center = 2132024136;
    public static final int notification_switch_triggered_title = 2132024137;
    public static final int notification_tapo_care_change_subscription_content = 2132024138;
    public static final int notification_tapo_care_change_subscription_title = 2132024139;
    public static final int notification_tapo_care_daily_summary_created_content = 2132024140;
    public static final int notification_tapo_care_daily_summary_created_title = 2132024141;
    public static final int notification_tapo_care_daily_summary_default_content = 2132024142;
    public static final int notification_tapo_care_daily_summary_default_title = 2132024143;
    public static final int notification_tapo_care_new_plan_activated_content = 2132024144;
    public static final int notification_tapo_care_new_plan_activated_title = 2132024145;
    public static final int notification_tapo_care_payment_failed_content = 2132024146;
    public static final int notification_tapo_care_payment_failed_title = 2132024147;
    public static final int notification_tapo_care_subscription_expired_content = 2132024148;
    public static final int notification_tapo_care_subscription_expired_title = 2132024149;
    public static final int notification_tapo_care_subscription_three_days_left_content = 2132024150;
    public static final int notification_tapo_care_subscription_three_days_left_title = 2132024151;
    public static final int notification_tapo_care_trial_expired_content = 2132024152;
    public static final int notification_tapo_care_trial_expired_title = 2132024153;
    public static final int notification_tapo_care_trial_three_days_left_content = 2132024154;
    public static final int notification_tapo_care_trial_three_days_left_title = 2132024155;
    public static final int notification_tapo_care_unbind_all_content = 2132024156;
    public static final int notification_tapo_care_unbind_all_title = 2132024157;
    public static final int notification_tapo_care_weekly_report_new_feature_content = 2132024158;
    public static final int notification_tapo_care_weekly_report_new_feature_title = 2132024159;
    public static final int notification_tapo_device_overheat_content = 2132024160;
    public static final int notification_tapo_device_overheat_content_msg_center = 2132024161;
    public static final int notification_tapo_device_overheat_relieve_content = 2132024162;
    public static final int notification_tapo_device_overheat_relieve_content_msg_center = 2132024163;
    public static final int notification_tapo_device_overheat_relieve_title = 2132024164;
    public static final int notification_tapo_device_overheat_title = 2132024165;
    /**
     * This content pair has no matching title field in this group. A caller pairing it with a
     * title has to take one from elsewhere.
     */
    public static final int notification_tapo_device_s500d_overheat_content = 2132024166;
    public static final int notification_tapo_device_s500d_overheat_content_msg_center = 2132024167;
    public static final int notification_tapo_dog_bark_detected_content = 2132024168;
    public static final int notification_tapo_dog_bark_detected_content_msg_center = 2132024169;
    public static final int notification_tapo_dog_bark_detected_title = 2132024170;
    public static final int notification_tapo_glass_detected_content = 2132024171;
    public static final int notification_tapo_glass_detected_content_msg_center = 2132024172;
    public static final int notification_tapo_glass_detected_title = 2132024173;
    public static final int notification_tapo_meow_detected_content = 2132024174;
}

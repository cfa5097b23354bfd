package app.resources3;

/**
 * Holds int resource ids for string entries, one public static final field per string; the class
 * is abstract so it is never instantiated and only its constants are read. Each value is a
 * compile-time constant, so code that reads a field has the number inlined into its own class
 * file; when any value here changes, every class that reads it must be recompiled too, or it keeps
 * the old id.
 */
public abstract class StringIds {

    /**
     * Ids run in ascending order by field name, mostly one apart, so the spacing of the numbers
     * follows the alphabetical order of the names. A new name that sorts between two existing ones
     * pushes up every id after it, which is why none of these numbers should be stored or compared
     * across builds.
     */
    public static final int notification_robot_battery_error_title = 2132023996;
    /**
     * Most robot notifications come in triples sharing one stem: a _content id, a _msg_center id
     * and a _title id, three consecutive numbers in that order. Here the stem cleaning_complete
     * takes 2132023997, 2132023998 and 2132023999.
     */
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
    /**
     * A lookup that builds an id from a stem plus a suffix must find all three members, because a
     * stem with only a _title and no _msg_center has no field to fall back on; the robot stems in
     * this block are all complete triples.
     */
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
    /**
     * The stem dust_bug is spelled as it stands and differs from dust_bag above; code that derives
     * names from a stem has to use each spelling exactly, or the lookup finds no field.
     */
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
    /**
     * The gap from 2132024095 to 2132024098 means two ids between these names have no field in
     * this class; nothing should assume that an id one higher than another is always present here.
     */
    public static final int notification_sensor_frequently_triggered_content = 2132024098;
    /**
     * From this stem on the message-centre suffix is _content_msg_center instead of the robot
     * suffix _msg_center, so a rule that adds a suffix to a stem has to know which form each
     * family uses.
     */
    public static final int notification_sensor_frequently_triggered_content_msg_center = 2132024099;
    public static final int notification_sensor_frequently_triggered_title = 2132024100;
    /**
     * Another gap: ids 2132024101 through 2132024117 have no field here, so this block starts at
     * 2132024118 instead of directly after 2132024100.
     */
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
    /**
     * Switch entries use _title and _title_msg_center, with no _content id, so a content lookup
     * for these stems finds nothing.
     */
    public static final int notification_switch_triggered_double_tap_title = 2132024133;
    public static final int notification_switch_triggered_double_tap_title_msg_center = 2132024134;
    public static final int notification_switch_triggered_single_tap_title = 2132024135;
    public static final int notification_switch_triggered_single_tap_title_msg_center = 2132024136;
    /**
     * notification_switch_triggered_title has no _msg_center partner and is a single id.
     */
    public static final int notification_switch_triggered_title = 2132024137;
    /**
     * The tapo_care entries come only as _content and _title pairs, with no message-centre
     * variant, so any path that needs a _msg_center id for these stems has no field to use.
     */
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
    /**
     * Overheat has two stems, overheat and overheat_relieve, each with content, content_msg_center
     * and title; the relieve ids sit between the overheat message-centre id and the overheat title
     * because fields are sorted by full name.
     */
    public static final int notification_tapo_device_overheat_content = 2132024160;
    public static final int notification_tapo_device_overheat_content_msg_center = 2132024161;
    public static final int notification_tapo_device_overheat_relieve_content = 2132024162;
    public static final int notification_tapo_device_overheat_relieve_content_msg_center = 2132024163;
    public static final int notification_tapo_device_overheat_relieve_title = 2132024164;

    public static final int notification_tapo_device_overheat_title = 2132024165;
    /**
     * The s500d overheat stem has content and content_msg_center but no title field, so its title
     * has to come from some other id.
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
    public static final int notification_tapo_meow_detected_content_msg_center = 2132024175;
    public static final int notification_tapo_meow_detected_title = 2132024176;
    /**
     * notification_tapo_online_msg_content stands alone, with no title or message-centre field.
     */
    public static final int notification_tapo_online_msg_content = 2132024177;
    public static final int notification_tapo_power_protection_content = 2132024178;

    public static final int notification_tapo_power_protection_content_msg_center = 2132024179;
    public static final int notification_tapo_power_protection_title = 2132024180;
    public static final int notification_tapo_smoke_alarm_detected_content = 2132024181;
    public static final int notification_tapo_smoke_alarm_detected_content_msg_center = 2132024182;
    public static final int notification_tapo_smoke_alarm_detected_title = 2132024183;
    /**
     * The open_window_detected stem has no title of its own; the nearest title,
     * thermostatic_triggered_title, is a separate stem.
     */
    public static final int notification_thermostatic_open_window_detected_content = 2132024184;
    public static final int notification_thermostatic_open_window_detected_content_msg_center = 2132024185;

    public static final int notification_thermostatic_triggered_title = 2132024186;
    public static final int notification_time_interval_send = 2132024187;
    /**
     * Each comfort stem (too_cool, too_dry, too_humid, too_warm) has four ids: content,
     * content_msg_center, for_you_title and title. Sorting puts for_you_title ahead of title, as
     * with too_cool at 2132024190 and 2132024191.
     */
    public static final int notification_too_cool_content = 2132024188;
    public static final int notification_too_cool_content_msg_center = 2132024189;
    public static final int notification_too_cool_for_you_title = 2132024190;
    public static final int notification_too_cool_title = 2132024191;
    public static final int notification_too_dry_content = 2132024192;
    public static final int notification_too_dry_content_msg_center = 2132024193;
    public static final int notification_too_dry_for_you_title = 2132024194;

    public static final int notification_too_dry_title = 2132024195;
    public static final int notification_too_humid_content = 2132024196;
    public static final int notification_too_humid_content_msg_center = 2132024197;
    public static final int notification_too_humid_for_you_title = 2132024198;
    public static final int notification_too_humid_title = 2132024199;
    public static final int notification_too_warm_content = 2132024200;
    public static final int notification_too_warm_content_msg_center = 2132024201;
    public static final int notification_too_warm_for_you_title = 2132024202;
    public static final int notification_too_warm_title = 2132024203;
    public static final int notification_type = 2132024204;

    public static final int notification_vehicle_detected_content = 2132024205;
    public static final int notification_vehicle_detected_content_msg_center = 2132024206;
    public static final int notification_vehicle_detected_title = 2132024207;
    public static final int notification_water_leak_detected_content = 2132024208;

    public static final int notification_water_leak_detected_content_msg_center = 2132024209;
    public static final int notification_water_leak_detected_title = 2132024210;
    public static final int notification_water_leak_solved_content = 2132024211;
    public static final int notification_water_leak_solved_content_msg_center = 2132024212;
    public static final int notification_water_leak_solved_title = 2132024213;
    /**
     * The weekly report pair has only content and title.
     */
    public static final int notification_weekly_report_content = 2132024214;

    public static final int notification_weekly_report_title = 2132024215;
    public static final int notifications = 2132024216;

    public static final int notifications_settings = 2132024217;

    /**
     * Id 2132024218 has no field here, so number_of_colors follows notifications_settings with a
     * step of two.
     */
    public static final int number_of_colors = 2132024219;
    public static final int number_of_devices = 2132024220;

    public static final int ob_enable_location_message = 2132024221;
    /**
     * This name is spelled oboarding and follows ob_enable_location_message after a gap of 13 ids;
     * the spelling must be kept as it stands wherever the field is read.
     */
    public static final int oboarding_new_ipc_configuring = 2132024234;

    public static final int off_time = 2132024237;

    public static final int official_messages_device_sharing_new_devices = 2132024238;

    public static final int offline_away_charge_station = 2132024239;
    public static final int offline_button_press_reset_button = 2132024240;

    public static final int offline_camera_not_share = 2132024241;
    public static final int offline_make_sure_your_device_closer_to_hub = 2132024242;

    public static final int offline_reset_smart_device_and_setup_again = 2132024243;

    public static final int offline_trouble_shooting_led_off_unplug_power_supply = 2132024244;
    public static final int offline_troubleshooting_bulb_tips2 = 2132024245;

    public static final int offline_troubleshooting_bulb_tips3 = 2132024246;
    public static final int offline_troubleshooting_by_led_status = 2132024247;
    public static final int offline_troubleshooting_camera_hub_led_blink_green_hint = 2132024248;

    public static final int offline_troubleshooting_camera_hub_reset_hint = 2132024249;
    public static final int offline_troubleshooting_camera_hub_reset_hint_when_led_blink_red = 2132024250;
    public static final int offline_troubleshooting_camera_reset_hint = 2132024251;
    public static final int offline_troubleshooting_camera_restart_your_camera = 2132024252;

    public static final int offline_troubleshooting_depending_on_led_status = 2132024253;
    public static final int offline_troubleshooting_device_disconnected_from_wifi = 2132024254;
    public static final int offline_troubleshooting_if_problem_persists_then_reset_device = 2132024255;
    public static final int offline_troubleshooting_led_blink_blue_quickly = 2132024256;
    public static final int offline_troubleshooting_led_blink_blue_tip = 2132024257;

    public static final int offline_troubleshooting_led_blink_green_quickly = 2132024258;
    public static final int offline_troubleshooting_led_blink_green_quickly_tips = 2132024259;
    public static final int offline_troubleshooting_led_blink_green_slowly = 2132024260;
    public static final int offline_troubleshooting_led_blink_orange = 2132024261;
    public static final int offline_troubleshooting_led_blink_red = 2132024262;
    public static final int offline_troubleshooting_led_blink_red_slowly = 2132024263;
    public static final int offline_troubleshooting_led_blue = 2132024264;
    public static final int offline_troubleshooting_led_green = 2132024265;
    public static final int offline_troubleshooting_led_green_or_amber = 2132024266;
    public static final int offline_troubleshooting_led_green_tips1 = 2132024267;
    public static final int offline_troubleshooting_led_green_tips2 = 2132024268;

    public static final int offline_troubleshooting_led_green_tips3 = 2132024269;
    public static final int offline_troubleshooting_led_off = 2132024270;
    public static final int offline_troubleshooting_led_off_tips1 = 2132024271;
    public static final int offline_troubleshooting_led_off_tips1_unplug_power_adapter = 2132024272;

    public static final int offline_troubleshooting_led_off_tips2 = 2132024273;
    public static final int offline_troubleshooting_led_orange = 2132024274;
    public static final int offline_troubleshooting_led_orange_or_blue = 2132024275;
    public static final int offline_troubleshooting_led_orange_or_green = 2132024276;
    public static final int offline_troubleshooting_led_orange_tips1 = 2132024277;

    public static final int offline_troubleshooting_led_orange_tips2 = 2132024278;
    public static final int offline_troubleshooting_led_orange_tips3 = 2132024279;
    public static final int offline_troubleshooting_led_orange_tips4 = 2132024280;
    public static final int offline_troubleshooting_led_orange_tips5 = 2132024281;
    public static final int offline_troubleshooting_led_orange_tips6 = 2132024282;
    public static final int offline_troubleshooting_led_pink_or_blue = 2132024283;
    public static final int offline_troubleshooting_led_red = 2132024284;

    public static final int offline_troubleshooting_make_sure_ethernet_cable_plugged_in = 2132024285;

    public static final int offline_troubleshooting_make_sure_router_powered_on = 2132024286;

    public static final int offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132024287;

    public static final int offline_troubleshooting_reset = 2132024288;
    public static final int offline_troubleshooting_robot_vac_change_network_reset = 2132024289;

    public static final int offline_troubleshooting_robot_vac_power_on_and_network = 2132024290;

    public static final int offline_troubleshooting_robot_vac_turn_off_on = 2132024291;

    public static final int offline_troubleshooting_router_has_no_internet_access = 2132024292;
    public static final int offline_troubleshooting_sub_camera_restart_hint = 2132024293;

    public static final int offline_troubleshooting_turn_off_device_and_on = 2132024294;
    public static final int offset = 2132024295;

    /**
     * The onBoarding names with a capital B sort ahead of the lowercase onboarding names, because
     * ordering compares character codes and uppercase B comes before lowercase b; this is why
     * onboarding_add_a_hub follows onBoarding_set_location_window.
     */
    public static final int onBoarding_change = 2132024296;

    public static final int onBoarding_choose_device_pre_configured = 2132024297;
    public static final int onBoarding_get_lost = 2132024298;

    public static final int onBoarding_get_lost_hint = 2132024299;

    public static final int onBoarding_reset_camera_title = 2132024300;

    /**
     * The set_location entries form a list of place names ordered by name, not by how they are
     * shown; code that picks one by index instead of by field would break when a place is added,
     * because all later ids shift.
     */
    public static final int onBoarding_set_location_baby_room = 2132024301;

    public static final int onBoarding_set_location_balcony = 2132024302;
    public static final int onBoarding_set_location_bathroom = 2132024303;
    public static final int onBoarding_set_location_bedroom = 2132024304;
    public static final int onBoarding_set_location_cat_tree = 2132024305;
    public static final int onBoarding_set_location_coat_room = 2132024306;
    public static final int onBoarding_set_location_dining_room = 2132024307;
    public static final int onBoarding_set_location_dog_house = 2132024308;
    public static final int onBoarding_set_location_entrance = 2132024309;
    public static final int onBoarding_set_location_fireplace = 2132024310;
    public static final int onBoarding_set_location_garage = 2132024311;
    public static final int onBoarding_set_location_gym = 2132024312;

    /**
     * onBoarding_set_location_hint sits inside the place list only because of sorting; it is not a
     * place, so any code that walks these ids as a range must skip both it and
     * onBoarding_set_location_title.
     */
    public static final int onBoarding_set_location_hint = 2132024313;

    public static final int onBoarding_set_location_home = 2132024314;
    public static final int onBoarding_set_location_kitchen = 2132024315;
    public static final int onBoarding_set_location_living_room = 2132024316;
    public static final int onBoarding_set_location_office = 2132024317;
    public static final int onBoarding_set_location_outdoor = 2132024318;
    public static final int onBoarding_set_location_safe = 2132024319;
    public static final int onBoarding_set_location_shop = 2132024320;
    public static final int onBoarding_set_location_study = 2132024321;
    public static final int onBoarding_set_location_swimming_pool = 2132024322;
    public static final int onBoarding_set_location_title = 2132024323;
    public static final int onBoarding_set_location_warehouse = 2132024324;
    public static final int onBoarding_set_location_window = 2132024325;
    /**
     * Id 2132024326 has no field here; onboarding_add_a_hub starts the lowercase onboarding group
     * at 2132024327.
     */
    public static final int onboarding_add_a_hub = 2132024327;
    public static final int onboarding_cannot_find_device = 2132024328;
    public static final int onboarding_check_led_already_orange_blue = 2132024329;
    public static final int onboarding_check_led_blink_orange_and_blue = 2132024330;
    public static final int onboarding_check_wifi_switch_led_blink_orange_and_green = 2132024331;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_orange = 2132024332;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_red = 2132024333;
    public static final int onboarding_enter_setup_mode = 2132024334;

    /**
     * Ids 2132024335 through 2132024337 have no field here, so enter_setup_mode and fail_faq_tips
     * are four apart.
     */
    public static final int onboarding_fail_faq_tips = 2132024338;
    public static final int onboarding_how_to_identify_device = 2132024339;

    public static final int onboarding_how_to_identify_my_device = 2132024340;
    public static final int onboarding_identify_device_hint = 2132024341;
    /**
     * onboarding_inherit_discard, _keep and _title are three consecutive ids that belong together,
     * so a change to one of the three should be checked against the other two.
     */
    public static final int onboarding_inherit_discard = 2132024342;
    public static final int onboarding_inherit_keep = 2132024343;
    public static final int onboarding_inherit_title = 2132024344;

    public static final int onboarding_look_at_led_and_check_blinking_orange_and_blue = 2132024345;
    public static final int onboarding_make_sure_connected_to_device_wifi = 2132024346;
    public static final int onboarding_new_ipc_add_another_camera = 2132024347;
    public static final int onboarding_new_ipc_almost_done_hint = 2132024348;
}

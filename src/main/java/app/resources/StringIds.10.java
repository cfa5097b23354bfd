package app.resources;

// Resource ID constants for notification, offline troubleshooting and onboarding strings.
public abstract class StringIds {
	/**
	 * These constants are compile-time constants, so their values are copied into every class that
	 * reads them. Changing a number here has no effect on already-compiled callers until they are
	 * rebuilt. Each value must stay unique, because two names with the same number would resolve
	 * to the same string. The numbers are not contiguous and are not declared in numeric order.
	 * For example, offline_troubleshooting_led_blue is 2132024264, and the ids between it and
	 * offline_troubleshooting_led_blink_blue_tip (2132024257) appear in the last declaration
	 * group. When adding an id, check all three groups for collisions, not just this one. All
	 * values fit in an int: 2132024348 is below 2147483647.
	 */
	public static final int 
			offline_away_charge_station = 2132024239, offline_button_press_reset_button = 2132024240, offline_camera_not_share = 2132024241, offline_make_sure_your_device_closer_to_hub = 2132024242, 
			offline_reset_smart_device_and_setup_again = 2132024243,
			offline_trouble_shooting_led_off_unplug_power_supply = 2132024244, offline_troubleshooting_bulb_tips2 = 2132024245, offline_troubleshooting_bulb_tips3 = 2132024246,
			offline_troubleshooting_by_led_status = 2132024247, offline_troubleshooting_camera_hub_led_blink_green_hint = 2132024248, offline_troubleshooting_camera_hub_reset_hint = 2132024249,
			offline_troubleshooting_camera_hub_reset_hint_when_led_blink_red = 2132024250, offline_troubleshooting_camera_reset_hint = 2132024251, offline_troubleshooting_camera_restart_your_camera = 2132024252,
			offline_troubleshooting_depending_on_led_status = 2132024253, offline_troubleshooting_device_disconnected_from_wifi = 2132024254,
			offline_troubleshooting_if_problem_persists_then_reset_device = 2132024255, offline_troubleshooting_led_blink_blue_quickly = 2132024256, offline_troubleshooting_led_blink_blue_tip = 2132024257,
			offline_troubleshooting_led_blue = 2132024264, offline_troubleshooting_led_off = 2132024270, offline_troubleshooting_led_off_tips1 = 2132024271, offline_troubleshooting_led_off_tips2 = 2132024273,
			offline_troubleshooting_make_sure_ethernet_cable_plugged_in = 2132024285, offline_troubleshooting_make_sure_router_powered_on = 2132024286,
			offline_troubleshooting_press_and_hold_reset_button_to_reset_hint = 2132024287, offline_troubleshooting_reset = 2132024288,
			offline_troubleshooting_robot_vac_change_network_reset = 2132024289, offline_troubleshooting_robot_vac_power_on_and_network = 2132024290,
			offline_troubleshooting_robot_vac_turn_off_on = 2132024291, offline_troubleshooting_router_has_no_internet_access = 2132024292,
			offline_troubleshooting_sub_camera_restart_hint = 2132024293, offline_troubleshooting_turn_off_device_and_on = 2132024294,
			offset = 2132024295, onBoarding_change = 2132024296, onBoarding_choose_device_pre_configured = 2132024297, onBoarding_get_lost = 2132024298, onBoarding_get_lost_hint = 2132024299,
			onBoarding_reset_camera_title = 2132024300, onBoarding_set_location_baby_room = 2132024301, onBoarding_set_location_balcony = 2132024302, onBoarding_set_location_bathroom = 2132024303,
			onBoarding_set_location_bedroom = 2132024304, onBoarding_set_location_cat_tree = 2132024305, onBoarding_set_location_coat_room = 2132024306,
			onBoarding_set_location_dining_room = 2132024307, onBoarding_set_location_dog_house = 2132024308, onBoarding_set_location_entrance = 2132024309,
			onBoarding_set_location_fireplace = 2132024310, onBoarding_set_location_garage = 2132024311, onBoarding_set_location_gym = 2132024312, onBoarding_set_location_hint = 2132024313,
			onBoarding_set_location_home, onBoarding_set_location_kitchen = 2132024315, onBoarding_set_location_living_room = 2132024316, onBoarding_set_location_office = 2132024317,
			onBoarding_set_location_outdoor = 2132024318, onBoarding_set_location_safe = 2132024319, onBoarding_set_location_shop = 2132024320, onBoarding_set_location_study = 2132024321,
			onBoarding_set_location_swimming_pool = 2132024322, onBoarding_set_location_title = 2132024323, onBoarding_set_location_warehouse = 2132024324, onBoarding_set_location_window = 2132024325,
			onboarding_add_a_hub = 2132024327, onboarding_cannot_find_device = 2132024328, onboarding_check_led_already_orange_blue = 2132024329,
			onboarding_check_led_blink_orange_and_blue = 2132024330, onboarding_check_wifi_switch_led_blink_orange_and_green = 2132024331,
			onboarding_check_wifi_switch_led_blink_white_and_orange = 2132024332, onboarding_check_wifi_switch_led_blink_white_and_red = 2132024333, onboarding_enter_setup_mode = 2132024334,
			onboarding_fail_faq_tips = 2132024338, onboarding_how_to_identify_device = 2132024339, onboarding_how_to_identify_my_device = 2132024340,
			onboarding_identify_device_hint = 2132024341, onboarding_inherit_discard = 2132024342, onboarding_inherit_keep = 2132024343, onboarding_inherit_title = 2132024344,
			onboarding_look_at_led_and_check_blinking_orange_and_blue = 2132024345, onboarding_make_sure_connected_to_device_wifi = 2132024346,
			onboarding_new_ipc_add_another_camera = 2132024347, onboarding_new_ipc_almost_done_hint = 2132024348;

	/**
	 * Most notification strings come as a consecutive triple in the order content, msg_center,
	 * title. For example, cleaning_stop uses 2132024003, 2132024004 and 2132024005. Code that
	 * computes one id from another by offset would depend on that spacing, so a new entry must not
	 * be inserted into the middle of a triple. Some entries break the pattern: the care_* pairs
	 * have only content and title, and some single entries stand alone. The triple rule therefore
	 * cannot be assumed for every prefix. Ranges skipped here, such as 2132024096 to 2132024097
	 * and 2132024101 to 2132024117, are not declared in this class, so they cannot be treated as
	 * free.
	 */
	public static final int notification_robot_cleaning_stop_content = 2132024003, notification_robot_cleaning_stop_msg_center = 2132024004, notification_robot_cleaning_stop_title = 2132024005,
			notification_robot_cliff_sensor_is_obstructed_content = 2132024006, notification_robot_cliff_sensor_is_obstructed_msg_center = 2132024007, notification_robot_cliff_sensor_is_obstructed_title = 2132024008,
			notification_robot_device_is_tilting_content = 2132024009, notification_robot_device_is_tilting_msg_center = 2132024010, notification_robot_device_is_tilting_title = 2132024011,
			notification_robot_device_is_trapped_content = 2132024012, notification_robot_device_is_trapped_msg_center = 2132024013, notification_robot_device_is_trapped_title = 2132024014,
			notification_robot_dust_bag_is_full_content = 2132024015, notification_robot_dust_bag_is_full_msg_center = 2132024016, notification_robot_dust_bag_is_full_title = 2132024017,
			notification_robot_dust_channel_is_blocked_content = 2132024018, notification_robot_dust_channel_is_blocked_msg_center = 2132024019, notification_robot_dust_channel_is_blocked_title = 2132024020,
			notification_robot_empty_battery_content = 2132024021, notification_robot_empty_battery_msg_center = 2132024022, notification_robot_empty_battery_title = 2132024023,
			notification_robot_front_bumper_is_stuck_content = 2132024024, notification_robot_front_bumper_is_stuck_msg_center = 2132024025, notification_robot_front_bumper_is_stuck_title = 2132024026,
			notification_robot_heading_home_stop_content = 2132024027, notification_robot_heading_home_stop_msg_center = 2132024028, notification_robot_heading_home_stop_title = 2132024029,
			notification_robot_lidar_error_content = 2132024030, notification_robot_lidar_error_msg_center = 2132024031, notification_robot_lidar_error_title = 2132024032,
			notification_robot_lidar_is_obstructed_content = 2132024033, notification_robot_lidar_is_obstructed_msg_center = 2132024034, notification_robot_lidar_is_obstructed_title = 2132024035,
			notification_robot_lidar_is_stuck_content = 2132024036, notification_robot_lidar_is_stuck_msg_center = 2132024037, notification_robot_lidar_is_stuck_title = 2132024038,
			notification_robot_low_battery1_content = 2132024039, notification_robot_low_battery1_msg_center = 2132024040, notification_robot_low_battery1_title = 2132024041,
			notification_robot_low_battery2_content = 2132024042, notification_robot_low_battery2_msg_center = 2132024043, notification_robot_low_battery2_title = 2132024044,
			notification_robot_main_brush_error_content = 2132024045, notification_robot_main_brush_error_msg_center = 2132024046, notification_robot_main_brush_error_title = 2132024047,
			notification_robot_main_brush_is_stuck_content = 2132024048, notification_robot_main_brush_is_stuck_msg_center = 2132024049, notification_robot_main_brush_is_stuck_title = 2132024050,
			notification_robot_new_map_created_content = 2132024051, notification_robot_new_map_created_msg_center = 2132024052, notification_robot_new_map_created_title = 2132024053,
			notification_robot_recreating_map_content = 2132024054, notification_robot_recreating_map_msg_center = 2132024055, notification_robot_recreating_map_title = 2132024056,
			notification_robot_reminder_content = 2132024057, notification_robot_reminder_msg_center = 2132024058, notification_robot_reminder_title = 2132024059,
			notification_robot_restricted_area_detected_content = 2132024060, notification_robot_restricted_area_detected_msg_center = 2132024061, notification_robot_restricted_area_detected_title = 2132024062,
			notification_robot_schedule_start_failed_content = 2132024063, notification_robot_schedule_start_failed_msg_center = 2132024064, notification_robot_schedule_start_failed_title = 2132024065,
			notification_robot_side_brush_error_content = 2132024066, notification_robot_side_brush_error_msg_center = 2132024067, notification_robot_side_brush_error_title = 2132024068,
			notification_robot_side_brush_is_stuck_content = 2132024069, notification_robot_side_brush_is_stuck_msg_center = 2132024070, notification_robot_side_brush_is_stuck_title = 2132024071,
			notification_robot_suction_fan_error_content = 2132024072, notification_robot_suction_fan_error_msg_center = 2132024073, notification_robot_suction_fan_error_title = 2132024074,
			notification_robot_unable_find_charging_dock_content = 2132024075, notification_robot_unable_find_charging_dock_msg_center = 2132024076, notification_robot_unable_find_charging_dock_title = 2132024077,
			notification_robot_uninstall_dust_bug_content = 2132024078, notification_robot_uninstall_dust_bug_msg_center = 2132024079, notification_robot_uninstall_dust_bug_title = 2132024080,
			notification_robot_uninstall_water_tank_content = 2132024081, notification_robot_uninstall_water_tank_msg_center = 2132024082, notification_robot_uninstall_water_tank_title = 2132024083,
			notification_robot_water_pump_error_content = 2132024084, notification_robot_water_pump_error_msg_center = 2132024085, notification_robot_water_pump_error_title = 2132024086,
			notification_robot_wheel_is_stuck_content = 2132024087, notification_robot_wheel_is_stuck_msg_center = 2132024088, notification_robot_wheel_is_stuck_title = 2132024089,
			notification_robot_wheel_is_suspended_content = 2132024090, notification_robot_wheel_is_suspended_msg_center = 2132024091, notification_robot_wheel_is_suspended_title = 2132024092,
			notification_robot_wheel_module_error_content = 2132024093, notification_robot_wheel_module_error_msg_center = 2132024094, notification_robot_wheel_module_error_title = 2132024095,
			notification_sensor_frequently_triggered_content = 2132024098, notification_sensor_frequently_triggered_content_msg_center = 2132024099, notification_sensor_frequently_triggered_title = 2132024100,
			notification_smart_garage_door_close_abnormally_content = 2132024118, notification_smart_garage_door_close_abnormally_content_msg_center = 2132024119, notification_smart_garage_door_close_abnormally_title = 2132024120,
			notification_smart_garage_door_close_content = 2132024121, notification_smart_garage_door_close_content_msg_center = 2132024122, notification_smart_garage_door_close_title = 2132024123,
			notification_smart_garage_door_kept_open_content = 2132024124, notification_smart_garage_door_kept_open_content_msg_center = 2132024125, notification_smart_garage_door_kept_open_title = 2132024126,
			notification_smart_garage_door_open_abnormally_content = 2132024127, notification_smart_garage_door_open_abnormally_content_msg_center = 2132024128, notification_smart_garage_door_open_abnormally_title = 2132024129,
			notification_smart_garage_door_open_content = 2132024130, notification_smart_garage_door_open_content_msg_center = 2132024131, notification_smart_garage_door_open_title = 2132024132,
			notification_switch_triggered_double_tap_title = 2132024133, notification_switch_triggered_double_tap_title_msg_center = 2132024134, notification_switch_triggered_single_tap_title = 2132024135,
			notification_switch_triggered_single_tap_title_msg_center = 2132024136, notification_switch_triggered_title = 2132024137,
			notification_tapo_care_change_subscription_content = 2132024138, notification_tapo_care_change_subscription_title = 2132024139,
			notification_tapo_care_daily_summary_created_content = 2132024140, notification_tapo_care_daily_summary_created_title = 2132024141,
			notification_tapo_care_daily_summary_default_content = 2132024142, notification_tapo_care_daily_summary_default_title = 2132024143,
			notification_tapo_care_new_plan_activated_content = 2132024144, notification_tapo_care_new_plan_activated_title = 2132024145,
			notification_tapo_care_payment_failed_content = 2132024146, notification_tapo_care_payment_failed_title = 2132024147,
			notification_tapo_care_subscription_expired_content = 2132024148, notification_tapo_care_subscription_expired_title = 2132024149,
			notification_tapo_care_subscription_three_days_left_content = 2132024150, notification_tapo_care_subscription_three_days_left_title = 2132024151,
			notification_tapo_care_trial_expired_content = 2132024152, notification_tapo_care_trial_expired_title = 2132024153,
			notification_tapo_care_trial_three_days_left_content = 2132024154, notification_tapo_care_trial_three_days_left_title = 2132024155,
			notification_tapo_care_unbind_all_content = 2132024156, notification_tapo_care_unbind_all_title = 2132024157,
			notification_tapo_care_weekly_report_new_feature_content = 2132024158, notification_tapo_care_weekly_report_new_feature_title = 2132024159,
			notification_tapo_device_overheat_content = 2132024160, notification_tapo_device_overheat_content_msg_center = 2132024161, notification_tapo_device_overheat_relieve_content = 2132024162,
			notification_tapo_device_overheat_relieve_content_msg_center = 2132024163, notification_tapo_device_overheat_relieve_title = 2132024164, notification_tapo_device_overheat_title = 2132024165,
			notification_tapo_device_s500d_overheat_content = 2132024166, notification_tapo_device_s500d_overheat_content_msg_center = 2132024167,
			notification_tapo_dog_bark_detected_content = 2132024168, notification_tapo_dog_bark_detected_content_msg_center = 2132024169,
			notification_tapo_dog_bark_detected_title = 2132024170, notification_tapo_glass_detected_content = 2132024171, notification_tapo_glass_detected_content_msg_center = 2132024172,
			notification_tapo_glass_detected_title = 2132024173, notification_tapo_meow_detected_content = 2132024174, notification_tapo_meow_detected_content_msg_center = 2132024175,
			notification_tapo_meow_detected_title = 2132024176, notification_tapo_online_msg_content = 2132024177, notification_tapo_power_protection_content = 2132024178,
			notification_tapo_power_protection_content_msg_center = 2132024179, notification_tapo_power_protection_title = 2132024180, notification_tapo_smoke_alarm_detected_content = 2132024181,
			notification_tapo_smoke_alarm_detected_content_msg_center = 2132024182, notification_tapo_smoke_alarm_detected_title = 2132024183,
			notification_thermostatic_open_window_detected_content = 2132024184, notification_thermostatic_open_window_detected_content_msg_center = 2132024185,
			notification_thermostatic_triggered_title = 2132024186, notification_time_interval_send = 2132024187, notification_too_cool_content = 2132024188, notification_too_cool_content_msg_center = 2132024189,
			notification_too_cool_for_you_title = 2132024190, notification_too_cool_title = 2132024191, notification_too_dry_content = 2132024192, notification_too_dry_content_msg_center = 2132024193,
			notification_too_dry_for_you_title = 2132024194, notification_too_dry_title = 2132024195, notification_too_humid_content = 2132024196, notification_too_humid_content_msg_center = 2132024197,
			notification_too_humid_for_you_title = 2132024198, notification_too_humid_title = 2132024199, notification_too_warm_content = 2132024200, notification_too_warm_content_msg_center = 2132024201,
			notification_too_warm_for_you_title = 2132024202, notification_too_warm_title = 2132024203, notification_type = 2132024204, notification_vehicle_detected_content = 2132024205,
			notification_vehicle_detected_content_msg_center = 2132024206, notification_vehicle_detected_title = 2132024207, notification_water_leak_detected_content = 2132024208,
			notification_water_leak_detected_content_msg_center = 2132024209, notification_water_leak_detected_title = 2132024210, notification_water_leak_solved_content = 2132024211,
			notification_water_leak_solved_content_msg_center = 2132024212, notification_water_leak_solved_title = 2132024213, notification_weekly_report_content = 2132024214, notification_weekly_report_title = 2132024215,
			notifications = 2132024216, notifications_settings = 2132024217;
	/**
	 * This group fills numbers left out of the first declaration, such as 2132024258 to 2132024263
	 * and 2132024265 to 2132024284. It must be kept in step with that declaration so the combined
	 * set stays free of duplicates.
	 */
	public static final int number_of_colors = 2132024219, number_of_devices = 2132024220, ob_enable_location_message = 2132024221, oboarding_new_ipc_configuring = 2132024234,
			off_time = 2132024237, official_messages_device_sharing_new_devices = 2132024238,
			offline_troubleshooting_led_blink_green_quickly = 2132024258, offline_troubleshooting_led_blink_green_quickly_tips = 2132024259,
			offline_troubleshooting_led_blink_green_slowly = 2132024260, offline_troubleshooting_led_blink_orange = 2132024261, offline_troubleshooting_led_blink_red = 2132024262,
			offline_troubleshooting_led_blink_red_slowly = 2132024263, offline_troubleshooting_led_green = 2132024265, offline_troubleshooting_led_green_or_amber = 2132024266,
			offline_troubleshooting_led_green_tips1 = 2132024267, offline_troubleshooting_led_green_tips2 = 2132024268, offline_troubleshooting_led_green_tips3 = 2132024269,
			offline_troubleshooting_led_off_tips1_unplug_power_adapter = 2132024272, offline_troubleshooting_led_orange = 2132024274,
			offline_troubleshooting_led_orange_or_blue = 2132024275, offline_troubleshooting_led_orange_or_green = 2132024276, offline_troubleshooting_led_orange_tips1 = 2132024277,
			offline_troubleshooting_led_orange_tips2 = 2132024278, offline_troubleshooting_led_orange_tips3 = 2132024279, offline_troubleshooting_led_orange_tips4 = 2132024280,
			offline_troubleshooting_led_orange_tips5 = 2132024281, offline_troubleshooting_led_orange_tips6 = 2132024282, offline_troubleshooting_led_pink_or_blue = 2132024283,
			offline_troubleshooting_led_red = 2132024284
			;

}

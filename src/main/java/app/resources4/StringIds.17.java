package app.resources4;

// Integer resource identifiers for notification, onboarding and offline-troubleshooting texts.
// Fields declared here without a value are assigned elsewhere in the class.
public abstract class StringIds {

    /**
     * The "_msg_center" ids sit right after the plain "_content" id of the same event, here and
     * for every event below.
     */
    public static final int notification_tapo_meow_detected_content_msg_center = 2132024175;
    public static final int notification_tapo_meow_detected_title = 2132024176;
    public static final int notification_tapo_online_msg_content = 2132024177;
    public static final int notification_tapo_power_protection_content = 2132024178;
    public static final int notification_tapo_power_protection_content_msg_center = 2132024179;
    public static final int notification_tapo_power_protection_title = 2132024180;
    public static final int notification_tapo_smoke_alarm_detected_content = 2132024181;
    public static final int notification_tapo_smoke_alarm_detected_content_msg_center = 2132024182;
    public static final int notification_tapo_smoke_alarm_detected_title = 2132024183;
    public static final int notification_thermostatic_open_window_detected_content = 2132024184;
    public static final int notification_thermostatic_open_window_detected_content_msg_center = 2132024185;
    public static final int notification_thermostatic_triggered_title = 2132024186;
    public static final int notification_time_interval_send = 2132024187;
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
    /**
     * A single id, not part of a content, msg_center and title group like its neighbours.
     */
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
    public static final int notification_weekly_report_content = 2132024214;
    public static final int notification_weekly_report_title = 2132024215;
    /**
     * notifications and notifications_settings follow the notification_ group, at 2132024216 and
     * 2132024217.
     */
    public static final int notifications = 2132024216;
    public static final int notifications_settings = 2132024217;
    /**
     * Blank final, so a static initializer must assign it exactly once or the class will not
     * compile. By the sequence its slot is 2132024218, between 2132024217 and 2132024219.
     */
    public static final int november_abbr;
    public static final int number_of_colors = 2132024219;
    public static final int number_of_devices = 2132024220;
    /**
     * Blank final; its slot in the sequence is 2132024221, between 2132024220 and 2132024222.
     */
    public static final int ob_enable_location_message;
    public static final int ob_opt_ble_setup_version = 2132024222;
    public static final int ob_opt_choose_device_version = 2132024223;
    public static final int ob_opt_choose_device_version_tip = 2132024224;
    public static final int ob_opt_confirm_correct_device_version = 2132024225;
    /**
     * This and the next field are both blank and fill slots 2132024226 and 2132024227, before
     * 2132024228.
     */
    public static final int ob_opt_device_wifi_not_find;
    public static final int ob_opt_how_to_find_device_version;
    public static final int ob_opt_network_not_found = 2132024228;
    public static final int ob_opt_select_correct_mode = 2132024229;
    public static final int ob_opt_select_correct_mode_tips = 2132024230;
    public static final int ob_opt_soft_ap_version = 2132024231;
    /**
     * This and the next field are both blank and fill slots 2132024232 and 2132024233, before
     * 2132024234.
     */
    public static final int ob_opt_switch_config_version;
    public static final int ob_opt_try_open_wifi;
    /**
     * The spelling "oboarding" is part of the name, and callers must use it exactly as written.
     */
    public static final int oboarding_new_ipc_configuring = 2132024234;
    /**
     * Blank final filling slot 2132024235, between 2132024234 and 2132024236.
     */
    public static final int october_abbr;
    public static final int off_effect_uppercase = 2132024236;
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
    /**
     * The generic name offset sits inside the sorted run, between the offline_ and onBoarding_
     * groups.
     */
    public static final int offset = 2132024295;
    /**
     * Names starting with "onBoarding_" and with "onboarding_" are separate fields, since Java
     * names are case sensitive. The capitalised group comes first here.
     */
    public static final int onBoarding_change = 2132024296;
    public static final int onBoarding_choose_device_pre_configured = 2132024297;
    public static final int onBoarding_get_lost = 2132024298;
    public static final int onBoarding_get_lost_hint = 2132024299;
    public static final int onBoarding_reset_camera_title = 2132024300;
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
    /**
     * Blank final filling slot 2132024323, between 2132024322 and 2132024324.
     */
    public static final int onBoarding_set_location_title;
    public static final int onBoarding_set_location_warehouse = 2132024324;
    public static final int onBoarding_set_location_window = 2132024325;
    public static final int on_effect_uppercase = 2132024326;
    public static final int onboarding_add_a_hub = 2132024327;
    public static final int onboarding_cannot_find_device = 2132024328;
    public static final int onboarding_check_led_already_orange_blue = 2132024329;
    public static final int onboarding_check_led_blink_orange_and_blue = 2132024330;
    public static final int onboarding_check_wifi_switch_led_blink_orange_and_green = 2132024331;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_orange = 2132024332;
    public static final int onboarding_check_wifi_switch_led_blink_white_and_red = 2132024333;
    public static final int onboarding_enter_setup_mode = 2132024334;
    public static final int onboarding_error_page_check_led_state_message1 = 2132024335;
    public static final int onboarding_error_page_check_led_state_message2 = 2132024336;
    /**
     * Blank final filling slot 2132024337, between 2132024336 and 2132024338.
     */
    public static final int onboarding_error_page_check_led_state_title;
    public static final int onboarding_fail_faq_tips = 2132024338;
    public static final int onboarding_how_to_identify_device = 2132024339;
    public static final int onboarding_how_to_identify_my_device = 2132024340;
    public static final int onboarding_identify_device_hint = 2132024341;
    public static final int onboarding_inherit_discard = 2132024342;
    public static final int onboarding_inherit_keep = 2132024343;
    public static final int onboarding_inherit_title = 2132024344;
    public static final int onboarding_look_at_led_and_check_blinking_orange_and_blue = 2132024345;
    public static final int onboarding_make_sure_connected_to_device_wifi = 2132024346;
    public static final int onboarding_new_ipc_add_another_camera = 2132024347;
    public static final int onboarding_new_ipc_almost_done_hint = 2132024348;
    public static final int onboarding_new_ipc_check_led_blinking = 2132024349;
    public static final int onboarding_new_ipc_check_light = 2132024350;
    public static final int onboarding_new_ipc_check_password = 2132024351;
    public static final int onboarding_new_ipc_check_your_network = 2132024352;
    public static final int onboarding_new_ipc_check_your_network_hint = 2132024353;
    public static final int onboarding_new_ipc_how_to_identify = 2132024354;
    public static final int onboarding_new_ipc_mac_hint = 2132024355;
    public static final int onboarding_new_ipc_network_unstable = 2132024356;
    public static final int onboarding_new_ipc_power_up_and_check_led = 2132024357;
    public static final int onboarding_new_ipc_reset_the_camera_tips = 2132024358;
    public static final int onboarding_new_ipc_unable_to_set_location = 2132024359;
    public static final int onboarding_pair_another_device = 2132024360;
    public static final int onboarding_plug_in_your_smart_device = 2132024361;
    public static final int onboarding_reset_hub_hint = 2132024362;
    /**
     * The _V2 and _V3 fields sit next to the base hint and each get their own id. They are
     * separate entries, not variants chosen at run time.
     */
    public static final int onboarding_reset_hub_hint_V2 = 2132024363;
    public static final int onboarding_reset_hub_hint_V3 = 2132024364;
    public static final int onboarding_reset_hub_setup_hint = 2132024365;
    /**
     * This and the next field are both blank and fill slots 2132024366 and 2132024367, before
     * 2132024368.
     */
    public static final int onboarding_select_night_vision_subTitle;
    public static final int onboarding_select_night_vision_title;
    public static final int onboarding_select_pair_device_hint = 2132024368;
    public static final int onboarding_select_pair_device_title = 2132024369;
    public static final int onboarding_sub_camera_all_set = 2132024370;
    public static final int onboarding_sub_camera_cannot_find_camera = 2132024371;
    public static final int onboarding_sub_camera_charge_battery_step_1 = 2132024372;
    public static final int onboarding_sub_camera_charge_battery_using_either_method = 2132024373;
    public static final int onboarding_sub_camera_check_led_status_hint = 2132024374;
    public static final int onboarding_sub_camera_doorbell_exit_install_guide_dialog_message = 2132024375;
    public static final int onboarding_sub_camera_doorbell_install_charge_battery_tip_2 = 2132024376;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive = 2132024377;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_adhesive_option = 2132024378;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws = 2132024379;
    public static final int onboarding_sub_camera_doorbell_install_mount_with_screws_option = 2132024380;
    public static final int onboarding_sub_camera_doorbell_install_mounting_option_title = 2132024381;
    public static final int onboarding_sub_camera_doorbell_install_place_guide_hint = 2132024382;
    public static final int onboarding_sub_camera_doorbell_install_test_wifi_signal_hint = 2132024383;
    public static final int onboarding_sub_camera_doorbell_led_still_off = 2132024384;
    public static final int onboarding_sub_camera_doorbell_mount_doorbell = 2132024385;
    public static final int onboarding_sub_camera_doorbell_mount_successfully = 2132024386;
    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_1 = 2132024387;
    public static final int onboarding_sub_camera_doorbell_mount_with_adhesive_step_2 = 2132024388;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_note = 2132024389;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_1 = 2132024390;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_2 = 2132024391;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_1 = 2132024392;
    public static final int onboarding_sub_camera_doorbell_mount_with_screws_step_3_2 = 2132024393;
    public static final int onboarding_sub_camera_doorbell_mounting_guide_hint = 2132024394;
    public static final int onboarding_sub_camera_doorbell_move_closer_to_hub = 2132024395;
    public static final int onboarding_sub_camera_doorbell_place_guide_avoid_obstructions = 2132024396;
    public static final int onboarding_sub_camera_doorbell_place_guide_keep_away_from_metal_doors = 2132024397;
    public static final int onboarding_sub_camera_doorbell_power_up_step_1 = 2132024398;
    public static final int onboarding_sub_camera_doorbell_power_up_step_2 = 2132024399;
    public static final int onboarding_sub_camera_doorbell_press_button_to_factory_reset = 2132024400;
    public static final int onboarding_sub_camera_doorbell_press_button_to_led_blink_green = 2132024401;
    public static final int onboarding_sub_camera_doorbell_reset_hint = 2132024402;
    public static final int onboarding_sub_camera_doorbell_sd_card_hint_tip = 2132024403;
    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_1 = 2132024404;
    public static final int onboarding_sub_camera_doorbell_wps_quick_pair_guide_2 = 2132024405;
    public static final int onboarding_sub_camera_enable_pairing_mode = 2132024406;
    public static final int onboarding_sub_camera_exit_install_guide_dialog_message = 2132024407;
    public static final int onboarding_sub_camera_exit_install_guide_dialog_title = 2132024408;
    public static final int onboarding_sub_camera_how_to_identify_camera = 2132024409;
    public static final int onboarding_sub_camera_identify_camera_hint = 2132024410;
    public static final int onboarding_sub_camera_install_angle_is_good = 2132024411;
    public static final int onboarding_sub_camera_install_charge_battery_tip_1 = 2132024412;
    public static final int onboarding_sub_camera_install_charge_battery_tip_2 = 2132024413;
    public static final int onboarding_sub_camera_install_charge_battery_title = 2132024414;
    public static final int onboarding_sub_camera_install_charge_now_mount_later = 2132024415;
    public static final int onboarding_sub_camera_install_installation_option_1 = 2132024416;
    public static final int onboarding_sub_camera_install_installation_option_1_btn = 2132024417;
    public static final int onboarding_sub_camera_install_installation_option_2 = 2132024418;
    public static final int onboarding_sub_camera_install_installation_option_2_btn = 2132024419;
    public static final int onboarding_sub_camera_install_installation_option_title = 2132024420;
    public static final int onboarding_sub_camera_install_place_guide_hint = 2132024421;
    public static final int onboarding_sub_camera_install_place_guide_tip_1 = 2132024422;
    public static final int onboarding_sub_camera_install_place_guide_tip_2 = 2132024423;
    public static final int onboarding_sub_camera_install_place_guide_tip_3 = 2132024424;
    public static final int onboarding_sub_camera_install_place_guide_title = 2132024425;
    public static final int onboarding_sub_camera_install_test_wifi_signal = 2132024426;
    public static final int onboarding_sub_camera_install_test_wifi_signal_hint = 2132024427;
    public static final int onboarding_sub_camera_install_test_wifi_signal_hint_v2 = 2132024428;
    public static final int onboarding_sub_camera_keep_closer_to_hub = 2132024429;
    public static final int onboarding_sub_camera_led_is_on = 2132024430;
    public static final int onboarding_sub_camera_led_still_off = 2132024431;
    public static final int onboarding_sub_camera_mount_on_wall = 2132024432;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1 = 2132024433;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_1_title = 2132024434;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2 = 2132024435;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_2_title = 2132024436;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3 = 2132024437;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_3_title = 2132024438;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4 = 2132024439;
    public static final int onboarding_sub_camera_mount_on_wall_c420_step_4_title = 2132024440;
    public static final int onboarding_sub_camera_mount_on_wall_hint = 2132024441;
    public static final int onboarding_sub_camera_mount_successfully_hint = 2132024442;
    public static final int onboarding_sub_camera_no_found_if_camera_led_wrong = 2132024443;
    public static final int onboarding_sub_camera_no_found_if_hub_led_wrong = 2132024444;
    public static final int onboarding_sub_camera_no_found_make_sure_camera_and_hub_led = 2132024445;
    public static final int onboarding_sub_camera_no_found_move_closer_to_hub = 2132024446;
    public static final int onboarding_sub_camera_no_found_restart_camera_and_hub = 2132024447;
    public static final int onboarding_sub_camera_power_up_step_1 = 2132024448;
    public static final int onboarding_sub_camera_power_up_step_2 = 2132024449;
    public static final int onboarding_sub_camera_power_up_step_3 = 2132024450;
    public static final int onboarding_sub_camera_press_button_to_factory_reset = 2132024451;
    public static final int onboarding_sub_camera_press_button_to_led_blink_green = 2132024452;
    public static final int onboarding_sub_camera_ready_for_use = 2132024453;
    public static final int onboarding_sub_camera_reset_hint = 2132024454;
    public static final int onboarding_sub_camera_sd_card_hint_tip = 2132024455;
    public static final int onboarding_sub_camera_select_pair_device_hint = 2132024456;
    public static final int onboarding_sub_camera_select_pair_device_title = 2132024457;
    public static final int onboarding_sub_camera_test_wifi_signal_and_preview = 2132024458;
    public static final int onboarding_sub_camera_wps_quick_pair_guide_1 = 2132024459;
    public static final int onboarding_sub_camera_wps_quick_pair_guide_2 = 2132024460;
    public static final int onboarding_sub_camera_wps_quick_pair_title = 2132024461;
    public static final int onboarding_tapo_device_wifi_network = 2132024462;
    public static final int onboarding_video_guide = 2132024463;
    /**
     * The spelling "onborading" is part of the name and is distinct from the onboarding_ fields.
     */
    public static final int onborading_new_ipc_reset_hint = 2132024464;
    public static final int one_camera_fail_to_set = 2132024465;
    public static final int one_camera_set_away_mode = 2132024466;
    public static final int one_camera_set_home_mode = 2132024467;
    public static final int one_device_off = 2132024468;
    public static final int one_device_on = 2132024469;
    public static final int one_device_unknown = 2132024470;
    /**
     * Blank final filling slot 2132024471, between 2132024470 and 2132024472.
     */
    public static final int one_effective_period;
    public static final int one_gang = 2132024472;
    public static final int one_one_eight_box = 2132024473;
    public static final int one_way = 2132024474;
    public static final int open = 2132024475;
    /**
     * Blank final filling slot 2132024476, between 2132024475 and 2132024477.
     */
    public static final int open_close_sensor;
    public static final int open_ifttt = 2132024477;
    public static final int open_rich_notification_dialog_title = 2132024478;
    public static final int open_rich_notification_in_dialog = 2132024479;
    /**
     * open_setting (2132024480) and open_settings are separate entries. open_settings is blank and
     * fills slot 2132024481.
     */
    public static final int open_setting = 2132024480;
    public static final int open_settings;
    public static final int operation_detection_area_failed = 2132024482;
    public static final int operation_detection_area_success = 2132024483;
    /**
     * Blank final filling slot 2132024484. operation_failed, operation_failed_please_try_again and
     * operation_failed_try_again are three distinct ids.
     */
    public static final int operation_failed;
    public static final int operation_failed_please_try_again = 2132024485;
    /**
     * Blank final filling slot 2132024486, between 2132024485 and 2132024487.
     */
    public static final int operation_failed_try_again;
    public static final int operation_quit_sleep_mode_dialog_message = 2132024487;
    public static final int osd_customized_info = 2132024488;
    public static final int osd_customized_info_character_error = 2132024489;
    public static final int osd_display_logo = 2132024490;
    public static final int osd_display_text = 2132024491;
    public static final int osd_info_show = 2132024492;
}

package app.resources4;

/**
 * A class containing resource identifiers for string resources.
 */
public abstract class StringIds {
    /**
     * The sequence runs through the alphabetical field order. Inserting a field here shifts the
     * position of every later name relative to its number, so a new entry needs its own distinct
     * value rather than a renumbering of its neighbours.
     */
    public static final int quicksetup_plug_firmware_title = 2132025225;
    /**
     * A static final field with no initializer is not a constant expression. It is not inlined
     * into other classes and cannot be used as a switch case label, unlike its initialized
     * neighbours.
     */
    public static final int quicksetup_plug_name_device;
    public static final int quicksetup_plug_name_device_connect = 2132025227;
    public static final int quicksetup_plug_name_device_place = 2132025228;
    public static final int quicksetup_quit_message_exit = 2132025229;
    public static final int quicksetup_save_mode_off = 2132025230;
    public static final int quicksetup_scan_and_connect_content = 2132025231;
    public static final int quicksetup_scan_ap = 2132025232;
    public static final int quicksetup_settings_and_connect = 2132025233;
    public static final int quicksetup_solid_blue = 2132025234;
    public static final int quicksetup_solid_green = 2132025235;
    public static final int quicksetup_success_all_congratulations = 2132025236;
    public static final int quicksetup_success_all_set = 2132025237;
    public static final int quicksetup_success_all_set_done = 2132025238;
    public static final int quicksetup_success_all_sounds_good = 2132025239;
    public static final int quicksetup_success_check_fw = 2132025240;
    public static final int quicksetup_turn_on_location = 2132025241;
    public static final int quicksetup_wifi_on = 2132025242;
    public static final int raise_comfort_hum = 2132025243;
    /**
     * This block of fields without initializers carries the same restriction as line 9: no use in
     * switch labels or in other constant expressions. Line 35 then continues the numbering at
     * 2132025252.
     */
    public static final int random_color;
    public static final int range_extender;
    public static final int range_extender_install_guide_desc_1;
    public static final int range_extender_install_guide_desc_2;
    public static final int range_extender_install_guide_title_1;
    public static final int range_extender_install_guide_title_2;
    public static final int range_extender_reconfigure_progress_message;
    public static final int range_extender_reconfigure_progress_title;
    /**
     * 2132025252 here and 2132025243 on line 26 are nine apart, matching the nine field lines from
     * 26 to 35. The one-per-line numbering holds across the block without initializers.
     */
    public static final int range_extender_uppercase = 2132025252;
    public static final int range_extenders;
    public static final int range_extenders_uppercase;
    /**
     * Each rate dialog group pairs a content id with a negative and a positive button id. Code
     * choosing a button label should take both from the same group. Taking them from different
     * groups mixes texts meant for different dialogs.
     */
    public static final int rate_dialog_content = 2132025255;
    public static final int rate_dialog_negative_btn_text = 2132025256;
    public static final int rate_dialog_positive_btn_text = 2132025257;
    public static final int rate_dialog_title = 2132025258;
    public static final int rate_negative_dialog_content = 2132025259;
    public static final int rate_negative_dialog_negative_btn_text = 2132025260;
    public static final int rate_negative_dialog_positive_btn_text = 2132025261;
    public static final int rate_positive_dialog_content = 2132025262;
    /**
     * This field has no initializer, while its partners on lines 45 and 47 are constants. A switch
     * that handles the positive dialog's buttons can list the positive button id as a case label
     * but not this one.
     */
    public static final int rate_positive_dialog_negative_btn_text;
    public static final int rate_positive_dialog_positive_btn_text = 2132025264;
    public static final int rationale_ask_again = 2132025265;
    public static final int re270_access_network_detail_detail = 2132025266;
    public static final int re270_access_network_detail_title = 2132025267;
    /**
     * Lines 52 and 53 run 2132025269 then 2132025270, so the ids follow the field order even where
     * the neighbouring fields have no initializer.
     */
    public static final int re_change_admin_password_length_error;
    public static final int re_change_admin_password_message1 = 2132025269;
    public static final int re_change_admin_password_message2 = 2132025270;
    public static final int re_change_admin_password_title;
    public static final int re_client_details_block = 2132025272;
    public static final int re_client_details_block_client_prompt;
    public static final int re_client_details_block_client_uppercase = 2132025274;
    public static final int re_client_details_client_alias = 2132025275;
    public static final int re_client_details_connected_network = 2132025276;
    public static final int re_client_details_connection_speed = 2132025277;
    public static final int re_client_details_ip_address = 2132025278;
    public static final int re_client_details_mac_address = 2132025279;
    public static final int re_client_details_title = 2132025280;
    public static final int re_client_details_uptime = 2132025281;
    /**
     * Most re_client_list fields have no initializer. Only the blocked, connected, empty and
     * no-blocked or no-one-connected texts are constants here. Only those can appear in
     * compile-time constant contexts such as annotation values or case labels.
     */
    public static final int re_client_list_block;
    public static final int re_client_list_blocked_uppercase = 2132025283;
    public static final int re_client_list_blocking;
    public static final int re_client_list_cannot_block_in_white_list_mode;
    public static final int re_client_list_connected_uppercase = 2132025286;
    public static final int re_client_list_device_in_white_list;
    public static final int re_client_list_empty_desc = 2132025288;
    public static final int re_client_list_empty_title = 2132025289;
    public static final int re_client_list_ethernet_title;
    public static final int re_client_list_mac;
    public static final int re_client_list_no_blocked_clients = 2132025292;
    public static final int re_client_list_no_blocked_clients_details = 2132025293;
    public static final int re_client_list_no_one_connected = 2132025294;
    public static final int re_client_list_no_one_connected_details = 2132025295;
    /**
     * These three time units are separate ids, not one formatted resource. A caller building an
     * uptime text must pick one of these per unit and combine the pieces itself.
     */
    public static final int re_client_list_time_unit_day;
    public static final int re_client_list_time_unit_hr;
    public static final int re_client_list_time_unit_min;
    public static final int re_client_list_title;
    public static final int re_client_list_total_title;
    public static final int re_client_list_unblock;
    public static final int re_client_list_unblocking;
    public static final int re_client_list_white_list;
    /**
     * This block starts again at 2132025304, seventeen more than the 2132025287 that line 70 would
     * carry by the one-per-line rule. The seventeen field lines between 70 and 87 account for that
     * difference.
     */
    public static final int re_device_detail_clients_count = 2132025304;
    public static final int re_device_detail_disconnected_from_router = 2132025305;
    public static final int re_device_detail_network_details = 2132025306;
    public static final int re_device_detail_network_details_uppercase = 2132025307;
    public static final int re_device_detail_network_uppercase = 2132025308;
    public static final int re_device_detail_not_extended = 2132025309;
    public static final int re_device_detail_plug_uppercase = 2132025310;
    public static final int re_device_detail_poor_signal;
    public static final int re_device_detail_title = 2132025312;
    public static final int re_device_detail_total_clients = 2132025313;
    public static final int re_device_detail_turn_off;
    public static final int re_device_detail_turn_off_title;
    public static final int re_device_detail_turn_on;
    public static final int re_device_detail_turn_on_desc;
    public static final int re_device_detail_turn_on_title;
    public static final int re_device_detail_wireless_clients_uppercase = 2132025319;
    /**
     * Headers 1 to 3 and messages 1 to 3 are meant to be indexed in parallel. Header n goes with
     * message n, and both sequences stop at 3. A loop over them must not run past index 3.
     */
    public static final int re_disconnected_from_router_header1 = 2132025320;
    public static final int re_disconnected_from_router_header2 = 2132025321;
    public static final int re_disconnected_from_router_header3 = 2132025322;
    public static final int re_disconnected_from_router_message1 = 2132025323;
    public static final int re_disconnected_from_router_message2 = 2132025324;
    public static final int re_disconnected_from_router_message3 = 2132025325;
    public static final int re_disconnected_from_router_title = 2132025326;
    public static final int re_disconnected_from_router_view_details = 2132025327;
    /**
     * Lines 111 to 113 and 116 to 128 have no initializer. Any annotation or switch that needs a
     * constant must use the initialized ids around them instead.
     */
    public static final int re_extending_network_message1;
    public static final int re_extending_network_message2;
    public static final int re_extending_network_title;
    public static final int re_have_5g_message = 2132025331;
    public static final int re_have_5g_title = 2132025332;
    public static final int re_install_configuring_title;
    public static final int re_install_fail_desc1;
    public static final int re_install_fail_desc2;
    public static final int re_install_fail_title;
    public static final int re_install_press_config_button_desc;
    public static final int re_install_press_config_button_title;
    public static final int re_install_setup_fail_title;
    public static final int re_install_wait_power_up_desc;
    public static final int re_install_wait_power_up_title;
    public static final int re_location_assistant_bad_location_button_text;
    public static final int re_location_assistant_bad_location_button_text2;
    public static final int re_location_assistant_bad_location_message;
    public static final int re_location_assistant_bad_location_title;
    public static final int re_location_assistant_check_signal_button = 2132025346;
    public static final int re_location_assistant_des_good;
    public static final int re_location_assistant_just_right = 2132025348;
    public static final int re_location_assistant_signal_is_good;
    public static final int re_location_assistant_signal_is_good_message;
    public static final int re_location_assistant_signal_too_strong;
    public static final int re_location_assistant_signal_too_strong_message;
    public static final int re_location_assistant_signal_too_weak;
    public static final int re_location_assistant_signal_too_weak_message;
    public static final int re_location_assistant_title;
    public static final int re_location_assistant_too_close = 2132025356;
    public static final int re_location_assistant_too_far = 2132025357;
    public static final int re_lost_connection_message = 2132025358;
    public static final int re_lost_connection_title = 2132025359;
    public static final int re_no_2g_detected_message;
    public static final int re_no_2g_detected_title;
    public static final int re_no_5g_detected_message;
    public static final int re_no_5g_detected_title;
    public static final int re_password_required_message = 2132025364;
    public static final int re_password_required_title;
    public static final int re_reconfig_progress_desc;
    public static final int re_reconfig_progress_title;
    public static final int re_setup_failed_message1;
    public static final int re_setup_failed_message2;
    public static final int re_setup_failed_title;
    /**
     * The 2g and 5g failure groups each offer a configure button, a finish button and a text. The
     * 2g group also has messages 1 to 3 with no initializer, and the 5g group has no counterpart
     * to them. Code that treats both bands the same way must allow for this difference.
     */
    public static final int re_setup_success_2g_failed_configure_button = 2132025371;
    public static final int re_setup_success_2g_failed_finish_button = 2132025372;
    public static final int re_setup_success_2g_failed_message1;
    public static final int re_setup_success_2g_failed_message2;
    public static final int re_setup_success_2g_failed_message3;
    public static final int re_setup_success_2g_failed_text = 2132025376;
    public static final int re_setup_success_5g_failed_configure_button = 2132025377;
    public static final int re_setup_success_5g_failed_finish_button = 2132025378;
    public static final int re_setup_success_5g_failed_text = 2132025379;
    /**
     * The label without a suffix has no initializer, while its 2g, 5g and multi variants do.
     * Picking a label by band gives a constant in each case except the no-band case.
     */
    public static final int re_setup_success_extended_network_label;
    public static final int re_setup_success_extended_network_label_2g = 2132025381;
    public static final int re_setup_success_extended_network_label_5g = 2132025382;
    public static final int re_setup_success_extended_network_label_multi_2g = 2132025383;
    public static final int re_setup_success_extended_network_label_multi_5g = 2132025384;
    public static final int re_setup_success_extended_network_message1;
    public static final int re_setup_success_extended_network_message2 = 2132025386;
    public static final int re_setup_success_extended_network_message3 = 2132025387;
    public static final int re_setup_success_extended_network_text = 2132025388;
    public static final int re_setup_success_great = 2132025389;
    public static final int re_sync_failed_devices = 2132025390;
    /**
     * The desc, subtitle, header and message series each run from 1 to 4, and their entries are
     * paired by number. Desc 2 and subtitle 2 have no initializer, so indexing these series
     * through a constant array cannot include them.
     */
    public static final int re_unable_setup_desc1 = 2132025391;
    public static final int re_unable_setup_desc2;
    public static final int re_unable_setup_desc3 = 2132025393;
    public static final int re_unable_setup_desc4 = 2132025394;
    public static final int re_unable_setup_subtitle1 = 2132025395;
    public static final int re_unable_setup_subtitle2;
    public static final int re_unable_setup_subtitle3 = 2132025397;
    public static final int re_unable_setup_subtitle4 = 2132025398;
    public static final int re_unable_setup_title = 2132025399;
    /**
     * The header1 to header4 and message1 to message4 ids are consecutive, 2132025400 through
     * 2132025407. The header for step n is 2132025399 plus n, and its message is 2132025403 plus
     * n. For example, step 2 gives 2132025401 and 2132025405. This holds only while these lines
     * keep their current order.
     */
    public static final int re_unable_to_setup_header1 = 2132025400;
    public static final int re_unable_to_setup_header2 = 2132025401;
    public static final int re_unable_to_setup_header3 = 2132025402;
    public static final int re_unable_to_setup_header4 = 2132025403;
    public static final int re_unable_to_setup_message1 = 2132025404;
    public static final int re_unable_to_setup_message2 = 2132025405;
    public static final int re_unable_to_setup_message3 = 2132025406;
    public static final int re_unable_to_setup_message4 = 2132025407;
    public static final int re_unable_to_setup_title = 2132025408;
    public static final int rear_door;
    public static final int reboot_schedule = 2132025410;
    public static final int reboot_time = 2132025411;
    public static final int receive_code_via_app = 2132025412;
    public static final int receive_code_via_app_des = 2132025413;
    public static final int receive_code_via_app_subtitle = 2132025414;
    public static final int receive_code_via_email = 2132025415;
    public static final int receive_code_via_email_subtitle = 2132025416;
    public static final int receive_code_via_failed = 2132025417;
    public static final int receive_code_via_push_subtitle = 2132025418;
    public static final int receive_code_via_sms = 2132025419;
    public static final int reconnect_tip = 2132025420;
    public static final int reconnect_tip_content = 2132025421;
    public static final int record_audio_close_cancel = 2132025422;
    public static final int record_audio_close_keep = 2132025423;
    public static final int record_audio_close_tips = 2132025424;
    public static final int record_audio_hint = 2132025425;
    public static final int record_error_video_damaged = 2132025426;
    public static final int record_plan_custom_time_format = 2132025427;
    public static final int refresh;
    public static final int region_choose_log_out = 2132025429;
    public static final int region_choose_tip = 2132025430;
    public static final int region_no_matches = 2132025431;
    public static final int register_sign_up = 2132025432;
    public static final int relay_description = 2132025433;
    public static final int relocate = 2132025434;
    public static final int remaining_validity = 2132025435;
    /**
     * The three remind_5g fields have no initializer, like the other blocks without one. Line 223
     * continues the numbering at 2132025440.
     */
    public static final int remind_5g_btn_extend;
    public static final int remind_5g_btn_not_setup;
    public static final int remind_5g_setup_title;
    public static final int remote_control_label;
    public static final int remote_control_message = 2132025440;
    public static final int remote_disabled_dialog_message;
    public static final int remove_all_logs_confirm = 2132025442;
    public static final int remove_camera_activity = 2132025443;
    public static final int remove_child_device_from_hub_tips = 2132025444;
    public static final int remove_device_camera_if_has_subscription = 2132025445;
    public static final int remove_device_common_from_owner = 2132025446;
    public static final int remove_device_common_tips1 = 2132025447;
    public static final int remove_device_common_tips2 = 2132025448;
    public static final int remove_device_common_tips3 = 2132025449;
    public static final int remove_device_double_switch = 2132025450;
    public static final int remove_device_from_group = 2132025451;
    public static final int remove_device_from_group_tip = 2132025452;
    public static final int remove_device_from_home_third_party_service_hint = 2132025453;
    public static final int remove_device_from_setting_third_party_service_hint = 2132025454;
    public static final int remove_device_hub = 2132025455;
    public static final int remove_device_hub_remove_child = 2132025456;
    public static final int remove_device_instr = 2132025457;
    public static final int remove_device_outlet = 2132025458;
    public static final int remove_device_tip_third_party_services = 2132025459;
    public static final int remove_devices_common_from_owner = 2132025460;
    public static final int remove_devices_tip_third_party_services = 2132025461;
    public static final int remove_group_instr = 2132025462;
    public static final int remove_group_message;
    public static final int remove_group_title;
    public static final int remove_power_strip_from_room = 2132025465;
    public static final int remove_selected_video_activity_msg;
    public static final int remove_selected_video_activity_title;
    public static final int remove_trusted_device_message = 2132025468;
    public static final int remove_trusted_device_title = 2132025469;
    public static final int remove_trusted_devices_msg = 2132025470;
    public static final int remove_trusted_devices_title = 2132025471;
    public static final int renew = 2132025472;
    public static final int reorder_rooms = 2132025473;
    public static final int reorder_shortcut_title = 2132025474;
    public static final int repeat = 2132025475;
    public static final int repeat_every = 2132025476;
    public static final int report_mode = 2132025477;
    public static final int report_mode_high_sensitivity = 2132025478;
    public static final int report_mode_high_sensitivity_exp = 2132025479;
    public static final int report_mode_long_battery_life = 2132025480;
    public static final int report_mode_long_battery_life_exp = 2132025481;
    public static final int repower_type_last_states_hint = 2132025482;
    public static final int repower_type_toggle = 2132025483;
    public static final int repower_type_toggle_states_hint = 2132025484;
    public static final int request_failed_dialog_message;
    public static final int request_too_much_code_title = 2132025486;
    public static final int request_verification_code_guide = 2132025487;
    public static final int required = 2132025488;
    public static final int resend_activation_email_confirm = 2132025489;
    public static final int resend_code_tips = 2132025490;
    public static final int resend_failed_dialog_message = 2132025491;
    public static final int resend_failed_dialog_title = 2132025492;
    public static final int reset_password = 2132025493;
    public static final int reset_password_email_fail = 2132025494;
    public static final int reset_password_email_fail_msg = 2132025495;
    public static final int reset_password_email_not_registered = 2132025496;
    public static final int reset_password_message = 2132025497;
    public static final int reset_password_send_email_remind = 2132025498;
    public static final int reset_password_title = 2132025499;
    public static final int reset_tip1 = 2132025500;
    public static final int restart_ble_device_description;
    public static final int restart_bluetooth = 2132025502;
    public static final int restart_bluetooth_description = 2132025503;
    public static final int restart_your_device = 2132025504;
    public static final int restart_your_smart_device = 2132025505;
    public static final int resume_smart_control = 2132025506;
    public static final int return_to_previous_state = 2132025507;
    public static final int review_google_privacy_police = 2132025508;
    public static final int rgb = 2132025509;
    public static final int rgbw = 2132025510;
    public static final int rich_notification_description = 2132025511;
    public static final int rich_notification_tips_in_dialog = 2132025512;
    public static final int rich_notifications = 2132025513;
    public static final int rich_notifications_enable_tips = 2132025514;
    /**
     * The v2 and v3 variants are separate ids with their own numbers. Choosing one does not fall
     * back to the base entry, so the caller has to decide which one to use.
     */
    public static final int rich_notifications_enable_tips_v2 = 2132025515;
    public static final int rich_notifications_enable_tips_v3 = 2132025516;
    public static final int rich_notifications_tips = 2132025517;
    public static final int rich_notifications_tips_v2 = 2132025518;
    public static final int rich_notifications_with_snapshots = 2132025519;
    public static final int rich_notifications_with_snapshots_tip = 2132025520;
    public static final int ring = 2132025521;
    public static final int robot = 2132025522;
    public static final int robot_about_map = 2132025523;
    public static final int robot_about_map_tip = 2132025524;
    public static final int robot_about_schedule = 2132025525;
    public static final int robot_about_schedule_tip1 = 2132025526;
    public static final int robot_about_schedule_tip2 = 2132025527;
    public static final int robot_about_schedule_tip3 = 2132025528;
    public static final int robot_about_schedule_tip4 = 2132025529;
    public static final int robot_about_schedule_tip5 = 2132025530;
    public static final int robot_add = 2132025531;
    public static final int robot_add_custom_clean_title = 2132025532;
    public static final int robot_add_devices = 2132025533;
    public static final int robot_add_exclusion_area_tips = 2132025534;
    public static final int robot_add_map_will_cover_tips = 2132025535;
    public static final int robot_add_schedule = 2132025536;
    public static final int robot_add_schedule_msg = 2132025537;
    public static final int robot_add_tip = 2132025538;
    public static final int robot_add_title = 2132025539;
    public static final int robot_add_virtual_wall_tips = 2132025540;
    public static final int robot_add_wifi_networks = 2132025541;
    public static final int robot_adjust_clean_area_tips = 2132025542;
    public static final int robot_advanced_clean_guidance_title = 2132025543;
    public static final int robot_advanced_cleaning = 2132025544;
    public static final int robot_advanced_cleaning_tips = 2132025545;
    public static final int robot_all_set = 2132025546;
    public static final int robot_already_in_charge_tips = 2132025547;
    public static final int robot_area = 2132025548;
    public static final int robot_area_unit = 2132025549;
    public static final int robot_area_unit_square_feet = 2132025550;
    public static final int robot_area_unit_square_meters = 2132025551;
    public static final int robot_auto_change_map = 2132025552;
    public static final int robot_auto_change_map_tips = 2132025553;
    public static final int robot_auto_change_map_tips_v2 = 2132025554;
    public static final int robot_auto_empty_balanced = 2132025555;
    public static final int robot_auto_empty_balanced_explain = 2132025556;
    public static final int robot_auto_empty_enable_note = 2132025557;
    public static final int robot_auto_empty_light = 2132025558;
    public static final int robot_auto_empty_light_explain = 2132025559;
    public static final int robot_auto_empty_max = 2132025560;
    public static final int robot_auto_empty_max_explain = 2132025561;
    public static final int robot_auto_empty_smart = 2132025562;
    public static final int robot_auto_empty_smart_explain = 2132025563;
    public static final int robot_auto_emptying = 2132025564;
    public static final int robot_bin_emptied = 2132025565;
    public static final int robot_build_map_not_finish_tips = 2132025566;
    public static final int robot_build_map_pause_state_info = 2132025567;
    public static final int robot_carpet_cleaning = 2132025568;
    public static final int robot_carpet_cleaning_boost = 2132025569;
    public static final int robot_carpet_cleaning_boost_explain = 2132025570;
    public static final int robot_carpet_cleaning_mode_explain = 2132025571;
    public static final int robot_carpet_cleaning_normal = 2132025572;
    public static final int robot_carpet_cleaning_normal_explain = 2132025573;
    public static final int robot_carpet_cleaning_note = 2132025574;
    public static final int robot_change_map_v2 = 2132025575;
    public static final int robot_child_lock = 2132025576;
    public static final int robot_child_lock_explain = 2132025577;
    public static final int robot_child_lock_legend_explain = 2132025578;
    public static final int robot_choose_a_clean_area_tips = 2132025579;
    public static final int robot_choose_a_clean_room_tips = 2132025580;
    public static final int robot_choose_clean_room_tips = 2132025581;
    public static final int robot_choose_rooms_tips = 2132025582;
    public static final int robot_clean_after_collect_dust_done_tips = 2132025583;
    public static final int robot_clean_area_title = 2132025584;
    public static final int robot_clean_configuration_title = 2132025585;
    public static final int robot_clean_duration_title = 2132025586;
    public static final int robot_clean_everywhere = 2132025587;
    public static final int robot_clean_guidance_tips_1 = 2132025588;
    public static final int robot_clean_guidance_tips_2 = 2132025589;
    public static final int robot_clean_guidance_tips_3 = 2132025590;
    public static final int robot_clean_guidance_tips_4 = 2132025591;
    public static final int robot_clean_guidance_tips_5 = 2132025592;
    public static final int robot_clean_guidance_tips_title = 2132025593;
    public static final int robot_clean_info_title_done = 2132025594;
    public static final int robot_clean_info_title_interrupted = 2132025595;
    public static final int robot_clean_mode_area = 2132025596;
    public static final int robot_clean_mode_area_cleaning = 2132025597;
    public static final int robot_clean_mode_custom = 2132025598;
    public static final int robot_clean_mode_home = 2132025599;
    public static final int robot_clean_mode_room = 2132025600;
    public static final int robot_clean_mode_room_cleaning = 2132025601;
    public static final int robot_clean_mode_spot_cleaning = 2132025602;
    public static final int robot_clean_mode_standard = 2132025603;
    /**
     * The mop levels run from 1 to 4, and only levels 2 to 4 have a matching tips id. A lookup
     * indexed by level must handle level 1, which has no tips entry. The sweep levels on lines 396
     * to 400 run from 1 to 5 instead, and the clean times on lines 403 to 405 run from 1 to 3.
     */
    public static final int robot_clean_setting_mop_level_1 = 2132025604;
    public static final int robot_clean_setting_mop_level_2 = 2132025605;
    public static final int robot_clean_setting_mop_level_2_tips = 2132025606;
    public static final int robot_clean_setting_mop_level_3 = 2132025607;
    public static final int robot_clean_setting_mop_level_3_tips = 2132025608;
    public static final int robot_clean_setting_mop_level_4 = 2132025609;
    public static final int robot_clean_setting_mop_level_4_tips = 2132025610;
    public static final int robot_clean_setting_mop_level_title = 2132025611;
    public static final int robot_clean_setting_mop_not_equipped_tips = 2132025612;
    public static final int robot_clean_setting_sweep_level_1 = 2132025613;
    public static final int robot_clean_setting_sweep_level_2 = 2132025614;
    public static final int robot_clean_setting_sweep_level_3 = 2132025615;
    public static final int robot_clean_setting_sweep_level_4 = 2132025616;
    public static final int robot_clean_setting_sweep_level_5 = 2132025617;
    public static final int robot_clean_setting_sweep_level_max_tips = 2132025618;
    public static final int robot_clean_setting_sweep_level_title = 2132025619;
    /**
     * The times ids 1 to 3 are consecutive, so the id for count n is 2132025619 plus n. For
     * example, count 3 gives 2132025622. Counts outside 1 to 3 land on the tips or title entries
     * that follow, not on a count text.
     */
    public static final int robot_clean_setting_times_1 = 2132025620;
    public static final int robot_clean_setting_times_2 = 2132025621;
    public static final int robot_clean_setting_times_3 = 2132025622;
    public static final int robot_clean_setting_times_tips = 2132025623;
    public static final int robot_clean_setting_times_title = 2132025624;
    public static final int robot_clean_start_time_title = 2132025625;
    public static final int robot_clean_while_moving = 2132025626;
    public static final int robot_cleaning = 2132025627;
    public static final int robot_cleaning_complete = 2132025628;
    public static final int robot_cleaning_everywhere = 2132025629;
    public static final int robot_cleaning_history = 2132025630;
}

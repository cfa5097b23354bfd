package app.resources3;

/**
 * Holds only static int constants, so it serves as a namespace; being abstract, it cannot be
 * instantiated directly. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it. Changing a number here does not reach classes compiled against the
 * old value until they are recompiled too.
 */
public abstract class StringIds {
    /**
     * Values in this list are strictly ascending and unique, but not contiguous. For example, the
     * next entry after 2132024827 is 2132024843. Renumbering one field or filling a gap can make
     * two names share a value, and then any comparison on the int can no longer tell them apart.
     */
    public static final int plug_troubleshooting_led_blink_orange_hint = 2132024823;
    public static final int plug_troubleshooting_led_blink_three_colors = 2132024824;
    public static final int plug_troubleshooting_led_blink_three_colors_hint = 2132024825;
    /**
     * The _p115 variant has its own value, 2132024826, one above the generic three-colors hint at
     * 2132024825. Code that picks between them chooses different text, not a formatting of the
     * same entry.
     */
    public static final int plug_troubleshooting_led_blink_three_colors_p115 = 2132024826;
    public static final int plug_turn_smart_plug = 2132024827;
    /**
     * The three power_on_*_tip entries are consecutive, 2132024843 to 2132024845. Nothing here
     * ties them together, so code must not derive one from another by adding an offset.
     */
    public static final int power_on_always_off_tip = 2132024843;
    public static final int power_on_always_on_tip = 2132024844;
    public static final int power_on_last_states_tip = 2132024845;
    public static final int power_protection = 2132024846;
    public static final int power_protection_help_1 = 2132024847;
    public static final int power_protection_help_2 = 2132024848;
    public static final int power_protection_setting_tip = 2132024849;
    public static final int power_protection_warning = 2132024850;
    public static final int power_save_mode_clips_length_tip = 2132024854;
    public static final int power_save_mode_frame_rate_tip = 2132024855;
    public static final int power_save_mode_tip = 2132024865;
    public static final int power_save_mode_white_lamp_tip = 2132024866;
    public static final int power_strip = 2132024868;
    public static final int power_unit = 2132024869;
    /**
     * power_unit, power_unit_W and power_with_unit_W_space are three separate values despite the
     * similar names. Swapping one for another changes which entry is looked up.
     */
    public static final int power_unit_W = 2132024870;
    public static final int power_with_unit_W_space = 2132024871;
    public static final int precautions_for_use = 2132024873;
    public static final int precision_min_note = 2132024874;
    public static final int premium = 2132024891;
    public static final int press_hold_button_enter_pairing_mode_common_hint = 2132024905;
    public static final int previewing = 2132024906;
    public static final int previous_on_settings = 2132024907;
    public static final int privacy_agree = 2132024908;
    public static final int privacy_disagree = 2132024909;
    public static final int privacy_disagree_and_quit = 2132024910;
    public static final int privacy_disagree_tip = 2132024911;
    public static final int privacy_mask = 2132024912;
    public static final int privacy_mask_edit_tip = 2132024913;
    public static final int privacy_mask_edit_title = 2132024914;
    public static final int privacy_mask_feature_introduction = 2132024915;
    public static final int privacy_message = 2132024916;
    /**
     * Because these are constant ints, they can be used as case labels. Two fields with equal
     * values would make such a switch fail to compile with a duplicate case label.
     */
    public static final int privacy_mode_active_hint = 2132024917;
    public static final int privacy_mode_charging_description = 2132024918;
    public static final int privacy_mode_charging_tip = 2132024919;
    public static final int privacy_mode_enable_live_view_tip = 2132024920;
    public static final int privacy_mode_feature_hint = 2132024921;
    public static final int privacy_mode_tip = 2132024922;
    public static final int privacy_mode_when_charging_title = 2132024923;
    public static final int privacy_mode_when_charging_title_short = 2132024924;
    public static final int privacy_policy_term_of_use_updated = 2132024925;
    public static final int privacy_policy_updated = 2132024926;
    public static final int privacy_policy_updated_subtitle = 2132024927;
    public static final int process = 2132024929;
    public static final int profile_picture = 2132024930;
    public static final int promo = 2132024932;
    public static final int promotion_messages = 2132024933;
    public static final int promotion_messages_desc = 2132024934;
    public static final int promotions = 2132024938;
    public static final int pse_cancel = 2132024939;
    public static final int pse_disable = 2132024940;
    public static final int pse_disable_remote_control_dialog_disable = 2132024941;
    public static final int pse_disable_remote_control_dialog_no_user_disable = 2132024942;
    public static final int pse_disable_remote_control_dialog_users_disable = 2132024943;
    public static final int pse_disable_remote_control_disable = 2132024944;
    public static final int pse_disable_remote_control_warn_dialog_content = 2132024945;
    public static final int pse_disagree_warn_dialog_content = 2132024946;
    public static final int pse_enable = 2132024947;
    public static final int pse_multi_terminal_control_error_tips = 2132024948;
    /**
     * Each _v2 field keeps a value distinct from its unsuffixed twin, for example 2132024948 and
     * 2132024949. Both names stay valid, and the caller decides which one to use.
     */
    public static final int pse_multi_terminal_control_error_tips_v2 = 2132024949;
    public static final int pse_remote_control = 2132024950;
    /**
     * The _p1 to _p8 entries run consecutively from 2132024951 to 2132024958. Even so, index
     * arithmetic on them would silently break if an entry were later added or removed, so each
     * should be referenced by name.
     */
    public static final int pse_remote_control_content_p1 = 2132024951;
    public static final int pse_remote_control_content_p2 = 2132024952;
    public static final int pse_remote_control_content_p3 = 2132024953;
    public static final int pse_remote_control_content_p4 = 2132024954;
    public static final int pse_remote_control_content_p5 = 2132024955;
    public static final int pse_remote_control_content_p6 = 2132024956;
    public static final int pse_remote_control_content_p7 = 2132024957;
    public static final int pse_remote_control_content_p8 = 2132024958;
    public static final int pse_remote_control_disable_user_tips = 2132024959;
    public static final int pse_remote_control_title = 2132024960;
    public static final int pull_down_to_refresh = 2132024961;
    public static final int pull_to_refresh_from_bottom_pull_label = 2132024962;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2132024963;
    public static final int pull_to_refresh_from_bottom_release_label = 2132024964;
    public static final int pull_to_refresh_pull_label = 2132024965;
    public static final int pull_to_refresh_refreshing_label = 2132024966;
    public static final int pull_to_refresh_release_label = 2132024967;
    public static final int push_code_dialog_subtitle = 2132024968;
    public static final int push_verification_subtitle = 2132024974;
    public static final int qig_min_max_dimmer_brightness_message = 2132024986;
    public static final int qs_ap_save_password = 2132024989;
    public static final int qs_bulb_guide_reset_configuration_content = 2132024990;
    public static final int qs_bulb_guide_reset_configuration_title = 2132024991;
    public static final int qs_bulb_help_tips_one = 2132024992;
    public static final int qs_bulb_help_tips_three = 2132024993;
    public static final int qs_bulb_help_tips_two = 2132024994;
    public static final int qs_bulb_introduce_first_content = 2132024995;
    public static final int qs_bulb_introduce_first_title = 2132024996;
    public static final int qs_bulb_introduce_help_error_tips = 2132024997;
    public static final int qs_bulb_introduce_second_content = 2132024998;
    /**
     * The _v2 entry sits directly after its base entry, 2132024998 and then 2132024999. They are
     * independent constants, not versions of one.
     */
    public static final int qs_bulb_introduce_second_content_v2 = 2132024999;
    public static final int qs_bulb_on_and_off_restart_to_try_again = 2132025000;
    public static final int qs_bulb_pair_failed_tips1 = 2132025001;
    public static final int qs_bulb_pair_failed_tips1_v2 = 2132025002;
    public static final int qs_bulb_pair_failed_tips2 = 2132025003;
    public static final int qs_bulb_pair_failed_tips2_v2 = 2132025004;
    public static final int qs_bulb_pairing_fail_check1 = 2132025005;
    public static final int qs_bulb_pairing_fail_check2 = 2132025006;
    public static final int qs_bulb_pairing_failed_tips1 = 2132025007;
    public static final int qs_bulb_pairing_failed_tips2 = 2132025008;
    public static final int qs_choose_device_wifi_network = 2132025013;
    public static final int qs_connect_device_keep_within_3_feet = 2132025018;
    public static final int qs_connect_device_make_sure_app_updated_latest_version = 2132025019;
    public static final int qs_connect_device_make_sure_select_correct_model = 2132025020;
    public static final int qs_connect_device_network = 2132025021;
    public static final int qs_connect_device_network_content = 2132025022;
    public static final int qs_connect_device_network_content_check = 2132025023;
    public static final int qs_connect_device_network_content_common = 2132025024;
    public static final int qs_connect_device_network_content_double_check_tip = 2132025025;
    public static final int qs_device_pairing_fail_tips1 = 2132025033;
    public static final int qs_device_pairing_fail_tips2 = 2132025034;
    public static final int qs_device_pairing_fail_tips3 = 2132025035;
    public static final int qs_follow = 2132025036;
    public static final int qs_inherit_device_info_dialog_content = 2132025037;
    public static final int qs_pairing_device = 2132025038;
    public static final int qs_pairing_failed = 2132025039;
    public static final int qs_pairing_failed_change_router_channel_hint = 2132025040;
    public static final int qs_pairing_failed_try_again_with_another_phone = 2132025041;
    public static final int qs_pairing_failed_wpa3_only_hint = 2132025042;
    public static final int qs_unable_to_find_smart_device = 2132025057;
    public static final int qs_wifi_password_input_notice = 2132025058;
    public static final int quick_response = 2132025059;
    public static final int quick_response_custom_voice_response = 2132025060;
    public static final int quick_response_delete = 2132025061;
    public static final int quick_response_does_not_exist = 2132025062;
    public static final int quick_response_leave_without_saving_changes = 2132025063;
    public static final int quick_response_record_again = 2132025064;
    public static final int quick_response_saving = 2132025065;
    public static final int quick_response_sound_custom_time_limit = 2132025066;
    public static final int quick_response_sound_name = 2132025067;
    /**
     * quick_response_tap_play and quick_response_tap_to_play are different values, 2132025068 and
     * 2132025069. They must not be merged on the strength of their names.
     */
    public static final int quick_response_tap_play = 2132025068;
    public static final int quick_response_tap_to_play = 2132025069;
    public static final int quick_response_up_to_limit_tip = 2132025070;
    public static final int quick_setup_add_device_way = 2132025071;
    public static final int quick_setup_check_network_connect = 2132025072;
    public static final int quick_setup_switch_strip_name_and_icon_subtitle = 2132025075;
    public static final int quicksetup_add_device = 2132025076;
    public static final int quicksetup_add_device_coming = 2132025077;
    public static final int quicksetup_already_connected = 2132025078;
    public static final int quicksetup_ap_can_not_find_wifi = 2132025079;
    public static final int quicksetup_ap_can_not_find_wifi_24g = 2132025080;
    public static final int quicksetup_ap_can_not_find_wifi_name = 2132025081;
    public static final int quicksetup_ap_other = 2132025082;
    public static final int quicksetup_ap_other_network = 2132025083;
    public static final int quicksetup_ap_other_tap_add_enter = 2132025084;
    public static final int quicksetup_ap_other_tap_add_enter_leave = 2132025085;
    public static final int quicksetup_ap_password_input = 2132025086;
    public static final int quicksetup_ap_password_input_reselect = 2132025087;
    public static final int quicksetup_ap_password_input_select = 2132025088;
    public static final int quicksetup_ap_password_input_tip = 2132025089;
    public static final int quicksetup_ap_password_key_none = 2132025090;
    public static final int quicksetup_ap_password_key_none_continue = 2132025091;
    public static final int quicksetup_bluetooth_fail_off_find_plug = 2132025092;
    public static final int quicksetup_bluetooth_fail_off_find_plug_new = 2132025093;
    public static final int quicksetup_bluetooth_fail_off_find_restart_plug = 2132025094;
    public static final int quicksetup_can_not_find = 2132025095;
    public static final int quicksetup_common_contact_us_end = 2132025096;
    public static final int quicksetup_common_contact_us_problem = 2132025097;
    public static final int quicksetup_connect_wifi_pair = 2132025098;
    public static final int quicksetup_connected_network = 2132025099;
    public static final int quicksetup_connected_network_and_tablet = 2132025100;
    public static final int quicksetup_connecting_ap = 2132025101;
    public static final int quicksetup_create_new_network_password = 2132025102;
    public static final int quicksetup_create_new_network_wifi_name = 2132025103;
    public static final int quicksetup_device_connect = 2132025104;
    public static final int quicksetup_device_name = 2132025105;
    public static final int quicksetup_device_select_icon = 2132025106;
    public static final int quicksetup_double_check = 2132025107;
    public static final int quicksetup_enable_bluetooth = 2132025108;
    public static final int quicksetup_enable_bluetooth_content = 2132025109;
    public static final int quicksetup_enable_wifi = 2132025110;
    public static final int quicksetup_enable_wifi_tip = 2132025111;
    public static final int quicksetup_encryption_not_supported = 2132025112;
    public static final int quicksetup_failed_to_connect_wifi_check = 2132025113;
    public static final int quicksetup_failed_to_connect_wifi_check_wpa = 2132025114;
    public static final int quicksetup_failed_to_connect_wifi_hint = 2132025115;
    public static final int quicksetup_failed_to_connect_wifi_step = 2132025116;
    public static final int quicksetup_failed_to_connect_wifi_step_follow = 2132025117;
    public static final int quicksetup_failed_to_connect_wifi_step_if = 2132025118;
    public static final int quicksetup_failed_to_connect_wifi_step_make = 2132025119;
    public static final int quicksetup_failed_to_connect_wifi_step_make_switch = 2132025120;
    public static final int quicksetup_failed_to_connect_wifi_step_password = 2132025121;
    public static final int quicksetup_failed_to_connect_wifi_step_turn = 2132025122;
    public static final int quicksetup_failed_to_title = 2132025123;
    public static final int quicksetup_first_introduce_btn_bottom_content = 2132025124;
    public static final int quicksetup_first_introduce_btn_content = 2132025125;
    public static final int quicksetup_first_introduce_btn_pink_and_blue = 2132025126;
    public static final int quicksetup_first_introduce_btn_white_and_orange = 2132025127;
    public static final int quicksetup_first_introduce_btn_white_and_red = 2132025128;
    public static final int quicksetup_first_introduce_content_help = 2132025129;
    public static final int quicksetup_first_introduce_content_help_blink_blue = 2132025130;
    public static final int quicksetup_first_introduce_content_help_blink_green = 2132025131;
    public static final int quicksetup_first_introduce_content_help_blink_not_blue = 2132025132;
    public static final int quicksetup_first_introduce_content_help_blink_not_green = 2132025133;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange = 2132025134;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange_and_blue_do = 2132025135;
    public static final int quicksetup_first_introduce_content_help_blink_not_orange_do = 2132025136;
    public static final int quicksetup_first_introduce_content_help_blink_not_pink_and_blue_do = 2132025137;
    public static final int quicksetup_first_introduce_content_help_blink_not_white = 2132025138;
    public static final int quicksetup_first_introduce_content_help_blink_not_white_and_orange_do = 2132025139;
    public static final int quicksetup_first_introduce_content_help_blink_orange = 2132025140;
    public static final int quicksetup_first_introduce_content_help_blink_orange_and_blue_do = 2132025141;
    /**
     * Names here differ only in suffix case. The _V2 suffix is capitalised on these two fields,
     * unlike the lowercase _v2 elsewhere, and references must match that spelling exactly.
     */
    public static final int quicksetup_first_introduce_content_help_blink_orange_and_blue_do_V2 = 2132025142;
    public static final int quicksetup_first_introduce_content_help_blink_orange_do = 2132025143;
    public static final int quicksetup_first_introduce_content_help_blink_pink_and_blue_do = 2132025144;
    public static final int quicksetup_first_introduce_content_help_blink_pink_and_blue_do_V2 = 2132025145;
    public static final int quicksetup_first_introduce_content_help_blink_white = 2132025146;
    public static final int quicksetup_first_introduce_content_help_blink_white_and_orange_do = 2132025147;
    public static final int quicksetup_first_introduce_content_new = 2132025148;
    public static final int quicksetup_first_introduce_content_orange_and_blue = 2132025149;
    public static final int quicksetup_first_introduce_content_pink_and_blue = 2132025150;
    public static final int quicksetup_first_introduce_content_white_and_orange = 2132025151;
    public static final int quicksetup_first_introduce_p306_not_blinking = 2132025152;
    public static final int quicksetup_first_introduce_p400_not_blinking = 2132025153;
    public static final int quicksetup_first_introduce_title = 2132025154;
    public static final int quicksetup_first_introduce_title_help = 2132025155;
    public static final int quicksetup_first_introduce_title_tapo_sensor = 2132025156;
    public static final int quicksetup_following_trouble_shooting = 2132025157;
    public static final int quicksetup_grant_permission = 2132025158;
    public static final int quicksetup_grant_permission_ble = 2132025159;
    public static final int quicksetup_grant_permission_disable = 2132025160;
    public static final int quicksetup_grant_permission_find = 2132025161;
    public static final int quicksetup_grant_permission_location = 2132025162;
    public static final int quicksetup_grant_permission_location_access = 2132025163;
    public static final int quicksetup_grant_permission_location_camera = 2132025164;
    public static final int quicksetup_grant_permission_location_settings = 2132025165;
    public static final int quicksetup_grant_permission_title = 2132025166;
    public static final int quicksetup_grant_permission_wifi = 2132025167;
    public static final int quicksetup_grant_permission_wifi_complete = 2132025168;
    public static final int quicksetup_grant_permission_wifi_location = 2132025169;
    public static final int quicksetup_how_to_reset = 2132025170;
    public static final int quicksetup_keep_phone_close_device = 2132025171;
    public static final int quicksetup_led_not_blinking_orange_and_green = 2132025172;
    public static final int quicksetup_led_not_blinking_pink_and_blue = 2132025173;
    public static final int quicksetup_led_not_blinking_white_and_orange = 2132025174;
    public static final int quicksetup_led_not_blinking_white_and_red = 2132025175;
    public static final int quicksetup_list_choose_network = 2132025176;
    public static final int quicksetup_list_choose_network_tip = 2132025177;
    public static final int quicksetup_list_choose_network_tip_v2 = 2132025178;
    public static final int quicksetup_list_rescan = 2132025179;
    public static final int quicksetup_location_permission = 2132025180;
    public static final int quicksetup_location_permission_allow = 2132025181;
    public static final int quicksetup_looking_for_plug_new = 2132025182;
    public static final int quicksetup_make_sure_good_signals = 2132025183;
    public static final int quicksetup_moving_device = 2132025184;
    public static final int quicksetup_no_available_24g = 2132025185;
    public static final int quicksetup_no_available_network = 2132025186;
    public static final int quicksetup_no_ble_permission_content_access_title = 2132025187;
    public static final int quicksetup_no_bluetooth_found_m5 = 2132025188;
    public static final int quicksetup_no_find_disable_after_15min = 2132025189;
    public static final int quicksetup_no_find_disable_after_15min_restart = 2132025190;
    public static final int quicksetup_no_find_ecosystem = 2132025191;
    public static final int quicksetup_no_find_ecosystem_and_restart = 2132025192;
    public static final int quicksetup_no_find_m5_do_following = 2132025193;
    public static final int quicksetup_no_find_move_your_phone_closer_to_router = 2132025194;
    public static final int quicksetup_no_find_plug = 2132025195;
    public static final int quicksetup_no_find_plug_check = 2132025196;
    public static final int quicksetup_no_find_plug_check_blink_color = 2132025197;
    public static final int quicksetup_no_find_plug_check_blink_orange_and_blue_color = 2132025198;
    public static final int quicksetup_no_find_plug_check_blink_white_and_orange_color = 2132025199;
    public static final int quicksetup_no_find_plug_move_your_phone_closer = 2132025200;
    public static final int quicksetup_no_find_plug_power_on = 2132025201;
    public static final int quicksetup_no_find_restart = 2132025202;
    public static final int quicksetup_no_find_unplug = 2132025203;
    public static final int quicksetup_no_location_permission = 2132025204;
    public static final int quicksetup_no_location_permission_button = 2132025205;
    public static final int quicksetup_no_location_permission_content_access = 2132025206;
    public static final int quicksetup_no_location_permission_content_access_new = 2132025207;
    public static final int quicksetup_no_location_permission_content_access_title = 2132025208;
    public static final int quicksetup_no_wifi_open_tip = 2132025209;
    public static final int quicksetup_not_solid_blue = 2132025210;
    public static final int quicksetup_not_solid_green = 2132025211;
    public static final int quicksetup_open_wifi = 2132025212;
    public static final int quicksetup_pairing_device = 2132025213;
    public static final int quicksetup_plug_connect_ap = 2132025214;
    public static final int quicksetup_plug_connect_ap_wifi = 2132025215;
    public static final int quicksetup_plug_connect_complete = 2132025216;
    public static final int quicksetup_plug_connect_complete_check = 2132025217;
    public static final int quicksetup_plug_exit = 2132025218;
    public static final int quicksetup_plug_firmware_fail = 2132025219;
    public static final int quicksetup_plug_firmware_fail_later = 2132025220;
    public static final int quicksetup_plug_firmware_fail_later_unable = 2132025221;
    public static final int quicksetup_plug_firmware_info_minute = 2132025222;
    public static final int quicksetup_plug_firmware_success = 2132025223;
    public static final int quicksetup_plug_firmware_success_use = 2132025224;
    public static final int quicksetup_plug_firmware_title = 2132025225;
    public static final int quicksetup_plug_name_device = 2132025226;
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
    public static final int random_color = 2132025244;
    public static final int rate_dialog_content = 2132025255;
    public static final int rate_dialog_negative_btn_text = 2132025256;
    public static final int rate_dialog_positive_btn_text = 2132025257;
    public static final int rate_dialog_title = 2132025258;
    public static final int rate_negative_dialog_content = 2132025259;
    public static final int rate_negative_dialog_negative_btn_text = 2132025260;
    public static final int rate_negative_dialog_positive_btn_text = 2132025261;
    public static final int rate_positive_dialog_content = 2132025262;
    public static final int rate_positive_dialog_negative_btn_text = 2132025263;
    public static final int rate_positive_dialog_positive_btn_text = 2132025264;
    /**
     * The values jump from 2132025264 to 2132025390 here. The gap is not filled by anything in
     * this class.
     */
    public static final int re_sync_failed_devices = 2132025390;
    public static final int reboot_schedule = 2132025410;
    public static final int reboot_time = 2132025411;
    public static final int receive_code_via_push_subtitle = 2132025418;
    public static final int reconnect_tip = 2132025420;
    public static final int reconnect_tip_content = 2132025421;
    public static final int record_audio_close_cancel = 2132025422;
    public static final int record_audio_close_keep = 2132025423;
    public static final int record_audio_close_tips = 2132025424;
    public static final int record_audio_hint = 2132025425;
    public static final int record_error_video_damaged = 2132025426;
    public static final int record_plan_custom_time_format = 2132025427;
    public static final int refresh = 2132025428;
    public static final int region_choose_log_out = 2132025429;
    public static final int region_choose_tip = 2132025430;
}

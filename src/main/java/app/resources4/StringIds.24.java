package app.resources4;

// Android string resource ID constants.
public abstract class StringIds {

    /**
     * Each value here is a compile-time constant, so Java copies it into every class that reads
     * it; changing a value only takes effect in callers that are recompiled.
     */
    public static final int smart_shortcut_name               = 2132027220;

    /**
     * Values rise by one per entry in alphabetical name order: smart_shortcut_name is 2132027220
     * and smart_sort is 2132027221, so inserting a name shifts every later value.
     */
    public static final int smart_sort                        = 2132027221;

    /**
     * This entry continues the sequence: 2132027221 + 1 = 2132027222. A value that breaks the
     * pattern suggests a missing or misplaced entry.
     */
    public static final int smart_sort_cloud_video_classify_intro = 2132027222;

    public static final int smart_sound_detection_section_title = 2132027223;

    public static final int smart_switch;

    public static final int smart_switch_ble                  = 2132027225;

    public static final int smart_switch_check_the_led_light  = 2132027226;

    public static final int smart_switch_install_guide_message1 = 2132027227;

    public static final int smart_switch_install_guide_message2 = 2132027228;

    public static final int smart_switch_install_guide_message3 = 2132027229;

    public static final int smart_switch_install_guide_not_yet;

    public static final int smart_switch_install_guide_title1 = 2132027231;

    public static final int smart_switch_install_guide_title2 = 2132027232;

    public static final int smart_switch_install_guide_title3 = 2132027233;

    public static final int smart_switch_install_guide_yes_i_have;

    public static final int smart_switch_ks200;

    public static final int smart_switch_possessive;

    public static final int smart_switch_qig_before_we_start_msg;

    public static final int smart_switch_qig_before_we_start_title;

    public static final int smart_switch_qig_check_device_version;

    public static final int smart_switch_qig_check_device_version_subtitle;

    public static final int smart_switch_qig_check_wifi_light_title;

    public static final int smart_switch_qig_reset_smart_switch_msg;

    public static final int smart_switch_qig_reset_smart_switch_title;

    public static final int smart_switch_unable_to_connect_dialog_tip_message2 = 2132027244;

    /**
     * The _uppercase suffix marks a separate resource ID from smart_switch, so both forms can be
     * looked up on their own.
     */
    public static final int smart_switch_uppercase            = 2132027245;

    public static final int smart_switch_weak_signal_desc     = 2132027246;

    public static final int smart_switch_weak_signal_title    = 2132027247;

    public static final int smart_switch_wifi;

    public static final int smart_switch_wifi_light_label     = 2132027249;

    public static final int smart_switches;

    public static final int smart_switches_uppercase;

    public static final int smart_template_apply              = 2132027252;

    public static final int smart_template_descrip_1          = 2132027253;

    /**
     * Names ending in _V2 or _V3 are separate IDs with their own numbers. Code that picks a
     * variant must pass the exact constant, because no ID is derived from another at run time.
     */
    public static final int smart_template_descrip_1_V2       = 2132027254;

    public static final int smart_template_descrip_2          = 2132027255;

    public static final int smart_template_descrip_3          = 2132027256;

    public static final int smart_template_descrip_4          = 2132027257;

    public static final int smart_template_descrip_5          = 2132027258;

    public static final int smart_template_name_1             = 2132027259;

    public static final int smart_template_name_2             = 2132027260;

    public static final int smart_template_name_3             = 2132027261;

    public static final int smart_template_name_4             = 2132027262;

    public static final int smart_template_name_5             = 2132027263;

    public static final int smart_template_tab_title          = 2132027264;

    public static final int smart_template_title_1            = 2132027265;

    public static final int smart_template_title_2            = 2132027266;

    public static final int smart_template_title_3            = 2132027267;

    public static final int smart_thermostat;

    public static final int smart_thermostats;

    public static final int smart_trigger_alarm_triggered     = 2132027270;

    public static final int smart_trigger_all_conditions_met_impossible_hint = 2132027271;

    public static final int smart_trigger_camera_area_intrusion_detected = 2132027272;

    public static final int smart_trigger_camera_baby_crying_detected = 2132027273;

    public static final int smart_trigger_camera_camera_alarm_detected = 2132027274;

    public static final int smart_trigger_camera_camera_bark_detected = 2132027275;

    public static final int smart_trigger_camera_camera_glass_detected = 2132027276;

    public static final int smart_trigger_camera_camera_meow_detected = 2132027277;

    public static final int smart_trigger_camera_camera_pet_detected = 2132027278;

    public static final int smart_trigger_camera_camera_tampering_detected = 2132027279;

    public static final int smart_trigger_camera_camera_vehicle_detected = 2132027280;

    public static final int smart_trigger_camera_line_crossing_detected = 2132027281;

    public static final int smart_trigger_close               = 2132027282;

    public static final int smart_trigger_closes              = 2132027283;

    public static final int smart_trigger_deliver_package_detected = 2132027284;

    public static final int smart_trigger_detects             = 2132027285;

    public static final int smart_trigger_double_press        = 2132027286;

    public static final int smart_trigger_double_tap;

    public static final int smart_trigger_double_tap_switch   = 2132027288;

    public static final int smart_trigger_humidity_below      = 2132027289;

    public static final int smart_trigger_humidity_below_desc = 2132027290;

    public static final int smart_trigger_humidity_over       = 2132027291;

    public static final int smart_trigger_humidity_over_desc  = 2132027292;

    public static final int smart_trigger_input_temperature_hint = 2132027293;

    public static final int smart_trigger_inside_temperature_above = 2132027294;

    public static final int smart_trigger_inside_temperature_above_desc = 2132027295;

    public static final int smart_trigger_inside_temperature_below = 2132027296;

    public static final int smart_trigger_inside_temperature_below_desc = 2132027297;

    public static final int smart_trigger_keep_open_one_minute = 2132027298;

    /**
     * The _v2 suffix uses a lower-case v in some names and _V2 in others. Both spellings are
     * distinct Java identifiers, so use the exact case declared here.
     */
    public static final int smart_trigger_keep_open_one_minute_v2 = 2132027299;

    public static final int smart_trigger_motion_detected     = 2132027300;

    public static final int smart_trigger_open                = 2132027301;

    public static final int smart_trigger_open_window_detected = 2132027302;

    public static final int smart_trigger_opens               = 2132027303;

    public static final int smart_trigger_press_and_hold      = 2132027304;

    public static final int smart_trigger_ring_triggered      = 2132027305;

    public static final int smart_trigger_rotate_anticlockwise;

    public static final int smart_trigger_rotate_anticlockwise_full_title = 2132027307;

    public static final int smart_trigger_rotate_clockwise;

    public static final int smart_trigger_rotate_clockwise_full_title = 2132027309;

    public static final int smart_trigger_single_press        = 2132027310;

    public static final int smart_trigger_single_tap;

    public static final int smart_trigger_single_tap_switch   = 2132027312;

    public static final int smart_trigger_tasks_delay_none_tips = 2132027313;

    public static final int smart_trigger_tasks_delay_tips    = 2132027314;

    public static final int smart_trigger_temperature_below   = 2132027315;

    public static final int smart_trigger_temperature_below_desc = 2132027316;

    public static final int smart_trigger_temperature_over    = 2132027317;

    public static final int smart_trigger_temperature_over_desc = 2132027318;

    public static final int smart_trigger_when_it_detects_title = 2132027319;

    public static final int smart_tws_pair_your_switch_detail;

    public static final int smart_tws_pair_your_switch_title;

    public static final int smart_tws_qig_before_we_start_msg;

    public static final int smart_view_automation             = 2132027323;

    public static final int smart_view_shortcut               = 2132027324;

    public static final int smart_vision_night_vision_subtitle;

    public static final int smart_white_light                 = 2132027326;

    public static final int smartwatch_or_headphone_config    = 2132027327;

    public static final int smoke_alarm_detection_description = 2132027328;

    public static final int smooth_transition                 = 2132027329;

    public static final int socket_exception_error            = 2132027330;

    public static final int soft_white                        = 2132027331;

    public static final int some_cameras_fail_to_set          = 2132027332;

    public static final int some_cameras_set_away_mode        = 2132027333;

    public static final int some_cameras_set_home_mode        = 2132027334;

    public static final int sp_qig_connect_to_your_wifi       = 2132027335;

    public static final int space_add_room                    = 2132027336;

    public static final int space_add_room_mipmap_icon        = 2132027337;

    public static final int space_custom_mipmap_icon          = 2132027338;

    public static final int speaker_recommend_hint            = 2132027339;

    public static final int special_feature                   = 2132027340;

    public static final int speed_level;

    public static final int spot                              = 2132027342;

    public static final int spot_activity_zone_description;

    public static final int spotlight                         = 2132027344;

    public static final int spotlight_brightness_tips         = 2132027345;

    public static final int spotlight_brightness_title        = 2132027346;

    public static final int sr20_set_client_nickname_text     = 2132027347;

    public static final int sr20_set_client_nickname_title    = 2132027348;

    public static final int sr20_set_nickname_error_msg_1;

    public static final int sr20_set_nickname_error_msg_2;

    public static final int sr_connected_detect_internet      = 2132027351;

    public static final int sr_connected_succeed_message      = 2132027352;

    public static final int sr_detecting_internet_message;

    public static final int sr_detecting_internet_title;

    public static final int sr_no_internet_message            = 2132027355;

    public static final int sr_no_internet_title              = 2132027356;

    public static final int sr_setup_wifi_message             = 2132027357;

    /**
     * The _for_ios entries are separate IDs next to their plain counterparts (2132027357 and
     * 2132027358). Which one is shown is decided by whatever code reads them, not here.
     */
    public static final int sr_setup_wifi_message_for_ios     = 2132027358;

    public static final int sr_setup_wifi_tip                 = 2132027359;

    public static final int sr_setup_wifi_tip_for_ios         = 2132027360;

    public static final int sr_setup_wifi_title               = 2132027361;

    public static final int sr_troubleshoot_message1          = 2132027362;

    public static final int sr_troubleshoot_message2          = 2132027363;

    public static final int sr_troubleshoot_message3          = 2132027364;

    public static final int sr_troubleshoot_title1            = 2132027365;

    public static final int sr_troubleshoot_title2            = 2132027366;

    public static final int sr_troubleshoot_title3            = 2132027367;

    public static final int sre_qig_check_light_ise3_title_auto = 2132027368;

    public static final int sre_qig_need_help_msg_checking_auto = 2132027369;

    public static final int sre_qig_need_help_msg_connect_auto = 2132027370;

    public static final int sre_qig_need_help_re270_install_guide_we_need_your_help_detail_auto = 2132027371;

    public static final int sre_qig_need_help_re270_install_guide_we_need_your_help_subbtn_auto = 2132027372;

    public static final int sre_qig_re270_install_guide_start_configuration_detail_auto = 2132027373;

    public static final int srl_component_falsify             = 2132027374;

    public static final int srl_content_empty                 = 2132027375;

    public static final int standard_mode                     = 2132027376;

    public static final int star_light_night_vision_mode_description = 2132027377;

    public static final int starlight_infrared_mode           = 2132027378;

    public static final int starlight_mode_description        = 2132027379;

    public static final int start                             = 2132027380;

    public static final int start_a_plan                      = 2132027381;

    public static final int start_boost_from_app              = 2132027382;

    public static final int start_date                        = 2132027383;

    public static final int state_connection_mark             = 2132027384;

    public static final int static_ip_incorrect_input_error_message;

    public static final int static_ip_setup_default_gateway;

    public static final int static_ip_setup_ip_address;

    public static final int static_ip_setup_primary_dns;

    public static final int static_ip_setup_secondary_dns;

    public static final int static_ip_setup_subnet_mask;

    /**
     * The double underscore in this name is part of the identifier, and references must spell it
     * exactly as declared.
     */
    public static final int statistics_ave_in__past_30_days_uppercase;

    public static final int statistics_ave_in_past_7_days_uppercase;

    public static final int statistics_daily_average;

    public static final int statistics_not_available;

    /**
     * This entry resumes the one-per-entry sequence at 2132027395. The names in between keep their
     * alphabetical places, so the numbers advance across them.
     */
    public static final int statistics_past_30_days_uppercase = 2132027395;

    public static final int statistics_past_7_days_uppercase  = 2132027396;

    public static final int statistics_predicted_yearly       = 2132027397;

    public static final int statistics_today;

    public static final int statistics_today_uppercase        = 2132027399;

    public static final int status_bar_notification_info_overflow = 2132027400;

    public static final int status_off;

    public static final int status_on;

    public static final int sth_used                          = 2132027403;

    public static final int stop                              = 2132027404;

    public static final int stop_boosting                     = 2132027405;

    public static final int storage_used                      = 2132027406;

    public static final int str_flood_light_auto_light_hint   = 2132027407;

    public static final int str_time_conflict                 = 2132027408;

    public static final int str_time_conflict_message         = 2132027409;

    public static final int strip                             = 2132027410;

    public static final int sub_camera_doorbell_sd_card_via_hub_hint = 2132027411;

    public static final int sub_camera_sd_card_via_hub_hint   = 2132027412;

    public static final int sub_camera_switch_hub_description = 2132027413;

    public static final int sub_device_displaying_a_different_temperature = 2132027414;

    public static final int sub_device_update_hub_to_enjoy_all_features_hint = 2132027415;

    public static final int sub_device_update_hub_to_enjoy_all_features_hint_V2 = 2132027416;

    public static final int sub_page_iot_detail_connect_type_bluetooth = 2132027417;

    public static final int subg_button_enable_pair_mode_hint = 2132027418;

    public static final int subg_button_enable_pair_mode_hint_V2 = 2132027419;

    public static final int subg_button_no_found_reset_hint   = 2132027420;

    public static final int subg_button_no_found_reset_hint_V2 = 2132027421;

    public static final int subg_jamming_signal_strength      = 2132027422;

    public static final int subg_obd_update_failed_remind_restart_hint = 2132027423;

    public static final int subg_onboarding_make_sure_battery_power_enough = 2132027424;

    public static final int subg_onboarding_make_sure_hub_closer_to_device = 2132027425;

    public static final int subg_onboarding_make_sure_hub_led_or_sync = 2132027426;

    public static final int subg_qs_check_batteries_installed_btn = 2132027427;

    public static final int subg_qs_check_connection_icon_blinking = 2132027428;

    public static final int subg_qs_check_led_first_time_tip  = 2132027429;

    public static final int subg_qs_check_led_sub_title       = 2132027430;

    public static final int subg_qs_check_led_title           = 2132027431;

    public static final int subg_qs_check_pairing_btn_next    = 2132027432;

    public static final int subg_qs_check_status_btn_next     = 2132027433;

    public static final int subg_qs_check_status_led          = 2132027434;

    public static final int subg_qs_check_status_led_V2       = 2132027435;

    public static final int subg_qs_check_status_led_V3       = 2132027436;

    public static final int subg_qs_choose_hub                = 2132027437;

    public static final int subg_qs_confirm_led_status        = 2132027438;

    public static final int subg_qs_connect_fail              = 2132027439;

    public static final int subg_qs_connect_to_hub            = 2132027440;

    public static final int subg_qs_connected_success         = 2132027441;

    public static final int subg_qs_continue_add_device       = 2132027442;

    public static final int subg_qs_enable_pairing_mode       = 2132027443;

    public static final int subg_qs_enable_pairing_mode_hint_switch = 2132027444;

    public static final int subg_qs_enter_pairing_mode        = 2132027445;

    public static final int subg_qs_firmware_continue_use_and_update_later = 2132027446;

    public static final int subg_qs_firmware_firmware_installed_later_hint = 2132027447;

    public static final int subg_qs_firmware_low_battery_hint  = 2132027448;

    public static final int subg_qs_firmware_ready_to_go      = 2132027449;

    public static final int subg_qs_guide_first_hint          = 2132027450;

    public static final int subg_qs_hub_empty_hint            = 2132027451;

    public static final int subg_qs_hub_empty_title           = 2132027452;

    public static final int subg_qs_hub_not_support_hint      = 2132027453;

    public static final int subg_qs_hub_reach_max_devices     = 2132027454;

    public static final int subg_qs_inherit_info_hint         = 2132027455;

    public static final int subg_qs_install_battery_hint_t315 = 2132027456;

    public static final int subg_qs_led_is_not_blinking       = 2132027457;

    public static final int subg_qs_led_is_off                = 2132027458;

    public static final int subg_qs_led_is_still_off          = 2132027459;

    public static final int subg_qs_led_off_note_1            = 2132027460;

    public static final int subg_qs_led_off_note_2            = 2132027461;

    public static final int subg_qs_led_off_note_insert_battery_back = 2132027462;

    public static final int subg_qs_need_help_tip_battery_charged = 2132027463;

    public static final int subg_qs_need_help_tip_one_battery_charged = 2132027464;

    public static final int subg_qs_no_found_battery_and_tab  = 2132027465;

    public static final int subg_qs_no_found_ensure_hub_led_blink_blue = 2132027466;

    public static final int subg_qs_no_found_ensure_hub_online = 2132027467;

    public static final int subg_qs_no_found_move_closer_to_hub = 2132027468;

    public static final int subg_qs_no_found_reset_and_try    = 2132027469;

    public static final int subg_qs_no_found_reset_hint       = 2132027470;

    public static final int subg_qs_no_found_reset_hint_V2    = 2132027471;

    public static final int subg_qs_offline_device            = 2132027472;

    public static final int subg_qs_pairing_mode_guide_title  = 2132027473;

    public static final int subg_qs_power_up_device_hint_s200b = 2132027474;

    public static final int subg_qs_power_up_device_hint_switch = 2132027475;

    public static final int subg_qs_power_up_device_hint_t100 = 2132027476;

    public static final int subg_qs_power_up_device_hint_t110 = 2132027477;

    public static final int subg_qs_power_up_device_hint_t110_V2 = 2132027478;

    public static final int subg_qs_press_reset_button_hint   = 2132027479;

    public static final int subg_qs_remove_cover              = 2132027480;

    public static final int subg_qs_remove_cover_hint_s200b   = 2132027481;

    public static final int subg_qs_remove_cover_hint_switch  = 2132027482;

    public static final int subg_qs_remove_cover_hint_t100    = 2132027483;

    public static final int subg_qs_remove_cover_hint_t110    = 2132027484;

    public static final int subg_qs_remove_cover_t100_a       = 2132027485;

    public static final int subg_qs_remove_cover_t100_b       = 2132027486;

    public static final int subg_qs_remove_cover_t100_c       = 2132027487;

    public static final int subg_qs_remove_cover_t110         = 2132027488;

    public static final int subg_qs_remove_cover_the_cover    = 2132027489;

    public static final int subg_qs_remove_cover_the_faceplate = 2132027490;

    public static final int subg_qs_remove_cover_the_lid      = 2132027491;

    public static final int subg_qs_reset_device              = 2132027492;

    public static final int subg_qs_reset_s200b_a             = 2132027493;

    public static final int subg_qs_reset_s200b_b             = 2132027494;

    public static final int subg_qs_reset_s200b_b_V2          = 2132027495;

    public static final int subg_qs_reset_s200b_c             = 2132027496;

    public static final int subg_qs_reset_t100                = 2132027497;

    public static final int subg_qs_reset_t110                = 2132027498;

    public static final int subg_qs_reset_t300                = 2132027499;

    public static final int subg_qs_shared_hubs_no_permission_hint = 2132027500;

    public static final int subg_qs_update_hub_before_setup   = 2132027501;

    public static final int subg_restart_guide_insert_button_battery_back = 2132027502;

    public static final int subg_restart_guide_insert_two_batteries_back = 2132027503;

    public static final int subg_restart_guide_remove_battery_and_wait_power_off = 2132027504;

    public static final int subg_restart_guide_remove_battery_and_wait_power_off_switch = 2132027505;

    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t110 = 2132027506;

    public static final int subg_restart_guide_remove_battery_and_wait_power_off_t300 = 2132027507;

    public static final int subg_restart_guide_replace_cover_back_t300 = 2132027508;

    public static final int subg_signal_strength_none_hint    = 2132027509;

    public static final int submit                            = 2132027510;

    public static final int subscribe_description             = 2132027511;

    public static final int subscription_has_expired          = 2132027512;

    public static final int subscription_will_expired         = 2132027513;

    public static final int suggest_adjust_the_dimming_first  = 2132027514;

    public static final int summary_button_text               = 2132027515;

    public static final int summary_generic_error_text;

    public static final int summary_motion_detected_text;

    public static final int summary_no_clips_error_desc;

    public static final int summary_no_clips_error_text;

    public static final int summary_person_detected_text;

    public static final int summary_removed_text;

    public static final int summary_sound_detected_text;

    public static final int summary_unavailable_text;

    public static final int summary_view_clip_text;

    public static final int summer                            = 2132027525;

    public static final int summer_winter_divide              = 2132027526;

    public static final int sunrise;

    /**
     * sunrise_offset is 2132027529 and sunset_offset is 2132027532. The step of three spans sunset
     * and the names between them, which follows the one-per-entry sequence.
     */
    public static final int sunrise_offset                    = 2132027529;

    public static final int sunrise_sunset_base_on            = 2132027530;

    public static final int sunset;

    public static final int sunset_offset                     = 2132027532;

    public static final int support_24g_not_support_wpa3;

    public static final int switch_check_battery_charged      = 2132027534;

    public static final int switch_check_battery_end          = 2132027535;

    public static final int switch_delay_off_desc             = 2132027536;

    public static final int switch_delay_off_desc_v2          = 2132027537;

    public static final int switch_delay_off_title            = 2132027538;

    public static final int switch_delay_off_title_v2         = 2132027539;

    public static final int switch_double_click_disable_remind = 2132027540;

    public static final int switch_double_click_hint          = 2132027541;

    public static final int switch_double_click_hint_V2       = 2132027542;

    public static final int switch_how_to_replace_battery     = 2132027543;

    public static final int switch_hs200_connecting_to_home_network_title = 2132027544;

    public static final int switch_hub                        = 2132027545;

    public static final int switch_install_guide_before_start_tip_1 = 2132027546;

    public static final int switch_install_guide_before_start_tip_2 = 2132027547;

    public static final int switch_install_guide_before_start_tip_3 = 2132027548;

    public static final int switch_install_guide_hot_line     = 2132027549;

    public static final int switch_install_guide_tip1         = 2132027550;

    public static final int switch_install_guide_tip2         = 2132027551;

    public static final int switch_install_guide_tip3         = 2132027552;

    public static final int switch_install_guide_tip4_S210    = 2132027553;

    public static final int switch_install_guide_tip4_S220    = 2132027554;

    public static final int switch_install_guide_tip5         = 2132027555;

    public static final int switch_install_guide_tip6         = 2132027556;

    public static final int switch_install_guide_tip7         = 2132027557;

    public static final int switch_install_guide_title        = 2132027558;

    public static final int switch_install_guide_turn_off_power_red_part = 2132027559;

    /**
     * The sequence jumps here from 2132027559 on the line above to 2132027562, a step of three
     * rather than one. Do not assume neighbouring names differ by exactly one when computing or
     * checking values.
     */
    public static final int switch_led_auto_off_text          = 2132027562;

    public static final int switch_low_battery;

    public static final int switch_off;

    public static final int switch_off_effect_msg;

    public static final int switch_off_no_motion;

    public static final int switch_off_no_motion_des;

    /**
     * Plain and _in_card variants, such as switch_off_trigger_manual_des and
     * switch_off_trigger_manual_des_in_card, are distinct IDs. Swapping them compiles but selects
     * a different string.
     */
    public static final int switch_off_trigger_manual_des     = 2132027568;

    public static final int switch_off_trigger_manual_des_in_card;

    public static final int switch_off_trigger_no_motion_detected;

    public static final int switch_off_trigger_no_motion_detected_des;

    public static final int switch_offline_make_sure_battery_insert_correctly = 2132027572;

    public static final int switch_offline_trigger_device_by_single_tap = 2132027573;

    public static final int switch_on;

    public static final int switch_on_manual_des;

    public static final int switch_on_manual_last_on_brightness_des;

    public static final int switch_on_motion_dark_des;

    public static final int switch_on_motion_dark_last_on_brightness_des;

    public static final int switch_on_motion_des;

    public static final int switch_on_motion_last_on_brightness_des;

    public static final int switch_on_trigger_manual;

    /**
     * switch_on_trigger_manual_des is 2132027582, two past switch_on_trigger_motion_des's
     * neighbours. Its place follows alphabetical order, not the order of the on and off triggers.
     */
    public static final int switch_on_trigger_manual_des      = 2132027582;

    public static final int switch_on_trigger_motion_and_dark;

    public static final int switch_on_trigger_motion_and_dark_des = 2132027584;

    public static final int switch_on_trigger_motion_des      = 2132027585;

    public static final int switch_param                      = 2132027586;

    public static final int switch_power_up                   = 2132027587;

    public static final int switch_power_up_device_hint       = 2132027588;

    public static final int switch_qs_avatar_title            = 2132027589;

    public static final int switch_qs_guide_desc_left         = 2132027590;

    public static final int switch_qs_guide_desc_right        = 2132027591;

    public static final int switch_qs_guide_desc_right_v2     = 2132027592;

    public static final int switch_qs_guide_title             = 2132027593;

    public static final int switch_qs_left_button             = 2132027594;

    public static final int switch_qs_name_title              = 2132027595;

    public static final int switch_qs_right_button            = 2132027596;

    public static final int switch_remind_replace_battery     = 2132027597;

    /**
     * Last entry of this alphabetical block at 2132027598. A new name that sorts after it would
     * take the next value, 2132027599.
     */
    public static final int switch_remove_button_no_longer_tip = 2132027598;
}

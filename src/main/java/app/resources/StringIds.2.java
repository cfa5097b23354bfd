package app.resources;

/**
 * String resource identifiers for avatar, battery, bottom sheet and camera texts.
 */
public abstract class StringIds {
    /**
     * Each value here is a compile-time constant, so the compiler copies it into every class that
     * reads it. If a value changes, every caller must be recompiled, or old copies will keep the
     * previous number. Every value shown is distinct from the others; keep it that way, because
     * two names with one number would resolve to the same text.
     */
    public static final int avatar_desc_kasa_bedroom = 2132017976;
    public static final int avatar_desc_kasa_cat_tree = 2132017977;
    public static final int avatar_desc_kasa_clock = 2132017978;
    public static final int avatar_desc_kasa_clock_2 = 2132017979;
    public static final int avatar_desc_kasa_coat_room = 2132017980;
    public static final int avatar_desc_kasa_dining_room = 2132017981;
    public static final int avatar_desc_kasa_dog_house = 2132017982;
    public static final int avatar_desc_kasa_entrance = 2132017983;
    public static final int avatar_desc_kasa_fireplace = 2132017984;
    public static final int avatar_desc_kasa_garage = 2132017985;
    public static final int avatar_desc_kasa_gateway = 2132017986;
    public static final int avatar_desc_kasa_gym = 2132017987;
    public static final int avatar_desc_kasa_hallway = 2132017988;
    public static final int avatar_desc_kasa_home = 2132017989;
    public static final int avatar_desc_kasa_hub = 2132017990;
    public static final int avatar_desc_kasa_kitchen = 2132017991;
    public static final int avatar_desc_kasa_living_room = 2132017992;
    public static final int avatar_desc_kasa_office = 2132017993;
    public static final int avatar_desc_kasa_outdoor = 2132017994;
    public static final int avatar_desc_kasa_safe = 2132017995;
    public static final int avatar_desc_kasa_shop = 2132017996;
    public static final int avatar_desc_kasa_study = 2132017997;
    public static final int avatar_desc_kasa_swimming_pool = 2132017998;
    public static final int avatar_desc_kasa_trv = 2132017999;
    public static final int avatar_desc_kasa_warehouse = 2132018000;
    public static final int avatar_desc_kasa_window = 2132018001;
    /**
     * From here the names drop the kasa part of the prefix, but the numbering carries straight on.
     * avatar_desc_kasa_window is 2132018001 and avatar_desk_lamp is 2132018002.
     */
    public static final int avatar_desk_lamp = 2132018002;
    public static final int avatar_electric_radiator = 2132018003;
    public static final int avatar_fishtank = 2132018004;
    public static final int avatar_floor_lamp = 2132018005;
    public static final int avatar_fluorescent_lamp = 2132018006;
    public static final int avatar_fountain = 2132018007;
    public static final int avatar_hair_curler = 2132018008;
    public static final int avatar_heater = 2132018009;
    public static final int avatar_modern_ceiling_fan = 2132018010;
    public static final int avatar_modern_desk_lamp = 2132018011;
    public static final int avatar_modern_floor_lamp_1 = 2132018012;
    public static final int avatar_modern_floor_lamp_2 = 2132018013;
    public static final int avatar_modern_lamp = 2132018014;
    public static final int avatar_pathway_light = 2132018015;
    public static final int avatar_snowman = 2132018016;
    public static final int avatar_track_light = 2132018017;
    public static final int avatar_traditional_lamp = 2132018018;
    public static final int avatar_triple_pendant_light = 2132018019;
    /**
     * The five tips take consecutive values, 2132018022 through 2132018026. Code that walks them
     * by adding an offset to tip1 depends on that run staying unbroken.
     */
    public static final int avoid_overheat_tip1 = 2132018022;
    public static final int avoid_overheat_tip2 = 2132018023;
    public static final int avoid_overheat_tip3 = 2132018024;
    public static final int avoid_overheat_tip4 = 2132018025;
    public static final int avoid_overheat_tip5 = 2132018026;
    public static final int away_mode_common_active_instr = 2132018033;
    public static final int away_mode_common_create_instr = 2132018034;
    public static final int away_mode_ends;
    public static final int away_mode_is_active = 2132018036;
    public static final int away_mode_no_trigger_devices_tip = 2132018037;
    public static final int away_mode_starts;
    public static final int baby_cry_detection = 2132018043;
    public static final int back_to_adjust = 2132018046;
    public static final int banner_adapter_null_error = 2132018047;
    public static final int banner_adapter_use_error = 2132018048;
    public static final int banners = 2132018049;
    public static final int base = 2132018050;
    public static final int base_ui_each_notification = 2132018051;
    public static final int base_ui_kasa_home_away_limit_notification_tip = 2132018052;
    public static final int bat_cam_alarm_type_note = 2132018053;
    public static final int bat_cam_alarm_type_tip = 2132018054;
    public static final int bat_cam_auto_low_power_mode_tip = 2132018055;
    public static final int bat_cam_battery_show_on_live_view_tip = 2132018056;
    public static final int bat_cam_battery_status = 2132018057;
    public static final int bat_cam_charging = 2132018058;
    public static final int bat_cam_clips_length = 2132018059;
    public static final int bat_cam_clips_length_tip = 2132018060;
    public static final int bat_cam_clips_setting_tip = 2132018061;
    public static final int bat_cam_clips_settings = 2132018062;
    public static final int bat_cam_dog_bark = 2132018063;
    public static final int bat_cam_extend_battery_life_description = 2132018064;
    public static final int bat_cam_low_power_mode_tip = 2132018065;
    public static final int bat_cam_low_power_mode_tip_common = 2132018066;
    public static final int bat_cam_low_power_mode_tip_no_spotlight = 2132018067;
    public static final int bat_cam_maximum_clip_length = 2132018068;
    public static final int bat_cam_power_saving_mode = 2132018069;
    public static final int bat_cam_record_buffer = 2132018070;
    public static final int bat_cam_record_buffer_tip = 2132018071;
    public static final int bat_cam_retrigger_time = 2132018072;
    public static final int bat_cam_retrigger_time_tip = 2132018073;
    public static final int bat_cam_show_on_live_view = 2132018074;
    public static final int battery_already_charged = 2132018075;
    public static final int battery_always_off_tip = 2132018076;
    public static final int battery_always_on_tip = 2132018077;
    public static final int battery_auto_tip = 2132018078;
    public static final int battery_battery_trigger_hub_alarm_desc = 2132018079;
    public static final int battery_camera_detect_event_count_from_last_charging = 2132018080;
    public static final int battery_camera_hub_alarm_sound = 2132018081;
    /**
     * The gap from 2132018081 to 2132018085 means these neighbours are not adjacent numbers. Look
     * each one up by name rather than by adding an offset to a nearby entry.
     */
    public static final int battery_camera_trigger_hub_alarm = 2132018085;
    public static final int battery_camera_trigger_hub_alarm_title = 2132018086;
    public static final int battery_camera_use_time_from_last_charging = 2132018087;
    public static final int battery_charge_the_battery = 2132018088;
    public static final int battery_charged = 2132018089;
    public static final int battery_charging_use_setting = 2132018090;
    public static final int battery_check_battery_installed_properly = 2132018091;
    public static final int battery_fully_charged = 2132018092;
    public static final int battery_insert_the_battery = 2132018093;
    public static final int battery_level_drops_fast = 2132018094;
    public static final int battery_more_battery_information = 2132018095;
    public static final int battery_not_in_charging_description = 2132018096;
    public static final int battery_percent = 2132018097;
    public static final int battery_please_replace_battery = 2132018098;
    public static final int battery_powered_by_power_adapter = 2132018099;
    public static final int battery_powered_by_power_adapter_introduce = 2132018100;
    public static final int battery_quit_power_save_content = 2132018101;
    public static final int battery_quit_power_save_title = 2132018102;
    public static final int battery_secondary_confirmation_description = 2132018103;
    public static final int battery_setting_since_last_charging = 2132018104;
    public static final int battery_trigger_hub_alarm_desc1 = 2132018105;
    public static final int before;
    public static final int before_we_start = 2132018107;
    public static final int bill_of_past_30_days = 2132018110;
    public static final int bill_of_this_month = 2132018111;
    public static final int bill_settings = 2132018112;
    public static final int bill_type = 2132018113;
    public static final int ble = 2132018119;
    public static final int ble_check_if_add_device_to_another_ecosystem = 2132018120;
    public static final int ble_device_bluetooth_disable_after_several_minutes = 2132018121;
    public static final int ble_unpair_device_bluetooth_before_setup = 2132018124;
    public static final int bluetooth = 2132018125;
    /**
     * bottom_sheet_behavior and the bottomsheet_ entries after it are spelled differently but are
     * numbered as one run, 2132018130 through 2132018135.
     */
    public static final int bottom_sheet_behavior = 2132018130;
    public static final int bottomsheet_action_collapse = 2132018131;
    public static final int bottomsheet_action_expand = 2132018132;
    public static final int bottomsheet_action_expand_halfway = 2132018133;
    public static final int bottomsheet_drag_handle_clicked = 2132018134;
    public static final int bottomsheet_drag_handle_content_description = 2132018135;
    public static final int bound = 2132018136;
    public static final int brand_new_notification_center_intro = 2132018148;
    public static final int brand_new_notification_center_title = 2132018149;
    public static final int brightness;
    public static final int brightness_setting = 2132018154;
    public static final int brightness_settings = 2132018155;
    public static final int bulb_default_states_instr = 2132018196;
    public static final int bulb_param = 2132018217;
    public static final int bulb_settings_brightness_preset = 2132018219;
    public static final int bulb_settings_default_state = 2132018220;
    public static final int button = 2132018226;
    public static final int button_check_details = 2132018245;
    public static final int button_param = 2132018330;
    public static final int button_s200b_replace_battery_guide1 = 2132018358;
    public static final int button_sync_to_other_plugs = 2132018386;
    public static final int button_trigger_log_anticlockwise = 2132018388;
    public static final int button_trigger_log_clockwise = 2132018389;
    public static final int button_trigger_log_double_tap = 2132018390;
    public static final int button_trigger_log_single_tap = 2132018391;
    public static final int c420_auto_mode_intro_content = 2132018410;
    public static final int c420_day_mode_intro_content = 2132018411;
    public static final int c420_day_night_mode_intro_content = 2132018412;
    public static final int c420_day_night_mode_intro_title = 2132018413;
    public static final int c420_night_mode_intro_content = 2132018414;
    public static final int c500_connect_to_power = 2132018415;
    public static final int c500_connect_to_power_hint = 2132018416;
    public static final int c500_install_camera = 2132018417;
    public static final int c500_install_camera_hint = 2132018418;
    public static final int c500_mount_camera_bracket = 2132018419;
    public static final int c500_mount_camera_bracket_hint_1 = 2132018420;
    public static final int c500_mount_camera_bracket_hint_2 = 2132018421;
    public static final int c500_mount_camera_bracket_pole_mount_hint_1 = 2132018422;
    public static final int c500_mount_camera_bracket_pole_mount_hint_2 = 2132018423;
    public static final int c500_mounting_drill_holes = 2132018424;
    public static final int c500_mounting_option_1 = 2132018425;
    public static final int c500_mounting_option_2 = 2132018426;
    public static final int c500_mounting_option_3 = 2132018427;
    public static final int c500_mounting_option_title_1 = 2132018428;
    public static final int c500_mounting_option_title_2 = 2132018429;
    public static final int calibration_complete = 2132018430;
    public static final int calibration_complete_tips = 2132018431;
    public static final int camera_alarm = 2132018432;
    public static final int camera_alarm_desc = 2132018433;
    public static final int camera_alarm_event_type = 2132018434;
    public static final int camera_alarm_leave = 2132018435;
    public static final int camera_alarm_leave_message = 2132018436;
    public static final int camera_alarm_new = 2132018437;
    public static final int camera_alarm_off = 2132018438;
    public static final int camera_alarm_on = 2132018439;
    public static final int camera_alarm_on_event = 2132018440;
    public static final int camera_alarm_only_sound_desc = 2132018441;
    public static final int camera_alarm_only_sound_when_motion_detected = 2132018442;
    public static final int camera_alarm_schedule = 2132018443;
    public static final int camera_alarm_sound = 2132018444;
    public static final int camera_alarm_sound_siren = 2132018445;
    public static final int camera_alarm_stay = 2132018446;
    public static final int camera_alarm_type = 2132018447;
    public static final int camera_alarm_type_emergency = 2132018448;
    public static final int camera_alarm_type_red_alert = 2132018449;
    public static final int camera_alarm_when_motion_detected = 2132018450;
    public static final int camera_away_mode = 2132018451;
    public static final int camera_away_mode_settings = 2132018452;
    public static final int camera_baby_crying = 2132018453;
    public static final int camera_battery_empty = 2132018454;
    public static final int camera_battery_empty_content = 2132018455;
    public static final int camera_battery_full_charged = 2132018456;
    public static final int camera_before_install_advice_content_1 = 2132018457;
    public static final int camera_before_install_check_line_box_content_1 = 2132018458;
    public static final int camera_before_install_check_line_box_content_2 = 2132018459;
    public static final int camera_before_install_check_line_box_third_tv = 2132018460;
    public static final int camera_before_install_check_line_box_title_1 = 2132018461;
    public static final int camera_before_install_check_line_box_title_2 = 2132018462;
    public static final int camera_before_install_complete_content = 2132018463;
    public static final int camera_before_install_complete_next = 2132018464;
    public static final int camera_before_install_complete_third = 2132018465;
    public static final int camera_before_install_complete_title = 2132018466;
    public static final int camera_before_install_content = 2132018467;
    public static final int camera_before_install_double_check_shutdown_content = 2132018468;
    public static final int camera_before_install_double_check_shutdown_wireless_content = 2132018469;
    public static final int camera_before_install_guide_list_content_1 = 2132018470;
    /**
     * Entries 10, 11 and 12 sort as text, so they come right after entry 1 and before entry 2.
     * Their values follow that text order: content_10 is 2132018471 and content_2 is 2132018474. A
     * numbered step therefore cannot be found by adding its number to content_1's value.
     */
    public static final int camera_before_install_guide_list_content_10 = 2132018471;
    public static final int camera_before_install_guide_list_content_11 = 2132018472;
    public static final int camera_before_install_guide_list_content_12 = 2132018473;
    public static final int camera_before_install_guide_list_content_2 = 2132018474;
    public static final int camera_before_install_guide_list_content_3 = 2132018475;
    public static final int camera_before_install_guide_list_content_4 = 2132018476;
    public static final int camera_before_install_guide_list_content_5 = 2132018477;
    /**
     * The _new_add and _v2 forms sit between 5 and 6 and take 2132018478 and 2132018479. As a
     * result, content_6 is 2132018480, not content_5 plus one.
     */
    public static final int camera_before_install_guide_list_content_5_new_add = 2132018478;
    public static final int camera_before_install_guide_list_content_5_v2 = 2132018479;
    public static final int camera_before_install_guide_list_content_6 = 2132018480;
    public static final int camera_before_install_guide_list_content_7 = 2132018481;
    public static final int camera_before_install_line_up_list_content_1 = 2132018482;
    public static final int camera_before_install_line_up_list_content_2 = 2132018483;
    public static final int camera_before_install_line_up_sub = 2132018484;
    public static final int camera_before_install_line_up_title = 2132018485;
    public static final int camera_before_install_miss_safety_content = 2132018486;
    public static final int camera_before_install_miss_safety_next = 2132018487;
    public static final int camera_before_install_miss_safety_sub = 2132018488;
    public static final int camera_before_install_miss_safety_title = 2132018489;
    public static final int camera_before_install_miss_safety_url = 2132018490;
    public static final int camera_before_install_mount_has_line_box_content_1 = 2132018491;
    public static final int camera_before_install_mount_has_line_box_content_2 = 2132018492;
    public static final int camera_before_install_mount_has_line_box_title_bracket = 2132018493;
    public static final int camera_before_install_mount_no_line_box_content_1 = 2132018494;
    public static final int camera_before_install_mount_no_line_box_title_bracket = 2132018495;
    public static final int camera_before_install_note = 2132018496;
    public static final int camera_before_install_position_content = 2132018497;
    public static final int camera_before_install_power_on_content = 2132018498;
    public static final int camera_before_install_power_on_next = 2132018499;
    public static final int camera_before_install_power_on_third = 2132018500;
    public static final int camera_before_install_power_on_title = 2132018501;
    public static final int camera_before_install_prepare_line_box_content = 2132018502;
    public static final int camera_before_install_prepare_line_box_title = 2132018503;
    public static final int camera_before_install_safety_content_1 = 2132018504;
    public static final int camera_before_install_safety_content_2 = 2132018505;
    public static final int camera_before_install_safety_content_3 = 2132018506;
    public static final int camera_before_install_safety_content_end = 2132018507;
    public static final int camera_before_install_safety_content_start = 2132018508;
    public static final int camera_before_install_safety_title = 2132018509;
    public static final int camera_before_install_shutdown_content_1 = 2132018510;
    public static final int camera_before_install_shutdown_content_2 = 2132018511;
    public static final int camera_before_install_signal_content = 2132018512;
    public static final int camera_before_install_ways_select_next = 2132018513;
    public static final int camera_before_install_ways_select_third = 2132018514;
    public static final int camera_before_install_ways_select_title = 2132018515;
    public static final int camera_before_install_ways_select_wireless_title = 2132018516;
    public static final int camera_before_install_wifi_bad = 2132018517;
    public static final int camera_before_install_wifi_not_open = 2132018518;
    public static final int camera_check_preview = 2132018532;
    public static final int camera_cloud_services = 2132018534;
    /**
     * The name ends in an upper-case V2 and differs from camera_cloud_services only in that
     * suffix. Java names are case-sensitive, so callers must use it exactly as written.
     */
    public static final int camera_cloud_services_V2 = 2132018535;
    public static final int camera_corridor_mode = 2132018536;
    public static final int camera_corridor_mode_desc = 2132018537;
    public static final int camera_detection_message = 2132018590;
    public static final int camera_detection_messages = 2132018591;
    public static final int camera_detection_mode = 2132018592;
    public static final int camera_detection_mode_tip = 2132018593;
    public static final int camera_detection_mode_tip_v2 = 2132018594;
    public static final int camera_detection_mode_tip_v2_tapo_version = 2132018595;
    public static final int camera_do_not_remind_tip = 2132018597;
    public static final int camera_home_mode = 2132018601;
    public static final int camera_home_mode_settings = 2132018602;
    public static final int camera_hub_firmware_update_tip = 2132018609;
    public static final int camera_hub_obd_reset_hint = 2132018610;
    /**
     * This is the same upper-case V2 suffix as in camera_cloud_services_V2. It is a separate
     * constant, 2132018611, one step after the unsuffixed hint.
     */
    public static final int camera_hub_obd_reset_hint_V2 = 2132018611;
    public static final int camera_hub_obd_wired_no_found_if_problem_exists_reset_hint = 2132018612;
    public static final int camera_hub_obd_wired_no_found_make_sure_correct_model = 2132018613;
    public static final int camera_hub_obd_wired_no_found_make_sure_ethernet_cable_and_network = 2132018614;
    public static final int camera_hub_playbacks_hint = 2132018615;
    public static final int camera_hub_siren_custom_sounds = 2132018616;
    public static final int camera_hub_siren_duration = 2132018617;
    public static final int camera_hub_siren_sound_settings = 2132018618;
    public static final int camera_hub_siren_sound_type = 2132018619;
    public static final int camera_hub_siren_volume = 2132018620;
    public static final int camera_hub_tap_to_sound_alarm = 2132018621;
    public static final int camera_hub_timezone_hint = 2132018622;
    public static final int camera_human_move_detected = 2132018623;
    public static final int camera_icon_and_location = 2132018624;
    public static final int camera_install_before_you_start = 2132018625;
    public static final int camera_install_c210_pre_note = 2132018626;
    public static final int camera_install_c310_waterproof = 2132018627;
    public static final int camera_install_guide_text_c110_affix = 2132018628;
    public static final int camera_install_guide_text_c110_drill = 2132018629;
    public static final int camera_install_guide_text_c110_hang_on = 2132018630;
    public static final int camera_install_guide_text_c110_mounting = 2132018631;
    public static final int camera_install_guide_text_c110_tool = 2132018632;
    public static final int camera_install_guide_text_c210_attach = 2132018633;
    public static final int camera_install_guide_text_c310_mounting = 2132018634;
    public static final int camera_install_help_note_1 = 2132018635;
    public static final int camera_install_help_note_2 = 2132018636;
    public static final int camera_install_mount_to_the_wall = 2132018637;
    public static final int camera_install_preview_note = 2132018638;
    public static final int camera_install_watch_video = 2132018639;
    public static final int camera_install_waterproof_female_power_connector = 2132018640;
    public static final int camera_install_waterproof_fix_nut = 2132018641;
    public static final int camera_install_waterproof_jacket = 2132018642;
    public static final int camera_install_waterproof_male_power_connector = 2132018643;
    public static final int camera_install_waterproof_network = 2132018644;
    public static final int camera_install_waterproof_network_interface = 2132018645;
    public static final int camera_install_waterproof_note_1 = 2132018646;
    public static final int camera_install_waterproof_o_ring = 2132018647;
    public static final int camera_install_waterproof_ring = 2132018648;
    public static final int camera_install_waterproof_seal = 2132018649;
    public static final int camera_install_waterproof_tips = 2132018650;
    public static final int camera_install_waterproof_tips_1 = 2132018651;
    public static final int camera_install_waterproof_tips_2 = 2132018652;
    public static final int camera_introduce_2k_high_resolution = 2132018653;
    public static final int camera_introduce_360_motion_tracking = 2132018654;
    public static final int camera_introduce_360_motion_tracking_title = 2132018655;
    public static final int camera_introduce_activity_zones = 2132018656;
    public static final int camera_introduce_customizable_ai_detection = 2132018657;
    public static final int camera_introduce_customizable_ai_detection_title = 2132018658;
    public static final int camera_introduce_customizable_sound_and_light_alarm = 2132018659;
    public static final int camera_introduce_customizable_sound_and_light_alarm_title = 2132018660;
    public static final int camera_introduce_do_not_disturb_title = 2132018661;
    public static final int camera_introduce_event_alerts = 2132018662;
    public static final int camera_introduce_event_alerts_title = 2132018663;
    /**
     * The upper-case SMART_AI part is part of the name as written. Callers must match its case
     * exactly.
     */
    public static final int camera_introduce_flood_light_SMART_AI_tips = 2132018664;
    public static final int camera_introduce_flood_light_SMART_AI_title = 2132018665;
    public static final int camera_introduce_flood_light_full_color_tips = 2132018666;
    public static final int camera_introduce_flood_light_full_color_title = 2132018667;
    public static final int camera_introduce_flood_light_motion_active_tips = 2132018668;
    public static final int camera_introduce_flood_light_motion_active_title = 2132018669;
    public static final int camera_introduce_flood_light_ultra_bright_tips = 2132018670;
    public static final int camera_introduce_flood_light_ultra_bright_title = 2132018671;
    public static final int camera_introduce_full_color_sight_at_night = 2132018672;
    public static final int camera_introduce_full_color_sight_at_night_title = 2132018673;
    public static final int camera_introduce_go = 2132018674;
    public static final int camera_introduce_hi_resolution = 2132018675;
    public static final int camera_introduce_hi_resolution_c400 = 2132018676;
    public static final int camera_introduce_hi_resolution_c400_title = 2132018677;
    public static final int camera_introduce_hi_resolution_title = 2132018678;
    public static final int camera_introduce_intruders_beware = 2132018679;
    public static final int camera_introduce_intruders_beware_title = 2132018680;
    public static final int camera_introduce_kasa_intruders_beware_title = 2132018681;
    public static final int camera_introduce_look_around = 2132018682;
    public static final int camera_introduce_look_around_title = 2132018683;
    public static final int camera_introduce_look_around_v2 = 2132018684;
}

package app.resources4;

/**
 * Drawable resource ID constants.
 */
public abstract class DrawableIds {
    /**
     * Each initialized value is a compile-time constant, so Java copies it into every class that
     * reads it. Changing a number here does not reach callers that were already compiled until
     * they are rebuilt too.
     */
    public static final int ic_kasa_outdoor_camera_kc420ws_48 = 2131233478;
    public static final int ic_kasa_outdoor_camera_kc420ws_category = 2131233479;
    public static final int ic_kasa_plug;
    public static final int ic_kasa_plug_aus = 2131233481;
    public static final int ic_kasa_plug_uk = 2131233482;
    public static final int ic_kasa_preview_bg = 2131233483;
    /**
     * The values jump from 2131233483 to 2131233485 here. Gaps like this are common in this table,
     * so consecutive names do not imply consecutive values.
     */
    public static final int ic_kasa_promo_badge = 2131233485;
    public static final int ic_kasa_range_extender;
    public static final int ic_kasa_rate = 2131233487;
    public static final int ic_kasa_rate_op = 2131233488;
    public static final int ic_kasa_rate_sad = 2131233489;
    public static final int ic_kasa_re_270_k;
    public static final int ic_kasa_re_350_k;
    public static final int ic_kasa_sensor;
    /**
     * Between ic_kasa_rate_sad at 2131233489 and ic_kasa_settings at 2131233536 the values skip 46
     * numbers. Two values being close together is not a way to tell whether they belong to the
     * same family of names.
     */
    public static final int ic_kasa_settings = 2131233536;
    public static final int ic_kasa_smart_3_way_switch_48 = 2131233543;
    public static final int ic_kasa_smart_3_way_switch_hs210 = 2131233544;
    public static final int ic_kasa_smart_3_way_switch_ks230 = 2131233545;
    public static final int ic_kasa_smart_bulb_kl120 = 2131233546;
    public static final int ic_kasa_smart_bulb_kl125 = 2131233547;
    public static final int ic_kasa_smart_bulb_kl130 = 2131233548;
    public static final int ic_kasa_smart_bulb_kl135 = 2131233549;
    public static final int ic_kasa_smart_bulb_kl50_series = 2131233550;
    public static final int ic_kasa_smart_bulb_kl60_series = 2131233551;
    public static final int ic_kasa_smart_bulb_kl_series = 2131233552;
    public static final int ic_kasa_smart_bulb_kl_series_48 = 2131233553;
    public static final int ic_kasa_smart_bulb_lb100 = 2131233554;
    public static final int ic_kasa_smart_bulb_lb100_series_48 = 2131233555;
    public static final int ic_kasa_smart_bulb_lb110 = 2131233556;
    public static final int ic_kasa_smart_bulb_lb120 = 2131233557;
    public static final int ic_kasa_smart_bulb_lb130 = 2131233558;
    public static final int ic_kasa_smart_bulb_lb200 = 2131233559;
    public static final int ic_kasa_smart_bulb_lb200_series_48 = 2131233560;
    public static final int ic_kasa_smart_bulb_lb230 = 2131233561;
    public static final int ic_kasa_smart_bulb_light_strip_48 = 2131233562;
    public static final int ic_kasa_smart_bulb_light_strip_kl400 = 2131233563;
    public static final int ic_kasa_smart_bulb_light_strip_kl420 = 2131233564;
    public static final int ic_kasa_smart_bulb_light_strip_kl430 = 2131233565;
    public static final int ic_kasa_smart_dimmer_48 = 2131233567;
    public static final int ic_kasa_smart_dimmer_hs220 = 2131233568;
    public static final int ic_kasa_smart_motion_actived_dimmer_48 = 2131233569;
    public static final int ic_kasa_smart_motion_actived_dimmer_ks220 = 2131233570;
    public static final int ic_kasa_smart_motion_actived_switch_48 = 2131233571;
    public static final int ic_kasa_smart_motion_actived_switch_ks200 = 2131233572;
    /**
     * In this run, regional variants take adjacent values in suffix order. For example,
     * ic_kasa_smart_plug_110_48 is 2131233576 and its _aus, _eu, _fr and _uk variants are
     * 2131233577 to 2131233580. Code that picks a variant by name should not do so by adding an
     * offset to a base value.
     */
    public static final int ic_kasa_smart_plug = 2131233574;
    public static final int ic_kasa_smart_plug_110 = 2131233575;
    public static final int ic_kasa_smart_plug_110_48 = 2131233576;
    public static final int ic_kasa_smart_plug_110_48_aus = 2131233577;
    public static final int ic_kasa_smart_plug_110_48_eu = 2131233578;
    public static final int ic_kasa_smart_plug_110_48_fr = 2131233579;
    public static final int ic_kasa_smart_plug_110_48_uk = 2131233580;
    public static final int ic_kasa_smart_plug_110_aus = 2131233581;
    public static final int ic_kasa_smart_plug_110_eu = 2131233582;
    public static final int ic_kasa_smart_plug_110_fr = 2131233583;
    public static final int ic_kasa_smart_plug_110_uk = 2131233584;
    public static final int ic_kasa_smart_plug_2_outlet = 2131233585;
    public static final int ic_kasa_smart_plug_2_outlet_48 = 2131233586;
    public static final int ic_kasa_smart_plug_48 = 2131233587;
    /**
     * The _48 and non-_48 variants of one product are separate constants with distinct values. For
     * example, ic_kasa_smart_plug_mini_kp105_uk is 2131233608 and
     * ic_kasa_smart_plug_mini_48_kp105_uk is 2131233595. Swapping one for the other changes which
     * drawable is chosen.
     */
    public static final int ic_kasa_smart_plug_mini = 2131233588;
    public static final int ic_kasa_smart_plug_mini_48 = 2131233589;
    public static final int ic_kasa_smart_plug_mini_48_jp = 2131233590;
    public static final int ic_kasa_smart_plug_mini_48_kp105 = 2131233591;
    public static final int ic_kasa_smart_plug_mini_48_kp105_aus = 2131233592;
    public static final int ic_kasa_smart_plug_mini_48_kp105_eu = 2131233593;
    public static final int ic_kasa_smart_plug_mini_48_kp105_fr = 2131233594;
    public static final int ic_kasa_smart_plug_mini_48_kp105_uk = 2131233595;
    public static final int ic_kasa_smart_plug_mini_48_kp115 = 2131233596;
    public static final int ic_kasa_smart_plug_mini_48_kp115_aus = 2131233597;
    public static final int ic_kasa_smart_plug_mini_48_kp115_eu = 2131233598;
    public static final int ic_kasa_smart_plug_mini_48_kp115_fr = 2131233599;
    public static final int ic_kasa_smart_plug_mini_48_kp115_uk = 2131233600;
    public static final int ic_kasa_smart_plug_mini_ep10 = 2131233601;
    public static final int ic_kasa_smart_plug_mini_ep10_48 = 2131233602;
    public static final int ic_kasa_smart_plug_mini_jp = 2131233603;
    public static final int ic_kasa_smart_plug_mini_kp105 = 2131233604;
    public static final int ic_kasa_smart_plug_mini_kp105_aus = 2131233605;
    public static final int ic_kasa_smart_plug_mini_kp105_eu = 2131233606;
    public static final int ic_kasa_smart_plug_mini_kp105_fr = 2131233607;
    public static final int ic_kasa_smart_plug_mini_kp105_uk = 2131233608;
    public static final int ic_kasa_smart_plug_mini_kp115 = 2131233609;
    public static final int ic_kasa_smart_plug_mini_kp115_aus = 2131233610;
    public static final int ic_kasa_smart_plug_mini_kp115_eu = 2131233611;
    public static final int ic_kasa_smart_plug_mini_kp115_fr = 2131233612;
    public static final int ic_kasa_smart_plug_mini_kp115_uk = 2131233613;
    public static final int ic_kasa_smart_plug_outdoor = 2131233614;
    public static final int ic_kasa_smart_plug_outdoor_2_outlet = 2131233615;
    public static final int ic_kasa_smart_plug_outdoor_2_outlet_48 = 2131233616;
    public static final int ic_kasa_smart_plug_outdoor_48 = 2131233617;
    public static final int ic_kasa_smart_plug_outlet = 2131233618;
    public static final int ic_kasa_smart_plug_outlet_48 = 2131233619;
    public static final int ic_kasa_smart_plug_power_strip_48 = 2131233620;
    public static final int ic_kasa_smart_plug_power_strip_48_aus = 2131233621;
    public static final int ic_kasa_smart_plug_power_strip_48_uk = 2131233622;
    public static final int ic_kasa_smart_plug_power_strip_hs300 = 2131233623;
    public static final int ic_kasa_smart_plug_power_strip_kp303 = 2131233624;
    public static final int ic_kasa_smart_plug_power_strip_kp303_aus = 2131233625;
    public static final int ic_kasa_smart_plug_power_strip_kp303_uk = 2131233626;
    public static final int ic_kasa_smart_router;
    public static final int ic_kasa_smart_switch_48 = 2131233628;
    public static final int ic_kasa_smart_switch_hs200 = 2131233629;
    public static final int ic_kasa_spot_camera_48 = 2131233632;
    public static final int ic_kasa_spot_camera_category = 2131233633;
    public static final int ic_kasa_spot_pan_tilt_camera_48 = 2131233634;
    public static final int ic_kasa_spot_pan_tilt_camera_category = 2131233635;
    public static final int ic_kasa_spot_wire_free_camera_48 = 2131233636;
    public static final int ic_kasa_spot_wire_free_camera_category = 2131233637;
    public static final int ic_kasa_switch;
    public static final int ic_kasa_switch_no_background = 2131233639;
    public static final int ic_kasa_thermostat;
    public static final int ic_kasa_widget = 2131233658;
    public static final int ic_kasa_wire_free_camera_48 = 2131233659;
    public static final int ic_kasa_wire_free_camera_category = 2131233660;
    public static final int ic_keyboard_black_24dp = 2131233661;
    public static final int ic_kh_310_off = 2131233662;
    public static final int ic_kh_310_on = 2131233663;
    public static final int ic_kitchen;
    public static final int ic_ks200;
    public static final int ic_ks200m_off = 2131233678;
    public static final int ic_ks205;
    public static final int ic_ks205_off = 2131233681;
    public static final int ic_ks205_on = 2131233682;
    public static final int ic_ks220m_off = 2131233683;
    public static final int ic_ks225;
    public static final int ic_ks225_off = 2131233686;
    public static final int ic_ks225_on = 2131233687;
    public static final int ic_ks240;
    public static final int ic_ks240_off = 2131233690;
    public static final int ic_ks240_on = 2131233691;
    public static final int ic_landscape_mode = 2131233692;
    public static final int ic_launcher_background = 2131233693;
    public static final int ic_launcher_foreground = 2131233694;
    public static final int ic_light_fx = 2131233700;
    public static final int ic_light_presets;
    public static final int ic_light_smart;
    public static final int ic_light_strip_current = 2131233704;
    public static final int ic_light_strip_current_selected = 2131233705;
    public static final int ic_light_strip_tint_bottom = 2131233706;
    public static final int ic_link_artwork = 2131233708;
    public static final int ic_link_tapo = 2131233709;
    public static final int ic_location = 2131233711;
    public static final int ic_location_kasa_green = 2131233712;
    public static final int ic_login_security = 2131233714;
    public static final int ic_logo_kasa = 2131233715;
    public static final int ic_logo_tapo = 2131233716;
    public static final int ic_low_battery_4_0;
    public static final int ic_low_battery_4_0_high_contrast;
    public static final int ic_low_battery_4_1;
    public static final int ic_low_battery_4_1_high_contrast;
    public static final int ic_low_battery_4_2;
    public static final int ic_low_battery_4_2_high_contrast;
    public static final int ic_low_battery_4_3;
    public static final int ic_low_battery_4_3_high_contrast;
    public static final int ic_low_battery_4_4;
    public static final int ic_low_battery_4_4_high_contrast;
    public static final int ic_m3_chip_check = 2131233730;
    public static final int ic_m3_chip_checked_circle = 2131233731;
    public static final int ic_m3_chip_close = 2131233732;
    public static final int ic_manual_switch_lamp = 2131233733;
    public static final int ic_matter = 2131233734;
    public static final int ic_me_app_accessibility = 2131233735;
    public static final int ic_media_expired = 2131233736;
    public static final int ic_media_not_ready = 2131233737;
    public static final int ic_menu_black = 2131233738;
    public static final int ic_mic_icon_dark = 2131233740;
    public static final int ic_mic_icon_white = 2131233741;
    public static final int ic_mic_icon_white_disabled = 2131233742;
    public static final int ic_microphone_full_screen = 2131233743;
    public static final int ic_mid_device_power_small = 2131233744;
    public static final int ic_mid_device_power_small_pressed = 2131233745;
    public static final int ic_middle_of_mini_power_strip = 2131233746;
    public static final int ic_middle_of_mini_power_strip_aus = 2131233747;
    public static final int ic_middle_of_mini_power_strip_uk = 2131233748;
    public static final int ic_middle_of_power_strip = 2131233749;
    public static final int ic_mode_back = 2131233751;
    public static final int ic_moon;
    public static final int ic_more_options = 2131233758;
    public static final int ic_more_white = 2131233759;
    public static final int ic_mtrl_checked_circle = 2131233760;
    public static final int ic_mtrl_chip_checked_black = 2131233761;
    public static final int ic_mtrl_chip_checked_circle = 2131233762;
    public static final int ic_mtrl_chip_close_circle = 2131233763;
    public static final int ic_name = 2131233764;
    public static final int ic_nav_menu = 2131233766;
    public static final int ic_new_schedule = 2131233770;
    public static final int ic_nvi_next;
    public static final int ic_nvi_yellow_bulb = 2131233783;
    public static final int ic_open_window = 2131233785;
    public static final int ic_others;
    public static final int ic_overheat_warning;
    public static final int ic_overview_place_holder;
    public static final int ic_patrol_off_disabled;
    public static final int ic_patrol_off_enabled;
    public static final int ic_patrol_off_small;
    public static final int ic_patrol_on_disabled;
    public static final int ic_patrol_on_enabled;
    public static final int ic_patrol_on_small;
    public static final int ic_playback_area_intrusion = 2131233816;
    public static final int ic_playback_baby_crying = 2131233817;
    public static final int ic_playback_continuous_recording = 2131233819;
    public static final int ic_playback_line_crossing = 2131233821;
    public static final int ic_playback_motion_detection = 2131233824;
    public static final int ic_playback_person_detection = 2131233827;
    public static final int ic_playback_tampering = 2131233830;
    public static final int ic_player_next = 2131233832;
    public static final int ic_player_next_disabled = 2131233833;
    public static final int ic_player_next_pressed = 2131233834;
    public static final int ic_player_previous = 2131233835;
    public static final int ic_player_previous_disabled = 2131233836;
    public static final int ic_player_previous_pressed = 2131233837;
    public static final int ic_position_map = 2131233841;
    public static final int ic_power_button_off_jp = 2131233842;
    public static final int ic_power_button_on_jp = 2131233843;
    public static final int ic_power_off_small;
    public static final int ic_power_on_small;
    public static final int ic_power_save_mode_artwork_kc300;
    public static final int ic_power_save_mode_artwork_kc310;
    public static final int ic_pp_tou_update = 2131233848;
    public static final int ic_preset_add = 2131233849;
    public static final int ic_preset_edit_button;
    public static final int ic_preset_remove = 2131233851;
    public static final int ic_quick_response = 2131233854;
    public static final int ic_quick_response_bg = 2131233855;
    public static final int ic_quick_response_complete;
    public static final int ic_quick_response_disabled = 2131233857;
    public static final int ic_quick_response_normal = 2131233858;
    public static final int ic_quick_response_pressed = 2131233859;
    /**
     * The _high_contrast constants sit directly after their base constant, one value higher. For
     * example, ic_radio_button_deselected is 2131233861 and
     * ic_radio_button_deselected_high_contrast is 2131233862. Callers that switch to a
     * high-contrast look need to reference the paired name explicitly.
     */
    public static final int ic_radio_button_deselected = 2131233861;
    public static final int ic_radio_button_deselected_high_contrast = 2131233862;
    public static final int ic_radio_button_disable = 2131233863;
    public static final int ic_radio_button_teal = 2131233864;
    public static final int ic_radio_button_teal_high_contrast = 2131233865;
    public static final int ic_radio_not_selected;
    public static final int ic_radio_off = 2131233868;
    public static final int ic_radio_on = 2131233869;
    public static final int ic_radio_selected_green;
    public static final int ic_random_color = 2131233872;
    public static final int ic_record;
    /**
     * The record-button states are separate constants. Each state has its own _high_contrast
     * partner one value higher, such as ic_record_ready at 2131233879 and
     * ic_record_ready_high_contrast at 2131233880.
     */
    public static final int ic_record_bgd = 2131233874;
    public static final int ic_record_disabled = 2131233875;
    public static final int ic_record_disabled_high_contrast = 2131233876;
    public static final int ic_record_pressed = 2131233877;
    public static final int ic_record_pressed_high_contrast = 2131233878;
    public static final int ic_record_ready = 2131233879;
    public static final int ic_record_ready_high_contrast = 2131233880;
    public static final int ic_record_stop = 2131233881;
    public static final int ic_record_stop_high_contrast = 2131233882;
    public static final int ic_recording;
    public static final int ic_remove;
    public static final int ic_retry_button = 2131233902;
    public static final int ic_runtime = 2131233969;
    public static final int ic_runtime_switch = 2131233970;
    public static final int ic_s200b;
    public static final int ic_s200d_eu;
    public static final int ic_s200d_us;
    public static final int ic_samsung_smartthings;
    public static final int ic_scale_timeline = 2131233978;
    public static final int ic_schedule = 2131233979;
    public static final int ic_schedule_camera_power_off_disabled;
    public static final int ic_schedule_camera_power_off_enabled;
    public static final int ic_schedule_camera_power_on_disabled;
    public static final int ic_schedule_camera_power_on_enabled;
    public static final int ic_schedule_empty;
    public static final int ic_scrubber_with_shadow = 2131233988;
    public static final int ic_search_black_24 = 2131233989;
    public static final int ic_select_kc_300;
    public static final int ic_selected_disable;
    public static final int ic_selected_enable;
    public static final int ic_share;
    public static final int ic_share_grey = 2131234002;
    public static final int ic_siren_primed_on = 2131234009;
    public static final int ic_sleep_mode = 2131234010;
    public static final int ic_sleep_mode_selected = 2131234012;
    public static final int ic_sleep_mode_unselected = 2131234013;
    public static final int ic_smart_automation_green = 2131234014;
    public static final int ic_smart_device_green = 2131234015;
    public static final int ic_smart_mode_add = 2131234017;
    public static final int ic_smart_mode_empty;
    public static final int ic_smart_mode_manual_off = 2131234019;
    public static final int ic_smart_mode_manual_on = 2131234020;
    public static final int ic_smart_multi_trigger_green = 2131234021;
    public static final int ic_smart_single_click_green = 2131234022;
    public static final int ic_smart_time_green = 2131234023;
    public static final int ic_soft_ap_artwork;
    public static final int ic_soft_ap_cam_artwork;
    public static final int ic_standard_mode = 2131234027;
    public static final int ic_standard_mode_selected = 2131234028;
    public static final int ic_standard_mode_unselected = 2131234029;
    public static final int ic_star;
    /**
     * The four stateless-switch constants cover each combination of on or off with normal or
     * pressed, in values 2131234031 to 2131234034. A selector covering these states needs all
     * four.
     */
    public static final int ic_stateless_switch_off_normal = 2131234031;
    public static final int ic_stateless_switch_off_pressed = 2131234032;
    public static final int ic_stateless_switch_on_normal = 2131234033;
    public static final int ic_stateless_switch_on_pressed = 2131234034;
    public static final int ic_step_five_icon;
    public static final int ic_step_four_icon;
    public static final int ic_step_one_icon;
    public static final int ic_step_six_icon;
    public static final int ic_step_three_icon;
    public static final int ic_step_two_icon;
    public static final int ic_sun;
    public static final int ic_sunrise;
    public static final int ic_sunrise_black;
    public static final int ic_sunset;
    public static final int ic_sunset_black;
    public static final int ic_swap_horizontal = 2131234047;
    public static final int ic_swap_vertical = 2131234048;
    public static final int ic_t100;
    public static final int ic_t110;
    public static final int ic_t300;
    public static final int ic_t310;
    public static final int ic_t315;
    public static final int ic_tapo_bulb_kasa_style = 2131234079;
    public static final int ic_tapo_c110_kasa_style = 2131234080;
    public static final int ic_tapo_c210_kasa_style = 2131234081;
    public static final int ic_tapo_c310_kasa_style = 2131234082;
    public static final int ic_tapo_velderix_kasa_style = 2131234083;
    public static final int ic_tapo_msg = 2131234084;
    public static final int ic_tapo_p105_kasa_style = 2131234085;
    public static final int ic_tapo_p105_us_kasa_style = 2131234086;
    public static final int ic_tapo_p125_kasa_style = 2131234087;
    public static final int ic_tapo_p125_kasa_style_off = 2131234088;
    public static final int ic_timeline_downward_arrow;
    public static final int ic_timer = 2131234093;
    public static final int ic_tips = 2131234094;
    public static final int ic_top_of_mini_power_strip;
    public static final int ic_top_of_power_strip;
    public static final int ic_trv_calibration;
    public static final int ic_trv_error;
    public static final int ic_trv_error_red = 2131234108;
    public static final int ic_trv_heating;
    public static final int ic_trv_low_battery = 2131234118;
    public static final int ic_trv_paused = 2131234119;
    public static final int ic_trv_sleep_mode;
    public static final int ic_video_summary_date_picker_collapse;
    public static final int ic_video_summary_date_picker_expand;
    public static final int ic_video_summary_empty_clip_placeholder;
    public static final int ic_view_more_lock;
    public static final int ic_walk_in_closet;
    public static final int ic_warn_white = 2131234140;
    public static final int ic_warn_yellow_fill_white = 2131234141;
    public static final int ic_warning_12_nvi = 2131234143;
    public static final int ic_warning_icon = 2131234144;
    public static final int ic_web_flash = 2131234146;
    public static final int ic_web_flash_press = 2131234147;
    public static final int ic_welcome_dimmer;
    public static final int ic_white_back = 2131234149;
    public static final int ic_white_light_off;
    public static final int ic_white_light_on;
    public static final int ic_wi_fi_fair;
    public static final int ic_wi_fi_good;
    public static final int ic_wi_fi_great;
    public static final int ic_wifi_issue = 2131234156;
    public static final int ic_work_with_google_seamless;
    public static final int ic_work_with_kasa = 2131234158;
    public static final int ic_work_with_kasa_alexa;
    public static final int ic_work_with_kasa_bulb;
    public static final int ic_work_with_kasa_contact_sensor;
    public static final int ic_work_with_kasa_door_lock;
    public static final int ic_work_with_kasa_google_assistant;
    public static final int ic_work_with_kasa_ifttt;
    public static final int ic_work_with_kasa_motion_sensor;
    public static final int ic_works_with_kasa_artwork_bg;
    public static final int ic_zone_add = 2131234168;
    public static final int ic_zone_add_disabled = 2131234169;
    public static final int ic_zone_delete = 2131234170;
    public static final int ic_zone_delete_disabled = 2131234171;
    public static final int ic_zone_save = 2131234172;
    /**
     * From here on, names start with icon_ rather than ic_. They still continue the same rising
     * sequence of values, starting at 2131234173 after ic_zone_save at 2131234172.
     */
    public static final int icon_1_red = 2131234173;
    public static final int icon_2_g_badge_mid_active = 2131234174;
    public static final int icon_2_g_badge_mid_inactive = 2131234175;
    public static final int icon_2_g_badge_mini = 2131234176;
    public static final int icon_2_g_badge_sm_active;
}

package app.resources4;

/**
 * Drawable resource id constants.
 */
public abstract class DrawableIds {

    /**
     * Declared before the exo_styled_controls entries, yet its value 2131232954 is one above the
     * last of them (2131232953). Declaration order does not follow value order, so look an id up
     * by name, never by position.
     */
    public static final int expand_24 = 2131232954;

    /**
     * The exo_styled_controls group runs without gaps from 2131232933 here to 2131232953 at
     * exo_styled_controls_vr. That is 21 ids, each one above the previous. Inserting a new value
     * into this run would collide with a neighbour.
     */
    public static final int exo_styled_controls_check = 2131232933;

    public static final int exo_styled_controls_fastforward = 2131232934;

    public static final int exo_styled_controls_fullscreen_enter = 2131232935;

    public static final int exo_styled_controls_fullscreen_exit = 2131232936;

    public static final int exo_styled_controls_next = 2131232937;

    public static final int exo_styled_controls_overflow_hide = 2131232938;

    public static final int exo_styled_controls_overflow_show = 2131232939;

    public static final int exo_styled_controls_pause = 2131232940;

    public static final int exo_styled_controls_play = 2131232941;

    public static final int exo_styled_controls_previous = 2131232942;

    public static final int exo_styled_controls_repeat_all = 2131232943;

    public static final int exo_styled_controls_repeat_off = 2131232944;

    public static final int exo_styled_controls_repeat_one = 2131232945;

    public static final int exo_styled_controls_rewind = 2131232946;

    public static final int exo_styled_controls_settings = 2131232947;

    public static final int exo_styled_controls_shuffle_off = 2131232948;

    public static final int exo_styled_controls_shuffle_on = 2131232949;

    public static final int exo_styled_controls_speed = 2131232950;

    public static final int exo_styled_controls_subtitle_off = 2131232951;

    public static final int exo_styled_controls_subtitle_on = 2131232952;

    public static final int exo_styled_controls_vr = 2131232953;

    public static final int expandable_icon_selector;

    public static final int extender_smart_plug_animated_drawable_1;

    public static final int extender_smart_plug_animated_drawable_2;

    /**
     * Assigned values keep rising through the file, e.g. 2131232958 here and 2131232959 on the
     * next entry. Code that switches on these ids needs each value to stay distinct.
     */
    public static final int extender_smart_plug_check_light_off = 2131232958;

    public static final int extender_smart_plug_install_guide_img_1a = 2131232959;

    public static final int extender_smart_plug_install_guide_img_1b = 2131232960;

    public static final int extender_smart_plug_install_guide_img_1c = 2131232961;

    public static final int extender_smart_plug_install_guide_img_2;

    public static final int extender_smart_plug_install_guide_img_3 = 2131232963;

    public static final int extender_smart_plug_install_guide_img_4 = 2131232964;

    public static final int extender_smart_plug_start_config_amber = 2131232965;

    public static final int eye = 2131232966;

    public static final int eye_dark = 2131232967;

    public static final int eye_dark_off = 2131232968;

    public static final int eye_dark_on = 2131232969;

    public static final int eye_selector = 2131232970;

    public static final int family_scene;

    /**
     * The value jumps from 2131232970 (eye_selector) to 2131232975 here. Numbers inside the gap
     * must not be reused for a new name in this class without checking they are free.
     */
    public static final int filled_star = 2131232975;

    public static final int firmware_check_failed_img = 2131232976;

    public static final int firmware_check_img = 2131232977;

    public static final int firmware_checking_img = 2131232978;

    public static final int firmware_update_red_point = 2131232979;

    public static final int floating_filter_background = 2131232980;

    public static final int forgot_button_text_selector = 2131232981;

    public static final int forgot_password_edittext = 2131232982;

    public static final int full_color_auto_and_on;

    public static final int full_screen_control_arrow_left = 2131232984;

    public static final int full_screen_control_arrow_right = 2131232985;

    public static final int full_screen_control_close = 2131232986;

    public static final int full_screen_control_open = 2131232987;

    public static final int full_screen_microphone_off = 2131232988;

    public static final int full_screen_microphone_on = 2131232989;

    public static final int full_screen_speaker_off = 2131232990;

    public static final int full_screen_speaker_on = 2131232991;

    public static final int game_night_scene;

    public static final int garage_scene;

    public static final int good_morning_scene;

    public static final int good_night_scene;

    public static final int good_quality_preview;

    /**
     * These two ids are adjacent, 2131232997 and 2131232998. They are distinct ints, so equality
     * checks on them never confuse the two variants.
     */
    public static final int googleg_disabled_color_18 = 2131232997;

    public static final int googleg_standard_color_18 = 2131232998;

    public static final int gradient_shadow = 2131232999;

    public static final int graphic_advanced_settings;

    public static final int graphic_arrow = 2131233001;

    public static final int graphic_bulb;

    public static final int graphic_camera_snapshot_placeholder;

    public static final int graphic_configed_sp;

    public static final int graphic_cs100_reset_instructions;

    public static final int graphic_cs_100;

    public static final int graphic_cs_100_disable;

    public static final int graphic_cs_qig_1;

    public static final int graphic_cs_qig_2_1 = 2131233009;

    public static final int graphic_cs_qig_2_2 = 2131233010;

    public static final int graphic_enable_notification = 2131233011;

    public static final int graphic_firmware_failed_router;

    public static final int graphic_firmware_failed_smart_extender;

    public static final int graphic_firmware_ready_router;

    public static final int graphic_firmware_ready_smart_extender;

    public static final int graphic_firmware_succeed_router;

    public static final int graphic_firmware_succeed_smart_extender;

    public static final int graphic_firmware_updating_router;

    public static final int graphic_firmware_updating_smart_extender;

    public static final int graphic_manual_connect_one = 2131233020;

    public static final int graphic_manual_connect_three = 2131233021;

    public static final int graphic_manual_connect_two = 2131233022;

    public static final int graphic_ms100_reset_instructions;

    public static final int graphic_ms_100;

    public static final int graphic_ms_100_disable;

    public static final int graphic_ms_qig_1_1 = 2131233026;

    public static final int graphic_ms_qig_1_2 = 2131233027;

    public static final int graphic_ms_qig_1_3 = 2131233028;

    public static final int graphic_ms_qig_2;

    public static final int graphic_ms_qig_3_1 = 2131233030;

    public static final int graphic_ms_qig_3_2 = 2131233031;

    public static final int graphic_not_found_wifi = 2131233032;

    public static final int graphic_power_on_lb_2 = 2131233033;

    public static final int graphic_power_on_lb_200_series_2 = 2131233034;

    public static final int graphic_powerup;

    public static final int graphic_reset_sr = 2131233036;

    public static final int graphic_robot_wifi;

    public static final int graphic_router = 2131233038;

    public static final int graphic_router_with_signal = 2131233039;

    public static final int graphic_select_camera;

    public static final int graphic_select_kc100;

    public static final int graphic_select_l_b;

    public static final int graphic_select_lb_200_series;

    public static final int graphic_select_r_e;

    public static final int graphic_select_re_270_120;

    public static final int graphic_select_s_w;

    public static final int graphic_select_sd_hs220;

    public static final int graphic_select_sd_ks220;

    public static final int graphic_select_sp;

    public static final int graphic_select_sp_mini;

    public static final int graphic_select_sw_210_series;

    public static final int graphic_setup_success_cs100;

    public static final int graphic_setup_success_ms100;

    public static final int graphic_sp = 2131233054;

    public static final int graphic_sp_mini;

    public static final int graphic_sp_two_outlet;

    public static final int graphic_splash_screen = 2131233057;

    public static final int graphic_start_config_lb_2 = 2131233058;

    public static final int graphic_turn_on_remote_control;

    public static final int graphic_verify_email;

    public static final int graphic_welcome_screen_logo = 2131233061;

    public static final int graphics_hs_300;

    public static final int graphics_kp200;

    public static final int graphics_kp400;

    public static final int gray_arrow_right = 2131233065;

    public static final int gray_blank_button_background = 2131233066;

    public static final int gray_bullet_1 = 2131233067;

    public static final int gray_bullet_2 = 2131233068;

    public static final int gray_bullet_3 = 2131233069;

    public static final int gray_disabled_plus = 2131233070;

    public static final int green_enabled_check = 2131233071;

    public static final int green_rectangle_layout = 2131233072;

    public static final int grey_radius = 2131233073;

    /**
     * Assigned values skip 2131233074 between grey_radius (2131233073) and this entry. Ids are not
     * dense, so no value can be computed by adding an offset to a neighbour.
     */
    public static final int guard_mode_alarm_volume_slider = 2131233075;

    public static final int guard_mode_away_selector = 2131233076;

    public static final int guard_mode_home_selector = 2131233077;

    public static final int guard_mode_sleep_selector = 2131233078;

    public static final int guide_dot = 2131233079;

    public static final int guide_dot_disable = 2131233080;

    /**
     * After guide_dot_disable (2131233080) the next assigned value is 2131233084. Gaps like this
     * are normal in this table; treat each constant as an opaque key.
     */
    public static final int hang_up = 2131233084;

    public static final int happy_face = 2131233085;

    public static final int header_background = 2131233086;

    public static final int header_bg = 2131233087;

    public static final int header_bg_sm = 2131233088;

    public static final int home_menu_add_redpoint = 2131233090;

    public static final int horizontal_drop_shadow = 2131233093;

    public static final int horizontal_drop_shadow_bottom = 2131233094;

    public static final int horizontal_drop_shadow_thin = 2131233095;

    public static final int horizontal_drop_shadow_top = 2131233096;

    public static final int hot_scene;

    public static final int hub_ssid_connect = 2131233102;

    public static final int iac_common_close = 2131233104;

    public static final int iac_ic_common_close = 2131233105;

    public static final int iac_ic_common_close_high_contrast = 2131233106;

    public static final int iac_selector_rate_item_bg = 2131233107;

    public static final int iac_shape_card_bg = 2131233108;

    public static final int iac_shape_rect_gray_dark_alpha_24 = 2131233109;

    public static final int iac_shape_rect_rating_bg = 2131233110;

    public static final int iac_svg_close = 2131233111;

    public static final int iac_svg_iclose_surface = 2131233112;

    public static final int iac_svg_smile = 2131233113;

    public static final int iac_svg_star_selected = 2131233114;

    public static final int iac_svg_star_unselected = 2131233115;

    public static final int iac_svg_toast_success = 2131233116;

    public static final int iac_toast_bg = 2131233117;

    /**
     * The iac_ block ends at 2131233117 and ic_ entries begin at 2131233120. Prefix groups do not
     * start on round numbers, so group membership can be tested only by name.
     */
    public static final int ic_account_linked = 2131233120;

    public static final int ic_account_unlinked = 2131233121;

    public static final int ic_activity_center_warning = 2131233122;

    public static final int ic_activity_normal;

    public static final int ic_activity_zone_remove = 2131233124;

    public static final int ic_add_black = 2131233126;

    public static final int ic_add_device_arrow;

    public static final int ic_add_device_arrow_with_hint;

    public static final int ic_add_dnd_schedule = 2131233130;

    public static final int ic_add_schedule = 2131233133;

    public static final int ic_add_teal = 2131233134;

    public static final int ic_add_zone = 2131233135;

    public static final int ic_album_normal = 2131233136;

    public static final int ic_alexa_linking = 2131233137;

    public static final int ic_app_widget_preview_fan = 2131233139;

    public static final int ic_app_widget_preview_preset = 2131233140;

    public static final int ic_arrow_back;

    public static final int ic_arrow_back_black_24 = 2131233142;

    public static final int ic_arrow_back_inverse = 2131233143;

    public static final int ic_arrow_blue = 2131233144;

    public static final int ic_arrow_forward = 2131233146;

    public static final int ic_arrow_right_green = 2131233149;

    public static final int ic_arrow_right_long = 2131233150;

    public static final int ic_attention = 2131233152;

    public static final int ic_attention_icon = 2131233153;

    public static final int ic_audio_alert = 2131233154;

    public static final int ic_auto_white_button;

    public static final int ic_away = 2131233156;

    public static final int ic_back_black = 2131233157;

    public static final int ic_basement;

    public static final int ic_bathroom;

    public static final int ic_batter_16_50 = 2131233160;

    public static final int ic_bedroom = 2131233165;

    public static final int ic_bgd_device_power_off_small = 2131233166;

    public static final int ic_bgd_device_power_on_small = 2131233167;

    public static final int ic_bind_device = 2131233168;

    public static final int ic_bottom_bar_delete = 2131233172;

    public static final int ic_bottom_bar_delete_disabled = 2131233173;

    public static final int ic_bottom_bar_edit = 2131233174;

    public static final int ic_bottom_bar_edit_disabled = 2131233175;

    public static final int ic_bottom_bar_edit_pressed = 2131233176;

    public static final int ic_bottom_of_mini_power_strip;

    public static final int ic_bottom_of_power_strip;

    public static final int ic_bottom_sheet_cancel_icon = 2131233179;

    public static final int ic_bottom_sheet_delete_icon = 2131233180;

    public static final int ic_bottom_sheet_troubleshoot_icon = 2131233181;

    public static final int ic_btn_quick_response_play;

    public static final int ic_btn_quick_response_stop;

    public static final int ic_bulb_current = 2131233185;

    public static final int ic_bulb_current_selected = 2131233186;

    public static final int ic_button_device_power_off = 2131233187;

    public static final int ic_button_device_power_on = 2131233188;

    public static final int ic_button_mid_device_power_pressed = 2131233189;

    public static final int ic_button_mid_siren_primed_on = 2131233190;

    public static final int ic_button_mid_siren_primed_on_pressed = 2131233191;

    public static final int ic_button_mid_siren_primed_pressed = 2131233192;

    public static final int ic_camera = 2131233196;

    public static final int ic_camera_detail_dnd = 2131233197;

    public static final int ic_camera_full_screen = 2131233198;

    public static final int ic_camera_normal = 2131233199;

    public static final int ic_camera_preview_pause = 2131233200;

    public static final int ic_camera_preview_play = 2131233201;

    public static final int ic_camera_siren_black = 2131233202;

    public static final int ic_camera_siren_black_disabled = 2131233203;

    public static final int ic_camera_siren_white = 2131233204;

    public static final int ic_camera_siren_white_disabled = 2131233205;

    public static final int ic_change_password = 2131233207;

    public static final int ic_check_button_selected = 2131233208;

    public static final int ic_check_button_unselected = 2131233209;

    public static final int ic_check_mark_black = 2131233210;

    public static final int ic_circle_bullet;

    public static final int ic_circle_edit;

    public static final int ic_clear_all = 2131233216;

    public static final int ic_clear_black_24 = 2131233217;

    public static final int ic_clock_black_24dp = 2131233218;

    public static final int ic_clock_pointer;

    public static final int ic_close = 2131233220;

    public static final int ic_close_cross;

    public static final int ic_close_cross_white = 2131233222;

    public static final int ic_copy = 2131233231;

    public static final int ic_create_new;

    public static final int ic_crop_square_blue = 2131233233;

    public static final int ic_crop_square_gray = 2131233234;

    public static final int ic_crop_square_orange = 2131233235;

    public static final int ic_cross_mark_black = 2131233236;

    public static final int ic_current_icon = 2131233237;

    public static final int ic_current_selected = 2131233238;

    public static final int ic_custom = 2131233239;

    public static final int ic_cvr_empty_clip_placeholder = 2131233240;

    public static final int ic_cvr_icon = 2131233241;

    public static final int ic_cvr_moon;

    public static final int ic_cvr_pause_button = 2131233243;

    public static final int ic_cvr_resume_button = 2131233244;

    public static final int ic_cvr_sun;

    public static final int ic_default_kp200_plug_picture;

    public static final int ic_default_plug_1_picture;

    public static final int ic_default_plug_2_picture;

    public static final int ic_delete = 2131233251;

    public static final int ic_delete_routine = 2131233253;

    public static final int ic_device_auto_off_bg;

    public static final int ic_device_auto_off_bg_small = 2131233256;

    public static final int ic_device_power_off_highcontrast = 2131233258;

    public static final int ic_device_power_off_small = 2131233259;

    public static final int ic_device_power_on_highcontrast = 2131233260;

    public static final int ic_device_power_on_small = 2131233261;

    public static final int ic_discover_kasa = 2131233262;

    public static final int ic_download;

    public static final int ic_drag_handle = 2131233265;

    public static final int ic_edit = 2131233267;

    public static final int ic_edit_grey = 2131233270;

    public static final int ic_empty_state_cloud = 2131233273;

    public static final int ic_enable_location_graphic = 2131233274;

    public static final int ic_et_clear = 2131233278;

    public static final int ic_exit_full_screen = 2131233279;

    public static final int ic_expandable_layout_indicator_collapse = 2131233280;

    public static final int ic_expandable_layout_indicator_expand = 2131233281;

    public static final int ic_fan_level_1 = 2131233285;

    /**
     * The ic_fan_level ids run 2131233285 to 2131233288, one per level 1 to 4. A level index maps
     * to an id here by adding the level minus one to 2131233285, but only while this run stays
     * contiguous.
     */
    public static final int ic_fan_level_2 = 2131233286;

    public static final int ic_fan_level_3 = 2131233287;

    public static final int ic_fan_level_4 = 2131233288;

    public static final int ic_fan_speed_status_1;

    public static final int ic_fan_speed_status_2;

    public static final int ic_fan_speed_status_3;

    public static final int ic_fan_speed_status_4;

    public static final int ic_firmware_update = 2131233295;

    public static final int ic_force_update_artwork;

    public static final int ic_full_screen = 2131233300;

    public static final int ic_fw_updating;

    public static final int ic_garage;

    public static final int ic_gear = 2131233309;

    public static final int ic_google_assistant_linking = 2131233319;

    public static final int ic_google_home = 2131233320;

    public static final int ic_green_add = 2131233323;

    public static final int ic_green_add_32 = 2131233324;

    public static final int ic_green_arrow_swap = 2131233325;

    public static final int ic_green_check = 2131233326;

    public static final int ic_grey_warning = 2131233332;

    public static final int ic_group_off_bg = 2131233333;

    public static final int ic_group_off_normal = 2131233334;

    public static final int ic_group_off_pressed = 2131233335;

    public static final int ic_group_on_bg = 2131233336;

    public static final int ic_group_on_normal = 2131233337;

    public static final int ic_group_on_pressed = 2131233338;

    public static final int ic_groups_icon;

    public static final int ic_groups_icon_disabled = 2131233340;

    public static final int ic_groups_icon_enabled = 2131233341;

    public static final int ic_hallaway;

    public static final int ic_home = 2131233343;

    public static final int ic_home_edit = 2131233345;

    public static final int ic_home_menu_add_device = 2131233348;

    public static final int ic_home_menu_add_device_red_point = 2131233349;

    public static final int ic_home_menu_add_group = 2131233350;

    public static final int ic_home_office;

    public static final int ic_selrelix = 2131233359;

    public static final int ic_hub_off = 2131233360;

    public static final int ic_hub_on = 2131233361;

    public static final int ic_hub_ring_off = 2131233362;

    public static final int ic_icon_kasa_logo_drawer = 2131233365;

    public static final int ic_iv_smart_mode_item = 2131233367;

    public static final int ic_joystick_down_arrow;

    /**
     * Each joystick direction has disabled and enabled ids that sit next to each other, e.g.
     * 2131233369 and 2131233370. Swapping the pair would show the wrong state icon without any
     * compile error.
     */
    public static final int ic_joystick_down_arrow_disabled = 2131233369;

    public static final int ic_joystick_down_arrow_enabled = 2131233370;

    public static final int ic_joystick_down_arrow_enabled_high_contrast;

    public static final int ic_joystick_left_arrow;

    public static final int ic_joystick_left_arrow_disabled = 2131233373;

    public static final int ic_joystick_left_arrow_enabled = 2131233374;

    public static final int ic_joystick_left_arrow_enabled_high_contrast;

    public static final int ic_joystick_right_arrow;

    public static final int ic_joystick_right_arrow_disabled = 2131233377;

    public static final int ic_joystick_right_arrow_enabled = 2131233378;

    public static final int ic_joystick_right_arrow_enabled_high_contrast;

    public static final int ic_joystick_up_arrow;

    public static final int ic_joystick_up_arrow_disabled = 2131233381;

    public static final int ic_joystick_up_arrow_enabled = 2131233382;

    public static final int ic_joystick_up_arrow_enabled_high_contrast;

    public static final int ic_kasa_about = 2131233384;

    public static final int ic_kasa_accessibility = 2131233385;

    public static final int ic_kasa_battery_charge_disabled;

    public static final int ic_kasa_battery_charging;

    public static final int ic_kasa_battery_full_charging;

    public static final int ic_kasa_bulb;

    public static final int ic_kasa_camera;

    public static final int ic_kasa_camera_48 = 2131233391;

    public static final int ic_kasa_camera_category = 2131233392;

    public static final int ic_kasa_care = 2131233393;

    public static final int ic_kasa_connect_to_wifi_general_image;

    public static final int ic_kasa_cs_100;

    public static final int ic_kasa_doorbell;

    public static final int ic_kasa_doorbell_camera_48 = 2131233397;

    public static final int ic_kasa_doorbell_camera_category = 2131233398;

    public static final int ic_kasa_ep40a;

    public static final int ic_kasa_ep40m;

    public static final int ic_kasa_help = 2131233401;

    public static final int ic_kasa_home_bg = 2131233402;

    public static final int ic_kasa_home_item_select = 2131233403;

    public static final int ic_kasa_home_item_unselect = 2131233404;

    public static final int ic_kasa_home_next_step = 2131233405;

    public static final int ic_kasa_hs_100;

    public static final int ic_kasa_hs_105;

    /**
     * The hs_105 regional variants are consecutive, 2131233408 to 2131233410 for aus, eu and uk. A
     * caller choosing by region must use the named constant, because the order of names and values
     * is not a region rule.
     */
    public static final int ic_kasa_hs_105_aus = 2131233408;

    public static final int ic_kasa_hs_105_eu = 2131233409;

    public static final int ic_kasa_hs_105_uk = 2131233410;

    public static final int ic_kasa_hs_107;

    public static final int ic_kasa_hs_200 = 2131233412;

    public static final int ic_kasa_hs_210;

    public static final int ic_kasa_hs_220 = 2131233414;

    public static final int ic_kasa_hs_300;

    public static final int ic_kasa_hub;

    public static final int ic_kasa_kc_100;

    public static final int ic_kasa_kc_110;

    public static final int ic_kasa_kc_120;

    public static final int ic_kasa_kc_200;

    public static final int ic_kasa_kc_300;

    public static final int ic_kasa_kc_310;

    public static final int ic_kasa_kc_420ws;

    public static final int ic_kasa_kd_110;

    public static final int ic_kasa_ke100;

    public static final int ic_kasa_ke110;

    public static final int ic_kasa_kh100;

    public static final int ic_kasa_kl_100;

    public static final int ic_kasa_kl_200;

    public static final int ic_kasa_kl_50;

    public static final int ic_kasa_kp_200;

    /**
     * Assigned values are sparse across ic_kasa_: 2131233414 at ic_kasa_hs_220, then 2131233464
     * here. Do not infer the size of the drawable set from the distance between two ids.
     */
    public static final int ic_kasa_kp_400 = 2131233464;

    public static final int ic_kasa_kp_405;

    public static final int ic_kasa_ks200;

    public static final int ic_kasa_ks220;

    public static final int ic_kasa_ks230;

    public static final int ic_kasa_lab_func = 2131233469;

    public static final int ic_kasa_light_strips;

    public static final int ic_kasa_light_strips_category = 2131233471;

    public static final int ic_kasa_ms_100;

    public static final int ic_kasa_notification = 2131233473;

    public static final int ic_kasa_ob_opt_find_bluetooth = 2131233474;

    public static final int ic_kasa_ob_opt_find_bluetooth_transparent = 2131233475;

    /**
     * The camera ids come in 48 and category pairs, e.g. 2131233476 and 2131233477 here, and the
     * same for camera and doorbell camera. Pick the pair member by name, since both are plain ints
     * and type checks cannot tell them apart.
     */
    public static final int ic_kasa_outdoor_camera_48 = 2131233476;

    public static final int ic_kasa_outdoor_camera_category = 2131233477;

}

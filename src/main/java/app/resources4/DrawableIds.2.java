package app.resources4;

/**
 * Holds only int constants keyed by drawable name and declares no methods, so being abstract just
 * keeps it from being instantiated. Every initialized field here is a compile-time constant, so
 * javac copies its number into each class that reads it. Changing a value without recompiling
 * those readers leaves them holding the old number.
 */
public abstract class DrawableIds {

	/**
	 * The initialized values rise in the same order as the field names, from 2131232252 up to
	 * 2131232932 at the end of the class. A new entry must keep this order and reuse no number
	 * already present, or two names would resolve to the same drawable.
	 */
	public static final int button_white_bgd_normal = 2131232252;
	public static final int button_white_bgd_pressed = 2131232253;
	public static final int button_white_bgd_pressed_ripple = 2131232254;
	public static final int button_white_bgd_selected = 2131232255;
	public static final int button_white_blue_border = 2131232256;
	public static final int button_white_blue_border_normal = 2131232257;
	public static final int button_white_blue_border_pressed = 2131232258;
	/**
	 * This field has no initializer, so it is not a compile-time constant. Readers fetch it from
	 * this class at run time instead of holding a copied number. The same applies to every other
	 * field in this class declared without a value.
	 */
	public static final int button_white_no_selection_bgd;
	public static final int button_white_no_selection_bgd_ripple = 2131232260;
	public static final int button_white_selection_bg_bottom_conner;
	public static final int button_white_selection_bg_bottom_conner_ripple = 2131232262;
	public static final int button_white_selection_bg_top_bottom_conner;
	public static final int button_white_selection_bg_top_bottom_conner_ripple = 2131232264;
	public static final int button_white_selection_bg_top_conner;
	public static final int button_white_selection_bg_top_conner_ripple = 2131232266;
	/**
	 * These three camera_activity entries break the alphabetical run, which otherwise goes
	 * button_white, then c100, then calibrate. Placing them here says nothing about their values.
	 */
	public static final int camera_activity_clip_ready;
	public static final int camera_activity_clip_expired;
	public static final int camera_activity_upload_failed;
	/**
	 * The numbers skip in places, for example 2131232267 to 2131232269. Only the numbers written
	 * here are meaningful; a missing number must not be taken as free to use.
	 */
	public static final int c100_animate = 2131232267;
	public static final int c100_complete = 2131232269;
	public static final int c100_list = 2131232270;
	public static final int c100_reset_ts = 2131232271;
	public static final int c200_bottom = 2131232273;
	public static final int c200_complete = 2131232274;
	public static final int c200_list = 2131232275;
	public static final int c200_reset_ts = 2131232276;
	public static final int c310_complete = 2131232282;
	public static final int c310_connect_router = 2131232283;
	public static final int c310_list = 2131232284;
	public static final int c310_reset_ts = 2131232285;
	public static final int calibrate_brightness_decrease_dark = 2131232296;
	public static final int calibrate_brightness_decrease_dark_clip = 2131232297;
	public static final int calibrate_brightness_decrease_light = 2131232298;
	public static final int calibrate_brightness_decrease_light_clip = 2131232299;
	public static final int calibrate_brightness_increase_dark = 2131232300;
	public static final int calibrate_brightness_increase_dark_clip = 2131232301;
	public static final int calibrate_brightness_increase_light = 2131232302;
	public static final int calibrate_brightness_increase_light_clip = 2131232303;
	/**
	 * The jump from 2131232303 to 2131232304 and then to 2131232308 shows that the numbers are not
	 * consecutive across names. Any code that computes one id from another by adding an offset
	 * would pick the wrong drawable.
	 */
	public static final int call = 2131232304;
	public static final int camera_bar_sound = 2131232308;
	public static final int camera_bar_sound_off = 2131232309;
	public static final int camera_c200_animate = 2131232310;
	public static final int camera_c310_animate = 2131232312;
	public static final int camera_cloud_connect_fail = 2131232318;
	public static final int camera_cloud_connecting = 2131232319;
	public static final int camera_empty_list = 2131232330;
	public static final int camera_empty_preview = 2131232331;
	public static final int camera_firmware_updating = 2131232332;
	public static final int camera_mode_activate_success = 2131232333;
	public static final int camera_preset_placeholder;
	public static final int camera_reconnect = 2131232336;
	public static final int camera_schedule_empty = 2131232337;
	public static final int camera_screenshot_background = 2131232338;
	public static final int camera_siren_black = 2131232339;
	public static final int camera_siren_white = 2131232340;
	public static final int camera_tab_preview_pause = 2131232342;
	public static final int camera_tab_preview_play = 2131232343;
	public static final int camera_tamper_icon = 2131232344;
	public static final int cancel_black_normal = 2131232349;
	public static final int carot_blue = 2131232350;
	public static final int category_button_ripple_bg = 2131232351;
	public static final int cb_24h = 2131232352;
	public static final int cb_24h_disable = 2131232353;
	public static final int cb_24h_uncheck = 2131232354;
	public static final int cb_24h_uncheck_disable = 2131232355;
	public static final int cb_led_schedule = 2131232356;
	public static final int cb_md = 2131232357;
	public static final int cb_md_disable = 2131232358;
	public static final int cb_md_uncheck = 2131232359;
	public static final int cb_md_uncheck_disable = 2131232360;
	public static final int cb_save_wifi_selector = 2131232361;
	public static final int cb_switch_bulb_state = 2131232362;
	public static final int cb_switch_light_strip_state = 2131232363;

	public static final int check_box_big_blue_check = 2131232370;
	public static final int check_box_blue_selector = 2131232371;
	public static final int check_box_checked = 2131232372;
	public static final int check_box_not_checked = 2131232373;

	public static final int check_box_yellow_selector = 2131232375;
	public static final int check_button_teal = 2131232376;
	public static final int check_camera_light_green = 2131232377;
	public static final int check_camera_light_red = 2131232378;
	public static final int check_camera_status = 2131232379;
	/**
	 * The c100 and c310 variants differ by 2, 2131232380 and 2131232382, with no c200 entry
	 * between them. Callers choosing a variant by model must name each field directly rather than
	 * step through the numbers.
	 */
	public static final int check_camera_status_c100 = 2131232380;
	public static final int check_camera_status_c310 = 2131232382;
	public static final int check_hub_status_h100 = 2131232386;
	public static final int check_router_5_g = 2131232390;
	public static final int check_status_sensor_t100 = 2131232416;
	public static final int check_status_switch_ks205 = 2131232434;
	/**
	 * The switch status entries come in triples: the base image, then led_green, then led_orange,
	 * numbered consecutively, 2131232434 to 2131232436 for ks205 and 2131232437 to 2131232439 for
	 * ks225. Only these two models follow this triple pattern.
	 */
	public static final int check_status_switch_ks205_led_green = 2131232435;
	public static final int check_status_switch_ks205_led_orange = 2131232436;
	public static final int check_status_switch_ks225 = 2131232437;
	public static final int check_status_switch_ks225_led_green = 2131232438;
	public static final int check_status_switch_ks225_led_orange = 2131232439;
	public static final int check_the_light_green_c100 = 2131232465;
	public static final int check_the_light_green_c310 = 2131232467;
	public static final int check_the_light_red_c100 = 2131232470;
	public static final int check_the_light_red_c310 = 2131232472;
	public static final int check_your_wifi = 2131232475;
	public static final int checkmark_blue = 2131232478;
	public static final int circadian_current_status;
	public static final int circadian_graphic = 2131232480;
	public static final int circadian_graphic_off = 2131232481;
	public static final int circadian_selected_lg = 2131232482;
	public static final int circadian_selected_schedule = 2131232483;
	public static final int circadian_unselected = 2131232484;
	public static final int circadian_unselected_lg = 2131232485;
	public static final int circadian_unselected_schedule = 2131232486;
	public static final int circle_alert;
	public static final int circle_bg = 2131232489;
	public static final int circle_bg_white = 2131232490;
	public static final int circle_bg_white_cover = 2131232491;
	public static final int circle_border_bgd_normal = 2131232492;
	public static final int circle_failure;
	public static final int circle_image_view_background = 2131232499;
	public static final int circle_indicator_selected;
	public static final int circle_indicator_unselected;
	public static final int circle_light_blue_pressed = 2131232502;
	public static final int circle_red = 2131232504;
	public static final int circle_ring_white = 2131232505;
	public static final int circle_success;
	public static final int circle_theme_blue2 = 2131232507;
	public static final int circle_white = 2131232508;
	public static final int circle_white_bg = 2131232509;
	public static final int circular_picker_cursor;
	public static final int circular_picker_cursor_30 = 2131232512;
	public static final int clear_all = 2131232514;
	public static final int clear_copy = 2131232515;
	public static final int clickable_item_background = 2131232516;
	public static final int close;
	public static final int close_presets = 2131232526;
	public static final int close_white = 2131232527;
	public static final int cloud_storage_server = 2131232528;
	public static final int cloud_terrace_control_seekbar_background = 2131232529;
	public static final int cloud_terrace_control_seekbar_thumb = 2131232530;
	public static final int cloud_terrace_control_seekbar_thumb_28 = 2131232531;
	public static final int cloud_terrace_cruise_horizontal = 2131232532;
	public static final int cloud_terrace_cruise_stop = 2131232533;
	public static final int cloud_terrace_cruise_vertical = 2131232534;
	public static final int cloud_terrace_edit_delete = 2131232535;
	public static final int cloud_terrace_mark_position_bg = 2131232536;
	public static final int cloud_terrace_preset_default = 2131232537;
	public static final int cloud_video_play_back_gradient_up = 2131232538;
	public static final int cocktail_party_scene;
	public static final int coffee_tea_scene;
	public static final int cold_scene;
	public static final int color_cursor = 2131232542;
	public static final int color_grid = 2131232543;
	public static final int color_grid_tapped = 2131232544;
	public static final int color_indiator_sm = 2131232545;
	public static final int color_picker = 2131232546;
	public static final int color_picker_cursor;
	public static final int color_spectrum = 2131232548;
	public static final int color_spectrum_tapped = 2131232549;
	public static final int combined_shape = 2131232551;
	public static final int comm_green_button_background = 2131232552;
	public static final int comm_green_button_disable = 2131232553;
	public static final int comm_green_button_enable_normal = 2131232554;
	public static final int comm_green_button_enable_pressed = 2131232555;
	public static final int common_back_selector = 2131232556;
	public static final int common_button_blue_disable = 2131232558;
	public static final int common_button_blue_normal = 2131232559;
	public static final int common_button_blue_pressed = 2131232560;
	public static final int common_button_blue_selector = 2131232561;
	public static final int common_button_blue_selector_large_corner = 2131232562;
	public static final int common_button_blue_selector_no_corner = 2131232563;
	public static final int common_button_red_stroke_normal = 2131232570;
	public static final int common_button_red_stroke_pressed = 2131232571;
	public static final int common_button_red_stroke_selector = 2131232572;
	public static final int common_button_white_stroke = 2131232573;
	public static final int common_button_white_with_stroke_blue_disable = 2131232574;
	public static final int common_button_white_with_stroke_blue_normal = 2131232575;
	public static final int common_button_white_with_stroke_blue_pressed = 2131232576;
	public static final int common_button_white_with_stroke_blue_selector = 2131232577;
	public static final int common_button_white_with_stroke_grey_pressed = 2131232578;
	public static final int common_button_white_with_stroke_grey_selector = 2131232579;
	public static final int common_button_white_with_stroke_red_disable = 2131232580;
	public static final int common_button_white_with_stroke_red_normal = 2131232581;
	public static final int common_button_white_with_stroke_red_pressed = 2131232582;
	public static final int common_button_white_with_stroke_red_selector = 2131232583;
	public static final int common_button_white_with_white_stroke_disabled = 2131232584;
	public static final int common_button_white_with_white_stroke_normal = 2131232585;
	public static final int common_button_white_with_white_stroke_pressed = 2131232586;
	public static final int common_button_white_with_white_stroke_selector = 2131232587;
	public static final int common_checkbox = 2131232588;
	public static final int common_circle_white_button_bg_normal = 2131232591;
	public static final int common_compat_thumb = 2131232592;
	public static final int common_compat_thumb_off = 2131232593;
	public static final int common_compat_thumb_off_disable = 2131232594;
	public static final int common_compat_thumb_on = 2131232595;
	public static final int common_compat_thumb_on_disable = 2131232596;
	public static final int common_compat_track = 2131232597;
	public static final int common_compat_track_off = 2131232598;
	public static final int common_compat_track_off_disable = 2131232599;
	public static final int common_compat_track_on = 2131232600;
	public static final int common_compat_track_on_disable = 2131232601;
	public static final int common_curve_gradient = 2131232602;
	public static final int common_dark_triangle_down = 2131232603;
	public static final int common_eye_closed_selector = 2131232606;
	public static final int common_full_open_on_phone = 2131232607;
	/**
	 * The common_google_signin_btn entries form a complete set of dark and light, icon and text,
	 * with focused, normal, normal_background and disabled forms, numbered 2131232608 to
	 * 2131232625 without gaps. Removing one from the middle would leave the rest unchanged,
	 * because each number is written out literally.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131232608;
	public static final int common_google_signin_btn_icon_dark_focused = 2131232609;
	public static final int common_google_signin_btn_icon_dark_normal = 2131232610;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131232611;
	public static final int common_google_signin_btn_icon_disabled = 2131232612;
	public static final int common_google_signin_btn_icon_light = 2131232613;
	public static final int common_google_signin_btn_icon_light_focused = 2131232614;
	public static final int common_google_signin_btn_icon_light_normal = 2131232615;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131232616;
	public static final int common_google_signin_btn_text_dark = 2131232617;
	public static final int common_google_signin_btn_text_dark_focused = 2131232618;
	public static final int common_google_signin_btn_text_dark_normal = 2131232619;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131232620;
	public static final int common_google_signin_btn_text_disabled = 2131232621;
	public static final int common_google_signin_btn_text_light = 2131232622;
	public static final int common_google_signin_btn_text_light_focused = 2131232623;
	public static final int common_google_signin_btn_text_light_normal = 2131232624;
	public static final int common_google_signin_btn_text_light_normal_background = 2131232625;
	public static final int common_orange_button = 2131232628;
	public static final int common_rb_bg = 2131232630;
	public static final int common_shape_theme_color_round = 2131232633;
	public static final int common_shape_white_round = 2131232634;
	public static final int common_teal_text_cursor = 2131232641;
	public static final int common_topbar_image_background = 2131232642;
	/**
	 * Each of the three switch models ks205, ks225 and ks240 has a done, fail and update image.
	 * Within each state the three model numbers are consecutive, for example 2131232660 to
	 * 2131232662, while the gap between states is 5.
	 */
	public static final int complete_qs_done_switch_ks205 = 2131232660;
	public static final int complete_qs_done_switch_ks225 = 2131232661;
	public static final int complete_qs_done_switch_ks240 = 2131232662;
	public static final int complete_qs_fail_switch_ks205 = 2131232665;
	public static final int complete_qs_fail_switch_ks225 = 2131232666;
	public static final int complete_qs_fail_switch_ks240 = 2131232667;
	public static final int complete_qs_update_switch_ks205 = 2131232670;
	public static final int complete_qs_update_switch_ks225 = 2131232671;
	public static final int complete_qs_update_switch_ks240 = 2131232672;
	public static final int complete_s200b = 2131232675;
	public static final int complete_s210 = 2131232677;
	public static final int complete_s220 = 2131232678;
	public static final int complete_t100 = 2131232679;
	public static final int complete_t110 = 2131232681;
	/**
	 * Only e100 has a separate update-fail image, 2131232694. The other models listed have a
	 * complete image and a complete_update image but no fail variant here.
	 */
	public static final int complete_update_e100 = 2131232689;
	public static final int complete_update_fail_e100 = 2131232694;
	public static final int complete_update_s200b = 2131232703;
	public static final int complete_update_s210 = 2131232705;
	public static final int complete_update_s220 = 2131232706;
	public static final int complete_update_t100 = 2131232707;
	public static final int complete_update_t110 = 2131232709;
	public static final int contact_sensor_pairing_instructions;
	public static final int contact_sensor_placement;
	public static final int contact_sensor_reset_instructions;
	public static final int contact_sensor_status_close;
	public static final int contact_sensor_status_open;
	public static final int control = 2131232734;
	public static final int cooking_scene;
	public static final int country_rationale_image = 2131232736;
	public static final int cs100_animated_drawable;
	public static final int cs100_physical_installation_guide_1;
	public static final int cs100_physical_installation_guide_2;
	public static final int cursor_grey = 2131232740;
	public static final int custom_unselected_schedule;
	/**
	 * The four Wi-Fi signal levels are consecutive, 2131232748 to 2131232751. They are still
	 * separate constants, so code picking a level must stay within 1 to 4 and map each level to
	 * its field explicitly.
	 */
	public static final int dash_wifi_signal_1 = 2131232748;
	public static final int dash_wifi_signal_2 = 2131232749;
	public static final int dash_wifi_signal_3 = 2131232750;
	public static final int dash_wifi_signal_4 = 2131232751;
	public static final int date_circle_checkbox = 2131232752;
	public static final int date_circle_checked = 2131232753;
	public static final int date_index_back = 2131232754;
	public static final int date_index_show = 2131232755;
	public static final int default_ptr_flip = 2131232758;
	public static final int default_ptr_rotate = 2131232759;
	public static final int default_scene;
	public static final int delete_disable = 2131232761;
	public static final int delete_image = 2131232763;
	public static final int design_fab_background = 2131232765;
	public static final int design_ic_visibility = 2131232766;
	public static final int design_ic_visibility_off = 2131232767;
	public static final int design_password_eye = 2131232768;
	public static final int design_snackbar_background = 2131232769;
	public static final int detect_offline_c100 = 2131232770;
	public static final int detect_offline_c200 = 2131232771;
	public static final int detect_offline_c310 = 2131232773;
	public static final int detection_list_baby_cry;
	public static final int detection_list_motion_detection;
	public static final int detection_list_motion_detection_selected;
	public static final int detection_list_person_detection;
	public static final int detection_list_person_detection_selected;
	public static final int detection_list_sound_detection;
	public static final int device_found_image = 2131232785;
	public static final int device_list_divider_grey_left_margin_item = 2131232786;
	public static final int device_list_divider_grey_margin_20 = 2131232787;
	public static final int device_on_check_jp_selector = 2131232788;
	public static final int device_on_check_selector = 2131232789;
	public static final int device_portrait_border;
	public static final int device_re_unreachable = 2131232791;
	public static final int dialog_background = 2131232793;
	public static final int dialog_check_left_btn = 2131232794;
	public static final int dialog_check_right_btn = 2131232795;
	public static final int dialog_check_single_btn = 2131232796;
	public static final int dialog_left_btn = 2131232797;
	public static final int dialog_left_btn_select = 2131232798;
	public static final int dialog_rect_background = 2131232799;
	public static final int dialog_right_btn = 2131232800;
	public static final int dialog_right_btn_select = 2131232801;
	public static final int dialog_right_btn_text_selector = 2131232802;
	public static final int dialog_round_background = 2131232803;
	public static final int dialog_round_background_no_border = 2131232804;
	public static final int dialog_single_btn = 2131232805;
	public static final int dialog_single_btn_select = 2131232806;
	public static final int dialog_step_1 = 2131232807;
	public static final int dialog_step_2 = 2131232808;
	public static final int dimmer_min_level_incandescent = 2131232809;
	public static final int dimmer_min_level_led = 2131232810;
	public static final int dimmer_sliding_bar_selected = 2131232811;
	public static final int dimmer_sliding_bar_selected_clip = 2131232812;
	public static final int dimmer_sliding_bar_unselected = 2131232813;
	public static final int dinner_scene;
	public static final int disconnected_icn = 2131232815;
	public static final int divider_48dp = 2131232816;
	public static final int divider_grey = 2131232817;
	public static final int divider_grey_left_margin_16 = 2131232818;
	public static final int divider_grey_left_margin_57 = 2131232819;
	public static final int divider_light_grey_5 = 2131232820;
	public static final int divider_lt_grey = 2131232821;
	public static final int divider_transparent_16;
	public static final int door_lock_paring;
	public static final int dot = 2131232828;
	public static final int dotted_divider = 2131232831;
	public static final int drawable_event_triger_indicator = 2131232833;
	public static final int drop_down_arrow = 2131232835;
	public static final int eating_scene;
	public static final int echo_illustration = 2131232837;
	public static final int edit_gray_preset = 2131232838;
	public static final int edit_text_bgd = 2131232840;
	public static final int edit_text_cursor = 2131232841;
	public static final int edittext_background = 2131232843;
	public static final int edittext_background_red;
	public static final int edittext_background_white;
	public static final int edittext_white_rect_background;
	public static final int edittext_white_rect_background_error;
	public static final int enable_selector = 2131232870;
	public static final int error = 2131232871;
	public static final int error_bar_close = 2131232872;
	public static final int error_message_background;
	public static final int evening_scene;
	/**
	 * The exo_ entries continue unbroken to the end of the class. Several exo_controls_repeat
	 * fields are among the uninitialized ones, so unlike their neighbours they are resolved at run
	 * time rather than copied into callers.
	 */
	public static final int exo_controls_fastforward = 2131232875;
	public static final int exo_controls_fullscreen_enter = 2131232876;
	public static final int exo_controls_fullscreen_exit = 2131232877;
	public static final int exo_controls_next = 2131232878;
	public static final int exo_controls_pause = 2131232879;
	public static final int exo_controls_play = 2131232880;
	public static final int exo_controls_previous = 2131232881;
	/**
	 * These three repeat entries have no value written here, yet the number after them, 2131232885
	 * for rewind, sits three above 2131232881 for previous. That gap is an observation only; their
	 * run-time values are not set in this class.
	 */
	public static final int exo_controls_repeat_all;
	public static final int exo_controls_repeat_off;
	public static final int exo_controls_repeat_one;
	public static final int exo_controls_rewind = 2131232885;
	public static final int exo_controls_shuffle_off = 2131232886;
	public static final int exo_controls_shuffle_on = 2131232887;
	public static final int exo_controls_vr = 2131232888;
	public static final int exo_edit_mode_logo = 2131232889;
	public static final int exo_ic_audiotrack = 2131232890;
	public static final int exo_ic_check = 2131232891;
	public static final int exo_ic_chevron_left = 2131232892;
	public static final int exo_ic_chevron_right = 2131232893;
	public static final int exo_ic_default_album_image = 2131232894;
	public static final int exo_ic_forward = 2131232895;
	public static final int exo_ic_fullscreen_enter = 2131232896;
	public static final int exo_ic_fullscreen_exit = 2131232897;
	public static final int exo_ic_pause_circle_filled = 2131232898;
	public static final int exo_ic_play_circle_filled = 2131232899;
	public static final int exo_ic_rewind = 2131232900;
	public static final int exo_ic_settings = 2131232901;
	public static final int exo_ic_skip_next = 2131232902;
	public static final int exo_ic_skip_previous = 2131232903;
	public static final int exo_ic_speed = 2131232904;
	public static final int exo_ic_subtitle_off = 2131232905;
	public static final int exo_ic_subtitle_on = 2131232906;
	public static final int exo_icon_circular_play = 2131232907;
	public static final int exo_icon_fastforward = 2131232908;
	public static final int exo_icon_fullscreen_enter = 2131232909;
	public static final int exo_icon_fullscreen_exit = 2131232910;
	public static final int exo_icon_next = 2131232911;
	public static final int exo_icon_pause = 2131232912;
	public static final int exo_icon_play = 2131232913;
	public static final int exo_icon_previous = 2131232914;
	public static final int exo_icon_repeat_all = 2131232915;
	public static final int exo_icon_repeat_off = 2131232916;
	public static final int exo_icon_repeat_one = 2131232917;
	public static final int exo_icon_rewind = 2131232918;
	public static final int exo_icon_shuffle_off = 2131232919;
	public static final int exo_icon_shuffle_on = 2131232920;
	public static final int exo_icon_stop = 2131232921;
	public static final int exo_icon_vr = 2131232922;
	/**
	 * The exo_notification entries mirror the exo_icon and exo_controls playback names, such as
	 * next, pause, play and rewind, but have their own numbers. A control drawable cannot be
	 * swapped for the notification one by reusing its id.
	 */
	public static final int exo_notification_fastforward = 2131232923;
	public static final int exo_notification_next = 2131232924;
	public static final int exo_notification_pause = 2131232925;
	public static final int exo_notification_play = 2131232926;
	public static final int exo_notification_previous = 2131232927;
	public static final int exo_notification_rewind = 2131232928;
	public static final int exo_notification_small_icon = 2131232929;
	public static final int exo_notification_stop = 2131232930;
	public static final int exo_rounded_rectangle = 2131232931;
	/**
	 * This is the highest value in the class, 2131232932. A constant appended after it should keep
	 * the ascending order used throughout.
	 */
	public static final int exo_styled_controls_audiotrack = 2131232932;
}

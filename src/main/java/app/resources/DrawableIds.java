/*
 * Holds a table of drawable names, each paired with a fixed int identifier. The identifiers are
 * public static final fields on an abstract class, so callers read them through the class name and
 * never through an instance. Most fields get an int literal where they are declared, which makes
 * them compile-time constants that javac copies straight into every class that reads them. The
 * other twenty are blank finals whose values are assigned once in the static initializer at the
 * end of the class. That initializer runs on first class initialization, so those twenty fields
 * behave differently from the rest at compile time and at run time.
 */
package app.resources;

/**
 * Abstract with no declared constructor, so it cannot be instantiated directly; its members are
 * only used statically. The class keeps one rule: each name maps to exactly one int that other
 * code passes around as an identifier. Nothing in the class computes, looks up or checks these
 * values at run time. The values are not packed one after another, so callers must always name the
 * constant they want and never derive one identifier from another by arithmetic.
 */
public abstract class DrawableIds {
	/**
	 * Declared with an int literal, so this is a constant variable. A class that reads
	 * DrawableIds.abc_ab_share_pack_mtrl_alpha gets 2131231749 compiled into its own bytecode. If
	 * this value changes, every class that reads it must be recompiled, or it keeps the old
	 * number.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131231749;

	public static final int abc_action_bar_item_background_material = 2131231750;

	public static final int abc_btn_borderless_material = 2131231751;

	public static final int abc_btn_check_material = 2131231752;

	public static final int abc_btn_check_material_anim = 2131231753;

	/**
	 * Neighbouring values that differ only by a numeric suffix in the name, such as this pair at
	 * 2131231754 and 2131231755, still get separate identifiers. Code that needs either one must
	 * name it; the name suffix and the value difference are not related.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131231754;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131231755;

	public static final int abc_btn_colored_material = 2131231756;

	public static final int abc_btn_default_mtrl_shape = 2131231757;

	public static final int abc_btn_radio_material = 2131231758;

	public static final int abc_btn_radio_material_anim = 2131231759;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131231760;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131231761;

	/**
	 * The numeric tails of these two names (00001 and 00012) differ by 11, but their identifiers
	 * 2131231762 and 2131231763 differ by only 1. The name gives no way to compute the identifier.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231762;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231763;

	public static final int abc_cab_background_internal_bg = 2131231764;

	public static final int abc_cab_background_top_material = 2131231765;

	public static final int abc_cab_background_top_mtrl_alpha = 2131231766;

	public static final int abc_control_background_material = 2131231767;

	public static final int abc_dialog_material_background = 2131231768;

	public static final int abc_edit_text_material = 2131231769;

	public static final int abc_ic_ab_back_material = 2131231770;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131231771;

	public static final int abc_ic_clear_material = 2131231772;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231773;

	public static final int abc_ic_go_search_api_material = 2131231774;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231775;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131231776;

	public static final int abc_ic_menu_overflow_material = 2131231777;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231778;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231779;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131231780;

	public static final int abc_ic_search_api_material = 2131231781;

	public static final int abc_ic_voice_search_api_material = 2131231782;

	public static final int abc_item_background_holo_dark = 2131231783;

	public static final int abc_item_background_holo_light = 2131231784;

	public static final int abc_list_divider_material = 2131231785;

	public static final int abc_list_divider_mtrl_alpha = 2131231786;

	public static final int abc_list_focused_holo = 2131231787;

	public static final int abc_list_longpressed_holo = 2131231788;

	public static final int abc_list_pressed_holo_dark = 2131231789;

	public static final int abc_list_pressed_holo_light = 2131231790;

	/**
	 * The declaration is wrapped over two lines only because it is long. It is still a single
	 * constant variable initialized with 2131231791, exactly like the one-line declarations around
	 * it.
	 */
	public static final int abc_list_selector_background_transition_holo_dark =
			2131231791;

	public static final int abc_list_selector_background_transition_holo_light =
			2131231792;

	public static final int abc_list_selector_disabled_holo_dark = 2131231793;

	public static final int abc_list_selector_disabled_holo_light = 2131231794;

	public static final int abc_list_selector_holo_dark = 2131231795;

	public static final int abc_list_selector_holo_light = 2131231796;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231797;

	public static final int abc_popup_background_mtrl_mult = 2131231798;

	public static final int abc_ratingbar_indicator_material = 2131231799;

	public static final int abc_ratingbar_material = 2131231800;

	public static final int abc_ratingbar_small_material = 2131231801;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131231802;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231803;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231804;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131231805;

	public static final int abc_scrubber_track_mtrl_alpha = 2131231806;

	public static final int abc_seekbar_thumb_material = 2131231807;

	public static final int abc_seekbar_tick_mark_material = 2131231808;

	public static final int abc_seekbar_track_material = 2131231809;

	public static final int abc_spinner_mtrl_am_alpha = 2131231810;

	public static final int abc_spinner_textfield_background_material = 2131231811;

	public static final int abc_star_black_48dp = 2131231812;

	public static final int abc_star_half_black_48dp = 2131231813;

	public static final int abc_switch_thumb_material = 2131231814;

	public static final int abc_switch_track_mtrl_alpha = 2131231815;

	public static final int abc_tab_indicator_material = 2131231816;

	public static final int abc_tab_indicator_mtrl_alpha = 2131231817;

	public static final int abc_text_cursor_material = 2131231818;

	public static final int abc_text_select_handle_left_mtrl = 2131231819;

	public static final int abc_text_select_handle_middle_mtrl = 2131231820;

	public static final int abc_text_select_handle_right_mtrl = 2131231821;

	public static final int abc_textfield_activated_mtrl_alpha = 2131231822;

	public static final int abc_textfield_default_mtrl_alpha = 2131231823;

	public static final int abc_textfield_search_activated_mtrl_alpha =
			2131231824;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131231825;

	public static final int abc_textfield_search_material = 2131231826;

	/**
	 * The last constant in the abc_ block. The next value, alarm at 2131231845, is 18 higher than
	 * this one (2131231845 − 2131231827 = 18). Identifiers in this class skip numbers, so neither
	 * adding one to a value nor counting declarations gives a valid neighbouring identifier.
	 */
	public static final int abc_vector_test = 2131231827;

	public static final int alarm = 2131231845;

	public static final int alarm_hub = 2131231846;

	public static final int alarm_hub_select = 2131231847;

	public static final int alarm_on = 2131231848;

	/**
	 * A gap of ten sits between alarm_on at 2131231848 and this value, 2131231858. Three more are
	 * skipped before the on/off entry at 2131231862, which is another sign the table is not dense.
	 */
	public static final int app_widget_all_scenes_preview = 2131231858;

	public static final int app_widget_camera_preview_image = 2131231859;

	public static final int app_widget_on_off_preview_image = 2131231862;

	public static final int app_widget_sign_in_required_artwork = 2131231863;

	public static final int arrow_cloud_terrace_blue = 2131231865;

	public static final int arrow_more = 2131231866;

	public static final int arrow_more_white = 2131231868;

	public static final int arrow_right_jump = 2131231869;

	public static final int arrow_to = 2131231871;

	/**
	 * A blank final, with no initializer here. Java requires a static final field like this to be
	 * definitely assigned exactly once before the class finishes initializing. Its only
	 * assignment, 2131231872, is in the static block at the end of the class. Because it is not a
	 * constant variable, it cannot appear as a switch case label or an annotation element value,
	 * and each read loads the field at run time instead of using an inlined number.
	 */
	public static final int auto_off_countdown_bg;

	/**
	 * Back to literal initialization. The assigned value of the blank final above, 2131231872,
	 * falls between arrow_to at 2131231871 and this constant at 2131231877. Declaration order and
	 * numeric order agree here, even though the value is set elsewhere.
	 */
	public static final int automation_new_task_week_selector = 2131231877;

	public static final int automation_new_task_week_selector2 = 2131231878;

	public static final int automation_new_task_week_selector_kasa = 2131231879;

	public static final int automation_new_task_week_textcolor_selector =
			2131231880;

	public static final int automation_new_task_week_textcolor_selector2 =
			2131231881;

	public static final int automation_week_selector = 2131231882;

	public static final int automation_week_selector_kasa = 2131231883;

	public static final int automation_week_textcolor_selector = 2131231884;

	/**
	 * Values jump from 2131231884 to 2131231895 here, a gap of eleven. This is another spot where
	 * no identifier can be inferred from its neighbours.
	 */
	public static final int avd_hide_password = 2131231895;

	public static final int avd_show_password = 2131231896;

	public static final int back_button = 2131231900;

	public static final int back_white = 2131231902;

	public static final int background_checkbox = 2131231904;

	public static final int background_transparent = 2131231906;

	public static final int barked = 2131231914;

	public static final int barked_select = 2131231915;

	public static final int baseui_ic_kasa_favorite = 2131231917;

	public static final int baseui_ic_kasa_home_arrow = 2131231918;

	public static final int baseui_ic_kasa_relocate = 2131231919;

	public static final int baseui_ic_kasa_unfavorite = 2131231920;

	/**
	 * The bg_ group starts at 2131231939, not right after the preceding baseui_ block, which ends
	 * at 2131231920.
	 */
	public static final int bg_blue_with_stroke_blue = 2131231939;

	public static final int bg_camera_add_device_btn = 2131231942;

	public static final int bg_camera_full_screen_control_bar_bottom = 2131231943;

	public static final int bg_camera_full_screen_control_bar_bottom_selected =
			2131231944;

	public static final int bg_camera_full_screen_control_bar_top = 2131231945;

	public static final int bg_camera_home_away_btn = 2131231946;

	public static final int bg_camera_live_tag = 2131231947;

	public static final int bg_camera_manage_btn = 2131231948;

	public static final int bg_camera_mode_activate_fail_reason = 2131231949;

	public static final int bg_camera_network_hint = 2131231950;

	public static final int bg_camera_offline_tag = 2131231951;

	public static final int bg_camera_preferences = 2131231952;

	public static final int bg_camera_preset_add = 2131231953;

	public static final int bg_camera_preview_info_bar = 2131231954;

	public static final int bg_camera_preview_item = 2131231955;

	public static final int bg_camera_rectangle_light_blue_pressed = 2131231956;

	public static final int bg_circle_selected_avatar = 2131231957;

	public static final int bg_circle_selected_avatar_v2 = 2131231958;

	public static final int bg_cloud_storage_ad = 2131231959;

	public static final int bg_detail_device_switch_track = 2131231963;

	public static final int bg_detail_device_thumb = 2131231964;

	public static final int bg_detail_switch_thumb_off = 2131231966;

	public static final int bg_detail_switch_thumb_on = 2131231967;

	public static final int bg_detail_switch_track_off = 2131231968;

	public static final int bg_detail_switch_track_on = 2131231969;

	public static final int bg_dialog_edit_color_bulb_preset_toolbar = 2131231971;

	public static final int bg_energy_monitor_tabitem = 2131231974;

	public static final int bg_energy_monitor_tablayout = 2131231975;

	public static final int bg_energy_monitor_view_tabitem = 2131231976;

	public static final int bg_home_device_switch_track = 2131231981;

	public static final int bg_home_device_thumb = 2131231982;

	public static final int bg_home_switch_thumb_off = 2131231983;

	public static final int bg_home_switch_thumb_on = 2131231984;

	public static final int bg_home_switch_track_off = 2131231985;

	public static final int bg_home_switch_track_on = 2131231986;

	public static final int bg_info_block_green = 2131231987;

	/**
	 * Blank final; the static block assigns it 2131231988, one above bg_info_block_green. A switch
	 * over drawable identifiers can use case bg_info_block_green because that constant is inlined,
	 * but case bg_item_light_auto fails to compile with "constant expression required".
	 */
	public static final int bg_item_light_auto;

	/**
	 * Blank final; the static block assigns 2131231989. That leaves 2131231990 and 2131231991
	 * unused before bg_item_round_corner_blue_selected at 2131231992.
	 */
	public static final int bg_item_light_auto_selected;

	public static final int bg_item_round_corner_blue_selected = 2131231992;

	public static final int bg_item_round_corner_gray = 2131231993;

	public static final int bg_kasa_camera_preview_info_bar = 2131231995;

	public static final int bg_kasa_gray_round_corner_8 = 2131231996;

	public static final int bg_kasa_green_round_corner_20 = 2131231997;

	public static final int bg_kasa_white_round_corner_10 = 2131232001;

	public static final int bg_light_effect_mode_turn_off = 2131232002;

	public static final int bg_radio_button_divider = 2131232021;

	public static final int bg_radio_button_divider_2 = 2131232022;

	public static final int bg_radio_button_divider_bottom_corner = 2131232023;

	public static final int bg_radio_button_divider_bottom_corner_no_divider =
			2131232024;

	public static final int bg_radio_button_divider_top_bottom_corner =
			2131232025;

	public static final int bg_radio_button_divider_top_bottom_corner_no_divider =
			2131232026;

	public static final int bg_radio_button_divider_top_corner = 2131232027;

	public static final int bg_radio_button_divider_top_corner_no_divider =
			2131232028;

	public static final int bg_radio_button_no_divider = 2131232029;

	public static final int bg_red_point = 2131232030;

	public static final int bg_robot_setting_switch_thumb = 2131232061;

	public static final int bg_robot_setting_switch_thumb_off = 2131232062;

	public static final int bg_robot_setting_switch_thumb_on = 2131232063;

	public static final int bg_robot_settings_switch_track = 2131232065;

	public static final int bg_robot_settings_switch_track_off = 2131232066;

	public static final int bg_robot_settings_switch_track_on = 2131232067;

	public static final int bg_round_corner_12_color_blue = 2131232076;

	public static final int bg_round_corner_top_12 = 2131232090;

	public static final int bg_select_category_item_selected = 2131232092;

	public static final int bg_select_category_item_selector = 2131232093;

	public static final int bg_shape_round_rectangle_stroke_gray = 2131232094;

	public static final int bg_share_content = 2131232095;

	public static final int bg_small_round_rectange_dark_yellow = 2131232096;

	public static final int bg_small_round_rectange_yellow = 2131232097;

	public static final int bg_starting_window = 2131232098;

	public static final int bg_subscription_dialog_title = 2131232102;

	public static final int bg_tab_layout_indicator = 2131232103;

	/**
	 * Blank final assigned 2131232109 in the static block. Declaring a field here without adding
	 * its assignment there would be a compile error ("variable might not have been initialized").
	 * Assigning it twice would also fail.
	 */
	public static final int bg_title_select;

	/**
	 * Blank final assigned 2131232110. Together with the field above it, it fills the space just
	 * below bg_title_view_button_selected at 2131232111.
	 */
	public static final int bg_title_select_dark_mode;

	/**
	 * A literal again, so this value is inlined into callers even though its two declared
	 * neighbours above are resolved through the class at run time.
	 */
	public static final int bg_title_view_button_selected = 2131232111;

	public static final int bg_title_view_button_selector = 2131232112;

	public static final int bg_top_round_corner = 2131232114;

	public static final int bg_top_round_corner_16 = 2131232115;

	public static final int bg_top_round_corner_20 = 2131232116;

	public static final int bg_top_round_corner_gray = 2131232117;

	public static final int bg_white_with_ripple = 2131232126;

	public static final int bg_white_with_stroke_blue = 2131232127;

	public static final int bg_white_with_stroke_gray = 2131232128;

	public static final int bg_white_with_stroke_small_selector = 2131232129;

	public static final int bg_white_with_stroke_small_selector_kasa_style =
			2131232130;

	public static final int bg_white_with_stroke_yellow = 2131232131;

	public static final int bg_white_with_top_divider_line = 2131232132;

	public static final int bin = 2131232136;

	public static final int bottom_round_blur_bg = 2131232152;

	public static final int btn_checkbox_checked_mtrl = 2131232171;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
			2131232172;

	public static final int btn_checkbox_unchecked_mtrl = 2131232173;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
			2131232174;

	public static final int btn_radio_off_mtrl = 2131232186;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131232187;

	public static final int btn_radio_on_mtrl = 2131232188;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131232189;

	public static final int bulb_off = 2131232200;

	public static final int bulb_on = 2131232201;

	public static final int button_grey_bg_top_bottom_conner_pressed = 2131232222;

	public static final int button_grey_selection_bg_top_bottom_conner =
			2131232223;

	public static final int button_s200b_animate = 2131232234;

	public static final int button_white_bg_bottom_conner_normal = 2131232242;

	public static final int button_white_bg_bottom_conner_pressed = 2131232243;

	/**
	 * This declaration sits on one line, while other long names in the file are wrapped. Layout
	 * has no effect on the value or on whether the field is a constant variable.
	 */
	public static final int button_white_bg_bottom_conner_pressed_ripple = 2131232244;

	public static final int button_white_bg_top_bottom_conner_normal = 2131232245;

	public static final int button_white_bg_top_bottom_conner_pressed = 2131232246;

	public static final int button_white_bg_top_bottom_conner_pressed_ripple = 2131232247;

	public static final int button_white_bg_top_conner_normal = 2131232248;

	public static final int button_white_bg_top_conner_pressed = 2131232249;

	public static final int button_white_bg_top_conner_pressed_ripple = 2131232250;

	/**
	 * The last literal before a run of eight blank finals. The value is 2131232254, and the eight
	 * fields below get 2131232259 through 2131232266 in the static block. The block ends one below
	 * c100_animate at 2131232267.
	 */
	public static final int button_white_bgd_pressed_ripple = 2131232254;

	/**
	 * First of eight consecutive blank finals. Reading any of them (for example
	 * button_white_no_selection_bgd) triggers class initialization if it has not happened yet,
	 * which runs the whole static block. Reading a literal-initialized constant such as alarm does
	 * not trigger class initialization, because its value is already in the caller's bytecode.
	 */
	public static final int button_white_no_selection_bgd;

	/**
	 * Blank final; assigned 2131232260 in the static block, one above the field declared just
	 * before it.
	 */
	public static final int button_white_no_selection_bgd_ripple;

	/**
	 * Blank final; assigned 2131232261. Its _ripple twin below gets 2131232262, so each pair of
	 * names here is adjacent in value as well as in declaration.
	 */
	public static final int button_white_selection_bg_bottom_conner;

	/**
	 * Blank final; assigned 2131232262 in the static block.
	 */
	public static final int button_white_selection_bg_bottom_conner_ripple;

	/**
	 * Blank final; assigned 2131232263 in the static block.
	 */
	public static final int button_white_selection_bg_top_bottom_conner;

	/**
	 * Blank final; assigned 2131232264 in the static block.
	 */
	public static final int button_white_selection_bg_top_bottom_conner_ripple;

	/**
	 * Blank final; assigned 2131232265 in the static block.
	 */
	public static final int button_white_selection_bg_top_conner;

	public static final int button_white_selection_bg_top_conner_ripple;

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

	/**
	 * Values skip from 2131232285 (c310_reset_ts) to 2131232304 here, a gap of nineteen.
	 */
	public static final int call = 2131232304;

	public static final int camera_bar_sound = 2131232308;

	public static final int camera_bar_sound_off = 2131232309;

	public static final int camera_c200_animate = 2131232310;

	public static final int camera_c310_animate = 2131232312;

	public static final int camera_cloud_connect_fail = 2131232318;

	public static final int camera_cloud_connecting = 2131232319;

	public static final int camera_empty_preview = 2131232331;

	public static final int camera_firmware_updating = 2131232332;

	public static final int camera_mode_activate_success = 2131232333;

	public static final int camera_reconnect = 2131232336;

	public static final int camera_tab_preview_pause = 2131232342;

	public static final int camera_tab_preview_play = 2131232343;

	public static final int camera_tamper_icon = 2131232344;

	public static final int cancel_black_normal = 2131232349;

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

	public static final int check_box_blue_selector = 2131232371;

	public static final int check_box_checked = 2131232372;

	public static final int check_box_not_checked = 2131232373;

	public static final int check_box_yellow_selector = 2131232375;

	public static final int check_camera_light_green = 2131232377;

	public static final int check_camera_light_red = 2131232378;

	public static final int check_camera_status = 2131232379;

	public static final int check_camera_status_c100 = 2131232380;

	public static final int check_camera_status_c310 = 2131232382;

	public static final int check_hub_status_h100 = 2131232386;

	public static final int check_status_sensor_t100 = 2131232416;

	public static final int check_the_light_green_c100 = 2131232465;

	public static final int check_the_light_green_c310 = 2131232467;

	public static final int check_the_light_red_c100 = 2131232470;

	public static final int check_the_light_red_c310 = 2131232472;

	public static final int check_your_wifi = 2131232475;

	public static final int circle_bg = 2131232489;

	public static final int circle_bg_white = 2131232490;

	public static final int circle_bg_white_cover = 2131232491;

	public static final int circle_light_blue_pressed = 2131232502;

	public static final int circle_ring_white = 2131232505;

	public static final int circle_white_bg = 2131232509;

	public static final int clear_all = 2131232514;

	public static final int clickable_item_background = 2131232516;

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
	 * The common_google_signin_btn_ constants form a dense run from 2131232608 to 2131232625 with
	 * no gaps. That is eighteen names, each with its own value.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131232608;

	public static final int common_google_signin_btn_icon_dark_focused =
			2131232609;

	public static final int common_google_signin_btn_icon_dark_normal =
			2131232610;

	public static final int common_google_signin_btn_icon_dark_normal_background =
			2131232611;

	public static final int common_google_signin_btn_icon_disabled = 2131232612;

	public static final int common_google_signin_btn_icon_light = 2131232613;

	public static final int common_google_signin_btn_icon_light_focused =
			2131232614;

	public static final int common_google_signin_btn_icon_light_normal =
			2131232615;

	public static final int common_google_signin_btn_icon_light_normal_background =
			2131232616;

	public static final int common_google_signin_btn_text_dark = 2131232617;

	public static final int common_google_signin_btn_text_dark_focused =
			2131232618;

	public static final int common_google_signin_btn_text_dark_normal =
			2131232619;

	public static final int common_google_signin_btn_text_dark_normal_background =
			2131232620;

	public static final int common_google_signin_btn_text_disabled = 2131232621;

	public static final int common_google_signin_btn_text_light = 2131232622;

	public static final int common_google_signin_btn_text_light_focused =
			2131232623;

	public static final int common_google_signin_btn_text_light_normal =
			2131232624;

	public static final int common_google_signin_btn_text_light_normal_background =
			2131232625;

	public static final int common_rb_bg = 2131232630;

	public static final int common_shape_theme_color_round = 2131232633;

	public static final int common_shape_white_round = 2131232634;

	public static final int common_teal_text_cursor = 2131232641;

	public static final int complete_s200b = 2131232675;

	public static final int complete_s210 = 2131232677;

	public static final int complete_s220 = 2131232678;

	public static final int complete_t100 = 2131232679;

	public static final int complete_t110 = 2131232681;

	public static final int complete_update_e100 = 2131232689;

	public static final int complete_update_fail_e100 = 2131232694;

	public static final int complete_update_s200b = 2131232703;

	public static final int complete_update_s210 = 2131232705;

	public static final int complete_update_s220 = 2131232706;

	public static final int complete_update_t100 = 2131232707;

	public static final int complete_update_t110 = 2131232709;

	public static final int control = 2131232734;

	public static final int date_index_back = 2131232754;

	public static final int date_index_show = 2131232755;

	public static final int default_ptr_flip = 2131232758;

	public static final int default_ptr_rotate = 2131232759;

	public static final int delete_disable = 2131232761;

	public static final int design_fab_background = 2131232765;

	public static final int design_ic_visibility = 2131232766;

	public static final int design_ic_visibility_off = 2131232767;

	public static final int design_password_eye = 2131232768;

	public static final int design_snackbar_background = 2131232769;

	public static final int detect_offline_c100 = 2131232770;

	public static final int detect_offline_c200 = 2131232771;

	public static final int detect_offline_c310 = 2131232773;

	public static final int device_on_check_jp_selector = 2131232788;

	public static final int device_on_check_selector = 2131232789;

	public static final int dialog_background = 2131232793;

	public static final int edit_text_cursor = 2131232841;

	public static final int error_bar_close = 2131232872;

	/**
	 * The exo_ constants run without a break from 2131232875 up to exo_styled_controls_vr at
	 * 2131232953. That is 79 consecutive values, the longest unbroken run in the class.
	 */
	public static final int exo_controls_fastforward = 2131232875;

	public static final int exo_controls_fullscreen_enter = 2131232876;

	public static final int exo_controls_fullscreen_exit = 2131232877;

	public static final int exo_controls_next = 2131232878;

	public static final int exo_controls_pause = 2131232879;

	public static final int exo_controls_play = 2131232880;

	public static final int exo_controls_previous = 2131232881;

	public static final int exo_controls_repeat_all = 2131232882;

	public static final int exo_controls_repeat_off = 2131232883;

	public static final int exo_controls_repeat_one = 2131232884;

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

	public static final int exo_notification_fastforward = 2131232923;

	public static final int exo_notification_next = 2131232924;

	public static final int exo_notification_pause = 2131232925;

	public static final int exo_notification_play = 2131232926;

	public static final int exo_notification_previous = 2131232927;

	public static final int exo_notification_rewind = 2131232928;

	public static final int exo_notification_small_icon = 2131232929;

	public static final int exo_notification_stop = 2131232930;

	public static final int exo_rounded_rectangle = 2131232931;

	public static final int exo_styled_controls_audiotrack = 2131232932;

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

	public static final int firmware_check_failed_img = 2131232976;

	public static final int firmware_check_img = 2131232977;

	public static final int firmware_checking_img = 2131232978;

	public static final int firmware_update_red_point = 2131232979;

	public static final int full_screen_control_arrow_left = 2131232984;

	public static final int full_screen_control_arrow_right = 2131232985;

	public static final int full_screen_control_close = 2131232986;

	public static final int full_screen_control_open = 2131232987;

	public static final int full_screen_microphone_off = 2131232988;

	public static final int full_screen_microphone_on = 2131232989;

	public static final int full_screen_speaker_off = 2131232990;

	public static final int full_screen_speaker_on = 2131232991;

	public static final int googleg_disabled_color_18 = 2131232997;

	public static final int googleg_standard_color_18 = 2131232998;

	public static final int gray_arrow_right = 2131233065;

	public static final int gray_blank_button_background = 2131233066;

	public static final int grey_radius = 2131233073;

	public static final int guard_mode_alarm_volume_slider = 2131233075;

	public static final int guard_mode_away_selector = 2131233076;

	public static final int guard_mode_home_selector = 2131233077;

	public static final int guard_mode_sleep_selector = 2131233078;

	public static final int hang_up = 2131233084;

	public static final int home_menu_add_redpoint = 2131233090;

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

	public static final int ic_account_linked = 2131233120;

	public static final int ic_account_unlinked = 2131233121;

	public static final int ic_add_black = 2131233126;

	public static final int ic_alexa_linking = 2131233137;

	public static final int ic_app_widget_preview_fan = 2131233139;

	public static final int ic_app_widget_preview_preset = 2131233140;

	public static final int ic_arrow_back_black_24 = 2131233142;

	public static final int ic_arrow_blue = 2131233144;

	public static final int ic_back_black = 2131233157;

	public static final int ic_bgd_device_power_off_small = 2131233166;

	public static final int ic_bgd_device_power_on_small = 2131233167;

	public static final int ic_camera_preview_pause = 2131233200;

	public static final int ic_camera_preview_play = 2131233201;

	public static final int ic_change_password = 2131233207;

	public static final int ic_clear_black_24 = 2131233217;

	public static final int ic_clock_black_24dp = 2131233218;

	public static final int ic_copy = 2131233231;

	public static final int ic_crop_square_blue = 2131233233;

	public static final int ic_crop_square_gray = 2131233234;

	public static final int ic_crop_square_orange = 2131233235;

	public static final int ic_custom = 2131233239;

	public static final int ic_delete = 2131233251;

	public static final int ic_device_power_off_highcontrast = 2131233258;

	public static final int ic_device_power_off_small = 2131233259;

	public static final int ic_device_power_on_highcontrast = 2131233260;

	public static final int ic_device_power_on_small = 2131233261;

	public static final int ic_discover_kasa = 2131233262;

	public static final int ic_et_clear = 2131233278;

	public static final int ic_firmware_update = 2131233295;

	public static final int ic_google_assistant_linking = 2131233319;

	public static final int ic_google_home = 2131233320;

	public static final int ic_green_add = 2131233323;

	public static final int ic_green_add_32 = 2131233324;

	public static final int ic_green_check = 2131233326;

	public static final int ic_grey_warning = 2131233332;

	public static final int ic_group_off_bg = 2131233333;

	public static final int ic_group_off_normal = 2131233334;

	public static final int ic_group_off_pressed = 2131233335;

	public static final int ic_group_on_bg = 2131233336;

	public static final int ic_group_on_normal = 2131233337;

	public static final int ic_group_on_pressed = 2131233338;

	public static final int ic_home_edit = 2131233345;

	public static final int ic_home_menu_add_device = 2131233348;

	public static final int ic_home_menu_add_device_red_point = 2131233349;

	public static final int ic_home_menu_add_group = 2131233350;

	/**
	 * Placed between ic_home_menu_add_group at 2131233350 and ic_hub_off at 2131233360. Its value,
	 * 2131233359, keeps numeric order even though the name breaks the alphabetical order of the
	 * block.
	 */
	public static final int ic_selrelix = 2131233359;

	public static final int ic_hub_off = 2131233360;

	public static final int ic_hub_on = 2131233361;

	public static final int ic_kasa_about = 2131233384;

	public static final int ic_kasa_accessibility = 2131233385;

	public static final int ic_kasa_camera_48 = 2131233391;

	public static final int ic_kasa_camera_category = 2131233392;

	public static final int ic_kasa_care = 2131233393;

	public static final int ic_kasa_doorbell_camera_48 = 2131233397;

	public static final int ic_kasa_doorbell_camera_category = 2131233398;

	public static final int ic_kasa_help = 2131233401;

	public static final int ic_kasa_home_bg = 2131233402;

	public static final int ic_kasa_home_item_select = 2131233403;

	public static final int ic_kasa_home_item_unselect = 2131233404;

	public static final int ic_kasa_home_next_step = 2131233405;

	public static final int ic_kasa_lab_func = 2131233469;

	public static final int ic_kasa_notification = 2131233473;

	public static final int ic_kasa_ob_opt_find_bluetooth = 2131233474;

	public static final int ic_kasa_outdoor_camera_48 = 2131233476;

	public static final int ic_kasa_outdoor_camera_category = 2131233477;

	public static final int ic_kasa_outdoor_camera_kc420ws_48 = 2131233478;

	public static final int ic_kasa_outdoor_camera_kc420ws_category = 2131233479;

	public static final int ic_kasa_preview_bg = 2131233483;

	public static final int ic_kasa_rate = 2131233487;

	public static final int ic_kasa_rate_op = 2131233488;

	public static final int ic_kasa_rate_sad = 2131233489;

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
	 * Long families of names that differ only by region or size suffix each get a distinct
	 * consecutive value here. Code that picks one by suffix must map each case to its own
	 * constant.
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

	public static final int ic_kasa_smart_switch_48 = 2131233628;

	public static final int ic_kasa_smart_switch_hs200 = 2131233629;

	public static final int ic_kasa_spot_camera_48 = 2131233632;

	public static final int ic_kasa_spot_camera_category = 2131233633;

	public static final int ic_kasa_spot_pan_tilt_camera_48 = 2131233634;

	public static final int ic_kasa_spot_pan_tilt_camera_category = 2131233635;

	public static final int ic_kasa_spot_wire_free_camera_48 = 2131233636;

	public static final int ic_kasa_spot_wire_free_camera_category = 2131233637;

	public static final int ic_kasa_widget = 2131233658;

	public static final int ic_kasa_wire_free_camera_48 = 2131233659;

	public static final int ic_kasa_wire_free_camera_category = 2131233660;

	public static final int ic_keyboard_black_24dp = 2131233661;

	public static final int ic_launcher_background = 2131233693;

	public static final int ic_launcher_foreground = 2131233694;

	public static final int ic_light_strip_tint_bottom = 2131233706;

	public static final int ic_location = 2131233711;

	public static final int ic_location_kasa_green = 2131233712;

	public static final int ic_login_security = 2131233714;

	public static final int ic_logo_kasa = 2131233715;

	public static final int ic_logo_tapo = 2131233716;

	public static final int ic_low_battery_4_0 = 2131233718;

	public static final int ic_low_battery_4_0_high_contrast = 2131233719;

	public static final int ic_low_battery_4_1 = 2131233720;

	public static final int ic_low_battery_4_1_high_contrast = 2131233721;

	public static final int ic_low_battery_4_2 = 2131233722;

	public static final int ic_low_battery_4_2_high_contrast = 2131233723;

	public static final int ic_low_battery_4_3 = 2131233724;

	public static final int ic_low_battery_4_3_high_contrast = 2131233725;

	public static final int ic_low_battery_4_4 = 2131233726;

	public static final int ic_low_battery_4_4_high_contrast = 2131233727;

	public static final int ic_m3_chip_check = 2131233730;

	public static final int ic_m3_chip_checked_circle = 2131233731;

	public static final int ic_m3_chip_close = 2131233732;

	public static final int ic_matter = 2131233734;

	public static final int ic_me_app_accessibility = 2131233735;

	public static final int ic_menu_black = 2131233738;

	public static final int ic_mid_device_power_small = 2131233744;

	public static final int ic_mid_device_power_small_pressed = 2131233745;

	/**
	 * Blank final assigned 2131233751 in the static block. It sits between
	 * ic_mid_device_power_small_pressed at 2131233745 and ic_more_white at 2131233759.
	 */
	public static final int ic_mode_back;

	public static final int ic_more_white = 2131233759;

	public static final int ic_mtrl_checked_circle = 2131233760;

	public static final int ic_mtrl_chip_checked_black = 2131233761;

	public static final int ic_mtrl_chip_checked_circle = 2131233762;

	public static final int ic_mtrl_chip_close_circle = 2131233763;

	public static final int ic_name = 2131233764;

	/**
	 * Blank final assigned 2131233782, well above ic_name at 2131233764 and below
	 * ic_playback_area_intrusion at 2131233816. Like every blank final here, it is read from the
	 * field at run time, so changing its assignment takes effect without recompiling callers.
	 */
	public static final int ic_nvi_next;

	public static final int ic_playback_area_intrusion = 2131233816;

	public static final int ic_playback_baby_crying = 2131233817;

	public static final int ic_playback_continuous_recording = 2131233819;

	public static final int ic_playback_line_crossing = 2131233821;

	public static final int ic_playback_motion_detection = 2131233824;

	public static final int ic_playback_person_detection = 2131233827;

	public static final int ic_playback_tampering = 2131233830;

	public static final int ic_radio_not_selected = 2131233867;

	public static final int ic_radio_selected_green = 2131233870;

	public static final int ic_runtime_switch = 2131233970;

	public static final int ic_search_black_24 = 2131233989;

	public static final int ic_share_grey = 2131234002;

	public static final int ic_smart_automation_green = 2131234014;

	public static final int ic_smart_device_green = 2131234015;

	public static final int ic_smart_multi_trigger_green = 2131234021;

	public static final int ic_smart_single_click_green = 2131234022;

	public static final int ic_smart_time_green = 2131234023;

	public static final int ic_tapo_bulb_kasa_style = 2131234079;

	public static final int ic_tapo_c110_kasa_style = 2131234080;

	public static final int ic_tapo_c210_kasa_style = 2131234081;

	public static final int ic_tapo_c310_kasa_style = 2131234082;

	/**
	 * Declared between the c310 and msg entries, with a value (2131234083) that fills the slot
	 * between them in numeric order.
	 */
	public static final int ic_tapo_velderix_kasa_style = 2131234083;

	public static final int ic_tapo_msg = 2131234084;

	public static final int ic_tapo_p105_kasa_style = 2131234085;

	public static final int ic_tapo_p105_us_kasa_style = 2131234086;

	public static final int ic_tapo_p125_kasa_style = 2131234087;

	public static final int ic_tapo_p125_kasa_style_off = 2131234088;

	public static final int ic_warn_yellow_fill_white = 2131234141;

	public static final int ic_white_back = 2131234149;

	public static final int ic_work_with_kasa = 2131234158;

	public static final int icon_camera_away_mode = 2131234247;

	public static final int icon_camera_home_mode = 2131234250;

	public static final int icon_camera_mode_more = 2131234251;

	public static final int icon_close_round = 2131234281;

	public static final int icon_dark_lastday = 2131234300;

	public static final int icon_dark_nextday = 2131234301;

	public static final int icon_dark_nextday_disable = 2131234302;

	public static final int icon_delete_text = 2131234305;

	public static final int icon_group_lighting_effect = 2131234382;

	public static final int icon_group_lighting_effect_red_point = 2131234383;

	public static final int icon_lastday = 2131234474;

	/**
	 * Blank final assigned 2131234513. That is 39 above icon_lastday at 2131234474 and two below
	 * icon_nextday at 2131234515.
	 */
	public static final int icon_multi_select;

	public static final int icon_nextday = 2131234515;

	public static final int icon_nextday_disable = 2131234516;

	public static final int icon_overloaded = 2131234525;

	public static final int icon_pointer = 2131234562;

	/**
	 * Blank final assigned 2131234589, immediately below icon_refresh at 2131234590.
	 */
	public static final int icon_redio_unselect;

	public static final int icon_refresh = 2131234590;

	public static final int icon_slider = 2131234624;

	public static final int icon_tapo_care_subscribe = 2131234693;

	public static final int icon_update_hint = 2131234706;

	public static final int image_no_record = 2131234753;

	public static final int img_acl_auth_tapo_and_kasa_authorized = 2131234756;

	public static final int indicator_arrow = 2131234775;

	public static final int indicator_bg_bottom = 2131234776;

	public static final int indicator_bg_top = 2131234777;

	public static final int intrusion = 2131234833;

	public static final int intrusion_select = 2131234834;

	public static final int iot_button_on = 2131234835;

	public static final int kasa_app_round_80 = 2131234897;

	public static final int kasa_home_favorite_empty = 2131234904;

	public static final int kasa_home_go_top = 2131234905;

	public static final int kasa_home_room_empty = 2131234908;

	public static final int kasa_next_event_divider_grey = 2131235028;

	public static final int kasa_rate_dialog_button = 2131235030;

	public static final int kasa_trv_install_activate_value_new = 2131235033;

	public static final int ldc_off = 2131235066;

	public static final int ldc_on = 2131235067;

	public static final int level_list_detect_type = 2131235089;

	public static final int level_list_video_type = 2131235090;

	public static final int list_divider_with_margin_20 = 2131235103;

	public static final int loading_oval = 2131235108;

	public static final int loading_view_dialog_circle = 2131235109;

	public static final int location_icon_background = 2131235115;

	public static final int logo_android = 2131235120;

	public static final int m3_appbar_background = 2131235122;

	public static final int m3_avd_hide_password = 2131235123;

	public static final int m3_avd_show_password = 2131235124;

	public static final int m3_password_eye = 2131235125;

	public static final int m3_popupmenu_background_overlay = 2131235126;

	public static final int m3_radiobutton_ripple = 2131235127;

	public static final int m3_selection_control_ripple = 2131235128;

	public static final int m3_tabs_background = 2131235129;

	public static final int m3_tabs_line_indicator = 2131235130;

	public static final int m3_tabs_rounded_line_indicator = 2131235131;

	public static final int m3_tabs_transparent_background = 2131235132;

	public static final int main_activitycenter_tab_selector = 2131235133;

	public static final int main_home_tab_selector = 2131235135;

	public static final int main_me_red_point_selector = 2131235136;

	public static final int main_me_tab_selector = 2131235137;

	public static final int main_smart_tab_selector = 2131235141;

	public static final int material_cursor_drawable = 2131235147;

	public static final int material_ic_calendar_black_24dp = 2131235148;

	public static final int material_ic_clear_black_24dp = 2131235149;

	public static final int material_ic_edit_black_24dp = 2131235150;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131235151;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131235152;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131235153;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131235154;

	public static final int material_ic_menu_arrow_down_black_24dp = 2131235155;

	public static final int material_ic_menu_arrow_up_black_24dp = 2131235156;

	public static final int memory = 2131235165;

	public static final int memory_delete_bg = 2131235166;

	public static final int memory_favorite_check = 2131235167;

	public static final int memory_favorite_check_white = 2131235168;

	public static final int memory_favorite_disable = 2131235169;

	public static final int memory_favorite_enable = 2131235170;

	public static final int menu_item_icon_action_ok_selector = 2131235173;

	public static final int microphone_off = 2131235180;

	public static final int microphone_on = 2131235181;

	public static final int mode_auto = 2131235183;

	public static final int mode_auto_choose = 2131235184;

	public static final int mode_camera = 2131235185;

	public static final int mode_checkbox_disable = 2131235186;

	public static final int mode_day = 2131235187;

	public static final int mode_day_choose = 2131235188;

	public static final int mode_night = 2131235189;

	public static final int mode_night_choose = 2131235190;

	public static final int mode_phone = 2131235191;

	public static final int more_blue = 2131235198;

	public static final int mtrl_bottomsheet_drag_handle = 2131235226;

	public static final int mtrl_checkbox_button = 2131235227;

	public static final int mtrl_checkbox_button_checked_unchecked = 2131235228;

	public static final int mtrl_checkbox_button_icon = 2131235229;

	/**
	 * The mtrl_checkbox_button_ family takes ten consecutive values from 2131235227 to 2131235236,
	 * in declaration order.
	 */
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131235230;

	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131235231;

	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131235232;

	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131235233;

	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131235234;

	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131235235;

	public static final int mtrl_checkbox_button_unchecked_checked = 2131235236;

	public static final int mtrl_dialog_background = 2131235237;

	public static final int mtrl_dropdown_arrow = 2131235238;

	public static final int mtrl_ic_arrow_drop_down = 2131235239;

	public static final int mtrl_ic_arrow_drop_up = 2131235240;

	public static final int mtrl_ic_cancel = 2131235241;

	public static final int mtrl_ic_check_mark = 2131235242;

	public static final int mtrl_ic_checkbox_checked = 2131235243;

	public static final int mtrl_ic_checkbox_unchecked = 2131235244;

	public static final int mtrl_ic_error = 2131235245;

	public static final int mtrl_ic_indeterminate = 2131235246;

	public static final int mtrl_navigation_bar_item_background = 2131235247;

	public static final int mtrl_popupmenu_background = 2131235248;

	public static final int mtrl_popupmenu_background_overlay = 2131235249;

	public static final int mtrl_switch_thumb = 2131235250;

	public static final int mtrl_switch_thumb_checked = 2131235251;

	public static final int mtrl_switch_thumb_checked_pressed = 2131235252;

	public static final int mtrl_switch_thumb_checked_unchecked = 2131235253;

	public static final int mtrl_switch_thumb_pressed = 2131235254;

	public static final int mtrl_switch_thumb_pressed_checked = 2131235255;

	public static final int mtrl_switch_thumb_pressed_unchecked = 2131235256;

	public static final int mtrl_switch_thumb_unchecked = 2131235257;

	public static final int mtrl_switch_thumb_unchecked_checked = 2131235258;

	public static final int mtrl_switch_thumb_unchecked_pressed = 2131235259;

	public static final int mtrl_switch_track = 2131235260;

	public static final int mtrl_switch_track_decoration = 2131235261;

	public static final int mtrl_tabs_default_indicator = 2131235262;

	public static final int multi_video_focus = 2131235263;

	public static final int nav_black_back = 2131235276;

	public static final int navigation_empty_icon = 2131235284;

	public static final int notification_action_background = 2131235299;

	public static final int notification_bg = 2131235300;

	public static final int notification_bg_low = 2131235301;

	public static final int notification_bg_low_normal = 2131235302;

	public static final int notification_bg_low_pressed = 2131235303;

	public static final int notification_bg_normal = 2131235304;

	public static final int notification_bg_normal_pressed = 2131235305;

	public static final int notification_icon_background = 2131235307;

	public static final int notification_template_icon_bg = 2131235308;

	public static final int notification_template_icon_low_bg = 2131235309;

	public static final int notification_tile_bg = 2131235310;

	public static final int notify_panel_notification_icon_bg = 2131235311;

	public static final int obd_search_device = 2131235314;

	public static final int obstruct = 2131235315;

	public static final int orange_blank_button_background = 2131235319;

	public static final int overload_icon = 2131235320;

	public static final int pairing_failed = 2131235324;

	public static final int pan_tilt_bg = 2131235325;

	public static final int password_eye_bg = 2131235334;

	public static final int patrol_mode_small = 2131235336;

	public static final int pause_little = 2131235337;

	public static final int play_back_gradient_down = 2131235362;

	public static final int play_back_gradient_up = 2131235363;

	public static final int play_back_snapshot_gradient_up = 2131235364;

	public static final int play_little = 2131235365;

	public static final int play_rate_picker_background = 2131235367;

	public static final int point_blue = 2131235413;

	public static final int popup_menu_normal_bg = 2131235415;

	public static final int power_protection_kasa = 2131235423;

	public static final int preload = 2131235443;

	public static final int preview_single_scene_widget = 2131235451;

	public static final int privacy_checkbox_teal = 2131235452;

	public static final int privacy_mode_exit_btn_background = 2131235453;

	public static final int privacy_mode_icon = 2131235454;

	public static final int privacy_mode_small = 2131235455;

	public static final int qs_router = 2131235463;

	public static final int quick_reply = 2131235467;

	public static final int quick_setup_check_selector = 2131235471;

	public static final int quick_setup_check_teal_selector = 2131235472;

	public static final int radio_button_background = 2131235473;

	public static final int radio_button_background_kasa = 2131235475;

	public static final int radio_off = 2131235487;

	public static final int radio_on = 2131235488;

	public static final int rate_dialog_button = 2131235496;

	public static final int rb_selected_white = 2131235498;

	public static final int rb_selected_white_shape = 2131235499;

	public static final int rb_selector_white_and_gray = 2131235500;

	public static final int rb_selector_white_and_gray_shape = 2131235501;

	public static final int rb_unselected_gray = 2131235502;

	public static final int rb_unselected_gray_shape = 2131235503;

	public static final int reset_camera = 2131235534;

	public static final int reset_camera_c100 = 2131235535;

	public static final int reset_camera_c310 = 2131235537;

	public static final int reset_h100_blue = 2131235550;

	public static final int reset_h100_orange = 2131235551;

	public static final int reset_hub_h100 = 2131235553;

	public static final int round_white_bg = 2131235636;

	public static final int round_white_bg_18 = 2131235637;

	public static final int rounded_corners_pop = 2131235638;

	public static final int s200b_category_new = 2131235642;

	public static final int s220_category_new = 2131235646;

	public static final int schedule = 2131235676;

	public static final int schedule_blue_bg = 2131235677;

	public static final int schedule_orange_bg = 2131235688;

	public static final int sd_dilatant_suspect = 2131235696;

	public static final int sd_full = 2131235697;

	public static final int sd_good = 2131235698;

	public static final int sd_loop = 2131235700;

	public static final int sd_unidentified = 2131235702;

	public static final int sdcard_loop_background = 2131235703;

	public static final int search_bar_radius_bg = 2131235704;

	public static final int seek_bar_progress_drawable = 2131235707;

	public static final int seek_bar_progress_drawable_kasa_style = 2131235708;

	public static final int seek_bar_thumb = 2131235709;

	public static final int seek_bar_thumb_kasa_style = 2131235710;

	public static final int seekbar_progress_blue = 2131235717;

	public static final int seekbar_progress_yellow = 2131235718;

	public static final int selected = 2131235721;

	public static final int selector_button_color_painting_off = 2131235735;

	public static final int selector_button_color_painting_off_border = 2131235736;

	/**
	 * Blank final assigned 2131235740. The _hc constant right after it is a literal, 2131235741,
	 * so the two adjacent identifiers are resolved differently: this one at run time, that one at
	 * compile time.
	 */
	public static final int selector_button_device_power_small;

	public static final int selector_button_device_power_small_hc = 2131235741;

	public static final int selector_full_screen_tool_call = 2131235766;

	public static final int selector_full_screen_tool_control = 2131235767;

	public static final int selector_full_screen_tool_talk = 2131235768;

	public static final int selector_home_long_click_off = 2131235770;

	public static final int selector_home_long_click_on = 2131235771;

	public static final int selector_hub_alarm = 2131235772;

	public static final int selector_hub_bark = 2131235773;

	public static final int selector_hub_intrusion = 2131235774;

	public static final int selector_hub_tv = 2131235776;

	public static final int selector_kasa_home_long_click_off = 2131235779;

	public static final int selector_photo_click = 2131235784;

	public static final int selector_round_bt_bg = 2131235790;

	public static final int sensor_on = 2131235801;

	public static final int sensor_t100_animate = 2131235803;

	public static final int sensor_t100_animate_led_green = 2131235804;

	public static final int sensor_t110_animate = 2131235806;

	public static final int setting_check_box_selector = 2131235821;

	public static final int setting_radio_button_selector = 2131235822;

	public static final int settings = 2131235823;

	public static final int shadow = 2131235825;

	public static final int shadow_background = 2131235826;

	/**
	 * Blank final assigned 2131235834. That is eight above shadow_background at 2131235826 and
	 * below shape_circle's value.
	 */
	public static final int shape_bg_color_bulb_mask;

	/**
	 * Blank final assigned 2131235844, four below shape_circle_4dp at 2131235848. A name-based
	 * lookup that expects the two to be adjacent would not find one from the other.
	 */
	public static final int shape_circle;

	public static final int shape_circle_4dp = 2131235848;

	public static final int shape_circle_blue_automation = 2131235849;

	public static final int shape_circle_cyan = 2131235850;

	public static final int shape_circle_cyan_arc = 2131235851;

	public static final int shape_circle_dialog_transparent = 2131235853;

	public static final int shape_circle_offline = 2131235856;

	public static final int shape_circle_playback_record = 2131235857;

	public static final int shape_circle_teal_arc_black = 2131235858;

	public static final int shape_circle_white_automation = 2131235860;

	public static final int shape_circle_white_automation_blue_bound = 2131235861;

	public static final int shape_dark_round_button_background = 2131235868;

	public static final int shape_full_dark_button = 2131235876;

	public static final int shape_gray_dash_line = 2131235877;

	public static final int shape_group_yellow = 2131235878;

	public static final int shape_home_common_device = 2131235879;

	public static final int shape_home_device_offline = 2131235880;

	public static final int shape_home_long_press_tips = 2131235881;

	public static final int shape_item_lable_bg = 2131235885;

	public static final int shape_kasa_common_bg_f5f5f5 = 2131235886;

	public static final int shape_kasa_common_roung_bg = 2131235887;

	public static final int shape_kasa_common_roung_grey_bg = 2131235888;

	public static final int shape_kasa_home_remove = 2131235889;

	public static final int shape_rect_yellow = 2131235913;

	public static final int shape_round = 2131235924;

	public static final int shape_round_circle_button = 2131235925;

	public static final int shape_round_corner = 2131235926;

	public static final int shape_round_corner_64 = 2131235927;

	public static final int shape_round_lock_bg = 2131235928;

	public static final int shape_spinner_bg = 2131235932;

	public static final int shape_tag_item_bg = 2131235935;

	public static final int shape_tapo_sliding_selector_tab_bgd = 2131235936;

	public static final int shape_tapo_sliding_selector_tab_thumb = 2131235937;

	public static final int shape_transparent_background = 2131235941;

	public static final int sharp_circle_point_black = 2131235947;

	public static final int sharp_circle_point_main_black = 2131235948;

	public static final int sharp_cirle_orange = 2131235949;

	public static final int single_btn_radio = 2131235953;

	public static final int single_check_radio_btn_selector = 2131235954;

	public static final int sound_off = 2131235992;

	public static final int sound_on = 2131235993;

	public static final int switch_off = 2131236042;

	public static final int switch_on = 2131236043;

	public static final int switch_s220_animate = 2131236045;

	public static final int switch_selector = 2131236046;

	public static final int switchable_tab_bg = 2131236050;

	public static final int switchable_tab_selected_bg = 2131236051;

	public static final int switchable_tab_selected_bg_disable = 2131236052;

	public static final int switchable_tab_selected_bg_normal = 2131236053;

	public static final int talk_button_background = 2131236080;

	public static final int talk_normal = 2131236081;

	public static final int talk_on = 2131236082;

	public static final int talk_setting = 2131236087;

	public static final int talking = 2131236089;

	public static final int tapo_preview_default_small = 2131236090;

	public static final int tapo_refresh_button_blue_disable = 2131236091;

	public static final int tapo_refresh_button_blue_normal = 2131236092;

	public static final int tapo_refresh_button_blue_pressed = 2131236093;

	public static final int tapo_refresh_button_state_selector = 2131236094;

	/**
	 * The tapo_switch_thumb and tapo_switch_track groups each have five names with consecutive
	 * values, 2131236095 to 2131236099 and 2131236100 to 2131236104.
	 */
	public static final int tapo_switch_thumb = 2131236095;

	public static final int tapo_switch_thumb_off = 2131236096;

	public static final int tapo_switch_thumb_off_disable = 2131236097;

	public static final int tapo_switch_thumb_on = 2131236098;

	public static final int tapo_switch_thumb_on_disable = 2131236099;

	public static final int tapo_switch_track = 2131236100;

	public static final int tapo_switch_track_off = 2131236101;

	public static final int tapo_switch_track_off_disable = 2131236102;

	public static final int tapo_switch_track_on = 2131236103;

	public static final int tapo_switch_track_on_disable = 2131236104;

	public static final int tdps_design_password_eye = 2131236107;

	public static final int test_level_drawable = 2131236116;

	public static final int text_color_selector_black_gray = 2131236124;

	public static final int text_color_selector_blue_gray = 2131236125;

	public static final int text_color_selector_bulb_brightness = 2131236126;

	public static final int text_color_selector_bulb_brightness_kasa_style = 2131236127;

	public static final int tool_delete = 2131236138;

	public static final int tool_download = 2131236139;

	public static final int tool_filter = 2131236140;

	public static final int tool_full_screen = 2131236141;

	public static final int tool_full_screen_control = 2131236142;

	public static final int tool_full_screen_control_selected = 2131236143;

	public static final int tool_full_screen_land = 2131236144;

	public static final int tool_full_screen_pic = 2131236145;

	public static final int tool_full_screen_setting = 2131236146;

	public static final int tool_full_screen_setting_selected = 2131236147;

	public static final int tool_full_screen_talk = 2131236148;

	public static final int tool_full_screen_talk_selected = 2131236149;

	public static final int tool_full_screen_voice = 2131236150;

	public static final int tool_full_screen_voice_selected = 2131236151;

	public static final int tool_pic = 2131236152;

	public static final int tool_play = 2131236153;

	public static final int tool_share = 2131236154;

	public static final int tool_sound = 2131236155;

	public static final int tool_sound_off = 2131236157;

	public static final int tool_sound_off_selected = 2131236158;

	public static final int tool_sound_selected = 2131236159;

	public static final int tool_stop = 2131236160;

	public static final int tool_vedio = 2131236161;

	public static final int tool_vedio_record = 2131236162;

	public static final int tooltip_frame_dark = 2131236164;

	public static final int tooltip_frame_light = 2131236165;

	public static final int top_round_blur_bg = 2131236166;

	public static final int top_round_white_bg = 2131236167;

	public static final int tp_blur_alert_dlg_button_text_color_selector = 2131236168;

	public static final int tp_shadow_button_background_cover_bg = 2131236169;

	public static final int tp_switch_bg = 2131236170;

	public static final int tp_switch_bg_activated = 2131236171;

	public static final int tp_switch_bg_activated_disable = 2131236172;

	public static final int tp_switch_inner = 2131236173;

	public static final int tp_switch_thumb = 2131236174;

	public static final int tp_switch_thumb_activated = 2131236175;

	public static final int tp_switch_track = 2131236176;

	public static final int tpaction_sheet_bottom_bg = 2131236177;

	public static final int tpaction_sheet_bottom_container_bg = 2131236178;

	public static final int tpaction_sheet_cancel_bg = 2131236179;

	public static final int tpaction_sheet_cancel_container_bg = 2131236180;

	public static final int tpaction_sheet_middle_bg = 2131236181;

	public static final int tpaction_sheet_top_bg = 2131236182;

	public static final int tpaction_sheet_top_container_bg = 2131236183;

	/**
	 * The tpds_ block runs from 2131236184 to 2131236216 with no gaps, 33 values in declaration
	 * order.
	 */
	public static final int tpds_all_corner_ripple_mask_bg = 2131236184;

	public static final int tpds_all_divider_bg = 2131236185;

	public static final int tpds_all_item_corner_ripple = 2131236186;

	public static final int tpds_all_item_ripple = 2131236187;

	public static final int tpds_bottom_sheet_shadow = 2131236188;

	public static final int tpds_ic_back = 2131236189;

	public static final int tpds_ic_check = 2131236190;

	public static final int tpds_ic_circle = 2131236191;

	public static final int tpds_ic_circle_check = 2131236192;

	public static final int tpds_ic_cross_circle = 2131236193;

	public static final int tpds_ic_search = 2131236194;

	public static final int tpds_ic_search_light = 2131236195;

	public static final int tpds_ic_snackbar_cancel = 2131236196;

	public static final int tpds_ic_toast_fail = 2131236197;

	public static final int tpds_ic_toast_success = 2131236198;

	public static final int tpds_indicator_secondary = 2131236199;

	public static final int tpds_list_label_bg = 2131236200;

	public static final int tpds_list_view_arrow_end = 2131236201;

	public static final int tpds_page_indicator_icon = 2131236202;

	public static final int tpds_popup_menu_background = 2131236203;

	public static final int tpds_popup_menu_item_ripple = 2131236204;

	public static final int tpds_search_view_bg = 2131236205;

	public static final int tpds_shape_rect_error = 2131236206;

	public static final int tpds_tabs_background_colored = 2131236207;

	public static final int tpds_tabs_background_surface = 2131236208;

	public static final int tpds_tabs_indicator_colored = 2131236209;

	public static final int tpds_tabs_indicator_surface = 2131236210;

	public static final int tpds_tf_indicator_max = 2131236211;

	public static final int tpds_tf_indicator_medium = 2131236212;

	public static final int tpds_tf_indicator_poor = 2131236213;

	public static final int tpds_tf_indicator_strong = 2131236214;

	public static final int tpds_tf_indicator_weak = 2131236215;

	public static final int tpds_toast_bg = 2131236216;

	public static final int tv = 2131236225;

	public static final int tv_select = 2131236226;

	public static final int type_wired_selected = 2131236229;

	public static final int type_wired_unselected = 2131236230;

	public static final int type_wireless_selected = 2131236231;

	public static final int type_wireless_unselected = 2131236232;

	public static final int vector_drawable_live_new_vi_blue = 2131236266;

	public static final int video_quality_1080 = 2131236268;

	public static final int video_quality_3mp = 2131236269;

	public static final int video_quality_4mp = 2131236270;

	public static final int video_quality_720 = 2131236271;

	public static final int video_quality_display = 2131236272;

	public static final int video_view_x1 = 2131236274;

	public static final int video_view_x4 = 2131236275;

	public static final int volume_seekbar_progress = 2131236284;

	public static final int volume_seekbar_progress_full_screen = 2131236285;

	public static final int volume_seekbar_thumb = 2131236286;

	public static final int volume_seekbar_thumb_full_screen = 2131236287;

	public static final int webview_progress_bar = 2131236299;

	public static final int week_day_circle_background = 2131236300;

	public static final int white_blank_button_background = 2131236304;

	/**
	 * The highest value in the class, 2131236316. It is still below Integer.MAX_VALUE
	 * (2147483647), so every identifier here fits in a positive int.
	 */
	public static final int white_radius = 2131236316;

	static {
		// Runs once, during class initialization, and assigns each of the twenty blank finals
		// declared above exactly once. The order of these assignments does not matter because none
		// reads another. Every blank final must be assigned here, and only here, or the class does
		// not compile.
		auto_off_countdown_bg = 2131231872;
		bg_item_light_auto = 2131231988;
		bg_item_light_auto_selected = 2131231989;
		bg_title_select = 2131232109;
		bg_title_select_dark_mode = 2131232110;
		button_white_no_selection_bgd = 2131232259;
		button_white_no_selection_bgd_ripple = 2131232260;
		button_white_selection_bg_bottom_conner = 2131232261;
		button_white_selection_bg_bottom_conner_ripple = 2131232262;
		button_white_selection_bg_top_bottom_conner = 2131232263;
		button_white_selection_bg_top_bottom_conner_ripple = 2131232264;
		button_white_selection_bg_top_conner = 2131232265;
		button_white_selection_bg_top_conner_ripple = 2131232266;
		// The values assigned from here to the end of the block are not consecutive; each was
		// checked against its declared neighbours in the comments on those fields.
		ic_mode_back = 2131233751;
		ic_nvi_next = 2131233782;
		icon_multi_select = 2131234513;
		icon_redio_unselect = 2131234589;
		selector_button_device_power_small = 2131235740;
		shape_bg_color_bulb_mask = 2131235834;
		// The last assignment. After this the class is initialized, and reads of any of the twenty
		// fields return these values for the life of the class loader.
		shape_circle = 2131235844;
	}
}

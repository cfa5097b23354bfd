/*
 * Holds the numeric ids of drawable resources as named int constants, with no methods and no
 * mutable state. Most fields get a literal in their declaration, written in decimal except for one
 * run written in hexadecimal. The rest are declared blank and get their value in the single static
 * initializer at the end of the class. The two forms behave differently for callers: an
 * initialized field is a compile-time constant that other classes copy into their own bytecode,
 * while a blank final is read from this class at run time, which first forces this class to
 * initialize.
 */
package app.resources4;

/**
 * Abstract and made only of static members, so callers use it through the class name, as in
 * DrawableIds.add. The first field holds 2131231749 and the last static assignment holds
 * 2131236448. Both are below Integer.MAX_VALUE (2147483647), which a decimal int literal may not
 * exceed; the largest of them is still 16247199 short of that limit.
 */
public abstract class DrawableIds {
  /**
   * Fields initialized in their declaration, like this one, are compile-time constants. Another
   * class that reads abc_ab_share_pack_mtrl_alpha has 2131231749 copied into its own code when it
   * is compiled, so a new value here reaches that class only after it is recompiled as well. In
   * hexadecimal this value is 0x7f080405, the same notation used by the icon run further down.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131231749;
  public static final int abc_action_bar_item_background_material = 2131231750;
  public static final int abc_btn_borderless_material = 2131231751;
  public static final int abc_btn_check_material = 2131231752;
  /**
   * Values mostly climb by one per line, as here: abc_btn_check_material is 2131231752 and
   * abc_btn_check_material_anim is 2131231753. Nothing in this class computes one id from another,
   * though, so neighbouring values are only a reading aid.
   */
  public static final int abc_btn_check_material_anim = 2131231753;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131231754;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131231755;
  public static final int abc_btn_colored_material = 2131231756;
  public static final int abc_btn_default_mtrl_shape = 2131231757;
  public static final int abc_btn_radio_material = 2131231758;
  public static final int abc_btn_radio_material_anim = 2131231759;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231760;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231761;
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
  public static final int abc_list_selector_background_transition_holo_dark = 2131231791;
  public static final int abc_list_selector_background_transition_holo_light = 2131231792;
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
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231824;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131231825;
  public static final int abc_textfield_search_material = 2131231826;
  /**
   * abc_vector_test holds 2131231827 and above_shadow holds 2131231831, so the ids skip three
   * numbers at this point. The values are not a dense sequence and can't be used as array indexes
   * without a lookup.
   */
  public static final int abc_vector_test = 2131231827;
  public static final int above_shadow = 2131231831;
  /**
   * Declared without an initializer, so it is a blank final; the static initializer sets it to
   * 2131231832. That puts it between above_shadow (2131231831) and add (2131231835), although this
   * line does not show the value. Because it is not a compile-time constant, it cannot be a case
   * label in a switch or an annotation element value.
   */
  public static final int ac_tutorial;
  public static final int add = 2131231835;
  /**
   * Blank final that the static block sets to 2131231837, which falls between add (2131231835) and
   * add_device_notification (2131231838). Giving it an initializer here as well would not compile,
   * because a final field may be assigned only once.
   */
  public static final int add_device_divider;
  public static final int add_device_notification = 2131231838;
  public static final int add_normal = 2131231840;
  public static final int add_preconfig = 2131231841;
  public static final int add_tapped = 2131231843;
  public static final int add_unavailable = 2131231844;
  public static final int alarm = 2131231845;
  public static final int alarm_hub = 2131231846;
  public static final int alarm_hub_select = 2131231847;
  public static final int alarm_on = 2131231848;
  public static final int alexa_icon = 2131231849;
  public static final int alexa_nav_icon = 2131231850;
  /**
   * all_off_scene and all_on_scene receive 2131231851 and 2131231852 in the static block, right
   * after alexa_nav_icon (2131231850). The two app_icon_rounded_corner blank finals below get
   * 2131231854 and 2131231855, just under the 2131231856 written inline for
   * app_icon_rounded_corner_with_gradual_change.
   */
  public static final int all_off_scene;
  public static final int all_on_scene;
  public static final int app_icon_rounded_corner_background;
  public static final int app_icon_rounded_corner_white_background;
  public static final int app_icon_rounded_corner_with_gradual_change = 2131231856;
  public static final int app_on_icon = 2131231857;
  public static final int app_widget_all_scenes_preview = 2131231858;
  public static final int app_widget_camera_preview_image = 2131231859;
  public static final int app_widget_configure_empty_device_illustration = 2131231860;
  public static final int app_widget_on_off_preview_image = 2131231862;
  public static final int app_widget_sign_in_required_artwork = 2131231863;
  /**
   * Set to 2131231864 in the static block, between app_widget_sign_in_required_artwork
   * (2131231863) and arrow_cloud_terrace_blue (2131231865).
   */
  public static final int arriving_scene;
  public static final int arrow_cloud_terrace_blue = 2131231865;
  public static final int arrow_more = 2131231866;
  public static final int arrow_more_white = 2131231868;
  public static final int arrow_right_jump = 2131231869;
  public static final int arrow_schedule = 2131231870;
  public static final int arrow_to = 2131231871;
  public static final int auto_off_countdown_bg = 2131231872;
  public static final int auto_off_device = 2131231873;
  public static final int auto_white_bulb = 2131231874;
  /**
   * The only blank final among the auto_white fields. The static block gives it 2131231875,
   * between auto_white_bulb (2131231874) and auto_white_picker (2131231876). To change its value,
   * edit its assignment line in the static block, not this declaration.
   */
  public static final int auto_white_device_detail;
  public static final int auto_white_picker = 2131231876;
  public static final int automation_new_task_week_selector = 2131231877;
  public static final int automation_new_task_week_selector2 = 2131231878;
  public static final int automation_new_task_week_selector_kasa = 2131231879;
  public static final int automation_new_task_week_textcolor_selector = 2131231880;
  public static final int automation_new_task_week_textcolor_selector2 = 2131231881;
  public static final int automation_week_selector = 2131231882;
  public static final int automation_week_selector_kasa = 2131231883;
  public static final int automation_week_textcolor_selector = 2131231884;
  /**
   * The twelve avd_ fields run from 2131231885 to 2131231896 with no gap, one number per line in
   * declaration order. For example, avd_button_bgd_siren_primed on the fifth line is 2131231885 +
   * 4 = 2131231889.
   */
  public static final int avd_button_bgd_device_power_off = 2131231885;
  public static final int avd_button_bgd_device_power_off_pressed = 2131231886;
  public static final int avd_button_bgd_device_power_on = 2131231887;
  public static final int avd_button_bgd_device_power_on_pressed = 2131231888;
  public static final int avd_button_bgd_siren_primed = 2131231889;
  public static final int avd_button_mid_device_power = 2131231890;
  public static final int avd_button_mid_device_power_pressed = 2131231891;
  public static final int avd_button_mid_siren_primed = 2131231892;
  public static final int avd_button_pulse_siren_on = 2131231893;
  public static final int avd_button_siren_primed = 2131231894;
  public static final int avd_hide_password = 2131231895;
  public static final int avd_show_password = 2131231896;
  /**
   * Blank final set to 2131231897, right after avd_show_password (2131231896). back_button on the
   * next line jumps to 2131231900.
   */
  public static final int baby_scene;
  public static final int back_button = 2131231900;
  public static final int back_ground_header = 2131231901;
  public static final int back_white = 2131231902;
  /**
   * Blank and initialized fields interleave without a gap from here to barked. The static block
   * supplies 2131231903 and 2131231904, background_cvr_event_item fills 2131231905 inline,
   * background_transparent takes 2131231906, the inline 2131231907 follows, then 2131231908 to
   * 2131231913 go to the two date picker fields and the four badges. barked continues at
   * 2131231914.
   */
  public static final int background_camera_detail_activity_load_image_failed;
  public static final int background_checkbox;
  public static final int background_cvr_event_item = 2131231905;
  public static final int background_transparent;
  public static final int background_unselected_date_picker_today = 2131231907;
  public static final int background_video_summary_date_picker_black;
  public static final int background_video_summary_date_picker_teal;
  public static final int badge_active_2g;
  public static final int badge_active_5g;
  public static final int badge_inactive_2g;
  public static final int badge_inactive_5g;
  public static final int barked = 2131231914;
  public static final int barked_select = 2131231915;
  public static final int baseui_ic_kasa_favorite = 2131231917;
  public static final int baseui_ic_kasa_home_arrow = 2131231918;
  public static final int baseui_ic_kasa_relocate = 2131231919;
  public static final int baseui_ic_kasa_unfavorite = 2131231920;
  /**
   * bathroom_scene, bbq_scene and bedroom_scene get 2131231921, 2131231924 and 2131231925 in the
   * static block. below_shadow follows directly at 2131231926.
   */
  public static final int bathroom_scene;
  public static final int bbq_scene;
  public static final int bedroom_scene;
  public static final int below_shadow = 2131231926;
  /**
   * best_quality_preview (2131231927) and better_quality_preview (2131231930) come from the static
   * block. They bracket the two beta_tag_background values, 2131231928 and 2131231929, which are
   * written inline.
   */
  public static final int best_quality_preview;
  public static final int beta_tag_background = 2131231928;
  public static final int beta_tag_background_purple = 2131231929;
  public static final int better_quality_preview;
  public static final int bg_activity_zone_conner = 2131231931;
  public static final int bg_blue_with_stroke_blue = 2131231939;
  public static final int bg_bottom_sheet_top_round = 2131231940;
  public static final int bg_camera_add_device_btn = 2131231942;
  public static final int bg_camera_full_screen_control_bar_bottom = 2131231943;
  public static final int bg_camera_full_screen_control_bar_bottom_selected = 2131231944;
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
  /**
   * Static block value 2131231970, between bg_detail_switch_track_on (2131231969) and
   * bg_dialog_edit_color_bulb_preset_toolbar (2131231971).
   */
  public static final int bg_detection_unselected;
  public static final int bg_dialog_edit_color_bulb_preset_toolbar = 2131231971;
  public static final int bg_energy_monitor_tabitem = 2131231974;
  public static final int bg_energy_monitor_tablayout = 2131231975;
  public static final int bg_energy_monitor_view_tabitem = 2131231976;
  public static final int bg_fan_mode = 2131231977;
  public static final int bg_fan_mode_selected = 2131231978;
  public static final int bg_fan_mode_unselected = 2131231979;
  public static final int bg_home_device_switch_track = 2131231981;
  public static final int bg_home_device_thumb = 2131231982;
  public static final int bg_home_switch_thumb_off = 2131231983;
  public static final int bg_home_switch_thumb_on = 2131231984;
  public static final int bg_home_switch_track_off = 2131231985;
  public static final int bg_home_switch_track_on = 2131231986;
  public static final int bg_info_block_green = 2131231987;
  public static final int bg_item_light_auto = 2131231988;
  public static final int bg_item_light_auto_selected = 2131231989;
  public static final int bg_item_round_corner_blue_selected = 2131231992;
  public static final int bg_item_round_corner_gray = 2131231993;
  public static final int bg_kasa_camera_preview_info_bar = 2131231995;
  public static final int bg_kasa_gray_round_corner_8 = 2131231996;
  public static final int bg_kasa_green_round_corner_20 = 2131231997;
  public static final int bg_kasa_white_round_corner_10 = 2131232001;
  public static final int bg_light_effect_mode_turn_off = 2131232002;
  /**
   * These four blank finals receive 2131232013, 2131232015, 2131232019 and 2131232020. They fall
   * between bg_light_effect_mode_turn_off (2131232002) and bg_radio_button_divider (2131232021).
   */
  public static final int bg_motion_detection_selected;
  public static final int bg_person_detection_selected;
  public static final int bg_quick_response_text_normal;
  public static final int bg_quick_response_text_playing;
  /**
   * The nine bg_radio_button fields run from 2131232021 to 2131232029 in declaration order.
   * bg_red_point follows at 2131232030.
   */
  public static final int bg_radio_button_divider = 2131232021;
  public static final int bg_radio_button_divider_2 = 2131232022;
  public static final int bg_radio_button_divider_bottom_corner = 2131232023;
  public static final int bg_radio_button_divider_bottom_corner_no_divider = 2131232024;
  public static final int bg_radio_button_divider_top_bottom_corner = 2131232025;
  public static final int bg_radio_button_divider_top_bottom_corner_no_divider = 2131232026;
  public static final int bg_radio_button_divider_top_corner = 2131232027;
  public static final int bg_radio_button_divider_top_corner_no_divider = 2131232028;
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
  public static final int bg_title_select = 2131232109;
  public static final int bg_title_select_dark_mode = 2131232110;
  public static final int bg_title_view_button_selected = 2131232111;
  public static final int bg_title_view_button_selector = 2131232112;
  public static final int bg_top_round_20 = 2131232113;
  public static final int bg_top_round_corner = 2131232114;
  public static final int bg_top_round_corner_16 = 2131232115;
  public static final int bg_top_round_corner_20 = 2131232116;
  public static final int bg_top_round_corner_gray = 2131232117;
  public static final int bg_white_with_ripple = 2131232126;
  public static final int bg_white_with_stroke_blue = 2131232127;
  public static final int bg_white_with_stroke_gray = 2131232128;
  public static final int bg_white_with_stroke_small_selector = 2131232129;
  public static final int bg_white_with_stroke_small_selector_kasa_style = 2131232130;
  public static final int bg_white_with_stroke_yellow = 2131232131;
  public static final int bg_white_with_top_divider_line = 2131232132;
  public static final int bgd_cvr_timestamp = 2131232133;
  /**
   * Static block value 2131232134, between bgd_cvr_timestamp (2131232133) and bgd_record_timestamp
   * (2131232135).
   */
  public static final int bgd_player_media_not_ready;
  public static final int bgd_record_timestamp = 2131232135;
  public static final int bin = 2131232136;
  public static final int blue_checkmark = 2131232137;
  public static final int blue_outline_1 = 2131232138;
  public static final int blue_outline_2 = 2131232139;
  public static final int blue_outline_3 = 2131232140;
  public static final int blue_outline_thin_1 = 2131232141;
  public static final int blue_outline_thin_2 = 2131232142;
  public static final int blue_outline_thin_3 = 2131232143;
  public static final int blue_outline_thin_4 = 2131232144;
  public static final int blue_outline_thin_5 = 2131232145;
  public static final int blue_radio_button_selector = 2131232146;
  public static final int blue_rectangle_layout = 2131232147;
  public static final int bottom_round_blur_bg = 2131232152;
  public static final int bottom_sheet_item_selector = 2131232153;
  public static final int bottom_sheet_top_drag_view = 2131232154;
  public static final int brightness_picker = 2131232155;
  /**
   * The two circular picker fields get 2131232156 and 2131232157, right after brightness_picker
   * (2131232155). bs_list_selector then jumps to 2131232160.
   */
  public static final int brightness_picker_circular;
  public static final int brightness_picker_circular_transparent;
  public static final int bs_list_selector = 2131232160;
  /**
   * The numeric suffix climbs with the value: state_1 is 2131232163 and state_5 is 2131232167. The
   * negative variants below repeat the pattern from 2131232178 to 2131232182.
   */
  public static final int btn_animation_pressed_state_1 = 2131232163;
  public static final int btn_animation_pressed_state_2 = 2131232164;
  public static final int btn_animation_pressed_state_3 = 2131232165;
  public static final int btn_animation_pressed_state_4 = 2131232166;
  public static final int btn_animation_pressed_state_5 = 2131232167;
  public static final int btn_bulb_schedule_circadian = 2131232168;
  public static final int btn_bulb_schedule_last_on = 2131232169;
  public static final int btn_bulb_schedule_off = 2131232170;
  public static final int btn_checkbox_checked_mtrl = 2131232171;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232172;
  public static final int btn_checkbox_unchecked_mtrl = 2131232173;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232174;
  public static final int btn_lollipop_blue_shape = 2131232177;
  public static final int btn_negative_animation_pressed_state_1 = 2131232178;
  public static final int btn_negative_animation_pressed_state_2 = 2131232179;
  public static final int btn_negative_animation_pressed_state_3 = 2131232180;
  public static final int btn_negative_animation_pressed_state_4 = 2131232181;
  public static final int btn_negative_animation_pressed_state_5 = 2131232182;
  /**
   * The pressed and unpressed blank finals take 2131232183 and 2131232184, just before
   * btn_negative_with_border_unpressed_state (2131232185). The btn_with_border pair further down
   * follows the same pattern with 2131232192, 2131232193 and 2131232194.
   */
  public static final int btn_negative_with_border_animation_pressed;
  public static final int btn_negative_with_border_animation_unpressed;
  public static final int btn_negative_with_border_unpressed_state = 2131232185;
  public static final int btn_radio_off_mtrl = 2131232186;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131232187;
  public static final int btn_radio_on_mtrl = 2131232188;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131232189;
  public static final int btn_schedule_custom = 2131232191;
  public static final int btn_with_border_animation_pressed;
  public static final int btn_with_border_animation_unpressed;
  public static final int btn_with_border_unpressed_state = 2131232194;
  public static final int bubble = 2131232195;
  public static final int bubble_right = 2131232196;
  public static final int bulb_off = 2131232200;
  public static final int bulb_on = 2131232201;
  public static final int bule_dotted_line_2 = 2131232204;
  public static final int bullet_point_circle = 2131232205;
  public static final int bullet_point_circle_blue = 2131232206;
  public static final int bullet_point_dot = 2131232207;
  /**
   * Static block value 2131232208, between bullet_point_dot (2131232207) and
   * button_bgd_transparent (2131232209).
   */
  public static final int button_auto_white;
  public static final int button_bgd_transparent = 2131232209;
  public static final int button_blue_background = 2131232210;
  public static final int button_blue_background_normal = 2131232211;
  public static final int button_blue_background_pressed = 2131232212;
  public static final int button_blue_rounded_corner = 2131232213;
  public static final int button_bright_bule = 2131232214;
  public static final int button_config = 2131232215;
  public static final int button_config_normal = 2131232216;
  public static final int button_config_pressed = 2131232217;
  public static final int button_cvr_pause_resume = 2131232218;
  public static final int button_dark_blue = 2131232219;
  public static final int button_dark_blue_normal = 2131232220;
  public static final int button_dark_blue_pressed = 2131232221;
  public static final int button_grey_bg_top_bottom_conner_pressed = 2131232222;
  public static final int button_grey_selection_bg_top_bottom_conner = 2131232223;
  public static final int button_greyish_brown_disabled = 2131232224;
  public static final int button_lt_blue_background = 2131232227;
  /**
   * The disabled and normal blank finals receive 2131232228 and 2131232229. They sit between
   * button_lt_blue_background (2131232227) and button_lt_blue_background_pressed (2131232230).
   */
  public static final int button_lt_blue_background_disabled;
  public static final int button_lt_blue_background_normal;
  public static final int button_lt_blue_background_pressed = 2131232230;
  public static final int button_lt_blue_border = 2131232231;
  public static final int button_muted_blue_rounded_corner = 2131232232;
  public static final int button_nav_drawer_grey = 2131232233;
  public static final int button_s200b_animate = 2131232234;
  public static final int button_text_color = 2131232239;
  public static final int button_transparent = 2131232240;
  public static final int button_transparent_normal = 2131232241;
  public static final int button_white_bg_bottom_conner_normal = 2131232242;
  public static final int button_white_bg_bottom_conner_pressed = 2131232243;
  public static final int button_white_bg_bottom_conner_pressed_ripple = 2131232244;
  public static final int button_white_bg_top_bottom_conner_normal = 2131232245;
  public static final int button_white_bg_top_bottom_conner_pressed = 2131232246;
  public static final int button_white_bg_top_bottom_conner_pressed_ripple = 2131232247;
  public static final int button_white_bg_top_conner_normal = 2131232248;
  public static final int button_white_bg_top_conner_pressed = 2131232249;
  public static final int button_white_bg_top_conner_pressed_ripple = 2131232250;
  public static final int button_white_bgd = 2131232251;

	/**
	 * button_white_bgd_normal through button_white_blue_border_pressed run from 2131232252 to
	 * 2131232258, continuing directly from button_white_bgd (2131232251).
	 */
	public static final int button_white_bgd_normal = 2131232252;
	public static final int button_white_bgd_pressed = 2131232253;
	public static final int button_white_bgd_pressed_ripple = 2131232254;
	public static final int button_white_bgd_selected = 2131232255;
	public static final int button_white_blue_border = 2131232256;
	public static final int button_white_blue_border_normal = 2131232257;
	public static final int button_white_blue_border_pressed = 2131232258;
	/**
	 * The blank finals in this group take 2131232259, 2131232261, 2131232263 and 2131232265. The
	 * _ripple literals hold the odd numbers between them, so each blank final is one below the
	 * _ripple field declared just after it.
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
	 * Declared ahead of c100_animate (2131232267) but given 2131232306, 2131232305 and 2131232307
	 * in the static block, which assigns clip_expired before clip_ready. These values fall between
	 * call (2131232304) and camera_bar_sound (2131232308), so where a field is declared says
	 * nothing about its value.
	 */
	public static final int camera_activity_clip_ready;
	public static final int camera_activity_clip_expired;
	public static final int camera_activity_upload_failed;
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
	 * The eight calibrate_brightness fields run from 2131232296 to 2131232303. The
	 * test_calibrate_brightness fields near the end use the same suffix order, from 2131236108 to
	 * 2131236115.
	 */
	public static final int calibrate_brightness_decrease_dark = 2131232296;
	public static final int calibrate_brightness_decrease_dark_clip = 2131232297;
	public static final int calibrate_brightness_decrease_light = 2131232298;
	public static final int calibrate_brightness_decrease_light_clip = 2131232299;
	public static final int calibrate_brightness_increase_dark = 2131232300;
	public static final int calibrate_brightness_increase_dark_clip = 2131232301;
	public static final int calibrate_brightness_increase_light = 2131232302;
	public static final int calibrate_brightness_increase_light_clip = 2131232303;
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
	/**
	 * Static block value 2131232335, between camera_mode_activate_success (2131232333) and
	 * camera_reconnect (2131232336).
	 */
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
	/**
	 * The twelve cb_ fields run from 2131232352 to 2131232363 with no gap. cb_md starts at
	 * 2131232357, five above cb_24h, because the cb_24h group has four members and cb_led_schedule
	 * takes 2131232356.
	 */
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
	public static final int check_camera_status_c100 = 2131232380;
	public static final int check_camera_status_c310 = 2131232382;
	public static final int check_hub_status_h100 = 2131232386;
	public static final int check_router_5_g = 2131232390;
	public static final int check_status_sensor_t100 = 2131232416;
	public static final int check_status_switch_ks205 = 2131232434;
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
	/**
	 * Static block value 2131232479, between checkmark_blue (2131232478) and circadian_graphic
	 * (2131232480).
	 */
	public static final int circadian_current_status;
	public static final int circadian_graphic = 2131232480;
	public static final int circadian_graphic_off = 2131232481;
	public static final int circadian_selected_lg = 2131232482;
	public static final int circadian_selected_schedule = 2131232483;
	public static final int circadian_unselected = 2131232484;
	public static final int circadian_unselected_lg = 2131232485;
	public static final int circadian_unselected_schedule = 2131232486;
	/**
	 * The circle blank finals get 2131232488 (circle_alert), 2131232498 (circle_failure),
	 * 2131232500 and 2131232501 (the two indicators) and 2131232506 (circle_success). Each lands
	 * next to the inline circle_ values around it.
	 */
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
	/**
	 * Static block value 2131232511, one below circular_picker_cursor_30 (2131232512) on the next
	 * line.
	 */
	public static final int circular_picker_cursor;
	public static final int circular_picker_cursor_30 = 2131232512;
	public static final int clear_all = 2131232514;
	public static final int clear_copy = 2131232515;
	public static final int clickable_item_background = 2131232516;
	/**
	 * Static block value 2131232525, one below close_presets (2131232526).
	 */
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
	/**
	 * The three scene fields get 2131232539, 2131232540 and 2131232541. They sit between
	 * cloud_video_play_back_gradient_up (2131232538) and color_cursor (2131232542).
	 */
	public static final int cocktail_party_scene;
	public static final int coffee_tea_scene;
	public static final int cold_scene;
	public static final int color_cursor = 2131232542;
	public static final int color_grid = 2131232543;
	public static final int color_grid_tapped = 2131232544;
	public static final int color_indiator_sm = 2131232545;
	public static final int color_picker = 2131232546;
	/**
	 * Static block value 2131232547, between color_picker (2131232546) and color_spectrum
	 * (2131232548).
	 */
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
	/**
	 * The ten common_compat thumb and track fields run from 2131232592 to 2131232601. The
	 * tapo_switch thumb and track fields later use the same suffix order from 2131236095 to
	 * 2131236104, so entries in matching positions differ by 3503.
	 */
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
	 * The eighteen common_google_signin_btn fields run without a gap from 2131232608 to
	 * 2131232625, icon variants first and text variants second.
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
	 * The complete_qs fields come in triples for ks205, ks225 and ks240: done takes 2131232660 to
	 * 2131232662, fail 2131232665 to 2131232667 and update 2131232670 to 2131232672. The numbers
	 * between the triples have no field in this run.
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
	public static final int complete_update_e100 = 2131232689;
	public static final int complete_update_fail_e100 = 2131232694;
	public static final int complete_update_s200b = 2131232703;
	public static final int complete_update_s210 = 2131232705;
	public static final int complete_update_s220 = 2131232706;
	public static final int complete_update_t100 = 2131232707;
	public static final int complete_update_t110 = 2131232709;
	/**
	 * The five contact_sensor blank finals take 2131232729 to 2131232733 in declaration order.
	 * control continues inline at 2131232734.
	 */
	public static final int contact_sensor_pairing_instructions;
	public static final int contact_sensor_placement;
	public static final int contact_sensor_reset_instructions;
	public static final int contact_sensor_status_close;
	public static final int contact_sensor_status_open;
	public static final int control = 2131232734;
	/**
	 * cooking_scene is 2131232735. The cs100 blank finals two lines down take 2131232737 to
	 * 2131232739, around country_rationale_image (2131232736) and before cursor_grey (2131232740).
	 */
	public static final int cooking_scene;
	public static final int country_rationale_image = 2131232736;
	public static final int cs100_animated_drawable;
	public static final int cs100_physical_installation_guide_1;
	public static final int cs100_physical_installation_guide_2;
	public static final int cursor_grey = 2131232740;
	/**
	 * Static block value 2131232741, right after cursor_grey (2131232740).
	 */
	public static final int custom_unselected_schedule;
	/**
	 * The four dash_wifi_signal fields hold 2131232748 to 2131232751. The wifi_signal fields near
	 * the end use the same suffix order from 2131236404 to 2131236407.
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
	/**
	 * Static block value 2131232760, between default_ptr_rotate (2131232759) and delete_disable
	 * (2131232761).
	 */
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
	/**
	 * The six detection_list blank finals run from 2131232776 to 2131232781 in declaration order.
	 * detection_rect_close follows inline at 2131232782.
	 */
	public static final int detection_list_baby_cry;
	public static final int detection_list_motion_detection;
	public static final int detection_list_motion_detection_selected;
	public static final int detection_list_person_detection;
	public static final int detection_list_person_detection_selected;
	public static final int detection_list_sound_detection;
	public static final int detection_rect_close = 2131232782;
	public static final int detection_rect_open = 2131232783;
	public static final int device_found_image = 2131232785;
	public static final int device_list_divider_grey_left_margin_item = 2131232786;
	public static final int device_list_divider_grey_margin_20 = 2131232787;
	public static final int device_on_check_jp_selector = 2131232788;
	public static final int device_on_check_selector = 2131232789;
	/**
	 * Static block value 2131232790, one below device_re_unreachable (2131232791).
	 */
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
	/**
	 * Static block value 2131232814, one below disconnected_icn (2131232815).
	 */
	public static final int dinner_scene;
	public static final int disconnected_icn = 2131232815;
	public static final int divider_48dp = 2131232816;
	public static final int divider_grey = 2131232817;
	public static final int divider_grey_left_margin_16 = 2131232818;
	public static final int divider_grey_left_margin_57 = 2131232819;
	public static final int divider_light_grey_5 = 2131232820;
	public static final int divider_lt_grey = 2131232821;
	/**
	 * divider_transparent_16 is 2131232822 and door_lock_paring is 2131232825. Both are set in the
	 * static block, between divider_lt_grey (2131232821) and dot (2131232828).
	 */
	public static final int divider_transparent_16;
	public static final int door_lock_paring;
	public static final int dot = 2131232828;
	public static final int dotted_divider = 2131232831;
	public static final int drawable_event_triger_indicator = 2131232833;
	public static final int drop_down_arrow = 2131232835;
	/**
	 * Static block value 2131232836, between drop_down_arrow (2131232835) and echo_illustration
	 * (2131232837).
	 */
	public static final int eating_scene;
	public static final int echo_illustration = 2131232837;
	public static final int edit_gray_preset = 2131232838;
	public static final int edit_text_bgd = 2131232840;
	public static final int edit_text_cursor = 2131232841;
	public static final int edittext_background = 2131232843;
	/**
	 * These four blank finals take 2131232844 to 2131232847, continuing from edittext_background
	 * (2131232843). enable_selector then jumps to 2131232870.
	 */
	public static final int edittext_background_red;
	public static final int edittext_background_white;
	public static final int edittext_white_rect_background;
	public static final int edittext_white_rect_background_error;
	public static final int enable_selector = 2131232870;
	public static final int error = 2131232871;
	public static final int error_bar_close = 2131232872;
	/**
	 * error_message_background and evening_scene get 2131232873 and 2131232874. That connects
	 * error_bar_close (2131232872) to exo_controls_fastforward (2131232875).
	 */
	public static final int error_message_background;
	public static final int evening_scene;
	/**
	 * The exo_ fields form one unbroken run from 2131232875 here to exo_styled_controls_vr
	 * (2131232953). The repeat blank finals fill 2131232882 to 2131232884, between
	 * exo_controls_previous (2131232881) and exo_controls_rewind (2131232885).
	 */
	public static final int exo_controls_fastforward = 2131232875;
	public static final int exo_controls_fullscreen_enter = 2131232876;
	public static final int exo_controls_fullscreen_exit = 2131232877;
	public static final int exo_controls_next = 2131232878;
	public static final int exo_controls_pause = 2131232879;
	public static final int exo_controls_play = 2131232880;
	public static final int exo_controls_previous = 2131232881;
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

/**
 * Drawable resource id constants.
 */
    public static final int expand_24 = 2131232954;

    /**
     * expand_24, just above, holds 2131232954 but is declared before this field, which holds
     * 2131232933. The exo_styled_controls run continues upward from here to 2131232953, and only
     * then do expand_24 (2131232954) and expandable_icon_selector (2131232955) follow in value.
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

    /**
     * Static block value 2131232955, right after expand_24. The two animated_drawable blank finals
     * below take 2131232956 and 2131232957.
     */
    public static final int expandable_icon_selector;

    public static final int extender_smart_plug_animated_drawable_1;

    public static final int extender_smart_plug_animated_drawable_2;

    public static final int extender_smart_plug_check_light_off = 2131232958;

    public static final int extender_smart_plug_install_guide_img_1a = 2131232959;

    public static final int extender_smart_plug_install_guide_img_1b = 2131232960;

    public static final int extender_smart_plug_install_guide_img_1c = 2131232961;

    /**
     * Static block value 2131232962, between install_guide_img_1c (2131232961) and
     * install_guide_img_3 (2131232963).
     */
    public static final int extender_smart_plug_install_guide_img_2;

    public static final int extender_smart_plug_install_guide_img_3 = 2131232963;

    public static final int extender_smart_plug_install_guide_img_4 = 2131232964;

    public static final int extender_smart_plug_start_config_amber = 2131232965;

    public static final int eye = 2131232966;

    public static final int eye_dark = 2131232967;

    public static final int eye_dark_off = 2131232968;

    public static final int eye_dark_on = 2131232969;

    public static final int eye_selector = 2131232970;

    /**
     * Static block value 2131232974, between eye_selector (2131232970) and filled_star
     * (2131232975).
     */
    public static final int family_scene;

    public static final int filled_star = 2131232975;

    public static final int firmware_check_failed_img = 2131232976;

    public static final int firmware_check_img = 2131232977;

    public static final int firmware_checking_img = 2131232978;

    public static final int firmware_update_red_point = 2131232979;

    public static final int floating_filter_background = 2131232980;

    public static final int forgot_button_text_selector = 2131232981;

    public static final int forgot_password_edittext = 2131232982;

    /**
     * Static block value 2131232983, between forgot_password_edittext (2131232982) and
     * full_screen_control_arrow_left (2131232984).
     */
    public static final int full_color_auto_and_on;

    public static final int full_screen_control_arrow_left = 2131232984;

    public static final int full_screen_control_arrow_right = 2131232985;

    public static final int full_screen_control_close = 2131232986;

    public static final int full_screen_control_open = 2131232987;

    public static final int full_screen_microphone_off = 2131232988;

    public static final int full_screen_microphone_on = 2131232989;

    public static final int full_screen_speaker_off = 2131232990;

    public static final int full_screen_speaker_on = 2131232991;

    /**
     * The five blank finals from game_night_scene to good_quality_preview take 2131232992 to
     * 2131232996. The googleg and gradient_shadow values go on from there to 2131232999.
     */
    public static final int game_night_scene;

    public static final int garage_scene;

    public static final int good_morning_scene;

    public static final int good_night_scene;

    public static final int good_quality_preview;

    public static final int googleg_disabled_color_18 = 2131232997;

    public static final int googleg_standard_color_18 = 2131232998;

    public static final int gradient_shadow = 2131232999;

    /**
     * From here to gray_arrow_right (2131233065) every number has a field, but only the
     * initialized ones show their value. graphic_advanced_settings is 2131233000, graphic_arrow is
     * 2131233001 inline, and graphic_bulb is 2131233002 from the static block.
     */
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

    /**
     * The eight firmware blank finals take 2131233012 to 2131233019 in declaration order. So
     * graphic_firmware_updating_smart_extender, the eighth, is 2131233012 + 7 = 2131233019.
     */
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

    /**
     * The three ms100 blank finals get 2131233023 to 2131233025, right after
     * graphic_manual_connect_two (2131233022) and before graphic_ms_qig_1_1 (2131233026).
     */
    public static final int graphic_ms100_reset_instructions;

    public static final int graphic_ms_100;

    public static final int graphic_ms_100_disable;

    public static final int graphic_ms_qig_1_1 = 2131233026;

    public static final int graphic_ms_qig_1_2 = 2131233027;

    public static final int graphic_ms_qig_1_3 = 2131233028;

    /**
     * Static block value 2131233029, between graphic_ms_qig_1_3 (2131233028) and
     * graphic_ms_qig_3_1 (2131233030).
     */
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

    /**
     * The twelve graphic_select blank finals take 2131233040 to 2131233051 in declaration order.
     * The two graphic_setup_success fields continue with 2131233052 and 2131233053.
     */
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

    /**
     * graphic_sp_mini and graphic_sp_two_outlet get 2131233055 and 2131233056, between graphic_sp
     * (2131233054) and graphic_splash_screen (2131233057).
     */
    public static final int graphic_sp_mini;

    public static final int graphic_sp_two_outlet;

    public static final int graphic_splash_screen = 2131233057;

    public static final int graphic_start_config_lb_2 = 2131233058;

    public static final int graphic_turn_on_remote_control;

    public static final int graphic_verify_email;

    public static final int graphic_welcome_screen_logo = 2131233061;

    /**
     * The three graphics_ blank finals take 2131233062 to 2131233064. gray_arrow_right continues
     * inline at 2131233065.
     */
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

    public static final int guard_mode_alarm_volume_slider = 2131233075;

    public static final int guard_mode_away_selector = 2131233076;

    public static final int guard_mode_home_selector = 2131233077;

    public static final int guard_mode_sleep_selector = 2131233078;

    public static final int guide_dot = 2131233079;

    public static final int guide_dot_disable = 2131233080;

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

    /**
     * Static block value 2131233097, between horizontal_drop_shadow_top (2131233096) and
     * hub_ssid_connect (2131233102).
     */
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

    public static final int ic_account_linked = 2131233120;

    public static final int ic_account_unlinked = 2131233121;

    public static final int ic_activity_center_warning = 2131233122;

    /**
     * Static block value 2131233123, between ic_activity_center_warning (2131233122) and
     * ic_activity_zone_remove (2131233124).
     */
    public static final int ic_activity_normal;

    public static final int ic_activity_zone_remove = 2131233124;

    public static final int ic_add_black = 2131233126;

    /**
     * The two add_device_arrow blank finals get 2131233128 and 2131233129, between ic_add_black
     * (2131233126) and ic_add_dnd_schedule (2131233130).
     */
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

    /**
     * Static block value 2131233141, one below ic_arrow_back_black_24 (2131233142).
     */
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

    /**
     * Static block value 2131233155, between ic_audio_alert (2131233154) and ic_away (2131233156).
     */
    public static final int ic_auto_white_button;

    public static final int ic_away = 2131233156;

    public static final int ic_back_black = 2131233157;

    /**
     * ic_basement and ic_bathroom take 2131233158 and 2131233159, between ic_back_black
     * (2131233157) and ic_batter_16_50 (2131233160).
     */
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

    /**
     * The two bottom_of power strip blank finals get 2131233177 and 2131233178, between
     * ic_bottom_bar_edit_pressed (2131233176) and ic_bottom_sheet_cancel_icon (2131233179).
     */
    public static final int ic_bottom_of_mini_power_strip;

    public static final int ic_bottom_of_power_strip;

    public static final int ic_bottom_sheet_cancel_icon = 2131233179;

    public static final int ic_bottom_sheet_delete_icon = 2131233180;

    public static final int ic_bottom_sheet_troubleshoot_icon = 2131233181;

    /**
     * The quick response play and stop blank finals take 2131233182 and 2131233183, right after
     * ic_bottom_sheet_troubleshoot_icon (2131233181).
     */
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

    /**
     * ic_circle_bullet and ic_circle_edit receive 2131233213 and 2131233214 from the static block.
     */
    public static final int ic_circle_bullet;

    public static final int ic_circle_edit;

    public static final int ic_clear_all = 2131233216;

    public static final int ic_clear_black_24 = 2131233217;

    public static final int ic_clock_black_24dp = 2131233218;

    /**
     * ic_clock_pointer is 2131233219 and ic_close_cross is 2131233221. They interleave with
     * ic_close (2131233220) and ic_close_cross_white (2131233222).
     */
    public static final int ic_clock_pointer;

    public static final int ic_close = 2131233220;

    public static final int ic_close_cross;

    public static final int ic_close_cross_white = 2131233222;

    public static final int ic_copy = 2131233231;

    /**
     * Static block value 2131233232, between ic_copy (2131233231) and ic_crop_square_blue
     * (2131233233).
     */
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

    /**
     * ic_cvr_moon is 2131233242 and ic_cvr_sun is 2131233245. They bracket the pause and resume
     * buttons, 2131233243 and 2131233244.
     */
    public static final int ic_cvr_moon;

    public static final int ic_cvr_pause_button = 2131233243;

    public static final int ic_cvr_resume_button = 2131233244;

    public static final int ic_cvr_sun;

    /**
     * The three default plug picture blank finals take 2131233248 to 2131233250. ic_delete
     * continues at 2131233251.
     */
    public static final int ic_default_kp200_plug_picture;

    public static final int ic_default_plug_1_picture;

    public static final int ic_default_plug_2_picture;

    public static final int ic_delete = 2131233251;

    public static final int ic_delete_routine = 2131233253;

    /**
     * Static block value 2131233255, one below ic_device_auto_off_bg_small (2131233256).
     */
    public static final int ic_device_auto_off_bg;

    public static final int ic_device_auto_off_bg_small = 2131233256;

    public static final int ic_device_power_off_highcontrast = 2131233258;

    public static final int ic_device_power_off_small = 2131233259;

    public static final int ic_device_power_on_highcontrast = 2131233260;

    public static final int ic_device_power_on_small = 2131233261;

    public static final int ic_discover_kasa = 2131233262;

    /**
     * Static block value 2131233264, one below ic_drag_handle (2131233265).
     */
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

    public static final int ic_fan_level_2 = 2131233286;

    public static final int ic_fan_level_3 = 2131233287;

    public static final int ic_fan_level_4 = 2131233288;

    /**
     * The four fan_speed_status blank finals take 2131233289 to 2131233292, right after
     * ic_fan_level_4 (2131233288). The suffix digit and the value climb together.
     */
    public static final int ic_fan_speed_status_1;

    public static final int ic_fan_speed_status_2;

    public static final int ic_fan_speed_status_3;

    public static final int ic_fan_speed_status_4;

    public static final int ic_firmware_update = 2131233295;

    /**
     * ic_force_update_artwork is 2131233297. ic_fw_updating and ic_garage further down are
     * 2131233307 and 2131233308, right before ic_gear (2131233309).
     */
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

    /**
     * Static block value 2131233339, one below ic_groups_icon_disabled (2131233340).
     */
    public static final int ic_groups_icon;

    public static final int ic_groups_icon_disabled = 2131233340;

    public static final int ic_groups_icon_enabled = 2131233341;

    /**
     * ic_hallaway is 2131233342, one below ic_home (2131233343). ic_home_office further down is
     * 2131233355.
     */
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

    /**
     * Each joystick direction uses four consecutive numbers: the blank base field, the inline
     * disabled and enabled fields, then the blank high contrast field. Down takes 2131233368 to
     * 2131233371, left 2131233372 to 2131233375, right 2131233376 to 2131233379 and up 2131233380
     * to 2131233383.
     */
    public static final int ic_joystick_down_arrow;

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

    /**
     * The three battery blank finals take 2131233386 to 2131233388. ic_kasa_bulb and
     * ic_kasa_camera go on with 2131233389 and 2131233390, ahead of ic_kasa_camera_48
     * (2131233391).
     */
    public static final int ic_kasa_battery_charge_disabled;

    public static final int ic_kasa_battery_charging;

    public static final int ic_kasa_battery_full_charging;

    public static final int ic_kasa_bulb;

    public static final int ic_kasa_camera;

    public static final int ic_kasa_camera_48 = 2131233391;

    public static final int ic_kasa_camera_category = 2131233392;

    public static final int ic_kasa_care = 2131233393;

    /**
     * This field and ic_kasa_cs_100 and ic_kasa_doorbell below take 2131233394 to 2131233396. The
     * ep40 pair after the doorbell fields gets 2131233399 and 2131233400.
     */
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

    /**
     * ic_kasa_hs_100 and ic_kasa_hs_105 get 2131233406 and 2131233407. ic_kasa_hs_107,
     * ic_kasa_hs_210 and ic_kasa_hs_300 then fill 2131233411, 2131233413 and 2131233415, between
     * the inline hs_ values.
     */
    public static final int ic_kasa_hs_100;

    public static final int ic_kasa_hs_105;

    public static final int ic_kasa_hs_105_aus = 2131233408;

    public static final int ic_kasa_hs_105_eu = 2131233409;

    public static final int ic_kasa_hs_105_uk = 2131233410;

    public static final int ic_kasa_hs_107;

    public static final int ic_kasa_hs_200 = 2131233412;

    public static final int ic_kasa_hs_210;

    public static final int ic_kasa_hs_220 = 2131233414;

    public static final int ic_kasa_hs_300;

    /**
     * ic_kasa_hub through ic_kasa_ke110 take 2131233416 to 2131233426 in declaration order.
     * ic_kasa_kh100 then jumps to 2131233459, so there is no contiguous range to extend across
     * this point.
     */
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

    /**
     * From ic_kasa_kh100 (2131233459) to ic_kasa_ks230 (2131233468), ic_kasa_kp_400 (2131233464)
     * is the only value written here; all the others come from the static block.
     */
    public static final int ic_kasa_kl_100;

    public static final int ic_kasa_kl_200;

    public static final int ic_kasa_kl_50;

    public static final int ic_kasa_kp_200;

    public static final int ic_kasa_kp_400 = 2131233464;

    public static final int ic_kasa_kp_405;

    public static final int ic_kasa_ks200;

    public static final int ic_kasa_ks220;

    public static final int ic_kasa_ks230;

    public static final int ic_kasa_lab_func = 2131233469;

    /**
     * Static block value 2131233470, one below ic_kasa_light_strips_category (2131233471).
     * ic_kasa_ms_100 further down is 2131233472.
     */
    public static final int ic_kasa_light_strips;

    public static final int ic_kasa_light_strips_category = 2131233471;

    public static final int ic_kasa_ms_100;

    public static final int ic_kasa_notification = 2131233473;

    public static final int ic_kasa_ob_opt_find_bluetooth = 2131233474;

    public static final int ic_kasa_ob_opt_find_bluetooth_transparent = 2131233475;

    public static final int ic_kasa_outdoor_camera_48 = 2131233476;

    public static final int ic_kasa_outdoor_camera_category = 2131233477;

/**
 * Drawable resource ID constants.
 */
    public static final int ic_kasa_outdoor_camera_kc420ws_48 = 2131233478;
    public static final int ic_kasa_outdoor_camera_kc420ws_category = 2131233479;
    /**
     * Static block value 2131233480, one below ic_kasa_plug_aus (2131233481).
     */
    public static final int ic_kasa_plug;
    public static final int ic_kasa_plug_aus = 2131233481;
    public static final int ic_kasa_plug_uk = 2131233482;
    public static final int ic_kasa_preview_bg = 2131233483;
    public static final int ic_kasa_promo_badge = 2131233485;
    /**
     * Static block value 2131233486, between ic_kasa_promo_badge (2131233485) and ic_kasa_rate
     * (2131233487).
     */
    public static final int ic_kasa_range_extender;
    public static final int ic_kasa_rate = 2131233487;
    public static final int ic_kasa_rate_op = 2131233488;
    public static final int ic_kasa_rate_sad = 2131233489;
    /**
     * The re_270_k and re_350_k blank finals are 2131233490 and 2131233491. ic_kasa_sensor is
     * 2131233535, one below ic_kasa_settings (2131233536).
     */
    public static final int ic_kasa_re_270_k;
    public static final int ic_kasa_re_350_k;
    public static final int ic_kasa_sensor;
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
    /**
     * Static block value 2131233627, between the kp303_uk power strip (2131233626) and
     * ic_kasa_smart_switch_48 (2131233628).
     */
    public static final int ic_kasa_smart_router;
    public static final int ic_kasa_smart_switch_48 = 2131233628;
    public static final int ic_kasa_smart_switch_hs200 = 2131233629;
    public static final int ic_kasa_spot_camera_48 = 2131233632;
    public static final int ic_kasa_spot_camera_category = 2131233633;
    public static final int ic_kasa_spot_pan_tilt_camera_48 = 2131233634;
    public static final int ic_kasa_spot_pan_tilt_camera_category = 2131233635;
    public static final int ic_kasa_spot_wire_free_camera_48 = 2131233636;
    public static final int ic_kasa_spot_wire_free_camera_category = 2131233637;
    /**
     * ic_kasa_switch is 2131233638, one below ic_kasa_switch_no_background. ic_kasa_thermostat is
     * 2131233656, below ic_kasa_widget (2131233658).
     */
    public static final int ic_kasa_switch;
    public static final int ic_kasa_switch_no_background = 2131233639;
    public static final int ic_kasa_thermostat;
    public static final int ic_kasa_widget = 2131233658;
    public static final int ic_kasa_wire_free_camera_48 = 2131233659;
    public static final int ic_kasa_wire_free_camera_category = 2131233660;
    public static final int ic_keyboard_black_24dp = 2131233661;
    public static final int ic_kh_310_off = 2131233662;
    public static final int ic_kh_310_on = 2131233663;
    /**
     * ic_kitchen is 2131233664 and ic_ks200 is 2131233677. The blank ic_ks205, ic_ks225 and
     * ic_ks240 fields take 2131233679, 2131233684 and 2131233688, each just below its own _off
     * value.
     */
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
    /**
     * ic_light_presets and ic_light_smart get 2131233701 and 2131233702, right after ic_light_fx
     * (2131233700).
     */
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
    /**
     * The ten low_battery blank finals run from 2131233718 to 2131233727, each plain field
     * directly followed by its high_contrast twin. So ic_low_battery_4_2 is 2131233722 and its
     * high contrast twin is 2131233723.
     */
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
    /**
     * Static block value 2131233755, between ic_mode_back (2131233751) and ic_more_options
     * (2131233758).
     */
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
    /**
     * Static block value 2131233782, one below ic_nvi_yellow_bulb (2131233783).
     */
    public static final int ic_nvi_next;
    public static final int ic_nvi_yellow_bulb = 2131233783;
    public static final int ic_open_window = 2131233785;
    /**
     * ic_others, ic_overheat_warning and ic_overview_place_holder take 2131233789 to 2131233791.
     * The six patrol blank finals take 2131233808 to 2131233813 in declaration order.
     */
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
    /**
     * The power small pair and the two power_save_mode artworks take 2131233844 to 2131233847.
     * ic_pp_tou_update continues at 2131233848.
     */
    public static final int ic_power_off_small;
    public static final int ic_power_on_small;
    public static final int ic_power_save_mode_artwork_kc300;
    public static final int ic_power_save_mode_artwork_kc310;
    public static final int ic_pp_tou_update = 2131233848;
    public static final int ic_preset_add = 2131233849;
    /**
     * Static block value 2131233850, between ic_preset_add (2131233849) and ic_preset_remove
     * (2131233851).
     */
    public static final int ic_preset_edit_button;
    public static final int ic_preset_remove = 2131233851;
    public static final int ic_quick_response = 2131233854;
    public static final int ic_quick_response_bg = 2131233855;
    /**
     * ic_quick_response_complete is 2131233856, between ic_quick_response_bg (2131233855) and
     * ic_quick_response_disabled (2131233857).
     */
    public static final int ic_quick_response_complete;
    public static final int ic_quick_response_disabled = 2131233857;
    public static final int ic_quick_response_normal = 2131233858;
    public static final int ic_quick_response_pressed = 2131233859;
    public static final int ic_radio_button_deselected = 2131233861;
    public static final int ic_radio_button_deselected_high_contrast = 2131233862;
    public static final int ic_radio_button_disable = 2131233863;
    public static final int ic_radio_button_teal = 2131233864;
    public static final int ic_radio_button_teal_high_contrast = 2131233865;
    /**
     * ic_radio_not_selected is 2131233867 and ic_radio_selected_green is 2131233870. They bracket
     * ic_radio_off and ic_radio_on (2131233868 and 2131233869).
     */
    public static final int ic_radio_not_selected;
    public static final int ic_radio_off = 2131233868;
    public static final int ic_radio_on = 2131233869;
    public static final int ic_radio_selected_green;
    public static final int ic_random_color = 2131233872;
    /**
     * ic_record is 2131233873, one below ic_record_bgd. ic_recording and ic_remove below are
     * 2131233883 and 2131233889.
     */
    public static final int ic_record;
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
    /**
     * The s200 blank finals take 2131233971, 2131233973 and 2131233975, and ic_samsung_smartthings
     * takes 2131233977, just before ic_scale_timeline (2131233978).
     */
    public static final int ic_s200b;
    public static final int ic_s200d_eu;
    public static final int ic_s200d_us;
    public static final int ic_samsung_smartthings;
    public static final int ic_scale_timeline = 2131233978;
    public static final int ic_schedule = 2131233979;
    /**
     * The four schedule_camera_power blank finals take 2131233981 to 2131233984, and
     * ic_schedule_empty takes 2131233985.
     */
    public static final int ic_schedule_camera_power_off_disabled;
    public static final int ic_schedule_camera_power_off_enabled;
    public static final int ic_schedule_camera_power_on_disabled;
    public static final int ic_schedule_camera_power_on_enabled;
    public static final int ic_schedule_empty;
    public static final int ic_scrubber_with_shadow = 2131233988;
    public static final int ic_search_black_24 = 2131233989;
    /**
     * ic_select_kc_300 and the two ic_selected fields take 2131233993 to 2131233995. ic_share is
     * 2131234001, one below ic_share_grey.
     */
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
    /**
     * Static block value 2131234018, between ic_smart_mode_add (2131234017) and
     * ic_smart_mode_manual_off (2131234019).
     */
    public static final int ic_smart_mode_empty;
    public static final int ic_smart_mode_manual_off = 2131234019;
    public static final int ic_smart_mode_manual_on = 2131234020;
    public static final int ic_smart_multi_trigger_green = 2131234021;
    public static final int ic_smart_single_click_green = 2131234022;
    public static final int ic_smart_time_green = 2131234023;
    /**
     * The two soft_ap artwork blank finals take 2131234024 and 2131234025, after
     * ic_smart_time_green (2131234023).
     */
    public static final int ic_soft_ap_artwork;
    public static final int ic_soft_ap_cam_artwork;
    public static final int ic_standard_mode = 2131234027;
    public static final int ic_standard_mode_selected = 2131234028;
    public static final int ic_standard_mode_unselected = 2131234029;
    /**
     * Static block value 2131234030, one below ic_stateless_switch_off_normal (2131234031).
     */
    public static final int ic_star;
    public static final int ic_stateless_switch_off_normal = 2131234031;
    public static final int ic_stateless_switch_off_pressed = 2131234032;
    public static final int ic_stateless_switch_on_normal = 2131234033;
    public static final int ic_stateless_switch_on_pressed = 2131234034;
    /**
     * The six step icons take 2131234035 to 2131234040 in declaration order, which follows the
     * spelled-out names alphabetically. ic_step_one_icon is 2131234037 and ic_step_two_icon is
     * 2131234040, so the value order does not match the step numbers.
     */
    public static final int ic_step_five_icon;
    public static final int ic_step_four_icon;
    public static final int ic_step_one_icon;
    public static final int ic_step_six_icon;
    public static final int ic_step_three_icon;
    public static final int ic_step_two_icon;
    /**
     * ic_sun through ic_sunset_black take 2131234042 to 2131234046. ic_swap_horizontal follows
     * inline at 2131234047.
     */
    public static final int ic_sun;
    public static final int ic_sunrise;
    public static final int ic_sunrise_black;
    public static final int ic_sunset;
    public static final int ic_sunset_black;
    public static final int ic_swap_horizontal = 2131234047;
    public static final int ic_swap_vertical = 2131234048;
    /**
     * The t-series blank finals get 2131234049, 2131234054, 2131234060, 2131234064 and 2131234074.
     * These uneven steps are their values in the static block.
     */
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
    /**
     * Static block value 2131234092, one below ic_timer (2131234093).
     */
    public static final int ic_timeline_downward_arrow;
    public static final int ic_timer = 2131234093;
    public static final int ic_tips = 2131234094;
    /**
     * The two top_of power strip blank finals get 2131234095 and 2131234096. The trv blank finals
     * below take 2131234098, 2131234107, 2131234111 and 2131234128.
     */
    public static final int ic_top_of_mini_power_strip;
    public static final int ic_top_of_power_strip;
    public static final int ic_trv_calibration;
    public static final int ic_trv_error;
    public static final int ic_trv_error_red = 2131234108;
    public static final int ic_trv_heating;
    public static final int ic_trv_low_battery = 2131234118;
    public static final int ic_trv_paused = 2131234119;
    public static final int ic_trv_sleep_mode;
    /**
     * The three video_summary blank finals take 2131234133 to 2131234135. ic_view_more_lock and
     * ic_walk_in_closet are 2131234137 and 2131234138.
     */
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
    /**
     * ic_welcome_dimmer is 2131234148, one below ic_white_back. The white_light and wi_fi blank
     * finals below take 2131234150 to 2131234154.
     */
    public static final int ic_welcome_dimmer;
    public static final int ic_white_back = 2131234149;
    public static final int ic_white_light_off;
    public static final int ic_white_light_on;
    public static final int ic_wi_fi_fair;
    public static final int ic_wi_fi_good;
    public static final int ic_wi_fi_great;
    public static final int ic_wifi_issue = 2131234156;
    /**
     * ic_work_with_google_seamless is 2131234157. The seven ic_work_with_kasa_ blank finals
     * further down take 2131234159 to 2131234165, and ic_works_with_kasa_artwork_bg takes
     * 2131234166.
     */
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
    public static final int icon_1_red = 2131234173;
    public static final int icon_2_g_badge_mid_active = 2131234174;
    public static final int icon_2_g_badge_mid_inactive = 2131234175;
    public static final int icon_2_g_badge_mini = 2131234176;
    /**
     * Static block value 2131234177, right after icon_2_g_badge_mini (2131234176). icon_2_red,
     * declared next in hexadecimal, continues at 2131234178.
     */
    public static final int icon_2_g_badge_sm_active;

/**
 * Drawable resource identifiers for icons.
 */
    public static final int icon_2_red = 0x7f080d82;

    /**
     * The fields in this part with an initializer use hexadecimal literals. They are plain ints
     * like the decimal ones: icon_2_red's 0x7f080d82 equals 2131234178, and this field's
     * 0x7f080d83 equals 2131234179. Adding one to the last hex digit adds one to the value.
     */
    public static final int icon_3_red = 0x7f080d83;

    public static final int icon_5_g_badge_mid_active = 0x7f080d84;

    public static final int icon_5_g_badge_mid_inactive = 0x7f080d85;

    public static final int icon_5_g_badge_mini = 0x7f080d86;

    /**
     * Static block value 2131234183. It sits between icon_5_g_badge_mini (0x7f080d86 = 2131234182)
     * and icon_about_nav (0x7f080d88 = 2131234184).
     */
    public static final int icon_5_g_badge_sm_active;

    public static final int icon_about_nav = 0x7f080d88;

    /**
     * Static block value 2131234185. The hex fields that follow continue it: icon_ac_off is
     * 0x7f080d8a = 2131234186 and icon_ac_on is 0x7f080d8b = 2131234187.
     */
    public static final int icon_ac;

    public static final int icon_ac_off = 0x7f080d8a;

    public static final int icon_ac_on = 0x7f080d8b;

    public static final int icon_activity_center_filter = 0x7f080d8c;

    /**
     * The three add blank finals take 2131234189 to 2131234191. They sit between
     * icon_activity_center_filter (0x7f080d8c = 2131234188) and icon_album_normal (0x7f080d90 =
     * 2131234192).
     */
    public static final int icon_add_black;

    public static final int icon_add_blue;

    public static final int icon_add_lt_blue;

    public static final int icon_album_normal = 0x7f080d90;

    public static final int icon_album_press = 0x7f080d91;

    /**
     * icon_alert_red is 2131234194 and icon_aquarium is 2131234197. The latter is one below
     * icon_aquarium_off (0x7f080d96 = 2131234198).
     */
    public static final int icon_alert_red;

    public static final int icon_aquarium;

    public static final int icon_aquarium_off = 0x7f080d96;

    public static final int icon_aquarium_on = 0x7f080d97;

    public static final int icon_arrow_expanded = 0x7f080d99;

    public static final int icon_arrow_not_expanded = 0x7f080d9a;

    public static final int icon_arrow_right = 0x7f080d9b;

    /**
     * icon_back is 2131234206 and icon_bad_location is 2131234208. icon_arrow_right above holds
     * 0x7f080d9b = 2131234203.
     */
    public static final int icon_back;

    public static final int icon_bad_location;

    /**
     * The seven battery blank finals take 2131234211, 212, 215, 216, 218, 219 and 221 (each after
     * 21312342). The two battery_camera blank finals take 2131234222 and 2131234223, right below
     * icon_battery_camera_lite_off (0x7f080db0 = 2131234224).
     */
    public static final int icon_battery_0;

    public static final int icon_battery_10;

    public static final int icon_battery_30;

    public static final int icon_battery_40;

    public static final int icon_battery_60;

    public static final int icon_battery_70;

    public static final int icon_battery_90;

    public static final int icon_battery_camera;

    public static final int icon_battery_camera_lite;

    public static final int icon_battery_camera_lite_off = 0x7f080db0;

    public static final int icon_battery_camera_lite_on = 0x7f080db1;

    public static final int icon_battery_camera_off = 0x7f080db2;

    public static final int icon_battery_camera_on = 0x7f080db3;

    public static final int icon_block_red = 0x7f080db4;

    public static final int icon_blocked_selected = 0x7f080db5;

    public static final int icon_blocked_unselected = 0x7f080db6;

    public static final int icon_blue_arrow = 0x7f080db7;

    /**
     * Static block value 2131234232. It sits between icon_blue_arrow (0x7f080db7 = 2131234231) and
     * icon_blue_close (0x7f080db9 = 2131234233).
     */
    public static final int icon_blue_circle_with_check;

    public static final int icon_blue_close = 0x7f080db9;

    /**
     * From here on, a blank base field is often one below its _off variant. icon_bollard_light is
     * 2131234235 and icon_bollard_light_off is 0x7f080dbc = 2131234236.
     */
    public static final int icon_bollard_light;

    public static final int icon_bollard_light_off = 0x7f080dbc;

    public static final int icon_bollard_light_on = 0x7f080dbd;

    public static final int icon_boxfan;

    public static final int icon_boxfan_off = 0x7f080dbf;

    public static final int icon_boxfan_on = 0x7f080dc0;

    public static final int icon_breadmaker_off = 0x7f080dc2;

    public static final int icon_breadmaker_on = 0x7f080dc3;

    /**
     * Static block value 2131234244, one below icon_bulb_off (0x7f080dc5 = 2131234245).
     */
    public static final int icon_bulb;

    public static final int icon_bulb_off = 0x7f080dc5;

    public static final int icon_bulb_on = 0x7f080dc6;

    public static final int icon_camera_away_mode = 0x7f080dc7;

    public static final int icon_camera_clip_play = 0x7f080dc8;

    public static final int icon_camera_home_mode = 0x7f080dca;

    public static final int icon_camera_mode_more = 0x7f080dcb;

    public static final int icon_cannot_find_tip_one = 0x7f080dcc;

    public static final int icon_cannot_find_tip_two = 0x7f080dcd;

    public static final int icon_casement_window;

    public static final int icon_casement_window_off = 0x7f080dd0;

    public static final int icon_casement_window_on = 0x7f080dd1;

    public static final int icon_casement_window_triggered = 0x7f080dd2;

    public static final int icon_ceiling_fan;

    public static final int icon_ceiling_fan_modern;

    public static final int icon_ceiling_fan_modern_off = 0x7f080dd5;

    public static final int icon_ceiling_fan_modern_on = 0x7f080dd6;

    public static final int icon_ceiling_fan_off = 0x7f080dd7;

    public static final int icon_ceiling_fan_on = 0x7f080dd8;

    public static final int icon_cfl;

    public static final int icon_cfl_off = 0x7f080dda;

    public static final int icon_cfl_on = 0x7f080ddb;

    public static final int icon_checkbox_checked = 0x7f080dde;

    public static final int icon_checkbox_unchecked = 0x7f080ddf;

    public static final int icon_circadian_graphic = 0x7f080de0;

    public static final int icon_circadian_lg = 0x7f080de1;

    public static final int icon_client_number_badge = 0x7f080de3;

    public static final int icon_client_number_mini_badge = 0x7f080de4;

    public static final int icon_clients = 0x7f080de5;

    public static final int icon_clock = 0x7f080de6;

    public static final int icon_clock_small = 0x7f080de7;

    /**
     * Static block value 2131234280, one below icon_close_round (0x7f080de9 = 2131234281).
     */
    public static final int icon_close;

    public static final int icon_close_round = 0x7f080de9;

    public static final int icon_coffee_off = 0x7f080deb;

    public static final int icon_coffee_on = 0x7f080dec;

    public static final int icon_connected_selected = 0x7f080ded;

    public static final int icon_connected_unselected = 0x7f080dee;

    public static final int icon_cooker;

    public static final int icon_cooker_off = 0x7f080df0;

    public static final int icon_cooker_on = 0x7f080df1;

    public static final int icon_couch;

    public static final int icon_couch_light_off = 0x7f080df3;

    public static final int icon_couch_light_on = 0x7f080df4;

    public static final int icon_cupboard;

    public static final int icon_cupboard_off = 0x7f080df6;

    public static final int icon_cupboard_on = 0x7f080df7;

    public static final int icon_cupboard_triggered = 0x7f080df8;

    public static final int icon_curlingiron;

    public static final int icon_curlingiron_off = 0x7f080dfa;

    public static final int icon_curlingiron_on = 0x7f080dfb;

    public static final int icon_dark_lastday = 0x7f080dfc;

    public static final int icon_dark_nextday = 0x7f080dfd;

    public static final int icon_dark_nextday_disable = 0x7f080dfe;

    public static final int icon_delete_text = 0x7f080e01;

    public static final int icon_desk_lamp_modern;

    public static final int icon_desk_lamp_modern_off = 0x7f080e03;

    public static final int icon_desk_lamp_modern_on = 0x7f080e04;

    public static final int icon_desklamp;

    public static final int icon_desklamp_off = 0x7f080e06;

    public static final int icon_desklamp_on = 0x7f080e07;

    public static final int icon_detect_internet_check = 0x7f080e08;

    public static final int icon_device_kc_100_on = 0x7f080e09;

    /**
     * Static block value 2131234314. It sits between icon_device_kc_100_on (0x7f080e09 =
     * 2131234313) and icon_device_settings (0x7f080e0b = 2131234315).
     */
    public static final int icon_device_kc_120_on;

    public static final int icon_device_settings = 0x7f080e0b;

    public static final int icon_disconnected_icn;

    public static final int icon_done = 0x7f080e0e;

    public static final int icon_door_lock;

    public static final int icon_door_lock_jammed = 0x7f080e10;

    public static final int icon_door_lock_off = 0x7f080e11;

    public static final int icon_door_lock_on = 0x7f080e12;

    public static final int icon_door_lock_triggered = 0x7f080e13;

    public static final int icon_doorbell_camera;

    public static final int icon_doorbell_camera_off = 0x7f080e15;

    public static final int icon_doorbell_camera_on = 0x7f080e16;

    public static final int icon_edit;

    public static final int icon_edit_blue;

    public static final int icon_eggboiler_off = 0x7f080e1b;

    public static final int icon_eggboiler_on = 0x7f080e1c;

    public static final int icon_energy = 0x7f080e1d;

    public static final int icon_energy_bulb = 0x7f080e1e;

    public static final int icon_ep40a;

    public static final int icon_escape_full_screen = 0x7f080e21;

    public static final int icon_fan;

    public static final int icon_fan_off = 0x7f080e24;

    public static final int icon_fan_on = 0x7f080e25;

    public static final int icon_fishtank;

    public static final int icon_fishtank_off = 0x7f080e27;

    public static final int icon_fishtank_on = 0x7f080e28;

    public static final int icon_fixture;

    public static final int icon_fixture_off = 0x7f080e2a;

    public static final int icon_fixture_on = 0x7f080e2b;

    public static final int icon_fllamp;

    public static final int icon_fllamp_off = 0x7f080e2d;

    public static final int icon_fllamp_on = 0x7f080e2e;

    public static final int icon_floor_lamp_modern_1;

    public static final int icon_floor_lamp_modern_1_off = 0x7f080e30;

    public static final int icon_floor_lamp_modern_1_on = 0x7f080e31;

    public static final int icon_floor_lamp_modern_2;

    public static final int icon_floor_lamp_modern_2_off = 0x7f080e33;

    public static final int icon_floor_lamp_modern_2_on = 0x7f080e34;

    public static final int icon_flourescent_ballast;

    public static final int icon_flourescent_ballast_off = 0x7f080e36;

    public static final int icon_flourescent_ballast_on = 0x7f080e37;

    public static final int icon_fountain;

    public static final int icon_fountain_off = 0x7f080e39;

    public static final int icon_fountain_on = 0x7f080e3a;

    public static final int icon_full_screen = 0x7f080e3b;

    public static final int icon_fw_details_gray = 0x7f080e3c;

    public static final int icon_garage_door;

    public static final int icon_garage_door_off = 0x7f080e3e;

    public static final int icon_garage_door_on = 0x7f080e3f;

    public static final int icon_garage_door_triggered = 0x7f080e40;

    public static final int icon_gate;

    public static final int icon_gate_off = 0x7f080e42;

    public static final int icon_gate_on = 0x7f080e43;

    public static final int icon_gate_triggered = 0x7f080e44;

    public static final int icon_generic_sensor;

    public static final int icon_generic_sensor_big;

    public static final int icon_generic_sensor_big_off = 0x7f080e47;

    public static final int icon_generic_sensor_big_on = 0x7f080e48;

    public static final int icon_generic_sensor_big_triggered = 0x7f080e49;

    public static final int icon_generic_sensor_off = 0x7f080e4a;

    public static final int icon_generic_sensor_on = 0x7f080e4b;

    public static final int icon_generic_sensor_triggered = 0x7f080e4c;

    public static final int icon_group_lighting_effect = 0x7f080e4e;

    public static final int icon_group_lighting_effect_red_point = 0x7f080e4f;

    public static final int icon_guest = 0x7f080e51;

    public static final int icon_guest_network = 0x7f080e52;

    public static final int icon_hallway;

    public static final int icon_hallway_off = 0x7f080e54;

    public static final int icon_hallway_on = 0x7f080e55;

    public static final int icon_heater;

    public static final int icon_heater_off = 0x7f080e57;

    public static final int icon_heater_on = 0x7f080e58;

    public static final int icon_help_nav = 0x7f080e59;

    public static final int icon_home_nav = 0x7f080e5d;

    public static final int icon_home_off = 0x7f080e5e;

    public static final int icon_home_on = 0x7f080e5f;

    /**
     * Static block value 2131234400, one below icon_hs107_off (0x7f080e61 = 2131234401).
     */
    public static final int icon_hs107;

    public static final int icon_hs107_off = 0x7f080e61;

    public static final int icon_hs107_on = 0x7f080e62;

    public static final int icon_hs300;

    public static final int icon_hs300_off = 0x7f080e64;

    public static final int icon_hs300_on = 0x7f080e65;

    public static final int icon_hub;

    public static final int icon_hub_lite;

    public static final int icon_hub_off = 0x7f080e68;

    public static final int icon_hub_on = 0x7f080e69;

    public static final int icon_humidifier;

    public static final int icon_humidifier_off = 0x7f080e6b;

    public static final int icon_humidifier_on = 0x7f080e6c;

    public static final int icon_humidity = 0x7f080e6d;

    /**
     * The four install blank finals and the two internet blank finals take 2131234416 to
     * 2131234421. icon_juicer follows at 0x7f080e76 = 2131234422.
     */
    public static final int icon_install_ethernet_cable;

    public static final int icon_install_modem;

    public static final int icon_install_power_cord;

    public static final int icon_install_router;

    public static final int icon_internet;

    public static final int icon_internet_grey;

    public static final int icon_juicer = 0x7f080e76;

    public static final int icon_juicer_off = 0x7f080e77;

    public static final int icon_juicer_on = 0x7f080e78;

    /**
     * The four kasa_battery blank finals take 2131234426 to 2131234429. icon_kc further down is
     * 2131234441, one below icon_kc_off (0x7f080e8a = 2131234442).
     */
    public static final int icon_kasa_battery_100;

    public static final int icon_kasa_battery_20;

    public static final int icon_kasa_battery_50;

    public static final int icon_kasa_battery_80;

    public static final int icon_kc;

    public static final int icon_kc_off = 0x7f080e8a;

    public static final int icon_kc_on = 0x7f080e8b;

    public static final int icon_kettle;

    public static final int icon_kettle_off = 0x7f080e8d;

    public static final int icon_kettle_on = 0x7f080e8e;

    public static final int icon_kh_300_blue = 0x7f080e8f;

    public static final int icon_kp200;

    public static final int icon_kp200_off = 0x7f080e92;

    public static final int icon_kp200_on = 0x7f080e93;

    public static final int icon_kp303;

    public static final int icon_kp400;

    public static final int icon_kp400_off = 0x7f080e96;

    public static final int icon_kp400_on = 0x7f080e97;

    /**
     * The blank and hex fields alternate here over 2131234456 to 2131234462: icon_ks200 is 456,
     * icon_ks200m is 457, icon_ks205 is 0x7f080e9a = 458, icon_ks220 is 459, icon_ks220m is 460,
     * icon_ks225 is 0x7f080e9d = 461 and icon_ks240 is 0x7f080e9e = 462 (each after 21312344).
     */
    public static final int icon_ks200;

    public static final int icon_ks200m;

    public static final int icon_ks205 = 0x7f080e9a;

    public static final int icon_ks220;

    public static final int icon_ks220m;

    public static final int icon_ks225 = 0x7f080e9d;

    public static final int icon_ks240 = 0x7f080e9e;

    public static final int icon_lamp;

    public static final int icon_lamp_modern;

    public static final int icon_lamp_modern_off = 0x7f080ea2;

    public static final int icon_lamp_modern_on = 0x7f080ea3;

    public static final int icon_lamp_off = 0x7f080ea4;

    public static final int icon_lamp_on = 0x7f080ea5;

    public static final int icon_lamp_traditional;

    public static final int icon_lamp_traditional_off = 0x7f080ea7;

    public static final int icon_lamp_traditional_on = 0x7f080ea8;

    public static final int icon_last_state;

    public static final int icon_lastday = 0x7f080eaa;

    public static final int icon_lb;

    public static final int icon_lb_200_series;

    public static final int icon_lb_200_series_off = 0x7f080ead;

    public static final int icon_lb_200_series_on = 0x7f080eae;

    public static final int icon_lb_blue = 0x7f080eaf;

    public static final int icon_lb_off = 0x7f080eb0;

    public static final int icon_lb_on = 0x7f080eb1;

    public static final int icon_light_strip;

    public static final int icon_light_strip_off = 0x7f080eb3;

    public static final int icon_light_strip_on = 0x7f080eb4;

    public static final int icon_local_only = 0x7f080eb6;

    public static final int icon_location_access_graphic_dialogue = 0x7f080eb8;

    public static final int icon_location_assistant;

    public static final int icon_location_assistant_blue = 0x7f080eba;

    public static final int icon_lock_black;

    public static final int icon_lock_button = 0x7f080ebc;

    public static final int icon_lock_locked = 0x7f080ebd;

    public static final int icon_lock_unlocked = 0x7f080ebe;

    public static final int icon_mbps = 0x7f080ec0;

    public static final int icon_menu_kasa_care = 0x7f080ec1;

    public static final int icon_microphone = 0x7f080ec3;

    public static final int icon_mini_bar;

    public static final int icon_mini_bar_light_off = 0x7f080ec5;

    public static final int icon_mini_bar_light_on = 0x7f080ec6;

    public static final int icon_motion_sensor;

    public static final int icon_motion_sensor_off = 0x7f080eca;

    public static final int icon_motion_sensor_on = 0x7f080ecb;

    public static final int icon_motion_sensor_triggered = 0x7f080ecc;

    public static final int icon_ms_100;

    public static final int icon_ms_100_off = 0x7f080ece;

    public static final int icon_ms_100_on = 0x7f080ecf;

    public static final int icon_ms_100_triggered = 0x7f080ed0;

    public static final int icon_multi_select = 0x7f080ed1;

    public static final int icon_nextday = 0x7f080ed3;

    public static final int icon_nextday_disable = 0x7f080ed4;

    public static final int icon_no_internet = 0x7f080ed5;

    public static final int icon_outdoor_camera;

    public static final int icon_outdoor_camera_420ws;

    public static final int icon_outdoor_camera_420ws_off = 0x7f080ed8;

    public static final int icon_outdoor_camera_420ws_on = 0x7f080ed9;

    public static final int icon_outdoor_camera_off = 0x7f080eda;

    public static final int icon_outdoor_camera_on = 0x7f080edb;

    public static final int icon_oval_kasa = 0x7f080edc;

    public static final int icon_overloaded = 0x7f080edd;

    public static final int icon_pan_tilt_camera;

    public static final int icon_pan_tilt_camera_off = 0x7f080eeb;

    public static final int icon_pan_tilt_camera_on = 0x7f080eec;

    public static final int icon_paneled_door;

    public static final int icon_paneled_door_off = 0x7f080eee;

    public static final int icon_paneled_door_on = 0x7f080eef;

    public static final int icon_paneled_door_triggered = 0x7f080ef0;

    public static final int icon_pathway_light;

    public static final int icon_pathway_light_off = 0x7f080ef2;

    public static final int icon_pathway_light_on = 0x7f080ef3;

    public static final int icon_pendant_light;

    public static final int icon_pendant_light_off = 0x7f080ef5;

    public static final int icon_pendant_light_on = 0x7f080ef6;

    public static final int icon_pendant_light_triplet;

    public static final int icon_pendant_light_triplet_off = 0x7f080ef8;

    public static final int icon_pendant_light_triplet_on = 0x7f080ef9;

    public static final int icon_photograph_normal = 0x7f080efd;

    public static final int icon_photograph_press = 0x7f080efe;

    public static final int icon_pointer = 0x7f080f02;

    /**
     * The two power_button blank finals take 2131234564 and 2131234565. icon_power_on is
     * 0x7f080f06 = 2131234566, and the three powercord blank finals continue with 2131234567 to
     * 2131234569.
     */
    public static final int icon_power_button;

    public static final int icon_power_button_jp;

    public static final int icon_power_on = 0x7f080f06;

    public static final int icon_powercord;

    public static final int icon_powercord_off;

    public static final int icon_powercord_on;

    public static final int icon_radiator;

    public static final int icon_radiator_off = 0x7f080f0b;

    public static final int icon_radiator_on = 0x7f080f0c;

    public static final int icon_radio;

    public static final int icon_radio_button_off = 0x7f080f0e;

    public static final int icon_radio_button_on = 0x7f080f0f;

    public static final int icon_radio_button_selected = 0x7f080f10;

    public static final int icon_radio_button_thin_selector = 0x7f080f11;

    public static final int icon_radio_button_unselected = 0x7f080f12;

    public static final int icon_radio_off = 0x7f080f13;

    public static final int icon_radio_on = 0x7f080f14;

    /**
     * icon_re and icon_re270 take 2131234581 and 2131234582. The hex fields fill 583 to 585,
     * icon_re_off and icon_re_on take 586 and 587 (each after 21312345), and icon_red_dot is
     * 0x7f080f1c = 2131234588.
     */
    public static final int icon_re;

    public static final int icon_re270;

    public static final int icon_re270_off = 0x7f080f17;

    public static final int icon_re270_on = 0x7f080f18;

    public static final int icon_re_device_settings = 0x7f080f19;

    public static final int icon_re_off;

    public static final int icon_re_on;

    public static final int icon_red_dot = 0x7f080f1c;

    public static final int icon_redio_unselect = 0x7f080f1d;

    public static final int icon_refresh = 0x7f080f1e;

    public static final int icon_remove_clip = 0x7f080f21;

    public static final int icon_right = 0x7f080f22;

    /**
     * The three rule blank finals take 2131234596 to 2131234598, and icon_safe takes 2131234599.
     * icon_safe_off is 0x7f080f28 = 2131234600.
     */
    public static final int icon_rule_scene;

    public static final int icon_rule_sensor;

    public static final int icon_rule_timer;

    public static final int icon_safe;

    public static final int icon_safe_off = 0x7f080f28;

    public static final int icon_safe_on = 0x7f080f29;

    public static final int icon_safe_triggered = 0x7f080f2a;

    public static final int icon_safety_alert = 0x7f080f2b;

    public static final int icon_sash_window;

    public static final int icon_sash_window_off = 0x7f080f2d;

    public static final int icon_sash_window_on = 0x7f080f2e;

    public static final int icon_sash_window_triggered = 0x7f080f2f;

    public static final int icon_schedule = 0x7f080f30;

    public static final int icon_schedule_left_arrow = 0x7f080f31;

    public static final int icon_schedule_right_arrow = 0x7f080f32;

    public static final int icon_sd;

    public static final int icon_sd_off = 0x7f080f34;

    public static final int icon_sd_on = 0x7f080f35;

    public static final int icon_select_outdoor_camera;

    public static final int icon_settings_nav = 0x7f080f37;

    public static final int icon_shaker_door;

    public static final int icon_shaker_door_off = 0x7f080f39;

    public static final int icon_shaker_door_on = 0x7f080f3a;

    public static final int icon_shaker_door_triggered = 0x7f080f3b;

    public static final int icon_slab_door;

    public static final int icon_slab_door_off = 0x7f080f3d;

    public static final int icon_slab_door_on = 0x7f080f3e;

    public static final int icon_slab_door_triggered = 0x7f080f3f;

    public static final int icon_slider = 0x7f080f40;

    public static final int icon_sliding_door;

    public static final int icon_sliding_door_off = 0x7f080f42;

    public static final int icon_sliding_door_on = 0x7f080f43;

    public static final int icon_sliding_door_triggered = 0x7f080f44;

    public static final int icon_sliding_window;

    public static final int icon_sliding_window_off = 0x7f080f46;

    public static final int icon_sliding_window_on = 0x7f080f47;

    public static final int icon_sliding_window_triggered = 0x7f080f48;

    /**
     * The smart_action and smart_router fields run from 2131234633 to 2131234640. The hex _off
     * fields fill 2131234634 and 2131234637, and the static block supplies the rest.
     */
    public static final int icon_smart_action_kc;

    public static final int icon_smart_action_kc_off = 0x7f080f4a;

    public static final int icon_smart_action_kc_on;

    public static final int icon_smart_action_switch;

    public static final int icon_smart_action_switch_off = 0x7f080f4d;

    public static final int icon_smart_action_switch_on;

    public static final int icon_smart_router;

    public static final int icon_smart_router_grey;

    public static final int icon_snowman;

    public static final int icon_snowman_off = 0x7f080f53;

    public static final int icon_snowman_on = 0x7f080f54;

    public static final int icon_socket_64;

    public static final int icon_sound_off = 0x7f080f59;

    public static final int icon_sound_on = 0x7f080f5a;

    public static final int icon_sp;

    public static final int icon_sp_gray = 0x7f080f5c;

    public static final int icon_sp_mini;

    public static final int icon_sp_mini_off = 0x7f080f5e;

    public static final int icon_sp_mini_on = 0x7f080f5f;

    public static final int icon_sp_off = 0x7f080f60;

    public static final int icon_sp_on = 0x7f080f61;

    public static final int icon_spot_camera;

    public static final int icon_spot_camera_off = 0x7f080f63;

    public static final int icon_spot_camera_on = 0x7f080f64;

    /**
     * icon_sr, the two sr20 fields and the four 2_g and 5_g badges take 2131234661 to 2131234667.
     * icon_sr_block (0x7f080f6c = 2131234668) and icon_sr_clock then lead into the e badges at
     * 2131234670 and 2131234671.
     */
    public static final int icon_sr;

    public static final int icon_sr20_add_device;

    public static final int icon_sr20_add_disable;

    public static final int icon_sr_2_g_badge_sm_active;

    public static final int icon_sr_2_g_badge_sm_pause;

    public static final int icon_sr_5_g_badge_sm_active;

    public static final int icon_sr_5_g_badge_sm_pause;

    public static final int icon_sr_block = 0x7f080f6c;

    public static final int icon_sr_clock = 0x7f080f6d;

    public static final int icon_sr_e_badge_sm_active;

    public static final int icon_sr_e_badge_sm_pause;

    public static final int icon_sr_more = 0x7f080f70;

    public static final int icon_sr_off = 0x7f080f71;

    public static final int icon_sr_on = 0x7f080f72;

    public static final int icon_staircase;

    public static final int icon_staircase_off = 0x7f080f74;

    public static final int icon_staircase_on = 0x7f080f75;

    /**
     * The four icon_step blank finals take 2131234678 to 2131234681, and icon_steps takes
     * 2131234682. icon_steps_off is 0x7f080f7b = 2131234683.
     */
    public static final int icon_step_1;

    public static final int icon_step_2;

    public static final int icon_step_3;

    public static final int icon_step_4;

    public static final int icon_steps;

    public static final int icon_steps_off = 0x7f080f7b;

    public static final int icon_steps_on = 0x7f080f7c;

    public static final int icon_success_lb;

    public static final int icon_success_lb_200_series;

    public static final int icon_sw;

    public static final int icon_sw_gray;

    public static final int icon_sw_off = 0x7f080f82;

    public static final int icon_sw_on = 0x7f080f83;

    public static final int icon_tapo_care_subscribe = 0x7f080f85;

    public static final int icon_television;

    public static final int icon_television_off = 0x7f080f87;

    public static final int icon_television_on = 0x7f080f88;

    public static final int icon_timer = 0x7f080f89;

    public static final int icon_timer_blue;

    public static final int icon_too_many_actions;

    public static final int icon_track_light;

    public static final int icon_track_light_off = 0x7f080f8d;

    public static final int icon_track_light_on = 0x7f080f8e;

    public static final int icon_tws;

    public static final int icon_tws_off = 0x7f080f90;

    public static final int icon_tws_on = 0x7f080f91;

    public static final int icon_update_hint = 0x7f080f92;

    public static final int icon_update_success = 0x7f080f94;

    public static final int icon_wall_cabinet;

    public static final int icon_wall_cabinet_off = 0x7f080f97;

    public static final int icon_wall_cabinet_on = 0x7f080f98;

    public static final int icon_wall_lamp_off = 0x7f080f9a;

    /**
     * The hexadecimal run ends just above with icon_wall_lamp_off at 0x7f080f9a = 2131234714. This
     * decimal 2131234715 continues the sequence directly.
     */
    public static final int icon_wall_lamp_on = 2131234715;
    /**
     * Static block value 2131234716, between icon_wall_lamp_on (2131234715) and
     * icon_wall_mirror_off (2131234717).
     */
    public static final int icon_wall_mirror;
    public static final int icon_wall_mirror_off = 2131234717;
    public static final int icon_wall_mirror_on = 2131234718;
    public static final int icon_warning = 2131234719;
    /**
     * icon_warning_yellow is 2131234720 and icon_wifi_good is 2131234722. icon_wifi_off and
     * icon_wifi_on below get 2131234724 and 2131234725.
     */
    public static final int icon_warning_yellow;
    public static final int icon_wifi = 2131234721;
    public static final int icon_wifi_good;
    public static final int icon_wifi_lt_blue = 2131234723;
    public static final int icon_wifi_off;
    public static final int icon_wifi_on;
    public static final int icon_wifi_power_button = 2131234726;
    /**
     * The three xmas blank finals take 2131234727, 2131234730 and 2131234733, each one below its
     * _off value. icon_zdevice_lb takes 2131234737 in the same way.
     */
    public static final int icon_xmasgnome;
    public static final int icon_xmasgnome_off = 2131234728;
    public static final int icon_xmasgnome_on = 2131234729;
    public static final int icon_xmaslites;
    public static final int icon_xmaslites_off = 2131234731;
    public static final int icon_xmaslites_on = 2131234732;
    public static final int icon_xmastree;
    public static final int icon_xmastree_off = 2131234734;
    public static final int icon_xmastree_on = 2131234735;
    public static final int icon_z_wave = 2131234736;
    public static final int icon_zdevice_lb;
    public static final int icon_zdevice_lb_blue = 2131234738;
    public static final int icon_zdevice_lb_off = 2131234739;
    public static final int icon_zdevice_lb_on = 2131234740;
    public static final int icon_zigbee = 2131234741;
    /**
     * The six ifft_screen blank finals take 2131234742 to 2131234747, with the suffix digit
     * matching the order.
     */
    public static final int ifft_screen1;
    public static final int ifft_screen2;
    public static final int ifft_screen3;
    public static final int ifft_screen4;
    public static final int ifft_screen5;
    public static final int ifft_screen6;
    public static final int image_no_record = 2131234753;
    public static final int img_acl_auth_tapo_and_kasa_authorized = 2131234756;
    public static final int img_works_withs_kasa_position = 2131234773;
    /**
     * Static block value 2131234774, between img_works_withs_kasa_position (2131234773) and
     * indicator_arrow (2131234775).
     */
    public static final int incompatible_device;
    public static final int indicator_arrow = 2131234775;
    public static final int indicator_bg_bottom = 2131234776;
    public static final int indicator_bg_top = 2131234777;
    /**
     * The infrared pair gets 2131234778 and 2131234779. The install and internet_status blank
     * finals below take 2131234785, 2131234787, 2131234822, 2131234824 and 2131234825.
     */
    public static final int infrared_auto;
    public static final int infrared_on;
    public static final int install_bulb;
    public static final int install_door_lock;
    public static final int installed_door_lock;
    public static final int internet_status_connected;
    public static final int internet_status_disconnected;
    public static final int intrusion = 2131234833;
    public static final int intrusion_select = 2131234834;
    public static final int iot_button_on = 2131234835;
    public static final int joystick_background = 2131234894;
    public static final int joystick_button = 2131234895;
    public static final int kasa_app = 2131234896;
    public static final int kasa_app_round_80 = 2131234897;
    public static final int kasa_home_favorite_empty = 2131234904;
    public static final int kasa_home_go_top = 2131234905;
    public static final int kasa_home_room_empty = 2131234908;
    public static final int kasa_next_event_divider_grey = 2131235028;
    public static final int kasa_rate_dialog_button = 2131235030;
    public static final int kasa_trv_install_activate_value_new = 2131235033;
    /**
     * kids_scene and kitchen_scene take 2131235053 and 2131235054. last_state_status two lines
     * down is 2131235056, between the inline 2131235055 and 2131235057.
     */
    public static final int kids_scene;
    public static final int kitchen_scene;
    public static final int last_state_selected_schedule = 2131235055;
    public static final int last_state_status;
    public static final int last_state_unselected = 2131235057;
    public static final int last_state_unselected_schedule = 2131235058;
    public static final int layout_processbar_background = 2131235059;
    /**
     * lb_brightness_presets is 2131235060. lb_color_presets and lb_white_presets below take
     * 2131235064 and 2131235065, around the inline lb_color_mode values 2131235061 to 2131235063.
     */
    public static final int lb_brightness_presets;
    public static final int lb_color_mode_bar_bg = 2131235061;
    public static final int lb_color_mode_left_part_bg_selector = 2131235062;
    public static final int lb_color_mode_right_part_bg_selector = 2131235063;
    public static final int lb_color_presets;
    public static final int lb_white_presets;
    public static final int ldc_off = 2131235066;
    public static final int ldc_on = 2131235067;
    public static final int leaving_scene;
    public static final int left_arrow = 2131235088;
    public static final int level_list_detect_type = 2131235089;
    public static final int level_list_video_type = 2131235090;
    /**
     * The two light blank finals take 2131235091 and 2131235092. lighting_effect_transparent_image
     * is 2131235097, one below line_1.
     */
    public static final int light_preset_pill_button_bgd;
    public static final int light_strip_extension;
    public static final int lighting_effect_circular_blur_bgd = 2131235096;
    public static final int lighting_effect_transparent_image;
    public static final int line_1 = 2131235098;
    public static final int line_3 = 2131235099;
    public static final int link_tapo_with_kasa = 2131235100;
    public static final int list_checkbox = 2131235101;
    public static final int list_checkbox_checked = 2131235102;
    public static final int list_divider_with_margin_20;
    public static final int live_icon_bgd = 2131235104;
    public static final int living_room_scene;
    public static final int loading = 2131235106;
    public static final int loading_oval = 2131235108;
    public static final int loading_view_dialog_circle = 2131235109;
    public static final int loc_blocked_selected = 2131235110;
    public static final int loc_blocked_unselected = 2131235111;
    public static final int loc_connected_selected = 2131235112;
    public static final int loc_connected_unselected = 2131235113;
    public static final int local_only = 2131235114;
    public static final int location_icon_background = 2131235115;
    public static final int location_settings_icon = 2131235116;
    /**
     * The three lock blank finals take 2131235117 to 2131235119. low_temp_scene is 2131235121,
     * between logo_android (2131235120) and m3_appbar_background (2131235122).
     */
    public static final int lock_reset_instructions;
    public static final int lock_status_locked;
    public static final int lock_status_unlocked;
    public static final int logo_android = 2131235120;
    public static final int low_temp_scene;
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
    public static final int manual_wifi_setup_background = 2131235142;
    public static final int manual_wifi_setup_pill_background = 2131235143;
    public static final int masked_eye = 2131235144;
    public static final int masking_delete = 2131235145;
    public static final int masking_delete_pressed = 2131235146;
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
    public static final int menu_item_promotions = 2131235174;
    public static final int menu_item_works_with_kasa = 2131235175;
    /**
     * Static block value 2131235178. microphone_off follows inline at 2131235180.
     */
    public static final int mic_icon_white;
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
    public static final int modify_portrait_photo_selector = 2131235193;
    public static final int modify_portrait_picture_selector = 2131235194;
    public static final int more = 2131235196;
    public static final int more_blue = 2131235198;
    /**
     * motion_detected and the four motion_sensor blank finals take 2131235201 to 2131235205 in
     * declaration order.
     */
    public static final int motion_detected;
    public static final int motion_sensor_pairing_instructions;
    public static final int motion_sensor_placement;
    public static final int motion_sensor_placement_2;
    public static final int motion_sensor_reset_instructions;
    public static final int move_closer_re = 2131235216;
    /**
     * move_kc_closer through ms_100_animated_drawable_2 take 2131235218 to 2131235225.
     * mtrl_bottomsheet_drag_handle continues at 2131235226.
     */
    public static final int move_kc_closer;
    public static final int move_se_closer;
    public static final int movie_night_scene;
    public static final int ms100_animated_drawable;
    public static final int ms100_physical_installation_guide_1;
    public static final int ms100_physical_installation_guide_2;
    public static final int ms100_physical_installation_guide_3;
    public static final int ms_100_animated_drawable_2;
    public static final int mtrl_bottomsheet_drag_handle = 2131235226;
    public static final int mtrl_checkbox_button = 2131235227;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131235228;
    public static final int mtrl_checkbox_button_icon = 2131235229;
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
    /**
     * Static block value 2131235273, one below nav_add (2131235274).
     */
    public static final int music_scene;
    public static final int nav_add = 2131235274;
    public static final int nav_black_back = 2131235276;
    public static final int navigation_empty_icon = 2131235284;
    /**
     * night_vision_off, the two nine_patch fields and no_motion take 2131235286 to 2131235289.
     * normal, further down, is 2131235298.
     */
    public static final int night_vision_off;
    public static final int nine_patch_grey;
    public static final int nine_patch_yellow;
    public static final int no_motion;
    public static final int no_sr_20 = 2131235291;
    public static final int no_sr_scene = 2131235292;
    public static final int no_sr_sensor = 2131235293;
    public static final int no_sr_timer = 2131235294;
    public static final int no_wifi = 2131235296;
    public static final int normal;
    public static final int notification_action_background = 2131235299;
    public static final int notification_bg = 2131235300;
    public static final int notification_bg_low = 2131235301;
    public static final int notification_bg_low_normal = 2131235302;
    public static final int notification_bg_low_pressed = 2131235303;
    public static final int notification_bg_normal = 2131235304;
    public static final int notification_bg_normal_pressed = 2131235305;
    /**
     * Static block value 2131235306, between notification_bg_normal_pressed (2131235305) and
     * notification_icon_background (2131235307).
     */
    public static final int notification_iamgeview_background;
    public static final int notification_icon_background = 2131235307;
    public static final int notification_template_icon_bg = 2131235308;
    public static final int notification_template_icon_low_bg = 2131235309;
    public static final int notification_tile_bg = 2131235310;
    public static final int notify_panel_notification_icon_bg = 2131235311;
    /**
     * The two nvi preset blank finals take 2131235312 and 2131235313, right before
     * obd_search_device (2131235314).
     */
    public static final int nvi_ic_preset_add;
    public static final int nvi_ic_preset_add_hc;
    public static final int obd_search_device = 2131235314;
    public static final int obstruct = 2131235315;
    public static final int off_selected_schedule = 2131235316;
    public static final int off_unselected = 2131235317;
    public static final int off_unselected_schedule = 2131235318;
    public static final int orange_blank_button_background = 2131235319;
    public static final int overload_icon = 2131235320;
    public static final int page_selector = 2131235323;
    public static final int pairing_failed = 2131235324;
    public static final int pan_tilt_bg = 2131235325;
    /**
     * Static block value 2131235332, one below password_box (2131235333).
     */
    public static final int parents_scene;
    public static final int password_box = 2131235333;
    public static final int password_eye_bg = 2131235334;
    public static final int patrol_mode_small = 2131235336;
    public static final int pause_little = 2131235337;
    /**
     * The thirteen pill_bg blank finals take 2131235340 to 2131235352 in declaration order, so
     * pill_bg_yellow, the last, is 2131235340 + 12 = 2131235352. pill_buton_solid continues at
     * 2131235353.
     */
    public static final int pill_bg_black;
    public static final int pill_bg_brown;
    public static final int pill_bg_copper;
    public static final int pill_bg_dark_blue;
    public static final int pill_bg_green;
    public static final int pill_bg_green_yellow;
    public static final int pill_bg_grey;
    public static final int pill_bg_light_blue;
    public static final int pill_bg_orange;
    public static final int pill_bg_purple;
    public static final int pill_bg_red;
    public static final int pill_bg_white;
    public static final int pill_bg_yellow;
    public static final int pill_buton_solid = 2131235353;
    public static final int pill_button_bgd = 2131235354;
    public static final int pill_button_left = 2131235355;
    public static final int pill_button_muted_blue_outline = 2131235356;
    public static final int pill_button_right = 2131235357;
    public static final int pill_button_thin_bgd = 2131235358;
    public static final int pill_number_bg = 2131235359;
    /**
     * pill_picker_cursor and plane_icon take 2131235360 and 2131235361. play_back_gradient_down
     * continues inline at 2131235362.
     */
    public static final int pill_picker_cursor;
    public static final int plane_icon;
    public static final int play_back_gradient_down = 2131235362;
    public static final int play_back_gradient_up = 2131235363;
    public static final int play_back_snapshot_gradient_up = 2131235364;
    public static final int play_little = 2131235365;
    public static final int play_rate_picker_background = 2131235367;
    public static final int point_blue = 2131235413;
    public static final int popup_menu_normal_bg = 2131235415;
    public static final int power_button_stateless = 2131235416;
    public static final int power_button_stateless_off = 2131235417;
    public static final int power_button_stateless_on = 2131235418;
    public static final int power_ghost = 2131235419;
    public static final int power_off = 2131235420;
    public static final int power_on = 2131235421;
    /**
     * Static block value 2131235422, between power_on (2131235421) and power_protection_kasa
     * (2131235423).
     */
    public static final int power_on_bulb;
    public static final int power_protection_kasa = 2131235423;
    public static final int power_source_icon = 2131235424;
    public static final int preload = 2131235443;
    /**
     * The five preset blank finals take 2131235444 to 2131235448, and the two press_app fields
     * take 2131235449 and 2131235450. This fills the range from preload (2131235443) to
     * preview_single_scene_widget (2131235451).
     */
    public static final int preset_dimming;
    public static final int preset_patrol_setting_empty_snashopt_circular_holder;
    public static final int preset_rgb;
    public static final int preset_white;
    public static final int preset_white_efficient;
    public static final int press_app_config_light_off;
    public static final int press_app_config_on;
    public static final int preview_single_scene_widget = 2131235451;
    public static final int privacy_checkbox_teal = 2131235452;
    public static final int privacy_mode_exit_btn_background = 2131235453;
    public static final int privacy_mode_icon = 2131235454;
    public static final int privacy_mode_small = 2131235455;
    public static final int progress_button_background = 2131235456;
    public static final int progress_dialog_background = 2131235457;
    public static final int progressbar_custom = 2131235458;
    /**
     * The two pulltorefresh blank finals take 2131235459 and 2131235460. pw_box_checked continues
     * at 2131235461.
     */
    public static final int pulltorefresh_down_arrow;
    public static final int pulltorefresh_up_arrow;
    public static final int pw_box_checked = 2131235461;
    public static final int pw_box_unchecked = 2131235462;
    public static final int qs_router = 2131235463;
    public static final int quick_reply = 2131235467;
    public static final int quick_setup_check_selector = 2131235471;
    public static final int quick_setup_check_teal_selector = 2131235472;
    public static final int radio_button_background = 2131235473;
    public static final int radio_button_background_kasa = 2131235475;
    /**
     * radio_button_disable and radio_button_teal take 2131235476 and 2131235477.
     * radio_button_teal_high_contrast follows inline at 2131235478.
     */
    public static final int radio_button_disable;
    public static final int radio_button_teal;
    public static final int radio_button_teal_high_contrast = 2131235478;
    public static final int radio_button_with_error = 2131235482;
    /**
     * From radio_button_with_error (2131235482) to rate_dialog_button (2131235496) every number
     * has a field. The four radio_checked blank finals take 483 to 486, radio_off and radio_on
     * take 487 and 488, the radio_unchecked blank finals take 489 to 492, and the range_extender
     * fields take 493 to 495 (each after 21312354).
     */
    public static final int radio_checked_default;
    public static final int radio_checked_left;
    public static final int radio_checked_middle;
    public static final int radio_checked_right;
    public static final int radio_off = 2131235487;
    public static final int radio_on = 2131235488;
    public static final int radio_unchecked_default;
    public static final int radio_unchecked_left;
    public static final int radio_unchecked_middle;
    public static final int radio_unchecked_right;
    public static final int range_extender = 2131235493;
    public static final int range_extender_install_guide_img_1;
    public static final int range_extender_install_guide_img_2;
    public static final int rate_dialog_button = 2131235496;
    public static final int rate_kasa_robot = 2131235497;
    public static final int rb_selected_white = 2131235498;
    public static final int rb_selected_white_shape = 2131235499;
    public static final int rb_selector_white_and_gray = 2131235500;
    public static final int rb_selector_white_and_gray_shape = 2131235501;
    public static final int rb_unselected_gray = 2131235502;
    public static final int rb_unselected_gray_shape = 2131235503;
    public static final int re_front_small = 2131235504;
    /**
     * re_success is 2131235505 and reading_scene is 2131235506. The four rectangle_white_60 blank
     * finals take 2131235510 to 2131235513.
     */
    public static final int re_success;
    public static final int reading_scene;
    public static final int rectangle_white_60;
    public static final int rectangle_white_60_bottom_corner;
    public static final int rectangle_white_60_top_bottom_corner;
    public static final int rectangle_white_60_top_corner;
    public static final int refresh = 2131235515;
    public static final int register_edittext = 2131235516;
    public static final int reset_camera = 2131235534;
    public static final int reset_camera_c100 = 2131235535;
    public static final int reset_camera_c310 = 2131235537;
    public static final int reset_h100_blue = 2131235550;
    public static final int reset_h100_orange = 2131235551;
    public static final int reset_hub_h100 = 2131235553;
    /**
     * Static block value 2131235580, one below reset_switch_ks205 (2131235581).
     */
    public static final int reset_switch_ball_uncheck;
    public static final int reset_switch_ks205 = 2131235581;
    public static final int reset_switch_ks205_led_green = 2131235582;
    public static final int reset_switch_ks205_led_orange = 2131235583;
    public static final int reset_switch_ks225 = 2131235584;
    public static final int reset_switch_ks225_led_green = 2131235585;
    public static final int reset_switch_ks225_led_orange = 2131235586;
    /**
     * Static block value 2131235593, one below right_arrow (2131235594).
     */
    public static final int rgb_spectrum_toggle_button;
    public static final int right_arrow = 2131235594;
    /**
     * The two romance scenes take 2131235632 and 2131235633, right before round_corner_bg
     * (2131235634).
     */
    public static final int romance_scene;
    public static final int romantic_dinner_scene;
    public static final int round_corner_bg = 2131235634;
    public static final int round_corner_text_bgd = 2131235635;
    public static final int round_white_bg = 2131235636;
    public static final int round_white_bg_18 = 2131235637;
    public static final int rounded_corners_pop = 2131235638;
    /**
     * Static block value 2131235639, between rounded_corners_pop (2131235638) and rules_sunrise
     * (2131235640).
     */
    public static final int rule_wheel_time_picker_center;
    public static final int rules_sunrise = 2131235640;
    public static final int rules_sunrise_bg = 2131235641;
    public static final int s200b_category_new = 2131235642;
    public static final int s220_category_new = 2131235646;
    public static final int schedule = 2131235676;
    public static final int schedule_blue_bg = 2131235677;
    public static final int schedule_check_box_background = 2131235678;
    public static final int schedule_circle_unchecked = 2131235679;
    /**
     * The eight schedule on and off blank finals take 2131235680 to 2131235687 in declaration
     * order. After schedule_orange_bg (2131235688), schedule_small takes 2131235689.
     */
    public static final int schedule_off;
    public static final int schedule_off_big;
    public static final int schedule_off_button;
    public static final int schedule_off_disabled;
    public static final int schedule_on;
    public static final int schedule_on_big;
    public static final int schedule_on_button;
    public static final int schedule_on_disabled;
    public static final int schedule_orange_bg = 2131235688;
    public static final int schedule_small;
    public static final int sd_dilatant_suspect = 2131235696;
    public static final int sd_full = 2131235697;
    public static final int sd_good = 2131235698;
    public static final int sd_loop = 2131235700;
    public static final int sd_unidentified = 2131235702;
    public static final int sdcard_loop_background = 2131235703;
    public static final int search_bar_radius_bg = 2131235704;
    public static final int seek_bar_brightness = 2131235705;
    public static final int seek_bar_progress_drawable = 2131235707;
    public static final int seek_bar_progress_drawable_kasa_style = 2131235708;
    public static final int seek_bar_thumb = 2131235709;
    public static final int seek_bar_thumb_kasa_style = 2131235710;
    public static final int seekbar_bulb = 2131235712;
    /**
     * Static block value 2131235713, between seekbar_bulb (2131235712) and seekbar_progress
     * (2131235716).
     */
    public static final int seekbar_button_shape;
    public static final int seekbar_progress = 2131235716;
    public static final int seekbar_progress_blue = 2131235717;
    public static final int seekbar_progress_yellow = 2131235718;
    public static final int select_mode_selected_bg = 2131235719;
    public static final int select_sp = 2131235720;
    public static final int selected = 2131235721;
    /**
     * selected_circle_background is 2131235722 and selector_bg_two_way_talk_button is 2131235723.
     * The fullscreen variant continues inline at 2131235724.
     */
    public static final int selected_circle_background;
    public static final int selector_bg_two_way_talk_button;
    public static final int selector_bg_two_way_talk_button_fullscreen = 2131235724;
    public static final int selector_block_list = 2131235725;
    public static final int selector_bottom_bar_delete = 2131235727;
    public static final int selector_bottom_bar_edit = 2131235728;
    public static final int selector_bulb_current = 2131235729;
    public static final int selector_button_action_sheet_primary = 2131235730;
    public static final int selector_button_bgd_device_power = 2131235731;
    public static final int selector_button_bgd_siren_primed = 2131235732;
    public static final int selector_button_camera_detail_gray_dark = 2131235733;
    public static final int selector_button_camera_detail_gray_light = 2131235734;
    public static final int selector_button_color_painting_off = 2131235735;
    public static final int selector_button_color_painting_off_border = 2131235736;

	public static final int selector_button_day_picker=2131235737;
	public static final int selector_button_device_power=2131235738;
	public static final int selector_button_device_power_ring=2131235739;
	public static final int selector_button_device_power_small=2131235740;
	public static final int selector_button_device_power_small_hc=2131235741;
	public static final int selector_button_mid_device_power=2131235742;
	public static final int selector_button_mid_siren_primed=2131235743;
	public static final int selector_button_pulse_siren=2131235744;
	public static final int selector_button_random_color=2131235745;
	public static final int selector_button_siren_primed=2131235746;
	/**
	 * Static block value 2131235747, between selector_button_siren_primed (2131235746) and
	 * selector_circle_button (2131235748).
	 */
	public static final int selector_check_box_teal;
	public static final int selector_circle_button=2131235748;
	public static final int selector_client_list=2131235749;
	public static final int selector_client_list_blocked_radio_button=2131235750;
	public static final int selector_client_list_connected_radio_button=2131235751;
	public static final int selector_client_list_pill_button_text_color=2131235752;
	public static final int selector_collapse_button=2131235753;
	public static final int selector_color_preset_border=2131235754;
	public static final int selector_expandable_layout_indicator=2131235755;
	public static final int selector_floating_button_negative_primary=2131235758;
	public static final int selector_floating_button_negative_primary_high_contrast=2131235759;
	public static final int selector_floating_button_negative_with_border=2131235760;
	/**
	 * selector_floating_button_primary is 2131235761 and selector_full_bleed_button_negative is
	 * 2131235763. They interleave with the inline 2131235762 and 2131235764.
	 */
	public static final int selector_floating_button_primary;
	public static final int selector_floating_button_with_border=2131235762;
	public static final int selector_full_bleed_button_negative;
	public static final int selector_full_bleed_button_primary=2131235764;
	public static final int selector_full_bleed_button_primary_high_contrast=2131235765;
	public static final int selector_full_screen_tool_call=2131235766;
	public static final int selector_full_screen_tool_control=2131235767;
	public static final int selector_full_screen_tool_talk=2131235768;
	public static final int selector_fullscreen_toggle=2131235769;
	public static final int selector_home_long_click_off=2131235770;
	public static final int selector_home_long_click_on=2131235771;
	public static final int selector_hub_alarm=2131235772;
	public static final int selector_hub_bark=2131235773;
	public static final int selector_hub_intrusion=2131235774;
	public static final int selector_hub_ring_button_bg=2131235775;
	public static final int selector_hub_tv=2131235776;
	/**
	 * selector_ic_mic_icon_two_way_talk is 2131235777 and selector_lt_grey is 2131235782. The
	 * three blank finals from selector_preset_button_white onward take 2131235787 to 2131235789.
	 */
	public static final int selector_ic_mic_icon_two_way_talk;
	public static final int selector_ic_mic_icon_two_way_talk_fullscreen=2131235778;
	public static final int selector_kasa_home_long_click_off=2131235779;
	public static final int selector_light_strip_current=2131235780;
	public static final int selector_lighting_effect_icon_border=2131235781;
	public static final int selector_lt_grey;
	public static final int selector_photo_click=2131235784;
	public static final int selector_player_next=2131235785;
	public static final int selector_player_previous=2131235786;
	public static final int selector_preset_button_white;
	public static final int selector_record_background;
	public static final int selector_record_background_high_contrast;
	public static final int selector_round_bt_bg=2131235790;
	public static final int selector_rounded=2131235791;
	public static final int selector_rounded_pressed=2131235792;
	public static final int selector_stateless_switch_off=2131235793;
	public static final int selector_stateless_switch_on=2131235794;
	public static final int selector_zone_add=2131235795;
	public static final int selector_zone_delete=2131235796;
	public static final int sensor_on=2131235801;
	public static final int sensor_t100_animate=2131235803;
	public static final int sensor_t100_animate_led_green=2131235804;
	public static final int sensor_t110_animate=2131235806;
	public static final int set_scene_off=2131235819;
	public static final int setting_check_box_selector=2131235821;
	public static final int setting_radio_button_selector=2131235822;
	public static final int settings=2131235823;
	public static final int settings_app=2131235824;
	public static final int shadow=2131235825;
	public static final int shadow_background=2131235826;
	public static final int shape_bg_color_bulb_mask=2131235834;
	public static final int shape_button_random_color=2131235839;
	public static final int shape_button_random_color_pressed=2131235840;
	public static final int shape_button_swipe_audio_alert_bgd=2131235841;
	public static final int shape_button_swipe_audio_alert_thumb=2131235842;
	public static final int shape_button_swipe_audio_alert_thumb_disabled=2131235843;
	public static final int shape_circle=2131235844;
	public static final int shape_circle_12_gray=2131235845;
	public static final int shape_circle_12_orange=2131235846;
	public static final int shape_circle_26000000=2131235847;
	public static final int shape_circle_4dp=2131235848;
	public static final int shape_circle_blue_automation=2131235849;
	public static final int shape_circle_cyan=2131235850;
	public static final int shape_circle_cyan_arc=2131235851;
	public static final int shape_circle_dialog_transparent=2131235853;
	public static final int shape_circle_indicator_selected=2131235854;
	public static final int shape_circle_indicator_unselected=2131235855;
	public static final int shape_circle_offline=2131235856;
	public static final int shape_circle_playback_record=2131235857;
	public static final int shape_circle_teal_arc_black=2131235858;
	public static final int shape_circle_white_automation=2131235860;
	public static final int shape_circle_white_automation_blue_bound=2131235861;
	/**
	 * The three color_painting_segment blank finals take 2131235862 to 2131235864.
	 * shape_color_preset follows inline at 2131235865.
	 */
	public static final int shape_color_painting_segment;
	public static final int shape_color_painting_segment_end;
	public static final int shape_color_painting_segment_start;
	public static final int shape_color_preset=2131235865;
	public static final int shape_custom_icon_selected=2131235867;
	public static final int shape_dark_round_button_background=2131235868;
	public static final int shape_device_detail_circle_indicator_selected=2131235869;
	public static final int shape_device_detail_circle_indicator_unselected=2131235870;
	public static final int shape_full_dark_button=2131235876;
	public static final int shape_gray_dash_line=2131235877;
	public static final int shape_group_yellow=2131235878;
	public static final int shape_home_common_device=2131235879;
	public static final int shape_home_device_offline=2131235880;
	public static final int shape_home_long_press_tips=2131235881;
	public static final int shape_item_lable_bg=2131235885;
	public static final int shape_kasa_common_bg_f5f5f5=2131235886;
	public static final int shape_kasa_common_roung_bg=2131235887;
	public static final int shape_kasa_common_roung_grey_bg=2131235888;
	public static final int shape_kasa_home_remove=2131235889;
	public static final int shape_link_tapo_bubble_bg=2131235891;
	/**
	 * shape_preset_circle is 2131235897 and shape_preset_delete is 2131235899. They bracket
	 * shape_preset_circle_bgd (2131235898).
	 */
	public static final int shape_preset_circle;
	public static final int shape_preset_circle_bgd=2131235898;
	public static final int shape_preset_delete;
	public static final int shape_rect_yellow=2131235913;
	public static final int shape_round=2131235924;
	public static final int shape_round_circle_button = 2131235925;
	public static final int shape_round_corner = 2131235926;
	/**
	 * Static block value 2131235927, between shape_round_corner (2131235926) and
	 * shape_round_lock_bg (2131235928).
	 */
	public static final int shape_round_corner_64;
	public static final int shape_round_lock_bg = 2131235928;
	public static final int shape_sliding_selector_tab_bgd = 2131235929;
	public static final int shape_sliding_selector_tab_thumb = 2131235931;
	public static final int shape_spinner_bg = 2131235932;
	public static final int shape_tag_item_bg = 2131235935;
	public static final int shape_tapo_sliding_selector_tab_bgd = 2131235936;
	public static final int shape_tapo_sliding_selector_tab_thumb = 2131235937;
	public static final int shape_top_corner_and_bottom_line = 2131235938;
	public static final int shape_top_shadow = 2131235939;
	public static final int shape_transparent_background = 2131235941;
	public static final int shape_triangle_up = 2131235944;
	public static final int shape_verify_code_text = 2131235945;
	public static final int shape_verify_code_text_error = 2131235946;
	public static final int sharp_circle_point_black = 2131235947;
	public static final int sharp_circle_point_main_black = 2131235948;
	public static final int sharp_cirle_orange = 2131235949;
	public static final int single_btn_radio = 2131235953;
	public static final int single_check_radio_btn_selector = 2131235954;
	/**
	 * The smart_action fields run from 2131235961 to 2131235969. The blank ones are auto_off,
	 * scene and sensor (2131235961, 2131235963 and 2131235966), and smart_auto_and_on continues at
	 * 2131235970.
	 */
	public static final int smart_action_auto_off;
	public static final int smart_action_icon_bulb_blue=2131235962;
	public static final int smart_action_scene;
	public static final int smart_action_scene_grey=2131235964;
	public static final int smart_action_schedule=2131235965;
	public static final int smart_action_sensor;
	public static final int smart_action_sensor_grey=2131235967;
	public static final int smart_action_timer=2131235968;
	public static final int smart_action_timer_grey=2131235969;
	public static final int smart_auto_and_on;
	/**
	 * The smart_bulb and smart_router fields run from 2131235973 to 2131235986. Only
	 * smart_bulb_200_series_install_guide_img_2 (975), the two later install guides (979 and 980)
	 * and smart_router (981) are written inline (each after 21312359).
	 */
	public static final int smart_bulb_200_series_animated_drawable_1;
	public static final int smart_bulb_200_series_install_guide_img_1;
	public static final int smart_bulb_200_series_install_guide_img_2=2131235975;
	public static final int smart_bulb_animated_drawable_1;
	public static final int smart_bulb_animated_drawable_2;
	public static final int smart_bulb_install_guide_img_1;
	public static final int smart_bulb_install_guide_img_2=2131235979;
	public static final int smart_bulb_install_guide_img_3=2131235980;
	public static final int smart_router=2131235981;
	public static final int smart_router_install_guide_img_2;
	public static final int smart_router_install_guide_img_3;
	public static final int smart_router_install_guide_img_4;
	public static final int smart_router_install_guide_img_5;
	public static final int smart_router_install_guide_img_6;
	public static final int sound_off=2131235992;
	public static final int sound_on=2131235993;
	public static final int speedtest_powered_round_dark_outline=2131235994;
	public static final int spinner=2131235995;
	public static final int spinner_animated=2131235996;
	/**
	 * From split_1 (2131235997) to success_zbulb (2131236011) every number has a field.
	 * success_router (2131236009) and the subtract and straight_pill fields are written inline;
	 * the rest come from the static block.
	 */
	public static final int split_1;
	public static final int split_off;
	public static final int split_on;
	public static final int sport_scene;
	public static final int straight_pill_button_left=2131236001;
	public static final int study_time_scene;
	public static final int subtract_normal=2131236003;
	public static final int subtract_tapped=2131236004;
	public static final int subtract_unavailable=2131236005;
	public static final int success_contact_sensor;
	public static final int success_door_lock;
	public static final int success_motion_sensor;
	public static final int success_router=2131236009;
	public static final int success_se;
	public static final int success_zbulb;
	public static final int sunrise=2131236032;
	/**
	 * sunrise_scene, sunset_scene and switch_ball_uncheck take 2131236033, 2131236036 and
	 * 2131236038. They alternate with the inline sunrise, sunset and switch_background_circle
	 * values.
	 */
	public static final int sunrise_scene;
	public static final int sunset=2131236034;
	public static final int sunset_bg = 2131236035;
	public static final int sunset_scene;
	public static final int switch_background_circle=2131236037;
	public static final int switch_ball_uncheck;
	public static final int switch_off=2131236042;
	public static final int switch_on=2131236043;
	public static final int switch_s220_animate=2131236045;
	public static final int switch_selector=2131236046;
	public static final int switch_wire_list_add_button=2131236048;
	public static final int switch_wire_list_subtract_button=2131236049;
	public static final int switchable_tab_bg=2131236050;
	public static final int switchable_tab_selected_bg=2131236051;
	public static final int switchable_tab_selected_bg_disable=2131236052;
	public static final int switchable_tab_selected_bg_normal=2131236053;
	public static final int tab_indicator_default=2131236075;
	public static final int tab_indicator_selected=2131236076;
	public static final int tag_background_gray_eaeaea=2131236079;
	public static final int talk_button_background=2131236080;
	public static final int talk_normal=2131236081;
	public static final int talk_on=2131236082;
	public static final int talk_setting=2131236087;
	public static final int talking=2131236089;
	public static final int tapo_preview_default_small=2131236090;
	public static final int tapo_refresh_button_blue_disable=2131236091;
	public static final int tapo_refresh_button_blue_normal=2131236092;
	public static final int tapo_refresh_button_blue_pressed=2131236093;
	public static final int tapo_refresh_button_state_selector=2131236094;
	public static final int tapo_switch_thumb=2131236095;
	public static final int tapo_switch_thumb_off=2131236096;
	public static final int tapo_switch_thumb_off_disable=2131236097;
	public static final int tapo_switch_thumb_on=2131236098;
	public static final int tapo_switch_thumb_on_disable=2131236099;
	public static final int tapo_switch_track=2131236100;
	public static final int tapo_switch_track_off=2131236101;
	public static final int tapo_switch_track_off_disable=2131236102;
	public static final int tapo_switch_track_on=2131236103;
	public static final int tapo_switch_track_on_disable=2131236104;
	public static final int tdps_design_password_eye=2131236107;
	/**
	 * This group mirrors the calibrate_brightness fields near the top in the same suffix order.
	 * Each value here is 3812 above its counterpart, so test_calibrate_brightness_decrease_dark is
	 * 2131232296 + 3812 = 2131236108.
	 */
	public static final int test_calibrate_brightness_decrease_dark=2131236108;
	public static final int test_calibrate_brightness_decrease_dark_clip=2131236109;
	public static final int test_calibrate_brightness_decrease_light=2131236110;
	public static final int test_calibrate_brightness_decrease_light_clip=2131236111;
	public static final int test_calibrate_brightness_increase_dark=2131236112;
	public static final int test_calibrate_brightness_increase_dark_clip=2131236113;
	public static final int test_calibrate_brightness_increase_light=2131236114;
	public static final int test_calibrate_brightness_increase_light_clip=2131236115;
	public static final int test_level_drawable=2131236116;
	public static final int text_color_selector_black_gray=2131236124;
	public static final int text_color_selector_blue_gray=2131236125;
	public static final int text_color_selector_bulb_brightness=2131236126;
	public static final int text_color_selector_bulb_brightness_kasa_style=2131236127;
	public static final int thirtydays_subscription=2131236131;
	/**
	 * The five blank finals from time_picker_highlighted_bgd to too_many_devices take 2131236132
	 * to 2131236136, right after thirtydays_subscription (2131236131).
	 */
	public static final int time_picker_highlighted_bgd;
	public static final int timepicker_center_background;
	public static final int timer_small;
	public static final int too_hot_scene;
	public static final int too_many_devices;
	public static final int tool_delete=2131236138;
	public static final int tool_download=2131236139;
	public static final int tool_filter=2131236140;
	public static final int tool_full_screen=2131236141;
	public static final int tool_full_screen_control=2131236142;
	public static final int tool_full_screen_control_selected=2131236143;
	public static final int tool_full_screen_land=2131236144;
	public static final int tool_full_screen_pic=2131236145;
	public static final int tool_full_screen_setting=2131236146;
	public static final int tool_full_screen_setting_selected=2131236147;
	public static final int tool_full_screen_talk=2131236148;
	public static final int tool_full_screen_talk_selected=2131236149;
	public static final int tool_full_screen_voice=2131236150;
	public static final int tool_full_screen_voice_selected=2131236151;
	public static final int tool_pic=2131236152;
	public static final int tool_play=2131236153;
	public static final int tool_share=2131236154;
	public static final int tool_sound=2131236155;
	public static final int tool_sound_off=2131236157;
	public static final int tool_sound_off_selected=2131236158;
	public static final int tool_sound_selected=2131236159;
	public static final int tool_stop=2131236160;
	public static final int tool_vedio=2131236161;
	public static final int tool_vedio_record=2131236162;
	public static final int tools_you_might_need=2131236163;
	public static final int tooltip_frame_dark=2131236164;
	public static final int tooltip_frame_light=2131236165;
	public static final int top_round_blur_bg=2131236166;
	public static final int top_round_white_bg=2131236167;
	public static final int tp_blur_alert_dlg_button_text_color_selector=2131236168;
	public static final int tp_shadow_button_background_cover_bg=2131236169;
	public static final int tp_switch_bg=2131236170;
	public static final int tp_switch_bg_activated=2131236171;
	public static final int tp_switch_bg_activated_disable=2131236172;
	public static final int tp_switch_inner=2131236173;
	public static final int tp_switch_thumb=2131236174;
	public static final int tp_switch_thumb_activated=2131236175;
	public static final int tp_switch_track=2131236176;
	public static final int tpaction_sheet_bottom_bg=2131236177;
	public static final int tpaction_sheet_bottom_container_bg=2131236178;
	public static final int tpaction_sheet_cancel_bg=2131236179;
	public static final int tpaction_sheet_cancel_container_bg=2131236180;
	public static final int tpaction_sheet_middle_bg=2131236181;
	public static final int tpaction_sheet_top_bg=2131236182;
	public static final int tpaction_sheet_top_container_bg=2131236183;
	public static final int tpds_all_corner_ripple_mask_bg=2131236184;
	public static final int tpds_all_divider_bg=2131236185;
	public static final int tpds_all_item_corner_ripple=2131236186;
	public static final int tpds_all_item_ripple=2131236187;
	public static final int tpds_bottom_sheet_shadow=2131236188;
	public static final int tpds_ic_back=2131236189;
	public static final int tpds_ic_check=2131236190;
	public static final int tpds_ic_circle=2131236191;
	public static final int tpds_ic_circle_check=2131236192;
	public static final int tpds_ic_cross_circle=2131236193;
	public static final int tpds_ic_search=2131236194;
	public static final int tpds_ic_search_light=2131236195;
	public static final int tpds_ic_snackbar_cancel=2131236196;
	public static final int tpds_ic_toast_fail=2131236197;
	public static final int tpds_ic_toast_success=2131236198;
	public static final int tpds_indicator_secondary=2131236199;
	public static final int tpds_list_label_bg=2131236200;
	public static final int tpds_list_view_arrow_end=2131236201;
	public static final int tpds_page_indicator_icon=2131236202;
	public static final int tpds_popup_menu_background=2131236203;
	public static final int tpds_popup_menu_item_ripple=2131236204;
	public static final int tpds_search_view_bg=2131236205;
	public static final int tpds_shape_rect_error=2131236206;
	public static final int tpds_tabs_background_colored=2131236207;
	public static final int tpds_tabs_background_surface=2131236208;
	public static final int tpds_tabs_indicator_colored=2131236209;
	public static final int tpds_tabs_indicator_surface=2131236210;
	public static final int tpds_tf_indicator_max=2131236211;
	public static final int tpds_tf_indicator_medium=2131236212;
	public static final int tpds_tf_indicator_poor=2131236213;
	public static final int tpds_tf_indicator_strong=2131236214;
	public static final int tpds_tf_indicator_weak=2131236215;
	public static final int tpds_toast_bg=2131236216;
	public static final int tv=2131236225;
	public static final int tv_select=2131236226;
	/**
	 * tv_time_scene and tws_wiring_list_divider take 2131236227 and 2131236228. They sit between
	 * tv_select (2131236226) and type_wired_selected (2131236229).
	 */
	public static final int tv_time_scene;
	public static final int tws_wiring_list_divider;
	public static final int type_wired_selected=2131236229;
	public static final int type_wired_unselected=2131236230;
	public static final int type_wireless_selected=2131236231;
	public static final int type_wireless_unselected=2131236232;
	public static final int unfilled_star=2131236233;
	public static final int unmasked_eye=2131236234;
	/**
	 * unsupported_device is 2131236235. The uplink badges and upside_down take 2131236238 to
	 * 2131236240, right before usage (2131236241).
	 */
	public static final int unsupported_device;
	public static final int uplink_badge_active;
	public static final int uplink_badge_inactive;
	public static final int upside_down;
	public static final int usage=2131236241;
	public static final int vector_drawable_live_new_vi_blue=2131236266;
	public static final int vertical_drop_shadow_thin=2131236267;
	public static final int video_quality_1080=2131236268;
	public static final int video_quality_3mp=2131236269;
	public static final int video_quality_4mp=2131236270;
	public static final int video_quality_720=2131236271;
	public static final int video_quality_display=2131236272;
	public static final int video_summary_date_picker_background=2131236273;
	public static final int video_view_x1=2131236274;
	public static final int video_view_x4=2131236275;
	/**
	 * Static block value 2131236276, one below view_fan_level_controller (2131236277).
	 */
	public static final int view_device_lb_item_status_color;
	public static final int view_fan_level_controller=2131236277;
	public static final int view_fan_level_controller_white_bg=2131236278;
	public static final int view_fan_process=2131236279;
	public static final int view_fan_process_bg=2131236280;
	public static final int view_fan_process_bg_clip=2131236281;
	public static final int view_fan_process_clip=2131236282;
	public static final int view_filter_count_background=2131236283;
	public static final int volume_seekbar_progress=2131236284;
	public static final int volume_seekbar_progress_full_screen=2131236285;
	public static final int volume_seekbar_thumb=2131236286;
	public static final int volume_seekbar_thumb_full_screen=2131236287;
	public static final int vpi__tab_indicator=2131236288;
	public static final int vpi__tab_selected_focused_holo=2131236289;
	public static final int vpi__tab_selected_holo=2131236290;
	public static final int vpi__tab_selected_pressed_holo=2131236291;
	public static final int vpi__tab_unselected_focused_holo=2131236292;
	public static final int vpi__tab_unselected_holo=2131236293;
	public static final int vpi__tab_unselected_pressed_holo=2131236294;
	public static final int webview_flash_press_bg=2131236298;
	public static final int webview_progress_bar=2131236299;
	public static final int week_day_circle_background=2131236300;
	/**
	 * The two wheel blank finals take 2131236301 and 2131236302, between
	 * week_day_circle_background (2131236300) and white_blank_button_background (2131236304).
	 */
	public static final int wheel_left_tag;
	public static final int wheel_value;
	public static final int white_blank_button_background=2131236304;
	public static final int white_efficient_grid=2131236305;
	public static final int white_efficient_grid_disabled=2131236306;
	public static final int white_efficient_grid_tapped=2131236307;
	public static final int white_efficient_spectrum=2131236308;
	public static final int white_efficient_spectrum_tapped=2131236309;
	/**
	 * white_efficient_spectrum_toggle_button is 2131236310 and white_spectrum_toggle_button is
	 * 2131236319. Each comes right after the last inline entry of its spectrum group.
	 */
	public static final int white_efficient_spectrum_toggle_button;
	public static final int white_grid=2131236311;
	public static final int white_grid_disabled=2131236312;
	public static final int white_grid_tapped=2131236313;
	public static final int white_radius=2131236316;
	public static final int white_spectrum=2131236317;
	public static final int white_spectrum_tapped=2131236318;
	public static final int white_spectrum_toggle_button;
	public static final int wifi=2131236392;
	/**
	 * The wifi badge blank finals take 2131236393 and 2131236394 after wifi (2131236392). The two
	 * _64 blank finals below take 2131236396 and 2131236397.
	 */
	public static final int wifi_badge_active;
	public static final int wifi_badge_inactive;
	public static final int wifi_fix_tool=2131236395;
	public static final int wifi_good_64;
	public static final int wifi_gray_64;
	public static final int wifi_info_border_frame=2131236398;
	public static final int wifi_issue=2131236399;
	public static final int wifi_issue_64=2131236400;
	public static final int wifi_lt_blue=2131236401;
	public static final int wifi_off=2131236402;
	public static final int wifi_on=2131236403;
	public static final int wifi_signal_1=2131236404;
	public static final int wifi_signal_2=2131236405;
	public static final int wifi_signal_3=2131236406;
	public static final int wifi_signal_4=2131236407;
	/**
	 * workout_scene is 2131236444 and zbulb_reset_instructions is 2131236448. These are the
	 * highest numbers assigned in the static block.
	 */
	public static final int workout_scene;
	public static final int zbulb_reset_instructions;

/**
 * Numeric ids of the app's drawable resources, keyed by resource name.
 */

    static {
        // Java runs this block once, when the class is initialized. Reading a blank final such as
        // DrawableIds.ac_tutorial from another class triggers that initialization, while reading
        // an initialized constant does not, because its value was copied in at compile time. Each
        // field without an initializer must be assigned here exactly once, or the class does not
        // compile. The assignments only store literals, so their order changes no result.
        ac_tutorial = 2131231832;
        add_device_divider = 2131231837;
        all_off_scene = 2131231851;
        all_on_scene = 2131231852;
        app_icon_rounded_corner_background = 2131231854;
        app_icon_rounded_corner_white_background = 2131231855;
        arriving_scene = 2131231864;
        auto_white_device_detail = 2131231875;
        baby_scene = 2131231897;
        background_camera_detail_activity_load_image_failed = 2131231903;
        background_checkbox = 2131231904;
        background_transparent = 2131231906;
        background_video_summary_date_picker_black = 2131231908;
        background_video_summary_date_picker_teal = 2131231909;
        badge_active_2g = 2131231910;
        badge_active_5g = 2131231911;
        badge_inactive_2g = 2131231912;
        badge_inactive_5g = 2131231913;
        bathroom_scene = 2131231921;
        bbq_scene = 2131231924;
        bedroom_scene = 2131231925;
        best_quality_preview = 2131231927;
        better_quality_preview = 2131231930;
        bg_detection_unselected = 2131231970;
        bg_motion_detection_selected = 2131232013;
        bg_person_detection_selected = 2131232015;
        bg_quick_response_text_normal = 2131232019;
        bg_quick_response_text_playing = 2131232020;
        bgd_player_media_not_ready = 2131232134;
        brightness_picker_circular = 2131232156;
        brightness_picker_circular_transparent = 2131232157;
        btn_negative_with_border_animation_pressed = 2131232183;
        btn_negative_with_border_animation_unpressed = 2131232184;
        btn_with_border_animation_pressed = 2131232192;
        btn_with_border_animation_unpressed = 2131232193;
        button_auto_white = 2131232208;
        button_lt_blue_background_disabled = 2131232228;
        button_lt_blue_background_normal = 2131232229;
        button_white_no_selection_bgd = 2131232259;
        button_white_selection_bg_bottom_conner = 2131232261;
        button_white_selection_bg_top_bottom_conner = 2131232263;
        button_white_selection_bg_top_conner = 2131232265;
        // clip_expired is assigned before clip_ready here, the reverse of their declaration order.
        // No statement in this block reads another field, so the order has no effect on any value.
        camera_activity_clip_expired = 2131232305;
        camera_activity_clip_ready = 2131232306;
        camera_activity_upload_failed = 2131232307;
        camera_preset_placeholder = 2131232335;
        circadian_current_status = 2131232479;
        circle_alert = 2131232488;
        circle_failure = 2131232498;
        circle_indicator_selected = 2131232500;
        circle_indicator_unselected = 2131232501;
        circle_success = 2131232506;
        circular_picker_cursor = 2131232511;
        close = 2131232525;
        cocktail_party_scene = 2131232539;
        coffee_tea_scene = 2131232540;
        cold_scene = 2131232541;
        color_picker_cursor = 2131232547;
        contact_sensor_pairing_instructions = 2131232729;
        contact_sensor_placement = 2131232730;
        contact_sensor_reset_instructions = 2131232731;
        contact_sensor_status_close = 2131232732;
        contact_sensor_status_open = 2131232733;
        cooking_scene = 2131232735;
        cs100_animated_drawable = 2131232737;
        cs100_physical_installation_guide_1 = 2131232738;
        cs100_physical_installation_guide_2 = 2131232739;
        custom_unselected_schedule = 2131232741;
        default_scene = 2131232760;
        detection_list_baby_cry = 2131232776;
        detection_list_motion_detection = 2131232777;
        detection_list_motion_detection_selected = 2131232778;
        detection_list_person_detection = 2131232779;
        detection_list_person_detection_selected = 2131232780;
        detection_list_sound_detection = 2131232781;
        device_portrait_border = 2131232790;
        dinner_scene = 2131232814;
        divider_transparent_16 = 2131232822;
        door_lock_paring = 2131232825;
        eating_scene = 2131232836;
        edittext_background_red = 2131232844;
        edittext_background_white = 2131232845;
        edittext_white_rect_background = 2131232846;
        edittext_white_rect_background_error = 2131232847;
        error_message_background = 2131232873;
        evening_scene = 2131232874;
        // These three repeat values, 2131232882 to 2131232884, fill the only numbers missing from
        // the exo_ literals. With them, the exo_ run is continuous from 2131232875 to 2131232953.
        exo_controls_repeat_all = 2131232882;
        exo_controls_repeat_off = 2131232883;
        exo_controls_repeat_one = 2131232884;
        expandable_icon_selector = 2131232955;
        extender_smart_plug_animated_drawable_1 = 2131232956;
        extender_smart_plug_animated_drawable_2 = 2131232957;
        extender_smart_plug_install_guide_img_2 = 2131232962;
        family_scene = 2131232974;
        full_color_auto_and_on = 2131232983;
        game_night_scene = 2131232992;
        garage_scene = 2131232993;
        good_morning_scene = 2131232994;
        good_night_scene = 2131232995;
        good_quality_preview = 2131232996;
        graphic_advanced_settings = 2131233000;
        graphic_bulb = 2131233002;
        graphic_camera_snapshot_placeholder = 2131233003;
        graphic_configed_sp = 2131233004;
        graphic_cs100_reset_instructions = 2131233005;
        graphic_cs_100 = 2131233006;
        graphic_cs_100_disable = 2131233007;
        graphic_cs_qig_1 = 2131233008;
        graphic_firmware_failed_router = 2131233012;
        graphic_firmware_failed_smart_extender = 2131233013;
        graphic_firmware_ready_router = 2131233014;
        graphic_firmware_ready_smart_extender = 2131233015;
        graphic_firmware_succeed_router = 2131233016;
        graphic_firmware_succeed_smart_extender = 2131233017;
        graphic_firmware_updating_router = 2131233018;
        graphic_firmware_updating_smart_extender = 2131233019;
        graphic_ms100_reset_instructions = 2131233023;
        graphic_ms_100 = 2131233024;
        graphic_ms_100_disable = 2131233025;
        graphic_ms_qig_2 = 2131233029;
        graphic_powerup = 2131233035;
        graphic_robot_wifi = 2131233037;
        graphic_select_camera = 2131233040;
        graphic_select_kc100 = 2131233041;
        graphic_select_l_b = 2131233042;
        graphic_select_lb_200_series = 2131233043;
        graphic_select_r_e = 2131233044;
        graphic_select_re_270_120 = 2131233045;
        graphic_select_s_w = 2131233046;
        graphic_select_sd_hs220 = 2131233047;
        graphic_select_sd_ks220 = 2131233048;
        graphic_select_sp = 2131233049;
        graphic_select_sp_mini = 2131233050;
        graphic_select_sw_210_series = 2131233051;
        graphic_setup_success_cs100 = 2131233052;
        graphic_setup_success_ms100 = 2131233053;
        graphic_sp_mini = 2131233055;
        graphic_sp_two_outlet = 2131233056;
        graphic_turn_on_remote_control = 2131233059;
        graphic_verify_email = 2131233060;
        graphics_hs_300 = 2131233062;
        graphics_kp200 = 2131233063;
        graphics_kp400 = 2131233064;
        hot_scene = 2131233097;
        ic_activity_normal = 2131233123;
        ic_add_device_arrow = 2131233128;
        ic_add_device_arrow_with_hint = 2131233129;
        ic_arrow_back = 2131233141;
        ic_auto_white_button = 2131233155;
        ic_basement = 2131233158;
        ic_bathroom = 2131233159;
        ic_bottom_of_mini_power_strip = 2131233177;
        ic_bottom_of_power_strip = 2131233178;
        ic_btn_quick_response_play = 2131233182;
        ic_btn_quick_response_stop = 2131233183;
        ic_circle_bullet = 2131233213;
        ic_circle_edit = 2131233214;
        ic_clock_pointer = 2131233219;
        ic_close_cross = 2131233221;
        ic_create_new = 2131233232;
        ic_cvr_moon = 2131233242;
        ic_cvr_sun = 2131233245;
        ic_default_kp200_plug_picture = 2131233248;
        ic_default_plug_1_picture = 2131233249;
        ic_default_plug_2_picture = 2131233250;
        ic_device_auto_off_bg = 2131233255;
        ic_download = 2131233264;
        ic_fan_speed_status_1 = 2131233289;
        ic_fan_speed_status_2 = 2131233290;
        ic_fan_speed_status_3 = 2131233291;
        ic_fan_speed_status_4 = 2131233292;
        ic_force_update_artwork = 2131233297;
        ic_fw_updating = 2131233307;
        ic_garage = 2131233308;
        ic_groups_icon = 2131233339;
        ic_hallaway = 2131233342;
        ic_home_office = 2131233355;
        // The joystick assignments step by four, 2131233368, 2131233372, 2131233376 and 2131233380
        // for the base fields. Each high contrast field is three above its base because the inline
        // disabled and enabled fields take the two numbers in between.
        ic_joystick_down_arrow = 2131233368;
        ic_joystick_down_arrow_enabled_high_contrast = 2131233371;
        ic_joystick_left_arrow = 2131233372;
        ic_joystick_left_arrow_enabled_high_contrast = 2131233375;
        ic_joystick_right_arrow = 2131233376;
        ic_joystick_right_arrow_enabled_high_contrast = 2131233379;
        ic_joystick_up_arrow = 2131233380;
        ic_joystick_up_arrow_enabled_high_contrast = 2131233383;
        ic_kasa_battery_charge_disabled = 2131233386;
        ic_kasa_battery_charging = 2131233387;
        ic_kasa_battery_full_charging = 2131233388;
        ic_kasa_bulb = 2131233389;
        ic_kasa_camera = 2131233390;
        ic_kasa_connect_to_wifi_general_image = 2131233394;
        ic_kasa_cs_100 = 2131233395;
        ic_kasa_doorbell = 2131233396;
        ic_kasa_ep40a = 2131233399;
        ic_kasa_ep40m = 2131233400;
        ic_kasa_hs_100 = 2131233406;
        ic_kasa_hs_105 = 2131233407;
        ic_kasa_hs_107 = 2131233411;
        ic_kasa_hs_210 = 2131233413;
        ic_kasa_hs_300 = 2131233415;
        ic_kasa_hub = 2131233416;
        ic_kasa_kc_100 = 2131233417;
        ic_kasa_kc_110 = 2131233418;
        ic_kasa_kc_120 = 2131233419;
        ic_kasa_kc_200 = 2131233420;
        ic_kasa_kc_300 = 2131233421;
        ic_kasa_kc_310 = 2131233422;
        ic_kasa_kc_420ws = 2131233423;
        ic_kasa_kd_110 = 2131233424;
        ic_kasa_ke100 = 2131233425;
        ic_kasa_ke110 = 2131233426;
        ic_kasa_kh100 = 2131233459;
        ic_kasa_kl_100 = 2131233460;
        ic_kasa_kl_200 = 2131233461;
        ic_kasa_kl_50 = 2131233462;
        ic_kasa_kp_200 = 2131233463;
        ic_kasa_kp_405 = 2131233465;
        ic_kasa_ks200 = 2131233466;
        ic_kasa_ks220 = 2131233467;
        ic_kasa_ks230 = 2131233468;
        ic_kasa_light_strips = 2131233470;
        ic_kasa_ms_100 = 2131233472;
        ic_kasa_plug = 2131233480;
        ic_kasa_range_extender = 2131233486;
        ic_kasa_re_270_k = 2131233490;
        ic_kasa_re_350_k = 2131233491;
        ic_kasa_sensor = 2131233535;
        ic_kasa_smart_router = 2131233627;
        ic_kasa_switch = 2131233638;
        ic_kasa_thermostat = 2131233656;
        ic_kitchen = 2131233664;
        ic_ks200 = 2131233677;
        ic_ks205 = 2131233679;
        ic_ks225 = 2131233684;
        ic_ks240 = 2131233688;
        ic_light_presets = 2131233701;
        ic_light_smart = 2131233702;
        ic_low_battery_4_0 = 2131233718;
        ic_low_battery_4_0_high_contrast = 2131233719;
        ic_low_battery_4_1 = 2131233720;
        ic_low_battery_4_1_high_contrast = 2131233721;
        ic_low_battery_4_2 = 2131233722;
        ic_low_battery_4_2_high_contrast = 2131233723;
        ic_low_battery_4_3 = 2131233724;
        ic_low_battery_4_3_high_contrast = 2131233725;
        ic_low_battery_4_4 = 2131233726;
        ic_low_battery_4_4_high_contrast = 2131233727;
        ic_moon = 2131233755;
        ic_nvi_next = 2131233782;
        ic_others = 2131233789;
        ic_overheat_warning = 2131233790;
        ic_overview_place_holder = 2131233791;
        ic_patrol_off_disabled = 2131233808;
        ic_patrol_off_enabled = 2131233809;
        ic_patrol_off_small = 2131233810;
        ic_patrol_on_disabled = 2131233811;
        ic_patrol_on_enabled = 2131233812;
        ic_patrol_on_small = 2131233813;
        ic_power_off_small = 2131233844;
        ic_power_on_small = 2131233845;
        ic_power_save_mode_artwork_kc300 = 2131233846;
        ic_power_save_mode_artwork_kc310 = 2131233847;
        ic_preset_edit_button = 2131233850;
        ic_quick_response_complete = 2131233856;
        ic_radio_not_selected = 2131233867;
        ic_radio_selected_green = 2131233870;
        ic_record = 2131233873;
        ic_recording = 2131233883;
        ic_remove = 2131233889;
        ic_s200b = 2131233971;
        ic_s200d_eu = 2131233973;
        ic_s200d_us = 2131233975;
        ic_samsung_smartthings = 2131233977;
        ic_schedule_camera_power_off_disabled = 2131233981;
        ic_schedule_camera_power_off_enabled = 2131233982;
        ic_schedule_camera_power_on_disabled = 2131233983;
        ic_schedule_camera_power_on_enabled = 2131233984;
        ic_schedule_empty = 2131233985;
        ic_select_kc_300 = 2131233993;
        ic_selected_disable = 2131233994;
        ic_selected_enable = 2131233995;
        ic_share = 2131234001;
        ic_smart_mode_empty = 2131234018;
        ic_soft_ap_artwork = 2131234024;
        ic_soft_ap_cam_artwork = 2131234025;
        ic_star = 2131234030;
        ic_step_five_icon = 2131234035;
        ic_step_four_icon = 2131234036;
        ic_step_one_icon = 2131234037;
        ic_step_six_icon = 2131234038;
        ic_step_three_icon = 2131234039;
        ic_step_two_icon = 2131234040;
        ic_sun = 2131234042;
        ic_sunrise = 2131234043;
        ic_sunrise_black = 2131234044;
        ic_sunset = 2131234045;
        ic_sunset_black = 2131234046;
        ic_t100 = 2131234049;
        ic_t110 = 2131234054;
        ic_t300 = 2131234060;
        ic_t310 = 2131234064;
        ic_t315 = 2131234074;
        ic_timeline_downward_arrow = 2131234092;
        ic_top_of_mini_power_strip = 2131234095;
        ic_top_of_power_strip = 2131234096;
        ic_trv_calibration = 2131234098;
        ic_trv_error = 2131234107;
        ic_trv_heating = 2131234111;
        ic_trv_sleep_mode = 2131234128;
        ic_video_summary_date_picker_collapse = 2131234133;
        ic_video_summary_date_picker_expand = 2131234134;
        ic_video_summary_empty_clip_placeholder = 2131234135;
        ic_view_more_lock = 2131234137;
        ic_walk_in_closet = 2131234138;
        ic_welcome_dimmer = 2131234148;
        ic_white_light_off = 2131234150;
        ic_white_light_on = 2131234151;
        ic_wi_fi_fair = 2131234152;
        ic_wi_fi_good = 2131234153;
        ic_wi_fi_great = 2131234154;
        ic_work_with_google_seamless = 2131234157;
        ic_work_with_kasa_alexa = 2131234159;
        ic_work_with_kasa_bulb = 2131234160;
        ic_work_with_kasa_contact_sensor = 2131234161;
        ic_work_with_kasa_door_lock = 2131234162;
        ic_work_with_kasa_google_assistant = 2131234163;
        ic_work_with_kasa_ifttt = 2131234164;
        ic_work_with_kasa_motion_sensor = 2131234165;
        ic_works_with_kasa_artwork_bg = 2131234166;
        // These two badge values, 2131234177 and 2131234183, close the spaces left between the
        // hexadecimal icon_2 and icon_5 literals declared near them.
        icon_2_g_badge_sm_active = 2131234177;
        icon_5_g_badge_sm_active = 2131234183;
        icon_ac = 2131234185;
        icon_add_black = 2131234189;
        icon_add_blue = 2131234190;
        icon_add_lt_blue = 2131234191;
        icon_alert_red = 2131234194;
        icon_aquarium = 2131234197;
        icon_back = 2131234206;
        icon_bad_location = 2131234208;
        icon_battery_0 = 2131234211;
        icon_battery_10 = 2131234212;
        icon_battery_30 = 2131234215;
        icon_battery_40 = 2131234216;
        icon_battery_60 = 2131234218;
        icon_battery_70 = 2131234219;
        icon_battery_90 = 2131234221;
        icon_battery_camera = 2131234222;
        icon_battery_camera_lite = 2131234223;
        icon_blue_circle_with_check = 2131234232;
        icon_bollard_light = 2131234235;
        icon_boxfan = 2131234238;
        icon_bulb = 2131234244;
        icon_casement_window = 2131234255;
        icon_ceiling_fan = 2131234259;
        icon_ceiling_fan_modern = 2131234260;
        icon_cfl = 2131234265;
        icon_close = 2131234280;
        icon_cooker = 2131234287;
        icon_couch = 2131234290;
        icon_cupboard = 2131234293;
        icon_curlingiron = 2131234297;
        icon_desk_lamp_modern = 2131234306;
        icon_desklamp = 2131234309;
        icon_device_kc_120_on = 2131234314;
        icon_disconnected_icn = 2131234317;
        icon_door_lock = 2131234319;
        icon_doorbell_camera = 2131234324;
        icon_edit = 2131234327;
        icon_edit_blue = 2131234328;
        icon_ep40a = 2131234335;
        icon_fan = 2131234339;
        icon_fishtank = 2131234342;
        icon_fixture = 2131234345;
        icon_fllamp = 2131234348;
        icon_floor_lamp_modern_1 = 2131234351;
        icon_floor_lamp_modern_2 = 2131234354;
        icon_flourescent_ballast = 2131234357;
        icon_fountain = 2131234360;
        icon_garage_door = 2131234365;
        icon_gate = 2131234369;
        icon_generic_sensor = 2131234373;
        icon_generic_sensor_big = 2131234374;
        icon_hallway = 2131234387;
        icon_heater = 2131234390;
        icon_hs107 = 2131234400;
        icon_hs300 = 2131234403;
        icon_hub = 2131234406;
        icon_hub_lite = 2131234407;
        icon_humidifier = 2131234410;
        icon_install_ethernet_cable = 2131234416;
        icon_install_modem = 2131234417;
        icon_install_power_cord = 2131234418;
        icon_install_router = 2131234419;
        icon_internet = 2131234420;
        icon_internet_grey = 2131234421;
        icon_kasa_battery_100 = 2131234426;
        icon_kasa_battery_20 = 2131234427;
        icon_kasa_battery_50 = 2131234428;
        icon_kasa_battery_80 = 2131234429;
        icon_kc = 2131234441;
        icon_kettle = 2131234444;
        icon_kp200 = 2131234449;
        icon_kp303 = 2131234452;
        icon_kp400 = 2131234453;
        icon_ks200 = 2131234456;
        icon_ks200m = 2131234457;
        icon_ks220 = 2131234459;
        icon_ks220m = 2131234460;
        icon_lamp = 2131234464;
        icon_lamp_modern = 2131234465;
        icon_lamp_traditional = 2131234470;
        icon_last_state = 2131234473;
        icon_lb = 2131234475;
        icon_lb_200_series = 2131234476;
        icon_light_strip = 2131234482;
        icon_location_assistant = 2131234489;
        icon_lock_black = 2131234491;
        icon_mini_bar = 2131234500;
        icon_motion_sensor = 2131234505;
        icon_ms_100 = 2131234509;
        icon_outdoor_camera = 2131234518;
        icon_outdoor_camera_420ws = 2131234519;
        icon_pan_tilt_camera = 2131234538;
        icon_paneled_door = 2131234541;
        icon_pathway_light = 2131234545;
        icon_pendant_light = 2131234548;
        icon_pendant_light_triplet = 2131234551;
        icon_power_button = 2131234564;
        icon_power_button_jp = 2131234565;
        icon_powercord = 2131234567;
        icon_powercord_off = 2131234568;
        icon_powercord_on = 2131234569;
        icon_radiator = 2131234570;
        icon_radio = 2131234573;
        icon_re = 2131234581;
        icon_re270 = 2131234582;
        icon_re_off = 2131234586;
        icon_re_on = 2131234587;
        icon_rule_scene = 2131234596;
        icon_rule_sensor = 2131234597;
        icon_rule_timer = 2131234598;
        icon_safe = 2131234599;
        icon_sash_window = 2131234604;
        icon_sd = 2131234611;
        icon_select_outdoor_camera = 2131234614;
        icon_shaker_door = 2131234616;
        icon_slab_door = 2131234620;
        icon_sliding_door = 2131234625;
        icon_sliding_window = 2131234629;
        icon_smart_action_kc = 2131234633;
        icon_smart_action_kc_on = 2131234635;
        icon_smart_action_switch = 2131234636;
        icon_smart_action_switch_on = 2131234638;
        icon_smart_router = 2131234639;
        icon_smart_router_grey = 2131234640;
        icon_snowman = 2131234642;
        icon_socket_64 = 2131234645;
        icon_sp = 2131234651;
        icon_sp_mini = 2131234653;
        icon_spot_camera = 2131234658;
        icon_sr = 2131234661;
        icon_sr20_add_device = 2131234662;
        icon_sr20_add_disable = 2131234663;
        // The six sr badge assignments here, together with the hexadecimal icon_sr_block and
        // icon_sr_clock, cover 2131234664 to 2131234671 with no gap.
        icon_sr_2_g_badge_sm_active = 2131234664;
        icon_sr_2_g_badge_sm_pause = 2131234665;
        icon_sr_5_g_badge_sm_active = 2131234666;
        icon_sr_5_g_badge_sm_pause = 2131234667;
        icon_sr_e_badge_sm_active = 2131234670;
        icon_sr_e_badge_sm_pause = 2131234671;
        icon_staircase = 2131234675;
        icon_step_1 = 2131234678;
        icon_step_2 = 2131234679;
        icon_step_3 = 2131234680;
        icon_step_4 = 2131234681;
        icon_steps = 2131234682;
        icon_success_lb = 2131234686;
        icon_success_lb_200_series = 2131234687;
        icon_sw = 2131234688;
        icon_sw_gray = 2131234689;
        icon_television = 2131234694;
        icon_timer_blue = 2131234698;
        icon_too_many_actions = 2131234699;
        icon_track_light = 2131234700;
        icon_tws = 2131234703;
        icon_wall_cabinet = 2131234710;
        icon_wall_mirror = 2131234716;
        icon_warning_yellow = 2131234720;
        icon_wifi_good = 2131234722;
        icon_wifi_off = 2131234724;
        icon_wifi_on = 2131234725;
        icon_xmasgnome = 2131234727;
        icon_xmaslites = 2131234730;
        icon_xmastree = 2131234733;
        icon_zdevice_lb = 2131234737;
        ifft_screen1 = 2131234742;
        ifft_screen2 = 2131234743;
        ifft_screen3 = 2131234744;
        ifft_screen4 = 2131234745;
        ifft_screen5 = 2131234746;
        ifft_screen6 = 2131234747;
        incompatible_device = 2131234774;
        infrared_auto = 2131234778;
        infrared_on = 2131234779;
        install_bulb = 2131234785;
        install_door_lock = 2131234787;
        installed_door_lock = 2131234822;
        internet_status_connected = 2131234824;
        internet_status_disconnected = 2131234825;
        kids_scene = 2131235053;
        kitchen_scene = 2131235054;
        last_state_status = 2131235056;
        lb_brightness_presets = 2131235060;
        lb_color_presets = 2131235064;
        lb_white_presets = 2131235065;
        leaving_scene = 2131235068;
        light_preset_pill_button_bgd = 2131235091;
        light_strip_extension = 2131235092;
        lighting_effect_transparent_image = 2131235097;
        list_divider_with_margin_20 = 2131235103;
        living_room_scene = 2131235105;
        lock_reset_instructions = 2131235117;
        lock_status_locked = 2131235118;
        lock_status_unlocked = 2131235119;
        low_temp_scene = 2131235121;
        mic_icon_white = 2131235178;
        motion_detected = 2131235201;
        motion_sensor_pairing_instructions = 2131235202;
        motion_sensor_placement = 2131235203;
        motion_sensor_placement_2 = 2131235204;
        motion_sensor_reset_instructions = 2131235205;
        move_kc_closer = 2131235218;
        move_se_closer = 2131235219;
        movie_night_scene = 2131235220;
        ms100_animated_drawable = 2131235221;
        ms100_physical_installation_guide_1 = 2131235222;
        ms100_physical_installation_guide_2 = 2131235223;
        ms100_physical_installation_guide_3 = 2131235224;
        ms_100_animated_drawable_2 = 2131235225;
        music_scene = 2131235273;
        night_vision_off = 2131235286;
        nine_patch_grey = 2131235287;
        nine_patch_yellow = 2131235288;
        no_motion = 2131235289;
        normal = 2131235298;
        notification_iamgeview_background = 2131235306;
        nvi_ic_preset_add = 2131235312;
        nvi_ic_preset_add_hc = 2131235313;
        parents_scene = 2131235332;
        pill_bg_black = 2131235340;
        pill_bg_brown = 2131235341;
        pill_bg_copper = 2131235342;
        pill_bg_dark_blue = 2131235343;
        pill_bg_green = 2131235344;
        pill_bg_green_yellow = 2131235345;
        pill_bg_grey = 2131235346;
        pill_bg_light_blue = 2131235347;
        pill_bg_orange = 2131235348;
        pill_bg_purple = 2131235349;
        pill_bg_red = 2131235350;
        pill_bg_white = 2131235351;
        pill_bg_yellow = 2131235352;
        pill_picker_cursor = 2131235360;
        plane_icon = 2131235361;
        power_on_bulb = 2131235422;
        preset_dimming = 2131235444;
        preset_patrol_setting_empty_snashopt_circular_holder = 2131235445;
        preset_rgb = 2131235446;
        preset_white = 2131235447;
        preset_white_efficient = 2131235448;
        press_app_config_light_off = 2131235449;
        press_app_config_on = 2131235450;
        pulltorefresh_down_arrow = 2131235459;
        pulltorefresh_up_arrow = 2131235460;
        radio_button_disable = 2131235476;
        radio_button_teal = 2131235477;
        radio_checked_default = 2131235483;
        radio_checked_left = 2131235484;
        radio_checked_middle = 2131235485;
        radio_checked_right = 2131235486;
        radio_unchecked_default = 2131235489;
        radio_unchecked_left = 2131235490;
        radio_unchecked_middle = 2131235491;
        radio_unchecked_right = 2131235492;
        range_extender_install_guide_img_1 = 2131235494;
        range_extender_install_guide_img_2 = 2131235495;
        re_success = 2131235505;
        reading_scene = 2131235506;
        rectangle_white_60 = 2131235510;
        rectangle_white_60_bottom_corner = 2131235511;
        rectangle_white_60_top_bottom_corner = 2131235512;
        rectangle_white_60_top_corner = 2131235513;
        reset_switch_ball_uncheck = 2131235580;
        rgb_spectrum_toggle_button = 2131235593;
        romance_scene = 2131235632;
        romantic_dinner_scene = 2131235633;
        rule_wheel_time_picker_center = 2131235639;
        schedule_off = 2131235680;
        schedule_off_big = 2131235681;
        schedule_off_button = 2131235682;
        schedule_off_disabled = 2131235683;
        schedule_on = 2131235684;
        schedule_on_big = 2131235685;
        schedule_on_button = 2131235686;
        schedule_on_disabled = 2131235687;
        schedule_small = 2131235689;
        seekbar_button_shape = 2131235713;
        selected_circle_background = 2131235722;
        selector_bg_two_way_talk_button = 2131235723;
        selector_check_box_teal = 2131235747;
        selector_floating_button_primary = 2131235761;
        selector_full_bleed_button_negative = 2131235763;
        selector_ic_mic_icon_two_way_talk = 2131235777;
        selector_lt_grey = 2131235782;
        selector_preset_button_white = 2131235787;
        selector_record_background = 2131235788;
        selector_record_background_high_contrast = 2131235789;
        shape_color_painting_segment = 2131235862;
        shape_color_painting_segment_end = 2131235863;
        shape_color_painting_segment_start = 2131235864;
        shape_preset_circle = 2131235897;
        shape_preset_delete = 2131235899;
        shape_round_corner_64 = 2131235927;
        smart_action_auto_off = 2131235961;
        smart_action_scene = 2131235963;
        smart_action_sensor = 2131235966;
        smart_auto_and_on = 2131235970;
        smart_bulb_200_series_animated_drawable_1 = 2131235973;
        smart_bulb_200_series_install_guide_img_1 = 2131235974;
        smart_bulb_animated_drawable_1 = 2131235976;
        smart_bulb_animated_drawable_2 = 2131235977;
        smart_bulb_install_guide_img_1 = 2131235978;
        smart_router_install_guide_img_2 = 2131235982;
        smart_router_install_guide_img_3 = 2131235983;
        smart_router_install_guide_img_4 = 2131235984;
        smart_router_install_guide_img_5 = 2131235985;
        smart_router_install_guide_img_6 = 2131235986;
        split_1 = 2131235997;
        split_off = 2131235998;
        split_on = 2131235999;
        sport_scene = 2131236000;
        study_time_scene = 2131236002;
        success_contact_sensor = 2131236006;
        success_door_lock = 2131236007;
        success_motion_sensor = 2131236008;
        success_se = 2131236010;
        success_zbulb = 2131236011;
        sunrise_scene = 2131236033;
        sunset_scene = 2131236036;
        switch_ball_uncheck = 2131236038;
        time_picker_highlighted_bgd = 2131236132;
        timepicker_center_background = 2131236133;
        timer_small = 2131236134;
        too_hot_scene = 2131236135;
        too_many_devices = 2131236136;
        tv_time_scene = 2131236227;
        tws_wiring_list_divider = 2131236228;
        unsupported_device = 2131236235;
        uplink_badge_active = 2131236238;
        uplink_badge_inactive = 2131236239;
        upside_down = 2131236240;
        view_device_lb_item_status_color = 2131236276;
        wheel_left_tag = 2131236301;
        wheel_value = 2131236302;
        white_efficient_spectrum_toggle_button = 2131236310;
        white_spectrum_toggle_button = 2131236319;
        wifi_badge_active = 2131236393;
        wifi_badge_inactive = 2131236394;
        wifi_good_64 = 2131236396;
        wifi_gray_64 = 2131236397;
        workout_scene = 2131236444;
        // Last assignment of the block. After this statement every blank final in the class holds
        // its value, and any code that triggered initialization sees the completed values.
        zbulb_reset_instructions = 2131236448;
    }
}

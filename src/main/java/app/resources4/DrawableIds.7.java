package app.resources4;

/**
 * Holder for int drawable ids. It is abstract and declares no constructor or methods, so code only
 * reads its static fields. Initialized fields are compile-time constants, so javac copies their
 * values into every class that reads them. Changing a number here has no effect on those classes
 * until they are recompiled too.
 */
public abstract class DrawableIds {

	/**
	 * Values ascend in declaration order and leave gaps, for example 2131235755 to 2131235758
	 * across the next line. Any two constants must stay distinct, because code that compares or
	 * switches on these ids cannot tell equal values apart.
	 */
	public static final int selector_button_day_picker=2131235737;
	public static final int selector_button_device_power=2131235738;
	public static final int selector_button_device_power_ring=2131235739;
	public static final int selector_button_device_power_small=2131235740;
	/**
	 * The _hc suffix here and the _high_contrast suffix further down pair with a base name.
	 * Renaming one side of a pair breaks any code that picks between them by field.
	 */
	public static final int selector_button_device_power_small_hc=2131235741;
	public static final int selector_button_mid_device_power=2131235742;
	public static final int selector_button_mid_siren_primed=2131235743;
	public static final int selector_button_pulse_siren=2131235744;
	public static final int selector_button_random_color=2131235745;
	public static final int selector_button_siren_primed=2131235746;
	public static final int selector_check_box_teal;
	public static final int selector_circle_button=2131235748;
	public static final int selector_client_list=2131235749;
	public static final int selector_client_list_blocked_radio_button=2131235750;
	public static final int selector_client_list_connected_radio_button=2131235751;
	public static final int selector_client_list_pill_button_text_color=2131235752;
	public static final int selector_collapse_button=2131235753;
	public static final int selector_color_preset_border=2131235754;
	public static final int selector_expandable_layout_indicator=2131235755;
	/**
	 * The number sequence skips 2131235756 and 2131235757. A new constant placed in such a gap
	 * must not repeat a value already used below.
	 */
	public static final int selector_floating_button_negative_primary=2131235758;
	public static final int selector_floating_button_negative_primary_high_contrast=2131235759;
	public static final int selector_floating_button_negative_with_border=2131235760;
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
	/**
	 * The digits in this name are part of the identifier. Leave them as written, since references
	 * match on the exact field name.
	 */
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
	public static final int shape_preset_circle;
	public static final int shape_preset_circle_bgd=2131235898;
	public static final int shape_preset_delete;
	public static final int shape_rect_yellow=2131235913;
	public static final int shape_round=2131235924;
	/**
	 * From here the file writes spaces around '=', unlike the lines above. This does not change
	 * the values.
	 */
	public static final int shape_round_circle_button = 2131235925;
	public static final int shape_round_corner = 2131235926;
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
	public static final int test_calibrate_brightness_decrease_dark=2131236108;
	/**
	 * Each _clip field follows its unclipped counterpart with the next id in sequence, for example
	 * 2131236108 then 2131236109. Keep that adjacency when adding a new variant so that related
	 * ids stay grouped.
	 */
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
	/**
	 * The field name is spelled "vedio", and so is the one on the next line. Renaming either field
	 * breaks every reference that uses it.
	 */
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
	public static final int tv_time_scene;
	public static final int tws_wiring_list_divider;
	public static final int type_wired_selected=2131236229;
	public static final int type_wired_unselected=2131236230;
	public static final int type_wireless_selected=2131236231;
	public static final int type_wireless_unselected=2131236232;
	public static final int unfilled_star=2131236233;
	public static final int unmasked_eye=2131236234;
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
	/**
	 * The double underscore is part of the name and must be kept exactly as written.
	 */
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
	public static final int wheel_left_tag;
	public static final int wheel_value;
	public static final int white_blank_button_background=2131236304;
	public static final int white_efficient_grid=2131236305;
	public static final int white_efficient_grid_disabled=2131236306;
	public static final int white_efficient_grid_tapped=2131236307;
	public static final int white_efficient_spectrum=2131236308;
	public static final int white_efficient_spectrum_tapped=2131236309;
	public static final int white_efficient_spectrum_toggle_button;
	public static final int white_grid=2131236311;
	public static final int white_grid_disabled=2131236312;
	public static final int white_grid_tapped=2131236313;
	public static final int white_radius=2131236316;
	public static final int white_spectrum=2131236317;
	public static final int white_spectrum_tapped=2131236318;
	public static final int white_spectrum_toggle_button;
	/**
	 * The number sequence jumps from 2131236318 to 2131236392 here. Ordering by name still matches
	 * ordering by value across the jump.
	 */
	public static final int wifi=2131236392;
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
	/**
	 * Signal levels 1 to 4 hold consecutive values 2131236404 to 2131236407. Code that computes
	 * wifi_signal_1 + (level - 1) relies on this, so inserting or reordering ids here would change
	 * what that code picks.
	 */
	public static final int wifi_signal_1=2131236404;
	public static final int wifi_signal_2=2131236405;
	public static final int wifi_signal_3=2131236406;
	public static final int wifi_signal_4=2131236407;
	public static final int workout_scene;
	public static final int zbulb_reset_instructions;

}

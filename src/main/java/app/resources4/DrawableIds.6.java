package app.resources4;

/**
 * Holds drawable resource ids as int constants, one per name. Callers should treat each value only
 * as a lookup key for the resource system. The values carry no order or arithmetic meaning beyond
 * equality.
 */
public abstract class DrawableIds {
    /**
     * A static final int with a constant initializer is a compile-time constant, so Java copies
     * its value into every class that reads it. Changing a value here without recompiling those
     * callers leaves them holding the old number.
     */
    public static final int icon_wall_lamp_on = 2131234715;
    public static final int icon_wall_mirror;
    public static final int icon_wall_mirror_off = 2131234717;
    public static final int icon_wall_mirror_on = 2131234718;
    public static final int icon_warning = 2131234719;
    public static final int icon_warning_yellow;
    public static final int icon_wifi = 2131234721;
    public static final int icon_wifi_good;
    /**
     * Neighbouring names can be one apart, as here (2131234721 for icon_wifi, 2131234723 for
     * icon_wifi_lt_blue). Even so, a related id must not be derived by adding an offset to another
     * one; each must be read from its own field.
     */
    public static final int icon_wifi_lt_blue = 2131234723;
    public static final int icon_wifi_off;
    public static final int icon_wifi_on;
    public static final int icon_wifi_power_button = 2131234726;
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
    public static final int ifft_screen1;
    public static final int ifft_screen2;
    public static final int ifft_screen3;
    public static final int ifft_screen4;
    public static final int ifft_screen5;
    public static final int ifft_screen6;
    /**
     * The numbering skips ahead here, from 2131234741 to 2131234753. Gaps like this show the ids
     * are not a dense range, so a loop over consecutive values would hit numbers with no field in
     * this class.
     */
    public static final int image_no_record = 2131234753;
    public static final int img_acl_auth_tapo_and_kasa_authorized = 2131234756;
    /**
     * Ids further apart than one, as between img_acl_auth_tapo_and_kasa_authorized (2131234756)
     * and this one (2131234773), are still distinct keys. The distance between two ids says
     * nothing about the resources they name.
     */
    public static final int img_works_withs_kasa_position = 2131234773;
    public static final int incompatible_device;
    public static final int indicator_arrow = 2131234775;
    public static final int indicator_bg_bottom = 2131234776;
    public static final int indicator_bg_top = 2131234777;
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
    /**
     * Large jumps between alphabetically adjacent names happen, as from 2131234908 to 2131235028.
     * This confirms that position in this list and numeric value are independent.
     */
    public static final int kasa_next_event_divider_grey = 2131235028;
    public static final int kasa_rate_dialog_button = 2131235030;
    public static final int kasa_trv_install_activate_value_new = 2131235033;
    public static final int kids_scene;
    public static final int kitchen_scene;
    public static final int last_state_selected_schedule = 2131235055;
    public static final int last_state_status;
    public static final int last_state_unselected = 2131235057;
    public static final int last_state_unselected_schedule = 2131235058;
    public static final int layout_processbar_background = 2131235059;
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
    public static final int lock_reset_instructions;
    public static final int lock_status_locked;
    public static final int lock_status_unlocked;
    public static final int logo_android = 2131235120;
    public static final int low_temp_scene;
    /**
     * The m3_ and mtrl_ names follow the Material Components naming. Their values come from the
     * same numbering as the app's own drawables, so they are matched by value just like every
     * other field here.
     */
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
    public static final int motion_detected;
    public static final int motion_sensor_pairing_instructions;
    public static final int motion_sensor_placement;
    public static final int motion_sensor_placement_2;
    public static final int motion_sensor_reset_instructions;
    public static final int move_closer_re = 2131235216;
    public static final int move_kc_closer;
    public static final int move_se_closer;
    public static final int movie_night_scene;
    public static final int ms100_animated_drawable;
    public static final int ms100_physical_installation_guide_1;
    public static final int ms100_physical_installation_guide_2;
    public static final int ms100_physical_installation_guide_3;
    public static final int ms_100_animated_drawable_2;
    /**
     * The mtrl_checkbox_button_icon_* transition names pair a start state with an end state. Each
     * pair has its own id, so checked_unchecked and unchecked_checked are different resources and
     * are not interchangeable.
     */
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
    /**
     * The mtrl_switch_thumb_* names cover single states and state-to-state transitions, each with
     * its own id. Code picking one must use the exact field rather than computing it from the base
     * thumb id.
     */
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
    public static final int music_scene;
    public static final int nav_add = 2131235274;
    public static final int nav_black_back = 2131235276;
    public static final int navigation_empty_icon = 2131235284;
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
    public static final int notification_iamgeview_background;
    public static final int notification_icon_background = 2131235307;
    public static final int notification_template_icon_bg = 2131235308;
    public static final int notification_template_icon_low_bg = 2131235309;
    public static final int notification_tile_bg = 2131235310;
    public static final int notify_panel_notification_icon_bg = 2131235311;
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
    public static final int parents_scene;
    public static final int password_box = 2131235333;
    public static final int password_eye_bg = 2131235334;
    public static final int patrol_mode_small = 2131235336;
    public static final int pause_little = 2131235337;
    /**
     * The pill_bg_* fields form a family of colour variants. Nothing in this class links them to
     * one another, so any mapping from a colour to one of these ids has to be kept explicitly
     * where it is used.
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
    public static final int power_on_bulb;
    public static final int power_protection_kasa = 2131235423;
    public static final int power_source_icon = 2131235424;
    public static final int preload = 2131235443;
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
    public static final int radio_button_disable;
    public static final int radio_button_teal;
    public static final int radio_button_teal_high_contrast = 2131235478;
    public static final int radio_button_with_error = 2131235482;
    /**
     * The radio_checked_* and radio_unchecked_* fields come in matching left, middle, right and
     * default positions. Code selecting by position and checked state needs all eight names to
     * keep the pairs aligned.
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
    public static final int reset_switch_ball_uncheck;
    /**
     * Per-model reset images, such as ks205 and ks225 with their green and orange LED variants,
     * are separate constants. Supporting a new model means adding new fields, because existing ids
     * cannot be reused by pattern.
     */
    public static final int reset_switch_ks205 = 2131235581;
    public static final int reset_switch_ks205_led_green = 2131235582;
    public static final int reset_switch_ks205_led_orange = 2131235583;
    public static final int reset_switch_ks225 = 2131235584;
    public static final int reset_switch_ks225_led_green = 2131235585;
    public static final int reset_switch_ks225_led_orange = 2131235586;
    public static final int rgb_spectrum_toggle_button;
    public static final int right_arrow = 2131235594;
    public static final int romance_scene;
    public static final int romantic_dinner_scene;
    public static final int round_corner_bg = 2131235634;
    public static final int round_corner_text_bgd = 2131235635;
    public static final int round_white_bg = 2131235636;
    public static final int round_white_bg_18 = 2131235637;
    public static final int rounded_corners_pop = 2131235638;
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
     * The schedule_on/off fields each come in plain, big, button and disabled forms. A caller
     * toggling state should swap between the matching forms so the size and style stay consistent.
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
    public static final int seekbar_button_shape;
    public static final int seekbar_progress = 2131235716;
    public static final int seekbar_progress_blue = 2131235717;
    public static final int seekbar_progress_yellow = 2131235718;
    public static final int select_mode_selected_bg = 2131235719;
    public static final int select_sp = 2131235720;
    public static final int selected = 2131235721;
    public static final int selected_circle_background;
    public static final int selector_bg_two_way_talk_button;
    /**
     * Only the fullscreen variant of the two-way talk selector has a value assigned in this class.
     * The two names are separate fields, and reading one does not yield the other.
     */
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
}

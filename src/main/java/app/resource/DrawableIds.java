/*
 * Defines named int identifiers for drawable images, animations and shapes, which other code reads
 * as static fields of this class. Most fields have a constant initializer, so they are
 * compile-time constants that javac copies into every class that reads them. The fourteen fields
 * without one are blank finals filled by the static block at the end, so readers load those from
 * this class at run time, once it is initialized. Across all fields, values rise strictly in
 * declaration order, so no two fields share a value.
 */
package app.resource;

/**
 * Abstract with only the implicit constructor, so it cannot be created with new; every member is
 * static, so no instance is ever needed to read a value.
 */
public abstract class DrawableIds
{
    /**
     * Starts a run of 79 fields whose values go up by exactly one per line: abc_vector_test below
     * is 2131231749 plus 78, which is 2131231827. Because these initializers are constants, a
     * changed value here only reaches other classes once they are recompiled.
     */
    static public final int abc_ab_share_pack_mtrl_alpha = 2131231749;
    static public final int abc_action_bar_item_background_material = 2131231750;
    static public final int abc_btn_borderless_material = 2131231751;
    static public final int abc_btn_check_material = 2131231752;
    static public final int abc_btn_check_material_anim = 2131231753;
    static public final int abc_btn_check_to_on_mtrl_000 = 2131231754;
    static public final int abc_btn_check_to_on_mtrl_015 = 2131231755;
    static public final int abc_btn_colored_material = 2131231756;
    static public final int abc_btn_default_mtrl_shape = 2131231757;
    static public final int abc_btn_radio_material = 2131231758;
    static public final int abc_btn_radio_material_anim = 2131231759;
    static public final int abc_btn_radio_to_on_mtrl_000 = 2131231760;
    static public final int abc_btn_radio_to_on_mtrl_015 = 2131231761;
    static public final int abc_btn_switch_to_on_mtrl_00001 = 2131231762;
    static public final int abc_btn_switch_to_on_mtrl_00012 = 2131231763;
    static public final int abc_cab_background_internal_bg = 2131231764;
    static public final int abc_cab_background_top_material = 2131231765;
    static public final int abc_cab_background_top_mtrl_alpha = 2131231766;
    static public final int abc_control_background_material = 2131231767;
    static public final int abc_dialog_material_background = 2131231768;
    static public final int abc_edit_text_material = 2131231769;
    static public final int abc_ic_ab_back_material = 2131231770;
    static public final int abc_ic_arrow_drop_right_black_24dp = 2131231771;
    static public final int abc_ic_clear_material = 2131231772;
    static public final int abc_ic_commit_search_api_mtrl_alpha = 2131231773;
    static public final int abc_ic_go_search_api_material = 2131231774;
    static public final int abc_ic_menu_copy_mtrl_am_alpha = 2131231775;
    static public final int abc_ic_menu_cut_mtrl_alpha = 2131231776;
    static public final int abc_ic_menu_overflow_material = 2131231777;
    static public final int abc_ic_menu_paste_mtrl_am_alpha = 2131231778;
    static public final int abc_ic_menu_selectall_mtrl_alpha = 2131231779;
    static public final int abc_ic_menu_share_mtrl_alpha = 2131231780;
    static public final int abc_ic_search_api_material = 2131231781;
    static public final int abc_ic_voice_search_api_material = 2131231782;
    static public final int abc_item_background_holo_dark = 2131231783;
    static public final int abc_item_background_holo_light = 2131231784;
    static public final int abc_list_divider_material = 2131231785;
    static public final int abc_list_divider_mtrl_alpha = 2131231786;
    static public final int abc_list_focused_holo = 2131231787;
    static public final int abc_list_longpressed_holo = 2131231788;
    static public final int abc_list_pressed_holo_dark = 2131231789;
    static public final int abc_list_pressed_holo_light = 2131231790;
    static public final int abc_list_selector_background_transition_holo_dark = 2131231791;
    static public final int abc_list_selector_background_transition_holo_light = 2131231792;
    static public final int abc_list_selector_disabled_holo_dark = 2131231793;
    static public final int abc_list_selector_disabled_holo_light = 2131231794;
    static public final int abc_list_selector_holo_dark = 2131231795;
    static public final int abc_list_selector_holo_light = 2131231796;
    static public final int abc_menu_hardkey_panel_mtrl_mult = 2131231797;
    static public final int abc_popup_background_mtrl_mult = 2131231798;
    static public final int abc_ratingbar_indicator_material = 2131231799;
    static public final int abc_ratingbar_material = 2131231800;
    static public final int abc_ratingbar_small_material = 2131231801;
    static public final int abc_scrubber_control_off_mtrl_alpha = 2131231802;
    static public final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231803;
    static public final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231804;
    static public final int abc_scrubber_primary_mtrl_alpha = 2131231805;
    static public final int abc_scrubber_track_mtrl_alpha = 2131231806;
    static public final int abc_seekbar_thumb_material = 2131231807;
    static public final int abc_seekbar_tick_mark_material = 2131231808;
    static public final int abc_seekbar_track_material = 2131231809;
    static public final int abc_spinner_mtrl_am_alpha = 2131231810;
    static public final int abc_spinner_textfield_background_material = 2131231811;
    static public final int abc_star_black_48dp = 2131231812;
    static public final int abc_star_half_black_48dp = 2131231813;
    static public final int abc_switch_thumb_material = 2131231814;
    static public final int abc_switch_track_mtrl_alpha = 2131231815;
    static public final int abc_tab_indicator_material = 2131231816;
    static public final int abc_tab_indicator_mtrl_alpha = 2131231817;
    static public final int abc_text_cursor_material = 2131231818;
    static public final int abc_text_select_handle_left_mtrl = 2131231819;
    static public final int abc_text_select_handle_middle_mtrl = 2131231820;
    static public final int abc_text_select_handle_right_mtrl = 2131231821;
    static public final int abc_textfield_activated_mtrl_alpha = 2131231822;
    static public final int abc_textfield_default_mtrl_alpha = 2131231823;
    static public final int abc_textfield_search_activated_mtrl_alpha = 2131231824;
    static public final int abc_textfield_search_default_mtrl_alpha = 2131231825;
    static public final int abc_textfield_search_material = 2131231826;
    static public final int abc_vector_test = 2131231827;
    /**
     * The values jump here from 2131231827 to 2131231895, so an offset between two fields only
     * holds inside one unbroken run, never across a gap like this one.
     */
    static public final int avd_hide_password = 2131231895;
    static public final int avd_show_password = 2131231896;
    static public final int base_station_in_map = 2131231916;
    /**
     * These four checkbox fields run from 2131232171 to 2131232174, then the radio fields start
     * again at 2131232186 after a gap of twelve.
     */
    static public final int btn_checkbox_checked_mtrl = 2131232171;
    static public final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232172;
    static public final int btn_checkbox_unchecked_mtrl = 2131232173;
    static public final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232174;
    static public final int btn_radio_off_mtrl = 2131232186;
    static public final int btn_radio_off_to_on_mtrl_animation = 2131232187;
    static public final int btn_radio_on_mtrl = 2131232188;
    static public final int btn_radio_on_to_off_mtrl_animation = 2131232189;
    /**
     * Single values with wide gaps between them, such as 2131232694 here and 2131232762 for
     * delete_icon, so neighbours in this stretch cannot be reached by adding one.
     */
    static public final int complete_update_fail_e100 = 2131232694;
    static public final int delete_icon = 2131232762;
    static public final int design_fab_background = 2131232765;
    static public final int design_ic_visibility = 2131232766;
    static public final int design_ic_visibility_off = 2131232767;
    static public final int design_password_eye = 2131232768;
    static public final int design_snackbar_background = 2131232769;
    static public final int edit_icon = 2131232839;
    static public final int editable_line_anchor_icon = 2131232842;
    /**
     * The ic_ fields below are sparse except for the chip groups: ic_m3_chip_check through
     * ic_m3_chip_close are 2131233730 to 2131233732, and the four ic_mtrl_ fields are 2131233760
     * to 2131233763.
     */
    static public final int ic_arrow_back_black_24 = 2131233142;
    static public final int ic_clear_black_24 = 2131233217;
    static public final int ic_clock_black_24dp = 2131233218;
    static public final int ic_keyboard_black_24dp = 2131233661;
    static public final int ic_m3_chip_check = 2131233730;
    static public final int ic_m3_chip_checked_circle = 2131233731;
    static public final int ic_m3_chip_close = 2131233732;
    static public final int ic_mtrl_checked_circle = 2131233760;
    static public final int ic_mtrl_chip_checked_black = 2131233761;
    static public final int ic_mtrl_chip_checked_circle = 2131233762;
    static public final int ic_mtrl_chip_close_circle = 2131233763;
    /**
     * A blank final: with no initializer it is not a constant variable, so javac does not inline
     * it, and it cannot label a switch case, which needs a constant expression. Its value comes
     * from the static block, and code reading it triggers initialization of this class first.
     */
    static public final int ic_robot_clean_times_1;
    /**
     * With clean times 1 to 3 set to 2131233913 through 2131233915, times n maps to 2131233912
     * plus n; for n of 3 that is 2131233915.
     */
    static public final int ic_robot_clean_times_2;
    static public final int ic_robot_clean_times_3;
    /**
     * The four mop levels get 2131233939 to 2131233942 in the static block, so
     * ic_robot_mop_level_0 plus a level from 0 to 3 yields that level's value; for level 2 that is
     * 2131233941.
     */
    static public final int ic_robot_mop_level_0;
    static public final int ic_robot_mop_level_1;
    static public final int ic_robot_mop_level_2;
    static public final int ic_robot_mop_level_3;
    /**
     * The five suction levels get 2131233961 to 2131233965, one apart, so the same offset rule
     * holds for levels 0 to 4; a level of 5 would give 2131233966, which matches no field here.
     */
    static public final int ic_robot_suction_level_0;
    static public final int ic_robot_suction_level_1;
    static public final int ic_robot_suction_level_2;
    static public final int ic_robot_suction_level_3;
    static public final int ic_robot_suction_level_4;
    /**
     * Constant initializers resume; 2131233989 sits above the suction level 4 value 2131233965 set
     * in the static block, so the ascending order is kept.
     */
    static public final int ic_search_black_24 = 2131233989;
    /**
     * Another blank final, set to 2131234329 in the static block, which falls between
     * ic_search_black_24 and img_base_station_in_map, so order holds even though the value is
     * assigned further down.
     */
    static public final int icon_edit_location;
    static public final int img_base_station_in_map = 2131234757;
    static public final int img_robot_in_map = 2131234762;
    /**
     * The m3_ fields form one unbroken run of eleven values, from 2131235122 to 2131235132.
     */
    static public final int m3_appbar_background = 2131235122;
    static public final int m3_avd_hide_password = 2131235123;
    static public final int m3_avd_show_password = 2131235124;
    static public final int m3_password_eye = 2131235125;
    static public final int m3_popupmenu_background_overlay = 2131235126;
    static public final int m3_radiobutton_ripple = 2131235127;
    static public final int m3_selection_control_ripple = 2131235128;
    static public final int m3_tabs_background = 2131235129;
    static public final int m3_tabs_line_indicator = 2131235130;
    static public final int m3_tabs_rounded_line_indicator = 2131235131;
    static public final int m3_tabs_transparent_background = 2131235132;
    /**
     * The material_ fields run from 2131235147 to 2131235156 without a gap.
     */
    static public final int material_cursor_drawable = 2131235147;
    static public final int material_ic_calendar_black_24dp = 2131235148;
    static public final int material_ic_clear_black_24dp = 2131235149;
    static public final int material_ic_edit_black_24dp = 2131235150;
    static public final int material_ic_keyboard_arrow_left_black_24dp = 2131235151;
    static public final int material_ic_keyboard_arrow_next_black_24dp = 2131235152;
    static public final int material_ic_keyboard_arrow_previous_black_24dp = 2131235153;
    static public final int material_ic_keyboard_arrow_right_black_24dp = 2131235154;
    static public final int material_ic_menu_arrow_down_black_24dp = 2131235155;
    static public final int material_ic_menu_arrow_up_black_24dp = 2131235156;
    /**
     * The mtrl_ fields form a run of 37 values from 2131235226 to 2131235262, each exactly one
     * above the field before it.
     */
    static public final int mtrl_bottomsheet_drag_handle = 2131235226;
    static public final int mtrl_checkbox_button = 2131235227;
    static public final int mtrl_checkbox_button_checked_unchecked = 2131235228;
    static public final int mtrl_checkbox_button_icon = 2131235229;
    static public final int mtrl_checkbox_button_icon_checked_indeterminate = 2131235230;
    static public final int mtrl_checkbox_button_icon_checked_unchecked = 2131235231;
    static public final int mtrl_checkbox_button_icon_indeterminate_checked = 2131235232;
    static public final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131235233;
    static public final int mtrl_checkbox_button_icon_unchecked_checked = 2131235234;
    static public final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131235235;
    static public final int mtrl_checkbox_button_unchecked_checked = 2131235236;
    static public final int mtrl_dialog_background = 2131235237;
    static public final int mtrl_dropdown_arrow = 2131235238;
    static public final int mtrl_ic_arrow_drop_down = 2131235239;
    static public final int mtrl_ic_arrow_drop_up = 2131235240;
    static public final int mtrl_ic_cancel = 2131235241;
    static public final int mtrl_ic_check_mark = 2131235242;
    static public final int mtrl_ic_checkbox_checked = 2131235243;
    static public final int mtrl_ic_checkbox_unchecked = 2131235244;
    static public final int mtrl_ic_error = 2131235245;
    static public final int mtrl_ic_indeterminate = 2131235246;
    static public final int mtrl_navigation_bar_item_background = 2131235247;
    static public final int mtrl_popupmenu_background = 2131235248;
    static public final int mtrl_popupmenu_background_overlay = 2131235249;
    static public final int mtrl_switch_thumb = 2131235250;
    static public final int mtrl_switch_thumb_checked = 2131235251;
    static public final int mtrl_switch_thumb_checked_pressed = 2131235252;
    static public final int mtrl_switch_thumb_checked_unchecked = 2131235253;
    static public final int mtrl_switch_thumb_pressed = 2131235254;
    static public final int mtrl_switch_thumb_pressed_checked = 2131235255;
    static public final int mtrl_switch_thumb_pressed_unchecked = 2131235256;
    static public final int mtrl_switch_thumb_unchecked = 2131235257;
    static public final int mtrl_switch_thumb_unchecked_checked = 2131235258;
    static public final int mtrl_switch_thumb_unchecked_pressed = 2131235259;
    static public final int mtrl_switch_track = 2131235260;
    static public final int mtrl_switch_track_decoration = 2131235261;
    static public final int mtrl_tabs_default_indicator = 2131235262;
    /**
     * navigation_empty_icon at 2131235284 stands alone; the notification run after it climbs by
     * one from 2131235299 but skips 2131235306 between notification_bg_normal_pressed and
     * notification_icon_background.
     */
    static public final int navigation_empty_icon = 2131235284;
    static public final int notification_action_background = 2131235299;
    static public final int notification_bg = 2131235300;
    static public final int notification_bg_low = 2131235301;
    static public final int notification_bg_low_normal = 2131235302;
    static public final int notification_bg_low_pressed = 2131235303;
    static public final int notification_bg_normal = 2131235304;
    static public final int notification_bg_normal_pressed = 2131235305;
    static public final int notification_icon_background = 2131235307;
    static public final int notification_template_icon_bg = 2131235308;
    static public final int notification_template_icon_low_bg = 2131235309;
    static public final int notification_tile_bg = 2131235310;
    static public final int notify_panel_notification_icon_bg = 2131235311;
    static public final int robot_in_map = 2131235609;
    /**
     * Blank final set to 2131235721 in the static block, which places it between robot_in_map and
     * test_level_drawable in value as well as in position.
     */
    static public final int selected;
    static public final int test_level_drawable = 2131236116;
    /**
     * The two tooltip frames are adjacent at 2131236164 and 2131236165 and close the field list
     * with its highest value.
     */
    static public final int tooltip_frame_dark = 2131236164;
    static public final int tooltip_frame_light = 2131236165;

    static {
        // Runs once, when the class is initialized, before any blank final can be read from
        // outside. Java requires each blank final to be assigned exactly once here, so dropping a
        // line or assigning a field twice stops compilation; the lines can be reordered freely
        // because none reads another field.
        ic_robot_clean_times_1 = 2131233913;
        ic_robot_clean_times_2 = 2131233914;
        ic_robot_clean_times_3 = 2131233915;
        ic_robot_mop_level_0 = 2131233939;
        ic_robot_mop_level_1 = 2131233940;
        ic_robot_mop_level_2 = 2131233941;
        ic_robot_mop_level_3 = 2131233942;
        // Suction values start at 2131233961, 19 above the last mop value 2131233942, so mop and
        // suction levels cannot be reached from one shared base.
        ic_robot_suction_level_0 = 2131233961;
        ic_robot_suction_level_1 = 2131233962;
        ic_robot_suction_level_2 = 2131233963;
        ic_robot_suction_level_3 = 2131233964;
        ic_robot_suction_level_4 = 2131233965;
        icon_edit_location = 2131234329;
        selected = 2131235721;
    }
}

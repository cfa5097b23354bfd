/*
 * Holds named int constants grouped by prefix and read through the static fields directly; the
 * class declares no methods. Most fields are compile-time constants, which javac copies into every
 * class that reads them, so a changed value reaches those classes only after they are recompiled.
 * The seven fields assigned in the static initializer are blank finals instead, so they are read
 * from this class at run time.
 */
package app.resources2;

/**
 * Declared abstract, so new DrawableRes2() does not compile; a subclass could still be written,
 * but the class has no instance members to inherit.
 */
public abstract class DrawableRes2 {
    /**
     * From here through abc_vector_test each value is exactly one more than the one before. The
     * jump at avd_hide_password shows that the sequence does not carry across groups, so no value
     * can be worked out from a neighbour's.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231749;
    public static final int abc_action_bar_item_background_material = 2131231750;
    public static final int abc_btn_borderless_material = 2131231751;
    public static final int abc_btn_check_material = 2131231752;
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
    public static final int abc_vector_test = 2131231827;
    public static final int avd_hide_password = 2131231895;
    public static final int avd_show_password = 2131231896;

    /**
     * Declaration order does not follow value order here: cancel_black_normal is smaller than
     * every ic_ value above it. Code must not treat this table as sorted, and nothing in the class
     * checks that values are distinct.
     */
    public static final int iac_common_close = 2131233104;
    public static final int iac_selector_rate_item_bg = 2131233107;
    public static final int iac_shape_card_bg = 2131233108;
    public static final int iac_svg_close = 2131233111;
    public static final int iac_svg_iclose_surface = 2131233112;
    public static final int iac_svg_smile = 2131233113;
    public static final int iac_svg_toast_success = 2131233116;
    public static final int iac_toast_bg = 2131233117;
    public static final int ic_add_black = 2131233126;
    public static final int ic_arrow_back_black_24 = 2131233142;
    public static final int ic_back_black = 2131233157;
    public static final int ic_clear_black_24 = 2131233217;
    public static final int ic_clock_black_24dp = 2131233218;
    public static final int ic_delete = 2131233251;
    public static final int ic_keyboard_black_24dp = 2131233661;
    public static final int ic_m3_chip_check = 2131233730;
    public static final int ic_m3_chip_checked_circle = 2131233731;
    public static final int ic_m3_chip_close = 2131233732;
    public static final int ic_menu_black = 2131233738;
    public static final int ic_mtrl_checked_circle = 2131233760;
    public static final int ic_mtrl_chip_checked_black = 2131233761;
    public static final int ic_mtrl_chip_checked_circle = 2131233762;
    public static final int ic_mtrl_chip_close_circle = 2131233763;
    public static final int ic_search_black_24 = 2131233989;
    public static final int icon_delete_text = 2131234305;
    public static final int cancel_black_normal = 2131232349;
    public static final int navigation_empty_icon = 2131235284;
    public static final int webview_progress_bar = 2131236299;

    /**
     * This pair stands apart from the groups around it and is in descending order, since
     * nav_black_back's value is below shape_round's.
     */
    public static final int shape_round = 2131235924;
    public static final int nav_black_back = 2131235276;


    /**
     * Each field in this group is one more than the previous one; googleg_disabled_color_18
     * resumes after a gap.
     */
    public static final int common_full_open_on_phone = 2131232607;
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
    public static final int googleg_disabled_color_18 = 2131232997;
    public static final int googleg_standard_color_18 = 2131232998;


    /**
     * The run breaks between notification_bg_normal_pressed and notification_icon_background,
     * which differ by two; no field in this class holds the skipped value.
     */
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

    public static final int test_level_drawable = 2131236116;

    public static final int tooltip_frame_dark = 2131236164;
    public static final int tooltip_frame_light = 2131236165;

    /**
     * The design_ values are consecutive, while the m3_tabs_ fields below are listed out of
     * numeric order; m3_tabs_background is the smallest of the four.
     */
    public static final int design_fab_background = 2131232765;
    public static final int design_ic_visibility = 2131232766;
    public static final int design_ic_visibility_off = 2131232767;
    public static final int design_password_eye = 2131232768;
    public static final int design_snackbar_background = 2131232769;
    public static final int mtrl_tabs_default_indicator = 2131235262;
    public static final int mtrl_dialog_background = 2131235237;
    public static final int mtrl_popupmenu_background = 2131235248;
    public static final int mtrl_popupmenu_background_overlay = 2131235249;
    public static final int m3_tabs_rounded_line_indicator = 2131235131;
    public static final int m3_tabs_line_indicator = 2131235130;
    public static final int m3_tabs_transparent_background = 2131235132;
    public static final int m3_tabs_background = 2131235129;

    public static final int mtrl_ic_arrow_drop_down = 2131235239;
    public static final int mtrl_ic_arrow_drop_up = 2131235240;
    public static final int mtrl_navigation_bar_item_background = 2131235247;
    public static final int mtrl_bottomsheet_drag_handle = 2131235226;


    /**
     * These m3_ values run from m3_appbar_background's value up to m3_selection_control_ripple's,
     * and the m3_tabs_ fields declared earlier continue directly after them.
     */
    public static final int m3_password_eye = 2131235125;
    public static final int m3_popupmenu_background_overlay = 2131235126;
    public static final int m3_radiobutton_ripple = 2131235127;
    public static final int m3_selection_control_ripple = 2131235128;
    public static final int m3_appbar_background = 2131235122;
    public static final int m3_avd_hide_password = 2131235123;
    public static final int m3_avd_show_password = 2131235124;


    /**
     * A blank final: because it has no initializer it is not a constant variable, so it is read at
     * run time rather than inlined, and it cannot serve as a switch case label or an annotation
     * value.
     */
    public static final int tpds_shape_rect_error;

    static {
        // Class initialization runs this block once, and each blank final must be assigned in it
        // exactly once; javac rejects both a missing assignment and a second one.
        tpds_shape_rect_error = 2131236206;
        // These six fields are declared only after the block. Java lets a static field be assigned
        // by its simple name before its declaration, but reading it by simple name here would be
        // an illegal forward reference.
        iac_shape_rect_rating_bg = 2131233110;
        iac_shape_rect_gray_dark_alpha_24 = 2131233109;
        iac_svg_star_selected = 2131233114;
        iac_svg_star_unselected = 2131233115;
        iac_ic_common_close = 2131233105;
        iac_ic_common_close_high_contrast = 2131233106;
    }

    /**
     * These are the declarations of the fields assigned above. Class initialization has written
     * them before any other class can read them, so their placement after the block has no effect
     * at run time.
     */
    public static final int iac_shape_rect_rating_bg;
    public static final int iac_shape_rect_gray_dark_alpha_24;
    public static final int iac_svg_star_selected;
    public static final int iac_svg_star_unselected;
    public static final int iac_ic_common_close;
    public static final int iac_ic_common_close_high_contrast;



    /**
     * The mtrl_ values form one unbroken run from mtrl_bottomsheet_drag_handle's value to
     * mtrl_tabs_default_indicator's, split over several groups. For example,
     * mtrl_dialog_background, declared earlier, fills the gap between
     * mtrl_checkbox_button_unchecked_checked and mtrl_dropdown_arrow, and the two
     * mtrl_ic_arrow_drop_ fields sit between mtrl_dropdown_arrow and mtrl_ic_cancel.
     */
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
    public static final int mtrl_dropdown_arrow = 2131235238;
    public static final int mtrl_ic_cancel = 2131235241;
    public static final int mtrl_ic_check_mark = 2131235242;
    public static final int mtrl_ic_checkbox_checked = 2131235243;
    public static final int mtrl_ic_checkbox_unchecked = 2131235244;
    public static final int mtrl_ic_error = 2131235245;
    public static final int mtrl_ic_indeterminate = 2131235246;


    /**
     * This group continues the mtrl_ run directly after mtrl_popupmenu_background_overlay's value.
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


    /**
     * The checkbox fields interleave by value with the animation fields at the end:
     * btn_checkbox_checked_to_unchecked_mtrl_animation falls between checked and unchecked, and
     * btn_checkbox_unchecked_to_checked_mtrl_animation comes right after unchecked.
     */
    public static final int btn_checkbox_checked_mtrl = 2131232171;


    public static final int btn_checkbox_unchecked_mtrl = 2131232173;


    /**
     * These four radio fields hold consecutive values and are listed in value order.
     */
    public static final int btn_radio_off_mtrl = 2131232186;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131232187;
    public static final int btn_radio_on_mtrl = 2131232188;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131232189;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232174;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232172;

}

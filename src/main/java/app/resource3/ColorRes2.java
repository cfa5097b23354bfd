/*
 * Holds color resource ids as public static final int fields with constant values. Java inlines
 * such constants into the code that reads them, so changing a value here takes effect only when
 * that code is compiled again.
 */
package app.resource3;

/**
 * Being abstract keeps the class from being instantiated; it has no methods and exists only to
 * hold these constants.
 */
public abstract class ColorRes2
{
    /**
     * The first three entries lie outside the run that starts with tpds_black_alpha_70 and have
     * values of their own.
     */
    public static final int material_divider_color = 0x7f060506;
    public static final int mtrl_card_view_ripple = 0x7f0605d8;
    public static final int thumbColors = 0x7f0607b9;
    /**
     * From here to the end, the names are in alphabetical order and each value is one more than
     * the one above, so no two fields share a value.
     */
    public static final int tpds_black_alpha_70 = 0x7f0607d2;
    public static final int tpds_blue = 0x7f0607d3;
    public static final int tpds_blue_dark = 0x7f0607d4;
    public static final int tpds_bottom_navigation_icon_color_selector = 0x7f0607d5;
    public static final int tpds_bottom_sheet_option_icon_tint_disabled = 0x7f0607d6;
    public static final int tpds_bottom_sheet_topbar_option_icon_tint = 0x7f0607d7;
    public static final int tpds_brand_color_highcontrast = 0x7f0607d8;
    public static final int tpds_btn_count_down_color_end = 0x7f0607d9;
    public static final int tpds_btn_count_down_color_outer_circle = 0x7f0607da;
    public static final int tpds_btn_count_down_color_start = 0x7f0607db;
    public static final int tpds_btn_progress_color_end = 0x7f0607dc;
    public static final int tpds_btn_progress_color_start = 0x7f0607dd;
    public static final int tpds_btn_progress_state_selector = 0x7f0607de;
    public static final int tpds_btn_state_error_selector = 0x7f0607df;
    public static final int tpds_btn_state_error_selector_high_contrast = 0x7f0607e0;
    public static final int tpds_btn_state_primary_selector = 0x7f0607e1;
    public static final int tpds_btn_state_primary_selector_high_contrast = 0x7f0607e2;
    public static final int tpds_btn_state_secondary_selector = 0x7f0607e3;
    public static final int tpds_btn_state_selector = 0x7f0607e4;
    public static final int tpds_btn_text_error_selector = 0x7f0607e5;
    public static final int tpds_btn_text_outlined_selector = 0x7f0607e6;
    public static final int tpds_btn_text_primary_selector = 0x7f0607e7;
    public static final int tpds_btn_text_secondary_selector = 0x7f0607e8;
    public static final int tpds_card_btn_state_selector = 0x7f0607e9;
    public static final int tpds_card_btn_text_selector = 0x7f0607ea;
    public static final int tpds_card_foreground_overlay_color = 0x7f0607eb;
    public static final int tpds_color_alert_dialog_choice_tint_selector = 0x7f0607ec;
    public static final int tpds_color_background = 0x7f0607ed;
    public static final int tpds_color_bottom_sheet_background = 0x7f0607ee;
    public static final int tpds_color_bottom_sheet_card_background = 0x7f0607ef;
    public static final int tpds_color_card_sheet_background = 0x7f0607f0;
    public static final int tpds_color_control_activated = 0x7f0607f1;
    public static final int tpds_color_error = 0x7f0607f2;
    public static final int tpds_color_label_error_background_highcontrast = 0x7f0607f3;
    public static final int tpds_color_label_primary_background_highcontrast = 0x7f0607f4;
    public static final int tpds_color_label_primary_container = 0x7f0607f5;
    public static final int tpds_color_label_primary_highcontrast = 0x7f0607f6;
    public static final int tpds_color_label_secondary_background_highcontrast = 0x7f0607f7;
    public static final int tpds_color_label_secondary_container = 0x7f0607f8;
    public static final int tpds_color_label_secondary_highcontrast = 0x7f0607f9;
    public static final int tpds_color_label_success_background_highcontrast = 0x7f0607fa;
    public static final int tpds_color_on_background = 0x7f0607fb;
    public static final int tpds_color_on_background_alpha_10 = 0x7f0607fc;
    public static final int tpds_color_on_error = 0x7f0607fd;
    public static final int tpds_color_on_primary = 0x7f0607fe;
    public static final int tpds_color_on_secondary = 0x7f0607ff;
    public static final int tpds_color_on_secondary_container = 0x7f060800;
    public static final int tpds_color_on_success = 0x7f060801;
    public static final int tpds_color_on_surface = 0x7f060802;
    public static final int tpds_color_on_surface_alpha_12 = 0x7f060803;
    public static final int tpds_color_on_surface_alpha_24 = 0x7f060804;
    public static final int tpds_color_on_surface_alpha_80 = 0x7f060805;
    public static final int tpds_color_popup_menu_background = 0x7f060806;
    public static final int tpds_color_primary = 0x7f060807;
    public static final int tpds_color_primary_alpha_10 = 0x7f060808;
    public static final int tpds_color_primary_alpha_24 = 0x7f060809;
    public static final int tpds_color_primary_alpha_64 = 0x7f06080a;
    public static final int tpds_color_primary_container = 0x7f06080b;
    public static final int tpds_color_primary_variant = 0x7f06080c;
    public static final int tpds_color_secondary = 0x7f06080d;
    public static final int tpds_color_secondary_variant = 0x7f06080e;
    public static final int tpds_color_surface = 0x7f06080f;
    public static final int tpds_color_text_color_hint = 0x7f060810;
    public static final int tpds_color_text_color_primary = 0x7f060811;
    public static final int tpds_color_text_color_secondary = 0x7f060812;
    public static final int tpds_error_color_primary_highcontrast = 0x7f060813;
    public static final int tpds_gray_4d4d4d_alpha_80 = 0x7f060814;
    public static final int tpds_gray_dark = 0x7f060815;
    public static final int tpds_gray_dark_alpha_24 = 0x7f060816;
    public static final int tpds_gray_dark_alpha_40 = 0x7f060817;
    public static final int tpds_gray_light = 0x7f060818;
    public static final int tpds_gray_white = 0x7f060819;
    public static final int tpds_green = 0x7f06081a;
    public static final int tpds_indicator_color_wave1_end = 0x7f06081b;
    public static final int tpds_indicator_color_wave1_start = 0x7f06081c;
    public static final int tpds_indicator_color_wave2_end = 0x7f06081d;
    public static final int tpds_indicator_color_wave2_start = 0x7f06081e;
    public static final int tpds_indicator_outer_circle_color = 0x7f06081f;
    public static final int tpds_label_error_background = 0x7f060820;
    public static final int tpds_label_primary_background = 0x7f060821;
    public static final int tpds_label_secondary_background = 0x7f060822;
    public static final int tpds_label_success_background = 0x7f060823;
    public static final int tpds_orange = 0x7f060824;
    public static final int tpds_primary_background = 0x7f060825;
    public static final int tpds_purple = 0x7f060826;
    public static final int tpds_red = 0x7f060827;
    public static final int tpds_search_bar_bg_color = 0x7f060828;
    public static final int tpds_select_button_text_selector = 0x7f060829;
    public static final int tpds_select_button_tint_selector = 0x7f06082a;
    public static final int tpds_snackbar_bar_bg_color_tint = 0x7f06082b;
    public static final int tpds_success_color_highcontrast = 0x7f06082c;
    public static final int tpds_switch_thumb_tint = 0x7f06082d;
    public static final int tpds_switch_track_tint = 0x7f06082e;
    public static final int tpds_tab_indicator_colored = 0x7f06082f;
    public static final int tpds_tabs_icon_color_selector_colored = 0x7f060830;
    public static final int tpds_tabs_icon_color_selector_surface = 0x7f060831;
    public static final int tpds_teal = 0x7f060832;
    public static final int tpds_teal_01c3ec = 0x7f060833;
    public static final int tpds_teal_0ee6f5 = 0x7f060834;
    public static final int tpds_teal_1bcbff = 0x7f060835;
    public static final int tpds_teal_1bcfeb = 0x7f060836;
    public static final int tpds_teal_27e2ff = 0x7f060837;
    public static final int tpds_text_color_primary = 0x7f060838;
    public static final int tpds_text_color_primary_alpha_24 = 0x7f060839;
    public static final int tpds_text_color_primary_alpha_60 = 0x7f06083a;
    public static final int tpds_text_color_primary_alpha_64 = 0x7f06083b;
    public static final int tpds_text_color_primary_alpha_80 = 0x7f06083c;
    public static final int tpds_text_color_secondary = 0x7f06083d;
    public static final int tpds_text_color_secondary_alpha_20 = 0x7f06083e;
    public static final int tpds_text_input_background_color = 0x7f06083f;
    public static final int tpds_text_input_indicator_text_color = 0x7f060840;
    public static final int tpds_text_input_simple_stroke_color = 0x7f060841;
    public static final int tpds_text_input_stroke_color = 0x7f060842;
    public static final int tpds_text_link_span_color = 0x7f060843;
    public static final int tpds_text_link_span_variant_color = 0x7f060844;
    public static final int tpds_timepicker_button_background_color = 0x7f060845;
    public static final int tpds_timepicker_button_text_color = 0x7f060846;
    public static final int tpds_timepicker_display_background_color = 0x7f060847;
    public static final int tpds_timepicker_display_text_color = 0x7f060848;
    public static final int tpds_transparent = 0x7f060849;
    public static final int tpds_white = 0x7f06084a;
    public static final int tpds_yellow = 0x7f06084b;
}

/*
 * Holds named int constants in the same constant-only pattern as ColorRes2, with values from
 * 2131232152 to 2131236316. That range lies outside those of ColorRes2, DimenRes2, IconRes, IdRes2
 * and LayoutRes2, so a value taken from here never equals one taken from them.
 */
package com.jaltatia.libtpcontrols;

public abstract class DrawableRes2 {
   public static final int bottom_round_blur_bg = 2131232152;
   public static final int common_curve_gradient = 2131232602;
   public static final int common_dark_triangle_down = 2131232603;
   public static final int common_eye_closed_selector = 2131232606;
   public static final int common_teal_text_cursor = 2131232641;
   /**
    * default_ptr_flip and default_ptr_rotate also exist in IconRes with other values, 2131755244
    * and 2131755245 against 2131232758 and 2131232759 here. The class qualifier therefore decides
    * which number a caller gets, and static-importing both same-named fields makes an unqualified
    * use fail to compile.
    */
   public static final int default_ptr_flip = 2131232758;
   public static final int default_ptr_rotate = 2131232759;
   public static final int dialog_background = 2131232793;
   public static final int grey_radius = 2131233073;
   public static final int ic_et_clear = 2131233278;
   /**
    * indicator_arrow here is 2131234775, a different number from IconRes.indicator_arrow at
    * 2131755745.
    */
   public static final int indicator_arrow = 2131234775;
   public static final int indicator_bg_bottom = 2131234776;
   public static final int indicator_bg_top = 2131234777;
   public static final int loading_view_dialog_circle = 2131235109;
   public static final int popup_menu_normal_bg = 2131235415;
   public static final int round_white_bg = 2131235636;
   public static final int shadow = 2131235825;
   public static final int shape_circle_cyan = 2131235850;
   public static final int shape_circle_cyan_arc = 2131235851;
   public static final int shape_circle_teal_arc_black = 2131235858;
   public static final int shape_dark_round_button_background = 2131235868;
   public static final int shape_full_dark_button = 2131235876;
   public static final int shape_round_circle_button = 2131235925;
   public static final int switchable_tab_bg = 2131236050;
   public static final int switchable_tab_selected_bg = 2131236051;
   public static final int switchable_tab_selected_bg_disable = 2131236052;
   public static final int switchable_tab_selected_bg_normal = 2131236053;
   public static final int top_round_blur_bg = 2131236166;
   public static final int top_round_white_bg = 2131236167;
   public static final int tp_blur_alert_dlg_button_text_color_selector = 2131236168;
   public static final int tp_shadow_button_background_cover_bg = 2131236169;
   /**
    * tp_switch_bg through tp_switch_track take the consecutive values 2131236170 to 2131236176,
    * and the tpaction_sheet constants after them continue from 2131236177 to 2131236183; these are
    * separate numbers from the LayoutRes2 fields with similar names.
    */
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
   public static final int white_radius = 2131236316;
}

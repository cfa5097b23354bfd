/*
 * Collects named int constants in the same constant-only form, with values from 2131559120 to
 * 2131561263. Some names overlap with the drawable and id tables, so bottom_sheet_container here
 * (2131559130) is a different number from IdRes2.bottom_sheet_container.
 */
package com.jaltatia.libtpcontrols;

public abstract class LayoutRes2 {
   public static final int auto_complete_email_adapter = 2131559120;
   public static final int auto_complete_normal_adapter = 2131559121;
   public static final int bottom_sheet_container = 2131559130;
   public static final int expandable_item = 2131559359;
   public static final int eyeball_edittext_main = 2131559360;
   public static final int layout_automation_common_arc_color_picker = 2131560458;
   public static final int layout_down_count_progress = 2131560554;
   public static final int layout_float_seekbar = 2131560561;
   public static final int layout_map_target_marker = 2131560648;
   public static final int location_pager_adapter = 2131560849;
   public static final int location_recyclew_adapter = 2131560850;
   public static final int location_view = 2131560851;
   public static final int page_limit_main = 2131560949;
   public static final int page_recycle_select_item = 2131560950;
   public static final int page_recycle_select_main = 2131560951;
   public static final int pop_menu_item = 2131560971;
   public static final int pop_menu_item_layout = 2131560973;
   public static final int pop_menu_view_layout = 2131560974;
   public static final int pop_view_layout = 2131560976;
   /**
    * pull_to_refresh_header_horizontal and pull_to_refresh_header_vertical hold the adjacent
    * values 2131560983 and 2131560984, which differ from the IdRes2 pull_to_refresh_ constants
    * such as pull_to_refresh_image at 2131367578.
    */
   public static final int pull_to_refresh_header_horizontal = 2131560983;
   public static final int pull_to_refresh_header_vertical = 2131560984;
   public static final int refreshable_button = 2131560986;
   public static final int scroll_chart_layout = 2131560997;
   public static final int shadow_button_main = 2131561006;
   public static final int switchable_tab_main = 2131561028;
   public static final int thermostat_dial_main = 2131561038;
   /**
    * The tpaction_sheet_ constants here run without a gap from 2131561051 to 2131561059, and
    * tpblur_alert_dialog_main and tpblur_window_container continue at 2131561060 and 2131561061.
    * The similarly named tpaction_sheet background fields in DrawableRes2 are separate numbers
    * starting at 2131236177.
    */
   public static final int tpaction_sheet_bottom = 2131561051;
   public static final int tpaction_sheet_bottom_without_cancel_action = 2131561052;
   public static final int tpaction_sheet_cancel = 2131561053;
   public static final int tpaction_sheet_main = 2131561054;
   public static final int tpaction_sheet_middle = 2131561055;
   public static final int tpaction_sheet_single = 2131561056;
   public static final int tpaction_sheet_single_without_cancel_action = 2131561057;
   public static final int tpaction_sheet_title = 2131561058;
   public static final int tpaction_sheet_top = 2131561059;
   public static final int tpblur_alert_dialog_main = 2131561060;
   public static final int tpblur_window_container = 2131561061;
   public static final int view_ddv_drop_down = 2131561196;
   public static final int view_expandable = 2131561263;
}

/*
 * Declares the largest set of named int constants among these classes, again as public static
 * final literals with no methods, spanning 2131361972 to 2131371399. Many entries share a prefix
 * and sit in consecutive runs, such as the dialog_, guideline and havc groups. Still, the class
 * sets no rule tying one value to another, so each must be read by its own name. Names repeated in
 * other classes, such as bottom_sheet_container in LayoutRes2, hold different numbers there.
 */
package com.jaltatia.libtpcontrols;

/**
 * Declared abstract and field-only, so callers never create it; each reference such as
 * IdRes2.title is replaced by its number when the caller is compiled.
 */
public abstract class IdRes2 {
   public static final int action_sheet_bg = 2131361972;
   public static final int action_sheet_container = 2131361973;
   public static final int action_sheet_item = 2131361974;
   public static final int action_sheet_root_view = 2131361975;
   /**
    * afterRelease (2131362085) and untilRelease (2131370963) are unrelated numbers despite the
    * paired names, and no ordering or offset links the two.
    */
   public static final int afterRelease = 2131362085;
   public static final int arc_view = 2131362176;
   public static final int blur_alert_dialog_root_view = 2131362371;
   public static final int blur_window_container = 2131362374;
   /**
    * bottom_sheet_container here is 2131362396, while LayoutRes2 has a field of the same name at
    * 2131559130; a caller that static-imports both gets a compile error on the bare name.
    */
   public static final int bottom_sheet_container = 2131362396;
   public static final int bottom_sheet_rootview = 2131362399;
   public static final int button_background_cover = 2131362741;
   public static final int center = 2131363009;
   public static final int circle = 2131363086;
   public static final int cross = 2131363447;
   public static final int curved = 2131363465;
   public static final int dash_line = 2131363546;
   public static final int decrease_btn = 2131363575;
   public static final int decrease_yard = 2131363579;
   /**
    * The dialog_ constants do not form one unbroken run: dialog_blur_bg_iv is 2131363758 and
    * dialog_button_divider is 2131363762, with further gaps down to dialog_title_tv at 2131363792.
    */
   public static final int dialog_blur_bg_iv = 2131363758;
   public static final int dialog_button_divider = 2131363762;
   public static final int dialog_container_rl = 2131363764;
   public static final int dialog_customer_view_container_ll = 2131363766;
   public static final int dialog_left_button_tv = 2131363770;
   public static final int dialog_message_tv = 2131363777;
   public static final int dialog_negative_button_container_rv = 2131363779;
   public static final int dialog_positive_button_container_rv = 2131363781;
   public static final int dialog_right_button_tv = 2131363782;
   public static final int dialog_title_button_divider = 2131363786;
   public static final int dialog_title_container_rl = 2131363787;
   public static final int dialog_title_tv = 2131363792;
   public static final int discrete = 2131363812;
   public static final int doubleRipple = 2131363907;
   public static final int drop_down_container = 2131363939;
   public static final int drop_down_header = 2131363940;
   public static final int edit_yard = 2131363987;
   public static final int edittext = 2131363989;
   public static final int empty_drop_down_space = 2131364002;
   public static final int energy_saving_state_icon = 2131364044;
   public static final int expandable_item_content = 2131364164;
   public static final int expandable_item_header = 2131364165;
   public static final int fillRipple = 2131364223;
   public static final int fl_inner = 2131364303;
   public static final int focus = 2131364352;
   public static final int gridview = 2131364457;
   /**
    * guideline through guideline7 take the consecutive values 2131364511 to 2131364517, so the
    * digit in each name is one more than its offset from guideline; for example, guideline5 is
    * 2131364511 + 4 = 2131364515. That pattern comes only from the current numbers.
    */
   public static final int guideline = 2131364511;
   public static final int guideline2 = 2131364512;
   public static final int guideline3 = 2131364513;
   public static final int guideline4 = 2131364514;
   public static final int guideline5 = 2131364515;
   public static final int guideline6 = 2131364516;
   public static final int guideline7 = 2131364517;
   /**
    * The nine havc entries, from havc_eco_title to havcmode_notice, occupy 2131364540 through
    * 2131364548 in declaration order.
    */
   public static final int havc_eco_title = 2131364540;
   public static final int havc_heat_target_temp = 2131364541;
   public static final int havc_heatcool_tempreature_max = 2131364542;
   public static final int havc_heatcool_tempreature_min = 2131364543;
   public static final int havc_heatcoolmode_cool_title = 2131364544;
   public static final int havc_heatcoolmode_heat_title = 2131364545;
   public static final int havc_heatcoolmode_select_notice = 2131364546;
   public static final int havc_off_title = 2131364547;
   public static final int havcmode_notice = 2131364548;
   public static final int highlight = 2131364560;
   public static final int home_center_line = 2131364572;
   public static final int home_center_point = 2131364573;
   public static final int home_yard = 2131364581;
   public static final int hook = 2131364583;
   public static final int horizontal = 2131364586;
   public static final int horizontalScrollView = 2131364587;
   public static final int ic_clear_iv = 2131364632;
   public static final int ic_eyeball_iv = 2131364633;
   public static final int image = 2131364659;
   public static final int image_view = 2131364719;
   public static final int img_brightness_left = 2131364724;
   public static final int img_brightness_right = 2131364725;
   public static final int img_center = 2131364726;
   public static final int increase_btn = 2131364757;
   public static final int increase_yard = 2131364761;
   public static final int indicator = 2131364763;
   public static final int invariant = 2131364818;
   public static final int layout = 2131365816;
   public static final int left = 2131366188;
   public static final int line_view = 2131366223;
   public static final int match_view = 2131366691;
   public static final int none = 2131367017;
   public static final int normal = 2131367018;
   public static final int normal_line = 2131367022;
   public static final int notempty = 2131367032;
   public static final int oval = 2131367151;
   public static final int popview_list = 2131367396;
   /**
    * The pull_to_refresh_ values skip 2131367580, which falls between pull_to_refresh_progress at
    * 2131367579 and pull_to_refresh_sub_text at 2131367581, so the group cannot be walked by
    * incrementing.
    */
   public static final int pull_to_refresh_image = 2131367578;
   public static final int pull_to_refresh_progress = 2131367579;
   public static final int pull_to_refresh_sub_text = 2131367581;
   public static final int pull_to_refresh_text = 2131367582;
   public static final int pull_to_refresh_wheel = 2131367583;
   public static final int rect = 2131367784;
   public static final int rectangle = 2131367786;
   /**
    * recycle_view (2131367799) and recycleview (2131367833) are two distinct constants despite
    * their near-identical names.
    */
   public static final int recycle_view = 2131367799;
   public static final int recycleview = 2131367833;
   public static final int refreshablebutton_Button = 2131367844;
   public static final int refreshablebutton_TPCircleProgressBar = 2131367846;
   public static final int round = 2131368077;
   public static final int sb_button = 2131368200;
   public static final int sb_shadow = 2131368201;
   public static final int scrollview = 2131368251;
   public static final int simpleRipple = 2131368458;
   /**
    * subline_view is declared before straight although its value, 2131368683, is larger than
    * straight's 2131368673, so declaration order here does not match numeric order.
    */
   public static final int subline_view = 2131368683;
   public static final int straight = 2131368673;
   public static final int strokeRipple = 2131368676;
   public static final int tab_one_title = 2131368825;
   public static final int tab_slider = 2131368833;
   public static final int tab_two_title = 2131368840;
   /**
    * text and text1 hold adjacent values, 2131368914 and 2131368915; the digit in text1 is part of
    * the name only.
    */
   public static final int text = 2131368914;
   public static final int text1 = 2131368915;
   public static final int thermostat_dial_inner_view = 2131369047;
   public static final int title = 2131369148;
   public static final int touch = 2131369253;
   public static final int tpblurwindow_blur_bg = 2131369259;
   public static final int tpblurwindow_blur_view = 2131369260;
   public static final int tv_name = 2131370104;
   public static final int untilRelease = 2131370963;
   public static final int variant = 2131370992;
   public static final int vertical = 2131371013;
   public static final int view_expandable_contentLayout = 2131371147;
   public static final int view_expandable_headerlayout = 2131371148;
   public static final int viewpager = 2131371370;
   public static final int wave = 2131371391;
   public static final int webview = 2131371399;
}

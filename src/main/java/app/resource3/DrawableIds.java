/*
 * Holds int identifiers for drawable resources, one public static final field per name. Most
 * fields get literal initializers and so are compile-time constants copied into the classes that
 * read them. The ten fields declared without one are blank finals, assigned in the static block
 * and read at run time.
 */
package app.resource3;

/**
 * Abstract and without methods, so it is only used through static field reads on the class name.
 */
public abstract class DrawableIds {
  public static final int background_checkbox = 0x7f0804a0;
  public static final int background_transparent;
  public static final int dialog_background = 0x7f080819;
  public static final int tdps_design_password_eye = 0x7f08150b;
  public static final int tpds_all_corner_ripple_mask_bg = 0x7f081558;
  public static final int tpds_all_divider_bg = 0x7f081559;
  public static final int tpds_all_item_corner_ripple;
  public static final int tpds_all_item_ripple = 0x7f08155b;
  public static final int tpds_bottom_sheet_shadow = 0x7f08155c;
  public static final int tpds_ic_back = 0x7f08155d;
  public static final int tpds_ic_check;
  public static final int tpds_ic_circle = 0x7f08155f;
  public static final int tpds_ic_circle_check = 0x7f081560;
  public static final int tpds_ic_cross_circle = 0x7f081561;
  public static final int tpds_ic_search = 0x7f081562;
  public static final int tpds_ic_search_light = 0x7f081563;
  public static final int tpds_ic_snackbar_cancel = 0x7f081564;
  public static final int tpds_ic_toast_fail = 0x7f081565;
  public static final int tpds_ic_toast_success = 0x7f081566;
  public static final int tpds_indicator_secondary;
  public static final int tpds_list_label_bg = 0x7f081568;
  public static final int tpds_list_view_arrow_end = 0x7f081569;
  public static final int tpds_page_indicator_icon;
  public static final int tpds_popup_menu_background = 0x7f08156b;
  public static final int tpds_popup_menu_item_ripple = 0x7f08156c;
  public static final int tpds_search_view_bg = 0x7f08156d;
  public static final int tpds_tabs_background_colored = 0x7f08156f;
  public static final int tpds_tabs_background_surface = 0x7f081570;
  public static final int tpds_tabs_indicator_colored = 0x7f081571;
  public static final int tpds_tabs_indicator_surface = 0x7f081572;
  public static final int tpds_tf_indicator_max;
  public static final int tpds_tf_indicator_medium;
  public static final int tpds_tf_indicator_poor;
  public static final int tpds_tf_indicator_strong;
  public static final int tpds_tf_indicator_weak;
  public static final int tpds_toast_bg = 0x7f081578;
  public static final int vector_drawable_live_new_vi_blue = 0x7f0815aa;

  static {
    // Runs at class initialization and assigns each of the ten blank finals exactly once. The five
    // tpds_tf_indicator values take the consecutive numbers 0x7f081573 through 0x7f081577 in their
    // sorted name order: max, medium, poor, strong, weak.
    background_transparent = 0x7f0804a2;
    tpds_all_item_corner_ripple = 0x7f08155a;
    tpds_ic_check = 0x7f08155e;
    tpds_indicator_secondary = 0x7f081567;
    tpds_page_indicator_icon = 0x7f08156a;
    tpds_tf_indicator_max = 0x7f081573;
    tpds_tf_indicator_medium = 0x7f081574;
    tpds_tf_indicator_poor = 0x7f081575;
    tpds_tf_indicator_strong = 0x7f081576;
    tpds_tf_indicator_weak = 0x7f081577;
  }
}

/*
 * Gathers named int constants in one abstract class with no methods, so a caller's only action is
 * to read a value such as ColorRes2.white, which yields 2131101826. Every field is public static
 * final with a literal initializer, which makes it a compile-time constant that javac copies into
 * each class that reads it. A changed number here therefore reaches callers only once they are
 * recompiled as well. Because the values are constant expressions, they can also serve as case
 * labels in a switch on an int.
 */
package com.jaltatia.libtpcontrols;

/**
 * Declared abstract, so new ColorRes2() does not compile, though a subclass could still be
 * declared and would inherit these fields unchanged.
 */
public abstract class ColorRes2 {
   /**
    * dDVColorPrimary and dDVTransparentGray hold adjacent values, 2131100208 and 2131100209, yet
    * are declared ahead of smaller ones such as automation_disable_gray at 2131099714, so
    * declaration order here does not follow value order.
    */
   public static final int dDVColorPrimary = 2131100208;
   public static final int dDVTransparentGray = 2131100209;
   /**
    * tp_rippelColor (2131101649) and rippelColor further down (2131101320) are separate fields
    * with different values, so one cannot stand in for the other.
    */
   public static final int tp_rippelColor = 2131101649;
   public static final int automation_disable_gray = 2131099714;
   public static final int common_blur_alpha_effect = 2131100066;
   public static final int common_button_ripple_effect = 2131100067;
   public static final int common_dark_gray_menu_selector = 2131100072;
   public static final int common_dark_menu = 2131100073;
   public static final int common_dark_menu_disable = 2131100074;
   public static final int common_dark_menu_press = 2131100075;
   public static final int common_helper_blur_background = 2131100100;
   public static final int common_item_deselected = 2131100122;
   public static final int common_item_selected = 2131100123;
   public static final int common_switch_thumb_disable = 2131100133;
   public static final int common_switch_thumb_off = 2131100134;
   public static final int common_switch_thumb_on = 2131100135;
   /**
    * From common_tplink_black to common_tplink_yellow_pressed the values run without a gap from
    * 2131100151 to 2131100182, thirty-two constants in all; even so, read each one by name, since
    * stepping from one value to the next lands on a neighbour only because of the current
    * numbering.
    */
   public static final int common_tplink_black = 2131100151;
   public static final int common_tplink_black_pressed = 2131100152;
   public static final int common_tplink_dark_gray = 2131100153;
   public static final int common_tplink_dark_gray_pressed = 2131100154;
   public static final int common_tplink_dark_teal = 2131100155;
   public static final int common_tplink_gray_selector = 2131100156;
   public static final int common_tplink_gray_transparent_40 = 2131100157;
   public static final int common_tplink_green = 2131100158;
   public static final int common_tplink_green_dark = 2131100159;
   public static final int common_tplink_green_pressed = 2131100160;
   public static final int common_tplink_green_selector = 2131100161;
   public static final int common_tplink_light_gray = 2131100162;
   public static final int common_tplink_light_gray_text_background = 2131100163;
   public static final int common_tplink_light_gray_transparent_05 = 2131100164;
   public static final int common_tplink_light_gray_transparent_10 = 2131100165;
   public static final int common_tplink_light_gray_transparent_20 = 2131100166;
   public static final int common_tplink_light_gray_transparent_54 = 2131100167;
   public static final int common_tplink_magenta = 2131100168;
   public static final int common_tplink_magenta_pressed = 2131100169;
   public static final int common_tplink_magenta_selector = 2131100170;
   public static final int common_tplink_magenta_transparent_70 = 2131100171;
   public static final int common_tplink_teal = 2131100172;
   public static final int common_tplink_teal_disbale = 2131100173;
   public static final int common_tplink_teal_enable = 2131100174;
   public static final int common_tplink_teal_pressed = 2131100175;
   public static final int common_tplink_teal_selector = 2131100176;
   public static final int common_tplink_thumb_grey = 2131100177;
   public static final int common_tplink_thumb_grey_press = 2131100178;
   public static final int common_tplink_white_transparent_90 = 2131100179;
   public static final int common_tplink_yellow = 2131100180;
   public static final int common_tplink_yellow_disbale = 2131100181;
   public static final int common_tplink_yellow_pressed = 2131100182;
   public static final int dashboard_network_offline_hints_blur_alpha_effect = 2131100215;
   public static final int default_action_sheet_bg_color = 2131100224;
   public static final int default_action_sheet_ripple_effect = 2131100225;
   public static final int default_action_sheet_title_color = 2131100226;
   public static final int default_cancel_action_sheet_title_color = 2131100227;
   public static final int default_title_action_sheet_title_color = 2131100233;
   public static final int disable_white = 2131100304;
   public static final int eighty_percent_alpha_white = 2131100313;
   public static final int fifthty_five_percent_alpha_white = 2131100337;
   public static final int fifthty_percent_alpha_white = 2131100338;
   public static final int rippelColor = 2131101320;
   public static final int seekbar_bg = 2131101408;
   /**
    * The alpha-named constants are independent numbers, not derived from white:
    * sixty_percent_alpha_white is 2131101444 while white is 2131101826, and nothing in this class
    * relates the two.
    */
   public static final int sixty_percent_alpha_white = 2131101444;
   public static final int snackbar_background = 2131101451;
   public static final int teal_transparency_30 = 2131101548;
   public static final int transparent = 2131101772;
   public static final int white = 2131101826;
   public static final int white_with_25_percent_alpha = 2131101857;
}

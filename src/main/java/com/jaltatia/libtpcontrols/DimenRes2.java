/*
 * Lists named int constants whose names refer to sizes and spacings, in the same constant-only
 * form as its sibling classes; a caller reads them as DimenRes2.WheelPadding, and the compiler
 * inlines each value into that caller.
 */
package com.jaltatia.libtpcontrols;

public abstract class DimenRes2 {
   /**
    * The Wheel values are not evenly spaced: WheelItemSpace is 2131165185, WheelLabelTextSize
    * 2131165187, WheelPadding 2131165189 and WheelTextSize 2131165190, so adding one to
    * WheelItemSpace gives 2131165186, which no field here holds.
    */
   public static final int WheelItemSpace = 2131165185;
   public static final int WheelLabelTextSize = 2131165187;
   public static final int WheelPadding = 2131165189;
   public static final int WheelTextSize = 2131165190;
   public static final int bottom_ellipsis_height = 2131165325;
   public static final int bottom_text_size = 2131165335;
   public static final int default_padding_bottom = 2131165425;
   public static final int default_padding_top = 2131165426;
   public static final int error_icon_height = 2131165545;
   public static final int error_icon_width = 2131165546;
   public static final int floating_label_text_size = 2131165588;
   public static final int header_footer_left_right_padding = 2131165597;
   public static final int header_footer_top_bottom_padding = 2131165598;
   public static final int header_footer_top_padding = 2131165599;
   public static final int icon_max_size = 2131165618;
   public static final int indicator_corner_radius = 2131165619;
   public static final int indicator_internal_padding = 2131165620;
   public static final int indicator_right_padding = 2131165621;
   public static final int inner_components_spacing = 2131165622;
   public static final int inner_padding_left = 2131165623;
   public static final int inner_padding_right = 2131165624;
   /**
    * The number in each m6_text_size name is not its value: m6_text_size_10dp is 2131166073, and
    * the ten m6 constants through m6_text_size_60dp simply take the consecutive values up to
    * 2131166082, so none of them can be used as a size directly.
    */
   public static final int m6_text_size_10dp = 2131166073;
   public static final int m6_text_size_12dp = 2131166074;
   public static final int m6_text_size_14dp = 2131166075;
   public static final int m6_text_size_16dp = 2131166076;
   public static final int m6_text_size_18dp = 2131166077;
   public static final int m6_text_size_20dp = 2131166078;
   public static final int m6_text_size_24dp = 2131166079;
   public static final int m6_text_size_36dp = 2131166080;
   public static final int m6_text_size_48dp = 2131166081;
   public static final int m6_text_size_60dp = 2131166082;
   public static final int postfix_max_length = 2131166468;
   public static final int postfix_min_length = 2131166469;
   public static final int tp_rippleRadius = 2131166708;
   public static final int tp_rippleStrokeWidth = 2131166709;
}

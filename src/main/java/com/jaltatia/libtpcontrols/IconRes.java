/*
 * Holds named int constants in the same form as its sibling classes; several names here repeat
 * ones in DrawableRes2 and IdRes2 but carry different numbers, so the class name must stay on
 * every reference.
 */
package com.jaltatia.libtpcontrols;

public abstract class IconRes {
   public static final int alert_triangle_met = 2131755021;
   public static final int brightness = 2131755070;
   public static final int brightness_low = 2131755072;
   public static final int clear_cross_met = 2131755164;
   /**
    * decrease_yard here is 2131755242 while IdRes2.decrease_yard is 2131363579, and increase_yard
    * likewise differs from the IdRes2 field, 2131755744 against 2131364761.
    */
   public static final int decrease_yard = 2131755242;
   public static final int default_ptr_flip = 2131755244;
   public static final int default_ptr_rotate = 2131755245;
   public static final int eyeball_invisible_met = 2131755310;
   public static final int eyeball_visible_met = 2131755311;
   public static final int ic_btn_decrease = 2131755444;
   public static final int ic_btn_increase = 2131755445;
   public static final int ic_clear = 2131755448;
   public static final int ic_current_temperature_bubble = 2131755454;
   public static final int ic_delete_normal = 2131755456;
   public static final int ic_eye_closed_normal = 2131755458;
   public static final int ic_eye_closed_pressed = 2131755459;
   public static final int ic_eye_open_normal = 2131755460;
   public static final int ic_leaf = 2131755498;
   public static final int ic_visibility = 2131755604;
   public static final int ic_visibility_off = 2131755605;
   public static final int icon_light_temp = 2131755661;
   public static final int icon_light_temp_white = 2131755662;
   public static final int increase_yard = 2131755744;
   /**
    * indicator_arrow is 2131755745 here and 2131234775 in DrawableRes2, so the two are not
    * interchangeable.
    */
   public static final int indicator_arrow = 2131755745;
   public static final int loading_bg = 2131756078;
   public static final int space_icon_custom = 2131756443;
}

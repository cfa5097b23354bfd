package app.resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource color ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class ColorRes2 {
    public static final int color_3D1D2529 = R.color.color_3D1D2529;
    public static final int color_661D2529 = R.color.color_661D2529;
    public static final int color_A31D2529 = R.color.color_A31D2529;
    public static final int color_FFA500 = R.color.color_FFA500;
    public static final int common_grey = R.color.common_grey;
    public static final int common_iot_main_blue = R.color.common_iot_main_blue;
    public static final int nvi_hint_text_color = R.color.nvi_hint_text_color;
    public static final int ripple_color = R.color.ripple_color;
    public static final int tapo_color_error = R.color.tapo_color_error;
    public static final int transparent = 2131101772;
    public static final int white = 2131101826;
}

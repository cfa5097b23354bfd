package app.resources3;

import com.jaltatia.kasa_android.R;

/**
 * Resource color ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class ColorRes2 {
    public static final int common_iot_main_blue = R.color.common_iot_main_blue;
    public static final int grey_empress = R.color.grey_empress;
    public static final int white = 2131101826;
    public static final int widget_grey = R.color.widget_grey;
}

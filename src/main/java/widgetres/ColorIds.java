package widgetres;

import com.jaltatia.kasa_android.R;

import app.resources3.ColorRes2;

/**
 * Color ids of the camera widget, beside those of {@link ColorRes2}.
 */
public abstract class ColorIds extends ColorRes2 {
    public static final int grey_20 = R.color.grey_20;
}

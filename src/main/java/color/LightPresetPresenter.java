package color;

import android.graphics.Color;

/** A light preset made from a packed ARGB colour, read back as hue, saturation and brightness. */
public class LightPresetPresenter {

    private final ColorConverter colorConverter;

    private LightPresetPresenter(ColorConverter colorConverter) {
        this.colorConverter = colorConverter;
    }

    public static LightPresetPresenter fromColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return new LightPresetPresenter(new ColorConverter(Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100)));
    }

    public ColorConverter getColorConverter() {
        return colorConverter;
    }
}

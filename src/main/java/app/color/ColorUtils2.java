package app.color;

import android.graphics.Color;

public class ColorUtils2 {

    /**
     * Check if the color provided is light or dark by converting it first to its perceived brightness then
     * comparing it with an upper threshold.
     *
     * @param color the color value to convert
     * @return true if the color you have provided is high in brightness otherwise, false.
     */
    public static boolean isLightColor(int color) {
        // Perceived brightness: each channel is squared, weighted and summed, then square-rooted.
        // White (255,255,255) gives 255, black gives 0, pure red gives about 125, which counts as
        // dark.
        return Math.sqrt(
            Color.red(color) * Color.red(color) * .241 +
                Color.green(color) * Color.green(color) * .691 +
                Color.blue(color) * Color.blue(color) * .068) > 130;
    }
}

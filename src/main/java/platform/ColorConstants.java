/*
 * Scrim color parsed once at class load into a packed ARGB int.
 */
package platform;

import android.graphics.Color;

public class ColorConstants {
    public static final int SCRIM_COLOR = Color.parseColor("#4D000000");
}

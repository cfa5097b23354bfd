/*
 * Pixel sizes converted from dp once, when the class is first initialized, and cut down to int.
 * Example: 7.9 px becomes 7.
 */
package app.ui.dimens;

import app.util.dimen.DimensionUtils;

public class DimensionDefaults {
    public static final int strokeWidth = (int) DimensionUtils.dpToPx(3f);
    public static final int ringWidth = (int) DimensionUtils.dpToPx(3f);
    public static final int paddingTop = (int) DimensionUtils.dpToPx(7f);
    public static final int paddingLeft = (int) DimensionUtils.dpToPx(5f);
    public static final int paddingRight = (int) DimensionUtils.dpToPx(5f);
    public static final int paddingBottom = (int) DimensionUtils.dpToPx(5f);
}

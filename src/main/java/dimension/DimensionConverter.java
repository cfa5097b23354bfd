package dimension;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp sizes to whole pixels for the given resources' display.
 */
public final class DimensionConverter {

    private DimensionConverter() {
    }

    public static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}

/*
 * Static helpers for dp-to-pixel conversion using the system display metrics and for a wrapping
 * previous-index calculation; the static initializer builds INSTANCE once.
 */
package app.util.dimen;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils
{
    public static final DimensionUtils INSTANCE;

    private DimensionUtils() {}

    public static final int previousIndex(boolean zeroLockEnabled, int size, int itemsCount) {
        // With the flag set and itemsCount 5: size 0 gives 4, size 6 gives 0 and size 3 gives 2;
        // with the flag cleared, size comes back unchanged.
        return !zeroLockEnabled ? size : (size == 0 ? itemsCount - 1 : (size == itemsCount + 1 ? 0 : size - 1));
    }
    public static final float dpToPx(float dp)
    {
        return TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()
        );
    }

    static {
        DimensionUtils instance = new DimensionUtils();
        INSTANCE = instance;
    }
}

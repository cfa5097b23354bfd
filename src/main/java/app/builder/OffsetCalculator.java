/*
 * Single-method contract that computes an integer offset from a Context.
 */
package app.builder;

import android.content.Context;

public interface OffsetCalculator {
    int getOffset(Context context);
}

/*
 * Maps input progress to output by linear interpolation between evenly spaced key values; inputs
 * at or below 0 return exactly 0 and inputs at or above 1 return exactly 1. It needs at least two
 * values.
 */
package app.animation2;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator {
    private final float[] keyValues;
    private final float step;

    public LookupInterpolator(float[] values) {
        this.keyValues = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        // With 5 values, f=0.6 gives index 2, which is 0.4 of the way from values[2] to values[3].
        // The min keeps index+1 inside the array.
        int index = Math.min((int) (f * (this.keyValues.length - 1)), this.keyValues.length - 2);
        float stepSize = this.step;
        float[] values = this.keyValues;
        float start = values[index];
        return start + (((f - (index * stepSize)) / stepSize) * (values[index + 1] - start));
    }
}

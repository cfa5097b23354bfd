/*
 * Finds the last member of an integer progression that does not pass its end bound.
 */
package app.util;

public abstract class ProgressionUtilsKt {

    private static final int positiveMod(int a, int b) {
        // Java % keeps the sign of the dividend, so -3 % 5 gives -3, and adding 5 brings it to 2.
        a %= b;
        return (a >= 0 ? a : a + b);
    }

    private static final int differenceModulo(int a, int b, int c) {
        return positiveMod(positiveMod(a, c) - positiveMod(b, c), c);
    }

    // Last value reached when stepping from start towards end by step.
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // With start 1, end 9 and step 3, (9 mod 3 - 1 mod 3) mod 3 is 2, so the result is 9 -
            // 2 = 7.
            return start >= end ? end : end - differenceModulo(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }
}

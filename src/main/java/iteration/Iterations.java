/*
 * Repeatedly applies a transformer, feeding each result back through a combiner, and returns the
 * last transformer output rather than the combined input.
 */
package iteration;

import java.io.IOException;

public abstract class Iterations {
    /**
     * Applies the transformer at least once and at most max(iterations, 1) times, and stops early
     * when the combiner returns null. For example, iterations 3 gives three applications if no
     * null appears, and 0 gives one.
     */
    public static Object iterate(int iterations, Object input, Transformer2 transformer, Combiner combiner) throws IOException {
        if (iterations < 1) {
            return transformer.apply(input);
        } else {
            Object output;
            do {
                output = transformer.apply(input);
                input = combiner.combine(input, output);
            } while (input != null && --iterations >= 1);

            return output;
        }
    }
}

package iteration;

/**
 * Produces the next input. Returning null ends Iterations.iterate early.
 */
public interface Combiner {
    Object combine(Object input, Object output);
}

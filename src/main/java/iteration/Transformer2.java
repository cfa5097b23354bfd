package iteration;

import java.io.IOException;

/**
 * Produces an output from one input; Iterations.iterate applies it repeatedly.
 */
public interface Transformer2 {
    Object apply(Object input) throws IOException;
}

/*
 * Hands out increasing ints from one atomic counter shared process-wide; the first call returns
 * 101.
 */
package widget2;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator
{
    private static final AtomicInteger counter = new AtomicInteger(100);

    /**
     * Generates a new ID
     */
    public static int next()
    {
        return counter.incrementAndGet();
    }
}

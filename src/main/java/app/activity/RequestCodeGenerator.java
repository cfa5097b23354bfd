/*
 * Hands out rising request codes from one shared atomic counter; the first call returns 101.
 */
package app.activity;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodeGenerator {
    private static final AtomicInteger counter = new AtomicInteger(100);

    public static int next() {
        return counter.incrementAndGet();
    }
}

/*
 * Holds a named timeout value with its time unit and converts it to milliseconds.
 */
package app.peltadex;

import java.util.concurrent.TimeUnit;

public class NamedTimeout {
    private String name;
    private long timeoutValue;
    private TimeUnit unit;

    public String getName() {
        return this.name;
    }

    public long getTimeoutMillis() {
        // unit must be non-null; isValid does not check it.
        return this.unit.toMillis(this.timeoutValue);
    }

    public boolean isValid() {
        // Requires a non-empty name and a timeout above zero.
        return this.name != null && !this.name.isEmpty() && this.timeoutValue > 0L;
    }
}

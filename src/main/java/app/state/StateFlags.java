/*
 * Pair of independent booleans with plain accessors; both start false, as Java defaults boolean
 * fields.
 */
package app.state;

/**
 * Holds two boolean state flags.
 */
public class StateFlags {

    private boolean enabled;
    private boolean ready;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}

package flags;

/**
 * Holds a lock flag set only by a constructor, an enabled flag that is true unless the
 * two-argument constructor sets it, and a mutable pending flag that starts false.
 */
public class FlagState {
    private boolean locked;
    private boolean enabled = true;
    private boolean pending = false;

    public FlagState(boolean locked) {
        this.locked = locked;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getPending() {
        return pending;
    }

    public void setPending(boolean value) {
        pending = value;
    }

    public FlagState(boolean locked, boolean enabled) {
        this.locked = locked;
        this.enabled = enabled;
    }
}

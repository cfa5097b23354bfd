/*
 * Fixed set of five Phase constants, each with an index and enabled and hidden flags. VALUES lists
 * them in index order, so VALUES[i].index == i. Only PHASE_2 is disabled, and only PHASE_1 is
 * hidden.
 */
package app.model7;

public class Phase {
    public static final Phase PHASE_0 = new Phase(0, true, false);
    public static final Phase PHASE_1 = new Phase(1, true, true);
    public static final Phase PHASE_2 = new Phase(2, false, false);
    public static final Phase PHASE_3 = new Phase(3, true, false);
    public static final Phase PHASE_4 = new Phase(4, true, false);
    public static final Phase[] VALUES = {PHASE_0, PHASE_1, PHASE_2, PHASE_3, PHASE_4};

    public final int index;
    public final boolean enabled;
    public final boolean hidden;
    protected Phase(int index, boolean enabled, boolean hidden) {
        this.index = index;
        this.enabled = enabled;
        this.hidden = hidden;
    }
}

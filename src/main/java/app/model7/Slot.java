/*
 * Fixed set of slots, each with an index and a wrapping flag. VALUES is ordered by index, and
 * index 10 appears twice, as plain then wrapped. Every non-wrapping slot is followed in VALUES by
 * a wrapping one. isBefore, next and previous navigate using these positions.
 */
package app.model7;

public class Slot {
    public static final Slot SLOT_0 = new Slot(0, false);
    public static final Slot SLOT_1 = new Slot(1, true);
    public static final Slot SLOT_10_PLAIN = new Slot(10, false);
    public static final Slot SLOT_10_WRAPPED = new Slot(10, true);
    public static final Slot SLOT_2 = new Slot(2, false);
    public static final Slot SLOT_3 = new Slot(3, true);
    public static final Slot SLOT_4 = new Slot(4, false);
    public static final Slot SLOT_5 = new Slot(5, true);
    public static final Slot SLOT_6 = new Slot(6, false);
    public static final Slot SLOT_7 = new Slot(7, true);
    public static final Slot SLOT_8 = new Slot(8, false);
    public static final Slot SLOT_9 = new Slot(9, true);

    public static final Slot[] VALUES = {SLOT_0, SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8, SLOT_9, SLOT_10_PLAIN, SLOT_10_WRAPPED};
    public final int index;
    public final boolean wrapping;
    private Slot(int index, boolean wrapping) {
        this.index = index;
        this.wrapping = wrapping;
    }

    /**
     * && binds tighter than ||, so equal indices count as "before" unless this slot wraps and is
     * not SLOT_9 (matched by identity). SLOT_2.isBefore(SLOT_2) is true, while
     * SLOT_3.isBefore(SLOT_3) is false.
     */
    public boolean isBefore(Slot slot) {
        if(index < slot.index || (!wrapping || SLOT_9.equals(this)) && index == slot.index) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-wrapping slot moves to the following array entry: SLOT_4 gives VALUES[5] = SLOT_5, and
     * SLOT_10_PLAIN gives VALUES[11] = SLOT_10_WRAPPED. A wrapping slot stays put.
     */
    public Slot next() {
        return wrapping ? this : VALUES[index + 1];
    }

    /**
     * SLOT_3 gives VALUES[2] = SLOT_2. SLOT_10_WRAPPED looks at VALUES[9] = SLOT_9, which wraps,
     * so it falls back to SLOT_0.
     */
    public Slot previous() {
        if (wrapping) {
            Slot previous = VALUES[index - 1];
            return previous.wrapping ? SLOT_0 : previous;
        } else {
            return this;
        }
    }
}

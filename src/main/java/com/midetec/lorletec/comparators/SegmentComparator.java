/*
 * Orders segments by ascending end value, with null segments placed first.
 */
package com.midetec.lorletec.comparators;

import com.midetec.lorletec.model.Segment;

import java.util.Comparator;

public class SegmentComparator implements Comparator<Segment> {
    public static final SegmentComparator BY_END = new SegmentComparator();

    @Override
    public int compare(Segment o1, Segment o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // For ends 5 and 3 the result is 2, so the segment ending at 5 sorts after the other.
        return ( o1.getEnd() - o2.getEnd() );
    }
}

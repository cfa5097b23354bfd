package app.decoder;

import a3.e_2;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * A subtitle with a single event at time zero that holds the given cues.
 */
final class StaticSubtitle implements e_2 {

    private final List cues;

    public StaticSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int d(long timeUs) {
        // Index 0 is the next event for any negative time; from time zero on there is none, so -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int b() {
        return 1;
    }

    @Override
    public long a(int index) {
        Assertions.a(index == 0);
        return 0;
    }

    @Override
    public List e(long timeUs) {
        // The cues apply from time zero onward; negative times get an empty list.
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

}

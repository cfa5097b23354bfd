/*
 * Lets a decoder hand over one fixed cue list as a Subtitle, visible for every time from zero on.
 */
package app.decoder;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * A subtitle with a single event at time zero that holds the given cues.
 */
final class StaticSubtitle implements Subtitle {

    private final List cues;

    public StaticSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // For a negative time the single event at index 0 is still ahead; from zero on no event
        // follows, so -1 is returned.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

}

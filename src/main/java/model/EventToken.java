/*
 * Describes one event token whose kind is set by the factory that built it: 0 for ofSequence, 1
 * for ofTimestamp, 2 for ofValues and -1 for empty.
 */
package model;

public class EventToken {
    public int id;
    public int kind;
    public boolean enabled;
    public int[] values;
    public long timestamp;

    /**
     * Private, so every token comes from a factory, which sets kind after construction.
     */
    private EventToken(int token, long j, int[] iArr, boolean z) {
        this.id = token;
        this.timestamp = j;
        this.values = iArr;
        this.enabled = z;
    }

    /**
     * The values array is kept by reference, and later changes to it show through the token.
     */
    public static EventToken ofValues(int token, long ts, int[] values, boolean enabled) {
        EventToken eventToken = new EventToken(token, ts, values, enabled);
        eventToken.kind = 2;
        return eventToken;
    }

    public static EventToken ofSequence(int token, long ts, int[] values, boolean enabled) {
        EventToken eventToken = new EventToken(token, ts, values, enabled);
        eventToken.kind = 0;
        return eventToken;
    }

    /**
     * Has no values and is never enabled.
     */
    public static EventToken ofTimestamp(int token, long j) {
        EventToken eventToken = new EventToken(token, j, null, false);
        eventToken.kind = 1;
        return eventToken;
    }

    /**
     * Uses -1 for id, timestamp and kind as the no-token marker.
     */
    public static EventToken empty() {
        EventToken eventToken = new EventToken(-1, -1, null, false);
        eventToken.kind = -1;
        return eventToken;
    }
}

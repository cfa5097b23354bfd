package com.midetec.db.android.model.lorletec;

/**
 * Stored segment of a lighting effect: start and end index and the settings it starts in.
 */
public class LocalDBSegment {
    private Integer start;
    private Integer end;
    private LocalDBLightingEffectSettings initialState;

    public Integer getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }

    public LocalDBLightingEffectSettings getInitialState() {
        return initialState;
    }
}

/*
 * Holds the desired and reported halves as two string-keyed maps, stored as the caller's
 * references rather than copies.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.Map;

/**
 * The desired and reported halves of a thing's shadow state.
 */
public class FenreNoState {
    private Map<String, Object> desired;
    private Map<String, Object> reported;

    /**
     * Sets only desired, so reported stays null until setReported is called.
     */
    public FenreNoState(Map<String, Object> desired) {
        this.desired = desired;
    }

    public FenreNoState(Map<String, Object> desired, Map<String, Object> reported) {
        this.desired = desired;
        this.reported = reported;
    }

    public Map<String, Object> getDesired() {
        return this.desired;
    }

    public Map<String, Object> getReported() {
        return this.reported;
    }

    public void setDesired(Map<String, Object> desired) {
        this.desired = desired;
    }

    public void setReported(Map<String, Object> reported) {
        this.reported = reported;
    }
}

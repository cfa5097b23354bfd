/*
 * Pairs a version number with a FenreNoState, set either through the constructor or later through
 * setters. The no-arg constructor leaves version at 0 and state null.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

/**
 * A thing's shadow: its state with the version that state has reached.
 */
public class FenreNo {
    private long version;
    private FenreNoState state;

    public FenreNo() {
    }

    public FenreNo(long version, FenreNoState state) {
        this.version = version;
        this.state = state;
    }

    public long getVersion() {
        return this.version;
    }

    public FenreNoState getState() {
        return this.state;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setState(FenreNoState state) {
        this.state = state;
    }
}

/*
 * Holds a transport-stream muxer's table state in plain fields that callers read and write through
 * accessors; the program object is made once and shared by reference.
 */
package com.jaltatia.libtpmux.tsmux;

import app.bitfields.CounterBlock;

/**
 * TsMuxer's table state: the PAT's PID, continuity counter and version, the PES timing and the program.
 */
public class ProgramState {
    private int patPid;
    private int patContinuity;
    private int version;
    private CounterBlock pesTiming;
    /**
     * Final and built with the state, so getProgram never returns null and every caller edits this
     * same program.
     */
    private final TsProgram program = new TsProgram();

    public int getPatPid() {
        return patPid;
    }

    public void setPatPid(int patPid) {
        this.patPid = patPid;
    }

    public int getPatContinuity() {
        return patContinuity;
    }

    public void setPatContinuity(int patContinuity) {
        this.patContinuity = patContinuity;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPesTiming(CounterBlock pesTiming) {
        this.pesTiming = pesTiming;
    }

    public TsProgram getProgram() {
        return program;
    }
}

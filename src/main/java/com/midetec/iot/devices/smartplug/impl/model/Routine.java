/*
 * Serializable bean of ten int settings plus an optional ManualAction, with plain getters and
 * setters and no validation.
 */
package com.midetec.iot.devices.smartplug.impl.model;

import java.io.Serializable;

public class Routine implements Serializable {
    /**
     * int fields default to 0, so a value that was never set can't be told apart from an explicit
     * zero.
     */
    private int color;
    private int endTime;
    /**
     * The only reference field, null until set. Because ManualAction is Serializable, it is
     * written out along with the Routine.
     */
    private ManualAction manualAction;
    private int offFadeTime;
    private int offTriggerType;
    private int offWaitTime;
    private int onBrightness;
    private int onFadeTime;
    private int onStatus;
    private int onTriggerType;
    private int startTime;

    public int getColor() {
        return color;
    }

    public int getEndTime() {
        return endTime;
    }

    public ManualAction getManualAction() {
        return manualAction;
    }

    public int getOffFadeTime() {
        return offFadeTime;
    }

    public int getOffTriggerType() {
        return offTriggerType;
    }

    public int getOffWaitTime() {
        return offWaitTime;
    }

    public int getOnBrightness() {
        return onBrightness;
    }

    public int getOnFadeTime() {
        return onFadeTime;
    }

    public int getOnStatus() {
        return onStatus;
    }

    public int getOnTriggerType() {
        return onTriggerType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * startTime and endTime are set independently; nothing checks that start comes before end.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the given object itself, so later changes to that object show through this Routine.
     */
    public void setManualAction(ManualAction manualAction) {
        this.manualAction = manualAction;
    }

    public void setOffFadeTime(int offFadeTime) {
        this.offFadeTime = offFadeTime;
    }

    public void setOffTriggerType(int offTriggerType) {
        this.offTriggerType = offTriggerType;
    }

    public void setOffWaitTime(int offWaitTime) {
        this.offWaitTime = offWaitTime;
    }

    public void setOnBrightness(int onBrightness) {
        this.onBrightness = onBrightness;
    }

    public void setOnFadeTime(int onFadeTime) {
        this.onFadeTime = onFadeTime;
    }

    public void setOnStatus(int onStatus) {
        this.onStatus = onStatus;
    }

    public void setOnTriggerType(int onTriggerType) {
        this.onTriggerType = onTriggerType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}

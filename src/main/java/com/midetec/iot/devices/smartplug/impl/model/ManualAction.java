/*
 * Serializable bean of ten Integer settings, each with a plain getter and setter and no checks or
 * derived values. Routine holds one of these as its manualAction.
 */
package com.midetec.iot.devices.smartplug.impl.model;

import java.io.Serializable;

public class ManualAction implements Serializable {
    /**
     * All fields are boxed Integers, so an unset value reads null rather than 0, and unboxing one
     * into an int throws NullPointerException.
     */
    private Integer offSleepCertainTime;
    private Integer offSleepSeconds;
    private Integer offSleepType;
    private Integer onBrightnessResumeType;
    private Integer onBrightnessResumeValue;
    private Integer onFadeInTime;
    private Integer onFadeOutTime;
    /**
     * The off and on sleep fields form matching CertainTime, Seconds and Type triples that are
     * stored independently; nothing ties the values of one triple to the other.
     */
    private Integer onSleepCertainTime;
    private Integer onSleepSeconds;
    private Integer onSleepType;

    public Integer getOffSleepCertainTime() {
        return offSleepCertainTime;
    }

    public Integer getOffSleepSeconds() {
        return offSleepSeconds;
    }

    public Integer getOffSleepType() {
        return offSleepType;
    }

    public Integer getOnBrightnessResumeType() {
        return onBrightnessResumeType;
    }

    public Integer getOnBrightnessResumeValue() {
        return onBrightnessResumeValue;
    }

    public Integer getOnFadeInTime() {
        return onFadeInTime;
    }

    public Integer getOnFadeOutTime() {
        return onFadeOutTime;
    }

    public Integer getOnSleepCertainTime() {
        return onSleepCertainTime;
    }

    public Integer getOnSleepSeconds() {
        return onSleepSeconds;
    }

    public Integer getOnSleepType() {
        return onSleepType;
    }

    /**
     * Setters accept null or any value without range checks and store it as given.
     */
    public void setOffSleepCertainTime(Integer offSleepCertainTime) {
        this.offSleepCertainTime = offSleepCertainTime;
    }

    public void setOffSleepSeconds(Integer offSleepSeconds) {
        this.offSleepSeconds = offSleepSeconds;
    }

    public void setOffSleepType(Integer offSleepType) {
        this.offSleepType = offSleepType;
    }

    public void setOnBrightnessResumeType(Integer onBrightnessResumeType) {
        this.onBrightnessResumeType = onBrightnessResumeType;
    }

    public void setOnBrightnessResumeValue(Integer onBrightnessResumeValue) {
        this.onBrightnessResumeValue = onBrightnessResumeValue;
    }

    public void setOnFadeInTime(Integer onFadeInTime) {
        this.onFadeInTime = onFadeInTime;
    }

    public void setOnFadeOutTime(Integer onFadeOutTime) {
        this.onFadeOutTime = onFadeOutTime;
    }

    public void setOnSleepCertainTime(Integer onSleepCertainTime) {
        this.onSleepCertainTime = onSleepCertainTime;
    }

    public void setOnSleepSeconds(Integer onSleepSeconds) {
        this.onSleepSeconds = onSleepSeconds;
    }

    public void setOnSleepType(Integer onSleepType) {
        this.onSleepType = onSleepType;
    }
}

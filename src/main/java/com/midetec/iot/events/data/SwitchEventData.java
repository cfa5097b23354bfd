/*
 * Holds the payload fields of a switch event as a plain mutable bean that extends EventData. Each
 * getter returns its field as stored, and each setter replaces it with no validation, defaults or
 * copying.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.common.TemperatureEventData;
import com.midetec.iot.events.model.smartplugswitch.BlinkStep;

import java.util.List;

public class SwitchEventData extends EventData {
    private Integer actualRunDuration;
    private Integer brightness;
    private Integer runDuration;
    /**
     * The setter stores the caller's list reference as given, so later changes the caller makes to
     * that list show through getSteps.
     */
    private List<BlinkStep> steps;
    private List<TemperatureEventData> temp;

    public Integer getActualRunDuration() {
        return actualRunDuration;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getRunDuration() {
        return runDuration;
    }

    public List<BlinkStep> getSteps() {
        return steps;
    }

    public List<TemperatureEventData> getTemp() {
        return temp;
    }

    public void setActualRunDuration(Integer actualRunDuration) {
        this.actualRunDuration = actualRunDuration;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setRunDuration(Integer runDuration) {
        this.runDuration = runDuration;
    }

    public void setSteps(List<BlinkStep> steps) {
        this.steps = steps;
    }

    public void setTemp(List<TemperatureEventData> temp) {
        this.temp = temp;
    }
}

/*
 * Request whose getMethod reports "reset", carrying an optional delay, a full-reset flag, a
 * no-reboot value and a list of actions to skip.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

import java.util.List;

public class ResetRequest extends Request {
    private Integer delay;
    /**
     * Boxed, so it has three states: null when never set, true or false; its accessors drop the
     * "is" prefix as getFullReset and setFullReset.
     */
    private Boolean isFullReset;
    private Integer noReboot;
    private List<Integer> skipActions;

    @Override
    public String getMethod() {
        return "reset";
    }

    public Integer getDelay() {
        return delay;
    }

    public Boolean getFullReset() {
        return isFullReset;
    }

    public Integer getNoReboot() {
        return noReboot;
    }

    public List<Integer> getSkipActions() {
        return skipActions;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setFullReset(Boolean fullReset) {
        isFullReset = fullReset;
    }

    public void setNoReboot(Integer noReboot) {
        this.noReboot = noReboot;
    }

    public void setSkipActions(List<Integer> skipActions) {
        this.skipActions = skipActions;
    }
}

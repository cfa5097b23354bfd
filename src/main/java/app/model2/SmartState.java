/*
 * Mutable holder for an integer mode, the related SmartInfo and an enabled flag. It is built
 * either all at once through the three-argument constructor or field by field with setters.
 */
package app.model2;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;

/**
 * 智能状态
 */
public class SmartState {

    private int mode;

    private SmartInfo smartInfo;

    private boolean enabled;

    public int getMode() {
        return mode;
    }

    public SmartInfo getSmartInfo() {
        return smartInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SmartState(int mode, SmartInfo smartInfo, boolean enabled) {
        this.mode = mode;
        this.smartInfo = smartInfo;
        this.enabled = enabled;
    }

    /**
     * Leaves mode 0, smartInfo null and enabled false until the setters run.
     */
    public SmartState() {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSmartInfo(SmartInfo smartInfo) {
        this.smartInfo = smartInfo;
    }
}

/*
 * Serializable holder of a mode string, an int flag and a SmartMode; isManual tests the mode
 * against MANUAL_MODE.
 */
package com.midetec.iot.devices.smartplug.impl.model;

import java.io.Serializable;

public class CurrentSmartMode implements Serializable {
    public static final String MANUAL_MODE = "manual";
    public static final String AUTO_MODE = "auto";

    private String mode;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int isInEffect;
    private SmartMode smartMode;

    public int getIsInEffect() {
        return isInEffect;
    }

    public String getMode() {
        return mode;
    }

    public SmartMode getSmartMode() {
        return smartMode;
    }

    /**
     * Returns false for a null mode. The comparison is exact and case-sensitive, so "Manual" does
     * not count as manual.
     */
    public boolean isManual() {
        if (mode == null) {
            return false;
        }
        return MANUAL_MODE.equals(mode);
    }

    public void setIsInEffect(int isInEffect) {
        this.isInEffect = isInEffect;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSmartMode(SmartMode smartMode) {
        this.smartMode = smartMode;
    }
}

/*
 * Wraps one boolean flag, false until set, read through getCanaryEnable.
 */
package com.jaltatia.iot.dailysummary.network.bean.common;

public class SummaryCanaryEnable {
    private boolean canaryEnable;

    public boolean getCanaryEnable() {
        return canaryEnable;
    }

    public void setCanaryEnable(boolean canaryEnable) {
        this.canaryEnable = canaryEnable;
    }
}

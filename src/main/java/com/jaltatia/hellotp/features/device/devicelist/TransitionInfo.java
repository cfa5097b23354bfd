package com.jaltatia.hellotp.features.device.devicelist;

/**
 * How a selected device row is brought into its count down: animated or at once.
 */
public class TransitionInfo {

    private final boolean animated;

    public TransitionInfo(boolean animated) {
        this.animated = animated;
    }

    public boolean isAnimated() {
        return animated;
    }
}

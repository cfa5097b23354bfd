package com.jaltatia.iot.viewmodel.quicksetup.delayhandler;

/**
 * Holds the static entry points that lifecycle callbacks use for destroy and resume events.
 */
public abstract class DelayHandler {


    // Always throws a NullPointerException.
    static void handleDestroy(DelayHandler delayHandler) {
        throw null;
    }

    // Always throws a NullPointerException.
    static void handleResume(DelayHandler delayHandler) {
        throw null;
    }

}

package com.jaltatia.libtapoiotnetwork.utils;

import app.core.AppController;
import app.resources4.DeviceId;

/**
 * Terminal UUID this phone sends with its device requests, kept for the installation.
 */
public class TerminalUuidProvider {

    public static String get() {
        return DeviceId.getTerminalUuid(AppController.getApplication());
    }
}

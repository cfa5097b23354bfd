package com.jaltatia.libtpmediamanager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The timer of previews that play over a relay connection: which devices' previews it follows and
 * when it was last restarted. It is switched off once no preview plays.
 */
public final class RelayTimerManager {

    public static final RelayTimerManager INSTANCE = new RelayTimerManager();

    private volatile boolean enabled = true;
    private volatile boolean playInPreviewPage;
    private volatile long timerStartMillis;
    private final Set<String> previewDevices = ConcurrentHashMap.newKeySet();

    private RelayTimerManager() {
    }

    public void switchRelayTimer(boolean on) {
        enabled = on;
        if (!on) {
            previewDevices.clear();
        }
    }

    public void enableRelayTimer() {
        switchRelayTimer(true);
    }

    public void disableRelayTimer() {
        switchRelayTimer(false);
    }

    /** Whether the previews play on the preview page (the timer follows them there). */
    public void setPlayInPreviewPage(boolean playInPreviewPage) {
        this.playInPreviewPage = playInPreviewPage;
    }

    public void subscribePlayStatusPreview(String deviceId) {
        if (deviceId != null) {
            previewDevices.add(deviceId);
        }
    }

    /** Restarts the timer after a connection changed, while it is on. */
    public void refreshRelayTimer() {
        if (enabled) {
            timerStartMillis = System.currentTimeMillis();
        }
    }
}

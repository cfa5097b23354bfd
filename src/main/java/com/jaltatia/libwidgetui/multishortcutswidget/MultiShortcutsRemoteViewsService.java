package com.jaltatia.libwidgetui.multishortcutswidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.logging2.AppLog;

/**
 * <p>Provides the factory that builds the shortcut list items of the multi-shortcut widget.</p>
 */
public class MultiShortcutsRemoteViewsService extends RemoteViewsService {

    /**
     * Each call builds a new factory bound to the application context and the widget id carried in
     * this intent.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        AppLog.logDebugTagged("MultiShortcutsRemoteViewsService", "onGetViewFactory ");
        return new ShortcutRemoteViewsFactory(getApplicationContext(), intent);
    }
}

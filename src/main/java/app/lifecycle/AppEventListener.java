/*
 * Declares callbacks for app start, foreground and background switches, received messages,
 * navigation with arguments, opened links and screen changes.
 */
package app.lifecycle;

import android.os.Bundle;

import app.tracking.AppInfo;

public interface AppEventListener {
    void onAppStarted();

    void onAppForeground();

    void onAppBackground();

    void onMessageReceived(AppInfo info);

    void onNavigate(String name, Bundle args);

    void onLinkOpened(String link);

    void onScreenChanged(String name);
}

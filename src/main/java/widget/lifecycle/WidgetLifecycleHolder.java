/*
 * Resolves the widget lifecycle provider once, at class load, via
 * RouterNavigation.navigateOrDefault with an empty provider as default.
 */
package widget.lifecycle;

import app.device.provider.RouterNavigation;

import com.jaltatia.libbaseui.appwidget.iWidgetAppLifecycleProvider;

public class WidgetLifecycleHolder {

    public static iWidgetAppLifecycleProvider provider;

    static {
        provider = (iWidgetAppLifecycleProvider) RouterNavigation.navigateOrDefault(iWidgetAppLifecycleProvider.class, new EmptyWidgetLifecycleProvider());
    }
}

/*
 * Shared fragment and UI provider instances, resolved once when the class initializes. Each is
 * looked up by interface through RouterNavigation.navigateOrDefault, given the bundled
 * implementation as a default. The fields are public and not final.
 */
package app.discovery2;

import app.device.provider.RouterNavigation;

import com.jaltatia.libbaseui.tapoiot.provider.ITapoIoTFragmentProvider;
import com.jaltatia.libbaseui.tapoiot.provider.ITapoIoTUiProvider;
import com.jaltatia.libbaseui.tapoiot.provider.TapoIoTFragmentProviderImpl;
import com.jaltatia.libbaseui.tapoiot.provider.TapoIoTUiProviderImpl;

public class TapoIoTProviders
{
    public static ITapoIoTFragmentProvider fragmentProvider = (ITapoIoTFragmentProvider) RouterNavigation.navigateOrDefault(ITapoIoTFragmentProvider.class, new TapoIoTFragmentProviderImpl());

    public static ITapoIoTUiProvider uiProvider = (ITapoIoTUiProvider) RouterNavigation.navigateOrDefault(ITapoIoTUiProvider.class, new TapoIoTUiProviderImpl());
}

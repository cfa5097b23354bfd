/*
 * Holds one login provider in a static field, resolved once when the class loads through
 * RouterNavigation.navigateOrDefault, with an EmptyKasaLoginProvider passed as the default.
 */
package app.kasa.belvilor;

import com.jaltatia.libbaseui.kasa.account.iKasaLoginProvider;

import kasa.login.EmptyKasaLoginProvider;
import app.device.provider.RouterNavigation;

public class KasaLoginHolder {

    public static iKasaLoginProvider provider =
            (iKasaLoginProvider) RouterNavigation.navigateOrDefault(iKasaLoginProvider.class, new EmptyKasaLoginProvider());

}

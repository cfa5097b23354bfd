/*
 * Presenter operations for a locale screen: load the current locale, or update it.
 */
package dorroto;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DorroToPresenter extends MvpPresenter {

    void loadLocale();

    void updateLocale(String localeId);

}

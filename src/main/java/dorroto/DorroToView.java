/*
 * Callbacks a presenter uses to show a locale id or an error message.
 */
package dorroto;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface DorroToView extends MvpView {
    void showLocale(String  localeId);

    void showError(String message);
}

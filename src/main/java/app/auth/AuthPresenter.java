/*
 * Presenter contract for starting a login and a logout from a URL.
 */
package app.auth;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface AuthPresenter extends MvpPresenter {
    void login();
    void logout(String url);
}

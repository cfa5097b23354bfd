/*
 * Callbacks a login screen receives for login success with a URL, login error, login failure and
 * logout completion.
 */
package app.auth;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface AuthView extends MvpView {
    void onLoginSuccess(String url);
    void onLoginError(IOTResponse response);
    void onLoginFailed(IOTResponse response);
    void onLogoutComplete();
}

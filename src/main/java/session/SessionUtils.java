package session;

import app.config.AppConfig;

/**
 * The signed-in session of the app's own sign-in pages.
 */
public class SessionUtils {

    /** Marks the session signed in once a sign-in has finished. */
    public static void onLoginSuccess() {
        AppConfig.getInstance().setLoggedIn(true);
    }
}

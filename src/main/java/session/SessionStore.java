package session;

import widget.WidgetUtils;

/**
 * Token of the signed-in account, for the camera widget's clip URLs.
 */
public class SessionStore {

    public static String getToken() {
        return WidgetUtils.getUserToken();
    }
}

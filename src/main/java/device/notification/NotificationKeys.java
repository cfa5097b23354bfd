/*
 * Extends BackStackPopListener and adds only the string constant KEY.
 */
package device.notification;

import app.fragment.BackStackPopListener;

public interface NotificationKeys extends BackStackPopListener {
    String KEY = "d";
}

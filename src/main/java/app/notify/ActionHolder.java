/*
 * Wraps one Action in a final field set once by the constructor.
 */
package app.notify;

import com.jaltatia.hellotp.shared.Action;

public class ActionHolder {
    public final Action action;

    public ActionHolder(Action action) {
        this.action = action;
    }
}

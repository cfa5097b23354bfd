/*
 * Callbacks for an action being performed and for a dismissal.
 */
package app.ui.listeners;

public interface ActionListener {
    void onAction();

    void onDismiss();
}

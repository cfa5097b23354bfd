/*
 * Relays the user's rationale answer to a package-private listener; with a null listener both
 * notify methods do nothing.
 */
package app.permission;

public class RationaleDecision {

    interface DecisionListener  {

        void onDenied();

        void onAllowed();

    }

    private DecisionListener listener;

    RationaleDecision(DecisionListener listener) {
        this.listener = listener;
    }

    public void notifyDenied() {
        if (listener != null) listener.onDenied();
    }

    public void notifyAllowed() {
        if (listener != null) listener.onAllowed();
    }
}

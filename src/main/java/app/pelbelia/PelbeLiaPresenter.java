package app.pelbelia;

/**
 * Exposes the current step and title of the WAN setup flow to its delegate.
 */
public interface PelbeLiaPresenter {
    int getCurrentStep();
    String getTitle();
    void setDelegate(PelbeLiaDelegate delegate);
}

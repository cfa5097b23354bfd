/*
 * Callbacks for presenter resume, pause and exit events.
 */
package app.presenter;

/**
 * 表述PRESENTER的生命周期
 */
public interface PresenterLifecycle {

    public void onResume2();

    public void onPause2();

    public void onExitClicked();

    public void onExitSetup();

}

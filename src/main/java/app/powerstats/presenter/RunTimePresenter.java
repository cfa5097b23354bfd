/*
 * Presenter contract that adds a refresh call to the base presenter.
 */
package app.powerstats.presenter;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface RunTimePresenter extends MvpPresenter {

    void refresh();
}

/*
 * Presenter contract; calling refreshLastUpdated asks the presenter to push the stored time.
 */
package app.presenter2;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface LocationView extends MvpPresenter {

    public void refreshLastUpdated();
}

/*
 * Presenter contract for writing and reading a device's hold-on configuration values.
 */
package app.holdon;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SupHoldOnPresenter extends MvpPresenter {
    void setHoldOn(Integer supHoldOn, Integer hoTime);

    void fetchHoldOn();
}

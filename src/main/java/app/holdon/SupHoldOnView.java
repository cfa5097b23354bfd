/*
 * View callbacks for shown hold-on values, for a completed write, and for errors.
 */
package app.holdon;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SupHoldOnView extends MvpView {
    void showHoldOn(Integer supHoldOn, Integer hoTime);

    void onHoldOnSet();

    void showError();
}

/*
 * Presenter contract that enables a switch and shows or hides loading.
 */
package app.ui.device;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface StateView extends MvpPresenter {
    void setSwitchEnabled(boolean enable);

    void showLoading();

    void hideLoading();
}

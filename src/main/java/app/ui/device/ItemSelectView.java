/*
 * Presenter contract with one call, which shows an ActionCallback item.
 */
package app.ui.device;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import preset.ActionCallback;

public interface ItemSelectView extends MvpPresenter {
    void showItem(ActionCallback item);
}

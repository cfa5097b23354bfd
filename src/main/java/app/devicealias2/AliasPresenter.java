/*
 * Presenter contract for renaming a device: callers pass the new name to setName.
 */
package app.devicealias2;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface AliasPresenter extends MvpPresenter {

    void setName(String name);

}

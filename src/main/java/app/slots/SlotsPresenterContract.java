/*
 * Presenter side of the slots screen: loads the slot list and saves an edited one.
 */
package app.slots;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import java.util.List;

public interface SlotsPresenterContract extends MvpPresenter
{
    void getSlotsInfo();

    void setSlotsInfo(List slotsInfoList, AppManager appManager);
}

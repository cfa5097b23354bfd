/*
 * Presenter contract for loading a device's default manual action.
 */
package smartplug.manualaction;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface ManualActionPresenter extends MvpPresenter {

    public void loadDefaultManualAction();
}
